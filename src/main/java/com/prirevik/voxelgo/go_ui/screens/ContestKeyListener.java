/*
 * Handles keyboard shortcuts for a CombatScreen. Ten key codes each set the static zoomIndex and
 * reapply CombatScreen.getSpeedMultiplier(). Other keys toggle keyboardEnabled and refresh all
 * screens, shake the camera, or toggle the speed to zero and back. keyDown consumes every key,
 * while keyUp consumes none.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.InputAdapter;
import com.prirevik.voxelgo.go_ui.UiHelper;

final class ContestKeyListener extends InputAdapter {
    private CombatScreen screen;

    ContestKeyListener(CombatScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean keyDown(int keycode) {
        // Key codes 7 to 16 map in order to zoomIndex 9, 0, 1 up to 8, so code 7 selects 9 and
        // code 16 selects 8. Each case writes the index before reading the static getter.
        switch (keycode) {
            case 7:
                CombatScreen.zoomIndex = 9;
                this.screen.speedMultiplier = CombatScreen.getSpeedMultiplier();
                break;
            case 8:
                CombatScreen.zoomIndex = 0;
                this.screen.speedMultiplier = CombatScreen.getSpeedMultiplier();
                break;
            case 9:
                CombatScreen.zoomIndex = 1;
                this.screen.speedMultiplier = CombatScreen.getSpeedMultiplier();
                break;
            case 10:
                CombatScreen.zoomIndex = 2;
                this.screen.speedMultiplier = CombatScreen.getSpeedMultiplier();
                break;
            case 11:
                CombatScreen.zoomIndex = 3;
                this.screen.speedMultiplier = CombatScreen.getSpeedMultiplier();
                break;
            case 12:
                CombatScreen.zoomIndex = 4;
                this.screen.speedMultiplier = CombatScreen.getSpeedMultiplier();
                break;
            case 13:
                CombatScreen.zoomIndex = 5;
                this.screen.speedMultiplier = CombatScreen.getSpeedMultiplier();
                break;
            case 14:
                CombatScreen.zoomIndex = 6;
                this.screen.speedMultiplier = CombatScreen.getSpeedMultiplier();
                break;
            case 15:
                CombatScreen.zoomIndex = 7;
                this.screen.speedMultiplier = CombatScreen.getSpeedMultiplier();
                break;
            case 16:
                CombatScreen.zoomIndex = 8;
                this.screen.speedMultiplier = CombatScreen.getSpeedMultiplier();
                break;
            case 31:
                CombatScreen target = this.screen;
                boolean enabled;
                // Flips keyboardEnabled, then asks the screen's manager to refreshAll once the new
                // value is in place.
                if (!this.screen.keyboardEnabled) {
                    enabled = true;
                } else {
                    enabled = false;
                }

                target.keyboardEnabled = enabled;
                this.screen.screenManager.refreshAll();
                break;
            case 47:
                // Shakes the camera at a random angle with 2.0 and 4 dp, scaled by UiHelper, as
                // arguments.
                com.prirevik.voxelgo.GameHolder.game.getCameraShaker().shakeRandomAngle(2.0F, UiHelper.scaleDp(4.0F));
                break;
            case 62:
                // A zero multiplier is restored from getSpeedMultiplier(); any non-zero value,
                // whatever key set it, becomes 0.
                this.screen.speedMultiplier = this.screen.speedMultiplier == 0.0F
                        ? CombatScreen.getSpeedMultiplier()
                        : 0.0F;
                break;
            default:
                // Every unlisted key code calls prepareStatics and still reaches the return true
                // below.
                CombatScreen.prepareStatics();
        }

        // Returning true marks each key press as handled, so input processors after this one never
        // see keyDown.
        return true;
    }

    @Override
    public final boolean keyUp(int keycode) {
        // Key releases are never consumed and pass on to later processors.
        return false;
    }
}
