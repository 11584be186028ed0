/*
 * Checks that VirtualListPane places its reused row widgets where a full list would put them. Each
 * drawn row's top must sit at its index times row height plus spacing, measured down from the
 * content's top. The setup shows twenty fixed rows in a 100 by 200 pane. Other cases swap in rows
 * whose height depends on their width, with a scroll bar taking part of the width, and draw while
 * one widget is held outside the pane.
 */
package com.prirevik.common.virtuallist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.prirevik.voxelgo.go_ui.UiTestHost;
import org.junit.Before;
import org.junit.Test;

public class VirtualListPaneTest {

    static final class Row extends WidgetGroup {
        /**
         * Set by bind; -1 marks a widget that was never bound.
         */
        int index = -1;

        @Override
        public float getPrefHeight() {
            return 50;
        }
    }

    /** Twenty rows of height 50, ten apart. */
    static final class Rows extends WidgetRecycler {
        @Override
        public WidgetGroup fill(int index, WidgetGroup pooled) {
            // A pooled widget is handed back as is, so a new Row is built only when the pool has
            // none to give.
            return pooled == null ? new Row() : pooled;
        }

        @Override
        public void bind(int index, WidgetGroup cell) {
            ((Row) cell).index = index;
        }

        @Override
        public int getItemCount() {
            // With 50 per row and 10 spacing, each row takes 60 and the content is 20 × 60 − 10 =
            // 1190 high.
            return 20;
        }

        @Override
        public int getSpacing() {
            return 10;
        }
    }

    /** A row of wrapped text: 50 high at the pane's full width, 60 when narrower. */
    static final class WrappedRow extends WidgetGroup {
        int index = -1;

        @Override
        public float getPrefHeight() {
            // At 100 wide, the pane's own width, this row is 50 high; any narrower, such as 90
            // beside a 10-wide scroll bar, it grows to 60.
            return getWidth() < 100 ? 60 : 50;
        }
    }

    private Stage stage;
    private Rows rows;
    private VirtualListPane pane;

    @Before
    public void showList() throws Exception {
        stage = UiTestHost.start().getMainStage();
        rows = new Rows();
        pane = new VirtualListPane(rows);
        pane.setSize(100, 200);
        stage.addActor(pane);
        // Lays the pane out before any test scrolls or draws it.
        pane.validate();
    }

    /**
     * Draws once so the pane places rows for the current scroll, then checks every child of the
     * content group; callers need the returned count above zero so the loop checked at least one
     * row.
     */
    private int drawAndCheckRows() {
        pane.draw(stage.getBatch(), 1f);
        Group content = (Group) pane.getActor();
        int shown = 0;
        for (Actor child : content.getChildren()) {
            // Scene2d y grows upward, so content height less the row's y and height is the row's
            // distance from the top: row 3 must be 180 down, putting its y at 1190 − 180 − 50 =
            // 960.
            Row row = (Row) child;
            // the top of each row is where it stands when the list is drawn from row 0
            assertEquals("row " + row.index, row.index * 60f, content.getHeight() - row.getY() - row.getHeight(), 0.01f);
            shown++;
        }
        return shown;
    }

    @Test
    public void rowsKeepTheirPlaceWhenScrolledPastTheFirst() {
        assertTrue(drawAndCheckRows() > 0);
        // 600 is the top of row 10 (10 × 60), so the drawn rows start past row 0.
        pane.setScrollY(600);
        assertTrue(drawAndCheckRows() > 0);
        assertTrue(((Row) ((Group) pane.getActor()).getChildren().first()).index > 0);
    }

    @Test
    public void wrappedRowsBesideAScrollBarKeepTheirPlace() {
        // Removes the pane added in setup, leaving only this test's pane on the stage.
        stage.clear();
        // A one-element array lets the anonymous recycler read a count the test changes later; it
        // starts at 0, so the pane is first laid out empty.
        final int[] count = {0};
        WidgetRecycler wrapped = new WidgetRecycler() {
            @Override
            public WidgetGroup fill(int index, WidgetGroup pooled) {
                return pooled == null ? new WrappedRow() : pooled;
            }

            @Override
            public void bind(int index, WidgetGroup cell) {
                ((WrappedRow) cell).index = index;
            }

            @Override
            public int getItemCount() {
                return count[0];
            }

            @Override
            public int getSpacing() {
                return 10;
            }
        };
        pane = new VirtualListPane(wrapped);
        ScrollPane.ScrollPaneStyle style = new ScrollPane.ScrollPaneStyle();
        style.vScrollKnob = new BaseDrawable();
        // This minimum width is what narrows the rows to 90 once the bar is shown.
        style.vScrollKnob.setMinWidth(10);
        pane.setStyle(style);
        pane.setSize(100, 200);
        stage.addActor(pane);
        pane.validate();
        // The rows arrive once the list is shown, as a screen's list gets them from the server.
        count[0] = 20;
        pane.relayout();

        // Twenty rows of 60, ten apart, drawn 90 wide beside the bar: the last one ends the list.
        Group content = (Group) pane.getActor();
        // Each row with its spacing takes 70, with no spacing after the last; rows measured at the
        // full 100 would give 1190 instead.
        assertEquals(20 * 70 - 10, content.getHeight(), 0.01f);
        // At the end of the list each drawn row's place depends on the heights of all the rows
        // above it.
        pane.setScrollY(pane.getMaxY());
        pane.draw(stage.getBatch(), 1f);
        for (Actor child : content.getChildren()) {
            WrappedRow row = (WrappedRow) child;
            assertEquals(60, row.getHeight(), 0.01f);
            assertEquals("row " + row.index, row.index * 70f, content.getHeight() - row.getY() - row.getHeight(), 0.01f);
        }
        // peek returns the last child, so row 19 must be among the rows drawn at the end.
        assertEquals(19, ((WrappedRow) content.getChildren().peek()).index);
    }

    /**
     * The timeout fails the test within 3 s if a draw stops making progress.
     */
    @Test(timeout = 3000)
    public void drawingWhileARowIsTakenFromThePoolGoesOn() {
        pane.draw(stage.getBatch(), 1f);
        // Takes the widget for index 0 straight from the recycler, so the pane draws while that
        // widget is held outside it.
        WidgetGroup taken = rows.obtain(0);
        pane.setScrollY(600);
        pane.draw(stage.getBatch(), 1f);
        // Hands the widget back before the pane scrolls to the top again.
        rows.release(taken, 0);
        pane.setScrollY(0);
        pane.draw(stage.getBatch(), 1f);
        // with the first widget back, the pool starts from it again
        assertSame(taken, rows.obtain(0));
    }
}
