/*
 * Tap handler for SortDropdown's arrow: plays the plain button sound, then calls toggle, which
 * collapses, refuses with a locked-feature message or expands the list.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

import com.prirevik.voxelgo.GameHolder;

final class DropdownToggleListener extends ClickTapListener {
    private SortDropdown owner;

    DropdownToggleListener(SortDropdown owner) {
        this.owner = owner;
    }

    @Override
    public final void onTap(InputEvent event) {
        GameHolder.game.getSoundManager().play(SoundId.ui_no_background_button);
        owner.toggle();
    }
}
