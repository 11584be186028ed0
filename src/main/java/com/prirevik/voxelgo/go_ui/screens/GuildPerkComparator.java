/*
 * Orders guild perks for the perk screen using the guild read once at construction. For both perks
 * each comparison derives the next-level cost, the current level, whether the perk is maxed and
 * whether its next level needs a higher guild level than the guild has. The order is unlocked
 * before locked, then unmaxed before maxed, then either by cost or by level requirements.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;
import com.prirevik.voxelgo.game.dungeon.GuildView;
import com.prirevik.voxelgo.network.messages.GuildPerk;

import java.util.Comparator;

final class GuildPerkComparator implements Comparator {
    private GuildView guildView;

    GuildPerkComparator(GuildPerkScreen guildPerkScreen) {
        GameHolder.game.getPlayer();
        this.guildView = GameHolder.game.getGuild();
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        GuildPerk guildPerk = (GuildPerk) obj;
        GuildPerk guildPerk2 = (GuildPerk) obj2;
        int influence = GameHolder.getNextPerkCost(this.guildView, guildPerk);
        int influence2 = GameHolder.getNextPerkCost(this.guildView, guildPerk2);
        int stat = this.guildView.getStat(guildPerk);
        int stat2 = this.guildView.getStat(guildPerk2);
        boolean priority = GameHolder.isPerkMaxed(this.guildView, guildPerk);
        boolean priority2 = GameHolder.isPerkMaxed(this.guildView, guildPerk2);
        boolean locked = GuildPerkStats.getRequiredGuildLevel(guildPerk, stat + 1) > this.guildView.getGuildLevel();
        boolean locked2 = GuildPerkStats.getRequiredGuildLevel(guildPerk2, stat2 + 1) > this.guildView.getGuildLevel();
        // Perks whose next level needs a higher guild level sort after the others
        if (locked && !locked2) {
            return 1;
        }
        // Reached when both perks are locked or both are unlocked; the mixed case, where only the
        // second perk is locked, falls to the final return -1.
        if (locked || !locked2) {
            if (!priority && priority2) {
                return -1;
            }
            if (priority && !priority2) {
                return 1;
            }
            if (!locked) {
                // When both perks are unlocked and neither or both are maxed, the cheaper perk
                // comes first: costs 100 and 250 give -150, so the first perk sorts earlier.
                return influence - influence2;
            }
            // When both perks are locked, a perk with levels already bought comes before one at
            // level 0: stat 0 against stat2 3 returns 3, which puts the first perk later.
            if (stat == 0 && stat2 > 0 || stat > 0 && stat2 == 0) {
                return stat2 - stat;
            }
            // Otherwise the locked perk whose next level needs the lower guild level comes first.
            return GuildPerkStats.getRequiredGuildLevel(guildPerk, stat + 1) - GuildPerkStats.getRequiredGuildLevel(guildPerk2, stat2 + 1);
        }
        return -1;
    }
}
