/*
 * Stack whose preferred size is the current window size in pixels, read from Gdx.graphics on each
 * query, so DungeonMapPanel's content fills the screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;

final class ScreenSizedStack extends Stack {

   ScreenSizedStack(DungeonMapPanel panel) {
   }

   @Override
   public final float getPrefWidth() {
      return (float)Gdx.graphics.getWidth();
   }

   @Override
   public final float getPrefHeight() {
      return (float)Gdx.graphics.getHeight();
   }
}
