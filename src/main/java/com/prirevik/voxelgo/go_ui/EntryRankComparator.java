/*
 * Orders PlayerGuildRow entries by the number FeatureFlags.getRankValue gives each entry's guild
 * role, highest value first.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.combat.FeatureFlags;
import com.prirevik.voxelgo.network.messages.PlayerGuildRow;

import java.util.Comparator;

final class EntryRankComparator implements Comparator {
    @Override
    public final int compare(final Object lhs, final Object rhs) {
        final PlayerGuildRow member1 = (PlayerGuildRow)lhs;
        final PlayerGuildRow member2 = (PlayerGuildRow)rhs;
        // The operands are swapped (member2 minus member1), so a higher rank value on lhs gives a
        // negative result and sorts earlier.
        final int value1 = FeatureFlags.getRankValue(member2.playerRow.info.guildRole);
        final int value2 = FeatureFlags.getRankValue(member1.playerRow.info.guildRole);
        return value1 - value2;
    }
}
