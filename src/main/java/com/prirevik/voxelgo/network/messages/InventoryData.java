package com.prirevik.voxelgo.network.messages;
import com.prirevik.common.serial.GameHelper;
import java.util.Iterator;
import java.io.InputStream;

import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Message named "UserExtra1". Every field starts non-null: empty collections and strings, zeros,
 * an epoch Date and fixed enum defaults. Readers therefore never see null for a field the stream
 * did not carry.
 */
public final class InventoryData extends Message {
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
    public Map<ItemType, Integer> countsByKind;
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
    public Map<ItemType, Float> floatsByRarity;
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
    public List<ItemType> categoryList;
    public ArenaPromotionInfo battleArenaPromotionInfo;
    public long updatedAt;
    public Map<BattleMode, BattleCountsData> battleCounts;
    public Map<BattleMode, AdaptiveDifficultyContainer> adaptiveDifficulties;
    public Map<BadgeKind, TimeReliableMemoryData> effectsByKind;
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
        this.countsByKind = new EnumMap<ItemType, Integer>(ItemType.class);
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
        this.floatsByRarity = new EnumMap<ItemType, Float>(ItemType.class);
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
        this.effectsByKind = new EnumMap<BadgeKind, TimeReliableMemoryData>(BadgeKind.class);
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
        this.countsByKind = new EnumMap<ItemType, Integer>(ItemType.class);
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
        this.floatsByRarity = new EnumMap<ItemType, Float>(ItemType.class);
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
        this.effectsByKind = new EnumMap<BadgeKind, TimeReliableMemoryData>(BadgeKind.class);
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
                this.readFull(source, true);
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

        if(!this.readIds(source)) {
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

        if(!this.readAmountsByItemType(source)) {
            return false;
        }

        if(!this.readCountsByName2(source)) {
            return false;
        }

        if(!this.readCountsByName3(source)) {
            return false;
        }

        if(!this.readCountsByName4(source)) {
            return false;
        }

        if(!this.readCooldowns(source)) {
            return false;
        }

        if(!this.readGroupsByType(source)) {
            return false;
        }

        if(!this.readCampaignLevels(source)) {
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

        if(!this.readItemDetailMap(source)) {
            return false;
        }

        if(!this.readIntIntMap(source)) {
            return false;
        }

        if(!this.readIntLongMap(source)) {
            return false;
        }

        if(!this.readRewardCountMap(source)) {
            return false;
        }

        if(!this.readTimerMap(source)) {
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

        if(!this.readLongList(source)) {
            return false;
        }

        if(!this.readStringCountMap(source)) {
            return false;
        }

        if(!this.readClaimStateMap(source)) {
            return false;
        }

        if(!this.readIntList(source)) {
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

        if(!this.readIntAmountMap(source)) {
            return false;
        }

        if(!this.readOtherIdList(source)) {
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
                    this.flagged = GameHelper.readBool(source);
                    break;
                case 2:
                    return false;
            }
        }

        if(!this.readExtraIdList(source)) {
            return false;
        }

        if(!this.readOtherNameList(source)) {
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
                                this.avatar.skin = skinIndex >= 0 && skinIndex < ItemType.getValues().length ? ItemType.getValues()[skinIndex] : ItemType.DEFAULT;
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

        if(!this.readTierList(source)) {
            return false;
        }

        if(!this.readProfileInfo(source)) {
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

        if(!this.readSlotEntries(source)) {
            return false;
        }

        if(!this.readSlotGroups(source)) {
            return false;
        }

        if(!this.readRewardEntries(source)) {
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

        if(!this.readEntriesByKind(source)) {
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

        if(!this.readFlags(source)) {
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
                        this.durationsByKind = new EnumMap<>(DurationKind.class);
                        sizes.add(Integer.valueOf(GameHelper.readSize(buf)));
                        final List<List<DurationKind>> keyWrapper = new ArrayList<>();
                        keyWrapper.add(new ArrayList<>());
                        final int n = sizes.get(0);
                        for (int i = 0; i < n; ++i) {
                            final int val = GameHelper.readInt(buf);
                            DurationKind k;
                            // Unknown ordinals map to DurationKind.DEFAULT. Several unknown keys
                            // therefore collapse into one entry holding the last of their values.
                            if (val < 0 || val >= DurationKind.getCachedValues().length) {
                                k = DurationKind.DEFAULT;
                            }
                            else {
                                k = DurationKind.getCachedValues()[val];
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
                            this.durationsByKind.put(keys.get(k2), values.get(k2));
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
                        this.longsByInt = new HashMap<>(0);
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
                            this.longsByInt.put(keys.get(k2), values.get(k2));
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
                                    container.previousResults = new ArrayList( count );
                                    for( int i = 0; i < count; ++i ) {
                                        Integer entry = GameHelper.readInt( in );
                                        container.previousResults.add( entry );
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
                                    ( (BattleCountsData)iterator.next() ).totalBattles = GameHelper.readInt( in );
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
                                    ( (BattleCountsData)iterator.next() ).battlesWon = GameHelper.readInt( in );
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
                                    ( (BattleCountsData)iterator.next() ).kills = GameHelper.readLong( in );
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
                        this.completedEvents = new HashMap<>(0);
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
                            this.completedEvents.put(keys.get(k2), values.get(k2));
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
                        this.heroStoneCounts = new EnumMap<>(CharacterType.class);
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
                            this.heroStoneCounts.put(keys.get(k2), values.get(k2));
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
                    this.entriesById = new HashMap<>(0);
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
                        this.entriesById.put(keyList.get(i), valueList.get(i));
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
                        this.floatsByRarity = new EnumMap<>(ItemType.class);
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
                            this.floatsByRarity.put(keys.get(k2), values.get(k2));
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
                        this.boolsByKind = new EnumMap<>(NavigationTarget.class);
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
                            this.boolsByKind.put(keys.get(k2), values.get(k2));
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
                        this.pendingIds = new ArrayList<>(size);
                        for (int i = 0; i < size; ++i) {
                            final Long field = GameHelper.readLong(buf);
                            this.pendingIds.add(field);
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
                        this.aBGroups = new HashMap<>(0);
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
                            this.aBGroups.put(keys.get(k2), values.get(k2));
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
                    this.intsByInt = new HashMap<>(0);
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
                        this.intsByInt.put(keys.get(k2), values.get(k2));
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
                        TimeReliableMemoryData value = new TimeReliableMemoryData();
                        ( (List)valuesHolder.get( 0 ) ).add( value );
                    }

                    if ( in.available() != 0 ) {
                        switch( FieldStatusSwitch.cases[this.readFieldType(16, in ) - 1] ) {
                            case 1: {
                                Iterator iterator = ( (List)valuesHolder.get( 0 ) ).iterator();
                                while( iterator.hasNext() ) {
                                    ( (TimeReliableMemoryData)iterator.next() ).memoryValue = GameHelper.readFloat( in );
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
                                    ( (TimeReliableMemoryData)iterator.next() ).lastUpdated = GameHelper.readLong( in );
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
                        this.stringList = new ArrayList<>(size);
                        for (int i = 0; i < size; ++i) {
                            final String field = GameHelper.readString(buf);
                            this.stringList.add(field);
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

































    private boolean readAmountsByItemType(ByteSource in) throws IOException {
        int index = 0;
        if (in.available() != 0) {
            switch (FieldSwitch.indices[readFieldType(16, in) - 1]) {
                case 1: {
                    List<Integer> sizes = new ArrayList<>();
                    counterLongsByKind = new EnumMap<>(ResourceType.class);

                    // Read the entry count, then the keys, then the values
                    sizes.add(Integer.valueOf(GameHelper.readSize(in)));

                    List<List<ResourceType>> keys = new ArrayList<>();
                    keys.add(new ArrayList());
                    int size = ((Integer) sizes.get(0)).intValue();
                    for (int i = 0; i < size; i++) {
                        int ordinal = GameHelper.readInt(in);
                        ResourceType itemType = (ordinal >= 0 && ordinal < (ResourceType.getValues()).length)
                                ? (ResourceType.getValues())[ordinal] : ResourceType.DEFAULT;
                        ((List<ResourceType>) keys.get(0)).add(itemType);
                    }

                    List<List<Long>> values = new ArrayList<>();
                    values.add(new ArrayList());
                    int size1 = ((Integer) sizes.get(0)).intValue();
                    for (int i = 0; i < size1; i++) {
                        Long value = GameHelper.readLong((InputStream) in);
                        ((List<Long>) values.get(0)).add(value);
                    }

                    List<ResourceType> keyList = keys.get(0);
                    List<Long> valueList = values.get(0);
                    int size2 = ((Integer) sizes.get(0)).intValue();
                    for (; index < size2; index++) {
                        ((Map<ResourceType, Long>) counterLongsByKind).put(keyList.get(index), valueList.get(index));
                    }
                    break;
                }
                case 2: return false;
                default: break;
            }
        }
        return true;
    }

    private boolean readCountsByName2(ByteSource in) throws IOException {
        int index = 0;
        if (in.available() != 0) {
            switch (FieldSwitch.indices[readFieldType(16, in) - 1]) {
                case 1: {
                    List<Integer> sizes = new ArrayList<>();
                    counters2 = new HashMap<>(0);

                    // Read the entry count, then the keys, then the values
                    sizes.add(Integer.valueOf(GameHelper.readSize(in)));

                    List<List<String>> keys = new ArrayList<>();
                    keys.add(new ArrayList());
                    int size = ((Integer) sizes.get(0)).intValue();
                    for (int i = 0; i < size; i++) {
                        String key = GameHelper.readString(in);
                        ((List<String>) keys.get(0)).add(key);
                    }

                    List<List<Integer>> values = new ArrayList<>();
                    values.add(new ArrayList());
                    int size1 = ((Integer) sizes.get(0)).intValue();
                    for (int i = 0; i < size1; i++) {
                        Integer value = GameHelper.readInt(in);
                        ((List<Integer>) values.get(0)).add(value);
                    }

                    List<String> keyList = keys.get(0);
                    List<Integer> valueList = values.get(0);
                    int size2 = ((Integer) sizes.get(0)).intValue();
                    for (; index < size2; index++) {
                        ((Map<String, Integer>) counters2).put(keyList.get(index), valueList.get(index));
                    }
                    break;
                }
                case 2: return false;
                default: break;
            }
        }
        return true;
    }

    private boolean readCountsByName3(ByteSource in) throws IOException {
        int index = 0;
        if (in.available() != 0) {
            switch (FieldSwitch.indices[readFieldType(16, in) - 1]) {
                case 1: {
                    List<Integer> sizes = new ArrayList<>();
                    countsByName2 = new HashMap<>(0);

                    // Read the entry count, then the keys, then the values
                    sizes.add(Integer.valueOf(GameHelper.readSize(in)));

                    List<List<String>> keys = new ArrayList<>();
                    keys.add(new ArrayList());
                    int size = ((Integer) sizes.get(0)).intValue();
                    for (int i = 0; i < size; i++) {
                        String key = GameHelper.readString(in);
                        ((List<String>) keys.get(0)).add(key);
                    }

                    List<List<Integer>> values = new ArrayList<>();
                    values.add(new ArrayList());
                    int size1 = ((Integer) sizes.get(0)).intValue();
                    for (int i = 0; i < size1; i++) {
                        Integer value = GameHelper.readInt(in);
                        ((List<Integer>) values.get(0)).add(value);
                    }

                    List<String> keyList = keys.get(0);
                    List<Integer> valueList = values.get(0);
                    int size2 = ((Integer) sizes.get(0)).intValue();
                    for (; index < size2; index++) {
                        ((Map<String, Integer>) countsByName2).put(keyList.get(index), valueList.get(index));
                    }
                    break;
                }
                case 2: return false;
                default: break;
            }
        }
        return true;
    }

    private boolean readCountsByName4(ByteSource in) throws IOException {
        int index = 0;
        if (in.available() != 0) {
            switch (FieldSwitch.indices[readFieldType(16, in) - 1]) {
                case 1: {
                    List<Integer> sizes = new ArrayList<>();
                    badges = new HashMap<>(0);

                    // Read the entry count, then the keys, then the values
                    sizes.add(Integer.valueOf(GameHelper.readSize(in)));

                    List<List<String>> keys = new ArrayList<>();
                    keys.add(new ArrayList());
                    int size = ((Integer) sizes.get(0)).intValue();
                    for (int i = 0; i < size; i++) {
                        String key = GameHelper.readString(in);
                        ((List<String>) keys.get(0)).add(key);
                    }

                    List<List<Integer>> values = new ArrayList<>();
                    values.add(new ArrayList());
                    int size1 = ((Integer) sizes.get(0)).intValue();
                    for (int i = 0; i < size1; i++) {
                        Integer value = GameHelper.readInt(in);
                        ((List<Integer>) values.get(0)).add(value);
                    }

                    List<String> keyList = keys.get(0);
                    List<Integer> valueList = values.get(0);
                    int size2 = ((Integer) sizes.get(0)).intValue();
                    for (; index < size2; index++) {
                        ((Map<String, Integer>) badges).put(keyList.get(index), valueList.get(index));
                    }
                    break;
                }
                case 2: return false;
                default: break;
            }
        }
        return true;
    }

    private boolean readCooldowns(ByteSource in) throws IOException {
        int index = 0;
        if (in.available() != 0) {
            switch (FieldSwitch.indices[readFieldType(16, in) - 1]) {
                case 1: {
                    List<Integer> sizes = new ArrayList<>();
                    cooldowns = new EnumMap<>(AttackType.class);

                    // Read the entry count, then the keys, then the values
                    sizes.add(Integer.valueOf(GameHelper.readSize(in)));

                    List<List<AttackType>> keys = new ArrayList<>();
                    keys.add(new ArrayList());
                    int size = ((Integer) sizes.get(0)).intValue();
                    for (int i = 0; i < size; i++) {
                        int ordinal = GameHelper.readInt(in);
                        AttackType attackType = (ordinal >= 0 && ordinal < (AttackType.getCachedValues()).length)
                                ? (AttackType.getCachedValues())[ordinal] : AttackType.DEFAULT;
                        ((List<AttackType>) keys.get(0)).add(attackType);
                    }

                    List<List<Long>> values = new ArrayList<>();
                    values.add(new ArrayList());
                    int size1 = ((Integer) sizes.get(0)).intValue();
                    for (int i = 0; i < size1; i++) {
                        Long value = GameHelper.readLong((InputStream) in);
                        ((List<Long>) values.get(0)).add(value);
                    }

                    List<AttackType> keyList = keys.get(0);
                    List<Long> valueList = values.get(0);
                    int size2 = ((Integer) sizes.get(0)).intValue();
                    for (; index < size2; index++) {
                        ((Map<AttackType, Long>) cooldowns).put(keyList.get(index), valueList.get(index));
                    }
                    break;
                }
                case 2: return false;
                default: break;
            }
        }
        return true;
    }

    private boolean readGroupsByType(ByteSource in) throws IOException {
        int index = 0;
        if (in.available() != 0) {
            switch (FieldSwitch.indices[readFieldType(16, in) - 1]) {
                case 1: {
                    List<Integer> sizes = new ArrayList<>();
                    slotsByKind = new EnumMap<>(MerchantType.class);

                    // Read the entry count, then the keys, then the values field by field
                    sizes.add(Integer.valueOf(GameHelper.readSize(in)));

                    List<List<MerchantType>> keys = new ArrayList<>();
                    keys.add(new ArrayList());
                    int size = ((Integer) sizes.get(0)).intValue();
                    for (int i = 0; i < size; i++) {
                        int ordinal = GameHelper.readInt(in);
                        MerchantType groupType = (ordinal >= 0 && ordinal < (MerchantType.getValues()).length)
                                ? (MerchantType.getValues())[ordinal] : MerchantType.DEFAULT;
                        ((List<MerchantType>) keys.get(0)).add(groupType);
                    }

                    List<List<MerchantData>> values = new ArrayList<>();
                    in.beginNested();
                    values.add(new ArrayList());
                    int size1 = ((Integer) sizes.get(0)).intValue();
                    for (int i = 0; i < size1; i++) {
                        MerchantData group = new MerchantData();
                        ((List<MerchantData>) values.get(0)).add(group);
                    }

                    if (in.available() != 0) {
                        switch (FieldSwitch.indices[readFieldType(16, in) - 1]) {
                            case 1: {
                                Iterator<MerchantData> iterator = values.get(0).iterator();
                                while (iterator.hasNext()) {
                                    iterator.next().nextAutoRefresh = GameHelper.readLong((InputStream) in);
                                }
                                break;
                            }
                            case 2: return false;
                            default: break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (FieldSwitch.indices[readFieldType(16, in) - 1]) {
                            case 1:
                                in.beginNested();
                                for (MerchantData group : values.get(0)) {
                                    int count = GameHelper.readSize(in);
                                    group.inventory = new ArrayList<>(count);
                                    for (int i = 0; i < count; i++) {
                                        MerchantItemData entry = new MerchantItemData();
                                        group.inventory.add(entry);
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (FieldSwitch.indices[readFieldType(16, in) - 1]) {
                                        case 1: {
                                            Iterator<MerchantData> iterator = values.get(0).iterator();
                                            while (iterator.hasNext()) {
                                                for (MerchantItemData entry : iterator.next().inventory) {
                                                    int ordinal = GameHelper.readInt(in);
                                                    entry.oldItem = ordinal >= 0 && ordinal < ItemRarity.getCachedValues().length
                                                            ? ItemRarity.getCachedValues()[ordinal] : ItemRarity.DEFAULT;
                                                }
                                            }
                                            break;
                                        }
                                        case 2: return false;
                                        default: break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (FieldSwitch.indices[readFieldType(16, in) - 1]) {
                                        case 1:
                                            for (MerchantData group : values.get(0)) {
                                                Iterator<MerchantItemData> iterator = group.inventory.iterator();
                                                while (iterator.hasNext()) {
                                                    iterator.next().oldQuantity = GameHelper.readInt(in);
                                                }
                                            }
                                            break;
                                        case 2: return false;
                                        default: break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (FieldSwitch.indices[readFieldType(16, in) - 1]) {
                                        case 1: {
                                            Iterator<MerchantData> iterator = values.get(0).iterator();
                                            while (iterator.hasNext()) {
                                                for (MerchantItemData entry : iterator.next().inventory) {
                                                    int ordinal = GameHelper.readInt(in);
                                                    entry.currency = ordinal >= 0 && ordinal < ResourceType.getValues().length
                                                            ? ResourceType.getValues()[ordinal] : ResourceType.DEFAULT;
                                                }
                                            }
                                            break;
                                        }
                                        case 2: return false;
                                        default: break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (FieldSwitch.indices[readFieldType(16, in) - 1]) {
                                        case 1:
                                            for (MerchantData group : values.get(0)) {
                                                Iterator<MerchantItemData> iterator = group.inventory.iterator();
                                                while (iterator.hasNext()) {
                                                    iterator.next().cost = GameHelper.readInt(in);
                                                }
                                            }
                                            break;
                                        case 2: return false;
                                        default: break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (FieldSwitch.indices[readFieldType(16, in) - 1]) {
                                        case 1:
                                            for (MerchantData group : values.get(0)) {
                                                Iterator<MerchantItemData> iterator = group.inventory.iterator();
                                                while (iterator.hasNext()) {
                                                    iterator.next().purchased = GameHelper.readBool(in);
                                                }
                                            }
                                            break;
                                        case 2: return false;
                                        default: break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (FieldSwitch.indices[readFieldType(16, in) - 1]) {
                                        case 1:
                                            in.beginNested();
                                            for (MerchantData group : values.get(0)) {
                                                Iterator<MerchantItemData> iterator = group.inventory.iterator();
                                                while (iterator.hasNext()) {
                                                    iterator.next().item = new RewardDrop();
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (FieldSwitch.indices[readFieldType(16, in) - 1]) {
                                                    case 1: {
                                                        Iterator<MerchantData> iterator = values.get(0).iterator();
                                                        while (iterator.hasNext()) {
                                                            for (MerchantItemData entry : iterator.next().inventory) {
                                                                int ordinal = GameHelper.readInt(in);
                                                                entry.item.itemType = ordinal >= 0 && ordinal < ItemType.getValues().length
                                                                        ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                                            }
                                                        }
                                                        break;
                                                    }
                                                    case 2: return false;
                                                    default: break;
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (FieldSwitch.indices[readFieldType(16, in) - 1]) {
                                                    case 1: {
                                                        Iterator<MerchantData> iterator = values.get(0).iterator();
                                                        while (iterator.hasNext()) {
                                                            for (MerchantItemData entry : iterator.next().inventory) {
                                                                int ordinal = GameHelper.readInt(in);
                                                                entry.item.resourceType = ordinal >= 0 && ordinal < ResourceType.getValues().length
                                                                        ? ResourceType.getValues()[ordinal] : ResourceType.DEFAULT;
                                                            }
                                                        }
                                                        break;
                                                    }
                                                    case 2: return false;
                                                    default: break;
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (FieldSwitch.indices[readFieldType(16, in) - 1]) {
                                                    case 1:
                                                        for (MerchantData group : values.get(0)) {
                                                            Iterator<MerchantItemData> iterator = group.inventory.iterator();
                                                            while (iterator.hasNext()) {
                                                                iterator.next().item.quantity = GameHelper.readInt(in);
                                                            }
                                                        }
                                                        break;
                                                    case 2: return false;
                                                    default: break;
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (FieldSwitch.indices[readFieldType(16, in) - 1]) {
                                                    case 1:
                                                        for (MerchantData group : values.get(0)) {
                                                            Iterator<MerchantItemData> iterator = group.inventory.iterator();
                                                            while (iterator.hasNext()) {
                                                                iterator.next().item.wasHeroDrop = GameHelper.readBool(in);
                                                            }
                                                        }
                                                        break;
                                                    case 2: return false;
                                                    default: break;
                                                }
                                            }
                                            in.endNested();
                                            break;
                                        case 2: return false;
                                        default: break;
                                    }
                                }
                                in.endNested();
                                break;
                            case 2: return false;
                            default: break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (FieldSwitch.indices[readFieldType(16, in) - 1]) {
                            case 1: {
                                Iterator<MerchantData> iterator = values.get(0).iterator();
                                while (iterator.hasNext()) {
                                    iterator.next().staminaMemory = GameHelper.readInt(in);
                                }
                                break;
                            }
                            case 2: return false;
                            default: break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (FieldSwitch.indices[readFieldType(16, in) - 1]) {
                            case 1: {
                                Iterator<MerchantData> iterator = values.get(0).iterator();
                                while (iterator.hasNext()) {
                                    iterator.next().expiration = GameHelper.readLong((InputStream) in);
                                }
                                break;
                            }
                            case 2: return false;
                            default: break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (FieldSwitch.indices[readFieldType(16, in) - 1]) {
                            case 1: {
                                Iterator<MerchantData> iterator = values.get(0).iterator();
                                while (iterator.hasNext()) {
                                    iterator.next().cooldownEnd = GameHelper.readLong((InputStream) in);
                                }
                                break;
                            }
                            case 2: return false;
                            default: break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (FieldSwitch.indices[readFieldType(16, in) - 1]) {
                            case 1: {
                                Iterator<MerchantData> iterator = values.get(0).iterator();
                                while (iterator.hasNext()) {
                                    iterator.next().permUnlocked = GameHelper.readBool(in);
                                }
                                break;
                            }
                            case 2: return false;
                            default: break;
                        }
                    }
                    in.endNested();

                    List<MerchantType> keyList = keys.get(0);
                    List<MerchantData> valueList = values.get(0);
                    int size2 = ((Integer) sizes.get(0)).intValue();
                    for (; index < size2; index++) {
                        ((Map<MerchantType, MerchantData>) slotsByKind).put(keyList.get(index), valueList.get(index));
                    }
                    break;
                }
                case 2: return false;
                default: break;
            }
        }
        return true;
    }

    private boolean readCampaignLevels(ByteSource in) throws IOException {
        if (in.available() != 0) {
            switch (FieldSwitch.indices[readFieldType(16, in) - 1]) {
                case 1: {
                    in.beginNested();
                    int count = GameHelper.readSize(in);
                    records = new ArrayList<>(count);

                    for (int i = 0; i < count; i++) {
                        CampaignLevelStatus status = new CampaignLevelStatus();
                        records.add(status);
                    }

                    if (in.available() != 0) {
                        switch (FieldSwitch.indices[readFieldType(16, in) - 1]) {
                            case 1: {
                                Iterator<CampaignLevelStatus> iterator = records.iterator();
                                while (iterator.hasNext()) {
                                    iterator.next().chapter = GameHelper.readInt(in);
                                }
                                break;
                            }
                            case 2: return false;
                            default: break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (FieldSwitch.indices[readFieldType(16, in) - 1]) {
                            case 1: {
                                Iterator<CampaignLevelStatus> iterator = records.iterator();
                                while (iterator.hasNext()) {
                                    iterator.next().level = GameHelper.readInt(in);
                                }
                                break;
                            }
                            case 2: return false;
                            default: break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (FieldSwitch.indices[readFieldType(16, in) - 1]) {
                            case 1: {
                                Iterator<CampaignLevelStatus> iterator = records.iterator();
                                while (iterator.hasNext()) {
                                    iterator.next().stars = GameHelper.readInt(in);
                                }
                                break;
                            }
                            case 2: return false;
                            default: break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (FieldSwitch.indices[readFieldType(16, in) - 1]) {
                            case 1: {
                                Iterator<CampaignLevelStatus> iterator = records.iterator();
                                while (iterator.hasNext()) {
                                    iterator.next().totalWins = GameHelper.readInt(in);
                                }
                                break;
                            }
                            case 2: return false;
                            default: break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (FieldSwitch.indices[readFieldType(16, in) - 1]) {
                            case 1: {
                                Iterator<CampaignLevelStatus> iterator = records.iterator();
                                while (iterator.hasNext()) {
                                    iterator.next().winsAtCurrentStars = GameHelper.readInt(in);
                                }
                                break;
                            }
                            case 2: return false;
                            default: break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (FieldSwitch.indices[readFieldType(16, in) - 1]) {
                            case 1: {
                                Iterator<CampaignLevelStatus> iterator = records.iterator();
                                while (iterator.hasNext()) {
                                    iterator.next().lastWinTime = GameHelper.readLong((InputStream) in);
                                }
                                break;
                            }
                            case 2: return false;
                            default: break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (FieldSwitch.indices[readFieldType(16, in) - 1]) {
                            case 1:
                                for (CampaignLevelStatus status : records) {
                                    int ordinal = GameHelper.readInt(in);
                                    status.campaignType =
                                            (ordinal >= 0 && ordinal < BattleMode.getCachedValues().length)
                                                    ? BattleMode.getCachedValues()[ordinal]
                                                    : BattleMode.DEFAULT;
                                }
                                break;
                            case 2: return false;
                            default: break;
                        }
                    }
                    in.endNested();
                    break;
                }
                case 2: return false;
                default: break;
            }
        }
        return true;
    }

    
    /**
     * Every field starts non-null and empty, so a field with no bytes on the wire reads back as an
     * empty collection, 0, "" or epoch time rather than null.
     */













    /**
     * Fills rewardClaimStates with int keys and ordinal-coded PlayerRewardClaimState values.
     */
    private boolean readClaimStateMap(ByteSource buf) throws IOException {
        if(buf.available() != 0) {
            final int wireType = readFieldType(16, buf);
            label52: {
                switch(InventoryDataSwitchMap.switchMap[wireType - 1]) {
                    case 1: {
                        final List<Integer> sizes = new ArrayList<>();
                        this.claimStatesById = new HashMap<>(0);
                        sizes.add(Integer.valueOf(GameHelper.readSize(buf)));
                        final List<List<Integer>> keyWrapper = new ArrayList<>();
                        keyWrapper.add(new ArrayList());
                        final int n = sizes.get(0);
                        for (int i = 0; i < n; ++i) {
                            final Integer k = GameHelper.readInt(buf);
                            keyWrapper.get(0).add(k);
                        }
                        final List<List<PlayerRewardClaimState>> valueWrapper = new ArrayList<>();
                        valueWrapper.add(new ArrayList());
                        final int n2 = sizes.get(0);
                        for (int j = 0; j < n2; ++j) {
                            final int val = GameHelper.readInt(buf);
                            PlayerRewardClaimState v;
                            // Unlike the key-side enums, an out-of-range value falls back to
                            // UNCLAIMABLE_TODAY rather than a DEFAULT constant. For example, value
                            // ordinal -1 gives UNCLAIMABLE_TODAY.
                            if (val < 0 || val >= PlayerRewardClaimState.getValues().length) {
                                v = PlayerRewardClaimState.UNCLAIMABLE_TODAY;
                            }
                            else {
                                // The ordinal indexes getValues() directly, so both ends must
                                // agree on the constant order.
                                v = PlayerRewardClaimState.getValues()[val];
                            }
                            valueWrapper.get(0).add(v);
                        }
                        final List<Integer> keys = keyWrapper.get(0);
                        final List<PlayerRewardClaimState> values = valueWrapper.get(0);
                        final int size = sizes.get(0);
                        for (int k2 = 0; k2 < size; ++k2) {
                            this.claimStatesById.put(keys.get(k2), values.get(k2));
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
     * Reads numbers as a size followed by that many ints. Element order is kept as on the wire.
     */
    private boolean readIntList(ByteSource buf) throws IOException {
        if(buf.available() != 0) {
            final int wireType = readFieldType(16, buf);
            label61: {
                switch(InventoryDataSwitchMap.switchMap[wireType - 1]) {
                    case 1: {
                        final int size = GameHelper.readSize(buf);
                        // A negative size throws here before any element is read, and the existing
                        // list stays in place.
                        this.codes = new ArrayList<>(size);
                        for (int i = 0; i < size; ++i) {
                            final Integer field = GameHelper.readInt(buf);
                            this.codes.add(field);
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

    /**
     * Fills intAmounts with the same int-to-int column layout as readIntIntMap, but targets a
     * different field.
     */
    private boolean readIntAmountMap(ByteSource buf) throws IOException {
        if(buf.available() != 0) {
            final int wireType = readFieldType(16, buf);
            label52: {
                switch(InventoryDataSwitchMap.switchMap[wireType - 1]) {
                    case 1: {
                        final List<Integer> sizes = new ArrayList<>();
                        this.intCounts = new HashMap<>(0);
                        sizes.add(Integer.valueOf(GameHelper.readSize(buf)));
                        final List<List<Integer>> keyWrapper = new ArrayList<>();
                        keyWrapper.add(new ArrayList());
                        final int n = sizes.get(0);
                        for (int i = 0; i < n; ++i) {
                            final Integer k = GameHelper.readInt(buf);
                            keyWrapper.get(0).add(k);
                        }
                        final List<List<Integer>> valueWrapper = new ArrayList<>();
                        valueWrapper.add(new ArrayList());
                        final int n2 = sizes.get(0);
                        for (int j = 0; j < n2; ++j) {
                            final Integer v = GameHelper.readInt(buf);
                            valueWrapper.get(0).add(v);
                        }
                        final List<Integer> keys = keyWrapper.get(0);
                        final List<Integer> values = valueWrapper.get(0);
                        final int size = sizes.get(0);
                        for (int k2 = 0; k2 < size; ++k2) {
                            // A repeated key keeps the value from its last position.
                            this.intCounts.put(keys.get(k2), values.get(k2));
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
     * Reads otherIds as a size followed by that many longs. It shares the layout of readLongList
     * but writes a separate field.
     */
    private boolean readOtherIdList(ByteSource buf) throws IOException {
        if(buf.available() != 0) {
            final int wireType = readFieldType(16, buf);
            label61: {
                switch(InventoryDataSwitchMap.switchMap[wireType - 1]) {
                    case 1: {
                        final int size = GameHelper.readSize(buf);
                        this.extraIds = new ArrayList<>(size);
                        for (int i = 0; i < size; ++i) {
                            final Long field = GameHelper.readLong(buf);
                            this.extraIds.add(field);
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

    /**
     * Reads extraIds as a size followed by that many longs, replacing the list only once the size
     * is known.
     */
    private boolean readExtraIdList(ByteSource buf) throws IOException {
        if(buf.available() != 0) {
            final int wireType = readFieldType(16, buf);
            label61: {
                switch(InventoryDataSwitchMap.switchMap[wireType - 1]) {
                    case 1: {
                        final int size = GameHelper.readSize(buf);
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

    /**
     * Reads otherNames as a size followed by that many strings.
     */
    private boolean readOtherNameList(ByteSource buf) throws IOException {
        if(buf.available() != 0) {
            final int wireType = readFieldType(16, buf);
            label61: {
                switch(InventoryDataSwitchMap.switchMap[wireType - 1]) {
                    case 1: {
                        final int size = GameHelper.readSize(buf);
                        this.labels = new ArrayList<>(size);
                        for (int i = 0; i < size; ++i) {
                            final String field = GameHelper.readString(buf);
                            this.labels.add(field);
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

    /**
     * Reads categoryList as a count followed by that many Rarity ordinals. The list is rebuilt in
     * wire order, duplicates included.
     */
    private boolean readTierList( ByteSource in ) throws IOException {
        boolean result = false;
        if ( in.available() != 0 ) {
            switch( ReadStatusSwitch.switchMap[this.readFieldType( 16, in ) - 1] ) {
                case 1: {
                    int count = GameHelper.readSize( in );
                    this.categoryList = new ArrayList( count );
                    for( int i = 0; i < count; ++i ) {
                        int ordinal = GameHelper.readInt( in );
                        // Out-of-range ordinals become Rarity.DEFAULT rather than being dropped,
                        // so the list length always equals the count read.
                        ItemType rarity = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                        this.categoryList.add( rarity );
                    }
                    break;
                }
                case 2:
                    // result is still false here, so this is the same failure return the other
                    // readers use.
                    return result;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * Reads battleArenaPromotionInfo as a group of five optional nested fields in fixed order:
     * previousTier, previousRank, newTier, newRank, rewards. On the wire they must appear in this
     * order, because each one is consumed positionally.
     */
    private boolean readProfileInfo( ByteSource in ) throws IOException {
        int index = 0;
        if ( in.available() != 0 ) {
            switch( ReadStatusSwitch.switchMap[this.readFieldType( 16, in ) - 1] ) {
                case 1:
                    in.beginNested();
                    // A fresh object replaces the old one, so any nested field that is absent
                    // keeps ArenaPromotionInfo's defaults rather than data from an earlier read.
                    this.battleArenaPromotionInfo = new ArenaPromotionInfo();
                    if ( in.available() != 0 ) {
                        switch( ReadStatusSwitch.switchMap[this.readFieldType( 16, in ) - 1] ) {
                            case 1: {
                                int ordinal = GameHelper.readInt( in );
                                // Tier ordinals outside ArenaTier's range become
                                // ArenaTier.DEFAULT. The same rule applies to newTier below.
                                this.battleArenaPromotionInfo.unclaimedDemotionTier = ordinal >= 0 && ordinal < ArenaTier.getValues().length ? ArenaTier.getValues()[ordinal] : ArenaTier.DEFAULT;
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }

                    if ( in.available() != 0 ) {
                        switch( ReadStatusSwitch.switchMap[this.readFieldType( 16, in ) - 1] ) {
                            case 1:
                                this.battleArenaPromotionInfo.unclaimedDemotionDivision = GameHelper.readInt( in );
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }

                    if ( in.available() != 0 ) {
                        switch( ReadStatusSwitch.switchMap[this.readFieldType( 16, in ) - 1] ) {
                            case 1: {
                                int ordinal = GameHelper.readInt( in );
                                this.battleArenaPromotionInfo.unclaimedPromotionTier = ordinal >= 0 && ordinal < ArenaTier.getValues().length ? ArenaTier.getValues()[ordinal] : ArenaTier.DEFAULT;
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }

                    if ( in.available() != 0 ) {
                        switch( ReadStatusSwitch.switchMap[this.readFieldType( 16, in ) - 1] ) {
                            case 1:
                                this.battleArenaPromotionInfo.unclaimedPromotionDivision = GameHelper.readInt( in );
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }

                    if ( in.available() != 0 ) {
                        switch( ReadStatusSwitch.switchMap[this.readFieldType( 16, in ) - 1] ) {
                            case 1: {
                                List sizeHolder = new ArrayList();
                                // Rewards use the same count, keys, values layout as the top-level
                                // maps. This is the only loop in the method that advances index.
                                this.battleArenaPromotionInfo.claimedRewards = new HashMap( 0 );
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
                                    ( (Map)this.battleArenaPromotionInfo.claimedRewards ).put( keys.get( index ), values.get( index ) );
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }

                    in.endNested();
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        return true;
    }



    /**
     * Reads the mercenary containers keyed by battle mode. Keys and values are read in
     * separate passes, nested objects field by field; returns false when the stream
     * signals an abort.
     */
    private boolean readEntriesByKind(ByteSource source) throws IOException {
        // When the source is already exhausted, no status is read at all and entriesByKind keeps
        // its previous value, which is an empty EnumMap for a fresh message. This makes a stream
        // that ends early look the same as one that skipped the field.
        if (source.available() != 0) {
            // The field status is used as a one-based index into FieldSwitchMap.table, so
            // readFieldStatus must return at least 1. A status of 0 would index -1 and throw
            // ArrayIndexOutOfBoundsException instead of skipping the field. A table value of 1
            // means "read this field", 2 aborts the whole read with false, and any other value
            // leaves the field as it was.
            switch (FieldSwitchMap.table[readFieldType(16, source) - 1]) {
                case 1:
                    {
                        List sizes = new ArrayList<>();
                        // The map is replaced before anything is read and filled only at the very
                        // end. If any nested field aborts with false, entriesByKind is left empty
                        // rather than holding the old entries or a partial set.
                        entriesByKind = new EnumMap<>(BattleMode.class);
                        // A single size is read for this map and used as both the key count and
                        // the value count. Keys and values are therefore written as two separate
                        // runs of that same length, not as interleaved pairs.
                        sizes.add(Integer.valueOf(GameHelper.readSize(source)));
                        List keyLists = new ArrayList<>();
                        // keyLists, valueLists and sizes each hold exactly one element, at index
                        // 0, because this map sits at the top level. Every later get(0) refers to
                        // that single entry.
                        keyLists.add(new ArrayList());
                        int keyCount = (Integer) sizes.get(0);
                        for (int i = 0; i < keyCount; i++) {
                            int ordinal = GameHelper.readInt(source);
                            // An ordinal outside the cached values array, negative or too large,
                            // becomes BattleMode.DEFAULT instead of throwing. Several unknown
                            // ordinals therefore collapse onto the same key, and when the map is
                            // built the value paired with the last of them wins.
                            BattleMode mode = ordinal >= 0 && ordinal < BattleMode.getCachedValues().length
                                    ? BattleMode.getCachedValues()[ordinal] : BattleMode.DEFAULT;
                            ((List) keyLists.get(0)).add(mode);
                        }
                        List valueLists = new ArrayList<>();
                        // This opens the object scope for the MercenaryContainer values; the
                        // matching endObject is at the bottom of case 1. Everything read between
                        // the two is the containers' fields, one field at a time across all
                        // containers, not one container at a time.
                        source.beginNested();
                        valueLists.add(new ArrayList());
                        int valueCount = (Integer) sizes.get(0);
                        for (int i = 0; i < valueCount; i++) {
                            // All containers are created before any of their fields are read. Each
                            // following field pass can then walk the same list in the same order
                            // and fill in one column across every container.
                            MercenaryContainer container = new MercenaryContainer();
                            ((List) valueLists.get(0)).add(container);
                        }
                        // Container fields are read column by column. Each present field holds one
                        // value for every container (or every mercenary) in list order, so the
                        // order of these blocks must match the writer exactly. Moving or dropping
                        // a block shifts every later read.
                        if (source.available() != 0) {
                            switch (FieldSwitchMap.table[readFieldType(16, source) - 1]) {
                                case 1:
                                    // This opens the scope for the MercenaryHeroData elements,
                                    // closed by the endObject just before the mercenaries case
                                    // breaks. If the mercenaries field is absent, this scope is
                                    // never opened and none of the per-mercenary fields below are
                                    // read.
                                    source.beginNested();
                                    for (MercenaryContainer container : (List<MercenaryContainer>) valueLists.get(0)) {
                                        // Each container's own mercenary count is read in
                                        // container order, so the counts form one run with one
                                        // size per container. With a count of 0 the container gets
                                        // an empty list, and every later per-mercenary pass reads
                                        // nothing for it.
                                        int mercenaryCount = GameHelper.readSize(source);
                                        // A negative count makes the ArrayList constructor throw
                                        // IllegalArgumentException, so a size below zero aborts
                                        // the read with an exception rather than returning false.
                                        container.mercenaries = new ArrayList<>(mercenaryCount);
                                        for (int i = 0; i < mercenaryCount; i++) {
                                            MercenaryHeroData mercenary = new MercenaryHeroData();
                                            container.mercenaries.add(mercenary);
                                        }
                                    }
                                    if (source.available() != 0) {
                                        switch (FieldSwitchMap.table[readFieldType(16, source) - 1]) {
                                            case 1:
                                                // This opens the scope for the nested HeroData
                                                // objects; it is closed by the endObject after the
                                                // last HeroData field. A HeroData is attached to
                                                // every mercenary first, so each HeroData field pass
                                                // can assign into it directly.
                                                source.beginNested();
                                                for (MercenaryContainer container : (List<MercenaryContainer>) valueLists.get(0)) {
                                                    Iterator<MercenaryHeroData> iterator = container.mercenaries.iterator();
                                                    while (iterator.hasNext()) {
                                                        iterator.next().heroData = new HeroData();
                                                    }
                                                }
                                                // From here on, every HeroData field is one
                                                // flattened column: one value per mercenary, taken
                                                // container by container and, within a container, in
                                                // mercenaries order. For example, containers holding
                                                // 2 and 1 mercenaries produce 3 values per column.
                                                // The first two belong to the first container and
                                                // the third to the second.
                                                if (source.available() != 0) {
                                                    switch (FieldSwitchMap.table[readFieldType(16, source) - 1]) {
                                                        case 1:
                                                            {
                                                                Iterator iterator = ((List) valueLists.get(0)).iterator();
                                                                while (iterator.hasNext()) {
                                                                    for (MercenaryHeroData mercenary : ((MercenaryContainer) iterator.next()).mercenaries) {
                                                                        int ordinal = GameHelper.readInt(source);
                                                                        mercenary.heroData.type = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length
                                                                                ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                                                                    }
                                                                }
                                                                break;
                                                            }
                                                        case 2:
                                                            return false;
                                                        default:
                                                            break;
                                                    }
                                                }
                                                if (source.available() != 0) {
                                                    switch (FieldSwitchMap.table[readFieldType(16, source) - 1]) {
                                                        case 1:
                                                            {
                                                                Iterator iterator = ((List) valueLists.get(0)).iterator();
                                                                while (iterator.hasNext()) {
                                                                    for (MercenaryHeroData mercenary : ((MercenaryContainer) iterator.next()).mercenaries) {
                                                                        int ordinal = GameHelper.readInt(source);
                                                                        // The bounds check and the lookup both use
                                                                        // ItemType.getValues(), the same array, so any
                                                                        // ordinal that passes the check indexes a real
                                                                        // element. Unknown ordinals become ItemType.DEFAULT.
                                                                        mercenary.heroData.skin = ordinal >= 0 && ordinal < ItemType.getValues().length
                                                                                ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                                                    }
                                                                }
                                                                break;
                                                            }
                                                        case 2:
                                                            return false;
                                                        default:
                                                            break;
                                                    }
                                                }
                                                if (source.available() != 0) {
                                                    switch (FieldSwitchMap.table[readFieldType(16, source) - 1]) {
                                                        case 1:
                                                            {
                                                                Iterator iterator = ((List) valueLists.get(0)).iterator();
                                                                while (iterator.hasNext()) {
                                                                    for (MercenaryHeroData mercenary : ((MercenaryContainer) iterator.next()).mercenaries) {
                                                                        int ordinal = GameHelper.readInt(source);
                                                                        // Unknown rarity ordinals fall back to
                                                                        // ItemRarity.DEFAULT. This is a different enum from
                                                                        // the Rarity keys of rarityCounts below, which fall
                                                                        // back to Rarity.NONE.
                                                                        mercenary.heroData.rarity = ordinal >= 0 && ordinal < ItemRarity.getCachedValues().length
                                                                                ? ItemRarity.getCachedValues()[ordinal] : ItemRarity.DEFAULT;
                                                                    }
                                                                }
                                                                break;
                                                            }
                                                        case 2:
                                                            return false;
                                                        default:
                                                            break;
                                                    }
                                                }
                                                if (source.available() != 0) {
                                                    switch (FieldSwitchMap.table[readFieldType(16, source) - 1]) {
                                                        case 1:
                                                            for (MercenaryContainer container : (List<MercenaryContainer>) valueLists.get(0)) {
                                                                Iterator<MercenaryHeroData> iterator = container.mercenaries.iterator();
                                                                while (iterator.hasNext()) {
                                                                    iterator.next().heroData.level = GameHelper.readInt(source);
                                                                }
                                                            }
                                                            break;
                                                        case 2:
                                                            return false;
                                                        default:
                                                            break;
                                                    }
                                                }
                                                if (source.available() != 0) {
                                                    switch (FieldSwitchMap.table[readFieldType(16, source) - 1]) {
                                                        case 1:
                                                            for (MercenaryContainer container : (List<MercenaryContainer>) valueLists.get(0)) {
                                                                Iterator<MercenaryHeroData> iterator = container.mercenaries.iterator();
                                                                while (iterator.hasNext()) {
                                                                    iterator.next().heroData.eXP = GameHelper.readInt(source);
                                                                }
                                                            }
                                                            break;
                                                        case 2:
                                                            return false;
                                                        default:
                                                            break;
                                                    }
                                                }
                                                if (source.available() != 0) {
                                                    switch (FieldSwitchMap.table[readFieldType(16, source) - 1]) {
                                                        case 1:
                                                            for (MercenaryContainer container : (List<MercenaryContainer>) valueLists.get(0)) {
                                                                Iterator<MercenaryHeroData> iterator = container.mercenaries.iterator();
                                                                while (iterator.hasNext()) {
                                                                    iterator.next().heroData.stars = GameHelper.readInt(source);
                                                                }
                                                            }
                                                            break;
                                                        case 2:
                                                            return false;
                                                        default:
                                                            break;
                                                    }
                                                }
                                                if (source.available() != 0) {
                                                    switch (FieldSwitchMap.table[readFieldType(16, source) - 1]) {
                                                        case 1:
                                                            for (MercenaryContainer container : (List<MercenaryContainer>) valueLists.get(0)) {
                                                                Iterator<MercenaryHeroData> iterator = container.mercenaries.iterator();
                                                                while (iterator.hasNext()) {
                                                                    iterator.next().heroData.isLegendary = GameHelper.readBool(source);
                                                                }
                                                            }
                                                            break;
                                                        case 2:
                                                            return false;
                                                        default:
                                                            break;
                                                    }
                                                }
                                                if (source.available() != 0) {
                                                    switch (FieldSwitchMap.table[readFieldType(16, source) - 1]) {
                                                        case 1:
                                                            for (MercenaryContainer container : (List<MercenaryContainer>) valueLists.get(0)) {
                                                                Iterator<MercenaryHeroData> iterator = container.mercenaries.iterator();
                                                                while (iterator.hasNext()) {
                                                                    iterator.next().heroData.isMercenary = GameHelper.readBool(source);
                                                                }
                                                            }
                                                            break;
                                                        case 2:
                                                            return false;
                                                        default:
                                                            break;
                                                    }
                                                }
                                                if (source.available() != 0) {
                                                    switch (FieldSwitchMap.table[readFieldType(16, source) - 1]) {
                                                        case 1:
                                                            for (MercenaryContainer container : (List<MercenaryContainer>) valueLists.get(0)) {
                                                                Iterator<MercenaryHeroData> iterator = container.mercenaries.iterator();
                                                                while (iterator.hasNext()) {
                                                                    iterator.next().heroData.heroNum = GameHelper.readInt(source);
                                                                }
                                                            }
                                                            break;
                                                        case 2:
                                                            return false;
                                                        default:
                                                            break;
                                                    }
                                                }
                                                if (source.available() != 0) {
                                                    switch (FieldSwitchMap.table[readFieldType(16, source) - 1]) {
                                                        case 1:
                                                            {
                                                                // Each nested map is read in three flattened runs:
                                                                // one size per mercenary, then all keys for all
                                                                // mercenaries, then all values. mapSizes, mapKeys
                                                                // and mapValues share one index that counts
                                                                // mercenaries across all containers. Example:
                                                                // containers with 2 and 1 mercenaries give sizes at
                                                                // indices 0, 1 and 2, and the third size belongs to
                                                                // the first mercenary of the second container.
                                                                List mapSizes = new ArrayList<>();
                                                                for (MercenaryContainer container : (List<MercenaryContainer>) valueLists.get(0)) {
                                                                    Iterator<MercenaryHeroData> iterator = container.mercenaries.iterator();
                                                                    while (iterator.hasNext()) {
                                                                        // The map is replaced for every mercenary before its
                                                                        // size is read. A mercenary with size 0 therefore
                                                                        // ends up with an empty map rather than keeping an
                                                                        // older one.
                                                                        iterator.next().heroData.skills = new EnumMap<>(Rarity.class);
                                                                        mapSizes.add(Integer.valueOf(GameHelper.readSize(source)));
                                                                    }
                                                                }
                                                                List mapKeys = new ArrayList<>();
                                                                // keyIndex must advance exactly once per mercenary,
                                                                // in the same order as mapSizes was filled.
                                                                // Otherwise keys would be read with another
                                                                // mercenary's count and every following read would
                                                                // be misaligned.
                                                                int keyIndex = 0;
                                                                Iterator iterator = ((List) valueLists.get(0)).iterator();
                                                                while (iterator.hasNext()) {
                                                                    for (Object ignored : ((MercenaryContainer) iterator.next()).mercenaries) {
                                                                        mapKeys.add(new ArrayList());
                                                                        int mapSize = (Integer) mapSizes.get(keyIndex);
                                                                        for (int j = 0; j < mapSize; j++) {
                                                                            int ordinal = GameHelper.readInt(source);
                                                                            // Unknown Rarity ordinals map to Rarity.NONE, so
                                                                            // several bad ordinals share the NONE key and the
                                                                            // last value paired with them wins.
                                                                            Rarity rarity = ordinal >= 0 && ordinal < Rarity.getCachedValues().length ? Rarity.getCachedValues()[ordinal]
                                                                                    : Rarity.NONE;
                                                                            ((List) mapKeys.get(keyIndex)).add(rarity);
                                                                        }
                                                                        keyIndex++;
                                                                    }
                                                                }
                                                                List mapValues = new ArrayList<>();
                                                                int valueIndex = 0;
                                                                Iterator valueIterator = ((List) valueLists.get(0)).iterator();
                                                                while (valueIterator.hasNext()) {
                                                                    for (Object ignored : ((MercenaryContainer) valueIterator.next()).mercenaries) {
                                                                        mapValues.add(new ArrayList());
                                                                        int mapSize = (Integer) mapSizes.get(valueIndex);
                                                                        for (int j = 0; j < mapSize; j++) {
                                                                            Integer value = GameHelper.readInt(source);
                                                                            ((List) mapValues.get(valueIndex)).add(value);
                                                                        }
                                                                        valueIndex++;
                                                                    }
                                                                }
                                                                // Keys and values are paired by position j within
                                                                // each mercenary's lists. A duplicate key in one
                                                                // mercenary's run overwrites the earlier entry, so
                                                                // the map can end up smaller than its size.
                                                                int entryIndex = 0;
                                                                Iterator entryIterator = ((List) valueLists.get(0)).iterator();
                                                                while (entryIterator.hasNext()) {
                                                                    for (MercenaryHeroData mercenary : ((MercenaryContainer) entryIterator.next()).mercenaries) {
                                                                        List keys = (List) mapKeys.get(entryIndex);
                                                                        List values = (List) mapValues.get(entryIndex);
                                                                        int mapSize = (Integer) mapSizes.get(entryIndex);
                                                                        for (int j = 0; j < mapSize; j++) {
                                                                            ((Map) mercenary.heroData.skills)
                                                                                    .put(keys.get(j), values.get(j));
                                                                        }
                                                                        entryIndex++;
                                                                    }
                                                                }
                                                                break;
                                                            }
                                                        case 2:
                                                            return false;
                                                        default:
                                                            break;
                                                    }
                                                }
                                                if (source.available() != 0) {
                                                    switch (FieldSwitchMap.table[readFieldType(16, source) - 1]) {
                                                        case 1:
                                                            {
                                                                List mapSizes = new ArrayList<>();
                                                                for (MercenaryContainer container : (List<MercenaryContainer>) valueLists.get(0)) {
                                                                    Iterator<MercenaryHeroData> iterator = container.mercenaries.iterator();
                                                                    while (iterator.hasNext()) {
                                                                        iterator.next().heroData.items = new EnumMap<>(StarLevel.class);
                                                                        mapSizes.add(Integer.valueOf(GameHelper.readSize(source)));
                                                                    }
                                                                }
                                                                List mapKeys = new ArrayList<>();
                                                                int keyIndex = 0;
                                                                Iterator iterator = ((List) valueLists.get(0)).iterator();
                                                                while (iterator.hasNext()) {
                                                                    for (Object ignored : ((MercenaryContainer) iterator.next()).mercenaries) {
                                                                        mapKeys.add(new ArrayList());
                                                                        int mapSize = (Integer) mapSizes.get(keyIndex);
                                                                        for (int j = 0; j < mapSize; j++) {
                                                                            int ordinal = GameHelper.readInt(source);
                                                                            // Unknown StarLevel ordinals fall back to
                                                                            // StarLevel.ONE, a real level. An out-of-range
                                                                            // ordinal therefore silently overwrites whatever
                                                                            // item was stored for level ONE.
                                                                            StarLevel starLevel = ordinal >= 0 && ordinal < StarLevel.getValues().length ? StarLevel.getValues()[ordinal]
                                                                                    : StarLevel.ONE;
                                                                            ((List) mapKeys.get(keyIndex)).add(starLevel);
                                                                        }
                                                                        keyIndex++;
                                                                    }
                                                                }
                                                                List mapValues = new ArrayList<>();
                                                                // The EquippedItemDataMessage values are an object
                                                                // column with their own scope. They are all created
                                                                // first, then their fields are read one pass at a
                                                                // time inside this scope. Only the type field is
                                                                // read here; a skipped type keeps whatever the
                                                                // constructor set.
                                                                source.beginNested();
                                                                int valueIndex = 0;
                                                                Iterator valueIterator = ((List) valueLists.get(0)).iterator();
                                                                while (valueIterator.hasNext()) {
                                                                    for (Object ignored : ((MercenaryContainer) valueIterator.next()).mercenaries) {
                                                                        mapValues.add(new ArrayList());
                                                                        int mapSize = (Integer) mapSizes.get(valueIndex);
                                                                        for (int j = 0; j < mapSize; j++) {
                                                                            EquippedItemDataMessage item = new EquippedItemDataMessage();
                                                                            ((List) mapValues.get(valueIndex)).add(item);
                                                                        }
                                                                        valueIndex++;
                                                                    }
                                                                }
                                                                if (source.available() != 0) {
                                                                    switch (FieldSwitchMap.table[readFieldType(16, source) - 1]) {
                                                                        case 1:
                                                                            {
                                                                                int entryIndex = 0;
                                                                                Iterator entryIterator = ((List) valueLists.get(0))
                                                                                        .iterator();
                                                                                while (entryIterator.hasNext()) {
                                                                                    for (Object ignored : ((MercenaryContainer) entryIterator.next()).mercenaries) {
                                                                                        // The item lists are taken by mercenary index, so
                                                                                        // entryIndex must advance once per mercenary even
                                                                                        // when that mercenary has no items. Otherwise the
                                                                                        // next mercenary would read against the wrong list.
                                                                                        for (EquippedItemDataMessage item : (List<EquippedItemDataMessage>) mapValues.get(entryIndex)) {
                                                                                            int ordinal = GameHelper.readInt(source);
                                                                                            item.type = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal]
                                                                                                    : ItemType.DEFAULT;
                                                                                        }
                                                                                        entryIndex++;
                                                                                    }
                                                                                }
                                                                                break;
                                                                            }
                                                                        case 2:
                                                                            return false;
                                                                        default:
                                                                            break;
                                                                    }
                                                                }
                                                                // The item scope is closed before the maps are
                                                                // assembled, because the key/value pairing reads
                                                                // nothing more from the stream.
                                                                source.endNested();
                                                                int entryIndex = 0;
                                                                Iterator entryIterator = ((List) valueLists.get(0)).iterator();
                                                                while (entryIterator.hasNext()) {
                                                                    for (MercenaryHeroData mercenary : ((MercenaryContainer) entryIterator.next()).mercenaries) {
                                                                        List keys = (List) mapKeys.get(entryIndex);
                                                                        List values = (List) mapValues.get(entryIndex);
                                                                        int mapSize = (Integer) mapSizes.get(entryIndex);
                                                                        for (int j = 0; j < mapSize; j++) {
                                                                            ((Map) mercenary.heroData.items)
                                                                                    .put(keys.get(j), values.get(j));
                                                                        }
                                                                        entryIndex++;
                                                                    }
                                                                }
                                                                break;
                                                            }
                                                        case 2:
                                                            return false;
                                                        default:
                                                            break;
                                                    }
                                                }
                                                if (source.available() != 0) {
                                                    switch (FieldSwitchMap.table[readFieldType(16, source) - 1]) {
                                                        case 1:
                                                            {
                                                                List mapSizes = new ArrayList<>();
                                                                for (MercenaryContainer container : (List<MercenaryContainer>) valueLists.get(0)) {
                                                                    Iterator<MercenaryHeroData> iterator = container.mercenaries.iterator();
                                                                    while (iterator.hasNext()) {
                                                                        iterator.next().heroData.modePersistentData = new EnumMap<>(BattleMode.class);
                                                                        mapSizes.add(Integer.valueOf(GameHelper.readSize(source)));
                                                                    }
                                                                }
                                                                List mapKeys = new ArrayList<>();
                                                                int keyIndex = 0;
                                                                Iterator iterator = ((List) valueLists.get(0)).iterator();
                                                                while (iterator.hasNext()) {
                                                                    for (Object ignored : ((MercenaryContainer) iterator.next()).mercenaries) {
                                                                        mapKeys.add(new ArrayList());
                                                                        int mapSize = (Integer) mapSizes.get(keyIndex);
                                                                        for (int j = 0; j < mapSize; j++) {
                                                                            int ordinal = GameHelper.readInt(source);
                                                                            BattleMode mode = ordinal >= 0 && ordinal < BattleMode.getCachedValues().length ? BattleMode.getCachedValues()[ordinal]
                                                                                    : BattleMode.DEFAULT;
                                                                            ((List) mapKeys.get(keyIndex)).add(mode);
                                                                        }
                                                                        keyIndex++;
                                                                    }
                                                                }
                                                                List mapValues = new ArrayList<>();
                                                                // ModeStats values get their own object scope.
                                                                // count, total and labels are read as separate
                                                                // passes over every ModeStats of every mercenary, in
                                                                // that fixed order.
                                                                source.beginNested();
                                                                int valueIndex = 0;
                                                                Iterator valueIterator = ((List) valueLists.get(0)).iterator();
                                                                while (valueIterator.hasNext()) {
                                                                    for (Object ignored : ((MercenaryContainer) valueIterator.next()).mercenaries) {
                                                                        mapValues.add(new ArrayList());
                                                                        int mapSize = (Integer) mapSizes.get(valueIndex);
                                                                        for (int j = 0; j < mapSize; j++) {
                                                                            Badge stats = new Badge();
                                                                            ((List) mapValues.get(valueIndex)).add(stats);
                                                                        }
                                                                        valueIndex++;
                                                                    }
                                                                }
                                                                if (source.available() != 0) {
                                                                    switch (FieldSwitchMap.table[readFieldType(16, source) - 1]) {
                                                                        case 1:
                                                                            {
                                                                                int statsIndex = 0;
                                                                                Iterator entryIterator = ((List) valueLists.get(0))
                                                                                        .iterator();
                                                                                while (entryIterator.hasNext()) {
                                                                                    for (Object ignored : ((MercenaryContainer) entryIterator.next()).mercenaries) {
                                                                                        // statsIndex counts mercenaries, not ModeStats
                                                                                        // entries. Each mercenary's list of stats is looked
                                                                                        // up once and walked entirely before moving on.
                                                                                        Iterator statsIterator = ((List) mapValues.get(statsIndex))
                                                                                                .iterator();
                                                                                        while (statsIterator.hasNext()) {
                                                                                            ((Badge) statsIterator.next()).health = GameHelper.readInt(source);
                                                                                        }
                                                                                        statsIndex++;
                                                                                    }
                                                                                }
                                                                                break;
                                                                            }
                                                                        case 2:
                                                                            return false;
                                                                        default:
                                                                            break;
                                                                    }
                                                                }
                                                                if (source.available() != 0) {
                                                                    switch (FieldSwitchMap.table[readFieldType(16, source) - 1]) {
                                                                        case 1:
                                                                            {
                                                                                int statsIndex = 0;
                                                                                Iterator entryIterator = ((List) valueLists.get(0))
                                                                                        .iterator();
                                                                                while (entryIterator.hasNext()) {
                                                                                    for (Object ignored : ((MercenaryContainer) entryIterator.next()).mercenaries) {
                                                                                        Iterator statsIterator = ((List) mapValues.get(statsIndex))
                                                                                                .iterator();
                                                                                        while (statsIterator.hasNext()) {
                                                                                            ((Badge) statsIterator.next()).energy = GameHelper.readInt(source);
                                                                                        }
                                                                                        statsIndex++;
                                                                                    }
                                                                                }
                                                                                break;
                                                                            }
                                                                        case 2:
                                                                            return false;
                                                                        default:
                                                                            break;
                                                                    }
                                                                }
                                                                if (source.available() != 0) {
                                                                    switch (FieldSwitchMap.table[readFieldType(16, source) - 1]) {
                                                                        case 1:
                                                                            {
                                                                                // Labels are a third level of flattening. labelSizes
                                                                                // holds one size per ModeStats, taken mercenary by
                                                                                // mercenary and, within a mercenary, in stats order.
                                                                                // Example: mercenary A with 2 stats and mercenary B
                                                                                // with 1 gives label sizes at indices 0 and 1 for A
                                                                                // and 2 for B. The stats lists themselves are at
                                                                                // indices 0 and 1.
                                                                                List labelSizes = new ArrayList<>();
                                                                                int statsIndex = 0;
                                                                                Iterator sizeIterator = ((List) valueLists.get(0))
                                                                                        .iterator();
                                                                                while (sizeIterator.hasNext()) {
                                                                                    for (Object ignored : ((MercenaryContainer) sizeIterator.next()).mercenaries) {
                                                                                        Iterator statsIterator = ((List) mapValues.get(statsIndex))
                                                                                                .iterator();
                                                                                        while (statsIterator.hasNext()) {
                                                                                            ((Badge) statsIterator.next()).extras = new EnumMap<>(EffectType.class);
                                                                                            labelSizes.add(Integer.valueOf(GameHelper.readSize(source)));
                                                                                        }
                                                                                        statsIndex++;
                                                                                    }
                                                                                }
                                                                                List labelKeys = new ArrayList<>();
                                                                                // Two counters run here. labelKeyIndex advances per
                                                                                // ModeStats to index labelSizes and labelKeys, while
                                                                                // statsKeyIndex advances per mercenary to pick that
                                                                                // mercenary's stats list. Swapping them would
                                                                                // misalign every label once any mercenary has other
                                                                                // than exactly one stats entry.
                                                                                int labelKeyIndex = 0;
                                                                                int statsKeyIndex = 0;
                                                                                Iterator keyIterator = ((List) valueLists.get(0))
                                                                                        .iterator();
                                                                                while (keyIterator.hasNext()) {
                                                                                    for (Object ignored : ((MercenaryContainer) keyIterator.next()).mercenaries) {
                                                                                        for (Object ignoredStats : (List) mapValues.get(statsKeyIndex)) {
                                                                                            labelKeys.add(new ArrayList());
                                                                                            int labelCount = (Integer) labelSizes.get(labelKeyIndex);
                                                                                            for (int j = 0; j < labelCount; j++) {
                                                                                                int ordinal = GameHelper.readInt(source);
                                                                                                EffectType labelKey = ordinal >= 0 && ordinal < EffectType.getCachedValues().length ? EffectType.getCachedValues()[ordinal]
                                                                                                        : EffectType.DEFAULT;
                                                                                                ((List) labelKeys.get(labelKeyIndex)).add(labelKey);
                                                                                            }
                                                                                            labelKeyIndex++;
                                                                                        }
                                                                                        statsKeyIndex++;
                                                                                    }
                                                                                }
                                                                                // Label values are read as strings in the same order
                                                                                // as the keys, one run per ModeStats, and are paired
                                                                                // with the keys by position.
                                                                                List labelValues = new ArrayList<>();
                                                                                int labelValueIndex = 0;
                                                                                int statsValueIndex = 0;
                                                                                Iterator labelValueIterator = ((List) valueLists.get(0))
                                                                                        .iterator();
                                                                                while (labelValueIterator.hasNext()) {
                                                                                    for (Object ignored : ((MercenaryContainer) labelValueIterator.next()).mercenaries) {
                                                                                        for (Object ignoredStats : (List) mapValues.get(statsValueIndex)) {
                                                                                            labelValues.add(new ArrayList());
                                                                                            int labelCount = (Integer) labelSizes.get(labelValueIndex);
                                                                                            for (int j = 0; j < labelCount; j++) {
                                                                                                String label = GameHelper.readString(source);
                                                                                                ((List) labelValues.get(labelValueIndex)).add(label);
                                                                                            }
                                                                                            labelValueIndex++;
                                                                                        }
                                                                                        statsValueIndex++;
                                                                                    }
                                                                                }
                                                                                // Assembly walks the same nesting as the two reads
                                                                                // above, so labelEntryIndex lines up with the lists
                                                                                // built there. Duplicate or unknown LabelKey
                                                                                // ordinals overwrite earlier labels in the EnumMap.
                                                                                int labelEntryIndex = 0;
                                                                                int statsEntryIndex = 0;
                                                                                Iterator labelEntryIterator = ((List) valueLists.get(0))
                                                                                        .iterator();
                                                                                while (labelEntryIterator.hasNext()) {
                                                                                    for (Object ignored : ((MercenaryContainer) labelEntryIterator.next()).mercenaries) {
                                                                                        for (Badge stats : (List<Badge>) mapValues.get(statsEntryIndex)) {
                                                                                            List labelKeyList = (List) labelKeys.get(labelEntryIndex);
                                                                                            List labelValueList = (List) labelValues.get(labelEntryIndex);
                                                                                            int labelCount = (Integer) labelSizes.get(labelEntryIndex);
                                                                                            for (int j = 0; j < labelCount; j++) {
                                                                                                ((Map) stats.extras)
                                                                                                        .put(labelKeyList.get(j), labelValueList.get(j));
                                                                                            }
                                                                                            labelEntryIndex++;
                                                                                        }
                                                                                        statsEntryIndex++;
                                                                                    }
                                                                                }
                                                                                break;
                                                                            }
                                                                        case 2:
                                                                            return false;
                                                                        default:
                                                                            break;
                                                                    }
                                                                }
                                                                // This closes the ModeStats scope before the
                                                                // statsByMode maps are filled from the collected
                                                                // keys and stats objects.
                                                                source.endNested();
                                                                int entryIndex = 0;
                                                                Iterator entryIterator = ((List) valueLists.get(0)).iterator();
                                                                while (entryIterator.hasNext()) {
                                                                    for (MercenaryHeroData mercenary : ((MercenaryContainer) entryIterator.next()).mercenaries) {
                                                                        List keys = (List) mapKeys.get(entryIndex);
                                                                        List values = (List) mapValues.get(entryIndex);
                                                                        int mapSize = (Integer) mapSizes.get(entryIndex);
                                                                        for (int j = 0; j < mapSize; j++) {
                                                                            ((Map) mercenary.heroData.modePersistentData)
                                                                                    .put(keys.get(j), values.get(j));
                                                                        }
                                                                        entryIndex++;
                                                                    }
                                                                }
                                                                break;
                                                            }
                                                        case 2:
                                                            return false;
                                                        default:
                                                            break;
                                                    }
                                                }
                                                // This closes the HeroData scope opened when the
                                                // heroData field was present. Only that branch opens
                                                // it, which is why the endObject sits inside the
                                                // case.
                                                source.endNested();
                                                break;
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    // These fields belong to MercenaryHeroData itself, not to
                                    // HeroData, and follow the heroData block in the stream. They
                                    // are still one value per mercenary in
                                    // container-then-mercenary order.
                                    if (source.available() != 0) {
                                        switch (FieldSwitchMap.table[readFieldType(16, source) - 1]) {
                                            case 1:
                                                for (MercenaryContainer container : (List<MercenaryContainer>) valueLists.get(0)) {
                                                    Iterator<MercenaryHeroData> iterator = container.mercenaries.iterator();
                                                    while (iterator.hasNext()) {
                                                        // The readLong overload used here takes an
                                                        // InputStream, hence the cast on the source. The
                                                        // same cast is used for every long field in this
                                                        // method.
                                                        iterator.next().ownerID = GameHelper.readLong((InputStream) source);
                                                    }
                                                }
                                                break;
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    if (source.available() != 0) {
                                        switch (FieldSwitchMap.table[readFieldType(16, source) - 1]) {
                                            case 1:
                                                for (MercenaryContainer container : (List<MercenaryContainer>) valueLists.get(0)) {
                                                    Iterator<MercenaryHeroData> iterator = container.mercenaries.iterator();
                                                    while (iterator.hasNext()) {
                                                        iterator.next().ownerName = GameHelper.readString(source);
                                                    }
                                                }
                                                break;
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    if (source.available() != 0) {
                                        switch (FieldSwitchMap.table[readFieldType(16, source) - 1]) {
                                            case 1:
                                                for (MercenaryContainer container : (List<MercenaryContainer>) valueLists.get(0)) {
                                                    Iterator<MercenaryHeroData> iterator = container.mercenaries.iterator();
                                                    while (iterator.hasNext()) {
                                                        iterator.next().postTime = GameHelper.readLong((InputStream) source);
                                                    }
                                                }
                                                break;
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    if (source.available() != 0) {
                                        switch (FieldSwitchMap.table[readFieldType(16, source) - 1]) {
                                            case 1:
                                                {
                                                    // This follows the same three-run layout as
                                                    // rarityCounts: sizes for all mercenaries, then all
                                                    // BattleMode keys, then all values. Unknown modes
                                                    // become BattleMode.DEFAULT.
                                                    List mapSizes = new ArrayList<>();
                                                    for (MercenaryContainer container : (List<MercenaryContainer>) valueLists.get(0)) {
                                                        Iterator<MercenaryHeroData> iterator = container.mercenaries.iterator();
                                                        while (iterator.hasNext()) {
                                                            // hireTimes is filled with long values and costs
                                                            // with int values. The two use the same key layout,
                                                            // but a different number of bytes is read per value.
                                                            iterator.next().hireTimes = new EnumMap<>(BattleMode.class);
                                                            mapSizes.add(Integer.valueOf(GameHelper.readSize(source)));
                                                        }
                                                    }
                                                    List mapKeys = new ArrayList<>();
                                                    int keyIndex = 0;
                                                    Iterator iterator = ((List) valueLists.get(0)).iterator();
                                                    while (iterator.hasNext()) {
                                                        for (Object ignored : ((MercenaryContainer) iterator.next()).mercenaries) {
                                                            mapKeys.add(new ArrayList());
                                                            int mapSize = (Integer) mapSizes.get(keyIndex);
                                                            for (int j = 0; j < mapSize; j++) {
                                                                int ordinal = GameHelper.readInt(source);
                                                                BattleMode mode = ordinal >= 0 && ordinal < BattleMode.getCachedValues().length ? BattleMode.getCachedValues()[ordinal]
                                                                        : BattleMode.DEFAULT;
                                                                ((List) mapKeys.get(keyIndex)).add(mode);
                                                            }
                                                            keyIndex++;
                                                        }
                                                    }
                                                    List mapValues = new ArrayList<>();
                                                    int valueIndex = 0;
                                                    Iterator valueIterator = ((List) valueLists.get(0)).iterator();
                                                    while (valueIterator.hasNext()) {
                                                        for (Object ignored : ((MercenaryContainer) valueIterator.next()).mercenaries) {
                                                            mapValues.add(new ArrayList());
                                                            int mapSize = (Integer) mapSizes.get(valueIndex);
                                                            for (int j = 0; j < mapSize; j++) {
                                                                Long value = GameHelper.readLong((InputStream) source);
                                                                ((List) mapValues.get(valueIndex)).add(value);
                                                            }
                                                            valueIndex++;
                                                        }
                                                    }
                                                    int entryIndex = 0;
                                                    Iterator entryIterator = ((List) valueLists.get(0)).iterator();
                                                    while (entryIterator.hasNext()) {
                                                        for (MercenaryHeroData mercenary : ((MercenaryContainer) entryIterator.next()).mercenaries) {
                                                            List keys = (List) mapKeys.get(entryIndex);
                                                            List values = (List) mapValues.get(entryIndex);
                                                            int mapSize = (Integer) mapSizes.get(entryIndex);
                                                            for (int j = 0; j < mapSize; j++) {
                                                                ((Map) mercenary.hireTimes).put(keys.get(j), values.get(j));
                                                            }
                                                            entryIndex++;
                                                        }
                                                    }
                                                    break;
                                                }
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    if (source.available() != 0) {
                                        switch (FieldSwitchMap.table[readFieldType(16, source) - 1]) {
                                            case 1:
                                                {
                                                    List mapSizes = new ArrayList<>();
                                                    for (MercenaryContainer container : (List<MercenaryContainer>) valueLists.get(0)) {
                                                        Iterator<MercenaryHeroData> iterator = container.mercenaries.iterator();
                                                        while (iterator.hasNext()) {
                                                            iterator.next().costs = new EnumMap<>(BattleMode.class);
                                                            mapSizes.add(Integer.valueOf(GameHelper.readSize(source)));
                                                        }
                                                    }
                                                    List mapKeys = new ArrayList<>();
                                                    int keyIndex = 0;
                                                    Iterator iterator = ((List) valueLists.get(0)).iterator();
                                                    while (iterator.hasNext()) {
                                                        for (Object ignored : ((MercenaryContainer) iterator.next()).mercenaries) {
                                                            mapKeys.add(new ArrayList());
                                                            int mapSize = (Integer) mapSizes.get(keyIndex);
                                                            for (int j = 0; j < mapSize; j++) {
                                                                int ordinal = GameHelper.readInt(source);
                                                                BattleMode mode = ordinal >= 0 && ordinal < BattleMode.getCachedValues().length ? BattleMode.getCachedValues()[ordinal]
                                                                        : BattleMode.DEFAULT;
                                                                ((List) mapKeys.get(keyIndex)).add(mode);
                                                            }
                                                            keyIndex++;
                                                        }
                                                    }
                                                    List mapValues = new ArrayList<>();
                                                    int valueIndex = 0;
                                                    Iterator valueIterator = ((List) valueLists.get(0)).iterator();
                                                    while (valueIterator.hasNext()) {
                                                        for (Object ignored : ((MercenaryContainer) valueIterator.next()).mercenaries) {
                                                            mapValues.add(new ArrayList());
                                                            int mapSize = (Integer) mapSizes.get(valueIndex);
                                                            for (int j = 0; j < mapSize; j++) {
                                                                Integer value = GameHelper.readInt(source);
                                                                ((List) mapValues.get(valueIndex)).add(value);
                                                            }
                                                            valueIndex++;
                                                        }
                                                    }
                                                    int entryIndex = 0;
                                                    Iterator entryIterator = ((List) valueLists.get(0)).iterator();
                                                    while (entryIterator.hasNext()) {
                                                        for (MercenaryHeroData mercenary : ((MercenaryContainer) entryIterator.next()).mercenaries) {
                                                            List keys = (List) mapKeys.get(entryIndex);
                                                            List values = (List) mapValues.get(entryIndex);
                                                            int mapSize = (Integer) mapSizes.get(entryIndex);
                                                            for (int j = 0; j < mapSize; j++) {
                                                                ((Map) mercenary.costs).put(keys.get(j), values.get(j));
                                                            }
                                                            entryIndex++;
                                                        }
                                                    }
                                                    break;
                                                }
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    if (source.available() != 0) {
                                        switch (FieldSwitchMap.table[readFieldType(16, source) - 1]) {
                                            case 1:
                                                for (MercenaryContainer container : (List<MercenaryContainer>) valueLists.get(0)) {
                                                    Iterator<MercenaryHeroData> iterator = container.mercenaries.iterator();
                                                    while (iterator.hasNext()) {
                                                        iterator.next().garrisonID = GameHelper.readLong((InputStream) source);
                                                    }
                                                }
                                                break;
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    if (source.available() != 0) {
                                        switch (FieldSwitchMap.table[readFieldType(16, source) - 1]) {
                                            case 1:
                                                for (MercenaryContainer container : (List<MercenaryContainer>) valueLists.get(0)) {
                                                    Iterator<MercenaryHeroData> iterator = container.mercenaries.iterator();
                                                    while (iterator.hasNext()) {
                                                        iterator.next().garrisonIndex = GameHelper.readInt(source);
                                                    }
                                                }
                                                break;
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    // This closes the MercenaryHeroData scope opened inside the
                                    // mercenaries case, and only runs when that field was present.
                                    source.endNested();
                                    break;
                                case 2:
                                    return false;
                                default:
                                    break;
                            }
                        }
                        // This closes the container scope opened before the container fields. It
                        // runs whether or not the mercenaries field was present, matching the
                        // unconditional beginObject above.
                        source.endNested();
                        List keys = (List) keyLists.get(0);
                        List values = (List) valueLists.get(0);
                        int entryCount = (Integer) sizes.get(0);
                        // Keys and containers are paired by position. Duplicate or unknown
                        // BattleMode keys overwrite earlier entries, so entriesByKind can hold
                        // fewer entries than the size read at the start.
                        for (int i = 0; i < entryCount; i++) {
                            ((Map) entriesByKind).put(keys.get(i), values.get(i));
                        }
                        break;
                    }
                case 2:
                    return false;
                default:
                    break;
            }
        }
        // True means the field was read, skipped, or not in the stream at all. Only a status that
        // maps to 2 at any level returns false.
        return true;
    }



	// Every field is preceded by a 42 marker; reading stops once the stream is empty or a marker is missing.
	public final void readFull(ByteSource byteSource, boolean forceRead) throws IOException {
		int cursor;
		// With forceRead the first marker is neither checked nor consumed, so the stream must
		// start directly with the first field's count. Every later marker is checked whatever
		// forceRead is. Without forceRead, an empty stream or a wrong first marker returns before
		// any field is touched.
		if (!forceRead && (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42)) {
			return;
		}

		// This local count shadows the field of the same name. Inside this method the field is
		// reached only as this.count.
		int count = GameHelper.readInt(byteSource);
		// A new map replaces the old one instead of clearing it, so a reused instance ends up
		// holding only the entries read now.
		this.countsByName = new HashMap<String, Integer>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			String int_key = GameHelper.readString(byteSource);
			Integer str_key = GameHelper.readInt(byteSource);
			// Duplicate keys are not rejected; the last value read for a key wins.
			this.countsByName.put(int_key, str_key);
		}

		// The order of these steps is the wire format, so moving, inserting or removing one
		// changes what the bytes mean. A marker int is consumed even when it is not 42. On an
		// early return, this field and every later one keep what they held before the call, which
		// on a fresh object is the constructor default.
		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.countsById = new HashMap<Long, Integer>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			Long int_key = GameHelper.readLong(byteSource);
			Integer str_key = GameHelper.readInt(byteSource);
			this.countsById.put(int_key, str_key);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		// The long is taken as milliseconds since the epoch, as java.util.Date defines it. The
		// default Date(0) is the epoch itself.
		this.timestamp = new Date(GameHelper.readLong(byteSource));

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		this.active = GameHelper.readBool(byteSource);

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		this.text = GameHelper.readString(byteSource);

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.flagsByName = new HashMap<String, Boolean>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			String int_key = GameHelper.readString(byteSource);
			Boolean int_value = GameHelper.readBool(byteSource);
			this.flagsByName.put(int_key, int_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.entries = new ArrayList<TutorialActMessage>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			TutorialActMessage int_value = new TutorialActMessage();
			// Nested messages are read with forceRead false. Each must start with its own marker,
			// and each may stop early on its own.
			int_value.readFull(byteSource, false);
			this.entries.add(int_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.counters = new HashMap<String, Integer>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			String int_key = GameHelper.readString(byteSource);
			Integer str_key = GameHelper.readInt(byteSource);
			this.counters.put(int_key, str_key);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		cursor = GameHelper.readInt(byteSource);
		// An ordinal outside the enum's range becomes NO_RESPONSE, the same value the constructor
		// sets, instead of throwing.
		this.responseCode = cursor >= 0 && cursor < WarResponseStatus.getCachedValues().length ? WarResponseStatus.getCachedValues()[cursor] : WarResponseStatus.NO_RESPONSE;
		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		this.name = GameHelper.readString(byteSource);

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		this.token = GameHelper.readString(byteSource);

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		this.label = GameHelper.readString(byteSource);

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		this.description2 = GameHelper.readString(byteSource);

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.ids2 = new ArrayList<Long>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			Long int_value = GameHelper.readLong(byteSource);
			this.ids2.add(int_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		this.code = GameHelper.readString(byteSource);

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		// The constructor's EnumMap is replaced here by a HashMap, so after a read, iteration no
		// longer follows the enum's declaration order. Any out-of-range ordinal becomes
		// CharacterType.DEFAULT. Several such keys collapse into one entry holding the last value
		// read.
		this.itemsByType = new HashMap<CharacterType, HeroData>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			cursor = GameHelper.readInt(byteSource);
			CharacterType int_key = cursor >= 0 && cursor < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[cursor] : CharacterType.DEFAULT;
			HeroData int_value = new HeroData();
			int_value.readFull(byteSource, false);
			this.itemsByType.put(int_key, int_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		// As with the map above, the EnumMap becomes a HashMap, and unknown ordinals all land on
		// ItemType.DEFAULT.
		this.countsByKind = new HashMap<ItemType, Integer>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			cursor = GameHelper.readInt(byteSource);
			ItemType int_key = cursor >= 0 && cursor < ItemType.getValues().length ? ItemType.getValues()[cursor] : ItemType.DEFAULT;
			Integer str_key = GameHelper.readInt(byteSource);
			this.countsByKind.put(int_key, str_key);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		// Each key gets a freshly built LineupMessage, so no entry shares state with an earlier
		// read.
		this.details = new HashMap<BattleType, LineupMessage>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			cursor = GameHelper.readInt(byteSource);
			BattleType int_key = cursor >= 0 && cursor < BattleType.getCachedValues().length ? BattleType.getCachedValues()[cursor] : BattleType.DEFAULT;
			LineupMessage match_value = new LineupMessage();
			match_value.readFull(byteSource, false);
			this.details.put(int_key, match_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.quantities = new HashMap<ResourceType, Integer>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			cursor = GameHelper.readInt(byteSource);
			ResourceType int_key = cursor >= 0 && cursor < ResourceType.getValues().length ? ResourceType.getValues()[cursor] : ResourceType.DEFAULT;
			Integer str_key = GameHelper.readInt(byteSource);
			this.quantities.put(int_key, str_key);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.counterLongsByKind = new HashMap<ResourceType, Long>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			cursor = GameHelper.readInt(byteSource);
			ResourceType int_key = cursor >= 0 && cursor < ResourceType.getValues().length ? ResourceType.getValues()[cursor] : ResourceType.DEFAULT;
			Long int_value = GameHelper.readLong(byteSource);
			this.counterLongsByKind.put(int_key, int_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.counters2 = new HashMap<String, Integer>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			String str_key = GameHelper.readString(byteSource);
			Integer match_value = GameHelper.readInt(byteSource);
			this.counters2.put(str_key, match_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.countsByName2 = new HashMap<String, Integer>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			String str_key = GameHelper.readString(byteSource);
			Integer match_value = GameHelper.readInt(byteSource);
			this.countsByName2.put(str_key, match_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.badges = new HashMap<String, Integer>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			String str_key = GameHelper.readString(byteSource);
			Integer match_value = GameHelper.readInt(byteSource);
			this.badges.put(str_key, match_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		// Out-of-range ordinals map to AttackType.DEFAULT; if several appear, only the last long
		// survives under that key.
		this.cooldowns = new HashMap<AttackType, Long>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			cursor = GameHelper.readInt(byteSource);
			AttackType int_key = cursor >= 0 && cursor < AttackType.getCachedValues().length ? AttackType.getCachedValues()[cursor] : AttackType.DEFAULT;
			Long match_value = GameHelper.readLong(byteSource);
			this.cooldowns.put(int_key, match_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.slotsByKind = new HashMap<MerchantType, MerchantData>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			cursor = GameHelper.readInt(byteSource);
			MerchantType int_key = cursor >= 0 && cursor < MerchantType.getValues().length ? MerchantType.getValues()[cursor] : MerchantType.DEFAULT;
			MerchantData match_value = new MerchantData();
			match_value.readFull(byteSource, false);
			this.slotsByKind.put(int_key, match_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		cursor = GameHelper.readInt(byteSource);
		// The size is held in cursor rather than count here; either variable is just this loop's
		// element count.
		this.records = new ArrayList<CampaignLevelStatus>(capacityFor(cursor, byteSource));
		for (int i = 0; i < cursor; i++) {
			CampaignLevelStatus match_value = new CampaignLevelStatus();
			match_value.readFull(byteSource, false);
			this.records.add(match_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		// This assigns the field itself; the local count used for collection sizes is a different
		// variable.
		this.count = GameHelper.readInt(byteSource);
		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.entriesById = new HashMap<Long, GlobalMailMessagePerUserData1Message>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			Long match_key = GameHelper.readLong(byteSource);
			GlobalMailMessagePerUserData1Message match_value = new GlobalMailMessagePerUserData1Message();
			match_value.readFull(byteSource, false);
			this.entriesById.put(match_key, match_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.intsByInt = new HashMap<Integer, Integer>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			Integer match_key = GameHelper.readInt(byteSource);
			Integer str_key = GameHelper.readInt(byteSource);
			this.intsByInt.put(match_key, str_key);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.longsByInt = new HashMap<Integer, Long>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			Integer match_key = GameHelper.readInt(byteSource);
			Long str_key = GameHelper.readLong(byteSource);
			this.longsByInt.put(match_key, str_key);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.heroStoneCounts = new HashMap<CharacterType, Integer>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			cursor = GameHelper.readInt(byteSource);
			CharacterType match_key = cursor >= 0 && cursor < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[cursor] : CharacterType.DEFAULT;
			Integer str_key = GameHelper.readInt(byteSource);
			this.heroStoneCounts.put(match_key, str_key);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.durationsByKind = new HashMap<DurationKind, Long>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			cursor = GameHelper.readInt(byteSource);
			DurationKind match_key = cursor >= 0 && cursor < DurationKind.getCachedValues().length ? DurationKind.getCachedValues()[cursor] : DurationKind.DEFAULT;
			Long str_key = GameHelper.readLong(byteSource);
			this.durationsByKind.put(match_key, str_key);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		this.level = GameHelper.readInt(byteSource);
		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		cursor = GameHelper.readInt(byteSource);
		this.pendingIds = new ArrayList<Long>(capacityFor(cursor, byteSource));
		for (int i = 0; i < cursor; i++) {
			Long str = GameHelper.readLong(byteSource);
			this.pendingIds.add(str);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.aBGroups = new HashMap<String, Integer>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			String match_key = GameHelper.readString(byteSource);
			Integer match_value = GameHelper.readInt(byteSource);
			this.aBGroups.put(match_key, match_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.claimStatesById = new HashMap<Integer, PlayerRewardClaimState>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			Integer match_key = GameHelper.readInt(byteSource);
			cursor = GameHelper.readInt(byteSource);
			// Unknown ordinals become UNCLAIMABLE_TODAY, the fallback this enum uses in place of a
			// DEFAULT constant.
			PlayerRewardClaimState str_value = cursor >= 0 && cursor < PlayerRewardClaimState.getValues().length ? PlayerRewardClaimState.getValues()[cursor] : PlayerRewardClaimState.UNCLAIMABLE_TODAY;
			this.claimStatesById.put(match_key, str_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		cursor = GameHelper.readInt(byteSource);
		this.codes = new ArrayList<Integer>(capacityFor(cursor, byteSource));
		for (int i = 0; i < cursor; i++) {
			Integer str = GameHelper.readInt(byteSource);
			this.codes.add(str);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		this.sequence = GameHelper.readLong(byteSource);
		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		cursor = GameHelper.readInt(byteSource);
		this.stringList = new ArrayList<String>(capacityFor(cursor, byteSource));
		for (int i = 0; i < cursor; i++) {
			String str = GameHelper.readString(byteSource);
			this.stringList.add(str);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.intCounts = new HashMap<Integer, Integer>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			Integer match_key = GameHelper.readInt(byteSource);
			Integer str_key = GameHelper.readInt(byteSource);
			this.intCounts.put(match_key, str_key);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		cursor = GameHelper.readInt(byteSource);
		this.extraIds = new ArrayList<Long>(capacityFor(cursor, byteSource));
		for (int i = 0; i < cursor; i++) {
			Long str = GameHelper.readLong(byteSource);
			this.extraIds.add(str);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		// The float values are stored as read, with no range check.
		this.floatsByRarity = new HashMap<ItemType, Float>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			cursor = GameHelper.readInt(byteSource);
			ItemType str_key = cursor >= 0 && cursor < ItemType.getValues().length ? ItemType.getValues()[cursor] : ItemType.DEFAULT;
			Float str_value = GameHelper.readFloat(byteSource);
			this.floatsByRarity.put(str_key, str_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.boolsByKind = new HashMap<NavigationTarget, Boolean>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			cursor = GameHelper.readInt(byteSource);
			NavigationTarget str_key = cursor >= 0 && cursor < NavigationTarget.getValues().length ? NavigationTarget.getValues()[cursor] : NavigationTarget.DEFAULT;
			Boolean str_value = GameHelper.readBool(byteSource);
			this.boolsByKind.put(str_key, str_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		this.flagged = GameHelper.readBool(byteSource);
		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.ids = new ArrayList<Long>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			Long str = GameHelper.readLong(byteSource);
			this.ids.add(str);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.labels = new ArrayList<String>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			String str = GameHelper.readString(byteSource);
			this.labels.add(str);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.completedEvents = new HashMap<Long, Integer>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			Long str_key = GameHelper.readLong(byteSource);
			Integer str_value = GameHelper.readInt(byteSource);
			this.completedEvents.put(str_key, str_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.counterAmounts = new HashMap<LootSource, Long>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			cursor = GameHelper.readInt(byteSource);
			LootSource str_key = cursor >= 0 && cursor < LootSource.getCachedValues().length ? LootSource.getCachedValues()[cursor] : LootSource.DEFAULT;
			Long str_value = GameHelper.readLong(byteSource);
			this.counterAmounts.put(str_key, str_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.intsById2 = new HashMap<Long, Integer>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			Long str_key = GameHelper.readLong(byteSource);
			Integer str_value = GameHelper.readInt(byteSource);
			this.intsById2.put(str_key, str_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.combatAutoSettings = new HashMap<BattleType, Integer>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			cursor = GameHelper.readInt(byteSource);
			BattleType str_key = cursor >= 0 && cursor < BattleType.getCachedValues().length ? BattleType.getCachedValues()[cursor] : BattleType.DEFAULT;
			Integer str_value = GameHelper.readInt(byteSource);
			this.combatAutoSettings.put(str_key, str_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.intsByName2 = new HashMap<String, Integer>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			String str_key = GameHelper.readString(byteSource);
			Integer str_value = GameHelper.readInt(byteSource);
			this.intsByName2.put(str_key, str_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		// A new Avatar is built before reading, so nothing from an earlier read into the old
		// object carries over.
		this.avatar = new Avatar();
		this.avatar.readFull(byteSource, false);
		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		this.title = GameHelper.readString(byteSource);
		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.categoryList = new ArrayList<ItemType>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			cursor = GameHelper.readInt(byteSource);
			// Unknown ordinals stay in the list as ItemType.DEFAULT, so the list length always
			// equals the declared count.
			ItemType str = cursor >= 0 && cursor < ItemType.getValues().length ? ItemType.getValues()[cursor] : ItemType.DEFAULT;
			this.categoryList.add(str);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		// As with the avatar, a fresh object is read into instead of the existing one.
		this.battleArenaPromotionInfo = new ArenaPromotionInfo();
		this.battleArenaPromotionInfo.readFull(byteSource, false);
		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		this.updatedAt = GameHelper.readLong(byteSource);
		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.battleCounts = new HashMap<BattleMode, BattleCountsData>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			cursor = GameHelper.readInt(byteSource);
			BattleMode match_key = cursor >= 0 && cursor < BattleMode.getCachedValues().length ? BattleMode.getCachedValues()[cursor] : BattleMode.DEFAULT;
			BattleCountsData match_value = new BattleCountsData();
			match_value.readFull(byteSource, false);
			this.battleCounts.put(match_key, match_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.adaptiveDifficulties = new HashMap<BattleMode, AdaptiveDifficultyContainer>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			cursor = GameHelper.readInt(byteSource);
			BattleMode match_key = cursor >= 0 && cursor < BattleMode.getCachedValues().length ? BattleMode.getCachedValues()[cursor] : BattleMode.DEFAULT;
			AdaptiveDifficultyContainer match_value = new AdaptiveDifficultyContainer();
			match_value.readFull(byteSource, false);
			this.adaptiveDifficulties.put(match_key, match_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.effectsByKind = new HashMap<BadgeKind, TimeReliableMemoryData>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			cursor = GameHelper.readInt(byteSource);
			BadgeKind match_key = cursor >= 0 && cursor < BadgeKind.getCachedValues().length ? BadgeKind.getCachedValues()[cursor] : BadgeKind.DEFAULT;
			TimeReliableMemoryData match_value = new TimeReliableMemoryData();
			match_value.readFull(byteSource, false);
			this.effectsByKind.put(match_key, match_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		this.description = GameHelper.readString(byteSource);
		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.entriesByKind = new HashMap<BattleMode, MercenaryContainer>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			cursor = GameHelper.readInt(byteSource);
			BattleMode match_key = cursor >= 0 && cursor < BattleMode.getCachedValues().length ? BattleMode.getCachedValues()[cursor] : BattleMode.DEFAULT;
			MercenaryContainer match_value = new MercenaryContainer();
			match_value.readFull(byteSource, false);
			this.entriesByKind.put(match_key, match_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		this.expiresAt = GameHelper.readLong(byteSource);
		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		// Read to advance the stream; these entries are not kept.
		count = GameHelper.readInt(byteSource);
		// The entries carry no byte length, so the only way past them is to parse each one fully.
		// The map is local and is discarded when the method returns.
		Map<Integer, AspectJFix> skippedEntries = new HashMap<Integer, AspectJFix>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			Integer match_key = GameHelper.readInt(byteSource);
			AspectJFix match_value = new AspectJFix();
			match_value.readFull(byteSource, false);
			skippedEntries.put(match_key, match_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		// If the stream ends inside the skipped entries above, this field and all later ones keep
		// their previous values.
		this.ratio = GameHelper.readFloat(byteSource);
		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		this.level2 = GameHelper.readInt(byteSource);
		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		this.platform = GameHelper.readString(byteSource);
		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		this.startTime = GameHelper.readLong(byteSource);
		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		this.endTime = GameHelper.readLong(byteSource);
		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.flagsById = new HashMap<Integer, Boolean>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			Integer int_key = GameHelper.readInt(byteSource);
			Boolean str_value = GameHelper.readBool(byteSource);
			this.flagsById.put(int_key, str_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		cursor = GameHelper.readInt(byteSource);
		// Out-of-range tier ordinals fall back to ArenaTier.DEFAULT, which matches the
		// constructor.
		this.mode = cursor >= 0 && cursor < ArenaTier.getValues().length ? ArenaTier.getValues()[cursor] : ArenaTier.DEFAULT;
		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		this.rank = GameHelper.readInt(byteSource);
		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		this.scale = GameHelper.readFloat(byteSource);
		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		// No marker check follows the last field, and any bytes left after it are not read here.
		this.locale = GameHelper.readString(byteSource);
	}

	/**
	 * Clamps a declared element count to between zero and the bytes still available. This keeps a
	 * negative or oversized count from making a collection preallocate more than the stream could
	 * hold. Example: a count of 1,000,000 with 64 bytes left gives 64, and a count of -5 gives 0.
	 * Only the initial capacity is bounded. The loop bound stays the declared count, and a
	 * negative count runs the loop zero times.
	 */
	private static int capacityFor(int size, ByteSource byteSource) throws IOException {
		return (int) Math.max(0L, Math.min((long) size, (long) byteSource.available()));
	}







































    /**
     * Write this message to an output stream.
     *
     * @param out The output stream to write to.
     * @throws java.io.IOException if an error occurred writing to the output stream.
     */
    public final void serialize( com.prirevik.grunt.core.io.GruntOutputStream out ) throws java.io.IOException
    {


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.countsByName.size() );
        // keys are remembered in write order so the values follow in the same order
        java.util.Map tempMap = new java.util.HashMap();
        tempMap.put( countsByName, new java.util.ArrayList() );
        for ( java.lang.String tempKey : this.countsByName.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeString( out, tempKey );
            ( (java.util.List) tempMap.get( countsByName ) ).add( tempKey );
        }
        for ( java.lang.String tempKey : (java.util.List<java.lang.String>) tempMap.get( countsByName ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.countsByName.get( tempKey ) );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.countsById.size() );
        java.util.Map tempMap5 = new java.util.HashMap();
        tempMap5.put( countsById, new java.util.ArrayList() );
        for ( java.lang.Long tempKey : this.countsById.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeLong( out, tempKey );
            ( (java.util.List) tempMap5.get( countsById ) ).add( tempKey );
        }
        for ( java.lang.Long tempKey : (java.util.List<java.lang.Long>) tempMap5.get( countsById ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.countsById.get( tempKey ) );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeLong( out, this.timestamp.getTime() );


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeBool( out, this.active );


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeString( out, this.text );


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.flagsByName.size() );
        java.util.Map tempMap8 = new java.util.HashMap();
        tempMap8.put( flagsByName, new java.util.ArrayList() );
        for ( java.lang.String tempKey : this.flagsByName.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeString( out, tempKey );
            ( (java.util.List) tempMap8.get( flagsByName ) ).add( tempKey );
        }
        for ( java.lang.String tempKey : (java.util.List<java.lang.String>) tempMap8.get( flagsByName ) )
        {
            com.prirevik.common.serial.GameHelper.writeBool( out, this.flagsByName.get( tempKey ) );
        }


        out.write( 2 << 3 );

        out.beginNested();
        com.prirevik.common.serial.GameHelper.writeInt( out, this.entries.size() );

        out.write( 2 << 3 );
        for ( TutorialActMessage act : this.entries )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, act.type.ordinal() );
        }

        out.write( 2 << 3 );
        for ( TutorialActMessage act : this.entries )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, act.version );
        }

        out.write( 2 << 3 );
        for ( TutorialActMessage act : this.entries )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, act.step );
        }

        out.write( 2 << 3 );
        for ( TutorialActMessage act : this.entries )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, act.maxStep );
        }

        out.endNested();


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.counters.size() );
        java.util.Map tempMap11 = new java.util.HashMap();
        tempMap11.put( counters, new java.util.ArrayList() );
        for ( java.lang.String tempKey : this.counters.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeString( out, tempKey );
            ( (java.util.List) tempMap11.get( counters ) ).add( tempKey );
        }
        for ( java.lang.String tempKey : (java.util.List<java.lang.String>) tempMap11.get( counters ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.counters.get( tempKey ) );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.responseCode.ordinal() );


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeString( out, this.name );


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeString( out, this.token );


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeString( out, this.label );


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeString( out, this.description2 );


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.ids2.size() );
        for ( java.lang.Long data : this.ids2 )
        {
            com.prirevik.common.serial.GameHelper.writeLong( out, data );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeString( out, this.code );


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.itemsByType.size() );
        java.util.Map tempMap19 = new java.util.HashMap();
        tempMap19.put( itemsByType, new java.util.ArrayList() );
        for ( CharacterType tempKey : this.itemsByType.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, tempKey.ordinal() );
            ( (java.util.List) tempMap19.get( itemsByType ) ).add( tempKey );
        }
        out.beginNested();

        out.write( 2 << 3 );
        for ( CharacterType tempKey : (java.util.List<CharacterType>) tempMap19.get( itemsByType ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.itemsByType.get( tempKey ).type.ordinal() );
        }

        out.write( 2 << 3 );
        for ( CharacterType tempKey : (java.util.List<CharacterType>) tempMap19.get( itemsByType ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.itemsByType.get( tempKey ).skin.ordinal() );
        }

        out.write( 2 << 3 );
        for ( CharacterType tempKey : (java.util.List<CharacterType>) tempMap19.get( itemsByType ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.itemsByType.get( tempKey ).rarity.ordinal() );
        }

        out.write( 2 << 3 );
        for ( CharacterType tempKey : (java.util.List<CharacterType>) tempMap19.get( itemsByType ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.itemsByType.get( tempKey ).level );
        }

        out.write( 2 << 3 );
        for ( CharacterType tempKey : (java.util.List<CharacterType>) tempMap19.get( itemsByType ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.itemsByType.get( tempKey ).eXP );
        }

        out.write( 2 << 3 );
        for ( CharacterType tempKey : (java.util.List<CharacterType>) tempMap19.get( itemsByType ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.itemsByType.get( tempKey ).stars );
        }

        out.write( 2 << 3 );
        for ( CharacterType tempKey : (java.util.List<CharacterType>) tempMap19.get( itemsByType ) )
        {
            com.prirevik.common.serial.GameHelper.writeBool( out, this.itemsByType.get( tempKey ).isLegendary );
        }

        out.write( 2 << 3 );
        for ( CharacterType tempKey : (java.util.List<CharacterType>) tempMap19.get( itemsByType ) )
        {
            com.prirevik.common.serial.GameHelper.writeBool( out, this.itemsByType.get( tempKey ).isMercenary );
        }

        out.write( 2 << 3 );
        for ( CharacterType tempKey : (java.util.List<CharacterType>) tempMap19.get( itemsByType ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.itemsByType.get( tempKey ).heroNum );
        }

        out.write( 2 << 3 );
        for ( CharacterType tempKey : (java.util.List<CharacterType>) tempMap19.get( itemsByType ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.itemsByType.get( tempKey ).skills.size() );
        }
        java.util.Map tempMap33 = new java.util.HashMap();
        for ( CharacterType tempKey : (java.util.List<CharacterType>) tempMap19.get( itemsByType ) )
        {
            com.prirevik.voxelgo.network.messages.HeroData tempValue = this.itemsByType.get( tempKey );
            tempMap33.put( tempValue.skills, new java.util.ArrayList() );
            for ( Rarity tempKey2 : tempValue.skills.keySet() )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, tempKey2.ordinal() );
                ( (java.util.List) tempMap33.get( tempValue.skills ) ).add( tempKey2 );
            }
        }
        for ( CharacterType tempKey : (java.util.List<CharacterType>) tempMap19.get( itemsByType ) )
        {
            com.prirevik.voxelgo.network.messages.HeroData tempValue = this.itemsByType.get( tempKey );
            for ( Rarity tempKey3 : (java.util.List<Rarity>) tempMap33.get( tempValue.skills ) )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, tempValue.skills.get( tempKey3 ) );
            }
        }

        out.write( 2 << 3 );
        for ( CharacterType tempKey : (java.util.List<CharacterType>) tempMap19.get( itemsByType ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.itemsByType.get( tempKey ).items.size() );
        }
        java.util.Map tempMap34 = new java.util.HashMap();
        for ( CharacterType tempKey : (java.util.List<CharacterType>) tempMap19.get( itemsByType ) )
        {
            com.prirevik.voxelgo.network.messages.HeroData tempValue = this.itemsByType.get( tempKey );
            tempMap34.put( tempValue.items, new java.util.ArrayList() );
            for ( StarLevel tempKey2 : tempValue.items.keySet() )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, tempKey2.ordinal() );
                ( (java.util.List) tempMap34.get( tempValue.items ) ).add( tempKey2 );
            }
        }
        out.beginNested();

        out.write( 2 << 3 );
        for ( CharacterType tempKey : (java.util.List<CharacterType>) tempMap19.get( itemsByType ) )
        {
            com.prirevik.voxelgo.network.messages.HeroData tempValue = this.itemsByType.get( tempKey );
            for ( StarLevel tempKey2 : (java.util.List<StarLevel>) tempMap34.get( tempValue.items ) )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, tempValue.items.get( tempKey2 ).type.ordinal() );
            }
        }
        out.endNested();

        out.write( 2 << 3 );
        for ( CharacterType tempKey : (java.util.List<CharacterType>) tempMap19.get( itemsByType ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.itemsByType.get( tempKey ).modePersistentData.size() );
        }
        java.util.Map tempMap38 = new java.util.HashMap();
        for ( CharacterType tempKey : (java.util.List<CharacterType>) tempMap19.get( itemsByType ) )
        {
            com.prirevik.voxelgo.network.messages.HeroData tempValue = this.itemsByType.get( tempKey );
            tempMap38.put( tempValue.modePersistentData, new java.util.ArrayList() );
            for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey2 : tempValue.modePersistentData.keySet() )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, tempKey2.ordinal() );
                ( (java.util.List) tempMap38.get( tempValue.modePersistentData ) ).add( tempKey2 );
            }
        }
        out.beginNested();

        out.write( 2 << 3 );
        for ( CharacterType tempKey : (java.util.List<CharacterType>) tempMap19.get( itemsByType ) )
        {
            com.prirevik.voxelgo.network.messages.HeroData tempValue = this.itemsByType.get( tempKey );
            for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey2 : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap38.get( tempValue.modePersistentData ) )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, tempValue.modePersistentData.get( tempKey2 ).health );
            }
        }

        out.write( 2 << 3 );
        for ( CharacterType tempKey : (java.util.List<CharacterType>) tempMap19.get( itemsByType ) )
        {
            com.prirevik.voxelgo.network.messages.HeroData tempValue = this.itemsByType.get( tempKey );
            for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey2 : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap38.get( tempValue.modePersistentData ) )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, tempValue.modePersistentData.get( tempKey2 ).energy );
            }
        }

        out.write( 2 << 3 );
        for ( CharacterType tempKey : (java.util.List<CharacterType>) tempMap19.get( itemsByType ) )
        {
            com.prirevik.voxelgo.network.messages.HeroData tempValue = this.itemsByType.get( tempKey );
            for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey2 : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap38.get( tempValue.modePersistentData ) )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, tempValue.modePersistentData.get( tempKey2 ).extras.size() );
            }
        }
        java.util.Map tempMap39 = new java.util.HashMap();
        for ( CharacterType tempKey : (java.util.List<CharacterType>) tempMap19.get( itemsByType ) )
        {
            com.prirevik.voxelgo.network.messages.HeroData tempValue = this.itemsByType.get( tempKey );
            for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey2 : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap38.get( tempValue.modePersistentData ) )
            {
                com.prirevik.voxelgo.network.messages.Badge tempValue2 = tempValue.modePersistentData.get( tempKey2 );
                tempMap39.put( tempValue2.extras, new java.util.ArrayList() );
                for ( EffectType tempKey3 : tempValue2.extras.keySet() )
                {
                    com.prirevik.common.serial.GameHelper.writeInt( out, tempKey3.ordinal() );
                    ( (java.util.List) tempMap39.get( tempValue2.extras ) ).add( tempKey3 );
                }
            }
        }
        for ( CharacterType tempKey : (java.util.List<CharacterType>) tempMap19.get( itemsByType ) )
        {
            com.prirevik.voxelgo.network.messages.HeroData tempValue = this.itemsByType.get( tempKey );
            for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey2 : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap38.get( tempValue.modePersistentData ) )
            {
                com.prirevik.voxelgo.network.messages.Badge tempValue2 = tempValue.modePersistentData.get( tempKey2 );
                for ( EffectType tempKey3 : (java.util.List<EffectType>) tempMap39.get( tempValue2.extras ) )
                {
                    com.prirevik.common.serial.GameHelper.writeString( out, tempValue2.extras.get( tempKey3 ) );
                }
            }
        }
        out.endNested();
        out.endNested();


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.countsByKind.size() );
        java.util.Map tempMap47 = new java.util.HashMap();
        tempMap47.put( countsByKind, new java.util.ArrayList() );
        for ( ItemType tempKey : this.countsByKind.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, tempKey.ordinal() );
            ( (java.util.List) tempMap47.get( countsByKind ) ).add( tempKey );
        }
        for ( ItemType tempKey : (java.util.List<ItemType>) tempMap47.get( countsByKind ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.countsByKind.get( tempKey ) );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.details.size() );
        java.util.Map tempMap50 = new java.util.HashMap();
        tempMap50.put( details, new java.util.ArrayList() );
        for ( BattleType tempKey : this.details.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, tempKey.ordinal() );
            ( (java.util.List) tempMap50.get( details ) ).add( tempKey );
        }
        out.beginNested();

        out.write( 2 << 3 );
        for ( BattleType tempKey : (java.util.List<BattleType>) tempMap50.get( details ) )
        {
            com.prirevik.voxelgo.network.messages.LineupMessage tempValue = this.details.get( tempKey );
            com.prirevik.common.serial.GameHelper.writeInt( out, tempValue.heroes.size() );
            for ( com.prirevik.voxelgo.network.messages.CharacterType message : tempValue.heroes )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, message.ordinal() );
            }
        }

        out.write( 2 << 3 );
        for ( BattleType tempKey : (java.util.List<BattleType>) tempMap50.get( details ) )
        {
            com.prirevik.voxelgo.network.messages.LineupMessage tempValue = this.details.get( tempKey );
            com.prirevik.common.serial.GameHelper.writeInt( out, tempValue.mercenaries.size() );
            for ( com.prirevik.voxelgo.network.messages.CharacterType message : tempValue.mercenaries )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, message.ordinal() );
            }
        }

        out.endNested();


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.quantities.size() );
        java.util.Map tempMap55 = new java.util.HashMap();
        tempMap55.put( quantities, new java.util.ArrayList() );
        for ( ResourceType tempKey : this.quantities.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, tempKey.ordinal() );
            ( (java.util.List) tempMap55.get( quantities ) ).add( tempKey );
        }
        for ( ResourceType tempKey : (java.util.List<ResourceType>) tempMap55.get( quantities ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.quantities.get( tempKey ) );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.counterLongsByKind.size() );
        java.util.Map tempMap56 = new java.util.HashMap();
        tempMap56.put( counterLongsByKind, new java.util.ArrayList() );
        for ( ResourceType tempKey : this.counterLongsByKind.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, tempKey.ordinal() );
            ( (java.util.List) tempMap56.get( counterLongsByKind ) ).add( tempKey );
        }
        for ( ResourceType tempKey : (java.util.List<ResourceType>) tempMap56.get( counterLongsByKind ) )
        {
            com.prirevik.common.serial.GameHelper.writeLong( out, this.counterLongsByKind.get( tempKey ) );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.counters2.size() );
        java.util.Map tempMap57 = new java.util.HashMap();
        tempMap57.put( counters2, new java.util.ArrayList() );
        for ( java.lang.String tempKey : this.counters2.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeString( out, tempKey );
            ( (java.util.List) tempMap57.get( counters2 ) ).add( tempKey );
        }
        for ( java.lang.String tempKey : (java.util.List<java.lang.String>) tempMap57.get( counters2 ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.counters2.get( tempKey ) );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.countsByName2.size() );
        java.util.Map tempMap58 = new java.util.HashMap();
        tempMap58.put( countsByName2, new java.util.ArrayList() );
        for ( java.lang.String tempKey : this.countsByName2.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeString( out, tempKey );
            ( (java.util.List) tempMap58.get( countsByName2 ) ).add( tempKey );
        }
        for ( java.lang.String tempKey : (java.util.List<java.lang.String>) tempMap58.get( countsByName2 ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.countsByName2.get( tempKey ) );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.badges.size() );
        java.util.Map tempMap59 = new java.util.HashMap();
        tempMap59.put( badges, new java.util.ArrayList() );
        for ( java.lang.String tempKey : this.badges.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeString( out, tempKey );
            ( (java.util.List) tempMap59.get( badges ) ).add( tempKey );
        }
        for ( java.lang.String tempKey : (java.util.List<java.lang.String>) tempMap59.get( badges ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.badges.get( tempKey ) );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.cooldowns.size() );
        java.util.Map tempMap60 = new java.util.HashMap();
        tempMap60.put( cooldowns, new java.util.ArrayList() );
        for ( AttackType tempKey : this.cooldowns.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, tempKey.ordinal() );
            ( (java.util.List) tempMap60.get( cooldowns ) ).add( tempKey );
        }
        for ( AttackType tempKey : (java.util.List<AttackType>) tempMap60.get( cooldowns ) )
        {
            com.prirevik.common.serial.GameHelper.writeLong( out, this.cooldowns.get( tempKey ) );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.slotsByKind.size() );
        java.util.Map tempMap61 = new java.util.HashMap();
        tempMap61.put( slotsByKind, new java.util.ArrayList() );
        for ( MerchantType tempKey : this.slotsByKind.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, tempKey.ordinal() );
            ( (java.util.List) tempMap61.get( slotsByKind ) ).add( tempKey );
        }
        out.beginNested();

        out.write( 2 << 3 );
        for ( MerchantType tempKey : (java.util.List<MerchantType>) tempMap61.get( slotsByKind ) )
        {
            com.prirevik.common.serial.GameHelper.writeLong( out, this.slotsByKind.get( tempKey ).nextAutoRefresh );
        }

        out.write( 2 << 3 );

        out.beginNested();
        for ( MerchantType tempKey : (java.util.List<MerchantType>) tempMap61.get( slotsByKind ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.slotsByKind.get( tempKey ).inventory.size() );
        }

        out.write( 2 << 3 );
        for ( MerchantType tempKey : (java.util.List<MerchantType>) tempMap61.get( slotsByKind ) )
        {
            for ( MerchantItemData item : this.slotsByKind.get( tempKey ).inventory )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, item.oldItem.ordinal() );
            }
        }

        out.write( 2 << 3 );
        for ( MerchantType tempKey : (java.util.List<MerchantType>) tempMap61.get( slotsByKind ) )
        {
            for ( MerchantItemData item : this.slotsByKind.get( tempKey ).inventory )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, item.oldQuantity );
            }
        }

        out.write( 2 << 3 );
        for ( MerchantType tempKey : (java.util.List<MerchantType>) tempMap61.get( slotsByKind ) )
        {
            for ( MerchantItemData item : this.slotsByKind.get( tempKey ).inventory )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, item.currency.ordinal() );
            }
        }

        out.write( 2 << 3 );
        for ( MerchantType tempKey : (java.util.List<MerchantType>) tempMap61.get( slotsByKind ) )
        {
            for ( MerchantItemData item : this.slotsByKind.get( tempKey ).inventory )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, item.cost );
            }
        }

        out.write( 2 << 3 );
        for ( MerchantType tempKey : (java.util.List<MerchantType>) tempMap61.get( slotsByKind ) )
        {
            for ( MerchantItemData item : this.slotsByKind.get( tempKey ).inventory )
            {
                com.prirevik.common.serial.GameHelper.writeBool( out, item.purchased );
            }
        }

        out.write( 2 << 3 );

        out.beginNested();
        for ( MerchantType tempKey : (java.util.List<MerchantType>) tempMap61.get( slotsByKind ) )
        {
            com.prirevik.voxelgo.network.messages.MerchantData tempValue = this.slotsByKind.get( tempKey );
        }

        out.write( 2 << 3 );
        for ( MerchantType tempKey : (java.util.List<MerchantType>) tempMap61.get( slotsByKind ) )
        {
            for ( MerchantItemData item : this.slotsByKind.get( tempKey ).inventory )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, item.item.itemType.ordinal() );
            }
        }

        out.write( 2 << 3 );
        for ( MerchantType tempKey : (java.util.List<MerchantType>) tempMap61.get( slotsByKind ) )
        {
            for ( MerchantItemData item : this.slotsByKind.get( tempKey ).inventory )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, item.item.resourceType.ordinal() );
            }
        }

        out.write( 2 << 3 );
        for ( MerchantType tempKey : (java.util.List<MerchantType>) tempMap61.get( slotsByKind ) )
        {
            for ( MerchantItemData item : this.slotsByKind.get( tempKey ).inventory )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, item.item.quantity );
            }
        }

        out.write( 2 << 3 );
        for ( MerchantType tempKey : (java.util.List<MerchantType>) tempMap61.get( slotsByKind ) )
        {
            for ( MerchantItemData item : this.slotsByKind.get( tempKey ).inventory )
            {
                com.prirevik.common.serial.GameHelper.writeBool( out, item.item.wasHeroDrop );
            }
        }

        out.endNested();

        out.endNested();

        out.write( 2 << 3 );
        for ( MerchantType tempKey : (java.util.List<MerchantType>) tempMap61.get( slotsByKind ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.slotsByKind.get( tempKey ).staminaMemory );
        }

        out.write( 2 << 3 );
        for ( MerchantType tempKey : (java.util.List<MerchantType>) tempMap61.get( slotsByKind ) )
        {
            com.prirevik.common.serial.GameHelper.writeLong( out, this.slotsByKind.get( tempKey ).expiration );
        }

        out.write( 2 << 3 );
        for ( MerchantType tempKey : (java.util.List<MerchantType>) tempMap61.get( slotsByKind ) )
        {
            com.prirevik.common.serial.GameHelper.writeLong( out, this.slotsByKind.get( tempKey ).cooldownEnd );
        }

        out.write( 2 << 3 );
        for ( MerchantType tempKey : (java.util.List<MerchantType>) tempMap61.get( slotsByKind ) )
        {
            com.prirevik.common.serial.GameHelper.writeBool( out, this.slotsByKind.get( tempKey ).permUnlocked );
        }

        out.endNested();


        out.write( 2 << 3 );

        out.beginNested();
        com.prirevik.common.serial.GameHelper.writeInt( out, this.records.size() );

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.CampaignLevelStatus status : this.records )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, status.chapter );
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.CampaignLevelStatus status : this.records )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, status.level );
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.CampaignLevelStatus status : this.records )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, status.stars );
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.CampaignLevelStatus status : this.records )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, status.totalWins );
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.CampaignLevelStatus status : this.records )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, status.winsAtCurrentStars );
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.CampaignLevelStatus status : this.records )
        {
            com.prirevik.common.serial.GameHelper.writeLong( out, status.lastWinTime );
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.CampaignLevelStatus status : this.records )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, status.campaignType.ordinal() );
        }

        out.endNested();


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.count );


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.entriesById.size() );
        java.util.Map tempMap74 = new java.util.HashMap();
        tempMap74.put( entriesById, new java.util.ArrayList() );
        for ( java.lang.Long tempKey : this.entriesById.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeLong( out, tempKey );
            ( (java.util.List) tempMap74.get( entriesById ) ).add( tempKey );
        }
        out.beginNested();

        out.write( 2 << 3 );
        for ( java.lang.Long tempKey : (java.util.List<java.lang.Long>) tempMap74.get( entriesById ) )
        {
            com.prirevik.common.serial.GameHelper.writeBool( out, this.entriesById.get( tempKey ).opened );
        }

        out.write( 2 << 3 );
        for ( java.lang.Long tempKey : (java.util.List<java.lang.Long>) tempMap74.get( entriesById ) )
        {
            com.prirevik.common.serial.GameHelper.writeBool( out, this.entriesById.get( tempKey ).attachmentsClaimed );
        }

        out.endNested();


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.intsByInt.size() );
        java.util.Map tempMap76 = new java.util.HashMap();
        tempMap76.put( intsByInt, new java.util.ArrayList() );
        for ( java.lang.Integer tempKey : this.intsByInt.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, tempKey );
            ( (java.util.List) tempMap76.get( intsByInt ) ).add( tempKey );
        }
        for ( java.lang.Integer tempKey : (java.util.List<java.lang.Integer>) tempMap76.get( intsByInt ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.intsByInt.get( tempKey ) );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.longsByInt.size() );
        java.util.Map tempMap77 = new java.util.HashMap();
        tempMap77.put( longsByInt, new java.util.ArrayList() );
        for ( java.lang.Integer tempKey : this.longsByInt.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, tempKey );
            ( (java.util.List) tempMap77.get( longsByInt ) ).add( tempKey );
        }
        for ( java.lang.Integer tempKey : (java.util.List<java.lang.Integer>) tempMap77.get( longsByInt ) )
        {
            com.prirevik.common.serial.GameHelper.writeLong( out, this.longsByInt.get( tempKey ) );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.heroStoneCounts.size() );
        java.util.Map tempMap80 = new java.util.HashMap();
        tempMap80.put( heroStoneCounts, new java.util.ArrayList() );
        for ( CharacterType tempKey : this.heroStoneCounts.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, tempKey.ordinal() );
            ( (java.util.List) tempMap80.get( heroStoneCounts ) ).add( tempKey );
        }
        for ( CharacterType tempKey : (java.util.List<CharacterType>) tempMap80.get( heroStoneCounts ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.heroStoneCounts.get( tempKey ) );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.durationsByKind.size() );
        java.util.Map tempMap82 = new java.util.HashMap();
        tempMap82.put( durationsByKind, new java.util.ArrayList() );
        for ( com.prirevik.voxelgo.network.messages.DurationKind tempKey : this.durationsByKind.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, tempKey.ordinal() );
            ( (java.util.List) tempMap82.get( durationsByKind ) ).add( tempKey );
        }
        for ( com.prirevik.voxelgo.network.messages.DurationKind tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.DurationKind>) tempMap82.get( durationsByKind ) )
        {
            com.prirevik.common.serial.GameHelper.writeLong( out, this.durationsByKind.get( tempKey ) );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.level );


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.pendingIds.size() );
        for ( java.lang.Long data : this.pendingIds )
        {
            com.prirevik.common.serial.GameHelper.writeLong( out, data );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.aBGroups.size() );
        java.util.Map tempMap87 = new java.util.HashMap();
        tempMap87.put( aBGroups, new java.util.ArrayList() );
        for ( java.lang.String tempKey : this.aBGroups.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeString( out, tempKey );
            ( (java.util.List) tempMap87.get( aBGroups ) ).add( tempKey );
        }
        for ( java.lang.String tempKey : (java.util.List<java.lang.String>) tempMap87.get( aBGroups ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.aBGroups.get( tempKey ) );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.claimStatesById.size() );
        java.util.Map tempMap88 = new java.util.HashMap();
        tempMap88.put( claimStatesById, new java.util.ArrayList() );
        for ( java.lang.Integer tempKey : this.claimStatesById.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, tempKey );
            ( (java.util.List) tempMap88.get( claimStatesById ) ).add( tempKey );
        }
        for ( java.lang.Integer tempKey : (java.util.List<java.lang.Integer>) tempMap88.get( claimStatesById ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.claimStatesById.get( tempKey ).ordinal() );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.codes.size() );
        for ( java.lang.Integer data : this.codes )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, data );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeLong( out, this.sequence );


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.stringList.size() );
        for ( java.lang.String data : this.stringList )
        {
            com.prirevik.common.serial.GameHelper.writeString( out, data );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.intCounts.size() );
        java.util.Map tempMap94 = new java.util.HashMap();
        tempMap94.put( intCounts, new java.util.ArrayList() );
        for ( java.lang.Integer tempKey : this.intCounts.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, tempKey );
            ( (java.util.List) tempMap94.get( intCounts ) ).add( tempKey );
        }
        for ( java.lang.Integer tempKey : (java.util.List<java.lang.Integer>) tempMap94.get( intCounts ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.intCounts.get( tempKey ) );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.extraIds.size() );
        for ( java.lang.Long data : this.extraIds )
        {
            com.prirevik.common.serial.GameHelper.writeLong( out, data );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.floatsByRarity.size() );
        java.util.Map tempMap96 = new java.util.HashMap();
        tempMap96.put( floatsByRarity, new java.util.ArrayList() );
        for ( ItemType tempKey : this.floatsByRarity.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, tempKey.ordinal() );
            ( (java.util.List) tempMap96.get( floatsByRarity ) ).add( tempKey );
        }
        for ( ItemType tempKey : (java.util.List<ItemType>) tempMap96.get( floatsByRarity ) )
        {
            com.prirevik.common.serial.GameHelper.writeFloat( out, this.floatsByRarity.get( tempKey ) );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.boolsByKind.size() );
        java.util.Map tempMap97 = new java.util.HashMap();
        tempMap97.put( boolsByKind, new java.util.ArrayList() );
        for ( NavigationTarget tempKey : this.boolsByKind.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, tempKey.ordinal() );
            ( (java.util.List) tempMap97.get( boolsByKind ) ).add( tempKey );
        }
        for ( NavigationTarget tempKey : (java.util.List<NavigationTarget>) tempMap97.get( boolsByKind ) )
        {
            com.prirevik.common.serial.GameHelper.writeBool( out, this.boolsByKind.get( tempKey ) );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeBool( out, this.flagged );


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.ids.size() );
        for ( java.lang.Long data : this.ids )
        {
            com.prirevik.common.serial.GameHelper.writeLong( out, data );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.labels.size() );
        for ( java.lang.String data : this.labels )
        {
            com.prirevik.common.serial.GameHelper.writeString( out, data );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.completedEvents.size() );
        java.util.Map tempMap102 = new java.util.HashMap();
        tempMap102.put( completedEvents, new java.util.ArrayList() );
        for ( java.lang.Long tempKey : this.completedEvents.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeLong( out, tempKey );
            ( (java.util.List) tempMap102.get( completedEvents ) ).add( tempKey );
        }
        for ( java.lang.Long tempKey : (java.util.List<java.lang.Long>) tempMap102.get( completedEvents ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.completedEvents.get( tempKey ) );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.counterAmounts.size() );
        java.util.Map tempMap103 = new java.util.HashMap();
        tempMap103.put( counterAmounts, new java.util.ArrayList() );
        for ( LootSource tempKey : this.counterAmounts.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, tempKey.ordinal() );
            ( (java.util.List) tempMap103.get( counterAmounts ) ).add( tempKey );
        }
        for ( LootSource tempKey : (java.util.List<LootSource>) tempMap103.get( counterAmounts ) )
        {
            com.prirevik.common.serial.GameHelper.writeLong( out, this.counterAmounts.get( tempKey ) );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.intsById2.size() );
        java.util.Map tempMap104 = new java.util.HashMap();
        tempMap104.put( intsById2, new java.util.ArrayList() );
        for ( java.lang.Long tempKey : this.intsById2.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeLong( out, tempKey );
            ( (java.util.List) tempMap104.get( intsById2 ) ).add( tempKey );
        }
        for ( java.lang.Long tempKey : (java.util.List<java.lang.Long>) tempMap104.get( intsById2 ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.intsById2.get( tempKey ) );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.combatAutoSettings.size() );
        java.util.Map tempMap105 = new java.util.HashMap();
        tempMap105.put( combatAutoSettings, new java.util.ArrayList() );
        for ( BattleType tempKey : this.combatAutoSettings.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, tempKey.ordinal() );
            ( (java.util.List) tempMap105.get( combatAutoSettings ) ).add( tempKey );
        }
        for ( BattleType tempKey : (java.util.List<BattleType>) tempMap105.get( combatAutoSettings ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.combatAutoSettings.get( tempKey ) );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.intsByName2.size() );
        java.util.Map tempMap106 = new java.util.HashMap();
        tempMap106.put( intsByName2, new java.util.ArrayList() );
        for ( java.lang.String tempKey : this.intsByName2.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeString( out, tempKey );
            ( (java.util.List) tempMap106.get( intsByName2 ) ).add( tempKey );
        }
        for ( java.lang.String tempKey : (java.util.List<java.lang.String>) tempMap106.get( intsByName2 ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.intsByName2.get( tempKey ) );
        }


        out.write( 2 << 3 );

        out.beginNested();
        this.avatar.writeFields( out );

        out.endNested();


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeString( out, this.title );


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.categoryList.size() );
        for ( ItemType data : this.categoryList )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, data.ordinal() );
        }


        out.write( 2 << 3 );

        out.beginNested();
        this.battleArenaPromotionInfo.writeFields( out );

        out.endNested();


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeLong( out, this.updatedAt );


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.battleCounts.size() );
        java.util.Map tempMap111 = new java.util.HashMap();
        tempMap111.put( battleCounts, new java.util.ArrayList() );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : this.battleCounts.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, tempKey.ordinal() );
            ( (java.util.List) tempMap111.get( battleCounts ) ).add( tempKey );
        }
        out.beginNested();

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap111.get( battleCounts ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.battleCounts.get( tempKey ).totalBattles );
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap111.get( battleCounts ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.battleCounts.get( tempKey ).battlesWon );
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap111.get( battleCounts ) )
        {
            com.prirevik.common.serial.GameHelper.writeLong( out, this.battleCounts.get( tempKey ).kills );
        }

        out.endNested();


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.adaptiveDifficulties.size() );
        java.util.Map tempMap114 = new java.util.HashMap();
        tempMap114.put( adaptiveDifficulties, new java.util.ArrayList() );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : this.adaptiveDifficulties.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, tempKey.ordinal() );
            ( (java.util.List) tempMap114.get( adaptiveDifficulties ) ).add( tempKey );
        }
        out.beginNested();

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap114.get( adaptiveDifficulties ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.adaptiveDifficulties.get( tempKey ).level );
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap114.get( adaptiveDifficulties ) )
        {
            com.prirevik.voxelgo.network.messages.AdaptiveDifficultyContainer tempValue = this.adaptiveDifficulties.get( tempKey );
            com.prirevik.common.serial.GameHelper.writeInt( out, tempValue.previousResults.size() );
            for ( java.lang.Integer message : tempValue.previousResults )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, message );
            }
        }

        out.endNested();


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.effectsByKind.size() );
        java.util.Map tempMap117 = new java.util.HashMap();
        tempMap117.put( effectsByKind, new java.util.ArrayList() );
        for ( com.prirevik.voxelgo.network.messages.BadgeKind tempKey : this.effectsByKind.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, tempKey.ordinal() );
            ( (java.util.List) tempMap117.get( effectsByKind ) ).add( tempKey );
        }
        out.beginNested();

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BadgeKind tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BadgeKind>) tempMap117.get( effectsByKind ) )
        {
            com.prirevik.common.serial.GameHelper.writeFloat( out, this.effectsByKind.get( tempKey ).memoryValue );
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BadgeKind tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BadgeKind>) tempMap117.get( effectsByKind ) )
        {
            com.prirevik.common.serial.GameHelper.writeLong( out, this.effectsByKind.get( tempKey ).lastUpdated );
        }

        out.endNested();


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeString( out, this.description );


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.entriesByKind.size() );
        java.util.Map tempMap119 = new java.util.HashMap();
        tempMap119.put( entriesByKind, new java.util.ArrayList() );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : this.entriesByKind.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, tempKey.ordinal() );
            ( (java.util.List) tempMap119.get( entriesByKind ) ).add( tempKey );
        }
        out.beginNested();

        out.write( 2 << 3 );

        out.beginNested();
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( entriesByKind ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.entriesByKind.get( tempKey ).mercenaries.size() );
        }

        out.write( 2 << 3 );

        out.beginNested();
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( entriesByKind ) )
        {
            com.prirevik.voxelgo.network.messages.MercenaryContainer tempValue = this.entriesByKind.get( tempKey );
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( entriesByKind ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.entriesByKind.get( tempKey ).mercenaries )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, mercenary.heroData.type.ordinal() );
            }
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( entriesByKind ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.entriesByKind.get( tempKey ).mercenaries )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, mercenary.heroData.skin.ordinal() );
            }
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( entriesByKind ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.entriesByKind.get( tempKey ).mercenaries )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, mercenary.heroData.rarity.ordinal() );
            }
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( entriesByKind ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.entriesByKind.get( tempKey ).mercenaries )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, mercenary.heroData.level );
            }
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( entriesByKind ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.entriesByKind.get( tempKey ).mercenaries )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, mercenary.heroData.stars );
            }
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( entriesByKind ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.entriesByKind.get( tempKey ).mercenaries )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, mercenary.heroData.stars );
            }
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( entriesByKind ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.entriesByKind.get( tempKey ).mercenaries )
            {
                com.prirevik.common.serial.GameHelper.writeBool( out, mercenary.heroData.isLegendary );
            }
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( entriesByKind ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.entriesByKind.get( tempKey ).mercenaries )
            {
                com.prirevik.common.serial.GameHelper.writeBool( out, mercenary.heroData.isMercenary );
            }
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( entriesByKind ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.entriesByKind.get( tempKey ).mercenaries )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, mercenary.heroData.heroNum );
            }
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( entriesByKind ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.entriesByKind.get( tempKey ).mercenaries )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, mercenary.heroData.skills.size() );
            }
        }
        java.util.Map tempMap131 = new java.util.HashMap();
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( entriesByKind ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.entriesByKind.get( tempKey ).mercenaries )
            {
                tempMap131.put( mercenary.heroData.skills, new java.util.ArrayList() );
                for ( Rarity tempKey2 : mercenary.heroData.skills.keySet() )
                {
                    com.prirevik.common.serial.GameHelper.writeInt( out, tempKey2.ordinal() );
                    ( (java.util.List) tempMap131.get( mercenary.heroData.skills ) ).add( tempKey2 );
                }
            }
        }
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( entriesByKind ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.entriesByKind.get( tempKey ).mercenaries )
            {
                for ( Rarity tempKey3 : (java.util.List<Rarity>) tempMap131.get( mercenary.heroData.skills ) )
                {
                    com.prirevik.common.serial.GameHelper.writeInt( out, mercenary.heroData.skills.get( tempKey3 ) );
                }
            }
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( entriesByKind ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.entriesByKind.get( tempKey ).mercenaries )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, mercenary.heroData.items.size() );
            }
        }
        java.util.Map tempMap134 = new java.util.HashMap();
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( entriesByKind ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.entriesByKind.get( tempKey ).mercenaries )
            {
                tempMap134.put( mercenary.heroData.items, new java.util.ArrayList() );
                for ( StarLevel tempKey2 : mercenary.heroData.items.keySet() )
                {
                    com.prirevik.common.serial.GameHelper.writeInt( out, tempKey2.ordinal() );
                    ( (java.util.List) tempMap134.get( mercenary.heroData.items ) ).add( tempKey2 );
                }
            }
        }
        out.beginNested();
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( entriesByKind ) )
        {
            com.prirevik.voxelgo.network.messages.MercenaryContainer tempValue = this.entriesByKind.get( tempKey );
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( entriesByKind ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.entriesByKind.get( tempKey ).mercenaries )
            {
                for ( StarLevel tempKey2 : (java.util.List<StarLevel>) tempMap134.get( mercenary.heroData.items ) )
                {
                    com.prirevik.common.serial.GameHelper.writeInt( out, mercenary.heroData.items.get( tempKey2 ).type.ordinal() );
                }
            }
        }
        out.endNested();

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( entriesByKind ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.entriesByKind.get( tempKey ).mercenaries )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, mercenary.heroData.modePersistentData.size() );
            }
        }
        java.util.Map tempMap138 = new java.util.HashMap();
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( entriesByKind ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.entriesByKind.get( tempKey ).mercenaries )
            {
                tempMap138.put( mercenary.heroData.modePersistentData, new java.util.ArrayList() );
                for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey2 : mercenary.heroData.modePersistentData.keySet() )
                {
                    com.prirevik.common.serial.GameHelper.writeInt( out, tempKey2.ordinal() );
                    ( (java.util.List) tempMap138.get( mercenary.heroData.modePersistentData ) ).add( tempKey2 );
                }
            }
        }
        out.beginNested();
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( entriesByKind ) )
        {
            com.prirevik.voxelgo.network.messages.MercenaryContainer tempValue = this.entriesByKind.get( tempKey );
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( entriesByKind ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.entriesByKind.get( tempKey ).mercenaries )
            {
                for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey2 : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap138.get( mercenary.heroData.modePersistentData ) )
                {
                    com.prirevik.common.serial.GameHelper.writeInt( out, mercenary.heroData.modePersistentData.get( tempKey2 ).health );
                }
            }
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( entriesByKind ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.entriesByKind.get( tempKey ).mercenaries )
            {
                for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey2 : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap138.get( mercenary.heroData.modePersistentData ) )
                {
                    com.prirevik.common.serial.GameHelper.writeInt( out, mercenary.heroData.modePersistentData.get( tempKey2 ).energy );
                }
            }
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( entriesByKind ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.entriesByKind.get( tempKey ).mercenaries )
            {
                for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey2 : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap138.get( mercenary.heroData.modePersistentData ) )
                {
                    com.prirevik.common.serial.GameHelper.writeInt( out, mercenary.heroData.modePersistentData.get( tempKey2 ).extras.size() );
                }
            }
        }
        java.util.Map tempMap141 = new java.util.HashMap();
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( entriesByKind ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.entriesByKind.get( tempKey ).mercenaries )
            {
                for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey2 : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap138.get( mercenary.heroData.modePersistentData ) )
                {
                    com.prirevik.voxelgo.network.messages.Badge tempValue2 = mercenary.heroData.modePersistentData.get( tempKey2 );
                    tempMap141.put( tempValue2.extras, new java.util.ArrayList() );
                    for ( EffectType tempKey3 : tempValue2.extras.keySet() )
                    {
                        com.prirevik.common.serial.GameHelper.writeInt( out, tempKey3.ordinal() );
                        ( (java.util.List) tempMap141.get( tempValue2.extras ) ).add( tempKey3 );
                    }
                }
            }
        }
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( entriesByKind ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.entriesByKind.get( tempKey ).mercenaries )
            {
                for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey2 : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap138.get( mercenary.heroData.modePersistentData ) )
                {
                    com.prirevik.voxelgo.network.messages.Badge tempValue2 = mercenary.heroData.modePersistentData.get( tempKey2 );
                    for ( EffectType tempKey3 : (java.util.List<EffectType>) tempMap141.get( tempValue2.extras ) )
                    {
                        com.prirevik.common.serial.GameHelper.writeString( out, tempValue2.extras.get( tempKey3 ) );
                    }
                }
            }
        }
        out.endNested();
        out.endNested();

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( entriesByKind ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.entriesByKind.get( tempKey ).mercenaries )
            {
                com.prirevik.common.serial.GameHelper.writeLong( out, mercenary.ownerID );
            }
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( entriesByKind ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.entriesByKind.get( tempKey ).mercenaries )
            {
                com.prirevik.common.serial.GameHelper.writeString( out, mercenary.ownerName );
            }
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( entriesByKind ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.entriesByKind.get( tempKey ).mercenaries )
            {
                com.prirevik.common.serial.GameHelper.writeLong( out, mercenary.postTime );
            }
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( entriesByKind ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.entriesByKind.get( tempKey ).mercenaries )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, mercenary.hireTimes.size() );
            }
        }
        java.util.Map tempMap147 = new java.util.HashMap();
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( entriesByKind ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.entriesByKind.get( tempKey ).mercenaries )
            {
                tempMap147.put( mercenary.hireTimes, new java.util.ArrayList() );
                for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey2 : mercenary.hireTimes.keySet() )
                {
                    com.prirevik.common.serial.GameHelper.writeInt( out, tempKey2.ordinal() );
                    ( (java.util.List) tempMap147.get( mercenary.hireTimes ) ).add( tempKey2 );
                }
            }
        }
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( entriesByKind ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.entriesByKind.get( tempKey ).mercenaries )
            {
                for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey3 : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap147.get( mercenary.hireTimes ) )
                {
                    com.prirevik.common.serial.GameHelper.writeLong( out, mercenary.hireTimes.get( tempKey3 ) );
                }
            }
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( entriesByKind ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.entriesByKind.get( tempKey ).mercenaries )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, mercenary.costs.size() );
            }
        }
        java.util.Map tempMap151 = new java.util.HashMap();
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( entriesByKind ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.entriesByKind.get( tempKey ).mercenaries )
            {
                tempMap151.put( mercenary.costs, new java.util.ArrayList() );
                for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey2 : mercenary.costs.keySet() )
                {
                    com.prirevik.common.serial.GameHelper.writeInt( out, tempKey2.ordinal() );
                    ( (java.util.List) tempMap151.get( mercenary.costs ) ).add( tempKey2 );
                }
            }
        }
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( entriesByKind ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.entriesByKind.get( tempKey ).mercenaries )
            {
                for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey2 : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap151.get( mercenary.costs ) )
                {
                    com.prirevik.common.serial.GameHelper.writeInt( out, mercenary.costs.get( tempKey2 ) );
                }
            }
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( entriesByKind ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.entriesByKind.get( tempKey ).mercenaries )
            {
                com.prirevik.common.serial.GameHelper.writeLong( out, mercenary.garrisonID );
            }
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( entriesByKind ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.entriesByKind.get( tempKey ).mercenaries )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, mercenary.garrisonIndex );
            }
        }

        out.endNested();
        out.endNested();

        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeLong( out, this.expiresAt );

        // an extra marker byte precedes the next field's tag
        out.write( 4 << 3 );
        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeFloat( out, this.ratio );


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.level2 );


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeString( out, this.platform );


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeLong( out, this.startTime );


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeLong( out, this.endTime );


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.flagsById.size() );
        java.util.Map tempMap158 = new java.util.HashMap();
        tempMap158.put( flagsById, new java.util.ArrayList() );
        for ( java.lang.Integer tempKey : this.flagsById.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, tempKey );
            ( (java.util.List) tempMap158.get( flagsById ) ).add( tempKey );
        }
        for ( java.lang.Integer tempKey : (java.util.List<java.lang.Integer>) tempMap158.get( flagsById ) )
        {
            com.prirevik.common.serial.GameHelper.writeBool( out, this.flagsById.get( tempKey ) );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.mode.ordinal() );


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.rank );


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeFloat( out, this.scale );


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeString( out, this.locale );

    }

    // Every field is preceded by the marker value 42.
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

        for (Entry<ItemType, Integer> e : countsByKind.entrySet()) {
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

        for (Entry<ItemType, Float> e : floatsByRarity.entrySet()) {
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
        GameHelper.writeBool(out, flagged);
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

        for (ItemType rarity : categoryList) {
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

        for (Entry<BadgeKind, TimeReliableMemoryData> e : effectsByKind.entrySet()) {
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
    }


	/**
	 * Each label comes from its string literal, not from the field name. For example, countsByName
	 * prints as "settings=" and level prints as "timeZoneOffset=". Renaming a field leaves the
	 * output unchanged, and a new field appears only if a part is added here.
	 */
	@Override
	public final String toString() {
		// String concatenation turns a null field into the text "null" instead of throwing, so
		// this method works even after a caller clears a field.
		String settingsPart = "settings=" + this.countsByName;
		String blockedUsersPart = ", blockedUsers=" + this.countsById;
		String lastLogoutPart = ", lastLogout=" + this.timestamp;
		String adminPart = ", admin=" + this.active;
		String languagePart = ", language=" + this.text;
		String flagsPart = ", flags=" + this.flagsByName;
		String tutorialActsPart = ", tutorialActs=" + this.entries;
		String countsPart = ", counts=" + this.counters;
		String appReviewStatusPart = ", appReviewStatus=" + this.responseCode;
		String facebookNamePart = ", facebookName=" + this.name;
		String googlePlusNamePart = ", googlePlusName=" + this.token;
		String gameCenterNamePart = ", gameCenterName=" + this.label;
		String gameCircleNamePart = ", gameCircleName=" + this.description2;
		String loginDaysPart = ", loginDays=" + this.ids2;
		String countryPart = ", country=" + this.code;
		String heroesPart = ", heroes=" + this.itemsByType;
		String itemsPart = ", items=" + this.countsByKind;
		String heroLineupsPart = ", heroLineups=" + this.details;
		String resourcesPart = ", resources=" + this.quantities;

		// Long and float fields print in Java's default form, so a value of 0 shows as "0" and
		// 0.0F shows as "0.0".
		String lastResourceGenerationTimesPart = ", lastResourceGenerationTimes=" + this.counterLongsByKind;
		String iAPProductPurchasesPart = ", iAPProductPurchases=" + this.counters2;
		String dailyUsesPart = ", dailyUses=" + this.countsByName2;
		String dailyChancesPart = ", dailyChances=" + this.badges;
		String cooldownsPart = ", cooldowns=" + this.cooldowns;
		String merchantDataPart = ", merchantData=" + this.slotsByKind;
		String campaignLevelStatusesPart = ", campaignLevelStatuses=" + this.records;
		String monthlySigninsPart = ", monthlySignins=" + this.count;
		String globalMailMessageDataPart = ", globalMailMessageData=" + this.entriesById;
		String completedQuestsPart = ", completedQuests=" + this.intsByInt;
		String questCompletionTimesPart = ", questCompletionTimes=" + this.longsByInt;
		String heroStoneCountsPart = ", heroStoneCounts=" + this.heroStoneCounts;
		String timesPart = ", times=" + this.durationsByKind;
		String timeZoneOffsetPart = ", timeZoneOffset=" + this.level;
		String userEventsRecordedPart = ", userEventsRecorded=" + this.pendingIds;
		String aBGroupsPart = ", aBGroups=" + this.aBGroups;
		String previousSigninStatusPart = ", previousSigninStatus=" + this.claimStatesById;

		String viewedDailyQuestsPart = ", viewedDailyQuests=" + this.codes;
		String guildJoinTimePart = ", guildJoinTime=" + this.sequence;
		String modeAutoUnlocksPart = ", modeAutoUnlocks=" + this.stringList;
		String thirdPartyQuestStatusesPart = ", thirdPartyQuestStatuses=" + this.intCounts;
		String likedHeroWallPostsPart = ", likedHeroWallPosts=" + this.extraIds;
		String lootMemoryPart = ", lootMemory=" + this.floatsByRarity;
		String howToPlayFlagsPart = ", howToPlayFlags=" + this.boolsByKind;

		String moderatorPart = ", moderator=" + this.flagged;
		String snapshotEventsPart = ", snapshotEvents=" + this.ids;
		String promoCodesPart = ", promoCodes=" + this.labels;
		String completedEventsPart = ", completedEvents=" + this.completedEvents;
		String storedSeedsPart = ", storedSeeds=" + this.counterAmounts;
		String teamLevelEventStartsPart = ", teamLevelEventStarts=" + this.intsById2;
		String combatAutoSettingsPart = ", combatAutoSettings=" + this.combatAutoSettings;
		String questCountersPart = ", questCounters=" + this.intsByName2;
		String avatarPart = ", avatar=" + this.avatar;
		String timeZonePart = ", timeZone=" + this.title;

		String consumableItemsViewedPart = ", consumableItemsViewed=" + this.categoryList;
		String battleArenaPromotionInfoPart = ", battleArenaPromotionInfo=" + this.battleArenaPromotionInfo;
		String expeditionIDPart = ", expeditionID=" + this.updatedAt;
		String battleCountsPart = ", battleCounts=" + this.battleCounts;
		String adaptiveDifficultiesPart = ", adaptiveDifficulties=" + this.adaptiveDifficulties;
		String timeReliableMemoryPart = ", timeReliableMemory=" + this.effectsByKind;
		String gsUserIDPart = ", gsUserID=" + this.description;
		String hiredHeroesPart = ", hiredHeroes=" + this.entriesByKind;
		String mercenariesPostedAtGuildIDPart = ", mercenariesPostedAtGuildID=" + this.expiresAt;
		String raidTicketMemoryPart = ", raidTicketMemory=" + this.ratio;
		String warRankSeasonPart = ", warRankSeason=" + this.level2;
		String cleanNamePart = ", cleanName=" + this.platform;

		String royalTournamentIDPart = ", royalTournamentID=" + this.startTime;
		String guildCheckinGuildIDPart = ", guildCheckinGuildID=" + this.endTime;
		String guildCheckinRewardsClaimedPart = ", guildCheckinRewardsClaimed=" + this.flagsById;
		String royalTournamentTierPart = ", royalTournamentTier=" + this.mode;
		String royalTournamentDivisionPart = ", royalTournamentDivision=" + this.rank;
		String torchMemoryPart = ", torchMemory=" + this.scale;
		String googleSignInNamePart = ", googleSignInName=" + this.locale;

		// The output order follows this concatenation, not the field declaration order. It starts
		// with "UserExtra [", not the class name, and only the first part has no leading ", ", so
		// "settings=" must stay first.
		return "UserExtra [" + settingsPart + blockedUsersPart + lastLogoutPart + adminPart + languagePart + flagsPart
				+ tutorialActsPart + countsPart + appReviewStatusPart + facebookNamePart + googlePlusNamePart
				+ gameCenterNamePart + gameCircleNamePart + loginDaysPart + countryPart + heroesPart + itemsPart
				+ heroLineupsPart + resourcesPart + lastResourceGenerationTimesPart + iAPProductPurchasesPart
				+ dailyUsesPart + dailyChancesPart + cooldownsPart + merchantDataPart + campaignLevelStatusesPart
				+ monthlySigninsPart + globalMailMessageDataPart + completedQuestsPart + questCompletionTimesPart
				+ heroStoneCountsPart + timesPart + timeZoneOffsetPart + userEventsRecordedPart + aBGroupsPart
				+ previousSigninStatusPart + viewedDailyQuestsPart + guildJoinTimePart + modeAutoUnlocksPart
				+ thirdPartyQuestStatusesPart + likedHeroWallPostsPart + lootMemoryPart + howToPlayFlagsPart
				+ moderatorPart + snapshotEventsPart + promoCodesPart + completedEventsPart + storedSeedsPart
				+ teamLevelEventStartsPart + combatAutoSettingsPart + questCountersPart + avatarPart + timeZonePart
				+ consumableItemsViewedPart + battleArenaPromotionInfoPart + expeditionIDPart + battleCountsPart
				+ adaptiveDifficultiesPart + timeReliableMemoryPart + gsUserIDPart + hiredHeroesPart
				+ mercenariesPostedAtGuildIDPart + raidTicketMemoryPart + warRankSeasonPart + cleanNamePart
				+ royalTournamentIDPart + guildCheckinGuildIDPart + guildCheckinRewardsClaimedPart
				+ royalTournamentTierPart + royalTournamentDivisionPart + torchMemoryPart + googleSignInNamePart + "]";
	}

    // The tagged layout is written by serialize, the full one (each field after 42) by write.
    @Override
    public final void writeCompact(GruntOutputStream out) throws IOException {
        serialize(out);
    }

    @Override
    public final void writeFull(GruntOutputStream out) throws IOException {
        write(out);
    }

    /** Reads the hero data map; returns false when reading is aborted. */
    private boolean readGroups(final ByteSource src) throws IOException {
        // An exhausted source keeps the field's current value and still returns true, so a stream
        // ending before this field is accepted.
        if (src.available() != 0) {
            // Fields carry no tag and are recognised only by position, so these blocks must stay
            // in the writer's order. Case 1 means the field is present and is read. Case 2 aborts
            // the whole read with false. Any other looked-up value skips the block and leaves the
            // field as it was.
            switch (ReadSwitch.switchMap[readFieldType(16, src) - 1]) {
                case 1:
                    final List<Integer> itemsByTypeKeyCount = new ArrayList<Integer>();
                    // The map is replaced before anything is read and filled only after every
                    // column has been read. A read that aborts with false leaves itemsByType empty
                    // instead of holding old or partial contents.
                    this.itemsByType = new EnumMap<CharacterType, HeroData>(CharacterType.class);
                    itemsByTypeKeyCount.add(GameHelper.readSize(src));
                    final List<List<CharacterType>> itemsByTypeKey = new ArrayList<List<CharacterType>>();
                    itemsByTypeKey.add(new ArrayList<CharacterType>());
                    for (int i = 0; i < itemsByTypeKeyCount.get(0); i++) {
                        CharacterType characterType;
                        final int raw = GameHelper.readInt(src);
                        // An ordinal outside the cached values falls back to DEFAULT instead of
                        // throwing. Several unknown ordinals therefore collapse onto one key, and
                        // in the EnumMap the last one read wins.
                        if (raw < 0 || raw >= CharacterType.getCachedValues().length) {
                            characterType = CharacterType.DEFAULT;
                        } else {
                            characterType = CharacterType.getCachedValues()[raw];
                        }
                        itemsByTypeKey.get(0).add(characterType);
                    }
                    final List<List<HeroData>> itemsByTypeValue = new ArrayList<List<HeroData>>();
                    // Keys were read before this point, and only the value columns lie between
                    // beginNested and endNested. The writer must emit the keys outside the nested
                    // section.
                    src.beginNested();
                    itemsByTypeValue.add(new ArrayList<HeroData>());
                    // Every value starts as a fresh HeroData. Any column not read because the
                    // source ran out keeps whatever the constructor set.
                    for (int i = 0; i < itemsByTypeKeyCount.get(0); i++) {
                        final HeroData heroData = new HeroData();
                        itemsByTypeValue.get(0).add(heroData);
                    }
                    if (src.available() != 0) {
                        switch (ReadSwitch.switchMap[readFieldType(16, src) - 1]) {
                            case 1:
                                // Hero data is read column by column: this field for every hero in
                                // key order, then the next field for every hero. Three heroes give
                                // three character types, then three item types, and so on. This
                                // characterType is read from the stream, not copied from the map
                                // key, so a value may carry a type that differs from its key.
                                for (final HeroData heroData : itemsByTypeValue.get(0)) {
                                    CharacterType characterType;
                                    final int raw = GameHelper.readInt(src);
                                    if (raw < 0 || raw >= CharacterType.getCachedValues().length) {
                                        characterType = CharacterType.DEFAULT;
                                    } else {
                                        characterType = CharacterType.getCachedValues()[raw];
                                    }
                                    heroData.type = characterType;
                                }
                                break;
                        case 2:
                            return false;
                        }
                    }
                    if (src.available() != 0) {
                        switch (ReadSwitch.switchMap[readFieldType(16, src) - 1]) {
                            case 1:
                                for (final HeroData heroData : itemsByTypeValue.get(0)) {
                                    ItemType itemType;
                                    final int raw = GameHelper.readInt(src);
                                    if (raw < 0 || raw >= ItemType.getValues().length) {
                                        itemType = ItemType.DEFAULT;
                                    } else {
                                        itemType = ItemType.getValues()[raw];
                                    }
                                    heroData.skin = itemType;
                                }
                                break;
                        case 2:
                            return false;
                        }
                    }
                    if (src.available() != 0) {
                        switch (ReadSwitch.switchMap[readFieldType(16, src) - 1]) {
                            case 1:
                                for (final HeroData heroData : itemsByTypeValue.get(0)) {
                                    ItemRarity rarity;
                                    final int raw = GameHelper.readInt(src);
                                    if (raw < 0 || raw >= ItemRarity.getCachedValues().length) {
                                        rarity = ItemRarity.DEFAULT;
                                    } else {
                                        rarity = ItemRarity.getCachedValues()[raw];
                                    }
                                    heroData.rarity = rarity;
                                }
                                break;
                        case 2:
                            return false;
                        }
                    }
                    if (src.available() != 0) {
                        switch (ReadSwitch.switchMap[readFieldType(16, src) - 1]) {
                            case 1:
                                for (final HeroData heroData : itemsByTypeValue.get(0)) {
                                    // Stats are plain ints read once per hero in key order, with
                                    // no range check.
                                    heroData.level = GameHelper.readInt(src);
                                }
                                break;
                        case 2:
                            return false;
                        }
                    }
                    if (src.available() != 0) {
                        switch (ReadSwitch.switchMap[readFieldType(16, src) - 1]) {
                            case 1:
                                for (final HeroData heroData : itemsByTypeValue.get(0)) {
                                    heroData.eXP = GameHelper.readInt(src);
                                }
                                break;
                        case 2:
                            return false;
                        }
                    }
                    if (src.available() != 0) {
                        switch (ReadSwitch.switchMap[readFieldType(16, src) - 1]) {
                            case 1:
                                for (final HeroData heroData : itemsByTypeValue.get(0)) {
                                    heroData.stars = GameHelper.readInt(src);
                                }
                                break;
                        case 2:
                            return false;
                        }
                    }
                    if (src.available() != 0) {
                        switch (ReadSwitch.switchMap[readFieldType(16, src) - 1]) {
                            case 1:
                                for (final HeroData heroData : itemsByTypeValue.get(0)) {
                                    // Flags are read as booleans, one per hero in key order.
                                    heroData.isLegendary = GameHelper.readBool(src);
                                }
                                break;
                        case 2:
                            return false;
                        }
                    }
                    if (src.available() != 0) {
                        switch (ReadSwitch.switchMap[readFieldType(16, src) - 1]) {
                            case 1:
                                for (final HeroData heroData : itemsByTypeValue.get(0)) {
                                    heroData.isMercenary = GameHelper.readBool(src);
                                }
                                break;
                        case 2:
                            return false;
                        }
                    }
                    if (src.available() != 0) {
                        switch (ReadSwitch.switchMap[readFieldType(16, src) - 1]) {
                            case 1:
                                for (final HeroData heroData : itemsByTypeValue.get(0)) {
                                    heroData.heroNum = GameHelper.readInt(src);
                                }
                                break;
                        case 2:
                            return false;
                        }
                    }
                    if (src.available() != 0) {
                        switch (ReadSwitch.switchMap[readFieldType(16, src) - 1]) {
                            case 1: {
                                // Per-hero maps are also laid out in columns: every hero's size
                                // first, then every hero's keys, then every hero's values. Two
                                // heroes with sizes 2 and 1 give size, size, key, key, key, count,
                                // count, count. The later loops index these sizes by hero
                                // position, so all of them must walk the heroes in the same order.
                                final List<Integer> perfCountKeyCount = new ArrayList<Integer>();
                                for (final HeroData heroData : itemsByTypeValue.get(0)) {
                                    heroData.skills = new EnumMap<Rarity, Integer>(Rarity.class);
                                    perfCountKeyCount.add(GameHelper.readSize(src));
                                }
                                final List<List<Rarity>> perfCountKey = new ArrayList<List<Rarity>>();
                                int keyIndex = 0;
                                for (final HeroData heroData : itemsByTypeValue.get(0)) {
                                    perfCountKey.add(new ArrayList<Rarity>());
                                    for (int i = 0; i < perfCountKeyCount.get(keyIndex); i++) {
                                        Rarity rarity;
                                        final int raw = GameHelper.readInt(src);
                                        if (raw < 0 || raw >= Rarity.getCachedValues().length) {
                                            // Unknown rarity ordinals fall back to NONE, not to a
                                            // DEFAULT constant.
                                            rarity = Rarity.NONE;
                                        } else {
                                            rarity = Rarity.getCachedValues()[raw];
                                        }
                                        perfCountKey.get(keyIndex).add(rarity);
                                    }
                                    ++keyIndex;
                                }
                                final List<List<Integer>> perfCountValue = new ArrayList<List<Integer>>();
                                int valueIndex = 0;
                                for (final HeroData heroData : itemsByTypeValue.get(0)) {
                                    perfCountValue.add(new ArrayList<Integer>());
                                    for (int i = 0; i < perfCountKeyCount.get(valueIndex); i++) {
                                        final Integer count = GameHelper.readInt(src);
                                        perfCountValue.get(valueIndex).add(count);
                                    }
                                    ++valueIndex;
                                }
                                int putIndex = 0;
                                for (final HeroData heroData : itemsByTypeValue.get(0)) {
                                    final Map<Rarity, Integer> target = heroData.skills;
                                    final List<Rarity> keyList = perfCountKey.get(putIndex);
                                    final List<Integer> valueList = perfCountValue.get(putIndex);
                                    final int size = perfCountKeyCount.get(putIndex);
                                    for (int i = 0; i < size; i++) {
                                        // Entries are put only after all keys and values are read.
                                        // A key repeated within one hero's map keeps its last
                                        // count.
                                        target.put(keyList.get(i), valueList.get(i));
                                    }
                                    ++putIndex;
                                }
                                break;
                            }
                        case 2:
                            return false;
                        }
                    }
                    if (src.available() != 0) {
                        switch (ReadSwitch.switchMap[readFieldType(16, src) - 1]) {
                            case 1: {
                                final List<Integer> perfDataKeyCount = new ArrayList<Integer>();
                                for (final HeroData heroData : itemsByTypeValue.get(0)) {
                                    heroData.items = new EnumMap<StarLevel, EquippedItemDataMessage>(StarLevel.class);
                                    perfDataKeyCount.add(GameHelper.readSize(src));
                                }
                                final List<List<StarLevel>> perfDataKey = new ArrayList<List<StarLevel>>();
                                int keyIndex = 0;
                                for (final HeroData heroData : itemsByTypeValue.get(0)) {
                                    perfDataKey.add(new ArrayList<StarLevel>());
                                    for (int i = 0; i < perfDataKeyCount.get(keyIndex); i++) {
                                        StarLevel starLevel;
                                        final int raw = GameHelper.readInt(src);
                                        // Unknown star levels fall back to ONE, not to a DEFAULT
                                        // constant.
                                        if (raw < 0 || raw >= StarLevel.getValues().length) {
                                            starLevel = StarLevel.ONE;
                                        } else {
                                            starLevel = StarLevel.getValues()[raw];
                                        }
                                        perfDataKey.get(keyIndex).add(starLevel);
                                    }
                                    ++keyIndex;
                                }
                                final List<List<EquippedItemDataMessage>> perfDataValue = new ArrayList<List<EquippedItemDataMessage>>();
                                // Only the itemType column is read inside this section. The items
                                // otherwise keep the state their constructor gave them.
                                src.beginNested();
                                int valueIndex = 0;
                                for (final HeroData heroData : itemsByTypeValue.get(0)) {
                                    perfDataValue.add(new ArrayList<EquippedItemDataMessage>());
                                    for (int i = 0; i < perfDataKeyCount.get(valueIndex); i++) {
                                        final EquippedItemDataMessage item = new EquippedItemDataMessage();
                                        perfDataValue.get(valueIndex).add(item);
                                    }
                                    ++valueIndex;
                                }
                                if (src.available() != 0) {
                                    switch (ReadSwitch.switchMap[readFieldType(16, src) - 1]) {
                                        case 1: {
                                            int heroIndex = 0;
                                            for (final HeroData heroData : itemsByTypeValue.get(0)) {
                                                for (final EquippedItemDataMessage item : perfDataValue.get(heroIndex)) {
                                                    ItemType itemType;
                                                    final int raw = GameHelper.readInt(src);
                                                    if (raw < 0 || raw >= ItemType.getValues().length) {
                                                        itemType = ItemType.DEFAULT;
                                                    } else {
                                                        itemType = ItemType.getValues()[raw];
                                                    }
                                                    item.type = itemType;
                                                }
                                                ++heroIndex;
                                            }
                                            break;
                                        }
                                    case 2:
                                        return false;
                                    }
                                }
                                // The section is closed before the items go into each hero's map.
                                // Closing it later would shift every following hero column.
                                src.endNested();
                                int putIndex = 0;
                                for (final HeroData heroData : itemsByTypeValue.get(0)) {
                                    final Map<StarLevel, EquippedItemDataMessage> target = heroData.items;
                                    final List<StarLevel> keyList = perfDataKey.get(putIndex);
                                    final List<EquippedItemDataMessage> valueList = perfDataValue.get(putIndex);
                                    final int size = perfDataKeyCount.get(putIndex);
                                    for (int i = 0; i < size; i++) {
                                        target.put(keyList.get(i), valueList.get(i));
                                    }
                                    ++putIndex;
                                }
                                break;
                            }
                        case 2:
                            return false;
                        }
                    }
                    if (src.available() != 0) {
                        switch (ReadSwitch.switchMap[readFieldType(16, src) - 1]) {
                            case 1: {
                                final List<Integer> perfBattleDataKeyCount = new ArrayList<Integer>();
                                for (final HeroData heroData : itemsByTypeValue.get(0)) {
                                    heroData.modePersistentData = new EnumMap<BattleMode, Badge>(BattleMode.class);
                                    perfBattleDataKeyCount.add(GameHelper.readSize(src));
                                }
                                final List<List<BattleMode>> perfBattleDataKey = new ArrayList<List<BattleMode>>();
                                int keyIndex = 0;
                                for (final HeroData heroData : itemsByTypeValue.get(0)) {
                                    perfBattleDataKey.add(new ArrayList<BattleMode>());
                                    for (int i = 0; i < perfBattleDataKeyCount.get(keyIndex); i++) {
                                        BattleMode battleMode;
                                        final int raw = GameHelper.readInt(src);
                                        if (raw < 0 || raw >= BattleMode.getCachedValues().length) {
                                            battleMode = BattleMode.DEFAULT;
                                        } else {
                                            battleMode = BattleMode.getCachedValues()[raw];
                                        }
                                        perfBattleDataKey.get(keyIndex).add(battleMode);
                                    }
                                    ++keyIndex;
                                }
                                final List<List<Badge>> perfBattleDataValue = new ArrayList<List<Badge>>();
                                // The battle data values have their own nested section, inside the
                                // one opened for the hero values.
                                src.beginNested();
                                int valueIndex = 0;
                                for (final HeroData heroData : itemsByTypeValue.get(0)) {
                                    perfBattleDataValue.add(new ArrayList<Badge>());
                                    for (int i = 0; i < perfBattleDataKeyCount.get(valueIndex); i++) {
                                        final Badge battleData = new Badge();
                                        perfBattleDataValue.get(valueIndex).add(battleData);
                                    }
                                    ++valueIndex;
                                }
                                if (src.available() != 0) {
                                    switch (ReadSwitch.switchMap[readFieldType(16, src) - 1]) {
                                        case 1: {
                                            int heroIndex = 0;
                                            for (final HeroData heroData : itemsByTypeValue.get(0)) {
                                                for (final Badge battleData : perfBattleDataValue.get(heroIndex)) {
                                                    // Battle values are read in hero order, and within a
                                                    // hero in the order the entries were created from
                                                    // the sizes.
                                                    battleData.health = GameHelper.readInt(src);
                                                }
                                                ++heroIndex;
                                            }
                                            break;
                                        }
                                    case 2:
                                        return false;
                                    }
                                }
                                if (src.available() != 0) {
                                    switch (ReadSwitch.switchMap[readFieldType(16, src) - 1]) {
                                        case 1: {
                                            int heroIndex = 0;
                                            for (final HeroData heroData : itemsByTypeValue.get(0)) {
                                                for (final Badge battleData : perfBattleDataValue.get(heroIndex)) {
                                                    battleData.energy = GameHelper.readInt(src);
                                                }
                                                ++heroIndex;
                                            }
                                            break;
                                        }
                                    case 2:
                                        return false;
                                    }
                                }
                                // The effect maps sit one level below battle data. Their sizes,
                                // keys and values are each read for every battle entry of every
                                // hero before the next group starts.
                                if (src.available() != 0) {
                                    switch (ReadSwitch.switchMap[readFieldType(16, src) - 1]) {
                                        case 1: {
                                            // effect counts are kept flat, one entry per battle data across all heroes
                                            final List<Integer> perfEffectDataKeyCount = new ArrayList<Integer>();
                                            // A hero with two battle entries followed by a hero
                                            // with one gives three sizes, three key groups and
                                            // three value groups. The flat index therefore runs on
                                            // across heroes and is never reset per hero.
                                            int countHeroIndex = 0;
                                            for (final HeroData heroData : itemsByTypeValue.get(0)) {
                                                for (final Badge battleData : perfBattleDataValue.get(countHeroIndex)) {
                                                    // A fresh effect map is made for each battle entry,
                                                    // even when its size turns out to be zero.
                                                    battleData.extras = new EnumMap<EffectType, String>(EffectType.class);
                                                    perfEffectDataKeyCount.add(GameHelper.readSize(src));
                                                }
                                                ++countHeroIndex;
                                            }
                                            final List<List<EffectType>> perfEffectDataKey = new ArrayList<List<EffectType>>();
                                            int effectKeyIndex = 0;
                                            int keyHeroIndex = 0;
                                            for (final HeroData heroData : itemsByTypeValue.get(0)) {
                                                for (final Badge battleData : perfBattleDataValue.get(keyHeroIndex)) {
                                                    perfEffectDataKey.add(new ArrayList<EffectType>());
                                                    for (int i = 0; i < perfEffectDataKeyCount.get(effectKeyIndex); i++) {
                                                        EffectType effectType;
                                                        final int raw = GameHelper.readInt(src);
                                                        if (raw < 0 || raw >= EffectType.getCachedValues().length) {
                                                            effectType = EffectType.DEFAULT;
                                                        } else {
                                                            effectType = EffectType.getCachedValues()[raw];
                                                        }
                                                        perfEffectDataKey.get(effectKeyIndex).add(effectType);
                                                    }
                                                    ++effectKeyIndex;
                                                }
                                                ++keyHeroIndex;
                                            }
                                            final List<List<String>> perfEffectDataValue = new ArrayList<List<String>>();
                                            int effectValueIndex = 0;
                                            int valueHeroIndex = 0;
                                            for (final HeroData heroData : itemsByTypeValue.get(0)) {
                                                for (final Badge battleData : perfBattleDataValue.get(valueHeroIndex)) {
                                                    perfEffectDataValue.add(new ArrayList<String>());
                                                    for (int i = 0; i < perfEffectDataKeyCount.get(effectValueIndex); i++) {
                                                        // Effect values are strings and come only after
                                                        // every effect key of every battle entry.
                                                        final String text = GameHelper.readString(src);
                                                        perfEffectDataValue.get(effectValueIndex).add(text);
                                                    }
                                                    ++effectValueIndex;
                                                }
                                                ++valueHeroIndex;
                                            }
                                            int effectPutIndex = 0;
                                            int putHeroIndex = 0;
                                            for (final HeroData heroData : itemsByTypeValue.get(0)) {
                                                for (final Badge battleData : perfBattleDataValue.get(putHeroIndex)) {
                                                    final Map<EffectType, String> target = battleData.extras;
                                                    final List<EffectType> keyList = perfEffectDataKey.get(effectPutIndex);
                                                    final List<String> valueList = perfEffectDataValue.get(effectPutIndex);
                                                    final int size = perfEffectDataKeyCount.get(effectPutIndex);
                                                    for (int i = 0; i < size; i++) {
                                                        target.put(keyList.get(i), valueList.get(i));
                                                    }
                                                    ++effectPutIndex;
                                                }
                                                ++putHeroIndex;
                                            }
                                            break;
                                        }
                                    case 2:
                                        return false;
                                    }
                                }
                                // Closes the battle data section before the battle entries are put
                                // into the per-hero maps.
                                src.endNested();
                                int putIndex = 0;
                                for (final HeroData heroData : itemsByTypeValue.get(0)) {
                                    final Map<BattleMode, Badge> target = heroData.modePersistentData;
                                    final List<BattleMode> keyList = perfBattleDataKey.get(putIndex);
                                    final List<Badge> valueList = perfBattleDataValue.get(putIndex);
                                    final int size = perfBattleDataKeyCount.get(putIndex);
                                    for (int i = 0; i < size; i++) {
                                        target.put(keyList.get(i), valueList.get(i));
                                    }
                                    ++putIndex;
                                }
                                break;
                            }
                        case 2:
                            return false;
                        }
                    }
                    // Closes the section opened before the hero columns. It must follow every
                    // column block, including the map columns, which open and close their own
                    // sections inside it.
                    src.endNested();
                    final List<CharacterType> itemsByTypeKeys = itemsByTypeKey.get(0);
                    final List<HeroData> itemsByTypeValues = itemsByTypeValue.get(0);
                    final int itemsByTypeSize = itemsByTypeKeyCount.get(0);
                    // Both lists were filled with exactly itemsByTypeSize entries, so get(i) stays
                    // in range. Entries are put in stream order, and a repeated key keeps the
                    // later value.
                    for (int i = 0; i < itemsByTypeSize; i++) {
                        this.itemsByType.put(itemsByTypeKeys.get(i), itemsByTypeValues.get(i));
                    }
                    break;
                case 2:
                    return false;
            }
        }
        return true;
    }

    /** Reads the item count map; returns false when reading is aborted. */
    private boolean readCounts(final ByteSource in) throws IOException {
        if (in.available() != 0) {
            switch (ReadSwitch.switchMap[readFieldType(16, in) - 1]) {
                case 1:
                    final List<Integer> keyCount = new ArrayList<Integer>();
                    // The map is replaced before reading, so an abort leaves it empty. A size of
                    // zero also yields an empty map.
                    this.countsByKind = new EnumMap<ItemType, Integer>(ItemType.class);
                    keyCount.add(GameHelper.readSize(in));
                    final List<List<ItemType>> key = new ArrayList<List<ItemType>>();
                    key.add(new ArrayList<ItemType>());
                    for (int i = 0; i < keyCount.get(0); i++) {
                        ItemType itemType;
                        final int raw = GameHelper.readInt(in);
                        if (raw < 0 || raw >= ItemType.getValues().length) {
                            itemType = ItemType.DEFAULT;
                        } else {
                            itemType = ItemType.getValues()[raw];
                        }
                        key.get(0).add(itemType);
                    }
                    final List<List<Integer>> value = new ArrayList<List<Integer>>();
                    value.add(new ArrayList<Integer>());
                    // All counts follow all keys. Two entries appear as size, key, key, count,
                    // count.
                    for (int i = 0; i < keyCount.get(0); i++) {
                        final Integer count = GameHelper.readInt(in);
                        value.get(0).add(count);
                    }
                    final List<ItemType> keyList = key.get(0);
                    final List<Integer> valueList = value.get(0);
                    final int size = keyCount.get(0);
                    for (int i = 0; i < size; i++) {
                        this.countsByKind.put(keyList.get(i), valueList.get(i));
                    }
                    break;
                case 2:
                    return false;
            }
        }
        return true;
    }

    /** Reads the lineup map; returns false when reading is aborted. */
    private boolean readDetails(final ByteSource in) throws IOException {
        if (in.available() != 0) {
            switch (ReadSwitch.switchMap[readFieldType(16, in) - 1]) {
                case 1:
                    final List<Integer> keyCount = new ArrayList<Integer>();
                    // The map is replaced before reading, so an abort leaves it empty instead of
                    // holding the previous lineups.
                    this.details = new EnumMap<BattleType, LineupMessage>(BattleType.class);
                    keyCount.add(GameHelper.readSize(in));
                    final List<List<BattleType>> key = new ArrayList<List<BattleType>>();
                    key.add(new ArrayList<BattleType>());
                    for (int i = 0; i < keyCount.get(0); i++) {
                        BattleType battleType;
                        final int raw = GameHelper.readInt(in);
                        if (raw < 0 || raw >= BattleType.getCachedValues().length) {
                            battleType = BattleType.DEFAULT;
                        } else {
                            battleType = BattleType.getCachedValues()[raw];
                        }
                        key.get(0).add(battleType);
                    }
                    final List<List<LineupMessage>> value = new ArrayList<List<LineupMessage>>();
                    in.beginNested();
                    value.add(new ArrayList<LineupMessage>());
                    for (int i = 0; i < keyCount.get(0); i++) {
                        final LineupMessage lineup = new LineupMessage();
                        value.get(0).add(lineup);
                    }
                    if (in.available() != 0) {
                        switch (ReadSwitch.switchMap[readFieldType(16, in) - 1]) {
                            case 1:
                                // Unlike the maps, each lineup list is read row by row: one
                                // lineup's size, then its elements, then the next lineup. Lineups
                                // holding 2 and 0 primary heroes give size 2, hero, hero, size 0.
                                for (final LineupMessage lineup : value.get(0)) {
                                    final int size = GameHelper.readSize(in);
                                    // The list is sized from the stream so the following adds do
                                    // not grow it.
                                    lineup.heroes = new ArrayList<CharacterType>(size);
                                    for (int i = 0; i < size; i++) {
                                        CharacterType characterType;
                                        final int raw = GameHelper.readInt(in);
                                        if (raw < 0 || raw >= CharacterType.getCachedValues().length) {
                                            characterType = CharacterType.DEFAULT;
                                        } else {
                                            characterType = CharacterType.getCachedValues()[raw];
                                        }
                                        lineup.heroes.add(characterType);
                                    }
                                }
                                break;
                        case 2:
                            return false;
                        }
                    }
                    if (in.available() != 0) {
                        switch (ReadSwitch.switchMap[readFieldType(16, in) - 1]) {
                            case 1:
                                for (final LineupMessage lineup : value.get(0)) {
                                    final int size = GameHelper.readSize(in);
                                    // Same row-by-row layout as the primary list, read only after
                                    // every lineup's primary list.
                                    lineup.mercenaries = new ArrayList<CharacterType>(size);
                                    for (int i = 0; i < size; i++) {
                                        CharacterType characterType;
                                        final int raw = GameHelper.readInt(in);
                                        if (raw < 0 || raw >= CharacterType.getCachedValues().length) {
                                            characterType = CharacterType.DEFAULT;
                                        } else {
                                            characterType = CharacterType.getCachedValues()[raw];
                                        }
                                        lineup.mercenaries.add(characterType);
                                    }
                                }
                                break;
                        case 2:
                            return false;
                        }
                    }
                    // Closes the lineup section before the lineups go into details. Keys that
                    // collapse to DEFAULT leave only the last lineup under that key.
                    in.endNested();
                    final List<BattleType> keyList = key.get(0);
                    final List<LineupMessage> valueList = value.get(0);
                    final int size = keyCount.get(0);
                    for (int i = 0; i < size; i++) {
                        this.details.put(keyList.get(i), valueList.get(i));
                    }
                    break;
                case 2:
                    return false;
            }
        }
        return true;
    }

    /** Reads the resource quantity map; returns false when reading is aborted. */
    private boolean readQuantities(final ByteSource in) throws IOException {
        if (in.available() != 0) {
            switch (ReadSwitch.switchMap[readFieldType(16, in) - 1]) {
                case 1:
                    final List<Integer> keyCount = new ArrayList<Integer>();
                    // The map is replaced before reading, so an abort leaves it empty. A size of
                    // zero also yields an empty map.
                    this.quantities = new EnumMap<ResourceType, Integer>(ResourceType.class);
                    keyCount.add(GameHelper.readSize(in));
                    final List<List<ResourceType>> key = new ArrayList<List<ResourceType>>();
                    key.add(new ArrayList<ResourceType>());
                    for (int i = 0; i < keyCount.get(0); i++) {
                        ResourceType resourceType;
                        final int raw = GameHelper.readInt(in);
                        if (raw < 0 || raw >= ResourceType.getValues().length) {
                            resourceType = ResourceType.DEFAULT;
                        } else {
                            resourceType = ResourceType.getValues()[raw];
                        }
                        key.get(0).add(resourceType);
                    }
                    final List<List<Integer>> value = new ArrayList<List<Integer>>();
                    value.add(new ArrayList<Integer>());
                    // All quantities follow all keys. Two entries appear as size, key, key,
                    // quantity, quantity.
                    for (int i = 0; i < keyCount.get(0); i++) {
                        final Integer quantity = GameHelper.readInt(in);
                        value.get(0).add(quantity);
                    }
                    final List<ResourceType> keyList = key.get(0);
                    final List<Integer> valueList = value.get(0);
                    final int size = keyCount.get(0);
                    for (int i = 0; i < size; i++) {
                        this.quantities.put(keyList.get(i), valueList.get(i));
                    }
                    break;
                case 2:
                    return false;
            }
        }
        return true;
    }
}
