package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * The confirm button of the arena demotion popup: the reward was claimed when it showed, so it
 * only closes.
 */
final class DemoteConfirmListener extends ChangeListener {
   private final ArenaDemotePopup popup;

   DemoteConfirmListener(ArenaDemotePopup popup) {
      this.popup = popup;
   }

   @Override
   public void changed(ChangeEvent event, Actor actor) {
      this.popup.close();
   }
}
