/*
 * Turns "play_audio" animation events into text events that carry the named sound's path, posted
 * on the event bus for the unit this listener was built with.
 */
package com.prirevik.voxelgo.game.data.audio;

import com.prirevik.voxelgo.animation.NoOpAnimationListener;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;

/**
 * Listens for the "play_audio" event in animations and posts an event for the given sound
 */
final class SoundEventListener extends NoOpAnimationListener {
	private CombatUnit unit;
	
	SoundEventListener(CombatUnit unit) {
		this.unit = unit;
	}
	
	@Override
	public final void onEvent(String eventName, String str) {
		if (eventName.equalsIgnoreCase("play_audio")) {
			String trimmed = str.trim();
			SoundId audioName = null;
			try {
				// An unknown name makes valueOf throw. The empty catch leaves audioName null, so
				// no event is posted.
				audioName = SoundId.valueOf(trimmed);
				if (audioName != null) {
					audioName = audioName.resolve();
				}
			} catch (Exception e) {}
			if (audioName != null) {
				EventBus.post(EventFactory.newTextEvent(this.unit, audioName.getPath()));
			}
		}
	}
}
