/*
 * Selects the war battles in which your guild was the attacker, by comparing guild IDs with the
 * screen's loaded war log.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.utils.Predicate;
import com.prirevik.voxelgo.network.messages.WarBattle;

final class AttackerFilter implements Predicate<WarBattle> {
    private WarLogScreen screen;

    AttackerFilter(WarLogScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean evaluate(WarBattle battle) {
        // warLog is read on every call, so this must only run after the reply has been stored.
        return battle.attacker.guildID == this.screen.warLog.war.yourGuild.info.guildId;
    }
}
