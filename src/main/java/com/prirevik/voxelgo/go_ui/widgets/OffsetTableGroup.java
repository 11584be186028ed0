/*
 * Holds one Table and lays it out at a settable offset from the group's origin, always at the
 * table's preferred size. The preferred size passes through from the table, so shifting the
 * content never changes how parents size the group. Each offset setter invalidates, and the next
 * layout moves the table.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;

// A table whose content can be offset relative to this group
public class OffsetTableGroup extends WidgetGroup {
    private Table content;
    private float offsetX= 0;
    private float offsetY= 0;
    
    public OffsetTableGroup() {
        // Neither the group nor the table itself takes hits, only the widgets inside the table.
        this.setTouchable(Touchable.childrenOnly);
        this.content = new Table();
        this.content.setTouchable(Touchable.childrenOnly);
        addActor(this.content);
    }
    
    public final Table getContent() {
        return this.content;
    }
    
    // The names RangeAccessor and the dialogs use: minimum is the x offset, maximum the y offset.

    public final float getOffsetX() {
        return this.offsetX;
    }
    
    public final void setOffsetX(float f) {
        this.offsetX = f;
        invalidate();
    }
    
    public final float getOffsetY() {
        return this.offsetY;
    }
    
    public final void setOffsetY(float f) {
        this.offsetY = f;
        invalidate();
    }
    
    @Override
    public float getPrefWidth() {
        return content.getPrefWidth();
    }
    
    @Override
    public float getPrefHeight() {
        return content.getPrefHeight();
    }
    
    @Override
    public void layout() {
        super.layout();
        // The offset is the table's bottom-left corner in group coordinates; e.g. offsetX -30
        // shifts the content 30 to the left, past the group's edge.
        content.setBounds(offsetX, offsetY, content.getPrefWidth(), content.getPrefHeight());
        content.layout();
    }
}
