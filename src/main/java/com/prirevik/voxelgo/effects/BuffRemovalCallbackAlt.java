/*
 * When its tween fires, this callback takes the buff's DamageText out of the unit's effects by
 * identity, detaches it from the renderer and passes it back to be recycled.
 */
package com.prirevik.voxelgo.effects;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.shake.DamageText;

final class BuffRemovalCallbackAlt implements TweenCallback {
	private BattleRenderer host;
	private BaseEntity unit;
	private DamageText buff;
	
	BuffRemovalCallbackAlt(BattleRenderer host, BaseEntity unit, DamageText buff) {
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
