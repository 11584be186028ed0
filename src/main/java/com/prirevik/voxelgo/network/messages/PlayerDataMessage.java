package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message2;
import com.prirevik.grunt.core.io.ByteSource;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds one player's data as decoded from a ByteSource. Every field starts non-null: empty maps
 * and lists, an empty name, the epoch as timestamp and NO_RESPONSE. A stream that stops early
 * still leaves usable values.
 */
public final class PlayerDataMessage extends Message2 {
    public String name = "";
    public Map<BattleType, LineupMessage> details = new EnumMap<>(BattleType.class);
    /**
     * A zero timestamp means the epoch and stays so until a value is read.
     */
    public Date timestamp = new Date(0L);
    public List<TutorialActMessage> entries = new ArrayList<>(0);
    public Map<ResourceType, Integer> quantities = new EnumMap<>(ResourceType.class);
    public Map<ItemType, Integer> countsByKind = new EnumMap<>(ItemType.class);
    public Map<String, Integer> countsByName = new HashMap<>(0);
    public WarResponseStatus responseCode = WarResponseStatus.NO_RESPONSE;
    /**
     * Replaced wholesale by readGroups whenever its block is present in the stream.
     */
    public Map<CharacterType, HeroData> itemsByType = new EnumMap<>(CharacterType.class);
    public Map<String, Integer> counters = new HashMap<>(0);

    /** Reads the hero data map; returns false when reading is aborted. */
    private boolean readGroups(final ByteSource src) throws IOException {
        // An exhausted source keeps the field's current value and still returns true, so a stream
        // ending before this field is accepted.
        if (src.available() != 0) {
            // Fields carry no tag and are recognised only by position, so these blocks must stay
            // in the writer's order. Case 1 means the field is present and is read. Case 2 aborts
            // the whole read with false. Any other looked-up value skips the block and leaves the
            // field as it was.
            switch (ReadSwitch.switchMap[readWireType(16, src) - 1]) {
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
                        switch (ReadSwitch.switchMap[readWireType(16, src) - 1]) {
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
                        switch (ReadSwitch.switchMap[readWireType(16, src) - 1]) {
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
                        switch (ReadSwitch.switchMap[readWireType(16, src) - 1]) {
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
                        switch (ReadSwitch.switchMap[readWireType(16, src) - 1]) {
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
                        switch (ReadSwitch.switchMap[readWireType(16, src) - 1]) {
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
                        switch (ReadSwitch.switchMap[readWireType(16, src) - 1]) {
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
                        switch (ReadSwitch.switchMap[readWireType(16, src) - 1]) {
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
                        switch (ReadSwitch.switchMap[readWireType(16, src) - 1]) {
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
                        switch (ReadSwitch.switchMap[readWireType(16, src) - 1]) {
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
                        switch (ReadSwitch.switchMap[readWireType(16, src) - 1]) {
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
                        switch (ReadSwitch.switchMap[readWireType(16, src) - 1]) {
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
                                    switch (ReadSwitch.switchMap[readWireType(16, src) - 1]) {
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
                        switch (ReadSwitch.switchMap[readWireType(16, src) - 1]) {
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
                                    switch (ReadSwitch.switchMap[readWireType(16, src) - 1]) {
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
                                    switch (ReadSwitch.switchMap[readWireType(16, src) - 1]) {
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
                                    switch (ReadSwitch.switchMap[readWireType(16, src) - 1]) {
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
                                                        if (raw < 0 || raw >= EffectType.getValues().length) {
                                                            effectType = EffectType.DEFAULT;
                                                        } else {
                                                            effectType = EffectType.getValues()[raw];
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
            switch (ReadSwitch.switchMap[readWireType(16, in) - 1]) {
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
            switch (ReadSwitch.switchMap[readWireType(16, in) - 1]) {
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
                        switch (ReadSwitch.switchMap[readWireType(16, in) - 1]) {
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
                        switch (ReadSwitch.switchMap[readWireType(16, in) - 1]) {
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
            switch (ReadSwitch.switchMap[readWireType(16, in) - 1]) {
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
