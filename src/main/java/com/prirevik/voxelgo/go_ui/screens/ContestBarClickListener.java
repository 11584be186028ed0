/*
 * On tap, opens a ContestRankingsScreen built from the owning table's screen's lastResponse, read
 * at tap time rather than when the listener was created.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class ContestBarClickListener extends ClickTapListener {
    private ContestProgressTable owner;

    ContestBarClickListener(ContestProgressTable owner) {
        this.owner = owner;
    }

    @Override
    public final void onTap(InputEvent event) {
        com.prirevik.voxelgo.GameHolder.game.getScreenManager().showScreen(new ContestRankingsScreen(this.owner.model.lastResponse));
    }
}
