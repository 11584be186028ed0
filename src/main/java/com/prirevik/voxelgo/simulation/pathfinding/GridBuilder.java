/*
 * Builds a column-major grid of path nodes for the libGDX AI indexed A* search and keeps each
 * node's connection list matched to the node types. initGrid creates every node open and connects
 * them. After types change, whether through resetNodeTypes or a node's type field,
 * connectNeighbors must run again, because getConnections hands the search each node's stored
 * list.
 */
package com.prirevik.voxelgo.simulation.pathfinding;

import com.badlogic.gdx.ai.pfa.Connection;
import com.badlogic.gdx.ai.pfa.indexed.IndexedGraph;
import com.badlogic.gdx.utils.Array;

/**
 * A rectangular grid of nodes for the indexed A* search. Each open node connects to its open
 * neighbours, four-way when orthogonalOnly is set, else also diagonally (a diagonal step needs
 * both orthogonal cells beside it open).
 */
public class GridBuilder implements IndexedGraph<GridNode> {

    /**
     * Only connectNeighbors reads this, so a change takes effect at the next rebuild.
     */
    public boolean orthogonalOnly;
    private int width;
    private int height;
    private GridNode[] nodes = new GridNode[0];

    public void initGrid(int width, int height) {
        this.width = width;
        this.height = height;
        this.nodes = new GridNode[width * height];
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // The layout is column-major: with height 4, cell (2, 1) gets index 2 * 4 + 1 = 9,
                // and nodeAt computes the same index.
                int index = x * height + y;
                this.nodes[index] = new GridNode(x, y, index);
            }
        }
        connectNeighbors();
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    /**
     * Coordinates must lie inside the grid; a y past the height maps into the next column.
     */
    public GridNode nodeAt(int x, int y) {
        return this.nodes[x * this.height + y];
    }

    /**
     * Cells outside the grid count as closed, so the neighbour and ray checks never index out of
     * range.
     */
    public boolean isOpen(int x, int y) {
        return x >= 0 && y >= 0 && x < this.width && y < this.height && nodeAt(x, y).type != GridNode.BLOCKED;
    }

    /**
     * Opens every node again.
     */
    public void resetNodeTypes() {
        // Connections stay as they were until connectNeighbors runs.
        for (GridNode node : this.nodes) {
            node.type = GridNode.OPEN;
        }
    }

    /**
     * Rebuilds the connections from the current node types.
     */
    public void connectNeighbors() {
        for (GridNode node : this.nodes) {
            // Clearing first keeps a rebuild from duplicating connections and leaves blocked nodes
            // with none.
            node.connections.clear();
            if (node.type == GridNode.BLOCKED) {
                continue;
            }
            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    if (dx == 0 && dy == 0) {
                        continue;
                    }
                    boolean diagonal = dx != 0 && dy != 0;
                    // A diagonal step must not cut a corner: going from (x, y) to (x+1, y+1) needs
                    // both (x+1, y) and (x, y+1) open.
                    if (diagonal && (this.orthogonalOnly || !isOpen(node.x + dx, node.y) || !isOpen(node.x, node.y + dy))) {
                        continue;
                    }
                    if (isOpen(node.x + dx, node.y + dy)) {
                        node.connections.add(new GridConnection<GridNode>(node, nodeAt(node.x + dx, node.y + dy)));
                    }
                }
            }
        }
    }

    @Override
    public int getIndex(GridNode node) {
        return node.index;
    }

    @Override
    public int getNodeCount() {
        return this.nodes.length;
    }

    @Override
    public Array<Connection<GridNode>> getConnections(GridNode fromNode) {
        return fromNode.connections;
    }
}
