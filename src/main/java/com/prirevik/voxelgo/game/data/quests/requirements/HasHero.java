/*
 * Boolean requirement on one hero's inventory entry: met when the entry exists and its rarity,
 * stars and level each fall within inclusive bounds read from the reader.
 */
package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.data.quests.QuestDataReader;
import com.prirevik.voxelgo.game.dungeon.Inventory;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemRarity;

public class HasHero extends BooleanRequirement {
    
    private CharacterType hero;
    private ItemRarity minRarity;
    private ItemRarity maxRarity;
    private int minStars;
    private int maxStars;
    private int minLevel;
    private int maxLevel;
    
    public HasHero(QuestDataReader args) {
        // The hero type comes from the "hero" argument and falls back to CharacterType.DEFAULT.
        this(args, args.getEnumOrDefault("hero", CharacterType.class, CharacterType.DEFAULT));
    }
    
    public HasHero(QuestDataReader args, CharacterType type) {
        this.hero = type;
        this.minRarity = args.getEnum("minRarity", ItemRarity.class);
        this.maxRarity = args.getEnum("maxRarity", ItemRarity.class);
        // Star and level bounds default to 1 through Integer.MAX_VALUE, so unset bounds accept any
        // value of at least 1.
        this.minStars = args.getInt("minStars", 1);
        this.maxStars = args.getInt("maxStars", Integer.MAX_VALUE);
        this.minLevel = args.getInt("minLevel", 1);
        this.maxLevel = args.getInt("maxLevel", Integer.MAX_VALUE);
    }
    
    @Override
    public final boolean isMet(PlayerContext c) {
        Inventory hero = c.getInventory(this.hero);
        // Rarity bounds compare enum ordinals, and a null bound skips its check; for example,
        // minRarity at ordinal 1 and a hero at ordinal 2 passes.
        return (hero != null &&
                ((minRarity == null || hero.getRarity().ordinal() >= minRarity.ordinal()) &&
                 (maxRarity == null || hero.getRarity().ordinal() <= maxRarity.ordinal())) &&
                 (hero.getStars() >= minStars && hero.getStars() <= maxStars) &&
                 (hero.getLevel() >= minLevel && hero.getLevel() <= maxLevel));
    }
    
}
