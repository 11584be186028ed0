package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message2;
import com.prirevik.grunt.core.io.ByteSource;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class InventoryData extends Message2 {
    public Map<String, Integer> countsByName = new HashMap<>(0);
    public Map<Long, Integer> countsById = new HashMap<>(0);
    public Date timestamp = new Date(0L);
    public boolean active = false;
    public String text = "";
    public Map<String, Boolean> flagsByName = new HashMap<>(0);
    public List<EntryInfo> entries = new ArrayList<>(0);
    public Map<String, Integer> valuesByName = new HashMap<>(0);
    public WarResponseStatus responseCode = WarResponseStatus.NO_RESPONSE;
    public String name = "";
    public String token = "";
    public String label = "";
    public String description2 = "";
    public List<Long> idList = new ArrayList<>(0);
    public String code = "";
    public Map<CharacterType, CharacterInfo> infoByCharacter = new EnumMap<>(CharacterType.class);
    public Map<DataCategory, CategoryData> dataByCategory = new EnumMap<>(DataCategory.class);
    public Map<CounterType, Integer> countsByCounter = new EnumMap<>(CounterType.class);
    public Map<CounterType, Long> timesByCounter = new EnumMap<>(CounterType.class);
    public Map<String, Integer> countsByKey = new HashMap<>(0);
    public Map<String, Integer> totalsByKey = new HashMap<>(0);
    public Map<String, Integer> amountsByKey = new HashMap<>(0);
    public Map<RecordType, RecordData> recordsByType = new EnumMap<>(RecordType.class);
    public int count = 0;
    public Map<Long, ItemDetail> detailsById = new HashMap<>(0);
    public Map<Integer, Integer> valuesByIndex = new HashMap<>(0);
    public Map<Integer, Long> timesByIndex = new HashMap<>(0);
    public Map<CharacterType, Integer> countsByCharacter = new EnumMap<>(CharacterType.class);
    public Map<TimerType, Long> timers = new EnumMap<>(TimerType.class);
    public int level = 0;
    public List<Long> trackedIds = new ArrayList<>(0);
    public Map<String, Integer> countsByLabel = new HashMap<>(0);
    public Map<Integer, IndexedEntry> entriesByIndex = new HashMap<>(0);
    public List<Integer> indices = new ArrayList<>(0);
    public long sequence = 0L;
    public List<String> names = new ArrayList<>(0);
    public Map<Integer, Integer> countsByIndex = new HashMap<>(0);
    public List<Long> extraIds = new ArrayList<>(0);
    public Map<Rarity, Float> ratesByRarity = new EnumMap<>(Rarity.class);
    public Map<FeatureType, Boolean> flagsByFeature = new EnumMap<>(FeatureType.class);
    public boolean extraFlag = false;
    public List<Long> secondaryIds = new ArrayList<>(0);
    public AccountFlags avatar = new AccountFlags();
    public String title = "";
    public long updatedAt = 0L;
    public String description = "";
    public long expiresAt = 0L;
    public float ratio = 0.0F;
    public int level2 = 0;
    public String platform = "";
    public long startTime = 0L;
    public long endTime = 0L;
    public EntryCategory mode = EntryCategory.DEFAULT;
    public int rank = 0;
    public float scale = 0.0F;
    public String locale = "";

    // Reads the fields in wire order; a field whose tag maps to case 2 aborts with false.
    private boolean readFields(final ByteSource source) throws IOException {
        boolean countsRead;
        if(source.available() != 0) {
            switch(WireTypeMapCopy2.switchMap[this.readFieldTag(16, source) - 1]) {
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
            switch(WireTypeMapCopy2.switchMap[this.readFieldTag(16, source) - 1]) {
                case 1:
                    this.timestamp = new Date(GameHelper.readLong(source));
                    break;
                case 2:
                    return false;
            }
        }

        if(source.available() != 0) {
            switch(WireTypeMapCopy2.switchMap[this.readFieldTag(16, source) - 1]) {
                case 1:
                    this.active = GameHelper.readBool(source);
                    break;
                case 2:
                    return false;
            }
        }

        if(source.available() != 0) {
            switch(WireTypeMapCopy2.switchMap[this.readFieldTag(16, source) - 1]) {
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
            switch(WireTypeMapCopy2.switchMap[this.readFieldTag(16, source) - 1]) {
                case 1:
                    int statusIndex = GameHelper.readInt(source);
                    this.responseCode = statusIndex >= 0 && statusIndex < WarResponseStatus.getCachedValues().length ? WarResponseStatus.getCachedValues()[statusIndex] : WarResponseStatus.NO_RESPONSE;
                    break;
                case 2:
                    return false;
            }
        }

        if(source.available() != 0) {
            switch(WireTypeMapCopy2.switchMap[this.readFieldTag(16, source) - 1]) {
                case 1:
                    this.name = GameHelper.readString(source);
                    break;
                case 2:
                    return false;
            }
        }

        if(source.available() != 0) {
            switch(WireTypeMapCopy2.switchMap[this.readFieldTag(16, source) - 1]) {
                case 1:
                    this.token = GameHelper.readString(source);
                    break;
                case 2:
                    return false;
            }
        }

        if(source.available() != 0) {
            switch(WireTypeMapCopy2.switchMap[this.readFieldTag(16, source) - 1]) {
                case 1:
                    this.label = GameHelper.readString(source);
                    break;
                case 2:
                    return false;
            }
        }

        if(source.available() != 0) {
            switch(WireTypeMapCopy2.switchMap[this.readFieldTag(16, source) - 1]) {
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
            switch(WireTypeMapCopy2.switchMap[this.readFieldTag(16, source) - 1]) {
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
            switch(WireTypeMapCopy2.switchMap[this.readFieldTag(16, source) - 1]) {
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
            switch(WireTypeMapCopy2.switchMap[this.readFieldTag(16, source) - 1]) {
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
            switch(WireTypeMapCopy2.switchMap[this.readFieldTag(16, source) - 1]) {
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
            switch(WireTypeMapCopy2.switchMap[this.readFieldTag(16, source) - 1]) {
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
            switch(WireTypeMapCopy2.switchMap[this.readFieldTag(16, source) - 1]) {
                case 1:
                    source.pushLimit();
                    this.avatar = new AccountFlags();
                    if(source.available() != 0) {
                        switch(WireTypeMapCopy2.switchMap[this.readFieldTag(16, source) - 1]) {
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
                        switch(WireTypeMapCopy2.switchMap[this.readFieldTag(16, source) - 1]) {
                            case 1:
                                int skinIndex = GameHelper.readInt(source);
                                this.avatar.skin = skinIndex >= 0 && skinIndex < Rarity.getValues().length ? Rarity.getValues()[skinIndex] : Rarity.DEFAULT;
                                break;
                            case 2:
                                avatarRead = 0;
                                break avatarBlock;
                        }
                    }

                    if(source.available() != 0) {
                        switch(WireTypeMapCopy2.switchMap[this.readFieldTag(16, source) - 1]) {
                            case 1:
                                int tierIndex = GameHelper.readInt(source);
                                this.avatar.warRankTierLastSeason = tierIndex >= 0 && tierIndex < RankTier.getCachedValues().length ? RankTier.getCachedValues()[tierIndex] : RankTier.UNRANKED;
                                break;
                            case 2:
                                avatarRead = 0;
                                break avatarBlock;
                        }
                    }

                    source.popLimit();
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
            switch(WireTypeMapCopy2.switchMap[this.readFieldTag(16, source) - 1]) {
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
            switch(WireTypeMapCopy2.switchMap[this.readFieldTag(16, source) - 1]) {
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
            switch(WireTypeMapCopy2.switchMap[this.readFieldTag(16, source) - 1]) {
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
            switch(WireTypeMapCopy2.switchMap[this.readFieldTag(16, source) - 1]) {
                case 1:
                    this.expiresAt = GameHelper.readLong(source);
                    break;
                case 2:
                    return false;
            }
        }

        // This map is decoded into a local and not kept.
        if(source.available() != 0) {
            switch(WireTypeMapCopy2.switchMap[this.readFieldTag(32, source) - 1]) {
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

                    List fixLists = new ArrayList(); source.pushLimit(); fixLists.add(new ArrayList());
                    entryCount = ((Integer) entrySizes.get(0)).intValue();

                    for(entryIndex = 0; entryIndex < entryCount; ++entryIndex) {
                        AspectJFix newFix = new AspectJFix();
                        ((List) fixLists.get(0)).add(newFix);
                    }

                    if(source.available() != 0) {
                        switch(WireTypeMapCopy2.switchMap[this.readFieldTag(16, source) - 1]) {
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
                        switch(WireTypeMapCopy2.switchMap[this.readFieldTag(16, source) - 1]) {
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
                        switch(WireTypeMapCopy2.switchMap[this.readFieldTag(16, source) - 1]) {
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
                        switch(WireTypeMapCopy2.switchMap[this.readFieldTag(16, source) - 1]) {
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

                    source.popLimit();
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
            switch(WireTypeMapCopy2.switchMap[this.readFieldTag(16, source) - 1]) {
                case 1:
                    this.ratio = GameHelper.readFloat(source);
                    break;
                case 2:
                    return false;
            }
        }

        if(source.available() != 0) {
            switch(WireTypeMapCopy2.switchMap[this.readFieldTag(16, source) - 1]) {
                case 1:
                    this.level2 = GameHelper.readInt(source);
                    break;
                case 2:
                    return false;
            }
        }

        if(source.available() != 0) {
            switch(WireTypeMapCopy2.switchMap[this.readFieldTag(16, source) - 1]) {
                case 1:
                    this.platform = GameHelper.readString(source);
                    break;
                case 2:
                    return false;
            }
        }

        if(source.available() != 0) {
            switch(WireTypeMapCopy2.switchMap[this.readFieldTag(16, source) - 1]) {
                case 1:
                    this.startTime = GameHelper.readLong(source);
                    break;
                case 2:
                    return false;
            }
        }

        if(source.available() != 0) {
            switch(WireTypeMapCopy2.switchMap[this.readFieldTag(16, source) - 1]) {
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
            switch(WireTypeMapCopy2.switchMap[this.readFieldTag(16, source) - 1]) {
                case 1:
                    int modeIndex = GameHelper.readInt(source);
                    this.mode = modeIndex >= 0 && modeIndex < EntryCategory.getValues().length ? EntryCategory.getValues()[modeIndex] : EntryCategory.DEFAULT;
                    break;
                case 2:
                    return false;
            }
        }

        if(source.available() != 0) {
            switch(WireTypeMapCopy2.switchMap[this.readFieldTag(16, source) - 1]) {
                case 1:
                    this.rank = GameHelper.readInt(source);
                    break;
                case 2:
                    return false;
            }
        }

        if(source.available() != 0) {
            switch(WireTypeMapCopy2.switchMap[this.readFieldTag(16, source) - 1]) {
                case 1:
                    this.scale = GameHelper.readFloat(source);
                    break;
                case 2:
                    return false;
            }
        }

        if(source.available() != 0) {
            switch(WireTypeMapCopy2.switchMap[this.readFieldTag(16, source) - 1]) {
                case 1:
                    this.locale = GameHelper.readString(source);
                    break;
                case 2:
                    return false;
            }
        }

        return true;
    }

}
