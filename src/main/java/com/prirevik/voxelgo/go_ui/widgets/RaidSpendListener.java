/*
 * Listener for the raid button shown while the source reports the raid as available; a click
 * passes the source's raid name to the current screen's error-message display instead of starting
 * a raid.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class RaidSpendListener extends ChangeListener {
   private RaidButtonsTable panel;

   RaidSpendListener(RaidButtonsTable panel) {
      this.panel = panel;
   }

   @Override
   public final void changed(ChangeEvent event, Actor changed) {
      com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(this.panel.raidSource.getRaidName());
   }
}
