/*
 * Holds a HeroData together with an owner ID and name, a post time, per-BattleMode long and int
 * maps, and a garrison ID and index, and turns them into bytes and back in two layouts. In the
 * tagged layout, writeCompact writes 16 before each field, and readTagged decodes it one reader
 * per field. Each reader looks up the readFieldType result in FieldStatusSwitch.cases to read a
 * value, skip the field, or stop. In the full layout, writeFull puts the int 42 before each field
 * and readFull stops at the first marker that does not match. The ByteSource constructor chooses
 * the layout from the first byte. Fields that are never reached keep their current values.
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Both constructors pass the same message name to Message, so decoded and hand-built instances
 * share one identity there.
 */
public final class MercenaryHeroData extends Message {
    /**
     * Replaced by a new HeroData whenever the heroData field is decoded, so no sub-field from an
     * earlier object survives a read.
     */
    public HeroData heroData = new HeroData();
    public long ownerID = 0;
    public String ownerName = "";
    public long postTime = 0;
    /**
     * Starts as an EnumMap. readHireTimes installs a new EnumMap, while readFull installs a
     * HashMap. The map type sets the key order that writeCompact and writeFull emit, because an
     * EnumMap iterates in ordinal order.
     */
    public Map<BattleMode, Long> hireTimes = new EnumMap<BattleMode, Long>(BattleMode.class);
    /**
     * Same map rules as hireTimes: readCosts makes an EnumMap and readFull makes a HashMap.
     */
    public Map<BattleMode, Integer> costs = new EnumMap<BattleMode, Integer>(BattleMode.class);
    public long garrisonID = 0;
    public int garrisonIndex = 0;

    /**
     * Builds a message whose fields keep their initializers until they are assigned; no version is
     * set here.
     */
    public MercenaryHeroData() {
        super("MercenaryHeroData1");
    }

    public MercenaryHeroData(final ByteSource source) throws IOException {
        super("MercenaryHeroData1", source);
        // An empty source reads nothing at all: version V1 is set and every field keeps its
        // initializer.
        if (source.available() == 0) {
            setVersion(ProtocolVersion.V1);
        } else {
            // Reads a single byte as the layout selector, so the full-layout path below must not
            // read another leading marker before the hero data.
            final int gruntVersion = source.read();
            if (gruntVersion == 42) {
                // the legacy marker is followed by three zero bytes
                if (source.read() == 0 && source.read() == 0 && source.read() == 0) {
                    // Because && short-circuits, the first nonzero byte ends the check. Nothing
                    // more is decoded, setVersion is not called, and the object keeps its initial
                    // values.
                    setVersion(ProtocolVersion.V1);
                    // Passing isNested as true skips readFull's leading marker check, because the
                    // selector byte above has already been consumed.
                    readFull(source, true);
                }
                // Returns whether or not the zero bytes matched, so a leading 42 never falls
                // through to the tagged reader.
                return;
            } else if (gruntVersion != 43) {
                // Any first byte other than 42 or 43 aborts construction with an unchecked
                // RuntimeException, not an IOException.
                throw new RuntimeException("Incompatable grunt version '" + gruntVersion + "'");
            }
            // The boolean result is dropped. An end status reached part way simply leaves the
            // later fields at their initial values, and no version is set on this path.
            readTagged(source);
        }
    }

    // Reads the fields in order; returns false as soon as a field signals the end of the data.
    private boolean readTagged(final ByteSource source) throws IOException {
        // The order of these calls must equal the order in which writeCompact emits fields. If two
        // were swapped, one field's bytes would be decoded as another field's type.
        if (!readHeroData(source)) {
            return false;
        }
        if (!readOwnerID(source)) {
            return false;
        }
        if (!readOwnerName(source)) {
            return false;
        }
        if (!readPostTime(source)) {
            return false;
        }
        if (!readHireTimes(source)) {
            return false;
        }
        if (!readCosts(source)) {
            return false;
        }
        if (!readGarrisonID(source)) {
            return false;
        }
        if (!readGarrisonIndex(source)) {
            return false;
        }
        return true;
    }

    /**
     * Decodes the nested hero record into a new HeroData by calling its twelve sub-field readers
     * in a fixed order between beginNested and endNested.
     */
    private boolean readHeroData(final ByteSource source) throws IOException {
        // When no bytes remain, the field counts as absent and true is returned, so a sender may
        // leave off trailing fields.
        if (source.available() != 0) {
            // The table index is the tag result minus one, so a result of 0, or one larger than
            // the GruntFieldType count, throws ArrayIndexOutOfBoundsException.
            switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                // Status 1 means a value follows, which here is a whole nested block.
                case 1: {
                    source.beginNested();
                    // The new HeroData is created before any sub-field is read, so a skipped
                    // sub-field keeps the new object's initial value, not one from the previous
                    // heroData.
                    heroData = new HeroData();
                    if (!readClassType(source, heroData)) {
                        // An end status inside the hero record ends the whole message, because
                        // false propagates up through readTagged and stops every later field.
                        return false;
                    }
                    if (!readRarity(source, heroData)) {
                        return false;
                    }
                    if (!readElement(source, heroData)) {
                        return false;
                    }
                    if (!readLevel(source, heroData)) {
                        return false;
                    }
                    if (!readStars(source, heroData)) {
                        return false;
                    }
                    if (!readFavoriteWeaponSkin(source, heroData)) {
                        return false;
                    }
                    if (!readIsProtected(source, heroData)) {
                        return false;
                    }
                    if (!readIsSwapped(source, heroData)) {
                        return false;
                    }
                    if (!readCustomSkinId(source, heroData)) {
                        return false;
                    }
                    if (!readAbilities(source, heroData)) {
                        return false;
                    }
                    if (!readBuffGems(source, heroData)) {
                        return false;
                    }
                    if (!readItemBadges(source, heroData)) {
                        return false;
                    }
                    source.endNested();
                    break;
                }
                // Status 2 reports that the data ends here, so neither heroData nor any later
                // field is touched.
                case 2:
                    return false;
                // Any other status reads no bytes for this field and leaves it as it was. It still
                // returns true, so the next reader runs.
                default:
                    break;
            }
        }

        return true;
    }

    /**
     * Reads one int ordinal into model.type. An ordinal below 0, or one equal to or above the
     * length of CharacterType.getCachedValues(), becomes CharacterType.DEFAULT. For example, -1
     * maps to DEFAULT.
     */
    private boolean readClassType(final ByteSource source, final HeroData model) throws IOException {
        if (source.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                case 1: {
                    int ordinal = GameHelper.readInt(source);
                    model.type = (ordinal >= 0 && ordinal < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT);
                    break;
                }
                case 2:
                    return false;
                default:
                    break;
            }
        }

        return true;
    }

    /**
     * Reads one int ordinal and stores the matching ItemType in model.skin, or ItemType.DEFAULT
     * when the ordinal is out of range.
     */
    private boolean readRarity(final ByteSource source, final HeroData model) throws IOException {
        if (source.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                case 1: {
                    int ordinal = GameHelper.readInt(source);
                    model.skin = (ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT);
                    break;
                }
                case 2:
                    return false;
                default:
                    break;
            }
        }

        return true;
    }

    /**
     * Reads one int ordinal and stores the matching ItemRarity in model.rarity, falling back to
     * ItemRarity.DEFAULT under the same bounds check.
     */
    private boolean readElement(final ByteSource source, final HeroData model) throws IOException {
        if (source.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                case 1: {
                    int ordinal = GameHelper.readInt(source);
                    model.rarity = (ordinal >= 0 && ordinal < ItemRarity.getCachedValues().length ? ItemRarity.getCachedValues()[ordinal] : ItemRarity.DEFAULT);
                    break;
                }
                case 2:
                    return false;
                default:
                    break;
            }
        }

        return true;
    }

    /**
     * Copies one int into model.level with no range check, so negative or very large values pass
     * through unchanged.
     */
    private boolean readLevel(final ByteSource source, final HeroData model) throws IOException {
        if (source.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                case 1:
                    model.level = GameHelper.readInt(source);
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
     * Copies one int into model.eXP.
     */
    private boolean readStars(final ByteSource source, final HeroData model) throws IOException {
        if (source.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                case 1:
                    model.eXP = GameHelper.readInt(source);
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
     * Copies one int into model.stars.
     */
    private boolean readFavoriteWeaponSkin(final ByteSource source, final HeroData model) throws IOException {
        if (source.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                case 1:
                    model.stars = GameHelper.readInt(source);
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
     * Copies one boolean into model.isLegendary.
     */
    private boolean readIsProtected(final ByteSource source, final HeroData model) throws IOException {
        if (source.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                case 1:
                    model.isLegendary = GameHelper.readBool(source);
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
     * Copies one boolean into model.isMercenary.
     */
    private boolean readIsSwapped(final ByteSource source, final HeroData model) throws IOException {
        if (source.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                case 1:
                    model.isMercenary = GameHelper.readBool(source);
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
     * Copies one int into model.heroNum.
     */
    private boolean readCustomSkinId(final ByteSource source, final HeroData model) throws IOException {
        if (source.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                case 1:
                    model.heroNum = GameHelper.readInt(source);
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
     * Decodes model.skills as a size, then that many Rarity ordinals, then that many ints, and
     * pairs them by position. A size of 2, ordinals a and b, and ints 10 and 20 yield a→10 and
     * b→20.
     */
    private boolean readAbilities(final ByteSource source, final HeroData model) throws IOException {
        if (source.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                case 1: {
                    List<Integer> numKeysList = new ArrayList<Integer>();
                    // The old map is replaced before anything is read. If a read throws part way,
                    // model.skills is left empty, because entries are only put after both loops
                    // finish.
                    model.skills = new EnumMap<Rarity, Integer>(Rarity.class);
                    // The one-element lists hold a single size, key list and value list, and index
                    // 0 is the only slot used.
                    numKeysList.add(GameHelper.readSize(source));
                    List<List<Rarity>> keys = new ArrayList<List<Rarity>>();
                    keys.add(new ArrayList<Rarity>());
                    for (int i = 0, size = numKeysList.get(0); i < size; ++i) {
                        int ordinal = GameHelper.readInt(source);
                        // Unknown key ordinals all become Rarity.NONE. Several of them collapse
                        // into one map entry, and the last value read wins.
                        Rarity key = (ordinal >= 0 && ordinal < Rarity.getCachedValues().length ? Rarity.getCachedValues()[ordinal] : Rarity.NONE);
                        keys.get(0).add(key);
                    }

                    List<List<Integer>> values = new ArrayList<List<Integer>>();
                    values.add(new ArrayList<Integer>());
                    // Values are read only after every key, so the bytes hold all the key ordinals
                    // before any value.
                    for (int i = 0, size = numKeysList.get(0); i < size; ++i) {
                        Integer value = GameHelper.readInt(source);
                        values.get(0).add(value);
                    }

                    List<Rarity> keyList = keys.get(0);
                    List<Integer> valueList = values.get(0);
                    // The i-th key gets the i-th value. A repeated key, including several unknown
                    // ordinals, overwrites the earlier entry.
                    for (int i = 0, size = numKeysList.get(0); i < size; ++i) {
                        model.skills.put(keyList.get(i), valueList.get(i));
                    }
                    break;
                }
                case 2:
                    return false;
                default:
                    break;
            }
        }

        return true;
    }

    /**
     * Decodes model.items as a size and that many StarLevel ordinals, with out-of-range ordinals
     * becoming StarLevel.ONE. A nested block then supplies the item fields through
     * readGemRarities.
     */
    private boolean readBuffGems(final ByteSource source, final HeroData model) throws IOException {
        if (source.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                case 1: {
                    List<Integer> numKeysList = new ArrayList<Integer>();
                    model.items = new EnumMap<StarLevel, EquippedItemDataMessage>(StarLevel.class);
                    numKeysList.add(GameHelper.readSize(source));
                    List<List<StarLevel>> keys = new ArrayList<List<StarLevel>>();
                    keys.add(new ArrayList<StarLevel>());
                    for (int i = 0, size = numKeysList.get(0); i < size; ++i) {
                        int ordinal = GameHelper.readInt(source);
                        StarLevel key = (ordinal >= 0 && ordinal < StarLevel.getValues().length ? StarLevel.getValues()[ordinal] : StarLevel.ONE);
                        keys.get(0).add(key);
                    }

                    List<List<EquippedItemDataMessage>> values = new ArrayList<List<EquippedItemDataMessage>>();
                    source.beginNested();
                    values.add(new ArrayList<EquippedItemDataMessage>());
                    // One empty EquippedItemDataMessage is made per key before the nested block is
                    // read, so the reader below can fill every item in a single pass.
                    for (int i = 0, size = numKeysList.get(0); i < size; ++i) {
                        EquippedItemDataMessage value = new EquippedItemDataMessage();
                        values.get(0).add(value);
                    }

                    // When readGemRarities reports the end, this returns before any pairing, so
                    // model.items stays as the empty map created above.
                    if (!readGemRarities(source, values.get(0))) {
                        return false;
                    }
                    source.endNested();

                    List<StarLevel> keyList = keys.get(0);
                    List<EquippedItemDataMessage> valueList = values.get(0);
                    // Items are matched to keys by position only after the nested block has
                    // closed.
                    for (int i = 0, size = numKeysList.get(0); i < size; ++i) {
                        model.items.put(keyList.get(i), valueList.get(i));
                    }
                    break;
                }
                case 2:
                    return false;
                default:
                    break;
            }
        }

        return true;
    }

    /**
     * One status covers the whole list. With status 1, one ItemType ordinal is read per gem in
     * list order into its type field, so three gems take three ints after that single status. An
     * empty list reads the status and nothing more.
     */
    private boolean readGemRarities(final ByteSource source, final List<EquippedItemDataMessage> gems) throws IOException {
        if (source.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                case 1:
                    for (EquippedItemDataMessage value : gems) {
                        int ordinal = GameHelper.readInt(source);
                        value.type = (ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT);
                    }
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
     * Decodes model.modePersistentData as a size and BattleMode keys, followed by a nested block
     * of Badge fields read column by column: all health values, then all energy values, then all
     * extras maps.
     */
    private boolean readItemBadges(final ByteSource source, final HeroData model) throws IOException {
        if (source.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                case 1: {
                    List<Integer> numKeysList = new ArrayList<Integer>();
                    model.modePersistentData = new EnumMap<BattleMode, Badge>(BattleMode.class);
                    numKeysList.add(GameHelper.readSize(source));
                    List<List<BattleMode>> keys = new ArrayList<List<BattleMode>>();
                    keys.add(new ArrayList<BattleMode>());
                    for (int i = 0, size = numKeysList.get(0); i < size; ++i) {
                        int ordinal = GameHelper.readInt(source);
                        BattleMode key = (ordinal >= 0 && ordinal < BattleMode.getCachedValues().length ? BattleMode.getCachedValues()[ordinal] : BattleMode.DEFAULT);
                        keys.get(0).add(key);
                    }

                    List<List<Badge>> values = new ArrayList<List<Badge>>();
                    source.beginNested();
                    values.add(new ArrayList<Badge>());
                    for (int i = 0, size = numKeysList.get(0); i < size; ++i) {
                        // Each Badge starts blank, and the three column readers below fill it in.
                        Badge value = new Badge();
                        values.get(0).add(value);
                    }

                    // These readers must run in this order. Each one consumes its own status and
                    // data, so swapping two would read health values as energy values or the
                    // reverse.
                    if (!readBadgeLevels(source, values.get(0))) {
                        return false;
                    }
                    if (!readBadgeStars(source, values.get(0))) {
                        return false;
                    }
                    if (!readBadgeEffects(source, values.get(0))) {
                        return false;
                    }
                    source.endNested();

                    List<BattleMode> keyList = keys.get(0);
                    List<Badge> valueList = values.get(0);
                    // Badges are paired with the keys read earlier by position, and a repeated key
                    // keeps the last badge.
                    for (int i = 0, size = numKeysList.get(0); i < size; ++i) {
                        model.modePersistentData.put(keyList.get(i), valueList.get(i));
                    }
                    break;
                }
                case 2:
                    return false;
                default:
                    break;
            }
        }

        return true;
    }

    /**
     * Under a single status, reads one int per badge into its health field, in list order.
     */
    private boolean readBadgeLevels(final ByteSource source, final List<Badge> badges) throws IOException {
        if (source.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                case 1:
                    for (Badge value : badges) {
                        value.health = GameHelper.readInt(source);
                    }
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
     * Under a single status, reads one int per badge into its energy field, in list order.
     */
    private boolean readBadgeStars(final ByteSource source, final List<Badge> badges) throws IOException {
        if (source.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                case 1:
                    for (Badge value : badges) {
                        value.energy = GameHelper.readInt(source);
                    }
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }

        return true;
    }

    // All sizes come first, then the keys of every badge, then the values of every badge.
    private boolean readBadgeEffects(final ByteSource source, final List<Badge> badges) throws IOException {
        if (source.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                case 1: {
                    // Holds one size per badge, indexed in the same order as the badges list.
                    List<Integer> numKeysList = new ArrayList<Integer>();
                    Iterator<Badge> iterator = badges.iterator();
                    while (iterator.hasNext()) {
                        // Every badge gets a new extras EnumMap before its size is read, so even a
                        // badge with a count of 0 ends up with an empty map rather than its old
                        // one.
                        iterator.next().extras = new EnumMap<EffectType, String>(EffectType.class);
                        numKeysList.add(GameHelper.readSize(source));
                    }

                    List<List<EffectType>> keys = new ArrayList<List<EffectType>>();
                    int keysIndex = 0;
                    for (Badge badge : badges) {
                        keys.add(new ArrayList<EffectType>());
                        // With two badges whose sizes are 2 and 1, this reads two EffectType
                        // ordinals for the first badge and then one for the second. Out-of-range
                        // ordinals become EffectType.DEFAULT.
                        for (int i = 0, size = numKeysList.get(keysIndex); i < size; ++i) {
                            int ordinal = GameHelper.readInt(source);
                            EffectType key = (ordinal >= 0 && ordinal < EffectType.getCachedValues().length ? EffectType.getCachedValues()[ordinal] : EffectType.DEFAULT);
                            keys.get(keysIndex).add(key);
                        }
                        keysIndex++;
                    }

                    List<List<String>> values = new ArrayList<List<String>>();
                    int valuesIndex = 0;
                    for (Badge badge : badges) {
                        values.add(new ArrayList<String>());
                        // For the same sizes 2 and 1, three strings follow the keys: two for the
                        // first badge and then one for the second.
                        for (int i = 0, size = numKeysList.get(valuesIndex); i < size; ++i) {
                            String value = GameHelper.readString(source);
                            values.get(valuesIndex).add(value);
                        }
                        valuesIndex++;
                    }

                    int badgeIndex = 0;
                    // keysIndex, valuesIndex and badgeIndex each walk the badges in the same
                    // iteration order, so list i always belongs to badge i.
                    for (Badge badge : badges) {
                        List<EffectType> keyList = keys.get(badgeIndex);
                        List<String> valueList = values.get(badgeIndex);
                        for (int i = 0, size = numKeysList.get(badgeIndex); i < size; ++i) {
                            badge.extras.put(keyList.get(i), valueList.get(i));
                        }
                        badgeIndex++;
                    }
                    break;
                }
                case 2:
                    return false;
                default:
                    break;
            }
        }

        return true;
    }

    /**
     * Copies one long into ownerID.
     */
    private boolean readOwnerID(final ByteSource source) throws IOException {
        if (source.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                case 1:
                    ownerID = GameHelper.readLong(source);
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
     * Copies one string into ownerName.
     */
    private boolean readOwnerName(final ByteSource source) throws IOException {
        if (source.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                case 1:
                    this.ownerName = GameHelper.readString(source);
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
     * Copies one long into postTime.
     */
    private boolean readPostTime(final ByteSource source) throws IOException {
        if (source.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                case 1:
                    postTime = GameHelper.readLong(source);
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
     * Rebuilds hireTimes as a new EnumMap from a size, that many BattleMode ordinals and then that
     * many longs. Unknown ordinals all become BattleMode.DEFAULT and collapse into one entry that
     * keeps the last value.
     */
    private boolean readHireTimes(final ByteSource source) throws IOException {
        if (source.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                case 1: {
                    List<Integer> numKeysList = new ArrayList<Integer>();
                    hireTimes = new EnumMap<BattleMode, Long>(BattleMode.class);
                    numKeysList.add(GameHelper.readSize(source));
                    List<List<BattleMode>> keys = new ArrayList<List<BattleMode>>();
                    keys.add(new ArrayList<BattleMode>());
                    for (int i = 0, size = numKeysList.get(0); i < size; ++i) {
                        int ordinal = GameHelper.readInt(source);
                        BattleMode key = (ordinal >= 0 && ordinal < BattleMode.getCachedValues().length ? BattleMode.getCachedValues()[ordinal] : BattleMode.DEFAULT);
                        keys.get(0).add(key);
                    }

                    List<List<Long>> values = new ArrayList<List<Long>>();
                    values.add(new ArrayList<Long>());
                    for (int i = 0, size = numKeysList.get(0); i < size; ++i) {
                        Long value = GameHelper.readLong(source);
                        values.get(0).add(value);
                    }

                    List<BattleMode> keyList = keys.get(0);
                    List<Long> valueList = values.get(0);
                    for (int i = 0, size = numKeysList.get(0); i < size; ++i) {
                        hireTimes.put(keyList.get(i), valueList.get(i));
                    }
                    break;
                }
                case 2:
                    return false;
                default:
                    break;
            }
        }

        return true;
    }

    /**
     * Rebuilds costs the same way as readHireTimes, except that the values are ints instead of
     * longs.
     */
    private boolean readCosts(final ByteSource source) throws IOException {
        if (source.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                case 1: {
                    List<Integer> numKeysList = new ArrayList<Integer>();
                    costs = new EnumMap<BattleMode, Integer>(BattleMode.class);
                    numKeysList.add(GameHelper.readSize(source));
                    List<List<BattleMode>> keys = new ArrayList<List<BattleMode>>();
                    keys.add(new ArrayList<BattleMode>());
                    for (int i = 0, size = numKeysList.get(0); i < size; ++i) {
                        int ordinal = GameHelper.readInt(source);
                        BattleMode key = (ordinal >= 0 && ordinal < BattleMode.getCachedValues().length ? BattleMode.getCachedValues()[ordinal] : BattleMode.DEFAULT);
                        keys.get(0).add(key);
                    }

                    List<List<Integer>> values = new ArrayList<List<Integer>>();
                    values.add(new ArrayList<Integer>());
                    for (int i = 0, size = numKeysList.get(0); i < size; ++i) {
                        Integer value = GameHelper.readInt(source);
                        values.get(0).add(value);
                    }

                    List<BattleMode> keyList = keys.get(0);
                    List<Integer> valueList = values.get(0);
                    for (int i = 0, size = numKeysList.get(0); i < size; ++i) {
                        costs.put(keyList.get(i), valueList.get(i));
                    }
                    break;
                }
                case 2:
                    return false;
                default:
                    break;
            }
        }

        return true;
    }

    /**
     * Copies one long into garrisonID.
     */
    private boolean readGarrisonID(final ByteSource source) throws IOException {
        if (source.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                case 1:
                    garrisonID = GameHelper.readLong(source);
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
     * Copies one int into garrisonIndex.
     */
    private boolean readGarrisonIndex(final ByteSource source) throws IOException {
        if (source.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                case 1:
                    garrisonIndex = GameHelper.readInt(source);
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
     * Reads the full layout. Each field is read only if data remains and the int before it equals
     * 42. The first field whose marker is missing or different ends the chain, that int is
     * consumed and lost, and every later field stays as it was.
     */
    public final void readFull(final ByteSource source, final boolean isNested) throws IOException {
        // When isNested is false, the leading marker is read and checked here. When it is true,
        // the caller has already consumed it.
        if (isNested || source.available() != 0 && GameHelper.readInt(source) == 42) {
            heroData = new HeroData();
            heroData.readFull(source, false);
            if (source.available() != 0 && GameHelper.readInt(source) == 42) {
                ownerID = (GameHelper.readLong(source));
                if (source.available() != 0 && GameHelper.readInt(source) == 42) {
                    this.ownerName = (GameHelper.readString(source));
                    if (source.available() != 0 && GameHelper.readInt(source) == 42) {
                        postTime = (GameHelper.readLong(source));
                        if (source.available() != 0 && GameHelper.readInt(source) == 42) {
                            // Entries come interleaved as a key ordinal followed by its value,
                            // unlike the tagged layout, which puts all keys before all values.
                            int numHireTimesEntries = GameHelper.readInt(source);
                            // A negative count throws IOException. A count of 0 leaves an empty
                            // map and moves on to the costs marker.
                            if (numHireTimesEntries < 0) {
                                throw new IOException("Invalid entry count " + numHireTimesEntries);
                            }
                            // The field becomes a HashMap here. Its initial capacity is the
                            // smaller of the count and the number of BattleMode constants, so a
                            // count of 1,000,000 still asks for room for only that many keys, the
                            // most a BattleMode-keyed map can hold.
                            hireTimes = new HashMap<BattleMode, Long>(Math.min(numHireTimesEntries, BattleMode.getCachedValues().length));
                            for (int i = 0; i < numHireTimesEntries; ++i) {
                                int ordinal = GameHelper.readInt(source);
                                BattleMode k = (ordinal >= 0 && ordinal < BattleMode.getCachedValues().length ? BattleMode.getCachedValues()[ordinal] : BattleMode.DEFAULT);
                                Long v = (GameHelper.readLong(source));
                                hireTimes.put(k, v);
                            }

                            if (source.available() != 0 && GameHelper.readInt(source) == 42) {
                                int numCostsEntries = GameHelper.readInt(source);
                                if (numCostsEntries < 0) {
                                    throw new IOException("Invalid entry count " + numCostsEntries);
                                }
                                // Same capacity cap as hireTimes. Duplicate or unknown keys
                                // overwrite, so costs may end up with fewer entries than the
                                // count.
                                costs = new HashMap<BattleMode, Integer>(Math.min(numCostsEntries, BattleMode.getCachedValues().length));
                                for (int i = 0; i < numCostsEntries; ++i) {
                                    int ordinal = GameHelper.readInt(source);
                                    BattleMode k = (ordinal >= 0 && ordinal < BattleMode.getCachedValues().length ? BattleMode.getCachedValues()[ordinal] : BattleMode.DEFAULT);
                                    Integer v = (GameHelper.readInt(source));
                                    costs.put(k, v);
                                }

                                if (source.available() != 0 && GameHelper.readInt(source) == 42) {
                                    garrisonID = (GameHelper.readLong(source));
                                    if (source.available() != 0 && GameHelper.readInt(source) == 42) {
                                        // The innermost field is read only if all seven earlier
                                        // markers matched.
                                        garrisonIndex = (GameHelper.readInt(source));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void writeCompact(final GruntOutputStream source) throws IOException {
        source.write(16);
        source.beginNested();
        heroData.writeCompact(source);
        source.endNested();
        source.write(16);
        GameHelper.writeLong(source, ownerID);
        source.write(16);
        GameHelper.writeString(source, ownerName);
        source.write(16);
        GameHelper.writeLong(source, postTime);
        source.write(16);
        GameHelper.writeInt(source, hireTimes.size());
        // Keys are recorded in the order they are written, so the values loop emits values in the
        // same order. For {A=5, B=7} the bytes carry 2, the ordinals of A and B, then 5 and 7.
        Map<Map, List<Object>> keysLists = new HashMap<Map, List<Object>>();
        keysLists.put(hireTimes, new ArrayList<Object>());
        for (Object key : hireTimes.keySet()) {
            GameHelper.writeInt(source, ((BattleMode) key).ordinal());
            keysLists.get(hireTimes).add(key);
        }
        for (Object key : keysLists.get(hireTimes)) {
            GameHelper.writeLong(source, hireTimes.get(key));
        }
        source.write(16);
        GameHelper.writeInt(source, costs.size());
        // A new lookup table is built for costs, and the same keys-then-values pattern repeats
        // with int values.
        keysLists = new HashMap<Map, List<Object>>();
        keysLists.put(costs, new ArrayList<Object>());
        for (Object key : costs.keySet()) {
            GameHelper.writeInt(source, ((BattleMode) key).ordinal());
            keysLists.get(costs).add(key);
        }
        for (Object key : keysLists.get(costs)) {
            GameHelper.writeInt(source, costs.get(key));
        }
        source.write(16);
        GameHelper.writeLong(source, garrisonID);
        source.write(16);
        GameHelper.writeInt(source, garrisonIndex);
    }

    @Override
    public final void writeFull(final GruntOutputStream target) throws IOException {
        GameHelper.writeInt(target, 42);
        heroData.writeFull(target);
        GameHelper.writeInt(target, 42);
        GameHelper.writeLong(target, ownerID);
        GameHelper.writeInt(target, 42);
        GameHelper.writeString(target, ownerName);
        GameHelper.writeInt(target, 42);
        GameHelper.writeLong(target, postTime);
        GameHelper.writeInt(target, 42);
        GameHelper.writeInt(target, hireTimes.size());
        Iterator<Map.Entry<BattleMode, Long>> hireTimesIterator = hireTimes.entrySet().iterator();
        while (hireTimesIterator.hasNext()) {
            Map.Entry<BattleMode, Long> entry = hireTimesIterator.next();
            GameHelper.writeInt(target, entry.getKey().ordinal());
            GameHelper.writeLong(target, entry.getValue());
        }

        GameHelper.writeInt(target, 42);
        GameHelper.writeInt(target, costs.size());
        Iterator<Map.Entry<BattleMode, Integer>> costsIterator = costs.entrySet().iterator();
        while (costsIterator.hasNext()) {
            Map.Entry<BattleMode, Integer> entry = costsIterator.next();
            GameHelper.writeInt(target, entry.getKey().ordinal());
            GameHelper.writeInt(target, entry.getValue());
        }

        GameHelper.writeInt(target, 42);
        GameHelper.writeLong(target, garrisonID);
        GameHelper.writeInt(target, 42);
        GameHelper.writeInt(target, garrisonIndex);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("heroData=").append(heroData);
        sb.append(", ownerID=").append(ownerID);
        sb.append(", ownerName=").append(ownerName);
        sb.append(", postTime=").append(postTime);
        sb.append(", hireTimes=").append(hireTimes);
        sb.append(", costs=").append(costs);
        sb.append(", garrisonID=").append(garrisonID);
        sb.append(", garrisonIndex=").append(garrisonIndex);
        return "MercenaryHeroData [" + sb.toString() + "]";
    }
}
