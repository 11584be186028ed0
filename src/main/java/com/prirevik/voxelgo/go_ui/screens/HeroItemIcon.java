/*
 * Item cell for a filled gear slot, tinted by the item's rarity: the rarity's icon path is used as
 * the key into libGDX's named Colors table.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Colors;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.widgets.ItemTypeCell;
import com.prirevik.voxelgo.network.messages.ItemType;

final class HeroItemIcon extends ItemTypeCell {
    /**
     * The stack and screen arguments are not kept.
     */
    HeroItemIcon(HeroSlotStack stack, AtlasSkin skin, ItemType itemType, EditHeroesScreen screen) {
        super(skin, itemType);
    }

    @Override
    protected final Color tintColor(ItemType type) {
        return Colors.get(UiHelper.getRarityIconPath(ItemStats.getRarity(type)));
    }
}
