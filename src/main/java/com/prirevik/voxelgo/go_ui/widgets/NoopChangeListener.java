/*
 * Fight-button listener used while the source reports the fight as locked; its changed method does
 * nothing, so clicks have no effect.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class NoopChangeListener extends ChangeListener {
   private RaidSource source;

   NoopChangeListener(RaidSource source) {
      this.source = source;
   }

   @Override
   public final void changed(ChangeEvent event, Actor changed) {
   }
}
