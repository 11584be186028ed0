/*
 * Each tap hands off to the row's openSource, which opens the source's dialog while the source is
 * locked, or otherwise runs beforeOpen and then opens the source.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

/**
 * Opens the source of the tapped row.
 */
final class SourceTapListener extends ClickTapListener {
    private ShardItemRow row;

    SourceTapListener(ShardItemRow row) {
        this.row = row;
    }

    @Override
    public final void onTap(InputEvent event) {
        this.row.openSource();
    }
}
