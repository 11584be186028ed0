package com.prirevik.voxelgo.game.data.guild.perks;

import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.util.ValueParser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.ItemType;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps trophy item types to the influence they grant. Rows are keyed by item, with no per-level
 * data.
 */
class GuildPerkStats$GuildTrophyStats extends VGOGeneralStats<ItemType, GuildInfluencePerk> {
    private Map<ItemType, Integer> influenceByTrophy;

    @Override
    protected final void storeCell(ItemType key, GuildInfluencePerk column, String value) {
        switch (column) {
            case INFLUENCE_VALUE:
                influenceByTrophy.put(key, ValueParser.parseIntOrDefault(value, 0));
                break;
            default:
                break;
        }
    }

    // Only guild trophy items are read from the table
    @Override
    protected final void logMissingRow(String rawKey, ItemType key) {
        if (ItemStats.getCategory(key) == ItemCategory.GUILD_TROPHY) {
            super.logMissingRow(rawKey, key);
        }
    }

    GuildPerkStats$GuildTrophyStats() {
        super(new ClassRef<>(ItemType.class), new ClassRef<>(GuildInfluencePerk.class));
        loadFile("guild_trophy_stats.tab");
    }

    @Override
    protected final void onParsed(int nRows, int nColumns) {
        // The map is created here rather than at its declaration, and storeCell relies on this
        // having run.
        influenceByTrophy = new HashMap<>();
    }

    public final int getInfluence(ItemType trophyItem) {
        Integer result = influenceByTrophy.get(trophyItem);
        // A trophy with no row and a non-trophy item both give 0.
        return result == null ? 0 : result;
    }
}
