/*
 * Provides a fixed entry for the gold chest source that is never locked and, on open, navigates to
 * the gold chests screen. It has a static icon and description but no actor, tooltip, stage key or
 * dialog. It also returns -1 in place of an amount.
 */
package com.prirevik.voxelgo.game.data.item;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.prirevik.voxelgo.game.combat.DungeonStep;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.ScreenType;
import com.prirevik.voxelgo.go_ui.UINavHelper;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

final class ChestGoldItem implements ShopItem {
	
	@Override
	public String getIconPath() {
		return "common/common/icon_battle_hud_chest";
	}
	
	@Override
	public String getDescription() {
		return AboutLabels.goldChestDescription.toString();
	}
	
	@Override
	public void open() {
        UINavHelper.navigateTo(ScreenType.CHESTS_GOLD);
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
		// Keyless entries are ordered by amount, so -1 places this entry by that value rather than
		// by any real count.
		return -1;
	}

	@Override
	public DungeonStep getKey() {
	    // A null key makes hasSlot false.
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
