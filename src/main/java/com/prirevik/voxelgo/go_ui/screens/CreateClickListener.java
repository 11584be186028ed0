/*
 * Starts guild creation when the gold create button is tapped; createGuild does the name checks
 * and shows any error.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class CreateClickListener extends ClickTapListener {
   private CreateGuildScreen owner;

   CreateClickListener(CreateGuildScreen screen) {
      this.owner = screen;
   }

   @Override
   public final void onTap(InputEvent event) {
      this.owner.createGuild();
   }
}
