/*
 * Builds the five-button bar shown at the bottom of ContestsScreen. Each slot factory creates a
 * button from an atlas icon path, a label, a scaled (0, -5) dp offset, the same click sound and a
 * tap listener that opens a contest sub-screen. build() adds nothing of its own.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.MapHudBar;

public final class ContestButtons extends MapHudBar {
    /**
     * Package-visible so the listeners can read contest and lastResponse from the screen at the
     * moment of the tap, not when the bar is built.
     */
    final ContestsScreen owner;

    public ContestButtons(ContestsScreen contestsScreen, AtlasSkin host) {
        super(host, false);
        this.owner = contestsScreen;
    }

    @Override
    public final void build() {
    }

    @Override
    protected final Stack createFirstSlot() {
        return createButton("base/contest/icon_points",AboutLabels.points, UiHelper.scaleDp(0.0f), UiHelper.scaleDp(-5.0f), SoundId.ui_heroes_button, new ContestPointsListener(this));
    }

    @Override
    protected final Stack createSecondSlot() {
        return createButton("base/contest/icon_ranking",AboutLabels.rankings, UiHelper.scaleDp(0.0f), UiHelper.scaleDp(-5.0f), SoundId.ui_heroes_button, new ContestRankingListener(this));
    }

    @Override
    protected final Stack createThirdSlot() {
        return createButton("base/contest/icon_progress",AboutLabels.progressRewards, UiHelper.scaleDp(0.0f), UiHelper.scaleDp(-5.0f), SoundId.ui_heroes_button, new ContestProgressListener(this));
    }

    @Override
    protected final Stack createFourthSlot() {
        return createButton("base/contest/icon_progress_rewards",AboutLabels.rankRewards, UiHelper.scaleDp(0.0f), UiHelper.scaleDp(-5.0f), SoundId.ui_heroes_button, new ContestRewardsListener(this));
    }

    @Override
    protected final Stack createFifthSlot() {
        // The fifth slot reuses the fourth slot's icon, and its listener does nothing on tap.
        return createButton("base/contest/icon_progress_rewards",AboutLabels.fifthTab, UiHelper.scaleDp(0.0f), UiHelper.scaleDp(-5.0f), SoundId.ui_heroes_button, new ContestNoOpListener(this));
    }
}
