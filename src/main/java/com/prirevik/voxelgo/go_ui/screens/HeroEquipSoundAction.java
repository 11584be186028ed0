package com.prirevik.voxelgo.go_ui.screens;

import android.support.a.a_2;
import com.prirevik.voxelgo.asset.SoundId;

/**
 * Plays the hero equip sound. eventType is ignored.
 */
final class HeroEquipSoundAction implements a.a.m {
	@Override
	public final void a(int eventType) {
		a_2.a.getSoundManager().playSound(SoundId.hero_equip_1);
	}

	HeroEquipSoundAction(CraftResultCallback callback) {
	}
}
