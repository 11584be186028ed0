/*
 * A minus, value and plus control whose value becomes the minLevel of the create request. The
 * value runs from the level that unlocks guilds up to the maximum team level and starts at the
 * lower bound. The plus and minus listeners move it by step through setValue, which clamps the
 * value and refreshes the label.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;
import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.CircularButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;

public final class MemberCountStepper extends Table {
   private CreateGuildScreen owner;
   /**
    * Package-visible, like value, so the plus and minus listeners can read it.
    */
   int step;
   private int minValue;
   private int maxValue;
   int value;
   private Label valueLabel;

   public MemberCountStepper(CreateGuildScreen screen, AtlasSkin skin) {
      this.step = 5;
      this.minValue = Unlockables.getRequiredLevel(Unlockable.GUILDS);
      this.maxValue = TeamLevelStats.getMaxLevel();
      this.value = this.minValue;
      this.valueLabel = WidgetFactory.contentLabelSized(UiHelper.formatCompactInt(this.value), 18);
      this.owner = screen;
      // 1 is Align.center in libGDX.
      this.valueLabel.setAlignment(1);
      // Both buttons are twice the label's height wide; each button's height is scaled from its up
      // drawable at that width.
      float stepperHeight = this.valueLabel.getPrefHeight() * 2.0F;
      Button plusButton = WidgetFactory.iconButton(skin, UiHelper.scaleDp(20.0F), "common/common/icon_buy_plus", CircularButtonTheme.GREEN);
      plusButton.addListener(new PlusClickListener(this, screen));
      Button minusButton = WidgetFactory.iconButton(skin, UiHelper.scaleDp(20.0F), "common/common/icon_minus", CircularButtonTheme.RED);
      minusButton.addListener(new MinusClickListener(this, screen));
      this.defaults().space(UiHelper.scaleDp(4.0F));
      this.add(minusButton).size(stepperHeight, UiHelper.getScaledHeight(minusButton.getStyle().up, stepperHeight));
      // The label cell's width is fixed to the preferred width of the starting value's text.
      this.add(this.valueLabel).width(this.valueLabel.getPrefWidth()).pad(UiHelper.scaleDp(10.0F));
      this.add(plusButton).size(stepperHeight, UiHelper.getScaledHeight(plusButton.getStyle().up, stepperHeight));
   }

   public final int getValue() {
      return this.value;
   }

   public final void setValue(int value) {
      // When canChangeSize returns false, the call is ignored and the value stays as it was.
      if(this.owner.canChangeSize()) {
         // Example with a minimum of 10 and a maximum of 50: minus at 12 requests 7, which is
         // stored as 10; plus at 48 requests 53, which is stored as 50.
         this.value = MathUtils.clamp(value, this.minValue, this.maxValue);
         this.valueLabel.setText(UiHelper.formatCompactInt(this.value));
      }

   }
}
