/*
 * Holds four string-to-string maps and converts them to and from a byte stream in two layouts. The
 * stream constructor chooses the layout from the first byte. An empty source gives four empty
 * maps, 42 followed by three zero bytes goes to readFull, and 43 goes to readFixes0, which reads
 * fixes0 and then chains readFixes1, readFixes2 and readFixes3. writeFull produces the tagged
 * layout that readFull reads: per map, a 42 tag, a count, then keys and values alternating.
 * writeCompact produces the layout the readFixes chain reads: per map, a 16 tag, a count, all
 * keys, then all values. Every reader and writer handles the maps in the fixed order fixes0 to
 * fixes3, and a reader that stops early leaves the later maps as they were.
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

/**
 * Both constructors start every map as an empty HashMap. writeCompact, writeFull and toString call
 * methods on all four maps, so a caller that assigns null to one of them must not then write or
 * print the message.
 */
@Deprecated
public final class AspectJFix extends Message {
    /**
     * First map on the wire in every layout; fixes1, fixes2 and fixes3 follow in that order, so
     * reordering these fields changes the format.
     */
    public Map<String, String> fixes0;
    public Map<String, String> fixes1;
    public Map<String, String> fixes2;
    public Map<String, String> fixes3;

    /**
     * Reads an entry count as an int and rejects a negative value with an IOException, so neither
     * the read loop nor the HashMap capacity ever sees it. Zero is accepted and produces an empty
     * map.
     */
    private static int readLength(ByteSource src) throws IOException {
        int length = GameHelper.readInt(src);
        if (length < 0) {
            throw new IOException("Invalid map size " + length);
        }
        return length;
    }

    /**
     * Reads the tagged layout: each map is introduced by an int tag of 42, then a non-negative
     * count, then that many key and value strings alternating. With forceTags true the first tag
     * is not read, because the constructor's marker bytes stand in for it; later tags are always
     * read. A map is read only if the one before it was, and the tag int is consumed even when it
     * is not 42. The first missing or different tag ends reading and leaves the remaining maps
     * unchanged.
     */
    public final void readFull(ByteSource src, boolean forceTags) throws IOException {
        if (forceTags || (src.available() != 0 && GameHelper.readInt(src) == 42)) {
            int length = readLength(src);
            // The capacity is capped by the bytes still available. A count of 1000000 with 40
            // bytes left sizes the map for 40 entries, while the loop below still runs the full
            // count.
            this.fixes0 = new HashMap(Math.min(length, src.available()));
            for (int i = 0; i < length; i++) {
                // Java evaluates arguments left to right, so the key string is read before its
                // value. A repeated key overwrites the earlier entry, leaving fewer than length
                // entries.
                this.fixes0.put(GameHelper.readString(src), GameHelper.readString(src));
            }
            if (src.available() != 0 && GameHelper.readInt(src) == 42) {
                length = readLength(src);
                this.fixes1 = new HashMap(Math.min(length, src.available()));
                for (int i = 0; i < length; i++) {
                    this.fixes1.put(GameHelper.readString(src), GameHelper.readString(src));
                }
                if (src.available() != 0 && GameHelper.readInt(src) == 42) {
                    length = readLength(src);
                    this.fixes2 = new HashMap(Math.min(length, src.available()));
                    for (int i = 0; i < length; i++) {
                        this.fixes2.put(GameHelper.readString(src), GameHelper.readString(src));
                    }
                    // fixes3 is the last map in this layout; no tag is read after it, so any
                    // trailing bytes stay in src.
                    if (src.available() != 0 && GameHelper.readInt(src) == 42) {
                        length = readLength(src);
                        this.fixes3 = new HashMap(Math.min(length, src.available()));
                        for (int i = 0; i < length; i++) {
                            this.fixes3.put(GameHelper.readString(src), GameHelper.readString(src));
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes the message name and the source to the superclass before any byte is read here, then
     * fills the maps from what remains in src.
     */
    public AspectJFix(ByteSource src) throws IOException {
        super("AspectJFix1", src);
        // The maps are set before any reading, so every early return or partial read still leaves
        // four non-null, possibly empty maps.
        this.fixes0 = new HashMap(0);
        this.fixes1 = new HashMap(0);
        this.fixes2 = new HashMap(0);
        this.fixes3 = new HashMap(0);
        // An empty source is a complete message: version V1 with all four maps empty.
        if (src.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        // 42 introduces the tagged layout read by readFields, 43 the field-by-field layout
        int protocolMarker = src.read();
        if (protocolMarker == 42) {
            // The marker must be followed by three zero bytes. && short-circuits, so reading stops
            // at the first non-zero byte; in that case no version is set here and the maps stay
            // empty.
            if (src.read() == 0 && src.read() == 0 && src.read() == 0) {
                setVersion(ProtocolVersion.V1);
                // forceTags is true because the marker already took the place of fixes0's tag, so
                // readFull must not read another one.
                readFull(src, true);
            }
        } else if (protocolMarker != 43) {
            // Any first byte other than 42 or 43 raises an unchecked RuntimeException rather than
            // an IOException, so code that catches only IOException will not intercept it.
            throw new RuntimeException("Incompatable grunt version '" + protocolMarker + "'");
        } else if (readFixes0(src)) {
        }
    }

    /**
     * Builds an empty message for sending; fill the maps before calling writeCompact or writeFull.
     */
    public AspectJFix() {
        super("AspectJFix1");
        this.fixes0 = new HashMap(0);
        this.fixes1 = new HashMap(0);
        this.fixes2 = new HashMap(0);
        this.fixes3 = new HashMap(0);
    }

    /**
     * Reads one compact-layout field into fixes0 and then, while each step succeeds, the fields
     * for fixes1 to fixes3. readFieldType's result minus one indexes GruntFieldType.values(), so
     * that result is treated as one-based. A VALUE field holds a count, then every key, then every
     * value. END marks failure and stops the chain. Any other type leaves fixes0 as it was and
     * continues. An exhausted source also leaves the map untouched and counts as success.
     */
    private boolean readFixes0(ByteSource src) throws IOException {
        boolean success = true;
        if (src.available() != 0) {
            switch (GruntFieldType.values()[readFieldType(16, src) - 1]) {
                case VALUE:
                    List keyList;
                    List<String> valList;
                    List<Integer> counts = new ArrayList();
                    // The map is replaced, not merged, and only when a VALUE field is present;
                    // otherwise earlier contents survive.
                    this.fixes0 = new HashMap(0);
                    counts.add(Integer.valueOf(GameHelper.readSize(src)));
                    List<List<String>> keyLists = new ArrayList();
                    keyLists.add(new ArrayList());
                    // All keys come before all values. With count 2 the wire holds key a, key b,
                    // value 1, value 2, and the final loop pairs them as a=1 and b=2.
                    for (int i = 0; i < ((Integer) counts.get(0)).intValue(); i++) {
                        keyList = (List) keyLists.get(0);
                        keyList.add(GameHelper.readString(src));
                    }
                    List<List<String>> valLists = new ArrayList();
                    valLists.add(new ArrayList());
                    for (int i = 0; i < ((Integer) counts.get(0)).intValue(); i++) {
                        valList = (List) valLists.get(0);
                        valList.add(GameHelper.readString(src));
                    }
                    keyList = (List) keyLists.get(0);
                    valList = (List) valLists.get(0);
                    // Pairs by index, so a key that appears twice keeps the value at its later
                    // position.
                    for (int i = 0; i < ((Integer) counts.get(0)).intValue(); i++) {
                        this.fixes0.put((String) keyList.get(i), (String) valList.get(i));
                    }
                    break;
                case END:
                    success = false;
                    break;
            }
        }
        // Calls readFixes1, readFixes2 and readFixes3 in that order and stops at the first one
        // that returns false. An END in fixes1 therefore leaves fixes2 and fixes3 unread. The
        // result is true only if no END was met anywhere in the chain.
        return (!success || !readFixes1(src)) ? false : readFixes2(src) ? readFixes3(src) : false;
    }

    /**
     * Decodes fixes1 the same way readFixes0 decodes fixes0. Returns false on END so the chain
     * stops, and true when the source is empty or the field has another type.
     */
    private boolean readFixes1(ByteSource src) throws IOException {
        if (src.available() != 0) {
            switch (GruntFieldType.values()[readFieldType(16, src) - 1]) {
                case VALUE:
                    List keyList;
                    List<String> valList;
                    List<Integer> counts = new ArrayList();
                    this.fixes1 = new HashMap(0);
                    counts.add(Integer.valueOf(GameHelper.readSize(src)));
                    List<List<String>> keyLists = new ArrayList();
                    keyLists.add(new ArrayList());
                    for (int i = 0; i < ((Integer) counts.get(0)).intValue(); i++) {
                        keyList = (List) keyLists.get(0);
                        keyList.add(GameHelper.readString(src));
                    }
                    List<List<String>> valLists = new ArrayList();
                    valLists.add(new ArrayList());
                    for (int i = 0; i < ((Integer) counts.get(0)).intValue(); i++) {
                        valList = (List) valLists.get(0);
                        valList.add(GameHelper.readString(src));
                    }
                    keyList = (List) keyLists.get(0);
                    valList = (List) valLists.get(0);
                    for (int i = 0; i < ((Integer) counts.get(0)).intValue(); i++) {
                        this.fixes1.put((String) keyList.get(i), (String) valList.get(i));
                    }
                    break;
                case END:
                    return false;
            }
        }
        return true;
    }

    /**
     * Same decoding for fixes2; it runs only after readFixes1 returned true.
     */
    private boolean readFixes2(ByteSource src) throws IOException {
        if (src.available() != 0) {
            switch (GruntFieldType.values()[readFieldType(16, src) - 1]) {
                case VALUE:
                    List keyList;
                    List<String> valList;
                    List<Integer> counts = new ArrayList();
                    this.fixes2 = new HashMap(0);
                    counts.add(Integer.valueOf(GameHelper.readSize(src)));
                    List<List<String>> keyLists = new ArrayList();
                    keyLists.add(new ArrayList());
                    for (int i = 0; i < ((Integer) counts.get(0)).intValue(); i++) {
                        keyList = (List) keyLists.get(0);
                        keyList.add(GameHelper.readString(src));
                    }
                    List<List<String>> valLists = new ArrayList();
                    valLists.add(new ArrayList());
                    for (int i = 0; i < ((Integer) counts.get(0)).intValue(); i++) {
                        valList = (List) valLists.get(0);
                        valList.add(GameHelper.readString(src));
                    }
                    keyList = (List) keyLists.get(0);
                    valList = (List) valLists.get(0);
                    for (int i = 0; i < ((Integer) counts.get(0)).intValue(); i++) {
                        this.fixes2.put((String) keyList.get(i), (String) valList.get(i));
                    }
                    break;
                case END:
                    return false;
            }
        }
        return true;
    }

    /**
     * Same decoding for fixes3, the last compact field; bytes left after it are not read.
     */
    private boolean readFixes3(ByteSource src) throws IOException {
        if (src.available() != 0) {
            switch (GruntFieldType.values()[readFieldType(16, src) - 1]) {
                case VALUE:
                    List keyList;
                    List<String> valList;
                    List<Integer> counts = new ArrayList();
                    this.fixes3 = new HashMap(0);
                    counts.add(Integer.valueOf(GameHelper.readSize(src)));
                    List<List<String>> keyLists = new ArrayList();
                    keyLists.add(new ArrayList());
                    for (int i = 0; i < ((Integer) counts.get(0)).intValue(); i++) {
                        keyList = (List) keyLists.get(0);
                        keyList.add(GameHelper.readString(src));
                    }
                    List<List<String>> valLists = new ArrayList();
                    valLists.add(new ArrayList());
                    for (int i = 0; i < ((Integer) counts.get(0)).intValue(); i++) {
                        valList = (List) valLists.get(0);
                        valList.add(GameHelper.readString(src));
                    }
                    keyList = (List) keyLists.get(0);
                    valList = (List) valLists.get(0);
                    for (int i = 0; i < ((Integer) counts.get(0)).intValue(); i++) {
                        this.fixes3.put((String) keyList.get(i), (String) valList.get(i));
                    }
                    break;
                case END:
                    return false;
            }
        }
        return true;
    }

    /**
     * Writes the layout the readFixes chain reads: for each map in order, a field tag of 16, the
     * size as an int, every key, then every value. All four fields are always written, so an empty
     * map still appears as a tag and a size of 0.
     */
    @Override
    public final void writeCompact(GruntOutputStream dest) throws IOException {
        dest.write(16);
        GameHelper.writeInt(dest, this.fixes0.size());
        // Keys are recorded in a list as they are written, and the values are then written in that
        // same order. The reader pairs keys and values by position, so both passes must use one
        // order.
        HashMap<Map<String, String>, List<String>> keyLists = new HashMap();
        keyLists.put(this.fixes0, new ArrayList());
        for (String key : this.fixes0.keySet()) {
            GameHelper.writeString(dest, key);
            ((List) keyLists.get(this.fixes0)).add(key);
        }
        for (String key : (List<String>) keyLists.get(this.fixes0)) {
            GameHelper.writeString(dest, (String) this.fixes0.get(key));
        }
        // Same pattern for fixes1; these four blocks must stay in the order the readFixes chain
        // expects.
        dest.write(16);
        GameHelper.writeInt(dest, this.fixes1.size());
        HashMap<Map<String, String>, List<String>> keyListsFixes1 = new HashMap();
        keyListsFixes1.put(this.fixes1, new ArrayList());
        for (String key : this.fixes1.keySet()) {
            GameHelper.writeString(dest, key);
            ((List) keyListsFixes1.get(this.fixes1)).add(key);
        }
        for (String key : (List<String>) keyListsFixes1.get(this.fixes1)) {
            GameHelper.writeString(dest, (String) this.fixes1.get(key));
        }
        dest.write(16);
        GameHelper.writeInt(dest, this.fixes2.size());
        HashMap<Map<String, String>, List<String>> keyListsFixes2 = new HashMap();
        keyListsFixes2.put(this.fixes2, new ArrayList());
        for (String key : this.fixes2.keySet()) {
            GameHelper.writeString(dest, key);
            ((List) keyListsFixes2.get(this.fixes2)).add(key);
        }
        for (String key : (List<String>) keyListsFixes2.get(this.fixes2)) {
            GameHelper.writeString(dest, (String) this.fixes2.get(key));
        }
        dest.write(16);
        GameHelper.writeInt(dest, this.fixes3.size());
        HashMap<Map<String, String>, List<String>> keyListsFixes3 = new HashMap();
        keyListsFixes3.put(this.fixes3, new ArrayList());
        for (String key : this.fixes3.keySet()) {
            GameHelper.writeString(dest, key);
            ((List) keyListsFixes3.get(this.fixes3)).add(key);
        }
        for (String key : (List<String>) keyListsFixes3.get(this.fixes3)) {
            GameHelper.writeString(dest, (String) this.fixes3.get(key));
        }
    }

    /**
     * Writes the tagged layout readFull reads: for each map, an int 42, the size, then key and
     * value strings alternating. Because every tag is written, readFull reads all four maps back.
     * Two empty maps in a row appear as 42, 0, 42, 0.
     */
    @Override
    public final void writeFull(GruntOutputStream dest) throws IOException {
        GameHelper.writeInt(dest, 42);
        GameHelper.writeInt(dest, this.fixes0.size());
        for (Entry kv : this.fixes0.entrySet()) {
            GameHelper.writeString(dest, (String) kv.getKey());
            GameHelper.writeString(dest, (String) kv.getValue());
        }
        GameHelper.writeInt(dest, 42);
        GameHelper.writeInt(dest, this.fixes1.size());
        for (Entry kv : this.fixes1.entrySet()) {
            GameHelper.writeString(dest, (String) kv.getKey());
            GameHelper.writeString(dest, (String) kv.getValue());
        }
        GameHelper.writeInt(dest, 42);
        GameHelper.writeInt(dest, this.fixes2.size());
        for (Entry kv : this.fixes2.entrySet()) {
            GameHelper.writeString(dest, (String) kv.getKey());
            GameHelper.writeString(dest, (String) kv.getValue());
        }
        GameHelper.writeInt(dest, 42);
        GameHelper.writeInt(dest, this.fixes3.size());
        for (Entry kv : this.fixes3.entrySet()) {
            GameHelper.writeString(dest, (String) kv.getKey());
            GameHelper.writeString(dest, (String) kv.getValue());
        }
    }

    /**
     * Builds a string from each map's own toString. Four empty maps give AspectJFix [ajFix0={},
     * ajFix1={}, ajFix2={}, ajFix3={}]. The StringBuilder capacities only size the initial buffer
     * and do not limit the result.
     */
    @Override
    public final String toString() {
        String label = "ajFix0=";
        String text = new StringBuilder(String.valueOf(label).length() + String.valueOf(label).length()).append(label).append(this.fixes0).toString();
        label = ", ajFix1=";
        text = new StringBuilder((String.valueOf(text).length() + String.valueOf(label).length()) + String.valueOf(text).length()).append(text).append(label).append(this.fixes1).toString();
        label = ", ajFix2=";
        text = new StringBuilder((String.valueOf(text).length() + String.valueOf(label).length()) + String.valueOf(text).length()).append(text).append(label).append(this.fixes2).toString();
        label = ", ajFix3=";
        text = new StringBuilder((String.valueOf(text).length() + String.valueOf(label).length()) + String.valueOf(text).length()).append(text).append(label).append(this.fixes3).toString();
        String prefix = "AspectJFix [";
        return new StringBuilder((String.valueOf(text).length() + String.valueOf(prefix).length()) + String.valueOf("]").length()).append(prefix).append(text).append("]").toString();
    }
}
