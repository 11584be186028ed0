/*
 * Holds one selectable ItemType that starts at ItemType.DEFAULT and changes only through
 * setSelected.
 */
package com.prirevik.voxelgo.game.dungeon;

import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemType;

public class ItemSlot {
    private ItemType selected;

    public ItemType getSelected() {
        return selected;
    }

    public ItemSlot() {
        // Because of this default, a new slot never starts with a null selection.
        selected = ItemType.DEFAULT;
        CharacterType unitClass = CharacterType.DEFAULT;
    }

    public void setSelected(ItemType selected) {
        this.selected = selected;
    }
}
