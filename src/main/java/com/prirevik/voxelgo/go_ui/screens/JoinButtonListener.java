/*
 * Handles taps on the join button, choosing the path from the guild's newMemberPolicy. If
 * getBonusTime() is positive and differs from this guild's id, a leave dialog opens when getSize()
 * reaches minTeamLevel; otherwise cannotJoin is shown. In all other cases an application is
 * reported and the button disabled, or, for an open guild, the label changes to joinRequested. The
 * dialogs hand off to JoinConfirmDecision or JoinWarnDecision, which send LeaveGuildMessage and
 * then make the same button and screen updates.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionDialog;
import com.prirevik.voxelgo.go_ui.dialogs.OneButtonDialog;
import com.prirevik.voxelgo.GameHolder;

final class JoinButtonListener extends ClickTapListener {
    final GuildSummaryScreen screen;
    final LabeledButton button;

    JoinButtonListener(GuildSummaryScreen screenParam, LabeledButton buttonParam) {
        this.screen = screenParam;
        this.button = buttonParam;
    }

    @Override
    public final void onTap(InputEvent event) {
        // Only three policies are handled, so any other value leaves the tap without effect.
        switch(this.screen.guildInfo.guildInfo.newMemberPolicy) {
            case APPLICATION_ONLY: {
                // Already in another guild: offer to leave it first, if the level allows joining
                if(GameHolder.game.getPlayer().getBonusTime() > 0L && GameHolder.game.getPlayer().getBonusTime() != this.screen.guildInfo.guildInfo.basicInfo.guildId) {
                    // A getSize() below minTeamLevel, for example 4 against 5, skips the dialog
                    // and shows cannotJoin.
                    if(GameHolder.game.getPlayer().getSize() >= this.screen.guildInfo.guildInfo.minTeamLevel) {
                        // Choice one is cancel and choice two is leave, which is why
                        // JoinConfirmDecision acts only on CHOICE_TWO.
                        new DecisionDialog(AboutLabels.leaveGuild).setMessage(AboutLabels.leaveToApplyMessage).setChoiceOneText(
                            AboutLabels.cancel).setChoiceTwoText(AboutLabels.leaveGuild).setCallback(new JoinConfirmDecision(this)).display();
                        return;
                    }

                    this.screen.showErrorMessageOnce(AboutLabels.cannotJoin);
                    return;
                }

                this.screen.showErrorMessageOnce(AboutLabels.applicationSent.format(this.screen.guildInfo.guildInfo.basicInfo.name));
                this.button.setDisabled(true);
                // The application path clears the pending flag, while the open path below sets it
                // to true.
                this.screen.setJoinPending(false);
                return;
            }
            case OPEN: {
                if(GameHolder.game.getPlayer().getBonusTime() > 0L && GameHolder.game.getPlayer().getBonusTime() != this
                    .screen.guildInfo.guildInfo.basicInfo.guildId) {
                    if(GameHolder.game.getPlayer().getSize() >= this.screen.guildInfo.guildInfo.minTeamLevel) {
                        // This dialog's single button is leave, and JoinWarnDecision handles it as
                        // CHOICE_ONE.
                        new OneButtonDialog(AboutLabels.leaveGuild, true).setText(AboutLabels.leaveToJoinMessage.toString()).setButtonText(AboutLabels.leaveGuild).setListener(
                            new JoinWarnDecision(this)).resetAll();
                        return;
                    }

                    this.screen.showErrorMessageOnce(AboutLabels.cannotJoin);
                    return;
                }
                this.button.setLabelText(AboutLabels.joinRequested);
                this.screen.setJoinPending(true);
                return;
            }
            // A private guild refuses the tap whatever the player's current guild or level.
            case PRIVATE: {
                this.screen.showErrorMessageOnce(AboutLabels.cannotJoin);
                return;
            }
        }
    }
}
