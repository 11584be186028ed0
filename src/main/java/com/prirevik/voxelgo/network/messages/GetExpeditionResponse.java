/*
 * Decodes and encodes a message that carries an expedition id and the state of one expedition run.
 * The run holds defender squads with their users, avatars and hero lineups, plus node rewards and
 * run totals. The stream constructor picks a decoder from the first body byte: an empty body
 * yields defaults, 42 selects a sequential untagged layout, 43 selects a tagged layout finished by
 * readFields, and any other value throws. The tagged layout is column-oriented: a list's size
 * comes first, empty elements are created, and then one attribute is read for every element before
 * the next attribute starts. Both decoders write straight into the public fields, which
 * writeCompact, writeFull and toString read back.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;

/**
 * Both fields are public and are filled in place by the decoding constructor. Callers can also set
 * them directly before calling one of the writers.
 */
public class GetExpeditionResponse extends Message {
    /**
     * Stays 0 unless a decoder reads it. In the tagged layout it is set only when the first
     * field's mapped type is 1.
     */
    public long expeditionId = 0L;
    /**
     * Starts as a non-null empty run, so toString and the writers work on a freshly built message.
     * Every decode branch that finds run data assigns a new instance here instead of filling this
     * one.
     */
    public ExpeditionRunData currentExpedition = new ExpeditionRunData();


    /**
     * Builds a message with default fields for sending. It passes the same name string to Message
     * as the stream constructor does.
     */
    public GetExpeditionResponse() {
        super("GetExpeditionResponse1");
    }

    /**
     * The parent constructor consumes from source first; the next byte then chooses the layout.
     * Early returns leave unread fields at their initial values. For example, a legacy body with a
     * nonzero byte among the three after the marker ends with expeditionId 0, an empty run and no
     * version set.
     */
    public GetExpeditionResponse(ByteSource source) throws IOException {
        super("GetExpeditionResponse1", source);

        // An empty body is accepted as a V1 message with default fields rather than treated as an
        // error.
        if (source.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        // This byte is consumed before any branch, so each layout starts reading right after it.
        int id_Grunt = source.read();

        // Marker 42 selects a layout in which no field carries a type tag and fields appear in a
        // fixed order: the check bytes, the id, then an optional run.
        if (id_Grunt == 42) {
            // legacy format: three zero version bytes follow the marker
            if ((source.read() != 0) || (source.read() != 0) || (source.read() != 0)) {
                // Any nonzero check byte ends decoding without setting the version. Because ||
                // short-circuits, no bytes after the first nonzero one are consumed.
                return;
            }
            // The version is set only after all three bytes read as zero, and before the id is
            // read.
            setVersion(ProtocolVersion.V1);
            // The id follows the check bytes directly, with no tag in front.
            this.expeditionId = GameHelper.readLong(source);

            // The && short-circuits, so when no bytes are left no int is read and the run keeps
            // its initial empty value. An int that is read but is not 42 is still consumed, and
            // the run again stays empty. writeFull writes a second 42 just before the run data,
            // and that is the value this check compares against.
            if ((source.available() != 0) && (GameHelper.readInt(source) == 42)) {
                this.currentExpedition = new ExpeditionRunData();
                // The run decodes the rest of the body itself through readFull, with the flag
                // argument set to false.
                this.currentExpedition.readFull(source, false);
            }
            return;
        }
        // Only 42 and 43 are accepted. A first byte of 44, for example, throws with '44' in the
        // message, and the error leaves the constructor as an unchecked exception rather than an
        // IOException.
        if (id_Grunt != 43) {
            throw new RuntimeException("Incompatable grunt version '" + id_Grunt + "'");
        }
        // In the tagged layout the id is optional. With no bytes left, the id stays 0 and
        // readFields is still called; it then finds nothing to read and returns true.
        if (source.available() != 0) {
            // The result of readFieldType(16, source), minus one, indexes
            // HeroWallOrdinalMap.ordinalMap. A mapped 1 reads the field's value, and a mapped 2
            // stops decoding. Any other mapped value reads nothing further for this slot, and
            // decoding moves on to the next field. The same dispatch comes before every field read
            // below.
            switch (HeroWallOrdinalMap.ordinalMap[(readFieldType(16, source) - 1)]) {
                case 1:
                    this.expeditionId = GameHelper.readLong(source);
                    break;
                case 2:
                    // A mapped 2 for the id returns before readFields runs, so the run stays at
                    // its initial empty value.
                    return;
            }
        }
        // The boolean that readFields returns is not checked here. Its false returns have already
        // stopped all further reading.
        readFields(source);
    }

    /**
     * Reads the tagged run data into currentExpedition. It returns false as soon as any field's
     * mapped type is 2, and true when it reaches the end. The id must already have been consumed
     * by the constructor. Fields come in a fixed order: defenders, nodesDefeated, nodeRewards,
     * chestsOpened, totalGoldEarned, difficulty. Each is read only while bytes remain, so a stream
     * cut short leaves every later field untouched.
     */
    private boolean readFields(ByteSource source)
            throws IOException {
        // With no bytes left the method returns true, and currentExpedition keeps whatever
        // instance it already held.
        if (source.available() != 0) {
            switch (HeroWallOrdinalMap.ordinalMap[(readFieldType(16, source) - 1)]) {
                case 1:

                    // The run's body is one nested level, opened here and closed by the endNested
                    // just before this case's break.
                    source.beginNested();

                    // A fresh run replaces the old one before any of its fields are read. Fields
                    // missing from the stream therefore keep ExpeditionRunData's initial values,
                    // not values from an earlier instance.
                    this.currentExpedition = new ExpeditionRunData();

                    if (source.available() != 0) {
                        switch (HeroWallOrdinalMap.ordinalMap[(readFieldType(16, source) - 1)]) {
                            case 1:
                                // The defenders list is its own nested level. It holds the count,
                                // then the user columns, then the lineup columns, and the
                                // endNested just before this case's break closes it.
                                source.beginNested();

                                // The count comes before any element, so that every element exists
                                // before its attributes are filled column by column. A count of 0
                                // gives an empty list. Every later column loop then reads nothing
                                // for the list, but each column's field type is still read.
                                int count = GameHelper.readSize(source);
                                this.currentExpedition.defenders = new ArrayList(count);

                                // Each squad starts empty. Its user and lineup are attached by the
                                // nested blocks below, so if the stream ends right after the
                                // count, the squads keep ExpeditionSquad's initial values.
                                for (int i = 0; i < count; i++) {
                                    ExpeditionSquad elem = new ExpeditionSquad();
                                    this.currentExpedition.defenders.add(elem);
                                }

                                if (source.available() != 0) {
                                    switch (HeroWallOrdinalMap.ordinalMap[(readFieldType(16, source) - 1)]) {
                                        case 1:
                                            // The users form a nested level whose fields arrive as
                                            // columns. For two defenders, two userIDs come first,
                                            // then two names, then two userLastActive values, and
                                            // so on through the user fields.
                                            source.beginNested();

                                            // Each squad gets its BasicUserInfo before any user
                                            // column is read, because every column loop below
                                            // writes into local.user directly.
                                            for (ExpeditionSquad local : this.currentExpedition.defenders) {
                                                local.user = new BasicUserInfo();
                                            }
                                            if (source.available() != 0) {
                                                switch (HeroWallOrdinalMap.ordinalMap[(readFieldType(16, source) - 1)]) {
                                                    case 1:
                                                        // One long is read per squad in list order, so the
                                                        // i-th long belongs to the i-th defender.
                                                        for (ExpeditionSquad local : this.currentExpedition.defenders) {
                                                            local.user.userID = GameHelper.readLong(source);
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            }

                                            // The names column is read only after the whole id
                                            // column. If the type here maps to 2, the method
                                            // returns false with ids set and every name still
                                            // unset.
                                            if (source.available() != 0) {
                                                switch (HeroWallOrdinalMap.ordinalMap[(readFieldType(16, source) - 1)]) {
                                                    case 1:
                                                        for (ExpeditionSquad local : this.currentExpedition.defenders) {
                                                            local.user.name = GameHelper.readString(source);
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            }

                                            // Each attribute block has its own guard. A stream
                                            // that ends after the names still leaves
                                            // userLastActive and every later user field at
                                            // BasicUserInfo's initial values.
                                            if (source.available() != 0) {
                                                switch (HeroWallOrdinalMap.ordinalMap[(readFieldType(16, source) - 1)]) {
                                                    case 1:
                                                        for (ExpeditionSquad local : this.currentExpedition.defenders) {
                                                            local.user.userLastActive = GameHelper.readLong(source);
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            }

                                            if (source.available() != 0) {
                                                switch (HeroWallOrdinalMap.ordinalMap[(readFieldType(16, source) - 1)]) {
                                                    case 1:
                                                        for (ExpeditionSquad local : this.currentExpedition.defenders) {
                                                            // Level values are stored as read, with no range
                                                            // check. Only the columns that decode enum ordinals
                                                            // are bounded.
                                                            local.user.teamLevel = GameHelper.readInt(source);
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            }

                                            if (source.available() != 0) {
                                                switch (HeroWallOrdinalMap.ordinalMap[(readFieldType(16, source) - 1)]) {
                                                    case 1:
                                                        for (ExpeditionSquad local : this.currentExpedition.defenders) {
                                                            // Like teamLevel, vipLevel takes one int per squad
                                                            // with no bounds applied.
                                                            local.user.vipLevel = GameHelper.readInt(source);
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            }

                                            if (source.available() != 0) {
                                                switch (HeroWallOrdinalMap.ordinalMap[(readFieldType(16, source) - 1)]) {
                                                    case 1:
                                                        for (ExpeditionSquad local : this.currentExpedition.defenders) {
                                                            // The guildID column holds one long per squad, read
                                                            // in the same list order as the user ids.
                                                            local.user.guildID = GameHelper.readLong(source);
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            }

                                            if (source.available() != 0) {
                                                switch (HeroWallOrdinalMap.ordinalMap[(readFieldType(16, source) - 1)]) {
                                                    case 1:
                                                        for (ExpeditionSquad local : this.currentExpedition.defenders) {
                                                            int ordinal = GameHelper.readInt(source);
                                                            // The ordinal indexes GuildRole.getCachedValues().
                                                            // Any value below 0, or at or past the array length,
                                                            // falls back to MEMBER. If the array had five
                                                            // entries, ordinals 5 and -1 would both decode as
                                                            // MEMBER.
                                                            local.user.guildRole = ((ordinal >= 0) && (ordinal < GuildRole.getCachedValues().length) ? GuildRole.getCachedValues()[ordinal] : GuildRole.MEMBER);
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            }

                                            if (source.available() != 0) {
                                                switch (HeroWallOrdinalMap.ordinalMap[(readFieldType(16, source) - 1)]) {
                                                    case 1:
                                                        for (ExpeditionSquad local : this.currentExpedition.defenders) {
                                                            // creationTime is the last plain user column; the
                                                            // avatar's own nested level follows.
                                                            local.user.creationTime = GameHelper.readLong(source);
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            }

                                            if (source.available() != 0) {
                                                switch (HeroWallOrdinalMap.ordinalMap[(readFieldType(16, source) - 1)]) {
                                                    case 1:
                                                        // The avatar is a nested level inside the users'
                                                        // level, closed by the endNested before this case's
                                                        // break. Every avatar is created first so that each
                                                        // column loop can write into it.
                                                        source.beginNested();

                                                        for (ExpeditionSquad local : this.currentExpedition.defenders) {
                                                            local.user.avatar = new Avatar();
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (HeroWallOrdinalMap.ordinalMap[(readFieldType(16, source) - 1)]) {
                                                                case 1:
                                                                    for (ExpeditionSquad local : this.currentExpedition.defenders) {
                                                                        int ordinal = GameHelper.readInt(source);
                                                                        // An out-of-range unit ordinal becomes
                                                                        // CharacterType.DEFAULT. This bound uses
                                                                        // getCachedValues, while the skin column below
                                                                        // bounds against ItemType.getValues.
                                                                        local.user.avatar.unit = ((ordinal >= 0) && (ordinal < CharacterType.getCachedValues().length) ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT);
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                            }
                                                        }

                                                        if (source.available() != 0) {
                                                            switch (HeroWallOrdinalMap.ordinalMap[(readFieldType(16, source) - 1)]) {
                                                                case 1:
                                                                    for (ExpeditionSquad local : this.currentExpedition.defenders) {
                                                                        int ordinal = GameHelper.readInt(source);
                                                                        // With the bounds check, an ordinal equal to the
                                                                        // ItemType array length decodes as ItemType.DEFAULT
                                                                        // instead of indexing past the end.
                                                                        local.user.avatar.skin = ((ordinal >= 0) && (ordinal < ItemType.getValues().length) ? ItemType.getValues()[ordinal] : ItemType.DEFAULT);
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                            }
                                                        }

                                                        if (source.available() != 0) {
                                                            switch (HeroWallOrdinalMap.ordinalMap[(readFieldType(16, source) - 1)]) {
                                                                case 1:
                                                                    for (ExpeditionSquad local : this.currentExpedition.defenders) {
                                                                        int ordinal = GameHelper.readInt(source);
                                                                        // The tier is decoded once per squad, with UNRANKED
                                                                        // as the fallback for out-of-range ordinals.
                                                                        local.user.avatar.warRankTierLastSeason = ((ordinal >= 0) && (ordinal < RankTier.getCachedValues().length) ? RankTier.getCachedValues()[ordinal] : RankTier.UNRANKED);
                                                                        // frame receives the same RankTier, fallback
                                                                        // included, so the two are equal after decoding. No
                                                                        // separate frame column exists in the stream.
                                                                        local.user.frame = local.user.avatar.warRankTierLastSeason;
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                            }
                                                        }
                                                        // Closes the avatar level and returns to the users'
                                                        // level.
                                                        source.endNested();
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            }

                                            // Closes the users' level. The lineup column that
                                            // follows sits beside it inside the defenders' level.
                                            source.endNested();
                                            break;
                                        case 2:
                                            return false;
                                    }
                                }

                                if (source.available() != 0) {
                                    switch (HeroWallOrdinalMap.ordinalMap[(readFieldType(16, source) - 1)]) {
                                        case 1:
                                            // The lineups form another nested level. Each squad's
                                            // hero count is read in squad order, one size per
                                            // squad, before any hero attribute.
                                            source.beginNested();

                                            for (ExpeditionSquad local : this.currentExpedition.defenders) {
                                                // For squads with 3 and 0 heroes, the sizes 3 and 0
                                                // are read. The second squad's lineup then stays
                                                // empty through every hero column.
                                                int heroCount = GameHelper.readSize(source);
                                                local.lineup = new ArrayList(heroCount);

                                                for (int i = 0; i < heroCount; i++) {
                                                    HeroData elem = new HeroData();
                                                    local.lineup.add(elem);
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (HeroWallOrdinalMap.ordinalMap[(readFieldType(16, source) - 1)]) {
                                                    case 1:
                                                        for (ExpeditionSquad local : this.currentExpedition.defenders) {
                                                            // Hero columns walk the squads and then the heroes
                                                            // within each squad, so values are ordered squad by
                                                            // squad. With lineups of 2 and 1 heroes, three ints
                                                            // are read: two for the first squad, then one for
                                                            // the second.
                                                            for (HeroData hero : local.lineup) {
                                                                int ordinal = GameHelper.readInt(source);
                                                                hero.type = ((ordinal >= 0) && (ordinal < CharacterType.getCachedValues().length) ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            }

                                            if (source.available() != 0) {
                                                switch (HeroWallOrdinalMap.ordinalMap[(readFieldType(16, source) - 1)]) {
                                                    case 1:
                                                        for (ExpeditionSquad local : this.currentExpedition.defenders) {
                                                            for (HeroData hero : local.lineup) {
                                                                int ordinal = GameHelper.readInt(source);
                                                                // Skin ordinals share the ItemType bounds used by
                                                                // avatar skins, with ItemType.DEFAULT as the
                                                                // fallback.
                                                                hero.skin = ((ordinal >= 0) && (ordinal < ItemType.getValues().length) ? ItemType.getValues()[ordinal] : ItemType.DEFAULT);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            }

                                            if (source.available() != 0) {
                                                switch (HeroWallOrdinalMap.ordinalMap[(readFieldType(16, source) - 1)]) {
                                                    case 1:
                                                        for (ExpeditionSquad local : this.currentExpedition.defenders) {
                                                            for (HeroData hero : local.lineup) {
                                                                int ordinal = GameHelper.readInt(source);
                                                                // Rarity ordinals outside
                                                                // ItemRarity.getCachedValues() become
                                                                // ItemRarity.DEFAULT.
                                                                hero.rarity = ((ordinal >= 0) && (ordinal < ItemRarity.getCachedValues().length) ? ItemRarity.getCachedValues()[ordinal] : ItemRarity.DEFAULT);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            }

                                            if (source.available() != 0) {
                                                switch (HeroWallOrdinalMap.ordinalMap[(readFieldType(16, source) - 1)]) {
                                                    case 1:
                                                        for (ExpeditionSquad local : this.currentExpedition.defenders) {
                                                            for (HeroData hero : local.lineup) {
                                                                // level, eXP, stars and heroNum are plain ints
                                                                // stored without bounds, each as a full column
                                                                // across all heroes.
                                                                hero.level = GameHelper.readInt(source);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            }

                                            if (source.available() != 0) {
                                                switch (HeroWallOrdinalMap.ordinalMap[(readFieldType(16, source) - 1)]) {
                                                    case 1:
                                                        for (ExpeditionSquad local : this.currentExpedition.defenders) {
                                                            for (HeroData hero : local.lineup) {
                                                                hero.eXP = GameHelper.readInt(source);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            }

                                            if (source.available() != 0) {
                                                switch (HeroWallOrdinalMap.ordinalMap[(readFieldType(16, source) - 1)]) {
                                                    case 1:
                                                        for (ExpeditionSquad local : this.currentExpedition.defenders) {
                                                            for (HeroData hero : local.lineup) {
                                                                hero.stars = GameHelper.readInt(source);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            }

                                            if (source.available() != 0) {
                                                switch (HeroWallOrdinalMap.ordinalMap[(readFieldType(16, source) - 1)]) {
                                                    case 1:
                                                        for (ExpeditionSquad local : this.currentExpedition.defenders) {
                                                            for (HeroData hero : local.lineup) {
                                                                // isLegendary and isMercenary are boolean columns
                                                                // read with readBool, one value per hero in the same
                                                                // squad-major order.
                                                                hero.isLegendary = GameHelper.readBool(source);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            }

                                            if (source.available() != 0) {
                                                switch (HeroWallOrdinalMap.ordinalMap[(readFieldType(16, source) - 1)]) {
                                                    case 1:
                                                        for (ExpeditionSquad local : this.currentExpedition.defenders) {
                                                            for (HeroData hero : local.lineup) {
                                                                hero.isMercenary = GameHelper.readBool(source);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            }

                                            if (source.available() != 0) {
                                                switch (HeroWallOrdinalMap.ordinalMap[(readFieldType(16, source) - 1)]) {
                                                    case 1:
                                                        for (ExpeditionSquad local : this.currentExpedition.defenders) {
                                                            for (HeroData hero : local.lineup) {
                                                                hero.heroNum = GameHelper.readInt(source);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            }

                                            if (source.available() != 0) {
                                                switch (HeroWallOrdinalMap.ordinalMap[(readFieldType(16, source) - 1)]) {
                                                    case 1: {
                                                        // maps come as all sizes, then all keys, then all values, in hero order
                                                        List<Integer> sizes = new ArrayList<>();
                                                        // First pass: each hero gets an empty EnumMap and
                                                        // its entry count. sizes is flat over all heroes in
                                                        // squad-major order, and index walks that same order
                                                        // in the later passes.
                                                        for (ExpeditionSquad local : this.currentExpedition.defenders) {
                                                            for (HeroData hero : local.lineup) {
                                                                hero.skills = new EnumMap<>(Rarity.class);
                                                                sizes.add(GameHelper.readSize(source));
                                                            }
                                                        }
                                                        List<List<Rarity>> keys = new ArrayList<>();
                                                        // index counts heroes across all squads, not within
                                                        // one squad, so sizes.get(index) picks up this
                                                        // hero's own count.
                                                        int index = 0;
                                                        for (ExpeditionSquad local : this.currentExpedition.defenders) {
                                                            for (HeroData hero : local.lineup) {
                                                                keys.add(new ArrayList<>());
                                                                // For sizes [2, 1], this pass reads three ordinals:
                                                                // two keys for the first hero, then one for the
                                                                // second.
                                                                for (int k = 0; k < sizes.get(index); k++) {
                                                                    int ordinal = GameHelper.readInt(source);
                                                                    // An out-of-range ordinal becomes Rarity.NONE, so
                                                                    // several bad ordinals for one hero collapse into a
                                                                    // single key.
                                                                    keys.get(index).add((ordinal >= 0) && (ordinal < Rarity.getCachedValues().length) ? Rarity.getCachedValues()[ordinal] : Rarity.NONE);
                                                                }
                                                                index++;
                                                            }
                                                        }
                                                        List<List<Integer>> values = new ArrayList<>();
                                                        index = 0;
                                                        for (ExpeditionSquad local : this.currentExpedition.defenders) {
                                                            for (HeroData hero : local.lineup) {
                                                                values.add(new ArrayList<>());
                                                                for (int k = 0; k < sizes.get(index); k++) {
                                                                    // Values are plain ints read in the same flat order
                                                                    // as the keys, so the k-th value pairs with the k-th
                                                                    // key of the same hero.
                                                                    values.get(index).add(GameHelper.readInt(source));
                                                                }
                                                                index++;
                                                            }
                                                        }
                                                        // The last pass pairs keys with values. skills is an
                                                        // EnumMap, so a repeated key overwrites the earlier
                                                        // entry: a hero whose two keys are the same Rarity
                                                        // ends with one entry holding the second value.
                                                        index = 0;
                                                        for (ExpeditionSquad local : this.currentExpedition.defenders) {
                                                            for (HeroData hero : local.lineup) {
                                                                List<Rarity> heroKeys = keys.get(index);
                                                                List<Integer> heroValues = values.get(index);
                                                                for (int k = 0; k < sizes.get(index); k++) {
                                                                    hero.skills.put(heroKeys.get(k), heroValues.get(k));
                                                                }
                                                                index++;
                                                            }
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                }
                                            }

                                            if (source.available() != 0) {
                                                switch (HeroWallOrdinalMap.ordinalMap[(readFieldType(16, source) - 1)]) {
                                                    case 1: {
                                                        // items uses the same three-pass pattern as skills,
                                                        // but its values are objects decoded from their own
                                                        // nested level instead of plain ints.
                                                        List<Integer> sizes = new ArrayList<>();
                                                        for (ExpeditionSquad local : this.currentExpedition.defenders) {
                                                            for (HeroData hero : local.lineup) {
                                                                hero.items = new EnumMap<>(StarLevel.class);
                                                                sizes.add(GameHelper.readSize(source));
                                                            }
                                                        }
                                                        List<List<StarLevel>> keys = new ArrayList<>();
                                                        int index = 0;
                                                        for (ExpeditionSquad local : this.currentExpedition.defenders) {
                                                            for (HeroData hero : local.lineup) {
                                                                keys.add(new ArrayList<>());
                                                                for (int k = 0; k < sizes.get(index); k++) {
                                                                    int ordinal = GameHelper.readInt(source);
                                                                    // Out-of-range StarLevel ordinals become
                                                                    // StarLevel.ONE; the bound comes from getValues.
                                                                    keys.get(index).add((ordinal >= 0) && (ordinal < StarLevel.getValues().length) ? StarLevel.getValues()[ordinal] : StarLevel.ONE);
                                                                }
                                                                index++;
                                                            }
                                                        }
                                                        List<List<EquippedItemDataMessage>> values = new ArrayList<>();
                                                        // Item values sit in a nested level. All item
                                                        // objects are created first, across every hero,
                                                        // before their single type column is read.
                                                        source.beginNested();
                                                        index = 0;
                                                        for (ExpeditionSquad local : this.currentExpedition.defenders) {
                                                            for (HeroData hero : local.lineup) {
                                                                values.add(new ArrayList<>());
                                                                for (int k = 0; k < sizes.get(index); k++) {
                                                                    EquippedItemDataMessage elem = new EquippedItemDataMessage();
                                                                    values.get(index).add(elem);
                                                                }
                                                                index++;
                                                            }
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (HeroWallOrdinalMap.ordinalMap[(readFieldType(16, source) - 1)]) {
                                                                case 1:
                                                                    // This loop walks the flat values list rather than
                                                                    // squads and heroes. Because values was built in
                                                                    // hero order, item types land in the same order as
                                                                    // the keys.
                                                                    for (List<EquippedItemDataMessage> heroItems : values) {
                                                                        for (EquippedItemDataMessage item : heroItems) {
                                                                            int ordinal = GameHelper.readInt(source);
                                                                            item.type = ((ordinal >= 0) && (ordinal < ItemType.getValues().length) ? ItemType.getValues()[ordinal] : ItemType.DEFAULT);
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                            }
                                                        }
                                                        // Items carry only the type column. Their level is
                                                        // closed before keys and items are paired.
                                                        source.endNested();
                                                        index = 0;
                                                        for (ExpeditionSquad local : this.currentExpedition.defenders) {
                                                            for (HeroData hero : local.lineup) {
                                                                List<StarLevel> heroKeys = keys.get(index);
                                                                List<EquippedItemDataMessage> heroValues = values.get(index);
                                                                for (int k = 0; k < sizes.get(index); k++) {
                                                                    // A repeated StarLevel key replaces the earlier item
                                                                    // for that hero, as in any EnumMap.
                                                                    hero.items.put(heroKeys.get(k), heroValues.get(k));
                                                                }
                                                                index++;
                                                            }
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                }
                                            }

                                            if (source.available() != 0) {
                                                switch (HeroWallOrdinalMap.ordinalMap[(readFieldType(16, source) - 1)]) {
                                                    case 1: {
                                                        List<Integer> sizes = new ArrayList<>();
                                                        for (ExpeditionSquad local : this.currentExpedition.defenders) {
                                                            for (HeroData hero : local.lineup) {
                                                                // Each hero gets a BattleMode-keyed EnumMap, and its
                                                                // entry count joins the flat sizes list.
                                                                hero.modePersistentData = new EnumMap<>(BattleMode.class);
                                                                sizes.add(GameHelper.readSize(source));
                                                            }
                                                        }
                                                        List<List<BattleMode>> keys = new ArrayList<>();
                                                        int index = 0;
                                                        for (ExpeditionSquad local : this.currentExpedition.defenders) {
                                                            for (HeroData hero : local.lineup) {
                                                                keys.add(new ArrayList<>());
                                                                for (int k = 0; k < sizes.get(index); k++) {
                                                                    int ordinal = GameHelper.readInt(source);
                                                                    // Out-of-range BattleMode ordinals become
                                                                    // BattleMode.DEFAULT.
                                                                    keys.get(index).add((ordinal >= 0) && (ordinal < BattleMode.getCachedValues().length) ? BattleMode.getCachedValues()[ordinal] : BattleMode.DEFAULT);
                                                                }
                                                                index++;
                                                            }
                                                        }
                                                        List<List<Badge>> values = new ArrayList<>();
                                                        // Badge values form a nested level with three
                                                        // columns: health, energy and extras. Every badge is
                                                        // created before the first column.
                                                        source.beginNested();
                                                        index = 0;
                                                        for (ExpeditionSquad local : this.currentExpedition.defenders) {
                                                            for (HeroData hero : local.lineup) {
                                                                values.add(new ArrayList<>());
                                                                for (int k = 0; k < sizes.get(index); k++) {
                                                                    Badge elem = new Badge();
                                                                    values.get(index).add(elem);
                                                                }
                                                                index++;
                                                            }
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (HeroWallOrdinalMap.ordinalMap[(readFieldType(16, source) - 1)]) {
                                                                case 1:
                                                                    for (List<Badge> heroUpgrades : values) {
                                                                        for (Badge upgrade : heroUpgrades) {
                                                                            // One health int per badge, over all heroes' badges
                                                                            // in flat order, with no bounds applied.
                                                                            upgrade.health = GameHelper.readInt(source);
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                            }
                                                        }

                                                        if (source.available() != 0) {
                                                            switch (HeroWallOrdinalMap.ordinalMap[(readFieldType(16, source) - 1)]) {
                                                                case 1:
                                                                    for (List<Badge> heroUpgrades : values) {
                                                                        for (Badge upgrade : heroUpgrades) {
                                                                            // energy follows health as a second unbounded int
                                                                            // column over the same badges in the same order.
                                                                            upgrade.energy = GameHelper.readInt(source);
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                            }
                                                        }

                                                        if (source.available() != 0) {
                                                            switch (HeroWallOrdinalMap.ordinalMap[(readFieldType(16, source) - 1)]) {
                                                                case 1: {
                                                                    // extras repeats the three-pass map decoding one
                                                                    // level deeper: one size per badge, then every
                                                                    // EffectType key, then every String value, flat over
                                                                    // all badges in hero order. With two badges holding
                                                                    // 1 and 2 extras, propertySizes is [1, 2], and three
                                                                    // keys and then three strings follow.
                                                                    List<Integer> propertySizes = new ArrayList<>();
                                                                    for (List<Badge> heroUpgrades : values) {
                                                                        for (Badge upgrade : heroUpgrades) {
                                                                            upgrade.extras = new EnumMap<>(EffectType.class);
                                                                            propertySizes.add(GameHelper.readSize(source));
                                                                        }
                                                                    }
                                                                    List<List<EffectType>> propertyKeys = new ArrayList<>();
                                                                    int propertyIndex = 0;
                                                                    for (List<Badge> heroUpgrades : values) {
                                                                        for (Badge upgrade : heroUpgrades) {
                                                                            propertyKeys.add(new ArrayList<>());
                                                                            for (int k = 0; k < propertySizes.get(propertyIndex); k++) {
                                                                                int ordinal = GameHelper.readInt(source);
                                                                                // Out-of-range EffectType ordinals become
                                                                                // EffectType.DEFAULT.
                                                                                propertyKeys.get(propertyIndex).add((ordinal >= 0) && (ordinal < EffectType.getCachedValues().length) ? EffectType.getCachedValues()[ordinal] : EffectType.DEFAULT);
                                                                            }
                                                                            propertyIndex++;
                                                                        }
                                                                    }
                                                                    List<List<String>> propertyValues = new ArrayList<>();
                                                                    propertyIndex = 0;
                                                                    for (List<Badge> heroUpgrades : values) {
                                                                        for (Badge upgrade : heroUpgrades) {
                                                                            propertyValues.add(new ArrayList<>());
                                                                            for (int k = 0; k < propertySizes.get(propertyIndex); k++) {
                                                                                propertyValues.get(propertyIndex).add(GameHelper.readString(source));
                                                                            }
                                                                            propertyIndex++;
                                                                        }
                                                                    }
                                                                    propertyIndex = 0;
                                                                    for (List<Badge> heroUpgrades : values) {
                                                                        for (Badge upgrade : heroUpgrades) {
                                                                            List<EffectType> upgradeKeys = propertyKeys.get(propertyIndex);
                                                                            List<String> upgradeValues = propertyValues.get(propertyIndex);
                                                                            for (int k = 0; k < propertySizes.get(propertyIndex); k++) {
                                                                                // A repeated EffectType key keeps only the later
                                                                                // string for that badge.
                                                                                upgrade.extras.put(upgradeKeys.get(k), upgradeValues.get(k));
                                                                            }
                                                                            propertyIndex++;
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                            }
                                                        }
                                                        // Closes the badge level before each hero's
                                                        // BattleMode keys are paired with their badges.
                                                        source.endNested();
                                                        index = 0;
                                                        for (ExpeditionSquad local : this.currentExpedition.defenders) {
                                                            for (HeroData hero : local.lineup) {
                                                                List<BattleMode> heroKeys = keys.get(index);
                                                                List<Badge> heroValues = values.get(index);
                                                                for (int k = 0; k < sizes.get(index); k++) {
                                                                    hero.modePersistentData.put(heroKeys.get(k), heroValues.get(k));
                                                                }
                                                                index++;
                                                            }
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                }
                                            }
                                            // Closes the lineup level opened before the hero
                                            // counts were read.
                                            source.endNested();
                                            break;
                                        case 2:
                                            return false;
                                    }
                                }

                                // Closes the defenders level. The remaining run fields are read in
                                // the run's own level.
                                source.endNested();
                                break;
                            case 2:
                                return false;
                        }
                    }

                    if (source.available() != 0) {
                        switch (HeroWallOrdinalMap.ordinalMap[(readFieldType(16, source) - 1)]) {
                            case 1:
                                // nodesDefeated is a single value for the whole run, not a
                                // per-element column.
                                this.currentExpedition.nodesDefeated = GameHelper.readInt(source);
                                break;
                            case 2:
                                return false;
                        }
                    }
                    if (source.available() != 0) {
                        switch (HeroWallOrdinalMap.ordinalMap[(readFieldType(16, source) - 1)]) {
                            case 1:
                                source.beginNested();

                                // Node rewards use the same count-then-columns layout as
                                // defenders. count is reused below for each reward's drop count.
                                int count = GameHelper.readSize(source);
                                this.currentExpedition.nodeRewards = new ArrayList(count);

                                for (int i = 0; i < count; i++) {
                                    NodeReward elem = new NodeReward();
                                    this.currentExpedition.nodeRewards.add(elem);
                                }

                                if (source.available() != 0) {
                                    switch (HeroWallOrdinalMap.ordinalMap[(readFieldType(16, source) - 1)]) {
                                        case 1:
                                            source.beginNested();

                                            // Each reward's drop count is read, and its empty
                                            // drops are created, before any drop column. For
                                            // rewards with 2 and 1 drops, the sizes 2 and 1 are
                                            // read, and each column after them holds three values.
                                            for (NodeReward local : this.currentExpedition.nodeRewards) {
                                                count = GameHelper.readSize(source);
                                                local.rewardDrops = new ArrayList(count);

                                                for (int i = 0; i < count; i++) {
                                                    RewardDrop elem = new RewardDrop();
                                                    local.rewardDrops.add(elem);
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (HeroWallOrdinalMap.ordinalMap[(readFieldType(16, source) - 1)]) {
                                                    case 1:
                                                        for (NodeReward local : this.currentExpedition.nodeRewards) {
                                                            for (RewardDrop drop : local.rewardDrops) {
                                                                int ordinal = GameHelper.readInt(source);
                                                                // Drop item ordinals fall back to ItemType.DEFAULT
                                                                // when out of range.
                                                                drop.itemType = ((ordinal >= 0) && (ordinal < ItemType.getValues().length) ? ItemType.getValues()[ordinal] : ItemType.DEFAULT);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            }

                                            if (source.available() != 0) {
                                                switch (HeroWallOrdinalMap.ordinalMap[(readFieldType(16, source) - 1)]) {
                                                    case 1:
                                                        for (NodeReward local : this.currentExpedition.nodeRewards) {
                                                            for (RewardDrop drop : local.rewardDrops) {
                                                                int ordinal = GameHelper.readInt(source);
                                                                // Resource ordinals are bounded by
                                                                // ResourceType.getValues(), with
                                                                // ResourceType.DEFAULT as the fallback.
                                                                drop.resourceType = ((ordinal >= 0) && (ordinal < ResourceType.getValues().length) ? ResourceType.getValues()[ordinal] : ResourceType.DEFAULT);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            }

                                            if (source.available() != 0) {
                                                switch (HeroWallOrdinalMap.ordinalMap[(readFieldType(16, source) - 1)]) {
                                                    case 1:
                                                        for (NodeReward local : this.currentExpedition.nodeRewards) {
                                                            for (RewardDrop drop : local.rewardDrops) {
                                                                // quantity is stored as read, one int per drop,
                                                                // across all rewards in order.
                                                                drop.quantity = GameHelper.readInt(source);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            }

                                            if (source.available() != 0) {
                                                switch (HeroWallOrdinalMap.ordinalMap[(readFieldType(16, source) - 1)]) {
                                                    case 1:
                                                        for (NodeReward local : this.currentExpedition.nodeRewards) {
                                                            for (RewardDrop drop : local.rewardDrops) {
                                                                // wasHeroDrop is the last drop column, read as one
                                                                // boolean per drop.
                                                                drop.wasHeroDrop = GameHelper.readBool(source);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            }
                                            // Closes the drops level.
                                            source.endNested();
                                            break;
                                        case 2:
                                            return false;
                                    }
                                }

                                // Closes the node rewards level.
                                source.endNested();
                                break;
                            case 2:
                                return false;
                        }
                    }

                    if (source.available() != 0) {
                        switch (HeroWallOrdinalMap.ordinalMap[(readFieldType(16, source) - 1)]) {
                            case 1:
                                // chestsOpened, totalGoldEarned and difficulty are single
                                // unbounded ints for the whole run, each behind its own guard.
                                this.currentExpedition.chestsOpened = GameHelper.readInt(source);
                                break;
                            case 2:
                                return false;
                        }
                    }

                    if (source.available() != 0) {
                        switch (HeroWallOrdinalMap.ordinalMap[(readFieldType(16, source) - 1)]) {
                            case 1:
                                this.currentExpedition.totalGoldEarned = GameHelper.readInt(source);
                                break;
                            case 2:
                                return false;
                        }
                    }

                    if (source.available() != 0) {
                        switch (HeroWallOrdinalMap.ordinalMap[(readFieldType(16, source) - 1)]) {
                            case 1:
                                this.currentExpedition.difficulty = GameHelper.readInt(source);
                                break;
                            case 2:
                                return false;
                        }
                    }
                    // Closes the run body level opened when the run field was found.
                    source.endNested();
                    break;
                case 2:

                    // A mapped 2 for the run field returns false with currentExpedition unchanged,
                    // since it is replaced only in case 1.
                    return false;
            }
        }


        // Reached when every guard either read its field, skipped it, or found no bytes left.
        return true;
    }

    /**
     * Writes the id and then the run, the same order the reader expects, with the constant 16
     * written before each field. The run is wrapped in its own nested level and writes its body
     * itself.
     */
    @Override
    public final void writeCompact(GruntOutputStream sink)
            throws IOException {
        sink.write(16);
        GameHelper.writeLong(sink, this.expeditionId);
        sink.write(16);
        sink.beginNested();
        this.currentExpedition.writeCompact(sink);
        sink.endNested();
    }

    @Override
    public final void writeFull(GruntOutputStream sink)
            throws IOException {
        // The full form starts with the int 42, followed by the id with no tag.
        GameHelper.writeInt(sink, 42);

        GameHelper.writeLong(sink, this.expeditionId);
        // This second 42 comes just before the run data; it is the value the sequential reader
        // checks before calling readFull.
        GameHelper.writeInt(sink, 42);

        // currentExpedition must be non-null here, which holds unless a caller has set the public
        // field to null.
        this.currentExpedition.writeFull(sink);
    }

    @Override
    public String toString() {
        // Produces text like "GetExpeditionResponse [expeditionID=7, currentExpedition=...]", with
        // the run rendered by its own toString.
        return "GetExpeditionResponse [" + "expeditionID=" + this.expeditionId + ", currentExpedition=" + this.currentExpedition + "]";
    }


}
