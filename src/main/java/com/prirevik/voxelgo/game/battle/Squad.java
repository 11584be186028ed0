package com.prirevik.voxelgo.game.battle;

import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.WarBonusType;
import com.prirevik.voxelgo.network.messages.WarLineupInfo;
import com.prirevik.voxelgo.network.messages.WarNodeInfo;
import com.prirevik.voxelgo.network.messages.Tier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A squad is one war node together with the lineup members assigned to it.
 */
public class Squad {
    /**
     * members holds one Soldier per lineup record, in the same order as data.lineups.
     * getOrAddMember and removeMember keep the two lists in step.
     */
    public Squad(Tier key, WarNodeInfo data) {
        this.key = key;
        this.data = data;
        this.members = new ArrayList<Soldier>(data.lineups.size());
        for (WarLineupInfo info : data.lineups) {
            this.members.add(new Soldier(info));
        }
    }
    
    /**
     * Gets the internal data members.
     */
    public WarNodeInfo getData() { return this.data; }
    
    /**
     * Gets the key that is used to identify this squad.
     */
    public Tier getKey() { return this.key; }
    
    /**
     * Gets the stored count, or a configured default when the stored value is negative.
     */
    public int getCount() {
        if (this.data.level < 0) {
            // A negative level means no value is stored. In that case the result is derived from
            // WarStats.getMaxLineups for this key on every call and is never written back.
            return com.prirevik.voxelgo.GameHolder.game.getGuild().getPerkValue(WarStats.getMaxLineups(this.key));
        } else {
            return this.data.level;
        }
    }
    
    public int getSlot() {
        return this.data.totalPower;
    }
    
    public void setSlot(int slot) {
        this.data.totalPower = slot;
    }
    
    /**
     * All members of the squad.
     */
    public List<Soldier> getMembers() {
        // This returns the live list. Adding to it directly skips data.lineups, so the two lists
        // would drift apart.
        return this.members;
    }
    
    /**
     * Finds a member by id and lineup type, or returns null.
     */
    public Soldier lookupMember(long memberId, BattleType type) { 
        // A match needs both the id and the lineup type, so one member id can appear once for each
        // BattleType.
        for (Soldier soldier : this.members) {
            if (soldier.record.memberId == memberId &&
                soldier.record.lineupType == type) {
                return soldier;
            }
        }
        return null;
    }
    
    /**
     * Returns the member, adding it if it doesn't already exist.
     * @param memberId id of the member.
     * @param type the member's lineup type.
     * @return the existing or newly added member.
     */
    public Soldier getOrAddMember(long memberId, BattleType type) {
        // Attempt to find first.
        for (Soldier soldier : this.members) {
            if (soldier.record.memberId == memberId &&
                soldier.record.lineupType == type) {
                return soldier;
            }
        }
        
        // Add the member if we couldn't find it
        WarLineupInfo memberInfo = new WarLineupInfo();
        // The new record gets only its id and type. Every other field keeps the default value of
        // WarLineupInfo.
        memberInfo.memberId = memberId;
        memberInfo.lineupType = type;
        // The record goes into the message as well as into members, so both stay in step.
        this.data.lineups.add(memberInfo);
        Soldier newMember = new Soldier(memberInfo);
        this.members.add(newMember);
        return newMember;
    }
    
    /**
     * Removes the member from the squad, if it is able to find it.
     */
    public boolean removeMember(long memberId, BattleType type) {
        for (Soldier soldier : this.members) {
            if (soldier.record.memberId == memberId &&
                soldier.record.lineupType == type) {
                // Remove the member once found.
                this.members.remove(soldier);
                // List.remove(Object) removes only the first record that equals this one.
                this.data.lineups.remove(soldier.record);
                return true;
            }
        }
        
        // The member was not found.
        return false;
    }
    
    /**
     * Returns the formation of the squad.
     */
    public WarBonusType getFormation() {
        return this.data.bonus;
    }
    
    /**
     * Sets the formation of the squad.
     */
    public void setFormation(WarBonusType formation) {
        this.data.bonus = formation;
    }
    
    /**
     * Returns the level of the formation, or a configured default when the stored value is negative.
     */
    public int getLevel() {
            if (this.data.bonusLevel < 0) {
                    // As in getCount, a negative stored level falls back to a value derived from
                    // WarStats, here for the current formation, and that value is not stored.
                    return com.prirevik.voxelgo.GameHolder.game.getGuild().getPerkValue(WarStats.getWarBonusType(getFormation()));
            } else {
                    return this.data.bonusLevel;
            }
    }
    
    /**
     * Sets the level of the formation for the squad.
     */
    public void setLevel(int level) {
        this.data.bonusLevel = level;
    }

    /**
     * Indicates if the squad is defeated.
     */
    public boolean isActive() {
        return this.data.defeated;
    }
    
    /**
     * Sets the defeated flag; the argument is ignored.
     */
    public void activate(boolean status) {
        this.data.defeated = true;
    }

    /**
     * Indicates if the squad is locked.
     */
    public boolean isLocked() {
        return this.data.marked;
    }
    
    /**
     * Sets the locked status of the squad.
     */
    public void setLocked(boolean status) {
        this.data.marked = status;
    }
    
    /**
     * Gets the maximum number of lineups, or a configured default when the stored value is negative.
     */
    public int getPower() {
        if (this.data.maxLineups < 0) {
            // A negative maxLineups falls back to a value derived from WarStats.getMaxLineups for
            // this key.
            return com.prirevik.voxelgo.GameHolder.getPerkValue(com.prirevik.voxelgo.GameHolder.game.getGuild(), 
                    WarStats.getMaxLineups(this.key));
        } else {
            return this.data.maxLineups;
        }
    }
    
    /**
     * Members are exposed as Keyed so that callers can work with keys without depending on
     * Soldier.
     */
    public Collection<? extends Keyed> getKeyedMembers() {
        return getMembers();
    }
    
    public Keyed findMember(long memberId, BattleType type) {
        return lookupMember(memberId, type);
    }
    
    private List<Soldier> members;
    private Tier key;
    private WarNodeInfo data;

    // Names the war UI reads (WarTowerCard): the node itself, its assigned lineups, its capacity.
    public java.util.List<com.prirevik.voxelgo.network.messages.WarLineupInfo> getAssignedLineups() { return this.data.lineups; }
}
