/*
 * Supplies the filter menu for WarChooseTeamsScreen. getEntries builds the labels and remembers
 * which filter each label stands for. addEntry turns a picked label back into a filter, stores it
 * on the screen and rebuilds the screen, and getSubtitle shows the current filter's label. Because
 * addEntry reads the map that getEntries fills, getEntries has to run before a choice can be
 * resolved.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.dialogs.ExpeditionTextSource;
import com.prirevik.voxelgo.network.messages.Tier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class LineupFilterOptions implements ExpeditionTextSource {
    private WarChooseTeamsScreen screen;
    /**
     * Keyed by the label object, so lookups depend on its equals; a later filter with an equal
     * label replaces the earlier entry.
     */
    private HashMap<CharSequence, LineupFilter> optionsByLabel = new HashMap<>();

    LineupFilterOptions(WarChooseTeamsScreen screen) {
        this.screen = screen;
    }

    @Override
    public final List<CharSequence> getEntries() {
        List<CharSequence> labels = new ArrayList<>();
        LineupFilter[] filters = LineupFilter.values();
        int index = 0;

        for(int count = filters.length; index < count; ++index) {
            LineupFilter option = filters[index];
            // MY_LINEUPS has no case below, so node stays null and that filter is always offered.
            Tier node = null;
            switch(option) {
            case AVAILABLE:
                node = Tier.DEFAULT;
                break;
            case KEEP:
                node = Tier.KEEP;
                break;
            case MAGE_BOTTOM:
                node = Tier.MAGE_BOTTOM;
                break;
            case MAGE_MIDDLE:
                node = Tier.MAGE_MIDDLE;
                break;
            case MAGE_TOP:
                node = Tier.MAGE_TOP;
                break;
            case TIER_1_BOTTOM:
                node = Tier.TIER_1_BOTTOM;
                break;
            case TIER_1_MIDDLE:
                node = Tier.TIER_1_MIDDLE;
                break;
            case TIER_1_TOP:
                node = Tier.TIER_1_TOP;
                break;
            case TIER_2_BOTTOM:
                node = Tier.TIER_2_BOTTOM;
                break;
            case TIER_2_TOP:
                node = Tier.TIER_2_TOP;
                break;
            case TIER_3_BOTTOM:
                node = Tier.TIER_3_BOTTOM;
                break;
            case TIER_3_TOP:
                node = Tier.TIER_3_TOP;
            }

            // The node currently being edited is not offered as a filter.
            if(node == null || node != this.screen.team) {
                CharSequence label = labelFor(option);
                this.optionsByLabel.put(label, option);
                // Inserting at index 0 reverses the enum order, so MAGE_BOTTOM comes first and
                // AVAILABLE last. With screen.team set to TIER_2_TOP, for example, 12 of the 13
                // filters are returned.
                labels.add(0, label);
            }
        }

        return labels;
    }

    /**
     * AVAILABLE and MY_LINEUPS use fixed labels from AboutLabels; each tower filter uses
     * UiHelper.getTowerLabel with the Tier of the same name.
     */
    private static CharSequence labelFor(LineupFilter filter) {
        CharSequence label = "";
        switch(filter) {
        case AVAILABLE:
            label = AboutLabels.availableLabel;
            break;
        case KEEP:
            label = UiHelper.getTowerLabel(Tier.KEEP);
            break;
        case MAGE_BOTTOM:
            label = UiHelper.getTowerLabel(Tier.MAGE_BOTTOM);
            break;
        case MAGE_MIDDLE:
            label = UiHelper.getTowerLabel(Tier.MAGE_MIDDLE);
            break;
        case MAGE_TOP:
            label = UiHelper.getTowerLabel(Tier.MAGE_TOP);
            break;
        case TIER_1_BOTTOM:
            label = UiHelper.getTowerLabel(Tier.TIER_1_BOTTOM);
            break;
        case TIER_1_MIDDLE:
            label = UiHelper.getTowerLabel(Tier.TIER_1_MIDDLE);
            break;
        case TIER_1_TOP:
            label = UiHelper.getTowerLabel(Tier.TIER_1_TOP);
            break;
        case TIER_2_BOTTOM:
            label = UiHelper.getTowerLabel(Tier.TIER_2_BOTTOM);
            break;
        case TIER_2_TOP:
            label = UiHelper.getTowerLabel(Tier.TIER_2_TOP);
            break;
        case TIER_3_BOTTOM:
            label = UiHelper.getTowerLabel(Tier.TIER_3_BOTTOM);
            break;
        case TIER_3_TOP:
            label = UiHelper.getTowerLabel(Tier.TIER_3_TOP);
            break;
        case MY_LINEUPS:
            label = AboutLabels.myLineupsTitle;
        }

        return label;
    }

    @Override
    public final void addEntry(CharSequence label) {
        // The label must come from an earlier getEntries call to find its filter; the screen is
        // then rebuilt under the new filter.
        this.screen.filter = this.optionsByLabel.get(label);
        this.screen.onShowContent();
    }

    @Override
    public final CharSequence getTitle() {
        return AboutLabels.filterTitle;
    }

    @Override
    public final CharSequence getSubtitle() {
        // Follows the screen's current filter, so it changes after addEntry.
        LineupFilter current = this.screen.filter;
        return labelFor(current);
    }
}
