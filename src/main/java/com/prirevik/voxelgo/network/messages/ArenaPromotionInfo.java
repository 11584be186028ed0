/*
 * Holds unclaimed demotion and promotion tiers with their division numbers, plus a map of claimed
 * rewards from string keys to integers. It converts them to and from bytes in two layouts. The
 * ByteSource constructor picks readFields for a leading 43, or readFull for 42 followed by three
 * zero bytes; writeCompact and writeFull produce the matching layouts. The layouts differ in how
 * the map travels: the compact one sends all keys and then all values, while the full one sends
 * key and value pairs. All four methods must keep the order demotion tier, demotion division,
 * promotion tier, promotion division, claimedRewards.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public final class ArenaPromotionInfo extends com.prirevik.grunt.core.Message {
    
    /**
     * These public fields keep their initial values when a decode skips their slot or stops early,
     * and a tier ordinal out of range decodes to DEFAULT.
     */
    public ArenaTier unclaimedDemotionTier = ArenaTier.DEFAULT;
    public int unclaimedDemotionDivision = 0;
    public ArenaTier unclaimedPromotionTier = ArenaTier.DEFAULT;
    public int unclaimedPromotionDivision = 0;
    /**
     * Either reader replaces this map rather than clearing it when its slot is present. A
     * reference taken before a readFull call on an existing object will not see the new entries.
     */
    public Map<String, Integer> claimedRewards = new HashMap<String, Integer>(0);
    
    public ArenaPromotionInfo() {
        super("ArenaPromotionInfo1");
    }
    
    /**
     * An empty source gives V1 with default fields. A first byte other than 42 or 43 throws, and a
     * 42 whose next three bytes are not all zero reads nothing more.
     */
    public ArenaPromotionInfo(com.prirevik.grunt.core.io.ByteSource _byteSource) throws IOException {
        super("ArenaPromotionInfo1", _byteSource);
        if(_byteSource.available() == 0) {
            setVersion(com.prirevik.grunt.core.ProtocolVersion.V1);
        } else {
            int _firstByte = _byteSource.read();
            switch(_firstByte) {
                case (byte) (43):
                    // The 43 path does not call setVersion; only the empty and 42 paths do here.
                    readFields(_byteSource);
                    break;
                case (byte) (42):
                    if(_byteSource.read() == 0 && _byteSource.read() == 0 && _byteSource.read() == 0) {
                        setVersion(com.prirevik.grunt.core.ProtocolVersion.V1);
                        // Passes true because the header bytes were just consumed, so readFull
                        // starts at the demotion tier without first checking for an int 42.
                        readFull(_byteSource, true);
                    }
                    break;
                default:
                    throw new RuntimeException("Incompatable grunt version '" + _firstByte + "'");
            }
        }
    }
    
    // field state 1: the field follows, 3: no more fields, anything else: the field is absent
    private boolean readFields(com.prirevik.grunt.core.io.ByteSource _byteSource) throws IOException {
        // Each slot is tried only while bytes remain, so a stream that ends mid-message keeps the
        // remaining fields as they were. The method returns false on a state of 3 and true once
        // all five slots are handled.
        if(_byteSource.available() != 0) {
            switch(readFieldType(16, _byteSource)) {
            case 1: {
                    final int ordinal0 = com.prirevik.common.serial.GameHelper.readInt(_byteSource);
                    // An ordinal outside 0 to 6 becomes DEFAULT rather than throwing; for example,
                    // 2 gives BRONZE and 9 gives DEFAULT.
                    unclaimedDemotionTier = ordinal0 >= 0 && ordinal0 < ArenaTier.getValues().length ? ArenaTier.getValues()[ordinal0] : ArenaTier.DEFAULT;
                }
                break;
            case 3:
                return false;
            default:
            }
        }
        if(_byteSource.available() != 0) {
            switch(readFieldType(16, _byteSource)) {
            case 1:
                unclaimedDemotionDivision = com.prirevik.common.serial.GameHelper.readInt(_byteSource);
                break;
            case 3:
                return false;
            default:
            }
        }
        if(_byteSource.available() != 0) {
            switch(readFieldType(16, _byteSource)) {
            case 1: {
                    final int ordinal1 = com.prirevik.common.serial.GameHelper.readInt(_byteSource);
                    this.unclaimedPromotionTier = ordinal1 >= 0 && ordinal1 < ArenaTier.getValues().length ? ArenaTier.getValues()[ordinal1] : ArenaTier.DEFAULT;
                }
                break;
            case 3:
                return false;
            default:
            }
        }
        if(_byteSource.available() != 0) {
            switch(readFieldType(16, _byteSource)) {
            case 1:
                unclaimedPromotionDivision = com.prirevik.common.serial.GameHelper.readInt(_byteSource);
                break;
            case 3:
                return false;
            default:
            }
        }
        if(_byteSource.available() != 0) {
            switch(readFieldType(16, _byteSource)) {
            case 1: {
                    // The lists of lists hold a single map here, and mapArrayIndex stays 0 until
                    // the pairing step. The map is built from count keys followed by count values.
                    List<Integer> mapSizes = new ArrayList<Integer>();
                    int mapArrayIndex = 0;
                    claimedRewards = new HashMap<String, Integer>(0);
                    mapSizes.add(com.prirevik.common.serial.GameHelper.readSize(_byteSource));
                    // all keys come first, then all values
                    List<List<String>> keyLists = new ArrayList<List<String>>();
                    keyLists.add(new ArrayList<String>());
                    // Reads exactly the count from readSize, so a count of 0 reads no keys or
                    // values and leaves an empty map.
                    for(int i1 = 0; i1 < mapSizes.get(mapArrayIndex); i1++) {
                        String _element12 = com.prirevik.common.serial.GameHelper.readString(_byteSource);
                        keyLists.get(mapArrayIndex).add(_element12);
                    }
                    List<List<Integer>> valueLists = new ArrayList<List<Integer>>();
                    valueLists.add(new ArrayList<Integer>());
                    for(int i1 = 0; i1 < mapSizes.get(mapArrayIndex); i1++) {
                        Integer _element13 = com.prirevik.common.serial.GameHelper.readInt(_byteSource);
                        valueLists.get(mapArrayIndex).add(_element13);
                    }
                    // The index is incremented to 1 after fetching the values list, which is why
                    // the loop bound uses mapArrayIndex - 1 to reach the same size. For size 2
                    // with keys a, b and values 5, 7, the map becomes a=5, b=7. A repeated key
                    // keeps the later value and leaves the map smaller than the count.
                    List<String> keys8 = keyLists.get(mapArrayIndex);
                    List<Integer> values9 = valueLists.get(mapArrayIndex++);
                    for(int j10 = 0; j10 < mapSizes.get(mapArrayIndex - 1); j10++) {
                        this.claimedRewards.put(keys8.get(j10), values9.get(j10));
                    }
                }
                break;
            case 3:
                return false;
            default:
            }
        }
        return true;
    }
    
    /**
     * Reads the pair layout. With alreadyReadTag false, it first consumes an int and continues
     * only if that int is 42. Each further field needs bytes remaining and a next int of 42. The
     * compared int is consumed even on a mismatch, so one miss leaves that field and every later
     * one unchanged.
     */
    public final void readFull(com.prirevik.grunt.core.io.ByteSource _byteSource, boolean alreadyReadTag) throws IOException {
        if(alreadyReadTag || _byteSource.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(_byteSource) == 42) {
            final int ordinal0 = com.prirevik.common.serial.GameHelper.readInt(_byteSource);
            this.unclaimedDemotionTier = ordinal0 >= 0 && ordinal0 < ArenaTier.getValues().length ? ArenaTier.getValues()[ordinal0] : ArenaTier.DEFAULT;
            if(_byteSource.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(_byteSource) == 42) {
                this.unclaimedDemotionDivision = com.prirevik.common.serial.GameHelper.readInt(_byteSource);
                if(_byteSource.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(_byteSource) == 42) {
                    final int ordinal1 = com.prirevik.common.serial.GameHelper.readInt(_byteSource);
                    this.unclaimedPromotionTier = ordinal1 >= 0 && ordinal1 < ArenaTier.getValues().length ? ArenaTier.getValues()[ordinal1] : ArenaTier.DEFAULT;
                    if(_byteSource.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(_byteSource) == 42) {
                        this.unclaimedPromotionDivision = com.prirevik.common.serial.GameHelper.readInt(_byteSource);
                        if(_byteSource.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(_byteSource) == 42) {
                            // Unlike readFields, this loop reads key and value alternately into a
                            // HashMap sized to the count, and a repeated key keeps its last value.
                            final int count11 = com.prirevik.common.serial.GameHelper.readSize(_byteSource);
                            this.claimedRewards = new HashMap<String, Integer>(count11);
                            for(int i1 = 0; i1 < count11; i1++) {
                                String key12 = com.prirevik.common.serial.GameHelper.readString(_byteSource);
                                final Integer value13 = com.prirevik.common.serial.GameHelper.readInt(_byteSource);
                                claimedRewards.put(key12, value13);
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Writes byte 16 before each of the five values. For the map, it writes the size, then every
     * key while recording them in a list, then each value looked up through that list. Values
     * therefore follow the same order as the keys whatever order the HashMap iterates in. For
     * {a=5, b=7} iterated as a then b, the bytes after the size are a, b, 5, 7.
     */
    @Override
    public final void writeCompact(com.prirevik.grunt.core.io.GruntOutputStream _bitStream) throws IOException {
        _bitStream.write(16);
        com.prirevik.common.serial.GameHelper.writeInt(_bitStream, unclaimedDemotionTier.ordinal());
        _bitStream.write(16);
        com.prirevik.common.serial.GameHelper.writeInt(_bitStream, unclaimedDemotionDivision);
        _bitStream.write(16);
        com.prirevik.common.serial.GameHelper.writeInt(_bitStream, unclaimedPromotionTier.ordinal());
        _bitStream.write(16);
        com.prirevik.common.serial.GameHelper.writeInt(_bitStream, unclaimedPromotionDivision);
        _bitStream.write(16);
        com.prirevik.common.serial.GameHelper.writeInt(_bitStream, claimedRewards.size());
        // This helper map is keyed by claimedRewards itself and holds one entry, the list that
        // records the order in which keys were written.
        Map<Map<String, Integer>, List<String>> mapKeyLists = new HashMap<Map<String, Integer>, List<String>>();
        mapKeyLists.put(claimedRewards, new ArrayList<String>());
        for(final String element5 : claimedRewards.keySet()) {
            com.prirevik.common.serial.GameHelper.writeString(_bitStream, element5);
            mapKeyLists.get(claimedRewards).add(element5);
        }
        for(final String key6 : mapKeyLists.get(claimedRewards)) {
            com.prirevik.common.serial.GameHelper.writeInt(_bitStream, claimedRewards.get(key6));
        }
    }
    
    /**
     * Writes int 42 before each of the five values. It sends the map as its size followed by key
     * then value for each entry, the layout readFull reads.
     */
    @Override
    public final void writeFull(com.prirevik.grunt.core.io.GruntOutputStream _bitStream) throws IOException {
        com.prirevik.common.serial.GameHelper.writeInt(_bitStream, 42);
        com.prirevik.common.serial.GameHelper.writeInt(_bitStream, unclaimedDemotionTier.ordinal());
        com.prirevik.common.serial.GameHelper.writeInt(_bitStream, 42);
        com.prirevik.common.serial.GameHelper.writeInt(_bitStream, unclaimedDemotionDivision);
        com.prirevik.common.serial.GameHelper.writeInt(_bitStream, 42);
        com.prirevik.common.serial.GameHelper.writeInt(_bitStream, unclaimedPromotionTier.ordinal());
        com.prirevik.common.serial.GameHelper.writeInt(_bitStream, 42);
        com.prirevik.common.serial.GameHelper.writeInt(_bitStream, unclaimedPromotionDivision);
        com.prirevik.common.serial.GameHelper.writeInt(_bitStream, 42);
        com.prirevik.common.serial.GameHelper.writeInt(_bitStream, claimedRewards.size());
        // Entries go out in whatever order the HashMap iterates, so two maps with equal contents
        // can produce bytes in a different entry order.
        Iterator<Entry<String, Integer>> imlterator5 = claimedRewards.entrySet().iterator();
        while(imlterator5.hasNext()) {
            Entry<String, Integer> item4 = imlterator5.next();
            com.prirevik.common.serial.GameHelper.writeString(_bitStream, item4.getKey());
            com.prirevik.common.serial.GameHelper.writeInt(_bitStream, item4.getValue());
        }
    }
    
    @Override
    public final String toString() {
        // Concatenates the fields in wire order; claimedRewards prints through the HashMap's
        // toString, such as {a=5}.
        String resultResult = "ArenaPromotionInfo [";
        String resultResult0 = "unclaimedDemotionTier=" + unclaimedDemotionTier;
        resultResult += resultResult0;
        String resultResult1 = ", unclaimedDemotionDivision=" + unclaimedDemotionDivision;
        resultResult += resultResult1;
        String resultResult2 = ", unclaimedPromotionTier=" + unclaimedPromotionTier;
        resultResult += resultResult2;
        String resultResult3 = ", unclaimedPromotionDivision=" + unclaimedPromotionDivision;
        resultResult += resultResult3;
        String resultResult4 = ", claimedRewards=" + claimedRewards;
        resultResult += resultResult4;
        resultResult += "]";
        return resultResult;
    }
}
