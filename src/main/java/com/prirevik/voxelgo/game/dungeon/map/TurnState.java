/*
 * Copies a DungeonFloorLogData floor record into mutable fields. It keeps the message's
 * collectedItems list itself as the event list, so reward additions land in the message. The
 * object types found are stored as one bit per enum ordinal.
 */
package com.prirevik.voxelgo.game.dungeon.map;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.network.messages.DungeonFloorLogData;
import com.prirevik.voxelgo.network.messages.DungeonObjectType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.List;

/**
 * Dungeon floor state built from a DungeonFloorLogData message.
 */
public class TurnState {
    private int x;
    public void setY(int y) {
        this.y = y;
    }
    private int y;
    private int w;
    public int getW() {
        return this.w;
    }
    public void setW(int w) {
        this.w = w;
    }
    public int getH() {
        return this.h;
    }
    public void setH(int h) {
        this.h = h;
    }
    private int h;
    public void addFlag(DungeonObjectType flag) {
        // Example: adding types with ordinals 0 and 3 gives flags 9. Java masks int shift counts
        // to five bits, so ordinal 32 would share bit 0.
        this.flags |= (1 << flag.ordinal());
    }
    // flags is a bitfield with each bit corresponding to a DungeonObjectType
    private int flags;
    private List<RewardDrop> events;
    public int getTurns() {
        return this.turns;
    }
    public void setTurns(int turns) {
        this.turns = turns;
    }
    private int turns;

    public void addEvents(List<RewardDrop> otherEvents) {
        GameHelper.mergeRewards(this.events, otherEvents);
    }

    public void addEvent(RewardDrop reward) {
        GameHelper.addReward(this.events, reward);
    }

    public TurnState(DungeonFloorLogData source) {
        // x has no setter, so it keeps the floor number from construction.
        this.x = source.floorNumber;
        this.y = source.percentCompletion;
        this.w = source.enemiesDefeated;
        this.h = source.bossesDefeated;
        this.flags = source.objectsFound;
        // Stored by reference, so addEvent and addEvents modify this same list through GameHelper.
        this.events = source.collectedItems;
        this.turns = source.trapsFound;
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public boolean hasFlag(DungeonObjectType t) {
        return ((1 << t.ordinal()) & this.flags) != 0;
    }

    public List<RewardDrop> getEvents() {
        return this.events;
    }
}
