/*
 * Listener on the blue raid button shown once every check in refreshButtons passes; a click calls
 * the raid source's onRaid through the table's package-visible field.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class RaidStartListener extends ChangeListener {
   private RaidButtonsTable panel;

   RaidStartListener(RaidButtonsTable panel) {
      this.panel = panel;
   }

   @Override
   public final void changed(ChangeEvent event, Actor changed) {
      this.panel.raidSource.onRaid();
   }
}
