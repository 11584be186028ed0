/*
 * On a tap on a lineup slot, it notifies the slot's change listener, plays the pill-button sound,
 * and opens the castle war target screen for the slot's kind. It passes the class of the screen
 * that was current at tap time.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.screens.CastleWarTargetScreen;

final class OpenScreenListener extends ClickTapListener {
	   private LineupSlot panel;

	   OpenScreenListener(LineupSlot panel) {
	      this.panel = panel;
	   }

	   @Override
	   public final void onTap(InputEvent event) {
	      // The change listener is optional. It is called with a null event and a null actor, so
	      // it must not rely on either.
	      if(this.panel.changeListener != null) {
	         this.panel.changeListener.changed(null, null);
	      }

	      com.prirevik.voxelgo.GameHolder.game.getSoundManager().play(SoundId.ui_pill_button);
	      com.prirevik.voxelgo.GameHolder.game.getScreenManager().showScreen(new CastleWarTargetScreen(this.panel.slotKind, com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().getClass()));
	   }
	}
