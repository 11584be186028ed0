/*
 * Holds the record of one dungeon attack and converts it to and from bytes in two layouts. The
 * record has four parts: an attack summary, a dungeon mode, a list of attacking heroes and a light
 * count. writeFull puts an int marker of 42 before each section. The reading constructor sends
 * input that starts with byte 42 and three zero bytes to readFull, which stops at the first marker
 * that does not match. writeCompact writes each per-hero field as a column across all heroes,
 * separated by 16 bytes and wrapped in nested regions. Input starting with byte 43 goes to
 * readBody, which reads fields in that order and calls readDungeonType for the heroes and
 * readExtras for the summary's event block.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Dungeon attack: the attack summary, the dungeon type, the attacking heroes and the light used.
 */
public final class DungeonAttackMessage extends Message {
    /**
     * Attack summary. readBody swaps in a fresh AttackBase as soon as the summary's tag says to
     * read it, and readFull always swaps one in. A reference to the old object taken before a read
     * therefore never sees the decoded values. writeCompact and writeFull both delegate to it, so
     * it must not be null when writing.
     */
    public AttackBase base = new AttackBase();
    /**
     * Dungeon mode, sent as its ordinal. It stays DEFAULT when the input leaves it out. Both
     * readers also map an ordinal outside BattleMode's cached values to DEFAULT, for example a
     * negative value or one equal to the number of constants.
     */
    public BattleMode dungeonType = BattleMode.DEFAULT;
    /**
     * Attacking heroes in wire order. Both write paths dereference every entry's fields, so a null
     * entry makes writing throw. Readers replace this list with a new one sized from the input
     * instead of appending to it.
     */
    public List<HeroData> attackerHeroes = new ArrayList<HeroData>(0);
    /**
     * Light count, written and read after everything else in both layouts. A stream that ends
     * before it leaves the value at 0.
     */
    public int lightUsed = 0;

    /**
     * Builds an empty message for sending, with every field at its default. It hands the
     * superclass the same name string that the reading constructor uses.
     */
    public DungeonAttackMessage() {
        super("DungeonAttack1");
    }

    /**
     * Decodes a message from a byte source. The source first goes to the superclass constructor,
     * then the next byte picks the decoder. Fields that the chosen decoder does not reach keep the
     * defaults set by their initializers.
     */
    public DungeonAttackMessage(ByteSource in) throws IOException {
        super("DungeonAttack1", in);
        // With nothing left to read, no field is touched and only the version is set. An empty
        // body is therefore a valid message equal to a freshly built one.
        if (in.available() == 0) {
            // completely empty message defaults to version 1
            this.setVersion(ProtocolVersion.V1);
        } else {
            // 42 followed by three zero bytes marks the compact format, 43 the tagged format
            int check = in.read();
            // Byte 42 leads to readFull only when each of the next three bytes is zero. A non-zero
            // byte among them ends the constructor with every field at its default, no version set
            // here, and the bytes after it unread.
            if (check == 42) {
                check = in.read();
                if (check == 0x00) {
                    check = in.read();
                    if (check == 0x00) {
                        check = in.read();
                        if (check == 0x00) {
                            // The version is set before readFull runs, so it is already V1 if
                            // readFull later throws partway through the stream.
                            this.setVersion(ProtocolVersion.V1);
                            // readFull then takes the base summary, the dungeon mode, the hero
                            // list and the light count in that order, each later section only
                            // after its own 42 marker.
                            readFull(in, true);
                        }
                    }
                }
            } else if (check == 43) {
                // Byte 43 leads to the tagged decoder. Construction finishes whatever readBody
                // returns, so a stop tag simply leaves every field after that point at its
                // default.
                readBody(in);
            } else {
                // Any other first byte aborts construction with an unchecked exception whose
                // message carries the byte value, so callers that only catch IOException will not
                // catch it.
                throw new RuntimeException("Incompatable grunt version '" + check + "'");
            }
        }
    }

    /**
     * Writes the column-wise layout. A 16 byte comes before each top-level field and each hero
     * column. beginNested and endNested bracket the base summary, the whole hero block, the item
     * payloads and the per-mode payloads, and each begin must stay paired with its end in the same
     * order. Every hero field is written for all heroes before the next field, in the column order
     * readDungeonType expects: type, skin, rarity, level, eXP, stars, the two flags, heroNum,
     * skills, items and per-mode data.
     */
    @Override
    public final void writeCompact (GruntOutputStream out) throws IOException {
        out.write(16);
        // The summary writes its own fields inside a nested region. This matches the beginNested
        // that readBody calls right after the summary's tag, before it reads the outcome.
        out.beginNested();
        base.writeCompact(out);
        out.endNested();
        out.write(16);
        // Enums go on the wire as ordinals, so reordering BattleMode constants changes what
        // existing bytes decode to.
        GameHelper.writeInt(out, dungeonType.ordinal());
        out.write(16);
        // The hero block opens with the hero count. Every column after it holds exactly one entry
        // per hero in list order and no count of its own, so the reader uses this one count to
        // know how long each column is.
        out.beginNested();
        GameHelper.writeInt(out, attackerHeroes.size());
        out.write(16);
        // Type column. With three heroes this writes three ordinals back to back, and
        // readDungeonType assigns them to hero 0, 1 and 2 in turn.
        for (HeroData hero : attackerHeroes) {
            GameHelper.writeInt(out, hero.type.ordinal());
        }
        out.write(16);
        for (HeroData hero : attackerHeroes) {
            GameHelper.writeInt(out, hero.skin.ordinal());
        }
        out.write(16);
        for (HeroData hero : attackerHeroes) {
            GameHelper.writeInt(out, hero.rarity.ordinal());
        }
        // level, eXP, stars and heroNum are plain int columns. The reader stores them with no
        // range check, unlike the enum columns, which fall back to a default.
        out.write(16);
        for (HeroData hero : attackerHeroes) {
            GameHelper.writeInt(out, hero.level);
        }
        out.write(16);
        for (HeroData hero : attackerHeroes) {
            GameHelper.writeInt(out, hero.eXP);
        }
        out.write(16);
        for (HeroData hero : attackerHeroes) {
            GameHelper.writeInt(out, hero.stars);
        }
        out.write(16);
        for (HeroData hero : attackerHeroes) {
            // Flag columns use writeBool, matching the readBool calls in readDungeonType for
            // isLegendary and then isMercenary.
            GameHelper.writeBool(out, hero.isLegendary);
        }
        out.write(16);
        for (HeroData hero : attackerHeroes) {
            GameHelper.writeBool(out, hero.isMercenary);
        }
        out.write(16);
        for (HeroData hero : attackerHeroes) {
            GameHelper.writeInt(out, hero.heroNum);
        }
        out.write(16);
        // The skills map is flattened into three runs under one 16 marker: every hero's map size,
        // then every key, then every value. The reader collects the runs in that same order before
        // it pairs them.
        for (HeroData hero : attackerHeroes) {
            GameHelper.writeInt(out, hero.skills.size());
        }
        // Records the order in which each map's keys are iterated. The value pass below can then
        // write values in exactly the order the keys went out, even though it runs after all keys
        // for all heroes. Each list is looked up by the map itself.
        Map<Object,List<Object>> keysIn_14 = new HashMap<Object,List<Object>>();
        for (HeroData hero : attackerHeroes) {
            keysIn_14.put(hero.skills, new ArrayList<Object>());
            // Keys are Rarity ordinals. For example, a hero with two skills and one with none give
            // sizes 2 and 0, then two key ordinals, then two values, all for the first hero.
            for (Rarity key : hero.skills.keySet()) {
                GameHelper.writeInt(out, key.ordinal());
                keysIn_14.get(hero.skills).add(key);
            }
        }
        // Values follow the last key directly, with no 16 marker of their own. readDungeonType
        // reads them immediately after the keys, within the same field.
        for (HeroData hero : attackerHeroes) {
            for (Object key : keysIn_14.get(hero.skills)) {
                // The Integer is unboxed for writeInt, so a null value in a skills map throws
                // here.
                GameHelper.writeInt(out, hero.skills.get(key) );
            }
        }
        out.write(16);
        for (HeroData hero : attackerHeroes) {
            // Item maps are keyed by StarLevel and follow the same size-then-key flattening as
            // skills. Their values, however, are objects whose fields go into a separate nested
            // region.
            GameHelper.writeInt(out, hero.items.size());
        }
        // Key order for the item maps, needed because item payloads are written after the keys of
        // every hero.
        Map<Object,List<Object>> keysIn_15 = new HashMap<Object,List<Object>>();
        for (HeroData hero : attackerHeroes) {
            keysIn_15.put(hero.items, new ArrayList<Object>());
            for (StarLevel key : hero.items.keySet()) {
                GameHelper.writeInt(out, key.ordinal());
                keysIn_15.get(hero.items).add(key);
            }
        }
        // Item payloads get their own nested region, and inside it each payload field has its own
        // 16 marker. Only the item type column is written, and readDungeonType reads only that
        // column inside the region.
        out.beginNested();
        {
            out.write(16);
            for (HeroData hero : attackerHeroes) {
                for (Object key : keysIn_15.get(hero.items)) {
                    // Walks heroes and then each hero's recorded keys. For example, hero sizes 1
                    // and 2 emit three type ordinals, ordered to match the three keys written
                    // above.
                    GameHelper.writeInt(out, hero.items.get(key).type.ordinal());
                }
            }
        }
        out.endNested();
        out.write(16);
        for (HeroData hero : attackerHeroes) {
            GameHelper.writeInt(out, hero.modePersistentData.size());
        }
        // Per-mode data is keyed by BattleMode. Like items, its keys come first and its payload
        // fields follow in a nested region, here with health, energy and extras columns.
        Map<Object,List<Object>> keysIn_17 = new HashMap<Object,List<Object>>();
        for (HeroData hero : attackerHeroes) {
            keysIn_17.put(hero.modePersistentData, new ArrayList<Object>());
            for (BattleMode key : hero.modePersistentData.keySet()) {
                GameHelper.writeInt(out, key.ordinal());
                keysIn_17.get(hero.modePersistentData).add(key);
            }
        }
        out.beginNested();
        {
            out.write(16);
            for (HeroData hero : attackerHeroes) {
                for (Object key : keysIn_17.get(hero.modePersistentData)) {
                    // health for every entry of every hero in recorded key order. energy follows
                    // in the same order under the next marker.
                    GameHelper.writeInt(out, hero.modePersistentData.get(key).health);
                }
            }
            out.write(16);
            for (HeroData hero : attackerHeroes) {
                for (Object key : keysIn_17.get(hero.modePersistentData)) {
                    GameHelper.writeInt(out, hero.modePersistentData.get(key).energy);
                }
            }
            out.write(16);
            for (HeroData hero : attackerHeroes) {
                for (Object key : keysIn_17.get(hero.modePersistentData)) {
                    // Each entry's extras map is flattened again: its size here, then every
                    // EffectType key, then every string. This makes the extras a third level of
                    // nesting inside the hero block.
                    GameHelper.writeInt(out, hero.modePersistentData.get(key).extras.size());
                }
            }
            // Key order for the extras maps, looked up by each extras map. It is needed because
            // the strings are written in a later pass over the same heroes and modes.
            Map<Object,List<Object>> keysIn_21 = new HashMap<Object,List<Object>>();
            for (HeroData hero : attackerHeroes) {
                for (Object key : keysIn_17.get(hero.modePersistentData)) {
                    Badge line = hero.modePersistentData.get(key);
                    keysIn_21.put(line.extras, new ArrayList<Object>());
                    for (EffectType skey : line.extras.keySet()) {
                        // Extras keys go out as EffectType ordinals, badge by badge in hero order
                        // and then in each hero's recorded mode order.
                        GameHelper.writeInt(out, skey.ordinal());
                        keysIn_21.get(line.extras).add(skey);
                    }
                }
            }
            // Strings follow every extras key. They visit heroes, modes and effect keys in the
            // same nested order as the key pass, so the reader can pair them by position.
            for (HeroData hero : attackerHeroes) {
                for (Object key : keysIn_17.get(hero.modePersistentData)) {
                    Badge line = hero.modePersistentData.get(key);
                    for (Object skey : keysIn_21.get(line.extras)) {
                        GameHelper.writeString(out, line.extras.get(skey) );
                    }
                }
            }
        }
        // The first endNested closes the per-mode payload region and the second closes the hero
        // block opened before the hero count.
        out.endNested();
        out.endNested();
        // Light count comes last, after its own 16 marker and outside the hero block.
        out.write(16);
        GameHelper.writeInt(out, lightUsed);
    }

    /**
     * Writes the sectioned layout: an int 42 marker before the base summary, the dungeon mode, the
     * hero count and the light count. The summary and each hero write their bodies through their
     * own writeFull. readFull checks these markers in the same order, so a new section needs its
     * marker here and its matching check in readFull at the same position.
     */
    @Override
    public final void writeFull (GruntOutputStream out) throws IOException {
        GameHelper.writeInt(out, 42);
        base.writeFull(out);
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, dungeonType.ordinal());
        GameHelper.writeInt(out, 42);
        // The count comes before the heroes, and readFull uses it as its loop bound. It must
        // therefore equal the number of hero bodies that follow.
        GameHelper.writeInt(out, attackerHeroes.size());
        for (HeroData hero : attackerHeroes) {
            hero.writeFull(out);
        }
        // Light marker and value. readFull reaches them only if every earlier marker matched.
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, lightUsed);
    }

    /**
     * Decodes the tagged layout. Each field is tried only while in.available() is non-zero.
     * readFieldType(16, in) then gives a tag, and TagAction.BY_TAG at tag minus one picks the
     * action: 1 reads the value, 2 stops decoding so the method returns false, and any other
     * action reads nothing for that field and moves on. Tags are used as 1-based, so a tag of 0
     * indexes position -1 and throws. Running out of input counts as success.
     */
    private boolean readBody(ByteSource in) throws IOException {
        // Records whether the summary finished without a stop tag. Only false makes the method
        // return before the dungeon mode.
        boolean baseRead;
        if (in.available() != 0) {
            // The label lets a stop tag at any depth inside the summary leave the whole section in
            // one jump. It skips every endNested that would have closed the regions opened so far.
            readBase:
            switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                // Read action: enter the summary's nested region and start from a new AttackBase.
                // A field missing from the input then keeps AttackBase's own default rather than
                // an earlier value.
                case 1:
                    in.beginNested();
                    this.base = new AttackBase();
                    // Each summary field block runs only while input remains. Once available()
                    // reports 0, the later blocks are passed over and the summary still closes
                    // normally.
                    if (in.available() != 0) {
                        switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                            case 1:
                                int in_1 = GameHelper.readInt(in);
                                // The outcome falls back to RETREAT rather than a DEFAULT
                                // constant. For example, -1, or a value equal to the number of
                                // BattleOutcome values, gives RETREAT.
                                this.base.outcome = (in_1 >= 0 && in_1 < BattleOutcome.getValues().length) ? BattleOutcome.getValues()[in_1] : BattleOutcome.RETREAT;
                                break;
                            case 2:
                                // Stop inside the summary: mark it unread and jump past everything
                                // else in the section through the label.
                                baseRead = false;
                                break readBase;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                            case 1:
                                // stars, kills and heroesRemaining are stored exactly as read,
                                // with no range check.
                                this.base.stars = GameHelper.readInt(in);
                                break;
                            case 2:
                                baseRead = false;
                                break readBase;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                            case 1:
                                this.base.kills = GameHelper.readInt(in);
                                break;
                            case 2:
                                baseRead = false;
                                break readBase;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                            case 1:
                                this.base.heroesRemaining = GameHelper.readInt(in);
                                break;
                            case 2:
                                baseRead = false;
                                break readBase;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                            case 1:
                                // The three flags come in a fixed order: usedAuto, autoEnabled,
                                // twoXEnabled. A tag with any other action leaves the AttackBase
                                // default for that flag.
                                this.base.usedAuto = GameHelper.readBool(in);
                                break;
                            case 2:
                                baseRead = false;
                                break readBase;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                            case 1:
                                this.base.autoEnabled = GameHelper.readBool(in);
                                break;
                            case 2:
                                baseRead = false;
                                break readBase;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                            case 1:
                                this.base.twoXEnabled = GameHelper.readBool(in);
                                break;
                            case 2:
                                baseRead = false;
                                break readBase;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                            case 1:
                                int in_10 = GameHelper.readInt(in);
                                // The lineup type indexes BattleType's cached values and falls
                                // back to DEFAULT when out of range.
                                this.base.attackLineupType = (in_10 >= 0 && in_10 < BattleType.getCachedValues().length) ? BattleType.getCachedValues()[in_10] : BattleType.DEFAULT;
                                break;
                            case 2:
                                baseRead = false;
                                break readBase;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                            case 1: {
                                // Attacker lineups live in a nested region that opens with a
                                // count. That many empty summaries are made up front, so each
                                // following column can set one field on all of them in order.
                                in.beginNested();
                                int size_11 = GameHelper.readSize(in);
                                this.base.attackers = new ArrayList<AttackLineupSummary>(size_11);
                                for (int i = 0; i < size_11; ++i) {
                                    AttackLineupSummary item_11 = new AttackLineupSummary();
                                    this.base.attackers.add(item_11);
                                }
                                if (in.available() != 0) {
                                    switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                                        case 1:
                                            // One formation ordinal per lineup in list order.
                                            // Values out of range become LineupFormation.DEFAULT.
                                            for (AttackLineupSummary item_11_2 : this.base.attackers) {
                                                int in_11_2 = GameHelper.readInt(in);
                                                item_11_2.formation = (in_11_2 >= 0 && in_11_2 < LineupFormation.getValues().length) ? LineupFormation.getValues()[in_11_2] : LineupFormation.DEFAULT;
                                            }
                                            break;
                                        case 2:
                                            baseRead = false;
                                            break readBase;
                                        default:
                                            break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                                        case 1: {
                                            // Units maps are rebuilt in four steps. The reader
                                            // takes one size per lineup, then every Integer key
                                            // grouped by lineup, then the unit fields column by
                                            // column inside a nested region. Only then does it
                                            // pair keys with units.
                                            List<Integer> sizesIn_11_3 = new ArrayList<Integer>();
                                            for (AttackLineupSummary item_11 : this.base.attackers) {
                                                // Every lineup gets a fresh empty map, even when its
                                                // size is 0, replacing whatever map it held before.
                                                item_11.units = new HashMap<Integer,AttackUnitSummary>(0);
                                                sizesIn_11_3.add(GameHelper.readSize(in));
                                            }
                                            List<List<Object>> keysIn_11_3 = new ArrayList<List<Object>>();
                                            // lineIn_11_3 is the lineup index into the parallel
                                            // sizes, keys and values lists. It is reset to 0
                                            // before each pass, and every pass must walk the
                                            // lineups in the same order for the indices to agree.
                                            int lineIn_11_3 = 0;
                                            for (AttackLineupSummary item_11 : this.base.attackers) {
                                                keysIn_11_3.add(new ArrayList<Object>());
                                                int size_11_3 = sizesIn_11_3.get(lineIn_11_3);
                                                for (int i = 0; i < size_11_3; ++i) {
                                                    Integer in_11_3 = GameHelper.readInt(in);
                                                    keysIn_11_3.get(lineIn_11_3).add(in_11_3);
                                                }
                                                ++lineIn_11_3;
                                            }
                                            List<List<Object>> valuesIn_11_3 = new ArrayList<List<Object>>();
                                            // Unit payloads sit in their own region, which opens
                                            // only after every key has been read.
                                            in.beginNested();
                                            lineIn_11_3 = 0;
                                            // Placeholder units are created first so each field
                                            // column below can fill every unit of every lineup in
                                            // a single run.
                                            for (AttackLineupSummary item_11 : this.base.attackers) {
                                                valuesIn_11_3.add(new ArrayList<Object>());
                                                int size_11_3 = sizesIn_11_3.get(lineIn_11_3);
                                                for (int i = 0; i < size_11_3; ++i) {
                                                    AttackUnitSummary item_11_3 = new AttackUnitSummary();
                                                    valuesIn_11_3.get(lineIn_11_3).add(item_11_3);
                                                }
                                                ++lineIn_11_3;
                                            }
                                            if (in.available() != 0) {
                                                switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                                                    case 1:
                                                        lineIn_11_3 = 0;
                                                        for (AttackLineupSummary item_11 : this.base.attackers) {
                                                            // One type ordinal per unit, lineup by lineup. For
                                                            // example, sizes 2 and 1 consume three ints in the
                                                            // order lineup 0 unit 0, lineup 0 unit 1, lineup 1
                                                            // unit 0. Values out of range become
                                                            // CharacterType.DEFAULT.
                                                            for (Object collectionContext : valuesIn_11_3.get(lineIn_11_3)) {
                                                                int in_11_3_4 = GameHelper.readInt(in);
                                                                ((AttackUnitSummary)collectionContext).type = (in_11_3_4 >= 0 && in_11_3_4 < CharacterType.getCachedValues().length) ? CharacterType.getCachedValues()[in_11_3_4] : CharacterType.DEFAULT;
                                                            }
                                                            ++lineIn_11_3;
                                                        }
                                                        break;
                                                    case 2:
                                                        baseRead = false;
                                                        break readBase;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                                                    case 1:
                                                        lineIn_11_3 = 0;
                                                        for (AttackLineupSummary item_11 : this.base.attackers) {
                                                            for (Object collectionContext : valuesIn_11_3.get(lineIn_11_3)) {
                                                                // Selection type ordinals index
                                                                // PlacementMode.getValues(). Values out of range
                                                                // become PlacementMode.DEFAULT.
                                                                int in_11_3_5 = GameHelper.readInt(in);
                                                                ((AttackUnitSummary)collectionContext).selectionType = (in_11_3_5 >= 0 && in_11_3_5 < PlacementMode.getValues().length) ? PlacementMode.getValues()[in_11_3_5] : PlacementMode.DEFAULT;
                                                            }
                                                            ++lineIn_11_3;
                                                        }
                                                        break;
                                                    case 2:
                                                        baseRead = false;
                                                        break readBase;
                                                    default:
                                                        break;
                                                }
                                            }
                                            // Starting HP and energy and the damage and healing
                                            // totals are floats. Only activeSkillUses is read as
                                            // an int.
                                            if (in.available() != 0) {
                                                switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                                                    case 1:
                                                        lineIn_11_3 = 0;
                                                        for (AttackLineupSummary item_11 : this.base.attackers) {
                                                            for (Object collectionContext : valuesIn_11_3.get(lineIn_11_3)) {
                                                                ((AttackUnitSummary)collectionContext).startingHP = GameHelper.readFloat(in);
                                                            }
                                                            ++lineIn_11_3;
                                                        }
                                                        break;
                                                    case 2:
                                                        baseRead = false;
                                                        break readBase;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                                                    case 1:
                                                        lineIn_11_3 = 0;
                                                        for (AttackLineupSummary item_11 : this.base.attackers) {
                                                            for (Object collectionContext : valuesIn_11_3.get(lineIn_11_3)) {
                                                                ((AttackUnitSummary)collectionContext).startingEnergy = GameHelper.readFloat(in);
                                                            }
                                                            ++lineIn_11_3;
                                                        }
                                                        break;
                                                    case 2:
                                                        baseRead = false;
                                                        break readBase;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                                                    case 1:
                                                        lineIn_11_3 = 0;
                                                        for (AttackLineupSummary item_11 : this.base.attackers) {
                                                            for (Object collectionContext : valuesIn_11_3.get(lineIn_11_3)) {
                                                                ((AttackUnitSummary)collectionContext).activeSkillUses = GameHelper.readInt(in);
                                                            }
                                                            ++lineIn_11_3;
                                                        }
                                                        break;
                                                    case 2:
                                                        baseRead = false;
                                                        break readBase;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                                                    case 1:
                                                        lineIn_11_3 = 0;
                                                        for (AttackLineupSummary item_11 : this.base.attackers) {
                                                            for (Object collectionContext : valuesIn_11_3.get(lineIn_11_3)) {
                                                                ((AttackUnitSummary)collectionContext).damageDone = GameHelper.readFloat(in);
                                                            }
                                                            ++lineIn_11_3;
                                                        }
                                                        break;
                                                    case 2:
                                                        baseRead = false;
                                                        break readBase;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                                                    case 1:
                                                        lineIn_11_3 = 0;
                                                        for (AttackLineupSummary item_11 : this.base.attackers) {
                                                            for (Object collectionContext : valuesIn_11_3.get(lineIn_11_3)) {
                                                                ((AttackUnitSummary)collectionContext).healingDone = GameHelper.readFloat(in);
                                                            }
                                                            ++lineIn_11_3;
                                                        }
                                                        break;
                                                    case 2:
                                                        baseRead = false;
                                                        break readBase;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                                                    case 1:
                                                        lineIn_11_3 = 0;
                                                        for (AttackLineupSummary item_11 : this.base.attackers) {
                                                            for (Object collectionContext : valuesIn_11_3.get(lineIn_11_3)) {
                                                                ((AttackUnitSummary)collectionContext).damageTaken = GameHelper.readFloat(in);
                                                            }
                                                            ++lineIn_11_3;
                                                        }
                                                        break;
                                                    case 2:
                                                        baseRead = false;
                                                        break readBase;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                                                    case 1:
                                                        lineIn_11_3 = 0;
                                                        for (AttackLineupSummary item_11 : this.base.attackers) {
                                                            for (Object collectionContext : valuesIn_11_3.get(lineIn_11_3)) {
                                                                ((AttackUnitSummary)collectionContext).healingTaken = GameHelper.readFloat(in);
                                                            }
                                                            ++lineIn_11_3;
                                                        }
                                                        break;
                                                    case 2:
                                                        baseRead = false;
                                                        break readBase;
                                                    default:
                                                        break;
                                                }
                                            }
                                            // The unit region closes before pairing, and the
                                            // pairing loop reads no bytes. A stop tag inside the
                                            // region returns before this point, so no lineup gets
                                            // any units.
                                            in.endNested();
                                            lineIn_11_3 = 0;
                                            // Pairs the i-th key with the i-th unit of each
                                            // lineup. If a key repeats within a lineup,
                                            // HashMap.put keeps the later unit.
                                            for (AttackLineupSummary item_11 : this.base.attackers) {
                                                List<Object> pIn_11_3 = keysIn_11_3.get(lineIn_11_3);
                                                List<Object> cIn_11_3 = valuesIn_11_3.get(lineIn_11_3);
                                                int size_11_3 = sizesIn_11_3.get(lineIn_11_3);
                                                for (int i = 0; i < size_11_3; ++i) {
                                                    item_11.units.put((Integer)pIn_11_3.get(i),(AttackUnitSummary)cIn_11_3.get(i));
                                                }
                                                ++lineIn_11_3;
                                            }
                                            break;
                                        }
                                        case 2:
                                            baseRead = false;
                                            break readBase;
                                        default:
                                            break;
                                    }
                                }
                                // Closes the attackers region opened with its count. A stop tag
                                // inside it leaves through the label without reaching this line.
                                in.endNested();
                                break;
                            }
                            case 2:
                                baseRead = false;
                                break readBase;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                            case 1: {
                                // Defender lineups use the same layout and steps as the attackers
                                // above, written into base.defenders with their own size, key and
                                // value lists.
                                in.beginNested();
                                int size_20 = GameHelper.readSize(in);
                                this.base.defenders = new ArrayList<AttackLineupSummary>(size_20);
                                for (int i = 0; i < size_20; ++i) {
                                    AttackLineupSummary item_20 = new AttackLineupSummary();
                                    this.base.defenders.add(item_20);
                                }
                                if (in.available() != 0) {
                                    switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                                        case 1:
                                            for (AttackLineupSummary item_20_2 : this.base.defenders) {
                                                int in_20_2 = GameHelper.readInt(in);
                                                item_20_2.formation = (in_20_2 >= 0 && in_20_2 < LineupFormation.getValues().length) ? LineupFormation.getValues()[in_20_2] : LineupFormation.DEFAULT;
                                            }
                                            break;
                                        case 2:
                                            baseRead = false;
                                            break readBase;
                                        default:
                                            break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                                        case 1: {
                                            List<Integer> sizesIn_20_3 = new ArrayList<Integer>();
                                            for (AttackLineupSummary item_20 : this.base.defenders) {
                                                // Each defender also gets a fresh empty units map
                                                // before its size is read, so a lineup of size 0
                                                // ends up with an empty map.
                                                item_20.units = new HashMap<Integer,AttackUnitSummary>(0);
                                                sizesIn_20_3.add(GameHelper.readSize(in));
                                            }
                                            List<List<Object>> keysIn_20_3 = new ArrayList<List<Object>>();
                                            int lineIn_20_3 = 0;
                                            for (AttackLineupSummary item_20 : this.base.defenders) {
                                                keysIn_20_3.add(new ArrayList<Object>());
                                                int size_20_3 = sizesIn_20_3.get(lineIn_20_3);
                                                for (int i = 0; i < size_20_3; ++i) {
                                                    Integer in_20_3 = GameHelper.readInt(in);
                                                    keysIn_20_3.get(lineIn_20_3).add(in_20_3);
                                                }
                                                ++lineIn_20_3;
                                            }
                                            List<List<Object>> valuesIn_20_3 = new ArrayList<List<Object>>();
                                            in.beginNested();
                                            lineIn_20_3 = 0;
                                            for (AttackLineupSummary item_20 : this.base.defenders) {
                                                valuesIn_20_3.add(new ArrayList<Object>());
                                                int size_20_3 = sizesIn_20_3.get(lineIn_20_3);
                                                for (int i = 0; i < size_20_3; ++i) {
                                                    AttackUnitSummary item_20_3 = new AttackUnitSummary();
                                                    valuesIn_20_3.get(lineIn_20_3).add(item_20_3);
                                                }
                                                ++lineIn_20_3;
                                            }
                                            if (in.available() != 0) {
                                                switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                                                    case 1:
                                                        lineIn_20_3 = 0;
                                                        for (AttackLineupSummary item_20 : this.base.defenders) {
                                                            for (Object collectionContext : valuesIn_20_3.get(lineIn_20_3)) {
                                                                // Defender unit types fall back to
                                                                // CharacterType.DEFAULT when out of range, in the
                                                                // same lineup-then-unit order as the attackers.
                                                                int in_20_3_4 = GameHelper.readInt(in);
                                                                ((AttackUnitSummary)collectionContext).type = (in_20_3_4 >= 0 && in_20_3_4 < CharacterType.getCachedValues().length) ? CharacterType.getCachedValues()[in_20_3_4] : CharacterType.DEFAULT;
                                                            }
                                                            ++lineIn_20_3;
                                                        }
                                                        break;
                                                    case 2:
                                                        baseRead = false;
                                                        break readBase;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                                                    case 1:
                                                        lineIn_20_3 = 0;
                                                        for (AttackLineupSummary item_20 : this.base.defenders) {
                                                            for (Object collectionContext : valuesIn_20_3.get(lineIn_20_3)) {
                                                                int in_20_3_5 = GameHelper.readInt(in);
                                                                ((AttackUnitSummary)collectionContext).selectionType = (in_20_3_5 >= 0 && in_20_3_5 < PlacementMode.getValues().length) ? PlacementMode.getValues()[in_20_3_5] : PlacementMode.DEFAULT;
                                                            }
                                                            ++lineIn_20_3;
                                                        }
                                                        break;
                                                    case 2:
                                                        baseRead = false;
                                                        break readBase;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                                                    case 1:
                                                        lineIn_20_3 = 0;
                                                        for (AttackLineupSummary item_20 : this.base.defenders) {
                                                            for (Object collectionContext : valuesIn_20_3.get(lineIn_20_3)) {
                                                                ((AttackUnitSummary)collectionContext).startingHP = GameHelper.readFloat(in);
                                                            }
                                                            ++lineIn_20_3;
                                                        }
                                                        break;
                                                    case 2:
                                                        baseRead = false;
                                                        break readBase;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                                                    case 1:
                                                        lineIn_20_3 = 0;
                                                        for (AttackLineupSummary item_20 : this.base.defenders) {
                                                            for (Object collectionContext : valuesIn_20_3.get(lineIn_20_3)) {
                                                                ((AttackUnitSummary)collectionContext).startingEnergy = GameHelper.readFloat(in);
                                                            }
                                                            ++lineIn_20_3;
                                                        }
                                                        break;
                                                    case 2:
                                                        baseRead = false;
                                                        break readBase;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                                                    case 1:
                                                        lineIn_20_3 = 0;
                                                        for (AttackLineupSummary item_20 : this.base.defenders) {
                                                            for (Object collectionContext : valuesIn_20_3.get(lineIn_20_3)) {
                                                                ((AttackUnitSummary)collectionContext).activeSkillUses = GameHelper.readInt(in);
                                                            }
                                                            ++lineIn_20_3;
                                                        }
                                                        break;
                                                    case 2:
                                                        baseRead = false;
                                                        break readBase;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                                                    case 1:
                                                        lineIn_20_3 = 0;
                                                        for (AttackLineupSummary item_20 : this.base.defenders) {
                                                            for (Object collectionContext : valuesIn_20_3.get(lineIn_20_3)) {
                                                                ((AttackUnitSummary)collectionContext).damageDone = GameHelper.readFloat(in);
                                                            }
                                                            ++lineIn_20_3;
                                                        }
                                                        break;
                                                    case 2:
                                                        baseRead = false;
                                                        break readBase;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                                                    case 1:
                                                        lineIn_20_3 = 0;
                                                        for (AttackLineupSummary item_20 : this.base.defenders) {
                                                            for (Object collectionContext : valuesIn_20_3.get(lineIn_20_3)) {
                                                                ((AttackUnitSummary)collectionContext).healingDone = GameHelper.readFloat(in);
                                                            }
                                                            ++lineIn_20_3;
                                                        }
                                                        break;
                                                    case 2:
                                                        baseRead = false;
                                                        break readBase;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                                                    case 1:
                                                        lineIn_20_3 = 0;
                                                        for (AttackLineupSummary item_20 : this.base.defenders) {
                                                            for (Object collectionContext : valuesIn_20_3.get(lineIn_20_3)) {
                                                                ((AttackUnitSummary)collectionContext).damageTaken = GameHelper.readFloat(in);
                                                            }
                                                            ++lineIn_20_3;
                                                        }
                                                        break;
                                                    case 2:
                                                        baseRead = false;
                                                        break readBase;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                                                    case 1:
                                                        lineIn_20_3 = 0;
                                                        for (AttackLineupSummary item_20 : this.base.defenders) {
                                                            for (Object collectionContext : valuesIn_20_3.get(lineIn_20_3)) {
                                                                ((AttackUnitSummary)collectionContext).healingTaken = GameHelper.readFloat(in);
                                                            }
                                                            ++lineIn_20_3;
                                                        }
                                                        break;
                                                    case 2:
                                                        baseRead = false;
                                                        break readBase;
                                                    default:
                                                        break;
                                                }
                                            }
                                            // Closes the defender unit region. The pairing below
                                            // consumes no input, and a repeated key keeps the
                                            // later unit.
                                            in.endNested();
                                            lineIn_20_3 = 0;
                                            for (AttackLineupSummary item_20 : this.base.defenders) {
                                                List<Object> pIn_20_3 = keysIn_20_3.get(lineIn_20_3);
                                                List<Object> cIn_20_3 = valuesIn_20_3.get(lineIn_20_3);
                                                int size_20_3 = sizesIn_20_3.get(lineIn_20_3);
                                                for (int i = 0; i < size_20_3; ++i) {
                                                    item_20.units.put((Integer)pIn_20_3.get(i),(AttackUnitSummary)cIn_20_3.get(i));
                                                }
                                                ++lineIn_20_3;
                                            }
                                            break;
                                        }
                                        case 2:
                                            baseRead = false;
                                            break readBase;
                                        default:
                                            break;
                                    }
                                }
                                // Closes the defenders region. The summary's event block, if
                                // present, comes next.
                                in.endNested();
                                break;
                            }
                            case 2:
                                baseRead = false;
                                break readBase;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                            case 1:
                                // readExtras decodes the summary's event block. If it meets a stop
                                // tag, this method returns false at once without setting baseRead
                                // and without closing the summary region.
                                if (!readExtras(in)) return false;
                                break;
                            case 2:
                                baseRead = false;
                                break readBase;
                            default:
                                break;
                        }
                    }
                    // Normal end of the summary: close its region and let decoding go on to the
                    // dungeon mode.
                    in.endNested();
                    baseRead = true;
                    break;
                // Stop before the summary: nothing of it is read, and the check after the switch
                // returns false.
                case 2:
                    baseRead = false;
                    break;
                // Any other action reads nothing for the summary and leaves base unchanged, then
                // carries on with the dungeon mode.
                default:
                    baseRead = true;
                    break;
            }
        } else {
            // An empty source counts as a complete read and every field keeps its current value.
            baseRead = true;
        }
        if (!baseRead) {
            return false;
        }
        if (in.available() != 0) {
            switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                case 1:
                    int in_3 = GameHelper.readInt(in);
                    // The mode ordinal is checked against BattleMode's cached values. For example,
                    // a value one past the last constant gives DEFAULT.
                    this.dungeonType = (in_3 >= 0 && in_3 < BattleMode.getCachedValues().length) ? BattleMode.getCachedValues()[in_3] : BattleMode.DEFAULT;
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        // readDungeonType decodes the attacker hero block. If it meets a stop tag, decoding ends
        // here and the light count is left unread.
        if (!readDungeonType(in)) return false;
        if (in.available() != 0) {
            switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                case 1:
                    // The light count is the last field. Any input still left after it stays
                    // unread.
                    this.lightUsed = GameHelper.readInt(in);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * Decodes the hero block. A nested region opens with the hero count, empty HeroData objects
     * are made for it, and each tagged column then fills one field for every hero in order. The
     * skills, items and per-mode maps are read as sizes, then keys, then values, and paired at the
     * end. A stop tag returns false with the region left open. Otherwise the method returns true,
     * even when input runs out between columns, which leaves the unread hero fields at HeroData's
     * defaults.
     */
    private boolean readDungeonType(ByteSource in) throws IOException {
        if (in.available() != 0) {
            switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                case 1: {
                    in.beginNested();
                    int size_4 = GameHelper.readSize(in);
                    // Replaces the list rather than adding to it, so heroes from an earlier read
                    // are dropped.
                    this.attackerHeroes = new ArrayList<HeroData>(size_4);
                    for (int i = 0; i < size_4; ++i) {
                        HeroData item_4 = new HeroData();
                        this.attackerHeroes.add(item_4);
                    }
                    if (in.available() != 0) {
                        switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                            case 1:
                                for (HeroData item_4_2 : this.attackerHeroes) {
                                    int in_4_2 = GameHelper.readInt(in);
                                    // Type ordinals index CharacterType's cached values. Values
                                    // out of range become CharacterType.DEFAULT.
                                    item_4_2.type = (in_4_2 >= 0 && in_4_2 < CharacterType.getCachedValues().length) ? CharacterType.getCachedValues()[in_4_2] : CharacterType.DEFAULT;
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                            case 1:
                                for (HeroData item_4_3 : this.attackerHeroes) {
                                    int in_4_3 = GameHelper.readInt(in);
                                    // Skin ordinals index ItemType.getValues(), with
                                    // ItemType.DEFAULT as the fallback.
                                    item_4_3.skin = (in_4_3 >= 0 && in_4_3 < ItemType.getValues().length) ? ItemType.getValues()[in_4_3] : ItemType.DEFAULT;
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                            case 1:
                                for (HeroData item_4_4 : this.attackerHeroes) {
                                    int in_4_4 = GameHelper.readInt(in);
                                    // Rarity ordinals index ItemRarity's cached values, with
                                    // ItemRarity.DEFAULT as the fallback.
                                    item_4_4.rarity = (in_4_4 >= 0 && in_4_4 < ItemRarity.getCachedValues().length) ? ItemRarity.getCachedValues()[in_4_4] : ItemRarity.DEFAULT;
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                            case 1:
                                for (HeroData item_4_5 : this.attackerHeroes) {
                                    item_4_5.level = GameHelper.readInt(in);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                            case 1:
                                for (HeroData item_4_6 : this.attackerHeroes) {
                                    item_4_6.eXP = GameHelper.readInt(in);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                            case 1:
                                for (HeroData item_4_7 : this.attackerHeroes) {
                                    item_4_7.stars = GameHelper.readInt(in);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                            case 1:
                                for (HeroData item_4_8 : this.attackerHeroes) {
                                    // The flag columns are read with readBool in the order
                                    // isLegendary, then isMercenary, matching writeCompact.
                                    item_4_8.isLegendary = GameHelper.readBool(in);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                            case 1:
                                for (HeroData item_4_9 : this.attackerHeroes) {
                                    item_4_9.isMercenary = GameHelper.readBool(in);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                            case 1:
                                for (HeroData item_4_10 : this.attackerHeroes) {
                                    item_4_10.heroNum = GameHelper.readInt(in);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                            case 1: {
                                List<Integer> sizesIn_4_11 = new ArrayList<Integer>();
                                for (HeroData item_4 : this.attackerHeroes) {
                                    // Every hero gets a new EnumMap keyed by Rarity before its
                                    // size is read, so a hero with size 0 ends up with an empty
                                    // map rather than an old one.
                                    item_4.skills = new EnumMap<Rarity,Integer>(Rarity.class);
                                    sizesIn_4_11.add(GameHelper.readSize(in));
                                }
                                List<List<Object>> keysIn_4_11 = new ArrayList<List<Object>>();
                                // lineIn_4_11 indexes heroes across the sizes, keys and values
                                // lists. It restarts at 0 for each of the three passes.
                                int lineIn_4_11 = 0;
                                for (HeroData item_4 : this.attackerHeroes) {
                                    keysIn_4_11.add(new ArrayList<Object>());
                                    int size_4_11 = sizesIn_4_11.get(lineIn_4_11);
                                    for (int i = 0; i < size_4_11; ++i) {
                                        int in_4_11 = GameHelper.readInt(in);
                                        // Key ordinals out of range become Rarity.NONE. Several
                                        // such keys in one map collapse into a single entry when
                                        // paired. For example, two bad keys with values 6 and 7
                                        // leave NONE mapped to 7.
                                        Rarity kin_4_11 = (in_4_11 >= 0 && in_4_11 < Rarity.getCachedValues().length) ? Rarity.getCachedValues()[in_4_11] : Rarity.NONE;
                                        keysIn_4_11.get(lineIn_4_11).add(kin_4_11);
                                    }
                                    ++lineIn_4_11;
                                }
                                List<List<Object>> valuesIn_4_11 = new ArrayList<List<Object>>();
                                lineIn_4_11 = 0;
                                for (HeroData item_4 : this.attackerHeroes) {
                                    valuesIn_4_11.add(new ArrayList<Object>());
                                    int size_4_11 = sizesIn_4_11.get(lineIn_4_11);
                                    for (int i = 0; i < size_4_11; ++i) {
                                        // Values are a plain run of ints after all keys, with no
                                        // tag of their own, matching the write side.
                                        Integer in_4_11 = GameHelper.readInt(in);
                                        valuesIn_4_11.get(lineIn_4_11).add(in_4_11);
                                    }
                                    ++lineIn_4_11;
                                }
                                lineIn_4_11 = 0;
                                for (HeroData item_4 : this.attackerHeroes) {
                                    List<Object> pIn_4_11 = keysIn_4_11.get(lineIn_4_11);
                                    List<Object> cIn_4_11 = valuesIn_4_11.get(lineIn_4_11);
                                    int size_4_11 = sizesIn_4_11.get(lineIn_4_11);
                                    for (int i = 0; i < size_4_11; ++i) {
                                        // Pairs keys and values by position. EnumMap.put lets a
                                        // repeated key keep the later value.
                                        item_4.skills.put((Rarity)pIn_4_11.get(i),(Integer)cIn_4_11.get(i));
                                    }
                                    ++lineIn_4_11;
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                            case 1: {
                                List<Integer> sizesIn_4_12 = new ArrayList<Integer>();
                                for (HeroData item_4 : this.attackerHeroes) {
                                    // Item maps are keyed by StarLevel and go through the same
                                    // stages as skills. Their values are EquippedItemDataMessage
                                    // objects, and each hero gets a new empty map before its size
                                    // is read.
                                    item_4.items = new EnumMap<StarLevel,EquippedItemDataMessage>(StarLevel.class);
                                    sizesIn_4_12.add(GameHelper.readSize(in));
                                }
                                List<List<Object>> keysIn_4_12 = new ArrayList<List<Object>>();
                                int lineIn_4_12 = 0;
                                for (HeroData item_4 : this.attackerHeroes) {
                                    keysIn_4_12.add(new ArrayList<Object>());
                                    int size_4_12 = sizesIn_4_12.get(lineIn_4_12);
                                    for (int i = 0; i < size_4_12; ++i) {
                                        int in_4_12 = GameHelper.readInt(in);
                                        // Key ordinals out of range fall back to StarLevel.ONE, so
                                        // they can overwrite a real ONE entry for that hero when
                                        // paired.
                                        StarLevel kin_4_12 = (in_4_12 >= 0 && in_4_12 < StarLevel.getValues().length) ? StarLevel.getValues()[in_4_12] : StarLevel.ONE;
                                        keysIn_4_12.get(lineIn_4_12).add(kin_4_12);
                                    }
                                    ++lineIn_4_12;
                                }
                                List<List<Object>> valuesIn_4_12 = new ArrayList<List<Object>>();
                                // The item payload region opens only after all keys, matching the
                                // beginNested in writeCompact after its key pass.
                                in.beginNested();
                                lineIn_4_12 = 0;
                                for (HeroData item_4 : this.attackerHeroes) {
                                    valuesIn_4_12.add(new ArrayList<Object>());
                                    int size_4_12 = sizesIn_4_12.get(lineIn_4_12);
                                    for (int i = 0; i < size_4_12; ++i) {
                                        EquippedItemDataMessage item_4_12 = new EquippedItemDataMessage();
                                        valuesIn_4_12.get(lineIn_4_12).add(item_4_12);
                                    }
                                    ++lineIn_4_12;
                                }
                                if (in.available() != 0) {
                                    switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                                        case 1:
                                            lineIn_4_12 = 0;
                                            for (HeroData item_4 : this.attackerHeroes) {
                                                for (Object collectionContext : valuesIn_4_12.get(lineIn_4_12)) {
                                                    // Only the item type column is decoded. Ordinals
                                                    // index ItemType.getValues(), and values out of
                                                    // range become ItemType.DEFAULT.
                                                    int in_4_12_2 = GameHelper.readInt(in);
                                                    ((EquippedItemDataMessage)collectionContext).type = (in_4_12_2 >= 0 && in_4_12_2 < ItemType.getValues().length) ? ItemType.getValues()[in_4_12_2] : ItemType.DEFAULT;
                                                }
                                                ++lineIn_4_12;
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                // The region closes before pairing. A stop tag inside it returns
                                // before this line, so every hero keeps an empty item map.
                                in.endNested();
                                lineIn_4_12 = 0;
                                for (HeroData item_4 : this.attackerHeroes) {
                                    List<Object> pIn_4_12 = keysIn_4_12.get(lineIn_4_12);
                                    List<Object> cIn_4_12 = valuesIn_4_12.get(lineIn_4_12);
                                    int size_4_12 = sizesIn_4_12.get(lineIn_4_12);
                                    for (int i = 0; i < size_4_12; ++i) {
                                        item_4.items.put((StarLevel)pIn_4_12.get(i),(EquippedItemDataMessage)cIn_4_12.get(i));
                                    }
                                    ++lineIn_4_12;
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                            case 1: {
                                List<Integer> sizesIn_4_13 = new ArrayList<Integer>();
                                for (HeroData item_4 : this.attackerHeroes) {
                                    // Per-mode maps are keyed by BattleMode. Every hero gets a new
                                    // EnumMap before its size is read.
                                    item_4.modePersistentData = new EnumMap<BattleMode,Badge>(BattleMode.class);
                                    sizesIn_4_13.add(GameHelper.readSize(in));
                                }
                                List<List<Object>> keysIn_4_13 = new ArrayList<List<Object>>();
                                int lineIn_4_13 = 0;
                                for (HeroData item_4 : this.attackerHeroes) {
                                    keysIn_4_13.add(new ArrayList<Object>());
                                    int size_4_13 = sizesIn_4_13.get(lineIn_4_13);
                                    for (int i = 0; i < size_4_13; ++i) {
                                        int in_4_13 = GameHelper.readInt(in);
                                        // Key ordinals out of range become BattleMode.DEFAULT.
                                        // Several bad keys for one hero therefore end up as a
                                        // single entry holding the last Badge.
                                        BattleMode kin_4_13 = (in_4_13 >= 0 && in_4_13 < BattleMode.getCachedValues().length) ? BattleMode.getCachedValues()[in_4_13] : BattleMode.DEFAULT;
                                        keysIn_4_13.get(lineIn_4_13).add(kin_4_13);
                                    }
                                    ++lineIn_4_13;
                                }
                                List<List<Object>> valuesIn_4_13 = new ArrayList<List<Object>>();
                                // Badge payloads are read inside a nested region, as columns of
                                // health, energy and extras in that order.
                                in.beginNested();
                                lineIn_4_13 = 0;
                                for (HeroData item_4 : this.attackerHeroes) {
                                    valuesIn_4_13.add(new ArrayList<Object>());
                                    int size_4_13 = sizesIn_4_13.get(lineIn_4_13);
                                    for (int i = 0; i < size_4_13; ++i) {
                                        Badge item_4_13 = new Badge();
                                        valuesIn_4_13.get(lineIn_4_13).add(item_4_13);
                                    }
                                    ++lineIn_4_13;
                                }
                                if (in.available() != 0) {
                                    switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                                        case 1:
                                            lineIn_4_13 = 0;
                                            for (HeroData item_4 : this.attackerHeroes) {
                                                for (Object collectionContext : valuesIn_4_13.get(lineIn_4_13)) {
                                                    ((Badge)collectionContext).health = GameHelper.readInt(in);
                                                }
                                                ++lineIn_4_13;
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                                        case 1:
                                            lineIn_4_13 = 0;
                                            for (HeroData item_4 : this.attackerHeroes) {
                                                for (Object collectionContext : valuesIn_4_13.get(lineIn_4_13)) {
                                                    ((Badge)collectionContext).energy = GameHelper.readInt(in);
                                                }
                                                ++lineIn_4_13;
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                                        case 1: {
                                            // Each extras map is a map inside a map value. Its
                                            // sizes, keys and strings are therefore kept in flat
                                            // lists, indexed by a badge counter that runs across
                                            // all heroes.
                                            List<Integer> sizesIn_4_13_4 = new ArrayList<Integer>();
                                            // lineIn_4_13 picks each hero's badge list, and
                                            // lineIn_4_13_4 counts badges overall. Both are reset
                                            // before every pass so all passes agree.
                                            lineIn_4_13 = 0;
                                            for (HeroData item_4 : this.attackerHeroes) {
                                                for (Object collectionContext : valuesIn_4_13.get(lineIn_4_13)) {
                                                    ((Badge)collectionContext).extras = new EnumMap<EffectType,String>(EffectType.class);
                                                    sizesIn_4_13_4.add(GameHelper.readSize(in));
                                                }
                                                ++lineIn_4_13;
                                            }
                                            List<List<Object>> keysIn_4_13_4 = new ArrayList<List<Object>>();
                                            // For example, hero A with badges b0 and b1 and hero B
                                            // with badge b2 give counter values 0, 1 and 2. The
                                            // sizes, keys and strings lists therefore hold three
                                            // entries each, in that order.
                                            int lineIn_4_13_4 = 0;
                                            lineIn_4_13 = 0;
                                            for (HeroData item_4 : this.attackerHeroes) {
                                                for (Object collectionContext : valuesIn_4_13.get(lineIn_4_13)) {
                                                    keysIn_4_13_4.add(new ArrayList<Object>());
                                                    int size_4_13_4 = sizesIn_4_13_4.get(lineIn_4_13_4);
                                                    for (int i = 0; i < size_4_13_4; ++i) {
                                                        int in_4_13_4 = GameHelper.readInt(in);
                                                        // Effect ordinals out of range become
                                                        // EffectType.DEFAULT.
                                                        EffectType kin_4_13_4 = (in_4_13_4 >= 0 && in_4_13_4 < EffectType.getCachedValues().length) ? EffectType.getCachedValues()[in_4_13_4] : EffectType.DEFAULT;
                                                        keysIn_4_13_4.get(lineIn_4_13_4).add(kin_4_13_4);
                                                    }
                                                    ++lineIn_4_13_4;
                                                }
                                                ++lineIn_4_13;
                                            }
                                            List<List<Object>> valuesIn_4_13_4 = new ArrayList<List<Object>>();
                                            lineIn_4_13_4 = 0;
                                            lineIn_4_13 = 0;
                                            for (HeroData item_4 : this.attackerHeroes) {
                                                for (Object collectionContext : valuesIn_4_13.get(lineIn_4_13)) {
                                                    valuesIn_4_13_4.add(new ArrayList<Object>());
                                                    int size_4_13_4 = sizesIn_4_13_4.get(lineIn_4_13_4);
                                                    for (int i = 0; i < size_4_13_4; ++i) {
                                                        // Strings come after every key of every badge and
                                                        // are read with readString, one per key.
                                                        String in_4_13_4 = GameHelper.readString(in);
                                                        valuesIn_4_13_4.get(lineIn_4_13_4).add(in_4_13_4);
                                                    }
                                                    ++lineIn_4_13_4;
                                                }
                                                ++lineIn_4_13;
                                            }
                                            lineIn_4_13_4 = 0;
                                            lineIn_4_13 = 0;
                                            for (HeroData item_4 : this.attackerHeroes) {
                                                for (Object collectionContext : valuesIn_4_13.get(lineIn_4_13)) {
                                                    List<Object> pIn_4_13_4 = keysIn_4_13_4.get(lineIn_4_13_4);
                                                    List<Object> cIn_4_13_4 = valuesIn_4_13_4.get(lineIn_4_13_4);
                                                    int size_4_13_4 = sizesIn_4_13_4.get(lineIn_4_13_4);
                                                    // Pairs keys and strings per badge. EnumMap.put lets
                                                    // a repeated effect key keep the later string.
                                                    for (int i = 0; i < size_4_13_4; ++i) {
                                                        ((Badge)collectionContext).extras.put((EffectType)pIn_4_13_4.get(i),(String)cIn_4_13_4.get(i));
                                                    }
                                                    ++lineIn_4_13_4;
                                                }
                                                ++lineIn_4_13;
                                            }
                                            break;
                                        }
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                // Closes the badge payload region. A stop tag in any badge column
                                // returns before this line, so no badge is attached to any hero.
                                in.endNested();
                                lineIn_4_13 = 0;
                                for (HeroData item_4 : this.attackerHeroes) {
                                    List<Object> pIn_4_13 = keysIn_4_13.get(lineIn_4_13);
                                    List<Object> cIn_4_13 = valuesIn_4_13.get(lineIn_4_13);
                                    int size_4_13 = sizesIn_4_13.get(lineIn_4_13);
                                    for (int i = 0; i < size_4_13; ++i) {
                                        // Attaches each hero's badges under the keys read earlier,
                                        // pairing them by position.
                                        item_4.modePersistentData.put((BattleMode)pIn_4_13.get(i),(Badge)cIn_4_13.get(i));
                                    }
                                    ++lineIn_4_13;
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    // Closes the hero block region opened at the count.
                    in.endNested();
                    break;
                }
                case 2:
                    // A stop tag before the hero block returns false and leaves attackerHeroes as
                    // it was.
                    return false;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * Decodes the summary's event block inside its own nested region: a long snapshot time, then a
     * sized list of long event IDs, each under its own tag. readBody calls it only after that
     * block's tag says to read. A stop tag returns false with the region still open. Otherwise the
     * region is closed and true is returned.
     */
    private boolean readExtras(ByteSource in) throws IOException {
        in.beginNested();
        // Always replaces specialEvents with a new ActionCost before reading, so a field missing
        // from the input keeps ActionCost's own default.
        this.base.specialEvents = new ActionCost();
        if (in.available() != 0) {
            switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                case 1:
                    // The cast picks the InputStream overload of readLong. The source must be an
                    // InputStream at run time, or the cast throws ClassCastException.
                    this.base.specialEvents.snapshotTime = GameHelper.readLong((InputStream)in);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (TagAction.BY_TAG[readFieldType(16, in) - 1]) {
                case 1:
                    int size_5 = GameHelper.readSize(in);
                    // A count comes first, then that many longs. The count also sets the new
                    // list's capacity, so a negative count makes the ArrayList constructor throw
                    // IllegalArgumentException.
                    this.base.specialEvents.eventIDs = new ArrayList<Long>(size_5);
                    for (int i = 0; i < size_5; ++i) {
                        Long item_5 = GameHelper.readLong((InputStream)in);
                        this.base.specialEvents.eventIDs.add(item_5);
                    }
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        // Closes the event block region so readBody can go on to close the summary.
        in.endNested();
        return true;
    }

    /**
     * Decodes the sectioned layout that writeFull produces. The base summary always reads itself.
     * Each later section is read only if input remains and the next int equals 42, and each check
     * sits inside the one before it, so one missing marker ends decoding with every later field at
     * its default. The marker int is consumed even when it does not match.
     */
    private void readFull(ByteSource dataStream, boolean isProto) throws IOException {
        // A fresh summary ensures no earlier values survive. It reads its own body from the same
        // stream.
        this.base = new AttackBase();
        this.base.readFull(dataStream, false);
        if (dataStream.available() != 0 && GameHelper.readInt(dataStream) == 42) {
            int tag = GameHelper.readInt(dataStream);
            // The mode falls back to DEFAULT for ordinals outside BattleMode's cached values.
            this.dungeonType = (tag >= 0 && tag < BattleMode.getCachedValues().length) ? BattleMode.getCachedValues()[tag] : BattleMode.DEFAULT;
            if (dataStream.available() != 0 && GameHelper.readInt(dataStream) == 42) {
                int size = GameHelper.readInt(dataStream);
                // The capacity is clamped to the bytes still available. For example, size 1000
                // with 40 bytes left gives capacity 40, and size -5 gives 0. The loop still runs
                // size times, and a negative size runs it zero times.
                this.attackerHeroes = new ArrayList<HeroData>(Math.max(0, Math.min(size, dataStream.available())));
                for (int i = 0; i < size; ++i) {
                    HeroData item = new HeroData();
                    // Each hero reads its own body in turn from the same stream, so hero bodies
                    // must be back to back with nothing between them.
                    item.readFull(dataStream, false);
                    this.attackerHeroes.add(item);
                }
                if (dataStream.available() != 0 && GameHelper.readInt(dataStream) == 42) {
                    // The light count is read only when its marker follows the last hero.
                    this.lightUsed = GameHelper.readInt(dataStream);
                }
            }
        }
    }

    /**
     * Produces DungeonAttack [base=..., dungeonType=..., attackerHeroes=..., lightUsed=...]. It
     * relies on the summary's and each hero's own toString, and the list's brackets come from the
     * list's own formatting.
     */
    @Override
    public final String toString() {
        String params = "base=" + this.base;
        params += ", dungeonType=" + this.dungeonType;
        params += ", attackerHeroes=" + this.attackerHeroes;
        params += ", lightUsed=" + this.lightUsed;
        return "DungeonAttack [" + params + "]";
    }
}
