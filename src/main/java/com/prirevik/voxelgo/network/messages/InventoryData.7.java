package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message2;
import com.prirevik.grunt.core.io.ByteSource;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Network message whose public fields start as empty collections, zero or neutral values. Each
 * read method replaces its field only when the stream marks that field as present.
 */
public final class InventoryData extends Message2 {
    public Map<String, Integer> countsByName = new HashMap<>(0);
    public Map<Long, Integer> countsById = new HashMap<>(0);
    /**
     * This defaults to the epoch instant, new Date(0L), not to the current time.
     */
    public Date timestamp = new Date(0L);
    public ResponseStatus response = ResponseStatus.NO_RESPONSE;
    public String text = "";
    public Map<ResourceType, Integer> countsByType = new EnumMap<>(ResourceType.class);
    public boolean present = false;
    public List<Long> ids = new ArrayList<>(0);
    /**
     * Keyed by BattleMode in an EnumMap, so each mode holds at most one container and iteration
     * follows enum order, not stream order.
     */
    public Map<BattleMode, MercenaryContainer> entriesByKind = new EnumMap<>(BattleMode.class);
    public Map<Integer, Boolean> flagsById = new HashMap<>(0);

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
            switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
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
                            switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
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
                                        switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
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
                                                    switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                                                        case 1:
                                                            {
                                                                Iterator iterator = ((List) valueLists.get(0)).iterator();
                                                                while (iterator.hasNext()) {
                                                                    for (MercenaryHeroData mercenary : ((MercenaryContainer) iterator.next()).mercenaries) {
                                                                        int ordinal = GameHelper.readInt(source);
                                                                        mercenary.heroData.characterType = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length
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
                                                    switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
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
                                                                        mercenary.heroData.itemType = ordinal >= 0 && ordinal < ItemType.getValues().length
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
                                                    switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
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
                                                    switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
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
                                                    switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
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
                                                    switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                                                        case 1:
                                                            for (MercenaryContainer container : (List<MercenaryContainer>) valueLists.get(0)) {
                                                                Iterator<MercenaryHeroData> iterator = container.mercenaries.iterator();
                                                                while (iterator.hasNext()) {
                                                                    iterator.next().heroData.experience = GameHelper.readInt(source);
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
                                                    switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                                                        case 1:
                                                            for (MercenaryContainer container : (List<MercenaryContainer>) valueLists.get(0)) {
                                                                Iterator<MercenaryHeroData> iterator = container.mercenaries.iterator();
                                                                while (iterator.hasNext()) {
                                                                    iterator.next().heroData.unlocked = GameHelper.readBool(source);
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
                                                    switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                                                        case 1:
                                                            for (MercenaryContainer container : (List<MercenaryContainer>) valueLists.get(0)) {
                                                                Iterator<MercenaryHeroData> iterator = container.mercenaries.iterator();
                                                                while (iterator.hasNext()) {
                                                                    iterator.next().heroData.favorite = GameHelper.readBool(source);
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
                                                    switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                                                        case 1:
                                                            for (MercenaryContainer container : (List<MercenaryContainer>) valueLists.get(0)) {
                                                                Iterator<MercenaryHeroData> iterator = container.mercenaries.iterator();
                                                                while (iterator.hasNext()) {
                                                                    iterator.next().heroData.power = GameHelper.readInt(source);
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
                                                    switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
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
                                                                        iterator.next().heroData.rarityCounts = new EnumMap<>(Rarity.class);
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
                                                                            ((Map) mercenary.heroData.rarityCounts)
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
                                                    switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                                                        case 1:
                                                            {
                                                                List mapSizes = new ArrayList<>();
                                                                for (MercenaryContainer container : (List<MercenaryContainer>) valueLists.get(0)) {
                                                                    Iterator<MercenaryHeroData> iterator = container.mercenaries.iterator();
                                                                    while (iterator.hasNext()) {
                                                                        iterator.next().heroData.itemsByStarLevel = new EnumMap<>(StarLevel.class);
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
                                                                            StarLevel starLevel = ordinal >= 0 && ordinal < StarLevel.getCachedValues().length ? StarLevel.getCachedValues()[ordinal]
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
                                                                    switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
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
                                                                            ((Map) mercenary.heroData.itemsByStarLevel)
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
                                                    switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                                                        case 1:
                                                            {
                                                                List mapSizes = new ArrayList<>();
                                                                for (MercenaryContainer container : (List<MercenaryContainer>) valueLists.get(0)) {
                                                                    Iterator<MercenaryHeroData> iterator = container.mercenaries.iterator();
                                                                    while (iterator.hasNext()) {
                                                                        iterator.next().heroData.statsByMode = new EnumMap<>(BattleMode.class);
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
                                                                            BattleCountsData stats = new BattleCountsData();
                                                                            ((List) mapValues.get(valueIndex)).add(stats);
                                                                        }
                                                                        valueIndex++;
                                                                    }
                                                                }
                                                                if (source.available() != 0) {
                                                                    switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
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
                                                                                            ((BattleCountsData) statsIterator.next()).count = GameHelper.readInt(source);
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
                                                                    switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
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
                                                                                            ((BattleCountsData) statsIterator.next()).total = GameHelper.readInt(source);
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
                                                                    switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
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
                                                                                            ((BattleCountsData) statsIterator.next()).labels = new EnumMap<>(LabelKey.class);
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
                                                                                                LabelKey labelKey = ordinal >= 0 && ordinal < LabelKey.getCachedValues().length ? LabelKey.getCachedValues()[ordinal]
                                                                                                        : LabelKey.DEFAULT;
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
                                                                                        for (BattleCountsData stats : (List<BattleCountsData>) mapValues.get(statsEntryIndex)) {
                                                                                            List labelKeyList = (List) labelKeys.get(labelEntryIndex);
                                                                                            List labelValueList = (List) labelValues.get(labelEntryIndex);
                                                                                            int labelCount = (Integer) labelSizes.get(labelEntryIndex);
                                                                                            for (int j = 0; j < labelCount; j++) {
                                                                                                ((Map) stats.labels)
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
                                                                            ((Map) mercenary.heroData.statsByMode)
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
                                        switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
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
                                        switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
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
                                        switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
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
                                        switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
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
                                        switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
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
                                        switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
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
                                        switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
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
    }}
