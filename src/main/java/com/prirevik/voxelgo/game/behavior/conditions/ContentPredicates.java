/*
 * Builds the named table that behavior scripts resolve entries from. The constructor registers
 * every predicate, operator, filter and hero or item list under its key. The typed put overloads
 * route each entry to the matching EnumTable registry. The two static lookups map a name onto
 * either the unit or the item enum, and the hero predicates in this package resolve action names
 * through lookupItemType.
 */
package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.common.behavior.ActionProvider;
import com.prirevik.common.behavior.Behavior;
import com.prirevik.common.behavior.NameSetFilter;
import com.prirevik.common.behavior.CallPredicate;
import com.prirevik.common.behavior.BehaviorActor;
import com.prirevik.common.behavior.EnumTable;
import com.prirevik.common.behavior.ParamType;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemType;

/**
 * Base class for Predicates that fit different requirements.
 */
public class ContentPredicates<C extends BehaviorActor> extends EnumTable<C> {

    /**
     * Item names share the same namespace as hero names.
     */
    public static CharacterType lookupItemType(String name) {
        // enumByName gets null as its fallback here, so a null result means the name is not a
        // CharacterType constant.
        CharacterType i = GameHelper.enumByName(CharacterType.class, name, null);
        // Otherwise the name is read as an ItemType, falling back to ItemType.DEFAULT, and
        // ItemStats maps that item to its unit type.
        return i != null ? i : ItemStats.getUnitTypeOfItem(GameHelper.enumByName(ItemType.class, name, ItemType.DEFAULT));
    }

    /**
     * Item names share the same namespace as hero names.
     */
    public static ItemType lookupUnitType(String name) {
        // Null fallback again, so a direct ItemType match is returned as it is.
        ItemType i = GameHelper.enumByName(ItemType.class, name, null);
        // Otherwise the name is read as a CharacterType, defaulting to CharacterType.DEFAULT, and
        // UnitStats supplies that unit's item type.
        return i != null ? i : UnitStats.getHeroItemType(GameHelper.enumByName(CharacterType.class, name, CharacterType.DEFAULT));
    }

    /**
     * Chains through the private constructor, which hands the main constructor a null enum type
     * and the single default name "ROOT".
     */
    public ContentPredicates() {
        this((Class<? extends Enum<?>>)null);
    }

    private ContentPredicates(Class<? extends Enum<?>> enumType) {
        this((Class<? extends Enum<?>>)null, "ROOT");
    }

    /**
     * Compile-time overload resolution picks the put variant for each entry, so the declared type
     * of an entry decides which registry it lands in.
     */
    public ContentPredicates(Class<? extends Enum<?>> enumType, String... defaultName) {
        // The base table is set up first so that the put calls below have somewhere to register.
        super(enumType, defaultName);

        // These three entries take ParamType.BOOLEAN; ServerHasOrangeValues passes it on to its
        // NameSetFilter superclass.
        put("ServerHasOrange", new ServerHasOrangeValues(this, ParamType.BOOLEAN));
        put("ServerHasPurple50", new PurpleOrHigher(this, ParamType.BOOLEAN));
        put("Korea", new BooleanFormatter(this, ParamType.BOOLEAN));
        put("AvailableItem", new ReleasedItemQuest(this));
        put("SigninHero", new ContentCheckQuest(this));
        put("AvailableHero", new UnitAvailableQuest(this));
        put("FullHero", new HeroItemQuest(this));
        put("GoldChestHero", new UnitOwnedQuest(this));
        put("ChestHero", new UnitAvailableCondition(this));
        put("HeroStars", new HeroStarsPredicate(this));
        put("Tier", new TierPredicate(this));
        put("HeroPosition", new HeroPositionPredicate(this));
        // Operators that rewrite names, scales or attributes of lists and maps; each one is found
        // by the key string given here, which can differ from its class name.
        put("Add", new AddOperator(this));
        put("Multiply", new MultiplyOperator(this));
        put("Shardify", new ShardifyOperator(this));
        put("Unshardify", new UnshardifyOperator(this));
        put("AddQuantityTag", new AddQuantityTagOperator(this));
        put("MulQuantityTag", new MulQuantityTagOperator(this));
        put("MinQuantity", new MinQuantity(this));
        put("AppendQuanityToType", new FlattenCounts(this));
        put("PrunePounds", new RemoveTagged(this));
        put("ContainsSigninHero", new AnyIsSigninHero(this));
        put("ContainsUnreleasedHero", new AnyUnreleasedHero(this));
        put("AllGoldChest", new AllGoldChest(this));
        put("AllChestHeroes", new AllChestHeroes(this));
        put("ContainsUnreleasedItem", new ContainsUnreleasedItem(this));
        put("RemoveUnreleasedItems", new RemoveUnreleasedItems(this));
        put("NoDupBonuses", new UniqueBonus(this));

        // These three entries get only their star count, 1, 2 or 3, instead of this table.
        put("CHEST_HEROES_1_STAR", new UnitTypeFilter(1));
        put("CHEST_HEROES_2_STAR", new UnitTypeFilter(2));
        put("CHEST_HEROES_3_STAR", new UnitTypeFilter(3));
        put("GOLD_CHEST_HEROES", new UnitTypeList(this));
        put("EXPEDITION_HEROES", new HeroUnitList(this));
        put("BATTLE_ARENA_HEROES", new EliteUnitList(this));
        put("CRYPT_HEROES", new BasicUnitList(this));
        put("PORTAL_HEROES", new RareUnitList(this));
        put("WAR_HEROES", new LegendaryUnitList(this));
        put("ROYAL_TOURNAMENT_HEROES", new BossUnitList(this));
        put("AVAILABLE_HEROES", new SpecialUnitList(this));
        put("WAR_BOX_HEROES", new FeaturedUnitList(this));
        put("WAR_BOX_HERO", new RandomFeaturedUnit(this));
        put("WAR_BOX_ITEM_SHARDS", new ItemList(this));
        put("WAR_BOX_ITEM_SHARD", new RandomItem(this));
    }

    /** Registers an entry under its name, in the registry list its kind belongs to. */
    protected final void put(String name, Behavior<? super C> behavior) {
        // Each overload forwards to the matching EnumTable register method. Being final, they
        // cannot be overridden to send entries elsewhere.
        putBehavior(name, behavior);
    }

    protected final void put(String name, ActionProvider<? super C> provider) {
        putAction(name, provider);
    }

    protected final void put(String name, CallPredicate<? super C> predicate) {
        putPredicate(name, predicate);
    }

    protected final void put(String name, NameSetFilter<? super C> filter) {
        putFilter(name, filter);
    }
}
