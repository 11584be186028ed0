package com.prirevik.voxelgo.effects;

import lib.callback.EventListener2;

final class TransformResetListener implements EventListener2{
	private UnitView unitView;
	
	TransformResetListener(UnitView unitView){
		this.unitView = unitView;
	}

	@Override
	public final void onComplete(int id) {
		 // The table may not exist yet; then this does nothing.
		 if (unitView.healthBarTable != null) {
	            unitView.healthBarTable.setTransform(false);
	     }		
	}

}
