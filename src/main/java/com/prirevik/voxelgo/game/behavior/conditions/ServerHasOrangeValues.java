/*
 * A boolean filter whose key ignores the object passed in. It reports "true" when the server
 * content's maximum rarity is ORANGE or later, and "false" otherwise.
 */
package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.common.behavior.NameSetFilter;
import com.prirevik.common.behavior.ParamType;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.network.messages.ItemRarity;

/**
 * Whether the server's content reaches orange rarity.
 */
final class ServerHasOrangeValues extends NameSetFilter {
    ServerHasOrangeValues(ContentPredicates context, ParamType type) {
        super(type);
    }

    @Override
    public String keyOf(Object value) {
        // The comparison uses ordinals, so it follows the declaration order of the ItemRarity
        // constants.
        return Boolean.toString(ContentHelper.getContentStats().getMaxRarity().ordinal() >= ItemRarity.ORANGE.ordinal());
    }
}
