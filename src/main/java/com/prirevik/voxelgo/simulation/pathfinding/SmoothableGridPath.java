package com.prirevik.voxelgo.simulation.pathfinding;

import com.badlogic.gdx.ai.pfa.DefaultGraphPath;
import com.badlogic.gdx.ai.pfa.SmoothableGraphPath;
import com.badlogic.gdx.math.Vector2;

/**
 * A path of grid nodes that the path smoother can shorten; node positions are in cells.
 */
public class SmoothableGridPath<N extends GridNode> extends DefaultGraphPath<N> implements SmoothableGraphPath<N, Vector2> {

    private final Vector2 position = new Vector2();

    @Override
    public Vector2 getNodePosition(int index) {
        N node = this.nodes.get(index);
        return this.position.set(node.x, node.y);
    }

    @Override
    public void swapNodes(int index1, int index2) {
        this.nodes.set(index1, this.nodes.get(index2));
    }

    @Override
    public void truncatePath(int newLength) {
        this.nodes.truncate(newLength);
    }
}
