package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.ModalWindow;

/**
 * The hire button of the mercenary popup: closes the popup, then hands the change on to the
 * caller's hire listener.
 */
final class HireMercenaryListener extends ChangeListener {
   private final ModalWindow window;
   private final ChangeListener hireListener;

   HireMercenaryListener(ModalWindow window, ChangeListener hireListener) {
      this.window = window;
      this.hireListener = hireListener;
   }

   @Override
   public void changed(ChangeEvent event, Actor actor) {
      this.window.close();
      this.hireListener.changed(event, actor);
   }
}
