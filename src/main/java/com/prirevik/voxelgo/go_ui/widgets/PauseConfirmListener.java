/*
 * Confirms the pause prompt: each change event calls resetValue on the HUD's MeterView, the object
 * the pause and other control listeners share.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class PauseConfirmListener extends ChangeListener {

	private CombatHud hud;

	PauseConfirmListener(CombatHud hud) {
		super();
		this.hud = hud;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		this.hud.controls.resetValue();
	}
}
