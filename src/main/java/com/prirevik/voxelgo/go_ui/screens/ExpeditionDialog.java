/*
 * Victory reward dialog for expedition battles. The constructor appends a row to the base class's
 * topContent with a retreat button, which asks for confirmation through ConfirmListener, and a
 * continue button, which sends BACK. show() then fills the extra table with the gold amount and
 * icon before the base dialog is shown. When autoContinueExpedition is set, the same BACK is sent
 * on its own after half a second.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.go_ui.Callback;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.VictoryRewardDialog;
import com.prirevik.voxelgo.go_ui.widgets.RankDisplayStyle;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.GameHolder;

import java.util.List;

public final class ExpeditionDialog extends VictoryRewardDialog {
    private Table contentTable;
    /**
     * Gold earned, shown in compact form by show().
     */
    private int gold;

    /**
     * battleScreen is only handed on to the retreat button's listener.
     */
    public ExpeditionDialog(int score, List<RewardDrop> expRewards, List<RewardDrop> rewards, int gold, Array<CombatUnit> equipment, final ExpeditionBattleScreen battleScreen, BattleStatsSource source) {
        super(score, expRewards, rewards, equipment, source);
        this.gold = 0;
        this.gold = gold;
        Button retreat = WidgetFactory.colorButton(skin, AboutLabels.retreat, StandardButtonTheme.BLUE);
        retreat.addListener(new ConfirmListener(this, battleScreen));
        Button continueButton = WidgetFactory.colorButton(skin, AboutLabels.continueText, StandardButtonTheme.GREEN);
        continueButton.addListener(new ContinueBackListener(this));

        Table buttonContainer = new Table();
        buttonContainer.add(retreat).expandX().left();
        buttonContainer.add(continueButton).expandX().right();

        super.topContent.row();
        super.topContent.add(buttonContainer).padTop(UiHelper.scaleDp(5)).expandX().fillX();
        // The 0.5 second delay gives the player a moment to see the rewards before the automatic
        // BACK.
        if (GameHolder.game.autoContinueExpedition) {
            UiHelper.runAfterDelay(new BackRunnable(this), 0.5f);
        }
    }

    /**
     * The dialog supplies its own continue button in the constructor instead of the base one.
     */
    @Override
    protected final boolean hasContinueButton() {
        return false;
    }

    @Override
    protected final BattleMode getRewardMode() {
        return BattleMode.EXPEDITION;
    }

    @Override
    protected final RankDisplayStyle getRewardStyle() {
        return RankDisplayStyle.HIGHLIGHT;
    }

    /**
     * show() adds the gold row to this table, so it must have been created here before show()
     * runs.
     */
    @Override
    protected final Actor createExtraActor() {
        this.contentTable = new Table();
        return this.contentTable;
    }

    /** Runs when the player confirms the victory popup (withCallback). */
    public final ModalWindow setConfirmCallback(Callback callback) {
        return this.withCallback(callback);
    }

    @Override
    public final ModalWindow show() {
        TextLabel goldText = WidgetFactory.contentLabel(AboutLabels.goldAmountFormat.format(UiHelper.formatCompactInt(this.gold)));
        Image goldIcon = new Image(skin.getDrawable("common/common/icon_gold"));
        this.contentTable.add(WidgetFactory.centeredCell(goldText));
        this.contentTable.add(goldIcon).size(UiHelper.scaleDp(20)).padLeft(UiHelper.scaleDp(3));
        // The negative top pad pulls the gold row up toward the content above it.
        this.contentTable.padTop(UiHelper.scaleDp(-5)).padBottom(UiHelper.scaleDp(13));
        return super.show();
    }

    /**
     * No close button is shown; the player leaves through retreat, continue or back.
     */
    @Override
    protected final boolean hasCloseButton() {
        return false;
    }

    /** Continue (and back) only close: the confirm callback takes the player back to the map. */
    @Override
    public final void onBackPressed() {
        close();
    }
}
