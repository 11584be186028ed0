package com.prirevik.voxelgo.game.data.display;

/**
 * A line that follows a moving entity: a point is added every minVertDist, each point lives
 * maxLife seconds, and the line is cut at maxLength.
 */
public class TrailDisplayData extends LineDisplayData {

    public float minVertDist = 0.1f;
    public float maxLife = 0.5f;
    public float maxLength = 10f;
}
