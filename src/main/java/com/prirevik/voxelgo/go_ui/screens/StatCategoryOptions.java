/*
 * Supplies the category selector: it lists every SummaryCategory and writes the chosen one into
 * the screen before rebuilding it.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.ExpeditionTextSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class StatCategoryOptions implements ExpeditionTextSource {
    private PostBattleDetailsScreen owner;
    private HashMap<CharSequence, SummaryCategory> optionsByLabel;
    
    StatCategoryOptions(PostBattleDetailsScreen caller) {
        this.owner = caller;
        this.optionsByLabel = new HashMap<CharSequence, SummaryCategory>();
    }
    
    @Override
    public void addEntry(CharSequence selection) {
        this.owner.statCategory = this.optionsByLabel.get(selection);
        // These two categories have no sub-stats and hide the stat selector, so statType returns
        // to TOTAL_DAMAGE. Otherwise a leftover aspect stat would still change their bars and
        // totals.
        if (this.owner.statCategory == SummaryCategory.HEALING || this.owner.statCategory == SummaryCategory.SURVIVING_HEROES) {
            this.owner.statType = SummaryStat.TOTAL_DAMAGE;
        }
        this.owner.onShowContent();
    }
    
    @Override
    public List<CharSequence> getEntries() {
        List<CharSequence> categories = new ArrayList<CharSequence>();
        for (SummaryCategory cat : SummaryCategory.values()) {
            // Filling the map here is what lets addEntry turn a chosen label back into its
            // category.
            this.optionsByLabel.put(cat.getLabel(), cat);
            categories.add(cat.getLabel());
        }
        return categories;
    }
    
    @Override
    public CharSequence getSubtitle() {
        // The selector's caption is the current category.
        return this.owner.statCategory.getLabel();
    }
    
    @Override
    public CharSequence getTitle() {
        return "";
    }
}
