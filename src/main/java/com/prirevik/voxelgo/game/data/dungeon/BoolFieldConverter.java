package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.common.behavior.NameSetFilter;
import com.prirevik.common.behavior.ParamType;

//A behavior to extract a boolean field to select for
final class BoolFieldConverter extends NameSetFilter
{
    BoolFieldConverter(DungeonDepthBehaviorSet owner, ParamType paramType)
    {
        super(paramType);
    }

    /**
     * Keys are "true" or "false". The context must be a DungeonRoomInfo or the cast throws.
     */
    @Override
    public final String keyOf(Object context)
    {
        return Boolean.toString(((DungeonRoomInfo) context).isFlagged());
    }
}
