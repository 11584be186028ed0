/*
 * Tap handler that NewHeroDialog lays over its whole content when dismiss-on-touch is enabled, so
 * a tap anywhere hides the screen.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class HeroDialogDismissListener extends ClickTapListener {

    private NewHeroDialog owner;

    HeroDialogDismissListener(NewHeroDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onTap(InputEvent event) {
        this.owner.hide();
    }
}
