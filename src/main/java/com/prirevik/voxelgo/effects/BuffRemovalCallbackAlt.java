package com.prirevik.voxelgo.effects;

import anim.tween.EventListener2;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.shake.DamageText;

final class BuffRemovalCallbackAlt implements EventListener2 {
	private BattleRenderer host;
	private BaseEntity unit;
	private DamageText buff;
	
	BuffRemovalCallbackAlt(BattleRenderer host, BaseEntity unit, DamageText buff) {
		this.host = host;
		this.unit = unit;
		this.buff = buff;
	}

	/**
	 * Same as BuffRemovalCallback: the unit drops the text before the host releases it and clears
	 * its state. type is unused.
	 */
	@Override
	public void onComplete(int type) {
		unit.getEffects().remove(buff);
		host.releaseDamageText(buff);
		host.clearDamageTextState(buff);
	}
}
