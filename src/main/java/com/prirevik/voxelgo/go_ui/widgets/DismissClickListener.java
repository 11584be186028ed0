/*
 * Removes the tutorial arrow when the actor it is attached to is clicked, but only while the
 * arrow's dismiss-on-click flag is set.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class DismissClickListener extends ClickListener {

    private TutorialArrow owner;

    DismissClickListener(TutorialArrow arrow) {
        owner = arrow;
    }

    public final void clicked(InputEvent event, float x, float y) {
        if (owner.dismissOnClick) {
            owner.remove();
        }
    }
}
