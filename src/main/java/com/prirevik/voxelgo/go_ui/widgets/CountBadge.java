/*
 * Builds a badge with a title across its top edge and a count with a resource icon, all layered in
 * a Stack. A colored button (green by default) and a gray button sit in the same place, and only
 * one of them is shown at a time: setValueAndText shows the colored one and showMessage shows the
 * gray one. The text layers are made untouchable. Callers that need to handle clicks reach the
 * colored button through getNormalBadge.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.ResourceType;

public final class CountBadge extends Stack {
   private LabeledButton normalBadge;
   private LabeledButton disabledBadge;
   private Label titleLabel;
   private Label countLabel;
   private Image iconImage;
   private Table iconTable;
   private Cell<?> iconCell;
   private AtlasSkin context;

   public CountBadge(AtlasSkin context, ResourceType iconType, int value) {
      this(context, iconType, value, StandardButtonTheme.GREEN);
   }

   public CountBadge(AtlasSkin context, ResourceType iconType, int value, StandardButtonTheme colorTheme) {
      // Both buttons get empty text, because all visible text comes from the labels layered over
      // them.
      this.normalBadge = WidgetFactory.colorButton(context, (CharSequence) "", colorTheme);
      this.disabledBadge = WidgetFactory.colorButton(context, (CharSequence) "", StandardButtonTheme.GRAY);
      this.disabledBadge.setVisible(false);
      this.context = context;
      Stack badgeStack = new Stack();
      badgeStack.add(this.normalBadge);
      badgeStack.add(this.disabledBadge);
      // The title starts as a single space, and its preferred height is read below to set the top
      // pad.
      this.titleLabel = WidgetFactory.headingLabelSized(" ", 16);
      this.countLabel = WidgetFactory.buttonLabelColored(UiHelper.formatCompactInt(value), 16, "white");
      this.iconImage = new Image(context.getDrawable(UiHelper.getResourceIconPath(iconType)));
      Table textTable = new Table();
      // A negative top pad of half the title's height lifts the title so its middle sits on the
      // badge's top edge; for example, a 20-unit-high title is raised 10 units.
      textTable.add(this.titleLabel).expand().top().padTop(-this.titleLabel.getPrefHeight() / 2.0F).padLeft(UiHelper.scaleDp(15.0F)).padRight(UiHelper.scaleDp(15.0F));
      this.iconTable = new Table();
      // The icon is a square 1.15 times the count label's height, so a 20-unit label gives a
      // 23-unit icon; setTextColor repeats this sizing.
      this.iconCell = this.iconTable.add(this.iconImage).size(this.countLabel.getPrefHeight() * 1.15F).padRight(UiHelper.scaleDp(4.0F));
      this.iconTable.add(this.countLabel);
      this.add(badgeStack);
      // The title and count lie over the badge; a tap on them presses the badge.
      textTable.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
      this.add(textTable);
      this.add(new Container(this.iconTable).fill().padLeft(UiHelper.scaleDp(15.0F)).padRight(UiHelper.scaleDp(15.0F)));
      // peek returns the last child added, which is the icon-and-count container just placed on
      // top.
      this.getChildren().peek().setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
      // Runs the same value dispatch that later updates use, so a starting value of 0 shows the
      // zero text with the icon hidden.
      this.setValueAndText(value, "");
   }

   public final void setIcon(ResourceType iconType) {
      this.iconImage.setDrawable(this.context.getDrawable(UiHelper.getResourceIconPath(iconType)));
   }

   /** A value of 0 shows the zero text, -1 shows the given text, others show the value with the icon. */
   public final void setValueAndText(int value, CharSequence text) {
      // Restores the colored button in case showMessage swapped in the gray one.
      this.normalBadge.setVisible(true);
      this.disabledBadge.setVisible(false);
      this.normalBadge.setVisible(true);
      this.disabledBadge.setVisible(false);
      if (value == 0) {
         this.countLabel.setText(AboutLabels.zeroValueText);
         this.iconImage.setVisible(false);
         ActorExtensions.ignore(this.iconCell);
      } else if (value == -1) {
         this.countLabel.setText(text);
         this.iconImage.setVisible(false);
         ActorExtensions.ignore(this.iconCell);
      } else {
         // Every value other than 0 and -1, negatives included, lands here; for example, 1500 is
         // passed through formatCompactInt and shown with the icon.
         this.countLabel.setText(UiHelper.formatCompactInt(value));
         this.iconImage.setVisible(true);
         // The two-argument call with false is made where the icon is shown, and the one-argument
         // call wherever it is hidden.
         ActorExtensions.ignore(this.iconCell, Boolean.valueOf(false));
      }
   }

   public final void setValue(int value) {
      this.setValueAndText(value, "");
   }

   public final void setTextColor(String color) {
      // The count label is rebuilt rather than recolored: the table is cleared, a new label is
      // made with the old text in the new color, and the icon cell is recreated with the same 1.15
      // sizing. The new cell is stored so that later setValueAndText calls act on it.
      this.iconTable.clear();
      this.countLabel = WidgetFactory.buttonLabelColored(this.countLabel.getText(), 16, color);
      this.iconCell = this.iconTable.add(this.iconImage).size(this.countLabel.getPrefHeight() * 1.15F).padRight(UiHelper.scaleDp(4.0F));
      this.iconTable.add(this.countLabel);
   }

   public final void setTitle(CharSequence title) {
      this.titleLabel.setText(title);
   }

   /**
    * Puts a message in the count slot on the gray button with the icon hidden; it stays until the
    * next setValueAndText or setValue call.
    */
   public final void showMessage(CharSequence message) {
      this.countLabel.setText(message);
      this.iconImage.setVisible(false);
      ActorExtensions.ignore(this.iconCell);
      this.normalBadge.setVisible(false);
      this.disabledBadge.setVisible(true);
   }

   public final LabeledButton getNormalBadge() {
      return this.normalBadge;
   }
}
