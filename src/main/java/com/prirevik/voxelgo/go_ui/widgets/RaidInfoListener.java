/*
 * Listener for the raid button shown when the source reports the fight as locked; it keeps the
 * owning table so that a click can read the raid source through it.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class RaidInfoListener extends ChangeListener {
   private RaidButtonsTable panel;

   RaidInfoListener(RaidButtonsTable panel) {
      this.panel = panel;
   }

   @Override
   public final void changed(ChangeEvent event, Actor changed) {
      RaidSource source = this.panel.raidSource;
   }
}
