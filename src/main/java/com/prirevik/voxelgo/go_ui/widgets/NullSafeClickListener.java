/*
 * On tap, navigates to the screen for the team level card's guild, unless the event was already
 * handled or the card has no data.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.UINavHelper;

final class NullSafeClickListener extends ClickTapListener {

    /** The parent */
    private TeamLevelCard parent;

    /** Simple ctor */
    NullSafeClickListener(TeamLevelCard parent) {
        this.parent = parent;
    }

    @Override
    public final void onTap(InputEvent event) {
        // Once data is set, basicInfo is read without a further check.
        if (!event.isHandled() && parent.data != null) {
            UINavHelper.navigateToScreenWithTime(parent.data.basicInfo.guildId);
        }
    }
}
