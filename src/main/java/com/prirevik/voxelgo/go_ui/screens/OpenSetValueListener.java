/*
 * Change listener for one daily-value row: it keeps the name and value captured when the row was
 * built and opens a SetValueDialog for them on each change event.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class OpenSetValueListener extends ChangeListener {
    private String name;
    private int value;

    OpenSetValueListener(DebugDailyValueScreen debugDailyValueScreen, String str, int i) {
        this.name = str;
        this.value = i;
    }

    @Override // com.badlogic.gdx.scenes.scene2d.utils.ChangeListener
    public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        new SetValueDialog(this.name, this.value, (byte) 0).show();
    }
}
