/*
 * Creates five fitted star images, all hidden at first. Negative side padding makes them overlap,
 * and per-star top offsets stagger them into an arc.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;

/**
 * Simple UI element to show a row of 5 star images
 *
 */
public final class StarRow extends Table {
    /**
     * Top padding in dp for each star, symmetric about the middle star, which gets 0.
     */
    private static final int[] starOffsets = {-3, -1, 0, -1, -3};

    /** Create new star row */
    public StarRow(AtlasSkin skin) {
        Image s;
        for (int i = 0; i < 5; i++) {
            s = new Image(skin.getDrawable("common/common/icon_star"), Scaling.fit);
            s.setVisible(false);
            add(s).uniform().expand().padLeft(UiHelper.scaleDp(-2)).padRight(UiHelper.scaleDp(-2)).padTop(UiHelper.scaleDp(starOffsets[i]));
        }
        // Trace of the draw order: toFront on index 1 turns 0,1,2,3,4 into 0,2,3,4,1, and the next
        // toFront gives 0,3,4,1,2. toBack on index 2 then gives 4,0,3,1,2, so the middle star
        // draws on top.
        getChildren().get(1).toFront();
        getChildren().get(1).toFront();
        getChildren().get(2).toBack();
    }

    /**
     * Zero preferred size, so the row takes whatever size its parent gives it.
     */
    @Override
    public final float getPrefHeight () {
        return 0;
    }

    @Override
    public final float getPrefWidth () {
        return 0;
    }
}
