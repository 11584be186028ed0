package com.prirevik.voxelgo.game.tutorial;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;

/** Helper class that wraps behavior around the tap to continue button */
public class TapToContinueHelper {
	
	 /**
	  * Package-private, so only code in the tutorial package creates this helper.
	  */
	 TapToContinueHelper() {}
	
	/** Advance the tutorial step by posting an event. */
	public void advance() {
		GameMain game = (GameMain)Gdx.app.getApplicationListener();
		EventBus.post(EventFactory.newContextEvent(game.getPlayer(), TutorialEvent.GENERIC_TAP_TO_CONTINUE));

		// Refresh the widgets of the current screen
		BaseScreen screen = game.getScreenManager().getCurrentScreen();
		// Runs after the post, so the widgets are rebuilt once the tap event has been sent.
		screen.refreshWidgets();
	}
}
