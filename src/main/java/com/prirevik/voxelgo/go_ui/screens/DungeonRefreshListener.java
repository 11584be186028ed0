/*
 * Handles taps on the refresh button and picks one of four outcomes. While tutorial action Y is
 * still available, the tap is refused with a tutorial message. With entries left and a stored
 * depth above zero, it opens DungeonStartDialog with the mode's progress, and the dialog's
 * callback rebuilds the screen. A depth above zero with no entries left shows a no-entries
 * message; every other case shows a not-available message. Messages go to whichever screen is
 * current.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.tutorial.ActionId;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.dialogs.DungeonStartDialog;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.localization.LocalizedStrings;

final class DungeonRefreshListener extends ClickTapListener {

    /**
     * Package-private so DungeonRefreshCallback can reach the screen.
     */
    final ChooseDungeonScreen screen;

    DungeonRefreshListener(final ChooseDungeonScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onTap(InputEvent event) {
        if (!TutorialManager.hasActAvailable(ActionId.Y)) {
            if (screen.hasEntriesLeft() && screen.hasResetsRemaining()) {
                final DungeonStartDialog dialog = new DungeonStartDialog(screen.progressByDungeon.get(screen.dungeonType));
                dialog.withCallback(new DungeonRefreshCallback(this)).show();
            } else if (!screen.hasEntriesLeft() && screen.hasResetsRemaining()) {
                com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessageSticky(AboutLabels.NO_ENTRIES_LEFT.format(LocalizedStrings.getGameModeName(screen.dungeonType)), false);
            } else {
                // Covers every case where the stored depth is zero or the mode's progress is
                // unknown.
                com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessageSticky(AboutLabels.DUNGEON_NOT_AVAILABLE.format(LocalizedStrings.getGameModeName(screen.dungeonType)), false);
            }
        } else {
            com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.TUTORIAL_BLOCKED);
        }
    }

}
