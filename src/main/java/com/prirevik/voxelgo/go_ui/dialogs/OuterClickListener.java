/*
 * A plain ClickListener placed on the dialog frame that adds nothing of its own.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class OuterClickListener extends ClickListener {

    OuterClickListener(ResourceDialog dialog) {
    }
}
