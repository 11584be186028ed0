package com.prirevik.voxelgo.go_ui.widgets;

/**
 * A listener that will be notified after a {@link PagedScroller} has scrolled to a specific page.
 *
 */
public interface PageListener {

    /**
     * Called when a {@link PagedScroller} has switched to the given 0-indexed page.
     */
    void onPageChanged(int pageIndex);

}
