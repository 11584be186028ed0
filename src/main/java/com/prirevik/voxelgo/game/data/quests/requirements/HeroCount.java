/*
 * Counts the player's inventories whose rarity, star count and level all fall inside configured
 * bounds, and hands that count to MinMaxRequirement, which checks it against the required range.
 * Each constructor fixes the count range its own way and then calls readConfig, so the filter
 * bounds always come from the reader.
 */
package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.data.quests.QuestDataReader;
import com.prirevik.voxelgo.game.dungeon.Inventory;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.network.messages.ItemRarity;

/** Requires that a certain number of heroes fall within optional rarity, star and level bounds. */
public class HeroCount extends MinMaxRequirement {
    /**
     * Null means no rarity bound on that side; set bounds are compared by enum ordinal, so they
     * follow the declaration order of ItemRarity.
     */
    private ItemRarity minRarity, maxRarity;
    private int minStars, maxStars;
    private int minLevel, maxLevel;

    public HeroCount(QuestDataReader reader, int minCount, int maxCount) {
        super(minCount, maxCount);
        readConfig(reader);
    }

    public HeroCount(QuestDataReader reader, int count) {
        super(count, Integer.MAX_VALUE);
        readConfig(reader);
    }

    /**
     * Reads the count range from the "minCount" and "maxCount" keys.
     */
    public HeroCount(QuestDataReader reader) {
        super(reader, "Count");
        readConfig(reader);
    }

    /**
     * Omitted star and level keys give a lower bound of 1 and no upper bound, so only entries
     * below 1 are filtered out by default.
     */
    private final void readConfig(QuestDataReader reader) {
        this.minRarity = reader.getEnum("minRarity", ItemRarity.class);
        this.maxRarity = reader.getEnum("maxRarity", ItemRarity.class);
        this.minStars = reader.getInt("minStars", 1);
        this.maxStars = reader.getInt("maxStars", Integer.MAX_VALUE);
        this.minLevel = reader.getInt("minLevel", 1);
        this.maxLevel = reader.getInt("maxLevel", Integer.MAX_VALUE);
    }

    @Override
    protected final int currentValue(PlayerContext context) {
        int huntStrength = 0;
        // An inventory that fails any bound is skipped and the rest add one each, so an empty list
        // gives 0.
        for (Inventory inv : context.getInventories()) {
            if (this.minRarity != null && inv.getRarity().ordinal() < this.minRarity.ordinal()) {
                continue;
            }
            if (this.maxRarity != null && inv.getRarity().ordinal() > this.maxRarity.ordinal()) {
                continue;
            }
            if (inv.getStars() < this.minStars) {
                continue;
            }
            if (inv.getStars() > this.maxStars) {
                continue;
            }
            if (inv.getLevel() < this.minLevel) {
                continue;
            }
            if (inv.getLevel() > this.maxLevel) {
                continue;
            }
            huntStrength++;
        }
        return huntStrength;
    }
}
