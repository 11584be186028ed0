/*
 * Supplies the ranking-type picker at the top of the rankings screen: getEntries lists a label for
 * each PowerStatType, getSubtitle shows the current type's label, and picking a label switches the
 * screen's ranking type.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.ExpeditionTextSource;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class RankingTypeMenu implements ExpeditionTextSource {

    /**
     * Filled by getEntries, so a label can only be resolved after the entries have been listed.
     */
    private HashMap<CharSequence, PowerStatType> labelToType;
    private RankingsScreen screen;

    RankingTypeMenu(RankingsScreen screen) {
        this.screen = screen;
        this.labelToType = new HashMap<CharSequence, PowerStatType>();
    }

    @Override
    public final void addEntry(CharSequence label) {
        // A label that getEntries has not put in the map gives null here, which is then passed on
        // to setRankingType.
        PowerStatType stat = this.labelToType.get(label);
        this.screen.setRankingType(stat);
    }

    @Override
    public final CharSequence getTitle() {
        return AboutLabels.rankingTypeTitle;
    }

    @Override
    public final List<CharSequence> getEntries() {
        List<CharSequence> cs = new ArrayList<CharSequence>();
        for (PowerStatType stat : PowerStatType.values()) {
            CharSequence l = RankingsScreen.getRankingLabel(stat);
            this.labelToType.put(l, stat);
            cs.add(l);
        }
        return cs;
    }

    @Override
    public final CharSequence getSubtitle() {
        return RankingsScreen.getRankingLabel(this.screen.rankingType);
    }
}
