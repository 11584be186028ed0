package com.prirevik.voxelgo.network.messages;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message2;
import com.prirevik.grunt.core.io.ByteSource;

/**
 * Wire message carrying the champion roster. Collections start empty, not null, so a reader that
 * skips a section still leaves a usable, empty list. The readers below only replace `attacks` and
 * `rewards` when their section is present; otherwise whatever the fields held before stays.
 */
public class ChampionRosterMessage extends Message2 {
    private long lastSyncTime = 0L;
    public long serverTime = 0L;
    public WarPreparationInfo preparations = new WarPreparationInfo();
    public List<WarInfo> champions = new ArrayList<>(0);
    public List<WarSeasonResult> attacks = new ArrayList<>(0);
    public List<WarBox> rewards = new ArrayList<>(0);

    /**
     * Reads the `attacks` section column by column. All element objects are created first. Each
     * later field is then read as one run of values, one per element, in list order. For example,
     * with size 3, the `id` column is three longs, then the `rank` column is three ints, and so
     * on. Returns false as soon as any status maps to 2, leaving later fields unread. Otherwise it
     * returns true.
     */
    private boolean readUnitRecords(ByteSource source) throws IOException {
        // An exhausted source means the section is absent, and that counts as success, not
        // failure.
        if (source.available() == 0) {
            return true;
        }

        // The status value is used as a one-based index into `ordinalMap`, so a status of 0 would
        // throw ArrayIndexOutOfBoundsException. Case 1 reads the section, case 2 aborts the whole
        // read, and any other mapped value skips it.
        switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
            case 1: {
                // The section sits in its own block. `endBlock` below closes it only on the path
                // that reaches the end; early `return false` exits leave it open.
                source.beginBlock();
                int size = GameHelper.readSize(source);
                // Allocates with the exact size. The list is rebuilt rather than appended to, so
                // earlier contents are dropped.
                attacks = new ArrayList<>(size);
                // Placeholders must exist before any column is read, because each column loop
                // walks `attacks` and fills one field on every element. With size 0 the list stays
                // empty, but every column's status is still read.
                for (int index = 0; index < size; index++) {
                    WarSeasonResult attack = new WarSeasonResult();
                    attacks.add(attack);
                }

                // Each column is guarded by `available()`, so a shorter stream that ends after any
                // column leaves the remaining fields at their defaults on every element. The
                // column order here must match the writer's order exactly. Swapping two reads
                // would shift every value that follows.
                if (source.available() != 0) {
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                        case 1: {
                            Iterator<WarSeasonResult> it = attacks.iterator();
                            while (it.hasNext()) {
                                // All elements get a value in list order. The column has no
                                // per-element status, so the count of values on the wire must
                                // equal `size`.
                                it.next().id = GameHelper.readLong((InputStream) source);
                            }
                            break;
                        }
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }
                if (source.available() != 0) {
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                        case 1: {
                            Iterator<WarSeasonResult> it = attacks.iterator();
                            while (it.hasNext()) {
                                it.next().rank = GameHelper.readInt(source);
                            }
                            break;
                        }
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }
                if (source.available() != 0) {
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                        case 1: {
                            Iterator<WarSeasonResult> it = attacks.iterator();
                            while (it.hasNext()) {
                                it.next().score = GameHelper.readInt(source);
                            }
                            break;
                        }
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }
                if (source.available() != 0) {
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                        case 1: {
                            Iterator<WarSeasonResult> it = attacks.iterator();
                            while (it.hasNext()) {
                                it.next().startTime = GameHelper.readLong((InputStream) source);
                            }
                            break;
                        }
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }
                if (source.available() != 0) {
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                        case 1: {
                            Iterator<WarSeasonResult> it = attacks.iterator();
                            while (it.hasNext()) {
                                it.next().endTime = GameHelper.readLong((InputStream) source);
                            }
                            break;
                        }
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }
                if (source.available() != 0) {
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                        case 1: {
                            Iterator<WarSeasonResult> it = attacks.iterator();
                            while (it.hasNext()) {
                                it.next().completed = GameHelper.readBool(source);
                            }
                            break;
                        }
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }
                if (source.available() != 0) {
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                        case 1: {
                            Iterator<WarSeasonResult> it = attacks.iterator();
                            while (it.hasNext()) {
                                it.next().guildId = GameHelper.readLong((InputStream) source);
                            }
                            break;
                        }
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }
                if (source.available() != 0) {
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                        case 1: {
                            Iterator<WarSeasonResult> it = attacks.iterator();
                            while (it.hasNext()) {
                                it.next().opponentGuildId = GameHelper.readLong((InputStream) source);
                            }
                            break;
                        }
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }
                if (source.available() != 0) {
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                        case 1: {
                            Iterator<WarSeasonResult> it = attacks.iterator();
                            while (it.hasNext()) {
                                it.next().wins = GameHelper.readInt(source);
                            }
                            break;
                        }
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }
                if (source.available() != 0) {
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                        case 1: {
                            Iterator<WarSeasonResult> it = attacks.iterator();
                            while (it.hasNext()) {
                                it.next().losses = GameHelper.readInt(source);
                            }
                            break;
                        }
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }
                if (source.available() != 0) {
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                        case 1: {
                            Iterator<WarSeasonResult> it = attacks.iterator();
                            while (it.hasNext()) {
                                it.next().points = GameHelper.readInt(source);
                            }
                            break;
                        }
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }
                if (source.available() != 0) {
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                        case 1: {
                            Iterator<WarSeasonResult> it = attacks.iterator();
                            while (it.hasNext()) {
                                it.next().attackCount = GameHelper.readInt(source);
                            }
                            break;
                        }
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }
                if (source.available() != 0) {
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                        case 1: {
                            Iterator<WarSeasonResult> it = attacks.iterator();
                            while (it.hasNext()) {
                                it.next().defenseCount = GameHelper.readInt(source);
                            }
                            break;
                        }
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }
                if (source.available() != 0) {
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                        case 1:
                            // The rank tier is sent as an enum ordinal, not a name. An ordinal
                            // that is negative or past the end of `getCachedValues()` becomes
                            // `UNRANKED` instead of throwing. For example, -1 maps to `UNRANKED`.
                            for (WarSeasonResult attack : attacks) {
                                int ordinal = GameHelper.readInt(source);
                                attack.rankTier = ordinal >= 0 && ordinal < RankTier.getCachedValues().length ? RankTier.getCachedValues()[ordinal] : RankTier.UNRANKED;
                            }
                            break;
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }
                if (source.available() != 0) {
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                        case 1: {
                            Iterator<WarSeasonResult> it = attacks.iterator();
                            while (it.hasNext()) {
                                it.next().season = GameHelper.readInt(source);
                            }
                            break;
                        }
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }
                if (source.available() != 0) {
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                        case 1: {
                            Iterator<WarSeasonResult> it = attacks.iterator();
                            while (it.hasNext()) {
                                it.next().previousRank = GameHelper.readInt(source);
                            }
                            break;
                        }
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }
                if (source.available() != 0) {
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                        case 1: {
                            Iterator<WarSeasonResult> it = attacks.iterator();
                            while (it.hasNext()) {
                                it.next().bestRank = GameHelper.readInt(source);
                            }
                            break;
                        }
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }

                // Reached only after every present column has been read, so the block is consumed
                // in full before the next section.
                source.endBlock();
                break;
            }
            case 2:
                return false;
            default:
                break;
        }

        return true;
    }

    /**
     * Reads the `rewards` section in the same column-by-column layout as `readUnitRecords`. The
     * reward-map column is itself split into counts, keys and a nested block of value columns.
     * Returns false on the first status that maps to 2; otherwise it returns true.
     */
    private boolean readGroupRecords(ByteSource source) throws IOException {
        if (source.available() == 0) {
            return true;
        }

        switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
            case 1: {
                source.beginBlock();
                int size = GameHelper.readSize(source);
                // Replaces any previous `rewards` list rather than merging into it.
                rewards = new ArrayList<>(size);
                for (int index = 0; index < size; index++) {
                    WarBox box = new WarBox();
                    rewards.add(box);
                }

                if (source.available() != 0) {
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                        case 1: {
                            Iterator<WarBox> it = rewards.iterator();
                            while (it.hasNext()) {
                                it.next().warBoxId = GameHelper.readLong((InputStream) source);
                            }
                            break;
                        }
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }
                if (source.available() != 0) {
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                        case 1: {
                            Iterator<WarBox> it = rewards.iterator();
                            while (it.hasNext()) {
                                it.next().shardId = GameHelper.readInt(source);
                            }
                            break;
                        }
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }
                if (source.available() != 0) {
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                        case 1: {
                            Iterator<WarBox> it = rewards.iterator();
                            while (it.hasNext()) {
                                it.next().userId = GameHelper.readLong((InputStream) source);
                            }
                            break;
                        }
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }
                // The map column's wire order is: one entry count per box, then all keys box by
                // box, then the values inside a nested block, field by field. The counts must come
                // first because the key and value runs have no length of their own. Example: two
                // boxes with 2 and 1 entries give counts [2, 1], then three key ints (box 0 key 0,
                // box 0 key 1, box 1 key 0), and each value column then holds three entries in
                // that same order.
                if (source.available() != 0) {
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                        case 1: {
                            // Entry count of each box's reward map
                            List<Integer> counts = new ArrayList<>();
                            Iterator<WarBox> it = rewards.iterator();
                            while (it.hasNext()) {
                                // Each box gets a fresh EnumMap whenever this column is present,
                                // discarding any earlier map on that box.
                                it.next().rewards = new EnumMap<>(RewardType.class);
                                counts.add(Integer.valueOf(GameHelper.readSize(source)));
                            }

                            // Map keys, per box
                            List<List<RewardType>> keyLists = new ArrayList<>();
                            int keyBoxIndex = 0;
                            for (WarBox box : rewards) {
                                keyLists.add(new ArrayList<>());
                                int count = counts.get(keyBoxIndex);
                                for (int keyIndex = 0; keyIndex < count; keyIndex++) {
                                    int ordinal = GameHelper.readInt(source);
                                    // Keys are enum ordinals. Out-of-range values become
                                    // `UNKNOWN`, so several unrecognised keys in one box all land
                                    // on the same map key.
                                    RewardType type = ordinal >= 0 && ordinal < RewardType.getAll().length ? RewardType.getAll()[ordinal] : RewardType.UNKNOWN;
                                    keyLists.get(keyBoxIndex).add(type);
                                }
                                keyBoxIndex++;
                            }

                            // Map values, per box, read field by field inside their own block
                            List<List<RewardDrop>> dropLists = new ArrayList<>();
                            // The values have their own nested block inside the section block.
                            // Every column between here and the matching `endBlock` belongs to the
                            // drops, not to the boxes.
                            source.beginBlock();
                            int dropBoxIndex = 0;
                            // Empty `RewardDrop` objects are created up front so each value column
                            // can fill one field across all drops. A box with count 0 gets an
                            // empty list and consumes nothing from any column.
                            for (WarBox box : rewards) {
                                dropLists.add(new ArrayList<>());
                                int count = counts.get(dropBoxIndex);
                                for (int dropIndex = 0; dropIndex < count; dropIndex++) {
                                    RewardDrop drop = new RewardDrop();
                                    dropLists.get(dropBoxIndex).add(drop);
                                }
                                dropBoxIndex++;
                            }

                            // As with the outer columns, a stream that ends early leaves the
                            // remaining drop fields at their defaults. A status that maps to 2
                            // aborts the whole read from inside the nested block.
                            if (source.available() != 0) {
                                switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                                    case 1: {
                                        int boxIndex = 0;
                                        for (WarBox box : rewards) {
                                            // Iteration goes box by box and then drop by drop,
                                            // which is the same flattened order the keys were read
                                            // in. That shared order is what lets the pairing step
                                            // match index to index.
                                            for (RewardDrop drop : dropLists.get(boxIndex)) {
                                                int ordinal = GameHelper.readInt(source);
                                                // Out-of-range item ordinals fall back to
                                                // `ItemType.DEFAULT` rather than failing.
                                                drop.itemType = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal]
                                                        : ItemType.DEFAULT;
                                            }
                                            boxIndex++;
                                        }
                                        break;
                                    }
                                    case 2:
                                        return false;
                                    default:
                                        break;
                                }
                            }
                            if (source.available() != 0) {
                                switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                                    case 1: {
                                        int boxIndex = 0;
                                        for (WarBox box : rewards) {
                                            for (RewardDrop drop : dropLists.get(boxIndex)) {
                                                int ordinal = GameHelper.readInt(source);
                                                // Out-of-range resource ordinals fall back to
                                                // `ResourceType.DEFAULT`.
                                                drop.resourceType = ordinal >= 0 && ordinal < ResourceType.getValues().length ? ResourceType.getValues()[ordinal]
                                                        : ResourceType.DEFAULT;
                                            }
                                            boxIndex++;
                                        }
                                        break;
                                    }
                                    case 2:
                                        return false;
                                    default:
                                        break;
                                }
                            }
                            if (source.available() != 0) {
                                switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                                    case 1: {
                                        int boxIndex = 0;
                                        for (WarBox box : rewards) {
                                            Iterator<RewardDrop> dropIt = dropLists.get(boxIndex).iterator();
                                            while (dropIt.hasNext()) {
                                                dropIt.next().quantity = GameHelper.readInt(source);
                                            }
                                            boxIndex++;
                                        }
                                        break;
                                    }
                                    case 2:
                                        return false;
                                    default:
                                        break;
                                }
                            }
                            if (source.available() != 0) {
                                switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                                    case 1: {
                                        int boxIndex = 0;
                                        for (WarBox box : rewards) {
                                            Iterator<RewardDrop> dropIt = dropLists.get(boxIndex).iterator();
                                            while (dropIt.hasNext()) {
                                                dropIt.next().bonus = GameHelper.readBool(source);
                                            }
                                            boxIndex++;
                                        }
                                        break;
                                    }
                                    case 2:
                                        return false;
                                    default:
                                        break;
                                }
                            }
                            // Closes the value block before any more box columns are read.
                            // `season` and `boxIndex` follow outside it.
                            source.endBlock();

                            // Pair keys with values
                            int boxIndex = 0;
                            // Keys and values are paired only after both are fully read, because
                            // they arrive in separate runs.
                            for (WarBox box : rewards) {
                                List<RewardType> keys = keyLists.get(boxIndex);
                                List<RewardDrop> drops = dropLists.get(boxIndex);
                                int count = counts.get(boxIndex);
                                for (int entryIndex = 0; entryIndex < count; entryIndex++) {
                                    // An EnumMap holds one entry per key, so a repeated key,
                                    // including repeated `UNKNOWN` fallbacks, keeps only the last
                                    // drop. The map can then end up smaller than its count. For
                                    // example, keys [GOLD, GOLD] with drops [a, b] leave one
                                    // entry, GOLD → b.
                                    box.rewards.put(keys.get(entryIndex), drops.get(entryIndex));
                                }
                                boxIndex++;
                            }
                            break;
                        }
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }
                if (source.available() != 0) {
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                        case 1: {
                            Iterator<WarBox> it = rewards.iterator();
                            while (it.hasNext()) {
                                it.next().season = GameHelper.readInt(source);
                            }
                            break;
                        }
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }
                if (source.available() != 0) {
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                        case 1: {
                            Iterator<WarBox> it = rewards.iterator();
                            while (it.hasNext()) {
                                it.next().boxIndex = GameHelper.readInt(source);
                            }
                            break;
                        }
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }

                // Closes the `rewards` section block. Only the successful path reaches this line.
                source.endBlock();
                break;
            }
            case 2:
                return false;
            default:
                break;
        }

        return true;
    }}
