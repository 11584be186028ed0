/*
 * Runnable that empties a path's node list when run; followPath queues it on a timer after the
 * path's moves.
 */
package com.prirevik.voxelgo.simulation.ai;

import com.prirevik.voxelgo.simulation.pathfinding.SmoothableGridPath;

final class PathClearTask implements Runnable {
    private SmoothableGridPath path;

    PathClearTask(SmoothableGridPath path) {
        this.path = path;
    }

    @Override
    public final void run() {
        path.nodes.clear();
    }
}
