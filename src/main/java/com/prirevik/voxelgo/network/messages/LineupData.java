/*
 * Carries a list of HeroData records and converts it to and from two wire layouts. The byte-source
 * constructor picks the layout from a leading marker. A 42 followed by three zero bytes leads to
 * readFull, which reads a count and then one HeroData after another. A 43 leads to parseFields, a
 * columnar layout in which each field is one tagged column holding that field's value for every
 * unit. writeFull writes 42 and a count before the heroes, and writeCompact writes tagged columns
 * in the order parseFields reads them. Map fields travel as a column of sizes, then all keys, then
 * all values.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LineupData
extends Message {
    /**
     * The only state: parseFields and readFull replace it with a new list, and both writers walk
     * it in order, so list position is what ties each column value to its unit.
     */
    public List<HeroData> units = new ArrayList<HeroData>(0);

    public LineupData() {
        // Builds an empty message under the same name the decoding constructor passes, with an
        // empty units list.
        super("LineupData1");
    }

    public LineupData(ByteSource byteSource) throws IOException {
        super("LineupData1", byteSource);
        // An empty source is accepted as a V1 message with no units rather than treated as an
        // error.
        if (byteSource.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
            return;
        }
        // The first byte picks the layout: 42 for the per-hero layout, 43 for the columnar one,
        // and any other value throws.
        int version = byteSource.read();
        if (version == 42) {
            // Compact format: 42 followed by three zero bytes
            if (byteSource.read() == 0 && byteSource.read() == 0 && byteSource.read() == 0) {
                this.setVersion(ProtocolVersion.V1);
                // The marker is already consumed here, so readFull is told not to look for it
                // again.
                this.readFull(byteSource, true);
            }
            // If any of the three bytes after 42 is not zero, the constructor returns with no
            // units read and no version set.
            return;
        }
        if (version != 43) {
            throw new RuntimeException("Incompatable grunt version '" + version + "'");
        }
        // The boolean from parseFields is dropped, so a message that stops early keeps whatever
        // units and fields were filled before the stop.
        this.parseFields(byteSource);
    }

    // Reads the tagged format, one column of values per field across all units
    private boolean parseFields(ByteSource byteSource) throws IOException {
        // No bytes after the 43 marker means an empty lineup.
        if (byteSource.available() == 0) {
            return true;
        }
        // Each column begins with a field tag read by readFieldType with 16. A mapped value of 1
        // means the column follows and is read, 2 stops the parse with false, and any other value
        // skips the column. For this first tag, a skip returns true with no units created.
        switch (LineupDataSwitchMap.ORDINAL_MAP[this.readFieldType(16, byteSource) - 1]) {
            case 1:
                break;
            case 2:
                return false;
            default:
                return true;
        }
        // The units block is nested; its matching endNested is at the end of this method and is
        // reached only when no column stops the parse.
        byteSource.beginNested();
        // The count fixes how many values every later column holds, so a wrong count misaligns
        // every column after it.
        int count = GameHelper.readSize(byteSource);
        this.units = new ArrayList<HeroData>(count);
        // Blank HeroData are created first so each column loop below can fill one field across all
        // units in list order.
        for (int i = 0; i < count; ++i) {
            HeroData heroData = new HeroData();
            this.units.add(heroData);
        }
        // Each column is read only while bytes remain, so a stream that ends early leaves later
        // fields as HeroData starts them. Columns must arrive in this order: type, skin, rarity,
        // level, eXP, stars, isLegendary, isMercenary, heroNum, skills, items, modePersistentData.
        if (byteSource.available() != 0) {
            switch (LineupDataSwitchMap.ORDINAL_MAP[this.readFieldType(16, byteSource) - 1]) {
                case 1:
                    for (HeroData heroData : this.units) {
                        int ordinal = GameHelper.readInt(byteSource);
                        // An ordinal outside the enum's range, such as -1 or one equal to the
                        // array length, becomes DEFAULT instead of throwing; every enum column
                        // below uses the same kind of fallback.
                        heroData.type = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                    }
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (byteSource.available() != 0) {
            switch (LineupDataSwitchMap.ORDINAL_MAP[this.readFieldType(16, byteSource) - 1]) {
                case 1:
                    for (HeroData heroData : this.units) {
                        int ordinal = GameHelper.readInt(byteSource);
                        heroData.skin = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                    }
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (byteSource.available() != 0) {
            switch (LineupDataSwitchMap.ORDINAL_MAP[this.readFieldType(16, byteSource) - 1]) {
                case 1:
                    for (HeroData heroData : this.units) {
                        int ordinal = GameHelper.readInt(byteSource);
                        heroData.rarity = ordinal >= 0 && ordinal < ItemRarity.getCachedValues().length ? ItemRarity.getCachedValues()[ordinal] : ItemRarity.DEFAULT;
                    }
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (byteSource.available() != 0) {
            switch (LineupDataSwitchMap.ORDINAL_MAP[this.readFieldType(16, byteSource) - 1]) {
                case 1:
                    for (HeroData heroData : this.units) {
                        heroData.level = GameHelper.readInt(byteSource);
                    }
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (byteSource.available() != 0) {
            switch (LineupDataSwitchMap.ORDINAL_MAP[this.readFieldType(16, byteSource) - 1]) {
                case 1:
                    for (HeroData heroData : this.units) {
                        heroData.eXP = GameHelper.readInt(byteSource);
                    }
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (byteSource.available() != 0) {
            switch (LineupDataSwitchMap.ORDINAL_MAP[this.readFieldType(16, byteSource) - 1]) {
                case 1:
                    for (HeroData heroData : this.units) {
                        heroData.stars = GameHelper.readInt(byteSource);
                    }
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (byteSource.available() != 0) {
            switch (LineupDataSwitchMap.ORDINAL_MAP[this.readFieldType(16, byteSource) - 1]) {
                case 1:
                    for (HeroData heroData : this.units) {
                        // Read with readBool to match the writeBool that writeCompact uses for
                        // this column.
                        heroData.isLegendary = GameHelper.readBool(byteSource);
                    }
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (byteSource.available() != 0) {
            switch (LineupDataSwitchMap.ORDINAL_MAP[this.readFieldType(16, byteSource) - 1]) {
                case 1:
                    for (HeroData heroData : this.units) {
                        heroData.isMercenary = GameHelper.readBool(byteSource);
                    }
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (byteSource.available() != 0) {
            switch (LineupDataSwitchMap.ORDINAL_MAP[this.readFieldType(16, byteSource) - 1]) {
                case 1:
                    for (HeroData heroData : this.units) {
                        heroData.heroNum = GameHelper.readInt(byteSource);
                    }
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (byteSource.available() != 0) {
            switch (LineupDataSwitchMap.ORDINAL_MAP[this.readFieldType(16, byteSource) - 1]) {
                case 1: {
                    // Map columns come in three passes: all per-unit sizes first, then every
                    // unit's key ordinals, then every unit's values. For two units with sizes 2
                    // and 1, the stream holds 2 and 1, then three key ordinals (two for unit 0,
                    // one for unit 1), then three ints in that same order.
                    List<Integer> sizes = new ArrayList<Integer>();
                    for (HeroData heroData : this.units) {
                        // Every unit gets a fresh map even when its size is 0, so no unit keeps an
                        // older map.
                        heroData.skills = new EnumMap<Rarity, Integer>(Rarity.class);
                        sizes.add(GameHelper.readSize(byteSource));
                    }
                    List<List<Rarity>> keys = new ArrayList<List<Rarity>>();
                    for (int i = 0; i < this.units.size(); ++i) {
                        keys.add(new ArrayList<Rarity>());
                        int size = sizes.get(i);
                        for (int j = 0; j < size; ++j) {
                            int ordinal = GameHelper.readInt(byteSource);
                            // Out-of-range ordinals become Rarity.NONE, so several bad ordinals
                            // for one unit collapse onto a single key.
                            Rarity rarity = ordinal >= 0 && ordinal < Rarity.getValues().length ? Rarity.getValues()[ordinal] : Rarity.NONE;
                            keys.get(i).add(rarity);
                        }
                    }
                    List<List<Integer>> values = new ArrayList<List<Integer>>();
                    for (int i = 0; i < this.units.size(); ++i) {
                        values.add(new ArrayList<Integer>());
                        int size = sizes.get(i);
                        for (int j = 0; j < size; ++j) {
                            Integer value = GameHelper.readInt(byteSource);
                            values.get(i).add(value);
                        }
                    }
                    // Keys and values are paired by position. EnumMap.put keeps the last value for
                    // a repeated key, so a map can end up smaller than its sent size.
                    int index = 0;
                    for (HeroData heroData : this.units) {
                        List<Rarity> unitKeys = keys.get(index);
                        List<Integer> unitValues = values.get(index);
                        int size = sizes.get(index);
                        for (int j = 0; j < size; ++j) {
                            heroData.skills.put(unitKeys.get(j), unitValues.get(j));
                        }
                        ++index;
                    }
                    break;
                }
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (byteSource.available() != 0) {
            switch (LineupDataSwitchMap.ORDINAL_MAP[this.readFieldType(16, byteSource) - 1]) {
                case 1: {
                    List<Integer> sizes = new ArrayList<Integer>();
                    for (HeroData heroData : this.units) {
                        // The items map is recreated for each unit before its size is read, so a
                        // unit sent with size 0 ends with an empty map.
                        heroData.items = new EnumMap<StarLevel, EquippedItemDataMessage>(StarLevel.class);
                        sizes.add(GameHelper.readSize(byteSource));
                    }
                    List<List<StarLevel>> keys = new ArrayList<List<StarLevel>>();
                    for (int i = 0; i < this.units.size(); ++i) {
                        keys.add(new ArrayList<StarLevel>());
                        int size = sizes.get(i);
                        for (int j = 0; j < size; ++j) {
                            int ordinal = GameHelper.readInt(byteSource);
                            // Unknown slot ordinals fall back to StarLevel.ONE, which can
                            // overwrite a real ONE entry for the same unit.
                            StarLevel slot = ordinal >= 0 && ordinal < StarLevel.getValues().length ? StarLevel.getValues()[ordinal] : StarLevel.ONE;
                            keys.get(i).add(slot);
                        }
                    }
                    List<List<EquippedItemDataMessage>> values = new ArrayList<List<EquippedItemDataMessage>>();
                    // Item values are nested records with their own column block. The block is
                    // opened before the blank items are created and closed at the endNested below.
                    byteSource.beginNested();
                    for (int i = 0; i < this.units.size(); ++i) {
                        values.add(new ArrayList<EquippedItemDataMessage>());
                        int size = sizes.get(i);
                        for (int j = 0; j < size; ++j) {
                            // One blank item is created per key, so the item column below reads
                            // exactly the sum of all item sizes.
                            EquippedItemDataMessage item = new EquippedItemDataMessage();
                            values.get(i).add(item);
                        }
                    }
                    if (byteSource.available() != 0) {
                        // The only item column is type, read across every item of unit 0, then
                        // unit 1, and so on, in key order.
                        switch (LineupDataSwitchMap.ORDINAL_MAP[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (int i = 0; i < this.units.size(); ++i) {
                                    for (EquippedItemDataMessage item : values.get(i)) {
                                        int ordinal = GameHelper.readInt(byteSource);
                                        item.type = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                    }
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    // The item block is closed before pairing, so the outer stream is positioned
                    // at the next hero column.
                    byteSource.endNested();
                    int index = 0;
                    for (HeroData heroData : this.units) {
                        List<StarLevel> unitKeys = keys.get(index);
                        List<EquippedItemDataMessage> unitValues = values.get(index);
                        int size = sizes.get(index);
                        for (int j = 0; j < size; ++j) {
                            heroData.items.put(unitKeys.get(j), unitValues.get(j));
                        }
                        ++index;
                    }
                    break;
                }
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (byteSource.available() != 0) {
            switch (LineupDataSwitchMap.ORDINAL_MAP[this.readFieldType(16, byteSource) - 1]) {
                case 1: {
                    List<Integer> sizes = new ArrayList<Integer>();
                    for (HeroData heroData : this.units) {
                        // modePersistentData follows the same sizes, keys and nested-values
                        // pattern, and each Badge value has its own health, energy and extras
                        // columns inside the nested block.
                        heroData.modePersistentData = new EnumMap<BattleMode, Badge>(BattleMode.class);
                        sizes.add(GameHelper.readSize(byteSource));
                    }
                    List<List<BattleMode>> keys = new ArrayList<List<BattleMode>>();
                    for (int i = 0; i < this.units.size(); ++i) {
                        keys.add(new ArrayList<BattleMode>());
                        int size = sizes.get(i);
                        for (int j = 0; j < size; ++j) {
                            int ordinal = GameHelper.readInt(byteSource);
                            BattleMode type = ordinal >= 0 && ordinal < BattleMode.getCachedValues().length ? BattleMode.getCachedValues()[ordinal] : BattleMode.DEFAULT;
                            keys.get(i).add(type);
                        }
                    }
                    List<List<Badge>> values = new ArrayList<List<Badge>>();
                    byteSource.beginNested();
                    for (int i = 0; i < this.units.size(); ++i) {
                        values.add(new ArrayList<Badge>());
                        int size = sizes.get(i);
                        for (int j = 0; j < size; ++j) {
                            Badge battle = new Badge();
                            values.get(i).add(battle);
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (LineupDataSwitchMap.ORDINAL_MAP[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (int i = 0; i < this.units.size(); ++i) {
                                    for (Badge battle : values.get(i)) {
                                        // Health is read for every badge of every unit in one run,
                                        // unit by unit and in key order, the same order
                                        // writeCompact writes it.
                                        battle.health = GameHelper.readInt(byteSource);
                                    }
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (LineupDataSwitchMap.ORDINAL_MAP[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (int i = 0; i < this.units.size(); ++i) {
                                    for (Badge battle : values.get(i)) {
                                        battle.energy = GameHelper.readInt(byteSource);
                                    }
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (LineupDataSwitchMap.ORDINAL_MAP[this.readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                List<Integer> extraSizes = new ArrayList<Integer>();
                                for (int i = 0; i < this.units.size(); ++i) {
                                    for (Badge battle : values.get(i)) {
                                        // Each badge's extras size is appended to one flat list,
                                        // so extraSizes has one entry per badge across all units,
                                        // not one per unit.
                                        battle.extras = new EnumMap<EffectType, String>(EffectType.class);
                                        extraSizes.add(GameHelper.readSize(byteSource));
                                    }
                                }
                                // Entries are indexed across all battle data of all units in order
                                List<List<EffectType>> traitKeys = new ArrayList<List<EffectType>>();
                                int index = 0;
                                for (int i = 0; i < this.units.size(); ++i) {
                                    for (int k = 0; k < values.get(i).size(); ++k) {
                                        traitKeys.add(new ArrayList<EffectType>());
                                        // With unit 0 holding two badges and unit 1 holding one,
                                        // entries 0 and 1 belong to unit 0's badges and entry 2 to
                                        // unit 1's badge.
                                        int size = extraSizes.get(index);
                                        for (int j = 0; j < size; ++j) {
                                            int ordinal = GameHelper.readInt(byteSource);
                                            EffectType trait = ordinal >= 0 && ordinal < EffectType.getCachedValues().length ? EffectType.getCachedValues()[ordinal] : EffectType.DEFAULT;
                                            traitKeys.get(index).add(trait);
                                        }
                                        ++index;
                                    }
                                }
                                List<List<String>> traitValues = new ArrayList<List<String>>();
                                index = 0;
                                for (int i = 0; i < this.units.size(); ++i) {
                                    for (int k = 0; k < values.get(i).size(); ++k) {
                                        traitValues.add(new ArrayList<String>());
                                        int size = extraSizes.get(index);
                                        for (int j = 0; j < size; ++j) {
                                            // Values here are strings, read only after every
                                            // effect-type key for every badge.
                                            String value = GameHelper.readString(byteSource);
                                            traitValues.get(index).add(value);
                                        }
                                        ++index;
                                    }
                                }
                                // index is reset so this third pass meets the badges in the same
                                // order as the key and value passes.
                                index = 0;
                                for (int i = 0; i < this.units.size(); ++i) {
                                    for (Badge battle : values.get(i)) {
                                        List<EffectType> entryKeys = traitKeys.get(index);
                                        List<String> entryValues = traitValues.get(index);
                                        int size = extraSizes.get(index);
                                        for (int j = 0; j < size; ++j) {
                                            battle.extras.put(entryKeys.get(j), entryValues.get(j));
                                        }
                                        ++index;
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
                    // Closes the badge block opened before the badge objects were created.
                    byteSource.endNested();
                    // Badges are attached to their modes only after all badge columns are filled,
                    // using the same pairing by position as skills and items.
                    int index = 0;
                    for (HeroData heroData : this.units) {
                        List<BattleMode> unitKeys = keys.get(index);
                        List<Badge> unitValues = values.get(index);
                        int size = sizes.get(index);
                        for (int j = 0; j < size; ++j) {
                            heroData.modePersistentData.put(unitKeys.get(j), unitValues.get(j));
                        }
                        ++index;
                    }
                    break;
                }
                case 2:
                    return false;
                default:
                    break;
            }
        }
        // Closes the units block opened after the first tag.
        byteSource.endNested();
        return true;
    }

    /**
     * Per-hero layout: a count followed by each HeroData reading its own fields. When headerRead
     * is false, the method first reads an int and goes on only if it is 42. Otherwise, or on an
     * empty source, units is left unchanged.
     */
    public final void readFull(ByteSource byteSource, boolean headerRead) throws IOException {
        if (headerRead || byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
            int count = GameHelper.readInt(byteSource);
            // Initial capacity is clamped between 0 and the bytes remaining. A count of 1000000
            // with 50 bytes left reserves 50 slots. A negative count reserves 0, and the loop does
            // not run, giving an empty list.
            this.units = new ArrayList<HeroData>(Math.max(0, Math.min(count, byteSource.available())));
            for (int i = 0; i < count; ++i) {
                HeroData heroData = new HeroData();
                heroData.readFull(byteSource, false);
                this.units.add(heroData);
            }
        }
    }

    @Override
    public final void writeCompact(GruntOutputStream gruntOutputStream) throws IOException {
        // Every column starts with tag byte 16, the value each readFieldType(16, ...) call in
        // parseFields is given. The whole units block is nested, like the block parseFields opens
        // after its first tag.
        gruntOutputStream.write(16);
        gruntOutputStream.beginNested();
        // The unit count comes first, so every column after it must hold exactly one value per
        // unit.
        GameHelper.writeInt(gruntOutputStream, this.units.size());
        gruntOutputStream.write(16);
        for (HeroData heroData : this.units) {
            // Enums travel as ordinals, so adding or reordering constants changes what a reader
            // decodes, and unknown ordinals fall back on read.
            GameHelper.writeInt(gruntOutputStream, heroData.type.ordinal());
        }
        gruntOutputStream.write(16);
        for (HeroData heroData : this.units) {
            GameHelper.writeInt(gruntOutputStream, heroData.skin.ordinal());
        }
        gruntOutputStream.write(16);
        for (HeroData heroData : this.units) {
            GameHelper.writeInt(gruntOutputStream, heroData.rarity.ordinal());
        }
        gruntOutputStream.write(16);
        for (HeroData heroData : this.units) {
            GameHelper.writeInt(gruntOutputStream, heroData.level);
        }
        gruntOutputStream.write(16);
        for (HeroData heroData : this.units) {
            GameHelper.writeInt(gruntOutputStream, heroData.eXP);
        }
        gruntOutputStream.write(16);
        for (HeroData heroData : this.units) {
            GameHelper.writeInt(gruntOutputStream, heroData.stars);
        }
        gruntOutputStream.write(16);
        for (HeroData heroData : this.units) {
            GameHelper.writeBool(gruntOutputStream, heroData.isLegendary);
        }
        gruntOutputStream.write(16);
        for (HeroData heroData : this.units) {
            GameHelper.writeBool(gruntOutputStream, heroData.isMercenary);
        }
        gruntOutputStream.write(16);
        for (HeroData heroData : this.units) {
            GameHelper.writeInt(gruntOutputStream, heroData.heroNum);
        }
        gruntOutputStream.write(16);
        for (HeroData heroData : this.units) {
            // Map columns write sizes, then all keys, then all values, in the three passes
            // parseFields expects.
            GameHelper.writeInt(gruntOutputStream, heroData.skills.size());
        }
        // Records each map's key order as the keys are written, so the values pass below writes
        // values in exactly that order. The lookup is keyed by the map's contents, so two units
        // with equal maps share one entry holding the same keys.
        Map<Map<Rarity, Integer>, List<Rarity>> rarityKeys = new HashMap<Map<Rarity, Integer>, List<Rarity>>();
        for (HeroData heroData : this.units) {
            rarityKeys.put(heroData.skills, new ArrayList<Rarity>());
            for (Rarity rarity : heroData.skills.keySet()) {
                int ordinal = rarity.ordinal();
                GameHelper.writeInt(gruntOutputStream, ordinal);
                rarityKeys.get(heroData.skills).add(rarity);
            }
        }
        for (HeroData heroData : this.units) {
            for (Rarity rarity : rarityKeys.get(heroData.skills)) {
                int value = heroData.skills.get(rarity);
                GameHelper.writeInt(gruntOutputStream, value);
            }
        }
        gruntOutputStream.write(16);
        for (HeroData heroData : this.units) {
            GameHelper.writeInt(gruntOutputStream, heroData.items.size());
        }
        Map<Map<StarLevel, EquippedItemDataMessage>, List<StarLevel>> slotKeys = new HashMap<Map<StarLevel, EquippedItemDataMessage>, List<StarLevel>>();
        for (HeroData heroData : this.units) {
            slotKeys.put(heroData.items, new ArrayList<StarLevel>());
            for (StarLevel slot : heroData.items.keySet()) {
                int ordinal = slot.ordinal();
                GameHelper.writeInt(gruntOutputStream, ordinal);
                slotKeys.get(heroData.items).add(slot);
            }
        }
        // Item values go in a nested block with a single column, the item type, matching the block
        // parseFields opens for items.
        gruntOutputStream.beginNested();
        gruntOutputStream.write(16);
        for (HeroData heroData : this.units) {
            for (StarLevel slot : slotKeys.get(heroData.items)) {
                int ordinal = heroData.items.get(slot).type.ordinal();
                GameHelper.writeInt(gruntOutputStream, ordinal);
            }
        }
        gruntOutputStream.endNested();
        gruntOutputStream.write(16);
        for (HeroData heroData : this.units) {
            int size = heroData.modePersistentData.size();
            GameHelper.writeInt(gruntOutputStream, size);
        }
        Map<Map<BattleMode, Badge>, List<BattleMode>> battleKeys = new HashMap<Map<BattleMode, Badge>, List<BattleMode>>();
        for (HeroData heroData : this.units) {
            battleKeys.put(heroData.modePersistentData, new ArrayList<BattleMode>());
            for (BattleMode type : heroData.modePersistentData.keySet()) {
                int ordinal = type.ordinal();
                GameHelper.writeInt(gruntOutputStream, ordinal);
                battleKeys.get(heroData.modePersistentData).add(type);
            }
        }
        // Badge block: health, energy and extras columns in the order parseFields reads them, each
        // running unit by unit and mode by mode in key order.
        gruntOutputStream.beginNested();
        gruntOutputStream.write(16);
        for (HeroData heroData : this.units) {
            for (BattleMode type : battleKeys.get(heroData.modePersistentData)) {
                int health = heroData.modePersistentData.get(type).health;
                GameHelper.writeInt(gruntOutputStream, health);
            }
        }
        gruntOutputStream.write(16);
        for (HeroData heroData : this.units) {
            for (BattleMode type : battleKeys.get(heroData.modePersistentData)) {
                int energy = heroData.modePersistentData.get(type).energy;
                GameHelper.writeInt(gruntOutputStream, energy);
            }
        }
        gruntOutputStream.write(16);
        for (HeroData heroData : this.units) {
            for (BattleMode type : battleKeys.get(heroData.modePersistentData)) {
                // One extras size per badge, flattened across all units, which parseFields
                // collects into its single extraSizes list.
                int size = heroData.modePersistentData.get(type).extras.size();
                GameHelper.writeInt(gruntOutputStream, size);
            }
        }
        // Keyed by each extras map, so the string pass below writes values in the same order as
        // the effect-type keys written here.
        Map<Map<EffectType, String>, List<EffectType>> traitKeys = new HashMap<Map<EffectType, String>, List<EffectType>>();
        for (HeroData heroData : this.units) {
            for (BattleMode type : battleKeys.get(heroData.modePersistentData)) {
                Badge heroBattleData = heroData.modePersistentData.get(type);
                traitKeys.put(heroBattleData.extras, new ArrayList<EffectType>());
                for (EffectType heroBattleTrait : heroBattleData.extras.keySet()) {
                    int ordinal = heroBattleTrait.ordinal();
                    GameHelper.writeInt(gruntOutputStream, ordinal);
                    traitKeys.get(heroBattleData.extras).add(heroBattleTrait);
                }
            }
        }
        for (HeroData heroData : this.units) {
            for (BattleMode type : battleKeys.get(heroData.modePersistentData)) {
                Badge heroBattleData = heroData.modePersistentData.get(type);
                for (EffectType heroBattleTrait : traitKeys.get(heroBattleData.extras)) {
                    String string = heroBattleData.extras.get(heroBattleTrait);
                    GameHelper.writeString(gruntOutputStream, string);
                }
            }
        }
        // The first endNested closes the badge block, and the second closes the units block opened
        // after the first tag.
        gruntOutputStream.endNested();
        gruntOutputStream.endNested();
    }

    @Override
    public final void writeFull(GruntOutputStream gruntOutputStream) throws IOException {
        // Writes the 42 marker with writeInt, then the unit count, then each hero's own full
        // encoding. readFull with headerRead false checks for this marker with readInt.
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeInt(gruntOutputStream, this.units.size());
        for (HeroData heroData : this.units) {
            heroData.writeFull(gruntOutputStream);
        }
    }

    @Override
    public final String toString() {
        // The units are rendered by List.toString, which calls each HeroData's toString.
        String string = "lineup=" + this.units;
        return "LineupData [" + string + "]";
    }
}
