/*
 * Opens the account details screen on tap unless the pointer left the tap square during that
 * press, so dragging across the actor does not navigate. touchDown clears the flag for each new
 * press, touchDragged sets it, and onTap checks it.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class DragAwareTapListener extends ClickTapListener {
   private boolean dragged;

   DragAwareTapListener(AccountScreen accountScreen) {
      this.dragged = false;
   }

   @Override
   public final void onTap(InputEvent event) {
      if(!this.dragged) {
         com.prirevik.voxelgo.GameHolder.game.getScreenManager().showScreen(new AccountDetailsScreen());
      }

   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      this.dragged = false;
      return super.touchDown(event, x, y, pointer, button);
   }

   @Override
   public final void touchDragged(InputEvent event, float x, float y, int pointer) {
      if(!this.inTapSquare(x, y)) {
         this.dragged = true;
      }

      super.touchDragged(event, x, y, pointer);
   }
}
