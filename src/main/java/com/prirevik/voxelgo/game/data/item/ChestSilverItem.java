/*
 * Provides a fixed entry for the silver chest source that is never locked and, on open, navigates
 * to the silver chests screen. It shares the gold chest icon and differs from that entry only in
 * its description and target screen. It has no actor, tooltip, stage key or dialog.
 */
package com.prirevik.voxelgo.game.data.item;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.prirevik.voxelgo.game.combat.DungeonStep;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.ScreenType;
import com.prirevik.voxelgo.go_ui.UINavHelper;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

final class ChestSilverItem implements ShopItem {
    
    @Override
    public String getIconPath() {
        return "common/common/icon_battle_hud_chest";
    }
    
    @Override
    public String getDescription() {
        return AboutLabels.silverChestDescription.toString();
    }
    
    @Override
    public void open() {
        UINavHelper.navigateTo(ScreenType.CHESTS_SILVER);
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
        // Keyless entries are ordered by amount; -1 is the value this entry is sorted by.
        return -1;
    }
    
    @Override
    public DungeonStep getKey() {
        // Null keeps hasSlot false.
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
