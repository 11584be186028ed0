/*
 * Orders reward item types so rarer ones come first, by descending rarity ordinal, and ties go to
 * the type with the larger count in the owner RewardWindow's rewards.items map. For example,
 * ordinals 3 and 1 give 1 - 3 = -2, so the rarity-3 item sorts first.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.ItemType;

import java.util.Comparator;

final class ItemRarityComparator implements Comparator<ItemType>
{
    private RewardWindow owner;

    ItemRarityComparator(final RewardWindow owner) {
        super();
        this.owner = owner;
    }

    @Override
    public int compare(final ItemType o1, final ItemType o2) {
        final ItemRarity rarity1 = ItemStats.getRarity(o1);
        final ItemRarity rarity2 = ItemStats.getRarity(o2);
        if (rarity1 != rarity2) {
            return rarity2.ordinal() - rarity1.ordinal();
        }
        // Both counts are read from the owner's reward map, so each compared type is expected to
        // have an entry there.
        final int countOf1 = this.owner.rewards.items.get(o1);
        final int countOf2 = this.owner.rewards.items.get(o2);
        return countOf2 - countOf1;
    }
}
