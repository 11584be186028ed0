package com.prirevik.common.virtuallist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.voxelgo.go_ui.UiTestHost;
import org.junit.Before;
import org.junit.Test;

public class VirtualListPaneTest {

    static final class Row extends WidgetGroup {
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
            return pooled == null ? new Row() : pooled;
        }

        @Override
        public void bind(int index, WidgetGroup cell) {
            ((Row) cell).index = index;
        }

        @Override
        public int getItemCount() {
            return 20;
        }

        @Override
        public int getSpacing() {
            return 10;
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
        pane.validate();
    }

    private int drawAndCheckRows() {
        pane.draw(stage.getBatch(), 1f);
        Group content = (Group) pane.getActor();
        int shown = 0;
        for (Actor child : content.getChildren()) {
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
        pane.setScrollY(600);
        assertTrue(drawAndCheckRows() > 0);
        assertTrue(((Row) ((Group) pane.getActor()).getChildren().first()).index > 0);
    }

    @Test(timeout = 3000)
    public void drawingWhileARowIsTakenFromThePoolGoesOn() {
        pane.draw(stage.getBatch(), 1f);
        WidgetGroup taken = rows.obtain(0);
        pane.setScrollY(600);
        pane.draw(stage.getBatch(), 1f);
        rows.release(taken, 0);
        pane.setScrollY(0);
        pane.draw(stage.getBatch(), 1f);
        // with the first widget back, the pool starts from it again
        assertSame(taken, rows.obtain(0));
    }
}
