/*
 * Supplies placeholder hero slots for the mode screen: each call returns a new compact,
 * normal-rank portrait built with that screen's skin.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.RankDisplayStyle;
import com.prirevik.voxelgo.go_ui.widgets.UnitSlotSupplier;

final class PopupFactory implements UnitSlotSupplier {

    PopupFactory(ChallengesModeScreen screen) {
        this.screen = screen;
    }

    @Override
    public final HeroPortrait getSlot() {
        HeroPortrait missIcon = new HeroPortrait(this.screen.skin, RankDisplayStyle.NORMAL);
        missIcon.setCompactLayout();
        // Each slot starts with its bonus flag set to pending.
        missIcon.setBonusPending(true);
        return missIcon;
    }

    private ChallengesModeScreen screen;
}
