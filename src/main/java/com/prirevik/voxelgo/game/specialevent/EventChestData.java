package com.prirevik.voxelgo.game.specialevent;

import com.prirevik.voxelgo.game.data.chest.EventChestStats;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.ArrayList;
import java.util.List;

/**
 * Data class containing everything we need to know about an event chest's viewable details.
 */
public final class EventChestData {

    // Selection card info
    public String title = "";
    public String selectionInfo = "";

    // Details screen info
    public String detailsInfo = "";

    // Drops
    public EventChestStats chestStats;

    // Purchase info
    public Integer cost = 0;
    /**
     * The purchase fields start at 0 rather than null.
     */
    public Integer buyXNumber = 0;
    /**
     * DIAMONDS is also the currency EventChestEvent falls back to when none is given or the name
     * is unknown.
     */
    public ResourceType currency = ResourceType.DIAMONDS;

    // Lines of the info section's second content block
    public List<String> infoLines = new ArrayList<String>(0);
}
