/*
 * Lays the scroller's pages edge to edge, each as wide as the owner's pageWidth and as tall as the
 * strip. The owner reorders them with movePage so scrolling can wrap around.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.SnapshotArray;

/**
 * A horizontal strip that lays out the scroller's pages side by side.
 */
final class PageStrip extends WidgetGroup {

    static final int PAGE_COUNT_REQUIRED = 3;
    private PagedScroller carousel;
    PageStrip(PagedScroller owner) {
        carousel = owner;
    }

    @Override
    public final float getPrefWidth() {
        // Three page widths; pageWidth 300 gives 900.
        return carousel.pageWidth * PAGE_COUNT_REQUIRED;
    }

    @Override
    public final float getPrefHeight() {
        // Fixed height, whatever the pages' own sizes are.
        return 150;
    }

    @Override
    public final void layout() {
        SnapshotArray<Actor> children = getChildren();
        int n = children.size;
        float stripWidth = carousel.pageWidth;
        float stripHeight = getHeight();
        float x = 0.0f;

        for (Actor panel : getChildren()) {
            // x advances by one page width, so with width 300 the pages start at 0, 300 and 600.
            panel.setBounds(x, 0, stripWidth, stripHeight);
            x += stripWidth;
        }
    }

    /** Move the panel from one index to another */
    public void movePage(int fromIndex, int toIndex) {
        Actor page = getChildren().get(fromIndex);
        // Removing first shifts later children down, and toIndex then applies to the shortened
        // list. So movePage(2, 0) puts the last page first.
        page.remove();
        addActorAt(toIndex, page);
    }

}
