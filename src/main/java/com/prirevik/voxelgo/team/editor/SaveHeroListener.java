/*
 * Commits the hero dialog: parses both number fields, writes them into the draft, puts the draft
 * into the editor's slot and closes the dialog.
 */
package com.prirevik.voxelgo.team.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class SaveHeroListener extends ChangeListener{
    private HeroEditDialog dialog;

    SaveHeroListener(HeroEditDialog heroEditDialog, TeamEditor editor) {
        this.dialog = heroEditDialog;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // Text that does not parse as a number leaves the dialog open, and the draft and the team
        // unchanged.
        int level, nstars;
        try {
            level = (int) Math.floor(Float.parseFloat(dialog.levelField.getText()));
            nstars = (int) Math.floor(Float.parseFloat(dialog.starsField.getText()));
        } catch (NumberFormatException e) {
            return;
        }
        // Only the star count is clamped, to 0..5, e.g. "7.9" floors to 7 and becomes 5; level is
        // stored as parsed.
        nstars = Math.max(0, Math.min(nstars, 5));

        dialog.draft.stars = level;
        dialog.draft.level = nstars;

        // setSlot also fills default skill toggles when the draft has none, then redraws the slot.
        dialog.editor.state.teams.set(dialog.slotIndex, dialog.draft);
        dialog.editor.setSlot(dialog.draft, dialog.slotIndex);
        dialog.editor.fillSlot(dialog.slotIndex);
        dialog.close();
    }
}
