/*
 * Lists the status effect kinds; the static block calls values() once when the enum initializes.
 */
package com.prirevik.voxelgo.network.messages;

public enum StatusEffect {
    NONE, CHANNEL, THREAT, PIERCING, KNOCKBACK, SLEEP, IMMOBILIZE, BLIND, SLOW, STUN, AVENGER, HEAL_OVER_TIME
    , RAGE, BLEED, HASTE, CURSE, BLESS, CRIT, SPLASH, POSSESSION, SILENCE, TEMP_DISABLED;

    static {
        values();
    }
}
