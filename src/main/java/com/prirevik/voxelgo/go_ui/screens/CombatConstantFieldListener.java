/*
 * Change listener behind each combat-constant button. On change it reads the field's current value
 * from the CombatConstants instance and prefills an InputDialog with it. The dialog gets a
 * CombatConstantValueCallback that writes the answer back.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.data.constants.CombatConstants;
import com.prirevik.voxelgo.go_ui.dialogs.InputCallback;
import com.prirevik.voxelgo.go_ui.dialogs.InputDialog;

import java.lang.reflect.Field;

final class CombatConstantFieldListener extends ChangeListener {
    /**
     * These are package-visible so the callback can write through the same Field and then refresh
     * this screen.
     */
    final CombatConstantsDebugScreen screen;
    private String constantName;
    final Field field;

    CombatConstantFieldListener(final CombatConstantsDebugScreen screen, final String constantName,
        final Field field) {
        this.screen = screen;
        this.constantName = constantName;
        this.field = field;
    }

    @Override
    public final void changed(final ChangeListener.ChangeEvent event, final Actor actor) {
        // If reading the field throws, the exception is swallowed and no dialog opens.
        try {
            final InputCallback cb = new CombatConstantValueCallback(this);
            new InputDialog("New value:", this.constantName,
                this.field.get(CombatConstants.getInstance()).toString(), cb).show();
        } catch (IllegalArgumentException | IllegalAccessException ex) {}
    }
}
