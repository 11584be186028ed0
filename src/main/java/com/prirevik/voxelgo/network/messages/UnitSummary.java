package com.prirevik.voxelgo.network.messages;

/**
 * The battle summary of one unit: how many of its active skills were cancelled.
 */
public final class UnitSummary {

    public int canceledSkillCount = 0;

    @Override
    public String toString() {
        return "UnitSummary [canceledSkillCount=" + canceledSkillCount + "]";
    }
}
