/*
 * Compares two guild members, passed as raw Objects and cast to GuildMember, to sort the war
 * coordination list. Each call reads the player's user id, the active war's ally roster and the
 * guild from GameHolder.game, so all of these must be loaded before a sort runs. Three keys are
 * checked in turn, and a later key is reached only when every earlier one ties.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.game.battle.CombatantImpl;
import com.prirevik.voxelgo.game.combat.WarHelper;
import com.prirevik.voxelgo.network.messages.GuildMember;

import java.util.Comparator;

// Orders the local user last, then members at full stamina after the others, then by level, highest first.
final class CoordinateComparator implements Comparator {
    CoordinateComparator(WarCoordinateScreen screen) {
    }

    @Override
    public final int compare(Object first, Object second) {
        GuildMember firstMember = (GuildMember)first;
        GuildMember secondMember = (GuildMember)second;
        long ownId = com.prirevik.voxelgo.GameHolder.game.getPlayer().getUserId();
        boolean firstIsOwn;
        if(firstMember.user.userID == ownId) {
            firstIsOwn = true;
        } else {
            firstIsOwn = false;
        }

        boolean secondIsOwn;
        if(secondMember.user.userID == ownId) {
            secondIsOwn = true;
        } else {
            secondIsOwn = false;
        }

        boolean firstFull;
        int result;
        // When exactly one of the pair is the local user, that one sorts after the other, whatever
        // stamina or level either has.
        if(firstIsOwn != secondIsOwn) {
            if(!firstIsOwn) {
                result = -1;
            } else {
                result = 1;
            }
        } else {
            CombatantImpl firstState = com.prirevik.voxelgo.GameHolder.game.getActiveWar().getAllyRoster().lookupUnit(firstMember.user.userID);
            CombatantImpl secondState = com.prirevik.voxelgo.GameHolder.game.getActiveWar().getAllyRoster().lookupUnit(secondMember.user.userID);
            // A member counts as full when its unit's getRange value is at least
            // WarHelper.getMaxDonatableStamina for the guild, so a member at or above that value
            // sorts after one below it.
            if(firstState.getRange() >= WarHelper.getMaxDonatableStamina(com.prirevik.voxelgo.GameHolder.game.getGuild(), firstState)) {
                firstFull = true;
            } else {
                firstFull = false;
            }

            boolean secondFull;
            if(secondState.getRange() >= WarHelper.getMaxDonatableStamina(com.prirevik.voxelgo.GameHolder.game.getGuild(), secondState)) {
                secondFull = true;
            } else {
                secondFull = false;
            }

            if(firstFull != secondFull) {
                if(firstFull) {
                    return 1;
                }

                if(secondFull) {
                    return -1;
                }
            }

            // This is reached when both earlier keys tie: levels 30 and 25 give 25 - 30 = -5, so
            // the level 30 member comes first, and equal levels give 0.
            result = secondMember.user.teamLevel - firstMember.user.teamLevel;
        }

        return result;
    }
}
