package com.prirevik.common.virtuallist;

import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Pool.Poolable;

import java.util.LinkedList;

final class WidgetStack {
    private final LinkedList<WidgetGroup> items = new LinkedList<>();
    private WidgetGroup anchor;
    private int capacity = Integer.MAX_VALUE;

    public WidgetStack(WidgetRecycler recycler) {
        this(recycler, Integer.MAX_VALUE);
    }

    private WidgetStack(WidgetRecycler recycler, int capacity) {

    }

    /**
     * Removes the next available object from the pool and returns it.
     * If the pool is empty, null is returned.
     */
    public final WidgetGroup take() {
        return this.items.size() == 0 ? null : this.items.poll();
    }

    /**
     * Adds the specified object to the pool unless it is full. If the object implements {@link com.badlogic.gdx.utils.Pool.Poolable},
     * then {@link com.badlogic.gdx.utils.Pool.Poolable#reset()} is called on it.
     */
    public final void offer(WidgetGroup item) {
        if (item == null) throw new IllegalArgumentException("object cannot be null.");

        if (this.items.size() < this.capacity) {
            if (items.size() == 0 && anchor == null) anchor = item;
            items.add(item);
        }
        if (item instanceof Poolable) ((Poolable)item).reset();
    }

    /** Rotates the list until the anchor, the first widget ever added, is at its head. */
    public final void rotate() {
        // While the anchor is taken out of the pool, the list is left as it is.
        if (items.contains(anchor)) {
            WidgetGroup head = items.poll();
            while (head != anchor) {
                items.addLast(head);
                head = items.poll();
            }
            items.addFirst(head);
        }
    }
}
