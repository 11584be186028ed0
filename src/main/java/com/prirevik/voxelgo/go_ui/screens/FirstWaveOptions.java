/*
 * Supplies the ally-wave selector on the post-battle screen: it lists one label per lineup in
 * getHealEvents, and picking a label writes that wave back into the screen and rebuilds it.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.ExpeditionTextSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class FirstWaveOptions implements ExpeditionTextSource {
    private PostBattleDetailsScreen owner;
    private HashMap<CharSequence, Wave> optionsByLabel;
    
    FirstWaveOptions(PostBattleDetailsScreen caller) {
        this.owner = caller;
        this.optionsByLabel = new HashMap<CharSequence, Wave>();
    }
    
    @Override
    public void addEntry(CharSequence selection) {
        // Both wave fields receive the chosen value. A label that no earlier getEntries call put
        // into the map resolves to null.
        this.owner.firstWave = this.optionsByLabel.get(selection);
        this.owner.secondWave = this.optionsByLabel.get(selection);
        // onShowContent rebuilds the whole screen, and that rebuild creates a new instance of this
        // class.
        this.owner.onShowContent();
    }
    
    @Override
    public List<CharSequence> getEntries() {
        List<CharSequence> categories = new ArrayList<CharSequence>();
        // With two lineups, WAVE_1 and WAVE_2 pass their checks and reach the put below, while
        // WAVE_3 is skipped by continue. Any constant outside these three cases is always listed.
        for (Wave cat : Wave.values()) {
            switch (cat) {
                case WAVE_1: {
                    if (this.owner.battleResults.getHealEvents().size > 0) {
                        break;
                    }
                    continue;
                }
                case WAVE_2: {
                    if (this.owner.battleResults.getHealEvents().size >= 2) {
                        break;
                    }
                    continue;
                }
                case WAVE_3: {
                    if (this.owner.battleResults.getHealEvents().size >= 3) {
                        break;
                    }
                    continue;
                }
            }
            // Filling the map here is what lets addEntry turn the chosen label back into its Wave.
            this.optionsByLabel.put(cat.getLabel(), cat);
            categories.add(cat.getLabel());
        }
        return categories;
    }
    
    @Override
    public CharSequence getSubtitle() {
        return this.owner.firstWave.getLabel();
    }
    
    @Override
    public CharSequence getTitle() {
        return "";
    }
}
