package com.prirevik.voxelgo.effects;

import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import lib.callback.EventListener2;

final class CastEndListener implements EventListener2{
	private UnitView unitView;
	
	CastEndListener(UnitView unitView){
		this.unitView = unitView;
	}

	@Override
	public final void onComplete(int id) {
		// The view and the unit are marked inactive before the entity event is posted.
		unitView.active = false;
        unitView.unit.setActive(false);
        EventBus.post(EventFactory.newEntityOnlyEvent(unitView.unit));
	}

}
