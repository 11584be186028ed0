/*
 * Lineup-tab grid for LineupPanel that sizes its slots from screen width and reports lineup
 * changes by animating the team power label and notifying the panel's change listener.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.common.StatMatcher;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LineupFormation;

import java.util.List;
import java.util.Map;

final class LineupGrid extends FormationGrid {

    private LineupPanel owner;
    private TextLabel progressBar;

    LineupGrid(LineupPanel panel, AtlasSkin skin, Map<Integer, UnitData> lineup, LineupFormation formation, BattleMode mode, HeroChooserPanel chooser, List<UnitData> lockedUnits, StatMatcher matcher, TextLabel progressBar) {
        super(skin, lineup, formation, mode, chooser, null);
        this.owner = panel;
        this.progressBar = progressBar;
    }

    @Override
    protected final float getSlotSize() {
        // Slot size is the 72 percent width value divided by 3.5; if percentOfWidth returns 700,
        // each slot is 200.
        return UiHelper.percentOfWidth(72.0F) / 3.5F;
    }

    @Override
    public final void onSlotsChanged(int power, boolean animate) {

        // The label animates to the new power over 0.25, and onCancel runs only when the panel was
        // given a listener.
        this.progressBar.setValue(power, animate, 0.25f);

        if (this.owner.changeListener != null) {
            this.owner.changeListener.onCancel();
        }
    }
}
