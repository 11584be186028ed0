/*
 * Each change event builds a new DebugAudioTestPanel and calls show on it; no instance is kept, so
 * every press creates another panel.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.dialogs.DebugAudioTestPanel;

final class OpenAudioTestPanelListener extends ChangeListener {
   OpenAudioTestPanelListener(DebugMenuScreen screen) {
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      (new DebugAudioTestPanel()).show();
   }
}
