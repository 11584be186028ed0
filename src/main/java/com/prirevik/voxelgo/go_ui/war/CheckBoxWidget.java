/*
 * Draws a checkbox as a panel image with a check button stacked over it, in a square of the given
 * width; taps land on the whole table, whose CheckToggleListener receives this widget.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.AtlasSkin;

 public final class CheckBoxWidget extends Table {
    Button checkButton;

    ToggleValidator listener;

    public CheckBoxWidget(AtlasSkin skin, boolean startValue, ToggleValidator listener,float width) {
        super();

        this.listener = listener;

        // Button takes up, down and checked images, so an unchecked box shows the desaturated mark
        // and a checked one the full mark.
        checkButton = new Button(skin.getDrawable("common/common/icon_checkmark_desaturate"), skin.getDrawable("common/common/icon_checkmark"), skin.getDrawable("common/common/icon_checkmark"));

        // The button only displays state; making it untouchable lets the table's own listener
        // receive every tap.
        checkButton.setTouchable(Touchable.disabled);
        checkButton.setChecked(startValue);


        Table t = new Table();
        t.add(new Image(skin.getDrawable("base/panels/panel_checkbox")));

        Stack s = new Stack();
        s.add(t);
        s.add(checkButton);

        this.add(s).size(width);
        
        setTouchable(Touchable.enabled);
        addListener(new CheckToggleListener(this));
        
    }

}
