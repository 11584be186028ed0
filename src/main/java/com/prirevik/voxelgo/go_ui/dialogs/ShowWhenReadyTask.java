/*
 * Runnable that keeps putting off the display of a TeamLevelUpScreen while the screen manager is
 * busy, the current screen is an AttackScreen or a RewardDialog is open on it. Once none of these
 * hold, it shows the screen and refreshes its widgets.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.screens.AttackScreen;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;

final class ShowWhenReadyTask implements Runnable
{
    private TeamLevelUpScreen screen;

    ShowWhenReadyTask(TeamLevelUpScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void run()
    {
        BaseScreen currentScreen = GameHolder.game.getScreenManager().getCurrentScreen();

        boolean hasRewards = false;
        // Every open window is checked; a single RewardDialog is enough to defer.
        for (ModalWindow i : currentScreen.getWindows())
        {
            if (i instanceof RewardDialog)
            {
                hasRewards = true;
            }

        }
        // Retry later while a transition, an attack screen or a reward dialog is in the way
        if (GameHolder.game.getScreenManager().isBusy() || (currentScreen instanceof AttackScreen || hasRewards))
        {
            // Re-queues this same task, so the check repeats; there is no retry limit.
            UiHelper.runAfterDelay(this, 1);
        }
        else
        {
            GameHolder.game.getScreenManager().showScreen(this.screen);
            this.screen.refreshWidgets();
        }
    }
}
