package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.Message2;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Message named "UserExtra1". Every field starts non-null: empty collections and strings, zeros,
 * an epoch Date and fixed enum defaults. Readers therefore never see null for a field the stream
 * did not carry.
 */
public final class InventoryData extends Message2 {
    public Map<String, Integer> countsByName;
    public Map<Long, Integer> countsById;
    public Date timestamp;
    public boolean active;
    public String text;
    public Map<String, Boolean> flagsByName;
    public List<TutorialActMessage> entries;
    public Map<String, Integer> counters;
    public WarResponseStatus responseCode;
    public String name;
    public String token;
    public String label;
    public String description2;
    public List<Long> ids2;
    public String code;
    public Map<UnitClass, Hero> itemsByType;
    public Map<Rarity, Integer> countsByKind;
    public Map<LineupType, AttackerHeroes> details;
    public Map<BattleElement, Integer> quantities;
    public Map<BattleElement, Long> counterLongsByKind;
    public Map<String, Integer> counters2;
    public Map<String, Integer> countsByName2;
    public Map<String, Integer> badges;
    public Map<AttackType, Long> cooldowns;
    public Map<MerchantType, MerchantData> slotsByKind;
    public List<CampaignLevelStatus> records;
    public int count;
    public Map<Long, GlobalMailMessagePerUserData1Message> entriesById;
    public Map<Integer, Integer> intsByInt;
    public Map<Integer, Long> longsByInt;
    public Map<UnitClass, Integer> heroStoneCounts;
    public Map<DurationKind, Long> durationsByKind;
    public int level;
    public List<Long> pendingIds;
    public Map<String, Integer> aBGroups;
    public Map<Integer, PlayerRewardClaimState> claimStatesById;
    public List<Integer> codes;
    public long sequence;
    public List<String> stringList;
    public Map<Integer, Integer> intCounts;
    public List<Long> extraIds;
    public Map<Rarity, Float> floatsByRarity;
    public Map<NavigationTarget, Boolean> boolsByKind;
    public boolean flagged;
    public List<Long> ids;
    public List<String> labels;
    public Map<Long, Integer> completedEvents;
    public Map<LootSource, Long> counterAmounts;
    public Map<Long, Integer> intsById2;
    public Map<LineupType, Integer> combatAutoSettings;
    public Map<String, Integer> intsByName2;
    public Avatar avatar;
    public String title;
    public List<Rarity> categoryList;
    public ArenaPromotionInfo battleArenaPromotionInfo;
    public long updatedAt;
    public Map<StatType, BattleCountsData> battleCounts;
    public Map<StatType, AdaptiveDifficultyContainer> adaptiveDifficulties;
    public Map<BadgeKind, Badge> effectsByKind;
    public String description;
    public Map<StatType, MercenaryContainer> entriesByKind;
    public long expiresAt;
    public float ratio;
    public int level2;
    public String platform;
    public long startTime;
    public long endTime;
    public Map<Integer, Boolean> flagsById;
    public ArenaTier mode;
    public int rank;
    public float scale;
    public String locale;

    public InventoryData() {
        // The same message name is passed in both constructors, so keep the two in step.
        super("UserExtra1");
        this.countsByName = new HashMap(0);
        this.countsById = new HashMap(0);
        // Date(0L) is the epoch, not "now". A missing timestamp reads as 1970.
        this.timestamp = new Date(0L);
        this.active = false;
        this.text = "";
        this.flagsByName = new HashMap(0);
        this.entries = new ArrayList(0);
        this.counters = new HashMap(0);
        this.responseCode = WarResponseStatus.NO_RESPONSE;
        this.name = "";
        this.token = "";
        this.label = "";
        this.description2 = "";
        this.ids2 = new ArrayList(0);
        this.code = "";
        // Enum-keyed maps are EnumMaps, which reject null keys. The String/Long/Integer-keyed ones
        // are HashMaps and accept them.
        this.itemsByType = new EnumMap<UnitClass, Hero>(UnitClass.class);
        this.countsByKind = new EnumMap<Rarity, Integer>(Rarity.class);
        this.details = new EnumMap<LineupType, AttackerHeroes>(LineupType.class);
        this.quantities = new EnumMap<BattleElement, Integer>(BattleElement.class);
        this.counterLongsByKind = new EnumMap<BattleElement, Long>(BattleElement.class);
        this.counters2 = new HashMap(0);
        this.countsByName2 = new HashMap(0);
        this.badges = new HashMap(0);
        this.cooldowns = new EnumMap<AttackType, Long>(AttackType.class);
        this.slotsByKind = new EnumMap<MerchantType, MerchantData>(MerchantType.class);
        this.records = new ArrayList(0);
        this.count = 0;
        this.entriesById = new HashMap(0);
        this.intsByInt = new HashMap(0);
        this.longsByInt = new HashMap(0);
        this.heroStoneCounts = new EnumMap<UnitClass, Integer>(UnitClass.class);
        this.durationsByKind = new EnumMap<DurationKind, Long>(DurationKind.class);
        this.level = 0;
        this.pendingIds = new ArrayList(0);
        this.aBGroups = new HashMap(0);
        this.claimStatesById = new HashMap(0);
        this.codes = new ArrayList(0);
        this.sequence = 0L;
        this.stringList = new ArrayList(0);
        this.intCounts = new HashMap(0);
        this.extraIds = new ArrayList(0);
        this.floatsByRarity = new EnumMap<Rarity, Float>(Rarity.class);
        this.boolsByKind = new EnumMap<NavigationTarget, Boolean>(NavigationTarget.class);
        this.flagged = false;
        this.ids = new ArrayList(0);
        this.labels = new ArrayList(0);
        this.completedEvents = new HashMap(0);
        this.counterAmounts = new EnumMap<LootSource, Long>(LootSource.class);
        this.intsById2 = new HashMap(0);
        this.combatAutoSettings = new EnumMap<LineupType, Integer>(LineupType.class);
        this.intsByName2 = new HashMap(0);
        this.avatar = new Avatar();
        this.title = "";
        this.categoryList = new ArrayList(0);
        this.battleArenaPromotionInfo = new ArenaPromotionInfo();
        this.updatedAt = 0L;
        this.battleCounts = new EnumMap<StatType, BattleCountsData>(StatType.class);
        this.adaptiveDifficulties = new EnumMap<StatType, AdaptiveDifficultyContainer>(StatType.class);
        this.effectsByKind = new EnumMap<BadgeKind, Badge>(BadgeKind.class);
        this.description = "";
        this.entriesByKind = new EnumMap<StatType, MercenaryContainer>(StatType.class);
        this.expiresAt = 0L;
        this.ratio = 0.0F;
        this.level2 = 0;
        this.platform = "";
        this.startTime = 0L;
        this.endTime = 0L;
        this.flagsById = new HashMap(0);
        this.mode = ArenaTier.DEFAULT;
        this.rank = 0;
        this.scale = 0.0F;
        this.locale = "";
    }

    /**
     * Decoding constructor. Defaults are assigned before any byte is read, so fields the payload
     * does not fill keep them. Moving the reads above the defaults would overwrite decoded values.
     */
    public InventoryData(ByteSource source) throws IOException {
        super("UserExtra1", source);
        // This default list duplicates the no-arg constructor's. A field added or changed in one
        // must be mirrored here, or built and decoded messages disagree on absent fields.
        this.countsByName = new HashMap(0);
        this.countsById = new HashMap(0);
        this.timestamp = new Date(0L);
        this.active = false;
        this.text = "";
        this.flagsByName = new HashMap(0);
        this.entries = new ArrayList(0);
        this.counters = new HashMap(0);
        this.responseCode = WarResponseStatus.NO_RESPONSE;
        this.name = "";
        this.token = "";
        this.label = "";
        this.description2 = "";
        this.ids2 = new ArrayList(0);
        this.code = "";
        this.itemsByType = new EnumMap<UnitClass, Hero>(UnitClass.class);
        this.countsByKind = new EnumMap<Rarity, Integer>(Rarity.class);
        this.details = new EnumMap<LineupType, AttackerHeroes>(LineupType.class);
        this.quantities = new EnumMap<BattleElement, Integer>(BattleElement.class);
        this.counterLongsByKind = new EnumMap<BattleElement, Long>(BattleElement.class);
        this.counters2 = new HashMap(0);
        this.countsByName2 = new HashMap(0);
        this.badges = new HashMap(0);
        this.cooldowns = new EnumMap<AttackType, Long>(AttackType.class);
        this.slotsByKind = new EnumMap<MerchantType, MerchantData>(MerchantType.class);
        this.records = new ArrayList(0);
        this.count = 0;
        this.entriesById = new HashMap(0);
        this.intsByInt = new HashMap(0);
        this.longsByInt = new HashMap(0);
        this.heroStoneCounts = new EnumMap<UnitClass, Integer>(UnitClass.class);
        this.durationsByKind = new EnumMap<DurationKind, Long>(DurationKind.class);
        this.level = 0;
        this.pendingIds = new ArrayList(0);
        this.aBGroups = new HashMap(0);
        this.claimStatesById = new HashMap(0);
        this.codes = new ArrayList(0);
        this.sequence = 0L;
        this.stringList = new ArrayList(0);
        this.intCounts = new HashMap(0);
        this.extraIds = new ArrayList(0);
        this.floatsByRarity = new EnumMap<Rarity, Float>(Rarity.class);
        this.boolsByKind = new EnumMap<NavigationTarget, Boolean>(NavigationTarget.class);
        this.flagged = false;
        this.ids = new ArrayList(0);
        this.labels = new ArrayList(0);
        this.completedEvents = new HashMap(0);
        this.counterAmounts = new EnumMap<LootSource, Long>(LootSource.class);
        this.intsById2 = new HashMap(0);
        this.combatAutoSettings = new EnumMap<LineupType, Integer>(LineupType.class);
        this.intsByName2 = new HashMap(0);
        this.avatar = new Avatar();
        this.title = "";
        this.categoryList = new ArrayList(0);
        this.battleArenaPromotionInfo = new ArenaPromotionInfo();
        this.updatedAt = 0L;
        this.battleCounts = new EnumMap<StatType, BattleCountsData>(StatType.class);
        this.adaptiveDifficulties = new EnumMap<StatType, AdaptiveDifficultyContainer>(StatType.class);
        this.effectsByKind = new EnumMap<BadgeKind, Badge>(BadgeKind.class);
        this.description = "";
        this.entriesByKind = new EnumMap<StatType, MercenaryContainer>(StatType.class);
        this.expiresAt = 0L;
        this.ratio = 0.0F;
        this.level2 = 0;
        this.platform = "";
        this.startTime = 0L;
        this.endTime = 0L;
        this.flagsById = new HashMap(0);
        this.mode = ArenaTier.DEFAULT;
        this.rank = 0;
        this.scale = 0.0F;
        this.locale = "";
        // An empty source is not an error. It yields an all-default message marked V1.
        if (source.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
            return;
        }
        // The first byte selects the layout. 42 means a V1 body after a zero-padded header, 43
        // means readFields, and any other value is rejected.
        int readByte = source.read();
        if (readByte == 42) {
            // header 42 is followed by three zero bytes; stop reading at the first non-zero one
            if (source.read() == 0 && source.read() == 0 && source.read() == 0) {
                // Only the 42 path sets V1 here. The 43 path leaves the version to whatever super
                // or readFields sets.
                this.setVersion(ProtocolVersion.V1);
                this.readFrom(source, true);
            }
            // Reached also when a padding byte is non-zero. The constructor then returns quietly
            // with defaults, without setting the version, having consumed bytes up to and
            // including that byte.
            return;
        } else {
            if (readByte == 43) {
                this.readFields(source);
                return;
            }
            // This is an unchecked RuntimeException, not IOException. Callers that only catch
            // IOException will not catch an unknown format byte.
            throw new RuntimeException("Incompatable grunt version '" + readByte + "'");
        }
    }

}
