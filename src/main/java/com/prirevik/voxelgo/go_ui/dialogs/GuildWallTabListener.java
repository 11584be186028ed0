/*
 * Whenever the tab's change event fires, plays the tab sound and opens the guild wall channel in
 * the owning panel, passing 0 as open's second argument.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.network.messages.ChatChannel;

final class GuildWallTabListener extends ChangeListener {
    private GuildChatPanel owner;

    GuildWallTabListener(GuildChatPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        com.prirevik.voxelgo.GameHolder.game.getSoundManager().play(SoundId.ui_tab_button);
        owner.open(ChatChannel.GUILD_WALL, 0);
    }
}
