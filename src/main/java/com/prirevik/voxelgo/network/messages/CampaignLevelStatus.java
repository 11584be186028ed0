/*
 * Serializes one campaign level's progress record: chapter, level, stars, total wins, wins at the
 * current star count, the last win time as a long, and a BattleMode. The ByteSource constructor
 * sends the body to readFull or readCompact depending on the lead byte. All four read and write
 * methods use the order chapter, level, stars, totalWins, winsAtCurrentStars, lastWinTime,
 * campaignType, so changing one without the others shifts every later field. A field that the
 * stream omits keeps its initial value.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

/**
 * The progress on one campaign level: stars earned, wins in all and at the current stars, and the
 * time of the last win.
 */
public final class CampaignLevelStatus extends Message {

    public int chapter = 0;

    public int level = 0;

    public int stars = 0;

    public int totalWins = 0;

    public int winsAtCurrentStars = 0;

    public long lastWinTime = 0L;

    public BattleMode campaignType = BattleMode.DEFAULT;

    public CampaignLevelStatus() {
        super("CampaignLevelStatus1");
    }

    public CampaignLevelStatus(final ByteSource src) throws IOException {
        super("CampaignLevelStatus1", src);
        // With no bytes at all, the record is V1 with every number 0 and campaignType DEFAULT.
        if (src.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        final int b0 = src.read();
        // 42 followed by three zero bytes acts as the first full marker that readFull would
        // otherwise read. Any nonzero byte among the three returns with defaults and no version
        // set.
        if (b0 == 42) {
            if (src.read() != 0 || src.read() != 0 || src.read() != 0) {
                return;
            }
            setVersion(ProtocolVersion.V1);
            readFull(src, true);
            return;
        }
        // A lead byte outside 42 and 43 throws a RuntimeException that includes the byte's value.
        if (b0 != 43) {
            throw new RuntimeException("Incompatable grunt version '" + b0 + "'");
        }
        // The return value of readCompact is not used here, so stopping at END and reading every
        // field both just leave the fields as they are.
        readCompact(src);
    }

    /**
     * Reads the tagged body, field by field in declaration order; END stops early and returns
     * false.
     */
    public final boolean readCompact(final ByteSource src) throws IOException {
        // Reading stops field by field once the source is empty. For example, a body holding only
        // chapter and level leaves stars through campaignType at their defaults.
        if (src.available() != 0) {
            // readFieldType(16, ...) minus one indexes GruntFieldType.getValues(). A type other
            // than VALUE or END assigns nothing to chapter and falls through to level.
            switch (GruntFieldType.getValues()[readFieldType(16, src) - 1]) {
                case VALUE: {
                    this.chapter = GameHelper.readInt(src);
                    break;
                }
                case END:
                    return false;
                default:
                    break;
            }
        }
        if (src.available() != 0) {
            switch (GruntFieldType.getValues()[readFieldType(16, src) - 1]) {
                case VALUE: {
                    this.level = GameHelper.readInt(src);
                    break;
                }
                case END:
                    return false;
                default:
                    break;
            }
        }
        if (src.available() != 0) {
            switch (GruntFieldType.getValues()[readFieldType(16, src) - 1]) {
                case VALUE: {
                    this.stars = GameHelper.readInt(src);
                    break;
                }
                case END:
                    return false;
                default:
                    break;
            }
        }
        if (src.available() != 0) {
            switch (GruntFieldType.getValues()[readFieldType(16, src) - 1]) {
                case VALUE: {
                    this.totalWins = GameHelper.readInt(src);
                    break;
                }
                case END:
                    return false;
                default:
                    break;
            }
        }
        if (src.available() != 0) {
            switch (GruntFieldType.getValues()[readFieldType(16, src) - 1]) {
                case VALUE: {
                    this.winsAtCurrentStars = GameHelper.readInt(src);
                    break;
                }
                case END:
                    return false;
                default:
                    break;
            }
        }
        if (src.available() != 0) {
            switch (GruntFieldType.getValues()[readFieldType(16, src) - 1]) {
                case VALUE: {
                    // lastWinTime is the only long in the record. It uses readLong here and
                    // writeLong in both writers, so its slot is wider than the int fields around
                    // it.
                    this.lastWinTime = GameHelper.readLong(src);
                    break;
                }
                case END:
                    return false;
                default:
                    break;
            }
        }
        if (src.available() != 0) {
            switch (GruntFieldType.getValues()[readFieldType(16, src) - 1]) {
                case VALUE: {
                    int ordinal = GameHelper.readInt(src);
                    // An ordinal below 0 or at least BattleMode.values().length becomes
                    // BattleMode.DEFAULT instead of throwing. For example, if values().length is
                    // 4, an ordinal of 4 gives DEFAULT.
                    this.campaignType = ordinal >= 0 && ordinal < BattleMode.values().length ? BattleMode.values()[ordinal] : BattleMode.DEFAULT;
                    break;
                }
                case END:
                    return false;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * Reads the full body: each field after the int 42. With headerRead the first marker has
     * already been read. A missing marker leaves the remaining fields as they are.
     */
    public final void readFull(final ByteSource src, final boolean headerRead) throws IOException {
        // Without headerRead, the first int must be 42. An empty source or any other value returns
        // before chapter is assigned.
        if (!headerRead && (src.available() == 0 || GameHelper.readInt(src) != 42)) {
            return;
        }
        this.chapter = GameHelper.readInt(src);
        // Each later field needs a remaining byte and an int marker of exactly 42. The first miss
        // returns and keeps that field and all later ones unchanged.
        if (src.available() == 0 || GameHelper.readInt(src) != 42) {
            return;
        }
        this.level = GameHelper.readInt(src);
        if (src.available() == 0 || GameHelper.readInt(src) != 42) {
            return;
        }
        this.stars = GameHelper.readInt(src);
        if (src.available() == 0 || GameHelper.readInt(src) != 42) {
            return;
        }
        this.totalWins = GameHelper.readInt(src);
        if (src.available() == 0 || GameHelper.readInt(src) != 42) {
            return;
        }
        this.winsAtCurrentStars = GameHelper.readInt(src);
        if (src.available() == 0 || GameHelper.readInt(src) != 42) {
            return;
        }
        this.lastWinTime = GameHelper.readLong(src);
        if (src.available() == 0 || GameHelper.readInt(src) != 42) {
            return;
        }
        // campaignType is decoded with the same range check as in the tagged reader, so both
        // layouts map a bad ordinal to DEFAULT.
        int ordinal = GameHelper.readInt(src);
        this.campaignType = ordinal >= 0 && ordinal < BattleMode.values().length ? BattleMode.values()[ordinal] : BattleMode.DEFAULT;
    }

    @Override
    public final void writeCompact(final GruntOutputStream out) throws IOException {
        // The byte 16 before every value is the tag that readCompact expects when it calls
        // readFieldType(16, ...).
        out.write(16);
        GameHelper.writeInt(out, this.chapter);
        out.write(16);
        GameHelper.writeInt(out, this.level);
        out.write(16);
        GameHelper.writeInt(out, this.stars);
        out.write(16);
        GameHelper.writeInt(out, this.totalWins);
        out.write(16);
        GameHelper.writeInt(out, this.winsAtCurrentStars);
        out.write(16);
        GameHelper.writeLong(out, this.lastWinTime);
        out.write(16);
        // The ordinal is written, so reordering BattleMode changes which constant a stored record
        // decodes to.
        GameHelper.writeInt(out, this.campaignType.ordinal());
    }

    @Override
    public final void writeFull(final GruntOutputStream out) throws IOException {
        // Each int 42 is the marker that readFull checks with readInt before the next value.
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, this.chapter);
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, this.level);
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, this.stars);
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, this.totalWins);
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, this.winsAtCurrentStars);
        GameHelper.writeInt(out, 42);
        GameHelper.writeLong(out, this.lastWinTime);
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, this.campaignType.ordinal());
    }

    @Override
    public final String toString() {
        // The text lists campaignType first, which differs from the wire order of the fields.
        return "CampaignLevelStatus [" + "campaignType=" + campaignType + ", " + "chapter=" + chapter + ", " + "level=" + level + ", " + "stars=" + stars + ", " + "totalWins=" + totalWins + ", " + "winsAtCurrentStars=" + winsAtCurrentStars + ", " + "lastWinTime=" + lastWinTime + "]";
    }
}
