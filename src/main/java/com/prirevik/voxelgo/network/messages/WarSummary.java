/*
 * Holds one war's summary: ids, season, war type, start and end times, an ended flag, and a
 * TeamState for each side. It converts the summary to and from two wire layouts. The input
 * constructor reads one byte to choose a layout. 42, followed by three zero bytes, hands off to
 * readFull, which wants an int marker of 42 before each field. 43 leads to a tagged reader, which
 * reads a field type before each value and stops at END. writeFull and writeCompact write the
 * fields in the same order as these readers, so adding or moving a field means changing a reader
 * and a writer together.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;
import java.io.InputStream;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;

/**
 * Both constructors pass the message name "WarSummary1" to the superclass. The version byte read
 * from the input, not this name, decides how the body is parsed.
 */
public class WarSummary extends Message {

    /**
     * Each header field keeps the value set here when the input runs out before it, sends END, or
     * fails a marker check. A short message therefore leaves zero ids and times, false for ended
     * and UNKNOWN for type.
     */
    public long summaryId = 0L;
    public long warId = 0L;
    public int shardId = 0;
    public int season = 0;
    /**
     * Sent as the constant's ordinal and mapped back by position, so reordering or inserting
     * WarType constants changes what already-encoded values mean. A received ordinal outside the
     * array becomes UNKNOWN.
     */
    public WarType type = WarType.UNKNOWN;
    public long startTime = 0L;
    public long endTime = 0L;
    public boolean ended = false;
    /**
     * Both readers put a new TeamState here before filling it, and both writers call into it with
     * no null check. Code that assigns this field must never leave it null.
     */
    public TeamState yourGuild = new TeamState();
    /**
     * Read and written right after yourGuild, with the same nested layout, the same enum fallbacks
     * and the same derived fields.
     */
    public TeamState enemyGuild = new TeamState();

    /** The wire of this version does not carry it, so it stays at its default (false). */
    public boolean defaultToGuildTab = false;

    /**
     * Builds an empty summary for a sender to fill before calling writeCompact or writeFull. Every
     * field starts at its initializer.
     */
    public WarSummary() {

        super("WarSummary1");

    }

    /**
     * Parses a received message. A field absent from the input keeps its initializer, and an
     * IOException from the source passes straight out of this constructor.
     */
    public WarSummary(ByteSource dataInput) throws IOException {

        super("WarSummary1", dataInput);

        // With nothing available, no body is read and the message is marked V1, so every field
        // stays at its default.
        if(dataInput.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
        } else {
            // Reads exactly one byte as the layout version, whereas the fields that follow are
            // read through GameHelper; only 42 and 43 are accepted.
            int version = dataInput.read();
            if(version == 42) {
                // The next three bytes must all be zero. && stops at the first nonzero byte and
                // leaves the rest unread. In that case the version is not set and no field is
                // read, so the result is an all-default message.
                if(dataInput.read() == 0 && dataInput.read() == 0 && dataInput.read() == 0) {
                    this.setVersion(ProtocolVersion.V1);
                    // readFull gets required = true, so it reads summaryId at once without looking
                    // for a 42 marker before it. The header bytes just checked take the place of
                    // that first marker.
                    this.readFull(dataInput, true);
                }
            } else {
                if(version != 43) {
                    // Any other byte, such as 0 or 44, fails here with an unchecked
                    // RuntimeException, not an IOException. A caller that catches only IOException
                    // will not catch it.
                    throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
                }

                // Each field: FIELD reads it, END stops reading the message, anything else skips it.
                int ordinal;
                if(dataInput.available() != 0) {
                    // readFieldType gets the tag 16, the same value writeCompact writes before
                    // each field. Its result is used as a one-based index into
                    // GruntFieldType.values(), so a result of 1 picks the first constant.
                    switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                        case VALUE:
                            // Slots are visited in a fixed order, so the nth field entry in the
                            // input always lands in the nth slot here. An entry that is not VALUE
                            // leaves this slot at its default, and the next entry goes to the next
                            // slot.
                            this.summaryId = GameHelper.readLong((InputStream) dataInput);
                            break;
                        case END:
                            // END returns from the constructor itself, so every field after this
                            // point keeps its default even if more bytes remain in the source.
                            return;
                    }
                }

                // The ids are read as longs and shardId and season as ints, matching the writeLong
                // and writeInt calls in writeCompact. Changing the width on one side only would
                // misalign every later field.
                if(dataInput.available() != 0) {
                    switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                        case VALUE:
                            this.warId = GameHelper.readLong((InputStream) dataInput);
                            break;
                        case END:
                            return;
                    }
                }

                if(dataInput.available() != 0) {
                    switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                        case VALUE:
                            this.shardId = GameHelper.readInt(dataInput);
                            break;
                        case END:
                            return;
                    }
                }

                if(dataInput.available() != 0) {
                    switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                        case VALUE:
                            this.season = GameHelper.readInt(dataInput);
                            break;
                        case END:
                            return;
                    }
                }

                if(dataInput.available() != 0) {
                    switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                        case VALUE:
                            // ordinal is one scratch variable shared by every enum field in this
                            // constructor. It only means something right after it is read.
                            ordinal = GameHelper.readInt(dataInput);
                            // The range check comes before indexing. With WarType holding UNKNOWN
                            // and NORMAL, 1 gives NORMAL, while -1 or 2 give UNKNOWN instead of
                            // throwing ArrayIndexOutOfBoundsException.
                            this.type = ordinal >= 0 && ordinal < WarType.getValues().length ? WarType.getValues()[ordinal] : WarType.UNKNOWN;
                            break;
                        case END:
                            return;
                    }
                }

                if(dataInput.available() != 0) {
                    switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                        case VALUE:
                            // startTime and endTime are copied as raw longs, with no unit
                            // conversion and no ordering check, so an endTime earlier than
                            // startTime is kept as sent.
                            this.startTime = GameHelper.readLong((InputStream) dataInput);
                            break;
                        case END:
                            return;
                    }
                }

                if(dataInput.available() != 0) {
                    switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                        case VALUE:
                            this.endTime = GameHelper.readLong((InputStream) dataInput);
                            break;
                        case END:
                            return;
                    }
                }

                if(dataInput.available() != 0) {
                    switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                        case VALUE:
                            // ended is taken as sent and is not compared with endTime.
                            this.ended = GameHelper.readBool(dataInput);
                            break;
                        case END:
                            return;
                    }
                }

                if(dataInput.available() != 0) {
                    switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                        case VALUE:
                            // A VALUE entry for yourGuild opens a nested section. Everything up to
                            // the matching endNested belongs to this TeamState, and the entries
                            // inside use the same tag-then-value form as the top level.
                            dataInput.beginNested();
                            // A new TeamState replaces the initial one. Fields missing from this
                            // nested block hold whatever a fresh TeamState holds, not values left
                            // over from before.
                            this.yourGuild = new TeamState();
                            if(dataInput.available() != 0) {
                                switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                                    case VALUE:
                                        // The guild info sits one level deeper, in its own nested
                                        // section inside the TeamState section.
                                        dataInput.beginNested();
                                        this.yourGuild.info = new BasicGuildInfo();
                                        if(dataInput.available() != 0) {
                                            switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                                                case VALUE:
                                                    // Inside the info block the order is guildId, name,
                                                    // emblem, level, then warRankTierLastSeason. A
                                                    // sender that uses any other order fills the wrong
                                                    // fields.
                                                    this.yourGuild.info.guildId = GameHelper.readLong((InputStream) dataInput);
                                                    break;
                                                case END:
                                                    // END here returns from the whole constructor, not
                                                    // just from the nested block. The rest of yourGuild
                                                    // and all of enemyGuild keep their defaults.
                                                    return;
                                            }
                                        }

                                        if(dataInput.available() != 0) {
                                            switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                                                case VALUE:
                                                    // name is stored as GameHelper.readString returns
                                                    // it; its length and content are not checked here.
                                                    this.yourGuild.info.name = GameHelper.readString(dataInput);
                                                    break;
                                                case END:
                                                    return;
                                            }
                                        }

                                        if(dataInput.available() != 0) {
                                            switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                                                case VALUE:
                                                    ordinal = GameHelper.readInt(dataInput);
                                                    // An emblem ordinal outside ArtifactType's range
                                                    // falls back to ARCANE_CODEX instead of failing.
                                                    this.yourGuild.info.emblem = ordinal >= 0 && ordinal < ArtifactType.getValues().length ? ArtifactType.getValues()[ordinal] : ArtifactType.ARCANE_CODEX;
                                                    break;
                                                case END:
                                                    return;
                                            }
                                        }

                                        if(dataInput.available() != 0) {
                                            switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                                                case VALUE:
                                                    this.yourGuild.info.level = GameHelper.readInt(dataInput);
                                                    break;
                                                case END:
                                                    return;
                                            }
                                        }

                                        if(dataInput.available() != 0) {
                                            switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                                                case VALUE:
                                                    ordinal = GameHelper.readInt(dataInput);
                                                    // Tiers out of range become UNRANKED. RankTier is
                                                    // indexed through getCachedValues() here, while
                                                    // WarType and ArtifactType use getValues().
                                                    this.yourGuild.info.warRankTierLastSeason = ordinal >= 0 && ordinal < RankTier.getCachedValues().length ? RankTier.getCachedValues()[ordinal] : RankTier.UNRANKED;
                                                    break;
                                                case END:
                                                    return;
                                            }
                                        }

                                        // Closes the info section opened by the beginNested above,
                                        // before the TeamState's own fields are read.
                                        dataInput.endNested();
                                        break;
                                    case END:
                                        return;
                                }
                            }

                            if(dataInput.available() != 0) {
                                switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                                    case VALUE:
                                        // The TeamState's own fields start here, after the info
                                        // section, in this order: rankSnapshot, rankTierSnapshot,
                                        // crownsSnapshot, crownsDelta, keepDestroyed,
                                        // lineupsRemaining, totalLineups, then the offensive,
                                        // defensive and stamina counts.
                                        this.yourGuild.rankSnapshot = GameHelper.readInt(dataInput);
                                        break;
                                    case END:
                                        return;
                                }
                            }

                            if(dataInput.available() != 0) {
                                switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                                    case VALUE:
                                        ordinal = GameHelper.readInt(dataInput);
                                        this.yourGuild.rankTierSnapshot = ordinal >= 0 && ordinal < RankTier.getCachedValues().length ? RankTier.getCachedValues()[ordinal] : RankTier.UNRANKED;
                                        break;
                                    case END:
                                        return;
                                }
                            }

                            if(dataInput.available() != 0) {
                                switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                                    case VALUE:
                                        this.yourGuild.crownsSnapshot = GameHelper.readInt(dataInput);
                                        break;
                                    case END:
                                        return;
                                }
                            }

                            if(dataInput.available() != 0) {
                                switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                                    case VALUE:
                                        this.yourGuild.crownsDelta = GameHelper.readInt(dataInput);
                                        // isVictor is derived, not sent. A crownsDelta of 3 sets
                                        // it true, while 0 or -2 set it false, so if both deltas
                                        // are 0 neither side is marked the victor.
                                        this.yourGuild.isVictor = this.yourGuild.crownsDelta > 0;
                                        break;
                                    case END:
                                        return;
                                }
                            }

                            if(dataInput.available() != 0) {
                                switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                                    case VALUE:
                                        // keepDestroyed is stored as sent and has no effect on
                                        // isVictor, which depends on crownsDelta alone.
                                        this.yourGuild.keepDestroyed = GameHelper.readBool(dataInput);
                                        break;
                                    case END:
                                        return;
                                }
                            }

                            if(dataInput.available() != 0) {
                                switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                                    case VALUE:
                                        this.yourGuild.lineupsRemaining = GameHelper.readInt(dataInput);
                                        break;
                                    case END:
                                        return;
                                }
                            }

                            if(dataInput.available() != 0) {
                                switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                                    case VALUE:
                                        // lineupsRemaining and totalLineups are kept as two
                                        // separate values; nothing here ties one to the other.
                                        this.yourGuild.totalLineups = GameHelper.readInt(dataInput);
                                        break;
                                    case END:
                                        return;
                                }
                            }

                            if(dataInput.available() != 0) {
                                switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                                    case VALUE:
                                        this.yourGuild.offensiveWins = GameHelper.readInt(dataInput);
                                        // attacksUsed is derived, not sent, and is recomputed
                                        // after each of its two inputs, so it has a value even if
                                        // offensiveLosses never arrives. With offensiveWins 4 it
                                        // is 4 plus whatever offensiveLosses holds on the fresh
                                        // TeamState. When offensiveLosses 2 arrives next, it
                                        // becomes 6.
                                        this.yourGuild.attacksUsed = this.yourGuild.offensiveWins + this.yourGuild.offensiveLosses;
                                        break;
                                    case END:
                                        return;
                                }
                            }

                            if(dataInput.available() != 0) {
                                switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                                    case VALUE:
                                        this.yourGuild.offensiveLosses = GameHelper.readInt(dataInput);
                                        // The same sum again, now using the offensiveWins already
                                        // stored above.
                                        this.yourGuild.attacksUsed = this.yourGuild.offensiveWins + this.yourGuild.offensiveLosses;
                                        break;
                                    case END:
                                        return;
                                }
                            }

                            if(dataInput.available() != 0) {
                                switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                                    case VALUE:
                                        // Defensive results and the four stamina counters are
                                        // stored as sent. Nothing checks that donated, received,
                                        // spent and available agree with one another.
                                        this.yourGuild.defensiveWins = GameHelper.readInt(dataInput);
                                        break;
                                    case END:
                                        return;
                                }
                            }

                            if(dataInput.available() != 0) {
                                switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                                    case VALUE:
                                        this.yourGuild.defensiveLosses = GameHelper.readInt(dataInput);
                                        break;
                                    case END:
                                        return;
                                }
                            }

                            if(dataInput.available() != 0) {
                                switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                                    case VALUE:
                                        this.yourGuild.staminaDonated = GameHelper.readInt(dataInput);
                                        break;
                                    case END:
                                        return;
                                }
                            }

                            if(dataInput.available() != 0) {
                                switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                                    case VALUE:
                                        this.yourGuild.staminaReceived = GameHelper.readInt(dataInput);
                                        break;
                                    case END:
                                        return;
                                }
                            }

                            if(dataInput.available() != 0) {
                                switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                                    case VALUE:
                                        this.yourGuild.staminaSpent = GameHelper.readInt(dataInput);
                                        break;
                                    case END:
                                        return;
                                }
                            }

                            if(dataInput.available() != 0) {
                                switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                                    case VALUE:
                                        this.yourGuild.staminaAvailable = GameHelper.readInt(dataInput);
                                        // attacksRemaining copies staminaAvailable one for one, so
                                        // 5 stamina available reads back as 5 attacks remaining.
                                        // It is not derived from attacksUsed.
                                        this.yourGuild.attacksRemaining = this.yourGuild.staminaAvailable;
                                        break;
                                    case END:
                                        return;
                                }
                            }

                            // Closes the yourGuild section, and the top-level reader moves on to
                            // enemyGuild.
                            dataInput.endNested();
                            break;
                        case END:
                            return;
                    }
                }

                if(dataInput.available() != 0) {
                    switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                        case VALUE:
                            // enemyGuild follows the same nested layout, fallbacks and derived
                            // fields as yourGuild, filling its own fresh TeamState.
                            dataInput.beginNested();
                            this.enemyGuild = new TeamState();
                            if(dataInput.available() != 0) {
                                switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                                    case VALUE:
                                        dataInput.beginNested();
                                        // Its info block also gets a fresh BasicGuildInfo, so
                                        // nothing carries over from the yourGuild values read
                                        // above.
                                        this.enemyGuild.info = new BasicGuildInfo();
                                        if(dataInput.available() != 0) {
                                            switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                                                case VALUE:
                                                    this.enemyGuild.info.guildId = GameHelper.readLong((InputStream) dataInput);
                                                    break;
                                                case END:
                                                    return;
                                            }
                                        }

                                        if(dataInput.available() != 0) {
                                            switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                                                case VALUE:
                                                    this.enemyGuild.info.name = GameHelper.readString(dataInput);
                                                    break;
                                                case END:
                                                    return;
                                            }
                                        }

                                        if(dataInput.available() != 0) {
                                            switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                                                case VALUE:
                                                    ordinal = GameHelper.readInt(dataInput);
                                                    this.enemyGuild.info.emblem = ordinal >= 0 && ordinal < ArtifactType.getValues().length ? ArtifactType.getValues()[ordinal] : ArtifactType.ARCANE_CODEX;
                                                    break;
                                                case END:
                                                    return;
                                            }
                                        }

                                        if(dataInput.available() != 0) {
                                            switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                                                case VALUE:
                                                    this.enemyGuild.info.level = GameHelper.readInt(dataInput);
                                                    break;
                                                case END:
                                                    return;
                                            }
                                        }

                                        if(dataInput.available() != 0) {
                                            switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                                                case VALUE:
                                                    ordinal = GameHelper.readInt(dataInput);
                                                    this.enemyGuild.info.warRankTierLastSeason = ordinal >= 0 && ordinal < RankTier.getCachedValues().length ? RankTier.getCachedValues()[ordinal] : RankTier.UNRANKED;
                                                    break;
                                                case END:
                                                    return;
                                            }
                                        }

                                        dataInput.endNested();
                                        break;
                                    case END:
                                        return;
                                }
                            }

                            if(dataInput.available() != 0) {
                                switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                                    case VALUE:
                                        this.enemyGuild.rankSnapshot = GameHelper.readInt(dataInput);
                                        break;
                                    case END:
                                        return;
                                }
                            }

                            if(dataInput.available() != 0) {
                                switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                                    case VALUE:
                                        ordinal = GameHelper.readInt(dataInput);
                                        this.enemyGuild.rankTierSnapshot = ordinal >= 0 && ordinal < RankTier.getCachedValues().length ? RankTier.getCachedValues()[ordinal] : RankTier.UNRANKED;
                                        break;
                                    case END:
                                        return;
                                }
                            }

                            if(dataInput.available() != 0) {
                                switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                                    case VALUE:
                                        this.enemyGuild.crownsSnapshot = GameHelper.readInt(dataInput);
                                        break;
                                    case END:
                                        return;
                                }
                            }

                            if(dataInput.available() != 0) {
                                switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                                    case VALUE:
                                        this.enemyGuild.crownsDelta = GameHelper.readInt(dataInput);
                                        // Each side's isVictor depends only on its own
                                        // crownsDelta; the two sides' deltas are never compared
                                        // with each other.
                                        this.enemyGuild.isVictor = this.enemyGuild.crownsDelta > 0;
                                        break;
                                    case END:
                                        return;
                                }
                            }

                            if(dataInput.available() != 0) {
                                switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                                    case VALUE:
                                        this.enemyGuild.keepDestroyed = GameHelper.readBool(dataInput);
                                        break;
                                    case END:
                                        return;
                                }
                            }

                            if(dataInput.available() != 0) {
                                switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                                    case VALUE:
                                        this.enemyGuild.lineupsRemaining = GameHelper.readInt(dataInput);
                                        break;
                                    case END:
                                        return;
                                }
                            }

                            if(dataInput.available() != 0) {
                                switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                                    case VALUE:
                                        this.enemyGuild.totalLineups = GameHelper.readInt(dataInput);
                                        break;
                                    case END:
                                        return;
                                }
                            }

                            if(dataInput.available() != 0) {
                                switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                                    case VALUE:
                                        this.enemyGuild.offensiveWins = GameHelper.readInt(dataInput);
                                        // The same attacksUsed sum as for yourGuild, computed on
                                        // enemyGuild's own counts.
                                        this.enemyGuild.attacksUsed = this.enemyGuild.offensiveWins + this.enemyGuild.offensiveLosses;
                                        break;
                                    case END:
                                        return;
                                }
                            }

                            if(dataInput.available() != 0) {
                                switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                                    case VALUE:
                                        this.enemyGuild.offensiveLosses = GameHelper.readInt(dataInput);
                                        this.enemyGuild.attacksUsed = this.enemyGuild.offensiveWins + this.enemyGuild.offensiveLosses;
                                        break;
                                    case END:
                                        return;
                                }
                            }

                            if(dataInput.available() != 0) {
                                switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                                    case VALUE:
                                        this.enemyGuild.defensiveWins = GameHelper.readInt(dataInput);
                                        break;
                                    case END:
                                        return;
                                }
                            }

                            if(dataInput.available() != 0) {
                                switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                                    case VALUE:
                                        this.enemyGuild.defensiveLosses = GameHelper.readInt(dataInput);
                                        break;
                                    case END:
                                        return;
                                }
                            }

                            if(dataInput.available() != 0) {
                                switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                                    case VALUE:
                                        this.enemyGuild.staminaDonated = GameHelper.readInt(dataInput);
                                        break;
                                    case END:
                                        return;
                                }
                            }

                            if(dataInput.available() != 0) {
                                switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                                    case VALUE:
                                        this.enemyGuild.staminaReceived = GameHelper.readInt(dataInput);
                                        break;
                                    case END:
                                        return;
                                }
                            }

                            if(dataInput.available() != 0) {
                                switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                                    case VALUE:
                                        this.enemyGuild.staminaSpent = GameHelper.readInt(dataInput);
                                        break;
                                    case END:
                                        return;
                                }
                            }

                            if(dataInput.available() != 0) {
                                switch (GruntFieldType.values()[this.readFieldType(16, dataInput) - 1]) {
                                    case VALUE:
                                        this.enemyGuild.staminaAvailable = GameHelper.readInt(dataInput);
                                        // enemyGuild's attacksRemaining is copied from its own
                                        // staminaAvailable, just as for yourGuild.
                                        this.enemyGuild.attacksRemaining = this.enemyGuild.staminaAvailable;
                                        break;
                                    case END:
                                        return;
                                }
                            }

                            // Closes the enemyGuild section. enemyGuild is the last field, so the
                            // constructor ends here whether or not bytes remain.
                            dataInput.endNested();
                            break;
                        case END:
                            return;
                    }
                }
            }
        }

    }

    /**
     * Reads the marker layout. Before each field an int is read with GameHelper.readInt, and the
     * field is read only when bytes remain and that int equals 42. The checks are nested, so the
     * first failed check ends the read and every later field keeps its current value. With
     * required = true the first marker is not read and summaryId is read at once. With false, the
     * first marker is checked like the others.
     */
    public final void readFull(ByteSource dataInput, boolean required) throws IOException {

        int ordinal;

        // Each marker check reads and consumes an int even when it is not 42, and a non-42 value
        // is not put back. && short-circuits, so no int is read once available() is 0.
        if(required || dataInput.available() != 0 && GameHelper.readInt(dataInput) == 42) {
            this.summaryId = GameHelper.readLong((InputStream) dataInput);
            // From here each marker guards only what follows it. For example, a missing marker
            // after warId leaves shardId, season and everything after at their current values.
            if(dataInput.available() != 0 && GameHelper.readInt(dataInput) == 42) {
                this.warId = GameHelper.readLong((InputStream) dataInput);
                if(dataInput.available() != 0 && GameHelper.readInt(dataInput) == 42) {
                    this.shardId = GameHelper.readInt(dataInput);
                    if(dataInput.available() != 0 && GameHelper.readInt(dataInput) == 42) {
                        this.season = GameHelper.readInt(dataInput);
                        if(dataInput.available() != 0 && GameHelper.readInt(dataInput) == 42) {
                            ordinal = GameHelper.readInt(dataInput);
                            // The same out-of-range fallback to UNKNOWN as in the tagged reader.
                            this.type = ordinal >= 0 && ordinal < WarType.getValues().length ? WarType.getValues()[ordinal] : WarType.UNKNOWN;
                            if(dataInput.available() != 0 && GameHelper.readInt(dataInput) == 42) {
                                this.startTime = GameHelper.readLong((InputStream) dataInput);
                                if(dataInput.available() != 0 && GameHelper.readInt(dataInput) == 42) {
                                    this.endTime = GameHelper.readLong((InputStream) dataInput);
                                    if(dataInput.available() != 0 && GameHelper.readInt(dataInput) == 42) {
                                        this.ended = GameHelper.readBool(dataInput);
                                        if(dataInput.available() != 0 && GameHelper.readInt(dataInput) == 42) {
                                            this.yourGuild = new TeamState();
                                            // Each TeamState is read by TeamState.readFull with
                                            // required = false. The read goes into a new instance,
                                            // which replaces the current one only after its own 42
                                            // marker has matched here.
                                            this.yourGuild.readFull(dataInput, false);
                                            if(dataInput.available() != 0 && GameHelper.readInt(dataInput) == 42) {
                                                this.enemyGuild = new TeamState();
                                                // enemyGuild is reached only if yourGuild's marker
                                                // matched and its read returned. A message cut off
                                                // inside yourGuild leaves enemyGuild at its
                                                // initializer.
                                                this.enemyGuild.readFull(dataInput, false);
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
     * Writes the tagged layout: the byte 16 before each field, in the order the input constructor
     * reads them. This method writes no version byte and no END of its own.
     */
    @Override
    public final void writeCompact(GruntOutputStream dataOutput) throws IOException {
        dataOutput.write(16);
        GameHelper.writeLong(dataOutput, this.summaryId);
        dataOutput.write(16);
        GameHelper.writeLong(dataOutput, this.warId);
        dataOutput.write(16);
        GameHelper.writeInt(dataOutput, this.shardId);
        dataOutput.write(16);
        GameHelper.writeInt(dataOutput, this.season);
        dataOutput.write(16);
        // type goes out as its ordinal, the same number the readers map back through
        // WarType.getValues().
        GameHelper.writeInt(dataOutput, this.type.ordinal());
        dataOutput.write(16);
        GameHelper.writeLong(dataOutput, this.startTime);
        dataOutput.write(16);
        GameHelper.writeLong(dataOutput, this.endTime);
        dataOutput.write(16);
        GameHelper.writeBool(dataOutput, this.ended);
        dataOutput.write(16);
        // Each TeamState body is written between beginNested and endNested, matching the nested
        // sections the constructor opens for yourGuild and enemyGuild.
        dataOutput.beginNested();
        this.yourGuild.writeCompact(dataOutput);
        dataOutput.endNested();
        dataOutput.write(16);
        dataOutput.beginNested();
        this.enemyGuild.writeCompact(dataOutput);
        dataOutput.endNested();
    }

    /**
     * Writes the marker layout, with the int 42 before every field, including the first, so
     * readFull with required = false can read it back from the start.
     */
    @Override
    public final void writeFull(GruntOutputStream dataOutput) throws IOException {
        GameHelper.writeInt(dataOutput, 42);
        GameHelper.writeLong(dataOutput, this.summaryId);
        GameHelper.writeInt(dataOutput, 42);
        GameHelper.writeLong(dataOutput, this.warId);
        GameHelper.writeInt(dataOutput, 42);
        GameHelper.writeInt(dataOutput, this.shardId);
        GameHelper.writeInt(dataOutput, 42);
        GameHelper.writeInt(dataOutput, this.season);
        GameHelper.writeInt(dataOutput, 42);
        GameHelper.writeInt(dataOutput, this.type.ordinal());
        GameHelper.writeInt(dataOutput, 42);
        GameHelper.writeLong(dataOutput, this.startTime);
        GameHelper.writeInt(dataOutput, 42);
        GameHelper.writeLong(dataOutput, this.endTime);
        GameHelper.writeInt(dataOutput, 42);
        GameHelper.writeBool(dataOutput, this.ended);
        GameHelper.writeInt(dataOutput, 42);
        // TeamState.writeFull writes the side's body directly after its marker, with no nested
        // section, unlike writeCompact.
        this.yourGuild.writeFull(dataOutput);
        GameHelper.writeInt(dataOutput, 42);
        this.enemyGuild.writeFull(dataOutput);
    }

    /**
     * Builds a one-line description in field order; yourGuild and enemyGuild are rendered through
     * their own toString.
     */
    @Override
    public String toString() {
        String idText = "iD=" + this.summaryId;
        String warIdText = ", warID=" + this.warId;
        String shardIdText = ", shardID=" + this.shardId;
        String seasonText = ", season=" + this.season;
        String typeText = ", type=" + this.type;
        String startTimeText = ", startTime=" + this.startTime;
        String endTimeText = ", endTime=" + this.endTime;
        String endedText = ", ended=" + this.ended;
        String yourGuildText = ", yourGuild=" + this.yourGuild;
        String enemyGuildText = ", enemyGuild=" + this.enemyGuild;
        // The pieces are joined in declaration order. The id is labelled iD, and defaultToGuildTab
        // is left out.
        return "WarSummary [" + idText + warIdText + shardIdText + seasonText + typeText + startTimeText + endTimeText + endedText + yourGuildText + enemyGuildText + "]";
    }

}
