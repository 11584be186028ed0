/*
 * Builds the contest's progress-reward list each time the screen is shown. onShowContent reads the
 * player's total score for this contest once, then adds one stacked row per reward tier to a
 * panel. Each row holds the tier's required points above its reward icons, layered over a
 * highlight border. buildContent only defers to the base screen, so all rows come from
 * onShowContent.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.specialevent.ContestEvent;
import com.prirevik.voxelgo.game.specialevent.ContestProgressReward;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.RewardIcon;
import com.prirevik.voxelgo.network.messages.NavigationTarget;
import com.prirevik.voxelgo.network.messages.RewardDrop;

/**
 * Lists every progress-reward tier of the contest with the points it needs and its rewards; the
 * tiers the player's points have reached are highlighted.
 */
public final class ContestProgressScreen extends ResourceBarScreen {
    /**
     * Set at construction; its id and progressRewards drive every rebuild.
     */
    private ContestEvent contest;

    public ContestProgressScreen(ContestEvent contest) {
        super("ContestProgressScreen", AboutLabels.progressRewards);
        this.contest = contest;
    }

    @Override
    public final void buildContent() {
        super.buildContent();
    }

    @Override
    public final void onShowContent() {
        // Cleared first so showing the screen again does not stack a second copy of the rows.
        this.contentTable.clear();
        // The score comes from the player's cell keyed by the contest id and is read once, so
        // every tier is judged against the same value.
        long points = GameHolder.game.getPlayer().getCell(this.contest.id.longValue()).getTotalScore();
        Stack background = WidgetFactory.panelBackground(this.skin);
        Table table = new Table();
        for (ContestProgressReward entry : this.contest.progressRewards) {
            Stack backgroundStack = new Stack();
            Table entryTable = new Table();
            entryTable.add(WidgetFactory.headingLabel(UiHelper.formatCompactInt(entry.pointsRequired))).left().padLeft(UiHelper.scaleDp(5.0f)).expandX();
            entryTable.row();
            Table rewardTable = new Table();
            for (RewardDrop reward : entry.rewards) {
                RewardIcon icon = new RewardIcon(this.skin, reward);
                icon.enableInfo(true);
                icon.setLevel(reward.quantity);
                // Each icon is sized to 13% of screen width and shows the drop's quantity through
                // setLevel.
                rewardTable.add(icon).pad(UiHelper.scaleDp(5.0f)).size(UiHelper.percentOfWidth(13.0f));
            }
            entryTable.add(rewardTable).padBottom(UiHelper.scaleDp(3.0f)).fillX();
            Table highlight = WidgetFactory.highlightBorder(this.skin);
            // The comparison is inclusive: with 500 points, a tier needing 500 is highlighted and
            // one needing 501 is not.
            highlight.setVisible(points >= entry.pointsRequired);
            // Added before entryTable, so the border is drawn behind the row's labels and icons.
            backgroundStack.add(highlight);
            backgroundStack.add(entryTable);
            table.add(backgroundStack).fillX();
            table.row();
        }
        background.add(table);
        this.contentTable.add(background).padTop(UiHelper.scaleDp(10.0f)).padBottom(UiHelper.scaleDp(5.0f));
    }

    @Override
    protected final NavigationTarget getInfoDefinition() {
        return NavigationTarget.CONTESTS;
    }
}
