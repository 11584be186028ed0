/*
 * Name-set filter whose key is "true" or "false": true when the content's maximum rarity is at or
 * beyond PURPLE_1 in ItemRarity declaration order.
 */
package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.common.behavior.NameSetFilter;
import com.prirevik.common.behavior.ParamType;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.network.messages.ItemRarity;

final class PurpleOrHigher extends NameSetFilter {
    PurpleOrHigher(ContentPredicates predicates, ParamType paramType) {
        super(paramType);
    }
    @Override
    public final String keyOf(Object def) {
        // The def argument is ignored, so every object gets the same key.
        return Boolean.toString(ContentHelper.getContentStats().getMaxRarity().ordinal() >= ItemRarity.PURPLE_1.ordinal());
    }
}
