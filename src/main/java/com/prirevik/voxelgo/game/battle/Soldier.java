/*
 * Wraps one WarLineupInfo so a squad can identify it by member id and change its defeat state.
 * Every setter writes straight into the record, which Squad also reads directly through the
 * package-private field.
 */
package com.prirevik.voxelgo.game.battle;

import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.WarLineupInfo;

public final class Soldier implements Keyed {
    public Soldier(WarLineupInfo info) {
        this.record = info;
    }
    
    public final WarLineupInfo getRecord() { return this.record; }
    
    /**
     * Only the member id, so one member's lineups of different types share a key.
     */
    @Override public final long getKey() {
        return this.record.memberId;
    }
    
    public final boolean isDead() {
        return this.record.defeated;
    }
    
    public final void setDead(boolean dead) {
        this.record.defeated = dead;
    }
    
    public final void setName(String newName) {
        this.record.defeatedBy = newName;
    }

    public final BattleType getRole() {
        return this.record.lineupType;
    }

    WarLineupInfo record;
}
