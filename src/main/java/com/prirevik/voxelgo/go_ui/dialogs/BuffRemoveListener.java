/*
 * Button listener that removes one buff from one combat unit and then closes the debug window that
 * built it.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.buff.BuffNamed;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;

final class BuffRemoveListener extends ChangeListener {

    private CombatDebugWindow window;
    private CombatUnit unit;
    private BuffNamed buff;

    BuffRemoveListener(CombatDebugWindow window, CombatUnit unit, BuffNamed buff) {
        this.window = window;
        this.unit = unit;
        this.buff = buff;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // Removal runs before closing, so the buff is already gone when closeWithResult(2, true)
        // runs.
        unit.removeBuff(buff);
        this.window.closeWithResult(2, true);
    }
}
