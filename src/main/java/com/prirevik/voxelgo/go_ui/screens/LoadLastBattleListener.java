/*
 * Reloads the battle stored under the LAST_BATTLE key into the config screen when clicked, without
 * opening the file dialog.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class LoadLastBattleListener extends ChangeListener {
    private CombatSimConfigScreen screen;
    
    LoadLastBattleListener(CombatSimConfigScreen screen) {
        this.screen = screen;
    }

    
    @Override
    public final void changed(ChangeEvent event, Actor actor) {
            // Only the key is passed here, while LoadBattleListener also passes a file name to
            // loadBattleFrom.
            this.screen.loadBattle("LAST_BATTLE");
    }
}
