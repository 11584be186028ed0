/*
 * Carries a map of string keys to integer values and converts it to and from bytes in two layouts.
 * The reading constructor picks the layout from the first byte. A 42 followed by three zero bytes
 * leads to readFull, which reads a count and then key/value pairs. A 43 leads to parseSettings,
 * which reads one field type, then all keys, then all values. writeFull and writeCompact write
 * these two shapes, and toString renders the map for logs.
 */
package com.prirevik.voxelgo.network.messages;

import static com.prirevik.common.serial.GameHelper.readInt;
import static com.prirevik.common.serial.GameHelper.readSize;
import static com.prirevik.common.serial.GameHelper.readString;
import static com.prirevik.common.serial.GameHelper.writeInt;
import static com.prirevik.common.serial.GameHelper.writeString;

import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SettingsSyncMessage extends Message {

    /**
     * Starts empty, and both read paths replace it with a fresh map; a repeated key keeps only the
     * last value read.
     */
    public Map<String, Integer> settings = new HashMap<>(0);

    public SettingsSyncMessage() {
        super("SettingsSync1");
    }

    public SettingsSyncMessage(ByteSource in) throws IOException {
        super("SettingsSync1", in);

        // An empty source yields an empty map marked as V1.
        if (in.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }

        int buf = in.read();
        if (buf == 42) {

            // If any of the three bytes after 42 is non-zero, construction ends with the map still
            // empty and no version set.
            if (in.read() != 0 || in.read() != 0 || in.read() != 0) {
                return;
            }

            // Set the grunt version then continue
            setVersion(ProtocolVersion.V1);

            readFull(in, true);

        } else if (buf == 43) {

            if (!parseSettings(in)) {
                return;
            }

        } else {
            // Any first byte other than 42 or 43 aborts construction; for example, a first byte of
            // 7 reports version '7'.
            throw new RuntimeException("Incompatable grunt version '" + buf + "'");
        }
    }

    private void readFull(ByteSource in, boolean checkGerpVersion) throws IOException {

        int size = readInt(in);
        // Initial capacity is clamped to the remaining byte count and to zero. A claimed count of
        // 1000000 with 40 bytes left reserves room for 40, and a negative count gives an empty map
        // because the loop never runs.
        this.settings = new HashMap<>(Math.max(0, Math.min(size, in.available())));

        for (int i = 0; i < size; i++) {
            final String key = readString(in);
            final Integer value = readInt(in);
            this.settings.put(key, value);
        }

    }

    private boolean parseSettings(ByteSource in) throws IOException {
        if (in.available() != 0) {
            // The field type minus one indexes the switch map. Type 1 selects case 1 and reads the
            // map, a type mapped to 2 ends parsing with false, and any other type leaves the map
            // as initialised.
            switch (SettingsSyncSwitchMap.ordinalMap[readFieldType(16, in) - 1]) {
                case 1:
                    // Prepare collection objects
                    List<List<String>> list1V = new ArrayList<List<String>>();
                    List<List<Integer>> list2V = new ArrayList<List<Integer>>();
                    List<Integer> sizes = new ArrayList<Integer>();

                    //Prepare map V
                    settings = new HashMap<>(0);

                    // Read outer collection size
                    sizes.add(readSize(in));

                    // Prepare inner collections

                    list1V.add(0, new ArrayList<String>());

                    // Read inner collections

                    for (int i = 0; i < sizes.get(0); i++) {
                        String temp0 = readString(in);
                        list1V.get(0).add(temp0);
                    }

                    list2V.add(0, new ArrayList<Integer>());

                    for (int i = 0; i < sizes.get(0); i++) {
                        Integer temp0 = readInt(in);
                        list2V.get(0).add(temp0);
                    }

                    // Merge collections and fill map V
                    List<String> mergeList0 = list1V.get(0);

                    List<Integer> mergeList1 = list2V.get(0);

                    for (int i = 0; i < sizes.get(0); i++) {
                        String mergeKey = mergeList0.get(i);

                        settings.put(mergeKey, mergeList1.get(i));
                    }

                    break;

                case 2:
                    return false;

                default:
                    break;
            }

        }
        return true;
    }

    @Override
    public final void writeCompact(GruntOutputStream out) throws IOException {

        out.write(16);

        // Write a size of 'settings'
        writeInt(out, settings.size());

        // Prepare MergeMap
        Map<Map<String, Integer>, List<String>> mapMerge = new HashMap<Map<String, Integer>, List<String>>();

        // Write collection entries from 'settings'
        mapMerge.put(settings, new ArrayList<String>());

        for (String temp0 : settings.keySet()) {
            writeString(out, temp0);
            // Keys are recorded in the order they are written, so the values loop below emits each
            // value at the same position as its key, which is how parseSettings pairs them.
            mapMerge.get(settings).add(temp0);
        }

        for (String content0 : mapMerge.get(settings)) {
            writeInt(out, settings.get(content0));
        }

    }

    @Override
    public final void writeFull(GruntOutputStream out) throws IOException {
        writeInt(out, 42);

        writeInt(out, settings.size());
        for (Map.Entry<String, Integer> entry : settings.entrySet()) {
            writeString(out, entry.getKey());
            writeInt(out, entry.getValue());
        }

    }

    @Override
    public final String toString() {
        // Yields text such as SettingsSync [settings={volume=3}].
        String ret = "";
        ret += "settings=";
        ret += this.settings;

        return "SettingsSync [" + ret + "]";
    }
}
