package com.prirevik.voxelgo.game.data.display;

/**
 * One named trail of a unit, as read from display_data/trails/UNIT.json.
 */
public class TrailDisplayDataJSON {

    public String name;
    public TrailDisplayData displayData;
}
