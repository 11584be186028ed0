package com.prirevik.voxelgo.game.data.display;

public class FaceAnimationHelper$FaceMapping {
    public int attackOrdinal;
    public int cheerOrdinal;
    public int defaultOrdinal;
    public int hurtOrdinal;
    
    /**
     * Argument order is attack, cheer, default, hurt.
     */
    public FaceAnimationHelper$FaceMapping(int attack, int cheer, int def, int hurt) {
        this.attackOrdinal = attack;
        this.cheerOrdinal = cheer;
        this.defaultOrdinal = def;
        this.hurtOrdinal = hurt;
    }
    
    public int getOrdinal(UnitFaceController.FaceType type) {
        switch (type) {
            case ATTACK:
                return attackOrdinal;
            case CHEER:
                return cheerOrdinal;
            case DEFAULT:
                return defaultOrdinal;
            case HURT:
                return hurtOrdinal;
            default:
                // Face types other than these four give -1.
                return -1;
        }
    }
}
