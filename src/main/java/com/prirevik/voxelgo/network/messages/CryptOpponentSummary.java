/*
 * Carries an opponent's skull count, rank, list of hero lineups and attack flag, and converts it
 * to and from two wire layouts. On read, the first byte picks the layout. The full layout puts an
 * int marker 42 before each field and hands each lineup to LineupSummary for its own encoding. The
 * compact layout puts a field tag before each field and flattens the lineups column by column
 * inside nested groups. writeCompact and readFields must keep the same field order, as must
 * writeFull and readFull, and an empty stream leaves every field at its default.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.ProtocolVersion;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CryptOpponentSummary extends com.prirevik.grunt.core.Message {
    /**
     * Each field keeps its initializer when a stream ends before reaching it or an end tag comes
     * first, so a short message reads as zero counts, an empty list and false.
     */
    public int skullCount = 0;
    public int rank = 0;
    /**
     * Both writers dereference every lineup. writeCompact also calls size() on each hero list and
     * ordinal() on each summary's type, rarity and skin, so all of these must be non-null before
     * writing.
     */
    public List<LineupSummary> lineups = new ArrayList<>(0);
    public boolean attackInProgress = false;

    public CryptOpponentSummary() {
        super("CryptOpponentSummary1");
    }

    public CryptOpponentSummary(com.prirevik.grunt.core.io.ByteSource byteSource) throws IOException {
        super("CryptOpponentSummary1", byteSource);
        // An empty body is accepted as version 1 with every field at its default.
        if (byteSource.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        // The first byte picks the layout: 42 for full and 43 for compact. Any other value throws
        // a RuntimeException that names it.
        int i = byteSource.read();
        if (i == 42) {
            // The full layout needs three zero bytes after the 42; otherwise nothing more is read,
            // the version is not set and the fields keep their defaults. Passing true makes
            // readFull start at skullCount without reading a marker first.
            if (byteSource.read() == 0 && byteSource.read() == 0 && byteSource.read() == 0) {
                setVersion(ProtocolVersion.V1);
                readFull(byteSource, true);
            }
        } else if (i != 43) {
            throw new RuntimeException("Incompatable grunt version '" + i + "'");
        } else {
            // readFields returns false when it meets an end tag. That result is not used here, and
            // any fields read before the tag are kept.
            readFields(byteSource);
        }
    }

    /**
     * Reads the compact layout in writeCompact's order. Each field starts with readFieldType(16,
     * ...), and its result minus one indexes OpponentSummarySwitchMap: case 1 means a value
     * follows, and case 2 means an end tag, which makes this method return false. A type that maps
     * to 0 matches no case, and nothing is read for that field. A result of 0 or above the table
     * length throws ArrayIndexOutOfBoundsException. Returns true once the stream runs dry or
     * attackInProgress has been handled.
     */
    private boolean readFields(com.prirevik.grunt.core.io.ByteSource byteSource) throws IOException {
        // Every field is guarded by available(), so a stream that stops early leaves later fields
        // at their defaults and still returns true.
        if (byteSource.available() != 0) {
            switch (OpponentSummarySwitchMap.typeSwitchMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    this.skullCount = com.prirevik.common.serial.GameHelper.readInt(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (OpponentSummarySwitchMap.typeSwitchMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    this.rank = com.prirevik.common.serial.GameHelper.readInt(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        // z stays true unless an end tag appears at the lineups field or anywhere inside it. When
        // it goes false, attackInProgress is skipped and the method returns false.
        boolean z = true;
        if (byteSource.available() != 0) {
            // An aborted nested field leaves the whole lineups block without closing its groups.
            lineupsBlock:
            switch (OpponentSummarySwitchMap.typeSwitchMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    // Opens the lineups group, which writeCompact opens right after the lineups
                    // tag. The group closes only after the health and energy columns.
                    byteSource.beginNested();
                    // The count sets how many lineups exist. Every later lineup-level column holds
                    // exactly this many values, in list order.
                    int readSize = com.prirevik.common.serial.GameHelper.readSize(byteSource);
                    this.lineups = new ArrayList<>(readSize);
                    // Lineups are created empty first because their data arrives column by column
                    // rather than one lineup at a time.
                    for (int i = 0; i < readSize; i++) {
                        LineupSummary lineupSummary = new LineupSummary();
                        this.lineups.add(lineupSummary);
                    }
                    if (byteSource.available() != 0) {
                        switch (OpponentSummarySwitchMap.typeSwitchMap[readFieldType(16, byteSource) - 1]) {
                            case 1:
                                // The power column holds one int per lineup, so two lineups
                                // consume two ints here.
                                for (LineupSummary lineupSummary2 : this.lineups) {
                                    lineupSummary2.power = com.prirevik.common.serial.GameHelper.readInt(byteSource);
                                }
                                break;
                            case 2:
                                z = false;
                                break lineupsBlock;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (OpponentSummarySwitchMap.typeSwitchMap[readFieldType(16, byteSource) - 1]) {
                            case 1:
                                // Opens the hero group; its first content is one hero count per
                                // lineup, in lineup order.
                                byteSource.beginNested();
                                for (LineupSummary lineupSummary3 : this.lineups) {
                                    // Hero counts fix the length of every hero-level column. With
                                    // lineups of 3 and 2 heroes, each such column below carries 5
                                    // values, the first lineup's three before the second's two.
                                    int readSize2 = com.prirevik.common.serial.GameHelper.readSize(byteSource);
                                    lineupSummary3.lineup = new ArrayList<>(readSize2);
                                    for (int i2 = 0; i2 < readSize2; i2++) {
                                        ExtendedHeroSummary extendedHeroSummary = new ExtendedHeroSummary();
                                        lineupSummary3.lineup.add(extendedHeroSummary);
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (OpponentSummarySwitchMap.typeSwitchMap[readFieldType(16, byteSource) - 1]) {
                                        case 1:
                                            // Opens the summary group. Each hero gets a fresh
                                            // HeroSummaryMessage here, with no bytes read for it,
                                            // so the columns below have an object to fill.
                                            byteSource.beginNested();
                                            for (LineupSummary lineupSummary4 : this.lineups) {
                                                for (ExtendedHeroSummary extendedHeroSummary2 : lineupSummary4.lineup) {
                                                    extendedHeroSummary2.summary = new HeroSummaryMessage();
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (OpponentSummarySwitchMap.typeSwitchMap[readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (LineupSummary lineupSummary5 : this.lineups) {
                                                            for (ExtendedHeroSummary extendedHeroSummary3 : lineupSummary5.lineup) {
                                                                int readInt = com.prirevik.common.serial.GameHelper.readInt(byteSource);
                                                                // Ordinals outside the cached CharacterType range,
                                                                // such as -1 or one equal to the array length,
                                                                // become CharacterType.DEFAULT instead of throwing.
                                                                extendedHeroSummary3.summary.type = readInt < 0 || readInt >= CharacterType.getCachedValues().length ? CharacterType.DEFAULT : CharacterType.getCachedValues()[readInt];
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        z = false;
                                                        break lineupsBlock;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (OpponentSummarySwitchMap.typeSwitchMap[readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (LineupSummary lineupSummary6 : this.lineups) {
                                                            for (ExtendedHeroSummary extendedHeroSummary4 : lineupSummary6.lineup) {
                                                                int readInt2 = com.prirevik.common.serial.GameHelper.readInt(byteSource);
                                                                // Same bounds rule as type: an out-of-range rarity
                                                                // ordinal becomes ItemRarity.DEFAULT.
                                                                extendedHeroSummary4.summary.rarity = readInt2 < 0 || readInt2 >= ItemRarity.getCachedValues().length ? ItemRarity.DEFAULT : ItemRarity.getCachedValues()[readInt2];
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        z = false;
                                                        break lineupsBlock;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (OpponentSummarySwitchMap.typeSwitchMap[readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (LineupSummary lineupSummary7 : this.lineups) {
                                                            for (ExtendedHeroSummary extendedHeroSummary5 : lineupSummary7.lineup) {
                                                                // level and stars, below, are plain ints taken in
                                                                // the same lineup-then-hero order.
                                                                extendedHeroSummary5.summary.level = com.prirevik.common.serial.GameHelper.readInt(byteSource);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        z = false;
                                                        break lineupsBlock;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (OpponentSummarySwitchMap.typeSwitchMap[readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (LineupSummary lineupSummary8 : this.lineups) {
                                                            for (ExtendedHeroSummary extendedHeroSummary6 : lineupSummary8.lineup) {
                                                                extendedHeroSummary6.summary.stars = com.prirevik.common.serial.GameHelper.readInt(byteSource);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        z = false;
                                                        break lineupsBlock;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (OpponentSummarySwitchMap.typeSwitchMap[readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (LineupSummary lineupSummary9 : this.lineups) {
                                                            for (ExtendedHeroSummary extendedHeroSummary7 : lineupSummary9.lineup) {
                                                                // isLegendary is read as one boolean per hero,
                                                                // matching the writeBool call in writeCompact.
                                                                extendedHeroSummary7.summary.isLegendary = com.prirevik.common.serial.GameHelper.readBool(byteSource);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        z = false;
                                                        break lineupsBlock;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (OpponentSummarySwitchMap.typeSwitchMap[readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (LineupSummary lineupSummary10 : this.lineups) {
                                                            for (ExtendedHeroSummary extendedHeroSummary8 : lineupSummary10.lineup) {
                                                                int readInt3 = com.prirevik.common.serial.GameHelper.readInt(byteSource);
                                                                // Skin ordinals are checked against
                                                                // ItemType.getValues() and fall back to
                                                                // ItemType.DEFAULT when out of range.
                                                                extendedHeroSummary8.summary.skin = readInt3 < 0 || readInt3 >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[readInt3];
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        z = false;
                                                        break lineupsBlock;
                                                }
                                            }
                                            // Closes the summary group. The health and energy
                                            // columns that follow are hero-level columns outside
                                            // it.
                                            byteSource.endNested();
                                            break;
                                        case 2:
                                            z = false;
                                            break lineupsBlock;
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (OpponentSummarySwitchMap.typeSwitchMap[readFieldType(16, byteSource) - 1]) {
                                        case 1:
                                            for (LineupSummary lineupSummary11 : this.lineups) {
                                                for (ExtendedHeroSummary extendedHeroSummary9 : lineupSummary11.lineup) {
                                                    // One health int per hero, walking lineups and then
                                                    // heroes as the summary columns do; energy follows
                                                    // in the same order.
                                                    extendedHeroSummary9.health = com.prirevik.common.serial.GameHelper.readInt(byteSource);
                                                }
                                            }
                                            break;
                                        case 2:
                                            z = false;
                                            break lineupsBlock;
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (OpponentSummarySwitchMap.typeSwitchMap[readFieldType(16, byteSource) - 1]) {
                                        case 1:
                                            for (LineupSummary lineupSummary12 : this.lineups) {
                                                for (ExtendedHeroSummary extendedHeroSummary10 : lineupSummary12.lineup) {
                                                    extendedHeroSummary10.energy = com.prirevik.common.serial.GameHelper.readInt(byteSource);
                                                }
                                            }
                                            break;
                                        case 2:
                                            z = false;
                                            break lineupsBlock;
                                    }
                                }
                                // Closes the hero group once both hero-level columns are done.
                                byteSource.endNested();
                                break;
                            case 2:
                                z = false;
                                break lineupsBlock;
                        }
                    }
                    // Closes the lineups group; this is reached only when no end tag appeared
                    // inside it.
                    byteSource.endNested();
                    break;
                case 2:
                    // An end tag in place of the lineups field also clears z.
                    z = false;
                    break;
            }
        }
        if (!z) {
            return false;
        }
        if (byteSource.available() != 0) {
            switch (OpponentSummarySwitchMap.typeSwitchMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    this.attackInProgress = com.prirevik.common.serial.GameHelper.readBool(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        return true;
    }

    /**
     * Reads the full layout, where an int that must equal 42 comes before each field. An empty
     * stream at a marker position, or any other marker value, stops reading and leaves the
     * remaining fields unchanged; that marker has already been consumed. When z is false, the
     * marker before skullCount is checked too.
     */
    public final void readFull(com.prirevik.grunt.core.io.ByteSource byteSource, boolean z) throws IOException {
        if (!z && (byteSource.available() == 0 || com.prirevik.common.serial.GameHelper.readInt(byteSource) != 42)) {
            return;
        }
        this.skullCount = com.prirevik.common.serial.GameHelper.readInt(byteSource);
        if (byteSource.available() == 0 || com.prirevik.common.serial.GameHelper.readInt(byteSource) != 42) {
            return;
        }
        this.rank = com.prirevik.common.serial.GameHelper.readInt(byteSource);
        if (byteSource.available() == 0 || com.prirevik.common.serial.GameHelper.readInt(byteSource) != 42) {
            return;
        }
        // checkCount rejects a negative count, or one larger than available(), before the list is
        // allocated. For example, a count of 10 with 6 bytes left throws IOException.
        int readInt = checkCount(com.prirevik.common.serial.GameHelper.readInt(byteSource), byteSource);
        this.lineups = new ArrayList<>(readInt);
        for (int i = 0; i < readInt; i++) {
            LineupSummary lineupSummary = new LineupSummary();
            // Each lineup reads its own full encoding straight from the shared stream, so lineups
            // sit back to back with no marker between them. Only after the last one is the marker
            // for attackInProgress read.
            lineupSummary.readFull(byteSource, false);
            this.lineups.add(lineupSummary);
        }
        if (byteSource.available() == 0 || com.prirevik.common.serial.GameHelper.readInt(byteSource) != 42) {
            return;
        }
        this.attackInProgress = com.prirevik.common.serial.GameHelper.readBool(byteSource);
    }

    /**
     * Bounds a declared element count by the byte total that available() reports, so a corrupt
     * count cannot make readFull allocate a list larger than the remaining data. Returns the count
     * unchanged when it lies in 0..available().
     */
    private static int checkCount(int count, com.prirevik.grunt.core.io.ByteSource byteSource) throws IOException {
        if (count < 0 || count > byteSource.available()) {
            throw new IOException("Invalid element count " + count);
        }
        return count;
    }

    /**
     * Writes the compact layout that readFields reads: a tag byte 16 before each field, with the
     * lineups flattened into columns inside three nested groups (lineups, heroes and hero
     * summaries), closed in reverse order. Enum fields go out as ordinals, which the reader maps
     * back by index.
     */
    @Override
    public final void writeCompact(com.prirevik.grunt.core.io.GruntOutputStream gruntOutputStream) throws IOException {
        gruntOutputStream.write(16);
        com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, this.skullCount);
        gruntOutputStream.write(16);
        com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, this.rank);
        gruntOutputStream.write(16);
        // The lineups group opens before the lineup count and closes only after the energy column.
        gruntOutputStream.beginNested();
        com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, this.lineups.size());
        gruntOutputStream.write(16);
        for (LineupSummary lineupSummary : this.lineups) {
            com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, lineupSummary.power);
        }
        gruntOutputStream.write(16);
        // Opens the hero group. The per-lineup hero counts written next tell the reader how many
        // values each hero-level column holds.
        gruntOutputStream.beginNested();
        for (LineupSummary lineupSummary2 : this.lineups) {
            com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, lineupSummary2.lineup.size());
        }
        gruntOutputStream.write(16);
        // Opens the summary group. Its six columns, from type to skin, each walk lineups and then
        // heroes.
        gruntOutputStream.beginNested();
        for (LineupSummary lineupSummary3 : this.lineups) {
        }
        gruntOutputStream.write(16);
        for (LineupSummary lineupSummary4 : this.lineups) {
            for (ExtendedHeroSummary extendedHeroSummary : lineupSummary4.lineup) {
                com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, extendedHeroSummary.summary.type.ordinal());
            }
        }
        gruntOutputStream.write(16);
        for (LineupSummary lineupSummary5 : this.lineups) {
            for (ExtendedHeroSummary extendedHeroSummary2 : lineupSummary5.lineup) {
                com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, extendedHeroSummary2.summary.rarity.ordinal());
            }
        }
        gruntOutputStream.write(16);
        for (LineupSummary lineupSummary6 : this.lineups) {
            for (ExtendedHeroSummary extendedHeroSummary3 : lineupSummary6.lineup) {
                com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, extendedHeroSummary3.summary.level);
            }
        }
        gruntOutputStream.write(16);
        for (LineupSummary lineupSummary7 : this.lineups) {
            for (ExtendedHeroSummary extendedHeroSummary4 : lineupSummary7.lineup) {
                com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, extendedHeroSummary4.summary.stars);
            }
        }
        gruntOutputStream.write(16);
        for (LineupSummary lineupSummary8 : this.lineups) {
            for (ExtendedHeroSummary extendedHeroSummary5 : lineupSummary8.lineup) {
                com.prirevik.common.serial.GameHelper.writeBool(gruntOutputStream, extendedHeroSummary5.summary.isLegendary);
            }
        }
        gruntOutputStream.write(16);
        for (LineupSummary lineupSummary9 : this.lineups) {
            for (ExtendedHeroSummary extendedHeroSummary6 : lineupSummary9.lineup) {
                com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, extendedHeroSummary6.summary.skin.ordinal());
            }
        }
        // Closes the summary group before health and energy, matching the reader's endNested after
        // the skin column.
        gruntOutputStream.endNested();
        gruntOutputStream.write(16);
        for (LineupSummary lineupSummary10 : this.lineups) {
            for (ExtendedHeroSummary extendedHeroSummary7 : lineupSummary10.lineup) {
                com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, extendedHeroSummary7.health);
            }
        }
        gruntOutputStream.write(16);
        for (LineupSummary lineupSummary11 : this.lineups) {
            for (ExtendedHeroSummary extendedHeroSummary8 : lineupSummary11.lineup) {
                com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, extendedHeroSummary8.energy);
            }
        }
        // Closes the hero group and then the lineups group, so attackInProgress is written at top
        // level as the reader expects.
        gruntOutputStream.endNested();
        gruntOutputStream.endNested();
        gruntOutputStream.write(16);
        com.prirevik.common.serial.GameHelper.writeBool(gruntOutputStream, this.attackInProgress);
    }

    /**
     * Writes marker int 42 before each of the four fields. The lineup count is followed directly
     * by each lineup's own writeFull output, the order readFull expects.
     */
    @Override
    public final void writeFull(com.prirevik.grunt.core.io.GruntOutputStream gruntOutputStream) throws IOException {
        com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, 42);
        com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, this.skullCount);
        com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, 42);
        com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, this.rank);
        com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, 42);
        com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, this.lineups.size());
        for (LineupSummary lineupSummary : this.lineups) {
            lineupSummary.writeFull(gruntOutputStream);
        }
        com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, 42);
        com.prirevik.common.serial.GameHelper.writeBool(gruntOutputStream, this.attackInProgress);
    }

    /**
     * Lineups print through List.toString, so each LineupSummary's own toString appears inside the
     * brackets.
     */
    @Override
    public final String toString() {
        return ("CryptOpponentSummary [" + ("skullCount=" + this.skullCount) + ", rank=" + this.rank) + ", lineups=" + this.lineups + ", attackInProgress=" + this.attackInProgress + "]";
    }
}
