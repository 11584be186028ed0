/*
 * Opens the VIP screen when the control it is attached to changes, passing "SignIn" as the
 * navigation source.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.ScreenType;
import com.prirevik.voxelgo.go_ui.UINavHelper;

final class SignInVipListener extends ChangeListener {

	SignInVipListener(SignInScreen screen) {
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		UINavHelper.navigateTo(ScreenType.VIP, "SignIn");
	}
}
