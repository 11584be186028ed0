/*
 * Bundles a RewardDrop, a slot index, a ResourceType mode and a lock flag as mutable fields, with
 * plain getters and setters that check nothing.
 */
package com.prirevik.voxelgo.game.dungeon;

import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

public class Loadout {
    private RewardDrop settings;
    private int slotIndex;
    private ResourceType mode;
    private boolean locked;

    public RewardDrop getSettings() {
        return settings;
    }

    public ResourceType getMode() {
        return mode;
    }

    public int getSlotIndex() {
        return slotIndex;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setSettings(RewardDrop settings) {
        this.settings = settings;
    }

    public void setMode(ResourceType mode) {
        this.mode = mode;
    }

    public void setSlotIndex(int slotIndex) {
        this.slotIndex = slotIndex;
    }

    public Loadout() {
        // Every field gets a default, so a new Loadout returns a non-null settings object and mode
        // until a setter passes null.
        settings = new RewardDrop();
        slotIndex = 0;
        mode = ResourceType.DEFAULT;
        locked = false;
    }
}
