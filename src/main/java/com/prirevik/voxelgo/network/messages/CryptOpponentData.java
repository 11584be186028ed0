/*
 * Serializes an opponent record in two wire formats: two int counters and a list of lineups, where
 * each lineup holds heroes with enum attributes, counters, flags and three enum-keyed maps. The
 * compact format is written by writeCompact and read by readFields. It lays the data out column by
 * column: all collection sizes first, then one attribute at a time across every hero, with byte 16
 * before each field and nested sections bracketed by beginNested and endNested. The legacy format
 * is written by writeFull and read by readFull. It puts an int 42 before each top-level field and
 * lets each lineup read and write itself. The stream constructor chooses the reader from the first
 * byte: 42 for legacy, 43 for compact. Readers and writers must visit heroes in the same order,
 * lineup by lineup and then unit by unit, because column values carry no per-hero tags.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.common.serial.GameHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Data about an opponent stored in the crypt: skull count, rank and lineups.
 */
public final class CryptOpponentData extends com.prirevik.grunt.core.Message {

    
    /**
    * The skull count of the opponent
    */
    public int skullCount = 0;
    
    /**
    * The rank of the opponent
    */
    public int rank = 0;
    
    /**
    * The lineups of the opponent
    */
    public List<LineupData> lineups = new ArrayList<LineupData>(0);
    

    /** Creates the message with no fields populated. */
    public CryptOpponentData() {
        // No content is decoded here, so skullCount and rank stay 0 and lineups stays an empty
        // list until a reader or caller fills them.
        super("CryptOpponentData1");
    }

    /** Reads the message from a stream. */
    public CryptOpponentData(com.prirevik.grunt.core.io.ByteSource in) throws IOException {
        // The superclass receives the stream before this constructor reads anything, so the format
        // byte read below comes from whatever the superclass leaves unread.
        super("CryptOpponentData1", in);
        // An empty stream is not an error: it yields a V1 message with every field still at its
        // declared default.
        if (in.available() == 0) { // Nothing to read
            setVersion(com.prirevik.grunt.core.ProtocolVersion.V1);
            return;
        }
        // Only two format bytes are accepted. Any other value, including a read that signals end
        // of data with a value other than 42 or 43, reaches the exception below.
        int firstByte = in.read();
        if (42 == firstByte) {
            // Legacy format: marker followed by three zero bytes
            if (in.read() == 0 && in.read() == 0 && in.read() == 0) {
                setVersion(com.prirevik.grunt.core.ProtocolVersion.V1);
                // Passing true tells readFull that the leading marker is already consumed, so
                // skullCount is read without checking for another 42 first; rank and lineups still
                // need their own markers.
                readFull(in, true);
            }
        } else if (43 == firstByte) {
            // The boolean result is dropped, so an abort inside readFields is silent: fields read
            // before it keep their values, later ones keep defaults, and no version is set on this
            // path.
            readFields(in);
        } else {
            // Construction fails with an unchecked RuntimeException rather than IOException, so
            // callers catching only IOException will not see this case.
            throw new RuntimeException("Incompatable grunt version '" + firstByte + "'");
        }
    }

    /** Reads fields from a grunt stream; returns false if given field is unknown. */
    private boolean readFields(com.prirevik.grunt.core.io.ByteSource in) throws IOException {
        // Top-level fields are optional from the end: if the bytes run out before a field, the
        // sender is taken to have stopped there, and the method reports success.
        if (in.available() == 0) { // Early out for absent optional message field
            return true;
        }
        // readFieldType is given the expected field byte 16. A result of 1 means the field is
        // present and gets read, 2 aborts the whole read with false, and any other value falls out
        // of the switch without reading, so control moves on to the next field check.
        switch(readFieldType(16, in)) {
        case 1:
            // skullCount is a plain int with no range check, so any value read is stored as is.
            skullCount = GameHelper.readInt(in);
            break;
        case 2:
            return false;
        }
        
        if (in.available() == 0) { // Early out for absent optional message field
            return true;
        }
        switch(readFieldType(16, in)) {
        case 1:
            rank = GameHelper.readInt(in);
            break;
        case 2:
            return false;
        }
        
        // The lineup field carries the whole nested hero table, not one record per lineup, so
        // everything below this point belongs to one top-level field.
        if (in.available() == 0) { // Early out for absent repeated message field
            return true;
        }
        switch(readFieldType(16, in)) {
        case 1:
            // Opens the lineup section. It is closed by the endNested just before this case's
            // break, after all hero columns have been handled.
            in.beginNested();
            // Allocate the list for the announced size
            int _lineups_size = GameHelper.readSize(in);
            // The remaining byte count caps only the initial capacity, and the loop below still
            // creates exactly _lineups_size lineups. For example, a size of 500 with 20 bytes left
            // gives capacity 20 and still 500 empty lineups.
            lineups = new ArrayList<LineupData>(initialCapacity(_lineups_size, in));
            // The lineups are created empty here and filled later, column by column, so this count
            // fixes how many lineups every later column loops over. A negative size makes the loop
            // run zero times.
            for(int _i = 0; _i < _lineups_size; _i++) {
                LineupData lineups_element = new LineupData();
                lineups.add(lineups_element);
            }
            
            // Columns inside the lineup section are guarded by available() != 0 rather than
            // returning early. When the bytes run out, the remaining columns are skipped and the
            // heroes keep whatever state new HeroData() gave them.
            if (in.available() != 0) {
                switch(readFieldType(16, in)) {
                case 1:
                    // Opens the hero column section, which holds every per-hero column. It is
                    // closed by the endNested just before the inner break, after the last map
                    // column.
                    in.beginNested();
                    // The unit counts come one per lineup, in list order, which matches the
                    // per-lineup counts writeCompact writes before any hero attribute.
                    for (LineupData lineups_element : lineups)
                    {
                        int hero_units_size = GameHelper.readSize(in);
                        // This replaces any unit list a new LineupData may already hold. Capacity
                        // is clamped the same way as for lineups, but the loop still creates
                        // hero_units_size heroes.
                        lineups_element.units = new ArrayList<HeroData>(initialCapacity(hero_units_size, in));
                        
                        for(int _i = 0; _i < hero_units_size; _i++) {
                            // These are placeholder heroes. Each column below fills them in place,
                            // so object identity stays fixed while the attributes arrive.
                            HeroData hero_units_element = new HeroData();
                            lineups_element.units.add(hero_units_element);
                        }
                    }
                    
                    if (in.available() != 0) {
                        // From here on, each column holds one value per hero across all lineups,
                        // in lineup order and then unit order. For example, lineups with 2 and 1
                        // units give three values per column: lineup 0 unit 0, lineup 0 unit 1,
                        // lineup 1 unit 0.
                        switch(readFieldType(16, in)) {
                        case 1:
                            for (LineupData lineups_element : lineups)
                            {
                                for (HeroData hero_units_element : lineups_element.units)
                                {
                                    int tempEnumValue = GameHelper.readInt(in);
                                    // An ordinal outside the enum's range decodes to
                                    // CharacterType.DEFAULT instead of throwing. For example, if
                                    // getCachedValues() has 5 entries, both 7 and -1 become
                                    // DEFAULT, while 4 maps to the fifth constant.
                                    hero_units_element.type = tempEnumValue >= 0 && tempEnumValue < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[tempEnumValue] : CharacterType.DEFAULT;
                                }
                            }
                            
                            break;
                        case 2:
                            return false;
                        }
                    }
                    
                    if (in.available() != 0) {
                        switch(readFieldType(16, in)) {
                        case 1:
                            for (LineupData lineups_element : lineups)
                            {
                                for (HeroData hero_units_element : lineups_element.units)
                                {
                                    int tempEnumValue = GameHelper.readInt(in);
                                    // Skin decodes against ItemType through getValues() rather
                                    // than getCachedValues(). An out-of-range ordinal falls back
                                    // to ItemType.DEFAULT.
                                    hero_units_element.skin = tempEnumValue >= 0 && tempEnumValue < ItemType.getValues().length ? ItemType.getValues()[tempEnumValue] : ItemType.DEFAULT;
                                }
                            }
                            
                            break;
                        case 2:
                            return false;
                        }
                    }
                    
                    if (in.available() != 0) {
                        switch(readFieldType(16, in)) {
                        case 1:
                            for (LineupData lineups_element : lineups)
                            {
                                for (HeroData hero_units_element : lineups_element.units)
                                {
                                    int tempEnumValue = GameHelper.readInt(in);
                                    // Rarity decodes against ItemRarity, and an ordinal outside
                                    // the array falls back to ItemRarity.DEFAULT.
                                    hero_units_element.rarity = tempEnumValue >= 0 && tempEnumValue < ItemRarity.getCachedValues().length ? ItemRarity.getCachedValues()[tempEnumValue] : ItemRarity.DEFAULT;
                                }
                            }
                            
                            break;
                        case 2:
                            return false;
                        }
                    }
                    
                    if (in.available() != 0) {
                        switch(readFieldType(16, in)) {
                        case 1:
                            for (LineupData lineups_element : lineups)
                            {
                                for (HeroData hero_units_element : lineups_element.units)
                                {
                                    // Plain int columns such as level, eXP, stars and heroNum have
                                    // no range check, so each value is stored exactly as read.
                                    hero_units_element.level = GameHelper.readInt(in);
                                }
                            }
                            
                            break;
                        case 2:
                            return false;
                        }
                    }
                    
                    if (in.available() != 0) {
                        switch(readFieldType(16, in)) {
                        case 1:
                            for (LineupData lineups_element : lineups)
                            {
                                for (HeroData hero_units_element : lineups_element.units)
                                {
                                    hero_units_element.eXP = GameHelper.readInt(in);
                                }
                            }
                            
                            break;
                        case 2:
                            return false;
                        }
                    }
                    
                    if (in.available() != 0) {
                        switch(readFieldType(16, in)) {
                        case 1:
                            for (LineupData lineups_element : lineups)
                            {
                                for (HeroData hero_units_element : lineups_element.units)
                                {
                                    hero_units_element.stars = GameHelper.readInt(in);
                                }
                            }
                            
                            break;
                        case 2:
                            return false;
                        }
                    }
                    
                    if (in.available() != 0) {
                        switch(readFieldType(16, in)) {
                        case 1:
                            for (LineupData lineups_element : lineups)
                            {
                                for (HeroData hero_units_element : lineups_element.units)
                                {
                                    // Flag columns are read with readBool, one per hero, matching
                                    // writeBool in writeCompact. The legendary column precedes the
                                    // mercenary column on the wire.
                                    hero_units_element.isLegendary = GameHelper.readBool(in);
                                }
                            }
                            
                            break;
                        case 2:
                            return false;
                        }
                    }
                    
                    if (in.available() != 0) {
                        switch(readFieldType(16, in)) {
                        case 1:
                            for (LineupData lineups_element : lineups)
                            {
                                for (HeroData hero_units_element : lineups_element.units)
                                {
                                    hero_units_element.isMercenary = GameHelper.readBool(in);
                                }
                            }
                            
                            break;
                        case 2:
                            return false;
                        }
                    }
                    
                    if (in.available() != 0) {
                        switch(readFieldType(16, in)) {
                        case 1:
                            for (LineupData lineups_element : lineups)
                            {
                                for (HeroData hero_units_element : lineups_element.units)
                                {
                                    hero_units_element.heroNum = GameHelper.readInt(in);
                                }
                            }
                            
                            break;
                        case 2:
                            return false;
                        }
                    }
                    
                    if (in.available() != 0) {
                        switch(readFieldType(16, in)) {
                        case 1:
                            // Read the sizes of the paired elements of the map
                            final List<Integer> _rarity_counts_sizes = new ArrayList<Integer>();
                            
                            // Pass one reads every hero's entry count before any key is read,
                            // because writeCompact emits all counts first. Each hero also gets a
                            // fresh map here.
                            for (final LineupData lineups_element : lineups)
                            {
                                for (final HeroData hero_units_element : lineups_element.units)
                                {
                                    // Allocating here replaces any existing map, so a hero whose
                                    // count is 0 ends up with an empty skills map rather than
                                    // leftover entries.
                                    hero_units_element.skills = new EnumMap<Rarity, Integer>(Rarity.class);
                                    _rarity_counts_sizes.add(GameHelper.readSize(in));
                                }
                            }
                            
                            // Need to read the rarity first and save it, then read the int second
                            final List<List<Rarity> > _rarity_counts_keys = new ArrayList<List<Rarity> >();
                            
                            // Pass two reads the keys for every hero in the same hero order. The
                            // running index links each hero to the count stored for it in pass
                            // one.
                            int _rarity_counts_entry_index = 0;
                            for (final LineupData lineups_element : lineups)
                            {
                                for (HeroData hero_units_element : lineups_element.units)
                                {
                                    _rarity_counts_keys.add(new ArrayList<Rarity>());
                                    int _peek_size = _rarity_counts_sizes.get(_rarity_counts_entry_index);
                                    
                                    for(int _i = 0; _i < _peek_size; _i++) {
                                        int tempEnumValue = GameHelper.readInt(in);
                                        // An unknown ordinal maps to Rarity.NONE. If two keys
                                        // decode to the same constant, pass four merges them into
                                        // one entry and keeps the later value, because EnumMap.put
                                        // overwrites.
                                        final Rarity _storageKey = tempEnumValue >= 0 && tempEnumValue < Rarity.getCachedValues().length ? Rarity.getCachedValues()[tempEnumValue] : Rarity.NONE;
                                        _rarity_counts_keys.get(_rarity_counts_entry_index).add(_storageKey);
                                    }
                                    
                                    _rarity_counts_entry_index++;
                                }
                            }
                            // Pass three reads all values, again per hero and in order, only after
                            // every key has been read. This is the order in which writeCompact
                            // emits them.
                            final List<List<Integer> > _rarity_counts_values = new ArrayList<List<Integer> >();
                            
                            int _rarity_counts_entry_index2 = 0;
                            for (final LineupData lineups_element : lineups)
                            {
                                for (final HeroData hero_units_element : lineups_element.units)
                                {
                                    _rarity_counts_values.add(new ArrayList<Integer>());
                                    int _peek_size2 = _rarity_counts_sizes.get(_rarity_counts_entry_index2);
                                    
                                    for(int _i2 = 0; _i2 < _peek_size2; _i2++) {
                                        final Integer _storageValue = GameHelper.readInt(in);
                                        _rarity_counts_values.get(_rarity_counts_entry_index2).add(_storageValue);
                                    }
                                    
                                    _rarity_counts_entry_index2++;
                                }
                            }
                            
                            // Pass four pairs the i-th key with the i-th value of each hero. For
                            // example, counts [2, 0] with keys [[k1, k2], []] and values [[5, 9],
                            // []] give the first hero {k1=5, k2=9} and the second an empty map.
                            int _final_rarity_counts_entry_index = 0;
                            for (final LineupData lineups_element : lineups)
                            {
                                for (HeroData hero_units_element : lineups_element.units)
                                {
                                    final List<Rarity>  _keys  = _rarity_counts_keys.get(_final_rarity_counts_entry_index);
                                    final List<Integer> _values = _rarity_counts_values.get(_final_rarity_counts_entry_index);
                                    // The stored count equals the lengths of both the key list and
                                    // the value list for this hero, so the get calls below stay
                                    // within bounds.
                                    final int _peeked_size = _rarity_counts_sizes.get(_final_rarity_counts_entry_index);
                                    
                                    for(int _i3 = 0; _i3 < _peeked_size; _i3++) {
                                        hero_units_element.skills.put(_keys.get(_i3), _values.get(_i3));
                                    }
                                    
                                    _final_rarity_counts_entry_index++;
                                }
                            }
                            
                            break;
                        case 2:
                            return false;
                        }
                    }
                    
                    if (in.available() != 0) {
                        switch(readFieldType(16, in)) {
                        case 1:
                            // Read the sizes of the paired elements of the map
                            final List<Integer> _star_levels_sizes = new ArrayList<Integer>();
                            
                            // Item maps use the same count, key and value passes as skills, except
                            // that each value is a nested message whose own fields arrive as
                            // columns inside a separate section.
                            for (final LineupData lineups_element : lineups)
                            {
                                for (final HeroData hero_units_element : lineups_element.units)
                                {
                                    // Each hero gets a fresh map keyed by StarLevel, replacing any
                                    // earlier one before its count is read.
                                    hero_units_element.items = new EnumMap<StarLevel, EquippedItemDataMessage>(StarLevel.class);
                                    _star_levels_sizes.add(GameHelper.readSize(in));
                                }
                            }
                            
                            // Read all the keys first and save them, then the values
                            final List<List<StarLevel> > _star_levels_keys = new ArrayList<List<StarLevel> >();
                            
                            int _star_levels_entry_index = 0;
                            for (final LineupData lineups_element : lineups)
                            {
                                for (HeroData hero_units_element : lineups_element.units)
                                {
                                    _star_levels_keys.add(new ArrayList<StarLevel>());
                                    int _peek_size = _star_levels_sizes.get(_star_levels_entry_index);
                                    
                                    for(int _i = 0; _i < _peek_size; _i++) {
                                        int tempEnumValue = GameHelper.readInt(in);
                                        // An out-of-range star level decodes to StarLevel.ONE.
                                        // Duplicate decoded keys overwrite each other in the final
                                        // pass, as with skills.
                                        final StarLevel _storageKey = tempEnumValue >= 0 && tempEnumValue < StarLevel.getValues().length ? StarLevel.getValues()[tempEnumValue] : StarLevel.ONE;
                                        _star_levels_keys.get(_star_levels_entry_index).add(_storageKey);
                                    }
                                    
                                    _star_levels_entry_index++;
                                }
                            }
                            final List<List<EquippedItemDataMessage> > _star_levels_values = new ArrayList<List<EquippedItemDataMessage> >();
                            // Item values sit in their own nested section, opened after all item
                            // keys and closed after the item columns. This matches the beginNested
                            // that writeCompact issues before the item type column.
                            in.beginNested();
                            
                            int _star_levels_entry_index2 = 0;
                            for (final LineupData lineups_element : lineups)
                            {
                                for (final HeroData hero_units_element : lineups_element.units)
                                {
                                    _star_levels_values.add(new ArrayList<EquippedItemDataMessage>());
                                    int _peek_size2 = _star_levels_sizes.get(_star_levels_entry_index2);
                                    
                                    for(int _i2 = 0; _i2 < _peek_size2; _i2++) {
                                        // Empty value messages are created for every entry first,
                                        // so that the column read below can fill each one in hero
                                        // order and then entry order.
                                        final EquippedItemDataMessage _storageValue = new EquippedItemDataMessage();
                                        _star_levels_values.get(_star_levels_entry_index2).add(_storageValue);
                                    }
                                    
                                    _star_levels_entry_index2++;
                                }
                            }
                            
                            
                            // Item values carry a single column, their type. If the column is
                            // absent, the messages keep their constructor state but are still
                            // placed into the maps afterward.
                            if (in.available() != 0) {
                                switch(readFieldType(16, in)) {
                                case 1:
                                    int _star_levels_entry_index3 = 0;
                                    for (final LineupData lineups_element : lineups)
                                    {
                                        for (HeroData hero_units_element : lineups_element.units)
                                        {
                                            // The per-hero index selects that hero's list of value
                                            // messages. A hero with no items contributes nothing
                                            // to the column.
                                            for (EquippedItemDataMessage messageValue : _star_levels_values.get(_star_levels_entry_index3))
                                            {
                                                int tempEnumValue = GameHelper.readInt(in);
                                                messageValue.type = tempEnumValue >= 0 && tempEnumValue < ItemType.getValues().length ? ItemType.getValues()[tempEnumValue] : ItemType.DEFAULT;
                                            }
                                            
                                            _star_levels_entry_index3++;
                                        }
                                    }
                                    
                                    break;
                                case 2:
                                    return false;
                                }
                            }
                            // Closes the item value section, and this happens whether the type
                            // column was present or skipped.
                            in.endNested();
                            
                            // The value messages are put into each hero's map only after they are
                            // filled, pairing positions exactly as for skills.
                            int _final_star_levels_entry_index = 0;
                            for (final LineupData lineups_element : lineups)
                            {
                                for (HeroData hero_units_element : lineups_element.units)
                                {
                                    final List<StarLevel> _keys  = _star_levels_keys.get(_final_star_levels_entry_index);
                                    final List<EquippedItemDataMessage> _values = _star_levels_values.get(_final_star_levels_entry_index);
                                    final int _peeked_size = _star_levels_sizes.get(_final_star_levels_entry_index);
                                    
                                    for(int _i3 = 0; _i3 < _peeked_size; _i3++) {
                                        hero_units_element.items.put(_keys.get(_i3), _values.get(_i3));
                                    }
                                    
                                    _final_star_levels_entry_index++;
                                }
                            }
                            
                            break;
                        case 2:
                            return false;
                        }
                    }
                    
                    if (in.available() != 0) {
                        switch(readFieldType(16, in)) {
                        case 1:
                            // Read the sizes of the paired elements of the map
                            final List<Integer> _battle_modes_sizes = new ArrayList<Integer>();
                            
                            // Battle mode maps follow the same passes, with Badge values that have
                            // three columns of their own: health, energy and an inner extras map.
                            for (final LineupData lineups_element : lineups)
                            {
                                for (final HeroData hero_units_element : lineups_element.units)
                                {
                                    // Each hero gets a fresh map keyed by BattleMode, so a hero
                                    // whose count is 0 ends up with an empty modePersistentData.
                                    hero_units_element.modePersistentData = new EnumMap<BattleMode, Badge>(BattleMode.class);
                                    _battle_modes_sizes.add(GameHelper.readSize(in));
                                }
                            }
                            
                            // Read all the keys first and save them, then the values
                            final List<List<BattleMode> > _battle_modes_keys = new ArrayList<List<BattleMode> >();
                            
                            int _battle_modes_entry_index = 0;
                            for (final LineupData lineups_element : lineups)
                            {
                                for (HeroData hero_units_element : lineups_element.units)
                                {
                                    _battle_modes_keys.add(new ArrayList<BattleMode>());
                                    int _peek_size = _battle_modes_sizes.get(_battle_modes_entry_index);
                                    
                                    for(int _i = 0; _i < _peek_size; _i++) {
                                        int tempEnumValue = GameHelper.readInt(in);
                                        // An out-of-range battle mode ordinal decodes to
                                        // BattleMode.DEFAULT.
                                        final BattleMode _storageKey = tempEnumValue >= 0 && tempEnumValue < BattleMode.getCachedValues().length ? BattleMode.getCachedValues()[tempEnumValue] : BattleMode.DEFAULT;
                                        _battle_modes_keys.get(_battle_modes_entry_index).add(_storageKey);
                                    }
                                    
                                    _battle_modes_entry_index++;
                                }
                            }
                            final List<List<Badge> > _battle_modes_values = new ArrayList<List<Badge> >();
                            // Opens the badge section, which encloses the health, energy and
                            // extras columns. It is closed by the endNested after the extras case.
                            in.beginNested();
                            
                            int _battle_modes_entry_index2 = 0;
                            for (final LineupData lineups_element : lineups)
                            {
                                for (final HeroData hero_units_element : lineups_element.units)
                                {
                                    _battle_modes_values.add(new ArrayList<Badge>());
                                    int _peek_size2 = _battle_modes_sizes.get(_battle_modes_entry_index2);
                                    
                                    for(int _i2 = 0; _i2 < _peek_size2; _i2++) {
                                        // Empty badges are created first so that the health,
                                        // energy and extras columns can fill them in place before
                                        // they go into the maps.
                                        final Badge _storageValue = new Badge();
                                        _battle_modes_values.get(_battle_modes_entry_index2).add(_storageValue);
                                    }
                                    
                                    _battle_modes_entry_index2++;
                                }
                            }
                            
                            
                            if (in.available() != 0) {
                                switch(readFieldType(16, in)) {
                                case 1:
                                    // The health column holds one int per badge, visiting heroes
                                    // in order and each hero's badges in the order their keys were
                                    // read.
                                    int _battle_modes_entry_index3 = 0;
                                    for (final LineupData lineups_element : lineups)
                                    {
                                        for (HeroData hero_units_element : lineups_element.units)
                                        {
                                            for (Badge messageValue : _battle_modes_values.get(_battle_modes_entry_index3))
                                            {
                                                messageValue.health = GameHelper.readInt(in);
                                            }
                                            
                                            _battle_modes_entry_index3++;
                                        }
                                    }
                                    
                                    break;
                                case 2:
                                    return false;
                                }
                            }
                            
                            if (in.available() != 0) {
                                switch(readFieldType(16, in)) {
                                case 1:
                                    // The energy column walks the badges in the same order as the
                                    // health column, using a separate running index.
                                    int _battle_modes_entry_index4 = 0;
                                    for (final LineupData lineups_element : lineups)
                                    {
                                        for (HeroData hero_units_element : lineups_element.units)
                                        {
                                            for (Badge messageValue : _battle_modes_values.get(_battle_modes_entry_index4))
                                            {
                                                messageValue.energy = GameHelper.readInt(in);
                                            }
                                            
                                            _battle_modes_entry_index4++;
                                        }
                                    }
                                    
                                    break;
                                case 2:
                                    return false;
                                }
                            }
                            
                            if (in.available() != 0) {
                                switch(readFieldType(16, in)) {
                                // The extras map is a third nesting level: one count per badge,
                                // then all effect keys, then all strings, each in badge order
                                // across all heroes.
                                case 1:
                                    // Read the sizes of the paired elements of the map
                                    final List<Integer> _extras_sizes = new ArrayList<Integer>();
                                    
                                    int _battle_modes_entry_index5 = 0;
                                    for (final LineupData lineups_element : lineups)
                                    {
                                        for (HeroData hero_units_element : lineups_element.units)
                                        {
                                            for (Badge messageValue : _battle_modes_values.get(_battle_modes_entry_index5))
                                            {
                                                // Each badge gets a fresh EnumMap keyed by
                                                // EffectType before its count is read, so a count of
                                                // 0 leaves an empty extras map.
                                                messageValue.extras = new EnumMap<EffectType, String>(EffectType.class);
                                                _extras_sizes.add(GameHelper.readSize(in));
                                            }
                                            
                                            _battle_modes_entry_index5++;
                                        }
                                    }
                                    
                                    // Read all the keys first and save them, then the values
                                    final List<List<EffectType> > _extras_keys = new ArrayList<List<EffectType> >();
                                    
                                    int _battle_modes_entry_index6 = 0;
                                    // Two counters run together: one per hero to reach that hero's
                                    // badge list, and one per badge to reach the badge's count and
                                    // key list.
                                    int _extras_entry_index = 0;
                                    for (final LineupData lineups_element : lineups)
                                    {
                                        for (HeroData hero_units_element : lineups_element.units)
                                        {
                                            for (Badge messageValue : _battle_modes_values.get(_battle_modes_entry_index6))
                                            {
                                                _extras_keys.add(new ArrayList<EffectType>());
                                                int _peek_size = _extras_sizes.get(_extras_entry_index);
                                                
                                                for(int _i = 0; _i < _peek_size; _i++) {
                                                    int tempEnumValue = GameHelper.readInt(in);
                                                    // An out-of-range effect ordinal decodes to
                                                    // EffectType.DEFAULT, and duplicates collapse when
                                                    // the pairs are put into the map.
                                                    final EffectType _storageKey = tempEnumValue >= 0 && tempEnumValue < EffectType.getCachedValues().length ? EffectType.getCachedValues()[tempEnumValue] : EffectType.DEFAULT;
                                                    _extras_keys.get(_extras_entry_index).add(_storageKey);
                                                }
                                                
                                                _extras_entry_index++;
                                            }
                                            
                                            _battle_modes_entry_index6++;
                                        }
                                    }
                                    final List<List<String> > _extras_values = new ArrayList<List<String> >();
                                    
                                    int _battle_modes_entry_index7 = 0;
                                    int _extras_entry_index2 = 0;
                                    for (final LineupData lineups_element : lineups)
                                    {
                                        for (HeroData hero_units_element : lineups_element.units)
                                        {
                                            for (Badge messageValue : _battle_modes_values.get(_battle_modes_entry_index7))
                                            {
                                                _extras_values.add(new ArrayList<String>());
                                                int _peek_size2 = _extras_sizes.get(_extras_entry_index2);
                                                
                                                for(int _i2 = 0; _i2 < _peek_size2; _i2++) {
                                                    // Extras values are strings read with readString,
                                                    // one per entry, matching writeString in
                                                    // writeCompact.
                                                    final String _storageValue = GameHelper.readString(in);
                                                    _extras_values.get(_extras_entry_index2).add(_storageValue);
                                                }
                                                
                                                _extras_entry_index2++;
                                            }
                                            
                                            _battle_modes_entry_index7++;
                                        }
                                    }
                                    
                                    int _battle_modes_entry_index8 = 0;
                                    int _final_extras_entry_index = 0;
                                    for (final LineupData lineups_element : lineups)
                                    {
                                        for (HeroData hero_units_element : lineups_element.units)
                                        {
                                            // This is the third traversal with the same two
                                            // counters. Badge k's keys and strings are paired by
                                            // position into its extras map.
                                            for (Badge messageValue : _battle_modes_values.get(_battle_modes_entry_index8))
                                            {
                                                final List<EffectType> _keys  = _extras_keys.get(_final_extras_entry_index);
                                                final List<String> _values = _extras_values.get(_final_extras_entry_index);
                                                final int _peeked_size = _extras_sizes.get(_final_extras_entry_index);
                                                
                                                for(int _i3 = 0; _i3 < _peeked_size; _i3++) {
                                                    messageValue.extras.put(_keys.get(_i3), _values.get(_i3));
                                                }
                                                
                                                _final_extras_entry_index++;
                                            }
                                            
                                            _battle_modes_entry_index8++;
                                        }
                                    }
                                    
                                    break;
                                case 2:
                                    return false;
                                }
                            }
                            // Closes the badge section. It runs whether or not the health, energy
                            // and extras columns were present.
                            in.endNested();
                            
                            // The badges are placed into modePersistentData only after all their
                            // columns, including extras, have been read.
                            int _final_battle_modes_entry_index = 0;
                            for (final LineupData lineups_element : lineups)
                            {
                                for (HeroData hero_units_element : lineups_element.units)
                                {
                                    final List<BattleMode> _keys  = _battle_modes_keys.get(_final_battle_modes_entry_index);
                                    final List<Badge> _values = _battle_modes_values.get(_final_battle_modes_entry_index);
                                    final int _peeked_size = _battle_modes_sizes.get(_final_battle_modes_entry_index);
                                    
                                    for(int _i3 = 0; _i3 < _peeked_size; _i3++) {
                                        hero_units_element.modePersistentData.put(_keys.get(_i3), _values.get(_i3));
                                    }
                                    
                                    _final_battle_modes_entry_index++;
                                }
                            }
                            
                            break;
                        case 2:
                            return false;
                        }
                    }
                    
                    // Closes the hero column section opened before the unit counts.
                    in.endNested();
                    break;
                case 2:
                    return false;
                }
            }
            
            // Closes the lineup section opened before the lineup count.
            in.endNested();
            break;
        case 2:
            return false;
        }
        
        // Reaching this line means every present field was either read or skipped without an
        // abort.
        return true;
    }

    /** Initial list capacity for a size read from the stream, limited by the bytes still available. */
    private static int initialCapacity(int announcedSize, com.prirevik.grunt.core.io.ByteSource in) throws IOException {
        // Clamps the capacity to the range 0 to available(). A negative size gives 0, and a huge
        // announced size cannot force a huge allocation. For example, announced 10 with 4 bytes
        // left gives 4, and announced 3 with 100 bytes left gives 3.
        return Math.max(0, Math.min(announcedSize, in.available()));
    }

    /** Merges fields from another stream. */
    public final void readFull(com.prirevik.grunt.core.io.ByteSource in, boolean hadMessageTypeInfo) throws IOException {
        
        // Without prior type info, the first field needs its own 42 marker. An empty stream or any
        // other int stops the read before skullCount changes, although the int that was checked
        // has already been consumed.
        if (!hadMessageTypeInfo && (in.available() == 0 || 42 != GameHelper.readInt(in))) {
            return;
        }
        
        // Both branches read skullCount with readInt. hadMessageTypeInfo only decides whether the
        // marker check above was applied.
        if (!hadMessageTypeInfo) {
            skullCount = GameHelper.readInt(in);
        } else {
            skullCount = GameHelper.readInt(in);
        }
        // Every later field needs its marker regardless of hadMessageTypeInfo. A missing marker
        // ends the read and leaves this field and all later ones unchanged, which is what makes
        // this a merge.
        if (in.available() == 0 || 42 != GameHelper.readInt(in)) {
            return;
        }
        
        if (!hadMessageTypeInfo) {
            rank = GameHelper.readInt(in);
        } else {
            rank = GameHelper.readInt(in);
        }
        if (in.available() == 0 || 42 != GameHelper.readInt(in)) {
            return;
        }
        
        // The lineup count is read with readInt here, where the compact reader uses readSize. Each
        // lineup then decodes itself in full, with no 42 marker of its own.
        if (!hadMessageTypeInfo) {
            // Allocate the list for the announced size
            int _lineups_size = GameHelper.readInt(in);
            // The count is clamped to the remaining bytes only for the initial capacity. The loop
            // still runs _lineups_size times, and a negative count gives an empty list.
            lineups = new ArrayList<LineupData>(initialCapacity(_lineups_size, in));
            for(int _i = 0; _i < _lineups_size; _i++) {
                LineupData lineups_element = new LineupData();
                // Each lineup is read and then appended, so the list order matches the order
                // writeFull wrote them, and the list is fully replaced rather than merged.
                lineups_element.readFull(in, false);
                lineups.add(lineups_element);
            }
        } else {
            // Allocate the list for the announced size
            int _lineups_size = GameHelper.readInt(in);
            lineups = new ArrayList<LineupData>(initialCapacity(_lineups_size, in));
            for(int _i = 0; _i < _lineups_size; _i++) {
                LineupData lineups_element = new LineupData();
                lineups_element.readFull(in, false);
                lineups.add(lineups_element);
            }
        }
    }

    /** Write fields to a grunt stream. */
	@Override
	public final void writeCompact(com.prirevik.grunt.core.io.GruntOutputStream out) throws IOException {
	    
        // Every field and column starts with byte 16, the same value readFields passes to
        // readFieldType.
        out.write(16);
        GameHelper.writeInt(out, skullCount);
    
        out.write(16);
        GameHelper.writeInt(out, rank);
    
        out.write(16);
        // Opens the lineup section, which is closed by the last of the three endNested calls at
        // the end.
        out.beginNested();
        // The lineup count is the only content of the lineup field before the hero column section
        // begins.
        GameHelper.writeInt(out, lineups.size());
        
        out.write(16);
        // Opens the hero column section, which is closed by the middle one of the final three
        // endNested calls.
        out.beginNested();
        // Unit counts are written per lineup, and the reader uses them to allocate that many
        // placeholder heroes.
        for (LineupData lineups_element : lineups)
        {
            GameHelper.writeInt(out, lineups_element.units.size());
            
        }
        
        out.write(16);
        // Every column below visits lineups in list order and units in list order, which is
        // exactly the order in which readFields fills them.
        for (LineupData lineups_element : lineups)
        {
            for (HeroData hero_units_element : lineups_element.units)
            {
                // Enums travel as ordinals, so reordering enum constants changes how stored or
                // in-flight values decode.
                GameHelper.writeInt(out, hero_units_element.type.ordinal());
                
            }
            
        }
        
        out.write(16);
        for (LineupData lineups_element : lineups)
        {
            for (HeroData hero_units_element : lineups_element.units)
            {
                GameHelper.writeInt(out, hero_units_element.skin.ordinal());
                
            }
            
        }
        
        out.write(16);
        for (LineupData lineups_element : lineups)
        {
            for (HeroData hero_units_element : lineups_element.units)
            {
                GameHelper.writeInt(out, hero_units_element.rarity.ordinal());
                
            }
            
        }
        
        out.write(16);
        for (LineupData lineups_element : lineups)
        {
            for (HeroData hero_units_element : lineups_element.units)
            {
                GameHelper.writeInt(out, hero_units_element.level);
                
            }
            
        }
        
        out.write(16);
        for (LineupData lineups_element : lineups)
        {
            for (HeroData hero_units_element : lineups_element.units)
            {
                GameHelper.writeInt(out, hero_units_element.eXP);
                
            }
            
        }
        
        out.write(16);
        for (LineupData lineups_element : lineups)
        {
            for (HeroData hero_units_element : lineups_element.units)
            {
                GameHelper.writeInt(out, hero_units_element.stars);
                
            }
            
        }
        
        out.write(16);
        for (LineupData lineups_element : lineups)
        {
            for (HeroData hero_units_element : lineups_element.units)
            {
                // Flags are written with writeBool, one per hero, in the same traversal order as
                // the int columns.
                GameHelper.writeBool(out, hero_units_element.isLegendary);
                
            }
            
        }
        
        out.write(16);
        for (LineupData lineups_element : lineups)
        {
            for (HeroData hero_units_element : lineups_element.units)
            {
                GameHelper.writeBool(out, hero_units_element.isMercenary);
                
            }
            
        }
        
        out.write(16);
        for (LineupData lineups_element : lineups)
        {
            for (HeroData hero_units_element : lineups_element.units)
            {
                GameHelper.writeInt(out, hero_units_element.heroNum);
                
            }
            
        }
        
        out.write(16);
        // All skill counts are written before any key, matching pass one of the reader.
        for (LineupData lineups_element : lineups)
        {
            for (HeroData hero_units_element : lineups_element.units)
            {
                GameHelper.writeInt(out, hero_units_element.skills.size());
                
            }
            
        }
        
        // This map is keyed by the skills maps themselves and records the order in which their
        // keys were written, so that values can follow in the same order. Because map equality
        // compares contents, heroes with equal maps share one entry, and a later put refills it
        // with the same keys, so lookups still return the right sequence.
        final Map<Map<Rarity, Integer>, List<Rarity> > _rarity_counts_keys = new HashMap<Map<Rarity, Integer>, List<Rarity> >();
        for (final LineupData lineups_element : lineups)
        {
            for (final HeroData hero_units_element : lineups_element.units)
            {
                _rarity_counts_keys.put(hero_units_element.skills, new ArrayList<Rarity>());
                
                // EnumMap iterates its keys in ordinal order, so the key order on the wire is
                // deterministic for a given set of keys.
                for (final Rarity _key : hero_units_element.skills.keySet())
                {
                    GameHelper.writeInt(out, _key.ordinal());
                    _rarity_counts_keys.get(hero_units_element.skills).add(_key);
                }
            }
        }
        
        // Values follow all keys, per hero, in the recorded key order, matching the reader's third
        // pass.
        for (final LineupData lineups_element : lineups)
        {
            for (HeroData hero_units_element : lineups_element.units)
            {
                for (final Rarity _key : _rarity_counts_keys.get(hero_units_element.skills))
                {
                    GameHelper.writeInt(out, hero_units_element.skills.get(_key));
                }
            }
        }
    
        out.write(16);
        for (LineupData lineups_element : lineups)
        {
            for (HeroData hero_units_element : lineups_element.units)
            {
                // Item counts come first, one per hero, matching the reader's first pass for the
                // item maps.
                GameHelper.writeInt(out, hero_units_element.items.size());
                
            }
            
        }
        
        // Records each item map's key order in the same way as for skills, while the key ordinals
        // are written out.
        final Map<Map<StarLevel, EquippedItemDataMessage>, List<StarLevel> > _star_levels_keys = new HashMap<Map<StarLevel, EquippedItemDataMessage>, List<StarLevel> >();
        for (final LineupData lineups_element : lineups)
        {
            for (final HeroData hero_units_element : lineups_element.units)
            {
                _star_levels_keys.put(hero_units_element.items, new ArrayList<StarLevel>());
                
                for (final StarLevel _key : hero_units_element.items.keySet())
                {
                    GameHelper.writeInt(out, _key.ordinal());
                    _star_levels_keys.get(hero_units_element.items).add(_key);
                }
            }
        }
        
        // Opens the item value section, which the reader opens after reading all item keys.
        out.beginNested();
        for (LineupData lineups_element : lineups)
        {
            
        }
        
        // Items have a single value column: the type ordinal of each EquippedItemDataMessage, in
        // the key order recorded above.
        out.write(16);
        for (LineupData lineups_element : lineups)
        {
            for (HeroData hero_units_element : lineups_element.units)
            {
                for (final StarLevel _key : _star_levels_keys.get(hero_units_element.items))
                {
                    GameHelper.writeInt(out, hero_units_element.items.get(_key).type.ordinal());
                }
            }
        }
        // Closes the item value section, matching the reader's endNested after the item type
        // column.
        out.endNested();
    
        out.write(16);
        for (LineupData lineups_element : lineups)
        {
            for (HeroData hero_units_element : lineups_element.units)
            {
                // Battle mode counts come first, one per hero, matching the reader's first pass
                // for modePersistentData.
                GameHelper.writeInt(out, hero_units_element.modePersistentData.size());
                
            }
            
        }
        
        // Records each modePersistentData map's key order in the same way as the other maps, so
        // the badge columns can follow that order.
        final Map<Map<BattleMode, Badge>, List<BattleMode> > _battle_modes_keys = new HashMap<Map<BattleMode, Badge>, List<BattleMode> >();
        for (final LineupData lineups_element : lineups)
        {
            for (final HeroData hero_units_element : lineups_element.units)
            {
                _battle_modes_keys.put(hero_units_element.modePersistentData, new ArrayList<BattleMode>());
                
                for (final BattleMode _key : hero_units_element.modePersistentData.keySet())
                {
                    GameHelper.writeInt(out, _key.ordinal());
                    _battle_modes_keys.get(hero_units_element.modePersistentData).add(_key);
                }
            }
        }
        
        // Opens the badge section, which is closed by the first of the three endNested calls at
        // the end.
        out.beginNested();
        for (LineupData lineups_element : lineups)
        {
            
        }
        
        out.write(16);
        for (LineupData lineups_element : lineups)
        {
            for (HeroData hero_units_element : lineups_element.units)
            {
                for (final BattleMode _key : _battle_modes_keys.get(hero_units_element.modePersistentData))
                {
                    // The health column holds one int per badge, ordered by hero and then by
                    // recorded battle mode key.
                    GameHelper.writeInt(out, hero_units_element.modePersistentData.get(_key).health);
                }
            }
        }
        
        out.write(16);
        for (LineupData lineups_element : lineups)
        {
            for (HeroData hero_units_element : lineups_element.units)
            {
                for (final BattleMode _key : _battle_modes_keys.get(hero_units_element.modePersistentData))
                {
                    // The energy column uses the same badge order as health, which is what the
                    // reader's separate running index expects.
                    GameHelper.writeInt(out, hero_units_element.modePersistentData.get(_key).energy);
                }
            }
        }
        
        out.write(16);
        for (LineupData lineups_element : lineups)
        {
            for (HeroData hero_units_element : lineups_element.units)
            {
                for (final BattleMode _key : _battle_modes_keys.get(hero_units_element.modePersistentData))
                {
                    // One extras count per badge, written before any effect key, matching the
                    // reader's first extras pass.
                    GameHelper.writeInt(out, hero_units_element.modePersistentData.get(_key).extras.size());
                }
            }
        }
        
        // Extras keys are recorded per extras map, in the same way as the outer maps, while their
        // ordinals are written in hero, badge and effect order.
        final Map<Map<EffectType, String>, List<EffectType> > _extras_keys = new HashMap<Map<EffectType, String>, List<EffectType> >();
        for (final LineupData lineups_element : lineups)
        {
            for (final HeroData hero_units_element : lineups_element.units)
            {
                for (final BattleMode _key : _battle_modes_keys.get(hero_units_element.modePersistentData))
                {
                    _extras_keys.put(hero_units_element.modePersistentData.get(_key).extras, new ArrayList<EffectType>());
                    
                    for (final EffectType _key_key : hero_units_element.modePersistentData.get(_key).extras.keySet())
                    {
                        GameHelper.writeInt(out, _key_key.ordinal());
                        _extras_keys.get(hero_units_element.modePersistentData.get(_key).extras).add(_key_key);
                    }
                }
            }
        }
        
        for (LineupData lineups_element : lineups)
        {
            for (HeroData hero_units_element : lineups_element.units)
            {
                for (final BattleMode _key : _battle_modes_keys.get(hero_units_element.modePersistentData))
                {
                    for (final EffectType _key_key : _extras_keys.get(hero_units_element.modePersistentData.get(_key).extras))
                    {
                        // Extras strings are written last, in the recorded effect order for each
                        // badge, matching the reader's readString pass.
                        GameHelper.writeString(out, hero_units_element.modePersistentData.get(_key).extras.get(_key_key));
                    }
                }
            }
        }
        // The three closes come in reverse order of opening: the badge section, then the hero
        // column section, then the lineup section.
        out.endNested();
        out.endNested();
        out.endNested();
        
	}

    /** Writes fields in the 42-delimited legacy format. */
	@Override
    public final void writeFull(com.prirevik.grunt.core.io.GruntOutputStream out) throws IOException {
	    
        // Each top-level field is preceded by int 42, which readFull checks before reading the
        // field.
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, skullCount);
    
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, rank);
    
        GameHelper.writeInt(out, 42);
        // The lineup count is written with writeInt, matching readFull's readInt, and is followed
        // directly by the lineup bodies.
        GameHelper.writeInt(out, lineups.size());
        
        for (LineupData lineups_element : lineups) {
           // Each lineup writes its own full form, with no 42 marker between lineups, matching the
           // readFull loop over lineups.
           lineups_element.writeFull(out);
        }
        
    }

    /** Builds a debug-friendly string with field names. */
	@Override
    public final String toString() {
        // The lineups are appended through the list's toString, so each element's text comes from
        // LineupData's toString.
        final StringBuilder sb = new StringBuilder();
        
        sb.append("skullCount=").append( skullCount);
        sb.append(", rank=").append( rank);
        sb.append(", lineups=").append( lineups);
        
        return "CryptOpponentData [" + sb.toString() + "]";
    }
}
