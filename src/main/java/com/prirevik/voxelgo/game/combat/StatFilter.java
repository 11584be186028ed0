/*
 * Inverts a StatMatcher, so Formation.placeHeroes selects the heroes the matcher does not accept
 * and then removes them from the candidates.
 */
package com.prirevik.voxelgo.game.combat;

import com.badlogic.gdx.utils.Predicate;
import com.prirevik.common.StatMatcher;
import com.prirevik.voxelgo.game.dungeon.Inventory;

final class StatFilter
implements Predicate<Inventory> {
    private StatMatcher statMatcher;

    StatFilter(StatMatcher statMatcher) {
        this.statMatcher = statMatcher;
    }

    @Override
    public final boolean evaluate(Inventory hero) {
        return !this.statMatcher.matches(hero);
    }
}
