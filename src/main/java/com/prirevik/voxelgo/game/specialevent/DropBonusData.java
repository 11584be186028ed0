/*
 * Groups one battle mode's drop-bonus events with per-resource and per-item caches of their
 * combined bonus. EventView fills each cache entry on its first lookup and reads it on later
 * lookups.
 */
package com.prirevik.voxelgo.game.specialevent;

import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class DropBonusData {
    public List<GameModeBonusEvent> bonuses = new ArrayList<>();
    public Map<ResourceType, Integer> byResourceCache = new EnumMap<>(ResourceType.class);
    public Map<ItemType, Integer> byItemCache = new HashMap<>();
}
