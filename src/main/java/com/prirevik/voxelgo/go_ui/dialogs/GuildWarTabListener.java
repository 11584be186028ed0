/*
 * Plays the tab sound, then opens the guild war channel only if the player's display mode allows
 * posting there; otherwise shows the matching error on the current screen.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.combat.FeatureFlags;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.errors.ErrorCode;

final class GuildWarTabListener extends ChangeListener {
    private GuildChatPanel owner;

    GuildWarTabListener(GuildChatPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        com.prirevik.voxelgo.GameHolder.game.getSoundManager().play(SoundId.ui_tab_button);
        if (FeatureFlags.canPostGuildWarChat(com.prirevik.voxelgo.GameHolder.game.getPlayer().getDisplayMode())) {
            owner.open(ChatChannel.GUILD_WAR, 0);
        } else {
            // Unlike the guild leader tab listener, no earlier tab is re-checked here, so the
            // tab's checked state stays as the change left it.
            com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorFromResult(ErrorCode.CANT_POST_CHAT_GUILD_WAR);
        }
    }
}
