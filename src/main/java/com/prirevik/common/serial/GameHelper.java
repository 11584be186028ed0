/*
 * Static helpers for a game client: little-endian binary reads and writes on streams, conversion
 * between network message objects and client-side state objects, crafting with recursive crafting
 * of sub-parts, reward rolling and granting with event and campaign multipliers, and lookups in
 * localized property bundles for how-to-play pages and error messages. The build mode is one
 * static int shared by every caller; setMode writes it and the isX checks compare it against
 * BuildType constants. Rewards flow from rollReward, which turns a behavior action into a
 * RewardDrop scaled by computeRewardAmount, into grantReward or grantRewardForSource, which hand
 * the amounts to ResourceHelper. addReward and mergeRewards fold drops of the same item or
 * resource together. The class is abstract and generic, with one abstract instance hook,
 * scaleValue; every other member is static.
 */
package com.prirevik.common.serial;

import com.badlogic.gdx.utils.ObjectIntMap;
import com.prirevik.common.ErrorLog;
import com.prirevik.common.behavior.BehaviorAction;
import com.prirevik.common.behavior.Stat;
import com.prirevik.common.hash.Fnv1aHash64;
import com.prirevik.common.text.BundleLoader;
import com.prirevik.common.logging.CallerLogFactory;
import com.prirevik.common.util.BuildType;
import com.prirevik.common.util.ReflectiveCopier;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.voxelgo.ClientErrorCodeException;
import com.prirevik.voxelgo.LoadPhase;
import com.prirevik.voxelgo.assetupdate.AssetUpdater;
import com.prirevik.voxelgo.game.combat.ProgressTriggers;
import com.prirevik.voxelgo.game.combat.ArenaUtils;
import com.prirevik.voxelgo.game.combat.HeroActions;
import com.prirevik.voxelgo.game.combat.ItemUsage;
import com.prirevik.voxelgo.game.combat.QuestTracker;
import com.prirevik.voxelgo.game.combat.PowerRankings;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.combat.StringListBundle;
import com.prirevik.voxelgo.game.dungeon.MailData;
import com.prirevik.voxelgo.game.dungeon.UnitState;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.MessageBackedState;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;
import com.prirevik.voxelgo.game.dungeon.UserTutorialAct;
import com.prirevik.voxelgo.game.dungeon.ItemSlot;
import com.prirevik.voxelgo.game.dungeon.Loadout;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.game.specialevent.SpecialEvent;
import com.prirevik.voxelgo.game.data.expedition.ExpeditionStats;
import com.prirevik.voxelgo.game.data.item.CraftingStats;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.data.misc.SupportLinkKey;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.go_ui.howtoplay.HowToPlayBullet;
import com.prirevik.voxelgo.go_ui.howtoplay.HowToPlayPage;
import com.prirevik.voxelgo.go_ui.howtoplay.HowToPlaySection;
import com.prirevik.voxelgo.go_ui.about.AtlasRegions;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.screens.AttackScreen;
import com.prirevik.voxelgo.network.messages.AttackBase;
import com.prirevik.voxelgo.network.messages.AttackLineupSummary;
import com.prirevik.voxelgo.network.messages.BasicUserInfo;
import com.prirevik.voxelgo.network.messages.BattleOutcome;
import com.prirevik.voxelgo.network.messages.ContestData;
import com.prirevik.voxelgo.network.messages.AchievementType;
import com.prirevik.voxelgo.network.messages.EquippedItemDataMessage;
import com.prirevik.voxelgo.network.messages.ExtendedHeroSummary;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.network.messages.StarLevel;
import com.prirevik.voxelgo.network.messages.HeroSummaryMessage;
import com.prirevik.voxelgo.network.messages.NavigationTarget;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.LineupMessage;
import com.prirevik.voxelgo.network.messages.MailMessage;
import com.prirevik.voxelgo.network.messages.MerchantItemData;
import com.prirevik.voxelgo.network.messages.NodeReward;
import com.prirevik.voxelgo.network.messages.AllContestData;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.Rarity;
import com.prirevik.voxelgo.network.messages.TutorialActMessage;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.InventoryData;
import com.prirevik.voxelgo.network.messages.PlayerProfileData;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.errors.ErrorCode;
import com.prirevik.voxelgo.errors.Language;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Random;
import java.util.ResourceBundle;
import java.util.zip.CRC32;

/**
 * Shared helpers for stream serialization, message conversion, crafting and rewards.
 */
public abstract class GameHelper<V> {
    /**
     * Process-wide build mode; it keeps the int default of 0 until setMode is called, and every
     * isX check below reads it.
     */
    private static int                                           mode;

    /**
     * Copies the map's entries into a LinkedList and sorts that list with EntryComparator, passing
     * the order flag through; the map itself is not reordered, and Collections.sort is stable, so
     * entries with equal values keep the map's iteration order.
     */
    public static <K, V extends Comparable<V>> List<Map.Entry<K, V>> sortedEntries(Map<K, V> map, boolean descending) {
        LinkedList<Map.Entry<K, V>> sortedList = new LinkedList<Map.Entry<K, V>>(map.entrySet());
        Collections.sort(sortedList, new EntryComparator<K, V>(descending));
        return sortedList;
    }

    public static boolean isHttpUrl(String targetUrl) {
        return com.prirevik.voxelgo.GameHolder.isNotEmpty(targetUrl) && (targetUrl.startsWith("http://") || targetUrl.startsWith("https://"));
    }

    /**
     * Reads the stream in 4096-byte chunks until read returns 0 or -1, feeding each chunk to
     * CRC32; the stream is left consumed and open, and the unsigned 32-bit checksum is returned in
     * the low bits of a long.
     */
    public static long crc32(InputStream stream) throws IOException {
        CRC32 crc = new CRC32();
        byte[] buf = new byte[4096];
        int length;
        while ((length = stream.read(buf)) > 0) {
            crc.update(buf, 0, length);
        }

        return crc.getValue();
    }

    /**
     * The only instance member; each concrete subclass supplies the scaling applied to a float.
     */
    public abstract float scaleValue(float number);

    /**
     * No validation is done, so any int is stored, and later isX calls compare against whatever
     * was set last.
     */
    public static void setMode(int mode) {
        GameHelper.mode = mode;
    }

    public static int getMode() {
        return mode;
    }

    /**
     * Each of these checks compares the shared mode with one BuildType constant, so at most one of
     * isDev, isStage, isQa and isLive holds for distinct constants.
     */
    public static boolean isDev() {
        return mode == BuildType.DEV;
    }

    public static boolean isLive() {
        return mode == BuildType.LIVE;
    }

    public static boolean isStage() {
        return mode == BuildType.STAGE;
    }

    public static boolean isQa() {
        return mode == BuildType.QA;
    }

    /**
     * True for every value other than BuildType.LIVE, including a mode that matches none of the
     * four constants.
     */
    public static boolean isNotLive() {
        return mode != BuildType.LIVE;
    }

    // The callers name the four modes A to D: A is DEV, B is STAGE, C is QA and D is LIVE.

    public static <E extends Enum<E>> E enumByName(Class<E> enumClass, String name, E defaultValue) {
        // Enum.valueOf needs an exact, case-sensitive constant name; an unknown name
        // (IllegalArgumentException) or a null name (NullPointerException) is caught and yields
        // defaultValue, which may itself be null, as isItemOrCurrencyName relies on.
        try {
            return (E) Enum.valueOf(enumClass, name);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Negative or too-large ordinals fall through to defaultValue; with three constants, ordinal 2
     * returns the last one and ordinal 3 returns the default.
     */
    public static <E extends Enum<E>> E enumByOrdinal(Class<E> enumClass, int ordinal, E defaultValue) {
        if (ordinal >= 0) {
            E[] constants = enumClass.getEnumConstants();
            if (ordinal < constants.length) {
                return constants[ordinal];
            }
        }
        return defaultValue;
    }

    /**
     * Writes the long as eight bytes, lowest byte first; OutputStream.write keeps only the low 8
     * bits of its int argument, so 0x0102L goes out as 02 01 00 00 00 00 00 00.
     */
    public static void writeLong(OutputStream os, long data) throws IOException {
        os.write((int)data);
        os.write((int)(data >> 8));
        os.write((int)(data >> 16));
        os.write((int)(data >> 24));
        os.write((int)(data >> 32));
        os.write((int)(data >> 40));
        os.write((int)(data >> 48));
        os.write((int)(data >> 56));
    }

    /**
     * Boxed form of readLong, with the same byte order and EOF behavior.
     */
    public static Long readBoxedLong(InputStream is) throws IOException {
        return Long.valueOf(readLong(is));
    }

    /**
     * Each byte is widened to long before shifting, because shifting an int by 32 or more wraps
     * the shift distance and would lose the upper four bytes; a stream that ends partway through
     * the eight bytes throws EOFException.
     */
    public static long readLong(InputStream is) throws IOException {
        return (long)requireNotEof(is.read())
                | ((long)requireNotEof(is.read()) << 8)
                | ((long)requireNotEof(is.read()) << 16)
                | ((long)requireNotEof(is.read()) << 24)
                | ((long)requireNotEof(is.read()) << 32)
                | ((long)requireNotEof(is.read()) << 40)
                | ((long)requireNotEof(is.read()) << 48)
                | ((long)requireNotEof(is.read()) << 56);
    }

    /**
     * Four bytes, least significant first, matching readInt; for example 300 (0x12C) is written as
     * 2C 01 00 00.
     */
    public static void writeInt(OutputStream os, int data) throws IOException {
        os.write(data);
        os.write(data >> 8);
        os.write(data >> 16);
        os.write(data >> 24);
    }

    /**
     * Shifts bind tighter than |, so each byte lands in its own position; the top byte shifted by
     * 24 restores the sign, and FF FF FF FF reads back as -1.
     */
    public static int readInt(InputStream is) throws IOException {
        return requireNotEof(is.read())
                | requireNotEof(is.read()) << 8
                | requireNotEof(is.read()) << 16
                | requireNotEof(is.read()) << 24;
    }

    /**
     * Reads a four-byte length prefix and rejects negative values and values above the bytes
     * ByteSource reports as available, so a bad prefix fails before any buffer is sized from it;
     * the four prefix bytes are consumed even when this throws.
     */
    public static int readSize(ByteSource bs) throws IOException {
        int size = readInt(bs);
        if (size < 0) {
            throw new IOException("Size of " + size + " is negative");
        }
        if (size > bs.available()) {
            throw new IOException("Size of " + size + "is greater than available bytes " + bs.available());
        }
        return size;
    }

    /**
     * Stores the IEEE 754 bit pattern from floatToIntBits as a little-endian int, so readFloat
     * restores the same value, including infinities.
     */
    public static void writeFloat(OutputStream os, float data) throws IOException {
        writeInt(os, Float.floatToIntBits(data));
    }

    /**
     * Inverse of writeFloat: four little-endian bytes reinterpreted as float bits.
     */
    public static float readFloat(InputStream is) throws IOException {
        return Float.intBitsToFloat(readInt(is));
    }

    /**
     * Same layout as writeLong, carrying the double's bit pattern.
     */
    public static void writeDouble(OutputStream os, double data) throws IOException {
        writeLong(os, Double.doubleToLongBits(data));
    }

    /**
     * Inverse of writeDouble.
     */
    public static double readDouble(InputStream is) throws IOException {
        return Double.longBitsToDouble(readLong(is));
    }

    /**
     * The prefix counts UTF-8 bytes, not characters: "é" encodes as two bytes, so the prefix is 2,
     * followed by those bytes. A null string raises IOException instead of writing anything.
     */
    public static void writeString(OutputStream os, String data) throws IOException {
        if (data == null) {
            throw new IOException("the parameter 'value' is null");
        }
        byte[] utf8 = data.getBytes("UTF-8");
        writeInt(os, utf8.length);
        os.write(utf8);
    }

    /**
     * Reads the length through readSize, so the same negative and available-bytes bounds apply,
     * then decodes that many bytes as UTF-8; this pairs with writeString.
     */
    public static String readString(ByteSource bs) throws IOException {
        int length = readSize(bs);
        byte[] buffer = new byte[length];
        bs.read(buffer);
        return new String(buffer, "UTF-8");
    }

    /**
     * Reads the same prefix-plus-UTF-8 layout as readString but from any InputStream, so the
     * caller's maxStringLength is the only bound placed on the prefix.
     */
    public static String readLimitedString(InputStream is, int maxStringLength) throws IOException {
        int length = readInt(is);
        // Lengths above maxStringLength bytes are rejected before the buffer is allocated.
        if (length > maxStringLength) {
            throw new IOException("String size of " + length + " excedes the max size " + maxStringLength + " for this field");
        }
        byte[] buffer = new byte[length];
        is.read(buffer);
        return new String(buffer, "UTF-8");
    }

    /**
     * One byte per boolean: 1 for true, 0 for false.
     */
    public static void writeBool(OutputStream os, boolean data) throws IOException {
        os.write(data ? 1 : 0);
    }

    /**
     * Only a byte equal to 1 reads as true; 0 or any other byte, such as 2, reads as false, and
     * end of stream throws EOFException.
     */
    public static boolean readBool(InputStream is) throws IOException {
        int data = requireNotEof(is.read());
        return data == 1;
    }

    /**
     * InputStream.read signals end of stream with -1, which is all one bits; if it reached the
     * multi-byte readers it would corrupt every byte of the value, so it is turned into
     * EOFException here instead.
     */
    private static int requireNotEof(int data) throws EOFException {
        if (data == -1)
            throw new EOFException();
        else
            return data;
    }

    /**
     * Builds an account state object based on what was recieved from the server
     *
     * @return a newly constructed account state
     */
    public static PlayerData buildAccountState(PlayerProfileData userData, InventoryData resources, String logHeader) {
        // Profile fields are copied first, then the optional inventory, and loadProfile and
        // markReady come last so PlayerData is only marked ready once everything has been filled
        // in.
        PlayerData accountState = new PlayerData();

        // Grab the user ID
        accountState.setUserId(userData.basicInfo.userID);

        // Set the players resources
        accountState.setCurrencyAmount(ResourceType.DIAMONDS, userData.diamonds);
        // Each setter below receives the named profile field unchanged, with no conversion; a
        // change to PlayerProfileData, BasicUserInfo or PlayerData has to keep these pairings in
        // step.
        accountState.setPlayerName(userData.basicInfo.name);
        accountState.setLastSaveTime(userData.basicInfo.creationTime);
        accountState.setLastSyncTime(userData.lastLoginTime);
        accountState.setGold(userData.basicInfo.teamLevel);
        accountState.setRank(userData.basicInfo.vipLevel);
        accountState.setGuildWallTime(userData.basicInfo.guildID);
        accountState.setActiveSession(userData.basicInfo.guildRole);
        accountState.setCampaignProgress(userData.shardID);

        // Shortcut for if the response doesn't have inventory
        if (resources != null) {
            // Copy all the pending maps to the equivalent maps on accountState
            for (HeroData oldUnitState : resources.itemsByType.values()) {
                // Only the map's values are used; each HeroData is converted with unitToState and
                // the map keys are ignored.
                accountState.addUnit(unitToState(oldUnitState));
            }
            // Each tutorial message becomes a UserTutorialAct, with maxStep stored as the count
            // and step as the turn, and is handed to putEquipmentSlot.
            for (TutorialActMessage acts : resources.entries) {
                UserTutorialAct act = new UserTutorialAct();
                act.setCount(acts.maxStep);
                act.setTurn(acts.step);
                act.setType(acts.type);
                act.setVersion(acts.version);
                accountState.putEquipmentSlot(act);
            }
            // Copies every int-to-int entry into PlayerData key by key through setUpgradeLevel.
            for (Map.Entry<Integer, Integer> entry : resources.intsByInt.entrySet()) {
                accountState.setUpgradeLevel(entry.getKey(), entry.getValue());
            }
        }

        // Finish up with pending fields, and pass back the final object
        accountState.loadProfile(resources, logHeader);
        // loadProfile also runs when resources is null, receiving that null, so it sees every
        // response; the ready flag is set only after it returns.
        accountState.markReady(true);
        return accountState;
    }

    public static UnitData unitToState(HeroData oldState) {
        // Builds a client UnitData from a server HeroData; stateToUnit performs the reverse
        // mapping, so a field added here needs a matching line there.
        UnitData newState = new UnitData();
        newState.setUnitType(oldState.type);
        newState.setXp(oldState.eXP);
        newState.setLevel(oldState.level);
        newState.setRarity(oldState.rarity);
        newState.setStars(oldState.stars);

        // Each Rarity-keyed count in the skills map is stored through setItemCount under the same
        // key.
        for (Map.Entry<Rarity, Integer> entry : oldState.skills.entrySet()) {
            newState.setItemCount(entry.getKey(), entry.getValue());
        }

        for (Map.Entry<StarLevel, EquippedItemDataMessage> entry : oldState.items.entrySet()) {
            StarLevel key = entry.getKey();
            EquippedItemDataMessage value = entry.getValue();
            CharacterType skillUnitType = oldState.type;

            // Only the equipped item's type is carried into the ItemSlot; any other field of
            // EquippedItemDataMessage is not copied.
            ItemSlot selection = new ItemSlot();
            selection.setSelected(value.type);
            newState.setSkill(key, selection);
        }

        newState.setEquipment(oldState.modePersistentData);
        newState.setMercenary(oldState.isMercenary);
        newState.setLocked(oldState.isLegendary);
        newState.setAscension(oldState.heroNum);
        newState.setItemType(oldState.skin);
        // Change notification is switched on last, after every field has been populated.
        newState.setNotifyOnChange(true);

        return newState;
    }

    public static HeroData profileToUnit(CombatUnit profile) {
        // The tick stamp is cast to int and overwrites the heroNum that stateToUnit set from
        // ascension; the cast keeps only the low 32 bits, so 0x1_0000_0005 becomes 5.
        HeroData heroData = stateToUnit(profile.getUnitData());
        heroData.heroNum = (int)profile.getTickStamp();
        return heroData;
    }

    public static HeroData stateToUnit(UnitData newState) {
        // Mirrors unitToState: getKind feeds type, isLocked feeds isLegendary, getAscension feeds
        // heroNum and getItemType feeds skin. The items, skills and modePersistentData maps are
        // filled in place, so HeroData must construct them non-null.
        HeroData oldState = new HeroData();

        oldState.eXP = newState.getXp();

        for (Map.Entry<StarLevel, ItemSlot> entry : newState.getSkillMap().entrySet()) {
            EquippedItemDataMessage equippedItem = new EquippedItemDataMessage();
            equippedItem.type = entry.getValue().getSelected();
            oldState.items.put(entry.getKey(), equippedItem);
        }

        oldState.level = newState.getLevel();

        oldState.rarity = newState.getRarity();

        for (Map.Entry<Rarity, Integer> entry : newState.getEntries()) {
            oldState.skills.put(entry.getKey(), entry.getValue());
        }

        oldState.stars = newState.getStars();
        oldState.type = newState.getKind();
        // putAll copies the equipment entries into the HeroData's own map instead of sharing
        // UnitData's map.
        oldState.modePersistentData.putAll(newState.getEquipment());

        oldState.isMercenary = newState.isMercenary();
        oldState.isLegendary = newState.isLocked();
        oldState.heroNum = newState.getAscension();
        oldState.skin = newState.getItemType();

        return oldState;
    }

    public static UnitData coreToState(HeroSummaryMessage oldState) {
        // A summary carries only type, level, rarity, stars, legendary flag and skin, so XP,
        // skills and equipment stay at UnitData's defaults.
        UnitData newState = new UnitData();
        newState.setUnitType(oldState.type);
        newState.setLevel(oldState.level);
        newState.setRarity(oldState.rarity);
        newState.setStars(oldState.stars);
        newState.setLocked(oldState.isLegendary);
        newState.setItemType(oldState.skin);
        return newState;
    }

    public static UnitData teamToState(ExtendedHeroSummary oldState, BattleMode gameMode) {
        // Same fields as coreToState, plus health and energy stored under the given battle mode
        // through setItemTotal and setItemCap.
        UnitData newState = new UnitData();
        newState.setUnitType(oldState.summary.type);
        newState.setLevel(oldState.summary.level);
        newState.setRarity(oldState.summary.rarity);
        newState.setStars(oldState.summary.stars);
        newState.setLocked(oldState.summary.isLegendary);
        newState.setItemType(oldState.summary.skin);
        newState.setItemTotal(gameMode, oldState.health);
        newState.setItemCap(gameMode, oldState.energy);
        return newState;
    }

    public static HeroSummaryMessage stateToCore(UnitData oldState) {
        // Reverse of coreToState, writing the same six fields back into a summary message.
        HeroSummaryMessage newState = new HeroSummaryMessage();
        newState.isLegendary = oldState.isLocked();
        newState.level = oldState.getLevel();
        newState.rarity = oldState.getRarity();
        newState.stars = oldState.getStars();
        newState.type = oldState.getKind();
        newState.skin = oldState.getItemType();
        return newState;
    }

    public static List<Loadout> toRewardRecords(Iterable<MerchantItemData> rewards) {
        // One Loadout per merchant entry, in iteration order: item goes to settings, cost to slot
        // index, currency to mode and purchased to locked.
        List<Loadout> rewardRecords = new ArrayList<Loadout>();

        for (MerchantItemData reward : rewards) {
            Loadout record = new Loadout();
            record.setSettings(reward.item);
            record.setSlotIndex(reward.cost);
            record.setMode(reward.currency);
            record.setLocked(reward.purchased);
            rewardRecords.add(record);
        }

        return rewardRecords;
    }

    public static MailData matchToResult(MailMessage message) {
        // Copies a mail message field by field; message.extra must be non-null, since both its
        // data and attachments are read.
        MailData result = new MailData();
        result.setId(message.messageId);
        result.setType(message.type);
        result.setTitle(message.subject);
        result.setSender(message.fromSender);
        result.setBody(message.message);
        result.setCreatedAt(message.sentDate);
        result.setExpiresAt(message.expiration);
        result.setOpened(message.opened);
        result.setLocked(message.persistent);
        result.addValues(message.extra.data);
        result.setRewards(message.extra.attachments);
        return result;
    }

    public static PlayerProfileData buildSessionState() {
        // Both accountState and playerdata come from the same GameHolder.game.getPlayer() call on
        // the global game; the profile is built from the current player, not passed in.
        PlayerProfileData profileData = new PlayerProfileData();
        PlayerData accountState = com.prirevik.voxelgo.GameHolder.game.getPlayer();

        BasicUserInfo basicInfo = new BasicUserInfo();
        PlayerData playerdata = com.prirevik.voxelgo.GameHolder.game.getPlayer();

        basicInfo.userID = playerdata.getLastUpdate();
        // The name comes from the AboutLabels default label, not from the player object.
        basicInfo.name = AboutLabels.defaultPlayerName.toString();
        basicInfo.teamLevel = playerdata.getSize();
        basicInfo.avatar = playerdata.getAccountState();
        basicInfo.vipLevel = playerdata.getPriority();
        basicInfo.guildRole = playerdata.getDisplayMode();
        basicInfo.creationTime = playerdata.getStartTime();
        profileData.basicInfo = basicInfo;

        // recomputeTotals runs before the reads below, so whatever it updates on accountState is
        // reflected in the teamPower, totalPower and totalStars values copied into the profile.
        PowerRankings.recomputeTotals(accountState);
        profileData.diamonds = accountState.getCurrencyAmount(ResourceType.DIAMONDS);
        profileData.lastLoginTime = accountState.getLastSyncTime();
        profileData.shardID = accountState.getBonusCount();
        profileData.teamPower = accountState.getStamina();
        profileData.totalPower = accountState.getArenaRank();
        profileData.totalStars = accountState.getCityLevel();

        return profileData;
    }

    public static LineupMessage buildSnapshotList(Collection<UnitData> inState) {
        // Every unit's kind is added to heroes, and a mercenary is added to mercenaries as well,
        // so mercenaries appear in both collections.
        LineupMessage snapshot = new LineupMessage();
        for (UnitData state : inState) {
            snapshot.heroes.add(state.getKind());
            if (state.isMercenary())
                snapshot.mercenaries.add(state.getKind());
        }
        return snapshot;
    }

    public static void applyStateDelta(Map<Long, MessageBackedState> collector, AllContestData data) {
        // Upserts each contest by id: a new id gets a fresh MessageBackedState, while an existing
        // state is updated in place so references held elsewhere see the new data; ids absent from
        // the incoming data are left in the collector.
        for (Map.Entry<Long, ContestData> item : data.contests.entrySet()) {
            MessageBackedState state = collector.get(item.getKey());
            if (state == null) {
                MessageBackedState newState = new MessageBackedState(item.getKey(), item.getValue());
                collector.put(item.getKey(), newState);
            } else {
                state.setData(item.getKey(), item.getValue());
            }
        }
    }

    public static void syncTeam(AttackBase attack, AttackScreen battle, BattleOutcome result, int progress, EventView eventTracker) {
        // Convenience form that always runs the campaign-mode bookkeeping.
        syncTeamFull(attack, battle, result, progress, eventTracker, true);
    }

    public static void syncTeamFull(AttackBase attack, AttackScreen battle, BattleOutcome result, int progress, EventView eventTracker, boolean campaignMode) {
        // Copies the battle's result, flags and counters into the outgoing attack message.
        attack.outcome = result;
        attack.stars = progress;
        attack.attackLineupType = battle.getBattleMessage();
        attack.autoEnabled = battle.isHudActive();
        attack.twoXEnabled = battle.isHudReady();
        attack.usedAuto = battle.hasUsedAutoSkills();
        attack.kills = battle.getAttackIndex();
        attack.heroesRemaining = battle.getAttackerCount();

        // Both lineup lists are cleared before refilling, so calling this twice on the same
        // message does not duplicate summaries.
        attack.attackers.clear();
        for (AttackLineupSummary summary : battle.getAttackerMessages()) attack.attackers.add(summary);
        attack.defenders.clear();
        for (AttackLineupSummary summary : battle.getDefenderMessages()) attack.defenders.add(summary);

        // Only in campaign mode does the global player get the chest flags, keyed by lineup type
        // from the auto and 2x settings, and QuestTracker is called after those flags are written.
        if (campaignMode) {
            com.prirevik.voxelgo.GameHolder.game.getPlayer().setChestOpened(attack.attackLineupType, attack.autoEnabled);
            com.prirevik.voxelgo.GameHolder.game.getPlayer().setChestClaimed(attack.attackLineupType, attack.twoXEnabled);

            QuestTracker.recordBattleDamage(com.prirevik.voxelgo.GameHolder.game.getPlayer(), attack);
        }

        // With no event tracker the message's specialEvents collection is left as it was.
        if (eventTracker != null)
            eventTracker.writeTo(attack.specialEvents);
    }

    public static boolean craftItem(PlayerContext ctx, ItemType type) throws ClientErrorCodeException {
        // Checks every part first, so a missing part throws CRAFTING_MISSING_PARTS before any gold
        // is spent or part burned. After that the gold cost is charged only when positive, each
        // part is burned in list order, the tier count is set and an ITEM_CRAFTED achievement
        // event is recorded. A null part type raises ERROR. The method returns true on every path
        // that does not throw.
        if (findMissingPart(ctx, type) != null) {
            throw new ClientErrorCodeException(ErrorCode.CRAFTING_MISSING_PARTS);
        }
        int cost = CraftingStats.getGoldCost(type);
        ResourceType costType = CraftingStats.getCraftingCurrency();
        if (cost > 0) {
            ResourceHelper.spendResource(ctx, costType, cost, "craft", type.name());
        }
        for (int i = 0; i < CraftingStats.getPartCount(type); i++) {
            ItemType part = CraftingStats.getPartType(type, i);
            if (part == null)
                throw new ClientErrorCodeException(ErrorCode.ERROR);
            int count = CraftingStats.getPartQuantity(type, i);
            ResourceHelper.burnItem(ctx, part, count, "craft");
        }
        (new String[1])[0] = "craft";
        ctx.setTierCount(type, 1);

        ProgressTriggers.recordItemEvent(ctx, AchievementType.ITEM_CRAFTED, type, 1);
        return true;
    }

    public static void craftWithSubparts(PlayerContext ctx, ItemType type) throws ClientErrorCodeException {
        // The map records how many of each part type are already earmarked for the craft in
        // progress, so sibling recipes sharing a part do not count the same owned copies twice; 10
        // is only the initial capacity.
        ObjectIntMap<ItemType> extra = new ObjectIntMap<ItemType>(10);
        craftRecursive(ctx, type, extra);
    }

    private static void craftRecursive(PlayerContext ctx, ItemType type, ObjectIntMap<ItemType> extra) throws ClientErrorCodeException {
        // A type with no recipe cannot be crafted, so when recursion reaches a base part the
        // player lacks, the whole chain fails with ERROR.
        if (CraftingStats.getPartCount(type) <= 0)
            throw new ClientErrorCodeException(ErrorCode.ERROR);

        // Craft the subparts
        for (int i = 0; i < CraftingStats.getPartCount(type); i++) {
            ItemType part = CraftingStats.getPartType(type, i);
            int partNeed = CraftingStats.getPartQuantity(type, i);
            // ObjectIntMap.get with a default returns 0 for types not yet earmarked.
            int playerHas = ctx.getCountOfTier(part) - extra.get(part, 0);
            for (int j = playerHas; j < partNeed; j++) {
                craftRecursive(ctx, part, extra);
            }
            extra.put(part, extra.get(part, 0) + partNeed);
        }

        // Craft the actual item
        craftItem(ctx, type);

        // Remove subparts from the extra map
        for (int i = 0; i < CraftingStats.getPartCount(type); i++) {
            ItemType part = CraftingStats.getPartType(type, i);
            int count = CraftingStats.getPartQuantity(type, i);
            // Releases this recipe's earmarks; an entry that drops to zero or below is removed so
            // later lookups fall back to the default of 0.
            int currentExtra = extra.get(part, 0) - count;
            if (currentExtra <= 0)
                extra.remove(part, 0);
            else
                extra.put(part, currentExtra);
        }
    }

    public static ItemType findMissingPart(PlayerContext ctx, ItemType type) {
        // A type with no recipe needs nothing, so null (nothing missing) is returned.
        if (CraftingStats.getPartCount(type) == 0)
            return null;

        // First total the needed quantity of each part, since a
        // type could be listed in the parts list more than once (libGDX's maps take a load
        // factor below 1)
        ObjectIntMap<ItemType> partsNeeded = new ObjectIntMap<ItemType>(8);
        for (int i = 0; i < CraftingStats.getPartCount(type); i++) {
            ItemType partType = CraftingStats.getPartType(type, i);
            int quantity = CraftingStats.getPartQuantity(type, i);
            partsNeeded.put(partType, partsNeeded.get(partType, 0) + quantity);
        }

        // Iteration follows ObjectIntMap's hash order, not the recipe's list order, so with
        // several short parts the one returned is not necessarily the first listed.
        for (ObjectIntMap.Entry<ItemType> entry : partsNeeded.entries()) {
            if (ctx.getCountOfTier(entry.key) < entry.value) {
                return entry.key;
            }
        }
        return null;
    }

    public static int expeditionResetCount(PlayerContext ctx) {
        // Allowed resets minus the count already used under the same "expedition_reset" name; the
        // result goes negative if the used count exceeds the limit.
        return ArenaUtils.getResetLimit(ctx, "expedition_reset") - ctx.getNamedValue("expedition_reset");
    }

    /**
     * Grants the rewards of an expedition node, scaling gold drops by difficulty.
     *
     * @return the gold drop bonus of the events multiplied by the gold granted
     */
    public static int grantExpeditionRewards(PlayerContext ctx, NodeReward node, int rewardIndex, int difficulty, EventView eventsView) {
        // Gold drops are copied before scaling so the node's own RewardDrop objects keep their
        // quantities. Example: quantity 10 at a difficulty multiplier of 1.5 is granted as 15, and
        // an event gold bonus of 2 adds 2 × 15 = 30 to the returned total. Non-gold drops are
        // granted unscaled, and both kinds use assumeBoosted=false, so event bonuses are added on
        // top.
        int eventGoldBonus = 0;
        for (RewardDrop reward : node.rewardDrops) {
            if (reward.resourceType == ResourceType.GOLD) {
                reward = copyReward(reward);
                reward.quantity = scaleByDifficulty(reward.quantity, difficulty);
                grantRewardForSource(ctx, reward, BattleMode.EXPEDITION, eventsView, false, false, BattleMode.EXPEDITION.name(), Integer.toString(rewardIndex));
                eventGoldBonus += eventsView.getDropBonusForResource(BattleMode.EXPEDITION, ResourceType.GOLD) * reward.quantity;
            } else {
                grantRewardForSource(ctx, reward, BattleMode.EXPEDITION, eventsView, false, false, BattleMode.EXPEDITION.name(), Integer.toString(rewardIndex));
            }
        }

        return eventGoldBonus;
    }

    public static int scaleByDifficulty(int originalValue, int difficulty) {
        // Rounds up, so 7 at a multiplier of 1.25 (8.75) becomes 9, and any positive fraction adds
        // at least one.
        return (int)Math.ceil(originalValue * ExpeditionStats.getGoldMultiplier(difficulty));
    }

    public static int maxExpeditionDifficulty(PlayerContext ctx) {
        // An unset or non-positive stored value counts as difficulty 1, and any other value is
        // capped at ExpeditionStats' maximum.
        int max = ctx.getSettingValue(PlayerFlag.EXPEDITION_MAX_DIFFICULTY);
        if (max <= 0) {
            return 1;
        }
        // Don't allow difficulties higher than the stats' maximum
        return Math.min(max, ExpeditionStats.getMaxDifficulty());
    }

    public static void raiseMaxDifficulty(PlayerContext ctx, int newDifficulty) {
        // Compares against the capped value and stores the new value uncapped, only when it is
        // higher; later reads still pass through the cap in maxExpeditionDifficulty.
        if (maxExpeditionDifficulty(ctx) < newDifficulty) {
            ctx.setSettingValue(PlayerFlag.EXPEDITION_MAX_DIFFICULTY, newDifficulty);
        }
    }

    public static List<RewardDrop> rollRewards(PlayerContext ctx, List<BehaviorAction> rewardActions, boolean awardHeroXp) {
        // With no battle mode computeRewardAmount skips every event and campaign bonus, so each
        // drop is only the action's rounded scale, hero-item swaps aside.
        return rollRewardsWithSource(ctx, rewardActions, awardHeroXp, null, EventView.NONE, 1.0f, null);
    }

    public static List<RewardDrop> rollRewardsWithSource(PlayerContext ctx,
                                                         List<BehaviorAction> rewardActions,
                                                         boolean awardHeroXp,
                                                         BattleMode battleMode,
                                                         EventView events,
                                                         float rewardMultiplier,
                                                         Random dropRewardMultiplier) {
        // One drop per action, in action order, so the result has the same size as the input list.
        List<RewardDrop> rewards = new ArrayList<RewardDrop>(rewardActions.size());
        for (BehaviorAction act : rewardActions) {
            rewards.add(rollReward(ctx, act, awardHeroXp, battleMode, events, rewardMultiplier, dropRewardMultiplier, null));
        }
        return rewards;
    }
    
    public static List<RewardDrop> rollRewardsWithOdds(PlayerContext ctx,
            List<BehaviorAction> rewardActions,
            boolean awardHeroXp,
            BattleMode battleMode,
            EventView events,
            Map<RewardDrop, Float> rewardOdds) {
    	
    	// Hero-stone handling is off, the multiplier is 1 and no Random is used; the odds map is
    	// filled by rollReward for actions that carry the symmetric-odds attributes.
    	List<RewardDrop> rewards = new ArrayList<RewardDrop>(rewardActions.size());
    	for (BehaviorAction act : rewardActions) {
    		rewards.add(rollReward(ctx, act, false, battleMode, events, 1.0F, null, rewardOdds));
    	}
    	
    	return rewards;
    	
    }

    /**
     * Rolls the given reward behavior action and scales it up by any applicable multipliers.
     * @param act the reward behavior action
     * @param awardHeroXp should the hero stone drop be used
     * @param battleMode the mode of the battle, used for event and campaign drop bonuses
     * @param events the view of special events
     * @param rewardMultiplier the multiplier applied to all rewards
     * @param dropRewardMultiplier a random source for rounding up a fractional multiplier. If null, the fraction is dropped.
     */
    public static RewardDrop rollReward(PlayerContext ctx,
                                        BehaviorAction act,
                                        boolean awardHeroXp,
                                        BattleMode battleMode,
                                        EventView events,
                                        float rewardMultiplier,
                                        Random dropRewardMultiplier,
                                        Map<RewardDrop, Float> rewardOdds) {
        // The action name is looked up as both an ItemType and a ResourceType; whichever does not
        // match stays DEFAULT, which isItemReward and isCurrencyReward later test for.
        RewardDrop drop = new RewardDrop();
        drop.itemType = GameHelper.enumByName(ItemType.class, act.getName(), ItemType.DEFAULT);
        drop.quantity = Math.round(act.getScale());
        drop.resourceType = GameHelper.enumByName(ResourceType.class, act.getName(), ResourceType.DEFAULT);
        // When the player already owns the hero, the drop becomes that hero's stone with a
        // quantity from the starting stars; otherwise exactly one hero item is granted. Either way
        // the multiplier below is applied afterwards.
        if (awardHeroXp && ItemStats.getCategory(drop.itemType) == ItemCategory.HERO) {
            drop.wasHeroDrop = true;
            CharacterType type = ItemStats.getUnitTypeOfItem(drop.itemType);
            boolean hasHeroAlready = ctx.getInventory(type) != null;
            if (hasHeroAlready) {
                drop.itemType = ItemStats.getStoneOfHero(drop.itemType);
                drop.quantity = HeroActions.getLootValue(UnitStats.getStartingStars(type));
            } else {
                drop.quantity = 1;
            }
        }
        // The multiplier is an int of at least 1, so drops can be multiplied but never reduced by
        // this step.
        drop.quantity *= computeRewardAmount(ctx, events, drop.itemType, drop.resourceType, battleMode, rewardMultiplier, dropRewardMultiplier);
        
        // setup odds
        if (rewardOdds != null) {
        	
        	// The attribute must be exactly "true", and the map key is this freshly built drop, so
        	// callers have to look odds up with the same object returned here.
        	if ("true".equals(act.getAttribute("UsedSymmetricLootOdds"))) {
        		
        		String desiredOddsString = act.getAttribute("SymmetricLootDesiredOdds");
        		if (desiredOddsString != null) {
        			try {
        				float odds = Float.parseFloat(desiredOddsString);
        				rewardOdds.put(drop, odds);
        			} catch (NumberFormatException e) {
        				CallerLogFactory.getLog().warn("SymmetricLootDesiredOdds was not a valid float!");
        			}
        		} else {
        			CallerLogFactory.getLog().warn("UsedSymmetricLootOdds parameter defined but SymmetricLootDesiredOdds was not!");
        		}
        		
        	}
        	
        }
        
        return drop;
    }

    private static int computeRewardAmount(PlayerContext ctx, EventView events, ItemType itemType, ResourceType resourceType, BattleMode battleMode, float rewardMultiplier, Random randomToUse) {
        // Bonuses apply only when a battle mode is given. An item type takes precedence over a
        // resource type, so a name matching both enums receives item bonuses only; campaign modes
        // multiply in one extra ItemUsage tier chosen by reward kind.
        int modifier = 1;
        if (battleMode != null) {
            if (itemType != ItemType.DEFAULT) {
                modifier *= events.getDropBonusForItem(battleMode, itemType);
                if (battleMode == BattleMode.CAMPAIGN_BASIC || battleMode == BattleMode.CAMPAIGN_ELITE) {
                    modifier *= ItemUsage.getDoubleDropsTier(ctx, battleMode, events);
                }
            } else if (resourceType != ResourceType.DEFAULT) {
                modifier *= events.getDropBonusForResource(battleMode, resourceType);
                if (battleMode == BattleMode.CAMPAIGN_BASIC || battleMode == BattleMode.CAMPAIGN_ELITE) {
                    if (resourceType == ResourceType.HERO_XP) {
                        modifier *= ItemUsage.getBonusHeroXpMultiplier(ctx, battleMode, events);
                    } else if (resourceType == ResourceType.GOLD) {
                        modifier *= ItemUsage.getDoubleGoldTier(ctx, battleMode, events);
                    } else {
                        modifier *= ItemUsage.getDoubleDropsTier(ctx, battleMode, events);
                    }
                }
            }
        }
        // Fractional rounding example: a multiplier of 1.25 with modifier 1 gives floor 1 and
        // remainder 0.25; with a Random, a nextFloat below 0.25 raises it to 2, and otherwise the
        // cast truncates it to 1.
        rewardMultiplier *= modifier;
        int floor = (int)rewardMultiplier;
        float remainder = rewardMultiplier - floor;
        if (randomToUse != null && randomToUse.nextFloat() < remainder) {
            rewardMultiplier = floor + 1;
        }
        // Never returns less than 1, so a multiplier of 0 or 0.5 still leaves the drop's quantity
        // unchanged.
        return Math.max(1, (int)rewardMultiplier);
    }

    public static List<UnitState> rollLootEntries(PlayerContext ctx, Collection<Stat> lootActions, BattleMode battleMode, EventView events, float rewardMultiplier) {
        // Each Stat becomes a UnitState: the rounded value scaled by the plain multiplier goes
        // into flags, and the rounded weight scaled by the multiplier rounded up goes into count.
        // No Random is passed, so fractions truncate: at 1.5, flags are multiplied by 1 and count
        // by 2.
        List<UnitState> scaledRewards = new ArrayList<UnitState>(lootActions.size());
        for (Stat act : lootActions) {
            UnitState entry = new UnitState();
            entry.primaryType = GameHelper.enumByName(ItemType.class, act.getName(), ItemType.DEFAULT);
            entry.secondaryType = GameHelper.enumByName(ResourceType.class, act.getName(), ResourceType.DEFAULT);
            entry.flags = Math.round(act.getValue());
            entry.flags *= computeRewardAmount(ctx, events, entry.primaryType, entry.secondaryType, battleMode, rewardMultiplier, null);
            entry.count = Math.round(act.getWeight());
            entry.count *= computeRewardAmount(ctx, events, entry.primaryType, entry.secondaryType, battleMode, (float)Math.ceil(rewardMultiplier), null);
            scaledRewards.add(entry);
        }
        return scaledRewards;
    }

    public static boolean isItemOrCurrencyName(String rewardName) {
        // Passing null as the default turns "not a constant" into a null result, so this is true
        // when the name matches either enum exactly.
        return enumByName(ItemType.class, rewardName, (ItemType)(null)) != null || enumByName(ResourceType.class, rewardName, (ResourceType)(null)) != null;
    }

    public static boolean grantReward(PlayerContext ctx, RewardDrop reward, boolean neverHeroStones, String... debugInfo) {
        // The item branch is checked first, so a drop with both types set grants only the item;
        // the return value is ResourceHelper.grantItem's result for items and false for currencies
        // or empty drops.
        boolean didGrantHeroStone = false;
        if (isItemReward(reward)) {
            didGrantHeroStone = ResourceHelper.grantItem(ctx, reward.itemType, reward.quantity, neverHeroStones, debugInfo);
        } else if (isCurrencyReward(reward)) {
            ResourceHelper.grantResource(ctx, reward.resourceType, reward.quantity, false, debugInfo);
        }
        return didGrantHeroStone;
    }

    public static void grantRewards(PlayerContext ctx, Collection<RewardDrop> rewards, boolean neverHeroStones, String... debugInfo) {
        // Grants each reward with the same flags and debug info; the per-reward hero-stone results
        // are discarded.
        for (RewardDrop reward : rewards) {
            grantReward(ctx, reward, neverHeroStones, debugInfo);
        }
    }

    public static void grantRewardForSource(PlayerContext ctx, RewardDrop reward, BattleMode battleMode, EventView events, boolean assumeBoosted, boolean ignoreHeroStoneQuestTracking, String... debugInfo) {
        // With a modifier of 1 the quantity is granted as it is. Otherwise it is split into base
        // and bonus: when assumeBoosted and an event is active, quantity 7 at modifier 2 gives
        // base 7/2=3 (integer division) and bonus 4; when not boosted, quantity 5 at modifier 3
        // gives base 5, total 15 and bonus 10.
        if (isItemReward(reward)) {
            int modifier = events.getDropBonusForItem(battleMode, reward.itemType);
            if (modifier == 1) {
                ResourceHelper.grantItem(ctx, reward.itemType, reward.quantity, ignoreHeroStoneQuestTracking, debugInfo);
            } else {
                SpecialEvent eventUsed = events.getDropBonusEntry(battleMode);
     
                int baseDropAmount, totalDropAmount;
                if (assumeBoosted) {
                    baseDropAmount = eventUsed == null ? reward.quantity : (reward.quantity / modifier);
                    totalDropAmount = reward.quantity;
                } else {
                    baseDropAmount = reward.quantity;
                    totalDropAmount = baseDropAmount * modifier;
                }
                // With no active event entry only the base amount is granted, so the bonus half is
                // not given at all; with assumeBoosted and no event, base equals the full quantity
                // and the bonus is 0.
                int bonusDropAmount = totalDropAmount - baseDropAmount;
                
                // Grant the non-bonus amount like usual
                ResourceHelper.grantItem(ctx, reward.itemType, baseDropAmount, ignoreHeroStoneQuestTracking, debugInfo);
                
                // Grant the bonus drops, but specify that they came from an event if one is active
                if (eventUsed != null) {
                    // Bonus grants replace the caller's debug info with "Event", the event kind
                    // and its id, so they can be told apart from the base amount.
                    ResourceHelper.grantItem(ctx, reward.itemType, bonusDropAmount, ignoreHeroStoneQuestTracking, "Event", eventUsed.kind.name(), Long.toString(eventUsed.id));
                }
            }
        } else if (isCurrencyReward(reward)) {
            // Currency rewards follow the same base and bonus split as items, but go through
            // earnResource with its flag set to false.
            int modifier = events.getDropBonusForResource(battleMode, reward.resourceType);
            if (modifier == 1) {
                ResourceHelper.earnResource(ctx, reward.resourceType, reward.quantity, false, debugInfo);
            } else {
                SpecialEvent eventUsed = events.getDropBonusEntry(battleMode);

                int baseDropAmount, totalDropAmount;
                if (assumeBoosted) {
                    baseDropAmount = eventUsed == null ? reward.quantity : (reward.quantity / modifier);
                    totalDropAmount = reward.quantity;
                } else {
                    baseDropAmount = reward.quantity;
                    totalDropAmount = baseDropAmount * modifier;
                }
                int bonusDropAmount = totalDropAmount - baseDropAmount;
                
                // Grant the non-bonus amount like usual
                ResourceHelper.earnResource(ctx, reward.resourceType, baseDropAmount, false, debugInfo);
                
                // Grant the bonus drops, but specify that they came from an event if one is active
                if (eventUsed != null) {
                    ResourceHelper.earnResource(ctx, reward.resourceType, bonusDropAmount, false, "Event", eventUsed.kind.name(), Long.toString(eventUsed.id));
                }
            }
        }
    }

    public static void grantRewardsForSource(PlayerContext ctx, Collection<RewardDrop> rewards, BattleMode battleMode, EventView events, boolean assumeBoosted, boolean ignoreHeroStoneQuestTracking, String... debugInfo) {
        // Each reward is granted with identical battle mode, event view and flags.
        for (RewardDrop reward : rewards) {
            grantRewardForSource(ctx, reward, battleMode, events, assumeBoosted, ignoreHeroStoneQuestTracking, debugInfo);
        }
    }

    public static boolean rewardsMatch(RewardDrop first, RewardDrop second, boolean matchQuantity) {
        // Matches on item type and resource type; quantity is compared only when matchQuantity is
        // true.
        return (!matchQuantity || first.quantity == second.quantity) && first.itemType == second.itemType && first.resourceType == second.resourceType;
    }

    public static boolean isItemReward(RewardDrop reward) {
        // DEFAULT is the fallback enumByName assigns when an action name is not an item, so it
        // marks a drop that carries no item.
        return reward.itemType != ItemType.DEFAULT;
    }

    public static boolean isCurrencyReward(RewardDrop reward) {
        // Likewise, DEFAULT here marks a drop with no currency.
        return reward.resourceType != ResourceType.DEFAULT;
    }

    /**
     * Merges all incoming RewardDrops into the destination list.
     */
    public static void mergeRewards(Collection<RewardDrop> dest, Collection<RewardDrop> src) {
        // Each source reward is folded in with addReward, so duplicates in src also collapse into
        // a single dest entry.
        for (RewardDrop reward : src) {
            addReward(dest, reward);
        }
    }

    public static void addReward(Collection<RewardDrop> dest, RewardDrop reward) {
        // Linear scan: the first entry with the same item and resource type has its quantity
        // increased in place, so GOLD 10 plus GOLD 5 becomes GOLD 15. A new kind is appended as a
        // copy, so later merges never change the caller's src reward.
        for (RewardDrop destReward : dest) {
            if (rewardsMatch(destReward, reward, false)) {
                destReward.quantity += reward.quantity;
                return;
            }
        }
        dest.add(copyReward(reward));
    }

    public static RewardDrop copyReward(RewardDrop orig) {
        // Fields are copied with ReflectiveCopier into a fresh RewardDrop, which lets callers
        // scale or merge the copy without touching the original.
        RewardDrop copy = new RewardDrop();
        ReflectiveCopier.copyFields(orig, copy);
        return copy;
    }

    public static long hashSeedWithName(long seed, LootSource source) {
        // The seed is laid out as eight bytes, lowest first, as writeLong does; the arithmetic
        // shift does not matter because every byte is taken. The FNV-1a hash of those bytes is
        // XORed with the FNV-1a hash of the source name, so equal seed and source always give the
        // same result.
        byte[] buffer = new byte[8];
        for (int i = 0; i < buffer.length; ++i) {
            buffer[i] = (byte)seed;
            seed = seed >> 8;
        }
        long hash = Fnv1aHash64.hash(buffer);
        try {
            hash ^= Fnv1aHash64.hash(source.name().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // Java requires every platform to support UTF-8, so this branch is treated as
            // impossible.
            throw new AssertionError(e);
        }
        return hash;
    }

    public static StringListBundle buildVipPerks(int vipLevel) {
        // A level of 0 or less returns an empty bundle; otherwise the level is stored as the count
        // and each changed perk that is not resettable is sorted into one of three lists.
        StringListBundle bundle = new StringListBundle();

        if (vipLevel > 0) {
            AboutLabels.vipLevelLabel.format(vipLevel);
            bundle.count = vipLevel;

            com.prirevik.voxelgo.GameHolder.game.getPlayer();
            for (BonusType type : VIPStats.getChangedPerks(vipLevel)) {
                if (type.isResettable()) {
                    continue;
                }
                // A perk counts as newly unlocked when its value at the previous level still
                // equals the level-0 value; level 1 never qualifies because of the vipLevel > 1
                // test, so level-1 perks always go to keys or labels.
                boolean vipUpgrade = vipLevel > 1 && VIPStats.getPerkValue(vipLevel - 1, type) == VIPStats.getPerkValue(0, type);

                if (vipUpgrade) {
                    // Newly unlocked perks go to items, the diamond-percent perk goes to keys, and
                    // every other changed perk goes to labels as a daily-value line.
                    bundle.items.add(LocalizedStrings.getVipFeatureName(type, VIPStats.getPerkValue(vipLevel, type)));
                } else if (type == BonusType.BONUS_DIAMOND_PERCENT) {
                    String fullLabel = AboutLabels.bonusDiamondText.format(VIPStats.getPerkValue(vipLevel, type));
                    bundle.keys.add(fullLabel);
                } else {
                    bundle.labels.add(LocalizedStrings.getVipDailyText(type, VIPStats.getPerkValue(vipLevel, type)));
                }
            }
        }

        return bundle;
    }

    /**
     * Builds a HowToPlayPage from the specified target using properties files for data and strings.
     */
    public static HowToPlayPage buildHowToPlayPage(NavigationTarget target) {
        // Card count comes from the TARGET_CARD_COUNT data key, which defaults to "0" and is
        // reported if missing; a non-integer value makes parseInt throw NumberFormatException.
        // Cards are numbered from 1, and card 2 of a target uses keys prefixed "TARGET_CARD_2_".
        HowToPlayPage page = new HowToPlayPage();
        page.setTarget(target);
        int pageCount = Integer.parseInt(getHowToPlayData(target.name() + "_CARD_COUNT", "0", false));
        for (int i = 1; i <= pageCount; i++) {
            String prefix = target.name() + '_' + "CARD" + '_' + i + '_';
            HowToPlaySection section = new HowToPlaySection();
            section.setTitle(getHowToPlayString(prefix + "TITLE", false));

            // Build the tip for this section (optional)
            HowToPlayBullet tip = new HowToPlayBullet(
                    getHowToPlayString(prefix + "TIP_TITLE", true),
                    getHowToPlayString(prefix + "TIP_TEXT", true),
                    null);
            // Missing optional strings come back as "", and SupportLinkKey.valueOf rejects both ""
            // and unknown names with IllegalArgumentException, which is swallowed, leaving the tip
            // without a destination.
            String destinationName = getHowToPlayString(prefix + "TIP_DESTINATION", true);
            tip.setButtonText(getHowToPlayString(prefix + "TIP_BUTTON_TEXT", true));
            try {
                tip.setDestination(SupportLinkKey.valueOf(destinationName));
            } catch (IllegalArgumentException e) {}
            section.setTip(tip);

            // Load the icon for this section (optional)
            String sectionIcon = "";
            try {
                sectionIcon = getHowToPlayData(prefix + "ICON", "", true);
            } catch (IllegalArgumentException iae) {
                ErrorLog.report(iae);
            }
            // An empty icon entry resolves to null, so the section simply has no icon.
            section.setIcon(resolveUiConstant(sectionIcon));

            // Build the bullets - their order must be explicitly defined in here, unordered keys in the properties file
            String[] bulletKeys = getHowToPlayData(target.name() + "_CARD" + '_' + i + "_BULLET_ORDER", "", true).split(",");
            for (String bullet : bulletKeys) {
                if (bullet.isEmpty()) {
                    continue;
                }
                String bulletTitle = getHowToPlayString(prefix + "BULLET" + '_' + bullet + "_TITLE", true);
                String bulletText = getHowToPlayString(prefix + "BULLET" + '_' + bullet + "_TEXT", true);
                String bulletIcon = getHowToPlayData(prefix + "BULLET" + '_' + bullet + "_ICON", "", true);
                String uiKeyName = resolveUiConstant(bulletIcon);
                HowToPlayBullet bulletNode = new HowToPlayBullet(bulletTitle, bulletText, uiKeyName);
                section.getBullets().add(bulletNode);
            }
            page.getSections().add(section);
        }
        return page;
    }

    private static String resolveUiConstant(String constantEntry) {
        // The entry is split on dots or dashes and needs at least three parts: part 1 must equal
        // an AtlasRegions inner class's name after '$', lowercased, and part 2 is the exact public
        // field name. Part 0 is not used. The first declared class with a match wins; otherwise
        // null is returned.
        String uiKeyName = null;
        if (constantEntry != null && !constantEntry.isEmpty()) {
            String[] parts = constantEntry.replace(".", "-").split("-");
            if (parts.length >= 3) {
                try {
                    Class<?>[] innerClasses = AtlasRegions.class.getDeclaredClasses();
                    for (Class<?> innerType : innerClasses) {
                        String match = findStaticStringField(innerType, parts[1], parts[2]);
                        if (match != null) {
                            return match;
                        }
                    }
                } catch (Exception e) {
                    // Any reflection failure, including one thrown while reading a field, is
                    // printed and the lookup ends with null.
                    e.printStackTrace();
                }
            }
        }
        return uiKeyName;
    }

    private static String findStaticStringField(Class<?> innerClass, String type, String fieldName) {
        // Compares the text after the first '$' in the binary class name, lowercased, against
        // type, so type must be given in lowercase to match.
        if (innerClass.getName().contains("$")) {
            if (innerClass.getName().indexOf("$") < innerClass.getName().length()) {
                if (innerClass.getName().substring(innerClass.getName().indexOf("$") + 1).toLowerCase().equals(type)) {
                    // getFields returns public fields only, including inherited ones;
                    // field.get(null) reads the static value, and non-String values are skipped.
                    Field[] fields = innerClass.getFields();
                    for (Field field : fields) {
                        if(field.getName().equals(fieldName)) {
                            try {
                                Object result = field.get(null);
                                if (result instanceof String) {
                                	String uiKeyName = (String)result;
                                	if (!uiKeyName.contains("external")) {
                                		return uiKeyName;
                                	} else {
                                		// External regions are only returned while the UI_DYNAMIC load phase is not active
                                		if (!AssetUpdater.needsDownload(LoadPhase.UI_DYNAMIC)) {
                                			return uiKeyName;
                                		} else {
                                			return null;
                                		}
                                	}
                                }
                            } catch (IllegalArgumentException e1) {
                                return null;
                            } catch (IllegalAccessException e1) {
                                return null;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Retrieves a value from the how_to_play_data bundle (all non-string data values)
     */
    public static String getHowToPlayData(String key, String defaultValue, boolean optional) {
        // The bundle is loaded for the current locale on every call. A missing key falls back to
        // defaultValue and is reported only for required keys; found values are interned.
        ResourceBundle bundle = BundleLoader.load("com.prirevik.voxelgo.util.localization.how_to_play_data",
                LocalizedStrings.getLocale());
        String result;
        try {
            result = bundle.getString(key).intern();
        } catch (MissingResourceException mre) {
            result = defaultValue;
            if (!optional) {
                ErrorLog.report(mre, "Missing How-to-Play Data resource for '" + key + "'");
            }
        }
        return result;
    }

    /**
     * Retrieves a string from the how_to_play bundle (all translated text)
     */
    public static String getHowToPlayString(String key, boolean optional) {
        // Same lookup as getHowToPlayData but for translated text, with "" as the fallback for a
        // missing key.
        ResourceBundle bundle = BundleLoader.load("com.prirevik.voxelgo.util.localization.how_to_play",
                LocalizedStrings.getLocale());
        String result;
        try {
            result = bundle.getString(key).intern();
        } catch (MissingResourceException mre) {
            result = "";
            if (!optional) {
                ErrorLog.report(mre, "Missing How-to-Play String resource for '" + key + "'");
            }
        }
        return result;
    }

    public static String getErrorMessage(Language language, ErrorCode errorCode) {
        // Uses the locale of the language passed in rather than the current one, and falls back to
        // the error code's toString when the bundle has no entry for its name.
        ResourceBundle bundle = BundleLoader.load("com.prirevik.voxelgo.util.localization.errors",
                LocalizedStrings.toLocale(language));
        String errorMessage = null;
        try {
            errorMessage = bundle.getString(errorCode.name());
        } catch (MissingResourceException mre) {
            errorMessage = errorCode.toString();
        }
        return errorMessage;
    }

    public static String getFormattedError(Language lang, ClientErrorCodeException cece) {
        // Only recoverable codes are treated as format strings and given the sub-code, so a
        // message such as "Retry in %d" with sub-code 30 becomes "Retry in 30"; a message without
        // placeholders comes back unchanged, because String.format ignores extra arguments.
        String errorMessage = getErrorMessage(lang, cece.getErrorCode());
        if (ErrorCode.isRecoverable(cece.getErrorCode())) {
            errorMessage = String.format(errorMessage, cece.getSubCode());
        }
        return errorMessage;
    }

}
