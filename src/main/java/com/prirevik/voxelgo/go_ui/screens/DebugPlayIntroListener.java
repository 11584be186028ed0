/*
 * On each change event marks the INTRO tutorial act complete through TutorialManager.completeAct;
 * each press repeats the call, and the screen argument is ignored.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.network.messages.TutorialType;

final class DebugPlayIntroListener extends ChangeListener {
   DebugPlayIntroListener(DebugMenuScreen screen) {
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      TutorialManager.completeAct(TutorialType.INTRO);
   }
}
