/*
 * Tap listener that opens ContestRankingsScreen with the owning ContestsScreen's lastResponse,
 * which stays null until a rankings message with a non-empty topPlayers list has arrived.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class ContestRankingListener extends ClickTapListener {
    private final ContestButtons owner;

    ContestRankingListener(ContestButtons contestButtons) {
        this.owner = contestButtons;
    }

    @Override
    public final void onTap(InputEvent inputEvent) {
        GameHolder.game.getScreenManager().showScreen(new ContestRankingsScreen(this.owner.owner.lastResponse));
    }
}
