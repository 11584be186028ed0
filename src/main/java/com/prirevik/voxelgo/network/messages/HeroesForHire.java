/*
 * Carries a list of mercenary hero records plus a guild id and a job-board flag, and converts them
 * to and from two wire layouts. The stream constructor picks the layout from the first byte: the
 * legacy path (readFull, paired with writeFull) reads each mercenary whole, and the columnar path
 * (readBody, paired with writeCompact) sends one field at a time for every mercenary. In the
 * columnar layout each field follows a 16 tag byte. Hero data, equipped items and per-mode badges
 * each sit in a nested section, so the reader must take fields in exactly the order writeCompact
 * emits them. Maps are sent as one size per owner, then all keys, then all values, and the reader
 * rebuilds them by pairing keys and values by position.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A Message registered under the name "HeroesForHire1", which both constructors pass to the
 * superclass; the three public fields are its whole payload.
 */
public class HeroesForHire extends Message {

    /**
     * Starts as an empty list with capacity 0. Both readers replace it with a new list rather than
     * appending to it. writeCompact reads heroData, its maps, hireTimes and costs from every
     * element directly, so each element needs those filled in before it is written.
     */
    public List<MercenaryHeroData> mercenaries = new ArrayList<>(0);

    /**
     * Stays 0 when the incoming stream ends before the guild field, or when the legacy reader
     * finds no 42 marker in front of it.
     */
    public long guildID = 0L;

    /**
     * Stays false unless a guild id was read first: both readers only reach this field after
     * guildID.
     */
    public boolean forJobBoard = false;

    /**
     * Builds an outgoing message with an empty mercenary list, guild id 0 and flag false; callers
     * fill the public fields before writing.
     */
    public HeroesForHire() {
        super("HeroesForHire1");
    }

    /**
     * Decodes an incoming body. An empty body, the legacy layout and the columnar layout are
     * handled here; any other leading byte throws.
     */
    public HeroesForHire(ByteSource in) throws IOException {
        super("HeroesForHire1", in);
        // With no bytes left the message is marked V1 and keeps all its defaults: an empty list,
        // guild 0 and false.
        if (in.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
        } else {
            // 42 followed by three zero bytes marks the legacy format, 43 the columnar one
            int tag = in.read();
            if (tag == 42) {
                // The && chain stops at the first nonzero byte. So after 42 with a nonzero byte
                // following, no body is read, the version is not set and all fields keep their
                // defaults.
                if (in.read() == 0 && in.read() == 0 && in.read() == 0) {
                    this.setVersion(ProtocolVersion.V1);
                    // Only this path sets the version to V1 before decoding a body; the true
                    // argument is passed as hasGuild.
                    readFull(in, true);
                }
            } else if (tag == 43) {
                // The columnar path sets no version here. Its boolean result is not checked, so a
                // stop tag partway through simply leaves the remaining fields at whatever they
                // held.
                readBody(in);
            } else {
                // For example a leading byte of 7 produces the message "Incompatable grunt version
                // '7'" as an unchecked exception, not an IOException.
                throw new RuntimeException("Incompatable grunt version '" + tag + "'");
            }
        }
    }

    // Columnar format: every field is preceded by a tag and written for all mercenaries in turn.
    private boolean readBody(ByteSource in) throws IOException {
        // 0 records that a stop tag ended the body, so the method returns false. 1 means the
        // mercenary section was read or skipped, and decoding goes on to guildID and forJobBoard.
        int fieldNeeded;
        // If nothing is left, fieldNeeded becomes 1, the two guild checks also see no bytes, and
        // the method returns true with every field at its default.
        if (in.available() != 0) {
            // Every field check below uses one pattern. It reads a tag with readFieldType(16, in),
            // subtracts one and looks the result up in ordinalMap. Mapped 1 means the field
            // follows, so it is read; mapped 2 means stop, and break fields leaves this whole
            // switch from any depth. Any other value matches no case in the inner switches, so
            // nothing is read for that field and the next check runs.
            fields:
            switch (HeroesForHireSwitchMap.ordinalMap[readFieldType(16, in) - 1]) {
                case 1:
                    // Enters the section that writeCompact opens right after the mercenaries tag;
                    // the matching endNested is the one after garrisonIndex.
                    in.beginNested();
                    // The count comes first, and the list is filled with empty records so that
                    // each later column loop can set one field on every record. For example, a
                    // count of 3 creates three records, and every following column then supplies
                    // exactly three values, in list order.
                    int listSize = GameHelper.readSize(in);
                    mercenaries = new ArrayList<>(listSize);
                    for (int i = 0; i < listSize; i++) {
                        MercenaryHeroData element = new MercenaryHeroData();
                        mercenaries.add(element);
                    }
                    if (in.available() != 0) {
                        switch (HeroesForHireSwitchMap.ordinalMap[readFieldType(16, in) - 1]) {
                            case 1:
                                // Enters the hero data section, which mirrors the second
                                // beginNested in writeCompact; it is closed once the battle data
                                // has been read.
                                in.beginNested();
                                // Every record gets a fresh HeroData before any of its columns
                                // arrive, so the loops below can assign into element.heroData
                                // directly.
                                for (MercenaryHeroData element : this.mercenaries) {
                                    element.heroData = new HeroData();
                                }
                                if (in.available() != 0) {
                                    switch (HeroesForHireSwitchMap.ordinalMap[readFieldType(16, in) - 1]) {
                                        case 1:
                                            for (MercenaryHeroData element : this.mercenaries) {
                                                int tempTypeIdx = GameHelper.readInt(in);
                                                // Enum values travel as ordinals. An index inside
                                                // the cached array picks that constant, while a
                                                // negative or too-large index falls back to DEFAULT.
                                                // With five constants, index 4 gives the last one
                                                // and index 7 or -1 gives DEFAULT.
                                                element.heroData.type = tempTypeIdx >= 0 && tempTypeIdx < CharacterType.getCachedValues().length ? CharacterType
                                                        .getCachedValues()[tempTypeIdx] : CharacterType.DEFAULT;
                                            }
                                            break;
                                        case 2:
                                            fieldNeeded = 0;
                                            break fields;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (HeroesForHireSwitchMap.ordinalMap[readFieldType(16, in) - 1]) {
                                        case 1:
                                            for (MercenaryHeroData element : this.mercenaries) {
                                                int tempTypeIdx = GameHelper.readInt(in);
                                                // Same bounds check against the ItemType values, so
                                                // an unknown skin index becomes ItemType.DEFAULT
                                                // rather than throwing.
                                                element.heroData.skin = tempTypeIdx >= 0 && tempTypeIdx < ItemType.getValues().length ? ItemType.getValues()[tempTypeIdx]
                                                                                                                                           : ItemType.DEFAULT;
                                            }
                                            break;
                                        case 2:
                                            fieldNeeded = 0;
                                            break fields;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (HeroesForHireSwitchMap.ordinalMap[readFieldType(16, in) - 1]) {
                                        case 1:
                                            for (MercenaryHeroData element : this.mercenaries) {
                                                int tempTypeIdx = GameHelper.readInt(in);
                                                // Rarity ordinals are checked the same way, and
                                                // out-of-range ones fall back to ItemRarity.DEFAULT.
                                                element.heroData.rarity = tempTypeIdx >= 0 && tempTypeIdx < ItemRarity.getCachedValues().length ? ItemRarity
                                                        .getCachedValues()[tempTypeIdx] : ItemRarity.DEFAULT;
                                            }
                                            break;
                                        case 2:
                                            fieldNeeded = 0;
                                            break fields;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (HeroesForHireSwitchMap.ordinalMap[readFieldType(16, in) - 1]) {
                                        case 1:
                                            for (MercenaryHeroData element : this.mercenaries) {
                                                // Plain ints are stored as read, with no range
                                                // check; the same holds for eXP, stars and heroNum
                                                // below.
                                                element.heroData.level = GameHelper.readInt(in);
                                            }
                                            break;
                                        case 2:
                                            fieldNeeded = 0;
                                            break fields;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (HeroesForHireSwitchMap.ordinalMap[readFieldType(16, in) - 1]) {
                                        case 1:
                                            for (MercenaryHeroData element : this.mercenaries) {
                                                // One int per record, in list order, matching the
                                                // writer's eXP column.
                                                element.heroData.eXP = GameHelper.readInt(in);
                                            }
                                            break;
                                        case 2:
                                            fieldNeeded = 0;
                                            break fields;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (HeroesForHireSwitchMap.ordinalMap[readFieldType(16, in) - 1]) {
                                        case 1:
                                            for (MercenaryHeroData element : this.mercenaries) {
                                                // Stars also arrive as one raw int per record in
                                                // list order.
                                                element.heroData.stars = GameHelper.readInt(in);
                                            }
                                            break;
                                        case 2:
                                            fieldNeeded = 0;
                                            break fields;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (HeroesForHireSwitchMap.ordinalMap[readFieldType(16, in) - 1]) {
                                        case 1:
                                            for (MercenaryHeroData element : this.mercenaries) {
                                                // One boolean per record, read with readBool to
                                                // match writeBool in writeCompact.
                                                element.heroData.isLegendary = GameHelper.readBool(in);
                                            }
                                            break;
                                        case 2:
                                            fieldNeeded = 0;
                                            break fields;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (HeroesForHireSwitchMap.ordinalMap[readFieldType(16, in) - 1]) {
                                        case 1:
                                            for (MercenaryHeroData element : this.mercenaries) {
                                                // Second boolean column, again one value per record.
                                                element.heroData.isMercenary = GameHelper.readBool(in);
                                            }
                                            break;
                                        case 2:
                                            fieldNeeded = 0;
                                            break fields;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (HeroesForHireSwitchMap.ordinalMap[readFieldType(16, in) - 1]) {
                                        case 1:
                                            for (MercenaryHeroData element : this.mercenaries) {
                                                // Last scalar column of the hero data section before
                                                // the map columns start.
                                                element.heroData.heroNum = GameHelper.readInt(in);
                                            }
                                            break;
                                        case 2:
                                            fieldNeeded = 0;
                                            break fields;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (HeroesForHireSwitchMap.ordinalMap[readFieldType(16, in) - 1]) {
                                        case 1:
                                            // Maps use a three-pass layout. First comes one size
                                            // per record, then all keys for all records, then all
                                            // values, and a fourth pass pairs them by position.
                                            // For example, with sizes 2 and 1 the stream holds 2,
                                            // 1, then keys k1 k2 k3, then values v1 v2 v3; the
                                            // first record gets k1=v1 and k2=v2, the second k3=v3.
                                            List<Integer> sizeListFor_rarityValues = new ArrayList<>();
                                            List<Integer> sizesListsFor_rarityValues = sizeListFor_rarityValues;
                                            for (MercenaryHeroData element : this.mercenaries) {
                                                // Each record gets a new map even when its size is
                                                // 0, so after this field every skills map is
                                                // non-null, possibly empty.
                                                element.heroData.skills = new EnumMap<>(Rarity.class);
                                                sizesListsFor_rarityValues.add(GameHelper.readSize(in));
                                            }
                                            List<List<Rarity>> keysListsFor_rarityValues = new ArrayList<>();
                                            int index = 0;
                                            for (MercenaryHeroData element : this.mercenaries) {
                                                keysListsFor_rarityValues.add(new ArrayList<>());
                                                int mapSize = sizesListsFor_rarityValues.get(index);
                                                for (int i = 0; i < mapSize; i++) {
                                                    int tempTypeIdx = GameHelper.readInt(in);
                                                    // Unknown key ordinals become Rarity.NONE. Several
                                                    // of them in one record therefore collapse onto the
                                                    // same key.
                                                    Rarity tempRarity = tempTypeIdx >= 0 && tempTypeIdx < Rarity.getCachedValues().length
                                                        ? Rarity.getCachedValues()[tempTypeIdx] : Rarity.NONE;
                                                    keysListsFor_rarityValues.get(index).add(tempRarity);
                                                }
                                                index++;
                                            }
                                            List<List<Integer>> valuesListsFor_rarityValues = new ArrayList<>();
                                            int index2 = 0;
                                            for (MercenaryHeroData element : this.mercenaries) {
                                                valuesListsFor_rarityValues.add(new ArrayList<>());
                                                int mapSize = sizesListsFor_rarityValues.get(index2);
                                                for (int i = 0; i < mapSize; i++) {
                                                    // Values are read in the same record order as the
                                                    // keys, so the ith value of a record belongs to its
                                                    // ith key.
                                                    Integer tempValue = GameHelper.readInt(in);
                                                    valuesListsFor_rarityValues.get(index2).add(tempValue);
                                                }
                                                index2++;
                                            }
                                            // put replaces an existing key, so duplicate keys keep
                                            // only the last value. Keys [NONE, NONE] with values
                                            // [3, 4] end as the single entry NONE=4, one fewer
                                            // than the sent size.
                                            int mapIndex = 0;
                                            for (MercenaryHeroData element : this.mercenaries) {
                                                List<Rarity> keys_rarityValues = keysListsFor_rarityValues.get(mapIndex);
                                                List<Integer> values_rarityValues = valuesListsFor_rarityValues.get(mapIndex);
                                                int mapSize_rarityValues = sizesListsFor_rarityValues.get(mapIndex);
                                                for (int i = 0; i < mapSize_rarityValues; i++) {
                                                    element.heroData.skills.put(keys_rarityValues.get(i), values_rarityValues.get(i));
                                                }
                                                mapIndex++;
                                            }
                                            break;
                                        case 2:
                                            fieldNeeded = 0;
                                            break fields;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (HeroesForHireSwitchMap.ordinalMap[readFieldType(16, in) - 1]) {
                                        case 1:
                                            // Equipped items follow the same size, keys, values
                                            // layout, keyed by StarLevel. The values here are
                                            // objects with their own tagged fields, so they are
                                            // read column by column as well.
                                            List<Integer> sizeListFor_equippedItems = new ArrayList<>();
                                            List<Integer> sizesListsFor_equippedItems = sizeListFor_equippedItems;
                                            for (MercenaryHeroData element : this.mercenaries) {
                                                element.heroData.items = new EnumMap<>(StarLevel.class);
                                                sizesListsFor_equippedItems.add(GameHelper.readSize(in));
                                            }
                                            List<List<StarLevel>> keysListsFor_equippedItems = new ArrayList<>();
                                            int i = 0;
                                            for (MercenaryHeroData element : this.mercenaries) {
                                                keysListsFor_equippedItems.add(new ArrayList<>());
                                                int mapSize = sizesListsFor_equippedItems.get(i);
                                                for (int j = 0; j < mapSize; j++) {
                                                    int tempTypeIdx = GameHelper.readInt(in);
                                                    StarLevel tempStarLevel = tempTypeIdx >= 0 && tempTypeIdx < StarLevel.getValues().length
                                                        ? StarLevel.getValues()[tempTypeIdx] : StarLevel.ONE;
                                                    keysListsFor_equippedItems.get(i).add(tempStarLevel);
                                                }
                                                i++;
                                            }
                                            List<List<EquippedItemDataMessage>> valuesListsFor_equippedItems = new ArrayList<>();
                                            // The item values sit in their own nested section.
                                            // Placeholder items are created first, one per
                                            // announced entry, so the type column can fill them in
                                            // order.
                                            in.beginNested();
                                            int valueIndex = 0;
                                            for (MercenaryHeroData element : this.mercenaries) {
                                                valuesListsFor_equippedItems.add(new ArrayList<>());
                                                int mapSize = sizesListsFor_equippedItems.get(valueIndex);
                                                for (int j = 0; j < mapSize; j++) {
                                                    // Each placeholder starts with default fields; only
                                                    // type is read for it in this section.
                                                    EquippedItemDataMessage value = new EquippedItemDataMessage();
                                                    valuesListsFor_equippedItems.get(valueIndex).add(value);
                                                }
                                                valueIndex++;
                                            }
                                            if (in.available() != 0) {
                                                switch (HeroesForHireSwitchMap.ordinalMap[readFieldType(16, in) - 1]) {
                                                    case 1: {
                                                        int typeIndex = 0;
                                                        for (MercenaryHeroData element : this.mercenaries) {
                                                            List<EquippedItemDataMessage> values = valuesListsFor_equippedItems.get(typeIndex);
                                                            for (EquippedItemDataMessage valueElement : values) {
                                                                // Types are read per record, then per item, in the
                                                                // order the keys were read, one int for each item
                                                                // across all records.
                                                                int tempTypeIdx = GameHelper.readInt(in);
                                                                valueElement.type = tempTypeIdx >= 0 && tempTypeIdx < ItemType.getValues().length
                                                                    ? ItemType.getValues()[tempTypeIdx] : ItemType.DEFAULT;
                                                            }
                                                            typeIndex++;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        fieldNeeded = 0;
                                                        break fields;
                                                }
                                            }
                                            // Closes the item section before the keys and items
                                            // are paired into the maps, matching the writer's
                                            // endNested after the type column.
                                            in.endNested();
                                            int entryIndex = 0;
                                            // Pairs the ith star level with the ith item for each
                                            // record; duplicate star levels keep the last item.
                                            for (MercenaryHeroData element : this.mercenaries) {
                                                List<StarLevel> keys_equippedItems = keysListsFor_equippedItems.get(entryIndex);
                                                List<EquippedItemDataMessage> values_equippedItems = valuesListsFor_equippedItems.get(entryIndex);
                                                int mapSize_equippedItems = sizesListsFor_equippedItems.get(entryIndex);
                                                for (int j = 0; j < mapSize_equippedItems; j++) {
                                                    element.heroData.items.put(keys_equippedItems.get(j), values_equippedItems.get(j));
                                                }
                                                entryIndex++;
                                            }
                                            break;
                                        case 2:
                                            fieldNeeded = 0;
                                            break fields;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (HeroesForHireSwitchMap.ordinalMap[readFieldType(16, in) - 1]) {
                                        case 1:
                                            // Battle data maps BattleMode to Badge values. Each
                                            // badge carries health, energy and a nested extras
                                            // map, so this field nests one level deeper than the
                                            // items.
                                            List<Integer> sizeListFor_battleData = new ArrayList<>();
                                            List<Integer> sizesListsFor_battleData = sizeListFor_battleData;
                                            for (MercenaryHeroData element : this.mercenaries) {
                                                element.heroData.modePersistentData = new EnumMap<>(BattleMode.class);
                                                sizesListsFor_battleData.add(GameHelper.readSize(in));
                                            }
                                            List<List<BattleMode>> keysListsFor_battleData = new ArrayList<>();
                                            int keyIndex = 0;
                                            for (MercenaryHeroData element : this.mercenaries) {
                                                keysListsFor_battleData.add(new ArrayList<>());
                                                int mapSize = sizesListsFor_battleData.get(keyIndex);
                                                for (int j = 0; j < mapSize; j++) {
                                                    int tempTypeIdx = GameHelper.readInt(in);
                                                    BattleMode tempBattleMode = tempTypeIdx >= 0 && tempTypeIdx < BattleMode.getCachedValues().length
                                                        ? BattleMode.getCachedValues()[tempTypeIdx] : BattleMode.DEFAULT;
                                                    keysListsFor_battleData.get(keyIndex).add(tempBattleMode);
                                                }
                                                keyIndex++;
                                            }
                                            List<List<Badge>> valuesListsFor_battleData = new ArrayList<>();
                                            // Enters the badge section; it holds three tagged
                                            // columns (health, energy, extras) and is closed
                                            // before the badges go into the maps.
                                            in.beginNested();
                                            int valueIndex = 0;
                                            for (MercenaryHeroData element : this.mercenaries) {
                                                valuesListsFor_battleData.add(new ArrayList<>());
                                                int mapSize = sizesListsFor_battleData.get(valueIndex);
                                                for (int j = 0; j < mapSize; j++) {
                                                    Badge value = new Badge();
                                                    valuesListsFor_battleData.get(valueIndex).add(value);
                                                }
                                                valueIndex++;
                                            }
                                            if (in.available() != 0) {
                                                switch (HeroesForHireSwitchMap.ordinalMap[readFieldType(16, in) - 1]) {
                                                    case 1: {
                                                        int dataIndex = 0;
                                                        for (MercenaryHeroData element : this.mercenaries) {
                                                            List<Badge> values = valuesListsFor_battleData.get(dataIndex);
                                                            for (Badge valueElement : values) {
                                                                // One health int per badge, walking records in list
                                                                // order and each record's badges in key order.
                                                                valueElement.health = GameHelper.readInt(in);
                                                            }
                                                            dataIndex++;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        fieldNeeded = 0;
                                                        break fields;
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (HeroesForHireSwitchMap.ordinalMap[readFieldType(16, in) - 1]) {
                                                    case 1: {
                                                        int dataIndex = 0;
                                                        for (MercenaryHeroData element : this.mercenaries) {
                                                            List<Badge> values = valuesListsFor_battleData.get(dataIndex);
                                                            for (Badge valueElement : values) {
                                                                // Energy follows the same walk as health, so both
                                                                // columns must list badges in the same order.
                                                                valueElement.energy = GameHelper.readInt(in);
                                                            }
                                                            dataIndex++;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        fieldNeeded = 0;
                                                        break fields;
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (HeroesForHireSwitchMap.ordinalMap[readFieldType(16, in) - 1]) {
                                                    case 1:
                                                        // Extras are a map inside each badge, so their sizes
                                                        // form one flat list with an entry per badge across
                                                        // all records. If the first record has 2 badges and
                                                        // the second has 1, three sizes are read, and
                                                        // positions 0 to 2 index keys, values and sizes
                                                        // alike.
                                                        List<Integer> sizeListFor_traits = new ArrayList<>();
                                                        List<Integer> sizesListsFor_traits = sizeListFor_traits;
                                                        int sizeMercIndex = 0;
                                                        for (MercenaryHeroData element : this.mercenaries) {
                                                            List<Badge> values = valuesListsFor_battleData.get(sizeMercIndex);
                                                            for (Badge valueElement : values) {
                                                                // Each badge gets a new extras map before its size
                                                                // is read, so it is non-null even when empty.
                                                                valueElement.extras = new EnumMap<>(EffectType.class);
                                                                sizesListsFor_traits.add(GameHelper.readSize(in));
                                                            }
                                                            sizeMercIndex++;
                                                        }
                                                        List<List<EffectType>> keysListsFor_traits = new ArrayList<>();
                                                        int keyMercIndex = 0;
                                                        // keyMercIndex selects a record's badge list, while
                                                        // keyDataIndex counts badges across all records and
                                                        // is never reset, which keeps it aligned with the
                                                        // flat sizes list.
                                                        int keyDataIndex = 0;
                                                        for (MercenaryHeroData element : this.mercenaries) {
                                                            for (Badge valueElement : valuesListsFor_battleData.get(keyMercIndex)) {
                                                                keysListsFor_traits.add(new ArrayList<>());
                                                                int mapSize = sizesListsFor_traits.get(keyDataIndex);
                                                                for (int j = 0; j < mapSize; j++) {
                                                                    int tempTypeIdx = GameHelper.readInt(in);
                                                                    // Unknown effect ordinals become EffectType.DEFAULT,
                                                                    // so two unknown keys in one badge collapse into a
                                                                    // single entry.
                                                                    EffectType tempTrait = tempTypeIdx >= 0 && tempTypeIdx < EffectType.getCachedValues().length
                                                                        ? EffectType.getCachedValues()[tempTypeIdx]
                                                                        : EffectType.DEFAULT;
                                                                    keysListsFor_traits.get(keyDataIndex).add(tempTrait);
                                                                }
                                                                ++keyDataIndex;
                                                            }
                                                            ++keyMercIndex;
                                                        }
                                                        List<List<String>> valuesListsFor_traits = new ArrayList<>();
                                                        int valueMercIndex = 0;
                                                        int valueDataIndex = 0;
                                                        for (MercenaryHeroData element : this.mercenaries) {
                                                            for (Badge valueElement : valuesListsFor_battleData.get(valueMercIndex)) {
                                                                valuesListsFor_traits.add(new ArrayList<>());
                                                                int mapSize = sizesListsFor_traits.get(valueDataIndex);
                                                                for (int j = 0; j < mapSize; j++) {
                                                                    // Extras values are strings, read in the same flat
                                                                    // badge order as their keys.
                                                                    String tempValue = GameHelper.readString(in);
                                                                    valuesListsFor_traits.get(valueDataIndex).add(tempValue);
                                                                }
                                                                ++valueDataIndex;
                                                            }
                                                            ++valueMercIndex;
                                                        }
                                                        // mapIndex walks records and mapIndex2 walks badges
                                                        // across all records; only mapIndex2 indexes the
                                                        // flat extras lists.
                                                        int mapIndex = 0;
                                                        int mapIndex2 = 0;
                                                        for (MercenaryHeroData element : this.mercenaries) {
                                                            for (Badge valueElement : valuesListsFor_battleData.get(mapIndex)) {
                                                                List<EffectType> keys_traits = keysListsFor_traits.get(mapIndex2);
                                                                List<String> values_traits = valuesListsFor_traits.get(mapIndex2);
                                                                int mapSize_traits = sizesListsFor_traits.get(mapIndex2);
                                                                for (int j = 0; j < mapSize_traits; j++) {
                                                                    valueElement.extras.put(keys_traits.get(j), values_traits.get(j));
                                                                }
                                                                ++mapIndex2;
                                                            }
                                                            ++mapIndex;
                                                        }
                                                        break;
                                                    case 2:
                                                        fieldNeeded = 0;
                                                        break fields;
                                                }
                                            }
                                            // Closes the badge section that was opened before the
                                            // health column.
                                            in.endNested();
                                            int entryIndex = 0;
                                            // Pairs each record's modes with its badges by
                                            // position, after the badges are fully populated.
                                            for (MercenaryHeroData element : this.mercenaries) {
                                                List<BattleMode> keys_battleData = keysListsFor_battleData.get(entryIndex);
                                                List<Badge> values_battleData = valuesListsFor_battleData.get(entryIndex);
                                                int mapSize_battleData = sizesListsFor_battleData.get(entryIndex);
                                                for (int j = 0; j < mapSize_battleData; j++) {
                                                    element.heroData.modePersistentData.put(keys_battleData.get(j), values_battleData.get(j));
                                                }
                                                entryIndex++;
                                            }
                                            break;
                                        case 2:
                                            fieldNeeded = 0;
                                            break fields;
                                    }
                                }
                                // Closes the hero data section; everything after this belongs to
                                // the mercenary record itself.
                                in.endNested();
                                break;
                            case 2:
                                fieldNeeded = 0;
                                break fields;
                        }
                    }
                    if (in.available() != 0) {
                        switch (HeroesForHireSwitchMap.ordinalMap[readFieldType(16, in) - 1]) {
                            case 1:
                                for (MercenaryHeroData element : this.mercenaries) {
                                    // The cast to InputStream makes the call bind to the readLong
                                    // overload that takes an InputStream; the same cast is used
                                    // for every long below.
                                    element.ownerID = GameHelper.readLong((InputStream) in);
                                }
                                break;
                            case 2:
                                fieldNeeded = 0;
                                break fields;
                        }
                    }
                    if (in.available() != 0) {
                        switch (HeroesForHireSwitchMap.ordinalMap[readFieldType(16, in) - 1]) {
                            case 1:
                                for (MercenaryHeroData element : this.mercenaries) {
                                    // Owner names arrive as one string per record, in list order.
                                    element.ownerName = GameHelper.readString(in);
                                }
                                break;
                            case 2:
                                fieldNeeded = 0;
                                break fields;
                        }
                    }
                    if (in.available() != 0) {
                        switch (HeroesForHireSwitchMap.ordinalMap[readFieldType(16, in) - 1]) {
                            case 1:
                                for (MercenaryHeroData element : this.mercenaries) {
                                    // Post times are longs, one per record.
                                    element.postTime = GameHelper.readLong((InputStream) in);
                                }
                                break;
                            case 2:
                                fieldNeeded = 0;
                                break fields;
                        }
                    }
                    if (in.available() != 0) {
                        switch (HeroesForHireSwitchMap.ordinalMap[readFieldType(16, in) - 1]) {
                            case 1:
                                // hireTimes maps BattleMode to a long, sent with the same size,
                                // keys, values layout as the hero maps but without a nested
                                // section, since the values are plain longs.
                                List<Integer> sizeListFor_hireTimes = new ArrayList<>();
                                List<Integer> sizesListsFor_hireTimes = sizeListFor_hireTimes;
                                for (MercenaryHeroData element : this.mercenaries) {
                                    element.hireTimes = new EnumMap<>(BattleMode.class);
                                    sizesListsFor_hireTimes.add(GameHelper.readSize(in));
                                }
                                List<List<BattleMode>> keysListsFor_hireTimes = new ArrayList<>();
                                int keyIndex = 0;
                                for (MercenaryHeroData element : this.mercenaries) {
                                    keysListsFor_hireTimes.add(new ArrayList<>());
                                    int mapSize = sizesListsFor_hireTimes.get(keyIndex);
                                    for (int j = 0; j < mapSize; j++) {
                                        int tempTypeIdx = GameHelper.readInt(in);
                                        BattleMode tempBattleMode = tempTypeIdx >= 0 && tempTypeIdx < BattleMode.getCachedValues().length
                                            ? BattleMode.getCachedValues()[tempTypeIdx] : BattleMode.DEFAULT;
                                        keysListsFor_hireTimes.get(keyIndex).add(tempBattleMode);
                                    }
                                    keyIndex++;
                                }
                                List<List<Long>> valuesListsFor_hireTimes = new ArrayList<>();
                                int valueIndex = 0;
                                for (MercenaryHeroData element : this.mercenaries) {
                                    valuesListsFor_hireTimes.add(new ArrayList<>());
                                    int mapSize = sizesListsFor_hireTimes.get(valueIndex);
                                    for (int j = 0; j < mapSize; j++) {
                                        // One long per entry, walking records and then keys in the
                                        // order the keys were read.
                                        Long tempValue = GameHelper.readLong((InputStream) in);
                                        valuesListsFor_hireTimes.get(valueIndex).add(tempValue);
                                    }
                                    valueIndex++;
                                }
                                int entryIndex = 0;
                                for (MercenaryHeroData element : this.mercenaries) {
                                    List<BattleMode> keys_hireTimes = keysListsFor_hireTimes.get(entryIndex);
                                    List<Long> values_hireTimes = valuesListsFor_hireTimes.get(entryIndex);
                                    int mapSize_hireTimes = sizesListsFor_hireTimes.get(entryIndex);
                                    for (int j = 0; j < mapSize_hireTimes; j++) {
                                        element.hireTimes.put(keys_hireTimes.get(j), values_hireTimes.get(j));
                                    }
                                    entryIndex++;
                                }
                                break;
                            case 2:
                                fieldNeeded = 0;
                                break fields;
                        }
                    }
                    if (in.available() != 0) {
                        switch (HeroesForHireSwitchMap.ordinalMap[readFieldType(16, in) - 1]) {
                            case 1:
                                // Costs use the same layout as hireTimes with int values.
                                List<Integer> sizeListFor_costs = new ArrayList<>();
                                List<Integer> sizesListsFor_costs = sizeListFor_costs;
                                for (MercenaryHeroData element : this.mercenaries) {
                                    element.costs = new EnumMap<>(BattleMode.class);
                                    sizesListsFor_costs.add(GameHelper.readSize(in));
                                }
                                List<List<BattleMode>> keysListsFor_costs = new ArrayList<>();
                                int keyIndex = 0;
                                for (MercenaryHeroData element : this.mercenaries) {
                                    keysListsFor_costs.add(new ArrayList<>());
                                    int mapSize = sizesListsFor_costs.get(keyIndex);
                                    for (int j = 0; j < mapSize; j++) {
                                        int tempTypeIdx = GameHelper.readInt(in);
                                        BattleMode tempBattleMode = tempTypeIdx >= 0 && tempTypeIdx < BattleMode.getCachedValues().length
                                            ? BattleMode.getCachedValues()[tempTypeIdx] : BattleMode.DEFAULT;
                                        keysListsFor_costs.get(keyIndex).add(tempBattleMode);
                                    }
                                    keyIndex++;
                                }
                                List<List<Integer>> valuesListsFor_costs = new ArrayList<>();
                                int valueIndex = 0;
                                for (MercenaryHeroData element : this.mercenaries) {
                                    valuesListsFor_costs.add(new ArrayList<>());
                                    int mapSize = sizesListsFor_costs.get(valueIndex);
                                    for (int j = 0; j < mapSize; j++) {
                                        Integer tempValue = GameHelper.readInt(in);
                                        valuesListsFor_costs.get(valueIndex).add(tempValue);
                                    }
                                    valueIndex++;
                                }
                                int entryIndex = 0;
                                for (MercenaryHeroData element : this.mercenaries) {
                                    List<BattleMode> keys_costs = keysListsFor_costs.get(entryIndex);
                                    List<Integer> values_costs = valuesListsFor_costs.get(entryIndex);
                                    int mapSize_costs = sizesListsFor_costs.get(entryIndex);
                                    for (int j = 0; j < mapSize_costs; j++) {
                                        // Duplicate modes keep the last cost, as in the other
                                        // maps.
                                        element.costs.put(keys_costs.get(j), values_costs.get(j));
                                    }
                                    entryIndex++;
                                }
                                break;
                            case 2:
                                fieldNeeded = 0;
                                break fields;
                        }
                    }
                    if (in.available() != 0) {
                        switch (HeroesForHireSwitchMap.ordinalMap[readFieldType(16, in) - 1]) {
                            case 1:
                                for (MercenaryHeroData element : this.mercenaries) {
                                    // garrisonID is a long per record.
                                    element.garrisonID = GameHelper.readLong((InputStream) in);
                                }
                                break;
                            case 2:
                                fieldNeeded = 0;
                                break fields;
                        }
                    }
                    if (in.available() != 0) {
                        switch (HeroesForHireSwitchMap.ordinalMap[readFieldType(16, in) - 1]) {
                            case 1:
                                for (MercenaryHeroData element : this.mercenaries) {
                                    // garrisonIndex is the last per-record column the writer
                                    // sends.
                                    element.garrisonIndex = GameHelper.readInt(in);
                                }
                                break;
                            case 2:
                                fieldNeeded = 0;
                                break fields;
                        }
                    }
                    // Closes the mercenary section. Setting 1 sends decoding on to guildID and
                    // forJobBoard.
                    in.endNested();
                    fieldNeeded = 1;
                    break;
                // A stop tag in place of the mercenary field ends decoding at once; readBody then
                // returns false and the guild fields keep their defaults.
                case 2:
                    fieldNeeded = 0;
                    break;
                // A first tag mapped to neither 1 nor 2 skips the mercenary section entirely;
                // mercenaries keeps its current list and the guild fields are still tried.
                default:
                    fieldNeeded = 1;
                    break;
            }
        } else {
            fieldNeeded = 1;
        }
        // Reached after any break fields, so a stop tag anywhere inside the mercenary section also
        // skips the guild fields.
        if (fieldNeeded == 0) {
            return false;
        }
        // guildID sits outside every nested section. A stop tag here returns false, leaving
        // forJobBoard at false.
        if (in.available() != 0) {
            switch (HeroesForHireSwitchMap.ordinalMap[readFieldType(16, in) - 1]) {
                case 1:
                    this.guildID = GameHelper.readLong((InputStream) in);
                    break;
                case 2:
                    return false;
            }
        }
        // The flag is the last field of the layout.
        if (in.available() != 0) {
            switch (HeroesForHireSwitchMap.ordinalMap[readFieldType(16, in) - 1]) {
                case 1:
                    this.forJobBoard = GameHelper.readBool(in);
                    break;
                case 2:
                    return false;
            }
        }
        // True means the layout was read to its end or the stream ran out between fields, not that
        // every field was present.
        return true;
    }

    // Legacy format: each mercenary is read whole, the optional fields follow a 42 marker each.
    private void readFull(ByteSource in, boolean hasGuild) throws IOException {
        // The legacy count is a plain int, unlike the size read in the columnar layout.
        int listSize = GameHelper.readInt(in);
        // A negative count is rejected with an IOException naming it, for example "Invalid list
        // size -1".
        if (listSize < 0) {
            throw new IOException("Invalid list size " + listSize);
        }
        // Initial capacity is capped by the bytes left, so a huge count in a short stream does not
        // preallocate a huge list. A count of 1,000,000 with 50 bytes available starts at capacity
        // 50; 0 or fewer bytes gives capacity 0.
        this.mercenaries = new ArrayList<>(Math.min(listSize, Math.max(0, in.available())));
        for (int i = 0; i < listSize; i++) {
            MercenaryHeroData element = new MercenaryHeroData();
            // Each record decodes its own fields in full; false is passed through to its readFull.
            element.readFull(in, false);
            this.mercenaries.add(element);
        }
        // Each optional field is introduced by an int marker. The marker int is consumed even when
        // it is not 42, and then nothing more is read; a marker of 7 leaves guildID at 0 and
        // forJobBoard at false.
        if (in.available() != 0 && GameHelper.readInt(in) == 42) {
            this.guildID = GameHelper.readLong((InputStream) in);
            // forJobBoard is checked only after a guild id was read, so it cannot be present on
            // its own.
            if (in.available() != 0 && GameHelper.readInt(in) == 42) {
                this.forJobBoard = GameHelper.readBool(in);
            }
        }
    }

    /**
     * Writes the columnar layout that readBody decodes. Every field is the tag byte 16, which
     * matches the 16 readBody passes to readFieldType, followed by the values for all mercenaries.
     * The beginNested and endNested calls here must pair with the reader's in the same places.
     */
    @Override
    public final void writeCompact(GruntOutputStream out) throws IOException {
        out.write(16);
        // Opens the mercenary section; it is closed only after garrisonIndex.
        out.beginNested();
        // The count is written with writeInt and read back with readSize.
        GameHelper.writeInt(out, this.mercenaries.size());
        out.write(16);
        // Opens the hero data section, closed after the badge section ends.
        out.beginNested();
        out.write(16);
        for (MercenaryHeroData element : this.mercenaries) {
            // Enum fields go out as ordinals, which the reader maps back by index into the same
            // enum's values array.
            GameHelper.writeInt(out, element.heroData.type.ordinal());
        }
        out.write(16);
        for (MercenaryHeroData element : this.mercenaries) {
            GameHelper.writeInt(out, element.heroData.skin.ordinal());
        }
        out.write(16);
        for (MercenaryHeroData element : this.mercenaries) {
            GameHelper.writeInt(out, element.heroData.rarity.ordinal());
        }
        out.write(16);
        for (MercenaryHeroData element : this.mercenaries) {
            GameHelper.writeInt(out, element.heroData.level);
        }
        out.write(16);
        for (MercenaryHeroData element : this.mercenaries) {
            GameHelper.writeInt(out, element.heroData.eXP);
        }
        out.write(16);
        for (MercenaryHeroData element : this.mercenaries) {
            GameHelper.writeInt(out, element.heroData.stars);
        }
        out.write(16);
        for (MercenaryHeroData element : this.mercenaries) {
            GameHelper.writeBool(out, element.heroData.isLegendary);
        }
        out.write(16);
        for (MercenaryHeroData element : this.mercenaries) {
            GameHelper.writeBool(out, element.heroData.isMercenary);
        }
        out.write(16);
        for (MercenaryHeroData element : this.mercenaries) {
            GameHelper.writeInt(out, element.heroData.heroNum);
        }
        out.write(16);
        for (MercenaryHeroData element : this.mercenaries) {
            // First pass of the map layout: one size per record, before any key.
            GameHelper.writeInt(out, element.heroData.skills.size());
        }
        // Records the order in which each map's keys were written, so the values pass writes them
        // in the same order. The HashMap compares maps by content, so records with equal maps
        // share one entry. Because each put installs a new list, that entry ends with one copy of
        // the keys: two records with {A=1} both write value 1 after their key A.
        Map<Map<Rarity, Integer>, List<Rarity>> keyOrdersMapFor_rarityValues = new HashMap<>();
        for (MercenaryHeroData element : this.mercenaries) {
            keyOrdersMapFor_rarityValues.put(element.heroData.skills, new ArrayList<>());
            for (Rarity key : element.heroData.skills.keySet()) {
                GameHelper.writeInt(out, key.ordinal());
                keyOrdersMapFor_rarityValues.get(element.heroData.skills).add(key);
            }
        }
        for (MercenaryHeroData element : this.mercenaries) {
            for (Rarity key : keyOrdersMapFor_rarityValues.get(element.heroData.skills)) {
                // Values are unboxed with intValue, so every key needs a non-null value here.
                GameHelper.writeInt(out, element.heroData.skills.get(key).intValue());
            }
        }
        out.write(16);
        // Items use the same size and key passes, keyed by StarLevel.
        for (MercenaryHeroData element : this.mercenaries) {
            GameHelper.writeInt(out, element.heroData.items.size());
        }
        Map<Map<StarLevel, EquippedItemDataMessage>, List<StarLevel>> keyOrdersMapFor_equippedItems = new HashMap<>();
        for (MercenaryHeroData element : this.mercenaries) {
            keyOrdersMapFor_equippedItems.put(element.heroData.items, new ArrayList<>());
            for (StarLevel key : element.heroData.items.keySet()) {
                GameHelper.writeInt(out, key.ordinal());
                keyOrdersMapFor_equippedItems.get(element.heroData.items).add(key);
            }
        }
        // Item values go in their own nested section with a single type column, matching the
        // reader's nested item section.
        out.beginNested();
        out.write(16);
        for (MercenaryHeroData element : this.mercenaries) {
            for (StarLevel key : keyOrdersMapFor_equippedItems.get(element.heroData.items)) {
                // Item types are written in the recorded key order, per record.
                GameHelper.writeInt(out, element.heroData.items.get(key).type.ordinal());
            }
        }
        out.endNested();
        out.write(16);
        for (MercenaryHeroData element : this.mercenaries) {
            // Battle data sizes, one per record, before the mode keys.
            GameHelper.writeInt(out, element.heroData.modePersistentData.size());
        }
        Map<Map<BattleMode, Badge>, List<BattleMode>> keyOrdersMapFor_battleData = new HashMap<>();
        for (MercenaryHeroData element : this.mercenaries) {
            keyOrdersMapFor_battleData.put(element.heroData.modePersistentData, new ArrayList<>());
            for (BattleMode key : element.heroData.modePersistentData.keySet()) {
                GameHelper.writeInt(out, key.ordinal());
                keyOrdersMapFor_battleData.get(element.heroData.modePersistentData).add(key);
            }
        }
        // Opens the badge section with three tagged columns: health, energy and extras.
        out.beginNested();
        out.write(16);
        for (MercenaryHeroData element : this.mercenaries) {
            for (BattleMode key : keyOrdersMapFor_battleData.get(element.heroData.modePersistentData)) {
                // Health values follow record order and then the recorded mode order, which is the
                // order the reader assigns them to badges.
                GameHelper.writeInt(out, element.heroData.modePersistentData.get(key).health);
            }
        }
        out.write(16);
        for (MercenaryHeroData element : this.mercenaries) {
            for (BattleMode key : keyOrdersMapFor_battleData.get(element.heroData.modePersistentData)) {
                // Energy uses the same badge order as health.
                GameHelper.writeInt(out, element.heroData.modePersistentData.get(key).energy);
            }
        }
        out.write(16);
        for (MercenaryHeroData element : this.mercenaries) {
            for (BattleMode key : keyOrdersMapFor_battleData.get(element.heroData.modePersistentData)) {
                // One extras size per badge across all records, which is the flat list the reader
                // indexes with its running badge counter.
                GameHelper.writeInt(out, element.heroData.modePersistentData.get(key).extras.size());
            }
        }
        // Key order for each badge's extras, keyed by map content the same way as the hero maps.
        Map<Map<EffectType, String>, List<EffectType>> keyOrdersMapFor_traits = new HashMap<>();
        for (MercenaryHeroData element : this.mercenaries) {
            for (BattleMode key : keyOrdersMapFor_battleData.get(element.heroData.modePersistentData)) {
                Badge valueForKey = element.heroData.modePersistentData.get(key);
                keyOrdersMapFor_traits.put(valueForKey.extras, new ArrayList<>());
                for (EffectType traitKey : valueForKey.extras.keySet()) {
                    GameHelper.writeInt(out, traitKey.ordinal());
                    keyOrdersMapFor_traits.get(valueForKey.extras).add(traitKey);
                }
            }
        }
        for (MercenaryHeroData element : this.mercenaries) {
            for (BattleMode key : keyOrdersMapFor_battleData.get(element.heroData.modePersistentData)) {
                Badge valueForKey = element.heroData.modePersistentData.get(key);
                for (EffectType traitKey : keyOrdersMapFor_traits.get(valueForKey.extras)) {
                    // Extras strings are written last, in recorded key order.
                    GameHelper.writeString(out, valueForKey.extras.get(traitKey));
                }
            }
        }
        // The first call closes the badge section and the second closes the hero data section,
        // matching the reader's two endNested calls.
        out.endNested();
        out.endNested();
        out.write(16);
        // Per-record scalars follow in the order ownerID, ownerName, postTime; the reader expects
        // exactly this sequence.
        for (MercenaryHeroData element : this.mercenaries) {
            GameHelper.writeLong(out, element.ownerID);
        }
        out.write(16);
        for (MercenaryHeroData element : this.mercenaries) {
            GameHelper.writeString(out, element.ownerName);
        }
        out.write(16);
        for (MercenaryHeroData element : this.mercenaries) {
            GameHelper.writeLong(out, element.postTime);
        }
        out.write(16);
        for (MercenaryHeroData element : this.mercenaries) {
            // hireTimes sizes, then keys, then values, with no nested section.
            GameHelper.writeInt(out, element.hireTimes.size());
        }
        Map<Map<BattleMode, Long>, List<BattleMode>> keyOrdersMapFor_hireTimes = new HashMap<>();
        for (MercenaryHeroData element : this.mercenaries) {
            keyOrdersMapFor_hireTimes.put(element.hireTimes, new ArrayList<>());
            for (BattleMode key : element.hireTimes.keySet()) {
                GameHelper.writeInt(out, key.ordinal());
                keyOrdersMapFor_hireTimes.get(element.hireTimes).add(key);
            }
        }
        for (MercenaryHeroData element : this.mercenaries) {
            for (BattleMode key : keyOrdersMapFor_hireTimes.get(element.hireTimes)) {
                // longValue unboxes each stored time, so each key needs a value.
                GameHelper.writeLong(out, element.hireTimes.get(key).longValue());
            }
        }
        out.write(16);
        for (MercenaryHeroData element : this.mercenaries) {
            // Costs repeat the hireTimes layout with int values.
            GameHelper.writeInt(out, element.costs.size());
        }
        Map<Map<BattleMode, Integer>, List<BattleMode>> keyOrdersMapFor_costs = new HashMap<>();
        for (MercenaryHeroData element : this.mercenaries) {
            keyOrdersMapFor_costs.put(element.costs, new ArrayList<>());
            for (BattleMode key : element.costs.keySet()) {
                GameHelper.writeInt(out, key.ordinal());
                keyOrdersMapFor_costs.get(element.costs).add(key);
            }
        }
        for (MercenaryHeroData element : this.mercenaries) {
            for (BattleMode key : keyOrdersMapFor_costs.get(element.costs)) {
                // Values follow the recorded key order, per record.
                GameHelper.writeInt(out, element.costs.get(key).intValue());
            }
        }
        out.write(16);
        for (MercenaryHeroData element : this.mercenaries) {
            // garrisonID and garrisonIndex close out the per-record columns.
            GameHelper.writeLong(out, element.garrisonID);
        }
        out.write(16);
        for (MercenaryHeroData element : this.mercenaries) {
            GameHelper.writeInt(out, element.garrisonIndex);
        }
        // Closes the mercenary section; the two message-level fields follow outside any nesting,
        // as readBody expects.
        out.endNested();
        out.write(16);
        GameHelper.writeLong(out, this.guildID);
        out.write(16);
        GameHelper.writeBool(out, this.forJobBoard);
    }

    /**
     * Writes the legacy layout read by the stream constructor and readFull: a 42 marker, the
     * count, each record in full, and then each optional field behind its own 42 marker.
     */
    @Override
    public final void writeFull(GruntOutputStream out) throws IOException {
        // This leading 42 is what the stream constructor looks for before choosing readFull.
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, mercenaries.size());
        // Each record writes its own full form, which its readFull must read back.
        for (MercenaryHeroData element : mercenaries) {
            element.writeFull(out);
        }
        // Both optional fields are always written with their markers, so readFull reads back
        // guildID and forJobBoard from anything this method produces.
        GameHelper.writeInt(out, 42);
        GameHelper.writeLong(out, this.guildID);
        GameHelper.writeInt(out, 42);
        GameHelper.writeBool(out, this.forJobBoard);
    }

    /**
     * An empty list with guild 5 and flag false renders as "HeroesForHire [mercenaries=[],
     * guildID=5, forJobBoard=false]"; list entries appear through their own toString.
     */
    @Override
    public String toString() {
        String mercenarysOut = "mercenaries=" + this.mercenaries;
        String guildIDOut = ", guildID=" + this.guildID;
        String forJobBoardOut = ", forJobBoard=" + this.forJobBoard;
        return "HeroesForHire [" + mercenarysOut + guildIDOut + forJobBoardOut + "]";
    }


}
