/*
 * Debug screen that finds combat constants by reflection on CombatConstants and shows each as a
 * button labelled with its name and current value. Tapping a button opens an edit dialog through
 * CombatConstantFieldListener. After a successful edit, the dialog's callback calls onShowContent
 * to redraw the list.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.stats.StatValueField;
import com.prirevik.voxelgo.game.data.constants.CombatConstants;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class CombatConstantsDebugScreen extends ResourceBarScreen {
    /**
     * Created in buildContent, so onShowContent needs buildContent to have run first.
     */
    private Table constantsTable;

    public CombatConstantsDebugScreen() {
        super("DebugCombatConstantsScreen", "Combat Constants");
    }

    @Override
    public final void onShowContent() {
        // Rebuilds the list from scratch on every call, which is how the value callback refreshes
        // labels after an edit.
        this.constantsTable.clearChildren();
        for (final Field field : CombatConstants.class.getDeclaredFields()) {
            // Lists only instance fields of primitive float type without the StatValueField
            // annotation; boxed Float fields do not match Float.TYPE.
            if (!Modifier.isStatic(field.getModifiers())
                    && field.getAnnotation(StatValueField.class) == null
                    && field.getType() == Float.TYPE) {
                try {
                    // Makes private fields readable and writable. The same Field object is later
                    // written by the value callback, which relies on this flag.
                    field.setAccessible(true);
                    final String fieldName = field.getName();
                    final String constString = fieldName + ": "
                        + field.get(CombatConstants.getInstance()).toString();
                    final LabeledButton b = WidgetFactory.blueButton(this.skin, (CharSequence) constString);
                    final CombatConstantFieldListener l = new CombatConstantFieldListener(this, fieldName, field);
                    b.addListener(l);
                    this.constantsTable.add(b);
                    this.constantsTable.row();
                } catch (IllegalArgumentException | IllegalAccessException ex) {}
            }
        }
    }

    @Override
    public final void buildContent() {
        super.buildContent();
        this.constantsTable = new Table();
        this.contentTable.add(this.constantsTable).expandX().fill();
        this.contentTable.pad(UiHelper.scaleDp(50.0f));
    }
}
