package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message2;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * write emits every field in one fixed order and sends no field names, so the reader must consume
 * them in exactly this sequence. Adding, removing or moving a field here without the matching
 * change on the reading side shifts every field after it. write reads the public fields directly,
 * so a HashMap field changed from another thread during write can throw
 * ConcurrentModificationException.
 */
public final class InventoryData extends Message2 {
    /**
     * Every field starts non-null and empty so that write can run on a freshly built message
     * without null checks.
     */
    public Map<String, Integer> countsByName = new HashMap<>(0);
    public Map<Long, Integer> countsById = new HashMap<>(0);
    public Date timestamp = new Date(0L);
    public boolean active = false;
    public String text = "";
    public Map<String, Boolean> flagsByName = new HashMap<>(0);
    public List<TutorialActMessage> entries = new ArrayList<>(0);
    public Map<String, Integer> counters = new HashMap<>(0);
    public WarResponseStatus responseCode = WarResponseStatus.NO_RESPONSE;
    public String name = "";
    public String token = "";
    public String label = "";
    public String description2 = "";
    public List<Long> ids2 = new ArrayList<>(0);
    public String code = "";
    public Map<CharacterType, HeroData> itemsByType = new EnumMap<>(CharacterType.class);
    public Map<Rarity, Integer> countsByKind = new EnumMap<>(Rarity.class);
    public Map<BattleType, LineupMessage> details = new EnumMap<>(BattleType.class);
    public Map<ResourceType, Integer> quantities = new EnumMap<>(ResourceType.class);
    public Map<ResourceType, Long> counterLongsByKind = new EnumMap<>(ResourceType.class);
    public Map<String, Integer> counters2 = new HashMap<>(0);
    public Map<String, Integer> countsByName2 = new HashMap<>(0);
    public Map<String, Integer> badges = new HashMap<>(0);
    public Map<AttackType, Long> cooldowns = new EnumMap<>(AttackType.class);
    public Map<MerchantType, MerchantData> slotsByKind = new EnumMap<>(MerchantType.class);
    public List<CampaignLevelStatus> records = new ArrayList<>(0);
    public int count = 0;
    public Map<Long, GlobalMailMessagePerUserData1Message> entriesById = new HashMap<>(0);
    public Map<Integer, Integer> intsByInt = new HashMap<>(0);
    public Map<Integer, Long> longsByInt = new HashMap<>(0);
    public Map<CharacterType, Integer> heroStoneCounts = new EnumMap<>(CharacterType.class);
    public Map<DurationKind, Long> durationsByKind = new EnumMap<>(DurationKind.class);
    public int level = 0;
    public List<Long> pendingIds = new ArrayList<>(0);
    public Map<String, Integer> aBGroups = new HashMap<>(0);
    public Map<Integer, PlayerRewardClaimState> claimStatesById = new HashMap<>(0);
    public List<Integer> codes = new ArrayList<>(0);
    public long sequence = 0L;
    public List<String> stringList = new ArrayList<>(0);
    public Map<Integer, Integer> intCounts = new HashMap<>(0);
    public List<Long> extraIds = new ArrayList<>(0);
    public Map<Rarity, Float> floatsByRarity = new EnumMap<>(Rarity.class);
    public Map<NavigationTarget, Boolean> boolsByKind = new EnumMap<>(NavigationTarget.class);
    public boolean enabled = false;
    public List<Long> ids = new ArrayList<>(0);
    public List<String> labels = new ArrayList<>(0);
    public Map<Long, Integer> completedEvents = new HashMap<>(0);
    public Map<LootSource, Long> counterAmounts = new EnumMap<>(LootSource.class);
    public Map<Long, Integer> intsById2 = new HashMap<>(0);
    public Map<BattleType, Integer> combatAutoSettings = new EnumMap<>(BattleType.class);
    public Map<String, Integer> intsByName2 = new HashMap<>(0);
    public Avatar avatar = new Avatar();
    public String title = "";
    public List<Rarity> categoryList = new ArrayList<>(0);
    public ArenaPromotionInfo battleArenaPromotionInfo = new ArenaPromotionInfo();
    public long updatedAt = 0L;
    public Map<BattleMode, BattleCountsData> battleCounts = new EnumMap<>(BattleMode.class);
    public Map<BattleMode, AdaptiveDifficultyContainer> adaptiveDifficulties = new EnumMap<>(BattleMode.class);
    public Map<BadgeKind, Badge> effectsByKind = new EnumMap<>(BadgeKind.class);
    public String description = "";
    public Map<BattleMode, MercenaryContainer> entriesByKind = new EnumMap<>(BattleMode.class);
    public long expiresAt = 0L;
    public float ratio = 0.0F;
    public int level2 = 0;
    public String platform = "";
    public long startTime = 0L;
    public long endTime = 0L;
    public Map<Integer, Boolean> flagsById = new HashMap<>(0);
    public ArenaTier mode = ArenaTier.DEFAULT;
    public int rank = 0;
    public float scale = 0.0F;
    public String locale = "";

    // Every field is preceded by the marker value 42.
    @Override
    public final void write(GruntOutputStream out) throws IOException {
        GameHelper.writeInt(out, 42);
        // Each collection is sent as its size followed by that many entries, so an empty map costs
        // only the marker and a zero. For example, countsByName holding the single key "a" with
        // value 3 writes 42, 1, "a", 3.
        GameHelper.writeInt(out, countsByName.size());

        // HashMap iteration order is unspecified, so two messages with equal contents may produce
        // different bytes, and the reader must not rely on entry order. The EnumMap fields always
        // iterate in enum declaration order.
        for (Entry<String, Integer> e : countsByName.entrySet()) {
            GameHelper.writeString(out, e.getKey());
            GameHelper.writeInt(out, e.getValue());
        }

        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, countsById.size());

        // Each entry is one writeLong for the key, then one writeInt for the value. Two entries
        // give 42, 2, id, n, id, n.
        for (Entry<Long, Integer> e : countsById.entrySet()) {
            GameHelper.writeLong(out, e.getKey());
            GameHelper.writeInt(out, e.getValue());
        }

        GameHelper.writeInt(out, 42);
        // Sent as milliseconds since the epoch, so the default Date(0L) sends 0. A null timestamp
        // makes this call throw NullPointerException.
        GameHelper.writeLong(out, timestamp.getTime());
        GameHelper.writeInt(out, 42);
        GameHelper.writeBool(out, active);
        GameHelper.writeInt(out, 42);
        GameHelper.writeString(out, text);
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, flagsByName.size());

        for (Entry<String, Boolean> e : flagsByName.entrySet()) {
            GameHelper.writeString(out, e.getKey());
            GameHelper.writeBool(out, e.getValue());
        }

        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, entries.size());

        for (TutorialActMessage act : entries) {
            // Entries are written back to back after the count. A null element throws before the
            // rest of the list is sent.
            act.write(out);
        }

        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, counters.size());

        for (Entry<String, Integer> e : counters.entrySet()) {
            GameHelper.writeString(out, e.getKey());
            GameHelper.writeInt(out, e.getValue());
        }

        GameHelper.writeInt(out, 42);
        // A null responseCode throws NullPointerException here. The default NO_RESPONSE keeps an
        // untouched message writable, and mode near the end follows the same rule.
        GameHelper.writeInt(out, responseCode.ordinal());
        GameHelper.writeInt(out, 42);
        GameHelper.writeString(out, name);
        GameHelper.writeInt(out, 42);
        GameHelper.writeString(out, token);
        GameHelper.writeInt(out, 42);
        GameHelper.writeString(out, label);
        GameHelper.writeInt(out, 42);
        GameHelper.writeString(out, description2);
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, ids2.size());

        // Elements are unboxed to long, so a null element in ids2 throws NullPointerException
        // partway through, after earlier bytes are already written. The same holds for pendingIds,
        // extraIds and ids, and for codes unboxed to int.
        for (long l : ids2) {
            GameHelper.writeLong(out, l);
        }

        GameHelper.writeInt(out, 42);
        GameHelper.writeString(out, code);
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, itemsByType.size());

        for (Entry<CharacterType, HeroData> e : itemsByType.entrySet()) {
            // Enum keys travel as ordinals, so the reader maps each int back by declaration
            // position. Reordering or inserting constants in UnitClass, or in any enum written
            // this way, changes the meaning of values already in use.
            GameHelper.writeInt(out, e.getKey().ordinal());
            // Nested values write themselves with no length prefix, so the reader has to know each
            // nested layout to find where the next key starts.
            e.getValue().write(out);
        }

        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, countsByKind.size());

        for (Entry<Rarity, Integer> e : countsByKind.entrySet()) {
            GameHelper.writeInt(out, e.getKey().ordinal());
            GameHelper.writeInt(out, e.getValue());
        }

        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, details.size());

        for (Entry<BattleType, LineupMessage> e : details.entrySet()) {
            GameHelper.writeInt(out, e.getKey().ordinal());
            e.getValue().write(out);
        }

        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, quantities.size());

        for (Entry<ResourceType, Integer> e : quantities.entrySet()) {
            GameHelper.writeInt(out, e.getKey().ordinal());
            GameHelper.writeInt(out, e.getValue());
        }

        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, counterLongsByKind.size());

        for (Entry<ResourceType, Long> e : counterLongsByKind.entrySet()) {
            GameHelper.writeInt(out, e.getKey().ordinal());
            GameHelper.writeLong(out, e.getValue());
        }

        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, counters2.size());

        for (Entry<String, Integer> e : counters2.entrySet()) {
            GameHelper.writeString(out, e.getKey());
            GameHelper.writeInt(out, e.getValue());
        }

        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, countsByName2.size());

        for (Entry<String, Integer> e : countsByName2.entrySet()) {
            GameHelper.writeString(out, e.getKey());
            GameHelper.writeInt(out, e.getValue());
        }

        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, badges.size());

        for (Entry<String, Integer> e : badges.entrySet()) {
            GameHelper.writeString(out, e.getKey());
            GameHelper.writeInt(out, e.getValue());
        }

        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, cooldowns.size());

        for (Entry<AttackType, Long> e : cooldowns.entrySet()) {
            GameHelper.writeInt(out, e.getKey().ordinal());
            GameHelper.writeLong(out, e.getValue());
        }

        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, slotsByKind.size());

        for (Entry<MerchantType, MerchantData> e : slotsByKind.entrySet()) {
            GameHelper.writeInt(out, e.getKey().ordinal());
            e.getValue().write(out);
        }

        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, records.size());

        for (CampaignLevelStatus status : records) {
            status.write(out);
        }

        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, count);
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, entriesById.size());

        for (Entry<Long, GlobalMailMessagePerUserData1Message> e : entriesById.entrySet()) {
            GameHelper.writeLong(out, e.getKey());
            e.getValue().write(out);
        }

        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, intsByInt.size());

        for (Entry<Integer, Integer> e : intsByInt.entrySet()) {
            GameHelper.writeInt(out, e.getKey());
            GameHelper.writeInt(out, e.getValue());
        }

        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, longsByInt.size());

        for (Entry<Integer, Long> e : longsByInt.entrySet()) {
            GameHelper.writeInt(out, e.getKey());
            GameHelper.writeLong(out, e.getValue());
        }

        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, heroStoneCounts.size());

        for (Entry<CharacterType, Integer> e : heroStoneCounts.entrySet()) {
            GameHelper.writeInt(out, e.getKey().ordinal());
            GameHelper.writeInt(out, e.getValue());
        }

        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, durationsByKind.size());

        for (Entry<DurationKind, Long> e : durationsByKind.entrySet()) {
            GameHelper.writeInt(out, e.getKey().ordinal());
            GameHelper.writeLong(out, e.getValue());
        }

        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, level);
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, pendingIds.size());

        for (long l : pendingIds) {
            GameHelper.writeLong(out, l);
        }

        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, aBGroups.size());

        for (Entry<String, Integer> e : aBGroups.entrySet()) {
            GameHelper.writeString(out, e.getKey());
            GameHelper.writeInt(out, e.getValue());
        }

        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, claimStatesById.size());

        for (Entry<Integer, PlayerRewardClaimState> e : claimStatesById.entrySet()) {
            GameHelper.writeInt(out, e.getKey());
            // Values are sent as ordinals too, so the PlayerRewardClaimState constants follow the
            // same ordering rule as enum keys.
            GameHelper.writeInt(out, e.getValue().ordinal());
        }

        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, codes.size());

        for (int i : codes) {
            GameHelper.writeInt(out, i);
        }

        GameHelper.writeInt(out, 42);
        GameHelper.writeLong(out, sequence);
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, stringList.size());

        for (String s : stringList) {
            GameHelper.writeString(out, s);
        }

        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, intCounts.size());

        for (Entry<Integer, Integer> e : intCounts.entrySet()) {
            GameHelper.writeInt(out, e.getKey());
            GameHelper.writeInt(out, e.getValue());
        }

        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, extraIds.size());

        for (long l : extraIds) {
            GameHelper.writeLong(out, l);
        }

        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, floatsByRarity.size());

        for (Entry<Rarity, Float> e : floatsByRarity.entrySet()) {
            GameHelper.writeInt(out, e.getKey().ordinal());
            // Values go out through writeFloat, so a null Float in floatsByRarity fails on
            // unboxing.
            GameHelper.writeFloat(out, e.getValue());
        }

        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, boolsByKind.size());

        for (Entry<NavigationTarget, Boolean> e : boolsByKind.entrySet()) {
            GameHelper.writeInt(out, e.getKey().ordinal());
            GameHelper.writeBool(out, e.getValue());
        }

        GameHelper.writeInt(out, 42);
        GameHelper.writeBool(out, enabled);
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, ids.size());

        for (long l : ids) {
            GameHelper.writeLong(out, l);
        }

        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, labels.size());

        for (String s : labels) {
            GameHelper.writeString(out, s);
        }

        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, completedEvents.size());

        for (Entry<Long, Integer> e : completedEvents.entrySet()) {
            GameHelper.writeLong(out, e.getKey());
            GameHelper.writeInt(out, e.getValue());
        }

        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, counterAmounts.size());

        for (Entry<LootSource, Long> e : counterAmounts.entrySet()) {
            GameHelper.writeInt(out, e.getKey().ordinal());
            GameHelper.writeLong(out, e.getValue());
        }

        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, intsById2.size());

        for (Entry<Long, Integer> e : intsById2.entrySet()) {
            GameHelper.writeLong(out, e.getKey());
            GameHelper.writeInt(out, e.getValue());
        }

        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, combatAutoSettings.size());

        for (Entry<BattleType, Integer> e : combatAutoSettings.entrySet()) {
            GameHelper.writeInt(out, e.getKey().ordinal());
            GameHelper.writeInt(out, e.getValue());
        }

        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, intsByName2.size());

        for (Entry<String, Integer> e : intsByName2.entrySet()) {
            GameHelper.writeString(out, e.getKey());
            GameHelper.writeInt(out, e.getValue());
        }

        GameHelper.writeInt(out, 42);
        // avatar is written with writeFieldsWithKeys rather than write, unlike the other nested
        // objects here, so the reader has to expect that form at this position.
        this.avatar.writeFieldsWithKeys(out);
        GameHelper.writeInt(out, 42);
        GameHelper.writeString(out, title);
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, categoryList.size());

        for (Rarity rarity : categoryList) {
            // Only the ordinal of each Rarity is sent, one int per element, and duplicates are
            // kept because this is a list.
            GameHelper.writeInt(out, rarity.ordinal());
        }

        GameHelper.writeInt(out, 42);
        // Written inline with no size or presence flag, so battleArenaPromotionInfo must not be
        // null when write runs.
        this.battleArenaPromotionInfo.write(out);
        GameHelper.writeInt(out, 42);
        GameHelper.writeLong(out, updatedAt);
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, battleCounts.size());

        for (Entry<BattleMode, BattleCountsData> e : battleCounts.entrySet()) {
            GameHelper.writeInt(out, e.getKey().ordinal());
            e.getValue().write(out);
        }

        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, adaptiveDifficulties.size());

        for (Entry<BattleMode, AdaptiveDifficultyContainer> e : adaptiveDifficulties.entrySet()) {
            GameHelper.writeInt(out, e.getKey().ordinal());
            e.getValue().write(out);
        }

        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, effectsByKind.size());

        for (Entry<BadgeKind, Badge> e : effectsByKind.entrySet()) {
            GameHelper.writeInt(out, e.getKey().ordinal());
            e.getValue().write(out);
        }

        GameHelper.writeInt(out, 42);
        GameHelper.writeString(out, description);
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, entriesByKind.size());

        for (Entry<BattleMode, MercenaryContainer> e : entriesByKind.entrySet()) {
            GameHelper.writeInt(out, e.getKey().ordinal());
            e.getValue().write(out);
        }

        GameHelper.writeInt(out, 42);
        GameHelper.writeLong(out, expiresAt);
        GameHelper.writeInt(out, 42);
        // This map is always empty, so only a zero size is written here.
        Map map = new HashMap(0);
        GameHelper.writeInt(out, map.size());

        for (Entry e : (Set<Entry>) map.entrySet()) {
            GameHelper.writeInt(out, (Integer) e.getKey());
            ((AspectJFix)e.getValue()).writeCompact(out);
        }

        GameHelper.writeInt(out, 42);
        GameHelper.writeFloat(out, ratio);
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, level2);
        GameHelper.writeInt(out, 42);
        GameHelper.writeString(out, platform);
        GameHelper.writeInt(out, 42);
        GameHelper.writeLong(out, startTime);
        GameHelper.writeInt(out, 42);
        GameHelper.writeLong(out, endTime);
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, flagsById.size());

        for (Entry<Integer, Boolean> e : flagsById.entrySet()) {
            GameHelper.writeInt(out, e.getKey());
            GameHelper.writeBool(out, e.getValue());
        }

        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, mode.ordinal());
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, rank);
        GameHelper.writeInt(out, 42);
        GameHelper.writeFloat(out, scale);
        GameHelper.writeInt(out, 42);
        GameHelper.writeString(out, locale);
    }}
