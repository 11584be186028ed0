/*
 * Wraps one WarInfo war message and builds one Roster for yourCastle and one for enemyCastle, both
 * in the constructor. The id, time and ended getters read the message on every call. The rosters
 * stay the objects built at construction, so replacing a castle in the message later does not
 * reach them.
 */
package com.prirevik.voxelgo.game.battle;

import com.prirevik.voxelgo.network.messages.WarInfo;

/**
 * Snapshot of a war, with one roster for each side.
 */
public class BattleSnapshot {

    /**
     * Both rosters are built eagerly, so a null data or a null castle throws here rather than on
     * first access.
     */
    public BattleSnapshot(WarInfo data) {
        this.data = data;
        this.allyRoster = new Roster(data.yourCastle);
        this.enemyRoster = new Roster(data.enemyCastle);
    }
    
    /**
     * Returns the start time.
     */
    public long getTimestamp() {
        return this.data.startTime;
    }
    
    /**
     * Returns true if the war has ended.
     */
    public boolean isFinished() {
        return this.data.ended;
    }
    
    public long getTeamOneId() {
        return this.data.yourCastle.guild.guildId;
    }
    
    public long getTeamTwoId() {
        return this.data.enemyCastle.guild.guildId;
    }
    
    public Roster getAllies() { 
        return this.getAllyRoster();
    }
    
    public Roster getEnemies() {
        return this.getEnemyRoster();
    }
    
    public WarInfo getData() {
        return this.data;
    }

    /**
     * The war id.
     */
    public long getId() {
        return this.data.iD;
    }
    
    /**
     * Returns the end time.
     */
    public long getSeed() {
        return this.data.endTime;
    }
    
    /**
     * The plain form, the View form and getAllies all return this same live instance; no copy is
     * made.
     */
    public Roster getAllyRoster() { return this.allyRoster; }
    
    public Roster getAllyRosterView() { return this.allyRoster; }
    
    public Roster getEnemyRoster() { return this.enemyRoster; }
    
    public Roster getEnemyRosterView() { return this.enemyRoster; }
    
    private WarInfo data;
        
    private Roster allyRoster;
    private Roster enemyRoster;
}
