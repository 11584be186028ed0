package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.utils.Predicate;
import com.prirevik.voxelgo.network.messages.WarAttack2;

/**
 * Keeps battles in which your guild attacked. It compares against the loaded war's guild id on
 * each call.
 */
final class AttackerFilter implements Predicate<WarAttack2> {
    private WarLogScreen screen;

    AttackerFilter(WarLogScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean evaluate(WarAttack2 battle) {
        return battle.attacker.guildID == this.screen.warLog.war.yourGuild.info.guildId;
    }
}
