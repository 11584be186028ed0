/*
 * Countdown listener that rebuilds the skill panel for its unit when the next-skill-point timer
 * ends, so the new point count and timer appear.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.CountdownListener;
import com.prirevik.voxelgo.go_ui.TimedCountdownLabel;

final class RefreshPanelListener implements CountdownListener {
    private SkillUpgradePanel panel;
    private UnitData unit;
    
    RefreshPanelListener(SkillUpgradePanel panel, UnitData unit) {
        this.panel = panel;
        this.unit = unit;
    }
    
    @Override
    public final void onCountdownEnd(TimedCountdownLabel label) {
        panel.rebuild(this.unit);
    }
}
