/*
 * Whenever the watched actor fires a change event, sets the meter to value 2, no matter what the
 * meter held before.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class SelectSecondListener extends ChangeListener
{
	SelectSecondListener(CombatHud combatHud, MeterView meterView) {
		this.target = meterView;
	}

	@Override
	public void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
		this.target.setValue(2);
	}

	private MeterView target;
}
