/*
 * Opens an InfoDialog for a fixed NavigationTarget each time the actor it is attached to fires a
 * scene2d change event, as the header info button does; the screen handed to the constructor is
 * not kept.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.dialogs.InfoDialog;
import com.prirevik.voxelgo.network.messages.NavigationTarget;

final class InfoButtonListener extends ChangeListener {

    private NavigationTarget infoDefinition;

    InfoButtonListener(ResourceBarScreen screen, NavigationTarget target) {
        this.infoDefinition = target;
    }

   /**
    * Every change builds a new InfoDialog and calls show() on it.
    */
   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      (new InfoDialog(this.infoDefinition)).show();
   }
}
