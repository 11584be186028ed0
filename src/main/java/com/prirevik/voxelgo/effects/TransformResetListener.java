/*
 * Tween callback that turns off transform on the view's health bar table when the table exists,
 * and does nothing otherwise.
 */
package com.prirevik.voxelgo.effects;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class TransformResetListener implements TweenCallback{
	private UnitView unitView;
	
	TransformResetListener(UnitView unitView){
		this.unitView = unitView;
	}

	@Override
	public final void onEvent(int id, BaseTween<?> source) {
		 if (unitView.healthBarTable != null) {
	            unitView.healthBarTable.setTransform(false);
	     }		
	}

}
