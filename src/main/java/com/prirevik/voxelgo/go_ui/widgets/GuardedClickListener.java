/*
 * On tap, navigates to the screen for the guild id held in the team level card's data.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.UINavHelper;

final class GuardedClickListener extends ClickTapListener {

    /** The parent */
    private TeamLevelCard parent;

    /** Simple ctor */
    GuardedClickListener(TeamLevelCard parent) {
        this.parent = parent;
    }

    @Override
    public final void onTap(InputEvent event) {
        // parent.data and its basicInfo are read at tap time, so both must be set before the first
        // tap.
        UINavHelper.navigateToScreenWithTime(parent.data.basicInfo.guildId);
    }

}
