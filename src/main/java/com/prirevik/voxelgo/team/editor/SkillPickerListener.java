/*
 * Opens a two-column SelectionDialog of the skills that HeroEditDialog offers for its draft;
 * SkillSelectCallback handles the choice. The package-visible dialog field is how that callback
 * reaches the draft.
 */
package com.prirevik.voxelgo.team.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.network.messages.UnitTag;

final class SkillPickerListener extends ChangeListener {
    final HeroEditDialog dialog;

    SkillPickerListener(HeroEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor)
    {
        //Open skill picker
        Array<UnitTag> options = this.dialog.getAvailableSkills(this.dialog.draft);
        new SelectionDialog<UnitTag>("Select Skill", options, new SkillSelectCallback(this)).show();
    }
}
