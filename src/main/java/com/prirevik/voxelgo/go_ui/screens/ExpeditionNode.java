/*
 * Data holder for one map node: index, reward units and claimed flag. Each constructor ends in the
 * private one, so a new node has an empty rewards list, is unclaimed, and has index 0.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.network.messages.BasicUserInfo;

import java.util.ArrayList;
import java.util.List;

final class ExpeditionNode {
    public int index;
    public List<UnitData> rewards;
    public boolean claimed;

    private ExpeditionNode(ExpeditionOverviewScreen context) {
        new BasicUserInfo();
        rewards = new ArrayList<>();
        claimed = false;
    }

    ExpeditionNode() {
        this((ExpeditionOverviewScreen) null);
    }

    ExpeditionNode(ExpeditionOverviewScreen context, byte b) {
        this(context);
    }
}
