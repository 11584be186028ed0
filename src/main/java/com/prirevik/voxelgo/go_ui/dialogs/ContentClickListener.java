/*
 * Stock click listener placed on a popup's content stack, with no behaviour of its own.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ContentClickListener extends ClickListener {
    ContentClickListener(TitledPopupWindow window) {
    }
}
