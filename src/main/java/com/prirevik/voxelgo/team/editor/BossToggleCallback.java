/*
 * Copies the Boss checkbox state into the hero dialog's draft locked flag, which buildSquad later
 * passes to setPromoted.
 */
package com.prirevik.voxelgo.team.editor;

import com.prirevik.voxelgo.go_ui.widgets.ToggleListener;

final class BossToggleCallback implements ToggleListener {

    private HeroEditDialog dialog;

    BossToggleCallback(HeroEditDialog heroEditDialog, TeamEditor editor) {
        this.dialog = heroEditDialog;
    }

    @Override
    public final void onToggle(boolean isChecked) {
        dialog.draft.locked = isChecked;
    }
}
