/*
 * Single-method callback that receives a unit together with a star level.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.network.messages.StarLevel;

public interface MessageHandler {

    public void handle(UnitData unit, StarLevel starLevel);

}
