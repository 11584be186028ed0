package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BuffMergeType;
import com.prirevik.voxelgo.game.buff.BuffNamed;
import com.prirevik.voxelgo.game.buff.SimpleDOT;

/**
 * Poison damage over time. Another copy already on the target is answered with ALLOW, so repeated
 * hits each add their own copy.
 */
public class PoisonMageSkill2$PoisonMageDOT extends SimpleDOT {
    public PoisonMageSkill2$PoisonMageDOT(PoisonMageSkill2 skill) {}

    @Override
    protected final int getCombineMode(BuffNamed existingBuff) {
        return existingBuff instanceof PoisonMageSkill2$PoisonMageDOT ? BuffMergeType.ALLOW : super.getCombineMode(existingBuff);
    }
}
