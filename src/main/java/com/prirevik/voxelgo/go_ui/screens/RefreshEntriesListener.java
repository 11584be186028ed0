/*
 * Asks every TeamEditor held by the config screen to refresh itself when clicked.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.team.editor.TeamEditor;

import java.util.Iterator;

final class RefreshEntriesListener extends ChangeListener {
    private CombatSimConfigScreen screen;
    
    RefreshEntriesListener(CombatSimConfigScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // Editors are refreshed in the list's iteration order, and an empty list makes the click
        // do nothing.
        Iterator iterator = this.screen.teamEditors.iterator();
        while(iterator.hasNext()) {
            TeamEditor editor = (TeamEditor)iterator.next();
            editor.refresh();
        }
    }
}
