package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.screens.CastleWarTargetScreen;

/**
 * Tapping notifies the panel's change listener, if any, and then opens the target screen for the
 * panel's slot kind.
 */
final class OpenScreenListener extends ClickTapListener {
	   private LineupSlot panel;

	   OpenScreenListener(LineupSlot panel) {
	      this.panel = panel;
	   }

	   @Override
	   public final void onTap(InputEvent event) {
	      // The change listener is optional, so it is skipped when null. It is called with null
	      // arguments before the screen opens.
	      if(this.panel.changeListener != null) {
	         this.panel.changeListener.changed(null, null);
	      }

	      android.support.a.a_2.a.getSoundManager().play(SoundId.ui_pill_button);
	      android.support.a.a_2.a.getScreenManager().showScreen(new CastleWarTargetScreen(this.panel.slotKind, android.support.a.a_2.a.getScreenManager().getCurrentScreen().getClass()));
	   }
	}
