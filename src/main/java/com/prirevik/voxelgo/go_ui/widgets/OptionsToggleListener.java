/*
 * Tap handler for the dropdown's selected label: plays the plain button sound, then calls toggle,
 * so the label opens and closes the list just like the arrow does.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

import com.prirevik.voxelgo.GameHolder;

final class OptionsToggleListener extends ClickTapListener {
    private SortDropdown owner;

    OptionsToggleListener(SortDropdown owner) {
        this.owner = owner;
    }

    @Override
    public final void onTap(InputEvent event) {
        GameHolder.game.getSoundManager().play(SoundId.ui_no_background_button);
        owner.toggle();
    }
}
