/*
 * Builds one row of a post-battle stats list: a hero portrait beside a stack of colored value
 * labels over a segmented progress bar. The constructor lays the row out once and mirrors it when
 * flip is set. The owning screen then calls setEntries to fill the labels and bar segments, and
 * setPortraitDimmed to grey the portrait.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.RankDisplayStyle;
import com.prirevik.voxelgo.go_ui.widgets.ScrollRowPanel;
import com.prirevik.voxelgo.go_ui.widgets.SegmentedBar;
import com.prirevik.voxelgo.network.messages.BattleMode;

/**
 * Widget that shows a unit's in-combat stats
 */
final class BattleStatRow extends ScrollRowPanel {

    /**
     * The bar and value table are built in the constructor and refilled by setEntries; the
     * portrait is kept for setPortraitDimmed.
     */
    private SegmentedBar progressBar;
    private HeroPortrait heroPortrait;
    private Table valueTable;

    public BattleStatRow(PostBattleDetailsScreen screen, AtlasSkin skin, int mode, boolean flip, UnitData state) {
        super(skin, mode, false);
        
        progressBar = new SegmentedBar(
                skin.getDrawable("common/common/progress_background"),
                skin.getDrawable("common/common/progress_fill"),
                skin.getDrawable("common/common/progress_border"),
                flip
        );
        heroPortrait = new HeroPortrait(skin, RankDisplayStyle.NORMAL);
        heroPortrait.setUnitData(state, BattleMode.DEFAULT, flip);

        // Only the two aspect stats show the hero's aspect icon, taken from the unit's kind. The
        // screen's stat type is read once here, so changing it later does not alter rows already
        // built.
        if (screen.statType == SummaryStat.ASPECT_BONUS || screen.statType == SummaryStat.ASPECT_LOSS) {
            heroPortrait.setAspectIcon(true, UnitStats.getHeroTag(state.getKind()), 0.0f, 0.0f, 0.0f);
        } 
        valueTable = new Table();

        final Table valueAndBarTable = new Table();
        valueAndBarTable.add(valueTable).expandX().fillX();
        valueAndBarTable.row();
        valueAndBarTable.add(progressBar).expandX().fillX();

        final Table fullRowTable = new Table();
        fullRowTable.padLeft(UiHelper.scaleDp(8.0f)).padRight(UiHelper.scaleDp(8.0f));
        // With flip set, the portrait goes on the right and the values on the left, matching the
        // flip passed to the bar and the portrait.
        if (flip) {
            fullRowTable.add(valueAndBarTable).expandX().fillX();
            fullRowTable.add(heroPortrait).size(UiHelper.scaleDp(60.0f)).pad(UiHelper.scaleDp(3.0f));
        } else {
            fullRowTable.add(heroPortrait).size(UiHelper.scaleDp(60.0f)).pad(UiHelper.scaleDp(3.0f));
            fullRowTable.add(valueAndBarTable).expandX().fillX();
        }
        add(fullRowTable);
    }

    public final void setPortraitDimmed(boolean dimmed) {
        heroPortrait.setLocked(dimmed);
    }

    public final void setEntries(boolean animate, StatEntry... statEntries) {        
        // Labels are rebuilt on each call, but bar segments persist and are reused by index, so a
        // second call with the same entry count only recolors and re-animates them.
        valueTable.clearChildren();
        int index = 0;
        for (StatEntry statEntry : statEntries) {
            if (!progressBar.hasSegment(index)) {
                progressBar.addSegment(statEntry.color);
            }

            progressBar.setSegmentColor(index, statEntry.color);
            progressBar.animateSegmentValue(index, statEntry.amount, false, 0.25f);

            // An entry with value 0 or less still gets a bar segment but no label. For value 1200
            // with isNegative set, the label shows -1200 in compact form, drawn in the entry's
            // color.
            if (statEntry.value > 0) {
                Label damageLabel;
                float value = statEntry.isNegative ? -statEntry.value : statEntry.value;
                if (statEntry.isPercent) {
                    damageLabel = WidgetFactory.headingLabelSized(UiHelper.formatSignedFloat(value), 14);
                } else {
                    damageLabel = WidgetFactory.headingLabelSized(UiHelper.formatCompactFloat(value), 14);
                }
                damageLabel.setColor(statEntry.color);
                valueTable.add(damageLabel).expandX();
            }
            index++;
        }

    }
}
