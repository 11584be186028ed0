/*
 * Provides a fixed entry for the sign-in source that is never locked and, on open, navigates to
 * the sign-in screen. It has a static icon and description but no actor, tooltip, stage key or
 * dialog.
 */
package com.prirevik.voxelgo.game.data.item;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.prirevik.voxelgo.game.combat.DungeonStep;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.ScreenType;
import com.prirevik.voxelgo.go_ui.UINavHelper;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

final class SignInItem implements ShopItem {

	@Override
	public String getIconPath() {
		return "common/common/icon_sign_in";
	}
	
	@Override
	public String getDescription() {
		return AboutLabels.signInDescription.toString();
	}
	
	@Override
	public void open() {
		UINavHelper.navigateTo(ScreenType.SIGN_IN);
	}

	@Override
	public boolean isLocked() {
		return false;
	}

	@Override
	public Actor createActor(AtlasSkin skin) {
		return null;
	}
	
	@Override
	public Actor getTooltip() {
		return null;
	}
	
	@Override
	public long getAmount() {
		// Like the other keyless entries here, it returns -1 as the value used for ordering by
		// amount.
		return -1;
	}

	@Override
	public DungeonStep getKey() {
	    // Null makes hasSlot false, so this entry is sorted by amount.
	    return null;
	}

    @Override
    public void openDialog() {
    }

    @Override
    public boolean isClickable() {
        return false;
    }
	
}
