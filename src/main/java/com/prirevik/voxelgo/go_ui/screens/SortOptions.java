/*
 * Feeds the member-sort picker. The title is fixed, the subtitle names the current order, entries
 * come from the screen's sortOptions, and picking one sets screen.sortOrder and rebuilds the list.
 * getEntries must run before addEntry, since it fills the map addEntry looks names up in.
 */
package com.prirevik.voxelgo.go_ui.screens;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.ExpeditionTextSource;

final class SortOptions implements ExpeditionTextSource {

    private GuildSummaryScreen screen;

    /**
     * Filled by getEntries; only names placed here resolve to a sort order in addEntry.
     */
    private HashMap<CharSequence, MemberSortOrder> optionsByName;

    @Override
    public final CharSequence getTitle() {
        return AboutLabels.sortByTitle;
    }

    @Override
    public final CharSequence getSubtitle() {
        return getSortName(this.screen.sortOrder);
    }

    SortOptions(GuildSummaryScreen guildSummaryScreen) {
        this.screen = guildSummaryScreen;
        this.optionsByName = new HashMap<>();
    }

    @Override
    public final List<CharSequence> getEntries() {
        List<CharSequence> arrayList = new ArrayList<>();
        for (MemberSortOrder option : this.screen.sortOptions) {
            CharSequence name = getSortName(option);
            this.optionsByName.put(name, option);
            // Inserting at index 0 reverses the set's iteration order, so the last order in the
            // EnumSet is listed first.
            arrayList.add(0, name);
        }
        return arrayList;
    }

    private static CharSequence getSortName(MemberSortOrder option) {
        // Switch-map case 6 is the only one named by roleSortLabel; any case outside 1 to 7 yields
        // an empty name.
        switch (RoleSwitchMaps.sortOrder[option.ordinal()]) {
            case 1:
                return AboutLabels.rankSortLabel;
            case 2:
                return AboutLabels.countSortLabel;
            case 3:
                return AboutLabels.statSortLabel;
            case 4:
                return AboutLabels.scoreSortLabel;
            case 5:
                return AboutLabels.timeSortLabel;
            case 6:
                return AboutLabels.roleSortLabel;
            case 7:
                return AboutLabels.readySortLabel;
            default:
                return "";
        }
    }

    @Override
    public final void addEntry(CharSequence charSequence) {
        this.screen.sortOrder = this.optionsByName.get(charSequence);
        this.screen.onShowContent();
    }
}
