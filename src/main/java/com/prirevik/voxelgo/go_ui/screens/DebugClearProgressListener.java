/*
 * On each change event calls TutorialManager.completeAllActs once; the DebugMenuScreen passed to
 * the constructor is never stored or used.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;

final class DebugClearProgressListener extends ChangeListener {
   DebugClearProgressListener(DebugMenuScreen screen) {
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      TutorialManager.completeAllActs();
   }
}
