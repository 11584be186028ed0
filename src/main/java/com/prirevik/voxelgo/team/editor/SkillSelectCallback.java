/*
 * Appends the chosen skill to the draft at level max(1, stars), so 0 stars gives level 1 and 3
 * stars gives 3, then asks the dialog to refresh its skills.
 */
package com.prirevik.voxelgo.team.editor;

import com.prirevik.voxelgo.network.messages.UnitTag;

final class SkillSelectCallback implements SelectionCallback {
    private SkillPickerListener listener;

    SkillSelectCallback(SkillPickerListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSelected(Object object) {
        UnitTag skill = (UnitTag)object;
        this.listener.dialog.draft.skills.add(new SkillEntry(skill, Math.max(1, listener.dialog.draft.stars)));
        this.listener.dialog.refreshSkills();
    }
}
