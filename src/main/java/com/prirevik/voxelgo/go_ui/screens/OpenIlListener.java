/*
 * Debug-menu listener that shows a new CombatConstantsDebugScreen through the global screen
 * manager reached via GameHolder.game rather than the debug screen's own manager.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class OpenIlListener extends ChangeListener {
    OpenIlListener(DebugMenuScreen screen2) {
    }

    @Override // com.badlogic.gdx.scenes.scene2d.utils.ChangeListener
    public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        GameHolder.game.getScreenManager().showScreen(new CombatConstantsDebugScreen());
    }
}
