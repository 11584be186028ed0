/*
 * Holds one shared StatMatcher instance per inventory or unit filter, so callers reuse these
 * fields instead of creating matchers. The class is abstract, and all its members are static
 * fields.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.common.StatMatcher;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.network.messages.ItemType;

public abstract class InventoryFilters {

    public static final StatMatcher<UnitData> unitFilter = new WidgetFactory();

    public static final StatMatcher<UnitData> reviveUnitFilter = new ReviveUnitFilter();

    public static final StatMatcher<ItemType> inventoryItemFilter = new InventoryItemFilter();

    public static final StatMatcher<ItemType> gearFilter = new GearFilter();

    public static final StatMatcher<ItemType> miscItemFilter = new MiscItemFilter();

    public static final StatMatcher<ItemType> shardFilter = new ShardFilter();

    public static final StatMatcher<ItemType> stoneFilter = new StoneFilter();

    public static final StatMatcher<ItemType> reelFilter = new ReelFilter();

}
