package com.prirevik.common.virtuallist;

import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.voxelgo.go_ui.UiHelper;

public abstract class WidgetRecycler {

    /** Pools of re-usable widgets, one per pool index. */
    private WidgetStack[] pools;

    static {
        UiHelper.scaleDp(4f);
    }

    public WidgetRecycler() {
        int poolCount = getPoolCount();
        pools = new WidgetStack[poolCount];
        for (int i = 0; i < poolCount; i++) {
            pools[i] = new WidgetStack(this);
        }
    }

    /** Pushes a cell onto a pool of recyclable widget groups.
     *
     * @param widget widget to push
     * @param index index of widget in list
     */
    public final void release(WidgetGroup widget, int index) {
        int typeIndex = getPoolIndex(index);
        this.pools[typeIndex].offer(widget);
    }

    /** Takes a cell from the pool for the given index and fills it. When the pool is empty, null is passed to
     * {@link #fill}.
     *
     * @param index index of widget in list
     * @return widget within list at given index
     */
    public final WidgetGroup obtain(int index) {
        int typeIndex = getPoolIndex(index);
        WidgetGroup pooled = this.pools[typeIndex].take(); // Returns null when pool is empty
        return fill(index, pooled);
    }

    /** Create widget concrete class for list index
     *
     * @param index index of widget in list
     * @param pooled widget to stuff contents into, may be null
     */
    public abstract WidgetGroup fill(int index, WidgetGroup pooled);

    /** Binds for a widget group at a given list index. */
    public abstract void bind(int index, WidgetGroup cell);

    /** Get count of elements in list to widget. */
    public abstract int getItemCount();

    /** Pixel spacing between each widget in the list */
    public abstract int getSpacing();

    /** Count of unique widget types rendered in the list.
     *
     * If only homogenous widget types are within a list, this value can remain at 1. If you have multiple widget
     * layouts that require different recycling pools, you should update this value and handle them in getPoolIndex().
     */
    public int getPoolCount() {
        return 1;
    }

    /** Used to determine which pool a given cell should be obtained from.
     *
     * If getPoolCount() is greater than 1, you MUST implement this method and ensure list index receives the proper
     * pool index.
     *
     * Only concerned with what kind of cell the data requires, not the data itself. Ex: cells are always the same
     * widget type but color is different based on value
     *
     * @param index
     * @return index of pool you want this cell to live in
     */
    public int getPoolIndex(int index) {
        return 0;
    }

    /**
     * Rotates each pool so that the first widget it ever received is at its front again.
     */
    public final void resetPools() {
        for (WidgetStack pool : this.pools) {
            pool.rotate();
        }
    }
}
