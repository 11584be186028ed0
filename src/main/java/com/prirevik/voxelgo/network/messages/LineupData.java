package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message2;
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
extends Message2 {
    public List<HeroData> units = new ArrayList<HeroData>(0);

    public LineupData() {
        super("LineupData1");
    }

    public LineupData(ByteSource byteSource) throws IOException {
        super("LineupData1", byteSource);
        if (byteSource.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
            return;
        }
        int version = byteSource.read();
        if (version == 42) {
            // Compact format: 42 followed by three zero bytes
            if (byteSource.read() == 0 && byteSource.read() == 0 && byteSource.read() == 0) {
                this.setVersion(ProtocolVersion.V1);
                this.readFull(byteSource, true);
            }
            return;
        }
        if (version != 43) {
            throw new RuntimeException("Incompatable grunt version '" + version + "'");
        }
        this.parseFields(byteSource);
    }

    // Reads the tagged format, one column of values per field across all units
    private boolean parseFields(ByteSource byteSource) throws IOException {
        if (byteSource.available() == 0) {
            return true;
        }
        switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
            case 1:
                break;
            case 2:
                return false;
            default:
                return true;
        }
        byteSource.beginNested();
        int count = GameHelper.readSize(byteSource);
        this.units = new ArrayList<HeroData>(count);
        for (int i = 0; i < count; ++i) {
            HeroData heroData = new HeroData();
            this.units.add(heroData);
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                case 1:
                    for (HeroData heroData : this.units) {
                        int ordinal = GameHelper.readInt(byteSource);
                        heroData.characterType = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                    }
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                case 1:
                    for (HeroData heroData : this.units) {
                        int ordinal = GameHelper.readInt(byteSource);
                        heroData.itemType = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                    }
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                case 1:
                    for (HeroData heroData : this.units) {
                        int ordinal = GameHelper.readInt(byteSource);
                        heroData.itemRarity = ordinal >= 0 && ordinal < ItemRarity.getCachedValues().length ? ItemRarity.getCachedValues()[ordinal] : ItemRarity.DEFAULT;
                    }
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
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
            switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                case 1:
                    for (HeroData heroData : this.units) {
                        heroData.experience = GameHelper.readInt(byteSource);
                    }
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                case 1:
                    for (HeroData heroData : this.units) {
                        heroData.ascension = GameHelper.readInt(byteSource);
                    }
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                case 1:
                    for (HeroData heroData : this.units) {
                        heroData.locked = GameHelper.readBool(byteSource);
                    }
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                case 1:
                    for (HeroData heroData : this.units) {
                        heroData.favorite = GameHelper.readBool(byteSource);
                    }
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                case 1:
                    for (HeroData heroData : this.units) {
                        heroData.shards = GameHelper.readInt(byteSource);
                    }
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                case 1: {
                    List<Integer> sizes = new ArrayList<Integer>();
                    for (HeroData heroData : this.units) {
                        heroData.rarityCounts = new EnumMap<Rarity, Integer>(Rarity.class);
                        sizes.add(GameHelper.readSize(byteSource));
                    }
                    List<List<Rarity>> keys = new ArrayList<List<Rarity>>();
                    for (int i = 0; i < this.units.size(); ++i) {
                        keys.add(new ArrayList<Rarity>());
                        int size = sizes.get(i);
                        for (int j = 0; j < size; ++j) {
                            int ordinal = GameHelper.readInt(byteSource);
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
                    int index = 0;
                    for (HeroData heroData : this.units) {
                        List<Rarity> unitKeys = keys.get(index);
                        List<Integer> unitValues = values.get(index);
                        int size = sizes.get(index);
                        for (int j = 0; j < size; ++j) {
                            heroData.rarityCounts.put(unitKeys.get(j), unitValues.get(j));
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
            switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                case 1: {
                    List<Integer> sizes = new ArrayList<Integer>();
                    for (HeroData heroData : this.units) {
                        heroData.equippedItems = new EnumMap<EquipSlot, EquippedItemData>(EquipSlot.class);
                        sizes.add(GameHelper.readSize(byteSource));
                    }
                    List<List<EquipSlot>> keys = new ArrayList<List<EquipSlot>>();
                    for (int i = 0; i < this.units.size(); ++i) {
                        keys.add(new ArrayList<EquipSlot>());
                        int size = sizes.get(i);
                        for (int j = 0; j < size; ++j) {
                            int ordinal = GameHelper.readInt(byteSource);
                            EquipSlot slot = ordinal >= 0 && ordinal < EquipSlot.getValues().length ? EquipSlot.getValues()[ordinal] : EquipSlot.ONE;
                            keys.get(i).add(slot);
                        }
                    }
                    List<List<EquippedItemData>> values = new ArrayList<List<EquippedItemData>>();
                    byteSource.beginNested();
                    for (int i = 0; i < this.units.size(); ++i) {
                        values.add(new ArrayList<EquippedItemData>());
                        int size = sizes.get(i);
                        for (int j = 0; j < size; ++j) {
                            EquippedItemData item = new EquippedItemData();
                            values.get(i).add(item);
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (int i = 0; i < this.units.size(); ++i) {
                                    for (EquippedItemData item : values.get(i)) {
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
                    byteSource.endNested();
                    int index = 0;
                    for (HeroData heroData : this.units) {
                        List<EquipSlot> unitKeys = keys.get(index);
                        List<EquippedItemData> unitValues = values.get(index);
                        int size = sizes.get(index);
                        for (int j = 0; j < size; ++j) {
                            heroData.equippedItems.put(unitKeys.get(j), unitValues.get(j));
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
            switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                case 1: {
                    List<Integer> sizes = new ArrayList<Integer>();
                    for (HeroData heroData : this.units) {
                        heroData.battleData = new EnumMap<BattleDataType, HeroBattleData>(BattleDataType.class);
                        sizes.add(GameHelper.readSize(byteSource));
                    }
                    List<List<BattleDataType>> keys = new ArrayList<List<BattleDataType>>();
                    for (int i = 0; i < this.units.size(); ++i) {
                        keys.add(new ArrayList<BattleDataType>());
                        int size = sizes.get(i);
                        for (int j = 0; j < size; ++j) {
                            int ordinal = GameHelper.readInt(byteSource);
                            BattleDataType type = ordinal >= 0 && ordinal < BattleDataType.getValues().length ? BattleDataType.getValues()[ordinal] : BattleDataType.DEFAULT;
                            keys.get(i).add(type);
                        }
                    }
                    List<List<HeroBattleData>> values = new ArrayList<List<HeroBattleData>>();
                    byteSource.beginNested();
                    for (int i = 0; i < this.units.size(); ++i) {
                        values.add(new ArrayList<HeroBattleData>());
                        int size = sizes.get(i);
                        for (int j = 0; j < size; ++j) {
                            HeroBattleData battle = new HeroBattleData();
                            values.get(i).add(battle);
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (int i = 0; i < this.units.size(); ++i) {
                                    for (HeroBattleData battle : values.get(i)) {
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
                        switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (int i = 0; i < this.units.size(); ++i) {
                                    for (HeroBattleData battle : values.get(i)) {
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
                        switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                List<Integer> extraSizes = new ArrayList<Integer>();
                                for (int i = 0; i < this.units.size(); ++i) {
                                    for (HeroBattleData battle : values.get(i)) {
                                        battle.extras = new EnumMap<HeroBattleTrait, String>(HeroBattleTrait.class);
                                        extraSizes.add(GameHelper.readSize(byteSource));
                                    }
                                }
                                // Entries are indexed across all battle data of all units in order
                                List<List<HeroBattleTrait>> traitKeys = new ArrayList<List<HeroBattleTrait>>();
                                int index = 0;
                                for (int i = 0; i < this.units.size(); ++i) {
                                    for (int k = 0; k < values.get(i).size(); ++k) {
                                        traitKeys.add(new ArrayList<HeroBattleTrait>());
                                        int size = extraSizes.get(index);
                                        for (int j = 0; j < size; ++j) {
                                            int ordinal = GameHelper.readInt(byteSource);
                                            HeroBattleTrait trait = ordinal >= 0 && ordinal < HeroBattleTrait.getValues().length ? HeroBattleTrait.getValues()[ordinal] : HeroBattleTrait.DEFAULT;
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
                                            String value = GameHelper.readString(byteSource);
                                            traitValues.get(index).add(value);
                                        }
                                        ++index;
                                    }
                                }
                                index = 0;
                                for (int i = 0; i < this.units.size(); ++i) {
                                    for (HeroBattleData battle : values.get(i)) {
                                        List<HeroBattleTrait> entryKeys = traitKeys.get(index);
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
                    byteSource.endNested();
                    int index = 0;
                    for (HeroData heroData : this.units) {
                        List<BattleDataType> unitKeys = keys.get(index);
                        List<HeroBattleData> unitValues = values.get(index);
                        int size = sizes.get(index);
                        for (int j = 0; j < size; ++j) {
                            heroData.battleData.put(unitKeys.get(j), unitValues.get(j));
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
        byteSource.endNested();
        return true;
    }

    public final void readFull(ByteSource byteSource, boolean headerRead) throws IOException {
        if (headerRead || byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
            int count = GameHelper.readInt(byteSource);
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
        gruntOutputStream.write(16);
        gruntOutputStream.beginNested();
        GameHelper.writeInt(gruntOutputStream, this.units.size());
        gruntOutputStream.write(16);
        for (HeroData heroData : this.units) {
            GameHelper.write(gruntOutputStream, heroData.characterType.ordinal());
        }
        gruntOutputStream.write(16);
        for (HeroData heroData : this.units) {
            GameHelper.write(gruntOutputStream, heroData.itemType.ordinal());
        }
        gruntOutputStream.write(16);
        for (HeroData heroData : this.units) {
            GameHelper.write(gruntOutputStream, heroData.itemRarity.ordinal());
        }
        gruntOutputStream.write(16);
        for (HeroData heroData : this.units) {
            GameHelper.writeInt(gruntOutputStream, heroData.level);
        }
        gruntOutputStream.write(16);
        for (HeroData heroData : this.units) {
            GameHelper.write(gruntOutputStream, heroData.experience);
        }
        gruntOutputStream.write(16);
        for (HeroData heroData : this.units) {
            GameHelper.write(gruntOutputStream, heroData.ascension);
        }
        gruntOutputStream.write(16);
        for (HeroData heroData : this.units) {
            GameHelper.write(gruntOutputStream, heroData.locked);
        }
        gruntOutputStream.write(16);
        for (HeroData heroData : this.units) {
            GameHelper.write(gruntOutputStream, heroData.favorite);
        }
        gruntOutputStream.write(16);
        for (HeroData heroData : this.units) {
            GameHelper.write(gruntOutputStream, heroData.shards);
        }
        gruntOutputStream.write(16);
        for (HeroData heroData : this.units) {
            GameHelper.write(gruntOutputStream, heroData.rarityCounts.size());
        }
        Map<Map<Rarity, Integer>, List<Rarity>> rarityKeys = new HashMap<Map<Rarity, Integer>, List<Rarity>>();
        for (HeroData heroData : this.units) {
            rarityKeys.put(heroData.rarityCounts, new ArrayList<Rarity>());
            for (Rarity rarity : heroData.rarityCounts.keySet()) {
                int ordinal = rarity.ordinal();
                GameHelper.writeInt(gruntOutputStream, ordinal);
                rarityKeys.get(heroData.rarityCounts).add(rarity);
            }
        }
        for (HeroData heroData : this.units) {
            for (Rarity rarity : rarityKeys.get(heroData.rarityCounts)) {
                int value = heroData.rarityCounts.get(rarity);
                GameHelper.writeInt(gruntOutputStream, value);
            }
        }
        gruntOutputStream.write(16);
        for (HeroData heroData : this.units) {
            GameHelper.write(gruntOutputStream, heroData.equippedItems.size());
        }
        Map<Map<EquipSlot, EquippedItemData>, List<EquipSlot>> slotKeys = new HashMap<Map<EquipSlot, EquippedItemData>, List<EquipSlot>>();
        for (HeroData heroData : this.units) {
            slotKeys.put(heroData.equippedItems, new ArrayList<EquipSlot>());
            for (EquipSlot slot : heroData.equippedItems.keySet()) {
                int ordinal = slot.ordinal();
                GameHelper.writeInt(gruntOutputStream, ordinal);
                slotKeys.get(heroData.equippedItems).add(slot);
            }
        }
        gruntOutputStream.beginNested();
        gruntOutputStream.write(16);
        for (HeroData heroData : this.units) {
            for (EquipSlot slot : slotKeys.get(heroData.equippedItems)) {
                int ordinal = heroData.equippedItems.get(slot).type.ordinal();
                GameHelper.writeInt(gruntOutputStream, ordinal);
            }
        }
        gruntOutputStream.endNested();
        gruntOutputStream.write(16);
        for (HeroData heroData : this.units) {
            int size = heroData.battleData.size();
            GameHelper.writeInt(gruntOutputStream, size);
        }
        Map<Map<BattleDataType, HeroBattleData>, List<BattleDataType>> battleKeys = new HashMap<Map<BattleDataType, HeroBattleData>, List<BattleDataType>>();
        for (HeroData heroData : this.units) {
            battleKeys.put(heroData.battleData, new ArrayList<BattleDataType>());
            for (BattleDataType type : heroData.battleData.keySet()) {
                int ordinal = type.ordinal();
                GameHelper.writeInt(gruntOutputStream, ordinal);
                battleKeys.get(heroData.battleData).add(type);
            }
        }
        gruntOutputStream.beginNested();
        gruntOutputStream.write(16);
        for (HeroData heroData : this.units) {
            for (BattleDataType type : battleKeys.get(heroData.battleData)) {
                int health = heroData.battleData.get(type).health;
                GameHelper.writeInt(gruntOutputStream, health);
            }
        }
        gruntOutputStream.write(16);
        for (HeroData heroData : this.units) {
            for (BattleDataType type : battleKeys.get(heroData.battleData)) {
                int energy = heroData.battleData.get(type).energy;
                GameHelper.writeInt(gruntOutputStream, energy);
            }
        }
        gruntOutputStream.write(16);
        for (HeroData heroData : this.units) {
            for (BattleDataType type : battleKeys.get(heroData.battleData)) {
                int size = heroData.battleData.get(type).extras.size();
                GameHelper.writeInt(gruntOutputStream, size);
            }
        }
        Map<Map<HeroBattleTrait, String>, List<HeroBattleTrait>> traitKeys = new HashMap<Map<HeroBattleTrait, String>, List<HeroBattleTrait>>();
        for (HeroData heroData : this.units) {
            for (BattleDataType type : battleKeys.get(heroData.battleData)) {
                HeroBattleData heroBattleData = heroData.battleData.get(type);
                traitKeys.put(heroBattleData.extras, new ArrayList<HeroBattleTrait>());
                for (HeroBattleTrait heroBattleTrait : heroBattleData.extras.keySet()) {
                    int ordinal = heroBattleTrait.ordinal();
                    GameHelper.writeInt(gruntOutputStream, ordinal);
                    traitKeys.get(heroBattleData.extras).add(heroBattleTrait);
                }
            }
        }
        for (HeroData heroData : this.units) {
            for (BattleDataType type : battleKeys.get(heroData.battleData)) {
                HeroBattleData heroBattleData = heroData.battleData.get(type);
                for (HeroBattleTrait heroBattleTrait : traitKeys.get(heroBattleData.extras)) {
                    String string = heroBattleData.extras.get(heroBattleTrait);
                    GameHelper.writeString(gruntOutputStream, string);
                }
            }
        }
        gruntOutputStream.endNested();
        gruntOutputStream.endNested();
    }

    @Override
    public final void writeFull(GruntOutputStream gruntOutputStream) throws IOException {
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeInt(gruntOutputStream, this.units.size());
        for (HeroData heroData : this.units) {
            heroData.writeFull(gruntOutputStream);
        }
    }

    @Override
    public final String toString() {
        String string = "lineup=" + this.units;
        return "LineupData [" + string + "]";
    }
}
