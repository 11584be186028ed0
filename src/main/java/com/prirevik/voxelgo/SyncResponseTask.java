/*
 * Applies a UserGuildUpdate when run: rebuilds game.gameSession from the guild info, clears
 * guild-bound state when the guild id differs from what playerState reports, shows a guild or role
 * change notification on the current screen, stores the new id and role in playerState, refreshes
 * the screen, and leaves a blocking dialog for the guilds view. The comparisons read playerState
 * before the new id and role are written, so that order must be kept.
 */
package com.prirevik.voxelgo;

import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.dungeon.GuildView;
import com.prirevik.voxelgo.go_ui.ScreenType;
import com.prirevik.voxelgo.go_ui.UINavHelper;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.GuildSummaryScreen;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.CryptData;
import com.prirevik.voxelgo.network.messages.InGameNotificationMessage;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.GuildRole;
import com.prirevik.voxelgo.network.messages.NotificationType;
import com.prirevik.voxelgo.network.messages.UserGuildUpdate;

final class SyncResponseTask implements Runnable {
    private UserGuildUpdate response;
    private MainThreadHandler owner;

    SyncResponseTask(MainThreadHandler owner, UserGuildUpdate response) {
        super();
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        this.owner.game.gameSession = new GuildView(this.response.guildInfo);
        // Compared against getBonusTime: for a stored 42 and a response guildId of 57 or 0 the
        // reset below runs; for 42 it is skipped.
        if(this.owner.game.playerState.getBonusTime() != this.response.guildId) {
            BattleType[] slots = WarStats.getCastleDefenseSlots().toArray(new BattleType[0]);
            int count = slots.length;

            // Each castle defense slot is set to null, so no slot state from the earlier guild
            // remains.
            for(int index = 0; index < count; ++index) {
                BattleType slot = slots[index];
                this.owner.game.playerState.setSlotState(slot, null);
            }

            // Cached crypt data, pending CryptData messages and the team fields are cleared
            // together, so none of them outlives the guild change.
            this.owner.game.cachedUpdate = null;
            this.owner.game.removePendingMessages(CryptData.class);
            this.owner.game.teamUpdate = null;
            this.owner.game.primaryTeam = null;
            this.owner.game.secondaryTeam = null;
        }

        BaseScreen screen = this.owner.game.screenManager.getCurrentScreen();
        if(screen != null) {
            InGameNotificationMessage notification;
            // A change to a nonzero guild id shows guildChangedText; a change to 0 shows nothing.
            // The role branch is reached only with an unchanged, nonzero guild id.
            if(this.owner.game.playerState.getBonusTime() != this.response.guildId && this.response.guildId != 0L) {
                notification = new InGameNotificationMessage();
                notification.type = NotificationType.GENERIC;
                notification.duration = 3.0F;
                notification.displayText = AboutLabels.guildChangedText.format(new Object[]{this.response.guildInfo.basicInfo.name});
                this.owner.game.screenManager.getCurrentScreen().onServerMessage(notification);
            } else if(this.owner.game.playerState.getDisplayMode() != this.response.guildRole && this.response.guildId != 0L) {
                notification = new InGameNotificationMessage();
                notification.type = NotificationType.GENERIC;
                notification.duration = 3.0F;
                // Role ordinals are mapped through SwitchMaps to cases 1 to 6, each with its own
                // rankText; a role mapped to no case leaves displayText as the new notification
                // had it.
                switch(SwitchMaps.$SwitchMap$com$prirevik$voxelgo$network$messages$GuildRole[this.response.guildRole.ordinal()]) {
                    case 1:
                        notification.displayText = AboutLabels.rankText1.format(new Object[]{this.response.guildInfo.basicInfo.name});
                        break;
                    case 2:
                        notification.displayText = AboutLabels.rankText2.format(new Object[]{this.response.guildInfo.basicInfo.name});
                        break;
                    case 3:
                        notification.displayText = AboutLabels.rankText3.format(new Object[]{this.response.guildInfo.basicInfo.name});
                        break;
                    case 4:
                        notification.displayText = AboutLabels.rankText4.format(new Object[]{this.response.guildInfo.basicInfo.name});
                        break;
                    case 5:
                        notification.displayText = AboutLabels.rankText5.format(new Object[]{this.response.guildInfo.basicInfo.name});
                        break;
                    case 6:
                        notification.displayText = AboutLabels.rankText6.format(new Object[]{this.response.guildInfo.basicInfo.name});
                }

                // Overrides the rank text when the stored role is RULER and the new role is
                // MEMBER.
                if(this.owner.game.playerState.getDisplayMode().equals(GuildRole.RULER) && this.response.guildRole.equals(GuildRole.MEMBER)) {
                    notification.displayText = AboutLabels.rulerStepDownText.format(new Object[]{this.response.guildInfo.basicInfo.name});
                }

                this.owner.game.screenManager.getCurrentScreen().onServerMessage(notification);
            }
        }

        // Written only after the notification choice above, which read playerState first.
        this.owner.game.playerState.setGuildWallTime(this.response.guildId);
        this.owner.game.playerState.setActiveSession(this.response.guildRole);
        // A GuildSummaryScreen gets onShowContent before refreshWidgets; other screens only get
        // the refresh, and a null screen gets neither.
        if(screen instanceof GuildSummaryScreen) {
            screen.onShowContent();
        }

        if(screen != null) {
            screen.refreshWidgets();
        }
        // When blockingDialog is set, it is cleared before the main menu is shown and navigation
        // moves to ScreenType.GUILDS.
        if(this.owner.game.blockingDialog) {
            this.owner.game.setBlockingDialog(false);
            this.owner.game.screenManager.showScreen(MainMenuScreen.class);
            UINavHelper.navigateTo(ScreenType.GUILDS);
        }

    }
}
