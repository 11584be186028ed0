/*
 * Answers line-of-sight queries against a GridBuilder. It rounds the ray's ends to cells and steps
 * through the cells between them with Bresenham's line algorithm. The walk stops with a hit at the
 * first cell that isOpen rejects, including a cell outside the grid, and reports no collision once
 * it reaches the end cell.
 */
package com.prirevik.voxelgo.simulation.pathfinding;

import com.badlogic.gdx.ai.utils.Collision;
import com.badlogic.gdx.ai.utils.Ray;
import com.badlogic.gdx.ai.utils.RaycastCollisionDetector;
import com.badlogic.gdx.math.Vector2;

/**
 * Tells whether the straight line between two cell positions crosses a blocked cell of the grid,
 * walking the cells on the line one by one.
 */
public class GridRaycastDetector<N extends GridNode> implements RaycastCollisionDetector<Vector2> {

    private final GridBuilder grid;

    public GridRaycastDetector(GridBuilder grid) {
        this.grid = grid;
    }

    @Override
    public boolean collides(Ray<Vector2> ray) {
        // Passing null skips filling in a collision record.
        return findCollision(null, ray);
    }

    @Override
    public boolean findCollision(Collision<Vector2> outputCollision, Ray<Vector2> inputRay) {
        int x0 = Math.round(inputRay.start.x);
        int y0 = Math.round(inputRay.start.y);
        int x1 = Math.round(inputRay.end.x);
        int y1 = Math.round(inputRay.end.y);
        int dx = Math.abs(x1 - x0);
        int dy = Math.abs(y1 - y0);
        int stepX = x0 < x1 ? 1 : -1;
        int stepY = y0 < y1 ? 1 : -1;
        // error tracks how far the walk has drifted from the true line. For example, from (0, 0)
        // to (3, 1) the walk visits (0, 0), (1, 0), (2, 1) and (3, 1).
        int error = dx - dy;
        while (true) {
            // The start cell is tested too, so a ray that begins in a blocked cell collides at
            // once.
            if (!this.grid.isOpen(x0, y0)) {
                if (outputCollision != null) {
                    outputCollision.point.set(x0, y0);
                    outputCollision.normal.set(-stepX, -stepY).nor();
                }
                return true;
            }
            if (x0 == x1 && y0 == y1) {
                return false;
            }
            // When both tests pass in one round, x and y both move and the walk steps diagonally.
            int doubled = 2 * error;
            if (doubled > -dy) {
                error -= dy;
                x0 += stepX;
            }
            if (doubled < dx) {
                error += dx;
                y0 += stepY;
            }
        }
    }
}
