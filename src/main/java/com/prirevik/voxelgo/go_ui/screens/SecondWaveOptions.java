/*
 * Supplies the enemy-wave selector: it lists one label per lineup in getDealtEvents, and picking
 * one sets only the screen's secondWave before rebuilding the screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.ExpeditionTextSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class SecondWaveOptions implements ExpeditionTextSource {
    private PostBattleDetailsScreen owner;
    private HashMap<CharSequence, Wave> optionsByLabel;
    
    SecondWaveOptions(PostBattleDetailsScreen caller) {
        this.owner = caller;
        this.optionsByLabel = new HashMap<CharSequence, Wave>();
    }
    
    @Override
    public void addEntry(CharSequence selection) {
        // Only the enemy wave changes; the ally block keeps its wave. A label unknown to the map
        // resolves to null.
        this.owner.secondWave = this.optionsByLabel.get(selection);
        this.owner.onShowContent();
    }
    
    @Override
    public List<CharSequence> getEntries() {
        List<CharSequence> categories = new ArrayList<CharSequence>();
        // With three lineups all three waves are listed; with one, only WAVE_1. Any constant
        // outside the three cases is always listed.
        for (Wave cat : Wave.values()) {
            switch (cat) {
                case WAVE_1: {
                    if (this.owner.battleResults.getDealtEvents().size > 0) {
                        break;
                    }
                    continue;
                }
                case WAVE_2: {
                    if (this.owner.battleResults.getDealtEvents().size >= 2) {
                        break;
                    }
                    continue;
                }
                case WAVE_3: {
                    if (this.owner.battleResults.getDealtEvents().size >= 3) {
                        break;
                    }
                    continue;
                }
            }
            // Repeated calls put the same label again and replace it, so the map does not grow,
            // and addEntry can still find the Wave.
            this.optionsByLabel.put(cat.getLabel(), cat);
            categories.add(cat.getLabel());
        }
        return categories;
    }
    
    @Override
    public CharSequence getSubtitle() {
        // The selector's caption is the current enemy wave.
        return this.owner.secondWave.getLabel();
    }
    
    @Override
    public CharSequence getTitle() {
        return "";
    }
}
