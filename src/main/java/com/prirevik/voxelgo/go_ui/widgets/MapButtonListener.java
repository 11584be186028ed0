/*
 * Tap handler for TeamButtonBar's full-screen map button, which runs the bar's closeAction unless
 * the tutorial gate for the dungeon map applies.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.game.tutorial.ActionId;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;

final class MapButtonListener extends ClickTapListener {
	private TeamButtonBar owner;

	MapButtonListener(TeamButtonBar owner) {  
		this.owner = owner;
	}

	@Override
	public final void onTap(InputEvent event) {
		// When hasActAvailable returns true for DUNGEON_MAP, the tap only shows the locked message
		// and closeAction does not run.
		if (TutorialManager.hasActAvailable(ActionId.DUNGEON_MAP)) {
			GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.lockedMessage);
		} else {   
			// Back to the dungeon screen.
			owner.closeAction.run();
		}
	}
};
