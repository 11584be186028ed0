/*
 * Item cell that shows a resource icon inside a padded container, with a highlight border and a
 * count label in the bottom-right corner layered above it. initContainer builds these layers and
 * must have run before setData, which adds to badgeStack. setData swaps the resource icon, and
 * layout derives the count font scale and all padding from the current cell size. While selected,
 * the cell supplies a resource info panel.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.DesaturableImage;
import com.prirevik.voxelgo.go_ui.FontStyle;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.network.messages.ResourceType;

public class ItemIconWidget extends BaseInfoCell<ResourceType> {
   private DesaturableImage itemIcon;
   private Stack badgeStack;
   private Label countLabel;
   private Container<Label> labelContainer;
   private ResourceType itemType;
   private Image highlightImage;
   private DesaturableImage diamondIcon;

   public ItemIconWidget(AtlasSkin context) {
      this(context, null);
   }

   public ItemIconWidget(AtlasSkin context, ResourceType itemType) {
      // Passes 0, so setCount leaves the count blank unless playPressAnimation returns true.
      this(context, itemType, 0);
      this.itemType = itemType;
   }

   public ItemIconWidget(AtlasSkin context, ResourceType itemType, int value) {
      super(context);
      // A null type skips setData and leaves no icon; setIconActive needs setData to have run
      // first.
      if(itemType != null) {
         this.setData(itemType);
      }

      this.setTouchable(Touchable.enabled);
      this.setCount(value);
   }

   @Override
   protected final void initContainer() {
      super.initContainer();
      this.badgeStack = new Stack();
      new Image(this.context.getDrawable("common/common/icon_diamonds"), Scaling.fill);
      // The diamond layer has no drawable and zero preferred size; layout still sizes and places
      // it by hand.
      this.diamondIcon = new EmptyIcon(this);
      this.diamondIcon.setScaling(Scaling.fit);
      this.labelContainer = (new Container()).bottom().right().padRight(UiHelper.scaleDp(4.0F)).padBottom(UiHelper.scaleDp(2.0F));
      this.countLabel = new HeadingLabel(this, "", WidgetFactory.markupLabel(FontStyle.Heading.getFontName(), 12, "white", true), com.prirevik.voxelgo.GameHolder.game.getFontProvider());
      this.labelContainer.setActor(this.countLabel);
      this.highlightImage = new Image(this.context.getDrawable("base/gear_state/border_highlight"));
      this.setHighlighted(false);
      // Children draw in the order they are added, so the border draws over the icon and the count
      // draws over both.
      this.add(this.container);
      this.add(this.highlightImage);
      this.add(this.labelContainer);
   }

   @Override
   public void layout() {
      // The scale is reset to 0.5 on every layout, so the loop always grows from the same start
      // and the result follows the current size.
      this.countLabel.setFontScale(0.5F);

      // grow the count text until it fills a quarter of the height or the full width
      while(this.countLabel.getPrefHeight() < this.getHeight() * 0.25F && this.countLabel.getPrefWidth() < this.getWidth()) {
         // Grows in steps of 0.1. For example, a label 8 units high at 0.5 in an 80-unit cell
         // stops at 1.3, the first step whose height of about 20.8 reaches the 20-unit quarter,
         // provided the width allows. For a zero-height cell the loop does not run.
         this.countLabel.setFontScale(this.countLabel.getFontScaleY() + 0.1F);
      }

      // Padding is a fraction of the current size, 7% top, 5% left, 6% bottom and 5% right, so a
      // 100x100 cell gets 7, 5, 6 and 5.
      this.container.pad(this.getHeight() * 0.07F, this.getWidth() * 0.05F, this.getHeight() * 0.06F, this.getWidth() * 0.05F);
      this.labelContainer.padRight(this.getWidth() * 0.075F).padBottom(this.getHeight() * 0.07F);
      this.labelContainer.layout();
      super.layout();
      // Sized after super.layout to half the cell.
      this.diamondIcon.setSize(this.getWidth() * 0.5F, this.getHeight() * 0.5F);
      // Laid out first so that getImageWidth and getImageHeight reflect the new size. The layer is
      // then shifted left by an eighth of its image width and raised so that the top fifth of its
      // image sits above the cell's top edge.
      this.diamondIcon.layout();
      this.diamondIcon.setPosition(this.diamondIcon.getImageWidth() / -8.0F, this.getHeight() - this.diamondIcon.getImageHeight() * 0.8F);
   }

   @Override
   public final void setData(ResourceType data) {
      super.setData(data);
      this.itemType = data;
      // The old icon is removed so that repeated setData calls leave a single icon in badgeStack.
      if(this.itemIcon != null) {
         this.itemIcon.remove();
      }
      this.itemIcon = new DesaturableImage(this.context.getDrawable(UiHelper.getResourceIconPath(this.itemType)));
      this.badgeStack.add(this.itemIcon);
      this.container.setActor(this.badgeStack);
      this.invalidate();
   }

   public final void setIconActive(boolean active) {
      // The flag is passed straight through, so true desaturates the icon.
      this.itemIcon.setDesaturated(active);
   }

   public final void setCount(int value) {
      // Counts of 0 and 1 show no text unless playPressAnimation returns true. In this class it
      // returns false, so only counts of 2 or more, or negative counts, get a number.
      if((value == 0 || value == 1) && !this.playPressAnimation()) {
         this.countLabel.setText("");
      } else {
         this.countLabel.setText(UiHelper.formatCompactInt(value));
      }

   }

   @Override
   public final InfoWidget getInfoWidget() {
      // A panel is built only while the cell is selected; the flag tells it whether the cell sits
      // above half the screen height.
      return this.selected?ResourceInfoPanel.create(this.context, this.itemType, this.getInfoPosition().y > UiHelper.percentOfHeight(50.0F)):null;
   }

   @Override
   public final boolean isAnchored() {
      return false;
   }

   public final void setHighlighted(boolean highlighted) {
      this.highlightImage.setVisible(highlighted);
   }

   protected boolean playPressAnimation() {
      return false;
   }
}
