/*
 * Handles taps on the continue button. A locked mode gets a sticky error. Otherwise the listener
 * opens TeamReviveScreen with the screen's mode, its difficulty, the value 1 and a
 * DungeonBattleCallback, and then hides the dungeon screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.combat.DungeonHelper;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

final class DungeonEnterListener extends ClickTapListener {

    private ChooseDungeonScreen screen;

    DungeonEnterListener(final ChooseDungeonScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onTap(InputEvent event) {
        if (!DungeonHelper.isModeUnlocked(screen.gameSession, screen.dungeonType)) {
            screen.showErrorMessageSticky(AboutLabels.DUNGEON_LOCKED, false);
        } else {
            com.prirevik.voxelgo.GameHolder.game.getScreenManager().showScreen(new TeamReviveScreen(screen.dungeonType, screen.dungeonDifficulty, 1, new DungeonBattleCallback(screen)));
            // Hiding happens after the new screen is requested.
            screen.hide();
        }
    }
}
