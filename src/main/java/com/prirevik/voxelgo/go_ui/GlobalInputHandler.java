package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.prirevik.voxelgo.go_ui.screens.DebugMenuScreen;
import com.prirevik.voxelgo.go_ui.screens.LoadingScreen;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.shake.RenderRateThread;

/** The input processors for our Screen Manager */
final class GlobalInputHandler extends InputAdapter {
    
    // Screen manager to process input for
    private ScreenManager screenManager;
    
    // Temp object
    private Vector2 tempCoords = new Vector2();

    GlobalInputHandler(ScreenManager screenManager) {
        this.screenManager = screenManager;
    }

    @Override
    public final boolean touchDown(int x, int y, int p, int b) {
        // Reset the wake timer
        RenderRateThread renderRate = com.prirevik.voxelgo.GameHolder.game.getBackgroundTask();
        if (renderRate != null) {
            renderRate.wake();
        }
        
        // Clear out the keyboard focus when the user touches outside of the focus
        BaseScreen currentScreen = screenManager.getCurrentScreen();
        if (currentScreen != null) {
            BaseScreen.onGlobalTouch();
            Gdx.input.setOnscreenKeyboardVisible(false);

            Actor keyboardFocus = screenManager.game.getMainStage().getKeyboardFocus();
            if (keyboardFocus != null) {
                // Screen y grows downward and stage y upward. With a stage height of 800, a touch
                // at y 100 becomes 700.
                tempCoords.set(x, screenManager.stage.getHeight() - y);
                keyboardFocus.stageToLocalCoordinates(tempCoords);
                // Focus is cleared only when the touch misses the focused actor.
                if (screenManager.game.getMainStage().getKeyboardFocus().hit(tempCoords.x, tempCoords.y, false) == null) {
                    screenManager.game.getMainStage().setKeyboardFocus(null);
                }
            }
        }
        // Always returns false, so the touch still reaches the main stage and screen processors.
        return false;
    }

    @Override
    public final boolean keyDown(int keycode) {
        // Reset the wake timer
        RenderRateThread renderRate = com.prirevik.voxelgo.GameHolder.game.getBackgroundTask();
        if (renderRate != null) {
            renderRate.wake();
        }
        
        // This is reachable by all screens, do some global processing.
        BaseScreen screen = screenManager.getCurrentScreen();
        // No global keys apply on a loading screen or with no screen.
        if ((screen == null) || (screen instanceof LoadingScreen)) {
            return false;
        }

        // F1 and F2 trigger debug actions and F3 is swallowed. All other keys pass on.
        if (keycode == Input.Keys.F1) {
            com.prirevik.voxelgo.GameHolder.game.getScreenManager().showScreen(new DebugMenuScreen());
        } else if (keycode == Input.Keys.F2) {
            com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessageOnce("This is a test notification");
        } else if (keycode == Input.Keys.F3) {
            // Consumed without any action
        } else {
            return false;
        }

        return true;
    }
}
