/*
 * Pairs a fitted icon with a numeric heading label that starts at "0". adjustValue adds a delta to
 * the label's current number and animates the change.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;

public final class ValueIconLabel extends Table {
    private TextLabel label;

    public ValueIconLabel(AtlasSkin context, String imagePath, float iconSize) {
        Image icon = new Image(context.getDrawable(imagePath), Scaling.fit);
        this.label = WidgetFactory.headingLabelSized("0", 16);

        this.add(icon).size(iconSize);
        // The negative left pad pulls the number over the icon's right side by 0.2 of the icon
        // size, for example 8 for a 40-unit icon.
        this.add(this.label).expand().bottom().left().padLeft(-0.2F * iconSize);
    }

    private void setLabel(int value, boolean animate, float time) {
        this.label.setValue(value, true, time);
    }

    /**
     * Deltas above 1 animate over animTime. A delta of 1, 0 or any negative uses 0.05 instead. For
     * example, 30 added to 10 climbs to 40 over animTime, while 1 added to 10 reaches 11 over
     * 0.05.
     */
    public final void adjustValue(int value, float animTime) {
        if(value > 1) setLabel(this.label.getValue() + value, true, animTime);
        else setLabel(this.label.getValue() + value, true, .05f);
    }
}
