/*
 * Victory dialog that adds its own button row under the shared reward content and can leave on its
 * own. During autoplay the row holds a progress label and a stop button. Otherwise it holds
 * Continue, plus a level-info button when the level can be replayed and the victory-screen
 * tutorial step is not pending. Quick victory leaves after 0.5 seconds; autoplay leaves after 3
 * seconds unless stopped first. Continue, back, both timers and stop-autoplay all exit through
 * finishScreen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.tutorial.ActionId;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.VictoryRewardDialog;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.RankDisplayStyle;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.localization.LocalizedStrings;

import java.util.List;

public class VictoryScreen extends VictoryRewardDialog {

    /**
     * Kept only to answer getRewardMode.
     */
    private BattleMode mode;

    public VictoryScreen(int rank, List<RewardDrop> rewards, List<RewardDrop> bonusRewards, Array<CombatUnit> units, int key, BattleMode mode, BattleStatsSource gameMode) {
        super(rank, rewards, bonusRewards, units, gameMode);
        this.mode = mode;
        // Always created but added to the row only when replay is unlocked.
        Button replayButton = WidgetFactory.iconPillButton(this.skin, AboutLabels.levelInfoButtonLabel, StandardButtonTheme.GREEN);
        replayButton.addListener(new ScreenCloseListener(this));
        Button closeBtn = WidgetFactory.iconPillButton(this.skin, AboutLabels.continueButtonLabel, StandardButtonTheme.GREEN);
        // The tutorial name lets the tutorial system find and target this Continue button.
        ActorExtensions.setTutorialName(closeBtn, ButtonId.VICTORY_CONTINUE_BUTTON.name());
        closeBtn.addListener(new VictoryContinueListener(this));
        Table buttonTable = new Table();
        if(com.prirevik.voxelgo.GameHolder.game.autoRetry) {
            Button disableAutoplay = WidgetFactory.blueButton(this.skin, AboutLabels.stopAutoplayButtonLabel);
            disableAutoplay.addListener(new AutoplayDisableListener(this));
            buttonTable.add(WidgetFactory.contentLabelSized(LocalizedStrings.getKoreanFeature("AUTOPLAY_IN_PROGRESS"), 14)).expandX().right();
            buttonTable.add(disableAutoplay).expandX().left();
        } else {
            // Replay needs the level to be replayable and no pending tutorial step on this screen.
            boolean replayUnlocked = com.prirevik.voxelgo.GameHolder.canReplayCampaignLevel(key) && !TutorialManager.hasActAvailable(ActionId.VICTORY_SCREEN);
            if(replayUnlocked) {
                buttonTable.add(replayButton).expandX().left();
            }
            buttonTable.add(closeBtn).expandX().right();
        }
        this.topContent.row();
        this.topContent.add(buttonTable).expandX().fillX();
        // Quick victory takes precedence, so at most one timer is scheduled.
        if(com.prirevik.voxelgo.GameHolder.game.quickVictory) {
            UiHelper.runAfterDelay(new DelayedContinueTask(this), 0.5f);
        } else if(com.prirevik.voxelgo.GameHolder.game.autoRetry) {
            // The task checks autoRetry again when it fires, so tapping stop within 3 seconds
            // prevents a second exit.
            UiHelper.runAfterDelay(new AutoplayContinueTask(this), 3.0f);
        }
        
    }

    @Override
    protected final boolean hasContinueButton() {
        return false;
    }

    @Override
    protected final boolean hasCloseButton() {
        return false;
    }

    @Override
    protected final BattleMode getRewardMode() {
        return this.mode;
    }

    @Override
    protected final RankDisplayStyle getRewardStyle() {
        return RankDisplayStyle.NORMAL;
    }

    /**
     * Shared exit that closes the dialog and then brings CampaignScreen to the top.
     */
    final void finishScreen() {
        close();
        com.prirevik.voxelgo.GameHolder.game.getScreenManager().bringToTop(CampaignScreen.class);
    }

    @Override
    public final void onBackPressed() {
        finishScreen();
    }
}
