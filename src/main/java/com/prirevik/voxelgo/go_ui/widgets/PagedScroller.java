package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Array;

/**
 * A horizontally scrolling widget that holds three pages at a time.
 * <p/>
 * The Y scroll is disabled. When you get to the left edge or right edge, the pages rotate to the
 * opposite side so the user can keep scrolling.
 */
public abstract class PagedScroller<T extends WidgetGroup> extends ScrollPane {

    private PageListener pageListener;
    private PageStrip strip;
    private Array<T> pages = new Array<>(3);
    private int currentPage = 0;
    private boolean snapPending = false;
    private boolean wasScrolling = false;
    float pageWidth;

    /**
     * Creates the scroller with three pages, where each page has the given width.
     * This assumes that the height of the pages will be the entire height of this scroller.
     */
    public PagedScroller(float pageWidth) {
        // The strip needs a reference to this scroller, so it can only be built after the super
        // call. It is set as the widget once its three pages exist.
        super(null); // the widget is set below
        this.pageWidth = pageWidth;
        // Only horizontal scrolling is allowed. With overscroll off the pane stops at the strip
        // edges, and the pages rotate there instead.
        setScrollingDisabled(false, true);
        setOverscroll(false, false);
        // Create the strip that will hold our 3 pages
        strip = new PageStrip(this);
        for (int i = 0; i < PageStrip.PAGE_COUNT_REQUIRED; i += 1) {
            T page = createPage();
            pages.add(page);
            strip.addActor(page);
        }
        // Fills the middle page with content 0 and its neighbours with 4 and 1. The listener is
        // still null here, so nobody is notified.
        showPage(0);
        setWidget(strip);
        layout();
        // Starts on the middle page. For example, pageWidth 300 gives a strip 900 wide and scrollX
        // 300.
        setScrollX(pageWidth);
        // Jumps the visual position at once instead of animating in from the left edge.
        updateVisualScroll();
    }

    /**
     * A listener will be notified after a page is reached. Can be null.
     */
    public final void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public void act(float delta) {
        // Counts as scrolling while the user pans, drags or flings, and while the smoothed visual
        // position is still catching up to the target.
        boolean scrolling = isPanning() || isFlinging() || isDragging() || (getScrollX() != getVisualScrollX());
        // If we just stopped scrolling, flag that we should snap to the correct page
        if (!scrolling && wasScrolling) {
            snapPending = true;
        }

        if (!scrolling && wasScrolling) {
            snapPending = true;
        }
        wasScrolling = scrolling;
        // While we're not scrolling, always snap to the nearest page
        if (!scrolling) {
            // For example, with strip width 900 and scrollX 420, the target snaps to 300.
            setScrollX(findNearestPage() * (strip.getWidth() / PageStrip.PAGE_COUNT_REQUIRED));
        }
        super.act(delta);

        // Once the visual scroll has caught up and we have a pending snap, rotate the pages if needed
        if ((getVisualScrollX() == getScrollX()) && snapPending) {
            // Cleared first so the rotation runs once per stop.
            snapPending = false;
            int nearestPage = findNearestPage();

            if (nearestPage == 0) {
                // When we get to the left edge, rotate our furthest right page to be the furthest left page
                strip.movePage(2, 0);
                // Content indices wrap within 0 to 4, so from 0 this goes to 4.
                currentPage = previousIndex(currentPage);
            } else if (nearestPage == 2) {
                // When we get to the right edge, rotate our furthest left page to be the furthest right page
                strip.movePage(0, 2);
                currentPage = nextIndex(currentPage);
            }

            // Snap back to the middle page so we can keep scrolling without running into the edge again
            setScrollX(pageWidth);
            // Jumps at once so the rotation is not shown as a scroll back to the middle.
            updateVisualScroll();
            // Refills all three pages around the new index, so the middle page shows the page the
            // user scrolled to.
            showPage(currentPage);
        }
    }

    /**
     * Get the index of the page that is the closest to the current scroll position
     */
    public final int findNearestPage() {
        float scrollPos = getScrollX();
        float pageWidth = strip.getWidth() / PageStrip.PAGE_COUNT_REQUIRED;
        int closest = 0;
        float closestDist = Float.MAX_VALUE;
        for (int i = 0; i < PageStrip.PAGE_COUNT_REQUIRED; i += 1) {
            float pageScroll = i * pageWidth;
            float dist = Math.abs(pageScroll - scrollPos);
            if (dist < closestDist) {
                closest = i;
                closestDist = dist;
            }
        }
        return closest;
    }

    /** Move the index to the next page, looping after index 4 */
    private int nextIndex(int currentPage) {
        return currentPage == 4 ? 0 : currentPage + 1;
    }
    /** Move the index to the previous page, looping to index 4 before the first page */
    private int previousIndex(int currentPage) {
        return currentPage == 0 ? 4 : currentPage - 1;
    }

    /**
     * Scroll to the page on the right
     */
    public final void scrollToNext() {
        // Ignored while a scroll is under way. Setting the target to the right page lets act()
        // rotate the pages once the scroll settles.
        if (!wasScrolling) {
            setScrollX(pageWidth * 2);
        }
    }

    /**
     * Scroll to the first section.
     */
    public final void scrollToFirst() {
        if (!wasScrolling) {
            scrollTo(0f, 0f, 0f, 0f);
        }
    }

    /**
     * Sets the given page to be visible. Notifies the {@link #setPageListener(PageListener) listener} too.
     */
    public final void showPage(int page) {
        // Child 1 is the middle page in view. Children 0 and 2 get the neighbouring content.
        currentPage = page;
        setPageContent(page, (T) strip.getChildren().get(1));
        setPageContent(previousIndex(page), (T) strip.getChildren().get(0));
        setPageContent(nextIndex(page), (T) strip.getChildren().get(2));
        if (pageListener != null) {
            pageListener.onPageChanged(page);
        }
    }

    /**
     * Returns the strip's child at the given index. Negative indices are clamped to 0.
     */
    public final T getPage(int n) {
        n = MathUtils.clamp(n, 0, strip.getChildren().size);
        return (T) strip.getChildren().get(n);
    }
    /**
     * Fills pageActor with the content for pageIndex. It is called three times on every page
     * change.
     */
    public abstract void setPageContent(int pageIndex, T pageActor);
    public abstract int getPageCount();
    /**
     * Called three times from this constructor, before the subclass constructor body has run, so
     * subclass fields are not yet assigned.
     */
    public abstract T createPage();
}
