/*
 * Builds one labeled progress row for a HeroProgressPanel: a progress bar with a current-over-max
 * readout and a title stacked over it, followed by an extra actor on the right. Callers set values
 * through the animate methods and reach the bar and the readout through the getters.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;

final class ValueRow extends Table
{
    private Label titleLabel;
    private com.prirevik.common.textfield.TextLabel currentValue;
    private com.prirevik.common.textfield.TextLabel maxValue;
    private Table valueTable;
    private ProgressBar bar;
    private Table nameRow;
    
    public ValueRow(HeroProgressPanel pd, AtlasSkin skin, String path, Actor right)
    {
        super();
        this.nameRow = new Table();
        this.titleLabel = WidgetFactory.headingLabelSized("", 14);
        this.nameRow.add(this.titleLabel);
        this.currentValue = WidgetFactory.headingLabelSized("", 14);
        this.maxValue = WidgetFactory.headingLabelSized("", 14);
        this.valueTable = new Table();
        this.valueTable.add(this.currentValue);
        this.valueTable.add(WidgetFactory.headingLabelSized("/", 14));
        this.valueTable.add(this.maxValue);
        this.bar = WidgetFactory.progressBar(skin, path);
        // Stack children are drawn in insertion order, so the bar is at the back, the value
        // readout above it and the title on top.
        Stack s = new Stack();
        s.add(this.bar);
        s.add(this.valueTable);
        // Wrapping the title in a Container places it at the container's alignment instead of
        // stretching it to the stack's full size.
        s.add(new Container(this.titleLabel));
        this.add(s).expandX().fillX();
        // The negative left pad of 20 dp pulls the right actor back over the bar's end.
        this.add(right).padLeft(UiHelper.scaleDp(-20.0F));
    }
    
    public final WidgetGroup getValueTable()
    {
        return this.valueTable;
    }
    
    /**
     * Both value setters pass the animate flag and a 0.25 duration to TextLabel.setValue.
     */
    public final void animateMaxValue(int value, boolean animate)
    {
        this.maxValue.setValue(value, animate, 0.25F);
    }
    
    public final void animateCurrentValue(int value, boolean animate)
    {
        this.currentValue.setValue(value, animate, 0.25F);
    }
    
    public final void setTitle(CharSequence title)
    {
        this.titleLabel.setText(title);
    }
    
    public final ProgressBar getBar()
    {
        return this.bar;
    }
}
