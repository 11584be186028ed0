/*
 * Scroll pane that snaps the screen's pane to the current page after every layout pass. It sets
 * scroll x to the window width times pageIndex and applies it at once with updateVisualScroll. It
 * acts on the screen's scrollPane field, which onShowContent sets to this pane.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

final class MountainScrollPane extends ScrollPane {
   private MountainSelectScreen screen;

   MountainScrollPane(MountainSelectScreen mountainScreen, Actor actor) {
      super(actor);
      this.screen = mountainScreen;
   }

   @Override
   public final void layout() {
      super.layout();
      this.screen.scrollPane.setScrollX((float)(Gdx.graphics.getWidth() * this.screen.pageIndex));
      this.screen.scrollPane.updateVisualScroll();
   }
}
