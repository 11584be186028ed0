package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;

/**
 * Slot rules of the royal tournament defense lineups: the usual lineup rules, and a hero placed
 * in the visible lineup leaves the other two, so no hero defends twice.
 */
final class LineupSlotHandler implements SlotFilter {
    private RoyalTournamentLineupScreen screen;
    private HeroLineupHandler rules;

    LineupSlotHandler(RoyalTournamentLineupScreen screen) {
        this.screen = screen;
        this.rules = new HeroLineupHandler(screen);
    }

    @Override
    public final boolean accepts(HeroPortrait portrait, UnitData hero, int slot, boolean fromSlot) {
        if (!this.rules.accepts(portrait, hero, slot, fromSlot)) {
            return false;
        }
        this.screen.clearFromOtherLineups(hero);
        return true;
    }
}
