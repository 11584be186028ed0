/*
 * Tween callback that, when fired, removes a buff's DamageText from the unit's effect list
 * (matched by identity), detaches it from the renderer, and hands it back to the renderer for
 * reuse.
 */
package com.prirevik.voxelgo.effects;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.shake.DamageText;

final class BuffRemovalCallback implements TweenCallback {
	private BattleRenderer host;
	private BaseEntity unit;
	private DamageText buff;
	
	BuffRemovalCallback(BattleRenderer host, BaseEntity unit, DamageText buff) {
		this.host = host;
		this.unit = unit;
		this.buff = buff;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		unit.getEffects().removeValue(buff, true);
		host.detachActor(buff);
		host.recycleDamageText(buff);
	}
}
