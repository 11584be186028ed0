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
		// The view and the unit are disabled and unflagged before the entity event is posted.
		unitView.enabled = false;
        unitView.unit.setFlagged(false);
        EventBus.post(EventFactory.newEntityOnlyEvent(unitView.unit));
	}

}
