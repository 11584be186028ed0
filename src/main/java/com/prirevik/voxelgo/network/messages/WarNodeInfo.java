/*
 * Holds one war node's state (level, bonus, its lineups and totals) and converts it to and from
 * two wire layouts. The stream constructor picks the layout from the first byte. The marker layout
 * goes through readFull, where every field follows the int 42 and each lineup decodes itself. The
 * tagged layout goes through readTagged, where each field follows a field type that is looked up
 * in WarStatusSwitchMap, and lineup data is stored column by column. writeFull and writeCompact
 * produce the same two layouts, so each writer must keep its fields, nesting calls and columns in
 * the order its reader consumes them.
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
 * The fields are public and mutable: callers set them before calling a writer, and the readers
 * overwrite them in place, so one instance should not be read and written at the same time.
 */
public final class WarNodeInfo extends Message {

    /**
     * The WarNode's level.
     */

    public int level = 0;

    /**
     * Carried as a plain int in both layouts, right after level; nothing checks its range on read
     * or write.
     */
    public int bonusLevel = 0;
    /**
     * Starts as NONE, which is also what both readers assign when a received ordinal falls outside
     * WarBonusType's cached values. It must be non-null when writing, since both writers call
     * ordinal() on it.
     */
    public WarBonusType bonus = WarBonusType.NONE;

    /**
     * The WarLineupInfo's on this Node.
     */

    public List<WarLineupInfo> lineups = new ArrayList<>(0);

    /**
     * Total Power of the War Node
     */

    public int totalPower = 0;

    /**
     * Node-level flag, separate from each lineup's own defeated flag; both writers put it right
     * after totalPower.
     */
    public boolean defeated = false;

    /**
     * The Max amount of Lineups for this Node.
     */

    public int maxLineups = 0;

    /**
     * Last field in both layouts, so it is the first to be left unset when the input ends early.
     */
    public boolean marked = false;

    /**
     * Builds a node with every field at its default, ready to be filled in before a writer is
     * called; it passes the same message name as the stream constructor.
     */
    public WarNodeInfo() {
        super("WarNodeInfo1");
    }

    /**
     * Decodes a node from input. Empty input gives a node with default fields marked V1. A first
     * byte of 43 goes to readTagged without setting a version here. Any first byte other than 42
     * or 43 throws RuntimeException, with the byte quoted in the message.
     */
    public WarNodeInfo(ByteSource input) throws IOException {
        super("WarNodeInfo1", input);
        // Checked before any read, so a zero-length payload is accepted as a V1 message with every
        // field at its default.
        if (input.available() == 0) {
            setVersion(ProtocolVersion.V1);
        } else {
            // 42 followed by three zero bytes marks the V1 layout, 43 the tagged layout
            int read = input.read();
            switch (read) {
                case 42:
                    // The && stops at the first nonzero byte. For 42, 0, 5, only three bytes are
                    // consumed, and neither the version nor any field is set. When all three bytes
                    // are zero, these four bytes already count as readFull's first marker check.
                    if (input.read() == 0 && input.read() == 0 && input.read() == 0) {
                        setVersion(ProtocolVersion.V1);
                        // Passing true tells readFull that the leading marker has been consumed,
                        // so it reads level straight away.
                        readFull(input, true);
                    }
                    break;
                case 43:
                    // The boolean result is ignored here; an early stop leaves the remaining
                    // fields at the defaults set by the field initializers.
                    readTagged(input);
                    break;
                default:
                    // Rejects the whole message for a byte such as 44; the byte that was read is
                    // not pushed back onto the input.
                    throw new RuntimeException("Incompatable grunt version '" + read + "'");
            }
        }
    }

    /**
     * Reads the fields in a fixed order: level, bonusLevel, bonus, lineups, totalPower, defeated,
     * maxLineups, marked. Before each field it checks available(), reads a type with
     * readFieldType(16, input) and maps it through WarStatusSwitchMap.ordinals. A mapped 1 reads
     * the value, a 2 stops with false, and any other value skips the field without reading it. It
     * returns true once it has passed marked.
     */
    private boolean readTagged(ByteSource input) throws IOException {
        // Cleared only by the stop case of the lineups field. That lets the lineups switch finish
        // before the method returns false further down.
        boolean flag = true;
        if (input.available() != 0) {
            // The index is the field type minus one, so type 1 reads slot 0; a type of 0 would
            // index -1 and throw ArrayIndexOutOfBoundsException.
            switch (WarStatusSwitchMap.ordinals[readFieldType(16, input) - 1]) {
                case 1:
                    level = GameHelper.readInt(input);
                    break;
                case 2:
                    // Stop case: the method returns at once, so bonusLevel and every later field
                    // keep their current values.
                    return false;
            }
        }

        if (input.available() != 0) {
            switch (WarStatusSwitchMap.ordinals[readFieldType(16, input) - 1]) {
                case 1:
                    bonusLevel = GameHelper.readInt(input);
                    break;
                case 2:
                    return false;
            }
        }

        if (input.available() != 0) {
            switch (WarStatusSwitchMap.ordinals[readFieldType(16, input) - 1]) {
                case 1:
                    int ordinal = GameHelper.readInt(input);
                    // Range check against the cached enum values. If WarBonusType had four values,
                    // ordinals 0 to 3 would map directly, while -1 or 4 would give NONE instead of
                    // throwing.
                    bonus = ordinal >= 0 && ordinal < WarBonusType.getCachedValues().length ? WarBonusType.getCachedValues()[ordinal] : WarBonusType.NONE;
                    break;
                case 2:
                    return false;
            }
        }
        // Lineups are stored as columns, not one lineup at a time. The columns are: the count,
        // every memberId, every lineupType, the stage1 and stage2 blocks, then the underAttack,
        // defeated and defeatedBy columns. Each column holds one value per lineup, in list order.
        if (flag && (input.available() != 0)) {
            switch (WarStatusSwitchMap.ordinals[readFieldType(16, input) - 1]) {
                case 1:
                    // Opens the nested scope that the endNested after the defeatedBy column
                    // closes; writeCompact opens the same scope right after this field's type
                    // byte.
                    input.beginNested();
                    int size = GameHelper.readSize(input);
                    // The list is replaced rather than appended to, and filled with empty
                    // WarLineupInfo objects so each later column can assign one value per element.
                    // A count of 0 leaves an empty list, and every column loop below then reads
                    // nothing.
                    lineups = new ArrayList<WarLineupInfo>(size);
                    for (int i = 0; i < size; ++i) {
                        WarLineupInfo info = new WarLineupInfo();
                        lineups.add(info);
                    }
                    if (input.available() != 0) {
                        switch (WarStatusSwitchMap.ordinals[readFieldType(16, input) - 1]) {
                            case 1:
                                // Consumes exactly lineups.size() longs, one per lineup, in list
                                // order; a short column would shift every later value.
                                for (WarLineupInfo lineupInfo : lineups) {
                                    lineupInfo.memberId = GameHelper.readLong(input);
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }

                    if (input.available() != 0) {
                        switch (WarStatusSwitchMap.ordinals[readFieldType(16, input) - 1]) {
                            case 1:
                                for (WarLineupInfo lineupInfo : lineups) {
                                    int ordinal = GameHelper.readInt(input);
                                    // Ordinals outside BattleType's cached values become
                                    // BattleType.DEFAULT instead of throwing.
                                    lineupInfo.lineupType = ordinal >= 0 && ordinal < BattleType.getCachedValues().length ? BattleType.getCachedValues()[ordinal] : BattleType.DEFAULT;
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }

                    if (input.available() != 0) {
                        switch (WarStatusSwitchMap.ordinals[readFieldType(16, input) - 1]) {
                            case 1:
                                // Stage1 gets its own nested scope, closed after the energy
                                // column. Each lineup receives a fresh LineupSummary first, so the
                                // power and hero-list columns have an object to write into.
                                input.beginNested();
                                for (WarLineupInfo lineupInfo : lineups) {
                                    lineupInfo.stage1 = new LineupSummary();
                                }
                                if (input.available() != 0) {
                                    switch (WarStatusSwitchMap.ordinals[readFieldType(16, input) - 1]) {
                                        case 1:
                                            for (WarLineupInfo lineupInfo : lineups) {
                                                // One power int per lineup, read before the hero
                                                // counts.
                                                lineupInfo.stage1.power = GameHelper.readInt(input);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                    }
                                }

                                if (input.available() != 0) {
                                    switch (WarStatusSwitchMap.ordinals[readFieldType(16, input) - 1]) {
                                        case 1:
                                            // Opens the hero-list scope. For each lineup in order,
                                            // it reads that lineup's hero count and builds that
                                            // many empty ExtendedHeroSummary objects. The hero
                                            // columns after this are flattened across lineups:
                                            // with two lineups of 3 and 1 heroes, each column
                                            // holds 4 values, the first 3 belonging to lineup one.
                                            input.beginNested();
                                            for (WarLineupInfo lineupInfo : lineups) {
                                                // Reuses the outer size variable; the lineup count
                                                // is no longer needed once the list exists.
                                                size = GameHelper.readSize(input);
                                                lineupInfo.stage1.lineup = new ArrayList<ExtendedHeroSummary>(size);
                                                for (int i = 0; i < size; ++i) {
                                                    ExtendedHeroSummary summary = new ExtendedHeroSummary();
                                                    lineupInfo.stage1.lineup.add(summary);
                                                }
                                            }
                                            if (input.available() != 0) {
                                                switch (WarStatusSwitchMap.ordinals[readFieldType(16, input) - 1]) {
                                                    case 1:
                                                        // Innermost scope. Every hero gets a new
                                                        // HeroSummaryMessage before the six summary columns
                                                        // (type, rarity, level, stars, isLegendary, skin)
                                                        // are read into it.
                                                        input.beginNested();
                                                        for (WarLineupInfo lineupInfo : lineups) {
                                                            for (ExtendedHeroSummary extendedHeroSummary : lineupInfo.stage1.lineup) {
                                                                extendedHeroSummary.summary = new HeroSummaryMessage();
                                                            }
                                                        }

                                                        if (input.available() != 0) {
                                                            switch (WarStatusSwitchMap.ordinals[readFieldType(16, input) - 1]) {
                                                                case 1:
                                                                    for (WarLineupInfo lineupInfo : lineups) {
                                                                        for (ExtendedHeroSummary extendedHeroSummary : lineupInfo.stage1.lineup) {
                                                                            int ordinal = GameHelper.readInt(input);
                                                                            // Unknown character ordinals map to
                                                                            // CharacterType.DEFAULT; the value is read even when
                                                                            // it is out of range, so the column stays aligned.
                                                                            extendedHeroSummary.summary.type = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                            }
                                                        }

                                                        if (input.available() != 0) {
                                                            switch (WarStatusSwitchMap.ordinals[readFieldType(16, input) - 1]) {
                                                                case 1:
                                                                    for (WarLineupInfo lineupInfo : lineups) {
                                                                        for (ExtendedHeroSummary extendedHeroSummary : lineupInfo.stage1.lineup) {
                                                                            int ordinal = GameHelper.readInt(input);
                                                                            // The same bounds check against ItemRarity, falling
                                                                            // back to ItemRarity.DEFAULT.
                                                                            extendedHeroSummary.summary.rarity = ordinal >= 0 && ordinal < ItemRarity.getCachedValues().length ? ItemRarity.getCachedValues()[ordinal] : ItemRarity.DEFAULT;
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                            }
                                                        }

                                                        if (input.available() != 0) {
                                                            switch (WarStatusSwitchMap.ordinals[readFieldType(16, input) - 1]) {
                                                                case 1:
                                                                    for (WarLineupInfo lineupInfo : lineups) {
                                                                        for (ExtendedHeroSummary extendedHeroSummary : lineupInfo.stage1.lineup) {
                                                                            // Hero level, separate from the node's level; it is
                                                                            // read as a raw int with no range check.
                                                                            extendedHeroSummary.summary.level = GameHelper.readInt(input);
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                            }
                                                        }

                                                        if (input.available() != 0) {
                                                            switch (WarStatusSwitchMap.ordinals[readFieldType(16, input) - 1]) {
                                                                case 1:
                                                                    for (WarLineupInfo lineupInfo : lineups) {
                                                                        for (ExtendedHeroSummary extendedHeroSummary : lineupInfo.stage1.lineup) {
                                                                            // One stars int per hero, across all stage1 lineups
                                                                            // in order.
                                                                            extendedHeroSummary.summary.stars = GameHelper.readInt(input);
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                            }
                                                        }

                                                        if (input.available() != 0) {
                                                            switch (WarStatusSwitchMap.ordinals[readFieldType(16, input) - 1]) {
                                                                case 1:
                                                                    for (WarLineupInfo lineupInfo : lineups) {
                                                                        for (ExtendedHeroSummary extendedHeroSummary : lineupInfo.stage1.lineup) {
                                                                            // Read with readBool, one per hero, matching the
                                                                            // writeBool column in writeCompact.
                                                                            extendedHeroSummary.summary.isLegendary = GameHelper.readBool(input);
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                            }
                                                        }

                                                        if (input.available() != 0) {
                                                            switch (WarStatusSwitchMap.ordinals[readFieldType(16, input) - 1]) {
                                                                case 1:
                                                                    for (WarLineupInfo lineupInfo : lineups) {
                                                                        for (ExtendedHeroSummary extendedHeroSummary : lineupInfo.stage1.lineup) {
                                                                            int ordinal = GameHelper.readInt(input);
                                                                            // Unlike the other enums, this check uses
                                                                            // ItemType.getValues() rather than a cached array;
                                                                            // out-of-range ordinals give ItemType.DEFAULT.
                                                                            extendedHeroSummary.summary.skin = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                            }
                                                        }
                                                        // Closes the summary scope before health and energy,
                                                        // which belong to ExtendedHeroSummary itself rather
                                                        // than to its summary.
                                                        input.endNested();
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            }

                                            if (input.available() != 0) {
                                                switch (WarStatusSwitchMap.ordinals[readFieldType(16, input) - 1]) {
                                                    case 1:
                                                        for (WarLineupInfo lineupInfo : lineups) {
                                                            for (ExtendedHeroSummary extendedHeroSummary : lineupInfo.stage1.lineup) {
                                                                // The health and energy columns sit inside the
                                                                // hero-list scope but outside the summary scope, in
                                                                // the same order as the writer.
                                                                extendedHeroSummary.health = GameHelper.readInt(input);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            }

                                            if (input.available() != 0) {
                                                switch (WarStatusSwitchMap.ordinals[readFieldType(16, input) - 1]) {
                                                    case 1:
                                                        for (WarLineupInfo lineupInfo : lineups) {
                                                            for (ExtendedHeroSummary extendedHeroSummary : lineupInfo.stage1.lineup) {
                                                                extendedHeroSummary.energy = GameHelper.readInt(input);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            }

                                            // Closes the hero-list scope opened before the
                                            // per-lineup counts.
                                            input.endNested();
                                            break;
                                        case 2:
                                            return false;
                                    }
                                }

                                // Closes the stage1 scope; stage2 follows with the same layout.
                                input.endNested();
                                break;
                            case 2:
                                return false;
                        }
                    }

                    if (input.available() != 0) {
                        switch (WarStatusSwitchMap.ordinals[readFieldType(16, input) - 1]) {
                            case 1:
                                // Stage2 repeats the stage1 sequence exactly, writing into stage2
                                // instead, so any layout change must be made to both stages here
                                // and in writeCompact.
                                input.beginNested();
                                for (WarLineupInfo lineupInfo : lineups) {
                                    lineupInfo.stage2 = new LineupSummary();
                                }
                                if (input.available() != 0) {
                                    switch (WarStatusSwitchMap.ordinals[readFieldType(16, input) - 1]) {
                                        case 1:
                                            for (WarLineupInfo lineupInfo : lineups) {
                                                // One stage2 power int per lineup, read before the
                                                // stage2 hero counts.
                                                lineupInfo.stage2.power = GameHelper.readInt(input);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                    }
                                }

                                if (input.available() != 0) {
                                    switch (WarStatusSwitchMap.ordinals[readFieldType(16, input) - 1]) {
                                        case 1:
                                            input.beginNested();
                                            for (WarLineupInfo lineupInfo : lineups) {
                                                // Each lineup's stage2 hero count is read on its
                                                // own, so the flattened stage2 columns can have a
                                                // different length from the stage1 ones.
                                                size = GameHelper.readSize(input);
                                                lineupInfo.stage2.lineup = new ArrayList<ExtendedHeroSummary>(size);
                                                for (int i = 0; i < size; ++i) {
                                                    ExtendedHeroSummary summary = new ExtendedHeroSummary();
                                                    lineupInfo.stage2.lineup.add(summary);
                                                }
                                            }

                                            if (input.available() != 0) {
                                                switch (WarStatusSwitchMap.ordinals[readFieldType(16, input) - 1]) {
                                                    case 1:
                                                        // Scope for the stage2 hero summaries; as in stage1,
                                                        // the objects are created before any summary column
                                                        // is read.
                                                        input.beginNested();
                                                        for (WarLineupInfo lineupInfo : lineups) {
                                                            for (ExtendedHeroSummary extendedHeroSummary : lineupInfo.stage2.lineup) {
                                                                extendedHeroSummary.summary = new HeroSummaryMessage();
                                                            }
                                                        }

                                                        if (input.available() != 0) {
                                                            switch (WarStatusSwitchMap.ordinals[readFieldType(16, input) - 1]) {
                                                                case 1:
                                                                    for (WarLineupInfo lineupInfo : lineups) {
                                                                        for (ExtendedHeroSummary extendedHeroSummary : lineupInfo.stage2.lineup) {
                                                                            int ordinal = GameHelper.readInt(input);
                                                                            extendedHeroSummary.summary.type = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                            }
                                                        }

                                                        if (input.available() != 0) {
                                                            switch (WarStatusSwitchMap.ordinals[readFieldType(16, input) - 1]) {
                                                                case 1:
                                                                    for (WarLineupInfo lineupInfo : lineups) {
                                                                        for (ExtendedHeroSummary extendedHeroSummary : lineupInfo.stage2.lineup) {
                                                                            int ordinal = GameHelper.readInt(input);
                                                                            extendedHeroSummary.summary.rarity = ordinal >= 0 && ordinal < ItemRarity.getCachedValues().length ? ItemRarity.getCachedValues()[ordinal] : ItemRarity.DEFAULT;
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                            }
                                                        }

                                                        if (input.available() != 0) {
                                                            switch (WarStatusSwitchMap.ordinals[readFieldType(16, input) - 1]) {
                                                                case 1:
                                                                    for (WarLineupInfo lineupInfo : lineups) {
                                                                        for (ExtendedHeroSummary extendedHeroSummary : lineupInfo.stage2.lineup) {
                                                                            extendedHeroSummary.summary.level = GameHelper.readInt(input);
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                            }
                                                        }

                                                        if (input.available() != 0) {
                                                            switch (WarStatusSwitchMap.ordinals[readFieldType(16, input) - 1]) {
                                                                case 1:
                                                                    for (WarLineupInfo lineupInfo : lineups) {
                                                                        for (ExtendedHeroSummary extendedHeroSummary : lineupInfo.stage2.lineup) {
                                                                            extendedHeroSummary.summary.stars = GameHelper.readInt(input);
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                            }
                                                        }

                                                        if (input.available() != 0) {
                                                            switch (WarStatusSwitchMap.ordinals[readFieldType(16, input) - 1]) {
                                                                case 1:
                                                                    for (WarLineupInfo lineupInfo : lineups) {
                                                                        for (ExtendedHeroSummary extendedHeroSummary : lineupInfo.stage2.lineup) {
                                                                            extendedHeroSummary.summary.isLegendary = GameHelper.readBool(input);
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                            }
                                                        }

                                                        if (input.available() != 0) {
                                                            switch (WarStatusSwitchMap.ordinals[readFieldType(16, input) - 1]) {
                                                                case 1:
                                                                    for (WarLineupInfo lineupInfo : lineups) {
                                                                        for (ExtendedHeroSummary extendedHeroSummary : lineupInfo.stage2.lineup) {
                                                                            int ordinal = GameHelper.readInt(input);
                                                                            // Same ItemType.getValues() bounds check as in
                                                                            // stage1, with ItemType.DEFAULT for out-of-range
                                                                            // ordinals.
                                                                            extendedHeroSummary.summary.skin = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                            }
                                                        }

                                                        // Closes the stage2 summary scope; the stage2 health
                                                        // and energy columns follow.
                                                        input.endNested();
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            }

                                            if (input.available() != 0) {
                                                switch (WarStatusSwitchMap.ordinals[readFieldType(16, input) - 1]) {
                                                    case 1:
                                                        for (WarLineupInfo lineupInfo : lineups) {
                                                            for (ExtendedHeroSummary extendedHeroSummary : lineupInfo.stage2.lineup) {
                                                                extendedHeroSummary.health = GameHelper.readInt(input);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            }

                                            if (input.available() != 0) {
                                                switch (WarStatusSwitchMap.ordinals[readFieldType(16, input) - 1]) {
                                                    case 1:
                                                        for (WarLineupInfo lineupInfo : lineups) {
                                                            for (ExtendedHeroSummary extendedHeroSummary : lineupInfo.stage2.lineup) {
                                                                extendedHeroSummary.energy = GameHelper.readInt(input);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            }

                                            // Closes the stage2 hero-list scope.
                                            input.endNested();
                                            break;
                                        case 2:
                                            return false;
                                    }
                                }

                                // Closes the stage2 scope; the three remaining lineup columns are
                                // still inside the lineups scope.
                                input.endNested();
                                break;
                            case 2:
                                return false;
                        }
                    }
                    if (input.available() != 0) {
                        switch (WarStatusSwitchMap.ordinals[readFieldType(16, input) - 1]) {
                            case 1:
                                for (WarLineupInfo lineupInfo : lineups) {
                                    // One bool per lineup; these columns come after both stage
                                    // blocks.
                                    lineupInfo.underAttack = GameHelper.readBool(input);
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }

                    if (input.available() != 0) {
                        switch (WarStatusSwitchMap.ordinals[readFieldType(16, input) - 1]) {
                            case 1:
                                for (WarLineupInfo lineupInfo : lineups) {
                                    // Each lineup's own defeated flag, separate from the
                                    // node-level defeated field read later.
                                    lineupInfo.defeated = GameHelper.readBool(input);
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }

                    if (input.available() != 0) {
                        switch (WarStatusSwitchMap.ordinals[readFieldType(16, input) - 1]) {
                            case 1:
                                for (WarLineupInfo lineupInfo : lineups) {
                                    // One string per lineup; it is the last column before the
                                    // lineups scope closes.
                                    lineupInfo.defeatedBy = GameHelper.readString(input);
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }
                    // Closes the lineups scope opened before the count.
                    input.endNested();
                    break;
                case 2:
                    // Stop case for lineups: rather than returning at once, it clears flag, and
                    // the return happens right after this switch.
                    flag &= false;
                    break;
            }
        }

        // Returns false before totalPower whenever the lineups field signalled a stop.
        if (!flag) return false;

        if (input.available() != 0) {
            switch (WarStatusSwitchMap.ordinals[readFieldType(16, input) - 1]) {
                case 1:
                    // Stored as received; nothing here checks it against the stage powers of the
                    // lineups.
                    totalPower = GameHelper.readInt(input);
                    break;
                case 2:
                    return false;
            }
        }

        if (input.available() != 0) {
            switch (WarStatusSwitchMap.ordinals[readFieldType(16, input) - 1]) {
                case 1:
                    defeated = GameHelper.readBool(input);
                    break;
                case 2:
                    return false;
            }
        }

        if (input.available() != 0) {
            switch (WarStatusSwitchMap.ordinals[readFieldType(16, input) - 1]) {
                case 1:
                    maxLineups = GameHelper.readInt(input);
                    break;
                case 2:
                    return false;
            }
        }

        if (input.available() != 0) {
            switch (WarStatusSwitchMap.ordinals[readFieldType(16, input) - 1]) {
                case 1:
                    marked = GameHelper.readBool(input);
                    break;
                case 2:
                    return false;
            }
        }

        // Reached when each field was read or skipped, or when the input ran out partway.
        return true;
    }

    /**
     * Reads the marker layout. Each field follows an int that must equal 42, and reading stops at
     * the first missing or different marker, leaving that field and all later ones unchanged. When
     * read is true, the first marker is taken as already consumed. A marker that does not match is
     * still consumed by readInt.
     */
    public final void readFull(ByteSource input, boolean read) throws IOException {
        // With read false and input 42, 7, this sets level to 7. With 41, 7, it consumes the 41
        // and returns without touching any field.
        if (read || (input.available() != 0) && (GameHelper.readInt(input) == 42)) {
            level = GameHelper.readInt(input);
            if ((input.available() != 0) && (GameHelper.readInt(input) == 42)) {
                bonusLevel = GameHelper.readInt(input);
                if ((input.available() != 0) && (GameHelper.readInt(input) == 42)) {
                    int ordinal = GameHelper.readInt(input);
                    bonus = ordinal >= 0 && ordinal < WarBonusType.getCachedValues().length ? WarBonusType.getCachedValues()[ordinal] : WarBonusType.NONE;
                    if ((input.available() != 0) && (GameHelper.readInt(input) == 42)) {
                        // Here each lineup is stored whole, unlike the columns of the tagged
                        // layout. Each WarLineupInfo decodes its own fields with readFull(input,
                        // false), so it expects its own leading marker.
                        int size = GameHelper.readSize(input);
                        // A fresh list replaces the old one, even when size is 0.
                        lineups = new ArrayList<WarLineupInfo>(size);
                        for (int i = 0; i < size; ++i) {
                            WarLineupInfo info = new WarLineupInfo();
                            info.readFull(input, false);
                            lineups.add(info);
                        }
                        if ((input.available() != 0) && (GameHelper.readInt(input) == 42)) {
                            // Reached only after every lineup has been read, so a lineup that
                            // stops early leaves the stream where that lineup stopped, and the
                            // next marker check reads from there.
                            totalPower = GameHelper.readInt(input);
                            if ((input.available() != 0) && (GameHelper.readInt(input) == 42)) {
                                defeated = GameHelper.readBool(input);
                                if ((input.available() != 0) && (GameHelper.readInt(input) == 42)) {
                                    maxLineups = GameHelper.readInt(input);
                                    if ((input.available() != 0) && (GameHelper.readInt(input) == 42)) {
                                        // marked is the innermost step, so it is set only when
                                        // every earlier marker matched.
                                        marked = GameHelper.readBool(input);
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
     * Writes the tagged layout that readTagged decodes. The byte 16 goes before every field, and
     * nested scopes wrap the lineups, each stage, each stage's hero lists and the hero summaries.
     * Lineup data goes out in columns, one value per lineup or per hero. Every lineup needs
     * non-null stage1, stage2, lineupType and hero summaries, and bonus must be non-null, because
     * the loops dereference them.
     */
    @Override
    public final void writeCompact(GruntOutputStream output) throws IOException {

        // Written as a single byte before each field; readTagged passes the same 16 to
        // readFieldType when reading it back.
        output.write(16);
        GameHelper.writeInt(output, level);

        output.write(16);
        GameHelper.writeInt(output, bonusLevel);

        output.write(16);
        GameHelper.writeInt(output, bonus.ordinal());

        output.write(16);
        // Opens the lineups scope, which stays open until after the defeatedBy column.
        output.beginNested();
        // The lineup count; the reader creates this many WarLineupInfo objects before reading any
        // column.
        GameHelper.writeInt(output, lineups.size());

        output.write(16);
        // memberId column: one long per lineup, in list order.
        for (WarLineupInfo lineupInfo : lineups) {
            GameHelper.writeLong(output, lineupInfo.memberId);
        }

        output.write(16);
        for (WarLineupInfo lineupInfo : lineups) {
            GameHelper.writeInt(output, lineupInfo.lineupType.ordinal());
        }

        output.write(16);
        // Stage1 scope, holding the power column and then the hero-list scope.
        output.beginNested();

        output.write(16);
        for (WarLineupInfo lineupInfo : lineups) {
            GameHelper.writeInt(output, lineupInfo.stage1.power);
        }

        output.write(16);
        // Hero-list scope, starting with one hero count per lineup. The reader sizes each stage1
        // hero list from these counts, so they must match the lists iterated in the columns below.
        output.beginNested();
        for (WarLineupInfo lineupInfo : lineups) {
            GameHelper.writeInt(output, lineupInfo.stage1.lineup.size());
        }

        output.write(16);
        // Summary scope, holding the six summary columns from type through skin.
        output.beginNested();
        for (WarLineupInfo lineupInfo : lineups) {
        }

        output.write(16);
        for (WarLineupInfo lineupInfo : lineups) {
            for (ExtendedHeroSummary extendedHeroSummary : lineupInfo.stage1.lineup) {
                // One ordinal per hero, with all of lineup one's heroes before lineup two's; each
                // summary.type must be non-null.
                GameHelper.writeInt(output, extendedHeroSummary.summary.type.ordinal());
            }
        }

        output.write(16);
        for (WarLineupInfo lineupInfo : lineups) {
            for (ExtendedHeroSummary extendedHeroSummary : lineupInfo.stage1.lineup) {
                GameHelper.writeInt(output, extendedHeroSummary.summary.rarity.ordinal());
            }
        }

        output.write(16);
        for (WarLineupInfo lineupInfo : lineups) {
            for (ExtendedHeroSummary extendedHeroSummary : lineupInfo.stage1.lineup) {
                GameHelper.writeInt(output, extendedHeroSummary.summary.level);
            }
        }

        output.write(16);
        for (WarLineupInfo lineupInfo : lineups) {
            for (ExtendedHeroSummary extendedHeroSummary : lineupInfo.stage1.lineup) {
                GameHelper.writeInt(output, extendedHeroSummary.summary.stars);
            }
        }

        output.write(16);
        for (WarLineupInfo lineupInfo : lineups) {
            for (ExtendedHeroSummary extendedHeroSummary : lineupInfo.stage1.lineup) {
                // One bool per hero, read back by readBool in the same order.
                GameHelper.writeBool(output, extendedHeroSummary.summary.isLegendary);
            }
        }

        output.write(16);
        for (WarLineupInfo lineupInfo : lineups) {
            for (ExtendedHeroSummary extendedHeroSummary : lineupInfo.stage1.lineup) {
                GameHelper.writeInt(output, extendedHeroSummary.summary.skin.ordinal());
            }
        }

        // Closes the summary scope; health and energy follow inside the hero-list scope.
        output.endNested();

        output.write(16);
        for (WarLineupInfo lineupInfo : lineups) {
            for (ExtendedHeroSummary extendedHeroSummary : lineupInfo.stage1.lineup) {
                GameHelper.writeInt(output, extendedHeroSummary.health);
            }
        }

        output.write(16);
        for (WarLineupInfo lineupInfo : lineups) {
            for (ExtendedHeroSummary extendedHeroSummary : lineupInfo.stage1.lineup) {
                GameHelper.writeInt(output, extendedHeroSummary.energy);
            }
        }
        // The first call closes the hero-list scope and the second closes stage1, matching the
        // reader's two endNested calls.
        output.endNested();
        output.endNested();

        output.write(16);
        // Stage2 scope, written exactly like stage1 but from each lineup's stage2.
        output.beginNested();

        output.write(16);
        for (WarLineupInfo lineupInfo : lineups) {
            GameHelper.writeInt(output, lineupInfo.stage2.power);
        }

        output.write(16);
        output.beginNested();
        for (WarLineupInfo lineupInfo : lineups) {
            // The stage2 counts come from the stage2 lists, so they can differ from the stage1
            // counts.
            GameHelper.writeInt(output, lineupInfo.stage2.lineup.size());
        }

        output.write(16);
        output.beginNested();
        for (WarLineupInfo lineupInfo : lineups) {
        }

        output.write(16);
        for (WarLineupInfo lineupInfo : lineups) {
            for (ExtendedHeroSummary extendedHeroSummary : lineupInfo.stage2.lineup) {
                GameHelper.writeInt(output, extendedHeroSummary.summary.type.ordinal());
            }
        }

        output.write(16);
        for (WarLineupInfo lineupInfo : lineups) {
            for (ExtendedHeroSummary extendedHeroSummary : lineupInfo.stage2.lineup) {
                GameHelper.writeInt(output, extendedHeroSummary.summary.rarity.ordinal());
            }
        }

        output.write(16);
        for (WarLineupInfo lineupInfo : lineups) {
            for (ExtendedHeroSummary extendedHeroSummary : lineupInfo.stage2.lineup) {
                GameHelper.writeInt(output, extendedHeroSummary.summary.level);
            }
        }

        output.write(16);
        for (WarLineupInfo lineupInfo : lineups) {
            for (ExtendedHeroSummary extendedHeroSummary : lineupInfo.stage2.lineup) {
                GameHelper.writeInt(output, extendedHeroSummary.summary.stars);
            }
        }

        output.write(16);
        for (WarLineupInfo lineupInfo : lineups) {
            for (ExtendedHeroSummary extendedHeroSummary : lineupInfo.stage2.lineup) {
                GameHelper.writeBool(output, extendedHeroSummary.summary.isLegendary);
            }
        }

        output.write(16);
        for (WarLineupInfo lineupInfo : lineups) {
            for (ExtendedHeroSummary extendedHeroSummary : lineupInfo.stage2.lineup) {
                GameHelper.writeInt(output, extendedHeroSummary.summary.skin.ordinal());
            }
        }

        // Closes the stage2 summary scope before the stage2 health and energy columns.
        output.endNested();

        output.write(16);
        for (WarLineupInfo lineupInfo : lineups) {
            for (ExtendedHeroSummary extendedHeroSummary : lineupInfo.stage2.lineup) {
                GameHelper.writeInt(output, extendedHeroSummary.health);
            }
        }

        output.write(16);
        for (WarLineupInfo lineupInfo : lineups) {
            for (ExtendedHeroSummary extendedHeroSummary : lineupInfo.stage2.lineup) {
                GameHelper.writeInt(output, extendedHeroSummary.energy);
            }
        }
        // Closes the stage2 hero-list scope and then the stage2 scope.
        output.endNested();
        output.endNested();

        // Per-lineup columns after the two stages, still inside the lineups scope.
        output.write(16);
        for (WarLineupInfo lineupInfo : lineups) {
            GameHelper.writeBool(output, lineupInfo.underAttack);
        }

        output.write(16);
        for (WarLineupInfo lineupInfo : lineups) {
            GameHelper.writeBool(output, lineupInfo.defeated);
        }

        output.write(16);
        for (WarLineupInfo lineupInfo : lineups) {
            // One string per lineup, in the same order readTagged reads it.
            GameHelper.writeString(output, lineupInfo.defeatedBy);
        }

        // Closes the lineups scope; the four remaining fields are top-level.
        output.endNested();

        output.write(16);
        GameHelper.writeInt(output, totalPower);

        output.write(16);
        GameHelper.writeBool(output, defeated);

        output.write(16);
        GameHelper.writeInt(output, maxLineups);

        output.write(16);
        // Nothing follows marked; readTagged returns true right after reading it.
        GameHelper.writeBool(output, marked);
    }

    /**
     * Writes the marker layout that readFull decodes: the int 42 before each of the eight fields.
     * Each lineup is written whole by its own writeFull, matching the per-lineup readFull(input,
     * false) call on the reading side.
     */
    @Override
    public final void writeFull(GruntOutputStream output) throws IOException {
        GameHelper.writeInt(output, 42);
        GameHelper.writeInt(output, level);
        GameHelper.writeInt(output, 42);
        GameHelper.writeInt(output, bonusLevel);
        GameHelper.writeInt(output, 42);
        GameHelper.writeInt(output, bonus.ordinal());
        GameHelper.writeInt(output, 42);
        // The count is written with writeInt, followed by that many lineup records and no
        // separator between them.
        GameHelper.writeInt(output, lineups.size());
        for (WarLineupInfo lineupInfo : lineups) {
            lineupInfo.writeFull(output);
        }
        GameHelper.writeInt(output, 42);
        GameHelper.writeInt(output, totalPower);
        GameHelper.writeInt(output, 42);
        GameHelper.writeBool(output, defeated);
        GameHelper.writeInt(output, 42);
        GameHelper.writeInt(output, maxLineups);
        GameHelper.writeInt(output, 42);
        // Last field; a reader that runs out of input before this marker leaves marked unchanged.
        GameHelper.writeBool(output, marked);
    }

    /**
     * Builds a one-line dump of every field; lineups is shown through the list's own toString,
     * which calls each WarLineupInfo's toString.
     */
    @Override
    public final java.lang.String toString() {
        return "WarNodeInfo [" + "level=" + level + ", bonusLevel=" + bonusLevel + ", bonus=" + bonus + ", lineups=" + lineups + ", totalPower=" + totalPower + ", defeated=" + defeated + ", maxLineups=" + maxLineups + ", marked=" + marked + "]";
    }
}
