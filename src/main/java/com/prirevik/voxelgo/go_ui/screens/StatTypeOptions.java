/*
 * Supplies the stat selector and writes the chosen SummaryStat into the screen before rebuilding
 * it. For HEALING and SURVIVING_HEROES it offers no aspect stats.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.ExpeditionTextSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class StatTypeOptions implements ExpeditionTextSource {
    private PostBattleDetailsScreen owner;
    private HashMap<CharSequence, SummaryStat> optionsByLabel;
    
    StatTypeOptions(PostBattleDetailsScreen caller) {
        this.owner = caller;
        this.optionsByLabel = new HashMap<CharSequence, SummaryStat>();
    }
    
    @Override
    public void addEntry(CharSequence selection) {
        // There is no category check here; the list from getEntries decides which stats can be
        // picked. A label missing from the map resolves to null.
        this.owner.statType = this.optionsByLabel.get(selection);
        this.owner.onShowContent();
    }
    
    @Override
    public List<CharSequence> getEntries() {
        List<CharSequence> categories = new ArrayList<CharSequence>();
        for (SummaryStat cat : SummaryStat.values()) {
            // Under HEALING or SURVIVING_HEROES, continue skips ASPECT_BONUS and ASPECT_LOSS, so
            // only the other stats such as TOTAL_DAMAGE are listed.
            if (this.owner.statCategory == SummaryCategory.HEALING || this.owner.statCategory == SummaryCategory.SURVIVING_HEROES) {
                switch (cat) {
                    case ASPECT_BONUS:
                    case ASPECT_LOSS: {
                        continue;
                    }
                }
            }
            // Filling the map here is what lets addEntry turn the label back into its stat.
            this.optionsByLabel.put(cat.getLabel(), cat);
            categories.add(cat.getLabel());
        }
        return categories;
    }
    
    @Override
    public CharSequence getSubtitle() {
        return this.owner.statType.getLabel();
    }
    
    @Override
    public CharSequence getTitle() {
        return "";
    }
}
