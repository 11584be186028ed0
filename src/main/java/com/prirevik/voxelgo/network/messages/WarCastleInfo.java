/*
 * Holds a war castle's guild summary, rank snapshots, members keyed by long id and war nodes keyed
 * by Tier, and converts them to and from two byte layouts. The ByteSource constructor sends a
 * leading 42 plus three zero bytes to readFull, which mirrors writeFull's marker-per-field order.
 * It sends a leading 43 to readFields and readNodes, which decode writeCompact's tagged, nested
 * layout. In that layout each map sends its keys first, then each value field as one column across
 * all entries, so both sides must match field order and nesting. Enum fields arrive as ordinals
 * and fall back to a fixed constant when out of range.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;

/**
 * Fields are public and mutable. Each reader below overwrites them in place on the instance being
 * built, and each writer reads them as they stand. A read that stops partway therefore leaves a
 * mix of new and old values rather than throwing. Both constructors pass the same name string to
 * the superclass whichever byte layout is used.
 */
public final class WarCastleInfo extends com.prirevik.grunt.core.Message {
	/* 1 */public BasicGuildInfo guild = new BasicGuildInfo();
	/* 2 */public int rankSnapshot = 0;
	/* 3 */public RankTier rankTierSnapshot = RankTier.UNRANKED;
	/* 4 */public int crownsSnapshot = 0;
	/* 5 */public Map<Long, GuildMember> members = new HashMap<>(0);
	/* 6 */public Map<Tier, WarNodeInfo> nodes = new EnumMap<>(Tier.class);
	/** Client side only (not on the wire): the end time of the last war this castle fought, set by WarDeployResultHandler. */
	public long endTime = 0L;

	/**
	 * Gives an instance whose fields all hold their initializers, ready to be filled before
	 * writeCompact or writeFull; no bytes are read.
	 */
	public WarCastleInfo() {
		super("WarCastleInfo1");
	}

    /**
     * Decodes the instance during construction, after the superclass has been given the buffer.
     * One leading byte picks the layout. An empty buffer or a leading 42 or 43 returns normally,
     * though a 42 may still leave every field at its initializer. Any other first byte throws.
     */
    public WarCastleInfo(ByteSource buffer) throws IOException {
        super("WarCastleInfo1", buffer);
        // With nothing to read, the instance is marked V1 and keeps every initializer value. That
        // is the same state as the no-argument constructor plus the version.
        if (buffer.available() == 0) {
            setVersion(ProtocolVersion.V1);
        } else {
            // The value returned by this single read() selects the layout. It is consumed here, so
            // neither readFull nor readFields sees it.
            int ver = buffer.read(); // Consume first version byte
            switch (ver) {
                // A leading 42 must be followed by three more reads that each return zero before
                // the marker-based read starts.
                case 42: // Marker based format, followed by three zero bytes
                    // The && chain stops at the first nonzero value. A stream starting 42, 0, 5
                    // consumes three values, skips both setVersion and readFull, and leaves every
                    // field at its initializer without any error.
                    if (buffer.read() == 0 && buffer.read() == 0 && buffer.read() == 0) {
                        setVersion(ProtocolVersion.V1); // Set version to V1 explicitly
                        // Passing true tells readFull that the opening marker has already been
                        // checked here. It starts straight at the guild field instead of reading
                        // another marker.
                        readFull(buffer, true); // First marker already consumed
                    }
                    // Returning here keeps readFields from running on the remainder, whether or
                    // not readFull ran.
                    return;
                // A leading 43 breaks out of the switch and falls through to readFields.
                // setVersion is not called on this path, so the version stays whatever the
                // superclass set.
                case 43: // Grouped field format
                    break;
                default:
                    // Any other first byte, such as 0 or 44, throws a RuntimeException rather than
                    // an IOException. Callers that catch only IOException will let it propagate
                    // out of the constructor.
                    throw new RuntimeException("Incompatable grunt version '"+ver+"'");
            }
            // The boolean result is not consulted. When an abort tag makes readFields return
            // false, the instance keeps every field filled before that point and its earlier
            // values for the rest.
            readFields(buffer);
        }
    }

    /**
     * Decodes the compact layout in fixed order: guild, rankSnapshot, rankTierSnapshot,
     * crownsSnapshot and members, then delegates the last field to readNodes. Each field is
     * guarded by buffer.available(), so a stream that ends early leaves the remaining fields
     * untouched and still reaches readNodes, which then returns true. It returns false only when
     * some tag, at any depth here or in readNodes, maps to case 2.
     */
    private boolean readFields(ByteSource buffer) throws IOException {
        // Each field starts with a tag: case 1 reads the field, case 2 aborts the whole read

        // Read data intended for guild
        if (buffer.available() != 0) {
            // The tag from readFieldType, minus one, indexes FieldTagSwitch.map, and the mapped
            // value picks one of three outcomes. The same three-way switch guards every field in
            // both compact readers. A mapped value other than 1 or 2 reads nothing for this field,
            // so guild keeps the value it had before the call.
            switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                case 1:
                    // The guild's five sub-fields sit inside their own nested block. It is matched
                    // by the endNested below and, when writing, by the beginNested and endNested
                    // around guild.writeCompact.
                    buffer.beginNested();
                    // Because the object is new, sub-fields whose tags are skipped or missing keep
                    // BasicGuildInfo's initial values rather than anything from the previous
                    // guild.
                    guild = new BasicGuildInfo(); // Empty entry to build on
                    if (buffer.available() != 0) {
                        switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                            case 1:
                                // Sub-fields arrive in the order guildId, name, emblem, level,
                                // warRankTierLastSeason, and each is guarded separately. A nested
                                // block that ends right after name leaves the last three at
                                // BasicGuildInfo's initial values.
                                guild.guildId = com.prirevik.common.serial.GameHelper.readLong(buffer);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (buffer.available() != 0) {
                        switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                            case 1:
                                guild.name = com.prirevik.common.serial.GameHelper.readString(buffer);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (buffer.available() != 0) {
                        switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                            case 1:
                                int limit1 = com.prirevik.common.serial.GameHelper.readInt(buffer);
                                // Bounds are checked against ArtifactType.getValues() rather than
                                // a cached array, but the rule matches the other enums. An ordinal
                                // from 0 to length minus one selects that constant, and anything
                                // else, including a negative number, yields ARCANE_CODEX.
                                guild.emblem = (limit1 >= 0 && limit1 < com.prirevik.voxelgo.network.messages.ArtifactType.getValues().length) ?
                                        com.prirevik.voxelgo.network.messages.ArtifactType.getValues()[limit1] : com.prirevik.voxelgo.network.messages.ArtifactType.ARCANE_CODEX;
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (buffer.available() != 0) {
                        switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                            case 1:
                                // Stored with no range check, unlike the enum sub-fields on either
                                // side of it.
                                guild.level = com.prirevik.common.serial.GameHelper.readInt(buffer);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (buffer.available() != 0) {
                        switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                            case 1:
                                int limit2 = com.prirevik.common.serial.GameHelper.readInt(buffer);
                                // An out-of-range value yields UNRANKED, the same fallback used
                                // for the castle-level rankTierSnapshot further down.
                                guild.warRankTierLastSeason = (limit2 >= 0 && limit2 < com.prirevik.voxelgo.network.messages.RankTier.getCachedValues().length) ?
                                        com.prirevik.voxelgo.network.messages.RankTier.getCachedValues()[limit2] : com.prirevik.voxelgo.network.messages.RankTier.UNRANKED;
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    // Closes the guild block, so the next tag is read at the top level again. It
                    // runs only when the guild tag mapped to case 1.
                    buffer.endNested();
                    break;
                case 2:
                    // Returning here leaves rankSnapshot through nodes holding their earlier
                    // values, and readNodes is never reached.
                    return false;
                default:
                    break;
            }
        }

        // Read data intended for rankSnapshot
        if (buffer.available() != 0) {
            switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                case 1:
                    // Any int is stored unchanged, including negative ones; there is no fallback
                    // as there is for the enum fields.
                    rankSnapshot = com.prirevik.common.serial.GameHelper.readInt(buffer);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }

        // Read data intended for rankTierSnapshot
        if (buffer.available() != 0) {
            switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                case 1:
                    // With a cached values array of more than one entry, an incoming 1 selects the
                    // constant at index 1. Either -1 or a value equal to the array's length
                    // resolves to UNRANKED.
                    int limit = com.prirevik.common.serial.GameHelper.readInt(buffer);
                    rankTierSnapshot = (limit >= 0 && limit < com.prirevik.voxelgo.network.messages.RankTier.getCachedValues().length) ?
                            com.prirevik.voxelgo.network.messages.RankTier.getCachedValues()[limit] : com.prirevik.voxelgo.network.messages.RankTier.UNRANKED;
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }

        // Read data intended for crownsSnapshot
        if (buffer.available() != 0) {
            // writeCompact sends this int right after rankTierSnapshot's ordinal. Because both are
            // ints, swapping the two reads would silently exchange the values instead of failing.
            switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                case 1:
                    crownsSnapshot = com.prirevik.common.serial.GameHelper.readInt(buffer);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }

        // Read data intended for members
        if (buffer.available() != 0) {
            // The members field has the most involved layout. It holds a count and that many long
            // keys, then one nested block in which each GuildMember value field is sent as a
            // column over all members in key order.
            switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                case 1:
                    // Holds one entry, the member count, which is read back as sizeList.get(0)
                    // wherever the count is needed, including the final merge loop.
                    ArrayList<Integer> sizeList = new ArrayList<>(); // List to hold size of collection
                    // The map is replaced before anything else is read and filled only at the very
                    // end. A stream that aborts anywhere inside this field therefore leaves
                    // members empty, even if it held entries before.
                    members = new HashMap<>(0); // Collection to hold each key/value pair
                    {
                        // The count is read with readSize, while writeCompact writes it with
                        // writeInt(members.size()).
                        sizeList.add(com.prirevik.common.serial.GameHelper.readSize(buffer)); // Mark size limit of loop
                        List<List<Long>> collectedKeys = new ArrayList<>(); // Holds data until key and value merged
                        collectedKeys.add(new ArrayList<Long>()); // Sub list
                        // Every key is read before any value, in the order the writer walked its
                        // recorded key list. The i-th key later pairs with the i-th value.
                        for (int i = 0; i < sizeList.get(0); i++) {
                            long entry = com.prirevik.common.serial.GameHelper.readLong(buffer);
                            collectedKeys.get(0).add(entry);
                        }

                        List<List<GuildMember>> collectedValues = new ArrayList<>(); // Holds data until key and value merged
                        // The value columns sit inside one nested block that starts after the keys
                        // and is closed just before the merge. The keys themselves stay at the
                        // outer level.
                        buffer.beginNested();
                        collectedValues.add(new ArrayList<GuildMember>()); // Sub list
                        // One blank GuildMember is created per key so that every column loop below
                        // can walk the same list and fill one field per member in turn. With a
                        // count of 0 the list stays empty, and each column loop reads no values
                        // even though its tag is still read.
                        for (int i = 0; i < sizeList.get(0); i++) {
                            GuildMember entry = new GuildMember(); // Blank element to build on
                            collectedValues.get(0).add(entry);
                        }
                        // Values are read field by field across all entries
                        if (buffer.available() != 0) {
                            // The user column group comes first and is nested one level deeper.
                            // When its tag maps to case 1, every member gets a new BasicUserInfo
                            // at once.
                            switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                case 1:
                                    buffer.beginNested();
                                    for (GuildMember member : collectedValues.get(0)) {
                                        // Every member gets a user object before any user field is
                                        // read, so the per-field loops below can assign through
                                        // member.user directly.
                                        member.user = new BasicUserInfo();
                                    }
                                    if (buffer.available() != 0) {
                                        switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                            case 1:
                                                // With two members keyed 11 and 22 in that order,
                                                // the stream holds member 11's userID, then member
                                                // 22's userID, and only then member 11's name and
                                                // member 22's name. Each later field follows as one
                                                // such column.
                                                for (GuildMember member : collectedValues.get(0)) {
                                                    member.user.userID = com.prirevik.common.serial.GameHelper.readLong(buffer);
                                                }
                                                break;
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    if (buffer.available() != 0) {
                                        switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                            case 1:
                                                for (GuildMember member : collectedValues.get(0)) {
                                                    // Names arrive in the same member order as the
                                                    // userID column. An extra or missing value in any
                                                    // earlier column would shift every later value onto
                                                    // the wrong member.
                                                    member.user.name = com.prirevik.common.serial.GameHelper.readString(buffer);
                                                }
                                                break;
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    if (buffer.available() != 0) {
                                        switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                            case 1:
                                                for (GuildMember member : collectedValues.get(0)) {
                                                    member.user.userLastActive = com.prirevik.common.serial.GameHelper.readLong(buffer);
                                                }
                                                break;
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    if (buffer.available() != 0) {
                                        switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                            case 1:
                                                for (GuildMember member : collectedValues.get(0)) {
                                                    member.user.teamLevel = com.prirevik.common.serial.GameHelper.readInt(buffer);
                                                }
                                                break;
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    if (buffer.available() != 0) {
                                        switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                            case 1:
                                                for (GuildMember member : collectedValues.get(0)) {
                                                    member.user.vipLevel = com.prirevik.common.serial.GameHelper.readInt(buffer);
                                                }
                                                break;
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    if (buffer.available() != 0) {
                                        switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                            case 1:
                                                for (GuildMember member : collectedValues.get(0)) {
                                                    member.user.guildID = com.prirevik.common.serial.GameHelper.readLong(buffer);
                                                }
                                                break;
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    if (buffer.available() != 0) {
                                        switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                            case 1:
                                                for (GuildMember member : collectedValues.get(0)) {
                                                    int limit3 = com.prirevik.common.serial.GameHelper.readInt(buffer);
                                                    // A role ordinal outside GuildRole's cached values
                                                    // yields MEMBER for that member only; the others in
                                                    // the column are decoded independently.
                                                    member.user.guildRole = (limit3 >= 0 && limit3 < com.prirevik.voxelgo.network.messages.GuildRole.getCachedValues().length) ?
                                                            com.prirevik.voxelgo.network.messages.GuildRole.getCachedValues()[limit3] : com.prirevik.voxelgo.network.messages.GuildRole.MEMBER;
                                                }
                                                break;
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    if (buffer.available() != 0) {
                                        switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                            case 1:
                                                for (GuildMember member : collectedValues.get(0)) {
                                                    member.user.creationTime = com.prirevik.common.serial.GameHelper.readLong(buffer);
                                                }
                                                break;
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    // The avatar forms a third nesting level, inside the user
                                    // group inside the value block, with its own begin and end
                                    // calls that writeCompact mirrors.
                                    if (buffer.available() != 0) {
                                        switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                            case 1:
                                                buffer.beginNested();
                                                for (GuildMember member : collectedValues.get(0)) {
                                                    // As with user, each member gets a new Avatar before
                                                    // any avatar field is read, so the three avatar
                                                    // columns can assign without creating objects.
                                                    member.user.avatar = new Avatar();
                                                }
                                                if (buffer.available() != 0) {
                                                    switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                                        case 1:
                                                            for (GuildMember member : collectedValues.get(0)) {
                                                                int limit4 = com.prirevik.common.serial.GameHelper.readInt(buffer);
                                                                // An out-of-range unit ordinal becomes
                                                                // CharacterType.DEFAULT, the same fallback used for
                                                                // hero types in the node lineups.
                                                                member.user.avatar.unit = (limit4 >= 0 && limit4 < com.prirevik.voxelgo.network.messages.CharacterType.getCachedValues().length) ?
                                                                        com.prirevik.voxelgo.network.messages.CharacterType.getCachedValues()[limit4] : com.prirevik.voxelgo.network.messages.CharacterType.DEFAULT;
                                                            }
                                                            break;
                                                        case 2:
                                                            return false;
                                                        default:
                                                            break;
                                                    }
                                                }
                                                if (buffer.available() != 0) {
                                                    switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                                        case 1:
                                                            for (GuildMember member : collectedValues.get(0)) {
                                                                int limit5 = com.prirevik.common.serial.GameHelper.readInt(buffer);
                                                                // Skin bounds use ItemType.getValues(), just as the
                                                                // guild emblem uses ArtifactType.getValues(); an
                                                                // out-of-range value gives ItemType.DEFAULT.
                                                                member.user.avatar.skin = (limit5 >= 0 && limit5 < com.prirevik.voxelgo.network.messages.ItemType.getValues().length) ?
                                                                        com.prirevik.voxelgo.network.messages.ItemType.getValues()[limit5] : com.prirevik.voxelgo.network.messages.ItemType.DEFAULT;
                                                            }
                                                            break;
                                                        case 2:
                                                            return false;
                                                        default:
                                                            break;
                                                    }
                                                }
                                                if (buffer.available() != 0) {
                                                    switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                                        case 1:
                                                            for (GuildMember member : collectedValues.get(0)) {
                                                                int limit6 = com.prirevik.common.serial.GameHelper.readInt(buffer);
                                                                member.user.avatar.warRankTierLastSeason = (limit6 >= 0 && limit6 < com.prirevik.voxelgo.network.messages.RankTier.getCachedValues().length) ?
                                                                        com.prirevik.voxelgo.network.messages.RankTier.getCachedValues()[limit6] : com.prirevik.voxelgo.network.messages.RankTier.UNRANKED;
                                                            }
                                                            break;
                                                        case 2:
                                                            return false;
                                                        default:
                                                            break;
                                                    }
                                                }
                                                // Closes only the avatar block. The user block stays
                                                // open until the following endNested, matching the
                                                // two consecutive closes in writeCompact.
                                                buffer.endNested();
                                                break;
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    // Closes the user group, so the next tag at this depth belongs
                                    // to the data column group.
                                    buffer.endNested();
                                    break;
                                case 2:
                                    return false;
                                default:
                                    break;
                            }
                        }
                        if (buffer.available() != 0) {
                            switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                case 1:
                                    // The data group follows the same pattern as user: every
                                    // member gets a new Defense object before any of its fields is
                                    // read.
                                    buffer.beginNested();
                                    for (GuildMember member : collectedValues.get(0)) {
                                        member.data = new Defense();
                                    }
                                    if (buffer.available() != 0) {
                                        switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                            case 1:
                                                for (GuildMember member : collectedValues.get(0)) {
                                                    int limit8 = com.prirevik.common.serial.GameHelper.readInt(buffer);
                                                    // status is decoded against Faction rather than a
                                                    // status enum, and an unknown ordinal becomes
                                                    // Faction.UNKNOWN.
                                                    member.data.status = (limit8 >= 0 && limit8 < com.prirevik.voxelgo.network.messages.Faction.getCachedValues().length) ?
                                                            com.prirevik.voxelgo.network.messages.Faction.getCachedValues()[limit8] : com.prirevik.voxelgo.network.messages.Faction.UNKNOWN;
                                                }
                                                break;
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    if (buffer.available() != 0) {
                                        switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                            case 1:
                                                for (GuildMember member : collectedValues.get(0)) {
                                                    // usedHeroes is the one per-member list here, and it
                                                    // is not split into columns. For each member in turn
                                                    // the stream gives a count and then that many hero
                                                    // ordinals. With counts 2 and 1 across two members,
                                                    // the values run 2, h1, h2, 1, h3, and h1 and h2 go
                                                    // to the first member.
                                                    int limit9 = com.prirevik.common.serial.GameHelper.readSize(buffer); // Collection size
                                                    // A new list per member replaces any earlier one, so
                                                    // a count of 0 still leaves an empty, non-null list.
                                                    member.data.usedHeroes = new ArrayList<>();
                                                    for (int i = 0; i < limit9; i++) {
                                                        int limit10 = com.prirevik.common.serial.GameHelper.readInt(buffer);
                                                        // Each hero ordinal is checked on its own. An
                                                        // out-of-range one is stored as
                                                        // CharacterType.DEFAULT rather than dropped, so each
                                                        // list's length equals the count read for it.
                                                        com.prirevik.voxelgo.network.messages.CharacterType elem = (limit10 >= 0 && limit10 < com.prirevik.voxelgo.network.messages.CharacterType.getCachedValues().length) ?
                                                                com.prirevik.voxelgo.network.messages.CharacterType.getCachedValues()[limit10] : com.prirevik.voxelgo.network.messages.CharacterType.DEFAULT;
                                                        member.data.usedHeroes.add(elem); // Store in parent collection
                                                    }
                                                }
                                                break;
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    if (buffer.available() != 0) {
                                        switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                            case 1:
                                                for (GuildMember member : collectedValues.get(0)) {
                                                    // From here to staminaGenerationStartTime, each
                                                    // column carries one int or long per member. They
                                                    // are read in exactly the order writeCompact writes
                                                    // them; only position on the wire decides which
                                                    // field a value lands in.
                                                    member.data.stamina = com.prirevik.common.serial.GameHelper.readInt(buffer);
                                                }
                                                break;
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    if (buffer.available() != 0) {
                                        switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                            case 1:
                                                for (GuildMember member : collectedValues.get(0)) {
                                                    // This and the next column are read as longs while
                                                    // their neighbours are ints. Each read helper must
                                                    // match the writer's helper for the same position.
                                                    member.data.lastStaminaGenerationTime = com.prirevik.common.serial.GameHelper.readLong(buffer);
                                                }
                                                break;
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    if (buffer.available() != 0) {
                                        switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                            case 1:
                                                for (GuildMember member : collectedValues.get(0)) {
                                                    member.data.staminaGenerationInterval = com.prirevik.common.serial.GameHelper.readLong(buffer);
                                                }
                                                break;
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    if (buffer.available() != 0) {
                                        switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                            case 1:
                                                for (GuildMember member : collectedValues.get(0)) {
                                                    member.data.staminaCap = com.prirevik.common.serial.GameHelper.readInt(buffer);
                                                }
                                                break;
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    if (buffer.available() != 0) {
                                        switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                            case 1:
                                                for (GuildMember member : collectedValues.get(0)) {
                                                    member.data.staminaDonated = com.prirevik.common.serial.GameHelper.readInt(buffer);
                                                }
                                                break;
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    if (buffer.available() != 0) {
                                        switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                            case 1:
                                                for (GuildMember member : collectedValues.get(0)) {
                                                    member.data.staminaReceived = com.prirevik.common.serial.GameHelper.readInt(buffer);
                                                }
                                                break;
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    if (buffer.available() != 0) {
                                        switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                            case 1:
                                                for (GuildMember member : collectedValues.get(0)) {
                                                    member.data.staminaSpent = com.prirevik.common.serial.GameHelper.readInt(buffer);
                                                }
                                                break;
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    if (buffer.available() != 0) {
                                        switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                            case 1:
                                                for (GuildMember member : collectedValues.get(0)) {
                                                    member.data.offensiveWins = com.prirevik.common.serial.GameHelper.readInt(buffer);
                                                    // writeCompact does not send attacksUsed; it is
                                                    // rebuilt here and again when offensiveLosses
                                                    // arrives. With wins 3 read first, attacksUsed
                                                    // becomes 3 plus whatever offensiveLosses holds at
                                                    // that moment. Once losses 2 is read, it settles at
                                                    // 5.
                                                    member.data.attacksUsed = member.data.offensiveWins + member.data.offensiveLosses;
                                                }
                                                break;
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    if (buffer.available() != 0) {
                                        switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                            case 1:
                                                for (GuildMember member : collectedValues.get(0)) {
                                                    // Recomputing after losses keeps the sum right
                                                    // whichever of the two columns comes through. If the
                                                    // wins tag is skipped, attacksUsed becomes the
                                                    // Defense object's initial wins plus the losses read
                                                    // here.
                                                    member.data.offensiveLosses = com.prirevik.common.serial.GameHelper.readInt(buffer);
                                                    member.data.attacksUsed = member.data.offensiveWins + member.data.offensiveLosses;
                                                }
                                                break;
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    if (buffer.available() != 0) {
                                        switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                            case 1:
                                                for (GuildMember member : collectedValues.get(0)) {
                                                    member.data.defensiveWins = com.prirevik.common.serial.GameHelper.readInt(buffer);
                                                }
                                                break;
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    if (buffer.available() != 0) {
                                        switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                            case 1:
                                                for (GuildMember member : collectedValues.get(0)) {
                                                    member.data.defensiveLosses = com.prirevik.common.serial.GameHelper.readInt(buffer);
                                                }
                                                break;
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    if (buffer.available() != 0) {
                                        switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                            case 1:
                                                for (GuildMember member : collectedValues.get(0)) {
                                                    member.data.staminaReceivedCap = com.prirevik.common.serial.GameHelper.readInt(buffer);
                                                }
                                                break;
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    if (buffer.available() != 0) {
                                        switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                            case 1:
                                                for (GuildMember member : collectedValues.get(0)) {
                                                    member.data.staminaGenerationStartTime = com.prirevik.common.serial.GameHelper.readLong(buffer);
                                                }
                                                break;
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    // Closes the data group. heroesUnlocked, the last member
                                    // column, sits outside it but still inside the members value
                                    // block.
                                    buffer.endNested();
                                    break;
                                case 2:
                                    return false;
                                default:
                                    break;
                            }
                        }
                        if (buffer.available() != 0) {
                            switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                case 1:
                                    for (GuildMember member : collectedValues.get(0)) {
                                        // One int per member in key order, stored directly on
                                        // GuildMember rather than on user or data.
                                        member.heroesUnlocked = com.prirevik.common.serial.GameHelper.readInt(buffer);
                                    }
                                    break;
                                case 2:
                                    return false;
                                default:
                                    break;
                            }
                        }
                        // Closes the members value block opened right after the keys. Only after
                        // this point is the map filled.
                        buffer.endNested();
                        List<Long> keyCollection = collectedKeys.get(0); // Extract collection
                        List<GuildMember> valueCollection = collectedValues.get(0); // Extract collection
                        int limit = sizeList.get(0); // Get size of collection
                        // Pairs the i-th key with the i-th filled member. Because HashMap.put
                        // replaces, keys 7, 7 with values A, B leave one entry, 7 to B, so the map
                        // ends up smaller than the count read.
                        for (int i = 0; i < limit; i++) {
                            members.put(keyCollection.get(i), valueCollection.get(i));
                        }
                    }
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }

        // The nodes field is decoded by readNodes, and its result becomes this method's result.
        // Reaching this line means no abort tag was seen among the earlier fields.
        return readNodes(buffer); // Return true if entire message successfully built
    }

    /**
     * Decodes the last top-level field, the Tier-keyed node map, with the same keys-then-columns
     * scheme as members but deeper nesting. Nodes hold lineups, lineups hold two stage summaries,
     * and each stage holds a hero list. Every list is sized before its elements' fields are read,
     * and every column walks node, lineup and hero in the same nested order. Returns false on an
     * abort tag at any depth, true otherwise.
     */
    private boolean readNodes(ByteSource buffer) throws IOException {
        // Read data intended for nodes
        if (buffer.available() != 0) {
            switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                case 1:
                    ArrayList<Integer> sizeList = new ArrayList<>(); // List to hold size of collection
                    // The map is replaced with an empty EnumMap, so an abort anywhere below leaves
                    // nodes empty rather than holding the previous tiers.
                    nodes = new EnumMap<>(Tier.class); // Collection to hold each key/value pair
                    {
                        // The node count is read with readSize, while writeCompact writes
                        // nodes.size() with writeInt.
                        sizeList.add(com.prirevik.common.serial.GameHelper.readSize(buffer)); // Mark size limit of loop
                        List<List<Tier>> collectedKeys = new ArrayList<>(); // Holds data until key and value merged
                        collectedKeys.add(new ArrayList<Tier>()); // Sub list
                        for (int i = 0; i < sizeList.get(0); i++) {
                            int limit1 = com.prirevik.common.serial.GameHelper.readInt(buffer);
                            // Keys are decoded to Tier with DEFAULT as the fallback. Two
                            // out-of-range ordinals both become DEFAULT, and the merge keeps only
                            // the later node under that key.
                            Tier entry = (limit1 >= 0 && limit1 < com.prirevik.voxelgo.network.messages.Tier.getCachedValues().length) ?
                                    com.prirevik.voxelgo.network.messages.Tier.getCachedValues()[limit1] : com.prirevik.voxelgo.network.messages.Tier.DEFAULT;
                            collectedKeys.get(0).add(entry);
                        }

                        List<List<WarNodeInfo>> collectedValues = new ArrayList<>(); // Holds data until key and value merged
                        // The node value columns sit in one nested block after the keys, closed
                        // just before the merge.
                        buffer.beginNested();
                        collectedValues.add(new ArrayList<WarNodeInfo>()); // Sub list
                        // One blank WarNodeInfo per key lets each column below fill the nodes in
                        // key order.
                        for (int i = 0; i < sizeList.get(0); i++) {
                            WarNodeInfo entry = new WarNodeInfo(); // Blank element to build on
                            collectedValues.get(0).add(entry);
                        }
                        if (buffer.available() != 0) {
                            switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                case 1:
                                    for (WarNodeInfo node : collectedValues.get(0)) {
                                        // One int per node; like rankSnapshot, level carries no
                                        // range check.
                                        node.level = com.prirevik.common.serial.GameHelper.readInt(buffer);
                                    }
                                    break;
                                case 2:
                                    return false;
                                default:
                                    break;
                            }
                        }
                        if (buffer.available() != 0) {
                            switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                case 1:
                                    for (WarNodeInfo node : collectedValues.get(0)) {
                                        node.bonusLevel = com.prirevik.common.serial.GameHelper.readInt(buffer);
                                    }
                                    break;
                                case 2:
                                    return false;
                                default:
                                    break;
                            }
                        }
                        if (buffer.available() != 0) {
                            switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                case 1:
                                    for (WarNodeInfo node : collectedValues.get(0)) {
                                        int limit3 = com.prirevik.common.serial.GameHelper.readInt(buffer);
                                        // An out-of-range bonus ordinal becomes WarBonusType.NONE.
                                        node.bonus = (limit3 >= 0 && limit3 < com.prirevik.voxelgo.network.messages.WarBonusType.getCachedValues().length) ?
                                                com.prirevik.voxelgo.network.messages.WarBonusType.getCachedValues()[limit3] : com.prirevik.voxelgo.network.messages.WarBonusType.NONE;
                                    }
                                    break;
                                case 2:
                                    return false;
                                default:
                                    break;
                            }
                        }
                        if (buffer.available() != 0) {
                            switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                case 1:
                                    // The lineups group opens its own nested block. Inside it,
                                    // every node's lineup count is read in node order before any
                                    // lineup field, and a list of blank WarLineupInfo objects is
                                    // built for each node.
                                    buffer.beginNested();
                                    for (WarNodeInfo node : collectedValues.get(0)) {
                                        // Counts 2 and 1 across two nodes give three lineups in
                                        // all. Every lineup column below then carries exactly
                                        // three values: the first node's two, then the second
                                        // node's one.
                                        int limit5 = com.prirevik.common.serial.GameHelper.readSize(buffer); // Collection size
                                        // A new list per node means a count of 0 leaves an empty,
                                        // non-null list, and that node adds nothing to the lineup
                                        // columns.
                                        node.lineups = new ArrayList<>();
                                        for (int i = 0; i < limit5; i++) {
                                            WarLineupInfo elem = new WarLineupInfo(); // Build new sub-message element
                                            node.lineups.add(elem);
                                        }
                                    }
                                    if (buffer.available() != 0) {
                                        switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                            case 1:
                                                for (WarNodeInfo node : collectedValues.get(0)) {
                                                    for (WarLineupInfo sub : node.lineups) {
                                                        // The memberId column is flattened across nodes and
                                                        // their lineups, one long per lineup.
                                                        sub.memberId = com.prirevik.common.serial.GameHelper.readLong(buffer);
                                                    }
                                                }
                                                break;
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    if (buffer.available() != 0) {
                                        switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                            case 1:
                                                for (WarNodeInfo node : collectedValues.get(0)) {
                                                    for (WarLineupInfo sub : node.lineups) {
                                                        int limit7 = com.prirevik.common.serial.GameHelper.readInt(buffer);
                                                        // An out-of-range lineup type becomes
                                                        // BattleType.DEFAULT.
                                                        sub.lineupType = (limit7 >= 0 && limit7 < com.prirevik.voxelgo.network.messages.BattleType.getCachedValues().length) ?
                                                                com.prirevik.voxelgo.network.messages.BattleType.getCachedValues()[limit7] : com.prirevik.voxelgo.network.messages.BattleType.DEFAULT;
                                                    }
                                                }
                                                break;
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    if (buffer.available() != 0) { // Stage 1 data
                                        switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                            case 1:
                                                // Stage 1 opens another nesting level. Each lineup
                                                // gets a fresh LineupSummary before its power column
                                                // is read; no values are read while the objects are
                                                // created.
                                                buffer.beginNested();
                                                for (WarNodeInfo node : collectedValues.get(0)) {
                                                    for (WarLineupInfo sub : node.lineups) {
                                                        sub.stage1 = new LineupSummary();
                                                    }
                                                }
                                                if (buffer.available() != 0) {
                                                    switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                                        case 1:
                                                            for (WarNodeInfo node : collectedValues.get(0)) {
                                                                for (WarLineupInfo sub : node.lineups) {
                                                                    // One power int per lineup, in node-then-lineup
                                                                    // order.
                                                                    sub.stage1.power = com.prirevik.common.serial.GameHelper.readInt(buffer);
                                                                }
                                                            }
                                                            break;
                                                        case 2:
                                                            return false;
                                                        default:
                                                            break;
                                                    }
                                                }
                                                if (buffer.available() != 0) { // Lineup data
                                                    switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                                        case 1:
                                                            // The hero list nests one level deeper again. First
                                                            // comes each lineup's hero count across all nodes
                                                            // and lineups, then blank ExtendedHeroSummary
                                                            // objects are built for later columns to fill.
                                                            buffer.beginNested();
                                                            for (WarNodeInfo node : collectedValues.get(0)) {
                                                                for (WarLineupInfo sub : node.lineups) {
                                                                    // If two lineups hold 3 and 2 heroes, every hero
                                                                    // column below carries five values in node, lineup,
                                                                    // hero order.
                                                                    int limit14 = com.prirevik.common.serial.GameHelper.readSize(buffer); // Collection size
                                                                    sub.stage1.lineup = new ArrayList<>();
                                                                    for (int i = 0; i < limit14; i++) {
                                                                        ExtendedHeroSummary elem = new ExtendedHeroSummary(); // Build new sub-message element
                                                                        sub.stage1.lineup.add(elem);
                                                                    }
                                                                }
                                                            }
                                                            if (buffer.available() != 0) {
                                                                switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                                                    case 1:
                                                                        // The summary group is the deepest block. Each hero
                                                                        // gets a new HeroSummaryMessage before type, rarity,
                                                                        // level, stars, isLegendary and skin are read.
                                                                        buffer.beginNested();
                                                                        for (WarNodeInfo node : collectedValues.get(0)) {
                                                                            for (WarLineupInfo sub : node.lineups) {
                                                                                for (ExtendedHeroSummary type : sub.stage1.lineup) {
                                                                                    type.summary = new HeroSummaryMessage();
                                                                                }
                                                                            }
                                                                        }
                                                                        if (buffer.available() != 0) {
                                                                            switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                                                                case 1:
                                                                                    for (WarNodeInfo node : collectedValues.get(0)) {
                                                                                        for (WarLineupInfo sub : node.lineups) {
                                                                                            for (ExtendedHeroSummary type : sub.stage1.lineup) {
                                                                                                int limit16 = com.prirevik.common.serial.GameHelper.readInt(buffer);
                                                                                                // An out-of-range hero type becomes
                                                                                                // CharacterType.DEFAULT.
                                                                                                type.summary.type = (limit16 >= 0 && limit16 < com.prirevik.voxelgo.network.messages.CharacterType.getCachedValues().length) ?
                                                                                                        com.prirevik.voxelgo.network.messages.CharacterType.getCachedValues()[limit16] : com.prirevik.voxelgo.network.messages.CharacterType.DEFAULT;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                    break;
                                                                                case 2:
                                                                                    return false;
                                                                                default:
                                                                                    break;
                                                                            }
                                                                        }
                                                                        if (buffer.available() != 0) {
                                                                            switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                                                                case 1:
                                                                                    for (WarNodeInfo node : collectedValues.get(0)) {
                                                                                        for (WarLineupInfo sub : node.lineups) {
                                                                                            for (ExtendedHeroSummary type : sub.stage1.lineup) {
                                                                                                int limit17 = com.prirevik.common.serial.GameHelper.readInt(buffer);
                                                                                                // An out-of-range rarity becomes ItemRarity.DEFAULT.
                                                                                                type.summary.rarity = (limit17 >= 0 && limit17 < com.prirevik.voxelgo.network.messages.ItemRarity.getCachedValues().length) ?
                                                                                                        com.prirevik.voxelgo.network.messages.ItemRarity.getCachedValues()[limit17] : com.prirevik.voxelgo.network.messages.ItemRarity.DEFAULT;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                    break;
                                                                                case 2:
                                                                                    return false;
                                                                                default:
                                                                                    break;
                                                                            }
                                                                        }
                                                                        if (buffer.available() != 0) {
                                                                            switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                                                                case 1:
                                                                                    for (WarNodeInfo node : collectedValues.get(0)) {
                                                                                        for (WarLineupInfo sub : node.lineups) {
                                                                                            for (ExtendedHeroSummary type : sub.stage1.lineup) {
                                                                                                type.summary.level = com.prirevik.common.serial.GameHelper.readInt(buffer);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                    break;
                                                                                case 2:
                                                                                    return false;
                                                                                default:
                                                                                    break;
                                                                            }
                                                                        }
                                                                        if (buffer.available() != 0) {
                                                                            switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                                                                case 1:
                                                                                    for (WarNodeInfo node : collectedValues.get(0)) {
                                                                                        for (WarLineupInfo sub : node.lineups) {
                                                                                            for (ExtendedHeroSummary type : sub.stage1.lineup) {
                                                                                                type.summary.stars = com.prirevik.common.serial.GameHelper.readInt(buffer);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                    break;
                                                                                case 2:
                                                                                    return false;
                                                                                default:
                                                                                    break;
                                                                            }
                                                                        }
                                                                        if (buffer.available() != 0) {
                                                                            switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                                                                case 1:
                                                                                    for (WarNodeInfo node : collectedValues.get(0)) {
                                                                                        for (WarLineupInfo sub : node.lineups) {
                                                                                            for (ExtendedHeroSummary type : sub.stage1.lineup) {
                                                                                                // Read with readBool, matched by writeBool at the
                                                                                                // same position in writeCompact.
                                                                                                type.summary.isLegendary = com.prirevik.common.serial.GameHelper.readBool(buffer);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                    break;
                                                                                case 2:
                                                                                    return false;
                                                                                default:
                                                                                    break;
                                                                            }
                                                                        }
                                                                        if (buffer.available() != 0) {
                                                                            switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                                                                case 1:
                                                                                    for (WarNodeInfo node : collectedValues.get(0)) {
                                                                                        for (WarLineupInfo sub : node.lineups) {
                                                                                            for (ExtendedHeroSummary type : sub.stage1.lineup) {
                                                                                                int limit22 = com.prirevik.common.serial.GameHelper.readInt(buffer);
                                                                                                // Skin bounds use ItemType.getValues(), as the
                                                                                                // avatar skin does, with ItemType.DEFAULT as the
                                                                                                // fallback.
                                                                                                type.summary.skin = (limit22 >= 0 && limit22 < com.prirevik.voxelgo.network.messages.ItemType.getValues().length) ?
                                                                                                        com.prirevik.voxelgo.network.messages.ItemType.getValues()[limit22] : com.prirevik.voxelgo.network.messages.ItemType.DEFAULT;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                    break;
                                                                                case 2:
                                                                                    return false;
                                                                                default:
                                                                                    break;
                                                                            }
                                                                        }
                                                                        // Closes the summary block. The health and energy
                                                                        // columns that follow belong to ExtendedHeroSummary
                                                                        // itself, not to its summary.
                                                                        buffer.endNested();
                                                                        break;
                                                                    case 2:
                                                                        return false;
                                                                    default:
                                                                        break;
                                                                }
                                                            }
                                                            if (buffer.available() != 0) {
                                                                switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                                                    case 1:
                                                                        for (WarNodeInfo node : collectedValues.get(0)) {
                                                                            for (WarLineupInfo sub : node.lineups) {
                                                                                for (ExtendedHeroSummary type : sub.stage1.lineup) {
                                                                                    // One health int per hero across all lineups of all
                                                                                    // nodes.
                                                                                    type.health = com.prirevik.common.serial.GameHelper.readInt(buffer);
                                                                                }
                                                                            }
                                                                        }
                                                                        break;
                                                                    case 2:
                                                                        return false;
                                                                    default:
                                                                        break;
                                                                }
                                                            }
                                                            if (buffer.available() != 0) {
                                                                switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                                                    case 1:
                                                                        for (WarNodeInfo node : collectedValues.get(0)) {
                                                                            for (WarLineupInfo sub : node.lineups) {
                                                                                for (ExtendedHeroSummary type : sub.stage1.lineup) {
                                                                                    type.energy = com.prirevik.common.serial.GameHelper.readInt(buffer);
                                                                                }
                                                                            }
                                                                        }
                                                                        break;
                                                                    case 2:
                                                                        return false;
                                                                    default:
                                                                        break;
                                                                }
                                                            }
                                                            // Closes the stage 1 hero list block; the following
                                                            // endNested closes stage 1 itself.
                                                            buffer.endNested();
                                                            break;
                                                        case 2:
                                                            return false;
                                                        default:
                                                            break;
                                                    }
                                                }
                                                // After stage 1 closes, the next tag at this depth
                                                // belongs to stage 2.
                                                buffer.endNested();
                                                break;
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    if (buffer.available() != 0) { // Stage 2 data
                                        switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                            case 1:
                                                // Stage 2 repeats stage 1's structure field for
                                                // field. A change to how one stage is read must be
                                                // mirrored in the other stage and in both stage
                                                // sections of writeCompact.
                                                buffer.beginNested();
                                                for (WarNodeInfo node : collectedValues.get(0)) {
                                                    for (WarLineupInfo sub : node.lineups) {
                                                        sub.stage2 = new LineupSummary();
                                                    }
                                                }
                                                if (buffer.available() != 0) {
                                                    switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                                        case 1:
                                                            for (WarNodeInfo node : collectedValues.get(0)) {
                                                                for (WarLineupInfo sub : node.lineups) {
                                                                    sub.stage2.power = com.prirevik.common.serial.GameHelper.readInt(buffer);
                                                                }
                                                            }
                                                            break;
                                                        case 2:
                                                            return false;
                                                        default:
                                                            break;
                                                    }
                                                }
                                                if (buffer.available() != 0) { // Lineup data
                                                    switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                                        case 1:
                                                            buffer.beginNested();
                                                            for (WarNodeInfo node : collectedValues.get(0)) {
                                                                for (WarLineupInfo sub : node.lineups) {
                                                                    // Stage 2 hero counts are read separately from stage
                                                                    // 1's, so the two stages of one lineup can hold
                                                                    // lists of different lengths.
                                                                    int limit14 = com.prirevik.common.serial.GameHelper.readSize(buffer); // Collection size
                                                                    sub.stage2.lineup = new ArrayList<>();
                                                                    for (int i = 0; i < limit14; i++) {
                                                                        ExtendedHeroSummary elem = new ExtendedHeroSummary(); // Build new sub-message element
                                                                        sub.stage2.lineup.add(elem);
                                                                    }
                                                                }
                                                            }
                                                            if (buffer.available() != 0) {
                                                                switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                                                    case 1:
                                                                        buffer.beginNested();
                                                                        for (WarNodeInfo node : collectedValues.get(0)) {
                                                                            for (WarLineupInfo sub : node.lineups) {
                                                                                for (ExtendedHeroSummary type : sub.stage2.lineup) {
                                                                                    type.summary = new HeroSummaryMessage();
                                                                                }
                                                                            }
                                                                        }
                                                                        if (buffer.available() != 0) {
                                                                            switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                                                                case 1:
                                                                                    for (WarNodeInfo node : collectedValues.get(0)) {
                                                                                        for (WarLineupInfo sub : node.lineups) {
                                                                                            for (ExtendedHeroSummary type : sub.stage2.lineup) {
                                                                                                int limit16 = com.prirevik.common.serial.GameHelper.readInt(buffer);
                                                                                                type.summary.type = (limit16 >= 0 && limit16 < com.prirevik.voxelgo.network.messages.CharacterType.getCachedValues().length) ?
                                                                                                        com.prirevik.voxelgo.network.messages.CharacterType.getCachedValues()[limit16] : com.prirevik.voxelgo.network.messages.CharacterType.DEFAULT;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                    break;
                                                                                case 2:
                                                                                    return false;
                                                                                default:
                                                                                    break;
                                                                            }
                                                                        }
                                                                        if (buffer.available() != 0) {
                                                                            switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                                                                case 1:
                                                                                    for (WarNodeInfo node : collectedValues.get(0)) {
                                                                                        for (WarLineupInfo sub : node.lineups) {
                                                                                            for (ExtendedHeroSummary type : sub.stage2.lineup) {
                                                                                                int limit17 = com.prirevik.common.serial.GameHelper.readInt(buffer);
                                                                                                type.summary.rarity = (limit17 >= 0 && limit17 < com.prirevik.voxelgo.network.messages.ItemRarity.getCachedValues().length) ?
                                                                                                        com.prirevik.voxelgo.network.messages.ItemRarity.getCachedValues()[limit17] : com.prirevik.voxelgo.network.messages.ItemRarity.DEFAULT;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                    break;
                                                                                case 2:
                                                                                    return false;
                                                                                default:
                                                                                    break;
                                                                            }
                                                                        }
                                                                        if (buffer.available() != 0) {
                                                                            switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                                                                case 1:
                                                                                    for (WarNodeInfo node : collectedValues.get(0)) {
                                                                                        for (WarLineupInfo sub : node.lineups) {
                                                                                            for (ExtendedHeroSummary type : sub.stage2.lineup) {
                                                                                                type.summary.level = com.prirevik.common.serial.GameHelper.readInt(buffer);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                    break;
                                                                                case 2:
                                                                                    return false;
                                                                                default:
                                                                                    break;
                                                                            }
                                                                        }
                                                                        if (buffer.available() != 0) {
                                                                            switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                                                                case 1:
                                                                                    for (WarNodeInfo node : collectedValues.get(0)) {
                                                                                        for (WarLineupInfo sub : node.lineups) {
                                                                                            for (ExtendedHeroSummary type : sub.stage2.lineup) {
                                                                                                type.summary.stars = com.prirevik.common.serial.GameHelper.readInt(buffer);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                    break;
                                                                                case 2:
                                                                                    return false;
                                                                                default:
                                                                                    break;
                                                                            }
                                                                        }
                                                                        if (buffer.available() != 0) {
                                                                            switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                                                                case 1:
                                                                                    for (WarNodeInfo node : collectedValues.get(0)) {
                                                                                        for (WarLineupInfo sub : node.lineups) {
                                                                                            for (ExtendedHeroSummary type : sub.stage2.lineup) {
                                                                                                type.summary.isLegendary = com.prirevik.common.serial.GameHelper.readBool(buffer);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                    break;
                                                                                case 2:
                                                                                    return false;
                                                                                default:
                                                                                    break;
                                                                            }
                                                                        }
                                                                        if (buffer.available() != 0) {
                                                                            switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                                                                case 1:
                                                                                    for (WarNodeInfo node : collectedValues.get(0)) {
                                                                                        for (WarLineupInfo sub : node.lineups) {
                                                                                            for (ExtendedHeroSummary type : sub.stage2.lineup) {
                                                                                                int limit22 = com.prirevik.common.serial.GameHelper.readInt(buffer);
                                                                                                type.summary.skin = (limit22 >= 0 && limit22 < com.prirevik.voxelgo.network.messages.ItemType.getValues().length) ?
                                                                                                        com.prirevik.voxelgo.network.messages.ItemType.getValues()[limit22] : com.prirevik.voxelgo.network.messages.ItemType.DEFAULT;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                    break;
                                                                                case 2:
                                                                                    return false;
                                                                                default:
                                                                                    break;
                                                                            }
                                                                        }
                                                                        buffer.endNested();
                                                                        break;
                                                                    case 2:
                                                                        return false;
                                                                    default:
                                                                        break;
                                                                }
                                                            }
                                                            if (buffer.available() != 0) {
                                                                switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                                                    case 1:
                                                                        for (WarNodeInfo node : collectedValues.get(0)) {
                                                                            for (WarLineupInfo sub : node.lineups) {
                                                                                for (ExtendedHeroSummary type : sub.stage2.lineup) {
                                                                                    type.health = com.prirevik.common.serial.GameHelper.readInt(buffer);
                                                                                }
                                                                            }
                                                                        }
                                                                        break;
                                                                    case 2:
                                                                        return false;
                                                                    default:
                                                                        break;
                                                                }
                                                            }
                                                            if (buffer.available() != 0) {
                                                                switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                                                    case 1:
                                                                        for (WarNodeInfo node : collectedValues.get(0)) {
                                                                            for (WarLineupInfo sub : node.lineups) {
                                                                                for (ExtendedHeroSummary type : sub.stage2.lineup) {
                                                                                    type.energy = com.prirevik.common.serial.GameHelper.readInt(buffer);
                                                                                }
                                                                            }
                                                                        }
                                                                        break;
                                                                    case 2:
                                                                        return false;
                                                                    default:
                                                                        break;
                                                                }
                                                            }
                                                            buffer.endNested();
                                                            break;
                                                        case 2:
                                                            return false;
                                                        default:
                                                            break;
                                                    }
                                                }
                                                buffer.endNested();
                                                break;
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    // With both stage blocks closed, the remaining lineup columns
                                    // are flat booleans and a string, still inside the lineups
                                    // block.
                                    if (buffer.available() != 0) {
                                        switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                            case 1:
                                                for (WarNodeInfo node : collectedValues.get(0)) {
                                                    for (WarLineupInfo sub : node.lineups) {
                                                        sub.underAttack = com.prirevik.common.serial.GameHelper.readBool(buffer);
                                                    }
                                                }
                                                break;
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    if (buffer.available() != 0) {
                                        switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                            case 1:
                                                for (WarNodeInfo node : collectedValues.get(0)) {
                                                    for (WarLineupInfo sub : node.lineups) {
                                                        // This is the per-lineup defeated flag, distinct
                                                        // from the per-node defeated column read after the
                                                        // lineups block closes.
                                                        sub.defeated = com.prirevik.common.serial.GameHelper.readBool(buffer);
                                                    }
                                                }
                                                break;
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    if (buffer.available() != 0) {
                                        switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                            case 1:
                                                for (WarNodeInfo node : collectedValues.get(0)) {
                                                    for (WarLineupInfo sub : node.lineups) {
                                                        // One string per lineup, read with readString and
                                                        // written with writeString at the same position.
                                                        sub.defeatedBy = com.prirevik.common.serial.GameHelper.readString(buffer);
                                                    }
                                                }
                                                break;
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    // Closes the lineups block that was opened before the lineup
                                    // counts.
                                    buffer.endNested();
                                    break;
                                case 2:
                                    return false;
                                default:
                                    break;
                            }
                        }
                        if (buffer.available() != 0) {
                            switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                case 1:
                                    for (WarNodeInfo node : collectedValues.get(0)) {
                                        // totalPower is stored as sent. Unlike attacksUsed for
                                        // members, no value is derived from the lineup powers
                                        // here.
                                        node.totalPower = com.prirevik.common.serial.GameHelper.readInt(buffer);
                                    }
                                    break;
                                case 2:
                                    return false;
                                default:
                                    break;
                            }
                        }
                        if (buffer.available() != 0) {
                            switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                case 1:
                                    for (WarNodeInfo node : collectedValues.get(0)) {
                                        // This is the node-level defeated flag, read after the
                                        // lineups block has closed.
                                        node.defeated = com.prirevik.common.serial.GameHelper.readBool(buffer);
                                    }
                                    break;
                                case 2:
                                    return false;
                                default:
                                    break;
                            }
                        }
                        if (buffer.available() != 0) {
                            switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                case 1:
                                    for (WarNodeInfo node : collectedValues.get(0)) {
                                        // maxLineups is read independently and is not compared
                                        // with the number of lineups actually decoded for the
                                        // node.
                                        node.maxLineups = com.prirevik.common.serial.GameHelper.readInt(buffer);
                                    }
                                    break;
                                case 2:
                                    return false;
                                default:
                                    break;
                            }
                        }
                        if (buffer.available() != 0) {
                            switch (FieldTagSwitch.map[readFieldType(16, buffer) - 1]) {
                                case 1:
                                    for (WarNodeInfo node : collectedValues.get(0)) {
                                        // marked is the last node column, matching the last column
                                        // writeCompact writes before closing the node block.
                                        node.marked = com.prirevik.common.serial.GameHelper.readBool(buffer);
                                    }
                                    break;
                                case 2:
                                    return false;
                                default:
                                    break;
                            }
                        }
                        // Closes the node value block opened after the keys, so the merge runs on
                        // fully read values.
                        buffer.endNested();
                        List<Tier> keyCollection = collectedKeys.get(0); // Extract collection
                        List<WarNodeInfo> valueCollection = collectedValues.get(0); // Extract collection
                        int limit = sizeList.get(0); // Get size of collection
                        // Merges by index as for members. EnumMap.put replaces on a repeated Tier,
                        // so the later node wins.
                        for (int i = 0; i < limit; i++) {
                            nodes.put(keyCollection.get(i), valueCollection.get(i));
                        }
                    }
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        // Returned when the nodes field is absent, its tag is skipped, or it is fully decoded.
        return true;
    }

	/**
	 * Reads the marker-based layout that writeFull mirrors. Before each field an int must equal
	 * 42; the first mismatch or an empty buffer ends the read and leaves that field and all later
	 * ones as they were. Passing peak true means the caller has already checked the first marker.
	 * The method is public, so it can also run on an existing instance, replacing each field it
	 * finds.
	 */
	public final void readFull(ByteSource buffer, boolean peak) throws IOException {
		// With peak false, an int is read and compared to 42 only if the buffer is not empty. Any
		// other value makes the whole method return without changing a field.
		if (peak || (buffer.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(buffer) == 42)) {// Field marker
			// Replacing guild before its own readFull runs mirrors readFields, so the new guild
			// never shares state with the old one.
			guild = new BasicGuildInfo(); /* 1 */
			guild.readFull(buffer, false);
			// The marker int is taken from the buffer before it is compared, so a mismatch has
			// already consumed it when the method returns.
			if (!(buffer.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(buffer) == 42)) {
				return;
			}
			rankSnapshot = com.prirevik.common.serial.GameHelper.readInt(buffer); /* 2 */
			if (!(buffer.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(buffer) == 42)) {
				return;
			}
			// rankTierSnapshot uses the same cached-values bounds and UNRANKED fallback as the
			// compact path.
			int limit = com.prirevik.common.serial.GameHelper.readInt(buffer);
			rankTierSnapshot = (limit >= 0 && limit < com.prirevik.voxelgo.network.messages.RankTier.getCachedValues().length)
					? com.prirevik.voxelgo.network.messages.RankTier.getCachedValues()[limit]
							: com.prirevik.voxelgo.network.messages.RankTier.UNRANKED; /* 3 */
			if (!(buffer.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(buffer) == 42)) {
				return;
			}
			crownsSnapshot = com.prirevik.common.serial.GameHelper.readInt(buffer); /* 4 */
			if (!(buffer.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(buffer) == 42)) {
				return;
			}
			// The count is read with readInt, matching writeFull's writeInt, whereas the compact
			// path uses readSize.
			int limit1 = com.prirevik.common.serial.GameHelper.readInt(buffer); // Collection size
			members = new HashMap<>();
			// Row layout: each entry's long key is followed directly by the whole member, unlike
			// the column layout in readFields. A negative count runs the loop zero times and
			// leaves members empty.
			for (int i = 0; i < limit1; i++) {
				long k = com.prirevik.common.serial.GameHelper.readLong(buffer);
				GuildMember v = new GuildMember();
				v.readFull(buffer, false);// recursive field read
				// A repeated key keeps only the later member, so the map can end up smaller than
				// the count.
				members.put(k, v);
			}
			if (!(buffer.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(buffer) == 42)) {
				return;
			}
			int limit2 = com.prirevik.common.serial.GameHelper.readInt(buffer); // Collection size
			// nodes becomes a HashMap here rather than the EnumMap used elsewhere, which changes
			// the key order both writers follow afterwards.
			nodes = new HashMap<>();
			for (int i = 0; i < limit2; i++) {
				int limit3 = com.prirevik.common.serial.GameHelper.readInt(buffer);
				// Out-of-range tier ordinals become Tier.DEFAULT. Two such entries collide, and
				// the later WarNodeInfo replaces the earlier one.
				com.prirevik.voxelgo.network.messages.Tier k = (limit3 >= 0 && limit3 < com.prirevik.voxelgo.network.messages.Tier.getCachedValues().length) ? com.prirevik.voxelgo.network.messages.Tier.getCachedValues()[limit3]
						: com.prirevik.voxelgo.network.messages.Tier.DEFAULT;
				WarNodeInfo v = new WarNodeInfo();
				v.readFull(buffer, false);// recursive field read
				nodes.put(k, v);
			}
		}
	}

	/**
	 * Writes the layout that readFields and readNodes decode. Before each field or group it writes
	 * the value 16, the same value the reader passes to readFieldType. Nested groups are opened
	 * and closed where the reader opens and closes them, and value columns follow key order
	 * recorded once per map. Enum fields go out via ordinal(), so each enum field, list and nested
	 * object must be non-null, or the call throws NullPointerException.
	 */
	@Override
	public final void writeCompact(GruntOutputStream buffer) throws IOException {
		// Guild fields are written by guild.writeCompact inside their own nested block, and
		// readFields reads the five sub-fields back from that block in fixed order.
		buffer.write(16);
		buffer.beginNested();
		guild.writeCompact(buffer); // guild
		buffer.endNested(); /* 1 */
		buffer.write(16);
		com.prirevik.common.serial.GameHelper.writeInt(buffer, rankSnapshot); // rankSnapshot
		buffer.write(16);
		// Only the ordinal is sent, so the reader's result depends on RankTier keeping the same
		// constant order.
		com.prirevik.common.serial.GameHelper.writeInt(buffer, rankTierSnapshot.ordinal()); // rankTierSnapshot
		buffer.write(16);
		com.prirevik.common.serial.GameHelper.writeInt(buffer, crownsSnapshot); // crownsSnapshot
		buffer.write(16);
		// The count is sent before any key and must equal the number of keys and column entries
		// that follow, which holds because both come from the same map.
		com.prirevik.common.serial.GameHelper.writeInt(buffer, members.size());
		// Records key order once so each value column can be written in that same order. The
		// holder map's only key is the members map itself.
		Map<Object, ArrayList<Long>> keyHolder = new HashMap<>();
		keyHolder.put(members, new ArrayList<>());
		for (Long k : members.keySet()) {
			// Keys go out in keySet order, and the reader pairs them with value columns by
			// position.
			com.prirevik.common.serial.GameHelper.writeLong(buffer, k.longValue());
			keyHolder.get(members).add(k);
		}
		// Values are written field by field across all entries
		buffer.beginNested();
		// This 16 starts the user group. On the reading side a tag lookup must map to case 1 for
		// the group to be read at all.
		buffer.write(16);
		buffer.beginNested();
		buffer.write(16);
		{
			for (Long k : keyHolder.get(members)) {
				// Each column loops over the recorded key list and looks the member up again. A
				// member with a null user would throw here.
				com.prirevik.common.serial.GameHelper.writeLong(buffer, members.get(k).user.userID); // userID
			}
		}
		buffer.write(16);
		{
			for (Long k : keyHolder.get(members)) {
				com.prirevik.common.serial.GameHelper.writeString(buffer, members.get(k).user.name); // name
			}
		}
		buffer.write(16);
		{
			for (Long k : keyHolder.get(members)) {
				com.prirevik.common.serial.GameHelper.writeLong(buffer, members.get(k).user.userLastActive); // userLastActive
			}
		}
		buffer.write(16);
		{
			for (Long k : keyHolder.get(members)) {
				com.prirevik.common.serial.GameHelper.writeInt(buffer, members.get(k).user.teamLevel); // teamLevel
			}
		}
		buffer.write(16);
		{
			for (Long k : keyHolder.get(members)) {
				com.prirevik.common.serial.GameHelper.writeInt(buffer, members.get(k).user.vipLevel); // vipLevel
			}
		}
		buffer.write(16);
		{
			for (Long k : keyHolder.get(members)) {
				com.prirevik.common.serial.GameHelper.writeLong(buffer, members.get(k).user.guildID); // guildID
			}
		}
		buffer.write(16);
		{
			for (Long k : keyHolder.get(members)) {
				// guildRole is sent as its ordinal; the reader maps unknown ordinals back to
				// MEMBER.
				com.prirevik.common.serial.GameHelper.writeInt(buffer, members.get(k).user.guildRole.ordinal()); // guildRole
			}
		}
		buffer.write(16);
		{
			for (Long k : keyHolder.get(members)) {
				com.prirevik.common.serial.GameHelper.writeLong(buffer, members.get(k).user.creationTime); // creationTime
			}
		}
		buffer.write(16);
		// The avatar block opens at the third nesting level, matching the beginNested the reader
		// calls before its avatar columns.
		buffer.beginNested();
		buffer.write(16);
		{
			for (Long k : keyHolder.get(members)) {
				com.prirevik.common.serial.GameHelper.writeInt(buffer, members.get(k).user.avatar.unit.ordinal()); // unit
			}
		}
		buffer.write(16);
		{
			for (Long k : keyHolder.get(members)) {
				com.prirevik.common.serial.GameHelper.writeInt(buffer, members.get(k).user.avatar.skin.ordinal()); // skin
			}
		}
		buffer.write(16);
		{
			for (Long k : keyHolder.get(members)) {
				com.prirevik.common.serial.GameHelper.writeInt(buffer, members.get(k).user.avatar.warRankTierLastSeason.ordinal()); // warRankTierLastSeason
			}
		}
		// Two closes in a row end the avatar block and then the user group, matching the reader's
		// two consecutive endNested calls.
		buffer.endNested();
		buffer.endNested();
		buffer.write(16);
		// The data group opens here, and the reader creates each member's Defense object when it
		// sees this group's tag.
		buffer.beginNested();
		buffer.write(16);
		{
			for (Long k : keyHolder.get(members)) {
				com.prirevik.common.serial.GameHelper.writeInt(buffer, members.get(k).data.status.ordinal()); // faction
			}
		}
		buffer.write(16);
		{
			for (Long k : keyHolder.get(members)) {
				GuildMember vec = members.get(k);
				// usedHeroes is written per member as a count followed by its hero ordinals, not
				// as a column. This matches the reader's per-member inner loop.
				com.prirevik.common.serial.GameHelper.writeInt(buffer, vec.data.usedHeroes.size());
				for (com.prirevik.voxelgo.network.messages.CharacterType elem : vec.data.usedHeroes) {
					com.prirevik.common.serial.GameHelper.writeInt(buffer, elem.ordinal());
				}
			}
		}
		buffer.write(16);
		{
			for (Long k : keyHolder.get(members)) {
				// Only each column's position decides which field the reader fills. The order here
				// is stamina, lastStaminaGenerationTime, staminaGenerationInterval, staminaCap,
				// staminaDonated, staminaReceived, staminaSpent, offensiveWins, offensiveLosses,
				// defensiveWins, defensiveLosses, staminaReceivedCap, staminaGenerationStartTime.
				com.prirevik.common.serial.GameHelper.writeInt(buffer, members.get(k).data.stamina); // rating
			}
		}
		buffer.write(16);
		{
			for (Long k : keyHolder.get(members)) {
				com.prirevik.common.serial.GameHelper.writeLong(buffer, members.get(k).data.lastStaminaGenerationTime); // minScore
			}
		}
		buffer.write(16);
		{
			for (Long k : keyHolder.get(members)) {
				com.prirevik.common.serial.GameHelper.writeLong(buffer, members.get(k).data.staminaGenerationInterval); // maxScore
			}
		}
		buffer.write(16);
		{
			for (Long k : keyHolder.get(members)) {
				com.prirevik.common.serial.GameHelper.writeInt(buffer, members.get(k).data.staminaCap); // wins
			}
		}
		buffer.write(16);
		{
			for (Long k : keyHolder.get(members)) {
				com.prirevik.common.serial.GameHelper.writeInt(buffer, members.get(k).data.staminaDonated); // losses
			}
		}
		buffer.write(16);
		{
			for (Long k : keyHolder.get(members)) {
				com.prirevik.common.serial.GameHelper.writeInt(buffer, members.get(k).data.staminaReceived); // draws
			}
		}
		buffer.write(16);
		{
			for (Long k : keyHolder.get(members)) {
				com.prirevik.common.serial.GameHelper.writeInt(buffer, members.get(k).data.staminaSpent); // kills
			}
		}
		buffer.write(16);
		{
			for (Long k : keyHolder.get(members)) {
				// attacksUsed has no column of its own; the reader rebuilds it from this column
				// and the next.
				com.prirevik.common.serial.GameHelper.writeInt(buffer, members.get(k).data.offensiveWins); // deaths
			}
		}
		buffer.write(16);
		{
			for (Long k : keyHolder.get(members)) {
				com.prirevik.common.serial.GameHelper.writeInt(buffer, members.get(k).data.offensiveLosses); // assists
			}
		}
		buffer.write(16);
		{
			for (Long k : keyHolder.get(members)) {
				com.prirevik.common.serial.GameHelper.writeInt(buffer, members.get(k).data.defensiveWins); // streak
			}
		}
		buffer.write(16);
		{
			for (Long k : keyHolder.get(members)) {
				com.prirevik.common.serial.GameHelper.writeInt(buffer, members.get(k).data.defensiveLosses); // bestStreak
			}
		}
		buffer.write(16);
		{
			for (Long k : keyHolder.get(members)) {
				com.prirevik.common.serial.GameHelper.writeInt(buffer, members.get(k).data.staminaReceivedCap); // rank
			}
		}
		buffer.write(16);
		{
			for (Long k : keyHolder.get(members)) {
				com.prirevik.common.serial.GameHelper.writeLong(buffer, members.get(k).data.staminaGenerationStartTime); // lastUpdated
			}
		}
		// Closes the data group. heroesUnlocked follows at the members value-block level, as
		// readFields expects.
		buffer.endNested();
		buffer.write(16);
		{
			for (Long k : keyHolder.get(members)) {
				com.prirevik.common.serial.GameHelper.writeInt(buffer, members.get(k).heroesUnlocked); // heroesUnlocked
			}
		}
		// Closes the members value block opened after the keys, so the next 16 is read as the
		// nodes tag at the top level.
		buffer.endNested();
		buffer.write(16);
		// The node count is written with writeInt, and readNodes reads it with readSize.
		com.prirevik.common.serial.GameHelper.writeInt(buffer, nodes.size());
		// Works like keyHolder: node order is recorded once so every node and lineup column
		// follows the same sequence.
		Map<Object, ArrayList<com.prirevik.voxelgo.network.messages.Tier>> tierHolder = new HashMap<>();
		tierHolder.put(nodes, new ArrayList<>());
		for (com.prirevik.voxelgo.network.messages.Tier k : nodes.keySet()) {
			// Tier keys go out as ordinals, so reordering Tier's constants changes which node a
			// stored key lands on.
			com.prirevik.common.serial.GameHelper.writeInt(buffer, k.ordinal());
			tierHolder.get(nodes).add(k);
		}
		// Opens the node value block, closed by the final endNested of this method.
		buffer.beginNested();
		buffer.write(16);
		{
			for (com.prirevik.voxelgo.network.messages.Tier k : tierHolder.get(nodes)) {
				com.prirevik.common.serial.GameHelper.writeInt(buffer, nodes.get(k).level); // level
			}
		}
		buffer.write(16);
		{
			for (com.prirevik.voxelgo.network.messages.Tier k : tierHolder.get(nodes)) {
				com.prirevik.common.serial.GameHelper.writeInt(buffer, nodes.get(k).bonusLevel); // bonusLevel
			}
		}
		buffer.write(16);
		{
			for (com.prirevik.voxelgo.network.messages.Tier k : tierHolder.get(nodes)) {
				// bonus is sent as its ordinal, and unknown values read back as WarBonusType.NONE.
				com.prirevik.common.serial.GameHelper.writeInt(buffer, nodes.get(k).bonus.ordinal()); // bonus
			}
		}
		buffer.write(16);
		// Opens the lineups block and writes each node's lineup count before any lineup field,
		// which the reader needs in order to size its lists.
		buffer.beginNested();
		for (com.prirevik.voxelgo.network.messages.Tier k : tierHolder.get(nodes)) {
			com.prirevik.common.serial.GameHelper.writeInt(buffer, nodes.get(k).lineups.size());
		}
		buffer.write(16);
		{
			for (com.prirevik.voxelgo.network.messages.Tier k : tierHolder.get(nodes)) {
				for (WarLineupInfo outerLoop : nodes.get(k).lineups) {
					com.prirevik.common.serial.GameHelper.writeLong(buffer, outerLoop.memberId); // memberId
				}
			}
		}
		buffer.write(16);
		{
			for (com.prirevik.voxelgo.network.messages.Tier k : tierHolder.get(nodes)) {
				for (WarLineupInfo outerLoop : nodes.get(k).lineups) {
					com.prirevik.common.serial.GameHelper.writeInt(buffer, outerLoop.lineupType.ordinal()); // lineupType
				}
			}
		}
		buffer.write(16);
		// Opens stage 1. The reader only creates LineupSummary objects at this point, so just the
		// 16 and the block opening are needed before the power column.
		buffer.beginNested();
		for (com.prirevik.voxelgo.network.messages.Tier k : tierHolder.get(nodes)) {
			nodes.get(k);
		}
		buffer.write(16);
		{
			for (com.prirevik.voxelgo.network.messages.Tier k : tierHolder.get(nodes)) {
				for (WarLineupInfo outerLoop : nodes.get(k).lineups) {
					// Each lineup's stage1 must be non-null here, because power is read through it
					// without a check.
					com.prirevik.common.serial.GameHelper.writeInt(buffer, outerLoop.stage1.power); // power
				}
			}
		}
		buffer.write(16);
		// Opens the stage 1 hero list and writes each lineup's hero count in node-then-lineup
		// order.
		buffer.beginNested();
		for (com.prirevik.voxelgo.network.messages.Tier k : tierHolder.get(nodes)) {
			for (WarLineupInfo outerLoop : nodes.get(k).lineups) {
				com.prirevik.common.serial.GameHelper.writeInt(buffer, outerLoop.stage1.lineup.size());
			}
		}
		buffer.write(16);
		// Opens the summary block. The reader only creates HeroSummaryMessage objects here, so
		// nothing else is written before the type column.
		buffer.beginNested();
		for (com.prirevik.voxelgo.network.messages.Tier k : tierHolder.get(nodes)) {
			for (WarLineupInfo outerLoop : nodes.get(k).lineups) {
			}
		}
		buffer.write(16);
		{
			for (com.prirevik.voxelgo.network.messages.Tier k : tierHolder.get(nodes)) {
				for (WarLineupInfo midLoop : nodes.get(k).lineups) {
					for (com.prirevik.voxelgo.network.messages.ExtendedHeroSummary outerLoop : midLoop.stage1.lineup) {
						// Hero type ordinals are flattened across nodes, lineups and heroes, in
						// the order the reader fills them.
						com.prirevik.common.serial.GameHelper.writeInt(buffer, outerLoop.summary.type.ordinal()); // type
					}
				}
			}
		}
		buffer.write(16);
		{
			for (com.prirevik.voxelgo.network.messages.Tier k : tierHolder.get(nodes)) {
				for (WarLineupInfo midLoop : nodes.get(k).lineups) {
					for (com.prirevik.voxelgo.network.messages.ExtendedHeroSummary outerLoop : midLoop.stage1.lineup) {
						com.prirevik.common.serial.GameHelper.writeInt(buffer, outerLoop.summary.rarity.ordinal()); // rarity
					}
				}
			}
		}
		buffer.write(16);
		{
			for (com.prirevik.voxelgo.network.messages.Tier k : tierHolder.get(nodes)) {
				for (WarLineupInfo midLoop : nodes.get(k).lineups) {
					for (com.prirevik.voxelgo.network.messages.ExtendedHeroSummary outerLoop : midLoop.stage1.lineup) {
						com.prirevik.common.serial.GameHelper.writeInt(buffer, outerLoop.summary.level); // level
					}
				}
			}
		}
		buffer.write(16);
		{
			for (com.prirevik.voxelgo.network.messages.Tier k : tierHolder.get(nodes)) {
				for (WarLineupInfo midLoop : nodes.get(k).lineups) {
					for (com.prirevik.voxelgo.network.messages.ExtendedHeroSummary outerLoop : midLoop.stage1.lineup) {
						com.prirevik.common.serial.GameHelper.writeInt(buffer, outerLoop.summary.stars); // stars
					}
				}
			}
		}
		buffer.write(16);
		{
			for (com.prirevik.voxelgo.network.messages.Tier k : tierHolder.get(nodes)) {
				for (WarLineupInfo midLoop : nodes.get(k).lineups) {
					for (com.prirevik.voxelgo.network.messages.ExtendedHeroSummary outerLoop : midLoop.stage1.lineup) {
						// Written with writeBool to match the reader's readBool at this position.
						com.prirevik.common.serial.GameHelper.writeBool(buffer, outerLoop.summary.isLegendary); // isLegendary
					}
				}
			}
		}
		buffer.write(16);
		{
			for (com.prirevik.voxelgo.network.messages.Tier k : tierHolder.get(nodes)) {
				for (WarLineupInfo midLoop : nodes.get(k).lineups) {
					for (com.prirevik.voxelgo.network.messages.ExtendedHeroSummary outerLoop : midLoop.stage1.lineup) {
						com.prirevik.common.serial.GameHelper.writeInt(buffer, outerLoop.summary.skin.ordinal()); // skin
					}
				}
			}
		}
		// Closes the summary block; health and energy are written on ExtendedHeroSummary itself,
		// outside it.
		buffer.endNested();
		buffer.write(16);
		{
			for (com.prirevik.voxelgo.network.messages.Tier k : tierHolder.get(nodes)) {
				for (WarLineupInfo midLoop : nodes.get(k).lineups) {
					for (com.prirevik.voxelgo.network.messages.ExtendedHeroSummary outerLoop : midLoop.stage1.lineup) {
						com.prirevik.common.serial.GameHelper.writeInt(buffer, outerLoop.health); // health
					}
				}
			}
		}
		buffer.write(16);
		{
			for (com.prirevik.voxelgo.network.messages.Tier k : tierHolder.get(nodes)) {
				for (WarLineupInfo midLoop : nodes.get(k).lineups) {
					for (com.prirevik.voxelgo.network.messages.ExtendedHeroSummary outerLoop : midLoop.stage1.lineup) {
						com.prirevik.common.serial.GameHelper.writeInt(buffer, outerLoop.energy); // energy
					}
				}
			}
		}
		// Closes the stage 1 hero list; the next endNested closes stage 1.
		buffer.endNested();
		buffer.endNested();
		buffer.write(16);
		// Opens stage 2, which repeats stage 1's writes with each lineup's stage2 in place of
		// stage1.
		buffer.beginNested();
		for (com.prirevik.voxelgo.network.messages.Tier k : tierHolder.get(nodes)) {
			nodes.get(k);
		}
		buffer.write(16);
		{
			for (com.prirevik.voxelgo.network.messages.Tier k : tierHolder.get(nodes)) {
				for (WarLineupInfo outerLoop : nodes.get(k).lineups) {
					com.prirevik.common.serial.GameHelper.writeInt(buffer, outerLoop.stage2.power); // power
				}
			}
		}
		buffer.write(16);
		buffer.beginNested();
		for (com.prirevik.voxelgo.network.messages.Tier k : tierHolder.get(nodes)) {
			for (WarLineupInfo outerLoop : nodes.get(k).lineups) {
				// Stage 2 hero counts are written separately, so a lineup's two stages may hold
				// lists of different sizes.
				com.prirevik.common.serial.GameHelper.writeInt(buffer, outerLoop.stage2.lineup.size());
			}
		}
		buffer.write(16);
		buffer.beginNested();
		for (com.prirevik.voxelgo.network.messages.Tier k : tierHolder.get(nodes)) {
			for (WarLineupInfo outerLoop : nodes.get(k).lineups) {
			}
		}
		buffer.write(16);
		{
			for (com.prirevik.voxelgo.network.messages.Tier k : tierHolder.get(nodes)) {
				for (WarLineupInfo midLoop : nodes.get(k).lineups) {
					for (com.prirevik.voxelgo.network.messages.ExtendedHeroSummary outerLoop : midLoop.stage2.lineup) {
						com.prirevik.common.serial.GameHelper.writeInt(buffer, outerLoop.summary.type.ordinal()); // type
					}
				}
			}
		}
		buffer.write(16);
		{
			for (com.prirevik.voxelgo.network.messages.Tier k : tierHolder.get(nodes)) {
				for (WarLineupInfo midLoop : nodes.get(k).lineups) {
					for (com.prirevik.voxelgo.network.messages.ExtendedHeroSummary outerLoop : midLoop.stage2.lineup) {
						com.prirevik.common.serial.GameHelper.writeInt(buffer, outerLoop.summary.rarity.ordinal()); // rarity
					}
				}
			}
		}
		buffer.write(16);
		{
			for (com.prirevik.voxelgo.network.messages.Tier k : tierHolder.get(nodes)) {
				for (WarLineupInfo midLoop : nodes.get(k).lineups) {
					for (com.prirevik.voxelgo.network.messages.ExtendedHeroSummary outerLoop : midLoop.stage2.lineup) {
						com.prirevik.common.serial.GameHelper.writeInt(buffer, outerLoop.summary.level); // level
					}
				}
			}
		}
		buffer.write(16);
		{
			for (com.prirevik.voxelgo.network.messages.Tier k : tierHolder.get(nodes)) {
				for (WarLineupInfo midLoop : nodes.get(k).lineups) {
					for (com.prirevik.voxelgo.network.messages.ExtendedHeroSummary outerLoop : midLoop.stage2.lineup) {
						com.prirevik.common.serial.GameHelper.writeInt(buffer, outerLoop.summary.stars); // stars
					}
				}
			}
		}
		buffer.write(16);
		{
			for (com.prirevik.voxelgo.network.messages.Tier k : tierHolder.get(nodes)) {
				for (WarLineupInfo midLoop : nodes.get(k).lineups) {
					for (com.prirevik.voxelgo.network.messages.ExtendedHeroSummary outerLoop : midLoop.stage2.lineup) {
						com.prirevik.common.serial.GameHelper.writeBool(buffer, outerLoop.summary.isLegendary); // isLegendary
					}
				}
			}
		}
		buffer.write(16);
		{
			for (com.prirevik.voxelgo.network.messages.Tier k : tierHolder.get(nodes)) {
				for (WarLineupInfo midLoop : nodes.get(k).lineups) {
					for (com.prirevik.voxelgo.network.messages.ExtendedHeroSummary outerLoop : midLoop.stage2.lineup) {
						com.prirevik.common.serial.GameHelper.writeInt(buffer, outerLoop.summary.skin.ordinal()); // skin
					}
				}
			}
		}
		buffer.endNested();
		buffer.write(16);
		{
			for (com.prirevik.voxelgo.network.messages.Tier k : tierHolder.get(nodes)) {
				for (WarLineupInfo midLoop : nodes.get(k).lineups) {
					for (com.prirevik.voxelgo.network.messages.ExtendedHeroSummary outerLoop : midLoop.stage2.lineup) {
						com.prirevik.common.serial.GameHelper.writeInt(buffer, outerLoop.health); // health
					}
				}
			}
		}
		buffer.write(16);
		{
			for (com.prirevik.voxelgo.network.messages.Tier k : tierHolder.get(nodes)) {
				for (WarLineupInfo midLoop : nodes.get(k).lineups) {
					for (com.prirevik.voxelgo.network.messages.ExtendedHeroSummary outerLoop : midLoop.stage2.lineup) {
						com.prirevik.common.serial.GameHelper.writeInt(buffer, outerLoop.energy); // energy
					}
				}
			}
		}
		// Closes the stage 2 hero list; the next endNested closes stage 2.
		buffer.endNested();
		buffer.endNested();
		buffer.write(16);
		{
			for (com.prirevik.voxelgo.network.messages.Tier k : tierHolder.get(nodes)) {
				for (WarLineupInfo outerLoop : nodes.get(k).lineups) {
					// After both stages close, the lineup flags and string go out as flat columns
					// inside the lineups block.
					com.prirevik.common.serial.GameHelper.writeBool(buffer, outerLoop.underAttack); // underAttack
				}
			}
		}
		buffer.write(16);
		{
			for (com.prirevik.voxelgo.network.messages.Tier k : tierHolder.get(nodes)) {
				for (WarLineupInfo outerLoop : nodes.get(k).lineups) {
					com.prirevik.common.serial.GameHelper.writeBool(buffer, outerLoop.defeated); // defeated
				}
			}
		}
		buffer.write(16);
		{
			for (com.prirevik.voxelgo.network.messages.Tier k : tierHolder.get(nodes)) {
				for (WarLineupInfo outerLoop : nodes.get(k).lineups) {
					// One string per lineup, matched by the reader's readString at this position.
					com.prirevik.common.serial.GameHelper.writeString(buffer, outerLoop.defeatedBy); // defeatedBy
				}
			}
		}
		// Closes the lineups block, after which the node-level columns resume.
		buffer.endNested();
		buffer.write(16);
		{
			for (com.prirevik.voxelgo.network.messages.Tier k : tierHolder.get(nodes)) {
				// totalPower is sent as stored and is not recomputed from lineup powers.
				com.prirevik.common.serial.GameHelper.writeInt(buffer, nodes.get(k).totalPower); // totalPower
			}
		}
		buffer.write(16);
		{
			for (com.prirevik.voxelgo.network.messages.Tier k : tierHolder.get(nodes)) {
				com.prirevik.common.serial.GameHelper.writeBool(buffer, nodes.get(k).defeated); // defeated
			}
		}
		buffer.write(16);
		{
			for (com.prirevik.voxelgo.network.messages.Tier k : tierHolder.get(nodes)) {
				com.prirevik.common.serial.GameHelper.writeInt(buffer, nodes.get(k).maxLineups); // maxLineups
			}
		}
		buffer.write(16);
		{
			for (com.prirevik.voxelgo.network.messages.Tier k : tierHolder.get(nodes)) {
				com.prirevik.common.serial.GameHelper.writeBool(buffer, nodes.get(k).marked); // marked
			}
		}
		// Closes the node value block, which is the last write. The compact layout adds no end
		// marker after it.
		buffer.endNested();
	}

	/**
	 * Writes the marker-based layout that readFull reads: the int 42 before each of the six
	 * fields, with guild, each member and each node written by their own writeFull. Each map goes
	 * out as a count followed by a key and a full value per entry, in entrySet order.
	 */
	@Override
	public final void writeFull(GruntOutputStream buffer) throws IOException {
		// This first marker is the one readFull skips when it is called with peak true.
		com.prirevik.common.serial.GameHelper.writeInt(buffer, 42);// Field marker
		guild.writeFull(buffer); // guild
		com.prirevik.common.serial.GameHelper.writeInt(buffer, 42);// Field marker
		com.prirevik.common.serial.GameHelper.writeInt(buffer, rankSnapshot); // rankSnapshot
		com.prirevik.common.serial.GameHelper.writeInt(buffer, 42);// Field marker
		com.prirevik.common.serial.GameHelper.writeInt(buffer, rankTierSnapshot.ordinal()); // rankTierSnapshot
		com.prirevik.common.serial.GameHelper.writeInt(buffer, 42);// Field marker
		com.prirevik.common.serial.GameHelper.writeInt(buffer, crownsSnapshot); // crownsSnapshot
		com.prirevik.common.serial.GameHelper.writeInt(buffer, 42);// Field marker
		// The count is written with writeInt, matching readFull's readInt for the same position.
		com.prirevik.common.serial.GameHelper.writeInt(buffer, members.size());
		for (Map.Entry<Long, GuildMember> entry : members.entrySet()) {
			long k = entry.getKey().longValue();
			GuildMember v = entry.getValue();
			com.prirevik.common.serial.GameHelper.writeLong(buffer, k);
			v.writeFull(buffer);// recursion
		}
		com.prirevik.common.serial.GameHelper.writeInt(buffer, 42);// Field marker
		com.prirevik.common.serial.GameHelper.writeInt(buffer, nodes.size());
		for (Map.Entry<com.prirevik.voxelgo.network.messages.Tier, WarNodeInfo> entry : nodes.entrySet()) {
			com.prirevik.voxelgo.network.messages.Tier k = entry.getKey();
			WarNodeInfo v = entry.getValue();
			// Tier keys go out as ordinals; readFull maps unknown ones to Tier.DEFAULT.
			com.prirevik.common.serial.GameHelper.writeInt(buffer, k.ordinal());
			v.writeFull(buffer);// recursion
		}
	}

	/**
	 * Lists the six fields that both layouts carry, each through its own toString; endTime is left
	 * out. Map contents print through the map's own toString, so a castle with many members and
	 * nodes produces a long string.
	 */
	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("WarCastleInfo [");
		sb.append("guild=" + guild
                + ", rankSnapshot=" + rankSnapshot
                + ", rankTierSnapshot=" + rankTierSnapshot
                + ", crownsSnapshot=" + crownsSnapshot
                + ", members=" + members
                + ", nodes=" + nodes);
		sb.append("]");
        return sb.toString();
    }
}
