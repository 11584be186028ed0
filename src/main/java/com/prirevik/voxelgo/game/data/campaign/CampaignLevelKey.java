/*
 * Value key pairing a chapter and node number; keys are equal when both numbers match, and
 * toString gives "chapter-node".
 */
package com.prirevik.voxelgo.game.data.campaign;

/**
 * The row key of a campaign level table, written "chapter-node" (such as "0-3").
 */
final class CampaignLevelKey {
    final int chapter;
    final int node;

    CampaignLevelKey(int chapter, int node) {
        this.chapter = chapter;
        this.node = node;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof CampaignLevelKey && ((CampaignLevelKey) other).chapter == chapter && ((CampaignLevelKey) other).node == node;
    }

    @Override
    public final int hashCode() {
        // For example, (1, 0) and (0, 31) both hash to 31, but equals still tells them apart.
        return chapter * 31 + node;
    }

    @Override
    public final String toString() {
        return chapter + "-" + node;
    }
}
