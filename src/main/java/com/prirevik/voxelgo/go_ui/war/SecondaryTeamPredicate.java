/*
 * Keeps battles whose defender guild id equals the player's guild id from the received war log;
 * the screen's attackResponse must be set before evaluate is called.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.utils.Predicate;
import com.prirevik.voxelgo.network.messages.WarBattle;

final class SecondaryTeamPredicate implements Predicate<WarBattle>
{
    private WarAttackTowerScreen screen;

    SecondaryTeamPredicate(WarAttackTowerScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public final boolean evaluate(WarBattle battle)
    {
        return battle.defender.guildID == screen.attackResponse.war.yourGuild.info.guildId;
    }
}
