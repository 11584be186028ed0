/*
 * Poolable node holding a text and a child list, which reset empties for reuse.
 */
package com.prirevik.voxelgo;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool.Poolable;

final class PooledNode implements Poolable {
    public String text;
    private Array<PooledNode> children;

    /**
     * The child array is made once here and only cleared afterwards, so a pooled node keeps
     * reusing it.
     */
    private PooledNode() {
        this.children = new Array<>();
    }

    // Lets the pool create nodes while the no-argument constructor stays private.
    PooledNode(byte unused) {
        this();
    }

    @Override
    public final String toString() {
        // May return null, since reset sets text to null.
        return this.text;
    }

    @Override
    public final void reset() {
        this.text = null;
        this.children.clear();
    }
}
