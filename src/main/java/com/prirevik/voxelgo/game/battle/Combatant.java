/*
 * Declares a war participant's state: faction, health and its maximum, experience, two timestamps,
 * attack, defense, speed, range and the units it has used. CombatantImpl implements it over a
 * GuildMember message.
 */
package com.prirevik.voxelgo.game.battle;

import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.Faction;

import java.util.Collection;

/**
 * Current state of a participant in a war.
 */
public interface Combatant {

    Faction getKind();

    void setHealth(int health);

    void applyDamage(int damage, String atkrName);

    void setExperience(long experience);

    int getMaxHealth();

    void setSpeed(int speed);

    int getHealth();

    void setRange(int range);

    long getExperience();

    long getCreatedAt();

    long getUpdatedAt();

    int getAttack();

    int getDefense();

    int getSpeed();

    int getRange();

    Collection<CharacterType> getUnits();

    void clearUnits();
}
