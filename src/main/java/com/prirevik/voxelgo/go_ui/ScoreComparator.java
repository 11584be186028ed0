/*
 * Orders ItemType values by the count the player's getCountOfTier returns for each, highest count
 * first; equal counts compare as 0.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.network.messages.ItemType;

import java.util.Comparator;

final class ScoreComparator implements Comparator {
    @Override
    public final int compare(final Object lhs, final Object rhs) {
        final ItemType unitType1 = (ItemType)lhs;
        final ItemType unitType2 = (ItemType)rhs;
        final int score1 = GameHolder.game.getPlayer().getCountOfTier(unitType1);
        final int score2 = GameHolder.game.getPlayer().getCountOfTier(unitType2);

        if (score1 == score2) {
            return 0;
        } else if (score1 > score2) {
            return -1;
        } else if (score1 < score2) {
            return 1;
        }
        return 0;
    }
}
