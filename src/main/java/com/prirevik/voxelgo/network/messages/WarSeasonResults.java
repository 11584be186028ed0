/*
 * Carries a list of war season results and converts it to and from bytes in two layouts. The
 * tagged layout is columnar: one nested block gives the season count, then seventeen tagged
 * columns each hold one attribute for every season in list order, so readFields and writeCompact
 * must keep the same column order. The other layout is row-wise, with readFull and writeFull
 * delegating each season's bytes to WarSeasonResult. Both readers check the count against the
 * remaining bytes before allocating.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.io.StreamUtils;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class WarSeasonResults extends Message {
    /**
     * Every constructor starts this as an empty list, and each reader replaces it with a list
     * sized to the count it read.
     */
    private List<WarSeasonResult> seasons;

    /**
     * A new message starts with an empty, writable list.
     */
    public WarSeasonResults() {
        super("WarSeasonResults1");
        this.seasons = new ArrayList<>(0);
    }

    /**
     * Uses the same lead-byte dispatch as ArenaDemotion: empty input, 42 followed by three zero
     * bytes for the row-wise layout, 43 for the tagged one, and anything else an unchecked
     * exception.
     */
    public WarSeasonResults(ByteSource ds) throws IOException {
        super("WarSeasonResults1", ds);
        this.seasons = new ArrayList<>(0);
        // An empty source decodes as V1 with no seasons.
        if (ds.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        // 42 starts the compact layout, 43 the tagged field layout
        int grunt = ds.read();
        if (grunt == 42) {
            // The row-wise body is read only when the lead 42 is followed by three zero bytes;
            // otherwise the list stays empty and no version is set.
            if (ds.read() == 0 && ds.read() == 0 && ds.read() == 0) {
                setVersion(ProtocolVersion.V1);
                readFull(ds, true);
            }
        } else if (grunt == 43) {
            // Lead byte 43 selects the columnar tagged layout.
            readFields(ds);
        } else {
            // Any other lead byte throws a RuntimeException rather than an IOException, so callers
            // catching only IOException will not see it.
            throw new RuntimeException("Incompatable grunt version '" + grunt + "'");
        }
    }

    /**
     * Reads the tagged layout: one outer field whose value is a nested block. Returns false as
     * soon as any tag maps to case 2, and true when the block is read through or the stream is
     * already empty. A tag mapping to anything else skips that step.
     */
    private boolean readFields(ByteSource ds) throws IOException {
        if (ds.available() != 0) {
            // The outer tag decides whether a nested season block follows at all.
            switch (WarSeasonResultsSwitchMap.ordinalMap[readFieldType(16, ds) - 1]) {
                case 1:
                    // The count and all seventeen columns sit inside this nested block, which
                    // writeCompact opens at the same point.
                    ds.beginNested();
                    // The count is read and checked before allocation. For example, a count of 5
                    // with only 3 bytes left throws an IOException, while 0 yields an empty list
                    // whose column loops do nothing.
                    int numberSeason = checkSeasonCount(StreamUtils.readSize(ds), ds);
                    this.seasons = new ArrayList<>(numberSeason);
                    // Placeholders are created first because each column that follows fills one
                    // attribute across all seasons, not one season at a time.
                    for (int i = 0; i < numberSeason; i++) {
                        this.seasons.add(new WarSeasonResult());
                    }
                    // Each column block has the same shape: a tag, then, for case 1, one value per
                    // season in list order. A missing tail of columns leaves those attributes at
                    // whatever a new WarSeasonResult holds.
                    if (ds.available() != 0) {
                        switch (WarSeasonResultsSwitchMap.ordinalMap[readFieldType(16, ds) - 1]) {
                            case 1:
                                for (WarSeasonResult o : WarSeasonResults.this.seasons) {
                                    o.id = StreamUtils.readLong((InputStream) ds);
                                }
                                break;
                            // An end tag stops decoding here, leaving later columns unread and the
                            // method returning false.
                            case 2:
                                return false;
                        }
                    }
                    if (ds.available() != 0) {
                        switch (WarSeasonResultsSwitchMap.ordinalMap[readFieldType(16, ds) - 1]) {
                            case 1:
                                for (WarSeasonResult o2 : WarSeasonResults.this.seasons) {
                                    o2.shardId = StreamUtils.readInt(ds);
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }
                    if (ds.available() != 0) {
                        switch (WarSeasonResultsSwitchMap.ordinalMap[readFieldType(16, ds) - 1]) {
                            case 1:
                                for (WarSeasonResult o3 : WarSeasonResults.this.seasons) {
                                    o3.season = StreamUtils.readInt(ds);
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }
                    if (ds.available() != 0) {
                        switch (WarSeasonResultsSwitchMap.ordinalMap[readFieldType(16, ds) - 1]) {
                            case 1:
                                for (WarSeasonResult o4 : WarSeasonResults.this.seasons) {
                                    o4.startTime = StreamUtils.readLong((InputStream) ds);
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }
                    if (ds.available() != 0) {
                        switch (WarSeasonResultsSwitchMap.ordinalMap[readFieldType(16, ds) - 1]) {
                            case 1:
                                for (WarSeasonResult o5 : WarSeasonResults.this.seasons) {
                                    o5.endTime = StreamUtils.readLong((InputStream) ds);
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }
                    if (ds.available() != 0) {
                        switch (WarSeasonResultsSwitchMap.ordinalMap[readFieldType(16, ds) - 1]) {
                            case 1:
                                for (WarSeasonResult o6 : WarSeasonResults.this.seasons) {
                                    o6.ended = StreamUtils.readBool(ds);
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }
                    if (ds.available() != 0) {
                        switch (WarSeasonResultsSwitchMap.ordinalMap[readFieldType(16, ds) - 1]) {
                            case 1:
                                for (WarSeasonResult o7 : WarSeasonResults.this.seasons) {
                                    o7.guildId = StreamUtils.readLong((InputStream) ds);
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }
                    if (ds.available() != 0) {
                        switch (WarSeasonResultsSwitchMap.ordinalMap[readFieldType(16, ds) - 1]) {
                            case 1:
                                for (WarSeasonResult o8 : WarSeasonResults.this.seasons) {
                                    o8.userId = StreamUtils.readLong((InputStream) ds);
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }
                    if (ds.available() != 0) {
                        switch (WarSeasonResultsSwitchMap.ordinalMap[readFieldType(16, ds) - 1]) {
                            case 1:
                                for (WarSeasonResult o9 : WarSeasonResults.this.seasons) {
                                    o9.warsWon = StreamUtils.readInt(ds);
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }
                    if (ds.available() != 0) {
                        switch (WarSeasonResultsSwitchMap.ordinalMap[readFieldType(16, ds) - 1]) {
                            case 1:
                                for (WarSeasonResult o10 : WarSeasonResults.this.seasons) {
                                    o10.warsLost = StreamUtils.readInt(ds);
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }
                    if (ds.available() != 0) {
                        switch (WarSeasonResultsSwitchMap.ordinalMap[readFieldType(16, ds) - 1]) {
                            case 1:
                                for (WarSeasonResult o11 : WarSeasonResults.this.seasons) {
                                    o11.warsTotal = StreamUtils.readInt(ds);
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }
                    if (ds.available() != 0) {
                        switch (WarSeasonResultsSwitchMap.ordinalMap[readFieldType(16, ds) - 1]) {
                            case 1:
                                for (WarSeasonResult o12 : WarSeasonResults.this.seasons) {
                                    o12.crowns = StreamUtils.readInt(ds);
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }
                    if (ds.available() != 0) {
                        switch (WarSeasonResultsSwitchMap.ordinalMap[readFieldType(16, ds) - 1]) {
                            case 1:
                                for (WarSeasonResult o13 : WarSeasonResults.this.seasons) {
                                    o13.rank = StreamUtils.readInt(ds);
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }
                    if (ds.available() != 0) {
                        switch (WarSeasonResultsSwitchMap.ordinalMap[readFieldType(16, ds) - 1]) {
                            case 1:
                                for (WarSeasonResult o14 : WarSeasonResults.this.seasons) {
                                    // An ordinal outside RankTier's cached values, for example -1,
                                    // becomes UNRANKED rather than failing.
                                    int fValue = StreamUtils.readInt(ds);
                                    o14.rankTier = fValue < 0 || fValue >= RankTier.getCachedValues().length ? RankTier.UNRANKED : RankTier.getCachedValues()[fValue];
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }
                    if (ds.available() != 0) {
                        switch (WarSeasonResultsSwitchMap.ordinalMap[readFieldType(16, ds) - 1]) {
                            case 1:
                                for (WarSeasonResult o15 : WarSeasonResults.this.seasons) {
                                    o15.warTokenReward = StreamUtils.readInt(ds);
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }
                    if (ds.available() != 0) {
                        switch (WarSeasonResultsSwitchMap.ordinalMap[readFieldType(16, ds) - 1]) {
                            case 1:
                                for (WarSeasonResult o16 : WarSeasonResults.this.seasons) {
                                    o16.diamondReward = StreamUtils.readInt(ds);
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }
                    if (ds.available() != 0) {
                        switch (WarSeasonResultsSwitchMap.ordinalMap[readFieldType(16, ds) - 1]) {
                            case 1:
                                for (WarSeasonResult o17 : WarSeasonResults.this.seasons) {
                                    o17.warBoxReward = StreamUtils.readInt(ds);
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }
                    // Reached only after all seventeen column checks, matching the endNested at
                    // the end of writeCompact.
                    ds.endNested();
                    return true;
                // An end tag for the outer field means no seasons were sent, and the list keeps
                // its empty default.
                case 2:
                    return false;
            }
            // Reached when the outer tag maps to neither case, which leaves the list empty.
            return true;
        }
        return true;
    }

    /**
     * Rejects negative counts and counts larger than the bytes still available, so the initial
     * list capacity never exceeds the remaining input size.
     */
    private static int checkSeasonCount(int count, ByteSource ds) throws IOException {
        if (count < 0 || count > ds.available()) {
            throw new IOException("Invalid season count " + count);
        }
        return count;
    }

    /**
     * Reads the row-wise body after the constructor has consumed the lead byte and three zero
     * bytes. It reads an int count, then that many seasons, each decoded in full by
     * WarSeasonResult.readFull before the next one begins.
     */
    private void readFull(ByteSource ds, boolean groomClass) throws IOException {
        int numReadable = checkSeasonCount(StreamUtils.readInt(ds), ds);
        this.seasons = new ArrayList<>(numReadable);
        for (int i = 0; i < numReadable; i++) {
            WarSeasonResult c = new WarSeasonResult();
            // Each element reads its own fields; this method only sets how many there are and
            // keeps them in stream order.
            c.readFull(ds, false);
            this.seasons.add(c);
        }
    }

    @Override
    public final void writeCompact(GruntOutputStream s) throws IOException {
        // Tag 16 introduces the single outer field that readFields expects before its nested
        // block.
        s.write(16);
        s.beginNested();
        // The season count leads the block so the reader can create that many placeholders before
        // any column.
        StreamUtils.writeInt(s, this.seasons.size());
        // Each of the seventeen column sections writes tag 16 and then that attribute for every
        // season. For two seasons, the first column is the tag, the id of season 0, then the id of
        // season 1.
        s.write(16);
        for (WarSeasonResult k : WarSeasonResults.this.seasons) {
            StreamUtils.writeLong(s, k.id);
        }
        s.write(16);
        for (WarSeasonResult k2 : WarSeasonResults.this.seasons) {
            StreamUtils.writeInt(s, k2.shardId);
        }
        s.write(16);
        for (WarSeasonResult k3 : WarSeasonResults.this.seasons) {
            StreamUtils.writeInt(s, k3.season);
        }
        s.write(16);
        for (WarSeasonResult k4 : WarSeasonResults.this.seasons) {
            StreamUtils.writeLong(s, k4.startTime);
        }
        s.write(16);
        for (WarSeasonResult k5 : WarSeasonResults.this.seasons) {
            StreamUtils.writeLong(s, k5.endTime);
        }
        s.write(16);
        for (WarSeasonResult k6 : WarSeasonResults.this.seasons) {
            // Booleans go through writeBool and are read back by readBool in the matching column.
            StreamUtils.writeBool(s, k6.ended);
        }
        s.write(16);
        for (WarSeasonResult k7 : WarSeasonResults.this.seasons) {
            StreamUtils.writeLong(s, k7.guildId);
        }
        s.write(16);
        for (WarSeasonResult k8 : WarSeasonResults.this.seasons) {
            StreamUtils.writeLong(s, k8.userId);
        }
        s.write(16);
        for (WarSeasonResult k9 : WarSeasonResults.this.seasons) {
            StreamUtils.writeInt(s, k9.warsWon);
        }
        s.write(16);
        for (WarSeasonResult k10 : WarSeasonResults.this.seasons) {
            StreamUtils.writeInt(s, k10.warsLost);
        }
        s.write(16);
        for (WarSeasonResult k11 : WarSeasonResults.this.seasons) {
            StreamUtils.writeInt(s, k11.warsTotal);
        }
        s.write(16);
        for (WarSeasonResult k12 : WarSeasonResults.this.seasons) {
            StreamUtils.writeInt(s, k12.crowns);
        }
        s.write(16);
        for (WarSeasonResult k13 : WarSeasonResults.this.seasons) {
            StreamUtils.writeInt(s, k13.rank);
        }
        s.write(16);
        for (WarSeasonResult k14 : WarSeasonResults.this.seasons) {
            // rankTier is stored by ordinal, which readFields maps back through RankTier's cached
            // values.
            StreamUtils.writeInt(s, k14.rankTier.ordinal());
        }
        s.write(16);
        for (WarSeasonResult k15 : WarSeasonResults.this.seasons) {
            StreamUtils.writeInt(s, k15.warTokenReward);
        }
        s.write(16);
        for (WarSeasonResult k16 : WarSeasonResults.this.seasons) {
            StreamUtils.writeInt(s, k16.diamondReward);
        }
        s.write(16);
        for (WarSeasonResult k17 : WarSeasonResults.this.seasons) {
            StreamUtils.writeInt(s, k17.warBoxReward);
        }
        // Closes the nested block opened right after the outer tag.
        s.endNested();
    }

    @Override
    public final void writeFull(GruntOutputStream s) throws IOException {
        // The int 42 and the count head the row-wise layout, and each season then writes its own
        // full form.
        StreamUtils.writeInt(s, 42);
        StreamUtils.writeInt(s, this.seasons.size());
        for (WarSeasonResult k : WarSeasonResults.this.seasons) {
            // Seasons are written in list order, the order in which readFull appends them back.
            k.writeFull(s);
        }
    }

    @Override
    public final String toString() {
        // Relies on the list's own string form, which prints each element through its toString.
        String e = "seasons=" + this.seasons;
        return "WarSeasonResults [" + e + "]";
    }
}
