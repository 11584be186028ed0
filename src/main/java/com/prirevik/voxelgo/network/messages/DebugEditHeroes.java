/*
 * Holds a list of hero records and converts it to and from two binary layouts. The stream
 * constructor reads a leading byte and passes the rest either to readFull, which reads one record
 * after another, or to readFields, which reads by column. writeFull and writeCompact produce those
 * same two layouts. In the columnar layout, each hero field is one column holding a value for
 * every hero in list order, and the marker 16 comes before each column. Map fields are split into
 * a size column, a key column and a value column. Readers and writers must keep the same column
 * order and the same beginNested/endNested pairing, or later columns decode as the wrong field.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DebugEditHeroes extends Message {
    /**
     * Public and mutable, and both writers iterate it directly. Every element, with its type,
     * skin, rarity, skills, items and modePersistentData, must be non-null before writeCompact
     * runs, because it calls ordinal(), size() and keySet() on them.
     */
    public List<HeroData> heroes;

    public DebugEditHeroes() {
        super("DebugEditHeroes1");

        // Starts empty, so toString and both writers work on a freshly built message, and the
        // writers then emit a hero count of zero.
        this.heroes = new ArrayList<HeroData>(0);
    }

    public DebugEditHeroes(final ByteSource input) throws IOException {
        super("DebugEditHeroes1", input);

        // Preset to empty so that every early exit below, including the return on bad padding,
        // leaves a list rather than null.
        this.heroes = new ArrayList<HeroData>(0);

        int _version = 0;

        // An empty source is accepted as a V1 message with no heroes, and no bytes are read.
        if (input.available() == 0) {
            setVersion(ProtocolVersion.V1);
        } else if ((_version = input.read()) == 42) {
            // The three bytes after 42 must all be zero. Because || short-circuits, reading stops
            // at the first nonzero byte, and the constructor returns with an empty list and no
            // version set.
            if (input.read() !=  0 || input.read() != 0 || input.read() != 0) {
                return;
            }

            setVersion(ProtocolVersion.V1);

            readFull(input, true);
        } else {
            // The exception text includes the byte that was read; for example, 7 gives
            // Incompatable grunt version '7'.
            if (_version != 43) {
                throw new RuntimeException("Incompatable grunt version \'" + _version + "\'");
            }

            // No version is set on this path, and the boolean result of readFields is not kept, so
            // the message holds whatever columns were read before reading stopped.
            readFields(input);
        }
    }

    // Each field is preceded by its type marker; an invalid marker aborts reading.
    private boolean readFields(final ByteSource input) throws IOException {
        // No bytes at all means no fields, and the heroes list stays empty.
        if (input.available() == 0) {
            return true;
        }

        // The value from readFieldType is treated as one-based, hence the minus 1 before indexing
        // GruntFieldType.values(). VALUE opens the hero block, END returns false, and any other
        // type returns true without reading heroes.
        switch (GruntFieldType.values()[readFieldType(16, input) - 1]) {
        case VALUE:
            // This nested section is closed by whichever endNested runs first: an early exhaustion
            // check below or the final one after the last column.
            input.beginNested();

            // The count fixes how many HeroData records exist, and every later column reads
            // exactly one entry per hero in this order; for 3 heroes, each scalar column holds 3
            // values.
            int _heroesSize = GameHelper.readSize(input);
            heroes = new ArrayList<HeroData>(_heroesSize);
            for (int _i$ = 0; _i$ < _heroesSize; _i$++) {
                HeroData _val = new HeroData();
                heroes.add(_val);
            }

            // From here on each column is optional. Once the nested input is exhausted, the block
            // is closed and the remaining fields of every hero keep their HeroData defaults.
            if (input.available() == 0) {
                input.endNested();
                return true;
            }

            switch (GruntFieldType.values()[readFieldType(16, input) - 1]) {
            case VALUE:
                // Ordinals outside the cached values, such as -1 or one equal to the array length,
                // become CharacterType.DEFAULT instead of throwing.
                for (HeroData _heroesVal : heroes) {
                    int _ordinal = GameHelper.readInt(input);
                    _heroesVal.type = ((_ordinal < 0) || (_ordinal >= CharacterType.getCachedValues().length) ? CharacterType.DEFAULT : CharacterType.getCachedValues()[_ordinal]);
                }
                break;
            // END stops reading at once and reports false to the caller, so no later column is
            // read.
            case END:
                return false;
            default:
                // Any other field type reads no values for this column and goes straight on to the
                // next availability check.
                break;
            }

            if (input.available() == 0) {
                input.endNested();
                return true;
            }

            switch (GruntFieldType.values()[readFieldType(16, input) - 1]) {
            case VALUE:
                for (HeroData _heroesVal : heroes) {
                    int _ordinal = GameHelper.readInt(input);
                    // Skin indexes ItemType.getValues() rather than a cached array, but the same
                    // range rule applies, with ItemType.DEFAULT as the fallback.
                    _heroesVal.skin = ((_ordinal < 0) || (_ordinal >= ItemType.getValues().length) ? ItemType.DEFAULT : ItemType.getValues()[_ordinal]);
                };
                break;
            case END:
                return false;
            default:
                break;
            }

            if (input.available() == 0) {
                input.endNested();
                return true;
            }

            switch (GruntFieldType.values()[readFieldType(16, input) - 1]) {
            case VALUE:
                for (HeroData _heroesVal : heroes) {
                    int _ordinal = GameHelper.readInt(input);
                    _heroesVal.rarity = ((_ordinal < 0) || (_ordinal >= ItemRarity.getCachedValues().length) ? ItemRarity.DEFAULT : ItemRarity.getCachedValues()[_ordinal]);
                }
                break;
            case END:
                return false;
            default:
                break;
            }

            if (input.available() == 0) {
                input.endNested();
                return true;
            }

            switch (GruntFieldType.values()[readFieldType(16, input) - 1]) {
            case VALUE:
                for (HeroData _heroesVal : heroes) {
                    // Level, experience, stars, heroNum and the two flags are read with no range
                    // check, so every value the writer sent is stored as it is.
                    _heroesVal.level = GameHelper.readInt(input);
                }
                break;
            case END:
                return false;
            default:
                break;
            }

            if (input.available() == 0) {
                input.endNested();
                return true;
            }

            switch (GruntFieldType.values()[readFieldType(16, input) - 1]) {
            case VALUE:
                for (HeroData _heroesVal : heroes) {
                    _heroesVal.eXP = GameHelper.readInt(input);
                }
                break;
            case END:
                return false;
            default:
                break;
            }

            if (input.available() == 0) {
                input.endNested();
                return true;
            }

            switch (GruntFieldType.values()[readFieldType(16, input) - 1]) {
            case VALUE:
                for (HeroData _heroesVal : heroes) {
                    _heroesVal.stars = GameHelper.readInt(input);
                }
                break;
            case END:
                return false;
            default:
                break;
            }

            if (input.available() == 0) {
                input.endNested();
                return true;
            }

            switch (GruntFieldType.values()[readFieldType(16, input) - 1]) {
            case VALUE:
                for (HeroData _heroesVal : heroes) {
                    _heroesVal.isLegendary = GameHelper.readBool(input);
                }
                break;
            case END:
                return false;
            default:
                break;
            }

            if (input.available() == 0) {
                input.endNested();
                return true;
            }

            switch (GruntFieldType.values()[readFieldType(16, input) - 1]) {
            case VALUE:
                for (HeroData _heroesVal : heroes) {
                    _heroesVal.isMercenary = GameHelper.readBool(input);
                }
                break;
            case END:
                return false;
            default:
                break;
            }

            if (input.available() == 0) {
                input.endNested();
                return true;
            }

            switch (GruntFieldType.values()[readFieldType(16, input) - 1]) {
            case VALUE:
                for (HeroData _heroesVal : heroes) {
                    _heroesVal.heroNum = GameHelper.readInt(input);
                }
                break;
            case END:
                return false;
            default:
                break;
            }

            if (input.available() == 0) {
                input.endNested();
                return true;
            }

            switch (GruntFieldType.values()[readFieldType(16, input) - 1]) {
            case VALUE:
                // Map columns take three passes over all heroes: every size first, then every key,
                // then every value, matching writeCompact. For sizes 2 and 1, the stream holds 2,
                // then 1, then three key ordinals (two for the first hero, one for the second),
                // then three ints.
                List<Integer> _xSize = new ArrayList<Integer>();
                for (HeroData _heroesVal : heroes) {
                    // Each hero gets a fresh EnumMap even when its size is 0, so skills is
                    // non-null for every hero once this column is read.
                    _heroesVal.skills = new EnumMap<Rarity, Integer>(Rarity.class);
                    _xSize.add(GameHelper.readSize(input));
                }

                List<ArrayList> _xKeys = new ArrayList<ArrayList>();
                int _i = 0;
                for (HeroData _heroesValue : heroes) {
                    _xKeys.add(new ArrayList());
                    int _loopSize = _xSize.get(_i);
                    for (int _i2 = 0; _i2 < _loopSize; _i2++) {
                        int ordinal = GameHelper.readInt(input);
                        // Unknown key ordinals become Rarity.NONE. EnumMap keys are unique, so two
                        // such keys for one hero collapse into one entry, and the later value wins
                        // when the pairs are put.
                        Rarity val = ((ordinal < 0) || (ordinal >= Rarity.getCachedValues().length) ? Rarity.NONE : Rarity.getCachedValues()[ordinal]);
                        _xKeys.get(_i).add(val);
                    }
                    _i++;
                }

                List<ArrayList> _xVals = new ArrayList<ArrayList>();
                _i = 0;
                for (HeroData _heroesValue : heroes) {
                    _xVals.add(new ArrayList());
                    int _loopSize = _xSize.get(_i);
                    for (int _i2 = 0; _i2 < _loopSize; _i2++) {
                        Integer val = GameHelper.readInt(input);
                        _xVals.get(_i).add(val);
                    }
                    _i++;
                }

                // Keys and values are paired by position within each hero's lists, which works
                // because both passes read the count stored in _xSize for that hero.
                _i = 0;
                for (HeroData _heroesVal : heroes) {
                    List keys = _xKeys.get(_i);
                    List vals = _xVals.get(_i);
                    int _size = _xSize.get(_i);

                    for (int _i2 = 0; _i2 < _size; _i2++) {
                        _heroesVal.skills.put((Rarity)keys.get(_i2), (Integer)vals.get(_i2));
                    }

                    _i++;
                }

                break;
            case END:
                return false;
            default:
                break;
            }

            if (input.available() == 0) {
                input.endNested();
                return true;
            }

            switch (GruntFieldType.values()[readFieldType(16, input) - 1]) {
            case VALUE:
                List<Integer> _xSize2 = new ArrayList<Integer>();
                for (HeroData _heroesVal : heroes) {
                    // Items follow the same size-then-key pattern, but each value is an
                    // EquippedItemDataMessage whose field columns sit in their own nested section.
                    _heroesVal.items = new EnumMap<StarLevel, EquippedItemDataMessage>(StarLevel.class);
                    _xSize2.add(GameHelper.readSize(input));
                }

                List<ArrayList> _xKeys2 = new ArrayList<ArrayList>();
                int _i2 = 0;
                for (HeroData _heroesValue : heroes) {
                    _xKeys2.add(new ArrayList());
                    int _loopSize = _xSize2.get(_i2).intValue();
                    for (int _i3 = 0; _i3 < _loopSize; _i3++) {
                        int ordinal = GameHelper.readInt(input);
                        // Unknown StarLevel ordinals fall back to StarLevel.ONE.
                        StarLevel val = ((ordinal < 0) || (ordinal >= StarLevel.getValues().length) ? StarLevel.ONE : StarLevel.getValues()[ordinal]);
                        _xKeys2.get(_i2).add(val);
                    }
                    _i2++;
                }

                List<ArrayList> _xVals2 = new ArrayList<ArrayList>();
                // The value objects are created before any byte of the nested section is read, so
                // an empty section still yields one item per key, each with default fields.
                input.beginNested();
                _i2 = 0;
                for (HeroData _heroesValue : heroes) {
                    _xVals2.add(new ArrayList());
                    int _loopSize = _xSize2.get(_i2).intValue();
                    for (int _i3 = 0; _i3 < _loopSize; _i3++) {
                        EquippedItemDataMessage val = new EquippedItemDataMessage();
                        _xVals2.get(_i2).add(val);
                    }
                    _i2++;
                }

                // Only the type column of each item is read, walking hero by hero and item by item
                // in the same order the keys were read.
                if (input.available() != 0) {
                    switch (GruntFieldType.values()[readFieldType(16, input) - 1]) {
                    case VALUE:
                        _i2 = 0;
                        for (HeroData x : heroes) {
                            for (EquippedItemDataMessage msg : (ArrayList<EquippedItemDataMessage>) _xVals2.get(_i2)) {
                                int ordinal = GameHelper.readInt(input);
                                msg.type = ((ordinal < 0) || (ordinal >= ItemType.getValues().length)
                                    ? ItemType.DEFAULT : ItemType.getValues()[ordinal]);
                            }
                            _i2++;
                        }
                        break;
                    case END:
                        return false;
                    default:
                        break;
                    }
                }

                // The item section is closed before keys and values are paired, mirroring
                // writeCompact, which ends that section right after the type column.
                input.endNested();

                _i2 = 0;
                for (HeroData _heroesVal : heroes) {
                    List keys = _xKeys2.get(_i2);
                    List vals = _xVals2.get(_i2);
                    int _size = _xSize2.get(_i2);

                    for (int _i3 = 0; _i3 < _size; _i3++) {
                        _heroesVal.items.put((StarLevel)keys.get(_i3), (EquippedItemDataMessage)vals.get(_i3));
                    }

                    _i2++;
                }

                break;
            case END:
                return false;
            default:
                break;
            }

            if (input.available() == 0) {
                input.endNested();
                return true;
            }

            switch (GruntFieldType.values()[readFieldType(16, input) - 1]) {
            case VALUE:
                List<Integer> _xSize3 = new ArrayList<Integer>();
                for (HeroData _heroesVal : heroes) {
                    // modePersistentData uses the same pattern. Its Badge values keep their
                    // health, energy and extras columns in one nested section, and each column is
                    // read only if bytes remain.
                    _heroesVal.modePersistentData = new EnumMap<BattleMode, Badge>(BattleMode.class);
                    _xSize3.add(GameHelper.readSize(input));
                }

                List<ArrayList> _xKeys3 = new ArrayList<ArrayList>();
                int _i3 = 0;
                for (HeroData _heroesValue : heroes) {
                    _xKeys3.add(new ArrayList());
                    int _loopSize = _xSize3.get(_i3).intValue();
                    for (int _i4 = 0; _i4 < _loopSize; _i4++) {
                        int ordinal = GameHelper.readInt(input);
                        // Unknown BattleMode ordinals fall back to BattleMode.DEFAULT.
                        BattleMode stat = ordinal < 0 || ordinal >= BattleMode.getCachedValues().length ? BattleMode.DEFAULT : BattleMode.getCachedValues()[ordinal];
                        _xKeys3.get(_i3).add(stat);
                    }
                    _i3++;
                }

                List<ArrayList> _xVals3 = new ArrayList<ArrayList>();
                input.beginNested();
                _i3 = 0;
                for (HeroData _heroesValue : heroes) {
                    _xVals3.add(new ArrayList());
                    int _loopSize = _xSize3.get(_i3).intValue();

                    for (int _i4 = 0; _i4 < _loopSize; _i4++) {
                        Badge heroBattleData = new Badge();
                        _xVals3.get(_i3).add(heroBattleData);
                    }

                    _i3++;
                }

                if (input.available() != 0) {
                    switch (GruntFieldType.values()[readFieldType(16, input) - 1]) {
                    case VALUE:
                        _i3 = 0;
                        for (HeroData _heroes$ : heroes) {
                            for (Badge msg : (List<Badge>) _xVals3.get(_i3)) {
                                msg.health = GameHelper.readInt(input);
                            }
                            _i3++;
                        }
                        break;
                    case END:
                        return false;
                    default:
                        break;
                    }
                }

                if (input.available() != 0) {
                    switch (GruntFieldType.values()[readFieldType(16, input) - 1]) {
                    case VALUE:
                        _i3 = 0;
                        for (HeroData _heroes$ : heroes) {
                            for (Badge msg : (List<Badge>) _xVals3.get(_i3)) {
                                msg.energy = GameHelper.readInt(input);
                            }

                            _i3++;
                        }
                        break;
                    case END:
                        return false;
                    default:
                        break;
                    }
                }

                if (input.available() != 0) {
                    switch (GruntFieldType.values()[readFieldType(16, input) - 1]) {
                    case VALUE:
                        // extras is a map inside each Badge, so its size, key and value lists are
                        // indexed by a running badge counter, _i4, across all heroes rather than
                        // by hero. For a hero with two badges followed by a hero with one badge,
                        // _xSize4 holds three sizes in that order.
                        List<Integer> _xSize4 = new ArrayList<Integer>();
                        _i3 = 0;
                        for (HeroData _heroesValue : heroes) {
                            for (Badge msg : (List<Badge>) _xVals3.get(_i3)) {
                                // Every badge gets an empty EnumMap before its size is read, so
                                // extras is non-null even when the size is 0.
                                msg.extras = new EnumMap<EffectType, String>(EffectType.class);

                                _xSize4.add(GameHelper.readSize(input));
                            }
                            _i3++;
                        }

                        List<ArrayList> _xKeys4 = new ArrayList<ArrayList>();
                        int _i4 = 0;
                        _i3 = 0;
                        for (HeroData _heroesValue : heroes) {
                            for (Badge msg : (List<Badge>) _xVals3.get(_i3)) {
                                _xKeys4.add(new ArrayList());
                                int _loopSize = _xSize4.get(_i4).intValue();
                                for (int _i5 = 0; _i5 < _loopSize; _i5++) {
                                    int ordinal = GameHelper.readInt(input);
                                    EffectType val = ordinal < 0 || ordinal >= EffectType.getCachedValues().length ? EffectType.DEFAULT : EffectType.getCachedValues()[ordinal];
                                    _xKeys4.get(_i4).add(val);
                                }
                                _i4++;
                            }
                            _i3++;
                        }

                        List<ArrayList> _xVals4 = new ArrayList<ArrayList>();
                        _i4 = 0;
                        _i3 = 0;
                        for (HeroData _heroesValue : heroes) {
                            for (Badge msg : (List<Badge>) _xVals3.get(_i3)) {
                                _xVals4.add(new ArrayList());
                                int _loopSize = _xSize4.get(_i4).intValue();
                                for (int _i5 = 0; _i5 < _loopSize; _i5++) {
                                    // Values are read as strings. Keys with unknown ordinals map
                                    // to EffectType.DEFAULT, and a repeated key overwrites the
                                    // earlier value.
                                    String val = GameHelper.readString(input);
                                    _xVals4.get(_i4).add(val);
                                }
                                _i4++;
                            }
                            _i3++;
                        }

                        _i3 = 0;
                        _i4 = 0;
                        for (HeroData _heroesVal : heroes) {
                            for (Badge msg : (List<Badge>) _xVals3.get(_i3)) {
                                List base = _xKeys4.get(_i4);
                                List vals = _xVals4.get(_i4);
                                int _size = _xSize4.get(_i4).intValue();
                                for (int _i5 = 0; _i5 < _size; _i5++) {
                                    msg.extras.put((EffectType)base.get(_i5), (String)vals.get(_i5));
                                }
                                _i4++;
                            }
                            _i3++;
                        }

                        break;
                    case END:
                        return false;
                    default:
                        break;
                    }
                }

                // Closes the badge section opened before the value objects were built; the outer
                // hero block is closed later, at the common exit.
                input.endNested();

                _i3 = 0;
                for (HeroData _heroesVal : heroes) {
                    List base = _xKeys3.get(_i3);
                    List base2 = _xVals3.get(_i3);
                    int _size = _xSize3.get(_i3).intValue();
                    for (int _i5 = 0; _i5 < _size; _i5++) {
                        _heroesVal.modePersistentData.put((BattleMode)base.get(_i5), (Badge)base2.get(_i5));
                    }
                    _i3++;
                }

                break;
            case END:
                return false;
            default:
                break;
            }

            // Normal exit when every column was present: it closes the hero block and reports
            // success.
            input.endNested();
            return true;
        case END:
            return false;
        // Other outer field types return true and leave heroes empty.
        default:
            return true;
        }
    }

    /**
     * Reads the record-by-record layout: a hero count, then that many records, each parsed by
     * HeroData.readFull with false as its flag. The count must lie between 0 and
     * input.available(); for example, 5 with only 3 bytes left throws IOException before any list
     * is allocated, which also bounds the capacity passed to ArrayList.
     */
    private void readFull(final ByteSource input, final boolean _trueSchema) throws IOException {
        int _heroesSize = GameHelper.readInt(input);
        if (_heroesSize < 0 || _heroesSize > input.available()) {
            throw new IOException("Invalid heroes size: " + _heroesSize);
        }
        heroes = new ArrayList<HeroData>(_heroesSize);

        for (int i = 0; i < _heroesSize; ++i) {
            final HeroData tmp = new HeroData();
            tmp.readFull(input, false);
            heroes.add(tmp);
        }
    }

    /**
     * Writes the columnar layout that readFields reads: marker 16, then a nested hero block
     * holding the count, then each field as marker 16 followed by one value per hero. Every map
     * value must be non-null, because get(key).type, health, energy and extras are dereferenced
     * directly.
     */
    @Override
    public final void writeCompact(final GruntOutputStream output) throws IOException {
        output.write(16);

        output.beginNested();

        GameHelper.writeInt(output, heroes.size());

        output.write(16);
        for (HeroData _heroesVal : heroes) {
            GameHelper.writeInt(output, _heroesVal.type.ordinal());
        }

        output.write(16);
        for (HeroData _heroesVal : heroes) {
            GameHelper.writeInt(output, _heroesVal.skin.ordinal());
        }

        output.write(16);
        for (HeroData _heroesVal : heroes) {
            GameHelper.writeInt(output, _heroesVal.rarity.ordinal());
        }

        output.write(16);
        for (HeroData _heroesVal : heroes) {
            GameHelper.writeInt(output, _heroesVal.level);
        }

        output.write(16);
        for (HeroData _heroesVal : heroes) {
            GameHelper.writeInt(output, _heroesVal.eXP);
        }

        output.write(16);
        for (HeroData _heroesVal : heroes) {
            GameHelper.writeInt(output, _heroesVal.stars);
        }

        output.write(16);
        for (HeroData _heroesVal : heroes) {
            GameHelper.writeBool(output, _heroesVal.isLegendary);
        }

        output.write(16);
        for (HeroData _heroesVal : heroes) {
            GameHelper.writeBool(output, _heroesVal.isMercenary);
        }

        output.write(16);
        for (HeroData _heroesVal : heroes) {
            GameHelper.writeInt(output, _heroesVal.heroNum);
        }

        output.write(16);
        for (HeroData _heroesVal : heroes) {
            GameHelper.writeInt(output, _heroesVal.skills.size());
        }

        // Records the key order used for each skills map's key column, so the value column below
        // follows the same order. EnumMap iterates in ordinal order, so a map holding two keys
        // writes the lower ordinal first.
        Map _xMap = new HashMap();

        for (HeroData _heroesVal : heroes) {
            _xMap.put(_heroesVal.skills, new ArrayList());
            for (Rarity key : _heroesVal.skills.keySet()) {
                GameHelper.writeInt(output, key.ordinal());
                ((ArrayList)_xMap.get(_heroesVal.skills)).add(key);
            }
        }

        for (HeroData _heroesVal : heroes) {
            for (Rarity key : (ArrayList<Rarity>)_xMap.get(_heroesVal.skills)) {
                // Values are unboxed Integers, and the reader pairs them with keys by position.
                GameHelper.writeInt(output, _heroesVal.skills.get(key));
            }
        }

        output.write(16);

        for (HeroData _heroesVal : heroes) {
            GameHelper.writeInt(output, _heroesVal.items.size());
        }

        Map _xMap2 = new HashMap();

        for (HeroData _heroesVal : heroes) {
            _xMap2.put(_heroesVal.items, new ArrayList());
            for (StarLevel key : _heroesVal.items.keySet()) {
                GameHelper.writeInt(output, key.ordinal());
                ((ArrayList)_xMap2.get(_heroesVal.items)).add(key);
            }
        }

        // Item values get their own nested section holding only the type column, which is what
        // readFields expects between its beginNested and endNested for items.
        output.beginNested();

        output.write(16);

        for (HeroData _heroesVal : heroes) {
            for (StarLevel key : (ArrayList<StarLevel>)_xMap2.get(_heroesVal.items)) {
                GameHelper.writeInt(output, _heroesVal.items.get(key).type.ordinal());
            }
        }

        output.endNested();

        output.write(16);

        for (HeroData _heroesVal : heroes) {
            GameHelper.writeInt(output, _heroesVal.modePersistentData.size());
        }

        Map _xMap3 = new HashMap();

        for (HeroData _heroesVal : heroes) {
            _xMap3.put(_heroesVal.modePersistentData, new ArrayList());
            for (BattleMode key : _heroesVal.modePersistentData.keySet()) {
                GameHelper.writeInt(output, key.ordinal());
                ((ArrayList)_xMap3.get(_heroesVal.modePersistentData)).add(key);
            }
        }

        // Badge values share one nested section with three columns in this order: health, energy,
        // then the extras map.
        output.beginNested();

        output.write(16);

        for (HeroData _heroesVal : heroes) {
            for (BattleMode key : (ArrayList<BattleMode>)_xMap3.get(_heroesVal.modePersistentData)) {
                GameHelper.writeInt(output, _heroesVal.modePersistentData.get(key).health);
            }
        }

        output.write(16);

        for (HeroData _heroesVal : heroes) {
            for (BattleMode key : (ArrayList<BattleMode>)_xMap3.get(_heroesVal.modePersistentData)) {
                GameHelper.writeInt(output, _heroesVal.modePersistentData.get(key).energy);
            }
        }

        output.write(16);

        for (HeroData _heroesVal : heroes) {
            for (BattleMode key : (ArrayList<BattleMode>)_xMap3.get(_heroesVal.modePersistentData)) {
                GameHelper.writeInt(output, _heroesVal.modePersistentData.get(key).extras.size());
            }
        }

        // As with the hero maps, the extras keys for every badge are written before any extras
        // values. The walk goes hero by hero, then through each hero's BattleMode keys in the
        // order recorded in _xMap3.
        Map _xMap4 = new HashMap();

        for (HeroData _heroesVal : heroes) {
            for (BattleMode key : (ArrayList<BattleMode>)_xMap3.get(_heroesVal.modePersistentData)) {
                Badge val = _heroesVal.modePersistentData.get(key);

                _xMap4.put(val.extras, new ArrayList());

                for (EffectType key2 : val.extras.keySet()) {
                    GameHelper.writeInt(output, key2.ordinal());
                    ((ArrayList)_xMap4.get(val.extras)).add(key2);
                }
            }
        }

        for (HeroData _heroesVal : heroes) {
            for (BattleMode key : (ArrayList<BattleMode>)_xMap3.get(_heroesVal.modePersistentData)) {
                Badge val = _heroesVal.modePersistentData.get(key);

                for (EffectType key2 : (ArrayList<EffectType>)_xMap4.get(val.extras)) {
                    GameHelper.writeString(output, val.extras.get(key2));
                }
            }
        }

        // The first endNested closes the badge section, and the second closes the hero block
        // opened at the start.
        output.endNested();

        output.endNested();
    }

    /**
     * Writes the record-by-record layout: the value 42 via GameHelper.writeInt, the hero count,
     * then each hero's own writeFull output. readFull reads the same count-then-records shape
     * back.
     */
    @Override
    public final void writeFull(final GruntOutputStream output) throws IOException {
        GameHelper.writeInt(output, 42);

        GameHelper.writeInt(output, heroes.size());
        for (HeroData _heroes$ : heroes) {
            _heroes$.writeFull(output);
        }
    }

    @Override
    public final String toString() {
        // Uses the list's toString, so each hero appears in its own HeroData string form, and an
        // empty list prints as DebugEditHeroes [heroes=[]].
        return "DebugEditHeroes [" + "heroes" + "=" + heroes + "]";
    }
}
