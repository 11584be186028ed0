/*
 * Decodes and encodes a message that carries a hero lineup and a chat block, held in the heroes
 * and chatData fields. The parsing constructor picks a layout from the first byte. With 42
 * followed by three zero bytes, each part decodes itself through readFull. With 43, a tagged
 * compact layout is walked inline, and any other value is rejected. In the compact layout every
 * list field is stored column by column, one value per hero before the next field starts, and
 * every map field is stored as all sizes, then all keys, then all values. The constructor reads
 * the heroes part first and readChatData then continues on the same ByteSource position and
 * nesting state, while writeCompact and writeFull emit both parts in that same order.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Holds two parts, a lineup and a chat block. Both start as fresh default objects and no path sets
 * either field to null, so a parse that ends early or skips a field still leaves objects that
 * writeCompact, writeFull and toString can use.
 */
public final class HeroWallPostExtraMessage extends Message {
    /**
     * Replaced by a new LineupData whenever the parser reaches the heroes field, through readFull
     * or through a compact tag that maps to 1. Otherwise this initial object is the one written
     * back out.
     */
    private LineupData heroes = new LineupData();
    /**
     * Replaced by a new ChatData when the full layout carries a second 42 marker or when
     * readChatData meets a chat tag that maps to 1. In every other case this initial object stays.
     */
    private ChatData chatData = new ChatData();

    /**
     * Builds an empty message for sending. It passes the superclass the same name as the parsing
     * constructor, so a built message and a parsed one carry the same name.
     */
    public HeroWallPostExtraMessage() {
        super("HeroWallPostExtra1");
    }

    // Field tags: 1 reads the field, 2 stops reading, anything else leaves the field as it is.
    public HeroWallPostExtraMessage(ByteSource byteSource) throws IOException {
        super("HeroWallPostExtra1", byteSource);
        // A source with no bytes available is treated as a V1 message with both parts left at
        // their defaults, and no byte is read.
        if (byteSource.available() == 0) {
            setVersion(ProtocolVersion.V1);
        } else {
            // This single byte selects the layout: 42 starts the full layout, 43 the tagged
            // compact one, and any other value ends the parse with an exception.
            int read = byteSource.read();
            if (read == 42) {
                // The three reads are joined with &&, so reading stops at the first non-zero byte.
                // In that case no version is set here, nothing more is read, and both parts keep
                // their defaults without any exception.
                if (byteSource.read() == 0 && byteSource.read() == 0 && byteSource.read() == 0) {
                    setVersion(ProtocolVersion.V1);
                    this.heroes = new LineupData();
                    // The lineup decodes itself from the current position. The chat block is only
                    // looked for after it returns, because both parts read from the one
                    // ByteSource.
                    this.heroes.readFull(byteSource, false);
                    // The chat block is optional here. With no bytes left, or with a next int
                    // other than 42, chatData keeps its default. The int is read before the
                    // comparison whatever its value.
                    if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                        this.chatData = new ChatData();
                        this.chatData.readFull(byteSource, false);
                    }
                }
            } else {
                if (read != 43) {
                    // For example, a leading byte of 7 fails with the message Incompatable grunt
                    // version '7'. This exception is unchecked, unlike the IOException the
                    // constructor declares.
                    throw new RuntimeException("Incompatable grunt version '" + read + "'");
                }
                // Assigned on every path out of the heroes switch below. True means the heroes
                // part ended normally and the chat part may be read. False means a tag mapped to 2
                // somewhere inside the heroes part.
                boolean complete;
                // The heroes tag is only read when bytes remain after the 43 byte. A source that
                // ends right after it yields default parts, and readChatData then finds nothing to
                // read.
                if (byteSource.available() != 0) {
                    // Every break heroesField below, from any nesting depth, lands just after this
                    // switch with complete set to false. It skips the remaining column reads, the
                    // endNested calls not yet reached, and the call to readChatData.
                    heroesField:
                    switch (FieldStateSwitchMap.states[readFieldType(16, byteSource) - 1]) {
                        // For tag 1 on the heroes field, the field's contents sit in their own
                        // nested region, opened here and closed at the end of this case.
                        case 1:
                            byteSource.beginNested();
                            // A new LineupData replaces the default before any of its fields are
                            // read. If no units tag follows, the result is a fresh lineup object,
                            // not the initial one.
                            this.heroes = new LineupData();
                            if (byteSource.available() != 0) {
                                // The lineup has a single field, its units list. Every column
                                // below belongs to this tag's case and is read inside a further
                                // nested region.
                                switch (FieldStateSwitchMap.states[readFieldType(16, byteSource) - 1]) {
                                    case 1: {
                                        byteSource.beginNested();
                                        // The unit count is checked against the bytes still
                                        // available before it is used as the list capacity.
                                        int count = checkUnitCount(GameHelper.readSize(byteSource), byteSource);
                                        // All HeroData objects are created up front with default
                                        // values. Each column loop below walks this same list in
                                        // order, so the n-th value of every column lands on the
                                        // n-th hero. With a count of 0, every column loop reads
                                        // nothing.
                                        this.heroes.units = new ArrayList<>(count);
                                        for (int i = 0; i < count; i++) {
                                            HeroData heroData = new HeroData();
                                            this.heroes.units.add(heroData);
                                        }
                                        // Every column is guarded by available(), so a stream that
                                        // ends early skips the remaining columns and leaves those
                                        // hero fields at their HeroData defaults. Columns are
                                        // expected in the order type, skin, rarity, level, eXP,
                                        // stars, isLegendary, isMercenary, heroNum, skills, items,
                                        // modePersistentData.
                                        if (byteSource.available() != 0) {
                                            switch (FieldStateSwitchMap.states[readFieldType(16, byteSource) - 1]) {
                                                case 1:
                                                    for (HeroData heroData : this.heroes.units) {
                                                        int index = GameHelper.readInt(byteSource);
                                                        // The int is used as an ordinal into the cached
                                                        // constants, and anything outside 0 to length minus
                                                        // 1 falls back to DEFAULT. With five constants, for
                                                        // example, 2 picks the third constant, while 5 or -1
                                                        // both give DEFAULT.
                                                        heroData.type = index >= 0 && index < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[index] : CharacterType.DEFAULT;
                                                    }
                                                    break;
                                                case 2:
                                                    // Tag 2 inside the lineup ends the whole heroes
                                                    // parse: complete becomes false and the labeled
                                                    // break leaves every enclosing switch at once.
                                                    complete = false;
                                                    break heroesField;
                                                default:
                                                    break;
                                            }
                                        }
                                        if (byteSource.available() != 0) {
                                            switch (FieldStateSwitchMap.states[readFieldType(16, byteSource) - 1]) {
                                                case 1:
                                                    for (HeroData heroData : this.heroes.units) {
                                                        int index = GameHelper.readInt(byteSource);
                                                        // Uses the same ordinal rule as the type column, but
                                                        // checks against ItemType.getValues() and falls back
                                                        // to ItemType.DEFAULT.
                                                        heroData.skin = index >= 0 && index < ItemType.getValues().length ? ItemType.getValues()[index] : ItemType.DEFAULT;
                                                    }
                                                    break;
                                                case 2:
                                                    complete = false;
                                                    break heroesField;
                                                default:
                                                    break;
                                            }
                                        }
                                        if (byteSource.available() != 0) {
                                            switch (FieldStateSwitchMap.states[readFieldType(16, byteSource) - 1]) {
                                                case 1:
                                                    for (HeroData heroData : this.heroes.units) {
                                                        int index = GameHelper.readInt(byteSource);
                                                        // ItemRarity ordinals outside the cached range fall
                                                        // back to ItemRarity.DEFAULT, so a bad index never
                                                        // fails the parse.
                                                        heroData.rarity = index >= 0 && index < ItemRarity.getCachedValues().length ? ItemRarity.getCachedValues()[index] : ItemRarity.DEFAULT;
                                                    }
                                                    break;
                                                case 2:
                                                    complete = false;
                                                    break heroesField;
                                                default:
                                                    break;
                                            }
                                        }
                                        if (byteSource.available() != 0) {
                                            switch (FieldStateSwitchMap.states[readFieldType(16, byteSource) - 1]) {
                                                case 1:
                                                    for (HeroData heroData : this.heroes.units) {
                                                        // Integer columns such as level are copied as read,
                                                        // one int per hero in list order, with no range
                                                        // check.
                                                        heroData.level = GameHelper.readInt(byteSource);
                                                    }
                                                    break;
                                                case 2:
                                                    complete = false;
                                                    break heroesField;
                                                default:
                                                    break;
                                            }
                                        }
                                        if (byteSource.available() != 0) {
                                            switch (FieldStateSwitchMap.states[readFieldType(16, byteSource) - 1]) {
                                                case 1:
                                                    for (HeroData heroData : this.heroes.units) {
                                                        // eXP follows level in the stream, again one int per
                                                        // hero without validation.
                                                        heroData.eXP = GameHelper.readInt(byteSource);
                                                    }
                                                    break;
                                                case 2:
                                                    complete = false;
                                                    break heroesField;
                                                default:
                                                    break;
                                            }
                                        }
                                        if (byteSource.available() != 0) {
                                            switch (FieldStateSwitchMap.states[readFieldType(16, byteSource) - 1]) {
                                                case 1:
                                                    for (HeroData heroData : this.heroes.units) {
                                                        // stars comes after eXP and, like the other int
                                                        // columns, is stored exactly as read.
                                                        heroData.stars = GameHelper.readInt(byteSource);
                                                    }
                                                    break;
                                                case 2:
                                                    complete = false;
                                                    break heroesField;
                                                default:
                                                    break;
                                            }
                                        }
                                        if (byteSource.available() != 0) {
                                            switch (FieldStateSwitchMap.states[readFieldType(16, byteSource) - 1]) {
                                                case 1:
                                                    for (HeroData heroData : this.heroes.units) {
                                                        // Boolean columns read one value per hero through
                                                        // GameHelper.readBool, in the same list order.
                                                        heroData.isLegendary = GameHelper.readBool(byteSource);
                                                    }
                                                    break;
                                                case 2:
                                                    complete = false;
                                                    break heroesField;
                                                default:
                                                    break;
                                            }
                                        }
                                        if (byteSource.available() != 0) {
                                            switch (FieldStateSwitchMap.states[readFieldType(16, byteSource) - 1]) {
                                                case 1:
                                                    for (HeroData heroData : this.heroes.units) {
                                                        // isMercenary is the second boolean column and
                                                        // follows isLegendary.
                                                        heroData.isMercenary = GameHelper.readBool(byteSource);
                                                    }
                                                    break;
                                                case 2:
                                                    complete = false;
                                                    break heroesField;
                                                default:
                                                    break;
                                            }
                                        }
                                        if (byteSource.available() != 0) {
                                            switch (FieldStateSwitchMap.states[readFieldType(16, byteSource) - 1]) {
                                                case 1:
                                                    for (HeroData heroData : this.heroes.units) {
                                                        // heroNum is the last plain column before the three
                                                        // map columns.
                                                        heroData.heroNum = GameHelper.readInt(byteSource);
                                                    }
                                                    break;
                                                case 2:
                                                    complete = false;
                                                    break heroesField;
                                                default:
                                                    break;
                                            }
                                        }
                                        if (byteSource.available() != 0) {
                                            switch (FieldStateSwitchMap.states[readFieldType(16, byteSource) - 1]) {
                                                case 1: {
                                                    // The skills map column is laid out in three passes
                                                    // over all heroes: first one size per hero, then
                                                    // every key, then every value. For two heroes with
                                                    // sizes 2 and 1, the stream holds size 2 and size 1,
                                                    // then three key ints (two for hero 0, one for hero
                                                    // 1), then three value ints in the same order.
                                                    List sizes = new ArrayList<>();
                                                    for (HeroData heroData : this.heroes.units) {
                                                        // Each hero gets a fresh EnumMap keyed by Rarity
                                                        // even when its size is 0. After this column, every
                                                        // hero has a skills map, which may be empty.
                                                        heroData.skills = new EnumMap<>(Rarity.class);
                                                        sizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                                                    }
                                                    List keyLists = new ArrayList<>();
                                                    // unitIndex walks the heroes alongside the for-each
                                                    // loop so that sizes, keyLists and valueLists stay
                                                    // aligned by hero position.
                                                    int unitIndex = 0;
                                                    for (HeroData heroData : this.heroes.units) {
                                                        keyLists.add(new ArrayList());
                                                        int size = (Integer) sizes.get(unitIndex);
                                                        for (int i = 0; i < size; i++) {
                                                            int index = GameHelper.readInt(byteSource);
                                                            // Unknown Rarity ordinals become Rarity.NONE rather
                                                            // than a DEFAULT constant.
                                                            Rarity rarity = index >= 0 && index < Rarity.getCachedValues().length ? Rarity.getCachedValues()[index] : Rarity.NONE;
                                                            ((List) keyLists.get(unitIndex)).add(rarity);
                                                        }
                                                        unitIndex++;
                                                    }
                                                    List valueLists = new ArrayList<>();
                                                    unitIndex = 0;
                                                    for (HeroData heroData : this.heroes.units) {
                                                        valueLists.add(new ArrayList());
                                                        int size = (Integer) sizes.get(unitIndex);
                                                        for (int i = 0; i < size; i++) {
                                                            // Values are read only after all keys of all heroes,
                                                            // following the three-pass layout. Reading them
                                                            // interleaved with the keys would take every later
                                                            // byte from the wrong place.
                                                            Integer value = GameHelper.readInt(byteSource);
                                                            ((List) valueLists.get(unitIndex)).add(value);
                                                        }
                                                        unitIndex++;
                                                    }
                                                    unitIndex = 0;
                                                    // Pairs the i-th key with the i-th value for each
                                                    // hero. The target is an EnumMap, so two equal keys
                                                    // leave only the later value, and the map can hold
                                                    // fewer entries than its size. This includes two
                                                    // out-of-range ordinals that both map to NONE.
                                                    for (HeroData heroData : this.heroes.units) {
                                                        List keys = (List) keyLists.get(unitIndex);
                                                        List values = (List) valueLists.get(unitIndex);
                                                        int size = (Integer) sizes.get(unitIndex);
                                                        for (int i = 0; i < size; i++) {
                                                            ((Map) heroData.skills).put(keys.get(i), values.get(i));
                                                        }
                                                        unitIndex++;
                                                    }
                                                    break;
                                                }
                                                case 2:
                                                    complete = false;
                                                    break heroesField;
                                                default:
                                                    break;
                                            }
                                        }
                                        if (byteSource.available() != 0) {
                                            switch (FieldStateSwitchMap.states[readFieldType(16, byteSource) - 1]) {
                                                case 1: {
                                                    // The items column uses the same sizes-then-keys
                                                    // passes, but its values are structured objects
                                                    // decoded in a nested region rather than plain ints.
                                                    List sizes = new ArrayList<>();
                                                    for (HeroData heroData : this.heroes.units) {
                                                        heroData.items = new EnumMap<>(StarLevel.class);
                                                        sizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                                                    }
                                                    List keyLists = new ArrayList<>();
                                                    int unitIndex = 0;
                                                    for (HeroData heroData : this.heroes.units) {
                                                        keyLists.add(new ArrayList());
                                                        int size = (Integer) sizes.get(unitIndex);
                                                        for (int i = 0; i < size; i++) {
                                                            int index = GameHelper.readInt(byteSource);
                                                            // StarLevel ordinals out of range fall back to
                                                            // StarLevel.ONE.
                                                            StarLevel starLevel = index >= 0 && index < StarLevel.getValues().length ? StarLevel.getValues()[index] : StarLevel.ONE;
                                                            ((List) keyLists.get(unitIndex)).add(starLevel);
                                                        }
                                                        unitIndex++;
                                                    }
                                                    List gemLists = new ArrayList<>();
                                                    // The value objects of all heroes share one nested
                                                    // region. It is opened after the keys are read and
                                                    // closed before the pairs are put into the maps.
                                                    byteSource.beginNested();
                                                    unitIndex = 0;
                                                    for (HeroData heroData : this.heroes.units) {
                                                        gemLists.add(new ArrayList());
                                                        int size = (Integer) sizes.get(unitIndex);
                                                        for (int i = 0; i < size; i++) {
                                                            // One EquippedItemDataMessage is created per map
                                                            // entry before any of its fields are read, so
                                                            // entries whose fields never arrive keep that
                                                            // object's defaults.
                                                            EquippedItemDataMessage gem = new EquippedItemDataMessage();
                                                            ((List) gemLists.get(unitIndex)).add(gem);
                                                        }
                                                        unitIndex++;
                                                    }
                                                    if (byteSource.available() != 0) {
                                                        switch (FieldStateSwitchMap.states[readFieldType(16, byteSource) - 1]) {
                                                            case 1: {
                                                                int heroIndex = 0;
                                                                for (HeroData heroData : this.heroes.units) {
                                                                    // The gem type column is flattened across heroes,
                                                                    // one int per gem: hero 0's gems in key order, then
                                                                    // hero 1's, and so on. Each int uses the ItemType
                                                                    // ordinal rule.
                                                                    for (EquippedItemDataMessage gem : (List<EquippedItemDataMessage>) gemLists.get(heroIndex)) {
                                                                        int index = GameHelper.readInt(byteSource);
                                                                        gem.type = index >= 0 && index < ItemType.getValues().length ? ItemType.getValues()[index] : ItemType.DEFAULT;
                                                                    }
                                                                    heroIndex++;
                                                                }
                                                                break;
                                                            }
                                                            case 2:
                                                                complete = false;
                                                                break heroesField;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    // Closes the value region once its single gem column
                                                    // has been read or skipped.
                                                    byteSource.endNested();
                                                    unitIndex = 0;
                                                    // Zips keys with gem objects, hero by hero, into the
                                                    // StarLevel-keyed EnumMap. A repeated key keeps only
                                                    // the later gem.
                                                    for (HeroData heroData : this.heroes.units) {
                                                        List keys = (List) keyLists.get(unitIndex);
                                                        List values = (List) gemLists.get(unitIndex);
                                                        int size = (Integer) sizes.get(unitIndex);
                                                        for (int i = 0; i < size; i++) {
                                                            ((Map) heroData.items).put(keys.get(i), values.get(i));
                                                        }
                                                        unitIndex++;
                                                    }
                                                    break;
                                                }
                                                case 2:
                                                    complete = false;
                                                    break heroesField;
                                                default:
                                                    break;
                                            }
                                        }
                                        if (byteSource.available() != 0) {
                                            switch (FieldStateSwitchMap.states[readFieldType(16, byteSource) - 1]) {
                                                case 1: {
                                                    // The modePersistentData column again reads all
                                                    // sizes, then all BattleMode keys. It then decodes
                                                    // the Badge values in a nested region that has three
                                                    // columns of its own.
                                                    List sizes = new ArrayList<>();
                                                    for (HeroData heroData : this.heroes.units) {
                                                        heroData.modePersistentData = new EnumMap<>(BattleMode.class);
                                                        sizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                                                    }
                                                    List keyLists = new ArrayList<>();
                                                    int unitIndex = 0;
                                                    for (HeroData heroData : this.heroes.units) {
                                                        keyLists.add(new ArrayList());
                                                        int size = (Integer) sizes.get(unitIndex);
                                                        for (int i = 0; i < size; i++) {
                                                            int index = GameHelper.readInt(byteSource);
                                                            // BattleMode ordinals out of range fall back to
                                                            // BattleMode.DEFAULT.
                                                            BattleMode battleMode = index >= 0 && index < BattleMode.getCachedValues().length ? BattleMode.getCachedValues()[index] : BattleMode.DEFAULT;
                                                            ((List) keyLists.get(unitIndex)).add(battleMode);
                                                        }
                                                        unitIndex++;
                                                    }
                                                    List battleLists = new ArrayList<>();
                                                    // Opens the region that holds the Badge columns
                                                    // health, energy and extras. It is closed just
                                                    // before the badges are put into the maps.
                                                    byteSource.beginNested();
                                                    unitIndex = 0;
                                                    for (HeroData heroData : this.heroes.units) {
                                                        battleLists.add(new ArrayList());
                                                        int size = (Integer) sizes.get(unitIndex);
                                                        for (int i = 0; i < size; i++) {
                                                            // Badges are created up front, one per entry, so the
                                                            // column loops below can fill them in place.
                                                            Badge heroBattleData = new Badge();
                                                            ((List) battleLists.get(unitIndex)).add(heroBattleData);
                                                        }
                                                        unitIndex++;
                                                    }
                                                    if (byteSource.available() != 0) {
                                                        switch (FieldStateSwitchMap.states[readFieldType(16, byteSource) - 1]) {
                                                            case 1: {
                                                                int heroIndex = 0;
                                                                for (HeroData heroData : this.heroes.units) {
                                                                    for (Badge heroBattleData : (List<Badge>) battleLists.get(heroIndex)) {
                                                                        // health is one int per badge, read hero by hero
                                                                        // and, within a hero, in key order. This is the same
                                                                        // order in which the badges were created.
                                                                        heroBattleData.health = GameHelper.readInt(byteSource);
                                                                    }
                                                                    heroIndex++;
                                                                }
                                                                break;
                                                            }
                                                            case 2:
                                                                complete = false;
                                                                break heroesField;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    if (byteSource.available() != 0) {
                                                        switch (FieldStateSwitchMap.states[readFieldType(16, byteSource) - 1]) {
                                                            case 1: {
                                                                int heroIndex = 0;
                                                                for (HeroData heroData : this.heroes.units) {
                                                                    for (Badge heroBattleData : (List<Badge>) battleLists.get(heroIndex)) {
                                                                        // energy follows health in the same flattened badge
                                                                        // order.
                                                                        heroBattleData.energy = GameHelper.readInt(byteSource);
                                                                    }
                                                                    heroIndex++;
                                                                }
                                                                break;
                                                            }
                                                            case 2:
                                                                complete = false;
                                                                break heroesField;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    if (byteSource.available() != 0) {
                                                        switch (FieldStateSwitchMap.states[readFieldType(16, byteSource) - 1]) {
                                                            case 1: {
                                                                // The extras map of each badge repeats the sizes,
                                                                // keys, values layout one level deeper, flattened
                                                                // over all badges of all heroes. If hero 0 has two
                                                                // badges and hero 1 has one, extraSizes holds three
                                                                // counts, followed by all EffectType keys for the
                                                                // three badges, then all their strings.
                                                                List extraSizes = new ArrayList<>();
                                                                int heroIndex = 0;
                                                                for (HeroData heroData : this.heroes.units) {
                                                                    for (Badge heroBattleData : (List<Badge>) battleLists.get(heroIndex)) {
                                                                        // Every badge gets an EnumMap keyed by EffectType
                                                                        // before its size is read, so a size of 0 still
                                                                        // leaves an empty map.
                                                                        heroBattleData.extras = new EnumMap<>(EffectType.class);
                                                                        extraSizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                                                                    }
                                                                    heroIndex++;
                                                                }
                                                                List traitLists = new ArrayList<>();
                                                                heroIndex = 0;
                                                                // battleIndex counts badges across all heroes, not
                                                                // per hero, because extraSizes, traitLists and
                                                                // textLists are single flat lists. In the example
                                                                // above, battleIndex runs 0, 1, 2 while heroIndex
                                                                // runs 0, 0, 1.
                                                                int battleIndex = 0;
                                                                for (HeroData heroData : this.heroes.units) {
                                                                    for (Object heroBattleData : (List) battleLists.get(heroIndex)) {
                                                                        traitLists.add(new ArrayList());
                                                                        int size = (Integer) extraSizes.get(battleIndex);
                                                                        for (int i = 0; i < size; i++) {
                                                                            int index = GameHelper.readInt(byteSource);
                                                                            // Unknown EffectType ordinals become
                                                                            // EffectType.DEFAULT.
                                                                            EffectType heroBattleTrait = index >= 0 && index < EffectType.getCachedValues().length ? EffectType.getCachedValues()[index] : EffectType.DEFAULT;
                                                                            ((List) traitLists.get(battleIndex)).add(heroBattleTrait);
                                                                        }
                                                                        battleIndex++;
                                                                    }
                                                                    heroIndex++;
                                                                }
                                                                List textLists = new ArrayList<>();
                                                                heroIndex = 0;
                                                                battleIndex = 0;
                                                                for (HeroData heroData : this.heroes.units) {
                                                                    for (Object heroBattleData : (List) battleLists.get(heroIndex)) {
                                                                        textLists.add(new ArrayList());
                                                                        int size = (Integer) extraSizes.get(battleIndex);
                                                                        for (int i = 0; i < size; i++) {
                                                                            // Strings are read after every key of every badge,
                                                                            // in the same flattened order as the keys.
                                                                            String readString = GameHelper.readString(byteSource);
                                                                            ((List) textLists.get(battleIndex)).add(readString);
                                                                        }
                                                                        battleIndex++;
                                                                    }
                                                                    heroIndex++;
                                                                }
                                                                heroIndex = 0;
                                                                battleIndex = 0;
                                                                // Both counters restart at 0, so this pass pairs
                                                                // each badge with the same flat list entries that
                                                                // the key and text passes filled. A repeated
                                                                // EffectType keeps the later string.
                                                                for (HeroData heroData : this.heroes.units) {
                                                                    for (Badge heroBattleData : (List<Badge>) battleLists.get(heroIndex)) {
                                                                        List keys = (List) traitLists.get(battleIndex);
                                                                        List values = (List) textLists.get(battleIndex);
                                                                        int size = (Integer) extraSizes.get(battleIndex);
                                                                        for (int i = 0; i < size; i++) {
                                                                            ((Map) heroBattleData.extras).put(keys.get(i), values.get(i));
                                                                        }
                                                                        battleIndex++;
                                                                    }
                                                                    heroIndex++;
                                                                }
                                                                break;
                                                            }
                                                            case 2:
                                                                complete = false;
                                                                break heroesField;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    // Closes the badge region, whether all three badge
                                                    // columns were read or the stream ran out earlier.
                                                    byteSource.endNested();
                                                    unitIndex = 0;
                                                    // Puts each BattleMode key with its Badge into the
                                                    // hero's map. As with the other maps, a duplicated
                                                    // key keeps the later badge.
                                                    for (HeroData heroData : this.heroes.units) {
                                                        List keys = (List) keyLists.get(unitIndex);
                                                        List values = (List) battleLists.get(unitIndex);
                                                        int size = (Integer) sizes.get(unitIndex);
                                                        for (int i = 0; i < size; i++) {
                                                            ((Map) heroData.modePersistentData).put(keys.get(i), values.get(i));
                                                        }
                                                        unitIndex++;
                                                    }
                                                    break;
                                                }
                                                case 2:
                                                    complete = false;
                                                    break heroesField;
                                                default:
                                                    break;
                                            }
                                        }
                                        // Closes the units region opened at the start of this
                                        // case, once every column has been read or skipped.
                                        byteSource.endNested();
                                        break;
                                    }
                                    // Tag 2 on the units field ends the heroes parse before any
                                    // unit is created.
                                    case 2:
                                        complete = false;
                                        break heroesField;
                                    // Any other tag leaves units as the new LineupData set it, and
                                    // the parse moves on without reading it.
                                    default:
                                        break;
                                }
                            }
                            // Closes the heroes region. Reaching this point means no tag inside
                            // mapped to 2, so the chat part may be read.
                            byteSource.endNested();
                            complete = true;
                            break;
                        // Tag 2 on the heroes field stops here: heroes keeps its initial object
                        // and chatData is not read.
                        case 2:
                            complete = false;
                            break;
                        // Any other tag skips the heroes field without replacing the object, yet
                        // still counts as complete.
                        default:
                            complete = true;
                            break;
                    }
                } else {
                    // No bytes came after the 43 byte, so there is nothing to read for heroes, and
                    // readChatData will return true without reading.
                    complete = true;
                }
                // The chat part is read only after a complete heroes part. The boolean that
                // readChatData returns changes nothing in this constructor.
                if (complete && !readChatData(byteSource)) {
                }
            }
        }
    }

    /**
     * Guards a unit count before it becomes an ArrayList capacity. A count of 10 with 4 bytes
     * available throws IOException with the message Unit count 10 exceeds remaining data, while 4
     * with 4 available passes. It compares against bytes, so it bounds the count but does not
     * check that every hero's data fits.
     */
    private static int checkUnitCount(int count, ByteSource byteSource) throws IOException {
        if (count > byteSource.available()) {
            throw new IOException("Unit count " + count + " exceeds remaining data");
        }
        return count;
    }

    /**
     * Reads the chat part of a compact message into chatData, using the same tag, column and map
     * rules as the heroes part. Returns false as soon as any tag maps to 2, and true otherwise,
     * including when no bytes remain or a tag is skipped.
     */
    private boolean readChatData(ByteSource byteSource) throws IOException {
        if (byteSource.available() != 0) {
            switch (FieldStateSwitchMap.states[readFieldType(16, byteSource) - 1]) {
                case 1:
                    // The chat block sits in its own nested region, closed at the end of this case
                    // after its extra map.
                    byteSource.beginNested();
                    // Replaces the default ChatData before its fields are read, so fields that
                    // never arrive keep the defaults of this new object.
                    this.chatData = new ChatData();
                    if (byteSource.available() != 0) {
                        switch (FieldStateSwitchMap.states[readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                // The chat's lineup is nested one level deeper than the chat
                                // region, in the same way as the top-level heroes field.
                                byteSource.beginNested();
                                // A new LineupData replaces whatever ChatData set up, before the
                                // units tag is looked at.
                                this.chatData.heroes = new LineupData();
                                boolean complete;
                                if (byteSource.available() != 0) {
                                    // A break to this label lands after the switch with complete
                                    // set to false, and the check below turns that into a false
                                    // result for the whole chat read.
                                    unitsField:
                                    switch (FieldStateSwitchMap.states[readFieldType(16, byteSource) - 1]) {
                                        case 1: {
                                            // Opens the units region, which is closed together
                                            // with the lineup region once the columns are done.
                                            byteSource.beginNested();
                                            // Applies the same capacity guard as the top-level
                                            // units list.
                                            int count = checkUnitCount(GameHelper.readSize(byteSource), byteSource);
                                            this.chatData.heroes.units = new ArrayList<>(count);
                                            for (int i = 0; i < count; i++) {
                                                HeroData heroData = new HeroData();
                                                this.chatData.heroes.units.add(heroData);
                                            }
                                            // From here on, the column sequence, ordinal fallbacks
                                            // and three-pass map layouts repeat the top-level
                                            // heroes part but write into chatData.heroes.units.
                                            // The two copies decode the same byte layout only
                                            // while they stay identical.
                                            if (byteSource.available() != 0) {
                                                switch (FieldStateSwitchMap.states[readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (HeroData heroData : this.chatData.heroes.units) {
                                                            int index = GameHelper.readInt(byteSource);
                                                            heroData.type = index >= 0 && index < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[index] : CharacterType.DEFAULT;
                                                        }
                                                        break;
                                                    // As in the heroes part, tag 2 inside the units
                                                    // region abandons the chat lineup, and here it also
                                                    // makes readChatData return false.
                                                    case 2:
                                                        complete = false;
                                                        break unitsField;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStateSwitchMap.states[readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (HeroData heroData : this.chatData.heroes.units) {
                                                            int index = GameHelper.readInt(byteSource);
                                                            heroData.skin = index >= 0 && index < ItemType.getValues().length ? ItemType.getValues()[index] : ItemType.DEFAULT;
                                                        }
                                                        break;
                                                    case 2:
                                                        complete = false;
                                                        break unitsField;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStateSwitchMap.states[readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (HeroData heroData : this.chatData.heroes.units) {
                                                            int index = GameHelper.readInt(byteSource);
                                                            heroData.rarity = index >= 0 && index < ItemRarity.getCachedValues().length ? ItemRarity.getCachedValues()[index] : ItemRarity.DEFAULT;
                                                        }
                                                        break;
                                                    case 2:
                                                        complete = false;
                                                        break unitsField;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStateSwitchMap.states[readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (HeroData heroData : this.chatData.heroes.units) {
                                                            // Plain int columns are copied without range checks,
                                                            // one value per unit in list order.
                                                            heroData.level = GameHelper.readInt(byteSource);
                                                        }
                                                        break;
                                                    case 2:
                                                        complete = false;
                                                        break unitsField;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStateSwitchMap.states[readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (HeroData heroData : this.chatData.heroes.units) {
                                                            heroData.eXP = GameHelper.readInt(byteSource);
                                                        }
                                                        break;
                                                    case 2:
                                                        complete = false;
                                                        break unitsField;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStateSwitchMap.states[readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (HeroData heroData : this.chatData.heroes.units) {
                                                            heroData.stars = GameHelper.readInt(byteSource);
                                                        }
                                                        break;
                                                    case 2:
                                                        complete = false;
                                                        break unitsField;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStateSwitchMap.states[readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (HeroData heroData : this.chatData.heroes.units) {
                                                            // Boolean columns read one value per unit, in the
                                                            // order the units were created.
                                                            heroData.isLegendary = GameHelper.readBool(byteSource);
                                                        }
                                                        break;
                                                    case 2:
                                                        complete = false;
                                                        break unitsField;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStateSwitchMap.states[readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (HeroData heroData : this.chatData.heroes.units) {
                                                            heroData.isMercenary = GameHelper.readBool(byteSource);
                                                        }
                                                        break;
                                                    case 2:
                                                        complete = false;
                                                        break unitsField;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStateSwitchMap.states[readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (HeroData heroData : this.chatData.heroes.units) {
                                                            heroData.heroNum = GameHelper.readInt(byteSource);
                                                        }
                                                        break;
                                                    case 2:
                                                        complete = false;
                                                        break unitsField;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStateSwitchMap.states[readFieldType(16, byteSource) - 1]) {
                                                    case 1: {
                                                        // Skills again come as all sizes, then all Rarity
                                                        // keys, then all int values, zipped per unit into a
                                                        // Rarity EnumMap.
                                                        List sizes = new ArrayList<>();
                                                        for (HeroData heroData : this.chatData.heroes.units) {
                                                            heroData.skills = new EnumMap<>(Rarity.class);
                                                            sizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                                                        }
                                                        List keyLists = new ArrayList<>();
                                                        int unitIndex = 0;
                                                        for (HeroData heroData : this.chatData.heroes.units) {
                                                            keyLists.add(new ArrayList());
                                                            int size = (Integer) sizes.get(unitIndex);
                                                            for (int i = 0; i < size; i++) {
                                                                int index = GameHelper.readInt(byteSource);
                                                                Rarity rarity = index >= 0 && index < Rarity.getCachedValues().length ? Rarity.getCachedValues()[index] : Rarity.NONE;
                                                                ((List) keyLists.get(unitIndex)).add(rarity);
                                                            }
                                                            unitIndex++;
                                                        }
                                                        List valueLists = new ArrayList<>();
                                                        unitIndex = 0;
                                                        for (HeroData heroData : this.chatData.heroes.units) {
                                                            valueLists.add(new ArrayList());
                                                            int size = (Integer) sizes.get(unitIndex);
                                                            for (int i = 0; i < size; i++) {
                                                                Integer value = GameHelper.readInt(byteSource);
                                                                ((List) valueLists.get(unitIndex)).add(value);
                                                            }
                                                            unitIndex++;
                                                        }
                                                        unitIndex = 0;
                                                        for (HeroData heroData : this.chatData.heroes.units) {
                                                            List keys = (List) keyLists.get(unitIndex);
                                                            List values = (List) valueLists.get(unitIndex);
                                                            int size = (Integer) sizes.get(unitIndex);
                                                            for (int i = 0; i < size; i++) {
                                                                ((Map) heroData.skills).put(keys.get(i), values.get(i));
                                                            }
                                                            unitIndex++;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        complete = false;
                                                        break unitsField;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStateSwitchMap.states[readFieldType(16, byteSource) - 1]) {
                                                    case 1: {
                                                        List sizes = new ArrayList<>();
                                                        for (HeroData heroData : this.chatData.heroes.units) {
                                                            // Items come as StarLevel keys, then
                                                            // EquippedItemDataMessage values decoded in a nested
                                                            // region that has a single type column.
                                                            heroData.items = new EnumMap<>(StarLevel.class);
                                                            sizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                                                        }
                                                        List keyLists = new ArrayList<>();
                                                        int unitIndex = 0;
                                                        for (HeroData heroData : this.chatData.heroes.units) {
                                                            keyLists.add(new ArrayList());
                                                            int size = (Integer) sizes.get(unitIndex);
                                                            for (int i = 0; i < size; i++) {
                                                                int index = GameHelper.readInt(byteSource);
                                                                StarLevel starLevel = index >= 0 && index < StarLevel.getValues().length ? StarLevel.getValues()[index] : StarLevel.ONE;
                                                                ((List) keyLists.get(unitIndex)).add(starLevel);
                                                            }
                                                            unitIndex++;
                                                        }
                                                        List gemLists = new ArrayList<>();
                                                        // Opens the region for the gem objects, which is
                                                        // closed before they are put into the maps.
                                                        byteSource.beginNested();
                                                        unitIndex = 0;
                                                        for (HeroData heroData : this.chatData.heroes.units) {
                                                            gemLists.add(new ArrayList());
                                                            int size = (Integer) sizes.get(unitIndex);
                                                            for (int i = 0; i < size; i++) {
                                                                EquippedItemDataMessage gem = new EquippedItemDataMessage();
                                                                ((List) gemLists.get(unitIndex)).add(gem);
                                                            }
                                                            unitIndex++;
                                                        }
                                                        if (byteSource.available() != 0) {
                                                            switch (FieldStateSwitchMap.states[readFieldType(16, byteSource) - 1]) {
                                                                case 1: {
                                                                    int heroIndex = 0;
                                                                    for (HeroData heroData : this.chatData.heroes.units) {
                                                                        for (EquippedItemDataMessage gem : (List<EquippedItemDataMessage>) gemLists.get(heroIndex)) {
                                                                            int index = GameHelper.readInt(byteSource);
                                                                            // Gem types in the chat lineup use the same ItemType
                                                                            // fallback, flattened unit by unit and, within a
                                                                            // unit, in key order.
                                                                            gem.type = index >= 0 && index < ItemType.getValues().length ? ItemType.getValues()[index] : ItemType.DEFAULT;
                                                                        }
                                                                        heroIndex++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    complete = false;
                                                                    break unitsField;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        byteSource.endNested();
                                                        unitIndex = 0;
                                                        // Zips StarLevel keys with gem objects after the gem
                                                        // region is closed. A repeated key keeps the later
                                                        // gem.
                                                        for (HeroData heroData : this.chatData.heroes.units) {
                                                            List keys = (List) keyLists.get(unitIndex);
                                                            List values = (List) gemLists.get(unitIndex);
                                                            int size = (Integer) sizes.get(unitIndex);
                                                            for (int i = 0; i < size; i++) {
                                                                ((Map) heroData.items).put(keys.get(i), values.get(i));
                                                            }
                                                            unitIndex++;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        complete = false;
                                                        break unitsField;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStateSwitchMap.states[readFieldType(16, byteSource) - 1]) {
                                                    case 1: {
                                                        List sizes = new ArrayList<>();
                                                        for (HeroData heroData : this.chatData.heroes.units) {
                                                            // Mode data comes as BattleMode keys, then Badge
                                                            // values with health, energy and extras columns
                                                            // inside a nested region.
                                                            heroData.modePersistentData = new EnumMap<>(BattleMode.class);
                                                            sizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                                                        }
                                                        List keyLists = new ArrayList<>();
                                                        int unitIndex = 0;
                                                        for (HeroData heroData : this.chatData.heroes.units) {
                                                            keyLists.add(new ArrayList());
                                                            int size = (Integer) sizes.get(unitIndex);
                                                            for (int i = 0; i < size; i++) {
                                                                int index = GameHelper.readInt(byteSource);
                                                                BattleMode battleMode = index >= 0 && index < BattleMode.getCachedValues().length ? BattleMode.getCachedValues()[index] : BattleMode.DEFAULT;
                                                                ((List) keyLists.get(unitIndex)).add(battleMode);
                                                            }
                                                            unitIndex++;
                                                        }
                                                        List battleLists = new ArrayList<>();
                                                        byteSource.beginNested();
                                                        unitIndex = 0;
                                                        for (HeroData heroData : this.chatData.heroes.units) {
                                                            battleLists.add(new ArrayList());
                                                            int size = (Integer) sizes.get(unitIndex);
                                                            for (int i = 0; i < size; i++) {
                                                                Badge heroBattleData = new Badge();
                                                                ((List) battleLists.get(unitIndex)).add(heroBattleData);
                                                            }
                                                            unitIndex++;
                                                        }
                                                        if (byteSource.available() != 0) {
                                                            switch (FieldStateSwitchMap.states[readFieldType(16, byteSource) - 1]) {
                                                                case 1: {
                                                                    int heroIndex = 0;
                                                                    for (HeroData heroData : this.chatData.heroes.units) {
                                                                        for (Badge heroBattleData : (List<Badge>) battleLists.get(heroIndex)) {
                                                                            // Badge health is flattened across units and their
                                                                            // badges, in the order the badges were created.
                                                                            heroBattleData.health = GameHelper.readInt(byteSource);
                                                                        }
                                                                        heroIndex++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    complete = false;
                                                                    break unitsField;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (byteSource.available() != 0) {
                                                            switch (FieldStateSwitchMap.states[readFieldType(16, byteSource) - 1]) {
                                                                case 1: {
                                                                    int heroIndex = 0;
                                                                    for (HeroData heroData : this.chatData.heroes.units) {
                                                                        for (Badge heroBattleData : (List<Badge>) battleLists.get(heroIndex)) {
                                                                            heroBattleData.energy = GameHelper.readInt(byteSource);
                                                                        }
                                                                        heroIndex++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    complete = false;
                                                                    break unitsField;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (byteSource.available() != 0) {
                                                            switch (FieldStateSwitchMap.states[readFieldType(16, byteSource) - 1]) {
                                                                case 1: {
                                                                    // Extras per badge are flattened over all badges of
                                                                    // all units and indexed by the running battleIndex,
                                                                    // exactly as in the heroes part.
                                                                    List extraSizes = new ArrayList<>();
                                                                    int heroIndex = 0;
                                                                    for (HeroData heroData : this.chatData.heroes.units) {
                                                                        for (Badge heroBattleData : (List<Badge>) battleLists.get(heroIndex)) {
                                                                            heroBattleData.extras = new EnumMap<>(EffectType.class);
                                                                            extraSizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                                                                        }
                                                                        heroIndex++;
                                                                    }
                                                                    List traitLists = new ArrayList<>();
                                                                    heroIndex = 0;
                                                                    int battleIndex = 0;
                                                                    for (HeroData heroData : this.chatData.heroes.units) {
                                                                        for (Object heroBattleData : (List) battleLists.get(heroIndex)) {
                                                                            traitLists.add(new ArrayList());
                                                                            int size = (Integer) extraSizes.get(battleIndex);
                                                                            for (int i = 0; i < size; i++) {
                                                                                int index = GameHelper.readInt(byteSource);
                                                                                EffectType heroBattleTrait = index >= 0 && index < EffectType.getCachedValues().length ? EffectType.getCachedValues()[index] : EffectType.DEFAULT;
                                                                                ((List) traitLists.get(battleIndex)).add(heroBattleTrait);
                                                                            }
                                                                            battleIndex++;
                                                                        }
                                                                        heroIndex++;
                                                                    }
                                                                    List textLists = new ArrayList<>();
                                                                    heroIndex = 0;
                                                                    battleIndex = 0;
                                                                    for (HeroData heroData : this.chatData.heroes.units) {
                                                                        for (Object heroBattleData : (List) battleLists.get(heroIndex)) {
                                                                            textLists.add(new ArrayList());
                                                                            int size = (Integer) extraSizes.get(battleIndex);
                                                                            for (int i = 0; i < size; i++) {
                                                                                String readString = GameHelper.readString(byteSource);
                                                                                ((List) textLists.get(battleIndex)).add(readString);
                                                                            }
                                                                            battleIndex++;
                                                                        }
                                                                        heroIndex++;
                                                                    }
                                                                    heroIndex = 0;
                                                                    battleIndex = 0;
                                                                    // Pairs each badge's EffectType keys with its
                                                                    // strings. A repeated key keeps the later string.
                                                                    for (HeroData heroData : this.chatData.heroes.units) {
                                                                        for (Badge heroBattleData : (List<Badge>) battleLists.get(heroIndex)) {
                                                                            List keys = (List) traitLists.get(battleIndex);
                                                                            List values = (List) textLists.get(battleIndex);
                                                                            int size = (Integer) extraSizes.get(battleIndex);
                                                                            for (int i = 0; i < size; i++) {
                                                                                ((Map) heroBattleData.extras).put(keys.get(i), values.get(i));
                                                                            }
                                                                            battleIndex++;
                                                                        }
                                                                        heroIndex++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    complete = false;
                                                                    break unitsField;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        byteSource.endNested();
                                                        unitIndex = 0;
                                                        // Puts each BattleMode key with its Badge into the
                                                        // unit's map.
                                                        for (HeroData heroData : this.chatData.heroes.units) {
                                                            List keys = (List) keyLists.get(unitIndex);
                                                            List values = (List) battleLists.get(unitIndex);
                                                            int size = (Integer) sizes.get(unitIndex);
                                                            for (int i = 0; i < size; i++) {
                                                                ((Map) heroData.modePersistentData).put(keys.get(i), values.get(i));
                                                            }
                                                            unitIndex++;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        complete = false;
                                                        break unitsField;
                                                    default:
                                                        break;
                                                }
                                            }
                                            // Two closes are needed here: the first ends the units
                                            // region opened in this case, and the second ends the
                                            // lineup region opened before the units tag was read.
                                            byteSource.endNested();
                                            byteSource.endNested();
                                            complete = true;
                                            break;
                                        }
                                        // Tag 2 on the units field sets complete to false, which
                                        // leads to the false return below.
                                        case 2:
                                            complete = false;
                                            break;
                                        default:
                                            // A skipped units tag opened no units region, so only
                                            // the lineup region is closed here.
                                            byteSource.endNested();
                                            complete = true;
                                            break;
                                    }
                                } else {
                                    // No bytes were left for the units tag, so the lineup region
                                    // is closed and units keeps whatever the new LineupData set.
                                    byteSource.endNested();
                                    complete = true;
                                }
                                // Any tag 2 inside the chat lineup ends the chat read early, and
                                // the extra map is then not read.
                                if (!complete) {
                                    return false;
                                }
                                break;
                            }
                            // Tag 2 on the chat's lineup field ends the read with false, before
                            // the extra map.
                            case 2:
                                return false;
                            // A skipped lineup tag keeps the lineup that the new ChatData
                            // provided, and parsing continues with the extra map.
                            default:
                                break;
                        }
                    }
                    // The extra map is the last chat field. With no bytes left, chatData.extra
                    // keeps the new ChatData's default.
                    if (byteSource.available() != 0) {
                        switch (FieldStateSwitchMap.states[readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                // This single map uses the same list-of-lists shape as the
                                // per-unit maps, with one entry at index 0. Its one count drives
                                // the key pass, the value pass and the zip.
                                List sizes = new ArrayList<>();
                                // A fresh EnumMap keyed by ChatExtraKey is installed before the
                                // count is read, so a count of 0 leaves an empty map.
                                this.chatData.extra = new EnumMap<>(ChatExtraKey.class);
                                sizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                                List keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList());
                                int keyCount = (Integer) sizes.get(0);
                                for (int i = 0; i < keyCount; i++) {
                                    int index = GameHelper.readInt(byteSource);
                                    // Unknown ChatExtraKey ordinals become ChatExtraKey.DEFAULT.
                                    ChatExtraKey chatExtraKey = index >= 0 && index < ChatExtraKey.getCachedValues().length ? ChatExtraKey.getCachedValues()[index] : ChatExtraKey.DEFAULT;
                                    ((List) keyLists.get(0)).add(chatExtraKey);
                                }
                                List valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList());
                                int valueCount = (Integer) sizes.get(0);
                                for (int i = 0; i < valueCount; i++) {
                                    // All strings follow all keys. With a count of 2, the stream
                                    // holds two key ints and then two strings, and entry i pairs
                                    // key i with string i.
                                    String readString = GameHelper.readString(byteSource);
                                    ((List) valueLists.get(0)).add(readString);
                                }
                                List keys = (List) keyLists.get(0);
                                List values = (List) valueLists.get(0);
                                int entryCount = (Integer) sizes.get(0);
                                // Duplicate keys leave only the last string, including several
                                // out-of-range ordinals that all map to DEFAULT.
                                for (int i = 0; i < entryCount; i++) {
                                    ((Map) this.chatData.extra).put(keys.get(i), values.get(i));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    // Closes the chat region after both chat fields were read or skipped.
                    byteSource.endNested();
                    break;
                // Tag 2 on the chat field itself: nothing is read and chatData keeps its initial
                // object.
                case 2:
                    return false;
                // Any other tag skips the chat field, and the method still reports success.
                default:
                    break;
            }
        }
        // Reached when no tag mapped to 2, whether or not any bytes were left to read.
        return true;
    }

    /**
     * Writes the compact body as two tagged, nested parts, heroes first and chat second, each
     * preceded by the value 16 that the parsing side passes to readFieldType. The order matters
     * because the reader looks for the heroes tag before the chat tag.
     */
    @Override
    public final void writeCompact(GruntOutputStream gruntOutputStream) throws IOException {
        gruntOutputStream.write(16);
        // Each part is written inside its own nested region, matching the beginNested the reader
        // opens when it reads a part.
        gruntOutputStream.beginNested();
        this.heroes.writeCompact(gruntOutputStream);
        gruntOutputStream.endNested();
        gruntOutputStream.write(16);
        gruntOutputStream.beginNested();
        this.chatData.writeCompact(gruntOutputStream);
        gruntOutputStream.endNested();
    }

    /**
     * Writes the full layout: the int 42 before each part, then that part's own full encoding. The
     * parsing constructor checks the first marker as the byte 42 followed by three zero bytes and
     * the second with readInt, and both markers are written even for a default chat part.
     */
    @Override
    public final void writeFull(GruntOutputStream gruntOutputStream) throws IOException {
        GameHelper.writeInt(gruntOutputStream, 42);
        this.heroes.writeFull(gruntOutputStream);
        GameHelper.writeInt(gruntOutputStream, 42);
        this.chatData.writeFull(gruntOutputStream);
    }

    /**
     * Renders both parts through their own toString, giving HeroWallPostExtra [heroes=...,
     * chatData=...] with each part's text in place of the dots.
     */
    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("heroes=");
        stringBuilder.append(this.heroes);
        stringBuilder.append(", chatData=");
        stringBuilder.append(this.chatData);
        return "HeroWallPostExtra [" + stringBuilder.toString() + "]";
    }
}
