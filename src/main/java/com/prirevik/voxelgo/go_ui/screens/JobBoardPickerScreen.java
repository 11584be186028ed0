/*
 * Lays out the player's heroes that AvailableJobFilter passes as a grid of portraits, strongest
 * first and four per row, each wired to a JobBoardClickListener. The layout is rebuilt from
 * scratch on every onShowContent. jobBoard keeps the listener given to the constructor.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.graphics.Colors;
import com.prirevik.common.StatMatcher;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.UnitComparators;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.RankDisplayStyle;
import com.prirevik.voxelgo.go_ui.widgets.UnitTypeListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class JobBoardPickerScreen extends ResourceBarScreen {
    private StatMatcher<UnitData> availabilityFilter = new AvailableJobFilter(this);
    UnitTypeListener jobBoard;

    public JobBoardPickerScreen(UnitTypeListener listener) {
        super("JobBoardPickerScreen", AboutLabels.jobBoardPickerTitle);
        this.jobBoard = listener;
    }

    @Override
    public final void onShowContent() {
        // Clearing first keeps repeated shows from appending a second copy of the grid.
        this.contentTable.clearChildren();
        this.contentTable.top();
        List<UnitData> units = new ArrayList<>();
        for (UnitData unit : GameHolder.game.getPlayer().getInventories()) {
            if (!this.availabilityFilter.matches(unit)) continue;
            units.add(unit);
        }
        Collections.sort(units, UnitComparators.byPower);
        int totalUnits = 0;
        for (UnitData unit : units) {
            // Four portraits per row
            if (totalUnits > 3) {
                this.contentTable.row();
                totalUnits = 0;
            }
            HeroPortrait portrait = new HeroPortrait(this.skin, RankDisplayStyle.JOB_BOARD);
            portrait.setUnitData(unit, null, false);
            portrait.setSelectable(true);
            // Heroes below level 20 are tinted and grayed but still get a click listener.
            if (unit.getLevel() < 20) {
                portrait.setTint(Colors.get("bold_red"));
                portrait.setGrayed(true);
            }
            portrait.addListener(new JobBoardClickListener(this, unit));
            this.contentTable.add(portrait).size(UiHelper.percentOfWidth(20.0f)).pad(UiHelper.scaleDp(5.0f));
            ++totalUnits;
        }
    }
}
