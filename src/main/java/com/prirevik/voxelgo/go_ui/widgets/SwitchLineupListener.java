/*
 * Handles the lineup button on the victory panel. Unless a tutorial step blocks it, the tap opens
 * the team revive screen with a LineupResultListener. That listener forwards the chosen lineup to
 * onResult and returns to the screen recorded here.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.dungeon.map.DungeonBoard;
import com.prirevik.voxelgo.game.tutorial.ActionId;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.dungeonlog.DungeonGameListener;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.TeamReviveScreen;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

final class SwitchLineupListener extends ClickTapListener {
    private VictoryPanel panel;
    private DungeonBoard battleData;
    final DungeonGameListener onResult;

    /**
     * Captured when this listener is constructed, so it holds the class of the screen that was
     * current while the victory panel was being built, not the screen current at tap time.
     */
    Class<? extends BaseScreen> returnScreen = com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().getClass();

    SwitchLineupListener(VictoryPanel panel, DungeonBoard battleData, DungeonGameListener onResult) {
        this.panel = panel;
        this.battleData = battleData;
        this.onResult = onResult;
    }

    @Override
    public void onTap(InputEvent event) {
        // While tutorial action U is still available, the lineup is locked and only an error
        // message is shown on the current screen.
        if (TutorialManager.hasActAvailable(ActionId.U)) {
            com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.lineupLockedMessage);
        } else {
            com.prirevik.voxelgo.GameHolder.game.getScreenManager().showScreen(new TeamReviveScreen(battleData, new LineupResultListener(this)));
            // Highlights are refreshed right after the revive screen is shown.
            panel.refreshHighlights();
        }
    }
}
