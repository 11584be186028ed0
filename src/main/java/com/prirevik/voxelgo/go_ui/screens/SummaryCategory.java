/*
 * Names the four per-unit battle totals and maps each one to its display text from AboutLabels.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.about.AboutLabels;

enum SummaryCategory {
    DAMAGE_DEALT, DAMAGE_TAKEN, HEALING, SURVIVING_HEROES;

public CharSequence getLabel() {
    // Starts empty, so a constant without a case returns an empty label.
    CharSequence label = "";
    switch (this) {
        case DAMAGE_DEALT:
            label = AboutLabels.damageDealt;
            break;
        case DAMAGE_TAKEN:
            label = AboutLabels.damageTaken;
            break;
        case HEALING:
            label = AboutLabels.healing;
            break;
        case SURVIVING_HEROES:
            label = AboutLabels.survivingHeroes;
            break;
        default:
            break;
        }
        return label;
    }
}
