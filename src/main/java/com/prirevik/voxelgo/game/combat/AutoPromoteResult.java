package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.network.messages.ItemType;

import java.util.List;

/**
 * What an automatic promotion did: the items it equipped.
 */
public class AutoPromoteResult {
    public List<ItemType> equippedItems;
}
