/*
 * Lists the summary views of the battle details screen. The two aspect views make BattleStatRow
 * show aspect icons, and getLabel gives each view its text.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.about.AboutLabels;

enum SummaryStat {
    TOTAL_DAMAGE, ASPECT_BONUS, ASPECT_LOSS;

    public CharSequence getLabel() {
        switch (this) {
        case ASPECT_LOSS:
            return AboutLabels.aspectLoss;
        case ASPECT_BONUS:
            return AboutLabels.aspectBonus;
        case TOTAL_DAMAGE:
            return AboutLabels.totalDamage;
        default:
            return "";
        }
    }
}
