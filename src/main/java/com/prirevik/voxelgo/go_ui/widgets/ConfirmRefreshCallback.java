/*
 * Handles the answer to a confirmation request for one level-bar slot of a HeroProgressPanel. A
 * positive answer shows that slot's popup and refreshes stats, and past a level limit it also
 * pauses the hero detail screen's header.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.RequestCallback;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.HeroDetailScreen;

final class ConfirmRefreshCallback implements RequestCallback
{
    private HeroProgressPanel parent;
    private int slot;
    private int limit;
    
    ConfirmRefreshCallback(HeroProgressPanel p, int s, int l)
    {
        this.parent = p;
        this.slot = s;
        this.limit = l;
    }
    
    @Override
    public final void onResult(boolean result, Object handback)
    {
        if (result)
        {
            HeroProgressPanel.showLevelBarPopup(this.parent, this.slot);
            this.parent.updateStats(true);
            // The header is paused only when the unit's level is strictly above the limit given at
            // construction and the current screen is a HeroDetailScreen. For example, limit 10
            // pauses at level 11 but not at 10.
            if (this.parent.unit.getLevel() > this.limit)
            {
                BaseScreen current = com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen();
                if (current instanceof HeroDetailScreen)
                {
                    ((HeroDetailScreen)current).pauseHeader();
                }
            }
        }
    }
}
