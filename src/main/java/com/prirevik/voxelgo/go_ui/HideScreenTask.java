/*
 * Finishes removing a screen. run detaches the screen's root group from the manager's stage,
 * restores the foreground stack's opacity and touchability, and disposes the screen unless it was
 * never initialized.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;

final class HideScreenTask implements Runnable {
    private ScreenManager screenManager;
    private BaseScreen   screen;
        
    HideScreenTask(ScreenManager manager, BaseScreen screen) {
        this.screenManager = manager;
        this.screen = screen;
    }

    @Override
    public final void run() {
        screenManager.stage.getRoot().removeActor(screen.getRootGroup());
            
        // Reset the alpha on the foreground stack
        screen.getForegroundStack().getColor().a = 1f;

        // Dispose the screen
        if (screen.getScreenState() != ScreenState.UNINITIALIZED) {
            screen.dispose();
        }
            
        screen.getForegroundStack().setTouchable(Touchable.enabled);
    }
}
