/*
 * Listener that refreshes the health bar on any event, then by unit kind either starts a death
 * with a 1.5 s fade, plays an attack puff effect, or sets a 0.1 s fade.
 */
package com.prirevik.voxelgo.effects;

import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

final class CastEffectListener implements Listener {
	private UnitView unitView;
	
	CastEffectListener(UnitView unitView){
		this.unitView = unitView;
	}
	
	@Override
	public final void onEvent(PooledEvent event) {		
		unitView.updateHealthBar();
		switch (this.unitView.unit.getUnitData().getKind()) {
		case NECROMANCER: {
			unitView.fadeDuration = 1.5f;
			unitView.startDeath(0.1f, false);
		}
			break;
		case PRINCESS_BUTTERCUP: {
			unitView.playEffect(ParticleEffect2.DarkMagicalGirl_Attack_puff);
		}
			break;
		default:
			unitView.fadeDuration = 0.1f;
			break;
		}
	}
}
