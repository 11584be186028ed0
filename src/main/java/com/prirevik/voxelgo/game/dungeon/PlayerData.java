/*
 * Holds one player's game state on the client. Most of it lives directly in an InventoryData
 * profile message, and the rest sits in local fields and per-kind maps that loadProfile rebuilds
 * from that message. Callers load a profile and then call markReady(true); from then on, many
 * setters post a count or network event on EventBus so listeners can refresh, while the same
 * setters stay silent before that. Lookups of absent keys usually answer with 0, -1, a default or
 * a freshly created object, and several setters delete the key when handed 0. Loot randomness
 * comes from per-source seeds kept in the profile, each turned into a cached Random that is
 * dropped whenever its seed is saved again.
 */
package com.prirevik.voxelgo.game.dungeon;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntIntMap;
import com.badlogic.gdx.utils.ObjectMap;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.ClientErrorCodeException;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.ArenaUtils;
import com.prirevik.voxelgo.game.combat.DungeonHelper;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.combat.UnitFactory;
import com.prirevik.voxelgo.game.data.StarLevel;
import com.prirevik.voxelgo.game.data.campaign.CampaignStats;
import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.dungeon.tier.UpgradeLevel;
import com.prirevik.voxelgo.game.events.CounterAction;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.network.messages.ArenaPromotionType;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.Avatar;
import com.prirevik.voxelgo.network.messages.BattleCountsData;
import com.prirevik.voxelgo.network.messages.StorePlatform;
import com.prirevik.voxelgo.network.messages.CampaignLevelStatus;
import com.prirevik.voxelgo.network.messages.AttackType;
import com.prirevik.voxelgo.network.messages.PlayerRewardClaimState;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.GuildRole;
import com.prirevik.voxelgo.network.messages.HeroSummaryMessage;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.LineupMessage;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.MailMessage;
import com.prirevik.voxelgo.network.messages.MercenaryContainer;
import com.prirevik.voxelgo.network.messages.MercenaryHeroData;
import com.prirevik.voxelgo.network.messages.MerchantData;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.BadgeKind;
import com.prirevik.voxelgo.network.messages.DurationKind;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.InventoryData;
import com.prirevik.voxelgo.network.messages.UserLootMemoryChange;
import com.prirevik.voxelgo.network.messages.WarResponseStatus;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.util.localization.ClientErrorCode;
import com.prirevik.voxelgo.errors.Language;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * A player
 */
public class PlayerData implements PlayerContext {

    // Message-backed data
    private InventoryData profileData = new InventoryData();
    private long userId;
    private String playerName;
    /**
     * Gates event posting in the setters that check it; setTimestamp posts its event without
     * looking at this flag.
     */
    private boolean ready;
    private long loginTime;
    private long lastSaveTime;
    private long lastSyncTime;
    /**
     * Total returned for DIAMONDS. Setting FREE_DIAMONDS or PAID_DIAMONDS shifts it by that part's
     * change, while setting DIAMONDS overwrites it and leaves both parts alone.
     */
    private int diamonds;
    /**
     * Team level, read through getSize and written through setGold; openInventory uses it to cap
     * the level of new heroes.
     */
    private int level;
    /**
     * Raw VIP level as stored; getPriority caps it at the VIP maximum and may lift it with a
     * running temporary level.
     */
    private int vipLevel;
    private int arenaRank;
    private int stamina;
    private int cityLevel;
    /**
     * While nonzero, gaining a guild trophy item through setTierCount may queue a
     * GuildPerkPurchaseTask.
     */
    private long guildWallTime;
    private GuildRole activeSession;

    private int campaignProgress;

    // Objects with their own state
    private Map<TutorialType, UserTutorialAct> equipmentSlots = new EnumMap<>(TutorialType.class);
    /**
     * Enabled flags only; rebuilt from the profile's named booleans, and independent of the
     * integer values kept in flagCounts.
     */
    private Set<PlayerFlag> flags = EnumSet.noneOf(PlayerFlag.class);
    /**
     * Integer value per flag, read by getSettingValue with a default of 0, or 1 for
     * GOLD_10_CHEST_ROLLS.
     */
    private Map<PlayerFlag, Integer> flagCounts = new EnumMap<>(PlayerFlag.class);
    /**
     * One unit per CharacterType: adding a unit of a kind already held replaces the earlier one.
     */
    private ObjectMap<CharacterType, UnitData> heroes = new ObjectMap<>();
    private Array<MailData> mails = new Array<>();
    /**
     * Every MerchantType starts mapped to a shared immutable empty list, so a squad must be
     * replaced through setSquad, never appended to in place.
     */
    private Map<MerchantType, List<Loadout>> squads = new EnumMap<>(MerchantType.class);
    /**
     * Per-merchant state; the loadout setters create an empty MerchantData on first use, and
     * loadProfile only overwrites the types the message contains.
     */
    private Map<MerchantType, MerchantData> resourceStates = new EnumMap<>(MerchantType.class);
    /**
     * Cache of generators built from the stored seeds; saveRandomSeed evicts an entry so the next
     * createRandom rebuilds it from the new seed.
     */
    private Map<LootSource, Random> randomGenerators = new EnumMap<>(LootSource.class);
    /**
     * Null until loadProfile builds it from the profile's arena promotion info.
     */
    private PendingAction arena;
    /**
     * Counts of zero or below are removed instead of stored, so absent ids read 0.
     */
    private IntIntMap specialEventCounters = new IntIntMap();
    /**
     * Filled lazily by getCell, one state per entity id, and kept until the player object is
     * discarded.
     */
    private Map<Long, MessageBackedState> cells = new HashMap<>();
    /**
     * Loot memory changes recorded by setTierMultiplier since the last drain.
     */
    private Array<UserLootMemoryChange> pendingChanges = new Array<>();
    private Map<BadgeKind, TimedValue> dailyStates = new EnumMap<>(BadgeKind.class);
    /**
     * Keyed by CampaignStats.getLevelName of campaign type, chapter and level; getUpgradeLevel
     * adds missing nodes.
     */
    private Map<String, UpgradeLevel> campaignStages = new HashMap<>();

    @Override
    public final UnitData getInventory(CharacterType hero) {
        return getHero(hero);
    }

    @Override
    public final UnitData openInventory(CharacterType hero, ItemRarity rarity, int stars, int level, String[] sources) throws ClientErrorCodeException {
        // The requested level is checked against the maximum hero level allowed for the current
        // team level before anything is created, so a rejected call changes nothing.
        if (level > TeamLevelStats.getMaxHeroLevel(this.level)) {
            throw new ClientErrorCodeException(ClientErrorCode.HERO_ABOVE_TEAM_LEVEL);
        }
        final UnitData unit = UnitFactory.createHero(hero, rarity, stars, level, false);
        // addUnit replaces any hero of the same kind and posts HEROES_CHANGED once ready.
        addUnit(unit);
        return unit;
    }

    @Override
    public final Iterable getLoadouts(MerchantType key) {
        // Returns the stored list itself; until setSquad runs for the key it is the shared
        // immutable empty list.
        return getSquad(key);
    }

    @Override
    public final MessageBackedState getStatTable(long entity) {
        return getCell(entity);
    }

    public PlayerData() {
        // Set default squads
        List<Loadout> noSquadMembers = Collections.emptyList();
        for (MerchantType t : MerchantType.getValues()) {
            this.squads.put(t, noSquadMembers);
        }
    }

    public final long getUserId() {
        return userId;
    }

    public final void setUserId(long id) {
        this.userId = id;
    }

    public final void loadProfile(InventoryData profile, String sessionId) {
        // The field starts as a fresh message and is only ever replaced by a non-null one, so a
        // null profile leaves everything unchanged; the fallback below only matters if the field
        // was null.
        if (this.profileData != null && profile == null) return;

        this.profileData = profile;
        if (profile == null) this.profileData = new InventoryData();

        // Set up settings
        final Map<String, Boolean> flags = this.profileData.flagsByName;
        // A new set replaces the old one; only entries whose value is true become flags, and names
        // that match no PlayerFlag are dropped silently.
        this.flags = EnumSet.noneOf(PlayerFlag.class);
        for (Map.Entry<String, Boolean> flag : flags.entrySet()) {
            if (flag.getValue() == null || !flag.getValue()) continue;
            final PlayerFlag enumValue = GameHelper.enumByName(PlayerFlag.class, flag.getKey(), null);
            if (enumValue != null) this.flags.add(enumValue);
        }

        // Set up setting values
        final Map<String, Integer> settings = this.profileData.counters;
        // Entries with an unknown name or a null value are skipped, so those flags fall back to
        // getSettingValue's defaults.
        this.flagCounts.clear();
        for (Map.Entry<String, Integer> setting : settings.entrySet()) {
            final String type = setting.getKey();
            final Integer value = setting.getValue();
            final PlayerFlag enumValue = GameHelper.enumByName(PlayerFlag.class, type, null);
            if (enumValue != null && value != null) this.flagCounts.put(enumValue, value);
        }

        // Set up resource states
        for (Map.Entry<MerchantType, MerchantData> entry : this.profileData.slotsByKind.entrySet()) {
            final MerchantType type = entry.getKey();
            final MerchantData state = entry.getValue();
            this.resourceStates.put(type, state);
            this.setSquad(type, GameHelper.toRewardRecords(state.inventory));
        }

        // Set up event counters
        final Map<Integer, Integer> counters = this.profileData.intsByInt;
        // The counters are replaced wholesale from the message, keyed by event id.
        this.specialEventCounters.clear();
        for (Map.Entry<Integer, Integer> counter : counters.entrySet()) {
            this.specialEventCounters.put(counter.getKey().intValue(), counter.getValue().intValue());
        }

        // Set up upgrade levels
        final List<CampaignLevelStatus> treeData = this.profileData.records;
        // A new map drops any nodes getUpgradeLevel created earlier; stored stars become the rank,
        // total wins the cost and wins at current stars the limit.
        this.campaignStages = new HashMap<>();
        for (CampaignLevelStatus value : treeData) {
            final UpgradeLevel node = new UpgradeLevel(value.campaignType, value.chapter, value.level);
            node.setRank(value.stars);
            node.setCost(value.totalWins);
            node.setLimit(value.winsAtCurrentStars);
            this.campaignStages.put(CampaignStats.getLevelName(value.campaignType, value.chapter, value.level), node);
        }

        // Set up arena state
        this.arena = new PendingAction(this.profileData.battleArenaPromotionInfo);

        // Set up random generators from seeds
        this.randomGenerators.clear();
        // Each stored seed is written back under the same key and any cached generator is dropped.
        // Only values are replaced, and every seed is also sent through ServerRequests with this
        // session id.
        for (Map.Entry<LootSource, Long> entry : this.profileData.counterAmounts.entrySet()) {
            this.saveRandomSeed(entry.getKey(), entry.getValue(), sessionId);
        }

        // Set up daily tasks
        this.dailyStates.clear();
        // Each stored entry is wrapped in its own fresh TimedValue.
        for (BadgeKind kind : this.profileData.effectsByKind.keySet()) {
            this.dailyStates.put(kind, new TimedValue(this.profileData.effectsByKind.get(kind)));
        }
    }

    public final void setResourceState(MerchantType id, MerchantData state) {
        // The squad for the type is rebuilt from the new inventory, posting a network event when
        // ready.
        this.resourceStates.put(id, state);
        this.setSquad(id, GameHelper.toRewardRecords(state.inventory));
    }

    public final InventoryData getProfileData() {
        return this.profileData;
    }

    @Override
    public final String getPlayerName() {
        return this.playerName;
    }

    @Override
    public final void setPlayerName(String name) {
        this.playerName = name;
        // NAME_CHANGED is posted only after markReady(true); the name is stored in either case.
        if (this.ready) EventBus.post(EventFactory.newCountEvent(this, CurrencyIds.NAME_CHANGED));
    }

    /**
     * Setters post change events only after this is called, so loading and setup before it stay
     * silent.
     * Called with false, they stay silent again until it is called with true.
     */
    public final void markReady(boolean ready) {
        this.ready = ready;
    }

    @Override
    public final long getLastUpdate() {
        return this.userId;
    }

    public final long getLoginTime() {
        return this.loginTime;
    }

    public final void setLoginTime(long time) {
        this.loginTime = time;
    }

    public final void setLanguage(Language language) {
        // Returns early without an event when there is no profile or the language code is
        // unchanged.
        if(this.profileData == null || language.getCode().equals(this.profileData.text)) return;

        this.profileData.text = language.getCode();
        if(this.ready) {
            EventBus.post(EventFactory.newCountEvent(this, CurrencyIds.LANGUAGE_CHANGED));
        }
    }

    @Override
    public final Language getCurrentSession() {
        // A missing code is replaced by English and written back, so this read can change the
        // profile.
        if(this.profileData.text == null) {
            this.profileData.text = Language.ENGLISH.getCode();
        }
        return Language.fromCode(this.profileData.text);
    }

    @Override
    public final ICombatState getObjective(TutorialType e) {
        // Null for any tutorial never registered through putEquipmentSlot.
        return this.equipmentSlots.get(e);
    }

    public final void putEquipmentSlot(UserTutorialAct act) {
        // Keyed by the act's getData value; a later act with the same key replaces the earlier
        // one.
        this.equipmentSlots.put(act.getData(), act);
    }

    public final WarResponseStatus getSettings() {
        return this.profileData.responseCode;
    }

    public final void setSettings(WarResponseStatus responseCode) {
        this.profileData.responseCode = responseCode;
    }

    public final void setLastSaveTime(long lastSaveTime) {
        this.lastSaveTime = lastSaveTime;
    }

    @Override
    public final long getStartTime() {
        return this.lastSaveTime;
    }

    public final long getLastSyncTime() {
        return lastSyncTime;
    }

    public final void setLastSyncTime(long time) {
        this.lastSyncTime = time;
    }

    @Override
    public final boolean isSettingEnabled(PlayerFlag t) {
        return this.flags.contains(t);
    }

    @Override
    public final void setSettingFlag(PlayerFlag t, boolean f) {
        if (f) this.flags.add(t);
        else this.flags.remove(t);
    }

    @Override
    public final int getSettingValue(PlayerFlag t) {
        final Integer value = this.flagCounts.get(t);
        // Only GOLD_10_CHEST_ROLLS defaults to 1 when unset; every other unset flag reads 0, and
        // an explicitly stored 0 reads 0 for both.
        if (value == null && t == PlayerFlag.GOLD_10_CHEST_ROLLS) return 1;
        else return value == null ? 0 : value.intValue();
    }

    @Override
    public final void setSettingValue(PlayerFlag t, int c) {
        this.flagCounts.put(t, c);
    }

    @Override
    public final Iterable<UnitData> getInventories() {
        return this.heroes.values();
    }

    public final void addUnit(UnitData unit) {
        // Keyed by unit.getKind(), so this both adds and replaces.
        this.heroes.put(unit.getKind(), unit);
        if (this.ready) EventBus.post(EventFactory.newCountEvent(this, CurrencyIds.HEROES_CHANGED));
    }

    public final UnitData getHero(CharacterType hero) {
        return this.heroes.get(hero);
    }

    @Override
    public final Iterable<Map.Entry<ItemType, Integer>> getTierEntries() {
        return this.profileData.countsByKind.entrySet();
    }

    @Override
    public final void setTierCount(ItemType item, int tier) {
        // The value is added to the current count rather than stored: holding 3 and passing 2
        // leaves 5. A negative amount lowers the count, and the key is kept even at 0.
        this.profileData.countsByKind.put(item, this.getCountOfTier(item) + tier);
        if (this.ready) {
            EventBus.post(EventFactory.newCountEvent(this, CurrencyIds.ITEMS_CHANGED));
            final ItemCategory category = ItemStats.getCategory(item);
            // Trophy gains reach the guild only while guildWallTime is nonzero and the guild's
            // influence is below the maximum for its level.
            if (category == ItemCategory.GUILD_TROPHY && this.guildWallTime != 0) {
                final GuildView guild = com.prirevik.voxelgo.GameHolder.game.getGuild();
                if (guild.getInfluence() < GuildPerkStats.getMaxInfluence(guild.getGuildLevel())) {
                    // Gdx.app.postRunnable defers the purchase task to the application's render
                    // thread, so it runs after this call returns.
                    Gdx.app.postRunnable(new GuildPerkPurchaseTask(this, item, tier));
                }
            }
        }
    }

    @Override
    public final void setTierLevel(ItemType item, int level) {
        // Subtracts and clamps at zero: holding 3 and removing 5 gives 0, and the key is then
        // deleted rather than stored as 0.
        final int tier = Math.max(0, this.getCountOfTier(item) - level);
        if (tier == 0) this.profileData.countsByKind.remove(item);
        else this.profileData.countsByKind.put(item, tier);
        if (this.ready) EventBus.post(EventFactory.newCountEvent(this, CurrencyIds.ITEMS_CHANGED));
    }

    @Override
    public final int getCountOfTier(ItemType tier) {
        final Integer level = this.profileData.countsByKind.get(tier);
        return level == null ? 0 : level.intValue();
    }

    @Override
    public final LineupMessage getSlotState(BattleType mode) {
        final LineupMessage state = this.profileData.details.get(mode);
        // A missing lineup yields a new LineupMessage that is not stored; edits to it are lost
        // unless passed back through setSlotState.
        return state == null ? new LineupMessage() : state;
    }

    public final List<HeroSummaryMessage> getChestHeroes(BattleType mode) {
        final List<HeroSummaryMessage> summaryHeroes = new ArrayList<>();
        // Lineup heroes the player does not own are skipped, so the list can be shorter than the
        // lineup.
        for (CharacterType hero : getSlotState(mode).heroes) {
            final UnitData state = getHero(hero);
            if (state != null) summaryHeroes.add(GameHelper.stateToCore(state));
        }
        return summaryHeroes;
    }

    @Override
    public final void setSlotState(BattleType mode, LineupMessage state) {
        if (state == null) this.profileData.details.remove(mode);
        else this.profileData.details.put(mode, state);
    }

    public final boolean hasCurrency(ResourceType res, int amt) {
        // Goes through getCurrencyAmount, so generated resources and guild influence are counted
        // as that method computes them, and WAR_STAMINA throws.
        return this.getCurrencyAmount(res) >= amt;
    }

    @Override
    public final int getSize() {
        return this.level;
    }

    @Override
    public final void setGold(int loyalty) {
        // Checked only when the JVM runs with assertions enabled; otherwise any value is stored.
        assert loyalty > 0;

        int oldLevel = this.level;
        this.level = loyalty;

        if (this.ready && oldLevel != loyalty) {
            CounterAction event = EventFactory.newCountEvent(this, CurrencyIds.TEAM_LEVEL_CHANGED);
            // The event carries the previous level as its limit so listeners can compare old and
            // new.
            event.setLimit(oldLevel);
            EventBus.post(event);
        }
    }

    @Override
    public final int getPriority() {
        // Worked case: with vipLevel 7 and a cap of 5 the base is 5; if the temporary level is 6
        // and its end time is still ahead, 6 is returned.
        final int vipLevel = Math.min(this.vipLevel, VIPStats.getMaxLevel());
        // An unset end time reads 0, so the temporary level counts only while a real end time lies
        // ahead of server time.
        if (TimeUtil.serverNow() < this.getCooldownEnd(DurationKind.TEMPORARY_VIP_END)) {
            return Math.max(vipLevel, getSettingValue(PlayerFlag.TEMPROARY_VIP_LEVEL));
        }
        return vipLevel;
    }

    @Override
    public final int getCapacity() {
        // Returns the raw stored level, without the cap or temporary boost that getPriority
        // applies.
        return this.vipLevel;
    }

    @Override
    public final void setRank(int level) {
        int oldVipLevel = this.vipLevel;
        this.vipLevel = level;

        if (this.ready && oldVipLevel != level) {
            EventBus.post(EventFactory.newCountEvent(this, CurrencyIds.VIP_LEVEL_CHANGED));
        }
    }

    @Override
    public final int getCurrencyAmount(ResourceType res) {
        int result;
        switch (res) {
            case GUILD_INFLUENCE:
                // Read from the global guild view, not from this profile.
                result = com.prirevik.voxelgo.GameHolder.game.getGuild().getInfluence();
                break;
            case DIAMONDS:
                result = this.diamonds;
                break;
            case WAR_STAMINA:
                throw new IllegalArgumentException("Use IWarMember.getStamina() instead!");

            default:
                // Generated resources pass their stored base to ResourceHelper.collectGenerated,
                // which supplies the current amount; all others return the stored value, or 0 when
                // absent.
                result = ResourceHelper.isGenerated(res) ? ResourceHelper.collectGenerated(res, this, this.getStoredCurrency(res)) : this.getStoredCurrency(res);
                break;
        }
        return result;
    }

    private int getStoredCurrency(ResourceType key) {
        final Integer value = this.profileData.quantities.get(key);
        return value == null ? 0 : value.intValue();
    }

    @Override
    public final void setCurrencyAmount(ResourceType resKey, int amt) {
        // Guild influence and war stamina are not stored here, so setting them is refused with an
        // exception before anything changes.
        if (resKey == ResourceType.GUILD_INFLUENCE) {
            throw new IllegalArgumentException("Use GuildPerkHelper.giveInfluence() instead!");
        } else if (resKey == ResourceType.WAR_STAMINA) {
            throw new IllegalArgumentException("Use WarHelper.giveStamina() instead!");
        }

        // Runs before the new amount is stored so that it receives both the old stored amount and
        // the new one.
        if (ResourceHelper.isGenerated(resKey)) ResourceHelper.onGenerationCapChanged(resKey, this, getStoredCurrency(resKey), amt);

        int delta;
        // Read before the switch overwrites the stored value, so it still holds the previous
        // amount.
        int oldQty = getStoredCurrency(resKey);
        switch (resKey) {
            case DIAMONDS:
                this.diamonds = amt;
                break;
            case FREE_DIAMONDS:
            case PAID_DIAMONDS:
                // Worked case: free diamonds going from 10 to 25 gives a delta of 15, so the
                // diamond total also rises by 15.
                delta = amt - oldQty;
                this.profileData.quantities.put(resKey, amt);
                // The diamond total follows changes to either part
                this.diamonds += delta;
                break;
            default:
                this.profileData.quantities.put(resKey, amt);
        }
        if (this.ready) {
            // A currency id of 0 means the resource has no event, so nothing is posted.
            int currencyId = CurrencyIds.getCurrencyId(resKey);
            if (currencyId != 0) EventBus.post(EventFactory.newCountEvent(this, currencyId));
        }
    }

    @Override
    public final long getCurrencyStamp(ResourceType key) {
        final Long value = this.profileData.counterLongsByKind.get(key);
        return value == null ? 0 : value.longValue();
    }

    @Override
    public final void setCurrencyStamp(ResourceType key, long value) {
        this.profileData.counterLongsByKind.put(key, value);
    }

    @Override
    public final int getNamedValue(String key) {
        // The daily reset check runs before the lookup, so reading a value can reset stored counts
        // first.
        ArenaUtils.checkDailyReset(this);
        final Integer value = this.profileData.countsByName2.get(key);
        return value == null ? 0 : value.intValue();
    }

    @Override
    public final void setNamedValue(String key, int value) {
        this.profileData.countsByName2.put(key, value);
    }

    @Override
    public final void setNamedCount(String key, int times) {
        setNamedValue(key, times);
    }

    @Override
    public final void removeNamed(String key) {
        // Adds one to the stored value, after the daily reset check that getNamedValue performs.
        setNamedValue(key, getNamedValue(key) + 1);
    }

    @Override
    public final Iterable<String> getNamedKeys() {
        return this.profileData.countsByName2.keySet();
    }

    @Override
    public final int getNamedCount(String key) {
        ArenaUtils.checkDailyReset(this);
        final Integer value = this.profileData.badges.get(key);
        // An absent key falls back to ArenaUtils.getDefaultLimit for that key, not to 0.
        return value == null ? ArenaUtils.getDefaultLimit(key) : value.intValue();
    }

    @Override
    public final void setNamedTotal(String key, int timesSeen) {
        this.profileData.badges.put(key, timesSeen);
    }

    @Override
    public final void setNamedMax(String key, int index) {
        setNamedTotal(key, index);
    }

    @Override
    public final void clearNamed(String key) {
        // Lowers the count by one and clamps at zero; an absent key with a default limit of 3 ends
        // up stored as 2.
        setNamedTotal(key, Math.max(0, getNamedCount(key) - 1));
    }

    @Override
    public final Iterable<String> getNamedLabels() {
        return this.profileData.badges.keySet();
    }

    @Override
    public final long getRewardAmount(AttackType key) {
        final Long value = this.profileData.cooldowns.get(key);
        return value == null ? 0 : value.longValue();
    }

    @Override
    public final void setRewardAmount(AttackType key, long value) {
        // A value of 0 deletes the key, so absent and zero read the same.
        if (value == 0) this.profileData.cooldowns.remove(key);
        else this.profileData.cooldowns.put(key, value);
    }

    @Override
    public final Iterable<? extends Mail> getMails() {
        return this.mails == null ? Collections.emptyList() : this.mails;
    }

    public final void removeMail(Mail mail) {
        // Removal compares with equals; the event is posted when ready even if the mail was not
        // present.
        this.mails.removeValue((MailData) mail, false);
        if (this.ready) EventBus.post(EventFactory.newCountEvent(this, CurrencyIds.TEAMS_CHANGED));
    }

    public final void addMail(MailData mail) {
        // The equals check keeps duplicates out; the event is posted either way.
        if (!this.mails.contains(mail, false)) this.mails.add(mail);
        if (this.ready) EventBus.post(EventFactory.newCountEvent(this, CurrencyIds.TEAMS_CHANGED));
    }

    public final void setMails(Iterable<MailMessage> messages) {
        // The whole list is replaced; each message is converted through GameHelper.matchToResult.
        this.mails.clear();
        for (MailMessage message : messages) {
            this.mails.add(GameHelper.matchToResult(message));
        }
        if (this.ready) EventBus.post(EventFactory.newCountEvent(this, CurrencyIds.TEAMS_CHANGED));
    }

    // The names the message handlers use for the two members above.

    public final void setSquad(MerchantType key, List<Loadout> value) {
        this.squads.put(key, value);
        // Posts a network event keyed by merchant type rather than a count event.
        if (this.ready) EventBus.post(EventFactory.newNetworkEvent(key));
    }

    public final List<Loadout> getSquad(MerchantType key) {
        return this.squads.get(key);
    }

    @Override
    public final void setLoadoutStamp(MerchantType key, long expires) {
        MerchantData state = this.resourceStates.get(key);
        // Creates an empty state on first use, so setting a stamp never fails for an unseen type.
        if (state == null) {
            state = new MerchantData();
            this.resourceStates.put(key, state);
        }
        state.nextAutoRefresh = expires;
    }

    @Override
    public final long getLoadoutStamp(MerchantType key) {
        MerchantData state = this.resourceStates.get(key);
        if (state == null) return 0;
        else return state.inventory.isEmpty() ? 0 : state.nextAutoRefresh;
    }

    @Override
    public final void setTierMultiplier(ItemType key, float value) {
        final UserLootMemoryChange change = new UserLootMemoryChange();
        change.itemType = key;
        // Read before the map is updated, so the change records both the old value and the new
        // one.
        change.startingMemory = this.getTierMultiplier(key);
        change.endingMemory = value;
        // A change is recorded on every call, even when the value stays the same.
        this.pendingChanges.add(change);
        this.profileData.floatsByRarity.put(key, value);
    }

    @Override
    public final float getTierMultiplier(ItemType key) {
        return this.profileData.floatsByRarity.containsKey(key) ? this.profileData.floatsByRarity.get(key).floatValue() : 0;
    }

    public final Array<UserLootMemoryChange> drainPendingChanges() {
        // Swaps in a fresh array: the caller owns the returned one, and each change is returned by
        // exactly one drain.
        Array<UserLootMemoryChange> result = this.pendingChanges;
        this.pendingChanges = new Array<>();
        return result;
    }

    @Override
    public final float getMultiplier() {
        return this.profileData.ratio;
    }

    @Override
    public final void setMultiplier(float f) {
        this.profileData.ratio = f;
    }

    @Override
    public final float getRate() {
        return this.profileData.scale;
    }

    @Override
    public final void setRate(float f) {
        this.profileData.scale = f;
    }

    public final Avatar getAccountState() {
        return this.profileData.avatar;
    }

    public final void setAccountState(Avatar avatar) {
        this.profileData.avatar = avatar;
        if (this.ready) {
            EventBus.post(EventFactory.newCountEvent(this, CurrencyIds.AVATAR_CHANGED));
        }
    }

    @Override
    public final int getOffset() {
        return this.profileData.count;
    }

    @Override
    public final void setIndex(int index) {
        this.profileData.count = index;
    }

    @Override
    public final void reset() {
        // Increments the profile's count by one.
        this.profileData.count++;
    }

    @Override
    public final long getTotalTime() {
        return this.getCooldownEnd(DurationKind.LAST_MONTHLY_SIGNIN);
    }

    @Override
    public final void setTimestamp(long timestamp) {
        this.setCooldownEnd(DurationKind.LAST_MONTHLY_SIGNIN, timestamp);
        // Posts MONTHLY_SIGNIN without checking ready, so it fires even during setup.
        EventBus.post(EventFactory.newCountEvent(this, CurrencyIds.MONTHLY_SIGNIN));
    }

    @Override
    public final long getElapsed() {
        return this.getCooldownEnd(DurationKind.LAST_SPECIAL_EVENT_CHECK);
    }

    @Override
    public final int getCountAt(int eventId) {
        return this.specialEventCounters.get(eventId, 0);
    }

    @Override
    public final void setUpgradeLevel(int eventId, int count) {
        // Counts of zero or below delete the entry.
        if (count <= 0) this.specialEventCounters.remove(eventId, 0);
        else this.specialEventCounters.put(eventId, count);
    }

    @Override
    public final long getLongAt(int key) {
        final Long value = this.profileData.longsByInt.get(key);
        return value == null ? 0 : value.longValue();
    }

    @Override
    public final void setSeasonStamp(int key, long expirationTime) {
        // Times of zero or below delete the entry, so they read back as 0.
        if (expirationTime <= 0) this.profileData.longsByInt.remove(key);
        else this.profileData.longsByInt.put(key, expirationTime);
    }

    public final int getArenaRank() {
        return this.arenaRank;
    }

    @Override
    public final void setDeltaAt(int rank) {
        this.arenaRank = rank;
    }

    public final int getStamina() {
        return this.stamina;
    }

    @Override
    public final void setSize(int stamina) {
        this.stamina = stamina;
    }

    public final int getCityLevel() {
        return this.cityLevel;
    }

    @Override
    public final void setPriority(int cityLevel) {
        this.cityLevel = cityLevel;
    }

    @Override
    public final long getCooldownEnd(DurationKind duration) {
        final Long value = this.profileData.durationsByKind.get(duration);
        return value == null ? 0 : value.longValue();
    }

    @Override
    public final void setCooldownEnd(DurationKind duration, long timestamp) {
        // Only exactly 0 deletes the entry; negative timestamps are stored as given.
        if (timestamp == 0) this.profileData.durationsByKind.remove(duration);
        else this.profileData.durationsByKind.put(duration, timestamp);
    }

    @Override
    public final int getRemaining() {
        return this.profileData.level;
    }

    @Override
    public final void setCapacity(int value) {
        this.profileData.level = value;
    }

    @Override
    public final int getNamedIndex(String key) {
        int index;
        if (this.profileData == null) {
            // Both a missing profile and an absent key give -1.
            index = -1;
        } else {
            final Integer value = this.profileData.aBGroups.get(key);
            index = value == null ? -1 : value;
        }
        return index;
    }

    @Override
    public final PlayerRewardClaimState getSlotItem(int id) {
        return this.profileData.claimStatesById.get(id);
    }

    @Override
    public final void setSlotItem(int id, PlayerRewardClaimState state) {
        this.profileData.claimStatesById.put(id, state);
    }

    @Override
    public final void clearAll() {
        this.profileData.claimStatesById.clear();
    }

    public final boolean isAcknowledged(Integer id) {
        return this.profileData.codes.contains(id);
    }

    public final void acknowledge(int id) {
        // isAcknowledged looks up this same collection.
        this.profileData.codes.add(Integer.valueOf(id));
    }

    @Override
    public final int getNamedSize(String key) {
        final Integer value = this.profileData.counters2.get(key);
        return value == null ? 0 : value.intValue();
    }

    @Override
    public final Map<String, Integer> getNamedMap() {
        return this.profileData.counters2;
    }

    public final void setActiveSession(GuildRole activeSession) {
        this.activeSession = activeSession;
    }

    @Override
    public final GuildRole getDisplayMode() {
        return this.activeSession;
    }

    public final void setGuildWallTime(long guildWallTime) {
        this.guildWallTime = guildWallTime;
        // Worked case: a first join while the sequence is 0 stores minus the current time, a later
        // join stores the current time, and a zero or negative wall time stores -1.
        if (guildWallTime > 0) {
            // A negative time marks a join without an earlier one
            if (this.profileData.sequence == 0) {
                this.profileData.sequence = -System.currentTimeMillis();
            } else {
                this.profileData.sequence = System.currentTimeMillis();
            }
        } else {
            this.profileData.sequence = -1;
        }
        if (this.ready) {
            EventBus.post(EventFactory.newCountEvent(this, CurrencyIds.GUILD_CHANGED));
            // The last guild wall view time is cleared only when ready; setCooldownEnd with 0
            // deletes it.
            this.setCooldownEnd(DurationKind.LAST_GUILD_WALL_VIEW, 0);
        }
    }

    @Override
    public final long getBonusTime() {
        return this.guildWallTime;
    }

    @Override
    public final boolean hasUnlocked(BattleMode mode, StarLevel variant) {
        // The key joins the two enum names with no separator.
        return this.profileData.stringList.contains(mode.name() + variant.name());
    }

    @Override
    public final void setTypeUnlocked(BattleMode mode, StarLevel variant) {
        // The check keeps each mode and variant pair in the list at most once.
        if (!hasUnlocked(mode, variant)) {
            this.profileData.stringList.add(mode.name() + variant.name());
        }
    }

    public final void addStorePlatform(int id, StorePlatform platform) {
        Integer bits = this.profileData.intCounts.get(id);
        if (bits == null) {
            bits = 0;
        }
        switch (platform) {
            case GOOGLE:
                // Platforms map to separate bits, so an id with Google bit 1 that adds IOS ends at
                // 3.
                bits = bits | 1;
                break;
            case IOS:
                bits = bits | 2;
                break;
            default:
                break;
        }
        // Written even for a platform that sets no bit, so an unseen id then stores 0.
        this.profileData.intCounts.put(id, bits);
    }

    public final void setMarked(long id, boolean marked) {
        if (marked) this.profileData.extraIds.add(Long.valueOf(id));
        else this.profileData.extraIds.remove(Long.valueOf(id));
    }

    @Override
    public final void setLoadoutSlot(MerchantType key, int count) {
        MerchantData state = this.resourceStates.get(key);
        // Created on first use, like the other loadout setters.
        if (state == null) {
            state = new MerchantData();
            this.resourceStates.put(key, state);
        }
        state.staminaMemory = count;
    }

    @Override
    public final int getLoadoutSize(MerchantType key) {
        MerchantData state = this.resourceStates.get(key);
        return state == null ? 0 : state.staminaMemory;
    }

    @Override
    public final void setLoadoutTimer(MerchantType key, long time) {
        MerchantData state = this.resourceStates.get(key);
        if (state == null) {
            state = new MerchantData();
            this.resourceStates.put(key, state);
        }
        state.expiration = time;
    }

    @Override
    public final long getLoadoutDuration(MerchantType key) {
        MerchantData state = this.resourceStates.get(key);
        return state == null ? 0 : state.expiration;
    }

    @Override
    public final void setLoadoutExpiry(MerchantType key, long time) {
        MerchantData state = this.resourceStates.get(key);
        if (state == null) {
            state = new MerchantData();
            this.resourceStates.put(key, state);
        }
        state.cooldownEnd = time;
    }

    @Override
    public final long getLoadoutEnd(MerchantType key) {
        MerchantData state = this.resourceStates.get(key);
        return state == null ? 0 : state.cooldownEnd;
    }

    @Override
    public final void setLoadoutFlag(MerchantType key, boolean unlocked) {
        MerchantData state = this.resourceStates.get(key);
        if (state == null) {
            state = new MerchantData();
            this.resourceStates.put(key, state);
        }
        state.permUnlocked = unlocked;
    }

    @Override
    public final boolean isLoadoutActive(MerchantType key) {
        MerchantData state = this.resourceStates.get(key);
        // A type with no state reads as locked.
        return state == null ? false : state.permUnlocked;
    }

    public final int getCountById(long id) {
        // Ids absent from the map read 0.
        return this.profileData.countsById.containsKey(Long.valueOf(id)) ? this.profileData.countsById.get(Long.valueOf(id)).intValue() : 0;
    }

    public final void setCampaignProgress(int campaignProgress) {
        this.campaignProgress = campaignProgress;
    }

    @Override
    public final int getBonusCount() {
        return this.campaignProgress;
    }

    @Override
    public final boolean isPastTime(long id) {
        return this.profileData.ids2.contains(id);
    }

    @Override
    public final PendingAction getPendingAction(ArenaPromotionType arenaMode) {
        return getArenaState(arenaMode);
    }

    @Override
    public final boolean hasNamed(String key) {
        return this.profileData.labels.contains(key);
    }

    @Override
    public final int getIndexAt(long pendingActionId) {
        final Integer value = this.profileData.completedEvents.get(pendingActionId);
        return value == null ? 0 : value.intValue();
    }

    // Random generators
    public final long getRandomSeed(LootSource key) {
        final Long value = this.profileData.counterAmounts.get(key);
        // An absent seed is derived from the user id and source, so setUserId must run before the
        // first createRandom for stable sequences.
        return value == null ? GameHelper.hashSeedWithName(this.userId, key) : value.longValue();
    }

    private void saveRandomSeed(LootSource key, long seed, String sessionId) {
        this.profileData.counterAmounts.put(key, seed);
        // Evicting the cached generator makes the next createRandom start from this seed.
        this.randomGenerators.remove(key);
        ServerRequests.setSeed(key, seed, sessionId);
    }

    @Override
    public final Random createRandom(LootSource key) {
        Random generator = this.randomGenerators.get(key);
        if (generator == null) {
            // The generator is cached, so repeated calls continue one sequence instead of
            // restarting it.
            generator = new Random(this.getRandomSeed(key));
            this.randomGenerators.put(key, generator);
        }
        return generator;
    }

    @Override
    public final void setRandomSeed(LootSource key) {
        // Draws the next value from the current generator as the new seed and saves it under the
        // session label "return".
        this.saveRandomSeed(key, this.createRandom(key).nextLong(), "return");
    }

    public final void resetRandom(LootSource key) {
        // Saves the current seed again, or the derived one when none is stored, and drops the
        // cached generator so the next createRandom restarts the same sequence.
        this.saveRandomSeed(key, this.getRandomSeed(key), "reset");
    }

    @Override
    public final int getIndexForTime(long eventTime) {
        final Integer value = this.profileData.intsById2.get(eventTime);
        return value == null ? 0 : value.intValue();
    }

    // Flags in combatAutoSettings relevant to chests
    private final int CHEST_OPENED_FLAG = 0x1;
    /**
     * Bit masks within one integer per battle type; opened and claimed are set and cleared
     * independently.
     */
    private final int CHEST_CLAIMED_FLAG = 0x2;

    public final boolean isChestOpened(BattleType battleType) {
        Integer maybeVal = this.profileData.combatAutoSettings.get(battleType);
        return maybeVal == null ? false : (maybeVal & CHEST_OPENED_FLAG) != 0;
    }

    public final void setChestOpened(BattleType battleType, boolean open) {
        Integer maybeVal = this.profileData.combatAutoSettings.get(battleType);
        maybeVal = (maybeVal == null ? 0 : maybeVal);
        // Clears the opened bit and sets it again if asked: a stored 3 with open false becomes 2,
        // keeping the claimed bit.
        maybeVal = (maybeVal & ~CHEST_OPENED_FLAG) | (open ? CHEST_OPENED_FLAG : 0x0);
        this.profileData.combatAutoSettings.put(battleType, maybeVal);
    }

    public final boolean isChestClaimed(BattleType battleType) {
        Integer maybeVal = this.profileData.combatAutoSettings.get(battleType);
        return maybeVal == null ? false : (maybeVal & CHEST_CLAIMED_FLAG) != 0;
    }

    public final void setChestClaimed(BattleType battleType, boolean claimed) {
        Integer maybeVal = this.profileData.combatAutoSettings.get(battleType);
        maybeVal = (maybeVal == null ? 0 : maybeVal);
        // Same pattern for the claimed bit: a stored 1 with claimed true becomes 3.
        maybeVal = (maybeVal & ~CHEST_CLAIMED_FLAG) | (claimed ? CHEST_CLAIMED_FLAG : 0x0);
        this.profileData.combatAutoSettings.put(battleType, maybeVal);
    }

    @Override
    public final void removeNamedKey(String key) {
        // Adds one to the stored value through setNamedFlag.
        this.setNamedFlag(key, 1);
    }

    @Override
    public final void setNamedFlag(String key, int value) {
        final Integer count = this.profileData.intsByName2.get(key);
        // Only keys already present change; for an absent key nothing is stored and no task is
        // queued.
        if (count != null) {
            final Integer newCount = count + value;
            this.profileData.intsByName2.put(key, newCount);
            // After each change a SafeInvokeTask is queued to run later on the render thread.
            Gdx.app.postRunnable(new SafeInvokeTask(this, key));
        }
    }

    public final void setProgress(String key, int value) {
        // Stores the value directly and queues no task.
        this.profileData.intsByName2.put(key, value);
    }

    @Override
    public final void setNamedTag(String key) {
        // Deletes the key, after which setNamedFlag ignores it until setProgress adds it again.
        this.profileData.intsByName2.remove(key);
    }

    // Cells
    public final MessageBackedState getCell(long entity) {
        MessageBackedState state = this.cells.get(entity);
        if (state == null) {
            // Created on first request and kept, so later calls return the same object.
            state = new MessageBackedState(entity);
            this.cells.put(entity, state);
        }
        return state;
    }

    public final Map<Long, MessageBackedState> getCells() {
        return this.cells;
    }

    public final void addUnlockedItem(ItemType tier) {
        // The contains check keeps each item type in the list at most once.
        if (!this.profileData.categoryList.contains(tier)) {
            this.profileData.categoryList.add(tier);
        }
    }

    @Override
    public final void resetInventory(CharacterType hero) {
        this.heroes.remove(hero);
        // Posts HEROES_CHANGED when ready, even if the hero was not held.
        if (this.ready) EventBus.post(EventFactory.newCountEvent(this, CurrencyIds.HEROES_CHANGED));
    }

    @Override
    public final void clearNamedLabel(String title) {
        // Stores the given string as the profile title, which getTitle returns.
        this.profileData.title = title;
    }

    public final PendingAction getArenaState(ArenaPromotionType arenaMode) {
        // Only one arena state is held; the assert, active only with -ea, limits callers to
        // BATTLE_ARENA.
        assert (arenaMode == ArenaPromotionType.BATTLE_ARENA);
        return this.arena;
    }

    public final boolean isTrialActive() {
        return profileData.updatedAt != 0;
    }

    // Accessors for battle events

    @Override
    public final int getCountOfType(BattleMode type) {
        BattleCountsData data = this.profileData.battleCounts.get(type);
        return data == null ? 0 : data.totalBattles;
    }

    @Override
    public final void setTypeCount(BattleMode type, int count) {
        BattleCountsData data = this.profileData.battleCounts.get(type);
        // A BattleCountsData entry is created on first write for the mode; reads of a missing mode
        // give 0.
        if (data == null) {
            data = new BattleCountsData();
            profileData.battleCounts.put(type, data);
        }

        data.totalBattles = count;
    }

    @Override
    public final int getTypeLevel(BattleMode type) {
        BattleCountsData data = this.profileData.battleCounts.get(type);
        return data == null ? 0 : data.battlesWon;
    }

    @Override
    public final void setTypeLevel(BattleMode type, int level) {
        BattleCountsData data = this.profileData.battleCounts.get(type);
        if (data == null) {
            data = new BattleCountsData();
            profileData.battleCounts.put(type, data);
        }

        data.battlesWon = level;
    }

    @Override
    public final long getTypeTimestamp(BattleMode type) {
        BattleCountsData data = this.profileData.battleCounts.get(type);
        return data == null ? 0 : data.kills;
    }

    @Override
    public final void setTypeTimestamp(BattleMode type, long timestamp) {
        BattleCountsData data = this.profileData.battleCounts.get(type);
        if (data == null) {
            data = new BattleCountsData();
            profileData.battleCounts.put(type, data);
        }

        // The timestamp is kept in the entry's kills field, which getTypeTimestamp reads back.
        data.kills = timestamp;
    }

    public final boolean isLoaded() {
        return profileData.active;
    }

    public final boolean isNewPlayer() {
        // A zero profile timestamp marks a player that has not been saved before.
        return profileData.timestamp.getTime() == 0L;
    }

    @Override
    public final UpgradeLevel getUpgradeLevel(BattleMode treeId, int rowId, int colId) {
        final String optKey = CampaignStats.getLevelName(treeId, rowId, colId);
        UpgradeLevel node = campaignStages.get(optKey);
        if (node == null) {
            // A missing node is created and stored, so getTotalStars will include it from then on.
            node = new UpgradeLevel(treeId, rowId, colId);
            this.campaignStages.put(optKey, node);
        }
        return node;
    }

    public final MercenaryHeroData getOwnedItem(BattleMode key) {
        final MercenaryContainer value = profileData.entriesByKind.get(key);
        // Returns the first hired mercenary, or null when the mode has no container or an empty
        // one.
        return value != null ? value.mercenaries.isEmpty() ? null : value.mercenaries.get(0) : null;
    }

    public final void setOwnedItem(BattleMode key, MercenaryHeroData next) {
        if (next == null) profileData.entriesByKind.remove(key);
        else {
            // Any earlier container is replaced by one holding only the new mercenary.
            MercenaryContainer container = new MercenaryContainer();
            container.mercenaries.add(next);
            profileData.entriesByKind.put(key, container);
        }
    }

    public final void removeOwnedItem(BattleMode key) {
        profileData.entriesByKind.remove(key);
    }

    @Override
    public final Collection<Integer> getCodes() {
        return profileData.flagsById.keySet();
    }

    @Override
    public final void refresh() {
        profileData.flagsById.clear();
    }

    @Override
    public final void setLevelAt(int key) {
        profileData.flagsById.put(key, true);
    }

    @Override
    public final long getSeasonPoints() {
        return this.profileData.endTime;
    }

    @Override
    public final void setTimeDelta(long value) {
        this.profileData.endTime = value;
    }

    @Override
    public final ArenaTier getDefaultMode() {
        return this.profileData.mode;
    }

    @Override
    public final void setTypeCount2(BattleMode type, int count) {
        // Modes without a matching flag store nothing, but the XP currency event may still be
        // posted.
        PlayerFlag setting = DungeonHelper.getLevelStat(type);
        if (setting != null) setSettingValue(setting, count);
        if (ready) {
            ResourceType currencyType = DungeonHelper.getXpCurrency(type);
            int currencyId = CurrencyIds.getCurrencyId(currencyType);
            if (currencyId != 0) EventBus.post(EventFactory.newCountEvent(this, currencyId));
        }
    }


    public final UnitData getUnit(CharacterType hero) {
        return getHero(hero);
    }

    public final int getDiamonds() {
        return getCurrencyAmount(ResourceType.DIAMONDS);
    }

    private long facebookId;

    public final long getFacebookId() {
        return this.facebookId;
    }

    public final void setFacebookId(long facebookId) {
        this.facebookId = facebookId;
    }

    public final GuildView getGuild() {
        return com.prirevik.voxelgo.GameHolder.game.getGuild();
    }

    private long checkinGuildId;
    private String lootContext;

    @Override
    public final long getCheckinGuildId() {
        return this.checkinGuildId;
    }

    @Override
    public final void setCheckinGuildId(long guildId) {
        this.checkinGuildId = guildId;
    }

    @Override
    public final void setLootContext(String context) {
        this.lootContext = context;
    }

    // Names the screens call for members above (each hands on; see the member it calls).

    /** The player's avatar as the screens read it (unitType, skin). */
    public static final class AvatarInfo {
        public final CharacterType unitType;
        public final ItemType skin;

        AvatarInfo(Avatar avatar) {
            this.unitType = avatar == null || avatar.unit == null ? CharacterType.DEFAULT : avatar.unit;
            this.skin = avatar == null ? null : avatar.skin;
        }
    }

    public final AvatarInfo getAvatarInfo() {
        return new AvatarInfo(getAccountState());
    }

    /** How many of the item the sell dialog may sell: the count the player holds. */
    public final int getMaxPurchasable(ItemType item) {
        return getCountOfTier(item);
    }

    /** The profile's moderator flag. */
    public final boolean isModerator() {
        return this.profileData.flagged;
    }

    /** The profile's admin flag. */
    public final boolean isStaff() {
        // Reads the same active field that isLoaded returns.
        return this.profileData.active;
    }

    /** Time until the mercenary hire resets (0 once it may hire again). */
    public final long getHireCooldownMillis() {
        // Worked case: with the reset at 10000 ms and server time at 4000 ms, 6000 is returned;
        // once the reset is past, 0.
        return Math.max(0, getCooldownEnd(DurationKind.LAST_MERCENARY_EARN_RESET) - TimeUtil.serverNow());
    }

    /** The hero hired for the mode, as the lineup takes it (null when none). */
    public final com.prirevik.voxelgo.network.messages.HeroData getLineup(BattleMode mode) {
        final MercenaryHeroData hired = getOwnedItem(mode);
        return hired == null ? null : hired.heroData;
    }


    public final int getGuildLevel() {
        return getGuild().getGuildLevel();
    }

    /** Power of the five strongest heroes. */
    public final int getTeamPower() {
        final List<Integer> powers = new ArrayList<>();
        for (UnitData hero : getInventories()) powers.add(com.prirevik.voxelgo.game.data.unit.UnitStats.getPower(hero));
        // Sorted in descending order so the loop below takes the strongest first: powers 900, 700,
        // 500, 400, 300 and 100 sum to 2800, and an empty roster gives 0.
        Collections.sort(powers, Collections.reverseOrder());
        int total = 0;
        for (int i = 0; i < powers.size() && i < 5; i++) total += powers.get(i);
        return total;
    }

    public final int getTotalPower() {
        int total = 0;
        for (UnitData hero : getInventories()) total += com.prirevik.voxelgo.game.data.unit.UnitStats.getPower(hero);
        return total;
    }

    /** Stars won over all campaign levels. */
    public final int getTotalStars() {
        int total = 0;
        // Sums the rank of every stored node, including those getUpgradeLevel created on demand.
        for (UpgradeLevel level : this.campaignStages.values()) total += level.getRank();
        return total;
    }

    public final List<UserLootMemoryChange> getMemoryChanges() {
        final List<UserLootMemoryChange> changes = new ArrayList<>();
        // Drains the pending changes, so each is returned only once across this method and
        // drainPendingChanges.
        for (UserLootMemoryChange change : drainPendingChanges()) changes.add(change);
        return changes;
    }

    /** The player as the royal tournament keys its results (key = user id). */
    public static final class Info {
        public final long key;

        Info(long key) {
            this.key = key;
        }
    }

    public final Info getInfo() {
        return new Info(getUserId());
    }

    /** The hero's gear slot to select again: its first slot without gear, or none (null). */
    public final com.prirevik.voxelgo.network.messages.StarLevel getSelectedGearSlot(CharacterType hero) {
        UnitData unit = getHero(hero);
        if (unit != null) {
            // Slots are tried in getValues order, and the first one without an item wins.
            for (com.prirevik.voxelgo.network.messages.StarLevel slot : com.prirevik.voxelgo.network.messages.StarLevel.getValues()) {
                if (unit.getItemSlot(slot) == null) {
                    return slot;
                }
            }
        }
        return null;
    }

    /** The player's title (the profile's title). */
    public final String getTitle() {
        return this.profileData.title;
    }
}
