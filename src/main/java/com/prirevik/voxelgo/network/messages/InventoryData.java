package com.prirevik.voxelgo.network.messages;
import com.prirevik.common.serial.GameHelper;
import java.util.Iterator;
import java.io.InputStream;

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
    public Map<CharacterType, HeroData> itemsByType;
    public Map<Rarity, Integer> countsByKind;
    public Map<BattleType, LineupMessage> details;
    public Map<ResourceType, Integer> quantities;
    public Map<ResourceType, Long> counterLongsByKind;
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
    public Map<CharacterType, Integer> heroStoneCounts;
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
    public Map<BattleType, Integer> combatAutoSettings;
    public Map<String, Integer> intsByName2;
    public Avatar avatar;
    public String title;
    public List<Rarity> categoryList;
    public ArenaPromotionInfo battleArenaPromotionInfo;
    public long updatedAt;
    public Map<BattleMode, BattleCountsData> battleCounts;
    public Map<BattleMode, AdaptiveDifficultyContainer> adaptiveDifficulties;
    public Map<BadgeKind, Badge> effectsByKind;
    public String description;
    public Map<BattleMode, MercenaryContainer> entriesByKind;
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
        this.itemsByType = new EnumMap<CharacterType, HeroData>(CharacterType.class);
        this.countsByKind = new EnumMap<Rarity, Integer>(Rarity.class);
        this.details = new EnumMap<BattleType, LineupMessage>(BattleType.class);
        this.quantities = new EnumMap<ResourceType, Integer>(ResourceType.class);
        this.counterLongsByKind = new EnumMap<ResourceType, Long>(ResourceType.class);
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
        this.heroStoneCounts = new EnumMap<CharacterType, Integer>(CharacterType.class);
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
        this.combatAutoSettings = new EnumMap<BattleType, Integer>(BattleType.class);
        this.intsByName2 = new HashMap(0);
        this.avatar = new Avatar();
        this.title = "";
        this.categoryList = new ArrayList(0);
        this.battleArenaPromotionInfo = new ArenaPromotionInfo();
        this.updatedAt = 0L;
        this.battleCounts = new EnumMap<BattleMode, BattleCountsData>(BattleMode.class);
        this.adaptiveDifficulties = new EnumMap<BattleMode, AdaptiveDifficultyContainer>(BattleMode.class);
        this.effectsByKind = new EnumMap<BadgeKind, Badge>(BadgeKind.class);
        this.description = "";
        this.entriesByKind = new EnumMap<BattleMode, MercenaryContainer>(BattleMode.class);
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
        this.itemsByType = new EnumMap<CharacterType, HeroData>(CharacterType.class);
        this.countsByKind = new EnumMap<Rarity, Integer>(Rarity.class);
        this.details = new EnumMap<BattleType, LineupMessage>(BattleType.class);
        this.quantities = new EnumMap<ResourceType, Integer>(ResourceType.class);
        this.counterLongsByKind = new EnumMap<ResourceType, Long>(ResourceType.class);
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
        this.heroStoneCounts = new EnumMap<CharacterType, Integer>(CharacterType.class);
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
        this.combatAutoSettings = new EnumMap<BattleType, Integer>(BattleType.class);
        this.intsByName2 = new HashMap(0);
        this.avatar = new Avatar();
        this.title = "";
        this.categoryList = new ArrayList(0);
        this.battleArenaPromotionInfo = new ArenaPromotionInfo();
        this.updatedAt = 0L;
        this.battleCounts = new EnumMap<BattleMode, BattleCountsData>(BattleMode.class);
        this.adaptiveDifficulties = new EnumMap<BattleMode, AdaptiveDifficultyContainer>(BattleMode.class);
        this.effectsByKind = new EnumMap<BadgeKind, Badge>(BadgeKind.class);
        this.description = "";
        this.entriesByKind = new EnumMap<BattleMode, MercenaryContainer>(BattleMode.class);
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

    public List<String> names = new ArrayList<>(0);

    public boolean extraFlag = false;

    public Map<ResourceType, Long> values = new EnumMap<>(ResourceType.class);

    public Map<Long, GlobalMailMessagePerUserData1Message> mailUserData = new HashMap<>(0);

    public Map<Integer, Long> longsById = new HashMap<>(0);

    public Map<CharacterType, Integer> unitClassCounts = new EnumMap<>(CharacterType.class);

    public Map<DurationKind, Long> durations = new EnumMap<>(DurationKind.class);

    public Map<String, Integer> namedQuantities = new HashMap<>(0);

    public Map<ItemType, Float> itemRates = new EnumMap<>(ItemType.class);

    public Map<NavigationTarget, Boolean> navigationFlags = new EnumMap<>(NavigationTarget.class);

    // Reads the fields in wire order; a field whose tag maps to case 2 aborts with false.
    private boolean readFields(final ByteSource source) throws IOException {
        boolean countsRead;
        if(source.available() != 0) {
            switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                case 1:
                    List sizes = new ArrayList(); this.countsByName = new HashMap(0);
                    sizes.add(Integer.valueOf(GameHelper.readSize(source)));
                    List keyLists = new ArrayList(); keyLists.add(new ArrayList());
                    int size = ((Integer) sizes.get(0)).intValue();

                    int index;
                    String key;
                    for(index = 0; index < size; ++index) {
                        key = GameHelper.readString(source);
                        ((List) keyLists.get(0)).add(key);
                    }

                    List valueLists = new ArrayList(); valueLists.add(new ArrayList());
                    size = ((Integer) sizes.get(0)).intValue();

                    for(index = 0; index < size; ++index) {
                        Integer value = GameHelper.readInt(source);
                        ((List) valueLists.get(0)).add(value);
                    }

                    List keys = (List) keyLists.get(0);
                    List values = (List) valueLists.get(0);
                    size = ((Integer) sizes.get(0)).intValue();

                    for(int entry = 0; entry < size; ++entry) {
                        ((Map) this.countsByName).put(keys.get(entry), values.get(entry));
                    }

                    countsRead = true;
                    break;
                case 2:
                    countsRead = false;
                    break;
                default:
                    countsRead = true;
            }
        } else {
            countsRead = true;
        }

        if(!countsRead) {
            return false;
        }

        if(!this.readIntByLongMap(source)) {
            return false;
        }

        if(source.available() != 0) {
            switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                case 1:
                    this.timestamp = new Date(GameHelper.readLong(source));
                    break;
                case 2:
                    return false;
            }
        }

        if(source.available() != 0) {
            switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                case 1:
                    this.active = GameHelper.readBool(source);
                    break;
                case 2:
                    return false;
            }
        }

        if(source.available() != 0) {
            switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                case 1:
                    this.text = GameHelper.readString(source);
                    break;
                case 2:
                    return false;
            }
        }

        if(!this.readFlagsByName(source)) {
            return false;
        }

        if(!this.readEntries(source)) {
            return false;
        }

        if(!this.readIntByNameMap(source)) {
            return false;
        }

        if(source.available() != 0) {
            switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                case 1:
                    int statusIndex = GameHelper.readInt(source);
                    this.responseCode = statusIndex >= 0 && statusIndex < WarResponseStatus.getCachedValues().length ? WarResponseStatus.getCachedValues()[statusIndex] : WarResponseStatus.NO_RESPONSE;
                    break;
                case 2:
                    return false;
            }
        }

        if(source.available() != 0) {
            switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                case 1:
                    this.name = GameHelper.readString(source);
                    break;
                case 2:
                    return false;
            }
        }

        if(source.available() != 0) {
            switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                case 1:
                    this.token = GameHelper.readString(source);
                    break;
                case 2:
                    return false;
            }
        }

        if(source.available() != 0) {
            switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                case 1:
                    this.label = GameHelper.readString(source);
                    break;
                case 2:
                    return false;
            }
        }

        if(source.available() != 0) {
            switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                case 1:
                    this.description2 = GameHelper.readString(source);
                    break;
                case 2:
                    return false;
            }
        }

        if(!this.readFlags(source)) {
            return false;
        }

        if(source.available() != 0) {
            switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                case 1:
                    this.code = GameHelper.readString(source);
                    break;
                case 2:
                    return false;
            }
        }

        if(!this.readGroups(source)) {
            return false;
        }

        if(!this.readCounts(source)) {
            return false;
        }

        if(!this.readDetails(source)) {
            return false;
        }

        if(!this.readQuantities(source)) {
            return false;
        }

        if(!this.readTimesByKind(source)) {
            return false;
        }

        if(!this.readItemCounts(source)) {
            return false;
        }

        if(!this.readLevelCounts(source)) {
            return false;
        }

        if(!this.readScoreCounts(source)) {
            return false;
        }

        if(!this.readValuesByCounter(source)) {
            return false;
        }

        if(!this.readCategoryEntries(source)) {
            return false;
        }

        if(!this.readEntries2(source)) {
            return false;
        }

        if(source.available() != 0) {
            switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                case 1:
                    this.count = GameHelper.readInt(source);
                    break;
                case 2:
                    return false;
            }
        }

        if(!this.readExtraCounts(source)) {
            return false;
        }

        if(!this.readIds(source)) {
            return false;
        }

        if(!this.readItemDetailMap(source)) {
            return false;
        }

        if(!this.readIntIntMap(source)) {
            return false;
        }

        if(!this.readIntLongMap(source)) {
            return false;
        }

        if(source.available() != 0) {
            switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                case 1:
                    this.level = GameHelper.readInt(source);
                    break;
                case 2:
                    return false;
            }
        }

        if(!this.readRewardCountMap(source)) {
            return false;
        }

        if(!this.readTimerMap(source)) {
            return false;
        }

        if(!this.readLongList(source)) {
            return false;
        }

        if(!this.readStringCountMap(source)) {
            return false;
        }

        if(source.available() != 0) {
            switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                case 1:
                    this.sequence = GameHelper.readLong(source);
                    break;
                case 2:
                    return false;
            }
        }

        if(!this.readStringList(source)) {
            return false;
        }

        if(!this.readIntIntMapN(source)) {
            return false;
        }

        if(!this.readLongListO(source)) {
            return false;
        }

        if(!this.readRateMap(source)) {
            return false;
        }

        if(!this.readFlagMap(source)) {
            return false;
        }

        if(source.available() != 0) {
            switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                case 1:
                    this.extraFlag = GameHelper.readBool(source);
                    break;
                case 2:
                    return false;
            }
        }

        if(!this.readLongListS(source)) {
            return false;
        }

        if(!this.readStringListT(source)) {
            return false;
        }

        if(!this.readLongCountMap(source)) {
            return false;
        }

        if(!this.readCurrencyTotals(source)) {
            return false;
        }

        if(!this.readLongCounts(source)) {
            return false;
        }

        if(!this.readStatCounts(source)) {
            return false;
        }

        if(!this.readStringCounts(source)) {
            return false;
        }

        int avatarRead;
        if(source.available() != 0) {
            avatarBlock:
            switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                case 1:
                    source.beginNested();
                    this.avatar = new Avatar();
                    if(source.available() != 0) {
                        switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                            case 1:
                                int unitIndex = GameHelper.readInt(source);
                                this.avatar.unit = unitIndex >= 0 && unitIndex < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[unitIndex] : CharacterType.DEFAULT;
                                break;
                            case 2:
                                avatarRead = 0;
                                break avatarBlock;
                        }
                    }

                    if(source.available() != 0) {
                        switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                            case 1:
                                int skinIndex = GameHelper.readInt(source);
                                this.avatar.skin = skinIndex >= 0 && skinIndex < ItemRarity.getValues().length ? ItemRarity.getValues()[skinIndex] : ItemRarity.DEFAULT;
                                break;
                            case 2:
                                avatarRead = 0;
                                break avatarBlock;
                        }
                    }

                    if(source.available() != 0) {
                        switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                            case 1:
                                int tierIndex = GameHelper.readInt(source);
                                this.avatar.warRankTierLastSeason = tierIndex >= 0 && tierIndex < RankTier.getCachedValues().length ? RankTier.getCachedValues()[tierIndex] : RankTier.UNRANKED;
                                break;
                            case 2:
                                avatarRead = 0;
                                break avatarBlock;
                        }
                    }

                    source.endNested();
                    avatarRead = 1;
                    break;
                case 2:
                    avatarRead = 0;
                    break;
                default:
                    avatarRead = 1;
            }
        } else {
            avatarRead = 1;
        }

        if(avatarRead == 0) {
            return false;
        }

        if(source.available() != 0) {
            switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                case 1:
                    this.title = GameHelper.readString(source);
                    break;
                case 2:
                    return false;
            }
        }

        if(!this.readSlotEntries(source)) {
            return false;
        }

        if(!this.readSlotGroups(source)) {
            return false;
        }

        if(source.available() != 0) {
            switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                case 1:
                    this.updatedAt = GameHelper.readLong(source);
                    break;
                case 2:
                    return false;
            }
        }

        if(!this.readRewardEntries(source)) {
            return false;
        }

        if(!this.readOptions(source)) {
            return false;
        }

        if(!this.readSettings(source)) {
            return false;
        }

        if(source.available() != 0) {
            switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                case 1:
                    this.description = GameHelper.readString(source);
                    break;
                case 2:
                    return false;
            }
        }

        if(!this.readExtras(source)) {
            return false;
        }

        if(source.available() != 0) {
            switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                case 1:
                    this.expiresAt = GameHelper.readLong(source);
                    break;
                case 2:
                    return false;
            }
        }

        // This map is decoded into a local and not kept.
        if(source.available() != 0) {
            switch(FieldStatusSwitch.cases[this.readFieldType(32, source) - 1]) {
                case 1:
                    List entrySizes = new ArrayList(); Map fixMap = new HashMap(0);
                    entrySizes.add(Integer.valueOf(GameHelper.readSize(source)));
                    List fixKeyLists = new ArrayList(); fixKeyLists.add(new ArrayList());
                    int entryCount = ((Integer) entrySizes.get(0)).intValue();
                    if(entryCount < 0 || entryCount > source.available()) {
                        return false;
                    }

                    int entryIndex;
                    Integer fixKey;
                    for(entryIndex = 0; entryIndex < entryCount; ++entryIndex) {
                        fixKey = GameHelper.readInt(source);
                        ((List) fixKeyLists.get(0)).add(fixKey);
                    }

                    List fixLists = new ArrayList(); source.beginNested(); fixLists.add(new ArrayList());
                    entryCount = ((Integer) entrySizes.get(0)).intValue();

                    for(entryIndex = 0; entryIndex < entryCount; ++entryIndex) {
                        AspectJFix newFix = new AspectJFix();
                        ((List) fixLists.get(0)).add(newFix);
                    }

                    if(source.available() != 0) {
                        switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                            case 1:
                                List mapSizes = new ArrayList();
                                Iterator fixIterator = ((List) fixLists.get(0)).iterator();

                                while(fixIterator.hasNext()) {
                                    AspectJFix fix = (AspectJFix) fixIterator.next(); fix.fixes0 = new HashMap(0);
                                    mapSizes.add(Integer.valueOf(GameHelper.readSize(source)));
                                }

                                List mapKeys = new ArrayList(); int position = 0;

                                for(Iterator keyIterator = ((List) fixLists.get(0)).iterator(); keyIterator.hasNext(); ++position) {
                                    keyIterator.next(); mapKeys.add(new ArrayList());
                                    int mapSize = ((Integer) mapSizes.get(position)).intValue();

                                    for(int item = 0; item < mapSize; ++item) {
                                        String mapKey = GameHelper.readString(source);
                                        ((List) mapKeys.get(position)).add(mapKey);
                                    }
                                }

                                List mapValues = new ArrayList(); position = 0;

                                for(Iterator valueIterator = ((List) fixLists.get(0)).iterator(); valueIterator.hasNext(); ++position) {
                                    valueIterator.next(); mapValues.add(new ArrayList());
                                    int mapSize = ((Integer) mapSizes.get(position)).intValue();

                                    for(int item = 0; item < mapSize; ++item) {
                                        String mapValue = GameHelper.readString(source);
                                        ((List) mapValues.get(position)).add(mapValue);
                                    }
                                }

                                position = 0;

                                for(Iterator putIterator = ((List) fixLists.get(0)).iterator(); putIterator.hasNext(); ++position) {
                                    AspectJFix target = (AspectJFix) putIterator.next();
                                    List targetKeys = (List) mapKeys.get(position);
                                    List targetValues = (List) mapValues.get(position);
                                    int mapSize = ((Integer) mapSizes.get(position)).intValue();

                                    for(int item = 0; item < mapSize; ++item) {
                                        ((Map) target.fixes0).put(targetKeys.get(item), targetValues.get(item));
                                    }
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }

                    if(source.available() != 0) {
                        switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                            case 1:
                                List mapSizes = new ArrayList();
                                Iterator fixIterator = ((List) fixLists.get(0)).iterator();

                                while(fixIterator.hasNext()) {
                                    AspectJFix fix = (AspectJFix) fixIterator.next(); fix.fixes1 = new HashMap(0);
                                    mapSizes.add(Integer.valueOf(GameHelper.readSize(source)));
                                }

                                List mapKeys = new ArrayList(); int position = 0;

                                for(Iterator keyIterator = ((List) fixLists.get(0)).iterator(); keyIterator.hasNext(); ++position) {
                                    keyIterator.next(); mapKeys.add(new ArrayList());
                                    int mapSize = ((Integer) mapSizes.get(position)).intValue();

                                    for(int item = 0; item < mapSize; ++item) {
                                        String mapKey = GameHelper.readString(source);
                                        ((List) mapKeys.get(position)).add(mapKey);
                                    }
                                }

                                List mapValues = new ArrayList(); position = 0;

                                for(Iterator valueIterator = ((List) fixLists.get(0)).iterator(); valueIterator.hasNext(); ++position) {
                                    valueIterator.next(); mapValues.add(new ArrayList());
                                    int mapSize = ((Integer) mapSizes.get(position)).intValue();

                                    for(int item = 0; item < mapSize; ++item) {
                                        String mapValue = GameHelper.readString(source);
                                        ((List) mapValues.get(position)).add(mapValue);
                                    }
                                }

                                position = 0;

                                for(Iterator putIterator = ((List) fixLists.get(0)).iterator(); putIterator.hasNext(); ++position) {
                                    AspectJFix target = (AspectJFix) putIterator.next();
                                    List targetKeys = (List) mapKeys.get(position);
                                    List targetValues = (List) mapValues.get(position);
                                    int mapSize = ((Integer) mapSizes.get(position)).intValue();

                                    for(int item = 0; item < mapSize; ++item) {
                                        ((Map) target.fixes1).put(targetKeys.get(item), targetValues.get(item));
                                    }
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }

                    if(source.available() != 0) {
                        switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                            case 1:
                                List mapSizes = new ArrayList();
                                Iterator fixIterator = ((List) fixLists.get(0)).iterator();

                                while(fixIterator.hasNext()) {
                                    AspectJFix fix = (AspectJFix) fixIterator.next(); fix.fixes2 = new HashMap(0);
                                    mapSizes.add(Integer.valueOf(GameHelper.readSize(source)));
                                }

                                List mapKeys = new ArrayList(); int position = 0;

                                for(Iterator keyIterator = ((List) fixLists.get(0)).iterator(); keyIterator.hasNext(); ++position) {
                                    keyIterator.next(); mapKeys.add(new ArrayList());
                                    int mapSize = ((Integer) mapSizes.get(position)).intValue();

                                    for(int item = 0; item < mapSize; ++item) {
                                        String mapKey = GameHelper.readString(source);
                                        ((List) mapKeys.get(position)).add(mapKey);
                                    }
                                }

                                List mapValues = new ArrayList(); position = 0;

                                for(Iterator valueIterator = ((List) fixLists.get(0)).iterator(); valueIterator.hasNext(); ++position) {
                                    valueIterator.next(); mapValues.add(new ArrayList());
                                    int mapSize = ((Integer) mapSizes.get(position)).intValue();

                                    for(int item = 0; item < mapSize; ++item) {
                                        String mapValue = GameHelper.readString(source);
                                        ((List) mapValues.get(position)).add(mapValue);
                                    }
                                }

                                position = 0;

                                for(Iterator putIterator = ((List) fixLists.get(0)).iterator(); putIterator.hasNext(); ++position) {
                                    AspectJFix target = (AspectJFix) putIterator.next();
                                    List targetKeys = (List) mapKeys.get(position);
                                    List targetValues = (List) mapValues.get(position);
                                    int mapSize = ((Integer) mapSizes.get(position)).intValue();

                                    for(int item = 0; item < mapSize; ++item) {
                                        ((Map) target.fixes2).put(targetKeys.get(item), targetValues.get(item));
                                    }
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }

                    if(source.available() != 0) {
                        switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                            case 1:
                                List mapSizes = new ArrayList();
                                Iterator fixIterator = ((List) fixLists.get(0)).iterator();

                                while(fixIterator.hasNext()) {
                                    AspectJFix fix = (AspectJFix) fixIterator.next(); fix.fixes3 = new HashMap(0);
                                    mapSizes.add(Integer.valueOf(GameHelper.readSize(source)));
                                }

                                List mapKeys = new ArrayList(); int position = 0;

                                for(Iterator keyIterator = ((List) fixLists.get(0)).iterator(); keyIterator.hasNext(); ++position) {
                                    keyIterator.next(); mapKeys.add(new ArrayList());
                                    int mapSize = ((Integer) mapSizes.get(position)).intValue();

                                    for(int item = 0; item < mapSize; ++item) {
                                        String mapKey = GameHelper.readString(source);
                                        ((List) mapKeys.get(position)).add(mapKey);
                                    }
                                }

                                List mapValues = new ArrayList(); position = 0;

                                for(Iterator valueIterator = ((List) fixLists.get(0)).iterator(); valueIterator.hasNext(); ++position) {
                                    valueIterator.next(); mapValues.add(new ArrayList());
                                    int mapSize = ((Integer) mapSizes.get(position)).intValue();

                                    for(int item = 0; item < mapSize; ++item) {
                                        String mapValue = GameHelper.readString(source);
                                        ((List) mapValues.get(position)).add(mapValue);
                                    }
                                }

                                position = 0;

                                for(Iterator putIterator = ((List) fixLists.get(0)).iterator(); putIterator.hasNext(); ++position) {
                                    AspectJFix target = (AspectJFix) putIterator.next();
                                    List targetKeys = (List) mapKeys.get(position);
                                    List targetValues = (List) mapValues.get(position);
                                    int mapSize = ((Integer) mapSizes.get(position)).intValue();

                                    for(int item = 0; item < mapSize; ++item) {
                                        ((Map) target.fixes3).put(targetKeys.get(item), targetValues.get(item));
                                    }
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }

                    source.endNested();
                    List fixKeys = (List) fixKeyLists.get(0); List fixes = (List) fixLists.get(0);
                    entryCount = ((Integer) entrySizes.get(0)).intValue();

                    for(entryIndex = 0; entryIndex < entryCount; ++entryIndex) {
                        fixMap.put(fixKeys.get(entryIndex), fixes.get(entryIndex));
                    }
                    break;
                case 2:
                    return false;
            }
        }

        if(source.available() != 0) {
            switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                case 1:
                    this.ratio = GameHelper.readFloat(source);
                    break;
                case 2:
                    return false;
            }
        }

        if(source.available() != 0) {
            switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                case 1:
                    this.level2 = GameHelper.readInt(source);
                    break;
                case 2:
                    return false;
            }
        }

        if(source.available() != 0) {
            switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                case 1:
                    this.platform = GameHelper.readString(source);
                    break;
                case 2:
                    return false;
            }
        }

        if(source.available() != 0) {
            switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                case 1:
                    this.startTime = GameHelper.readLong(source);
                    break;
                case 2:
                    return false;
            }
        }

        if(source.available() != 0) {
            switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                case 1:
                    this.endTime = GameHelper.readLong(source);
                    break;
                case 2:
                    return false;
            }
        }

        if(!this.readTrailingMap(source)) {
            return false;
        }

        if(source.available() != 0) {
            switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                case 1:
                    int modeIndex = GameHelper.readInt(source);
                    this.mode = modeIndex >= 0 && modeIndex < ArenaTier.getValues().length ? ArenaTier.getValues()[modeIndex] : ArenaTier.DEFAULT;
                    break;
                case 2:
                    return false;
            }
        }

        if(source.available() != 0) {
            switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                case 1:
                    this.rank = GameHelper.readInt(source);
                    break;
                case 2:
                    return false;
            }
        }

        if(source.available() != 0) {
            switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                case 1:
                    this.scale = GameHelper.readFloat(source);
                    break;
                case 2:
                    return false;
            }
        }

        if(source.available() != 0) {
            switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                case 1:
                    this.locale = GameHelper.readString(source);
                    break;
                case 2:
                    return false;
            }
        }

        return true;
    }

    /**
     * Fills durations with DurationKind ordinal keys and long values, using the same column layout
     * as the other enum maps.
     */
    private boolean readTimerMap(ByteSource buf) throws IOException {
        if(buf.available() != 0) {
            final int wireType = readFieldType(16, buf);
            label52: {
                switch(FieldStatusSwitch.cases[wireType - 1]) {
                    case 1: {
                        final List<Integer> sizes = new ArrayList<>();
                        this.durations = new EnumMap<>(DurationKind.class);
                        sizes.add(Integer.valueOf(GameHelper.readSize(buf)));
                        final List<List<DurationKind>> keyWrapper = new ArrayList<>();
                        keyWrapper.add(new ArrayList<>());
                        final int n = sizes.get(0);
                        for (int i = 0; i < n; ++i) {
                            final int val = GameHelper.readInt(buf);
                            DurationKind k;
                            // Unknown ordinals map to DurationKind.DEFAULT. Several unknown keys
                            // therefore collapse into one entry holding the last of their values.
                            if (val < 0 || val >= DurationKind.getValues().length) {
                                k = DurationKind.DEFAULT;
                            }
                            else {
                                k = DurationKind.getValues()[val];
                            }
                            keyWrapper.get(0).add(k);
                        }
                        final List<List<Long>> valueWrapper = new ArrayList<>();
                        valueWrapper.add(new ArrayList());
                        final int n2 = sizes.get(0);
                        for (int j = 0; j < n2; ++j) {
                            final Long v = GameHelper.readLong(buf);
                            valueWrapper.get(0).add(v);
                        }
                        final List<DurationKind> keys = keyWrapper.get(0);
                        final List<Long> values = valueWrapper.get(0);
                        final int size = sizes.get(0);
                        for (int k2 = 0; k2 < size; ++k2) {
                            this.durations.put(keys.get(k2), values.get(k2));
                        }
                        return true;
                    }
                    case 2: {
                        break label52;
                    }
                }
                return true;
            }
            return false;
        }
        return true;
    }

    private boolean readFlagsByName(ByteSource source) throws IOException {
        if( source.available() == 0 ) return true;
        switch( FieldStatusSwitch.cases[readFieldType(16, source) - 1] ) {
        case 1:
            final List mapSize = new ArrayList();
            flagsByName = new HashMap(0);
            mapSize.add(GameHelper.readSize(source));
            final List mapKeys = new ArrayList();
            mapKeys.add(new ArrayList());
            for( int i = 0, len = (Integer)mapSize.get(0); i < len; ++i ) {
                final String key = GameHelper.readString(source);
                ((List)mapKeys.get(0)).add(key);
            }
            final List mapValues = new ArrayList();
            mapValues.add(new ArrayList());
            for( int i = 0, len = (Integer)mapSize.get(0); i < len; ++i ) {
                final Boolean value = GameHelper.readBool(source);
                ((List)mapValues.get(0)).add(value);
            }
            final List finalKeys = (List)mapKeys.get(0);
            final List finalValues = (List)mapValues.get(0);
            for( int i = 0, len = (Integer)mapSize.get(0); i < len; ++i ) ((Map)flagsByName).put(finalKeys.get(i),finalValues.get(i));
            return true;
        case 2:
            return false;
        default:
            return true;
        }
    }

    /**
     * Same layout as readIntIntMap, but values are longs and the target is longsById.
     */
    private boolean readIntLongMap(ByteSource buf) throws IOException {
        if(buf.available() != 0) {
            final int wireType = readFieldType(16, buf);
            // Breaking out of this labeled block is the only path to return false. Every other
            // exit returns true.
            label137: {
                switch(FieldStatusSwitch.cases[wireType - 1]) {
                    case 1: {
                        final List<Integer> sizes = new ArrayList<>();
                        this.longsById = new HashMap<>(0);
                        sizes.add(Integer.valueOf(GameHelper.readSize(buf)));
                        final List<List<Integer>> keyWrapper = new ArrayList<>();
                        keyWrapper.add(new ArrayList());
                        final int n = sizes.get(0);
                        for (int i = 0; i < n; ++i) {
                            final Integer k = GameHelper.readInt(buf);
                            keyWrapper.get(0).add(k);
                        }
                        final List<List<Long>> valueWrapper = new ArrayList<>();
                        valueWrapper.add(new ArrayList());
                        final int n2 = sizes.get(0);
                        for (int j = 0; j < n2; ++j) {
                            final Long v = GameHelper.readLong(buf);
                            valueWrapper.get(0).add(v);
                        }
                        final List<Integer> keys = keyWrapper.get(0);
                        final List<Long> values = valueWrapper.get(0);
                        final int size = sizes.get(0);
                        for (int k2 = 0; k2 < size; ++k2) {
                            this.longsById.put(keys.get(k2), values.get(k2));
                        }
                        return true;
                    }
                    case 2: {
                        break label137;
                    }
                }
                // Reached when the mapped wire type is neither 1 nor 2. Nothing is read.
                return true;
            }
            return false;
        }
        return true;
    }

    private boolean readEntries(ByteSource source) throws IOException {
        if( source.available() == 0 ) return true;
        switch( FieldStatusSwitch.cases[readFieldType(16, source) - 1] ) {
        case 1:
            {
            source.beginNested();
            final int size = GameHelper.readSize(source);
            entries = new ArrayList((int)Math.min(size, source.available()));
            for( int i = 0; i < size; ++i ) {
                final TutorialActMessage entry = new TutorialActMessage();
                entries.add(entry);
                }
            // the entries' fields are read column by column, one field for all entries at a time
            if( source.available() != 0 ) {
            switch( FieldStatusSwitch.cases[readFieldType(16, source) - 1] ) {
            case 1:
                for( final TutorialActMessage entry : entries ) {
                    { final int value = GameHelper.readInt(source); entry.type = value < 0 || value >= TutorialType.getCachedValues().length ? TutorialType.DEFAULT : TutorialType.getCachedValues()[value]; }
                }
                break;
            case 2:
                return false;
            default:
                break;
            } //end switch
            }
            if( source.available() != 0 ) {
            switch( FieldStatusSwitch.cases[readFieldType(16, source) - 1] ) {
            case 1:
                for( final TutorialActMessage entry : entries ) {
                    entry.version = GameHelper.readInt(source);
                }
                break;
            case 2:
                return false;
            default:
                break;
            } //end switch
            }
            if( source.available() != 0 ) {
            switch( FieldStatusSwitch.cases[readFieldType(16, source) - 1] ) {
            case 1:
                for( final TutorialActMessage entry : entries ) {
                    entry.step = GameHelper.readInt(source);
                }
                break;
            case 2:
                return false;
            default:
                break;
            } //end switch
            }
            if( source.available() != 0 ) {
            switch( FieldStatusSwitch.cases[readFieldType(16, source) - 1] ) {
            case 1:
                for( final TutorialActMessage entry : entries ) {
                    entry.maxStep = GameHelper.readInt(source);
                }
                break;
            case 2:
                return false;
            default:
                break;
            } //end switch
            }
            source.endNested();
            return true;
            }
        case 2:
            return false;
        default:
            return true;
        }
    }

    /**
     * Reads adaptiveDifficulties as StatType keys, then a group with a level column followed by a
     * history column.
     */
    private boolean readSlotGroups( ByteSource in ) throws IOException {
        int index = 0;
        if ( in.available() != 0 ) {
            switch( FieldStatusSwitch.cases[this.readFieldType(16, in ) - 1] ) {
                case 1: {
                    List sizeHolder = new ArrayList();
                    this.adaptiveDifficulties = new EnumMap( BattleMode.class );
                    sizeHolder.add( Integer.valueOf( GameHelper.readSize( in ) ) );
                    List keysHolder = new ArrayList();
                    keysHolder.add( new ArrayList() );
                    int keyCount = (Integer)sizeHolder.get( 0 );
                    for( int i = 0; i < keyCount; ++i ) {
                        int ordinal = GameHelper.readInt( in );
                        BattleMode key = ordinal >= 0 && ordinal < BattleMode.getCachedValues().length ? BattleMode.getCachedValues()[ordinal] : BattleMode.DEFAULT;
                        ( (List)keysHolder.get( 0 ) ).add( key );
                    }

                    List valuesHolder = new ArrayList();
                    in.beginNested();
                    valuesHolder.add( new ArrayList() );
                    int valueCount = (Integer)sizeHolder.get( 0 );
                    for( int i = 0; i < valueCount; ++i ) {
                        // As with battleCounts, all containers exist before any column is read. A
                        // skipped level or history column leaves each container with its
                        // constructor defaults.
                        AdaptiveDifficultyContainer value = new AdaptiveDifficultyContainer();
                        ( (List)valuesHolder.get( 0 ) ).add( value );
                    }

                    if ( in.available() != 0 ) {
                        switch( FieldStatusSwitch.cases[this.readFieldType(16, in ) - 1] ) {
                            case 1: {
                                Iterator iterator = ( (List)valuesHolder.get( 0 ) ).iterator();
                                while( iterator.hasNext() ) {
                                    ( (AdaptiveDifficultyContainer)iterator.next() ).level = GameHelper.readInt( in );
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }

                    if ( in.available() != 0 ) {
                        switch( FieldStatusSwitch.cases[this.readFieldType(16, in ) - 1] ) {
                            case 1:
                                // Unlike the fixed-width columns above, each container here gets
                                // its own variable-length list.
                                for( AdaptiveDifficultyContainer container : (List<AdaptiveDifficultyContainer>)valuesHolder.get( 0 ) ) {
                                    // This column holds a length-prefixed list for each container,
                                    // read in container order. For two containers with histories
                                    // [3, 4] and [], the column reads 2, 3, 4, then 0.
                                    int count = GameHelper.readSize( in );
                                    container.history = new ArrayList( count );
                                    for( int i = 0; i < count; ++i ) {
                                        Integer entry = GameHelper.readInt( in );
                                        container.history.add( entry );
                                    }
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }

                    // As with battleCounts, a failure inside the group returns before any entry is
                    // put, leaving adaptiveDifficulties new and empty.
                    in.endNested();
                    List keys = (List)keysHolder.get( 0 );
                    List values = (List)valuesHolder.get( 0 );
                    int entryCount = (Integer)sizeHolder.get( 0 );
                    for( ; index < entryCount; ++index ) {
                        ( (Map)this.adaptiveDifficulties ).put( keys.get( index ), values.get( index ) );
                    }
                    break;
                }
                case 2:
                    return false;
                default:
                    break;
            }
        }
        return true;
    }

    private boolean readIntByNameMap(ByteSource source) throws IOException {
        if( source.available() == 0 ) return true;
        switch( FieldStatusSwitch.cases[readFieldType(16, source) - 1] ) {
        case 1:
            final List mapSize = new ArrayList();
            counters = new HashMap(0);
            mapSize.add(GameHelper.readSize(source));
            final List mapKeys = new ArrayList();
            mapKeys.add(new ArrayList());
            for( int i = 0, len = (Integer)mapSize.get(0); i < len; ++i ) {
                final String key = GameHelper.readString(source);
                ((List)mapKeys.get(0)).add(key);
            }
            final List mapValues = new ArrayList();
            mapValues.add(new ArrayList());
            for( int i = 0, len = (Integer)mapSize.get(0); i < len; ++i ) {
                final Integer value = GameHelper.readInt(source);
                ((List)mapValues.get(0)).add(value);
            }
            final List finalKeys = (List)mapKeys.get(0);
            final List finalValues = (List)mapValues.get(0);
            for( int i = 0, len = (Integer)mapSize.get(0); i < len; ++i ) ((Map)counters).put(finalKeys.get(i),finalValues.get(i));
            return true;
        case 2:
            return false;
        default:
            return true;
        }
    }

    /**
     * Reads battleCounts as StatType keys, then a group holding the count, maxCount and lastReset
     * columns for all values.
     */
    private boolean readSlotEntries( ByteSource in ) throws IOException {
        int index = 0;
        if ( in.available() != 0 ) {
            switch( FieldStatusSwitch.cases[this.readFieldType(16, in ) - 1] ) {
                case 1: {
                    List sizeHolder = new ArrayList();
                    this.battleCounts = new EnumMap( BattleMode.class );
                    sizeHolder.add( Integer.valueOf( GameHelper.readSize( in ) ) );
                    List keysHolder = new ArrayList();
                    keysHolder.add( new ArrayList() );
                    int keyCount = (Integer)sizeHolder.get( 0 );
                    for( int i = 0; i < keyCount; ++i ) {
                        int ordinal = GameHelper.readInt( in );
                        BattleMode key = ordinal >= 0 && ordinal < BattleMode.getCachedValues().length ? BattleMode.getCachedValues()[ordinal] : BattleMode.DEFAULT;
                        ( (List)keysHolder.get( 0 ) ).add( key );
                    }

                    List valuesHolder = new ArrayList();
                    // The group opens after the keys have been read and wraps only the value
                    // columns. The matching endGroup runs before any entry goes into the map.
                    in.beginNested();
                    valuesHolder.add( new ArrayList() );
                    int valueCount = (Integer)sizeHolder.get( 0 );
                    for( int i = 0; i < valueCount; ++i ) {
                        // Every value object is created before any of its fields is read, because
                        // the stream holds one column per field (all counts, then all maxima, then
                        // all reset times) rather than one record per entry. A column that is
                        // absent or skipped leaves every object with the defaults of a new
                        // BattleCountsData.
                        BattleCountsData value = new BattleCountsData();
                        ( (List)valuesHolder.get( 0 ) ).add( value );
                    }

                    // Each field is read for all values in turn
                    if ( in.available() != 0 ) {
                        switch( FieldStatusSwitch.cases[this.readFieldType(16, in ) - 1] ) {
                            case 1: {
                                Iterator iterator = ( (List)valuesHolder.get( 0 ) ).iterator();
                                while( iterator.hasNext() ) {
                                    ( (BattleCountsData)iterator.next() ).count = GameHelper.readInt( in );
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }

                    if ( in.available() != 0 ) {
                        switch( FieldStatusSwitch.cases[this.readFieldType(16, in ) - 1] ) {
                            case 1: {
                                Iterator iterator = ( (List)valuesHolder.get( 0 ) ).iterator();
                                while( iterator.hasNext() ) {
                                    ( (BattleCountsData)iterator.next() ).maxCount = GameHelper.readInt( in );
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }

                    if ( in.available() != 0 ) {
                        switch( FieldStatusSwitch.cases[this.readFieldType(16, in ) - 1] ) {
                            case 1: {
                                Iterator iterator = ( (List)valuesHolder.get( 0 ) ).iterator();
                                while( iterator.hasNext() ) {
                                    ( (BattleCountsData)iterator.next() ).lastReset = GameHelper.readLong( in );
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }

                    // Entries reach the map only after the group closes. If a status of 2 ends the
                    // read inside the group, battleCounts has already been replaced and stays
                    // empty.
                    in.endNested();
                    List keys = (List)keysHolder.get( 0 );
                    List values = (List)valuesHolder.get( 0 );
                    int entryCount = (Integer)sizeHolder.get( 0 );
                    for( ; index < entryCount; ++index ) {
                        ( (Map)this.battleCounts ).put( keys.get( index ), values.get( index ) );
                    }
                    break;
                }
                case 2:
                    return false;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * Reads intsByName2 as a count, then that many strings, then that many ints. A repeated name
     * keeps the last value read.
     */
    private boolean readStringCounts( ByteSource in ) throws IOException {
        int index = 0;
        if ( in.available() != 0 ) {
            switch( FieldStatusSwitch.cases[this.readFieldType(16, in ) - 1] ) {
                case 1: {
                    List sizeHolder = new ArrayList();
                    this.intsByName2 = new HashMap( 0 );
                    sizeHolder.add( Integer.valueOf( GameHelper.readSize( in ) ) );
                    List keysHolder = new ArrayList();
                    keysHolder.add( new ArrayList() );
                    int keyCount = (Integer)sizeHolder.get( 0 );
                    for( int i = 0; i < keyCount; ++i ) {
                        String key = GameHelper.readString( in );
                        ( (List)keysHolder.get( 0 ) ).add( key );
                    }

                    List valuesHolder = new ArrayList();
                    valuesHolder.add( new ArrayList() );
                    int valueCount = (Integer)sizeHolder.get( 0 );
                    for( int i = 0; i < valueCount; ++i ) {
                        Integer value = GameHelper.readInt( in );
                        ( (List)valuesHolder.get( 0 ) ).add( value );
                    }

                    List keys = (List)keysHolder.get( 0 );
                    List values = (List)valuesHolder.get( 0 );
                    int entryCount = (Integer)sizeHolder.get( 0 );
                    for( ; index < entryCount; ++index ) {
                        ( (Map)this.intsByName2 ).put( keys.get( index ), values.get( index ) );
                    }
                    break;
                }
                case 2:
                    return false;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * Reads flagsById as one size, then that many int keys, then that many booleans, with keys and
     * values paired by position. The layout and the abort and skip rules are the same as for
     * entriesByKind, without nested objects.
     */
    private boolean readFlags(ByteSource source) throws IOException {
        int index = 0;
        if (source.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                case 1:
                    {
                        List sizes = new ArrayList<>();
                        // The map is replaced before reading and filled only at the end, so an
                        // exception midway leaves it empty. Duplicate keys keep the last flag read
                        // for them.
                        flagsById = new HashMap<>(0);
                        sizes.add(Integer.valueOf(GameHelper.readSize(source)));
                        List keyLists = new ArrayList<>();
                        keyLists.add(new ArrayList());
                        int keyCount = (Integer) sizes.get(0);
                        for (int i = 0; i < keyCount; i++) {
                            Integer key = GameHelper.readInt(source);
                            ((List) keyLists.get(0)).add(key);
                        }
                        List valueLists = new ArrayList<>();
                        valueLists.add(new ArrayList());
                        int valueCount = (Integer) sizes.get(0);
                        for (int i = 0; i < valueCount; i++) {
                            Boolean flag = GameHelper.readBool(source);
                            ((List) valueLists.get(0)).add(flag);
                        }
                        List keys = (List) keyLists.get(0);
                        List values = (List) valueLists.get(0);
                        int entryCount = (Integer) sizes.get(0);
                        // index is declared at the top of the method but is used only by this
                        // loop, so it always starts at 0 here.
                        for (; index < entryCount; index++) {
                            ((Map) flagsById).put(keys.get(index), values.get(index));
                        }
                        break;
                    }
                case 2:
                    return false;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * Reads intsById2 as a count, then that many long keys, then that many int values. A repeated
     * id keeps the last value read.
     */
    private boolean readLongCounts( ByteSource in ) throws IOException {
        int index = 0;
        if ( in.available() != 0 ) {
            switch( FieldStatusSwitch.cases[this.readFieldType(16, in ) - 1] ) {
                case 1: {
                    List sizeHolder = new ArrayList();
                    this.intsById2 = new HashMap( 0 );
                    sizeHolder.add( Integer.valueOf( GameHelper.readSize( in ) ) );
                    List keysHolder = new ArrayList();
                    keysHolder.add( new ArrayList() );
                    int keyCount = (Integer)sizeHolder.get( 0 );
                    for( int i = 0; i < keyCount; ++i ) {
                        Long key = GameHelper.readLong( in );
                        ( (List)keysHolder.get( 0 ) ).add( key );
                    }

                    List valuesHolder = new ArrayList();
                    valuesHolder.add( new ArrayList() );
                    int valueCount = (Integer)sizeHolder.get( 0 );
                    for( int i = 0; i < valueCount; ++i ) {
                        Integer value = GameHelper.readInt( in );
                        ( (List)valuesHolder.get( 0 ) ).add( value );
                    }

                    List keys = (List)keysHolder.get( 0 );
                    List values = (List)valuesHolder.get( 0 );
                    int entryCount = (Integer)sizeHolder.get( 0 );
                    for( ; index < entryCount; ++index ) {
                        ( (Map)this.intsById2 ).put( keys.get( index ), values.get( index ) );
                    }
                    break;
                }
                case 2:
                    return false;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * Fills countsById with long keys and int values. For size 2, keys [9, 4] and values [1, 0]
     * give {9=1, 4=0}.
     */
    private boolean readLongCountMap(ByteSource buf) throws IOException {
        if(buf.available() != 0) {
            final int wireType = readFieldType(16, buf);
            label52: {
                switch(FieldStatusSwitch.cases[wireType - 1]) {
                    case 1: {
                        final List<Integer> sizes = new ArrayList<>();
                        // Reset before reading, so an early failure leaves an empty map rather
                        // than the previous counts.
                        this.countsById = new HashMap<>(0);
                        sizes.add(Integer.valueOf(GameHelper.readSize(buf)));
                        final List<List<Long>> keyWrapper = new ArrayList<>();
                        keyWrapper.add(new ArrayList());
                        final int n = sizes.get(0);
                        for (int i = 0; i < n; ++i) {
                            final Long k = GameHelper.readLong(buf);
                            keyWrapper.get(0).add(k);
                        }
                        final List<List<Integer>> valueWrapper = new ArrayList<>();
                        valueWrapper.add(new ArrayList());
                        final int n2 = sizes.get(0);
                        for (int j = 0; j < n2; ++j) {
                            final Integer v = GameHelper.readInt(buf);
                            valueWrapper.get(0).add(v);
                        }
                        final List<Long> keys = keyWrapper.get(0);
                        final List<Integer> values = valueWrapper.get(0);
                        final int size = sizes.get(0);
                        for (int k2 = 0; k2 < size; ++k2) {
                            this.countsById.put(keys.get(k2), values.get(k2));
                        }
                        return true;
                    }
                    case 2: {
                        break label52;
                    }
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Fills unitClassCounts with int-ordinal keys, then int values.
     */
    private boolean readRewardCountMap(ByteSource buf) throws IOException {
        if(buf.available() != 0) {
            final int wireType = readFieldType(16, buf);
            label52: {
                switch(FieldStatusSwitch.cases[wireType - 1]) {
                    case 1: {
                        final List<Integer> sizes = new ArrayList<>();
                        this.unitClassCounts = new EnumMap<>(CharacterType.class);
                        sizes.add(Integer.valueOf(GameHelper.readSize(buf)));
                        final List<List<CharacterType>> keyWrapper = new ArrayList<>();
                        keyWrapper.add(new ArrayList<>());
                        final int n = sizes.get(0);
                        for (int i = 0; i < n; ++i) {
                            final int val = GameHelper.readInt(buf);
                            CharacterType k;
                            // An ordinal outside the enum's range becomes UnitClass.DEFAULT
                            // instead of failing. With keys [1, 99, 98] and values [4, 5, 6] on a
                            // short enum, both unknown ordinals land on DEFAULT, which ends up
                            // with 6.
                            if (val < 0 || val >= CharacterType.getCachedValues().length) {
                                k = CharacterType.DEFAULT;
                            }
                            else {
                                // The ordinal indexes the enum's cached values array, so it
                                // depends on UnitClass keeping the same constant order on both
                                // ends.
                                k = CharacterType.getCachedValues()[val];
                            }
                            keyWrapper.get(0).add(k);
                        }
                        final List<List<Integer>> valueWrapper = new ArrayList<>();
                        valueWrapper.add(new ArrayList());
                        final int n2 = sizes.get(0);
                        for (int j = 0; j < n2; ++j) {
                            final Integer v = GameHelper.readInt(buf);
                            valueWrapper.get(0).add(v);
                        }
                        final List<CharacterType> keys = keyWrapper.get(0);
                        final List<Integer> values = valueWrapper.get(0);
                        final int size = sizes.get(0);
                        for (int k2 = 0; k2 < size; ++k2) {
                            // EnumMap rejects null keys, so the DEFAULT fallback above is what
                            // keeps this put from throwing on bad ordinals.
                            this.unitClassCounts.put(keys.get(k2), values.get(k2));
                        }
                        return true;
                    }
                    case 2: {
                        break label52;
                    }
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Reads combatAutoSettings, keyed by LineupType ordinal with int values. Out-of-range ordinals
     * fall back to LineupType.DEFAULT.
     */
    private boolean readStatCounts( ByteSource in ) throws IOException {
        int index = 0;
        if ( in.available() != 0 ) {
            switch( FieldStatusSwitch.cases[this.readFieldType(16, in ) - 1] ) {
                case 1: {
                    List sizeHolder = new ArrayList();
                    this.combatAutoSettings = new EnumMap( BattleType.class );
                    sizeHolder.add( Integer.valueOf( GameHelper.readSize( in ) ) );
                    List keysHolder = new ArrayList();
                    keysHolder.add( new ArrayList() );
                    int keyCount = (Integer)sizeHolder.get( 0 );
                    for( int i = 0; i < keyCount; ++i ) {
                        int ordinal = GameHelper.readInt( in );
                        BattleType key = ordinal >= 0 && ordinal < BattleType.getCachedValues().length ? BattleType.getCachedValues()[ordinal] : BattleType.DEFAULT;
                        ( (List)keysHolder.get( 0 ) ).add( key );
                    }

                    List valuesHolder = new ArrayList();
                    valuesHolder.add( new ArrayList() );
                    int valueCount = (Integer)sizeHolder.get( 0 );
                    for( int i = 0; i < valueCount; ++i ) {
                        Integer value = GameHelper.readInt( in );
                        ( (List)valuesHolder.get( 0 ) ).add( value );
                    }

                    List keys = (List)keysHolder.get( 0 );
                    List values = (List)valuesHolder.get( 0 );
                    int entryCount = (Integer)sizeHolder.get( 0 );
                    for( ; index < entryCount; ++index ) {
                        ( (Map)this.combatAutoSettings ).put( keys.get( index ), values.get( index ) );
                    }
                    break;
                }
                case 2:
                    return false;
                default:
                    break;
            }
        }
        return true;
    }

    
    /**
     * Reads mailUserData as a key column, then a nested block of value columns. For 2 entries the
     * layout is size 2, keys [100, 200], then all `opened` flags [true, false], then all
     * `attachmentsClaimed` flags [false, false]. The result is {100={true,false},
     * 200={false,false}}.
     */
    private boolean readItemDetailMap(ByteSource buf) throws IOException {
        if(buf.available() != 0) {
            final int wireType = readFieldType(16, buf);
            switch(FieldStatusSwitch.cases[wireType - 1]) {
                case 1: {
                    // A single size read here governs the key loop, the value placeholders and the
                    // final zip, so all three stay the same length.
                    final List<Integer> sizes = new ArrayList<>();
                    // The old map is dropped before the size is read, so a failure after this
                    // point leaves the field empty rather than stale.
                    this.mailUserData = new HashMap<>(0);
                    sizes.add(Integer.valueOf(GameHelper.readSize(buf)));
                    // All keys come before any value data, so this loop must finish before the
                    // nested block is entered.
                    final List<List<Long>> wrapperList1 = new ArrayList<>();
                    wrapperList1.add(new ArrayList());
                    final int n = sizes.get(0);
                    for (int i = 0; i < n; i++) {
                        final Long k = GameHelper.readLong(buf);
                        wrapperList1.get(0).add(k);
                    }
                    final List<List<GlobalMailMessagePerUserData1Message>> wrapperList2 = new ArrayList<>();
                    
                    // values are nested messages, read field by field
                    buf.beginNested();
                    // One empty value object is made per key up front, because the nested fields
                    // arrive as whole columns rather than per entry.
                    wrapperList2.add(new ArrayList<>());
                    final int n2 = sizes.get(0);
                    for(int i = 0; i < n2; i++)
                    {
                        final GlobalMailMessagePerUserData1Message value = new GlobalMailMessagePerUserData1Message();
                        wrapperList2.get(0).add(value);
                    }
                    
                    // Each nested column is optional. If the nested block has no bytes left,
                    // `opened` keeps its default on every value.
                    if (buf.available() != 0) {
                        final int nestedWireType = readFieldType(16, buf);
                        switch(FieldStatusSwitch.cases[nestedWireType - 1]) {
                            case 1: {
                                for(GlobalMailMessagePerUserData1Message value : wrapperList2.get(0)) {
                                    value.opened = GameHelper.readBool(buf);
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                        }
                    }
                    // `attachmentsClaimed` is read only after `opened`. Swapping these two blocks
                    // would assign each flag column to the wrong field.
                    if (buf.available() != 0) {
                        final int nestedWireType = readFieldType(16, buf);
                        switch(FieldStatusSwitch.cases[nestedWireType - 1]) {
                            case 1: {
                                for(GlobalMailMessagePerUserData1Message value : wrapperList2.get(0)) {
                                    value.attachmentsClaimed = GameHelper.readBool(buf);
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                        }
                    }
                    // Leaves the nested block only after both value columns are handled, so the
                    // zip below runs on the outer buffer position.
                    buf.endNested();
                    final List<Long> keyList = wrapperList1.get(0);
                    final List<GlobalMailMessagePerUserData1Message> valueList = wrapperList2.get(0);
                    final int n3 = sizes.get(0);
                    // Keys and values pair by index. A repeated key keeps the value at its last
                    // position.
                    for(int i = 0; i < n3; ++i) {                       
                        this.mailUserData.put(keyList.get(i), valueList.get(i));
                    }
                    // Leaves the switch and falls through to the final return true.
                    break;
                }
                case 2: {
                    return false;
                }
            }
        }
        return true;
    }

    // Each reader handles one optional field: status 1 reads it, status 2 stops with failure, anything else skips it.
    // Map fields are read as all keys first, then all values, each kept in a one-element holder list.

    private boolean readCurrencyTotals( ByteSource in ) throws IOException {
        // Fills counterAmounts from LootSource ordinals paired with long values.
        int index = 0;
        // An exhausted stream counts as an absent field. The field keeps its current value and the
        // method still returns true, so a message that ends early reads without error.
        if ( in.available() != 0 ) {
            // The status is used as a 1-based index into the switch table. A status below 1 or
            // beyond the table's length throws ArrayIndexOutOfBoundsException instead of reaching
            // any case.
            switch( FieldStatusSwitch.cases[this.readFieldType(16, in ) - 1] ) {
                case 1: {
                    List sizeHolder = new ArrayList();
                    // The map is replaced before its size is read, so a present field with size
                    // zero leaves an empty map. Only an absent or skipped field keeps the previous
                    // contents.
                    this.counterAmounts = new EnumMap( LootSource.class );
                    sizeHolder.add( Integer.valueOf( GameHelper.readSize( in ) ) );
                    List keysHolder = new ArrayList();
                    keysHolder.add( new ArrayList() );
                    int keyCount = (Integer)sizeHolder.get( 0 );
                    for( int i = 0; i < keyCount; ++i ) {
                        int ordinal = GameHelper.readInt( in );
                        // An ordinal outside the enum's range becomes DEFAULT instead of throwing.
                        // Several such keys all land on DEFAULT in the EnumMap, so the later value
                        // wins. For example, keys -1 and 99 with values 6 and 7 leave one entry,
                        // DEFAULT mapped to 7, and the map holds fewer entries than the count
                        // read.
                        LootSource key = ordinal >= 0 && ordinal < LootSource.getCachedValues().length ? LootSource.getCachedValues()[ordinal] : LootSource.DEFAULT;
                        ( (List)keysHolder.get( 0 ) ).add( key );
                    }

                    List valuesHolder = new ArrayList();
                    valuesHolder.add( new ArrayList() );
                    // Values use the same count as the keys. The layout is a count, then that many
                    // keys, then that many values, not interleaved pairs.
                    int valueCount = (Integer)sizeHolder.get( 0 );
                    for( int i = 0; i < valueCount; ++i ) {
                        Long value = GameHelper.readLong( in );
                        ( (List)valuesHolder.get( 0 ) ).add( value );
                    }

                    List keys = (List)keysHolder.get( 0 );
                    List values = (List)valuesHolder.get( 0 );
                    int entryCount = (Integer)sizeHolder.get( 0 );
                    // index is declared at the top of the method and this is the only loop that
                    // advances it, so it starts at zero. Entries go in in wire order, so a
                    // repeated key keeps the value read last.
                    for( ; index < entryCount; ++index ) {
                        ( (Map)this.counterAmounts ).put( keys.get( index ), values.get( index ) );
                    }
                    break;
                }
                case 2:
                    return false;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * Fills itemRates with ItemType ordinal keys and float values.
     */
    private boolean readRateMap(ByteSource buf) throws IOException {
        if(buf.available() != 0) {
            final int wireType = readFieldType(16, buf);
            label52: {
                switch(FieldStatusSwitch.cases[wireType - 1]) {
                    case 1: {
                        final List<Integer> sizes = new ArrayList<>();
                        this.itemRates = new EnumMap<>(ItemType.class);
                        sizes.add(Integer.valueOf(GameHelper.readSize(buf)));
                        final List<List<ItemType>> keyWrapper = new ArrayList<>();
                        keyWrapper.add(new ArrayList<>());
                        final int n = sizes.get(0);
                        for (int i = 0; i < n; ++i) {
                            final int val = GameHelper.readInt(buf);
                            ItemType k;
                            // Unknown ordinals become ItemType.DEFAULT, so they share one rate
                            // slot.
                            if (val < 0 || val >= ItemType.getValues().length) {
                                k = ItemType.DEFAULT;
                            }
                            else {
                                k = ItemType.getValues()[val];
                            }
                            keyWrapper.get(0).add(k);
                        }
                        final List<List<Float>> valueWrapper = new ArrayList<>();
                        valueWrapper.add(new ArrayList());
                        final int n2 = sizes.get(0);
                        for (int j = 0; j < n2; ++j) {
                            // Values are read as floats. The value column therefore has a
                            // different width from the int key column before it.
                            final Float v = GameHelper.readFloat(buf);
                            valueWrapper.get(0).add(v);
                        }
                        final List<ItemType> keys = keyWrapper.get(0);
                        final List<Float> values = valueWrapper.get(0);
                        final int size = sizes.get(0);
                        for (int k2 = 0; k2 < size; ++k2) {
                            this.itemRates.put(keys.get(k2), values.get(k2));
                        }
                        return true;
                    }
                    case 2: {
                        break label52;
                    }
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Fills navigationFlags with NavigationTarget ordinal keys and boolean values.
     */
    private boolean readFlagMap(ByteSource buf) throws IOException {
        if(buf.available() != 0) {
            final int wireType = readFieldType(16, buf);
            label52: {
                switch(FieldStatusSwitch.cases[wireType - 1]) {
                    case 1: {
                        final List<Integer> sizes = new ArrayList<>();
                        this.navigationFlags = new EnumMap<>(NavigationTarget.class);
                        sizes.add(Integer.valueOf(GameHelper.readSize(buf)));
                        final List<List<NavigationTarget>> keyWrapper = new ArrayList<>();
                        keyWrapper.add(new ArrayList<>());
                        final int n = sizes.get(0);
                        for (int i = 0; i < n; ++i) {
                            final int val = GameHelper.readInt(buf);
                            NavigationTarget k;
                            // Unknown ordinals become NavigationTarget.DEFAULT, and the last such
                            // flag wins.
                            if (val < 0 || val >= NavigationTarget.getValues().length) {
                                k = NavigationTarget.DEFAULT;
                            }
                            else {
                                k = NavigationTarget.getValues()[val];
                            }
                            keyWrapper.get(0).add(k);
                        }
                        final List<List<Boolean>> valueWrapper = new ArrayList<>();
                        valueWrapper.add(new ArrayList());
                        final int n2 = sizes.get(0);
                        for (int j = 0; j < n2; ++j) {
                            final Boolean v = GameHelper.readBool(buf);
                            valueWrapper.get(0).add(v);
                        }
                        final List<NavigationTarget> keys = keyWrapper.get(0);
                        final List<Boolean> values = valueWrapper.get(0);
                        final int size = sizes.get(0);
                        for (int k2 = 0; k2 < size; ++k2) {
                            this.navigationFlags.put(keys.get(k2), values.get(k2));
                        }
                        return true;
                    }
                    case 2: {
                        break label52;
                    }
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Reads ids as a size followed by that many longs.
     */
    private boolean readLongList(ByteSource buf) throws IOException {
        if(buf.available() != 0) {
            final int wireType = readFieldType(16, buf);
            label61: {
                switch(FieldStatusSwitch.cases[wireType - 1]) {
                    case 1: {
                        final int size = GameHelper.readSize(buf);
                        // The field is replaced only after the size is read. A negative size makes
                        // the ArrayList constructor throw IllegalArgumentException, and ids keeps
                        // its old list.
                        this.ids = new ArrayList<>(size);
                        for (int i = 0; i < size; ++i) {
                            final Long field = GameHelper.readLong(buf);
                            this.ids.add(field);
                        }
                        break;
                    }
                    case 2: {
                        break label61;
                    }
                }
                return true;
            }
            return false;
        }
        return true;
    }

    private boolean readIds(ByteSource source) throws IOException {
        if( source.available() == 0 ) return true;
        switch( FieldStatusSwitch.cases[readFieldType(16, source) - 1] ) {
        case 1:
            final int size = GameHelper.readSize(source);
            ids2 = new ArrayList((int)Math.min(size, source.available()));
            for( int i = 0; i < size; ++i ) {
                final Long id = GameHelper.readLong(source);
                ids2.add(id);
            }
            return true;
        case 2:
            return false;
        default:
            return true;
        }
    }

    /**
     * Fills namedQuantities with a string key column followed by an int value column of the same
     * length.
     */
    private boolean readStringCountMap(ByteSource buf) throws IOException {
        if(buf.available() != 0) {
            final int wireType = readFieldType(16, buf);
            label52: {
                switch(FieldStatusSwitch.cases[wireType - 1]) {
                    case 1: {
                        final List<Integer> sizes = new ArrayList<>();
                        // Reset first, so a duplicate string key within one read is the only way
                        // an entry gets overwritten.
                        this.namedQuantities = new HashMap<>(0);
                        sizes.add(Integer.valueOf(GameHelper.readSize(buf)));
                        final List<List<String>> keyWrapper = new ArrayList<>();
                        keyWrapper.add(new ArrayList());
                        final int n = sizes.get(0);
                        for (int i = 0; i < n; ++i) {
                            final String k = GameHelper.readString(buf);
                            keyWrapper.get(0).add(k);
                        }
                        final List<List<Integer>> valueWrapper = new ArrayList<>();
                        valueWrapper.add(new ArrayList());
                        final int n2 = sizes.get(0);
                        for (int j = 0; j < n2; ++j) {
                            final Integer v = GameHelper.readInt(buf);
                            valueWrapper.get(0).add(v);
                        }
                        final List<String> keys = keyWrapper.get(0);
                        final List<Integer> values = valueWrapper.get(0);
                        final int size = sizes.get(0);
                        for (int k2 = 0; k2 < size; ++k2) {
                            this.namedQuantities.put(keys.get(k2), values.get(k2));
                        }
                        return true;
                    }
                    case 2: {
                        break label52;
                    }
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Fills intCounts from a size, then that many int keys, then that many int values. A size of 0
     * yields an empty map. A negative size skips all three loops and also leaves it empty.
     */
    private boolean readIntIntMap(ByteSource buf) throws IOException {
        if(buf.available() != 0) {
            final int wireType = readFieldType(16, buf);
            switch(FieldStatusSwitch.cases[wireType - 1]) {
                case 1: {
                    final List<Integer> sizes = new ArrayList<>();
                    // Replaced before anything is read, so earlier contents never mix with new
                    // entries.
                    this.intCounts = new HashMap<>(0);
                    sizes.add(Integer.valueOf(GameHelper.readSize(buf)));
                    final List<List<Integer>> keyWrapper = new ArrayList<>();
                    keyWrapper.add(new ArrayList());
                    final int n = sizes.get(0);
                    // Keys must be read in full before values, because the wire stores them as two
                    // separate columns.
                    for (int i = 0; i < n; ++i) {
                        final Integer k = GameHelper.readInt(buf);
                        keyWrapper.get(0).add(k);
                    }
                    final List<List<Integer>> valueWrapper = new ArrayList<>();
                    valueWrapper.add(new ArrayList());
                    final int n2 = sizes.get(0);
                    // The value count reuses the key count. There is no second size on the wire.
                    for (int j = 0; j < n2; ++j) {
                        final Integer v = GameHelper.readInt(buf);
                        valueWrapper.get(0).add(v);
                    }
                    final List<Integer> keys = keyWrapper.get(0);
                    final List<Integer> values = valueWrapper.get(0);
                    final int size = sizes.get(0);
                    // For keys [5, 7] and values [10, 20] this builds {5=10, 7=20}. For keys [3,
                    // 3] and values [1, 2] it builds {3=2}.
                    for (int k2 = 0; k2 < size; ++k2) {
                        this.intCounts.put(keys.get(k2), values.get(k2));
                    }
                    return true;
                }
                case 2: {
                    return false;
                }
                // Any mapped wire type other than 1 or 2 is accepted without consuming bytes, and
                // the field keeps its current value.
                default: {
                    return true;
                }
            }
        }
        return true;
    }

    private boolean readIntByLongMap(ByteSource source) throws IOException {
        if( source.available() == 0 ) return true;
        switch( FieldStatusSwitch.cases[readFieldType(16, source) - 1] ) {
        case 1:
            final List mapSize = new ArrayList();
            countsById = new HashMap(0);
            mapSize.add(GameHelper.readSize(source));
            final List mapKeys = new ArrayList();
            mapKeys.add(new ArrayList());
            for( int i = 0, len = (Integer)mapSize.get(0); i < len; ++i ) {
                final Long key = GameHelper.readLong(source);
                ((List)mapKeys.get(0)).add(key);
            }
            final List mapValues = new ArrayList();
            mapValues.add(new ArrayList());
            for( int i = 0, len = (Integer)mapSize.get(0); i < len; ++i ) {
                final Integer value = GameHelper.readInt(source);
                ((List)mapValues.get(0)).add(value);
            }
            final List finalKeys = (List)mapKeys.get(0);
            final List finalValues = (List)mapValues.get(0);
            for( int i = 0, len = (Integer)mapSize.get(0); i < len; ++i ) ((Map)countsById).put(finalKeys.get(i),finalValues.get(i));
            return true;
        case 2:
            return false;
        default:
            return true;
        }
    }

    /**
     * Reads effectsByKind as BadgeKind keys, then a group with a value column followed by a time
     * column.
     */
    private boolean readRewardEntries( ByteSource in ) throws IOException {
        int index = 0;
        if ( in.available() != 0 ) {
            switch( FieldStatusSwitch.cases[this.readFieldType(16, in ) - 1] ) {
                case 1: {
                    List sizeHolder = new ArrayList();
                    this.effectsByKind = new EnumMap( BadgeKind.class );
                    sizeHolder.add( Integer.valueOf( GameHelper.readSize( in ) ) );
                    List keysHolder = new ArrayList();
                    keysHolder.add( new ArrayList() );
                    int keyCount = (Integer)sizeHolder.get( 0 );
                    for( int i = 0; i < keyCount; ++i ) {
                        int ordinal = GameHelper.readInt( in );
                        BadgeKind key = ordinal >= 0 && ordinal < BadgeKind.getCachedValues().length ? BadgeKind.getCachedValues()[ordinal] : BadgeKind.DEFAULT;
                        ( (List)keysHolder.get( 0 ) ).add( key );
                    }

                    List valuesHolder = new ArrayList();
                    in.beginNested();
                    valuesHolder.add( new ArrayList() );
                    int valueCount = (Integer)sizeHolder.get( 0 );
                    for( int i = 0; i < valueCount; ++i ) {
                        // Badges are created up front so that each column can fill every badge in
                        // turn. A skipped column leaves that field at the Badge defaults.
                        Badge value = new Badge();
                        ( (List)valuesHolder.get( 0 ) ).add( value );
                    }

                    if ( in.available() != 0 ) {
                        switch( FieldStatusSwitch.cases[this.readFieldType(16, in ) - 1] ) {
                            case 1: {
                                Iterator iterator = ( (List)valuesHolder.get( 0 ) ).iterator();
                                while( iterator.hasNext() ) {
                                    ( (Badge)iterator.next() ).value = GameHelper.readValue( in );
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }

                    if ( in.available() != 0 ) {
                        switch( FieldStatusSwitch.cases[this.readFieldType(16, in ) - 1] ) {
                            case 1: {
                                Iterator iterator = ( (List)valuesHolder.get( 0 ) ).iterator();
                                while( iterator.hasNext() ) {
                                    ( (Badge)iterator.next() ).time = GameHelper.readLong( in );
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }

                    // Closing the group before filling the map means an early failure return
                    // leaves effectsByKind replaced but empty.
                    in.endNested();
                    List keys = (List)keysHolder.get( 0 );
                    List values = (List)valuesHolder.get( 0 );
                    int entryCount = (Integer)sizeHolder.get( 0 );
                    for( ; index < entryCount; ++index ) {
                        ( (Map)this.effectsByKind ).put( keys.get( index ), values.get( index ) );
                    }
                    break;
                }
                case 2:
                    return false;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * Reads names as a size followed by that many strings, in wire order.
     */
    private boolean readStringList(ByteSource buf) throws IOException {
        if(buf.available() != 0) {
            final int wireType = readFieldType(16, buf);
            label61: {
                switch(FieldStatusSwitch.cases[wireType - 1]) {
                    case 1: {
                        final int size = GameHelper.readSize(buf);
                        this.names = new ArrayList<>(size);
                        for (int i = 0; i < size; ++i) {
                            final String field = GameHelper.readString(buf);
                            this.names.add(field);
                        }
                        break;
                    }
                    case 2: {
                        break label61;
                    }
                }
                return true;
            }
            return false;
        }
        return true;
    }
}
