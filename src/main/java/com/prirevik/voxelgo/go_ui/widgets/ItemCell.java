/*
 * Shows an item stat's icon next to a count label. As an InfoWidgetHost, it supplies an
 * ItemStatPanel for that stat, anchored at the top edge above the icon's center.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;

public final class ItemCell extends Table implements InfoWidgetHost
{
    private AtlasSkin uiContext;
    private com.prirevik.common.textfield.TextLabel countLabel;
    
    private Image icon;
    private ItemStat item;
    
    public ItemCell(AtlasSkin ctx,  ItemStat item)
    {
        this.uiContext = ctx;
        this.icon = new Image(ctx.getDrawable(UiHelper.getStatIconPath(item)));
        // The label reads "--" until setCountAnimated or setCountText gives it a value.
        this.countLabel = WidgetFactory.headingLabelSized("--", 16);
        this.item = item;
        this.add(this.icon).size(UiHelper.scaleDp(32.0F)).padRight(UiHelper.scaleDp(3.0F));
        this.add(this.countLabel);
        this.setTouchable(Touchable.enabled);
    }
    
    public final void setCountAnimated(int count, boolean animate)
    {
        // Equal counts are ignored, so repeated refreshes with the same number leave the label as
        // it is.
        if (this.countLabel.getValue() != count)
        {
            this.countLabel.setValue(count, animate, 0.25F);
        }
    }
    
    public final void setCountText(String text)
    {
        this.countLabel.setText(text);
    }
    
    @Override
	public final InfoWidget getInfoWidget()
    {
        // A fresh ItemStatPanel is built on every call rather than reused.
        return new ItemStatPanel(this.uiContext, this.item, false);
    }
    
    @Override
	public final boolean isClosable()
    {
        return false;
    }
    
    @Override
	public final Vector2 getInfoPosition()
    {
        // Anchor point in stage coordinates: horizontally at the icon's center, vertically at the
        // cell's preferred height. For example, an icon 32 wide gives a local x of 16.
        return this.localToStageCoordinates(new Vector2(this.icon.getWidth() / 2.0F, this.getPrefHeight()));
    }
    
    @Override
	public final boolean isAnchored()
    {
        return false;
    }
}
