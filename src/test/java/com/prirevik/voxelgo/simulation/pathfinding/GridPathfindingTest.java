/*
 * Tests the grid pathfinding pieces on small hand-built grids and one seeded battle. An
 * IndexedAStarPathFinder searches a GridBuilder whose blocked cells are left out of the neighbour
 * links. GridRaycastDetector and libGDX AI's PathSmoother then shorten such a path without
 * crossing a blocked cell. GridPathAI.buildOccupancy maps a unit's position to the cells it
 * covers. Each test builds its own grid or simulation, so no state passes between them.
 */
package com.prirevik.voxelgo.simulation.pathfinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ai.pfa.PathSmoother;
import com.badlogic.gdx.ai.pfa.indexed.IndexedAStarPathFinder;
import com.badlogic.gdx.ai.utils.Ray;
import com.badlogic.gdx.math.Vector2;

import com.prirevik.voxelgo.game.dungeon.ArenaBounds;
import com.prirevik.voxelgo.game.dungeon.BattleSimulation;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.simulation.BattleTest;
import com.prirevik.voxelgo.simulation.ai.GridPathAI;

import java.util.Random;

import org.junit.Test;

public class GridPathfindingTest {

    /** A 5 by 5 grid with a wall in column 2 that is open only at the top row. */
    private static GridBuilder walledGrid(boolean orthogonalOnly) {
        GridBuilder grid = new GridBuilder();
        grid.initGrid(5, 5);
        // With true, the first test expects every step of a found path to move exactly one cell
        // along one axis.
        grid.orthogonalOnly = orthogonalOnly;
        for (int y = 0; y < 4; y++) {
            grid.nodeAt(2, y).type = GridNode.BLOCKED;
        }
        // Runs after the wall cells are typed; closedWallLeavesNoPath calls it again after
        // blocking one more cell before searching.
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
                // A Manhattan distance of exactly 1 rules out diagonal steps and skipped cells.
                assertEquals(1, Math.abs(a.x - b.x) + Math.abs(a.y - b.y));
            }
        }
    }

    @Test
    public void closedWallLeavesNoPath() {
        GridBuilder grid = walledGrid(true);
        // (2, 4) was the wall's only gap, so once it is blocked and the links are rebuilt, (4, 0)
        // cannot be reached from (0, 0).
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
        // Row 0 crosses the wall cell (2, 0); row 4 passes through the open cell (2, 4).
        assertTrue(detector.collides(new Ray<Vector2>(new Vector2(0, 0), new Vector2(4, 0))));
        assertFalse(detector.collides(new Ray<Vector2>(new Vector2(0, 4), new Vector2(4, 4))));

        SmoothableGridPath<GridNode> path = new SmoothableGridPath<GridNode>();
        new IndexedAStarPathFinder<GridNode>(grid)
                .searchNodePath(grid.nodeAt(0, 0), grid.nodeAt(4, 0), new ManhattanHeuristic<GridNode>(), path);
        int before = path.getCount();
        new PathSmoother<GridNode, Vector2>(detector).smoothPath(path);
        // The smoother drops nodes that a clear straight segment can skip, so it must remove at
        // least one node of the detour.
        assertTrue(path.getCount() < before);
        // Every segment left after smoothing is checked with the same detector the smoother used.
        for (int i = 1; i < path.getCount(); i++) {
            GridNode a = path.get(i - 1), b = path.get(i);
            assertFalse(detector.collides(new Ray<Vector2>(new Vector2(a.x, a.y), new Vector2(b.x, b.y))));
        }
    }

    /**
     * A unit standing near a cell's edge occupies the cells on either side of it whose centres its
     * radius covers, to its right and above as well as to its left and below.
     */
    @Test
    public void aUnitOccupiesTheCellsItsRadiusCoversOnEverySide() {
        BattleTest.files();
        BattleSimulation sim = new BattleSimulation(new Random(5));
        CombatUnit unit = BattleTest.spawn(sim, 1, 20, CharacterType.GRUG).first();
        float w = GridPathAI.cellWidth, h = GridPathAI.cellHeight;
        // the centre of cell (4, 7)
        float x = ArenaBounds.bounds.x + 2.5f * w, z = ArenaBounds.bounds.y + 5.5f * h;
        // Both signs are tried, so occupancy that only reaches toward one side fails one of the
        // assertions.
        for (int n : new int[] {-1, 1}) {
            // just inside the cell's edge toward the neighbour on that side, along x, then along z
            unit.getPosition().set(x + n * (w / 2 - 1f), 0f, z);
            // The occupancy is rebuilt after each move; [4 + n][7] is the column to the left for n
            // = -1 and to the right for n = 1.
            assertEquals(unit, GridPathAI.buildOccupancy(unit.getOwner())[4 + n][7]);
            unit.getPosition().set(x, 0f, z + n * (h / 2 - 1f));
            assertEquals(unit, GridPathAI.buildOccupancy(unit.getOwner())[4][7 + n]);
        }
    }
}
