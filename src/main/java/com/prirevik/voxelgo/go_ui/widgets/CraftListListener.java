/*
 * Receives notice from the craft list panel: onChanged after a rebuild flagged as changed, and
 * onRefresh with inventory, item type and star level.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.StarLevel;

public interface CraftListListener {
    void onChanged();
    void onRefresh(UnitData inventory, ItemType player, StarLevel unlockedStars);
}
