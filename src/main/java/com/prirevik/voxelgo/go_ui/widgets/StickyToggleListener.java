/*
 * Pin tap handler that ChatMessageRow attaches in guild wall and guild war rows. It first checks
 * the player's current display role against the room's sticky permission and shows a sticky error
 * message when the role lacks it. Otherwise it flips the entry's sticky state in the social data
 * and makes the row redraw its pin. Rooms other than these two skip the check.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.GameHolder;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.errors.ErrorCode;
import com.prirevik.voxelgo.game.combat.FeatureFlags;
import com.prirevik.voxelgo.game.data.social.ChatEntry;
import com.prirevik.voxelgo.game.data.social.SocialDataManager;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.GuildRole;

// Listener to turn the sticky tag on and off
final class StickyToggleListener extends ClickTapListener {
    private ChatMessageRow row;
    private ChatEntry message;
    
    StickyToggleListener(ChatMessageRow row, ChatEntry message) {
        this.row = row;
        this.message = message;
    }

    @Override
    public final void onTap(InputEvent event) {
        // The check runs on every tap, so a player whose role can't sticky can neither add nor
        // remove a sticky, even though the pin stays visible on sticky entries.
        if (this.message.message.room == ChatChannel.GUILD_WALL) {
            GuildRole role = GameHolder.game.getPlayer().getDisplayMode();
            if (!FeatureFlags.canStickyGuildWall(role)) {
                ErrorCode code = ErrorCode.CANT_STICKY_GUILD_WALL;
                String text = GameHelper.getErrorMessage(GameHolder.game.getPlayer().getCurrentSession(), code);
                GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessageSticky(text, false);
                return;
            }
        } else if (this.message.message.room == ChatChannel.GUILD_WAR) {
        	GuildRole role = GameHolder.game.getPlayer().getDisplayMode();
        	if (!FeatureFlags.canStickyGuildWar(role)) {
                ErrorCode code = ErrorCode.CANT_STICKY_GUILD_WAR;
                String text = GameHelper.getErrorMessage(GameHolder.game.getPlayer().getCurrentSession(), code);
                GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessageSticky(text, false);
                return;
        	}
        }
        // Reads the current state and stores its opposite; the row then picks red or grey from the
        // new state.
        boolean isSticky = !SocialDataManager.isSticky(this.message);
        GameHolder.game.getSocialData().setSticky(this.message, isSticky);
        this.row.updatePin();
    }
}
