/*
 * Wraps a HUD slot's tap handler so that each tap first plays the slot's sound and then passes the
 * same event on to the wrapped listener.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class HudButtonListener extends ClickTapListener {

	private SoundId event;
	private ClickTapListener delegate;
	
	HudButtonListener(MapHudBar hud, SoundId sound, ClickTapListener listener) {
		super();
		this.event = sound;
		this.delegate = listener;
	}

	@Override
	public void onTap(InputEvent event) {
		com.prirevik.voxelgo.GameHolder.game.getSoundManager().play(this.event);
		delegate.onTap(event);
	}
	
}
