/*
 * When the attached actor fires a change event, closes the given window first and then passes the
 * stored flag to the platform services' requestPermissions call.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.ModalWindow;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class PermissionRequestListener extends ChangeListener {
	private ModalWindow screen;
	private boolean granted;

	PermissionRequestListener(ModalWindow d, boolean g) {
		screen = d;
		granted = g;
	}

	@Override
	public void changed(ChangeEvent c, Actor a) {
		screen.close();
		com.prirevik.voxelgo.GameHolder.game.getPlatformServices().requestPermissions(granted);
	}
}
