package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.dungeon.UnitState2;
import com.prirevik.voxelgo.network.messages.BasicUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of a chapter. claimed starts false and rewards starts empty; the byte argument is not
 * used. showChapter compares index against context.maxNodeIndex.
 */
final class ExpeditionNode {
    public int index;
    public List<UnitState2> rewards;
    public boolean claimed;

    private ExpeditionNode(ExpeditionScreen2 context) {
        new BasicUserInfo();
        rewards = new ArrayList<>();
        claimed = false;
    }

    ExpeditionNode() {
        this((ExpeditionScreen2) null);
    }

    ExpeditionNode(ExpeditionScreen2 context, byte b) {
        this(context);
    }
}
