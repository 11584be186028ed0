/*
 * Holds a lineup formation and a map of unit summaries keyed by int, and converts them to and from
 * a byte stream in two layouts. The stream constructor starts from the DEFAULT formation and an
 * empty map, then chooses a layout by the first byte: 42 plus three zero bytes goes to readFull,
 * and 43 goes to readBody. readFull and writeFull use a 42-tagged layout in which each unit
 * follows its key and is encoded by AttackUnitSummary itself. readBody and writeCompact use a
 * 16-tagged layout: the keys come first, then each unit field is stored as one column inside a
 * nested section. Enums travel as ordinals, and an out-of-range ordinal becomes DEFAULT on read.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public final class AttackLineupSummary extends Message {
    /**
     * Sent as its ordinal; a received ordinal outside getValues() becomes LineupFormation.DEFAULT.
     */
    public LineupFormation formation;
    /**
     * Keys travel as ints; the map starts empty in both constructors and is non-null unless a
     * caller assigns null.
     */
    public Map<Integer, AttackUnitSummary> units;

    /**
     * Reads an entry count as an int and rejects a negative value with an IOException. Zero is
     * accepted and gives an empty units map.
     */
    private static int readLength(ByteSource src) throws IOException {
        int length = GameHelper.readInt(src);
        if (length < 0) {
            throw new IOException("Invalid map size " + length);
        }
        return length;
    }

    /**
     * Reads the tagged layout: a 42 tag and the formation ordinal, then a 42 tag, a count, and
     * that many pairs of int key and unit. With forceTags true the first tag is not read, because
     * the constructor's marker bytes stand in for it. The units section is read only after the
     * formation; if its tag is absent or not 42, the tag int is still consumed and units keeps its
     * earlier contents.
     */
    public final void readFull(ByteSource src, boolean forceTags) throws IOException {
        Integer key = null;
        if (forceTags || (src.available() != 0 && GameHelper.readInt(src) == 42)) {
            int c = GameHelper.readInt(src);
            // For example, if getValues() has 3 entries, c = 2 picks the third formation, while c
            // = 3 or c = -1 gives DEFAULT instead of an index error.
            this.formation = (c < 0 || c >= LineupFormation.getValues().length) ? LineupFormation.DEFAULT : LineupFormation.getValues()[c];
            if (src.available() != 0 && GameHelper.readInt(src) == 42) {
                int length = readLength(src);
                // The capacity is capped by the bytes still available, so a huge count cannot
                // presize the map past the remaining data.
                this.units = new HashMap(Math.min(length, src.available()));
                for (int i = 0; i < length; i++) {
                    key = Integer.valueOf(GameHelper.readInt(src));
                    AttackUnitSummary unit = new AttackUnitSummary();
                    // Each unit decodes itself from src with forceTags false. What it consumes is
                    // set by AttackUnitSummary.readFull and must match what
                    // AttackUnitSummary.writeFull emits in writeFull below.
                    unit.readFull(src, false);
                    // A repeated key replaces the earlier unit.
                    this.units.put(key, unit);
                }
            }
        }
    }

    public AttackLineupSummary(ByteSource src) throws IOException {
        super("AttackLineupSummary1", src);
        // Defaults are set first, so an empty source, a failed marker check or an early stop in
        // readBody still leaves a DEFAULT formation and a non-null map.
        this.formation = LineupFormation.DEFAULT;
        this.units = new HashMap(0);
        // An empty source is a complete message: version V1, DEFAULT formation, no units.
        if (src.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        // 42 introduces the tagged layout read by readFields, 43 the field-by-field layout
        int protocolMarker = src.read();
        if (protocolMarker == 42) {
            // Reading stops at the first non-zero byte because of short-circuiting; in that case
            // no version is set and the defaults remain.
            if (src.read() == 0 && src.read() == 0 && src.read() == 0) {
                setVersion(ProtocolVersion.V1);
                readFull(src, true);
            }
        } else if (protocolMarker != 43) {
            // Any first byte other than 42 or 43 raises an unchecked RuntimeException, not an
            // IOException.
            throw new RuntimeException("Incompatable grunt version '" + protocolMarker + "'");
        } else if (!readBody(src)) {
        }
    }

    /**
     * Empty message for building and sending: DEFAULT formation and no units.
     */
    public AttackLineupSummary() {
        super("AttackLineupSummary1");
        this.formation = LineupFormation.DEFAULT;
        this.units = new HashMap(0);
    }

    /**
     * Reads the compact layout field by field: formation first, then units. readFieldType's result
     * minus one indexes GruntFieldType.values(). END returns false, other non-VALUE types are
     * passed over with success, and an exhausted source leaves the remaining fields at their
     * defaults and returns true.
     */
    private boolean readBody(ByteSource src) throws IOException {
        boolean success = true;
        if (src.available() != 0) {
            boolean result;
            switch (GruntFieldType.values()[readFieldType(16, src) - 1]) {
                case VALUE:
                    int c = GameHelper.readInt(src);
                    this.formation = (c < 0 || c >= LineupFormation.getValues().length) ? LineupFormation.DEFAULT : LineupFormation.getValues()[c];
                    result = true;
                    break;
                case END:
                    result = false;
                    break;
                default:
                    result = true;
                    break;
            }
            success = result;
        }
        // An END at the formation field means the units field is not read at all.
        if (!success) {
            return false;
        }
        if (src.available() != 0) {
            boolean result;
            List keyList;
            List<AttackUnitSummary> valList;
            switch (GruntFieldType.values()[readFieldType(16, src) - 1]) {
                case VALUE:
                    List<Integer> counts = new ArrayList();
                    // The map is replaced here, but units are put into it only after all columns
                    // are read. An END inside the columns therefore returns false with this.units
                    // still empty.
                    this.units = new HashMap(0);
                    counts.add(Integer.valueOf(GameHelper.readSize(src)));
                    List<List<Integer>> keyLists = new ArrayList();
                    keyLists.add(new ArrayList());
                    // All keys come first; their order fixes each unit's position in every column
                    // that follows.
                    for (int i = 0; i < ((Integer) counts.get(0)).intValue(); i++) {
                        keyList = (List) keyLists.get(0);
                        keyList.add(Integer.valueOf(GameHelper.readInt(src)));
                    }
                    List<List<AttackUnitSummary>> valLists = new ArrayList();
                    // Unit fields are read inside a nested section, matching the beginNested and
                    // endNested pair in writeCompact.
                    src.beginNested();
                    valLists.add(new ArrayList());
                    // One new AttackUnitSummary per key is created before any column is read. A
                    // column missing because the source ran out leaves that field at the unit's
                    // own initial value.
                    for (int i = 0; i < ((Integer) counts.get(0)).intValue(); i++) {
                        valList = (List) valLists.get(0);
                        valList.add(new AttackUnitSummary());
                    }
                    if (src.available() != 0) {
                        // The columns come in a fixed order: type, selectionType, startingHP,
                        // startingEnergy, activeSkillUses, damageDone, healingDone, damageTaken,
                        // healingTaken. Each column is a tag followed by one value per unit, in
                        // key order.
                        switch (GruntFieldType.values()[readFieldType(16, src) - 1]) {
                            case VALUE:
                                for (AttackUnitSummary unit : (List<AttackUnitSummary>) valLists.get(0)) {
                                    int c = GameHelper.readInt(src);
                                    // An out-of-range ordinal, such as -1, becomes
                                    // CharacterType.DEFAULT rather than failing.
                                    unit.type = (c < 0 || c >= CharacterType.getCachedValues().length) ? CharacterType.DEFAULT : CharacterType.getCachedValues()[c];
                                }
                                break;
                            case END:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (src.available() != 0) {
                        switch (GruntFieldType.values()[readFieldType(16, src) - 1]) {
                            case VALUE:
                                for (AttackUnitSummary unit : (List<AttackUnitSummary>) valLists.get(0)) {
                                    int c = GameHelper.readInt(src);
                                    // Clamped the same way, falling back to PlacementMode.DEFAULT.
                                    unit.selectionType = (c < 0 || c >= PlacementMode.getValues().length) ? PlacementMode.DEFAULT : PlacementMode.getValues()[c];
                                }
                                break;
                            case END:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (src.available() != 0) {
                        switch (GruntFieldType.values()[readFieldType(16, src) - 1]) {
                            case VALUE:
                                for (AttackUnitSummary unit : (List<AttackUnitSummary>) valLists.get(0)) {
                                    // One float per unit, in the same order as the keys.
                                    unit.startingHP = GameHelper.readFloat(src);
                                }
                                break;
                            case END:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (src.available() != 0) {
                        switch (GruntFieldType.values()[readFieldType(16, src) - 1]) {
                            case VALUE:
                                for (AttackUnitSummary unit : (List<AttackUnitSummary>) valLists.get(0)) {
                                    unit.startingEnergy = GameHelper.readFloat(src);
                                }
                                break;
                            case END:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (src.available() != 0) {
                        switch (GruntFieldType.values()[readFieldType(16, src) - 1]) {
                            case VALUE:
                                for (AttackUnitSummary unit : (List<AttackUnitSummary>) valLists.get(0)) {
                                    // Read as an int, unlike the float columns around it, matching
                                    // writeInt in writeCompact.
                                    unit.activeSkillUses = GameHelper.readInt(src);
                                }
                                break;
                            case END:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (src.available() != 0) {
                        switch (GruntFieldType.values()[readFieldType(16, src) - 1]) {
                            case VALUE:
                                for (AttackUnitSummary unit : (List<AttackUnitSummary>) valLists.get(0)) {
                                    unit.damageDone = GameHelper.readFloat(src);
                                }
                                break;
                            case END:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (src.available() != 0) {
                        switch (GruntFieldType.values()[readFieldType(16, src) - 1]) {
                            case VALUE:
                                for (AttackUnitSummary unit : (List<AttackUnitSummary>) valLists.get(0)) {
                                    unit.healingDone = GameHelper.readFloat(src);
                                }
                                break;
                            case END:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (src.available() != 0) {
                        switch (GruntFieldType.values()[readFieldType(16, src) - 1]) {
                            case VALUE:
                                for (AttackUnitSummary unit : (List<AttackUnitSummary>) valLists.get(0)) {
                                    unit.damageTaken = GameHelper.readFloat(src);
                                }
                                break;
                            case END:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (src.available() != 0) {
                        switch (GruntFieldType.values()[readFieldType(16, src) - 1]) {
                            case VALUE:
                                for (AttackUnitSummary unit : (List<AttackUnitSummary>) valLists.get(0)) {
                                    unit.healingTaken = GameHelper.readFloat(src);
                                }
                                break;
                            case END:
                                return false;
                            default:
                                break;
                        }
                    }
                    // Closes the nested section before units are paired with their keys.
                    src.endNested();
                    keyList = (List) keyLists.get(0);
                    valList = (List) valLists.get(0);
                    // Pairs the i-th key with the i-th unit; a repeated key keeps the unit at its
                    // later position.
                    for (int i = 0; i < ((Integer) counts.get(0)).intValue(); i++) {
                        this.units.put((Integer) keyList.get(i), (AttackUnitSummary) valList.get(i));
                    }
                    result = true;
                    break;
                case END:
                    result = false;
                    break;
                default:
                    result = true;
                    break;
            }
            success = result;
        }
        return success;
    }

    /**
     * Writes the layout readBody reads: a 16 tag and the formation ordinal, then a 16 tag, the
     * unit count and every key, then a nested section of nine columns, each a 16 tag followed by
     * one value per unit. With keys written as 5 then 9, every column lists the unit for 5 before
     * the unit for 9.
     */
    @Override
    public final void writeCompact(GruntOutputStream dest) throws IOException {
        dest.write(16);
        GameHelper.writeInt(dest, this.formation.ordinal());
        dest.write(16);
        GameHelper.writeInt(dest, this.units.size());
        HashMap<Map<Integer, AttackUnitSummary>, List<Integer>> keyLists = new HashMap();
        // Keys are recorded as they are written, so every column below uses that same order; the
        // reader matches column entries to keys by position.
        keyLists.put(this.units, new ArrayList());
        for (Integer key : this.units.keySet()) {
            GameHelper.writeInt(dest, key.intValue());
            ((List) keyLists.get(this.units)).add(key);
        }
        dest.beginNested();
        dest.write(16);
        for (Integer key : (List<Integer>) keyLists.get(this.units)) {
            // The ordinal is taken from type, so type must be non-null for every unit; the same
            // holds for selectionType and formation.
            GameHelper.writeInt(dest, ((AttackUnitSummary) this.units.get(key)).type.ordinal());
        }
        dest.write(16);
        for (Integer key : (List<Integer>) keyLists.get(this.units)) {
            GameHelper.writeInt(dest, ((AttackUnitSummary) this.units.get(key)).selectionType.ordinal());
        }
        dest.write(16);
        for (Integer key : (List<Integer>) keyLists.get(this.units)) {
            GameHelper.writeFloat(dest, ((AttackUnitSummary) this.units.get(key)).startingHP);
        }
        dest.write(16);
        for (Integer key : (List<Integer>) keyLists.get(this.units)) {
            GameHelper.writeFloat(dest, ((AttackUnitSummary) this.units.get(key)).startingEnergy);
        }
        dest.write(16);
        for (Integer key : (List<Integer>) keyLists.get(this.units)) {
            // Written as an int, as readBody expects for activeSkillUses.
            GameHelper.writeInt(dest, ((AttackUnitSummary) this.units.get(key)).activeSkillUses);
        }
        dest.write(16);
        for (Integer key : (List<Integer>) keyLists.get(this.units)) {
            GameHelper.writeFloat(dest, ((AttackUnitSummary) this.units.get(key)).damageDone);
        }
        dest.write(16);
        for (Integer key : (List<Integer>) keyLists.get(this.units)) {
            GameHelper.writeFloat(dest, ((AttackUnitSummary) this.units.get(key)).healingDone);
        }
        dest.write(16);
        for (Integer key : (List<Integer>) keyLists.get(this.units)) {
            GameHelper.writeFloat(dest, ((AttackUnitSummary) this.units.get(key)).damageTaken);
        }
        dest.write(16);
        for (Integer key : (List<Integer>) keyLists.get(this.units)) {
            GameHelper.writeFloat(dest, ((AttackUnitSummary) this.units.get(key)).healingTaken);
        }
        // Ends the nested section opened before the first column.
        dest.endNested();
    }

    /**
     * Writes the tagged layout readFull reads: 42, the formation ordinal, 42, the unit count, then
     * for each entry its int key followed by the unit's own writeFull output. Entries go out in
     * the map's iteration order; because each key travels next to its unit, readFull does not
     * depend on that order.
     */
    @Override
    public final void writeFull(GruntOutputStream dest) throws IOException {
        GameHelper.writeInt(dest, 42);
        GameHelper.writeInt(dest, this.formation.ordinal());
        GameHelper.writeInt(dest, 42);
        GameHelper.writeInt(dest, this.units.size());
        for (Entry kv : this.units.entrySet()) {
            GameHelper.writeInt(dest, ((Integer) kv.getKey()).intValue());
            ((AttackUnitSummary) kv.getValue()).writeFull(dest);
        }
    }

    /**
     * Builds AttackLineupSummary [formation=..., units=...] from the formation's and the map's own
     * toString; a message with no units shows units={}. The StringBuilder capacities only size the
     * initial buffer.
     */
    @Override
    public final String toString() {
        String label = "formation=";
        String text = new StringBuilder(String.valueOf(label).length() + String.valueOf(label).length()).append(label).append(this.formation).toString();
        label = ", units=";
        text = new StringBuilder((String.valueOf(text).length() + String.valueOf(label).length()) + String.valueOf(text).length()).append(text).append(label).append(this.units).toString();
        label = "AttackLineupSummary [";
        return new StringBuilder((String.valueOf(text).length() + String.valueOf(label).length()) + String.valueOf("]").length()).append(label).append(text).append("]").toString();
    }
}
