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
import java.util.List;
import java.util.Map;

/**
 * Every public field starts as a new empty instance, so a field that the stream leaves out is
 * never null.
 */
public class PlayerSyncMessage extends Message2 {
    public PlayerProfileData header = new PlayerProfileData();
    public PrivateLoginInfo inventory = new PrivateLoginInfo();
    public InventoryData extraState = new InventoryData();
    private BasicGuildInfo basicGuildInfo = new BasicGuildInfo();
    private int counter = 0;
    public AllContestData settings = new AllContestData();
    public List<RoyalTournamentResult> entries2 = new ArrayList<>(0);

    // Reads the extra state block field by field; a field whose status marks it as invalid aborts with false.
    private boolean readExtraState(ByteSource stream) throws IOException {
        // With nothing left in the stream, nothing is read and the method returns true with
        // extraState unchanged.
        if (stream.available() != 0) {
            // Every field is read the same way. First comes a status from readFieldStatus(16,
            // stream), looked up in FieldStatusMap.CASES at status - 1, so statuses are 1-based. A
            // status of 0, or one above CASES.length, throws ArrayIndexOutOfBoundsException rather
            // than returning false. Case 1 means the field's data follows. Case 2 ends the whole
            // read with false. Any other case reads no data and leaves the field as it is.
            switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                case 1:
                    stream.enterNested();
                    // Replacing extraState here means a field missing from the stream ends at its
                    // PlayerSyncMessage2 initial value, not at the value from an earlier sync.
                    // When the outer status is not case 1, the previous extraState object is kept
                    // untouched.
                    this.extraState = new InventoryData();
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1: {
                                // Maps use a columnar layout: one count, then all keys, then all
                                // values, not key/value pairs. For example, {"a"=1, "b"=2} arrives
                                // as 2, "a", "b", 1, 2. Keys and values both use the single count
                                // in sizes, so the two lists always have the same length.
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.namedCounts = new HashMap<>(0);
                                sizes.add(GameHelper.readCount(stream));
                                List<List<String>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    String key = GameHelper.readString(stream);
                                    keyLists.get(0).add(key);
                                }
                                List<List<Integer>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Integer value = GameHelper.readInt(stream);
                                    valueLists.get(0).add(value);
                                }
                                List<String> keys = keyLists.get(0);
                                List<Integer> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    // put on a repeated key overwrites, so the last occurrence
                                    // wins and the map can end up smaller than the count that was
                                    // read.
                                    this.extraState.namedCounts.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.idCounts = new HashMap<>(0);
                                sizes.add(GameHelper.readCount(stream));
                                List<List<Long>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    Long key = GameHelper.readLong((InputStream) stream);
                                    keyLists.get(0).add(key);
                                }
                                List<List<Integer>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Integer value = GameHelper.readInt(stream);
                                    valueLists.get(0).add(value);
                                }
                                List<Long> keys = keyLists.get(0);
                                List<Integer> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.idCounts.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    // Fields carry no identifier, only their position in this sequence. The order
                    // of these blocks must therefore match the writer exactly. Inserting, removing
                    // or swapping one block shifts the bytes of every block after it.
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1:
                                // The long is passed to Date as milliseconds since the epoch.
                                this.extraState.date = new Date(GameHelper.readLong((InputStream) stream));
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1:
                                this.extraState.enabled = GameHelper.readBoolean(stream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1:
                                this.extraState.text = GameHelper.readString(stream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.namedFlags = new HashMap<>(0);
                                sizes.add(GameHelper.readCount(stream));
                                List<List<String>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    String key = GameHelper.readString(stream);
                                    keyLists.get(0).add(key);
                                }
                                List<List<Boolean>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Boolean value = GameHelper.readBoolean(stream);
                                    valueLists.get(0).add(value);
                                }
                                List<String> keys = keyLists.get(0);
                                List<Boolean> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.namedFlags.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1: {
                                // The act count is read inside the nested scope. All acts are
                                // created empty first. Each later field is a column holding one
                                // value per act, in list order. For example, 3 acts give 3 type
                                // ordinals, then 3 steps, then 3 stages, then 3 progress values.
                                stream.enterNested();
                                int actCount = GameHelper.readCount(stream);
                                // ArrayList(int) throws IllegalArgumentException for a negative
                                // capacity, so a negative count fails here instead of giving an
                                // empty list.
                                this.extraState.tutorialActs = new ArrayList<>(actCount);
                                for (int index = 0; index < actCount; index++) {
                                    TutorialActMessage act = new TutorialActMessage();
                                    this.extraState.tutorialActs.add(act);
                                }
                                // Each column is read only while available() is nonzero. If the
                                // block runs out early, the remaining columns are not read and
                                // those act fields keep their initial values.
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                        case 1:
                                            for (TutorialActMessage act : this.extraState.tutorialActs) {
                                                int ordinal = GameHelper.readInt(stream);
                                                // An ordinal below 0, or at or past the number of
                                                // TutorialType values, becomes TutorialType.DEFAULT
                                                // instead of throwing. For example, with 4 values
                                                // both 4 and -1 give DEFAULT. The bound check and
                                                // the lookup use the same array.
                                                act.type = ordinal < 0 || ordinal >= TutorialType.getCachedValues().length ? TutorialType.DEFAULT : TutorialType.getCachedValues()[ordinal];
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                        case 1:
                                            for (TutorialActMessage act : this.extraState.tutorialActs) {
                                                act.step = GameHelper.readInt(stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                        case 1:
                                            for (TutorialActMessage act : this.extraState.tutorialActs) {
                                                act.stage = GameHelper.readInt(stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                        case 1:
                                            for (TutorialActMessage act : this.extraState.tutorialActs) {
                                                act.progress = GameHelper.readInt(stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                stream.exitNested();
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.namedValues = new HashMap<>(0);
                                sizes.add(GameHelper.readCount(stream));
                                List<List<String>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    String key = GameHelper.readString(stream);
                                    keyLists.get(0).add(key);
                                }
                                List<List<Integer>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Integer value = GameHelper.readInt(stream);
                                    valueLists.get(0).add(value);
                                }
                                List<String> keys = keyLists.get(0);
                                List<Integer> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.namedValues.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1: {
                                int ordinal = GameHelper.readInt(stream);
                                // Out-of-range ordinals fall back to ResponseType.NO_RESPONSE
                                // instead of throwing.
                                this.extraState.response = ordinal < 0 || ordinal >= ResponseType.getCachedValues().length ? ResponseType.NO_RESPONSE : ResponseType.getCachedValues()[ordinal];
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1:
                                this.extraState.title = GameHelper.readString(stream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1:
                                this.extraState.subtitle = GameHelper.readString(stream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1:
                                this.extraState.description = GameHelper.readString(stream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1:
                                this.extraState.note = GameHelper.readString(stream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1: {
                                int count = GameHelper.readCount(stream);
                                // The list is sized from the count before any id is read, so a
                                // negative count throws IllegalArgumentException here.
                                this.extraState.idList = new ArrayList<>(count);
                                for (int index = 0; index < count; index++) {
                                    Long id = GameHelper.readLong((InputStream) stream);
                                    this.extraState.idList.add(id);
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1:
                                this.extraState.extraText = GameHelper.readString(stream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            // For the heroes map, the count and the CharacterType keys are read
                            // outside the nested scope. The HeroData values are read inside it,
                            // one column at a time across all heroes.
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.heroes = new EnumMap<>(CharacterType.class);
                                sizes.add(GameHelper.readCount(stream));
                                List<List<CharacterType>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    int ordinal = GameHelper.readInt(stream);
                                    // Any out-of-range ordinal becomes CharacterType.DEFAULT, so
                                    // two such keys collapse into one and only the later hero
                                    // stays in the map. Every hero's columns are still read, so
                                    // the stream stays aligned.
                                    CharacterType key = ordinal < 0 || ordinal >= CharacterType.getCachedValues().length ? CharacterType.DEFAULT : CharacterType.getCachedValues()[ordinal];
                                    keyLists.get(0).add(key);
                                }
                                List<List<HeroData>> valueLists = new ArrayList<>();
                                // The HeroData objects are created before any column is read, so a
                                // column that is absent leaves that field at its HeroData initial
                                // value for every hero.
                                stream.enterNested();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    HeroData hero = new HeroData();
                                    valueLists.get(0).add(hero);
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                        case 1:
                                            for (HeroData hero : valueLists.get(0)) {
                                                int ordinal = GameHelper.readInt(stream);
                                                hero.type = ordinal < 0 || ordinal >= CharacterType.getCachedValues().length ? CharacterType.DEFAULT : CharacterType.getCachedValues()[ordinal];
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                        case 1:
                                            for (HeroData hero : valueLists.get(0)) {
                                                int ordinal = GameHelper.readInt(stream);
                                                // ItemType is bounded and looked up through
                                                // getValues(), unlike the getCachedValues() used for
                                                // most other enums. Any change must keep the bound
                                                // and the lookup on the same array.
                                                hero.itemType = ordinal < 0 || ordinal >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[ordinal];
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                        case 1:
                                            for (HeroData hero : valueLists.get(0)) {
                                                int ordinal = GameHelper.readInt(stream);
                                                hero.rarity = ordinal < 0 || ordinal >= ItemRarity.getCachedValues().length ? ItemRarity.DEFAULT : ItemRarity.getCachedValues()[ordinal];
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                        case 1:
                                            for (HeroData hero : valueLists.get(0)) {
                                                hero.level = GameHelper.readInt(stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                        case 1:
                                            for (HeroData hero : valueLists.get(0)) {
                                                hero.experience = GameHelper.readInt(stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                        case 1:
                                            for (HeroData hero : valueLists.get(0)) {
                                                hero.power = GameHelper.readInt(stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                        case 1:
                                            for (HeroData hero : valueLists.get(0)) {
                                                hero.unlocked = GameHelper.readBoolean(stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                        case 1:
                                            for (HeroData hero : valueLists.get(0)) {
                                                hero.favorite = GameHelper.readBoolean(stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                        case 1:
                                            for (HeroData hero : valueLists.get(0)) {
                                                hero.rank = GameHelper.readInt(stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                        // Each per-hero map is flattened across all heroes: first
                                        // one count per hero, then every hero's keys back to back,
                                        // then every hero's values. For example, heroes with 2 and
                                        // 1 abilities give counts 2, 1, then 3 Ability ordinals,
                                        // then 3 levels. mapSizes, mapKeyLists and mapValueLists
                                        // share one index per hero, in list order.
                                        case 1: {
                                            List<Integer> mapSizes = new ArrayList<>();
                                            for (HeroData hero : valueLists.get(0)) {
                                                hero.abilityLevels = new EnumMap<>(Ability.class);
                                                mapSizes.add(GameHelper.readCount(stream));
                                            }
                                            List<List<Ability>> mapKeyLists = new ArrayList<>();
                                            int keyIndex = 0;
                                            for (HeroData hero : valueLists.get(0)) {
                                                mapKeyLists.add(new ArrayList<>());
                                                int mapCount = mapSizes.get(keyIndex);
                                                for (int index = 0; index < mapCount; index++) {
                                                    int ordinal = GameHelper.readInt(stream);
                                                    // Out-of-range ability ordinals fall back to
                                                    // Ability.NONE rather than a DEFAULT constant.
                                                    // Several such keys collapse into one entry for that
                                                    // hero.
                                                    Ability ability = ordinal < 0 || ordinal >= Ability.getCachedValues().length ? Ability.NONE : Ability.getCachedValues()[ordinal];
                                                    mapKeyLists.get(keyIndex).add(ability);
                                                }
                                                keyIndex++;
                                            }
                                            List<List<Integer>> mapValueLists = new ArrayList<>();
                                            int valueIndex = 0;
                                            for (HeroData hero : valueLists.get(0)) {
                                                mapValueLists.add(new ArrayList<>());
                                                int mapCount = mapSizes.get(valueIndex);
                                                for (int index = 0; index < mapCount; index++) {
                                                    Integer value = GameHelper.readInt(stream);
                                                    mapValueLists.get(valueIndex).add(value);
                                                }
                                                valueIndex++;
                                            }
                                            // The walk that assigns entries must visit heroes in
                                            // the same order as the walks that read them.
                                            // Otherwise keys and values from different heroes
                                            // would be paired together.
                                            int entryIndex = 0;
                                            for (HeroData hero : valueLists.get(0)) {
                                                List<Ability> mapKeys = mapKeyLists.get(entryIndex);
                                                List<Integer> mapValues = mapValueLists.get(entryIndex);
                                                int mapCount = mapSizes.get(entryIndex);
                                                for (int index = 0; index < mapCount; index++) {
                                                    hero.abilityLevels.put(mapKeys.get(index), mapValues.get(index));
                                                }
                                                entryIndex++;
                                            }
                                            break;
                                        }
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                        case 1: {
                                            List<Integer> mapSizes = new ArrayList<>();
                                            for (HeroData hero : valueLists.get(0)) {
                                                hero.equippedItems = new EnumMap<>(StarLevel.class);
                                                mapSizes.add(GameHelper.readCount(stream));
                                            }
                                            List<List<StarLevel>> mapKeyLists = new ArrayList<>();
                                            int keyIndex = 0;
                                            for (HeroData hero : valueLists.get(0)) {
                                                mapKeyLists.add(new ArrayList<>());
                                                int mapCount = mapSizes.get(keyIndex);
                                                for (int index = 0; index < mapCount; index++) {
                                                    int ordinal = GameHelper.readInt(stream);
                                                    // Out-of-range star ordinals fall back to
                                                    // StarLevel.ONE, so they overwrite any real ONE
                                                    // entry for the same hero.
                                                    StarLevel star = ordinal < 0 || ordinal >= StarLevel.getCachedValues().length ? StarLevel.ONE : StarLevel.getCachedValues()[ordinal];
                                                    mapKeyLists.get(keyIndex).add(star);
                                                }
                                                keyIndex++;
                                            }
                                            List<List<EquippedItemDataMessage>> mapValueLists = new ArrayList<>();
                                            // The equipped-item values sit in their own nested
                                            // scope, and only their itemType column is read. The
                                            // flattened order is heroes in list order, then each
                                            // hero's items in the order their keys were read.
                                            stream.enterNested();
                                            int valueIndex = 0;
                                            for (HeroData hero : valueLists.get(0)) {
                                                mapValueLists.add(new ArrayList<>());
                                                int mapCount = mapSizes.get(valueIndex);
                                                for (int index = 0; index < mapCount; index++) {
                                                    EquippedItemDataMessage item = new EquippedItemDataMessage();
                                                    mapValueLists.get(valueIndex).add(item);
                                                }
                                                valueIndex++;
                                            }
                                            if (stream.available() != 0) {
                                                switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                                    case 1: {
                                                        // listIndex moves forward once per hero, matching
                                                        // how mapValueLists was filled, so each item list is
                                                        // paired with its own hero.
                                                        int listIndex = 0;
                                                        for (HeroData hero : valueLists.get(0)) {
                                                            for (EquippedItemDataMessage item : mapValueLists.get(listIndex)) {
                                                                int ordinal = GameHelper.readInt(stream);
                                                                item.itemType = ordinal < 0 || ordinal >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[ordinal];
                                                            }
                                                            listIndex++;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            // This exitNested closes the scope opened for the
                                            // equipped-item values. The puts after it read no
                                            // bytes.
                                            stream.exitNested();
                                            int entryIndex = 0;
                                            for (HeroData hero : valueLists.get(0)) {
                                                List<StarLevel> mapKeys = mapKeyLists.get(entryIndex);
                                                List<EquippedItemDataMessage> mapValues = mapValueLists.get(entryIndex);
                                                int mapCount = mapSizes.get(entryIndex);
                                                for (int index = 0; index < mapCount; index++) {
                                                    hero.equippedItems.put(mapKeys.get(index), mapValues.get(index));
                                                }
                                                entryIndex++;
                                            }
                                            break;
                                        }
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                        case 1: {
                                            List<Integer> mapSizes = new ArrayList<>();
                                            for (HeroData hero : valueLists.get(0)) {
                                                // battleData uses the same per-hero flattened
                                                // layout: counts for all heroes, then all BattleMode
                                                // keys, then the HeroBattleData values inside a
                                                // nested scope.
                                                hero.battleData = new EnumMap<>(BattleMode.class);
                                                mapSizes.add(GameHelper.readCount(stream));
                                            }
                                            List<List<BattleMode>> mapKeyLists = new ArrayList<>();
                                            int keyIndex = 0;
                                            for (HeroData hero : valueLists.get(0)) {
                                                mapKeyLists.add(new ArrayList<>());
                                                int mapCount = mapSizes.get(keyIndex);
                                                for (int index = 0; index < mapCount; index++) {
                                                    int ordinal = GameHelper.readInt(stream);
                                                    // Out-of-range mode ordinals become
                                                    // BattleMode.DEFAULT and collapse into one entry per
                                                    // hero.
                                                    BattleMode mode = ordinal < 0 || ordinal >= BattleMode.getCachedValues().length ? BattleMode.DEFAULT : BattleMode.getCachedValues()[ordinal];
                                                    mapKeyLists.get(keyIndex).add(mode);
                                                }
                                                keyIndex++;
                                            }
                                            List<List<Badge>> mapValueLists = new ArrayList<>();
                                            stream.enterNested();
                                            int valueIndex = 0;
                                            for (HeroData hero : valueLists.get(0)) {
                                                mapValueLists.add(new ArrayList<>());
                                                int mapCount = mapSizes.get(valueIndex);
                                                for (int index = 0; index < mapCount; index++) {
                                                    Badge data = new Badge();
                                                    mapValueLists.get(valueIndex).add(data);
                                                }
                                                valueIndex++;
                                            }
                                            if (stream.available() != 0) {
                                                switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                                    case 1: {
                                                        int listIndex = 0;
                                                        for (HeroData hero : valueLists.get(0)) {
                                                            for (Badge data : mapValueLists.get(listIndex)) {
                                                                data.health = GameHelper.readInt(stream);
                                                            }
                                                            listIndex++;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (stream.available() != 0) {
                                                switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                                    case 1: {
                                                        int listIndex = 0;
                                                        for (HeroData hero : valueLists.get(0)) {
                                                            for (Badge data : mapValueLists.get(listIndex)) {
                                                                data.energy = GameHelper.readInt(stream);
                                                            }
                                                            listIndex++;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (stream.available() != 0) {
                                                switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                                    case 1: {
                                                        // Effects are flattened across two levels. First
                                                        // comes one count per HeroBattleData, visiting
                                                        // heroes in list order and each hero's entries in
                                                        // order. Then all effect keys, then all effect
                                                        // strings. For example, a hero with entries holding
                                                        // 1 and 0 effects and a second hero with one entry
                                                        // holding 2 give counts 1, 0, 2, then 3 EffectType
                                                        // ordinals, then 3 strings.
                                                        List<Integer> effectSizes = new ArrayList<>();
                                                        int listIndex = 0;
                                                        for (HeroData hero : valueLists.get(0)) {
                                                            for (Badge data : mapValueLists.get(listIndex)) {
                                                                data.effects = new EnumMap<>(EffectType.class);
                                                                effectSizes.add(GameHelper.readCount(stream));
                                                            }
                                                            listIndex++;
                                                        }
                                                        List<List<EffectType>> effectKeyLists = new ArrayList<>();
                                                        // effectKeyIndex runs across every battle entry of
                                                        // every hero, while keyHeroIndex picks the hero's
                                                        // list in mapValueLists. The two indexes must move
                                                        // in step with the loops that filled effectSizes.
                                                        int effectKeyIndex = 0;
                                                        int keyHeroIndex = 0;
                                                        for (HeroData hero : valueLists.get(0)) {
                                                            for (Badge data : mapValueLists.get(keyHeroIndex)) {
                                                                effectKeyLists.add(new ArrayList<>());
                                                                int effectCount = effectSizes.get(effectKeyIndex);
                                                                for (int index = 0; index < effectCount; index++) {
                                                                    int ordinal = GameHelper.readInt(stream);
                                                                    // Out-of-range effect ordinals become
                                                                    // EffectType.DEFAULT. The later string wins when
                                                                    // keys collapse.
                                                                    EffectType effect = ordinal < 0 || ordinal >= EffectType.getCachedValues().length ? EffectType.DEFAULT : EffectType.getCachedValues()[ordinal];
                                                                    effectKeyLists.get(effectKeyIndex).add(effect);
                                                                }
                                                                effectKeyIndex++;
                                                            }
                                                            keyHeroIndex++;
                                                        }
                                                        List<List<String>> effectValueLists = new ArrayList<>();
                                                        int effectValueIndex = 0;
                                                        int valueHeroIndex = 0;
                                                        for (HeroData hero : valueLists.get(0)) {
                                                            for (Badge data : mapValueLists.get(valueHeroIndex)) {
                                                                effectValueLists.add(new ArrayList<>());
                                                                int effectCount = effectSizes.get(effectValueIndex);
                                                                for (int index = 0; index < effectCount; index++) {
                                                                    String value = GameHelper.readString(stream);
                                                                    effectValueLists.get(effectValueIndex).add(value);
                                                                }
                                                                effectValueIndex++;
                                                            }
                                                            valueHeroIndex++;
                                                        }
                                                        int effectEntryIndex = 0;
                                                        int entryHeroIndex = 0;
                                                        for (HeroData hero : valueLists.get(0)) {
                                                            for (Badge data : mapValueLists.get(entryHeroIndex)) {
                                                                List<EffectType> effectKeys = effectKeyLists.get(effectEntryIndex);
                                                                List<String> effectValues = effectValueLists.get(effectEntryIndex);
                                                                int effectCount = effectSizes.get(effectEntryIndex);
                                                                for (int index = 0; index < effectCount; index++) {
                                                                    data.effects.put(effectKeys.get(index), effectValues.get(index));
                                                                }
                                                                effectEntryIndex++;
                                                            }
                                                            entryHeroIndex++;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            // This closes the scope opened for the HeroBattleData
                                            // values. The scope around the whole heroes map stays
                                            // open until the exitNested after all hero columns.
                                            stream.exitNested();
                                            int entryIndex = 0;
                                            for (HeroData hero : valueLists.get(0)) {
                                                List<BattleMode> mapKeys = mapKeyLists.get(entryIndex);
                                                List<Badge> mapValues = mapValueLists.get(entryIndex);
                                                int mapCount = mapSizes.get(entryIndex);
                                                for (int index = 0; index < mapCount; index++) {
                                                    hero.battleData.put(mapKeys.get(index), mapValues.get(index));
                                                }
                                                entryIndex++;
                                            }
                                            break;
                                        }
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                // This closes the scope opened before the HeroData values. The
                                // hero map itself is filled after it from the keys read outside
                                // that scope.
                                stream.exitNested();
                                List<CharacterType> keys = keyLists.get(0);
                                List<HeroData> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.heroes.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.itemCounts = new EnumMap<>(ItemType.class);
                                sizes.add(GameHelper.readCount(stream));
                                List<List<ItemType>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    int ordinal = GameHelper.readInt(stream);
                                    // Out-of-range item ordinals become ItemType.DEFAULT. Several
                                    // such keys collapse into one entry, and the later count wins.
                                    ItemType key = ordinal < 0 || ordinal >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[ordinal];
                                    keyLists.get(0).add(key);
                                }
                                List<List<Integer>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Integer value = GameHelper.readInt(stream);
                                    valueLists.get(0).add(value);
                                }
                                List<ItemType> keys = keyLists.get(0);
                                List<Integer> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.itemCounts.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.lineups = new EnumMap<>(BattleType.class);
                                sizes.add(GameHelper.readCount(stream));
                                List<List<BattleType>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    int ordinal = GameHelper.readInt(stream);
                                    BattleType key = ordinal < 0 || ordinal >= BattleType.getCachedValues().length ? BattleType.DEFAULT : BattleType.getCachedValues()[ordinal];
                                    keyLists.get(0).add(key);
                                }
                                List<List<LineupMessage>> valueLists = new ArrayList<>();
                                stream.enterNested();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    LineupMessage lineup = new LineupMessage();
                                    valueLists.get(0).add(lineup);
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                        case 1:
                                            // Unlike map columns, each lineup's list is written as
                                            // its own count followed by its ordinals, before the
                                            // next lineup starts. For example, lineups of 2 and 1
                                            // heroes give 2, a, b, 1, c.
                                            for (LineupMessage lineup : valueLists.get(0)) {
                                                int heroCount = GameHelper.readCount(stream);
                                                lineup.heroes = new ArrayList<>(heroCount);
                                                for (int index = 0; index < heroCount; index++) {
                                                    int ordinal = GameHelper.readInt(stream);
                                                    // Out-of-range ordinals become CharacterType.DEFAULT
                                                    // inside the list. Unlike in a map, list entries
                                                    // never collapse, so the list keeps its full count.
                                                    CharacterType character = ordinal < 0 || ordinal >= CharacterType.getCachedValues().length ? CharacterType.DEFAULT : CharacterType.getCachedValues()[ordinal];
                                                    lineup.heroes.add(character);
                                                }
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                        case 1:
                                            for (LineupMessage lineup : valueLists.get(0)) {
                                                int heroCount = GameHelper.readCount(stream);
                                                lineup.reserves = new ArrayList<>(heroCount);
                                                for (int index = 0; index < heroCount; index++) {
                                                    int ordinal = GameHelper.readInt(stream);
                                                    CharacterType character = ordinal < 0 || ordinal >= CharacterType.getCachedValues().length ? CharacterType.DEFAULT : CharacterType.getCachedValues()[ordinal];
                                                    lineup.reserves.add(character);
                                                }
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                stream.exitNested();
                                List<BattleType> keys = keyLists.get(0);
                                List<LineupMessage> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.lineups.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.resources = new EnumMap<>(ResourceType.class);
                                sizes.add(GameHelper.readCount(stream));
                                List<List<ResourceType>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    int ordinal = GameHelper.readInt(stream);
                                    ResourceType key = ordinal < 0 || ordinal >= ResourceType.getValues().length ? ResourceType.DEFAULT : ResourceType.getValues()[ordinal];
                                    keyLists.get(0).add(key);
                                }
                                List<List<Integer>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Integer value = GameHelper.readInt(stream);
                                    valueLists.get(0).add(value);
                                }
                                List<ResourceType> keys = keyLists.get(0);
                                List<Integer> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.resources.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.resourceTimes = new EnumMap<>(ResourceType.class);
                                sizes.add(GameHelper.readCount(stream));
                                List<List<ResourceType>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    int ordinal = GameHelper.readInt(stream);
                                    ResourceType key = ordinal < 0 || ordinal >= ResourceType.getValues().length ? ResourceType.DEFAULT : ResourceType.getValues()[ordinal];
                                    keyLists.get(0).add(key);
                                }
                                List<List<Long>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Long value = GameHelper.readLong((InputStream) stream);
                                    valueLists.get(0).add(value);
                                }
                                List<ResourceType> keys = keyLists.get(0);
                                List<Long> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.resourceTimes.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.stringStats = new HashMap<>(0);
                                sizes.add(GameHelper.readCount(stream));
                                List<List<String>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    String key = GameHelper.readString(stream);
                                    keyLists.get(0).add(key);
                                }
                                List<List<Integer>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Integer value = GameHelper.readInt(stream);
                                    valueLists.get(0).add(value);
                                }
                                List<String> keys = keyLists.get(0);
                                List<Integer> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.stringStats.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.stringLimits = new HashMap<>(0);
                                sizes.add(GameHelper.readCount(stream));
                                List<List<String>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    String key = GameHelper.readString(stream);
                                    keyLists.get(0).add(key);
                                }
                                List<List<Integer>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Integer value = GameHelper.readInt(stream);
                                    valueLists.get(0).add(value);
                                }
                                List<String> keys = keyLists.get(0);
                                List<Integer> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.stringLimits.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.stringTotals = new HashMap<>(0);
                                sizes.add(GameHelper.readCount(stream));
                                List<List<String>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    String key = GameHelper.readString(stream);
                                    keyLists.get(0).add(key);
                                }
                                List<List<Integer>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Integer value = GameHelper.readInt(stream);
                                    valueLists.get(0).add(value);
                                }
                                List<String> keys = keyLists.get(0);
                                List<Integer> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.stringTotals.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.attackTimes = new EnumMap<>(AttackType.class);
                                sizes.add(GameHelper.readCount(stream));
                                List<List<AttackType>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    int ordinal = GameHelper.readInt(stream);
                                    AttackType key = ordinal < 0 || ordinal >= AttackType.getCachedValues().length ? AttackType.DEFAULT : AttackType.getCachedValues()[ordinal];
                                    keyLists.get(0).add(key);
                                }
                                List<List<Long>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Long value = GameHelper.readLong((InputStream) stream);
                                    valueLists.get(0).add(value);
                                }
                                List<AttackType> keys = keyLists.get(0);
                                List<Long> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.attackTimes.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.merchants = new EnumMap<>(MerchantType.class);
                                sizes.add(GameHelper.readCount(stream));
                                List<List<MerchantType>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    int ordinal = GameHelper.readInt(stream);
                                    // Out-of-range merchant ordinals become MerchantType.DEFAULT.
                                    // The later MerchantData wins when keys collapse, but every
                                    // merchant's columns are still read.
                                    MerchantType key = ordinal < 0 || ordinal >= MerchantType.getValues().length ? MerchantType.DEFAULT : MerchantType.getValues()[ordinal];
                                    keyLists.get(0).add(key);
                                }
                                List<List<MerchantData>> valueLists = new ArrayList<>();
                                stream.enterNested();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    MerchantData merchant = new MerchantData();
                                    valueLists.get(0).add(merchant);
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                        case 1:
                                            for (MerchantData merchant : valueLists.get(0)) {
                                                merchant.refreshTime = GameHelper.readLong((InputStream) stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                        case 1:
                                            // This nested scope holds all merchant items. First
                                            // comes one item count per merchant, in list order.
                                            // Each later column then covers every item of every
                                            // merchant, merchant by merchant. For example,
                                            // merchants with 2 and 3 items give counts 2, 3, then
                                            // 5 values per column.
                                            stream.enterNested();
                                            for (MerchantData merchant : valueLists.get(0)) {
                                                int itemCount = GameHelper.readCount(stream);
                                                merchant.items = new ArrayList<>(itemCount);
                                                for (int index = 0; index < itemCount; index++) {
                                                    MerchantItemData item = new MerchantItemData();
                                                    merchant.items.add(item);
                                                }
                                            }
                                            if (stream.available() != 0) {
                                                switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                                    case 1:
                                                        for (MerchantData merchant : valueLists.get(0)) {
                                                            for (MerchantItemData item : merchant.items) {
                                                                int ordinal = GameHelper.readInt(stream);
                                                                item.itemType = ordinal < 0 || ordinal >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[ordinal];
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (stream.available() != 0) {
                                                switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                                    case 1:
                                                        for (MerchantData merchant : valueLists.get(0)) {
                                                            for (MerchantItemData item : merchant.items) {
                                                                item.quantity = GameHelper.readInt(stream);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (stream.available() != 0) {
                                                switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                                    case 1:
                                                        for (MerchantData merchant : valueLists.get(0)) {
                                                            for (MerchantItemData item : merchant.items) {
                                                                int ordinal = GameHelper.readInt(stream);
                                                                item.costType = ordinal < 0 || ordinal >= ResourceType.getValues().length ? ResourceType.DEFAULT : ResourceType.getValues()[ordinal];
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (stream.available() != 0) {
                                                switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                                    case 1:
                                                        for (MerchantData merchant : valueLists.get(0)) {
                                                            for (MerchantItemData item : merchant.items) {
                                                                item.cost = GameHelper.readInt(stream);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (stream.available() != 0) {
                                                switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                                    case 1:
                                                        for (MerchantData merchant : valueLists.get(0)) {
                                                            for (MerchantItemData item : merchant.items) {
                                                                item.sold = GameHelper.readBoolean(stream);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (stream.available() != 0) {
                                                switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                                    case 1:
                                                        // Every item gets a fresh RewardDrop before any
                                                        // reward column is read. This keeps item.reward
                                                        // non-null for the columns below and leaves the
                                                        // reward fields at their initial values when a
                                                        // column is absent.
                                                        stream.enterNested();
                                                        for (MerchantData merchant : valueLists.get(0)) {
                                                            for (MerchantItemData item : merchant.items) {
                                                                item.reward = new RewardDrop();
                                                            }
                                                        }
                                                        if (stream.available() != 0) {
                                                            switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                                                case 1:
                                                                    for (MerchantData merchant : valueLists.get(0)) {
                                                                        for (MerchantItemData item : merchant.items) {
                                                                            int ordinal = GameHelper.readInt(stream);
                                                                            item.reward.itemType = ordinal < 0 || ordinal >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[ordinal];
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (stream.available() != 0) {
                                                            switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                                                case 1:
                                                                    for (MerchantData merchant : valueLists.get(0)) {
                                                                        for (MerchantItemData item : merchant.items) {
                                                                            int ordinal = GameHelper.readInt(stream);
                                                                            item.reward.resourceType = ordinal < 0 || ordinal >= ResourceType.getValues().length ? ResourceType.DEFAULT : ResourceType.getValues()[ordinal];
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (stream.available() != 0) {
                                                            switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                                                case 1:
                                                                    for (MerchantData merchant : valueLists.get(0)) {
                                                                        for (MerchantItemData item : merchant.items) {
                                                                            item.reward.amount = GameHelper.readInt(stream);
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (stream.available() != 0) {
                                                            switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                                                case 1:
                                                                    for (MerchantData merchant : valueLists.get(0)) {
                                                                        for (MerchantItemData item : merchant.items) {
                                                                            item.reward.bonus = GameHelper.readBoolean(stream);
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        // Closes the reward scope opened above. The item
                                                        // scope stays open until the next exitNested.
                                                        stream.exitNested();
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            // Closes the item scope opened before the item counts.
                                            // The merchant columns that follow belong to the scope
                                            // around the merchant values.
                                            stream.exitNested();
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                        case 1:
                                            for (MerchantData merchant : valueLists.get(0)) {
                                                merchant.refreshCount = GameHelper.readInt(stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                        case 1:
                                            for (MerchantData merchant : valueLists.get(0)) {
                                                merchant.openTime = GameHelper.readLong((InputStream) stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                        case 1:
                                            for (MerchantData merchant : valueLists.get(0)) {
                                                merchant.closeTime = GameHelper.readLong((InputStream) stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                        case 1:
                                            for (MerchantData merchant : valueLists.get(0)) {
                                                merchant.visible = GameHelper.readBoolean(stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                // Closes the scope opened before the MerchantData values. The
                                // merchants map is filled after it from the keys read outside.
                                stream.exitNested();
                                List<MerchantType> keys = keyLists.get(0);
                                List<MerchantData> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.merchants.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1: {
                                // The level count is read inside the nested scope, and every level
                                // is created before the columns are read. Absent columns leave
                                // that field at its initial value for all levels.
                                stream.enterNested();
                                int levelCount = GameHelper.readCount(stream);
                                this.extraState.campaignLevels = new ArrayList<>(levelCount);
                                for (int index = 0; index < levelCount; index++) {
                                    CampaignLevelStatus status = new CampaignLevelStatus();
                                    this.extraState.campaignLevels.add(status);
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                        case 1:
                                            for (CampaignLevelStatus status : this.extraState.campaignLevels) {
                                                status.chapter = GameHelper.readInt(stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                        case 1:
                                            for (CampaignLevelStatus status : this.extraState.campaignLevels) {
                                                status.level = GameHelper.readInt(stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                        case 1:
                                            for (CampaignLevelStatus status : this.extraState.campaignLevels) {
                                                status.stars = GameHelper.readInt(stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                        case 1:
                                            for (CampaignLevelStatus status : this.extraState.campaignLevels) {
                                                status.attempts = GameHelper.readInt(stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                        case 1:
                                            for (CampaignLevelStatus status : this.extraState.campaignLevels) {
                                                status.wins = GameHelper.readInt(stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                        case 1:
                                            for (CampaignLevelStatus status : this.extraState.campaignLevels) {
                                                status.lastAttemptTime = GameHelper.readLong((InputStream) stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                        case 1:
                                            for (CampaignLevelStatus status : this.extraState.campaignLevels) {
                                                int ordinal = GameHelper.readInt(stream);
                                                status.mode = ordinal < 0 || ordinal >= BattleMode.getCachedValues().length ? BattleMode.DEFAULT : BattleMode.getCachedValues()[ordinal];
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                stream.exitNested();
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1:
                                this.extraState.level = GameHelper.readInt(stream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.ignoredItems = new HashMap<>(0);
                                sizes.add(GameHelper.readCount(stream));
                                List<List<Long>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    Long key = GameHelper.readLong((InputStream) stream);
                                    keyLists.get(0).add(key);
                                }
                                List<List<IgnoredItemsMessage>> valueLists = new ArrayList<>();
                                stream.enterNested();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    IgnoredItemsMessage ignoredItem = new IgnoredItemsMessage();
                                    valueLists.get(0).add(ignoredItem);
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                        case 1:
                                            for (IgnoredItemsMessage ignoredItem : valueLists.get(0)) {
                                                ignoredItem.ignored = GameHelper.readBoolean(stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                        case 1:
                                            for (IgnoredItemsMessage ignoredItem : valueLists.get(0)) {
                                                ignoredItem.muted = GameHelper.readBoolean(stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                stream.exitNested();
                                List<Long> keys = keyLists.get(0);
                                List<IgnoredItemsMessage> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.ignoredItems.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.intCounts = new HashMap<>(0);
                                sizes.add(GameHelper.readCount(stream));
                                List<List<Integer>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    Integer key = GameHelper.readInt(stream);
                                    keyLists.get(0).add(key);
                                }
                                List<List<Integer>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Integer value = GameHelper.readInt(stream);
                                    valueLists.get(0).add(value);
                                }
                                List<Integer> keys = keyLists.get(0);
                                List<Integer> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.intCounts.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.intTimes = new HashMap<>(0);
                                sizes.add(GameHelper.readCount(stream));
                                List<List<Integer>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    Integer key = GameHelper.readInt(stream);
                                    keyLists.get(0).add(key);
                                }
                                List<List<Long>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Long value = GameHelper.readLong((InputStream) stream);
                                    valueLists.get(0).add(value);
                                }
                                List<Integer> keys = keyLists.get(0);
                                List<Long> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.intTimes.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.heroCounts = new EnumMap<>(CharacterType.class);
                                sizes.add(GameHelper.readCount(stream));
                                List<List<CharacterType>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    int ordinal = GameHelper.readInt(stream);
                                    CharacterType key = ordinal < 0 || ordinal >= CharacterType.getCachedValues().length ? CharacterType.DEFAULT : CharacterType.getCachedValues()[ordinal];
                                    keyLists.get(0).add(key);
                                }
                                List<List<Integer>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Integer value = GameHelper.readInt(stream);
                                    valueLists.get(0).add(value);
                                }
                                List<CharacterType> keys = keyLists.get(0);
                                List<Integer> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.heroCounts.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.durations = new EnumMap<>(DurationKind.class);
                                sizes.add(GameHelper.readCount(stream));
                                List<List<DurationKind>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    int ordinal = GameHelper.readInt(stream);
                                    DurationKind key = ordinal < 0 || ordinal >= DurationKind.getCachedValues().length ? DurationKind.DEFAULT : DurationKind.getCachedValues()[ordinal];
                                    keyLists.get(0).add(key);
                                }
                                List<List<Long>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Long value = GameHelper.readLong((InputStream) stream);
                                    valueLists.get(0).add(value);
                                }
                                List<DurationKind> keys = keyLists.get(0);
                                List<Long> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.durations.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1:
                                this.extraState.count = GameHelper.readInt(stream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1: {
                                int count = GameHelper.readCount(stream);
                                this.extraState.longIds = new ArrayList<>(count);
                                for (int index = 0; index < count; index++) {
                                    Long id = GameHelper.readLong((InputStream) stream);
                                    this.extraState.longIds.add(id);
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.stringScores = new HashMap<>(0);
                                sizes.add(GameHelper.readCount(stream));
                                List<List<String>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    String key = GameHelper.readString(stream);
                                    keyLists.get(0).add(key);
                                }
                                List<List<Integer>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Integer value = GameHelper.readInt(stream);
                                    valueLists.get(0).add(value);
                                }
                                List<String> keys = keyLists.get(0);
                                List<Integer> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.stringScores.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.rewardClaimStates = new HashMap<>(0);
                                sizes.add(GameHelper.readCount(stream));
                                List<List<Integer>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    Integer key = GameHelper.readInt(stream);
                                    keyLists.get(0).add(key);
                                }
                                List<List<PlayerRewardClaimState>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    int ordinal = GameHelper.readInt(stream);
                                    // Out-of-range claim-state ordinals fall back to
                                    // PlayerRewardClaimState.UNCLAIMABLE_TODAY rather than a
                                    // DEFAULT constant.
                                    PlayerRewardClaimState value = ordinal < 0 || ordinal >= PlayerRewardClaimState.getValues().length ? PlayerRewardClaimState.UNCLAIMABLE_TODAY : PlayerRewardClaimState.getValues()[ordinal];
                                    valueLists.get(0).add(value);
                                }
                                List<Integer> keys = keyLists.get(0);
                                List<PlayerRewardClaimState> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.rewardClaimStates.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1: {
                                int count = GameHelper.readCount(stream);
                                this.extraState.intList = new ArrayList<>(count);
                                for (int index = 0; index < count; index++) {
                                    Integer value = GameHelper.readInt(stream);
                                    this.extraState.intList.add(value);
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1:
                                this.extraState.timestamp = GameHelper.readLong((InputStream) stream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1: {
                                int count = GameHelper.readCount(stream);
                                this.extraState.stringList = new ArrayList<>(count);
                                for (int index = 0; index < count; index++) {
                                    String value = GameHelper.readString(stream);
                                    this.extraState.stringList.add(value);
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.intValues = new HashMap<>(0);
                                sizes.add(GameHelper.readCount(stream));
                                List<List<Integer>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    Integer key = GameHelper.readInt(stream);
                                    keyLists.get(0).add(key);
                                }
                                List<List<Integer>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Integer value = GameHelper.readInt(stream);
                                    valueLists.get(0).add(value);
                                }
                                List<Integer> keys = keyLists.get(0);
                                List<Integer> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.intValues.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1: {
                                int count = GameHelper.readCount(stream);
                                this.extraState.otherIds = new ArrayList<>(count);
                                for (int index = 0; index < count; index++) {
                                    Long id = GameHelper.readLong((InputStream) stream);
                                    this.extraState.otherIds.add(id);
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.itemRates = new EnumMap<>(ItemType.class);
                                sizes.add(GameHelper.readCount(stream));
                                List<List<ItemType>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    int ordinal = GameHelper.readInt(stream);
                                    ItemType key = ordinal < 0 || ordinal >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[ordinal];
                                    keyLists.get(0).add(key);
                                }
                                List<List<Float>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Float value = GameHelper.readFloat(stream);
                                    valueLists.get(0).add(value);
                                }
                                List<ItemType> keys = keyLists.get(0);
                                List<Float> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.itemRates.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.features = new EnumMap<>(NavigationTarget.class);
                                sizes.add(GameHelper.readCount(stream));
                                List<List<NavigationTarget>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    int ordinal = GameHelper.readInt(stream);
                                    NavigationTarget key = ordinal < 0 || ordinal >= NavigationTarget.getCachedValues().length ? NavigationTarget.DEFAULT : NavigationTarget.getCachedValues()[ordinal];
                                    keyLists.get(0).add(key);
                                }
                                List<List<Boolean>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Boolean value = GameHelper.readBoolean(stream);
                                    valueLists.get(0).add(value);
                                }
                                List<NavigationTarget> keys = keyLists.get(0);
                                List<Boolean> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.features.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1:
                                this.extraState.active = GameHelper.readBoolean(stream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1: {
                                int count = GameHelper.readCount(stream);
                                this.extraState.extraIds = new ArrayList<>(count);
                                for (int index = 0; index < count; index++) {
                                    Long id = GameHelper.readLong((InputStream) stream);
                                    this.extraState.extraIds.add(id);
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1: {
                                int count = GameHelper.readCount(stream);
                                this.extraState.names = new ArrayList<>(count);
                                for (int index = 0; index < count; index++) {
                                    String name = GameHelper.readString(stream);
                                    this.extraState.names.add(name);
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.idValues = new HashMap<>(0);
                                sizes.add(GameHelper.readCount(stream));
                                List<List<Long>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    Long key = GameHelper.readLong((InputStream) stream);
                                    keyLists.get(0).add(key);
                                }
                                List<List<Integer>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Integer value = GameHelper.readInt(stream);
                                    valueLists.get(0).add(value);
                                }
                                List<Long> keys = keyLists.get(0);
                                List<Integer> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.idValues.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.lootTimes = new EnumMap<>(LootSource.class);
                                sizes.add(GameHelper.readCount(stream));
                                List<List<LootSource>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    int ordinal = GameHelper.readInt(stream);
                                    LootSource key = ordinal < 0 || ordinal >= LootSource.getCachedValues().length ? LootSource.DEFAULT : LootSource.getCachedValues()[ordinal];
                                    keyLists.get(0).add(key);
                                }
                                List<List<Long>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Long value = GameHelper.readLong((InputStream) stream);
                                    valueLists.get(0).add(value);
                                }
                                List<LootSource> keys = keyLists.get(0);
                                List<Long> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.lootTimes.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.idScores = new HashMap<>(0);
                                sizes.add(GameHelper.readCount(stream));
                                List<List<Long>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    Long key = GameHelper.readLong((InputStream) stream);
                                    keyLists.get(0).add(key);
                                }
                                List<List<Integer>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Integer value = GameHelper.readInt(stream);
                                    valueLists.get(0).add(value);
                                }
                                List<Long> keys = keyLists.get(0);
                                List<Integer> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.idScores.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.battleCounts = new EnumMap<>(BattleType.class);
                                sizes.add(GameHelper.readCount(stream));
                                List<List<BattleType>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    int ordinal = GameHelper.readInt(stream);
                                    BattleType key = ordinal < 0 || ordinal >= BattleType.getCachedValues().length ? BattleType.DEFAULT : BattleType.getCachedValues()[ordinal];
                                    keyLists.get(0).add(key);
                                }
                                List<List<Integer>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Integer value = GameHelper.readInt(stream);
                                    valueLists.get(0).add(value);
                                }
                                List<BattleType> keys = keyLists.get(0);
                                List<Integer> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.battleCounts.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.stringProgress = new HashMap<>(0);
                                sizes.add(GameHelper.readCount(stream));
                                List<List<String>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    String key = GameHelper.readString(stream);
                                    keyLists.get(0).add(key);
                                }
                                List<List<Integer>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Integer value = GameHelper.readInt(stream);
                                    valueLists.get(0).add(value);
                                }
                                List<String> keys = keyLists.get(0);
                                List<Integer> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.stringProgress.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1:
                                // A false from readExtraStateExtension ends this read with false,
                                // the same as a case 2 status.
                                if (!readExtraStateExtension(stream)) {
                                    return false;
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1:
                                this.extraState.tag = GameHelper.readString(stream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1: {
                                int count = GameHelper.readCount(stream);
                                this.extraState.items = new ArrayList<>(count);
                                for (int index = 0; index < count; index++) {
                                    int ordinal = GameHelper.readInt(stream);
                                    ItemType item = ordinal < 0 || ordinal >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[ordinal];
                                    this.extraState.items.add(item);
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1:
                                // A false from readExtraStateSupplement ends this read with false,
                                // the same as a case 2 status.
                                if (!readExtraStateSupplement(stream)) {
                                    return false;
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1:
                                this.extraState.lastUpdateTime = GameHelper.readLong((InputStream) stream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.battleModeCounts = new EnumMap<>(BattleMode.class);
                                sizes.add(GameHelper.readCount(stream));
                                List<List<BattleMode>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    int ordinal = GameHelper.readInt(stream);
                                    BattleMode key = ordinal < 0 || ordinal >= BattleMode.getCachedValues().length ? BattleMode.DEFAULT : BattleMode.getCachedValues()[ordinal];
                                    keyLists.get(0).add(key);
                                }
                                List<List<BattleCountsData>> valueLists = new ArrayList<>();
                                // BattleCountsData values are created before their columns are
                                // read, so absent columns leave count, limit and resetTime at
                                // their initial values for every entry.
                                stream.enterNested();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    BattleCountsData counts = new BattleCountsData();
                                    valueLists.get(0).add(counts);
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                        case 1:
                                            for (BattleCountsData counts : valueLists.get(0)) {
                                                counts.count = GameHelper.readInt(stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                        case 1:
                                            for (BattleCountsData counts : valueLists.get(0)) {
                                                counts.limit = GameHelper.readInt(stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                        case 1:
                                            for (BattleCountsData counts : valueLists.get(0)) {
                                                counts.resetTime = GameHelper.readLong((InputStream) stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                stream.exitNested();
                                List<BattleMode> keys = keyLists.get(0);
                                List<BattleCountsData> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.battleModeCounts.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.adaptiveDifficulty = new EnumMap<>(BattleMode.class);
                                sizes.add(GameHelper.readCount(stream));
                                List<List<BattleMode>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    int ordinal = GameHelper.readInt(stream);
                                    BattleMode key = ordinal < 0 || ordinal >= BattleMode.getCachedValues().length ? BattleMode.DEFAULT : BattleMode.getCachedValues()[ordinal];
                                    keyLists.get(0).add(key);
                                }
                                List<List<AdaptiveDifficultyContainer>> valueLists = new ArrayList<>();
                                stream.enterNested();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    AdaptiveDifficultyContainer difficulty = new AdaptiveDifficultyContainer();
                                    valueLists.get(0).add(difficulty);
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                        case 1:
                                            for (AdaptiveDifficultyContainer difficulty : valueLists.get(0)) {
                                                difficulty.level = GameHelper.readInt(stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                        case 1:
                                            for (AdaptiveDifficultyContainer difficulty : valueLists.get(0)) {
                                                // Each container's history is written as its own
                                                // count followed by its ints, before the next
                                                // container starts. For example, histories of 2 and
                                                // 0 values give 2, x, y, 0.
                                                int historyCount = GameHelper.readCount(stream);
                                                difficulty.history = new ArrayList<>(historyCount);
                                                for (int index = 0; index < historyCount; index++) {
                                                    Integer value = GameHelper.readInt(stream);
                                                    difficulty.history.add(value);
                                                }
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                stream.exitNested();
                                List<BattleMode> keys = keyLists.get(0);
                                List<AdaptiveDifficultyContainer> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.adaptiveDifficulty.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.badges = new EnumMap<>(BadgeType.class);
                                sizes.add(GameHelper.readCount(stream));
                                List<List<BadgeType>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    int ordinal = GameHelper.readInt(stream);
                                    BadgeType key = ordinal < 0 || ordinal >= BadgeType.getCachedValues().length ? BadgeType.DEFAULT : BadgeType.getCachedValues()[ordinal];
                                    keyLists.get(0).add(key);
                                }
                                List<List<Badge>> valueLists = new ArrayList<>();
                                // Badge values are created before their columns are read. A
                                // missing progress or earnedTime column leaves that field at its
                                // initial value.
                                stream.enterNested();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Badge badge = new Badge();
                                    valueLists.get(0).add(badge);
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                        case 1:
                                            for (Badge badge : valueLists.get(0)) {
                                                badge.progress = GameHelper.readFloat(stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                        case 1:
                                            for (Badge badge : valueLists.get(0)) {
                                                badge.earnedTime = GameHelper.readLong((InputStream) stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                stream.exitNested();
                                List<BadgeType> keys = keyLists.get(0);
                                List<Badge> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.badges.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1:
                                this.extraState.status = GameHelper.readString(stream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.mercenaries = new EnumMap<>(BattleMode.class);
                                sizes.add(GameHelper.readCount(stream));
                                List<List<BattleMode>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    int ordinal = GameHelper.readInt(stream);
                                    BattleMode key = ordinal < 0 || ordinal >= BattleMode.getCachedValues().length ? BattleMode.DEFAULT : BattleMode.getCachedValues()[ordinal];
                                    keyLists.get(0).add(key);
                                }
                                List<List<MercenaryContainer>> valueLists = new ArrayList<>();
                                stream.enterNested();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    MercenaryContainer container = new MercenaryContainer();
                                    valueLists.get(0).add(container);
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                        case 1:
                                            // Mercenary counts come one per container inside this
                                            // nested scope. Every later column covers all
                                            // mercenaries of all containers, container by
                                            // container.
                                            stream.enterNested();
                                            for (MercenaryContainer container : valueLists.get(0)) {
                                                int mercenaryCount = GameHelper.readCount(stream);
                                                container.mercenaries = new ArrayList<>(mercenaryCount);
                                                for (int index = 0; index < mercenaryCount; index++) {
                                                    MercenaryHeroData mercenary = new MercenaryHeroData();
                                                    container.mercenaries.add(mercenary);
                                                }
                                            }
                                            if (stream.available() != 0) {
                                                switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                                    case 1:
                                                        // Each mercenary gets a fresh HeroData before its
                                                        // columns are read. Absent hero columns therefore
                                                        // leave defaults rather than null fields.
                                                        stream.enterNested();
                                                        for (MercenaryContainer container : valueLists.get(0)) {
                                                            for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                mercenary.hero = new HeroData();
                                                            }
                                                        }
                                                        if (stream.available() != 0) {
                                                            switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                                                case 1:
                                                                    for (MercenaryContainer container : valueLists.get(0)) {
                                                                        for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                            int ordinal = GameHelper.readInt(stream);
                                                                            mercenary.hero.type = ordinal < 0 || ordinal >= CharacterType.getCachedValues().length ? CharacterType.DEFAULT : CharacterType.getCachedValues()[ordinal];
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (stream.available() != 0) {
                                                            switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                                                case 1:
                                                                    for (MercenaryContainer container : valueLists.get(0)) {
                                                                        for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                            int ordinal = GameHelper.readInt(stream);
                                                                            mercenary.hero.itemType = ordinal < 0 || ordinal >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[ordinal];
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (stream.available() != 0) {
                                                            switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                                                case 1:
                                                                    for (MercenaryContainer container : valueLists.get(0)) {
                                                                        for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                            int ordinal = GameHelper.readInt(stream);
                                                                            mercenary.hero.rarity = ordinal < 0 || ordinal >= ItemRarity.getCachedValues().length ? ItemRarity.DEFAULT : ItemRarity.getCachedValues()[ordinal];
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (stream.available() != 0) {
                                                            switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                                                case 1:
                                                                    for (MercenaryContainer container : valueLists.get(0)) {
                                                                        for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                            mercenary.hero.level = GameHelper.readInt(stream);
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (stream.available() != 0) {
                                                            switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                                                case 1:
                                                                    for (MercenaryContainer container : valueLists.get(0)) {
                                                                        for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                            mercenary.hero.experience = GameHelper.readInt(stream);
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (stream.available() != 0) {
                                                            switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                                                case 1:
                                                                    for (MercenaryContainer container : valueLists.get(0)) {
                                                                        for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                            mercenary.hero.power = GameHelper.readInt(stream);
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (stream.available() != 0) {
                                                            switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                                                case 1:
                                                                    for (MercenaryContainer container : valueLists.get(0)) {
                                                                        for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                            mercenary.hero.unlocked = GameHelper.readBoolean(stream);
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (stream.available() != 0) {
                                                            switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                                                case 1:
                                                                    for (MercenaryContainer container : valueLists.get(0)) {
                                                                        for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                            mercenary.hero.favorite = GameHelper.readBoolean(stream);
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (stream.available() != 0) {
                                                            switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                                                case 1:
                                                                    for (MercenaryContainer container : valueLists.get(0)) {
                                                                        for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                            mercenary.hero.rank = GameHelper.readInt(stream);
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (stream.available() != 0) {
                                                            switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                                                case 1: {
                                                                    // These per-hero maps are flattened across all
                                                                    // mercenaries of all containers. Counts come first,
                                                                    // then all keys, then all values. A single running
                                                                    // index covers all of them, instead of one index per
                                                                    // container.
                                                                    List<Integer> mapSizes = new ArrayList<>();
                                                                    for (MercenaryContainer container : valueLists.get(0)) {
                                                                        for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                            mercenary.hero.abilityLevels = new EnumMap<>(Ability.class);
                                                                            mapSizes.add(GameHelper.readCount(stream));
                                                                        }
                                                                    }
                                                                    List<List<Ability>> mapKeyLists = new ArrayList<>();
                                                                    int keyIndex = 0;
                                                                    for (MercenaryContainer container : valueLists.get(0)) {
                                                                        for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                            mapKeyLists.add(new ArrayList<>());
                                                                            int mapCount = mapSizes.get(keyIndex);
                                                                            for (int index = 0; index < mapCount; index++) {
                                                                                int ordinal = GameHelper.readInt(stream);
                                                                                Ability ability = ordinal < 0 || ordinal >= Ability.getCachedValues().length ? Ability.NONE : Ability.getCachedValues()[ordinal];
                                                                                mapKeyLists.get(keyIndex).add(ability);
                                                                            }
                                                                            keyIndex++;
                                                                        }
                                                                    }
                                                                    List<List<Integer>> mapValueLists = new ArrayList<>();
                                                                    int valueIndex = 0;
                                                                    for (MercenaryContainer container : valueLists.get(0)) {
                                                                        for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                            mapValueLists.add(new ArrayList<>());
                                                                            int mapCount = mapSizes.get(valueIndex);
                                                                            for (int index = 0; index < mapCount; index++) {
                                                                                Integer value = GameHelper.readInt(stream);
                                                                                mapValueLists.get(valueIndex).add(value);
                                                                            }
                                                                            valueIndex++;
                                                                        }
                                                                    }
                                                                    int entryIndex = 0;
                                                                    for (MercenaryContainer container : valueLists.get(0)) {
                                                                        for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                            List<Ability> mapKeys = mapKeyLists.get(entryIndex);
                                                                            List<Integer> mapValues = mapValueLists.get(entryIndex);
                                                                            int mapCount = mapSizes.get(entryIndex);
                                                                            for (int index = 0; index < mapCount; index++) {
                                                                                mercenary.hero.abilityLevels.put(mapKeys.get(index), mapValues.get(index));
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
                                                        if (stream.available() != 0) {
                                                            switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                                                case 1: {
                                                                    List<Integer> mapSizes = new ArrayList<>();
                                                                    for (MercenaryContainer container : valueLists.get(0)) {
                                                                        for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                            mercenary.hero.equippedItems = new EnumMap<>(StarLevel.class);
                                                                            mapSizes.add(GameHelper.readCount(stream));
                                                                        }
                                                                    }
                                                                    List<List<StarLevel>> mapKeyLists = new ArrayList<>();
                                                                    int keyIndex = 0;
                                                                    for (MercenaryContainer container : valueLists.get(0)) {
                                                                        for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                            mapKeyLists.add(new ArrayList<>());
                                                                            int mapCount = mapSizes.get(keyIndex);
                                                                            for (int index = 0; index < mapCount; index++) {
                                                                                int ordinal = GameHelper.readInt(stream);
                                                                                StarLevel star = ordinal < 0 || ordinal >= StarLevel.getCachedValues().length ? StarLevel.ONE : StarLevel.getCachedValues()[ordinal];
                                                                                mapKeyLists.get(keyIndex).add(star);
                                                                            }
                                                                            keyIndex++;
                                                                        }
                                                                    }
                                                                    List<List<EquippedItemDataMessage>> mapValueLists = new ArrayList<>();
                                                                    stream.enterNested();
                                                                    int valueIndex = 0;
                                                                    for (MercenaryContainer container : valueLists.get(0)) {
                                                                        for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                            mapValueLists.add(new ArrayList<>());
                                                                            int mapCount = mapSizes.get(valueIndex);
                                                                            for (int index = 0; index < mapCount; index++) {
                                                                                EquippedItemDataMessage item = new EquippedItemDataMessage();
                                                                                mapValueLists.get(valueIndex).add(item);
                                                                            }
                                                                            valueIndex++;
                                                                        }
                                                                    }
                                                                    if (stream.available() != 0) {
                                                                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                                                            case 1: {
                                                                                // listIndex counts mercenaries across all
                                                                                // containers, matching the order in which
                                                                                // mapValueLists was filled above.
                                                                                int listIndex = 0;
                                                                                for (MercenaryContainer container : valueLists.get(0)) {
                                                                                    for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                                        for (EquippedItemDataMessage item : mapValueLists.get(listIndex)) {
                                                                                            int ordinal = GameHelper.readInt(stream);
                                                                                            item.itemType = ordinal < 0 || ordinal >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[ordinal];
                                                                                        }
                                                                                        listIndex++;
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
                                                                    stream.exitNested();
                                                                    int entryIndex = 0;
                                                                    for (MercenaryContainer container : valueLists.get(0)) {
                                                                        for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                            List<StarLevel> mapKeys = mapKeyLists.get(entryIndex);
                                                                            List<EquippedItemDataMessage> mapValues = mapValueLists.get(entryIndex);
                                                                            int mapCount = mapSizes.get(entryIndex);
                                                                            for (int index = 0; index < mapCount; index++) {
                                                                                mercenary.hero.equippedItems.put(mapKeys.get(index), mapValues.get(index));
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
                                                        if (stream.available() != 0) {
                                                            switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                                                case 1: {
                                                                    List<Integer> mapSizes = new ArrayList<>();
                                                                    for (MercenaryContainer container : valueLists.get(0)) {
                                                                        for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                            mercenary.hero.battleData = new EnumMap<>(BattleMode.class);
                                                                            mapSizes.add(GameHelper.readCount(stream));
                                                                        }
                                                                    }
                                                                    List<List<BattleMode>> mapKeyLists = new ArrayList<>();
                                                                    int keyIndex = 0;
                                                                    for (MercenaryContainer container : valueLists.get(0)) {
                                                                        for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                            mapKeyLists.add(new ArrayList<>());
                                                                            int mapCount = mapSizes.get(keyIndex);
                                                                            for (int index = 0; index < mapCount; index++) {
                                                                                int ordinal = GameHelper.readInt(stream);
                                                                                BattleMode mode = ordinal < 0 || ordinal >= BattleMode.getCachedValues().length ? BattleMode.DEFAULT : BattleMode.getCachedValues()[ordinal];
                                                                                mapKeyLists.get(keyIndex).add(mode);
                                                                            }
                                                                            keyIndex++;
                                                                        }
                                                                    }
                                                                    List<List<Badge>> mapValueLists = new ArrayList<>();
                                                                    stream.enterNested();
                                                                    int valueIndex = 0;
                                                                    for (MercenaryContainer container : valueLists.get(0)) {
                                                                        for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                            mapValueLists.add(new ArrayList<>());
                                                                            int mapCount = mapSizes.get(valueIndex);
                                                                            for (int index = 0; index < mapCount; index++) {
                                                                                Badge data = new Badge();
                                                                                mapValueLists.get(valueIndex).add(data);
                                                                            }
                                                                            valueIndex++;
                                                                        }
                                                                    }
                                                                    if (stream.available() != 0) {
                                                                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                                                            case 1: {
                                                                                int listIndex = 0;
                                                                                for (MercenaryContainer container : valueLists.get(0)) {
                                                                                    for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                                        for (Badge data : mapValueLists.get(listIndex)) {
                                                                                            data.health = GameHelper.readInt(stream);
                                                                                        }
                                                                                        listIndex++;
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
                                                                    if (stream.available() != 0) {
                                                                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                                                            case 1: {
                                                                                int listIndex = 0;
                                                                                for (MercenaryContainer container : valueLists.get(0)) {
                                                                                    for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                                        for (Badge data : mapValueLists.get(listIndex)) {
                                                                                            data.energy = GameHelper.readInt(stream);
                                                                                        }
                                                                                        listIndex++;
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
                                                                    if (stream.available() != 0) {
                                                                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                                                            case 1: {
                                                                                // Effects here are flattened over containers,
                                                                                // mercenaries and battle entries, in that nesting
                                                                                // order. effectSizes and the key and value lists
                                                                                // share one running index across all of them.
                                                                                List<Integer> effectSizes = new ArrayList<>();
                                                                                int listIndex = 0;
                                                                                for (MercenaryContainer container : valueLists.get(0)) {
                                                                                    for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                                        for (Badge data : mapValueLists.get(listIndex)) {
                                                                                            data.effects = new EnumMap<>(EffectType.class);
                                                                                            effectSizes.add(GameHelper.readCount(stream));
                                                                                        }
                                                                                        listIndex++;
                                                                                    }
                                                                                }
                                                                                List<List<EffectType>> effectKeyLists = new ArrayList<>();
                                                                                int effectKeyIndex = 0;
                                                                                int keyListIndex = 0;
                                                                                for (MercenaryContainer container : valueLists.get(0)) {
                                                                                    for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                                        for (Badge data : mapValueLists.get(keyListIndex)) {
                                                                                            effectKeyLists.add(new ArrayList<>());
                                                                                            int effectCount = effectSizes.get(effectKeyIndex);
                                                                                            for (int index = 0; index < effectCount; index++) {
                                                                                                int ordinal = GameHelper.readInt(stream);
                                                                                                EffectType effect = ordinal < 0 || ordinal >= EffectType.getCachedValues().length ? EffectType.DEFAULT : EffectType.getCachedValues()[ordinal];
                                                                                                effectKeyLists.get(effectKeyIndex).add(effect);
                                                                                            }
                                                                                            effectKeyIndex++;
                                                                                        }
                                                                                        keyListIndex++;
                                                                                    }
                                                                                }
                                                                                List<List<String>> effectValueLists = new ArrayList<>();
                                                                                int effectValueIndex = 0;
                                                                                int valueListIndex = 0;
                                                                                for (MercenaryContainer container : valueLists.get(0)) {
                                                                                    for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                                        for (Badge data : mapValueLists.get(valueListIndex)) {
                                                                                            effectValueLists.add(new ArrayList<>());
                                                                                            int effectCount = effectSizes.get(effectValueIndex);
                                                                                            for (int index = 0; index < effectCount; index++) {
                                                                                                String value = GameHelper.readString(stream);
                                                                                                effectValueLists.get(effectValueIndex).add(value);
                                                                                            }
                                                                                            effectValueIndex++;
                                                                                        }
                                                                                        valueListIndex++;
                                                                                    }
                                                                                }
                                                                                int effectEntryIndex = 0;
                                                                                int entryListIndex = 0;
                                                                                for (MercenaryContainer container : valueLists.get(0)) {
                                                                                    for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                                        for (Badge data : mapValueLists.get(entryListIndex)) {
                                                                                            List<EffectType> effectKeys = effectKeyLists.get(effectEntryIndex);
                                                                                            List<String> effectValues = effectValueLists.get(effectEntryIndex);
                                                                                            int effectCount = effectSizes.get(effectEntryIndex);
                                                                                            for (int index = 0; index < effectCount; index++) {
                                                                                                data.effects.put(effectKeys.get(index), effectValues.get(index));
                                                                                            }
                                                                                            effectEntryIndex++;
                                                                                        }
                                                                                        entryListIndex++;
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
                                                                    stream.exitNested();
                                                                    int entryIndex = 0;
                                                                    for (MercenaryContainer container : valueLists.get(0)) {
                                                                        for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                            List<BattleMode> mapKeys = mapKeyLists.get(entryIndex);
                                                                            List<Badge> mapValues = mapValueLists.get(entryIndex);
                                                                            int mapCount = mapSizes.get(entryIndex);
                                                                            for (int index = 0; index < mapCount; index++) {
                                                                                mercenary.hero.battleData.put(mapKeys.get(index), mapValues.get(index));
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
                                                        // Closes the scope opened for the mercenary HeroData
                                                        // columns. The mercenary columns after it belong to
                                                        // the surrounding mercenary scope.
                                                        stream.exitNested();
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (stream.available() != 0) {
                                                switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                                    case 1:
                                                        for (MercenaryContainer container : valueLists.get(0)) {
                                                            for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                mercenary.ownerId = GameHelper.readLong((InputStream) stream);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (stream.available() != 0) {
                                                switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                                    case 1:
                                                        for (MercenaryContainer container : valueLists.get(0)) {
                                                            for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                mercenary.ownerName = GameHelper.readString(stream);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (stream.available() != 0) {
                                                switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                                    case 1:
                                                        for (MercenaryContainer container : valueLists.get(0)) {
                                                            for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                mercenary.hireTime = GameHelper.readLong((InputStream) stream);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (stream.available() != 0) {
                                                switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                                    case 1: {
                                                        // modeTimes uses the flattened layout across all
                                                        // mercenaries: one count each, then all BattleMode
                                                        // keys, then all long values.
                                                        List<Integer> mapSizes = new ArrayList<>();
                                                        for (MercenaryContainer container : valueLists.get(0)) {
                                                            for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                mercenary.modeTimes = new EnumMap<>(BattleMode.class);
                                                                mapSizes.add(GameHelper.readCount(stream));
                                                            }
                                                        }
                                                        List<List<BattleMode>> mapKeyLists = new ArrayList<>();
                                                        int keyIndex = 0;
                                                        for (MercenaryContainer container : valueLists.get(0)) {
                                                            for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                mapKeyLists.add(new ArrayList<>());
                                                                int mapCount = mapSizes.get(keyIndex);
                                                                for (int index = 0; index < mapCount; index++) {
                                                                    int ordinal = GameHelper.readInt(stream);
                                                                    BattleMode mode = ordinal < 0 || ordinal >= BattleMode.getCachedValues().length ? BattleMode.DEFAULT : BattleMode.getCachedValues()[ordinal];
                                                                    mapKeyLists.get(keyIndex).add(mode);
                                                                }
                                                                keyIndex++;
                                                            }
                                                        }
                                                        List<List<Long>> mapValueLists = new ArrayList<>();
                                                        int valueIndex = 0;
                                                        for (MercenaryContainer container : valueLists.get(0)) {
                                                            for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                mapValueLists.add(new ArrayList<>());
                                                                int mapCount = mapSizes.get(valueIndex);
                                                                for (int index = 0; index < mapCount; index++) {
                                                                    Long value = GameHelper.readLong((InputStream) stream);
                                                                    mapValueLists.get(valueIndex).add(value);
                                                                }
                                                                valueIndex++;
                                                            }
                                                        }
                                                        int entryIndex = 0;
                                                        for (MercenaryContainer container : valueLists.get(0)) {
                                                            for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                List<BattleMode> mapKeys = mapKeyLists.get(entryIndex);
                                                                List<Long> mapValues = mapValueLists.get(entryIndex);
                                                                int mapCount = mapSizes.get(entryIndex);
                                                                for (int index = 0; index < mapCount; index++) {
                                                                    mercenary.modeTimes.put(mapKeys.get(index), mapValues.get(index));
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
                                            if (stream.available() != 0) {
                                                switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                                    case 1: {
                                                        List<Integer> mapSizes = new ArrayList<>();
                                                        for (MercenaryContainer container : valueLists.get(0)) {
                                                            for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                mercenary.modeCounts = new EnumMap<>(BattleMode.class);
                                                                mapSizes.add(GameHelper.readCount(stream));
                                                            }
                                                        }
                                                        List<List<BattleMode>> mapKeyLists = new ArrayList<>();
                                                        int keyIndex = 0;
                                                        for (MercenaryContainer container : valueLists.get(0)) {
                                                            for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                mapKeyLists.add(new ArrayList<>());
                                                                int mapCount = mapSizes.get(keyIndex);
                                                                for (int index = 0; index < mapCount; index++) {
                                                                    int ordinal = GameHelper.readInt(stream);
                                                                    BattleMode mode = ordinal < 0 || ordinal >= BattleMode.getCachedValues().length ? BattleMode.DEFAULT : BattleMode.getCachedValues()[ordinal];
                                                                    mapKeyLists.get(keyIndex).add(mode);
                                                                }
                                                                keyIndex++;
                                                            }
                                                        }
                                                        List<List<Integer>> mapValueLists = new ArrayList<>();
                                                        int valueIndex = 0;
                                                        for (MercenaryContainer container : valueLists.get(0)) {
                                                            for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                mapValueLists.add(new ArrayList<>());
                                                                int mapCount = mapSizes.get(valueIndex);
                                                                for (int index = 0; index < mapCount; index++) {
                                                                    Integer value = GameHelper.readInt(stream);
                                                                    mapValueLists.get(valueIndex).add(value);
                                                                }
                                                                valueIndex++;
                                                            }
                                                        }
                                                        int entryIndex = 0;
                                                        for (MercenaryContainer container : valueLists.get(0)) {
                                                            for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                List<BattleMode> mapKeys = mapKeyLists.get(entryIndex);
                                                                List<Integer> mapValues = mapValueLists.get(entryIndex);
                                                                int mapCount = mapSizes.get(entryIndex);
                                                                for (int index = 0; index < mapCount; index++) {
                                                                    mercenary.modeCounts.put(mapKeys.get(index), mapValues.get(index));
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
                                            if (stream.available() != 0) {
                                                switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                                    case 1:
                                                        for (MercenaryContainer container : valueLists.get(0)) {
                                                            for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                mercenary.expireTime = GameHelper.readLong((InputStream) stream);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (stream.available() != 0) {
                                                switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                                    case 1:
                                                        for (MercenaryContainer container : valueLists.get(0)) {
                                                            for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                mercenary.cost = GameHelper.readInt(stream);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            // Closes the mercenary scope opened before the
                                            // per-container counts.
                                            stream.exitNested();
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                // Closes the scope opened before the MercenaryContainer values.
                                // The mercenaries map is filled after it.
                                stream.exitNested();
                                List<BattleMode> keys = keyLists.get(0);
                                List<MercenaryContainer> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.mercenaries.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1:
                                this.extraState.lastMercenaryTime = GameHelper.readLong((InputStream) stream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    new HashMap<>(0);
                    // This field is read to advance the stream; the resulting map is not stored.
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(32, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                Map<Integer, AspectJFix> map = new HashMap<>(0);
                                sizes.add(GameHelper.readCount(stream));
                                List<List<Integer>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    Integer key = GameHelper.readInt(stream);
                                    keyLists.get(0).add(key);
                                }
                                List<List<AspectJFix>> valueLists = new ArrayList<>();
                                stream.enterNested();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    AspectJFix entry = new AspectJFix();
                                    valueLists.get(0).add(entry);
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                        case 1: {
                                            // Each entry holds four string-to-string maps:
                                            // properties, attributes, labels and metadata. Each
                                            // map is flattened across all entries, with counts
                                            // first, then keys, then values. All four must be read
                                            // in full so the fields after this one start at the
                                            // right position.
                                            List<Integer> mapSizes = new ArrayList<>();
                                            for (AspectJFix entry : valueLists.get(0)) {
                                                entry.properties = new HashMap<>(0);
                                                mapSizes.add(GameHelper.readCount(stream));
                                            }
                                            List<List<String>> mapKeyLists = new ArrayList<>();
                                            int keyIndex = 0;
                                            for (AspectJFix entry : valueLists.get(0)) {
                                                mapKeyLists.add(new ArrayList<>());
                                                int mapCount = mapSizes.get(keyIndex);
                                                for (int index = 0; index < mapCount; index++) {
                                                    String mapKey = GameHelper.readString(stream);
                                                    mapKeyLists.get(keyIndex).add(mapKey);
                                                }
                                                keyIndex++;
                                            }
                                            List<List<String>> mapValueLists = new ArrayList<>();
                                            int valueIndex = 0;
                                            for (AspectJFix entry : valueLists.get(0)) {
                                                mapValueLists.add(new ArrayList<>());
                                                int mapCount = mapSizes.get(valueIndex);
                                                for (int index = 0; index < mapCount; index++) {
                                                    String mapValue = GameHelper.readString(stream);
                                                    mapValueLists.get(valueIndex).add(mapValue);
                                                }
                                                valueIndex++;
                                            }
                                            int entryIndex = 0;
                                            for (AspectJFix entry : valueLists.get(0)) {
                                                List<String> mapKeys = mapKeyLists.get(entryIndex);
                                                List<String> mapValues = mapValueLists.get(entryIndex);
                                                int mapCount = mapSizes.get(entryIndex);
                                                for (int index = 0; index < mapCount; index++) {
                                                    entry.properties.put(mapKeys.get(index), mapValues.get(index));
                                                }
                                                entryIndex++;
                                            }
                                            break;
                                        }
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                        case 1: {
                                            List<Integer> mapSizes = new ArrayList<>();
                                            for (AspectJFix entry : valueLists.get(0)) {
                                                entry.attributes = new HashMap<>(0);
                                                mapSizes.add(GameHelper.readCount(stream));
                                            }
                                            List<List<String>> mapKeyLists = new ArrayList<>();
                                            int keyIndex = 0;
                                            for (AspectJFix entry : valueLists.get(0)) {
                                                mapKeyLists.add(new ArrayList<>());
                                                int mapCount = mapSizes.get(keyIndex);
                                                for (int index = 0; index < mapCount; index++) {
                                                    String mapKey = GameHelper.readString(stream);
                                                    mapKeyLists.get(keyIndex).add(mapKey);
                                                }
                                                keyIndex++;
                                            }
                                            List<List<String>> mapValueLists = new ArrayList<>();
                                            int valueIndex = 0;
                                            for (AspectJFix entry : valueLists.get(0)) {
                                                mapValueLists.add(new ArrayList<>());
                                                int mapCount = mapSizes.get(valueIndex);
                                                for (int index = 0; index < mapCount; index++) {
                                                    String mapValue = GameHelper.readString(stream);
                                                    mapValueLists.get(valueIndex).add(mapValue);
                                                }
                                                valueIndex++;
                                            }
                                            int entryIndex = 0;
                                            for (AspectJFix entry : valueLists.get(0)) {
                                                List<String> mapKeys = mapKeyLists.get(entryIndex);
                                                List<String> mapValues = mapValueLists.get(entryIndex);
                                                int mapCount = mapSizes.get(entryIndex);
                                                for (int index = 0; index < mapCount; index++) {
                                                    entry.attributes.put(mapKeys.get(index), mapValues.get(index));
                                                }
                                                entryIndex++;
                                            }
                                            break;
                                        }
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                        case 1: {
                                            List<Integer> mapSizes = new ArrayList<>();
                                            for (AspectJFix entry : valueLists.get(0)) {
                                                entry.labels = new HashMap<>(0);
                                                mapSizes.add(GameHelper.readCount(stream));
                                            }
                                            List<List<String>> mapKeyLists = new ArrayList<>();
                                            int keyIndex = 0;
                                            for (AspectJFix entry : valueLists.get(0)) {
                                                mapKeyLists.add(new ArrayList<>());
                                                int mapCount = mapSizes.get(keyIndex);
                                                for (int index = 0; index < mapCount; index++) {
                                                    String mapKey = GameHelper.readString(stream);
                                                    mapKeyLists.get(keyIndex).add(mapKey);
                                                }
                                                keyIndex++;
                                            }
                                            List<List<String>> mapValueLists = new ArrayList<>();
                                            int valueIndex = 0;
                                            for (AspectJFix entry : valueLists.get(0)) {
                                                mapValueLists.add(new ArrayList<>());
                                                int mapCount = mapSizes.get(valueIndex);
                                                for (int index = 0; index < mapCount; index++) {
                                                    String mapValue = GameHelper.readString(stream);
                                                    mapValueLists.get(valueIndex).add(mapValue);
                                                }
                                                valueIndex++;
                                            }
                                            int entryIndex = 0;
                                            for (AspectJFix entry : valueLists.get(0)) {
                                                List<String> mapKeys = mapKeyLists.get(entryIndex);
                                                List<String> mapValues = mapValueLists.get(entryIndex);
                                                int mapCount = mapSizes.get(entryIndex);
                                                for (int index = 0; index < mapCount; index++) {
                                                    entry.labels.put(mapKeys.get(index), mapValues.get(index));
                                                }
                                                entryIndex++;
                                            }
                                            break;
                                        }
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                                        case 1: {
                                            List<Integer> mapSizes = new ArrayList<>();
                                            for (AspectJFix entry : valueLists.get(0)) {
                                                entry.metadata = new HashMap<>(0);
                                                mapSizes.add(GameHelper.readCount(stream));
                                            }
                                            List<List<String>> mapKeyLists = new ArrayList<>();
                                            int keyIndex = 0;
                                            for (AspectJFix entry : valueLists.get(0)) {
                                                mapKeyLists.add(new ArrayList<>());
                                                int mapCount = mapSizes.get(keyIndex);
                                                for (int index = 0; index < mapCount; index++) {
                                                    String mapKey = GameHelper.readString(stream);
                                                    mapKeyLists.get(keyIndex).add(mapKey);
                                                }
                                                keyIndex++;
                                            }
                                            List<List<String>> mapValueLists = new ArrayList<>();
                                            int valueIndex = 0;
                                            for (AspectJFix entry : valueLists.get(0)) {
                                                mapValueLists.add(new ArrayList<>());
                                                int mapCount = mapSizes.get(valueIndex);
                                                for (int index = 0; index < mapCount; index++) {
                                                    String mapValue = GameHelper.readString(stream);
                                                    mapValueLists.get(valueIndex).add(mapValue);
                                                }
                                                valueIndex++;
                                            }
                                            int entryIndex = 0;
                                            for (AspectJFix entry : valueLists.get(0)) {
                                                List<String> mapKeys = mapKeyLists.get(entryIndex);
                                                List<String> mapValues = mapValueLists.get(entryIndex);
                                                int mapCount = mapSizes.get(entryIndex);
                                                for (int index = 0; index < mapCount; index++) {
                                                    entry.metadata.put(mapKeys.get(index), mapValues.get(index));
                                                }
                                                entryIndex++;
                                            }
                                            break;
                                        }
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                stream.exitNested();
                                List<Integer> keys = keyLists.get(0);
                                List<AspectJFix> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    map.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1:
                                this.extraState.rate = GameHelper.readFloat(stream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1:
                                this.extraState.points = GameHelper.readInt(stream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1:
                                this.extraState.region = GameHelper.readString(stream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1:
                                this.extraState.startTime = GameHelper.readLong((InputStream) stream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1:
                                this.extraState.endTime = GameHelper.readLong((InputStream) stream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.intFlags = new HashMap<>(0);
                                sizes.add(GameHelper.readCount(stream));
                                List<List<Integer>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    Integer key = GameHelper.readInt(stream);
                                    keyLists.get(0).add(key);
                                }
                                List<List<Boolean>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Boolean value = GameHelper.readBoolean(stream);
                                    valueLists.get(0).add(value);
                                }
                                List<Integer> keys = keyLists.get(0);
                                List<Boolean> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.intFlags.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1: {
                                int ordinal = GameHelper.readInt(stream);
                                // Out-of-range tier ordinals become ArenaTier.DEFAULT instead of
                                // throwing.
                                this.extraState.arenaTier = ordinal < 0 || ordinal >= ArenaTier.getValues().length ? ArenaTier.DEFAULT : ArenaTier.getValues()[ordinal];
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1:
                                this.extraState.rank = GameHelper.readInt(stream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1:
                                this.extraState.score = GameHelper.readFloat(stream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, stream) - 1]) {
                            case 1:
                                this.extraState.version = GameHelper.readString(stream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    // Closes the scope opened on entering the extra state block.
                    stream.exitNested();
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        // Returns true both when every field was read and when the stream ran out partway. In the
        // second case the unread fields keep their initial values.
        return true;
    }}
