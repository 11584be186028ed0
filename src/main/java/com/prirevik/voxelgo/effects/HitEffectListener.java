/*
 * Tween callback that spawns a loot chest at the unit's hit location, using the chest type from
 * the unit's data and the reward drop held since construction. It then posts a player event with
 * the unit and that chest.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.simulation.ProjectileSpawner;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class HitEffectListener implements TweenCallback{
	private UnitView unitView;
	private RewardDrop battleUnit;
	
	HitEffectListener(UnitView unitView, RewardDrop battleUnit){
		this.unitView = unitView;
		this.battleUnit = battleUnit;
	}

    @Override
    public final void onEvent(int id, BaseTween<?> source) {
        // The pooled vector starts at the unit's position and is freed only after the event is
        // posted. Neither spawnChest nor the event may keep it.
        Vector3 tmpVector3 = GdxPools.obtainVector3().set(unitView.unit.getPosition());
        ProjectileSpawner.placeAtNode(unitView.unit.getModel(), tmpVector3, "HitLocation");
        LootChest chest = unitView.context.spawnChest(tmpVector3, unitView.unit.getUnitData().getChestType(), battleUnit);
        EventBus.post(EventFactory.newPlayerEvent(unitView.unit, chest));
        GdxPools.freeVector3(tmpVector3);
    }
}
