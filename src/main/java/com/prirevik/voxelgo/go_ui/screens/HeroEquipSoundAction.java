/*
 * Tween callback that plays the hero equip sound; CraftResultCallback schedules it 0.05 s after a
 * successful equip reply.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.asset.SoundId;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class HeroEquipSoundAction implements TweenCallback {
	@Override
	public final void onEvent(int eventType, BaseTween<?> source) {
		GameHolder.game.getSoundManager().play(SoundId.hero_equip_1);
	}

	HeroEquipSoundAction(CraftResultCallback callback) {
	}
}
