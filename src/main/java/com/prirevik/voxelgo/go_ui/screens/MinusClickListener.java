/*
 * Lowers the stepper value by its step on each tap; setValue clamps the result at the lower bound
 * and ignores the tap when size changes are locked.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class MinusClickListener extends ClickTapListener {
   private MemberCountStepper owner;

   MinusClickListener(MemberCountStepper stepper, CreateGuildScreen screen) {
      this.owner = stepper;
   }

   @Override
   public final void onTap(InputEvent event) {
      this.owner.setValue(this.owner.value - this.owner.step);
   }
}
