/*
 * Pops the current screen off the game's screen manager whenever the simulator's back button fires
 * a change event; the screen argument is not kept.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class BackButtonListener extends ChangeListener {
	BackButtonListener(RandomCombatSimulatorScreen screen) {
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		GameHolder.game.getScreenManager().popScreen();
	}
}
