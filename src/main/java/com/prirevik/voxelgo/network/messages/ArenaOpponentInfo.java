/*
 * Reads and writes one arena opponent entry: a player profile with nested user, avatar and guild
 * details, a hero power, a hero lineup, several timing and rank fields, two flags, a scalar, a
 * list of lineup summaries and a last-attack time. The stream constructor looks at the first byte
 * and hands the rest either to readFull, which reads fields in the order writeFull writes them
 * with an int 42 before each, or to parseFields, which reads the tagged layout that writeCompact
 * writes. In the tagged layout, lists are stored column by column and nested objects are bracketed
 * by beginNested and endNested, so the readers and writers must keep the same field order and the
 * same bracketing. A field that the stream ends before keeps its declared default.
 */
package com.prirevik.voxelgo.network.messages;

/**
 * Holds the decoded values in public fields, so callers read and set them directly. The three
 * fields at the end are never touched by the read, write or toString methods here.
 */
public final class ArenaOpponentInfo extends com.prirevik.grunt.core.Message {

    /**
     * Builds an outgoing message whose fields all keep their declared defaults until the caller
     * sets them; the name string is the same one the stream constructor passes to super.
     */
    public ArenaOpponentInfo() {
        super("ArenaRow1");
    }

    /**
     * Decodes a message from inStream. The first byte picks the format: 42 followed by three zero
     * bytes selects the full format, 43 selects the tagged format, and an empty stream yields a
     * default message marked V1.
     */
    public ArenaOpponentInfo(final com.prirevik.grunt.core.io.ByteSource inStream) throws java.io.IOException {
        super("ArenaRow1", inStream);
        // With nothing to read, no field is touched, so the message keeps every declared default
        // and is only tagged with version V1.
        if (inStream.available() == 0) {
            setVersion(com.prirevik.grunt.core.ProtocolVersion.V1);
            return;
        }

        // The single byte read here is the format selector; it is consumed, so neither readFull
        // nor parseFields sees it again.
        int b0 = inStream.read();
        // For the full format the three bytes after the 42 have to be zero before any field is
        // read.
        if (b0 == 42) {
            final int b1 = inStream.read();
            // If any of the three bytes is non-zero the constructor returns straight away: the
            // version is not set and every field keeps its default. The bytes read so far stay
            // consumed. For example, 42 then 0 then 5 stops at the third byte.
            if (b1 != 0) return;
            final int b2 = inStream.read();
            if (b2 != 0) return;
            final int b3 = inStream.read();
            if (b3 != 0) return;
            // Passing true makes readFull skip its own leading 42 check. The 42 byte and the three
            // zero bytes were already consumed here, and reading another int would swallow the
            // first field's prefix instead.
            setVersion(com.prirevik.grunt.core.ProtocolVersion.V1);
            readFull(inStream, true);
            return;
        }
        // Any first byte other than 42 or 43 aborts decoding with an unchecked exception whose
        // message carries the byte value, e.g. a first byte of 7 puts '7' in the text.
        if (b0 != 43) {
            throw new RuntimeException("Incompatable grunt version '" + b0 + "'");
        }
        // The boolean that parseFields returns is dropped. When it stops early, the fields it had
        // not reached keep their defaults, and the constructor still completes normally.
        parseFields(inStream);
    }

    /**
     * Reads the tagged layout field by field in a fixed order. Each block does nothing if the
     * stream is exhausted, reads the field's value when the mapped type is 1, and returns false at
     * once when the mapped type is 2. Any other mapped value leaves the switch without reading a
     * value, so that field keeps its default. Returns true once lastAttackTime has been handled.
     */
    private boolean parseFields(final com.prirevik.grunt.core.io.ByteSource inStream) throws java.io.IOException {
        /* ==== playerRow ==== */
        {
            // This available() check is repeated before every field, so a stream that ends after
            // any field leaves all later fields at their defaults instead of failing.
            if (inStream.available() != 0) {
                // readFieldType gets the constant 16, and its result minus one indexes
                // WireTypeMapOne.indexes. The mapped value, not the raw result, selects the case,
                // so the same table decides how to handle every field below.
                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                    case 1:
                        // Opens the nested group for the player profile. The matching endNested
                        // comes after guildInfo, so the info, power, star, rank and guildInfo
                        // fields are all read inside this group.
                        inStream.beginNested();
                        // playerRow is replaced only when the field is present with mapped type 1;
                        // otherwise the instance from the field initializer stays in place.
                        this.playerRow = new GuildMemberProfile();
                        /* ==== info ==== */
                        {
                            if (inStream.available() != 0) {
                                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                                    case 1:
                                        // Opens the info group. It has no endNested of its own
                                        // after the avatar block; the avatar block's default
                                        // branch and its else branch close it.
                                        inStream.beginNested();
                                        this.playerRow.info = new BasicUserInfo();
                                        /* ==== userID ==== */
                                        {
                                            if (inStream.available() != 0) {
                                                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                                                    case 1:
                                                        // userID, userLastActive, guildID and creationTime
                                                        // are read as longs; teamLevel and vipLevel are read
                                                        // as ints further down.
                                                        this.playerRow.info.userID = com.prirevik.common.serial.GameHelper.readLong(inStream);
                                                        break;
                                                    case 2:
                                                        // Returning false here ends the whole decode. The
                                                        // beginNested calls already made for playerRow and
                                                        // info are not closed, and every field after this
                                                        // point keeps its default.
                                                        return false;
                                                }
                                            }
                                        }
                                        /* ==== name ==== */
                                        {
                                            if (inStream.available() != 0) {
                                                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                                                    case 1:
                                                        this.playerRow.info.name = com.prirevik.common.serial.GameHelper.readString(inStream);
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            }
                                        }
                                        /* ==== userLastActive ==== */
                                        {
                                            if (inStream.available() != 0) {
                                                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                                                    case 1:
                                                        this.playerRow.info.userLastActive = com.prirevik.common.serial.GameHelper.readLong(inStream);
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            }
                                        }
                                        /* ==== teamLevel ==== */
                                        {
                                            if (inStream.available() != 0) {
                                                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                                                    case 1:
                                                        this.playerRow.info.teamLevel = com.prirevik.common.serial.GameHelper.readInt(inStream);
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            }
                                        }
                                        /* ==== vipLevel ==== */
                                        {
                                            if (inStream.available() != 0) {
                                                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                                                    case 1:
                                                        this.playerRow.info.vipLevel = com.prirevik.common.serial.GameHelper.readInt(inStream);
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            }
                                        }
                                        /* ==== guildID ==== */
                                        {
                                            if (inStream.available() != 0) {
                                                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                                                    case 1:
                                                        this.playerRow.info.guildID = com.prirevik.common.serial.GameHelper.readLong(inStream);
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            }
                                        }
                                        /* ==== guildRole ==== */
                                        {
                                            if (inStream.available() != 0) {
                                                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                                                    case 1:
                                                        int ordinal = com.prirevik.common.serial.GameHelper.readInt(inStream);
                                                        // Enum values travel as ordinals. An ordinal outside
                                                        // 0 to length-1 maps to MEMBER instead of throwing:
                                                        // with, say, four cached roles, -1 or 4 both give
                                                        // MEMBER, while 2 gives the third constant.
                                                        this.playerRow.info.guildRole = (ordinal >= 0 && ordinal < GuildRole.getCachedValues().length) ? GuildRole.getCachedValues()[ordinal] : GuildRole.MEMBER;
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            }
                                        }
                                        /* ==== creationTime ==== */
                                        {
                                            if (inStream.available() != 0) {
                                                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                                                    case 1:
                                                        this.playerRow.info.creationTime = com.prirevik.common.serial.GameHelper.readLong(inStream);
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            }
                                        }
                                        /* ==== avatar ==== */
                                        {
                                            if (inStream.available() != 0) {
                                                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                                                    case 1:
                                                        // Opens the avatar group inside the info group. The
                                                        // two endNested calls at the end of this block close
                                                        // both groups in turn.
                                                        inStream.beginNested();
                                                        // A new Avatar is created as soon as the avatar
                                                        // field is present, before any of its sub-fields are
                                                        // read, so any avatar sub-field missing from the
                                                        // stream keeps the Avatar default.
                                                        this.playerRow.info.avatar = new Avatar();
                                                        /* ==== unit ==== */
                                                        {
                                                            if (inStream.available() != 0) {
                                                                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                                                                    case 1:
                                                                        int ordinal = com.prirevik.common.serial.GameHelper.readInt(inStream);
                                                                        // An unknown unit ordinal falls back to
                                                                        // CharacterType.DEFAULT; the same rule decodes the
                                                                        // hero types in the lineup columns below.
                                                                        this.playerRow.info.avatar.unit = (ordinal >= 0 && ordinal < CharacterType.getCachedValues().length) ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                                                                        break;
                                                                    case 2:
                                                                        return false;
                                                                }
                                                            }
                                                        }
                                                        /* ==== skin ==== */
                                                        {
                                                            if (inStream.available() != 0) {
                                                                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                                                                    case 1:
                                                                        int ordinal = com.prirevik.common.serial.GameHelper.readInt(inStream);
                                                                        // skin is looked up in ItemType.getValues() rather
                                                                        // than a cached array. Ordinals outside that array's
                                                                        // bounds give ItemType.DEFAULT.
                                                                        this.playerRow.info.avatar.skin = (ordinal >= 0 && ordinal < ItemType.getValues().length) ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                                                        break;
                                                                    case 2:
                                                                        return false;
                                                                }
                                                            }
                                                        }
                                                        /* ==== warRankTierLastSeason ==== */
                                                        {
                                                            if (inStream.available() != 0) {
                                                                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                                                                    case 1:
                                                                        int ordinal = com.prirevik.common.serial.GameHelper.readInt(inStream);
                                                                        // An unknown tier ordinal gives RankTier.UNRANKED;
                                                                        // the same fallback applies to the guild's tier
                                                                        // further down.
                                                                        this.playerRow.info.avatar.warRankTierLastSeason = (ordinal >= 0 && ordinal < RankTier.getCachedValues().length) ? RankTier.getCachedValues()[ordinal] : RankTier.UNRANKED;
                                                                        // The decoded tier is also stored in info.frame, so
                                                                        // frame is only set when this avatar sub-field is
                                                                        // present; otherwise it keeps its default.
                                                                        this.playerRow.info.frame = this.playerRow.info.avatar.warRankTierLastSeason;
                                                                        break;
                                                                    case 2:
                                                                        return false;
                                                                }
                                                            }
                                                        }
                                                        // This call closes the avatar group; execution then
                                                        // falls into default, whose endNested closes the
                                                        // info group. An avatar field with any other mapped
                                                        // type skips straight to default and closes only the
                                                        // info group.
                                                        inStream.endNested(); // FALL THROUGH
                                                    default:
                                                        inStream.endNested();
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            } else {
                                                // closes the info group
                                                inStream.endNested();
                                            }
                                        }
                                        // Leaves the info switch. Nothing else is read for info,
                                        // because the avatar block already closed the group.
                                        break;
                                    case 2:
                                        return false;
                                }
                            }
                        }
                        /* ==== totalPower ==== */
                        {
                            // totalPower, teamPower, totalStars and their three rank counterparts
                            // follow as plain ints, each in its own optional block and in this
                            // fixed order.
                            if (inStream.available() != 0) {
                                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                                    case 1:
                                        this.playerRow.totalPower = com.prirevik.common.serial.GameHelper.readInt(inStream);
                                        break;
                                    case 2:
                                        return false;
                                }
                            }
                        }
                        /* ==== teamPower ==== */
                        {
                            if (inStream.available() != 0) {
                                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                                    case 1:
                                        this.playerRow.teamPower = com.prirevik.common.serial.GameHelper.readInt(inStream);
                                        break;
                                    case 2:
                                        return false;
                                }
                            }
                        }
                        /* ==== totalStars ==== */
                        {
                            if (inStream.available() != 0) {
                                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                                    case 1:
                                        this.playerRow.totalStars = com.prirevik.common.serial.GameHelper.readInt(inStream);
                                        break;
                                    case 2:
                                        return false;
                                }
                            }
                        }
                        /* ==== totalPowerRank ==== */
                        {
                            if (inStream.available() != 0) {
                                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                                    case 1:
                                        this.playerRow.totalPowerRank = com.prirevik.common.serial.GameHelper.readInt(inStream);
                                        break;
                                    case 2:
                                        return false;
                                }
                            }
                        }
                        /* ==== teamPowerRank ==== */
                        {
                            if (inStream.available() != 0) {
                                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                                    case 1:
                                        this.playerRow.teamPowerRank = com.prirevik.common.serial.GameHelper.readInt(inStream);
                                        break;
                                    case 2:
                                        return false;
                                }
                            }
                        }
                        /* ==== totalStarsRank ==== */
                        {
                            if (inStream.available() != 0) {
                                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                                    case 1:
                                        this.playerRow.totalStarsRank = com.prirevik.common.serial.GameHelper.readInt(inStream);
                                        break;
                                    case 2:
                                        return false;
                                }
                            }
                        }
                        /* ==== guildInfo ==== */
                        {
                            if (inStream.available() != 0) {
                                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                                    case 1:
                                        // Opens the guildInfo group; as with info, there is no
                                        // endNested after its last field because that field's
                                        // block closes it.
                                        inStream.beginNested();
                                        this.playerRow.guildInfo = new BasicGuildInfo();
                                        /* ==== guildId ==== */
                                        {
                                            if (inStream.available() != 0) {
                                                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                                                    case 1:
                                                        // guildInfo.guildId is read as a long into the
                                                        // guildInfo object, separate from the info.guildID
                                                        // value read earlier.
                                                        this.playerRow.guildInfo.guildId = com.prirevik.common.serial.GameHelper.readLong(inStream);
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            }
                                        }
                                        /* ==== name ==== */
                                        {
                                            if (inStream.available() != 0) {
                                                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                                                    case 1:
                                                        this.playerRow.guildInfo.name = com.prirevik.common.serial.GameHelper.readString(inStream);
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            }
                                        }
                                        /* ==== emblem ==== */
                                        {
                                            if (inStream.available() != 0) {
                                                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                                                    case 1:
                                                        int ordinal = com.prirevik.common.serial.GameHelper.readInt(inStream);
                                                        // An unknown emblem ordinal maps to
                                                        // ArtifactType.ARCANE_CODEX. The array is taken from
                                                        // getValues() like skin, not from a cached array.
                                                        this.playerRow.guildInfo.emblem = (ordinal >= 0 && ordinal < ArtifactType.getValues().length) ? ArtifactType.getValues()[ordinal] : ArtifactType.ARCANE_CODEX;
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            }
                                        }
                                        /* ==== level ==== */
                                        {
                                            if (inStream.available() != 0) {
                                                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                                                    case 1:
                                                        this.playerRow.guildInfo.level = com.prirevik.common.serial.GameHelper.readInt(inStream);
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            }
                                        }
                                        /* ==== warRankTierLastSeason ==== */
                                        {
                                            if (inStream.available() != 0) {
                                                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                                                    case 1:
                                                        int ordinal = com.prirevik.common.serial.GameHelper.readInt(inStream);
                                                        // After the tier is decoded, the missing break lets
                                                        // control fall into default, whose endNested closes
                                                        // the guildInfo group. Any other mapped type for
                                                        // this field also reaches that endNested.
                                                        this.playerRow.guildInfo.warRankTierLastSeason = (ordinal >= 0 && ordinal < RankTier.getCachedValues().length) ? RankTier.getCachedValues()[ordinal] : RankTier.UNRANKED;
                                                        // FALL THROUGH
                                                    default:
                                                        inStream.endNested();
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            } else {
                                                // closes the guildInfo group
                                                inStream.endNested();
                                            }
                                        }
                                        break;
                                    case 2:
                                        return false;
                                }
                            }
                        }
                        // Closes the playerRow group opened at its start. This runs only when the
                        // profile field was present with mapped type 1 and no inner field returned
                        // false.
                        inStream.endNested();
                        break;
                    case 2:
                        return false;
                }
            }
        }
        /* ==== heroPower ==== */
        {
            // heroPower is the first top-level field after the profile and is read as a plain int.
            if (inStream.available() != 0) {
                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                    case 1:
                        this.heroPower = com.prirevik.common.serial.GameHelper.readInt(inStream);
                        break;
                    case 2:
                        return false;
                }
            }
        }
        /* ==== lineup ==== */
        {
            if (inStream.available() != 0) {
                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                    case 1:
                        // Opens the lineup group. The hero count comes first, then one column per
                        // hero field.
                        inStream.beginNested();
                        // The count comes from readSize and sets the list capacity, so the same
                        // number must be written as the list size on the writing side.
                        final int count = com.prirevik.common.serial.GameHelper.readSize(inStream);
                        this.lineup = new java.util.ArrayList<HeroSummaryMessage>(count);
                        // The heroes are created empty before any column is read, so each column
                        // loop can fill them in list order. A column missing from the stream
                        // leaves that field as HeroSummaryMessage sets it.
                        for (int index = 0; index < count; index++) {

                            final HeroSummaryMessage hero;
                            hero = new HeroSummaryMessage();
                            this.lineup.add(hero);
                        }
                        /* ==== type ==== */
                        {
                            if (inStream.available() != 0) {
                                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                                    case 1:
                                        // Column layout: for three heroes the type column holds
                                        // three ints in a row. The first goes to hero 0, the
                                        // second to hero 1, the third to hero 2. Only then comes
                                        // the rarity column.
                                        for (final HeroSummaryMessage hero : this.lineup) {
                                            int ordinal = com.prirevik.common.serial.GameHelper.readInt(inStream);
                                            hero.type = (ordinal >= 0 && ordinal < CharacterType.getCachedValues().length) ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                                        }
                                        break;
                                    case 2:
                                        return false;
                                }
                            }
                        }
                        /* ==== rarity ==== */
                        {
                            if (inStream.available() != 0) {
                                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                                    case 1:
                                        for (final HeroSummaryMessage hero : this.lineup) {
                                            int ordinal = com.prirevik.common.serial.GameHelper.readInt(inStream);
                                            // An unknown rarity ordinal becomes
                                            // ItemRarity.DEFAULT. The same mapping is used again
                                            // for lineup summary heroes.
                                            hero.rarity = (ordinal >= 0 && ordinal < ItemRarity.getCachedValues().length) ? ItemRarity.getCachedValues()[ordinal] : ItemRarity.DEFAULT;
                                        }
                                        break;
                                    case 2:
                                        return false;
                                }
                            }
                        }
                        /* ==== level ==== */
                        {
                            if (inStream.available() != 0) {
                                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                                    case 1:
                                        for (final HeroSummaryMessage hero : this.lineup) {
                                            hero.level = com.prirevik.common.serial.GameHelper.readInt(inStream);
                                        }
                                        break;
                                    case 2:
                                        return false;
                                }
                            }
                        }
                        /* ==== stars ==== */
                        {
                            if (inStream.available() != 0) {
                                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                                    case 1:
                                        for (final HeroSummaryMessage hero : this.lineup) {
                                            hero.stars = com.prirevik.common.serial.GameHelper.readInt(inStream);
                                        }
                                        break;
                                    case 2:
                                        return false;
                                }
                            }
                        }
                        /* ==== isLegendary ==== */
                        {
                            if (inStream.available() != 0) {
                                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                                    case 1:
                                        for (final HeroSummaryMessage hero : this.lineup) {
                                            // The boolean column is read one value per hero, in
                                            // the same list order as the int columns above.
                                            hero.isLegendary = com.prirevik.common.serial.GameHelper.readBool(inStream);
                                        }
                                        break;
                                    case 2:
                                        return false;
                                }
                            }
                        }
                        /* ==== skin ==== */
                        {
                            if (inStream.available() != 0) {
                                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                                    case 1:
                                        for (final HeroSummaryMessage hero : this.lineup) {
                                            int ordinal = com.prirevik.common.serial.GameHelper.readInt(inStream);
                                            hero.skin = (ordinal >= 0 && ordinal < ItemType.getValues().length) ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                        }
                                        break;
                                    case 2:
                                        return false;
                                }
                            }
                        }
                        // Closes the lineup group. It is reached only when the lineup field had
                        // mapped type 1 and no column returned false.
                        inStream.endNested();
                        break;
                    case 2:
                        return false;
                }
            }
        }
        /* ==== promotionEndTime ==== */
        {
            // promotionEndTime, demotionEndTime and promotionFreezeTime are longs; provisional and
            // isNew are booleans; rankDelta is an int. They follow one another in this order
            // between the lineup and countUpScalar.
            if (inStream.available() != 0) {
                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                    case 1:
                        this.promotionEndTime = com.prirevik.common.serial.GameHelper.readLong(inStream);
                        break;
                    case 2:
                        return false;
                }
            }
        }
        /* ==== provisional ==== */
        {
            if (inStream.available() != 0) {
                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                    case 1:
                        this.provisional = com.prirevik.common.serial.GameHelper.readBool(inStream);
                        break;
                    case 2:
                        return false;
                }
            }
        }
        /* ==== demotionEndTime ==== */
        {
            if (inStream.available() != 0) {
                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                    case 1:
                        this.demotionEndTime = com.prirevik.common.serial.GameHelper.readLong(inStream);
                        break;
                    case 2:
                        return false;
                }
            }
        }
        /* ==== rankDelta ==== */
        {
            if (inStream.available() != 0) {
                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                    case 1:
                        this.rankDelta = com.prirevik.common.serial.GameHelper.readInt(inStream);
                        break;
                    case 2:
                        return false;
                }
            }
        }
        /* ==== isNew ==== */
        {
            if (inStream.available() != 0) {
                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                    case 1:
                        this.isNew = com.prirevik.common.serial.GameHelper.readBool(inStream);
                        break;
                    case 2:
                        return false;
                }
            }
        }
        /* ==== promotionFreezeTime ==== */
        {
            if (inStream.available() != 0) {
                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                    case 1:
                        this.promotionFreezeTime = com.prirevik.common.serial.GameHelper.readLong(inStream);
                        break;
                    case 2:
                        return false;
                }
            }
        }
        /* ==== countUpScalar ==== */
        {
            if (inStream.available() != 0) {
                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                    case 1:
                        // countUpScalar is the only double in the message; if the stream ends
                        // before it, the field keeps its 1.0 default, not 0.
                        this.countUpScalar = com.prirevik.common.serial.GameHelper.readDouble(inStream);
                        break;
                    case 2:
                        return false;
                }
            }
        }
        // The lineups list is decoded by parseLineups at this point in the order, between
        // countUpScalar and lastAttackTime, and a false from it ends this method with false too.
        if (!parseLineups(inStream)) return false;
        /* ==== lastAttackTime ==== */
        {
            // lastAttackTime is the final field of the tagged layout, both here and in
            // writeCompact.
            if (inStream.available() != 0) {
                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                    case 1:
                        this.lastAttackTime = com.prirevik.common.serial.GameHelper.readLong(inStream);
                        break;
                    case 2:
                        return false;
                }
            }
        }
        // Reaching here means no block returned false; absent trailing fields still count as
        // success.
        return true;
    }

    /**
     * Decodes the list of lineup summaries in the same column layout as lineup, one level deeper.
     * Each summary holds a power and a hero list, and each hero holds a summary plus health and
     * energy. Returns false as soon as any nested field has mapped type 2.
     */
    private boolean parseLineups(final com.prirevik.grunt.core.io.ByteSource inStream) throws java.io.IOException {
        /* ==== lineups ==== */
        {
            if (inStream.available() != 0) {
                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                    case 1:
                        // Opens the lineups group. The summary count is followed by the power
                        // column and then the nested lineup group.
                        inStream.beginNested();
                        // The number of lineup summaries. Every column below reads one value per
                        // summary, or one per hero across all summaries.
                        final int count = com.prirevik.common.serial.GameHelper.readSize(inStream);
                        this.lineups = new java.util.ArrayList<LineupSummary>(count);
                        // The summaries are created first so the power column and the nested hero
                        // counts can be read straight into them.
                        for (int index = 0; index < count; index++) {

                            final LineupSummary lineupSummary;
                            lineupSummary = new LineupSummary();
                            this.lineups.add(lineupSummary);
                        }
                        /* ==== power ==== */
                        {
                            if (inStream.available() != 0) {
                                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                                    case 1:
                                        // One power int per summary, in list order.
                                        for (final LineupSummary lineupSummary : this.lineups) {
                                            lineupSummary.power = com.prirevik.common.serial.GameHelper.readInt(inStream);
                                        }
                                        break;
                                    case 2:
                                        return false;
                                }
                            }
                        }
                        /* ==== lineup ==== */
                        {
                            if (inStream.available() != 0) {
                                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                                    case 1:
                                        // Opens the group for the per-summary hero lists. It
                                        // starts with one hero count per summary, read in summary
                                        // order before any hero data.
                                        inStream.beginNested();
                                        for (final LineupSummary lineupSummary : this.lineups) {
                                            // Every count is read before any hero field, so the
                                            // hero columns below cover all heroes of all summaries
                                            // in order. With counts 2 and 3, each column holds 5
                                            // values: the first 2 go to summary 0 and the next 3
                                            // to summary 1.
                                            final int heroCount = com.prirevik.common.serial.GameHelper.readSize(inStream);
                                            lineupSummary.lineup = new java.util.ArrayList<ExtendedHeroSummary>(heroCount);
                                            for (int heroIndex = 0; heroIndex < heroCount; heroIndex++) {

                                                final ExtendedHeroSummary hero;
                                                hero = new ExtendedHeroSummary();
                                                lineupSummary.lineup.add(hero);
                                            }
                                        }
                                        /* ==== summary ==== */
                                        {
                                            if (inStream.available() != 0) {
                                                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                                                    case 1:
                                                        // Opens the summary group. Its columns run over the
                                                        // same flattened hero order as health and energy.
                                                        inStream.beginNested();
                                                        // Every hero gets a fresh HeroSummaryMessage before
                                                        // its columns are read. If the summary field is
                                                        // absent, hero.summary stays as ExtendedHeroSummary
                                                        // sets it.
                                                        for (final LineupSummary lineupSummary : this.lineups) {
                                                            for (final ExtendedHeroSummary hero : lineupSummary.lineup) {
                                                                hero.summary = new HeroSummaryMessage();
                                                            }
                                                        }
                                                        /* ==== type ==== */
                                                        {
                                                            if (inStream.available() != 0) {
                                                                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                                                                    case 1:
                                                                        for (final LineupSummary lineupSummary : this.lineups) {
                                                                            for (final ExtendedHeroSummary hero : lineupSummary.lineup) {
                                                                                // The outer loop walks summaries and the inner loop
                                                                                // walks their heroes. With counts 2 and 3, the
                                                                                // fourth int read here sets the type of the second
                                                                                // hero in the second summary.
                                                                                int ordinal = com.prirevik.common.serial.GameHelper.readInt(inStream);
                                                                                hero.summary.type = (ordinal >= 0 && ordinal < CharacterType.getCachedValues().length) ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                                                                            }
                                                                        }
                                                                        break;
                                                                    case 2:
                                                                        return false;
                                                                }
                                                            }
                                                        }
                                                        /* ==== rarity ==== */
                                                        {
                                                            if (inStream.available() != 0) {
                                                                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                                                                    case 1:
                                                                        for (final LineupSummary lineupSummary : this.lineups) {
                                                                            for (final ExtendedHeroSummary hero : lineupSummary.lineup) {
                                                                                int ordinal = com.prirevik.common.serial.GameHelper.readInt(inStream);
                                                                                hero.summary.rarity = (ordinal >= 0 && ordinal < ItemRarity.getCachedValues().length) ? ItemRarity.getCachedValues()[ordinal] : ItemRarity.DEFAULT;
                                                                            }
                                                                        }
                                                                        break;
                                                                    case 2:
                                                                        return false;
                                                                }
                                                            }
                                                        }
                                                        /* ==== level ==== */
                                                        {
                                                            if (inStream.available() != 0) {
                                                                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                                                                    case 1:
                                                                        for (final LineupSummary lineupSummary : this.lineups) {
                                                                            for (final ExtendedHeroSummary hero : lineupSummary.lineup) {
                                                                                hero.summary.level = com.prirevik.common.serial.GameHelper.readInt(inStream);
                                                                            }
                                                                        }
                                                                        break;
                                                                    case 2:
                                                                        return false;
                                                                }
                                                            }
                                                        }
                                                        /* ==== stars ==== */
                                                        {
                                                            if (inStream.available() != 0) {
                                                                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                                                                    case 1:
                                                                        for (final LineupSummary lineupSummary : this.lineups) {
                                                                            for (final ExtendedHeroSummary hero : lineupSummary.lineup) {
                                                                                hero.summary.stars = com.prirevik.common.serial.GameHelper.readInt(inStream);
                                                                            }
                                                                        }
                                                                        break;
                                                                    case 2:
                                                                        return false;
                                                                }
                                                            }
                                                        }
                                                        /* ==== isLegendary ==== */
                                                        {
                                                            if (inStream.available() != 0) {
                                                                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                                                                    case 1:
                                                                        for (final LineupSummary lineupSummary : this.lineups) {
                                                                            for (final ExtendedHeroSummary hero : lineupSummary.lineup) {
                                                                                hero.summary.isLegendary = com.prirevik.common.serial.GameHelper.readBool(inStream);
                                                                            }
                                                                        }
                                                                        break;
                                                                    case 2:
                                                                        return false;
                                                                }
                                                            }
                                                        }
                                                        /* ==== skin ==== */
                                                        {
                                                            if (inStream.available() != 0) {
                                                                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                                                                    case 1:
                                                                        for (final LineupSummary lineupSummary : this.lineups) {
                                                                            for (final ExtendedHeroSummary hero : lineupSummary.lineup) {
                                                                                int ordinal = com.prirevik.common.serial.GameHelper.readInt(inStream);
                                                                                // As with the top-level lineup, summary skins use
                                                                                // ItemType.getValues() and fall back to
                                                                                // ItemType.DEFAULT when the ordinal is out of range.
                                                                                hero.summary.skin = (ordinal >= 0 && ordinal < ItemType.getValues().length) ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                                                            }
                                                                        }
                                                                        break;
                                                                    case 2:
                                                                        return false;
                                                                }
                                                            }
                                                        }
                                                        // Closes the summary group. health and energy are
                                                        // read after it, inside the hero-list group.
                                                        inStream.endNested();
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            }
                                        }
                                        /* ==== health ==== */
                                        {
                                            if (inStream.available() != 0) {
                                                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                                                    case 1:
                                                        for (final LineupSummary lineupSummary : this.lineups) {
                                                            for (final ExtendedHeroSummary hero : lineupSummary.lineup) {
                                                                // health is one int per hero in the same flattened
                                                                // order, read outside the summary group.
                                                                hero.health = com.prirevik.common.serial.GameHelper.readInt(inStream);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            }
                                        }
                                        /* ==== energy ==== */
                                        {
                                            if (inStream.available() != 0) {
                                                switch (WireTypeMapOne.indexes[readFieldType(16, inStream) - 1]) {
                                                    case 1:
                                                        for (final LineupSummary lineupSummary : this.lineups) {
                                                            for (final ExtendedHeroSummary hero : lineupSummary.lineup) {
                                                                // energy is the last hero column, read in the same
                                                                // flattened order as health.
                                                                hero.energy = com.prirevik.common.serial.GameHelper.readInt(inStream);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            }
                                        }
                                        // Closes the hero-list group opened before the per-summary
                                        // counts.
                                        inStream.endNested();
                                        break;
                                    case 2:
                                        return false;
                                }
                            }
                        }
                        // Closes the lineups group. This mirrors the final endNested in the
                        // lineups block of writeCompact.
                        inStream.endNested();
                        break;
                    case 2:
                        return false;
                }
            }
        }
        // As in parseFields, fields that the stream ends before still give true.
        return true;
    }

    /**
     * Reads the full format, where every field is preceded by an int that must equal 42. Reading
     * stops at the first field whose prefix is missing or differs, and that field and all later
     * ones keep their values. The nesting of the ifs encodes that stop-at-first-miss rule.
     */
    public final void readFull(final com.prirevik.grunt.core.io.ByteSource inStream, boolean isCompact) throws java.io.IOException {
        // With isCompact true the first prefix is assumed already consumed, as the stream
        // constructor arranges. With false, a leading int other than 42 leaves the whole message
        // unchanged. That int has still been read from the stream.
        if (isCompact || (inStream.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(inStream) == 42)) {
            // A new profile replaces the current one before its contents are read. It then fills
            // itself from the stream through its own readFull with false.
            this.playerRow = new GuildMemberProfile();
            this.playerRow.readFull(inStream, false);
            // Each condition both checks and consumes one int. A prefix of, say, 7 here is
            // swallowed, and heroPower and everything after it keep their current values.
            if (inStream.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(inStream) == 42) {
                this.heroPower = com.prirevik.common.serial.GameHelper.readInt(inStream);
                if (inStream.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(inStream) == 42) {
                    // The lineup is a count followed by that many complete hero records, unlike
                    // the column layout of parseFields.
                    final int count = com.prirevik.common.serial.GameHelper.readSize(inStream);
                    this.lineup = new java.util.ArrayList<HeroSummaryMessage>(count);
                    for (int index = 0; index < count; index++) {

                        final HeroSummaryMessage hero;
                        hero = new HeroSummaryMessage();
                        // Each hero decodes its own record with false, in the order writeFull
                        // wrote them.
                        hero.readFull(inStream, false);
                        this.lineup.add(hero);
                    }
                    if (inStream.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(inStream) == 42) {
                        this.promotionEndTime = com.prirevik.common.serial.GameHelper.readLong(inStream);
                        if (inStream.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(inStream) == 42) {
                            this.provisional = com.prirevik.common.serial.GameHelper.readBool(inStream);
                            if (inStream.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(inStream) == 42) {
                                this.demotionEndTime = com.prirevik.common.serial.GameHelper.readLong(inStream);
                                if (inStream.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(inStream) == 42) {
                                    this.rankDelta = com.prirevik.common.serial.GameHelper.readInt(inStream);
                                    if (inStream.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(inStream) == 42) {
                                        this.isNew = com.prirevik.common.serial.GameHelper.readBool(inStream);
                                        if (inStream.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(inStream) == 42) {
                                            this.promotionFreezeTime = com.prirevik.common.serial.GameHelper.readLong(inStream);
                                            if (inStream.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(inStream) == 42) {
                                                // countUpScalar is read as a double. If the chain
                                                // stops earlier, it keeps its current value, 1.0 for
                                                // a fresh message.
                                                this.countUpScalar = com.prirevik.common.serial.GameHelper.readDouble(inStream);
                                                if (inStream.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(inStream) == 42) {
                                                    // lineups uses the same count-then-records layout,
                                                    // with each LineupSummary reading its own record.
                                                    final int lineupCount = com.prirevik.common.serial.GameHelper.readSize(inStream);
                                                    this.lineups = new java.util.ArrayList<LineupSummary>(lineupCount);
                                                    for (int lineupIndex = 0; lineupIndex < lineupCount; lineupIndex++) {

                                                        final LineupSummary lineupSummary;
                                                        lineupSummary = new LineupSummary();
                                                        lineupSummary.readFull(inStream, false);
                                                        this.lineups.add(lineupSummary);
                                                    }
                                                    // lastAttackTime sits at the innermost level; it is
                                                    // read only if all eleven earlier prefixes matched.
                                                    if (inStream.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(inStream) == 42) {
                                                        this.lastAttackTime = com.prirevik.common.serial.GameHelper.readLong(inStream);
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
        }
    }

    /**
     * Writes the tagged layout read by parseFields. Each field starts with the byte 16, nested
     * objects and lists are bracketed by beginNested and endNested, and lists are written as a
     * count followed by one column per field. playerRow, lineup, lineups and every enum-valued
     * element field must be non-null, or the dereferences below throw NullPointerException.
     */
    @Override
    public final void writeCompact(final com.prirevik.grunt.core.io.GruntOutputStream outStream) throws java.io.IOException {
        /* ==== playerRow ==== */
        {
            // The 16 written before each field is the same constant parseFields passes to
            // readFieldType for that field.
            outStream.write(16);
            // The bracket pairs with the playerRow group that parseFields opens and closes. The
            // profile's own writeCompact writes the fields between.
            outStream.beginNested();
            // Throws NullPointerException if a caller has set playerRow to null; the field
            // initializer keeps it non-null otherwise.
            this.playerRow.writeCompact(outStream);
            outStream.endNested();
        }
        /* ==== heroPower ==== */
        {
            outStream.write(16);
            com.prirevik.common.serial.GameHelper.writeInt(outStream, this.heroPower);
        }
        /* ==== lineup ==== */
        {
            // The lineup is written in column form: the list size, then one tagged column per hero
            // field, all inside a single nested group.
            outStream.write(16);
            outStream.beginNested();
            // The size written here is what parseFields reads with readSize to pre-create the
            // heroes. An empty list writes 0 followed by six empty columns.
            com.prirevik.common.serial.GameHelper.writeInt(outStream, this.lineup.size());
            /* ==== type ==== */
            {
                // Each column gets one tag and then one value per hero. For three heroes, the type
                // column is one tag followed by three ordinals.
                outStream.write(16);
                for (final HeroSummaryMessage hero : this.lineup) {
                    // Enums are written as ordinals. A null hero.type throws here, and a reader
                    // whose enum is shorter maps an unknown ordinal to its fallback constant.
                    com.prirevik.common.serial.GameHelper.writeInt(outStream, hero.type.ordinal());
                }
            }
            /* ==== rarity ==== */
            {
                outStream.write(16);
                for (final HeroSummaryMessage hero : this.lineup) {
                    com.prirevik.common.serial.GameHelper.writeInt(outStream, hero.rarity.ordinal());
                }
            }
            /* ==== level ==== */
            {
                outStream.write(16);
                for (final HeroSummaryMessage hero : this.lineup) {
                    com.prirevik.common.serial.GameHelper.writeInt(outStream, hero.level);
                }
            }
            /* ==== stars ==== */
            {
                outStream.write(16);
                for (final HeroSummaryMessage hero : this.lineup) {
                    com.prirevik.common.serial.GameHelper.writeInt(outStream, hero.stars);
                }
            }
            /* ==== isLegendary ==== */
            {
                outStream.write(16);
                for (final HeroSummaryMessage hero : this.lineup) {
                    com.prirevik.common.serial.GameHelper.writeBool(outStream, hero.isLegendary);
                }
            }
            /* ==== skin ==== */
            {
                outStream.write(16);
                for (final HeroSummaryMessage hero : this.lineup) {
                    com.prirevik.common.serial.GameHelper.writeInt(outStream, hero.skin.ordinal());
                }
            }
            // Closes the lineup group after the sixth column, matching the endNested after the
            // skin column in parseFields.
            outStream.endNested();
        }
        /* ==== promotionEndTime ==== */
        {
            // The scalar fields from promotionEndTime to countUpScalar are written in the same
            // order in which parseFields reads them.
            outStream.write(16);
            com.prirevik.common.serial.GameHelper.writeLong(outStream, this.promotionEndTime);
        }
        /* ==== provisional ==== */
        {
            outStream.write(16);
            com.prirevik.common.serial.GameHelper.writeBool(outStream, this.provisional);
        }
        /* ==== demotionEndTime ==== */
        {
            outStream.write(16);
            com.prirevik.common.serial.GameHelper.writeLong(outStream, this.demotionEndTime);
        }
        /* ==== rankDelta ==== */
        {
            outStream.write(16);
            com.prirevik.common.serial.GameHelper.writeInt(outStream, this.rankDelta);
        }
        /* ==== isNew ==== */
        {
            outStream.write(16);
            com.prirevik.common.serial.GameHelper.writeBool(outStream, this.isNew);
        }
        /* ==== promotionFreezeTime ==== */
        {
            outStream.write(16);
            com.prirevik.common.serial.GameHelper.writeLong(outStream, this.promotionFreezeTime);
        }
        /* ==== countUpScalar ==== */
        {
            outStream.write(16);
            // countUpScalar is written as a double, matching the readDouble in parseFields.
            com.prirevik.common.serial.GameHelper.writeDouble(outStream, this.countUpScalar);
        }
        /* ==== lineups ==== */
        {
            // lineups uses the deeper column layout that parseLineups reads: a summary count, a
            // power column, then a nested group holding the per-summary hero counts, a summary
            // group, and health and energy columns.
            outStream.write(16);
            outStream.beginNested();
            // The summary count comes first so the reader can create the summaries before the
            // power column.
            com.prirevik.common.serial.GameHelper.writeInt(outStream, this.lineups.size());
            /* ==== power ==== */
            {
                // One power int per summary, in list order.
                outStream.write(16);
                for (final LineupSummary lineupSummary : this.lineups) {
                    com.prirevik.common.serial.GameHelper.writeInt(outStream, lineupSummary.power);
                }
            }
            /* ==== lineup ==== */
            {
                // Opens the hero-list group, which starts with every summary's hero count before
                // any hero data.
                outStream.write(16);
                outStream.beginNested();
                // Writing all counts first is what lets parseLineups build every hero list before
                // it reads any column.
                for (final LineupSummary lineupSummary : this.lineups) {
                    com.prirevik.common.serial.GameHelper.writeInt(outStream, lineupSummary.lineup.size());
                }
                /* ==== summary ==== */
                {
                    // Opens the summary group; its six columns walk heroes across all summaries in
                    // the flattened order the reader uses.
                    outStream.write(16);
                    outStream.beginNested();
                    for (final LineupSummary lineupSummary : this.lineups) {
                    }
                    /* ==== type ==== */
                    {
                        // For summaries with 2 and 3 heroes this column holds 5 ordinals, summary
                        // 0's heroes first. Any null hero.summary or null enum value throws.
                        outStream.write(16);
                        for (final LineupSummary lineupSummary : this.lineups) {
                            for (final ExtendedHeroSummary hero : lineupSummary.lineup) {
                                com.prirevik.common.serial.GameHelper.writeInt(outStream, hero.summary.type.ordinal());
                            }
                        }
                    }
                    /* ==== rarity ==== */
                    {
                        outStream.write(16);
                        for (final LineupSummary lineupSummary : this.lineups) {
                            for (final ExtendedHeroSummary hero : lineupSummary.lineup) {
                                com.prirevik.common.serial.GameHelper.writeInt(outStream, hero.summary.rarity.ordinal());
                            }
                        }
                    }
                    /* ==== level ==== */
                    {
                        outStream.write(16);
                        for (final LineupSummary lineupSummary : this.lineups) {
                            for (final ExtendedHeroSummary hero : lineupSummary.lineup) {
                                com.prirevik.common.serial.GameHelper.writeInt(outStream, hero.summary.level);
                            }
                        }
                    }
                    /* ==== stars ==== */
                    {
                        outStream.write(16);
                        for (final LineupSummary lineupSummary : this.lineups) {
                            for (final ExtendedHeroSummary hero : lineupSummary.lineup) {
                                com.prirevik.common.serial.GameHelper.writeInt(outStream, hero.summary.stars);
                            }
                        }
                    }
                    /* ==== isLegendary ==== */
                    {
                        outStream.write(16);
                        for (final LineupSummary lineupSummary : this.lineups) {
                            for (final ExtendedHeroSummary hero : lineupSummary.lineup) {
                                com.prirevik.common.serial.GameHelper.writeBool(outStream, hero.summary.isLegendary);
                            }
                        }
                    }
                    /* ==== skin ==== */
                    {
                        outStream.write(16);
                        for (final LineupSummary lineupSummary : this.lineups) {
                            for (final ExtendedHeroSummary hero : lineupSummary.lineup) {
                                com.prirevik.common.serial.GameHelper.writeInt(outStream, hero.summary.skin.ordinal());
                            }
                        }
                    }
                    // Closes the summary group before the health and energy columns, which the
                    // reader also reads outside it.
                    outStream.endNested();
                }
                /* ==== health ==== */
                {
                    // health and energy are written per hero in the same flattened order as the
                    // summary columns.
                    outStream.write(16);
                    for (final LineupSummary lineupSummary : this.lineups) {
                        for (final ExtendedHeroSummary hero : lineupSummary.lineup) {
                            com.prirevik.common.serial.GameHelper.writeInt(outStream, hero.health);
                        }
                    }
                }
                /* ==== energy ==== */
                {
                    outStream.write(16);
                    for (final LineupSummary lineupSummary : this.lineups) {
                        for (final ExtendedHeroSummary hero : lineupSummary.lineup) {
                            com.prirevik.common.serial.GameHelper.writeInt(outStream, hero.energy);
                        }
                    }
                }
                // Closes the hero-list group.
                outStream.endNested();
            }
            // Closes the lineups group.
            outStream.endNested();
        }
        /* ==== lastAttackTime ==== */
        {
            // lastAttackTime is written last, after the lineups group, matching where parseFields
            // reads it.
            outStream.write(16);
            com.prirevik.common.serial.GameHelper.writeLong(outStream, this.lastAttackTime);
        }
    }

    /**
     * Writes the full format that readFull reads: an int 42 before each field, in the same order.
     * Nested objects and list elements write their own records through writeFull. The lists must
     * be non-null, since their sizes are read.
     */
    @Override
    public final void writeFull(final com.prirevik.grunt.core.io.GruntOutputStream outStream) throws java.io.IOException {
        // Each 42 written here is one of the ints that readFull compares before reading the next
        // field.
        com.prirevik.common.serial.GameHelper.writeInt(outStream, 42);
        // The profile writes its own record. readFull reads it back with the profile's readFull
        // right after consuming this prefix.
        this.playerRow.writeFull(outStream);
        com.prirevik.common.serial.GameHelper.writeInt(outStream, 42);
        com.prirevik.common.serial.GameHelper.writeInt(outStream, this.heroPower);
        com.prirevik.common.serial.GameHelper.writeInt(outStream, 42);
        // The list size comes before the hero records, so readFull knows how many records to read.
        // An empty list writes 0 and no records.
        com.prirevik.common.serial.GameHelper.writeInt(outStream, this.lineup.size());
        for (final HeroSummaryMessage hero : this.lineup) {
            hero.writeFull(outStream);
        }
        com.prirevik.common.serial.GameHelper.writeInt(outStream, 42);
        com.prirevik.common.serial.GameHelper.writeLong(outStream, this.promotionEndTime);
        com.prirevik.common.serial.GameHelper.writeInt(outStream, 42);
        com.prirevik.common.serial.GameHelper.writeBool(outStream, this.provisional);
        com.prirevik.common.serial.GameHelper.writeInt(outStream, 42);
        com.prirevik.common.serial.GameHelper.writeLong(outStream, this.demotionEndTime);
        com.prirevik.common.serial.GameHelper.writeInt(outStream, 42);
        com.prirevik.common.serial.GameHelper.writeInt(outStream, this.rankDelta);
        com.prirevik.common.serial.GameHelper.writeInt(outStream, 42);
        com.prirevik.common.serial.GameHelper.writeBool(outStream, this.isNew);
        com.prirevik.common.serial.GameHelper.writeInt(outStream, 42);
        com.prirevik.common.serial.GameHelper.writeLong(outStream, this.promotionFreezeTime);
        com.prirevik.common.serial.GameHelper.writeInt(outStream, 42);
        // countUpScalar is written as a double, matching readDouble in readFull.
        com.prirevik.common.serial.GameHelper.writeDouble(outStream, this.countUpScalar);
        com.prirevik.common.serial.GameHelper.writeInt(outStream, 42);
        // The lineups list follows the same pattern: the size, then one full record per summary.
        com.prirevik.common.serial.GameHelper.writeInt(outStream, this.lineups.size());
        for (final LineupSummary lineupSummary : this.lineups) {
            lineupSummary.writeFull(outStream);
        }
        com.prirevik.common.serial.GameHelper.writeInt(outStream, 42);
        // lastAttackTime is the last value. It has a 42 prefix like every other field, so readFull
        // reads it only if every earlier prefix matched.
        com.prirevik.common.serial.GameHelper.writeLong(outStream, this.lastAttackTime);
    }

    /**
     * Lists the twelve serialized fields, using the nested objects' and lists' own toString
     * output. The client-side fields at the end are not included.
     */
    @Override
    public final String toString() {
        return "ArenaRow [" + "playerRow=" + playerRow + ", heroPower=" + heroPower + ", lineup=" + lineup + ", promotionEndTime=" + promotionEndTime + ", provisional=" + provisional + ", demotionEndTime=" + demotionEndTime + ", rankDelta=" + rankDelta + ", isNew=" + isNew + ", promotionFreezeTime=" + promotionFreezeTime + ", countUpScalar=" + countUpScalar + ", lineups=" + lineups + ", lastAttackTime=" + lastAttackTime + "]";
    }

    /**
     * Starts as an empty profile, so both writers can run on a freshly built message without a
     * null check. Both readers replace it with a new instance.
     */
    public GuildMemberProfile playerRow = new GuildMemberProfile();

    /**
     * heroPower defaults to 0 and is read and written as an int in both formats.
     */
    public int heroPower = 0;

    /**
     * Starts as an empty list, so both writers write a size of 0 for a new message. The readers
     * replace it only when the field is present.
     */
    public java.util.List<HeroSummaryMessage> lineup = new java.util.ArrayList<HeroSummaryMessage>(0);

    public long promotionEndTime = 0;

    public boolean provisional = false;

    public long demotionEndTime = 0;

    public int rankDelta = 0;

    public boolean isNew = false;

    public long promotionFreezeTime = 0;

    /**
     * Defaults to 1.0 rather than 0, so a message whose stream ends before this field still holds
     * 1.0.
     */
    public double countUpScalar = 1.0d;

    /**
     * Starts empty like lineup. Both writers call size() on it, so it must stay non-null.
     */
    public java.util.List<LineupSummary> lineups = new java.util.ArrayList<LineupSummary>(0);

    /**
     * lastAttackTime defaults to 0 and is the last field in both formats.
     */
    public long lastAttackTime = 0;
    /** Client-side, set by ArenaScreen.linkRows when the data arrives: cooldownEnd = promotionEndTime,
     *  lastChallengeTime = promotionFreezeTime, canAttack = no cooldown pending (cooldownEnd in the past). */
    public long cooldownEnd;
    /**
     * These fields are outside the wire format: none of the read or write methods here touch them,
     * so a decoded message carries their Java defaults until something assigns them.
     */
    public long lastChallengeTime;
    public boolean canAttack;

}
