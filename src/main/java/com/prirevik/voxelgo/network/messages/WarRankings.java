/*
 * Carries a list of tiers, each with int and boolean fields and a list of rows that each hold a
 * guild record, and converts the list to and from bytes in two layouts. The stream constructor
 * reads one leading byte: 43 hands the rest to readTiers, 42 checks three zero bytes and then
 * hands off to readFull, and anything else throws. The compact layout is columnar. writeCompact
 * sends the tier count, then one column per field holding that field for every tier in list order,
 * and it flattens rows and guilds the same way inside nested sections. readTiers creates empty
 * elements from the counts and then fills them column by column, so the writer and the reader must
 * keep the same field order.
 */
package com.prirevik.voxelgo.network.messages;

public class WarRankings extends com.prirevik.grunt.core.Message {

    /**
     * Both readers replace this list with a freshly sized one when they reach the tier count, so a
     * decode never appends to earlier tiers.
     */
    public java.util.List<WarRankingsTier> tiers = new java.util.ArrayList<WarRankingsTier>(0);

    public WarRankings() {
        super("WarRankings1");
    }

    public WarRankings(com.prirevik.grunt.core.io.ByteSource from2) throws java.io.IOException {
        super("WarRankings1", from2);
        // An empty stream yields version V1 and an empty tier list rather than an error.
        if (from2.available() == 0) {
            setVersion(com.prirevik.grunt.core.ProtocolVersion.V1);
            return;
        }
        int ver = from2.read();
        switch (ver) {
            case 43: { // fields prefixed with a type tag
                readTiers(from2);
                return;
            }
            case 42: { // fields prefixed with key 42
                // If any of the three bytes is nonzero, nothing more is read and tiers stays
                // empty.
                if (from2.read() == 0 && from2.read() == 0 && from2.read() == 0) {
                    setVersion(com.prirevik.grunt.core.ProtocolVersion.V1);
                    readFull(from2, true);
                }
                return;
            }
            default: {
                throw new RuntimeException("Incompatable grunt version '" + ver + "'");
            }
        }
    }

    /**
     * Reads a bare int count with no leading key, because the constructor has already consumed the
     * header bytes, then decodes that many tiers one after another through
     * WarRankingsTier.readFull and adds them in stream order.
     */
    private void readFull(com.prirevik.grunt.core.io.ByteSource from2, boolean requireKeys) throws java.io.IOException {
        int count = com.prirevik.common.serial.GameHelper.readInt(from2);
        // Rejects a negative count or one larger than the bytes left, so a corrupt count cannot
        // size the list; for example, a count of 10 with 6 bytes available throws IOException
        // before anything is allocated.
        if (count < 0 || count > from2.available()) {
            throw new java.io.IOException("Invalid tier count '" + count + "'");
        }
        this.tiers = new java.util.ArrayList<WarRankingsTier>(count);
        for(int i = 0; i < count; i++) {
            WarRankingsTier element = new WarRankingsTier();
            element.readFull(from2, false);
            this.tiers.add(element);
        }
        return;
    }

    // Returns false when the stream marks that no further fields follow.
    private boolean readTiers(com.prirevik.grunt.core.io.ByteSource from2) throws java.io.IOException {
        // An exhausted stream counts as complete rather than as an end marker, so the method
        // returns true and tiers is left as it was.
        if (from2.available() == 0) {
            return true;
        }
        // The top-level tag decides everything: 1 means a tiers block follows, 3 ends the message,
        // and any other tag falls to the default case.
        int field_tiers = readFieldType(16, from2);
        switch (field_tiers - 1) {
            case 0: { // value follows
                // Opens the same nested section that writeCompact opens right after its first tag;
                // the matching endNested comes at the end of this case.
                from2.beginNested();
                // This count alone decides how many empty tiers are created, and every column loop
                // below reads exactly one value per tier, so each column on the wire must hold
                // exactly this many values.
                int size = com.prirevik.common.serial.GameHelper.readSize(from2);
                this.tiers = new java.util.ArrayList<WarRankingsTier>(size);
                for(int i = 0; i < size; i++) {
                    this.tiers.add(new WarRankingsTier());
                }
                // Each column is optional: when the stream has ended or the tag is neither 1 nor
                // 3, nothing is read for it, and the tiers keep whatever the WarRankingsTier
                // constructor set for that field.
                if (from2.available() != 0) {
                    int field_tier_tier = readFieldType(16, from2);
                    switch (field_tier_tier - 1) {
                        case 0: {
                            for(WarRankingsTier elm_tier : this.tiers) {
                                int tmp_tier_tier = com.prirevik.common.serial.GameHelper.readInt(from2);
                                // With 25 RankTier constants, 3 gives TIER_3, while 25 or -1 fall
                                // back to UNRANKED instead of throwing.
                                elm_tier.tier = (tmp_tier_tier < 0 || tmp_tier_tier >= com.prirevik.voxelgo.network.messages.RankTier.getCachedValues().length) ? com.prirevik.voxelgo.network.messages.RankTier.UNRANKED : com.prirevik.voxelgo.network.messages.RankTier.getCachedValues()[tmp_tier_tier];
                            }
                            break;
                        }
                        case 2: {
                            // A tag of 3 in the middle of the block returns at once, so every
                            // column after this point keeps its defaults.
                            return false;
                        }
                    }
                }
                if (from2.available() != 0) {
                    // Like the tier column, the next four int columns each carry one value per
                    // tier in list order, matching the four loops in writeCompact.
                    int field_tier_warVictoryTokens = readFieldType(16, from2);
                    switch (field_tier_warVictoryTokens - 1) {
                        case 0: {
                            for(WarRankingsTier elm_tier : this.tiers) {
                                elm_tier.warVictoryTokens = com.prirevik.common.serial.GameHelper.readInt(from2);
                            }
                            break;
                        }
                        case 2: {
                            return false;
                        }
                    }
                }
                if (from2.available() != 0) {
                    int field_tier_seasonEndTokens = readFieldType(16, from2);
                    switch (field_tier_seasonEndTokens - 1) {
                        case 0: {
                            for(WarRankingsTier elm_tier : this.tiers) {
                                elm_tier.seasonEndTokens = com.prirevik.common.serial.GameHelper.readInt(from2);
                            }
                            break;
                        }
                        case 2: {
                            return false;
                        }
                    }
                }
                if (from2.available() != 0) {
                    int field_tier_seasonEndDiamonds = readFieldType(16, from2);
                    switch (field_tier_seasonEndDiamonds - 1) {
                        case 0: {
                            for(WarRankingsTier elm_tier : this.tiers) {
                                elm_tier.seasonEndDiamonds = com.prirevik.common.serial.GameHelper.readInt(from2);
                            }
                            break;
                        }
                        case 2: {
                            return false;
                        }
                    }
                }
                if (from2.available() != 0) {
                    int field_tier_seasonEndWarBoxes = readFieldType(16, from2);
                    switch (field_tier_seasonEndWarBoxes - 1) {
                        case 0: {
                            for(WarRankingsTier elm_tier : this.tiers) {
                                elm_tier.seasonEndWarBoxes = com.prirevik.common.serial.GameHelper.readInt(from2);
                            }
                            break;
                        }
                        case 2: {
                            return false;
                        }
                    }
                }
                if (from2.available() != 0) {
                    int field_tier_rows = readFieldType(16, from2);
                    switch (field_tier_rows - 1) {
                        case 0: {
                            // Rows get their own nested section, matching the second beginNested
                            // in writeCompact.
                            from2.beginNested();
                            for(WarRankingsTier elm_tier : this.tiers) {
                                // All row counts come first, one per tier, before any row field;
                                // for example, tiers with 2 and 0 rows read the counts 2 then 0,
                                // and only the first tier gets two empty rows.
                                int rowCount = com.prirevik.common.serial.GameHelper.readSize(from2);
                                elm_tier.rows = new java.util.ArrayList<WarRankingsRow>(rowCount);
                                for(int i = 0; i < rowCount; i++) {
                                    elm_tier.rows.add(new WarRankingsRow());
                                }
                            }
                            if (from2.available() != 0) {
                                int field_tier_rows_guild = readFieldType(16, from2);
                                switch (field_tier_rows_guild - 1) {
                                    case 0: {
                                        // Guild records sit in a third nested section; a new
                                        // BasicGuildInfo is attached to every row before any guild
                                        // field is read, so the field loops below can assign
                                        // without a null check.
                                        from2.beginNested();
                                        for(WarRankingsTier elm_tier : this.tiers) {
                                            for(WarRankingsRow elm_tier_rows : elm_tier.rows) {
                                                elm_tier_rows.guild = new com.prirevik.voxelgo.network.messages.BasicGuildInfo();
                                            }
                                        }
                                        if (from2.available() != 0) {
                                            int field_tier_rows_guild_guildId = readFieldType(16, from2);
                                            switch (field_tier_rows_guild_guildId - 1) {
                                                case 0: {
                                                    // Guild columns are flattened across tiers in
                                                    // tier-then-row order; with row counts 2 and 1, the
                                                    // three guildIds are read for the first tier's two
                                                    // rows and then for the second tier's one row.
                                                    for(WarRankingsTier elm_tier : this.tiers) {
                                                        for(WarRankingsRow elm_tier_rows : elm_tier.rows) {
                                                            elm_tier_rows.guild.guildId = com.prirevik.common.serial.GameHelper.readLong(from2);
                                                        }
                                                    }
                                                    break;
                                                }
                                                case 2: {
                                                    return false;
                                                }
                                            }
                                        }
                                        if (from2.available() != 0) {
                                            int field_tier_rows_guild_name = readFieldType(16, from2);
                                            switch (field_tier_rows_guild_name - 1) {
                                                case 0: {
                                                    for(WarRankingsTier elm_tier : this.tiers) {
                                                        for(WarRankingsRow elm_tier_rows : elm_tier.rows) {
                                                            elm_tier_rows.guild.name = com.prirevik.common.serial.GameHelper.readString(from2);
                                                        }
                                                    }
                                                    break;
                                                }
                                                case 2: {
                                                    return false;
                                                }
                                            }
                                        }
                                        if (from2.available() != 0) {
                                            int field_tier_rows_guild_emblem = readFieldType(16, from2);
                                            switch (field_tier_rows_guild_emblem - 1) {
                                                case 0: {
                                                    for(WarRankingsTier elm_tier : this.tiers) {
                                                        for(WarRankingsRow elm_tier_rows : elm_tier.rows) {
                                                            int tmp_emblem = com.prirevik.common.serial.GameHelper.readInt(from2);
                                                            // An emblem ordinal outside the ArtifactType range
                                                            // falls back to ARCANE_CODEX instead of throwing.
                                                            elm_tier_rows.guild.emblem = (tmp_emblem < 0 || tmp_emblem >= com.prirevik.voxelgo.network.messages.ArtifactType.getValues().length) ? com.prirevik.voxelgo.network.messages.ArtifactType.ARCANE_CODEX : com.prirevik.voxelgo.network.messages.ArtifactType.getValues()[tmp_emblem];
                                                        }
                                                    }
                                                    break;
                                                }
                                                case 2: {
                                                    return false;
                                                }
                                            }
                                        }
                                        if (from2.available() != 0) {
                                            int field_tier_rows_guild_level = readFieldType(16, from2);
                                            switch (field_tier_rows_guild_level - 1) {
                                                case 0: {
                                                    for(WarRankingsTier elm_tier : this.tiers) {
                                                        for(WarRankingsRow elm_tier_rows : elm_tier.rows) {
                                                            elm_tier_rows.guild.level = com.prirevik.common.serial.GameHelper.readInt(from2);
                                                        }
                                                    }
                                                    break;
                                                }
                                                case 2: {
                                                    return false;
                                                }
                                            }
                                        }
                                        if (from2.available() != 0) {
                                            int field_tier_rows_guild_warRankTierLastSeason = readFieldType(16, from2);
                                            switch (field_tier_rows_guild_warRankTierLastSeason - 1) {
                                                case 0: {
                                                    for(WarRankingsTier elm_tier : this.tiers) {
                                                        for(WarRankingsRow elm_tier_rows : elm_tier.rows) {
                                                            int tmp_warRankTierLastSeason = com.prirevik.common.serial.GameHelper.readInt(from2);
                                                            // An out-of-range value falls back to UNRANKED, the
                                                            // same rule as the tier column.
                                                            elm_tier_rows.guild.warRankTierLastSeason = (tmp_warRankTierLastSeason < 0 || tmp_warRankTierLastSeason >= com.prirevik.voxelgo.network.messages.RankTier.getCachedValues().length) ? com.prirevik.voxelgo.network.messages.RankTier.UNRANKED : com.prirevik.voxelgo.network.messages.RankTier.getCachedValues()[tmp_warRankTierLastSeason];
                                                        }
                                                    }
                                                    break;
                                                }
                                                case 2: {
                                                    return false;
                                                }
                                            }
                                        }
                                        // Closes the guild section before the row columns crowns,
                                        // crownRank and crownRankTier, matching the endNested that
                                        // follows the guild columns in writeCompact.
                                        from2.endNested();
                                        break;
                                    }
                                    case 2: {
                                        return false;
                                    }
                                }
                            }
                            if (from2.available() != 0) {
                                int field_tier_rows_crowns = readFieldType(16, from2);
                                switch (field_tier_rows_crowns - 1) {
                                    case 0: {
                                        for(WarRankingsTier elm_tier : this.tiers) {
                                            for(WarRankingsRow elm_tier_rows : elm_tier.rows) {
                                                // Row columns use the same flattened tier-then-row
                                                // order as the guild columns, one int per row across
                                                // all tiers.
                                                elm_tier_rows.crowns = com.prirevik.common.serial.GameHelper.readInt(from2);
                                            }
                                        }
                                        break;
                                    }
                                    case 2: {
                                        return false;
                                    }
                                }
                            }
                            if (from2.available() != 0) {
                                int field_tier_rows_crownRank = readFieldType(16, from2);
                                switch (field_tier_rows_crownRank - 1) {
                                    case 0: {
                                        for(WarRankingsTier elm_tier : this.tiers) {
                                            for(WarRankingsRow elm_tier_rows : elm_tier.rows) {
                                                elm_tier_rows.crownRank = com.prirevik.common.serial.GameHelper.readInt(from2);
                                            }
                                        }
                                        break;
                                    }
                                    case 2: {
                                        return false;
                                    }
                                }
                            }
                            if (from2.available() != 0) {
                                int field_tier_rows_crownRankTier = readFieldType(16, from2);
                                switch (field_tier_rows_crownRankTier - 1) {
                                    case 0: {
                                        for(WarRankingsTier elm_tier : this.tiers) {
                                            for(WarRankingsRow elm_tier_rows : elm_tier.rows) {
                                                int tmp_crownRankTier = com.prirevik.common.serial.GameHelper.readInt(from2);
                                                // An out-of-range value falls back to UNRANKED, as
                                                // for the other RankTier columns.
                                                elm_tier_rows.crownRankTier = (tmp_crownRankTier < 0 || tmp_crownRankTier >= com.prirevik.voxelgo.network.messages.RankTier.getCachedValues().length) ? com.prirevik.voxelgo.network.messages.RankTier.UNRANKED : com.prirevik.voxelgo.network.messages.RankTier.getCachedValues()[tmp_crownRankTier];
                                            }
                                        }
                                        break;
                                    }
                                    case 2: {
                                        return false;
                                    }
                                }
                            }
                            // Closes the rows section; the three boolean columns that follow
                            // belong to the tiers again.
                            from2.endNested();
                            break;
                        }
                        case 2: {
                            return false;
                        }
                    }
                }
                if (from2.available() != 0) {
                    int field_tier_hiddenRowsAbove = readFieldType(16, from2);
                    switch (field_tier_hiddenRowsAbove - 1) {
                        case 0: {
                            for(WarRankingsTier elm_tier : this.tiers) {
                                // Reads one boolean per tier; the two flag columns after this one
                                // follow the same pattern.
                                elm_tier.hiddenRowsAbove = com.prirevik.common.serial.GameHelper.readBool(from2);
                            }
                            break;
                        }
                        case 2: {
                            return false;
                        }
                    }
                }
                if (from2.available() != 0) {
                    int field_tier_hiddenRowsBeforeLast = readFieldType(16, from2);
                    switch (field_tier_hiddenRowsBeforeLast - 1) {
                        case 0: {
                            for(WarRankingsTier elm_tier : this.tiers) {
                                elm_tier.hiddenRowsBeforeLast = com.prirevik.common.serial.GameHelper.readBool(from2);
                            }
                            break;
                        }
                        case 2: {
                            return false;
                        }
                    }
                }
                if (from2.available() != 0) {
                    int field_tier_hiddenRowsBelow = readFieldType(16, from2);
                    switch (field_tier_hiddenRowsBelow - 1) {
                        case 0: {
                            for(WarRankingsTier elm_tier : this.tiers) {
                                elm_tier.hiddenRowsBelow = com.prirevik.common.serial.GameHelper.readBool(from2);
                            }
                            break;
                        }
                        case 2: {
                            return false;
                        }
                    }
                }
                // Closes the outer tiers section; reaching this point means no end tag was met
                // inside the block, so the method reports true.
                from2.endNested();
                return true;
            }
            case 2: { // no further fields
                return false;
            }
            default: {
                // An unknown top-level tag reads nothing more and reports true, leaving tiers
                // unchanged.
                return true;
            }
        }
    }

    /**
     * Writes the compact layout that readTiers decodes: a 16 tag comes before the tiers block and
     * before every column, and sections open and close in the same places where the reader calls
     * beginNested and endNested. Because enums are sent with ordinal(), every tier's RankTier,
     * every row's guild and that guild's emblem and last-season tier, and every row's
     * crownRankTier must be non-null, or a NullPointerException stops the write.
     */
    @Override
    public final void writeCompact(com.prirevik.grunt.core.io.GruntOutputStream os) throws java.io.IOException {
        os.write(16);
        os.beginNested();
        // The tier count comes first inside the section, and the reader uses it to decide how many
        // tiers to create.
        com.prirevik.common.serial.GameHelper.writeInt(os, tiers.size());
        os.write(16);
        for(WarRankingsTier elm_tier : this.tiers) {
            // The reader maps each ordinal back through RankTier.getCachedValues().
            com.prirevik.common.serial.GameHelper.writeInt(os, elm_tier.tier.ordinal());
        }
        os.write(16);
        for(WarRankingsTier elm_tier : this.tiers) {
            com.prirevik.common.serial.GameHelper.writeInt(os, elm_tier.warVictoryTokens);
        }
        os.write(16);
        for(WarRankingsTier elm_tier : this.tiers) {
            com.prirevik.common.serial.GameHelper.writeInt(os, elm_tier.seasonEndTokens);
        }
        os.write(16);
        for(WarRankingsTier elm_tier : this.tiers) {
            com.prirevik.common.serial.GameHelper.writeInt(os, elm_tier.seasonEndDiamonds);
        }
        os.write(16);
        for(WarRankingsTier elm_tier : this.tiers) {
            com.prirevik.common.serial.GameHelper.writeInt(os, elm_tier.seasonEndWarBoxes);
        }
        os.write(16);
        // Opens the rows section; its first column is one row count per tier, which readTiers uses
        // to create the empty rows.
        os.beginNested();
        for(WarRankingsTier elm_tier : this.tiers) {
            com.prirevik.common.serial.GameHelper.writeInt(os, elm_tier.rows.size());
        }
        os.write(16);
        // Opens the guild section; each of its five columns below runs over every row of every
        // tier in tier-then-row order.
        os.beginNested();
        for(WarRankingsTier elm_tier : this.tiers) {
        }
        os.write(16);
        for(WarRankingsTier elm_tier : this.tiers) {
            for(WarRankingsRow elm_tier_rows : elm_tier.rows) {
                com.prirevik.common.serial.GameHelper.writeLong(os, elm_tier_rows.guild.guildId);
            }
        }
        os.write(16);
        for(WarRankingsTier elm_tier : this.tiers) {
            for(WarRankingsRow elm_tier_rows : elm_tier.rows) {
                com.prirevik.common.serial.GameHelper.writeString(os, elm_tier_rows.guild.name);
            }
        }
        os.write(16);
        for(WarRankingsTier elm_tier : this.tiers) {
            for(WarRankingsRow elm_tier_rows : elm_tier.rows) {
                com.prirevik.common.serial.GameHelper.writeInt(os, elm_tier_rows.guild.emblem.ordinal());
            }
        }
        os.write(16);
        for(WarRankingsTier elm_tier : this.tiers) {
            for(WarRankingsRow elm_tier_rows : elm_tier.rows) {
                com.prirevik.common.serial.GameHelper.writeInt(os, elm_tier_rows.guild.level);
            }
        }
        os.write(16);
        for(WarRankingsTier elm_tier : this.tiers) {
            for(WarRankingsRow elm_tier_rows : elm_tier.rows) {
                com.prirevik.common.serial.GameHelper.writeInt(os, elm_tier_rows.guild.warRankTierLastSeason.ordinal());
            }
        }
        // Closes the guild section; the row columns crowns, crownRank and crownRankTier follow in
        // the order the reader expects.
        os.endNested();
        os.write(16);
        for(WarRankingsTier elm_tier : this.tiers) {
            for(WarRankingsRow elm_tier_rows : elm_tier.rows) {
                com.prirevik.common.serial.GameHelper.writeInt(os, elm_tier_rows.crowns);
            }
        }
        os.write(16);
        for(WarRankingsTier elm_tier : this.tiers) {
            for(WarRankingsRow elm_tier_rows : elm_tier.rows) {
                com.prirevik.common.serial.GameHelper.writeInt(os, elm_tier_rows.crownRank);
            }
        }
        os.write(16);
        for(WarRankingsTier elm_tier : this.tiers) {
            for(WarRankingsRow elm_tier_rows : elm_tier.rows) {
                com.prirevik.common.serial.GameHelper.writeInt(os, elm_tier_rows.crownRankTier.ordinal());
            }
        }
        // Closes the rows section; the three per-tier boolean columns follow.
        os.endNested();
        os.write(16);
        for(WarRankingsTier elm_tier : this.tiers) {
            com.prirevik.common.serial.GameHelper.writeBool(os, elm_tier.hiddenRowsAbove);
        }
        os.write(16);
        for(WarRankingsTier elm_tier : this.tiers) {
            com.prirevik.common.serial.GameHelper.writeBool(os, elm_tier.hiddenRowsBeforeLast);
        }
        os.write(16);
        for(WarRankingsTier elm_tier : this.tiers) {
            com.prirevik.common.serial.GameHelper.writeBool(os, elm_tier.hiddenRowsBelow);
        }
        // Closes the tiers section opened after the first tag, matching the reader's last
        // endNested.
        os.endNested();
    }

    /**
     * Writes the keyed layout: an int key 42, the tier count, then each tier's own writeFull
     * output in list order. readFull reads the count and the tiers back in that same order.
     */
    @Override
    public final void writeFull(com.prirevik.grunt.core.io.GruntOutputStream os) throws java.io.IOException {
        com.prirevik.common.serial.GameHelper.writeInt(os, 42);
        com.prirevik.common.serial.GameHelper.writeInt(os, tiers.size());
        for (WarRankingsTier elm_tier : tiers) {
            elm_tier.writeFull(os);
        }
    }

    @Override
    public String toString() {
        return "WarRankings [" + "tiers=" + tiers + "]";
    }

}
