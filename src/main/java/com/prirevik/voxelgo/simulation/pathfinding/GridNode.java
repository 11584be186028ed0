package com.prirevik.voxelgo.simulation.pathfinding;

import com.badlogic.gdx.ai.pfa.Connection;
import com.badlogic.gdx.utils.Array;

/**
 * One cell of the path grid. A node of type BLOCKED gets no connections.
 */
public class GridNode {
    public static final int OPEN = 0;
    public static final int BLOCKED = 2;

    public final int x;
    public final int y;
    /** x and y under the names the battle renderer's debug view reads (cellCenters[column][row]). */
    public final int column;
    public final int row;
    /** Index of the node in its grid, used by the indexed A* search. */
    public final int index;
    public int type = OPEN;
    final Array<Connection<GridNode>> connections = new Array<Connection<GridNode>>(8);

    public GridNode(int x, int y, int index) {
        this.x = x;
        this.y = y;
        this.column = x;
        this.row = y;
        this.index = index;
    }
}
