/*
 * Asks the platform services to show the permission settings each time the change event fires.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.ModalWindow;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.GameHolder;

final class PermissionSettingsListener extends ChangeListener {

	PermissionSettingsListener(ModalWindow dialog) {
		
	}
	
	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		// Reached through the global GameHolder.game, which must be set before this fires.
		GameHolder.game.getPlatformServices().showPermissionSettings();
	}
}
