package com.prirevik.voxelgo.game.data.item;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.prirevik.voxelgo.game.combat.DungeonStep;
import com.prirevik.voxelgo.go_ui.AtlasSkin;

/**
 * Entry used to send the player somewhere an item can be obtained. Implementations return null or
 * -1 from members that do not apply to them.
 */
public interface ShopItem {
    
    String getIconPath();
    
    String getDescription();
    
    Actor createActor(AtlasSkin skin);
    
    long getAmount();
    
    Actor getTooltip();
    
    DungeonStep getKey();
    
    boolean isClickable();
    
    boolean isLocked();
    
    void openDialog();
    
    void open();

    /** Entries with a stage key sort by its index; the others by amount (ItemComparator). */
    default boolean hasSlot() {
        return getKey() != null;
    }
}
