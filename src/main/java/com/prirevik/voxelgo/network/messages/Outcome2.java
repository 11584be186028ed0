package com.prirevik.voxelgo.network.messages;

public enum Outcome2 {
    UNKNOWN,
    WIN,
    LOSS,
    GRACE_FLEE,
    PENALTY_FLEE;

    private static Outcome2[] all = values();

    public static Outcome2[] getAll() {
        return all;
    }
}
