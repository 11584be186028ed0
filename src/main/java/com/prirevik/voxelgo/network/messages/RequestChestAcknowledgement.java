/*
 * Carries a map from LootSource to a long seed and converts it to and from bytes. Keys travel as
 * enum ordinals and values as longs, and on reading, an ordinal outside the enum's range becomes
 * LootSource.DEFAULT. The compact layout writes every key and then every value in matching order.
 * The full layout writes interleaved key and value pairs after an int 0x2a marker and the count.
 * The stream constructor chooses a reader from the first byte.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RequestChestAcknowledgement extends com.prirevik.grunt.core.Message {
    /**
     * Starts as an empty EnumMap, but readFull replaces it with a HashMap, so after a full read
     * its iteration order follows hashing rather than enum order.
     */
    public Map<LootSource, Long> seeds = new EnumMap<>( LootSource.class );



    public RequestChestAcknowledgement() {
        super( "RequestChestAcknowledgement1" );
    }

    public RequestChestAcknowledgement( com.prirevik.grunt.core.io.ByteSource in ) throws IOException {
        super( "RequestChestAcknowledgement1", in );
        if ( in.available() == 0 ) {
            setVersion( com.prirevik.grunt.core.ProtocolVersion.V1 );
        } else {
            int version =  in.read();
            switch ( version ) {
                case 0x2b:
                    readSeeds(in);
                    break;
                case 0x2a:
                    if ( in.read() == 0 && in.read() == 0 && in.read() == 0) {
                        setVersion( com.prirevik.grunt.core.ProtocolVersion.V1 );
                        readFull(in, true);
                        break;
                    }
                    break;
                default: {
                    throw new RuntimeException("Incompatable grunt version '" + version + "'");
                }
            }
        }
    }
    /**
     * Reads the compact map. A field type of 0x01 is followed by the count, then that many key
     * ordinals, then that many values, paired by index. 0x03 returns false. Any other type, or no
     * bytes at all, returns true with seeds unchanged.
     */
    private boolean readSeeds(com.prirevik.grunt.core.io.ByteSource in) throws IOException {
        if ( in.available() != 0 ) {
            switch (readFieldType(0x10, in)) {
                case 0x01:
                    List<Integer> lenseeds = new ArrayList<>();
                    seeds = new EnumMap<>( LootSource.class );
                    lenseeds.add(com.prirevik.common.serial.GameHelper.readSize(in));
                    List<List<LootSource>> seedskeys = new ArrayList<>();
                    seedskeys.add(new ArrayList<>());
                    for (int i = 0, l = lenseeds.get(0); i < l; i++) {
                        final int _kTEMP = com.prirevik.common.serial.GameHelper.readInt(in);
                        // For example, if the enum had five constants, ordinal 2 would map to the
                        // third one, while -1 or 7 would both map to DEFAULT. Two such
                        // out-of-range keys collapse into one DEFAULT entry, and the later value
                        // wins.
                        LootSource _tTEMP = (_kTEMP >= 0 && _kTEMP < LootSource.getCachedValues().length ? LootSource.getCachedValues()[_kTEMP] : LootSource.DEFAULT);
                        seedskeys.get(0).add(_tTEMP);
                    }
                    List<List<Long>> seedsvalues = new ArrayList<>();
                    seedsvalues.add(new ArrayList<>());
                    for (int i = 0, l = lenseeds.get(0); i < l; i++) {
                        final long _tTEMP = com.prirevik.common.serial.GameHelper.readLong( (java.io.InputStream)in);
                        seedsvalues.get(0).add(_tTEMP);
                    }
                    // Keys and values were read into separate lists, so pairing them by the same
                    // index i restores each entry.
                    for (int i = 0, l = lenseeds.get(0); i < l; i++) {
                        seeds.put(seedskeys.get(0).get(i), seedsvalues.get(0).get(i));
                    }
                    break;
                case 0x03:
                    return false;
            }
        }
        return true;
    }
    /**
     * Reads the full map after the constructor has consumed the first 0x2a marker: an int count,
     * then that many key ordinals, each followed by its long value. A count of zero or less leaves
     * an empty map, and a duplicate key keeps the last value.
     */
    private void readFull(com.prirevik.grunt.core.io.ByteSource in, boolean itemrequirementkilledmonster) throws IOException {
        int size = com.prirevik.common.serial.GameHelper.readInt(in);
        this.seeds = new HashMap<>();
        for ( int i = 0; i < size; i++ ) {
            final int _kTEMP = com.prirevik.common.serial.GameHelper.readInt(in);
            LootSource _tTEMP = (_kTEMP >= 0 && _kTEMP < LootSource.getCachedValues().length ? LootSource.getCachedValues()[_kTEMP] : LootSource.DEFAULT);
            final long _vTEMP = com.prirevik.common.serial.GameHelper.readLong( (java.io.InputStream)in);
            this.seeds.put(_tTEMP, _vTEMP);
        }
    }

    @Override
    public final void writeCompact( com.prirevik.grunt.core.io.GruntOutputStream out ) throws IOException {
        out.write( 0x10 );
        com.prirevik.common.serial.GameHelper.writeInt(out, this.seeds.size());
        // Key order is recorded while the keys are written, and the values are then written in
        // exactly that order, so the reader can pair the n-th key with the n-th value. Every value
        // must be non-null, because unboxing a null Long throws.
        Map<Map<LootSource, Long>, List<LootSource>> _seeds_temp = new HashMap<>();
        _seeds_temp.put(this.seeds, new ArrayList<>());
        for (LootSource _x : this.seeds.keySet()) {
            int _TEMPk = _x.ordinal();
            com.prirevik.common.serial.GameHelper.writeInt(out, _TEMPk);
            _seeds_temp.get(this.seeds).add(_x);
        }
        for (LootSource _x : _seeds_temp.get(this.seeds)) {
            long _TEMPv = this.seeds.get(_x);
            com.prirevik.common.serial.GameHelper.writeLong(out, _TEMPv);
        }
    }
    @Override
    public final void writeFull( com.prirevik.grunt.core.io.GruntOutputStream out ) throws IOException {
        // Each entry is written as its key ordinal followed by its value, matching the loop in
        // readFull.
        com.prirevik.common.serial.GameHelper.writeInt(out, 0x2a);
        com.prirevik.common.serial.GameHelper.writeInt(out, this.seeds.size());
        for (java.util.Iterator<Map.Entry<LootSource, Long>> it = this.seeds.entrySet().iterator(); it.hasNext();) {
            Map.Entry<LootSource, Long> _x = it.next();
            int _TEMPk = _x.getKey().ordinal();
            com.prirevik.common.serial.GameHelper.writeInt(out, _TEMPk);
            long _TEMPv = _x.getValue();
            com.prirevik.common.serial.GameHelper.writeLong(out, _TEMPv);
        }
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append( "RequestChestAcknowledgement" ).append( " [" );
        builder.append( "seeds=" ).append( this.seeds );
        builder.append( "]" );
        return builder.toString();
    }

}
