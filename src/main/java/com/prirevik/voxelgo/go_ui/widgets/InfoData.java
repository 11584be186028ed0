/*
 * Plain holder that pairs a server hero record with a unit and a timestamp. All of its fields are
 * public and mutable.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.network.messages.MercenaryHeroData;

public final class InfoData {
   public MercenaryHeroData serverData;
   public UnitData unit;
   public long timestamp;
}
