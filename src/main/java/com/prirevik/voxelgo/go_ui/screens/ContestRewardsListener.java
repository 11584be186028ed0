/*
 * Tap listener that opens ContestRankRewardsScreen with the owning screen's contest and
 * lastResponse. A null response makes that screen treat the rank as 0 and highlight no tier.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class ContestRewardsListener extends ClickTapListener {
    private final ContestButtons owner;

    ContestRewardsListener(ContestButtons contestButtons) {
        this.owner = contestButtons;
    }

    @Override
    public final void onTap(InputEvent inputEvent) {
        GameHolder.game.getScreenManager().showScreen(new ContestRankRewardsScreen(this.owner.owner.contest, this.owner.owner.lastResponse));
    }
}
