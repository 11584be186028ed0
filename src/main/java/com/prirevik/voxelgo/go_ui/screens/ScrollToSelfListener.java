/*
 * Tap handler for the pinned player card: it looks for the player's user id among the loaded
 * player rankings and scrolls the list to that row.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class ScrollToSelfListener extends ClickTapListener {

    private RankingsScreen screen;

    ScrollToSelfListener(RankingsScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onTap(InputEvent event) {
        long id = GameHolder.game.getPlayer().getUserId();
        int idx = -1;
        // The list header takes the first row, so entries are shifted by one
        for (int i = 0; i < screen.playerRankings.size(); i++) {
            if (screen.playerRankings.get(i).info.userID == id) {
                idx = i + 1;
            }
        }
        if (idx >= 0) {
            screen.pageList.scrollToRow(idx);
        }
    }
}
