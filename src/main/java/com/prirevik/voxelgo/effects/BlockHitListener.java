/*
 * Tween callback that shows a block-hit effect at the unit's hit location and then posts a
 * text-scale event carrying the resolved block sound's path. It reads the unit, the render context
 * and the shadow flag from the shared UnitView.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.simulation.ProjectileSpawner;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class BlockHitListener implements TweenCallback{

	private UnitView unitView;
	
	BlockHitListener(UnitView unitView){
		this.unitView = unitView;
	}
	
	@Override
	public final void onEvent(int id, BaseTween<?> source) {
		// The vector is seeded with the unit's position and then passed to placeAtNode with the
		// HitLocation node name. It comes from a pool and is freed at the end of this method, so
		// none of these calls may keep a reference to it.
		Vector3 tmpVector3 = GdxPools.obtainVector3().set(unitView.unit.getPosition());
        ProjectileSpawner.placeAtNode(unitView.unit.getModel(), tmpVector3, "HitLocation");
        // With shadowEnabled, the fixed EVIL_BLOCK_HIT data replaces the per-kind block-hit data.
        // The last argument is 80% of the unit's vertical scale, e.g. scale.y 1.5 gives 1.2.
        unitView.context.showBlockHit(unitView.shadowEnabled ? DisplayDataUtil.EVIL_BLOCK_HIT : DisplayDataUtil.getBlockHitData(unitView.unit.getUnitData().getKind()), tmpVector3, Vector3.Y, 15, unitView.unit.getScale().y * 0.8f);

        SoundId sound = SoundId.combat_blocks_1.resolve();
        EventBus.post(EventFactory.newTextScaleEvent(unitView.unit, sound.getPath(), 0.75f));

        GdxPools.freeVector3(tmpVector3);

	}

}
