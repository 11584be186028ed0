/*
 * Runs on each change event from the watched actor: it refreshes the meter, then writes the
 * meter's getAlpha value plus "x" into the HUD speed button, so 2 becomes "2x".
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class CountLabelListener extends ChangeListener
{
	CountLabelListener(CombatHud combatHud, MeterView meterView) {
		this.owner = combatHud;
		this.counter = meterView;
	}

	@Override
	public void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
		this.counter.refresh();
        owner.speedButton.setText(this.counter.getAlpha() + "x");
	}

	private MeterView counter;
	private CombatHud owner;
}
