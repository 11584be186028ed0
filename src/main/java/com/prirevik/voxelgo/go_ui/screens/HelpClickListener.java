/*
 * Help button on reached tiers when the player has not checked in today. Tapping it shows the
 * localized NOT_CHECKED_IN error on whichever screen is current, and the constructor arguments are
 * ignored.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.errors.ErrorCode;

import com.prirevik.voxelgo.GameHolder;

final class HelpClickListener extends ClickTapListener {
	HelpClickListener(CheckInDayCell cell, GuildCheckInScreen screen) {}

	@Override
    public void onTap(InputEvent event) {
        String message = GameHelper.getErrorMessage(LocalizedStrings.getCurrentLanguage(), ErrorCode.NOT_CHECKED_IN);
        // Uses the current screen from the manager rather than a stored one, so the message
        // appears wherever the player is.
        GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(message);
    }
}
