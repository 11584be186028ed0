/*
 * Stores a picked level on the skill row's entry and relabels that row's button, without
 * rebuilding the whole skill list.
 */
package com.prirevik.voxelgo.team.editor;

final class LevelSelectCallback implements SelectionCallback {
    private LevelPickListener parent;

    LevelSelectCallback(LevelPickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onSelected(Object obj) {
        Integer level = (Integer) obj;
        parent.skill.level = level;
        parent.skillButton.setText(parent.dialog.skillLabelText(parent.skill));
    }
}
