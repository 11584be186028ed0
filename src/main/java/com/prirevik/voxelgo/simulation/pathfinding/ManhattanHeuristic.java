package com.prirevik.voxelgo.simulation.pathfinding;

import com.badlogic.gdx.ai.pfa.Heuristic;

/**
 * Estimates the cost between two grid nodes as the sum of the column and row distances.
 */
public class ManhattanHeuristic<N extends GridNode> implements Heuristic<N> {

    @Override
    public float estimate(N node, N endNode) {
        return Math.abs(endNode.x - node.x) + Math.abs(endNode.y - node.y);
    }
}
