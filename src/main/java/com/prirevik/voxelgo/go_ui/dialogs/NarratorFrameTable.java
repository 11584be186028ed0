/*
 * Table that, on every layout pass, forces the narrator frame image it holds to a 100 dp square at
 * its own origin. It then lays the image out and marks itself invalid.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.UiHelper;

final class NarratorFrameTable extends Table {
    private Image narratorFrame;

    NarratorFrameTable(TitledPopupWindow window, Image narratorFrame) {
        this.narratorFrame = narratorFrame;
    }

    @Override
    public final void layout() {
        super.layout();
        narratorFrame.setBounds(0, 0, UiHelper.scaleDp(100), UiHelper.scaleDp(100));

        narratorFrame.layout();

        invalidate();
    }
}
