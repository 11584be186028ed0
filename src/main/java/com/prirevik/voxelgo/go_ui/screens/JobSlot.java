/*
 * Holds the state of one board slot: a VIP level requirement, a posted hero with its expiry time,
 * or neither for an open slot.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.MercenaryHeroData;

final class JobSlot {

    int requiredLevel;

    MercenaryHeroData assignment;

    long expiresAt;

    private JobSlot(JobBoardScreen screen) {
        this.requiredLevel = 0;
        this.assignment = null;
        this.expiresAt = 0;
    }

    JobSlot(JobBoardScreen screen, byte b) {
        this(screen);
    }
}
