/*
 * Tap listener that previews the war result panel for a defeat, using a WarResult in which both
 * guilds carry the current player's user id.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.war.WarStandardResultPanel;
import com.prirevik.voxelgo.network.messages.WarResult;

/**
 * Shows WarStandardResultPanel for a WarResult built locally. Nothing is sent.
 */
final class SendDebugFlagsListener extends ClickTapListener {
    SendDebugFlagsListener(DebugMenuScreen screen2) {
    }

    @Override // com.prirevik.voxelgo.go_ui.ClickTapListener
    public final void onTap(InputEvent inputEvent) {
        WarResult warResult2 = new WarResult();
        // Writing through war.yourGuild.info and war.enemyGuild.info requires that WarResult's
        // constructor has created those nested objects; otherwise these lines throw.
        warResult2.war.yourGuild.info.guildId = GameHolder.game.getPlayer().getUserId();
        warResult2.war.enemyGuild.info.guildId = GameHolder.game.getPlayer().getUserId();
        warResult2.war.yourGuild.isVictor = false;
        // Your guild is marked as not the victor and the enemy as the victor, which describes a
        // loss.
        warResult2.war.enemyGuild.isVictor = true;
        new WarStandardResultPanel(warResult2).show();
    }
}
