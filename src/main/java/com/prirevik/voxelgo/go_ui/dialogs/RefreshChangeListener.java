/*
 * Closes the owning RewardListDialog when its button fires a change event. It closes the dialog
 * and does not refresh it.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class RefreshChangeListener extends ChangeListener {
   private RewardListDialog owner;

   RefreshChangeListener(RewardListDialog owner) {
      this.owner = owner;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      this.owner.close();
   }
}
