/*
 * Routes keyboard input on the config screen to startBattle, reading the live key state rather
 * than the keycode argument.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;

final class KeyboardShortcutInput extends InputAdapter {
    private CombatSimConfigScreen screen;

    KeyboardShortcutInput(CombatSimConfigScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean keyDown(int keycode) {
        // Space or Enter starts the battle
        if (Gdx.input.isKeyPressed(62) || Gdx.input.isKeyPressed(66)) {
            screen.startBattle();
        }

        // Returns true for every key press, so this processor consumes all key-down events even
        // when no battle starts; key-up and touch events are left unhandled.
        return true;
    }

    @Override
    public final boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }
}
