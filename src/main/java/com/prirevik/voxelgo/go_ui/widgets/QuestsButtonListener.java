/*
 * Handles taps on the main menu's quests button. If the tutorial still has LOCK_QUESTS available,
 * the current screen shows the tutorial-locked error instead. Otherwise the tap navigates to the
 * QUESTS screen.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.ScreenType;
import com.prirevik.voxelgo.go_ui.UINavHelper;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.game.tutorial.ActionId;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;

final class QuestsButtonListener extends ClickTapListener {
    QuestsButtonListener(MainMenuButtons buttons){}

    @Override
    public final void onTap(InputEvent event) {
        if (TutorialManager.hasActAvailable(ActionId.LOCK_QUESTS)) {
            // The lock check runs on every tap, so the button opens as soon as the tutorial no
            // longer reports the action.
            com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.tutorialLockedMessage);
        } else {
            UINavHelper.navigateTo(ScreenType.QUESTS);
        }

    }
}
