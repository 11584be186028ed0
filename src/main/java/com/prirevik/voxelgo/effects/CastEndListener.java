package com.prirevik.voxelgo.effects;

import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class CastEndListener implements TweenCallback{
	private UnitView unitView;
	
	CastEndListener(UnitView unitView){
		this.unitView = unitView;
	}

	@Override
	public final void onEvent(int id, BaseTween<?> source) {
		// The view and the unit are marked inactive before the entity event is posted.
		unitView.active = false;
        unitView.unit.setActive(false);
        EventBus.post(EventFactory.newEntityOnlyEvent(unitView.unit));
	}

}
