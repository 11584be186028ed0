/*
 * Carries a list of war summaries as a protocol message and converts it to and from two byte
 * layouts. The decoding constructor picks the layout from the first byte. One value leads to a row
 * layout, where a count is followed by each WarSummary decoding itself in turn. Another leads to a
 * column layout, decoded by readFields, where every value of one field is read for all summaries
 * before the next field starts. writeCompact emits the column layout in the same field order and
 * nesting that readFields walks, and writeFull emits the row layout. The summaries list is the
 * only state, and each read path replaces it with a new list presized to the decoded count.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A Message subclass whose payload is only the summaries list. Both constructors hand Message the
 * same name string, and the two write methods override the Message hooks for the two layouts.
 */
public class WarSummaries extends Message {
    /**
     * Starts as an empty list, so a newly built message writes zero summaries and prints an empty
     * list. The decode paths replace this list instead of appending to it, so a decoded message
     * holds only the rows that the bytes described.
     */
    public List<WarSummary> summaries = new ArrayList<>(0);

    /**
     * Builds an empty outgoing message; callers fill summaries before writing. Unlike the
     * empty-source branch of the decoding constructor, this does not set a protocol version.
     */
    public WarSummaries() {
        super("WarSummaries1");
    }

    /**
     * Decodes a message from aSource after Message has consumed its own part. The source position
     * then decides the layout: no bytes left, a version byte of 43 for columns, or 42 followed by
     * three zero bytes for rows.
     */
    public WarSummaries(ByteSource aSource) throws IOException {
        super("WarSummaries1", aSource);
        // An empty remainder is valid and yields an empty list tagged V1 by the else branch below.
        if (aSource.available() != 0) {
            // A single raw byte selects the layout. A first byte of 43 goes to the column decoder,
            // 42 goes to the padded row check, and anything else fails.
            int version = aSource.read();
            if (version != 42) {
                if (version != 43) {
                    // Any other first byte, for example 7, throws an unchecked RuntimeException
                    // rather than IOException, so callers that catch only IOException will not
                    // intercept it.
                    throw new RuntimeException("Incompatable grunt version \'" + version + '\'');
                }

                // The boolean from readFields is not kept. An early end (case 2) still leaves a
                // message holding whatever rows and fields were filled before it, and no version
                // is set on this path.
                this.readFields(aSource);
            }
            else if (aSource.read() == 0 && aSource.read() == 0 && aSource.read() == 0) {
                this.setVersion(ProtocolVersion.V1);
                // Reads the row layout: the count first, then each summary whole, in list order.
                this.readFull(aSource, true);
            }
        }
        else {
            // An empty remainder is tagged V1, the same as the row branch, and leaves the
            // summaries list empty.
            this.setVersion(ProtocolVersion.V1);
        }
    }

    // Reads the column-oriented format. Tag case 1 means a column follows,
    // case 2 means the message ended early (returns false), anything else skips the column.
    private boolean readFields(ByteSource aSource) throws IOException {
        // Running out of input before the first tag counts as success and leaves the list
        // unchanged, so a column stream with no payload decodes to zero summaries.
        if (aSource.available() == 0) {
            return true;
        }
        // readFieldType(16, aSource) returns a field type. Minus one, that type indexes
        // TagSwitchMap.tagCases, and the case found there decides how the next block is handled.
        // Every column below repeats this lookup, so the numbering in tagCases must stay aligned
        // with what readFieldType returns; a returned 0 would index -1 and throw.
        switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
            case 1:
                break;
            case 2:
                return false;
            // For any case other than 1 or 2, the whole summary block is absent. The method
            // reports success and keeps the current list, reading no count and opening no nested
            // scope.
            default:
                return true;
        }

        // Opens the scope that holds the count and every column. The last endNested before return
        // true closes it.
        aSource.beginNested();
        // Reads the number of rows that every later column must supply values for.
        int count = GameHelper.readSize(aSource);
        // A negative count, or one larger than the bytes remaining, is rejected before any
        // allocation. For example, a count of 500 with 120 bytes available throws IOException, so
        // a corrupt count cannot force a huge presized list.
        if (count < 0 || count > aSource.available()) {
            throw new IOException("Invalid summary count " + count);
        }
        // All rows are created empty up front, because each column after this fills one field
        // across every row by position: the i-th value of every column belongs to the i-th summary
        // in this list.
        this.summaries = new ArrayList<>(count);
        for (int index = 0; index < count; index++) {
            WarSummary summary = new WarSummary();
            this.summaries.add(summary);
        }

        // Each column is optional: when input runs out, the fields not yet read keep whatever a
        // new WarSummary holds. Columns must arrive in this fixed order: summaryId, warId,
        // shardId, season, type, startTime, endTime, ended, then the yourGuild and enemyGuild
        // blocks, which is the order writeCompact emits.
        if (aSource.available() != 0) {
            switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                // Reads exactly count longs, one per row in list order. If the stream held fewer
                // values than count, the later reads would draw bytes belonging to the next
                // column.
                case 1:
                    for (WarSummary summary : this.summaries) {
                        summary.summaryId = GameHelper.readLong(aSource);
                    }
                    break;
                // Case 2 stops decoding at once and returns false. Rows keep the fields already
                // assigned, and every later field keeps its initial value.
                case 2:
                    return false;
                // Other cases leave this field unassigned. Only the field type has been consumed,
                // with no value bytes, and decoding moves on to the next column.
                default:
                    break;
            }
        }
        if (aSource.available() != 0) {
            switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                case 1:
                    for (WarSummary summary : this.summaries) {
                        // warId column, one long per row, assigned in the same row order as
                        // summaryId.
                        summary.warId = GameHelper.readLong(aSource);
                    }
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (aSource.available() != 0) {
            switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                case 1:
                    for (WarSummary summary : this.summaries) {
                        // shardId column, one int per row.
                        summary.shardId = GameHelper.readInt(aSource);
                    }
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (aSource.available() != 0) {
            switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                case 1:
                    for (WarSummary summary : this.summaries) {
                        // season column, one int per row.
                        summary.season = GameHelper.readInt(aSource);
                    }
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (aSource.available() != 0) {
            switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                case 1:
                    for (WarSummary summary : this.summaries) {
                        int value = GameHelper.readInt(aSource);
                        // Ordinals map back through WarType.getValues(). An out-of-range int, such
                        // as -1 or a value equal to the array length, becomes WarType.UNKNOWN
                        // instead of throwing.
                        summary.type = value >= 0 && value < WarType.getValues().length
                                ? WarType.getValues()[value] : WarType.UNKNOWN;
                    }
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (aSource.available() != 0) {
            switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                case 1:
                    for (WarSummary summary : this.summaries) {
                        // startTime column, read as a long per row.
                        summary.startTime = GameHelper.readLong(aSource);
                    }
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (aSource.available() != 0) {
            switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                case 1:
                    for (WarSummary summary : this.summaries) {
                        // endTime column, read as a long per row, with the same positional pairing
                        // as startTime.
                        summary.endTime = GameHelper.readLong(aSource);
                    }
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (aSource.available() != 0) {
            switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                case 1:
                    for (WarSummary summary : this.summaries) {
                        // ended column, one boolean per row, read through readBool.
                        summary.ended = GameHelper.readBool(aSource);
                    }
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }

        // The yourGuild block is a nested sub-structure that is itself column-oriented. It is read
        // only when its tag case is 1; otherwise each row keeps whatever yourGuild value
        // WarSummary starts with.
        if (aSource.available() != 0) {
            switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                case 1:
                    // Scope for the team block, closed by the endNested just before the break
                    // after the last team column.
                    aSource.beginNested();
                    for (WarSummary summary : this.summaries) {
                        // A fresh TeamState per row replaces the existing value, so the team
                        // columns below always write into new objects, and any team field without
                        // a column keeps the TeamState initial value.
                        summary.yourGuild = new TeamState();
                    }
                    if (aSource.available() != 0) {
                        switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                            case 1:
                                // Guild info sits one level deeper, inside its own nested scope,
                                // which is closed after the warRankTierLastSeason column.
                                aSource.beginNested();
                                for (WarSummary summary : this.summaries) {
                                    // Each row's new TeamState gets a new BasicGuildInfo before
                                    // any info column is read, so the field writes below cannot
                                    // hit a null info.
                                    summary.yourGuild.info = new BasicGuildInfo();
                                }
                                if (aSource.available() != 0) {
                                    switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                                        case 1:
                                            for (WarSummary summary : this.summaries) {
                                                // guildId column, one long per row.
                                                summary.yourGuild.info.guildId = GameHelper.readLong(aSource);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (aSource.available() != 0) {
                                    switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                                        case 1:
                                            for (WarSummary summary : this.summaries) {
                                                // name column, read with readString for each row in
                                                // turn.
                                                summary.yourGuild.info.name = GameHelper.readString(aSource);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (aSource.available() != 0) {
                                    switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                                        case 1:
                                            for (WarSummary summary : this.summaries) {
                                                int value = GameHelper.readInt(aSource);
                                                // Emblem ordinals outside ArtifactType.getValues()
                                                // fall back to ARCANE_CODEX, for example a value of
                                                // -3 or one past the last ordinal.
                                                summary.yourGuild.info.emblem = value >= 0 && value < ArtifactType.getValues().length
                                                        ? ArtifactType.getValues()[value] : ArtifactType.ARCANE_CODEX;
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (aSource.available() != 0) {
                                    switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                                        case 1:
                                            for (WarSummary summary : this.summaries) {
                                                // level column, one int per row.
                                                summary.yourGuild.info.level = GameHelper.readInt(aSource);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (aSource.available() != 0) {
                                    switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                                        case 1:
                                            for (WarSummary summary : this.summaries) {
                                                int value = GameHelper.readInt(aSource);
                                                // RankTier is bounds-checked against
                                                // getCachedValues(), and an out-of-range ordinal
                                                // becomes UNRANKED.
                                                summary.yourGuild.info.warRankTierLastSeason = value >= 0 && value < RankTier.getCachedValues().length
                                                        ? RankTier.getCachedValues()[value] : RankTier.UNRANKED;
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                // Closes the guild info scope before the remaining TeamState
                                // columns, which belong to the team scope opened above.
                                aSource.endNested();
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (aSource.available() != 0) {
                        switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                            case 1:
                                for (WarSummary summary : this.summaries) {
                                    // rankSnapshot column, one int per row.
                                    summary.yourGuild.rankSnapshot = GameHelper.readInt(aSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (aSource.available() != 0) {
                        switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                            case 1:
                                for (WarSummary summary : this.summaries) {
                                    int value = GameHelper.readInt(aSource);
                                    // Uses the same range check as the guild's last-season tier,
                                    // giving UNRANKED when the ordinal is out of range.
                                    summary.yourGuild.rankTierSnapshot = value >= 0 && value < RankTier.getCachedValues().length
                                            ? RankTier.getCachedValues()[value] : RankTier.UNRANKED;
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (aSource.available() != 0) {
                        switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                            case 1:
                                for (WarSummary summary : this.summaries) {
                                    // crownsSnapshot column, one int per row.
                                    summary.yourGuild.crownsSnapshot = GameHelper.readInt(aSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (aSource.available() != 0) {
                        switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                            case 1:
                                for (WarSummary summary : this.summaries) {
                                    summary.yourGuild.crownsDelta = GameHelper.readInt(aSource);
                                    // isVictor is derived, not sent: only a strictly positive
                                    // crownsDelta counts as a win. Deltas of 7, 0 and -4 give
                                    // true, false and false.
                                    summary.yourGuild.isVictor = summary.yourGuild.crownsDelta > 0;
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (aSource.available() != 0) {
                        switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                            case 1:
                                for (WarSummary summary : this.summaries) {
                                    // keepDestroyed column, one boolean per row.
                                    summary.yourGuild.keepDestroyed = GameHelper.readBool(aSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (aSource.available() != 0) {
                        switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                            case 1:
                                for (WarSummary summary : this.summaries) {
                                    // lineupsRemaining column, one int per row; no check ties it
                                    // to totalLineups.
                                    summary.yourGuild.lineupsRemaining = GameHelper.readInt(aSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (aSource.available() != 0) {
                        switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                            case 1:
                                for (WarSummary summary : this.summaries) {
                                    summary.yourGuild.totalLineups = GameHelper.readInt(aSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (aSource.available() != 0) {
                        switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                            case 1:
                                for (WarSummary summary : this.summaries) {
                                    summary.yourGuild.offensiveWins = GameHelper.readInt(aSource);
                                    // attacksUsed is recomputed after each of the two columns it
                                    // depends on. At this point it adds whatever offensiveLosses
                                    // the fresh TeamState holds, and the losses column below
                                    // corrects it: 3 wins followed by 2 losses ends at 5.
                                    summary.yourGuild.attacksUsed = summary.yourGuild.offensiveWins + summary.yourGuild.offensiveLosses;
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (aSource.available() != 0) {
                        switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                            case 1:
                                for (WarSummary summary : this.summaries) {
                                    summary.yourGuild.offensiveLosses = GameHelper.readInt(aSource);
                                    // Second recomputation of the same sum. If the losses column
                                    // is absent, attacksUsed stays as computed from wins plus the
                                    // initial losses value.
                                    summary.yourGuild.attacksUsed = summary.yourGuild.offensiveWins + summary.yourGuild.offensiveLosses;
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (aSource.available() != 0) {
                        switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                            case 1:
                                for (WarSummary summary : this.summaries) {
                                    // defensiveWins column; unlike the offensive pair, it feeds no
                                    // derived field.
                                    summary.yourGuild.defensiveWins = GameHelper.readInt(aSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (aSource.available() != 0) {
                        switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                            case 1:
                                for (WarSummary summary : this.summaries) {
                                    // defensiveLosses column, one int per row, with no derived
                                    // field.
                                    summary.yourGuild.defensiveLosses = GameHelper.readInt(aSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (aSource.available() != 0) {
                        switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                            case 1:
                                for (WarSummary summary : this.summaries) {
                                    // staminaDonated column, one int per row.
                                    summary.yourGuild.staminaDonated = GameHelper.readInt(aSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (aSource.available() != 0) {
                        switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                            case 1:
                                for (WarSummary summary : this.summaries) {
                                    // staminaReceived column, one int per row.
                                    summary.yourGuild.staminaReceived = GameHelper.readInt(aSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (aSource.available() != 0) {
                        switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                            case 1:
                                for (WarSummary summary : this.summaries) {
                                    // staminaSpent column, one int per row; it is not combined
                                    // with the other stamina fields here.
                                    summary.yourGuild.staminaSpent = GameHelper.readInt(aSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (aSource.available() != 0) {
                        switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                            case 1:
                                for (WarSummary summary : this.summaries) {
                                    summary.yourGuild.staminaAvailable = GameHelper.readInt(aSource);
                                    // attacksRemaining mirrors staminaAvailable one-to-one, so 4
                                    // available gives 4 remaining. It has no column of its own.
                                    summary.yourGuild.attacksRemaining = summary.yourGuild.staminaAvailable;
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    // Closes the team scope; the enemy block that follows starts back at the outer
                    // level.
                    aSource.endNested();
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }

        // The enemyGuild block repeats the yourGuild layout column for column, including the same
        // fallbacks and derived values. Any change to the field order of one block must also be
        // made in the other block and in writeCompact.
        if (aSource.available() != 0) {
            switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                case 1:
                    aSource.beginNested();
                    for (WarSummary summary : this.summaries) {
                        // Fresh TeamState per row for the enemy side; if this block is absent,
                        // enemyGuild keeps its initial value.
                        summary.enemyGuild = new TeamState();
                    }
                    if (aSource.available() != 0) {
                        switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                            case 1:
                                aSource.beginNested();
                                for (WarSummary summary : this.summaries) {
                                    // New BasicGuildInfo for each enemy team before its info
                                    // columns are read.
                                    summary.enemyGuild.info = new BasicGuildInfo();
                                }
                                if (aSource.available() != 0) {
                                    switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                                        case 1:
                                            for (WarSummary summary : this.summaries) {
                                                summary.enemyGuild.info.guildId = GameHelper.readLong(aSource);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (aSource.available() != 0) {
                                    switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                                        case 1:
                                            for (WarSummary summary : this.summaries) {
                                                summary.enemyGuild.info.name = GameHelper.readString(aSource);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (aSource.available() != 0) {
                                    switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                                        case 1:
                                            for (WarSummary summary : this.summaries) {
                                                int value = GameHelper.readInt(aSource);
                                                // Same ARCANE_CODEX fallback for out-of-range emblem
                                                // ordinals as on the yourGuild side.
                                                summary.enemyGuild.info.emblem = value >= 0 && value < ArtifactType.getValues().length
                                                        ? ArtifactType.getValues()[value] : ArtifactType.ARCANE_CODEX;
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (aSource.available() != 0) {
                                    switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                                        case 1:
                                            for (WarSummary summary : this.summaries) {
                                                summary.enemyGuild.info.level = GameHelper.readInt(aSource);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (aSource.available() != 0) {
                                    switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                                        case 1:
                                            for (WarSummary summary : this.summaries) {
                                                int value = GameHelper.readInt(aSource);
                                                // Out-of-range ordinals fall back to UNRANKED, as
                                                // for yourGuild.
                                                summary.enemyGuild.info.warRankTierLastSeason = value >= 0 && value < RankTier.getCachedValues().length
                                                        ? RankTier.getCachedValues()[value] : RankTier.UNRANKED;
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                // Closes the enemy guild info scope before the enemy team columns.
                                aSource.endNested();
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (aSource.available() != 0) {
                        switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                            case 1:
                                for (WarSummary summary : this.summaries) {
                                    summary.enemyGuild.rankSnapshot = GameHelper.readInt(aSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (aSource.available() != 0) {
                        switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                            case 1:
                                for (WarSummary summary : this.summaries) {
                                    int value = GameHelper.readInt(aSource);
                                    summary.enemyGuild.rankTierSnapshot = value >= 0 && value < RankTier.getCachedValues().length
                                            ? RankTier.getCachedValues()[value] : RankTier.UNRANKED;
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (aSource.available() != 0) {
                        switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                            case 1:
                                for (WarSummary summary : this.summaries) {
                                    summary.enemyGuild.crownsSnapshot = GameHelper.readInt(aSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (aSource.available() != 0) {
                        switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                            case 1:
                                for (WarSummary summary : this.summaries) {
                                    summary.enemyGuild.crownsDelta = GameHelper.readInt(aSource);
                                    // Only a strictly positive delta marks the enemy as victor, so
                                    // a 0 delta leaves both sides without a win.
                                    summary.enemyGuild.isVictor = summary.enemyGuild.crownsDelta > 0;
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (aSource.available() != 0) {
                        switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                            case 1:
                                for (WarSummary summary : this.summaries) {
                                    summary.enemyGuild.keepDestroyed = GameHelper.readBool(aSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (aSource.available() != 0) {
                        switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                            case 1:
                                for (WarSummary summary : this.summaries) {
                                    summary.enemyGuild.lineupsRemaining = GameHelper.readInt(aSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (aSource.available() != 0) {
                        switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                            case 1:
                                for (WarSummary summary : this.summaries) {
                                    summary.enemyGuild.totalLineups = GameHelper.readInt(aSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (aSource.available() != 0) {
                        switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                            case 1:
                                for (WarSummary summary : this.summaries) {
                                    summary.enemyGuild.offensiveWins = GameHelper.readInt(aSource);
                                    // Running sum for attacksUsed, corrected after the losses
                                    // column as on the yourGuild side.
                                    summary.enemyGuild.attacksUsed = summary.enemyGuild.offensiveWins + summary.enemyGuild.offensiveLosses;
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (aSource.available() != 0) {
                        switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                            case 1:
                                for (WarSummary summary : this.summaries) {
                                    summary.enemyGuild.offensiveLosses = GameHelper.readInt(aSource);
                                    // Final attacksUsed for the enemy, for example 1 win and 4
                                    // losses gives 5.
                                    summary.enemyGuild.attacksUsed = summary.enemyGuild.offensiveWins + summary.enemyGuild.offensiveLosses;
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (aSource.available() != 0) {
                        switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                            case 1:
                                for (WarSummary summary : this.summaries) {
                                    summary.enemyGuild.defensiveWins = GameHelper.readInt(aSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (aSource.available() != 0) {
                        switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                            case 1:
                                for (WarSummary summary : this.summaries) {
                                    summary.enemyGuild.defensiveLosses = GameHelper.readInt(aSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (aSource.available() != 0) {
                        switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                            case 1:
                                for (WarSummary summary : this.summaries) {
                                    summary.enemyGuild.staminaDonated = GameHelper.readInt(aSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (aSource.available() != 0) {
                        switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                            case 1:
                                for (WarSummary summary : this.summaries) {
                                    summary.enemyGuild.staminaReceived = GameHelper.readInt(aSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (aSource.available() != 0) {
                        switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                            case 1:
                                for (WarSummary summary : this.summaries) {
                                    summary.enemyGuild.staminaSpent = GameHelper.readInt(aSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (aSource.available() != 0) {
                        switch (TagSwitchMap.tagCases[this.readFieldType(16, aSource) - 1]) {
                            case 1:
                                for (WarSummary summary : this.summaries) {
                                    summary.enemyGuild.staminaAvailable = GameHelper.readInt(aSource);
                                    // attacksRemaining copies staminaAvailable, as for yourGuild.
                                    summary.enemyGuild.attacksRemaining = summary.enemyGuild.staminaAvailable;
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    // Closes the enemy team scope.
                    aSource.endNested();
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }

        // Closes the outer scope opened after the first tag. It is reached only when no column
        // returned false.
        aSource.endNested();
        return true;
    }

    /**
     * Row layout: an int count, then each summary decoded whole by WarSummary.readFull, in list
     * order.
     */
    private void readFull(ByteSource aSource, boolean compact) throws IOException {
        // The count is read with readInt here, whereas the column layout reads it with readSize.
        int count = GameHelper.readInt(aSource);
        // Uses the same bound as the column decoder: a negative count, or one above the remaining
        // bytes, throws IOException before the list is presized.
        if (count < 0 || count > aSource.available()) {
            throw new IOException("Invalid summary count " + count);
        }
        this.summaries = new ArrayList<>(count);

        for (int index = 0; index < count; ++index) {
            WarSummary summary = new WarSummary();
            // Each summary is passed false for its own flag. A failure partway through a summary
            // throws out of the constructor, so no partially decoded message is returned.
            summary.readFull(aSource, false);
            this.summaries.add(summary);
        }
    }

    /**
     * Emits the column layout that readFields walks: each column is preceded by the byte 16 and
     * then holds one value per summary in list order. Every summary needs a non-null type,
     * yourGuild, enemyGuild and their info and enum fields, or ordinal() or field access throws
     * NullPointerException.
     */
    @Override
    public final void writeCompact(GruntOutputStream aSource) throws IOException {
        // Outer block marker, then the nested scope holding the count and every column. The final
        // endNested closes it.
        aSource.write(16);
        aSource.beginNested();
        GameHelper.writeInt(aSource, this.summaries.size());
        // summaryId column. The order from here on must match the reader exactly, because
        // readFields assigns values by position, not by name.
        aSource.write(16);
        for (WarSummary summary : this.summaries) {
            GameHelper.writeLong(aSource, summary.summaryId);
        }
        aSource.write(16);
        for (WarSummary summary : this.summaries) {
            GameHelper.writeLong(aSource, summary.warId);
        }
        aSource.write(16);
        for (WarSummary summary : this.summaries) {
            GameHelper.writeInt(aSource, summary.shardId);
        }
        aSource.write(16);
        for (WarSummary summary : this.summaries) {
            GameHelper.writeInt(aSource, summary.season);
        }
        aSource.write(16);
        for (WarSummary summary : this.summaries) {
            // WarType is written by ordinal, so reordering its constants changes what existing
            // encodings mean; on read, unknown ordinals become UNKNOWN.
            GameHelper.writeInt(aSource, summary.type.ordinal());
        }
        aSource.write(16);
        for (WarSummary summary : this.summaries) {
            GameHelper.writeLong(aSource, summary.startTime);
        }
        aSource.write(16);
        for (WarSummary summary : this.summaries) {
            GameHelper.writeLong(aSource, summary.endTime);
        }
        aSource.write(16);
        for (WarSummary summary : this.summaries) {
            // ended column, written as one boolean per row.
            GameHelper.writeBool(aSource, summary.ended);
        }
        // yourGuild block: a marker and a nested team scope, then the info marker and a second
        // nested scope for the guild info columns.
        aSource.write(16);
        aSource.beginNested();
        aSource.write(16);
        aSource.beginNested();
        aSource.write(16);
        for (WarSummary summary : this.summaries) {
            GameHelper.writeLong(aSource, summary.yourGuild.info.guildId);
        }
        aSource.write(16);
        for (WarSummary summary : this.summaries) {
            GameHelper.writeString(aSource, summary.yourGuild.info.name);
        }
        aSource.write(16);
        for (WarSummary summary : this.summaries) {
            // Emblem written by ordinal, so a null emblem throws before anything further is
            // written.
            GameHelper.writeInt(aSource, summary.yourGuild.info.emblem.ordinal());
        }
        aSource.write(16);
        for (WarSummary summary : this.summaries) {
            GameHelper.writeInt(aSource, summary.yourGuild.info.level);
        }
        aSource.write(16);
        for (WarSummary summary : this.summaries) {
            // Last-season tier written by ordinal, read back against RankTier.getCachedValues().
            GameHelper.writeInt(aSource, summary.yourGuild.info.warRankTierLastSeason.ordinal());
        }
        // Closes the info scope; the team columns that follow sit in the team scope.
        aSource.endNested();
        aSource.write(16);
        for (WarSummary summary : this.summaries) {
            GameHelper.writeInt(aSource, summary.yourGuild.rankSnapshot);
        }
        aSource.write(16);
        for (WarSummary summary : this.summaries) {
            GameHelper.writeInt(aSource, summary.yourGuild.rankTierSnapshot.ordinal());
        }
        aSource.write(16);
        for (WarSummary summary : this.summaries) {
            GameHelper.writeInt(aSource, summary.yourGuild.crownsSnapshot);
        }
        aSource.write(16);
        for (WarSummary summary : this.summaries) {
            // Only crownsDelta is sent; the reader rebuilds isVictor from it.
            GameHelper.writeInt(aSource, summary.yourGuild.crownsDelta);
        }
        aSource.write(16);
        for (WarSummary summary : this.summaries) {
            GameHelper.writeBool(aSource, summary.yourGuild.keepDestroyed);
        }
        aSource.write(16);
        for (WarSummary summary : this.summaries) {
            GameHelper.writeInt(aSource, summary.yourGuild.lineupsRemaining);
        }
        aSource.write(16);
        for (WarSummary summary : this.summaries) {
            GameHelper.writeInt(aSource, summary.yourGuild.totalLineups);
        }
        aSource.write(16);
        for (WarSummary summary : this.summaries) {
            // Wins and losses are sent as separate columns, and the reader rebuilds attacksUsed as
            // their sum.
            GameHelper.writeInt(aSource, summary.yourGuild.offensiveWins);
        }
        aSource.write(16);
        for (WarSummary summary : this.summaries) {
            GameHelper.writeInt(aSource, summary.yourGuild.offensiveLosses);
        }
        aSource.write(16);
        for (WarSummary summary : this.summaries) {
            GameHelper.writeInt(aSource, summary.yourGuild.defensiveWins);
        }
        aSource.write(16);
        for (WarSummary summary : this.summaries) {
            GameHelper.writeInt(aSource, summary.yourGuild.defensiveLosses);
        }
        aSource.write(16);
        for (WarSummary summary : this.summaries) {
            GameHelper.writeInt(aSource, summary.yourGuild.staminaDonated);
        }
        aSource.write(16);
        for (WarSummary summary : this.summaries) {
            GameHelper.writeInt(aSource, summary.yourGuild.staminaReceived);
        }
        aSource.write(16);
        for (WarSummary summary : this.summaries) {
            GameHelper.writeInt(aSource, summary.yourGuild.staminaSpent);
        }
        aSource.write(16);
        for (WarSummary summary : this.summaries) {
            // attacksRemaining is not sent; the reader copies staminaAvailable into it.
            GameHelper.writeInt(aSource, summary.yourGuild.staminaAvailable);
        }
        // Closes the yourGuild team scope before the enemy marker.
        aSource.endNested();
        // The enemy block mirrors the yourGuild block with the same markers, scopes and column
        // order.
        aSource.write(16);
        aSource.beginNested();
        aSource.write(16);
        aSource.beginNested();
        aSource.write(16);
        for (WarSummary summary : this.summaries) {
            GameHelper.writeLong(aSource, summary.enemyGuild.info.guildId);
        }
        aSource.write(16);
        for (WarSummary summary : this.summaries) {
            GameHelper.writeString(aSource, summary.enemyGuild.info.name);
        }
        aSource.write(16);
        for (WarSummary summary : this.summaries) {
            GameHelper.writeInt(aSource, summary.enemyGuild.info.emblem.ordinal());
        }
        aSource.write(16);
        for (WarSummary summary : this.summaries) {
            GameHelper.writeInt(aSource, summary.enemyGuild.info.level);
        }
        aSource.write(16);
        for (WarSummary summary : this.summaries) {
            GameHelper.writeInt(aSource, summary.enemyGuild.info.warRankTierLastSeason.ordinal());
        }
        // Closes the enemy info scope.
        aSource.endNested();
        aSource.write(16);
        for (WarSummary summary : this.summaries) {
            GameHelper.writeInt(aSource, summary.enemyGuild.rankSnapshot);
        }
        aSource.write(16);
        for (WarSummary summary : this.summaries) {
            GameHelper.writeInt(aSource, summary.enemyGuild.rankTierSnapshot.ordinal());
        }
        aSource.write(16);
        for (WarSummary summary : this.summaries) {
            GameHelper.writeInt(aSource, summary.enemyGuild.crownsSnapshot);
        }
        aSource.write(16);
        for (WarSummary summary : this.summaries) {
            GameHelper.writeInt(aSource, summary.enemyGuild.crownsDelta);
        }
        aSource.write(16);
        for (WarSummary summary : this.summaries) {
            GameHelper.writeBool(aSource, summary.enemyGuild.keepDestroyed);
        }
        aSource.write(16);
        for (WarSummary summary : this.summaries) {
            GameHelper.writeInt(aSource, summary.enemyGuild.lineupsRemaining);
        }
        aSource.write(16);
        for (WarSummary summary : this.summaries) {
            GameHelper.writeInt(aSource, summary.enemyGuild.totalLineups);
        }
        aSource.write(16);
        for (WarSummary summary : this.summaries) {
            GameHelper.writeInt(aSource, summary.enemyGuild.offensiveWins);
        }
        aSource.write(16);
        for (WarSummary summary : this.summaries) {
            GameHelper.writeInt(aSource, summary.enemyGuild.offensiveLosses);
        }
        aSource.write(16);
        for (WarSummary summary : this.summaries) {
            GameHelper.writeInt(aSource, summary.enemyGuild.defensiveWins);
        }
        aSource.write(16);
        for (WarSummary summary : this.summaries) {
            GameHelper.writeInt(aSource, summary.enemyGuild.defensiveLosses);
        }
        aSource.write(16);
        for (WarSummary summary : this.summaries) {
            GameHelper.writeInt(aSource, summary.enemyGuild.staminaDonated);
        }
        aSource.write(16);
        for (WarSummary summary : this.summaries) {
            GameHelper.writeInt(aSource, summary.enemyGuild.staminaReceived);
        }
        aSource.write(16);
        for (WarSummary summary : this.summaries) {
            GameHelper.writeInt(aSource, summary.enemyGuild.staminaSpent);
        }
        aSource.write(16);
        for (WarSummary summary : this.summaries) {
            GameHelper.writeInt(aSource, summary.enemyGuild.staminaAvailable);
        }
        // Closes the enemy team scope, then the next line closes the outer scope, balancing the
        // three beginNested calls at this level.
        aSource.endNested();
        aSource.endNested();
    }

    /**
     * Row layout writer: 42 and the count as ints, then each summary's own full encoding in list
     * order. An empty list writes only those two ints.
     */
    @Override
    public final void writeFull(GruntOutputStream aSource) throws IOException {
        GameHelper.writeInt(aSource, 42);
        GameHelper.writeInt(aSource, this.summaries.size());
        for (WarSummary summary : this.summaries) {
            summary.writeFull(aSource);
        }
    }

    /**
     * Prints the list under the label wars. An empty message gives WarSummaries [wars=[]], and
     * each element appears through its own toString.
     */
    @Override
    public String toString() {
        String fields = "wars=" + this.summaries;
        return "WarSummaries [" + fields + "]";
    }
}
