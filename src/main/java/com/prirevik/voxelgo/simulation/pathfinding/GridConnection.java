package com.prirevik.voxelgo.simulation.pathfinding;

import com.badlogic.gdx.ai.pfa.DefaultConnection;

/**
 * A step between two neighbouring grid nodes; a diagonal step costs the square root of 2.
 */
public class GridConnection<N extends GridNode> extends DefaultConnection<N> {

    public GridConnection(N fromNode, N toNode) {
        super(fromNode, toNode);
    }

    @Override
    public float getCost() {
        return fromNode.x != toNode.x && fromNode.y != toNode.y ? 1.4142135F : 1.0F;
    }
}
