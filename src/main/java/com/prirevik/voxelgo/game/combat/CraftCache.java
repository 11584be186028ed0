package com.prirevik.voxelgo.game.combat;

import com.badlogic.gdx.utils.ObjectIntMap;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.ResourceType;

/**
 * Scratch maps of one thread for the crafting checks: the currencies and parts already set aside.
 */
final class CraftCache {
    final ObjectIntMap<ResourceType> usedResources = new ObjectIntMap<ResourceType>();
    final ObjectIntMap<ItemType> usedParts = new ObjectIntMap<ItemType>();
}
