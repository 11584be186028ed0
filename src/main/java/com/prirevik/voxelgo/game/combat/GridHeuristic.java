/*
 * Estimates grid distance as the mean of the Chebyshev and Manhattan distances. For dx=3 and dy=1
 * that gives (3+4)/2 = 3.5.
 */
package com.prirevik.voxelgo.game.combat;

import com.badlogic.gdx.ai.pfa.Heuristic;
import com.prirevik.voxelgo.game.dungeon.map.GridPoint;

final class GridHeuristic
        implements Heuristic<GridPoint> {
    @Override
    public final float estimate(GridPoint point1, GridPoint point2) {
        int x = Math.abs(point1.x - point2.x);
        int y = Math.abs(point1.y - point2.y);
        return (float) (Math.max(x, y) + (x + y)) / 2;
    }

}
