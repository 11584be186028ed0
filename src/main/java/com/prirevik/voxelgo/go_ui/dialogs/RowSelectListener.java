/*
 * Tap handler for an unlocked difficulty row. It records the row's difficulty on the screen, then
 * either passes it to the screen's callback or shows why that difficulty is still locked.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.localization.LocalizedStrings;

final class RowSelectListener extends ClickTapListener {

    private DifficultyRow row;

    RowSelectListener(DifficultyRow row, DifficultyScreen screen) {
        this.row = row;
    }

    @Override
    public final void onTap(InputEvent event) {
        DifficultyScreen screen = row.screen;
        // Set before the unlock check, so selectedDifficulty changes even when the tap ends in an
        // error.
        screen.selectedDifficulty = row.difficulty;
        if (Unlockables.isUnlockedForActivity(com.prirevik.voxelgo.GameHolder.game.getPlayer(), screen.mapType, screen.selectedDifficulty)) {
            screen.callback.onSelect(screen.selectedDifficulty);
        } else {
            // The message names the unlockable and its required level, and is shown on whatever
            // screen is current.
            Unlockable unlockable = screen.getDifficultyInfo(screen.selectedDifficulty);
            String message = AboutLabels.unlockLevelMessage.format(LocalizedStrings.getUnlockableName(unlockable), Unlockables.getRequiredLevel(unlockable)).toString();
            com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(message);
        }
    }
}
