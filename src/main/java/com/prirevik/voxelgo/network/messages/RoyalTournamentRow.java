/*
 * Holds a royal tournament row, made of a member profile and four numeric fields, and converts it
 * to and from bytes. The stream constructor picks a format from the first byte. Empty input gives
 * default values. The byte 42 followed by three zero bytes hands off to readFull for the
 * marker-delimited format. The byte 43 selects the tagged format, which is parsed inline, and any
 * other value throws. In the tagged format each field is preceded by a type that
 * RoyalTournamentSwitchMap turns into read, stop or pass over, and the nested profile, user info,
 * avatar and guild info sections are bracketed by beginNested and endNested calls. writeCompact
 * and writeFull emit the fields in the same order the two readers expect, so a change to field
 * order must be made in a reader and its writer together.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

/**
 * Both constructors pass the message name RoyalTournamentRow1 to Message, and both formats read
 * and write the public fields in declaration order.
 */
public final class RoyalTournamentRow extends Message {
    /**
     * Set to a fresh GuildMemberProfile by both constructors and by readFull before reading, so
     * the writers, which call into it directly, find an object unless outside code assigns null.
     */
    public GuildMemberProfile playerRow;
    public int theirScore;
    public int totalPower;
    public int yourHighScore;
    /**
     * The only long among the top-level fields: the tagged reader, readFull, writeCompact and
     * writeFull all use readLong or writeLong for it, so changing its type means changing all four
     * places.
     */
    public long inverseScoreTime;

    /**
     * Builds a row with zero numbers and an empty profile, ready to be filled and then written
     * with writeCompact or writeFull.
     */
    public RoyalTournamentRow() {
        super("RoyalTournamentRow1");
        this.playerRow = new GuildMemberProfile();
        this.theirScore = 0;
        this.totalPower = 0;
        this.yourHighScore = 0;
        this.inverseScoreTime = 0L;
    }

    /**
     * Decodes a row from inputStream. Defaults are assigned first, so any field that the stream
     * omits, or that parsing stops before, keeps 0 or an empty profile.
     */
    public RoyalTournamentRow(ByteSource inputStream) throws IOException {
        super("RoyalTournamentRow1", inputStream);
        this.playerRow = new GuildMemberProfile();
        this.theirScore = 0;
        this.totalPower = 0;
        this.yourHighScore = 0;
        this.inverseScoreTime = 0L;
        // An empty stream is accepted as a V1 row with all defaults rather than treated as an
        // error.
        if (inputStream.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
        } else {
            // The first byte selects the format and is consumed whichever branch follows.
            int version = inputStream.read();
            if (version == 42) {
                // 42 followed by three zero bytes: fields separated by 42 markers
                version = inputStream.read();
                // If any of the three bytes after 42 is non-zero, nothing more is read and the row
                // keeps its defaults.
                if (version == 0) {
                    version = inputStream.read();
                    if (version == 0) {
                        version = inputStream.read();
                        if (version == 0) {
                            // V1 is recorded before readFull runs, so the version is set even when
                            // the delimited body ends early.
                            this.setVersion(ProtocolVersion.V1);
                            // Passing true tells readFull that the leading marker has already been
                            // consumed here, so it starts straight at the profile.
                            this.readFull(inputStream, true);
                        }
                    }
                }
            } else if (version != 43) {
                // Any first byte other than 42 or 43 aborts decoding; a first byte of 7, for
                // example, throws with the message Incompatable grunt version '7'.
                throw new RuntimeException("Incompatable grunt version '" + version + "'");
            } else {
                // 43: each field is preceded by its field type
                boolean complete;
                // Bytes left after the 43 mean a tagged profile follows. With none left, complete
                // is true, but the top-level reads below also find nothing, so all defaults
                // remain.
                if (inputStream.available() != 0) {
                    playerRowSwitch:
                    switch (RoyalTournamentSwitchMap.ordinalMap[this.readFieldType(16, inputStream) - 1]) {
                        case 1:
                            // Opens the profile's nested section, which is closed at the end of
                            // case 1; when a nested end marker aborts the row, the section is left
                            // open because nothing more is read.
                            inputStream.beginNested();
                            // A new profile replaces the constructor's, so profile fields missing
                            // from the stream keep the defaults of a fresh GuildMemberProfile.
                            this.playerRow = new GuildMemberProfile();
                            if (inputStream.available() != 0) {
                                switch (RoyalTournamentSwitchMap.ordinalMap[this.readFieldType(16, inputStream) - 1]) {
                                    case 1: {
                                        inputStream.beginNested();
                                        // User info is created only when its type says read;
                                        // otherwise playerRow.info is not assigned here.
                                        this.playerRow.info = new BasicUserInfo();
                                        boolean nestedComplete;

                                        // Labeled block, so that an end marker inside any
                                        // user-info field can jump out with nestedComplete false;
                                        // that flag is checked after the block to abort the whole
                                        // row.
                                        userInfoBlock:
                                        {
                                            if (inputStream.available() != 0) {
                                                switch (RoyalTournamentSwitchMap.ordinalMap[this.readFieldType(16, inputStream) - 1]) {
                                                    case 1:
                                                        // Each user-info field is optional in order: an
                                                        // unmapped type moves on to the next field test
                                                        // without reading a value.
                                                        this.playerRow.info.userID = GameHelper.readLong(inputStream);
                                                        break;
                                                    case 2:
                                                        nestedComplete = false;
                                                        break userInfoBlock;
                                                }
                                            }

                                            if (inputStream.available() != 0) {
                                                switch (RoyalTournamentSwitchMap.ordinalMap[this.readFieldType(16, inputStream) - 1]) {
                                                    case 1:
                                                        this.playerRow.info.name = GameHelper.readString(inputStream);
                                                        break;
                                                    case 2:
                                                        nestedComplete = false;
                                                        break userInfoBlock;
                                                }
                                            }

                                            if (inputStream.available() != 0) {
                                                switch (RoyalTournamentSwitchMap.ordinalMap[this.readFieldType(16, inputStream) - 1]) {
                                                    case 1:
                                                        this.playerRow.info.userLastActive = GameHelper.readLong(inputStream);
                                                        break;
                                                    case 2:
                                                        nestedComplete = false;
                                                        break userInfoBlock;
                                                }
                                            }

                                            if (inputStream.available() != 0) {
                                                switch (RoyalTournamentSwitchMap.ordinalMap[this.readFieldType(16, inputStream) - 1]) {
                                                    case 1:
                                                        this.playerRow.info.teamLevel = GameHelper.readInt(inputStream);
                                                        break;
                                                    case 2:
                                                        nestedComplete = false;
                                                        break userInfoBlock;
                                                }
                                            }

                                            if (inputStream.available() != 0) {
                                                switch (RoyalTournamentSwitchMap.ordinalMap[this.readFieldType(16, inputStream) - 1]) {
                                                    case 1:
                                                        this.playerRow.info.vipLevel = GameHelper.readInt(inputStream);
                                                        break;
                                                    case 2:
                                                        nestedComplete = false;
                                                        break userInfoBlock;
                                                }
                                            }

                                            if (inputStream.available() != 0) {
                                                switch (RoyalTournamentSwitchMap.ordinalMap[this.readFieldType(16, inputStream) - 1]) {
                                                    case 1:
                                                        this.playerRow.info.guildID = GameHelper.readLong(inputStream);
                                                        break;
                                                    case 2:
                                                        nestedComplete = false;
                                                        break userInfoBlock;
                                                }
                                            }

                                            if (inputStream.available() != 0) {
                                                switch (RoyalTournamentSwitchMap.ordinalMap[this.readFieldType(16, inputStream) - 1]) {
                                                    case 1: {
                                                        int enumValue = GameHelper.readInt(inputStream);
                                                        // An enum is sent as its ordinal; an index outside
                                                        // the cached values, for example -1 or the array
                                                        // length, falls back to MEMBER instead of throwing.
                                                        this.playerRow.info.guildRole = enumValue >= 0 && enumValue < GuildRole.getCachedValues().length ? GuildRole.getCachedValues()[enumValue] : GuildRole.MEMBER;
                                                        break;
                                                    }
                                                    case 2:
                                                        nestedComplete = false;
                                                        break userInfoBlock;
                                                }
                                            }

                                            if (inputStream.available() != 0) {
                                                switch (RoyalTournamentSwitchMap.ordinalMap[this.readFieldType(16, inputStream) - 1]) {
                                                    case 1:
                                                        this.playerRow.info.creationTime = GameHelper.readLong(inputStream);
                                                        break;
                                                    case 2:
                                                        nestedComplete = false;
                                                        break userInfoBlock;
                                                }
                                            }

                                            if (inputStream.available() != 0) {
                                                // The avatar is the last user-info field, so each
                                                // case of this switch also decides how the user-info
                                                // section is closed.
                                                avatarSwitch:
                                                switch (RoyalTournamentSwitchMap.ordinalMap[this.readFieldType(16, inputStream) - 1]) {
                                                    case 1:
                                                        // Opens the avatar's own nested section inside the
                                                        // user-info one, so two endNested calls are needed
                                                        // once its fields are read.
                                                        inputStream.beginNested();
                                                        this.playerRow.info.avatar = new Avatar();
                                                        if (inputStream.available() != 0) {
                                                            switch (RoyalTournamentSwitchMap.ordinalMap[this.readFieldType(16, inputStream) - 1]) {
                                                                case 1: {
                                                                    int enumValue = GameHelper.readInt(inputStream);
                                                                    // Out-of-range unit ordinals fall back to
                                                                    // CharacterType.DEFAULT.
                                                                    this.playerRow.info.avatar.unit = enumValue >= 0 && enumValue < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[enumValue] : CharacterType.DEFAULT;
                                                                    break;
                                                                }
                                                                case 2:
                                                                    nestedComplete = false;
                                                                    // Breaking out of avatarSwitch skips both endNested
                                                                    // calls and sets nestedComplete false, which aborts
                                                                    // the row after the user-info block.
                                                                    break avatarSwitch;
                                                            }
                                                        }

                                                        if (inputStream.available() != 0) {
                                                            switch (RoyalTournamentSwitchMap.ordinalMap[this.readFieldType(16, inputStream) - 1]) {
                                                                case 1: {
                                                                    int enumValue = GameHelper.readInt(inputStream);
                                                                    // Skin ordinals are checked against
                                                                    // ItemType.getValues() and fall back to
                                                                    // ItemType.DEFAULT when out of range.
                                                                    this.playerRow.info.avatar.skin = enumValue >= 0 && enumValue < ItemType.getValues().length ? ItemType.getValues()[enumValue] : ItemType.DEFAULT;
                                                                    break;
                                                                }
                                                                case 2:
                                                                    nestedComplete = false;
                                                                    break avatarSwitch;
                                                            }
                                                        }

                                                        if (inputStream.available() != 0) {
                                                            switch (RoyalTournamentSwitchMap.ordinalMap[this.readFieldType(16, inputStream) - 1]) {
                                                                case 1: {
                                                                    int enumValue = GameHelper.readInt(inputStream);
                                                                    this.playerRow.info.avatar.warRankTierLastSeason = enumValue >= 0 && enumValue < RankTier.getCachedValues().length ? RankTier.getCachedValues()[enumValue] : RankTier.UNRANKED;
                                                                    // frame on the user info copies the avatar's
                                                                    // last-season tier, so it is assigned only when this
                                                                    // third avatar field is present and read.
                                                                    this.playerRow.info.frame = this.playerRow.info.avatar.warRankTierLastSeason;
                                                                    break;
                                                                }
                                                                case 2:
                                                                    nestedComplete = false;
                                                                    break avatarSwitch;
                                                            }
                                                        }

                                                        // closes the avatar and the user info
                                                        inputStream.endNested();
                                                        inputStream.endNested();
                                                        nestedComplete = true;
                                                        break;
                                                    // An end marker where the avatar would be leaves the
                                                    // user-info section open and aborts the row.
                                                    case 2:
                                                        nestedComplete = false;
                                                        break;
                                                    default:
                                                        // An unmapped avatar type opens no avatar section,
                                                        // so only the user-info section is closed and
                                                        // parsing goes on with the profile's numbers.
                                                        inputStream.endNested();
                                                        nestedComplete = true;
                                                        break;
                                                }
                                            } else {
                                                // Input that runs out before the avatar still closes
                                                // the user-info section.
                                                inputStream.endNested();
                                                nestedComplete = true;
                                            }
                                        }

                                        // An end marker anywhere inside the user info stops the
                                        // whole row: complete becomes false, so the remaining
                                        // profile fields and the four top-level fields keep their
                                        // defaults.
                                        if (!nestedComplete) {
                                            complete = false;
                                            break playerRowSwitch;
                                        }
                                        break;
                                    }
                                    case 2:
                                        complete = false;
                                        break playerRowSwitch;
                                }
                            }

                            // From here the profile's own ints are read in fixed order:
                            // totalPower, teamPower, totalStars, totalPowerRank, teamPowerRank,
                            // then totalStarsRank. Each uses the same read, stop or pass over
                            // choice.
                            if (inputStream.available() != 0) {
                                switch (RoyalTournamentSwitchMap.ordinalMap[this.readFieldType(16, inputStream) - 1]) {
                                    case 1:
                                        // This is the profile's totalPower, separate from the
                                        // row's own totalPower field read later.
                                        this.playerRow.totalPower = GameHelper.readInt(inputStream);
                                        break;
                                    case 2:
                                        complete = false;
                                        break playerRowSwitch;
                                }
                            }

                            if (inputStream.available() != 0) {
                                switch (RoyalTournamentSwitchMap.ordinalMap[this.readFieldType(16, inputStream) - 1]) {
                                    case 1:
                                        this.playerRow.teamPower = GameHelper.readInt(inputStream);
                                        break;
                                    case 2:
                                        complete = false;
                                        break playerRowSwitch;
                                }
                            }

                            if (inputStream.available() != 0) {
                                switch (RoyalTournamentSwitchMap.ordinalMap[this.readFieldType(16, inputStream) - 1]) {
                                    case 1:
                                        this.playerRow.totalStars = GameHelper.readInt(inputStream);
                                        break;
                                    case 2:
                                        complete = false;
                                        break playerRowSwitch;
                                }
                            }

                            if (inputStream.available() != 0) {
                                switch (RoyalTournamentSwitchMap.ordinalMap[this.readFieldType(16, inputStream) - 1]) {
                                    case 1:
                                        this.playerRow.totalPowerRank = GameHelper.readInt(inputStream);
                                        break;
                                    case 2:
                                        complete = false;
                                        break playerRowSwitch;
                                }
                            }

                            if (inputStream.available() != 0) {
                                switch (RoyalTournamentSwitchMap.ordinalMap[this.readFieldType(16, inputStream) - 1]) {
                                    case 1:
                                        this.playerRow.teamPowerRank = GameHelper.readInt(inputStream);
                                        break;
                                    case 2:
                                        complete = false;
                                        break playerRowSwitch;
                                }
                            }

                            if (inputStream.available() != 0) {
                                switch (RoyalTournamentSwitchMap.ordinalMap[this.readFieldType(16, inputStream) - 1]) {
                                    case 1:
                                        this.playerRow.totalStarsRank = GameHelper.readInt(inputStream);
                                        break;
                                    case 2:
                                        complete = false;
                                        break playerRowSwitch;
                                }
                            }

                            // Guild info is the profile's last field and follows the same nested
                            // pattern as user info, with its own labeled block and closing rules.
                            if (inputStream.available() != 0) {
                                switch (RoyalTournamentSwitchMap.ordinalMap[this.readFieldType(16, inputStream) - 1]) {
                                    case 1: {
                                        inputStream.beginNested();
                                        this.playerRow.guildInfo = new BasicGuildInfo();
                                        boolean nestedComplete;

                                        guildInfoBlock:
                                        {
                                            if (inputStream.available() != 0) {
                                                switch (RoyalTournamentSwitchMap.ordinalMap[this.readFieldType(16, inputStream) - 1]) {
                                                    case 1:
                                                        this.playerRow.guildInfo.guildId = GameHelper.readLong(inputStream);
                                                        break;
                                                    case 2:
                                                        nestedComplete = false;
                                                        break guildInfoBlock;
                                                }
                                            }

                                            if (inputStream.available() != 0) {
                                                switch (RoyalTournamentSwitchMap.ordinalMap[this.readFieldType(16, inputStream) - 1]) {
                                                    case 1:
                                                        this.playerRow.guildInfo.name = GameHelper.readString(inputStream);
                                                        break;
                                                    case 2:
                                                        nestedComplete = false;
                                                        break guildInfoBlock;
                                                }
                                            }

                                            if (inputStream.available() != 0) {
                                                switch (RoyalTournamentSwitchMap.ordinalMap[this.readFieldType(16, inputStream) - 1]) {
                                                    case 1: {
                                                        int enumValue = GameHelper.readInt(inputStream);
                                                        // Emblem ordinals are checked against
                                                        // ArtifactType.getValues(); out-of-range values fall
                                                        // back to ARCANE_CODEX.
                                                        this.playerRow.guildInfo.emblem = enumValue >= 0 && enumValue < ArtifactType.getValues().length ? ArtifactType.getValues()[enumValue] : ArtifactType.ARCANE_CODEX;
                                                        break;
                                                    }
                                                    case 2:
                                                        nestedComplete = false;
                                                        break guildInfoBlock;
                                                }
                                            }

                                            if (inputStream.available() != 0) {
                                                switch (RoyalTournamentSwitchMap.ordinalMap[this.readFieldType(16, inputStream) - 1]) {
                                                    case 1:
                                                        this.playerRow.guildInfo.level = GameHelper.readInt(inputStream);
                                                        break;
                                                    case 2:
                                                        nestedComplete = false;
                                                        break guildInfoBlock;
                                                }
                                            }

                                            if (inputStream.available() != 0) {
                                                switch (RoyalTournamentSwitchMap.ordinalMap[this.readFieldType(16, inputStream) - 1]) {
                                                    case 1: {
                                                        int enumValue = GameHelper.readInt(inputStream);
                                                        // The tier is the last guild-info field, so reading
                                                        // it also closes the guild-info section.
                                                        this.playerRow.guildInfo.warRankTierLastSeason = enumValue >= 0 && enumValue < RankTier.getCachedValues().length ? RankTier.getCachedValues()[enumValue] : RankTier.UNRANKED;
                                                        inputStream.endNested();
                                                        nestedComplete = true;
                                                        break;
                                                    }
                                                    case 2:
                                                        nestedComplete = false;
                                                        // An end marker here leaves the guild-info section
                                                        // open and aborts the row.
                                                        break;
                                                    default:
                                                        // An unmapped type for the tier closes the
                                                        // guild-info section without reading a value.
                                                        inputStream.endNested();
                                                        nestedComplete = true;
                                                        break;
                                                }
                                            } else {
                                                inputStream.endNested();
                                                nestedComplete = true;
                                            }
                                        }

                                        // As with user info, an end marker inside guild info sets
                                        // complete false and skips the top-level fields.
                                        if (!nestedComplete) {
                                            complete = false;
                                            break playerRowSwitch;
                                        }
                                        break;
                                    }
                                    case 2:
                                        complete = false;
                                        break playerRowSwitch;
                                }
                            }

                            // Closes the profile section opened at the start of case 1, before the
                            // top-level fields are read.
                            inputStream.endNested();
                            complete = true;
                            break;
                        // An end marker in place of the profile ends the row with every field at
                        // its default.
                        case 2:
                            complete = false;
                            break;
                        default:
                            // An unmapped profile type reads nothing for it, keeps the empty
                            // profile, and still lets the top-level fields be read.
                            complete = true;
                            break;
                    }
                } else {
                    complete = true;
                }

                // Top-level fields are read only when the profile part finished without an end
                // marker.
                if (complete) {
                    if (inputStream.available() != 0) {
                        switch (RoyalTournamentSwitchMap.ordinalMap[this.readFieldType(16, inputStream) - 1]) {
                            case 1:
                                this.theirScore = GameHelper.readInt(inputStream);
                                break;
                            case 2:
                                // An end marker stops decoding here. For example, a stream holding
                                // only the profile, theirScore 500 and then an end leaves
                                // totalPower, yourHighScore and inverseScoreTime at 0.
                                return;
                        }
                    }

                    if (inputStream.available() != 0) {
                        switch (RoyalTournamentSwitchMap.ordinalMap[this.readFieldType(16, inputStream) - 1]) {
                            case 1:
                                this.totalPower = GameHelper.readInt(inputStream);
                                break;
                            case 2:
                                return;
                        }
                    }

                    if (inputStream.available() != 0) {
                        switch (RoyalTournamentSwitchMap.ordinalMap[this.readFieldType(16, inputStream) - 1]) {
                            case 1:
                                this.yourHighScore = GameHelper.readInt(inputStream);
                                break;
                            case 2:
                                return;
                        }
                    }

                    // The last field has no stop case because nothing is read after it; an end
                    // marker here simply leaves inverseScoreTime at 0.
                    if (inputStream.available() != 0) {
                        switch (RoyalTournamentSwitchMap.ordinalMap[this.readFieldType(16, inputStream) - 1]) {
                            case 1:
                                this.inverseScoreTime = GameHelper.readLong(inputStream);
                                break;
                        }
                    }
                }
            }
        }

    }

    /**
     * Reads the marker-delimited format, in which each field is preceded by the int 42. When
     * isDelimited is true, the caller has already consumed the first marker; when it is false, the
     * first int is read and must be 42. After the profile, each field is read only if bytes remain
     * and the next int is 42. The first missing or different marker ends parsing and leaves every
     * later field unchanged, and an int read as a non-42 marker is consumed.
     */
    public final void readFull(ByteSource byteSource, boolean isDelimited) throws IOException {
        if (isDelimited || byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
            // A fresh profile is built and filled by its own readFull before the first top-level
            // marker is checked.
            this.playerRow = new GuildMemberProfile();
            this.playerRow.readFull(byteSource, false);
            // Nesting the checks means a field is read only when all earlier markers matched. A
            // stream with the profile, 42, 500 and then nothing sets theirScore to 500 and leaves
            // the other three fields at their previous values.
            if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                this.theirScore = GameHelper.readInt(byteSource);
                if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                    this.totalPower = GameHelper.readInt(byteSource);
                    if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                        this.yourHighScore = GameHelper.readInt(byteSource);
                        if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                            this.inverseScoreTime = GameHelper.readLong(byteSource);
                        }
                    }
                }
            }
        }

    }

    @Override
    public final void writeCompact(GruntOutputStream byteSink) throws IOException {
        // Writes the tagged layout the stream constructor parses. The byte 16 goes before each
        // field, the same value passed to readFieldType when reading, and the profile is wrapped
        // in beginNested and endNested like the section the reader opens in case 1. No end marker
        // is written after the last field.
        byteSink.write(16);
        byteSink.beginNested();
        this.playerRow.writeCompact(byteSink);
        byteSink.endNested();
        byteSink.write(16);
        GameHelper.writeInt(byteSink, this.theirScore);
        byteSink.write(16);
        GameHelper.writeInt(byteSink, this.totalPower);
        byteSink.write(16);
        GameHelper.writeInt(byteSink, this.yourHighScore);
        byteSink.write(16);
        GameHelper.writeLong(byteSink, this.inverseScoreTime);
    }

    @Override
    public final void writeFull(GruntOutputStream byteSink) throws IOException {
        // Writes the marker-delimited layout that readFull expects with isDelimited false: the int
        // 42 before each of the five fields, with the profile written by its own writeFull.
        GameHelper.writeInt(byteSink, 42);
        this.playerRow.writeFull(byteSink);
        GameHelper.writeInt(byteSink, 42);
        GameHelper.writeInt(byteSink, this.theirScore);
        GameHelper.writeInt(byteSink, 42);
        GameHelper.writeInt(byteSink, this.totalPower);
        GameHelper.writeInt(byteSink, 42);
        GameHelper.writeInt(byteSink, this.yourHighScore);
        GameHelper.writeInt(byteSink, 42);
        GameHelper.writeLong(byteSink, this.inverseScoreTime);
    }

    @Override
    public final String toString() {
        // Relies on GuildMemberProfile's toString for the profile; a row with theirScore 500
        // prints as RoyalTournamentRow [playerRow=..., theirScore=500, totalPower=0,
        // yourHighScore=0, inverseScoreTime=0].
        String toString = "playerRow=" + this.playerRow;
        toString += ", theirScore=" + this.theirScore;
        toString += ", totalPower=" + this.totalPower;
        toString += ", yourHighScore=" + this.yourHighScore;
        toString += ", inverseScoreTime=" + this.inverseScoreTime;
        return "RoyalTournamentRow [" + toString + "]";
    }
}
