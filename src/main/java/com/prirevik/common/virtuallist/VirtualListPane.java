package com.prirevik.common.virtuallist;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.common.serial.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A scroll pane that only adds the rows visible at the current scroll position. Row widgets are obtained from, bound by and
 * released back to a {@link WidgetRecycler}.
 */
public final class VirtualListPane extends ScrollPane {
    /** Group holding the visible rows and the header. Its height is the height of all rows. */
    private Group content;
    /** Sometimes we need to scroll to a row within the list. To do that, we cache a list of boundaries for each row as pairs */
    private List<Pair<Float, Float>> rowBounds;
    /** We track the widgets we actually render in order to pair them with their row index on release */
    private Map<WidgetGroup, Integer> widgetRows = new HashMap<>();
    /** The widgets we have unpacked from the pool and mounted this frame */
    private List<WidgetGroup> visibleWidgets = new ArrayList<>();
    /** List of extra items that will be painted onto the list */
    private List<Object> extras = new ArrayList<>();
    /** When non-empty, cells that are {@link Deferrable} and not deferred are skipped */
    private String pagingKey = "";

    /** Counts pending layout passes; rows are rebuilt on draw while it is above zero. */
    private int layoutPass = 1;
    /** Widget laid out below the last row. */
    private WidgetGroup header;
    /** Widget shown instead of the rows when the list is empty. */
    private WidgetGroup footer;

    /** Cached value of scroll position on last draw pass. If we are idle, no redraw is necessary. */
    private float lastScrollY = Float.MAX_VALUE;
    private boolean needsRefresh = true;
    private WidgetRecycler pool;

    /**
     * Construct a VirtualListPane backed by the WidgetRecycler listener. All rows will be rendered based on the results from the
     * recycler.
     *
     * @param recycler The listener that will recycle widgets and populate data based on the model
     */
    public VirtualListPane(WidgetRecycler recycler) {
        super(null);
        new TablePool(this);
        setScrollingDisabled(true, false);
        setOverscroll(false, false);
        this.pool = recycler;
        this.content = new Group();
        relayout();
        this.setWidget(content);
    }

    public final void setHeader(WidgetGroup impl) {
        validate();
        this.header = impl;
        this.header.setSize(this.getWidth() - getScrollBarWidth(), this.header.getPrefHeight());
        content.addActor(this.header);
        relayout();
    }

    public final void setFooter(WidgetGroup impl) {
        this.footer = impl;
        this.footer.setSize(this.getWidth(), this.getHeight());
    }

    @Override
    public final void invalidateHierarchy() {
        this.layoutPass++;
        relayout();
        super.invalidateHierarchy();
    }

    @Override
    public final void sizeChanged() {
        super.sizeChanged();
        relayout();
    }

    /**
     * This will re-render the list so that the different widgets get updated.
     *
     * <p>
     * Invoking this method will fill and bind a widget for every item, then calculate the row bounds and the height of the
     * content. Do not invoke this method unless the list content has truly changed.
     */
    public final void relayout() {
        if (this.rowBounds == null) {
            this.rowBounds = new ArrayList<>();
        }
        this.rowBounds.clear();

        if (pool == null) {
            this.layoutPass++;
            return; // early escape for no model
        }
        if (pool.getItemCount() == 0 && footer != null) {
            content.setWidth(getWidth());
            content.setHeight(getPrefHeight());
        }

        float offset = 0f;
        // Rows are measured at the width draw gives them: beside the scroll bar while it shows.
        float rowWidth = getWidth() - getScrollBarWidth();

        WidgetGroup[] templateRows = new WidgetGroup[pool.getPoolCount()];
        this.content.setWidth(getWidth());

        for (int i = 0; i < pool.getItemCount(); i++) {
            int idx = pool.getPoolIndex(i);
            WidgetGroup foreach = templateRows[idx];
            foreach = pool.fill(i, foreach);
            templateRows[idx] = foreach;
            foreach.setWidth(rowWidth);

            pool.bind(i, foreach);

            if (hasPagingKey() && foreach instanceof Deferrable && !((Deferrable) foreach).isDeferred()) continue;
            float prefHeight = foreach.getPrefHeight();
            rowBounds.add(new Pair<>(offset, offset + prefHeight + (i == 0 ? 0f : pool.getSpacing())));
            offset = offset + prefHeight + (i == 0 ? 0f : pool.getSpacing());
        }

        if (this.header != null) {
            header.setWidth(rowWidth);
            offset += header.getPrefHeight();
        }
        content.setHeight(offset);

        invalidate();
        validate();
        // The new height can show or hide the scroll bar: then the rows are measured again at their new width.
        if (rowWidth != getWidth() - getScrollBarWidth()) relayout();
        if (this.header != null) header.setWidth(this.getWidth());

        this.layoutPass++;
    }

    @Override
    public final float getPrefHeight() {
        return pool != null && pool.getItemCount() == 0 && footer != null ? footer.getPrefHeight() : content.getHeight();
    }

    @Override
    public final float getPrefWidth() {
        return pool != null && pool.getItemCount() == 0 && footer != null ? footer.getPrefWidth() : content.getWidth();
    }

    /**
     * Scrolls to the row if such row exists. If the value is out of bounds, no scrolling occurs.
     *
     * @param row The 0-based row to make visible
     */
    public final void scrollToRow(int row) {
        if (row < 0 || row >= rowBounds.size()) {
            return;
        }
        validate();
        Pair<Float, Float> elementBounds = rowBounds.get(row);
        scrollTo(0, content.getHeight() - elementBounds.getFirst(), 0, elementBounds.getFirst() - elementBounds.getSecond(), false, true);
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        float contentHeight = content.getHeight();
        float scrollY = getScrollY();
        if (this.header != null) header.setVisible(pool.getItemCount() > 0);

        if (pool.getItemCount() == 0 && footer != null) {
            content.clearChildren();
            footer.setPosition(0, 0);
            footer.setSize(getWidth(), getHeight());
            content.addActor(footer);
            super.draw(batch, parentAlpha);
            return;
        }

        if (!needsRefresh || layoutPass != 0 || lastScrollY != scrollY) {
            layoutPass = Math.max(0, layoutPass - 1);
            lastScrollY = scrollY;

            // rebuild table
            content.clearChildren();

            // Prevent pop-in by including buffers enough for 2 spaces
            int buffer = pool.getSpacing() * 2; // Double spacing buffer
            int start = 0;
            for (Pair<Float, Float> bounds : rowBounds) {
                if (bounds.getSecond() + buffer >= scrollY && bounds.getFirst() - buffer <= scrollY) {
                    break;
                }
                start++;
            }

            float offsetY = contentHeight;
            if (!rowBounds.isEmpty()) {
                /* Modify start (index value) to include one item before calculating offset
                 * If start is 0--the first item--then this does nothing. Otherwise, prevent pop-in of the cell
                 * before the previous calculation.
                 */
                start = Math.max(0, start - 1);
                offsetY = contentHeight - rowBounds.get(start).getFirst();
            }

            boolean fullRender = false;
            boolean anyAdded = false;

            for (int i = start; i < pool.getItemCount(); i++) {
                WidgetGroup cell = pool.obtain(i);
                cell.setWidth(getWidth() - getScrollBarWidth());
                pool.bind(i, cell);

                if (hasPagingKey() && cell instanceof Deferrable && !((Deferrable) cell).isDeferred()) {
                    pool.release(cell, i);
                    continue;
                }

                cell.setHeight(cell.getPrefHeight());
                cell.setPosition(0, offsetY - cell.getHeight() - (i > 0 ? pool.getSpacing() : 0));
                float cellOffset = contentHeight - cell.getY();

                if (cellOffset > scrollY) {
                    float cellUnderflow = cell.getY() + cell.getHeight();
                    boolean underflow = cellUnderflow > contentHeight - scrollY - getHeight();
                    if (!underflow) {
                        // First cell below the visible area: stop here
                        this.widgetRows.put(cell, i);
                        visibleWidgets.add(cell);
                        fullRender = true;
                        break;
                    } else {
                        content.addActor(cell);
                        this.widgetRows.put(cell, i);
                        visibleWidgets.add(cell);
                        if (!anyAdded) anyAdded = true;
                    }
                } else {
                    cell.remove();
                    pool.release(cell, i);
                }
                // Always add cell height as delta change
                offsetY -= cell.getHeight() + (i > 0 ? pool.getSpacing() : 0);
            }
            if (!fullRender) {
                pool.getItemCount();
            }
            for (Map.Entry<WidgetGroup, Integer> integerActorEntry : widgetRows.entrySet()) {
                int integerActorEntryKey = integerActorEntry.getValue();
                pool.bind(integerActorEntryKey, integerActorEntry.getKey());
            }

            // Update header only if necessary.
            if (this.header != null) {
                header.setPosition(0, 0);
                header.setSize(getWidth() - getScrollBarWidth(), header.getPrefHeight());
                float headerOffset = contentHeight - header.getHeight();
                if (headerOffset > scrollY && header.getY() + header.getHeight() > contentHeight - scrollY - getHeight()) {
                    content.addActor(header);
                } else {
                    header.remove();
                }
            }

            // Paint extras
            for (Object child : extras) {
                content.addActor(null);
                ((WidgetGroup) null).pack();
                float top = content.getHeight() - rowBounds.get(0).getFirst();
                float bottom = content.getHeight() - rowBounds.get(0).getSecond();
                ((WidgetGroup) null).setBounds(0, bottom, ((WidgetGroup) null).getPrefWidth(), top - bottom);
            }

            super.draw(batch, parentAlpha);

            for (WidgetGroup group : visibleWidgets) {
                pool.release(group, widgetRows.get(group));
            }
            widgetRows.clear();
            visibleWidgets.clear();
            pool.resetPools();
        } else {
            super.draw(batch, parentAlpha);
        }
    }

    private boolean hasPagingKey() {
        return pagingKey.length() > 0;
    }
}
