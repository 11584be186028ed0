/*
 * A Stack reporting zero preferred and minimum width, so its table cell's fill sets its width and
 * long names cannot widen the layout.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Stack;

final class ZeroWidthStack extends Stack {

    ZeroWidthStack(ItemsScreen itemsScreen) {
    }

    @Override
    public final float getPrefWidth() {
        return 0.0f;
    }

    @Override
    public final float getMinWidth() {
        return 0.0f;
    }
}
