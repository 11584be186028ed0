package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.utils.Predicate;
import com.prirevik.voxelgo.network.messages.WarAttack2;

/**
 * Keeps battles in which your guild defended. It compares against the loaded war's guild id on
 * each call.
 */
final class DefenderFilter implements Predicate<WarAttack2> {
    private WarLogScreen screen;

    DefenderFilter(WarLogScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean evaluate(WarAttack2 battle) {
        return battle.defender.guildID == this.screen.warLog.war.yourGuild.info.guildId;
    }
}
