/*
 * Decides which of the player's heroes can still be offered on the job board by checking the
 * pending hire list held by the game. JobBoardPickerScreen runs every inventory unit through
 * matches before it lays out the portraits.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.common.StatMatcher;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.network.messages.HeroesForHire;
import com.prirevik.voxelgo.network.messages.MercenaryHeroData;

final class AvailableJobFilter implements StatMatcher<UnitData> {
    private JobBoardPickerScreen screen;

    AvailableJobFilter(JobBoardPickerScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean matches(UnitData hero) {
        HeroesForHire list = GameHolder.game.getPendingHeroState();
        // With no pending hire state loaded, no hero passes, so the picker shows an empty grid.
        if (list != null) {
            // Heroes this player has already put up for hire are not available
            for (MercenaryHeroData mercenary : list.mercenaries) {
                if (mercenary.ownerID != this.screen.appContext.getPlayer().getUserId() || mercenary.heroData.type != hero.getKind()) continue;
                return false;
            }
            return true;
        }
        return false;
    }
}
