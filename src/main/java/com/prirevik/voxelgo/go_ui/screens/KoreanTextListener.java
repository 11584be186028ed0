package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.errors.Language;

import com.prirevik.voxelgo.GameHolder;

/**
 * Debug screen button: switches the game's text to Korean, to check its font and layout.
 */
final class KoreanTextListener extends ChangeListener {
    KoreanTextListener(DebugMenuScreen screen) {
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        GameHolder.setLanguage(Language.KOREAN);
    }
}
