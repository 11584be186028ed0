package com.prirevik.voxelgo.simulation.pathfinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ai.pfa.PathSmoother;
import com.badlogic.gdx.ai.pfa.indexed.IndexedAStarPathFinder;
import com.badlogic.gdx.ai.utils.Ray;
import com.badlogic.gdx.math.Vector2;

import org.junit.Test;

public class GridPathfindingTest {

    /** A 5 by 5 grid with a wall in column 2 that is open only at the top row. */
    private static GridBuilder walledGrid(boolean orthogonalOnly) {
        GridBuilder grid = new GridBuilder();
        grid.initGrid(5, 5);
        grid.orthogonalOnly = orthogonalOnly;
        for (int y = 0; y < 4; y++) {
            grid.nodeAt(2, y).type = GridNode.BLOCKED;
        }
        grid.connectNeighbors();
        return grid;
    }

    @Test
    public void pathGoesAroundBlockedCellsWithOrthogonalSteps() {
        GridBuilder grid = walledGrid(true);
        SmoothableGridPath<GridNode> path = new SmoothableGridPath<GridNode>();
        boolean found = new IndexedAStarPathFinder<GridNode>(grid)
                .searchNodePath(grid.nodeAt(0, 0), grid.nodeAt(4, 0), new ManhattanHeuristic<GridNode>(), path);

        assertTrue(found);
        // Up 4, across 4, down 4: 12 steps, 13 nodes.
        assertEquals(13, path.getCount());
        for (int i = 0; i < path.getCount(); i++) {
            assertNotEquals(GridNode.BLOCKED, path.get(i).type);
            if (i > 0) {
                GridNode a = path.get(i - 1), b = path.get(i);
                assertEquals(1, Math.abs(a.x - b.x) + Math.abs(a.y - b.y));
            }
        }
    }

    @Test
    public void closedWallLeavesNoPath() {
        GridBuilder grid = walledGrid(true);
        grid.nodeAt(2, 4).type = GridNode.BLOCKED;
        grid.connectNeighbors();
        SmoothableGridPath<GridNode> path = new SmoothableGridPath<GridNode>();
        assertFalse(new IndexedAStarPathFinder<GridNode>(grid)
                .searchNodePath(grid.nodeAt(0, 0), grid.nodeAt(4, 0), new ManhattanHeuristic<GridNode>(), path));
    }

    @Test
    public void raycastSeesBlockedCellsAndSmootherKeepsClearOfThem() {
        GridBuilder grid = walledGrid(false);
        GridRaycastDetector<GridNode> detector = new GridRaycastDetector<GridNode>(grid);
        assertTrue(detector.collides(new Ray<Vector2>(new Vector2(0, 0), new Vector2(4, 0))));
        assertFalse(detector.collides(new Ray<Vector2>(new Vector2(0, 4), new Vector2(4, 4))));

        SmoothableGridPath<GridNode> path = new SmoothableGridPath<GridNode>();
        new IndexedAStarPathFinder<GridNode>(grid)
                .searchNodePath(grid.nodeAt(0, 0), grid.nodeAt(4, 0), new ManhattanHeuristic<GridNode>(), path);
        int before = path.getCount();
        new PathSmoother<GridNode, Vector2>(detector).smoothPath(path);
        assertTrue(path.getCount() < before);
        for (int i = 1; i < path.getCount(); i++) {
            GridNode a = path.get(i - 1), b = path.get(i);
            assertFalse(detector.collides(new Ray<Vector2>(new Vector2(a.x, a.y), new Vector2(b.x, b.y))));
        }
    }
}
