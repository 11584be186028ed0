/*
 * Holds a dungeon run's status counters, per-perk and per-unit maps, and effect lists, and
 * converts them to and from two wire layouts. The reading constructor picks the layout from the
 * first byte. 42 leads into readFull, where every field is preceded by an int 42 and maps are
 * stored as key–value pairs. 43 leads into readPayload, where every field carries a type tag and
 * maps and the disabled-skill list are stored as separate columns. writeFull and writeCompact emit
 * those layouts in the field order the readers expect, so adding or moving a field means changing
 * all four methods together.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Both constructors pass the name "DungeonStatusData1" to Message, and the two write methods
 * override its hooks, so one instance serves both layouts.
 */
public final class DungeonStatusData extends Message {

    /**
     * Each int counter starts at 0 and keeps its current value when a read stops before reaching
     * it or meets a tag that is neither 1 nor 2.
     */
    public int revivesUsed = 0;
    /**
     * Keyed by perk; readPayload refills it as an EnumMap and readFull as a HashMap, which changes
     * the key order that writeCompact and writeFull later emit.
     */
    public Map<DungeonPerk, Integer> shrineEffectCounts = new EnumMap<>(DungeonPerk.class);
    public int guaranteedTraps = 0;
    public int revealMapFloors = 0;
    public int identifyElixirs = 0;
    /**
     * Each element carries unit, skill and source; the compact layout sends these as three columns
     * of ints, one int per element in each column.
     */
    public List<DungeonDisabledSkillMessage> disabledSkills = new java.util.ArrayList<>(0);
    /**
     * energyDrainStacks, cripplingCurseStacks and unitCombatStatus share one shape, CharacterType
     * to int, and any key index outside CharacterType.getCachedValues() reads back as
     * CharacterType.DEFAULT.
     */
    public Map<CharacterType, Integer> energyDrainStacks = new EnumMap<>(CharacterType.class);
    public Map<CharacterType, Integer> cripplingCurseStacks = new EnumMap<>(CharacterType.class);
    public Map<CharacterType, Integer> unitCombatStatus = new EnumMap<>(CharacterType.class);
    /**
     * An ordered list, so repeats are kept; an ordinal outside SpecialEffectType.getValues() reads
     * back as SpecialEffectType.NONE, which keeps the list's length.
     */
    public List<SpecialEffectType> wellEffects = new java.util.ArrayList<>(0);
    /**
     * The only long field, written with writeLong and read with readLong in both layouts.
     */
    public long knownWellEffects = 0L;
    public int scoutStacks = 0;
    public int infiniteLight = 0;
    public int darkness = 0;
    public int hasIdentifiedElixir = 0;
    /**
     * Defaults to NONE, which is also what an out-of-range ordinal decodes to, so after a read the
     * two cases cannot be told apart.
     */
    public DungeonPerk chosenShrineEffect = DungeonPerk.NONE;
    /**
     * The last field in both layouts; read and written like wellEffects but with DungeonPerk and
     * NONE as the fallback.
     */
    public List<DungeonPerk> shrineOptions = new java.util.ArrayList<>(0);

    /**
     * Creates a message with every field at its declared default, ready to be filled and written.
     */
    public DungeonStatusData() {
        super("DungeonStatusData1");
    }

    public DungeonStatusData(ByteSource src) throws IOException {
        super("DungeonStatusData1", src);
        // An empty source gives a V1 message with all default fields, and nothing is read.
        if (src.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
            return;
        }

        // Only 42 and 43 are accepted as leading bytes; any other value throws a RuntimeException
        // that names it, so a stream in an unknown layout fails instead of being misread.
        int versionMarker = src.read();
        switch (versionMarker) {
            case 42:
                // The && chain reads the three bytes one at a time and stops at the first non-zero
                // one; in that case the version is not set, no field is read and the message keeps
                // its defaults. When all three are zero, readFull gets nested=true, which makes it
                // read revivesUsed without first reading a marker int.
                if (src.read() == 0 && src.read() == 0 && src.read() == 0) {
                    this.setVersion(ProtocolVersion.V1);
                    this.readFull(src, true);
                }
                return;
            case 43:
                // The boolean from readPayload, false when a stop tag was met, is not used here;
                // either way the constructor returns with whatever fields were read up to that
                // point.
                this.readPayload(src);
                return;
            default:
                throw new RuntimeException("Incompatable grunt version '" + versionMarker + "'");
        }
    }

    /**
     * Reads the compact layout field by field in write order, fetching a tag before each one with
     * readFieldType(16, src) and mapping it through READ_STATES. It returns false at the first
     * stop tag and otherwise returns the result of readShrineOptions, the last field. A tag that
     * maps to neither 1 nor 2 reads no value and leaves that field as it was. When src has no
     * bytes left, each remaining step is skipped, so a short stream gives a partly filled message
     * without an error.
     */
    private boolean readPayload(ByteSource src) throws IOException {
        // The mapped tag is 1 when the field follows and 2 when reading must stop.
        if (src.available() != 0) {
            switch (DungeonStatusDataSwitchMap.READ_STATES[readFieldType(16, src) - 1]) {
                case 1:
                    this.revivesUsed = GameHelper.readInt(src);
                    break;
                case 2:
                    return false;
            }
        }

        // The shrine map step is a switch expression: true when src is empty (the field is
        // skipped), true after a map is read or an unmapped tag is seen, and false on a stop tag,
        // which sends control to the final else and returns false.
        if (src.available() == 0 || switch (DungeonStatusDataSwitchMap.READ_STATES[readFieldType(16, src) - 1]) {
            case 1:
                // The compact map stores the count, then all key ordinals, then all values, so
                // every key is gathered before any value is read; the count and each column are
                // kept at index 0 of a one-element list, the only slot used.
                List shrineKeys = new java.util.ArrayList<>();
                // A new EnumMap replaces the old one before reading, so entries from an earlier
                // read do not carry over.
                this.shrineEffectCounts = new EnumMap<>(DungeonPerk.class);
                shrineKeys.add(GameHelper.readSize(src));
                List<Object> keyList = new java.util.ArrayList<>();
                keyList.add(new java.util.ArrayList());
                for (int i = 0; i < (Integer)shrineKeys.get(0); i++) {
                    int ordinal = GameHelper.readInt(src);
                    // Ordinals outside DungeonPerk.getValues() become NONE. Several such ordinals
                    // all land on NONE, and because put overwrites, only the last of their values
                    // stays; keys [p, bad, bad] with values [3, 5, 8] give {p=3, NONE=8}.
                    Object key = (ordinal >= 0 && ordinal < DungeonPerk.getValues().length)
                            ? DungeonPerk.getValues()[ordinal]
                            : DungeonPerk.NONE;
                    ((List)keyList.get(0)).add(key);
                }

                List<Object> valueList = new java.util.ArrayList<>();
                valueList.add(new java.util.ArrayList());
                for (int i = 0; i < (Integer)shrineKeys.get(0); i++) {
                    ((List)valueList.get(0)).add(GameHelper.readInt(src));
                }

                List keys = (List)keyList.get(0);
                List values = (List)valueList.get(0);
                // Pairs key i with value i; the count read at the start bounds all three loops, so
                // a count of zero or less reads nothing and leaves the new map empty.
                for (int i = 0; i < (Integer)shrineKeys.get(0); i++) {
                    ((Map)this.shrineEffectCounts).put(keys.get(i), values.get(i));
                }
                yield true;
            case 2:
                yield false;
            default:
                yield true;
        }) {
            // Every scalar field repeats this pattern: read the tag, read an int when it maps to
            // 1, return false when it maps to 2, and otherwise leave the field alone.
            if (src.available() != 0) {
                switch (DungeonStatusDataSwitchMap.READ_STATES[readFieldType(16, src) - 1]) {
                    case 1:
                        this.guaranteedTraps = GameHelper.readInt(src);
                        break;
                    case 2:
                        return false;
                }
            }

            if (src.available() != 0) {
                switch (DungeonStatusDataSwitchMap.READ_STATES[readFieldType(16, src) - 1]) {
                    case 1:
                        this.revealMapFloors = GameHelper.readInt(src);
                        break;
                    case 2:
                        return false;
                }
            }

            if (src.available() != 0) {
                switch (DungeonStatusDataSwitchMap.READ_STATES[readFieldType(16, src) - 1]) {
                    case 1:
                        this.identifyElixirs = GameHelper.readInt(src);
                        break;
                    case 2:
                        return false;
                }
            }

            // The list and map fields go through helpers that return false on a stop tag; the
            // chain stops at the first false, so every later field keeps its current value.
            if (!this.readDisabledSkills(src)) {
                return false;
            } else if (!this.readEnergyDrainStacks(src)) {
                return false;
            } else if (!this.readCripplingCurseStacks(src)) {
                return false;
            } else if (!this.readUnitCombatStatus(src)) {
                return false;
            } else if (!this.readWellEffects(src)) {
                return false;
            } else {
                if (src.available() != 0) {
                    switch (DungeonStatusDataSwitchMap.READ_STATES[readFieldType(16, src) - 1]) {
                        case 1:
                            // Read as a long, matching the writeLong in writeCompact; every other
                            // scalar is an int.
                            this.knownWellEffects = GameHelper.readLong((InputStream) src);
                            break;
                        case 2:
                            return false;
                    }
                }

                if (src.available() != 0) {
                    switch (DungeonStatusDataSwitchMap.READ_STATES[readFieldType(16, src) - 1]) {
                        case 1:
                            this.scoutStacks = GameHelper.readInt(src);
                            break;
                        case 2:
                            return false;
                    }
                }

                if (src.available() != 0) {
                    switch (DungeonStatusDataSwitchMap.READ_STATES[readFieldType(16, src) - 1]) {
                        case 1:
                            this.infiniteLight = GameHelper.readInt(src);
                            break;
                        case 2:
                            return false;
                    }
                }

                if (src.available() != 0) {
                    switch (DungeonStatusDataSwitchMap.READ_STATES[readFieldType(16, src) - 1]) {
                        case 1:
                            this.darkness = GameHelper.readInt(src);
                            break;
                        case 2:
                            return false;
                    }
                }

                if (src.available() != 0) {
                    switch (DungeonStatusDataSwitchMap.READ_STATES[readFieldType(16, src) - 1]) {
                        case 1:
                            this.hasIdentifiedElixir = GameHelper.readInt(src);
                            break;
                        case 2:
                            return false;
                    }
                }

                if (src.available() != 0) {
                    switch (DungeonStatusDataSwitchMap.READ_STATES[readFieldType(16, src) - 1]) {
                        case 1:
                            // An ordinal outside DungeonPerk.getValues() becomes NONE, the same
                            // value as the field's default.
                            int ordinal = GameHelper.readInt(src);
                            this.chosenShrineEffect = (ordinal >= 0 && ordinal < DungeonPerk.getValues().length)
                                    ? DungeonPerk.getValues()[ordinal]
                                    : DungeonPerk.NONE;
                            break;
                        case 2:
                            return false;
                    }
                }

                // shrineOptions is the last compact field, so the helper's result becomes this
                // method's result.
                return this.readShrineOptions(src);
            }
        } else {
            // Reached only when the shrine map step met a stop tag; nothing after it is read.
            return false;
        }
    }

    /**
     * Reads the disabled-skill list inside a nested section. After its own tag it reads a count,
     * creates that many DungeonDisabledSkillMessage objects, then fills them one column at a time:
     * unit, skill and source, each column with its own tag and one int per element. A column
     * skipped by an empty source or an unmapped tag leaves that field as the object's constructor
     * set it.
     */
    private boolean readDisabledSkills(ByteSource src) throws IOException {
        if (src.available() != 0) {
            switch (DungeonStatusDataSwitchMap.READ_STATES[readFieldType(16, src) - 1]) {
                case 1:
                    // The tag is read before entering the nested section because writeCompact
                    // writes it before calling beginNested; the section closes with endNested
                    // after the three columns.
                    src.beginNested();
                    int size = GameHelper.readSize(src);
                    // The list is rebuilt, so earlier elements are dropped; initialCapacity only
                    // limits the preallocation, while the loop still creates size objects.
                    this.disabledSkills = new java.util.ArrayList<>(initialCapacity(size, src));

                    for (int i = 0; i < size; i++) {
                        DungeonDisabledSkillMessage skill = new DungeonDisabledSkillMessage();
                        this.disabledSkills.add(skill);
                    }

                    // Each column walks the list in the same order, so the i-th int of every
                    // column belongs to the i-th element; the unit, skill, source column order
                    // must match the order writeCompact writes them.
                    if (src.available() != 0) {
                        switch (DungeonStatusDataSwitchMap.READ_STATES[readFieldType(16, src) - 1]) {
                            case 1:
                                for (DungeonDisabledSkillMessage skill : this.disabledSkills) {
                                    int index = GameHelper.readInt(src);
                                    // An index outside the cached values becomes
                                    // UnitClass.DEFAULT; the skill and source columns fall back to
                                    // Rarity.NONE and DungeonObjectType.DEFAULT the same way.
                                    skill.unit = (index >= 0 && index < CharacterType.getCachedValues().length)
                                            ? CharacterType.getCachedValues()[index]
                                            : CharacterType.DEFAULT;
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }

                    if (src.available() != 0) {
                        switch (DungeonStatusDataSwitchMap.READ_STATES[readFieldType(16, src) - 1]) {
                            case 1:
                                for (DungeonDisabledSkillMessage skill : this.disabledSkills) {
                                    int index = GameHelper.readInt(src);
                                    // Skill indices outside Rarity.getCachedValues() become
                                    // Rarity.NONE.
                                    skill.skill = (index >= 0 && index < Rarity.getCachedValues().length)
                                            ? Rarity.getCachedValues()[index]
                                            : Rarity.NONE;
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }

                    if (src.available() != 0) {
                        switch (DungeonStatusDataSwitchMap.READ_STATES[readFieldType(16, src) - 1]) {
                            case 1:
                                for (DungeonDisabledSkillMessage skill : this.disabledSkills) {
                                    int index = GameHelper.readInt(src);
                                    // Source indices outside DungeonObjectType.getValues() become
                                    // DungeonObjectType.DEFAULT.
                                    skill.source = (index >= 0 && index < DungeonObjectType.getValues().length)
                                            ? DungeonObjectType.getValues()[index]
                                            : DungeonObjectType.DEFAULT;
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }

                    // Closes the nested section once all three columns have been handled, so the
                    // next tag is read at the outer level.
                    src.endNested();
                    break;
                case 2:
                    return false;
            }
        }

        // True when the list was read, skipped for lack of input, or met an unmapped tag; false
        // only on a stop tag.
        return true;
    }

    /**
     * Uses the same columnar layout as the shrine map in readPayload, but with CharacterType keys:
     * count, every key index, then every value. Indices outside CharacterType.getCachedValues()
     * become CharacterType.DEFAULT, so several bad indices collapse into one entry that holds the
     * last of their values.
     */
    private boolean readEnergyDrainStacks(ByteSource src) throws IOException {
        if (src.available() != 0) {
            switch (DungeonStatusDataSwitchMap.READ_STATES[readFieldType(16, src) - 1]) {
                case 1:
                    List<Object> keyList = new java.util.ArrayList<>();
                    // A fresh EnumMap replaces the old one, so the result holds only entries from
                    // this message.
                    this.energyDrainStacks = new EnumMap<>(CharacterType.class);
                    keyList.add(GameHelper.readSize(src));
                    List<Object> classList = new java.util.ArrayList<>();
                    classList.add(new java.util.ArrayList());

                    for (int i = 0; i < (Integer)keyList.get(0); i++) {
                        int index = GameHelper.readInt(src);
                        Object value = (index >= 0 && index < CharacterType.getCachedValues().length)
                                ? CharacterType.getCachedValues()[index]
                                : CharacterType.DEFAULT;
                        ((List)classList.get(0)).add(value);
                    }

                    List<Object> valueList = new java.util.ArrayList<>();
                    valueList.add(new java.util.ArrayList());

                    // Values are read only after every key, matching writeCompact, which writes
                    // all key ordinals before any value.
                    for (int i = 0; i < (Integer)keyList.get(0); i++) {
                        ((List)valueList.get(0)).add(GameHelper.readInt(src));
                    }

                    List classEntries = (List)classList.get(0);
                    List valueEntries = (List)valueList.get(0);

                    for (int i = 0; i < (Integer)keyList.get(0); i++) {
                        ((Map)this.energyDrainStacks).put(classEntries.get(i), valueEntries.get(i));
                    }
                    break;
                case 2:
                    return false;
            }
        }

        return true;
    }

    /**
     * Same layout and DEFAULT fallback as readEnergyDrainStacks, filling cripplingCurseStacks; the
     * map is replaced only when its tag maps to 1, and otherwise keeps its current contents.
     */
    private boolean readCripplingCurseStacks(ByteSource src) throws IOException {
        if (src.available() != 0) {
            switch (DungeonStatusDataSwitchMap.READ_STATES[readFieldType(16, src) - 1]) {
                case 1:
                    List<Object> size = new java.util.ArrayList<>();
                    this.cripplingCurseStacks = new EnumMap<>(CharacterType.class);
                    size.add(GameHelper.readSize(src));
                    List<Object> unitList = new java.util.ArrayList<>();
                    unitList.add(new java.util.ArrayList());

                    for (int i = 0; i < (Integer)size.get(0); i++) {
                        int index = GameHelper.readInt(src);
                        Object unit = (index >= 0 && index < CharacterType.getCachedValues().length)
                                ? CharacterType.getCachedValues()[index]
                                : CharacterType.DEFAULT;
                        ((List)unitList.get(0)).add(unit);
                    }

                    List<Object> valueList = new java.util.ArrayList<>();
                    valueList.add(new java.util.ArrayList());

                    for (int i = 0; i < (Integer)size.get(0); i++) {
                        ((List)valueList.get(0)).add(GameHelper.readInt(src));
                    }

                    List units = (List)unitList.get(0);
                    List values = (List)valueList.get(0);

                    for (int i = 0; i < (Integer)size.get(0); i++) {
                        ((Map)this.cripplingCurseStacks).put(units.get(i), values.get(i));
                    }
                    break;
                case 2:
                    return false;
            }
        }

        return true;
    }

    /**
     * Same count, keys, values read as the other CharacterType maps, filling unitCombatStatus; an
     * empty source or an unmapped tag leaves the existing map untouched.
     */
    private boolean readUnitCombatStatus(ByteSource src) throws IOException {
        if (src.available() != 0) {
            switch (DungeonStatusDataSwitchMap.READ_STATES[readFieldType(16, src) - 1]) {
                case 1:
                    List<Object> size = new java.util.ArrayList<>();
                    this.unitCombatStatus = new EnumMap<>(CharacterType.class);
                    size.add(GameHelper.readSize(src));
                    List<Object> unitList = new java.util.ArrayList<>();
                    unitList.add(new java.util.ArrayList());

                    for (int i = 0; i < (Integer)size.get(0); i++) {
                        int index = GameHelper.readInt(src);
                        Object unit = (index >= 0 && index < CharacterType.getCachedValues().length)
                                ? CharacterType.getCachedValues()[index]
                                : CharacterType.DEFAULT;
                        ((List)unitList.get(0)).add(unit);
                    }

                    List<Object> valueList = new java.util.ArrayList<>();
                    valueList.add(new java.util.ArrayList());

                    for (int i = 0; i < (Integer)size.get(0); i++) {
                        ((List)valueList.get(0)).add(GameHelper.readInt(src));
                    }

                    List units = (List)unitList.get(0);
                    List values = (List)valueList.get(0);

                    // Pairs the i-th key with the i-th value; a key that appears twice keeps the
                    // later value.
                    for (int i = 0; i < (Integer)size.get(0); i++) {
                        ((Map)this.unitCombatStatus).put(units.get(i), values.get(i));
                    }
                    break;
                case 2:
                    return false;
            }
        }

        return true;
    }

    /**
     * Reads a count and then one ordinal per effect; ordinals outside
     * SpecialEffectType.getValues() become SpecialEffectType.NONE instead of being dropped, so the
     * list keeps the count's length.
     */
    private boolean readWellEffects(ByteSource src) throws IOException {
        if (src.available() != 0) {
            switch (DungeonStatusDataSwitchMap.READ_STATES[readFieldType(16, src) - 1]) {
                case 1:
                    int size = GameHelper.readSize(src);
                    this.wellEffects = new java.util.ArrayList<>(initialCapacity(size, src));

                    for (int i = 0; i < size; i++) {
                        int ordinal = GameHelper.readInt(src);
                        SpecialEffectType effect = (ordinal >= 0 && ordinal < SpecialEffectType.getValues().length)
                                ? SpecialEffectType.getValues()[ordinal]
                                : SpecialEffectType.NONE;
                        this.wellEffects.add(effect);
                    }
                    break;
                case 2:
                    return false;
            }
        }

        return true;
    }

    /**
     * Reads shrineOptions like readWellEffects, with unknown ordinals becoming DungeonPerk.NONE;
     * because the target is a list, repeated perks are all kept.
     */
    private boolean readShrineOptions(ByteSource src) throws IOException {
        if (src.available() != 0) {
            switch (DungeonStatusDataSwitchMap.READ_STATES[readFieldType(16, src) - 1]) {
                case 1:
                    int size = GameHelper.readSize(src);
                    this.shrineOptions = new java.util.ArrayList<>(initialCapacity(size, src));

                    for (int i = 0; i < size; i++) {
                        int ordinal = GameHelper.readInt(src);
                        DungeonPerk perk = (ordinal >= 0 && ordinal < DungeonPerk.getValues().length)
                                ? DungeonPerk.getValues()[ordinal]
                                : DungeonPerk.NONE;
                        this.shrineOptions.add(perk);
                    }
                    break;
                case 2:
                    return false;
            }
        }

        return true;
    }

    /**
     * Clamps a declared element count to the range from 0 to src.available(), so a huge count
     * cannot preallocate past the remaining input. Size 1000 with 12 available gives 12, and size
     * -3 gives 0. It sets only the starting capacity, never how many elements the callers read.
     */
    private static int initialCapacity(int size, ByteSource src) throws IOException {
        return Math.max(0, Math.min(size, src.available()));
    }

    /**
     * Reads the full layout, where each field is introduced by an int 42 and maps are stored as
     * interleaved key–value pairs, in the order writeFull writes them. Each field is nested inside
     * the previous one's success, so reading stops at the first field whose marker is missing or
     * not 42, or when src is empty. The marker int is consumed even when it does not match. Maps
     * are rebuilt here as HashMap, not EnumMap as in readPayload.
     */
    public final void readFull(ByteSource src, boolean nested) throws IOException {
        // With nested=true the first marker is not read at all, and revivesUsed is read
        // immediately.
        if (nested || src.available() != 0 && GameHelper.readInt(src) == 42) {
            this.revivesUsed = GameHelper.readInt(src);
            if (src.available() != 0 && GameHelper.readInt(src) == 42) {
                int size = GameHelper.readInt(src);
                // Each entry is a key ordinal followed at once by its value; out-of-range ordinals
                // become NONE, and put keeps the later value for a repeated key.
                this.shrineEffectCounts = new HashMap<>(initialCapacity(size, src));

                for (int i = 0; i < size; i++) {
                    int ordinal = GameHelper.readInt(src);
                    DungeonPerk perk = (ordinal >= 0 && ordinal < DungeonPerk.getValues().length)
                            ? DungeonPerk.getValues()[ordinal]
                            : DungeonPerk.NONE;
                    Integer count = GameHelper.readInt(src);
                    this.shrineEffectCounts.put(perk, count);
                }

                if (src.available() != 0 && GameHelper.readInt(src) == 42) {
                    this.guaranteedTraps = GameHelper.readInt(src);
                    if (src.available() != 0 && GameHelper.readInt(src) == 42) {
                        this.revealMapFloors = GameHelper.readInt(src);
                        if (src.available() != 0 && GameHelper.readInt(src) == 42) {
                            this.identifyElixirs = GameHelper.readInt(src);
                            if (src.available() != 0 && GameHelper.readInt(src) == 42) {
                                // Each element decodes itself through its own readFull with
                                // nested=false, mirroring writeFull's call to skill.writeFull, so
                                // the element's byte layout belongs to
                                // DungeonDisabledSkillMessage.
                                int disabledSize = GameHelper.readInt(src);
                                this.disabledSkills = new java.util.ArrayList<>(initialCapacity(disabledSize, src));

                                for (int i = 0; i < disabledSize; i++) {
                                    DungeonDisabledSkillMessage skill = new DungeonDisabledSkillMessage();
                                    skill.readFull(src, false);
                                    this.disabledSkills.add(skill);
                                }

                                if (src.available() != 0 && GameHelper.readInt(src) == 42) {
                                    int drainSize = GameHelper.readInt(src);
                                    this.energyDrainStacks = new HashMap<>(initialCapacity(drainSize, src));

                                    for (int i = 0; i < drainSize; i++) {
                                        int index = GameHelper.readInt(src);
                                        // CharacterType keys fall back to CharacterType.DEFAULT
                                        // when the index is outside getCachedValues(); the same
                                        // rule holds for the two maps that follow.
                                        CharacterType key = (index >= 0 && index < CharacterType.getCachedValues().length)
                                                ? CharacterType.getCachedValues()[index]
                                                : CharacterType.DEFAULT;
                                        Integer value = GameHelper.readInt(src);
                                        this.energyDrainStacks.put(key, value);
                                    }

                                    if (src.available() != 0 && GameHelper.readInt(src) == 42) {
                                        int curseSize = GameHelper.readInt(src);
                                        this.cripplingCurseStacks = new HashMap<>(initialCapacity(curseSize, src));

                                        for (int i = 0; i < curseSize; i++) {
                                            int index = GameHelper.readInt(src);
                                            CharacterType key = (index >= 0 && index < CharacterType.getCachedValues().length)
                                                    ? CharacterType.getCachedValues()[index]
                                                    : CharacterType.DEFAULT;
                                            Integer value = GameHelper.readInt(src);
                                            this.cripplingCurseStacks.put(key, value);
                                        }

                                        if (src.available() != 0 && GameHelper.readInt(src) == 42) {
                                            int statusSize = GameHelper.readInt(src);
                                            this.unitCombatStatus = new HashMap<>(initialCapacity(statusSize, src));

                                            for (int i = 0; i < statusSize; i++) {
                                                int index = GameHelper.readInt(src);
                                                CharacterType key = (index >= 0 && index < CharacterType.getCachedValues().length)
                                                        ? CharacterType.getCachedValues()[index]
                                                        : CharacterType.DEFAULT;
                                                Integer value = GameHelper.readInt(src);
                                                this.unitCombatStatus.put(key, value);
                                            }

                                            if (src.available() != 0 && GameHelper.readInt(src) == 42) {
                                                // Well effects are a plain ordinal list, with
                                                // unknown ordinals kept as SpecialEffectType.NONE.
                                                int wellSize = GameHelper.readInt(src);
                                                this.wellEffects = new java.util.ArrayList<>(initialCapacity(wellSize, src));

                                                for (int i = 0; i < wellSize; i++) {
                                                    int ordinal = GameHelper.readInt(src);
                                                    SpecialEffectType effect = (ordinal >= 0
                                                            && ordinal < SpecialEffectType.getValues().length)
                                                            ? SpecialEffectType.getValues()[ordinal]
                                                            : SpecialEffectType.NONE;
                                                    this.wellEffects.add(effect);
                                                }

                                                if (src.available() != 0 && GameHelper.readInt(src) == 42) {
                                                    // knownWellEffects is the one long field, so it is
                                                    // read with readLong.
                                                    this.knownWellEffects = GameHelper.readLong((InputStream) src);
                                                    if (src.available() != 0 && GameHelper.readInt(src) == 42) {
                                                        this.scoutStacks = GameHelper.readInt(src);
                                                        if (src.available() != 0 && GameHelper.readInt(src) == 42) {
                                                            this.infiniteLight = GameHelper.readInt(src);
                                                            if (src.available() != 0
                                                                    && GameHelper.readInt(src) == 42) {
                                                                this.darkness = GameHelper.readInt(src);
                                                                if (src.available() != 0
                                                                        && GameHelper.readInt(src) == 42) {
                                                                    this.hasIdentifiedElixir = GameHelper.readInt(src);
                                                                    if (src.available() != 0
                                                                            && GameHelper.readInt(src) == 42) {
                                                                        // The chosen effect follows the same NONE fallback
                                                                        // as every other DungeonPerk ordinal.
                                                                        int ordinal = GameHelper.readInt(src);
                                                                        this.chosenShrineEffect = (ordinal >= 0
                                                                                && ordinal < DungeonPerk.getValues().length)
                                                                                ? DungeonPerk.getValues()[ordinal]
                                                                                : DungeonPerk.NONE;
                                                                        if (src.available() != 0
                                                                                && GameHelper.readInt(src) == 42) {
                                                                            // shrineOptions is the last field, so nothing is
                                                                            // read after this list.
                                                                            int optionsSize = GameHelper.readInt(src);
                                                                            this.shrineOptions = new java.util.ArrayList<>(
                                                                                    initialCapacity(optionsSize, src));

                                                                            for (int i = 0; i < optionsSize; i++) {
                                                                                int perkOrdinal = GameHelper
                                                                                        .readInt(src);
                                                                                DungeonPerk perk = (perkOrdinal >= 0
                                                                                        && perkOrdinal < DungeonPerk
                                                                                                .getValues().length)
                                                                                        ? DungeonPerk
                                                                                                .getValues()[perkOrdinal]
                                                                                        : DungeonPerk.NONE;
                                                                                this.shrineOptions.add(perk);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes the layout that readPayload reads: a byte 16 before each field, with the reader
     * passing 16 to readFieldType. Maps go out as count, every key ordinal, then every value; the
     * disabled-skill list goes inside a nested section as count and three tagged columns. Every
     * map value and every enum must be non-null, since intValue() or ordinal() on null throws
     * NullPointerException.
     */
    @Override
    public final void writeCompact(GruntOutputStream dest) throws IOException {
        dest.write(16);
        GameHelper.writeInt(dest, this.revivesUsed);
        dest.write(16);
        GameHelper.writeInt(dest, this.shrineEffectCounts.size());
        // keyMap holds one list, stored under the map itself, that records keys in the order they
        // are written, so the value loop below writes values in that same order and the reader can
        // pair key i with value i.
        Map<Object, List> keyMap = new HashMap<>();
        keyMap.put(this.shrineEffectCounts, new java.util.ArrayList<>());

        for (DungeonPerk key : this.shrineEffectCounts.keySet()) {
            // Enums go out as ordinal(), and the readers index getValues() or getCachedValues()
            // with that number, so reordering or removing constants changes how stored data
            // decodes.
            GameHelper.writeInt(dest, key.ordinal());
            keyMap.get(this.shrineEffectCounts).add(key);
        }

        for (DungeonPerk key : (List<DungeonPerk>)keyMap.get(this.shrineEffectCounts)) {
            GameHelper.writeInt(dest, this.shrineEffectCounts.get(key).intValue());
        }

        dest.write(16);
        GameHelper.writeInt(dest, this.guaranteedTraps);
        dest.write(16);
        GameHelper.writeInt(dest, this.revealMapFloors);
        dest.write(16);
        GameHelper.writeInt(dest, this.identifyElixirs);
        dest.write(16);
        // The disabledSkills tag is written before the nested section opens and its three column
        // tags inside it, matching the order in readDisabledSkills.
        dest.beginNested();
        GameHelper.writeInt(dest, this.disabledSkills.size());
        dest.write(16);

        for (DungeonDisabledSkillMessage skill : this.disabledSkills) {
            // The three loops walk the list in the same order, producing the parallel columns that
            // readDisabledSkills assigns back by position.
            GameHelper.writeInt(dest, skill.unit.ordinal());
        }

        dest.write(16);

        for (DungeonDisabledSkillMessage skill : this.disabledSkills) {
            GameHelper.writeInt(dest, skill.skill.ordinal());
        }

        dest.write(16);

        for (DungeonDisabledSkillMessage skill : this.disabledSkills) {
            GameHelper.writeInt(dest, skill.source.ordinal());
        }

        // Closes the section opened above; the remaining fields are written at the outer level.
        dest.endNested();
        dest.write(16);
        GameHelper.writeInt(dest, this.energyDrainStacks.size());
        // Uses the same record-then-replay key list as the shrine map, so the value column lines
        // up with the key column.
        Map<Object, List> drainKeyMap = new HashMap<>();
        drainKeyMap.put(this.energyDrainStacks, new java.util.ArrayList<>());

        for (CharacterType key : this.energyDrainStacks.keySet()) {
            GameHelper.writeInt(dest, key.ordinal());
            drainKeyMap.get(this.energyDrainStacks).add(key);
        }

        for (CharacterType key : (List<CharacterType>)drainKeyMap.get(this.energyDrainStacks)) {
            GameHelper.writeInt(dest, this.energyDrainStacks.get(key).intValue());
        }

        dest.write(16);
        GameHelper.writeInt(dest, this.cripplingCurseStacks.size());
        // Same count, keys, values pattern for cripplingCurseStacks.
        Map<Object, List> curseKeyMap = new HashMap<>();
        curseKeyMap.put(this.cripplingCurseStacks, new java.util.ArrayList<>());

        for (CharacterType key : this.cripplingCurseStacks.keySet()) {
            GameHelper.writeInt(dest, key.ordinal());
            curseKeyMap.get(this.cripplingCurseStacks).add(key);
        }

        for (CharacterType key : (List<CharacterType>)curseKeyMap.get(this.cripplingCurseStacks)) {
            GameHelper.writeInt(dest, this.cripplingCurseStacks.get(key).intValue());
        }

        dest.write(16);
        GameHelper.writeInt(dest, this.unitCombatStatus.size());
        // Same count, keys, values pattern for unitCombatStatus.
        Map<Object, List> statusKeyMap = new HashMap<>();
        statusKeyMap.put(this.unitCombatStatus, new java.util.ArrayList<>());

        for (CharacterType key : this.unitCombatStatus.keySet()) {
            GameHelper.writeInt(dest, key.ordinal());
            statusKeyMap.get(this.unitCombatStatus).add(key);
        }

        for (CharacterType key : (List<CharacterType>)statusKeyMap.get(this.unitCombatStatus)) {
            GameHelper.writeInt(dest, this.unitCombatStatus.get(key).intValue());
        }

        dest.write(16);
        GameHelper.writeInt(dest, this.wellEffects.size());

        for (SpecialEffectType effect : this.wellEffects) {
            GameHelper.writeInt(dest, effect.ordinal());
        }

        dest.write(16);
        // Written as a long, read back with readLong; the field before and after it are ints.
        GameHelper.writeLong(dest, this.knownWellEffects);
        dest.write(16);
        GameHelper.writeInt(dest, this.scoutStacks);
        dest.write(16);
        GameHelper.writeInt(dest, this.infiniteLight);
        dest.write(16);
        GameHelper.writeInt(dest, this.darkness);
        dest.write(16);
        GameHelper.writeInt(dest, this.hasIdentifiedElixir);
        dest.write(16);
        GameHelper.writeInt(dest, this.chosenShrineEffect.ordinal());
        dest.write(16);
        // The options list is the last compact field, so the stream ends after its ordinals.
        GameHelper.writeInt(dest, this.shrineOptions.size());

        for (DungeonPerk perk : this.shrineOptions) {
            GameHelper.writeInt(dest, perk.ordinal());
        }
    }

    /**
     * Writes the layout that readFull reads: an int 42 before every field, maps as a count
     * followed by interleaved key ordinal and value, and each disabled skill through its own
     * writeFull. Every field is always written, in the order readFull expects. A null map value
     * throws NullPointerException when it is unboxed for writeInt.
     */
    @Override
    public final void writeFull(GruntOutputStream dest) throws IOException {
        GameHelper.writeInt(dest, 42);
        GameHelper.writeInt(dest, this.revivesUsed);
        GameHelper.writeInt(dest, 42);
        GameHelper.writeInt(dest, this.shrineEffectCounts.size());

        // Entry order follows the map: ordinal order for the EnumMap set by the constructor or
        // readPayload, and HashMap order after readFull; readFull puts each pair by key, so it
        // accepts any order.
        for (Map.Entry<DungeonPerk, Integer> entry : this.shrineEffectCounts.entrySet()) {
            GameHelper.writeInt(dest, entry.getKey().ordinal());
            GameHelper.writeInt(dest, entry.getValue());
        }

        GameHelper.writeInt(dest, 42);
        GameHelper.writeInt(dest, this.guaranteedTraps);
        GameHelper.writeInt(dest, 42);
        GameHelper.writeInt(dest, this.revealMapFloors);
        GameHelper.writeInt(dest, 42);
        GameHelper.writeInt(dest, this.identifyElixirs);
        GameHelper.writeInt(dest, 42);
        GameHelper.writeInt(dest, this.disabledSkills.size());

        // Each element writes its own fields, which DungeonDisabledSkillMessage.readFull reads
        // back on the other side.
        for (DungeonDisabledSkillMessage skill : this.disabledSkills) {
            skill.writeFull(dest);
        }

        GameHelper.writeInt(dest, 42);
        GameHelper.writeInt(dest, this.energyDrainStacks.size());

        for (Map.Entry<CharacterType, Integer> entry : this.energyDrainStacks.entrySet()) {
            GameHelper.writeInt(dest, entry.getKey().ordinal());
            GameHelper.writeInt(dest, entry.getValue());
        }

        GameHelper.writeInt(dest, 42);
        GameHelper.writeInt(dest, this.cripplingCurseStacks.size());

        for (Map.Entry<CharacterType, Integer> entry : this.cripplingCurseStacks.entrySet()) {
            GameHelper.writeInt(dest, entry.getKey().ordinal());
            GameHelper.writeInt(dest, entry.getValue());
        }

        GameHelper.writeInt(dest, 42);
        GameHelper.writeInt(dest, this.unitCombatStatus.size());

        for (Map.Entry<CharacterType, Integer> entry : this.unitCombatStatus.entrySet()) {
            GameHelper.writeInt(dest, entry.getKey().ordinal());
            GameHelper.writeInt(dest, entry.getValue());
        }

        GameHelper.writeInt(dest, 42);
        GameHelper.writeInt(dest, this.wellEffects.size());

        for (SpecialEffectType effect : this.wellEffects) {
            GameHelper.writeInt(dest, effect.ordinal());
        }

        GameHelper.writeInt(dest, 42);
        GameHelper.writeLong(dest, this.knownWellEffects);
        GameHelper.writeInt(dest, 42);
        GameHelper.writeInt(dest, this.scoutStacks);
        GameHelper.writeInt(dest, 42);
        GameHelper.writeInt(dest, this.infiniteLight);
        GameHelper.writeInt(dest, 42);
        GameHelper.writeInt(dest, this.darkness);
        GameHelper.writeInt(dest, 42);
        GameHelper.writeInt(dest, this.hasIdentifiedElixir);
        // Written by ordinal; readFull maps an out-of-range value back to DungeonPerk.NONE.
        GameHelper.writeInt(dest, 42);
        GameHelper.writeInt(dest, this.chosenShrineEffect.ordinal());
        GameHelper.writeInt(dest, 42);
        GameHelper.writeInt(dest, this.shrineOptions.size());

        for (DungeonPerk perk : this.shrineOptions) {
            GameHelper.writeInt(dest, perk.ordinal());
        }
    }

    /**
     * Lists every field in declaration order inside brackets; maps and lists print through their
     * own toString, so the text depends on their contents and iteration order.
     */
    @Override
    public final String toString() {
        String s1 = ", shrineEffectCounts=" + this.shrineEffectCounts;
        String s2 = ", guaranteedTraps=" + this.guaranteedTraps;
        String s3 = ", revealMapFloors=" + this.revealMapFloors;
        String s4 = ", identifyElixirs=" + this.identifyElixirs;
        String s5 = ", disabledSkills=" + this.disabledSkills;
        String s6 = ", energyDrainStacks=" + this.energyDrainStacks;
        String s7 = ", cripplingCurseStacks=" + this.cripplingCurseStacks;
        String s8 = ", unitCombatStatus=" + this.unitCombatStatus;
        String s9 = ", wellEffects=" + this.wellEffects;
        String s10 = ", knownWellEffects=" + this.knownWellEffects;
        String s11 = ", scoutStacks=" + this.scoutStacks;
        String s12 = ", infiniteLight=" + this.infiniteLight;
        String s13 = ", darkness=" + this.darkness;
        String s14 = ", hasIdentifiedElixir=" + this.hasIdentifiedElixir;
        String s15 = ", chosenShrineEffect=" + this.chosenShrineEffect;
        String s16 = ", shrineOptions=" + this.shrineOptions;
        return "DungeonStatusData [" + "revivesUsed=" + this.revivesUsed + s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8 + s9
                + s10 + s11 + s12 + s13 + s14 + s15 + s16 + "]";
    }
}
