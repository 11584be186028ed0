package com.prirevik.voxelgo.effects;

/**
 * What a change shown over an entity, such as a floating text, stands for. Int constants: the
 * callers keep them in int fields and event counts (int changeKind = ChangeKind.DAMAGE).
 */
public final class ChangeKind {
    public static final int AUTO_ONLY = 0;
    public static final int BUFF_ADDED = 1;
    public static final int DAMAGE = 2;
    public static final int DECREASE = 3;
    public static final int INCREASE = 4;
    public static final int NEGATED = 5;
    public static final int NEUTRAL = 6;
    public static final int RESIST = 7;
    public static final int SKILL_PROC = 8;
    public static final int SKILL_TRIGGER = 9;

    private ChangeKind() {
    }
}
