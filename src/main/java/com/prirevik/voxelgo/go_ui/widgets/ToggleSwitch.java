/*
 * A tappable switch drawn as a background plate with a button stacked over it: green for on, blue
 * for off. The button sits in a container that aligns right when on and left when off. A tap goes
 * through ToggleSwitchClickListener, which calls turnOn or turnOff depending on the on field. Each
 * of those swaps the shown button, notifies the listener and then updates on.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

/** A switch that toggles between on and off */
public final class ToggleSwitch extends Table {
    /** Create a new toggle switch */
    public ToggleSwitch(AtlasSkin skin, boolean isOn) {
        this(skin, isOn, AboutLabels.toggleOnText, AboutLabels.toggleOffText);
    }
    private ToggleSwitch(AtlasSkin skin, boolean isOn, CharSequence onText, CharSequence offText) {
        on = isOn;
        holder = new Container<Actor>();
        onLabel = new Table();
        onLabel.add(WidgetFactory.colorButton(skin, onText, StandardButtonTheme.GREEN));
        offLabel = new Table();
        offLabel.add(WidgetFactory.colorButton(skin, offText, StandardButtonTheme.BLUE));
        // Makes the table itself touchable so its click listener receives taps.
        setTouchable(Touchable.enabled);
        addListener(new ToggleSwitchClickListener(this));
        // This first turnOn or turnOff runs before any listener can be set, so construction never
        // notifies one.
        if (isOn) {
            turnOn();
        } else {
            turnOff();
        }
        Table back = new Table();
        back.add().expand();
        back.setBackground(skin.getDrawable("common/common/resource_bg"));

        Stack body = new Stack();
        body.add(back);
        body.add(holder);
        // The width is 1.75 times the on button's preferred width, leaving room for the button to
        // sit at either side.
        add(body).width(onLabel.getPrefWidth() * 1.75f);
    }

    /**
     * Read by ToggleSwitchClickListener to decide which way to flip.
     */
    boolean on;

    /**
     * Optional; while it is null, toggling notifies no one.
     */
    private ToggleSwitchListener toggleListener;
    public final void setToggleListener(ToggleSwitchListener listener) {
        this.toggleListener = listener;
    }

    public final void turnOn() {
        holder.setActor(onLabel);
        holder.right();
        // The listener runs before on changes, so during onToggled the field still holds the old
        // state.
        if (toggleListener != null) {
            toggleListener.onToggled(true);
        }
        on = true;
    }
    public final void turnOff() {
        holder.setActor(offLabel);
        holder.left();
        if (toggleListener != null) {
            toggleListener.onToggled(false);
        }
        on = false;
    }
    private Table onLabel;
    private Table offLabel;
    private Container<Actor> holder;
}
