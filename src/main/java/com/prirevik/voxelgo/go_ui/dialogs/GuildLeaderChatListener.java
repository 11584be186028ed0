/*
 * Handles a change on the guild leader tab: plays the tab sound, then opens the guild leader
 * channel if the player's display mode allows posting there, or shows an error otherwise.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.combat.FeatureFlags;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.errors.ErrorCode;

/** Opens the guild leader channel if the player's guild role may post there, else re-checks the current tab */
final class GuildLeaderChatListener extends ChangeListener {
    private GuildChatPanel owner;

    GuildLeaderChatListener(GuildChatPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        com.prirevik.voxelgo.GameHolder.game.getSoundManager().play(SoundId.ui_tab_button);
        if (FeatureFlags.canPostGuildLeaderChat(com.prirevik.voxelgo.GameHolder.game.getPlayer().getDisplayMode())) {
            // Passes 0 as open's second argument, as the other tab listeners do.
            owner.open(ChatChannel.GUILD_LEADER, 0);
        } else {
            // After the error, re-checks the tab for the channel still shown so the tab bar
            // matches the visible messages; if that channel is already the guild leader one, no
            // tab is changed.
            com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorFromResult(ErrorCode.CANT_POST_CHAT_GUILD_LEADER);
            switch (owner.channel) {
                case GUILD_WALL:
                    owner.wallTab.setChecked(true);
                    break;
                case GUILD:
                    owner.guildTab.setChecked(true);
                    break;
                case GUILD_WAR:
                    owner.warTab.setChecked(true);
                    break;
                case GUILD_LEADER:
                    break;
            }
        }
    }
}
