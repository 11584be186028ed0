/*
 * Adapts a GuildMember message to Combatant by holding a reference to it and mapping each accessor
 * onto one stamina-related field of its nested data object. Setters write into that shared
 * message, so any other holder of the same message sees the changes. Maximum health and damage go
 * through WarHelper with the current server time.
 */
package com.prirevik.voxelgo.game.battle;

import com.prirevik.common.logging.CallerLogFactory;
import com.prirevik.voxelgo.game.combat.WarHelper;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.GuildMember;
import com.prirevik.voxelgo.network.messages.Faction;

import java.util.Collection;

/**
 * Combatant backed by a WarMemberInfo message; most calls read or write
 * the message's fields directly.
 */
public final class CombatantImpl implements Combatant {
    static {
        CallerLogFactory.getLog();
    }
    
    /**
     * Stores the message by reference without copying; a null argument is accepted here but makes
     * every accessor throw.
     */
    public CombatantImpl(GuildMember data) {
        this.data = data;
    }
    
    public final GuildMember getData() { return this.data; }
    
    private GuildMember data;
    
    @Override public final Faction getKind() {
        return this.data.data.status;
    }

    @Override public final int getMaxHealth() {
        // Not a stored field: WarHelper.regenStamina computes it on each call from this combatant
        // and the current server time.
        return WarHelper.regenStamina(this, TimeUtil.serverNow(), true);
    }
    
    @Override public final void applyDamage(int damage, String atkrName) {
        // Negative damage is clamped to 0, so -5 becomes 0; the result then replaces the stamina
        // rather than being subtracted from it.
        int hp = Math.max(0, damage);
        // Runs before setHealth, so anything WarHelper reads from this combatant still sees the
        // previous stamina.
        WarHelper.updateStaminaTimer(this, hp, TimeUtil.serverNow());
        this.setHealth(hp);
    }

    @Override public final int getHealth() {
        return this.data.data.stamina;
    }
    
    @Override public final void setHealth(int health) { 
        this.data.data.stamina = health;
    }

    @Override public final long getExperience() {
        return this.data.data.lastStaminaGenerationTime;
    }

    @Override public final void setExperience(long experience) {
        this.data.data.lastStaminaGenerationTime = experience;
    }

    @Override public final long getCreatedAt() {
        return this.data.data.staminaGenerationStartTime;
    }
    
    @Override public final long getUpdatedAt() {
        return this.data.data.staminaGenerationInterval;
    }

    @Override public final int getAttack() {
        return this.data.data.staminaCap;
    }
    
    @Override public final int getSpeed() {
        return this.data.data.staminaDonated;
    }

    @Override public final void setSpeed(int speed) {
        this.data.data.staminaDonated = speed;
    }

    @Override public final int getRange() {
        return this.data.data.staminaReceived;
    }
    
    @Override public final void setRange(int range) {
        this.data.data.staminaReceived = range;
    }

    @Override public final Collection<CharacterType> getUnits() {
        // Returns the message's own usedHeroes collection, so clearUnits and outside edits change
        // the same store.
        return this.data.data.usedHeroes;
    }
    
    public final boolean containsUnit(CharacterType unit) { 
        return this.data.data.usedHeroes.contains(unit);
    }
    
    @Override public final void clearUnits() {
        this.data.data.usedHeroes.clear();
    }    

    @Override public final int getDefense() {
        return this.data.data.staminaReceivedCap;
    }
}
