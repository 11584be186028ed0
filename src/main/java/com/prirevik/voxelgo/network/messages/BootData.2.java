package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.Message2;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Reads the nested player data section of this message. The other members
// of the class are declared in its other source files; this one calls:
//   private boolean readRankInfo(ByteSource source) throws IOException
//   private boolean readUserExtraSettings(ByteSource source) throws IOException
public class BootData extends Message2 {
    /**
     * These fields start at their initializers. This method assigns only config and leaves the
     * others untouched.
     */
    public long userId = 0L;
    public UserInfo userInfo = new UserInfo();
    public GuildInfo guildInfo = new GuildInfo();
    /**
     * readFields swaps in a fresh instance when the section is present, so anything set on this
     * object beforehand is lost after a read.
     */
    public PlayerSyncMessage2 config = new PlayerSyncMessage2();
    public String version = "";
    public LoginInfo loginInfo = new LoginInfo();
    public GameSettings settings = new GameSettings();
    public TimeInfo timeInfo = new TimeInfo();
    public EventInfo eventInfo = new EventInfo();

    /**
     * Reads the config section, the only field handled here, into a fresh PlayerSyncMessage2.
     * Returns true when the section is finished or the source is already empty. Returns false as
     * soon as any tag inside maps to ordinal 2 or a helper read returns false; fields filled
     * before that point stay filled on the new config.
     */
    private boolean readFields(ByteSource source) throws IOException {
        if (source.available() != 0) {
            // Every field here starts the same way: readTag(16, source) minus 1 indexes
            // WireTypeOrdinalsCopy.ordinals. In the switch, 1 means read this field now, 2 fails
            // the whole read, and any other value leaves the field as it is and moves on to the
            // next tag. readTag must return at least 1, because a result of 0 gives index -1 and
            // throws ArrayIndexOutOfBoundsException.
            switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                case 1: {
                    // Everything from here to the matching popLimit at the end of the section
                    // belongs to config. Fields are read strictly in the order of the blocks
                    // below.
                    source.pushLimit();
                    // The existing config is dropped here. Any field missing from the stream
                    // therefore ends up at PlayerSyncMessage2's constructor default, not at what
                    // config held before.
                    this.config = new PlayerSyncMessage2();
                    // Every block below follows this shape: nothing is read once available() is 0,
                    // so a section that ends early leaves the remaining config fields at their
                    // defaults. Reordering the blocks changes which bytes each field receives.
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                // Maps arrive as a count, then all keys, then all values in the
                                // same order. The two lists are zipped into the map only after
                                // both are read. Example: count 2, keys "a","b", values 5,7 gives
                                // {a=5, b=7}. dims17 holds a single size here; the nested maps
                                // further down keep one size per owner in the same kind of list.
                                List<Integer> dims17 = new ArrayList<Integer>();
                                // The map is assigned before the size is read, so even a count of
                                // 0 leaves an empty map in place of the default.
                                this.config.countsByName = new HashMap<String,Integer>(0);
                                dims17.add(GameHelper.readSize(source));
                                List<List<String>> keys17 = new ArrayList<List<String>>();
                                keys17.add(new ArrayList<String>());
                                // A size of 0 or less runs no iterations here or in the two loops
                                // below, giving an empty map.
                                for (int i17_0 = 0, len17_0 = dims17.get(0); i17_0 < len17_0; ++i17_0) {
                                    String key17 = GameHelper.readString(source);
                                    keys17.get(0).add(key17);
                                }
                                List<List<Integer>> vals17 = new ArrayList<List<Integer>>();
                                vals17.add(new ArrayList<Integer>());
                                for (int i17_0 = 0, len17_0 = dims17.get(0); i17_0 < len17_0; ++i17_0) {
                                    Integer val17 = GameHelper.readInt(source);
                                    vals17.get(0).add(val17);
                                }
                                // Both lists hold exactly the one count read above, so index i
                                // pairs key i with value i.
                                List<String> keys17_0 = keys17.get(0);
                                List<Integer> vals17_0 = vals17.get(0);
                                for (int i17_0 = 0, len17_0 = dims17.get(0); i17_0 < len17_0; ++i17_0) {
                                    // A repeated key keeps the later value. Example: keys a,a with
                                    // values 1,2 give {a=2}, and the map ends up with fewer
                                    // entries than the count.
                                    this.config.countsByName.put(keys17_0.get(i17_0), vals17_0.get(i17_0));
                                }
                                break;
                            }
                            case 2: {
                                // Ordinal 2 ends the whole read with false. Fields already read
                                // into the new config keep their values.
                                return false;
                            }
                            // Any other ordinal reads nothing more for this field, leaves
                            // countsByName as it is, and the next block reads a fresh tag.
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims18 = new ArrayList<Integer>();
                                // Same count-keys-values layout as countsByName, except each key
                                // is read as a long.
                                this.config.countsById = new HashMap<Long,Integer>(0);
                                dims18.add(GameHelper.readSize(source));
                                List<List<Long>> keys18 = new ArrayList<List<Long>>();
                                keys18.add(new ArrayList<Long>());
                                for (int i18_0 = 0, len18_0 = dims18.get(0); i18_0 < len18_0; ++i18_0) {
                                    Long key18 = GameHelper.readLong(source);
                                    keys18.get(0).add(key18);
                                }
                                List<List<Integer>> vals18 = new ArrayList<List<Integer>>();
                                vals18.add(new ArrayList<Integer>());
                                for (int i18_0 = 0, len18_0 = dims18.get(0); i18_0 < len18_0; ++i18_0) {
                                    Integer val18 = GameHelper.readInt(source);
                                    vals18.get(0).add(val18);
                                }
                                List<Long> keys18_0 = keys18.get(0);
                                List<Integer> vals18_0 = vals18.get(0);
                                for (int i18_0 = 0, len18_0 = dims18.get(0); i18_0 < len18_0; ++i18_0) {
                                    // A repeated id keeps the value read later.
                                    this.config.countsById.put(keys18_0.get(i18_0), vals18_0.get(i18_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                // The long is taken as milliseconds since the epoch, the unit
                                // java.util.Date's constructor expects.
                                this.config.timestamp = new Date(GameHelper.readLong(source));
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                this.config.active = GameHelper.readBool(source);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                this.config.text = GameHelper.readString(source);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims20 = new ArrayList<Integer>();
                                // Values here are booleans, but the layout is unchanged: the
                                // count, then every name, then every flag.
                                this.config.flagsByName = new HashMap<String,Boolean>(0);
                                dims20.add(GameHelper.readSize(source));
                                List<List<String>> keys20 = new ArrayList<List<String>>();
                                keys20.add(new ArrayList<String>());
                                for (int i20_0 = 0, len20_0 = dims20.get(0); i20_0 < len20_0; ++i20_0) {
                                    String key20 = GameHelper.readString(source);
                                    keys20.get(0).add(key20);
                                }
                                List<List<Boolean>> vals20 = new ArrayList<List<Boolean>>();
                                vals20.add(new ArrayList<Boolean>());
                                for (int i20_0 = 0, len20_0 = dims20.get(0); i20_0 < len20_0; ++i20_0) {
                                    Boolean val20 = GameHelper.readBool(source);
                                    vals20.get(0).add(val20);
                                }
                                List<String> keys20_0 = keys20.get(0);
                                List<Boolean> vals20_0 = vals20.get(0);
                                for (int i20_0 = 0, len20_0 = dims20.get(0); i20_0 < len20_0; ++i20_0) {
                                    this.config.flagsByName.put(keys20_0.get(i20_0), vals20_0.get(i20_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                // Unlike the keyed maps further down, this push comes before the
                                // element count, so the count is read after the limit is in place.
                                source.pushLimit();
                                int len21_0 = GameHelper.readSize(source);
                                // The count goes straight to the ArrayList capacity. 0 gives an
                                // empty non-null list, and a negative count makes the constructor
                                // throw IllegalArgumentException.
                                this.config.entries = new ArrayList<TutorialActMessage>(len21_0);
                                for (int i21_0 = 0; i21_0 < len21_0; ++i21_0) {
                                    // Elements are created empty first because this list arrives
                                    // column by column. After the count come every entry's type,
                                    // then every version, then every step, then every maxStep.
                                    // Example: 3 entries means 3 ints per column and 12 ints in
                                    // all across the four blocks below.
                                    TutorialActMessage val21 = new TutorialActMessage();
                                    this.config.entries.add(val21);
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                        case 1: {
                                            // One int per entry, in list order. An index outside
                                            // TutorialType's cached values becomes
                                            // TutorialType.DEFAULT, so both -1 and the array
                                            // length map there.
                                            for (TutorialActMessage m21_0 : this.config.entries) {
                                                int ord22 = GameHelper.readInt(source);
                                                m21_0.type = ord22 < 0 || ord22 >= TutorialType.getCachedValues().length ? TutorialType.DEFAULT : TutorialType.getCachedValues()[ord22];
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                        case 1: {
                                            // The second column holds one version per entry, in
                                            // the same order as the types. If this column is
                                            // absent, every entry keeps its default version.
                                            for (TutorialActMessage m21_0 : this.config.entries) {
                                                m21_0.version = GameHelper.readInt(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                        case 1: {
                                            for (TutorialActMessage m21_0 : this.config.entries) {
                                                // step and maxStep are plain int columns with no
                                                // range check; any int is stored as read.
                                                m21_0.step = GameHelper.readInt(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                        case 1: {
                                            for (TutorialActMessage m21_0 : this.config.entries) {
                                                m21_0.maxStep = GameHelper.readInt(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                // Closes the limit pushed before the entry count. It is reached
                                // only when all four columns finished without returning false.
                                source.popLimit();
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims23 = new ArrayList<Integer>();
                                // Another name-to-int map with the same layout and the same rule
                                // that a repeated name keeps its later value.
                                this.config.countersByName = new HashMap<String,Integer>(0);
                                dims23.add(GameHelper.readSize(source));
                                List<List<String>> keys23 = new ArrayList<List<String>>();
                                keys23.add(new ArrayList<String>());
                                for (int i23_0 = 0, len23_0 = dims23.get(0); i23_0 < len23_0; ++i23_0) {
                                    String key23 = GameHelper.readString(source);
                                    keys23.get(0).add(key23);
                                }
                                List<List<Integer>> vals23 = new ArrayList<List<Integer>>();
                                vals23.add(new ArrayList<Integer>());
                                for (int i23_0 = 0, len23_0 = dims23.get(0); i23_0 < len23_0; ++i23_0) {
                                    Integer val23 = GameHelper.readInt(source);
                                    vals23.get(0).add(val23);
                                }
                                List<String> keys23_0 = keys23.get(0);
                                List<Integer> vals23_0 = vals23.get(0);
                                for (int i23_0 = 0, len23_0 = dims23.get(0); i23_0 < len23_0; ++i23_0) {
                                    this.config.countersByName.put(keys23_0.get(i23_0), vals23_0.get(i23_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                int ord24 = GameHelper.readInt(source);
                                // Out-of-range ordinals, negative or too large, become
                                // ResponseType.NO_RESPONSE instead of throwing.
                                this.config.response = ord24 < 0 || ord24 >= ResponseType.getValues().length ? ResponseType.NO_RESPONSE : ResponseType.getValues()[ord24];
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                this.config.token = GameHelper.readString(source);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                this.config.responseCode = GameHelper.readString(source);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                this.config.name = GameHelper.readString(source);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                this.config.label = GameHelper.readString(source);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                int len28_0 = GameHelper.readSize(source);
                                // The list is sized from the count just read. A count of 0 still
                                // replaces ids2 with an empty list.
                                this.config.ids2 = new ArrayList<Long>(len28_0);
                                for (int i28_0 = 0; i28_0 < len28_0; ++i28_0) {
                                    Long val28 = GameHelper.readLong(source);
                                    this.config.ids2.add(val28);
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                this.config.code = GameHelper.readString(source);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims30 = new ArrayList<Integer>();
                                // EnumMap needs its key class up front. Keys are range-checked
                                // below, so none is null.
                                this.config.itemsByType = new EnumMap<CharacterType,HeroData>(CharacterType.class);
                                dims30.add(GameHelper.readSize(source));
                                List<List<CharacterType>> keys30 = new ArrayList<List<CharacterType>>();
                                keys30.add(new ArrayList<CharacterType>());
                                for (int i30_0 = 0, len30_0 = dims30.get(0); i30_0 < len30_0; ++i30_0) {
                                    int ix30 = GameHelper.readInt(source);
                                    // The range check keeps the key non-null, which EnumMap
                                    // requires; put with a null key would throw
                                    // NullPointerException. Two unknown indices both become
                                    // CharacterType.DEFAULT, and the later value wins.
                                    CharacterType key30 = ix30 < 0 || ix30 >= CharacterType.getCachedValues().length ? CharacterType.DEFAULT : CharacterType.getCachedValues()[ix30];
                                    keys30.get(0).add(key30);
                                }
                                List<List<HeroData>> vals30 = new ArrayList<List<HeroData>>();
                                // The keys above are read before this push and the HeroData
                                // columns after it. Keep the push between the key loop and the
                                // first column; its popLimit comes before the map is filled.
                                source.pushLimit();
                                vals30.add(new ArrayList<HeroData>());
                                // One empty HeroData per key, created before any column is read.
                                // The columns below fill them in the same order the keys were
                                // read.
                                for (int i30_0 = 0, len30_0 = dims30.get(0); i30_0 < len30_0; ++i30_0) {
                                    HeroData val30 = new HeroData();
                                    vals30.get(0).add(val30);
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                        case 1: {
                                            // First HeroData column: one int per hero in key
                                            // order. Out-of-range values become
                                            // CharacterType.DEFAULT.
                                            for (HeroData m35_0 : vals30.get(0)) {
                                                int ord35 = GameHelper.readInt(source);
                                                m35_0.type = ord35 < 0 || ord35 >= CharacterType.getCachedValues().length ? CharacterType.DEFAULT : CharacterType.getCachedValues()[ord35];
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                        case 1: {
                                            // skin indexes ItemType's values and falls back to
                                            // ItemType.DEFAULT, independent of the CharacterType
                                            // used for type.
                                            for (HeroData m35_0 : vals30.get(0)) {
                                                int ord36 = GameHelper.readInt(source);
                                                m35_0.skin = ord36 < 0 || ord36 >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[ord36];
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                        case 1: {
                                            for (HeroData m35_0 : vals30.get(0)) {
                                                int ord37 = GameHelper.readInt(source);
                                                // rarity falls back to ItemRarity.DEFAULT for
                                                // indices outside ItemRarity's cached values.
                                                m35_0.rarity = ord37 < 0 || ord37 >= ItemRarity.getCachedValues().length ? ItemRarity.DEFAULT : ItemRarity.getCachedValues()[ord37];
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                        case 1: {
                                            for (HeroData m35_0 : vals30.get(0)) {
                                                // level, eXP, stars and heroNum are plain int
                                                // columns with no range check; any int read is
                                                // stored as is.
                                                m35_0.level = GameHelper.readInt(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                        case 1: {
                                            for (HeroData m35_0 : vals30.get(0)) {
                                                m35_0.eXP = GameHelper.readInt(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                        case 1: {
                                            for (HeroData m35_0 : vals30.get(0)) {
                                                m35_0.stars = GameHelper.readInt(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                        case 1: {
                                            for (HeroData m35_0 : vals30.get(0)) {
                                                // One boolean per hero. If this column is absent,
                                                // every hero keeps its default isLegendary.
                                                m35_0.isLegendary = GameHelper.readBool(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                        case 1: {
                                            for (HeroData m35_0 : vals30.get(0)) {
                                                m35_0.isMercenary = GameHelper.readBool(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                        case 1: {
                                            for (HeroData m35_0 : vals30.get(0)) {
                                                m35_0.heroNum = GameHelper.readInt(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                        case 1: {
                                            // Per-hero maps are flattened. First comes one size
                                            // per hero, then every hero's keys in hero order, then
                                            // every hero's values in the same order. Example: two
                                            // heroes with sizes 2 and 1 read 2,1, then keys k0,k1
                                            // for hero 0 and k2 for hero 1, then values v0,v1,v2.
                                            List<Integer> dims44 = new ArrayList<Integer>();
                                            for (HeroData m34_0 : vals30.get(0)) {
                                                // Each hero's skills map is created here, before its
                                                // keys are read. A hero whose size is 0 therefore
                                                // ends with an empty map rather than the default.
                                                m34_0.skills = new EnumMap<Rarity,Integer>(Rarity.class);
                                                dims44.add(GameHelper.readSize(source));
                                            }
                                            List<List<Rarity>> keys44 = new ArrayList<List<Rarity>>();
                                            // pdix38_0 advances once per hero, in the same hero
                                            // order used for the sizes, so it indexes both dims44
                                            // and keys44. If it drifts, keys land on the wrong
                                            // hero.
                                            int pdix38_0 = 0;
                                            for (HeroData m38_0 : vals30.get(0)) {
                                                keys44.add(new ArrayList<Rarity>());
                                                int i44_0 = 0, len44_0 = dims44.get(pdix38_0);
                                                for (; i44_0 < len44_0; ++i44_0) {
                                                    int ix45 = GameHelper.readInt(source);
                                                    // An unknown rarity index becomes Rarity.NONE.
                                                    // Several bad indices on one hero all share the NONE
                                                    // key, and only the last value survives in the
                                                    // EnumMap.
                                                    Rarity key44 = ix45 < 0 || ix45 >= Rarity.getCachedValues().length ? Rarity.NONE : Rarity.getCachedValues()[ix45];
                                                    keys44.get(pdix38_0).add(key44);
                                                }
                                                ++pdix38_0;
                                            }
                                            List<List<Integer>> vals44 = new ArrayList<List<Integer>>();
                                            int pdix39_0 = 0;
                                            for (HeroData m39_0 : vals30.get(0)) {
                                                vals44.add(new ArrayList<Integer>());
                                                int i44_0 = 0, len44_0 = dims44.get(pdix39_0);
                                                for (; i44_0 < len44_0; ++i44_0) {
                                                    Integer val44 = GameHelper.readInt(source);
                                                    vals44.get(pdix39_0).add(val44);
                                                }
                                                ++pdix39_0;
                                            }
                                            int pdix44_0 = 0;
                                            for (HeroData m44_0 : vals30.get(0)) {
                                                List<Rarity> l44_0 = keys44.get(pdix44_0);
                                                List<Integer> l44_1 = vals44.get(pdix44_0);
                                                for (int i44_0 = 0, len44_0 = dims44.get(pdix44_0); i44_0 < len44_0; ++i44_0) {
                                                    // Keys and values for hero n sit at index n of
                                                    // keys44, vals44 and dims44, matched by the same
                                                    // hero order in all three passes.
                                                    m44_0.skills.put(l44_0.get(i44_0), l44_1.get(i44_0));
                                                }
                                                ++pdix44_0;
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                        case 1: {
                                            // Same flattened layout as skills: all sizes, then all
                                            // StarLevel keys, then the EquippedItemDataMessage
                                            // values, which are structs read as columns.
                                            List<Integer> dims46 = new ArrayList<Integer>();
                                            for (HeroData m40_0 : vals30.get(0)) {
                                                m40_0.items = new EnumMap<StarLevel,EquippedItemDataMessage>(StarLevel.class);
                                                dims46.add(GameHelper.readSize(source));
                                            }
                                            List<List<StarLevel>> keys46 = new ArrayList<List<StarLevel>>();
                                            int pdix41_0 = 0;
                                            for (HeroData m41_0 : vals30.get(0)) {
                                                keys46.add(new ArrayList<StarLevel>());
                                                int i46_0 = 0, len46_0 = dims46.get(pdix41_0);
                                                for (; i46_0 < len46_0; ++i46_0) {
                                                    int ix47 = GameHelper.readInt(source);
                                                    // An out-of-range index falls back to StarLevel.ONE,
                                                    // which is a real level. That entry then overwrites
                                                    // a genuine ONE entry read earlier for the same
                                                    // hero, or is overwritten by a later one.
                                                    StarLevel key46 = ix47 < 0 || ix47 >= StarLevel.getValues().length ? StarLevel.ONE : StarLevel.getValues()[ix47];
                                                    keys46.get(pdix41_0).add(key46);
                                                }
                                                ++pdix41_0;
                                            }
                                            List<List<EquippedItemDataMessage>> vals46 = new ArrayList<List<EquippedItemDataMessage>>();
                                            // Limit for the equipped item columns, pushed after
                                            // every hero's keys have been read.
                                            source.pushLimit();
                                            int pdix42_0 = 0;
                                            // One empty item per key per hero. vals46 holds one
                                            // list per hero, in hero order.
                                            for (HeroData m42_0 : vals30.get(0)) {
                                                vals46.add(new ArrayList<EquippedItemDataMessage>());
                                                int i46_0 = 0, len46_0 = dims46.get(pdix42_0);
                                                for (; i46_0 < len46_0; ++i46_0) {
                                                    EquippedItemDataMessage val46 = new EquippedItemDataMessage();
                                                    vals46.get(pdix42_0).add(val46);
                                                }
                                                ++pdix42_0;
                                            }
                                            if (source.available() != 0) {
                                                switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                                    case 1: {
                                                        int pdix43_0 = 0;
                                                        // One type int per item across all heroes: hero 0's
                                                        // items first, then hero 1's, and so on.
                                                        for (HeroData m43_0 : vals30.get(0)) {
                                                            for (EquippedItemDataMessage m43_1 : vals46.get(pdix43_0)) {
                                                                int ord46 = GameHelper.readInt(source);
                                                                m43_1.type = ord46 < 0 || ord46 >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[ord46];
                                                            }
                                                            ++pdix43_0;
                                                        }
                                                        break;
                                                    }
                                                    case 2: {
                                                        return false;
                                                    }
                                                    default: {
                                                    }
                                                }
                                            }
                                            // Closes the item limit before the maps are filled.
                                            // The filling loop below reads no bytes.
                                            source.popLimit();
                                            int pdix48_0 = 0;
                                            for (HeroData m48_0 : vals30.get(0)) {
                                                List<StarLevel> l48_0 = keys46.get(pdix48_0);
                                                List<EquippedItemDataMessage> l48_1 = vals46.get(pdix48_0);
                                                for (int i46_0 = 0, len46_0 = dims46.get(pdix48_0); i46_0 < len46_0; ++i46_0) {
                                                    // StarLevel keys that collapsed to ONE overwrite one
                                                    // another here, and the item read last stays.
                                                    m48_0.items.put(l48_0.get(i46_0), l48_1.get(i46_0));
                                                }
                                                ++pdix48_0;
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                        case 1: {
                                            // modePersistentData follows the same pattern: one map
                                            // per hero, keyed by BattleMode, with one size per
                                            // hero read first.
                                            List<Integer> dims50 = new ArrayList<Integer>();
                                            for (HeroData m43_0 : vals30.get(0)) {
                                                m43_0.modePersistentData = new EnumMap<BattleMode,HeroBattleData>(BattleMode.class);
                                                dims50.add(GameHelper.readSize(source));
                                            }
                                            List<List<BattleMode>> keys50 = new ArrayList<List<BattleMode>>();
                                            int pdix45_0 = 0;
                                            for (HeroData m45_0 : vals30.get(0)) {
                                                keys50.add(new ArrayList<BattleMode>());
                                                int i50_0 = 0, len50_0 = dims50.get(pdix45_0);
                                                for (; i50_0 < len50_0; ++i50_0) {
                                                    int ix51 = GameHelper.readInt(source);
                                                    // Out-of-range indices become BattleMode.DEFAULT.
                                                    // Collisions on that key keep the later
                                                    // HeroBattleData.
                                                    BattleMode key50 = ix51 < 0 || ix51 >= BattleMode.getCachedValues().length ? BattleMode.DEFAULT : BattleMode.getCachedValues()[ix51];
                                                    keys50.get(pdix45_0).add(key50);
                                                }
                                                ++pdix45_0;
                                            }
                                            List<List<HeroBattleData>> vals50 = new ArrayList<List<HeroBattleData>>();
                                            // Limit for the HeroBattleData columns health, energy
                                            // and extras, pushed after all BattleMode keys.
                                            source.pushLimit();
                                            int pdix46_0 = 0;
                                            for (HeroData m46_0 : vals30.get(0)) {
                                                vals50.add(new ArrayList<HeroBattleData>());
                                                int i50_0 = 0, len50_0 = dims50.get(pdix46_0);
                                                for (; i50_0 < len50_0; ++i50_0) {
                                                    HeroBattleData val50 = new HeroBattleData();
                                                    vals50.get(pdix46_0).add(val50);
                                                }
                                                ++pdix46_0;
                                            }
                                            if (source.available() != 0) {
                                                switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                                    case 1: {
                                                        int pdix44_0 = 0;
                                                        for (HeroData m44_0 : vals30.get(0)) {
                                                            // vals50 is indexed by hero position, so this loop
                                                            // visits each hero's HeroBattleData in the order
                                                            // they were created.
                                                            for (HeroBattleData m44_1 : vals50.get(pdix44_0)) {
                                                                m44_1.health = GameHelper.readInt(source);
                                                            }
                                                            ++pdix44_0;
                                                        }
                                                        break;
                                                    }
                                                    case 2: {
                                                        return false;
                                                    }
                                                    default: {
                                                    }
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                                    case 1: {
                                                        int pdix44_0 = 0;
                                                        for (HeroData m44_0 : vals30.get(0)) {
                                                            for (HeroBattleData m44_1 : vals50.get(pdix44_0)) {
                                                                // energy is a second int column in the same
                                                                // hero-then-entry order as health.
                                                                m44_1.energy = GameHelper.readInt(source);
                                                            }
                                                            ++pdix44_0;
                                                        }
                                                        break;
                                                    }
                                                    case 2: {
                                                        return false;
                                                    }
                                                    default: {
                                                    }
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                                    case 1: {
                                                        // extras sits two levels down: each hero, then each
                                                        // of that hero's HeroBattleData. dims54 gets one
                                                        // size per HeroBattleData in hero-then-entry order.
                                                        // Example: hero 0 with 2 entries and hero 1 with 1
                                                        // entry gives three sizes at indices 0, 1 and 2.
                                                        List<Integer> dims54 = new ArrayList<Integer>();
                                                        int pdix47_0 = 0;
                                                        for (HeroData m47_0 : vals30.get(0)) {
                                                            for (HeroBattleData m47_1 : vals50.get(pdix47_0)) {
                                                                m47_1.extras = new EnumMap<HeroBattleTrait,String>(HeroBattleTrait.class);
                                                                dims54.add(GameHelper.readSize(source));
                                                            }
                                                            ++pdix47_0;
                                                        }
                                                        List<List<HeroBattleTrait>> keys54 = new ArrayList<List<HeroBattleTrait>>();
                                                        int pdix50_0 = 0;
                                                        // Two counters are needed. pdix50_0 counts
                                                        // HeroBattleData across all heroes and indexes
                                                        // dims54 and keys54. pdix49_0 counts heroes and
                                                        // picks each hero's list out of vals50.
                                                        int pdix49_0 = 0;
                                                        for (HeroData m49_0 : vals30.get(0)) {
                                                            for (HeroBattleData m49_1 : vals50.get(pdix49_0)) {
                                                                keys54.add(new ArrayList<HeroBattleTrait>());
                                                                int i54_0 = 0, len54_0 = dims54.get(pdix50_0);
                                                                for (; i54_0 < len54_0; ++i54_0) {
                                                                    int ix55 = GameHelper.readInt(source);
                                                                    // Unknown trait indices become
                                                                    // HeroBattleTrait.DEFAULT, so on one HeroBattleData
                                                                    // they share one key and the last string wins.
                                                                    HeroBattleTrait key54 = ix55 < 0 || ix55 >= HeroBattleTrait.getCachedValues().length ? HeroBattleTrait.DEFAULT : HeroBattleTrait.getCachedValues()[ix55];
                                                                    keys54.get(pdix50_0).add(key54);
                                                                }
                                                                ++pdix50_0;
                                                            }
                                                            ++pdix49_0;
                                                        }
                                                        List<List<String>> vals54 = new ArrayList<List<String>>();
                                                        int pdix52_0 = 0;
                                                        int pdix51_0 = 0;
                                                        for (HeroData m51_0 : vals30.get(0)) {
                                                            for (HeroBattleData m51_1 : vals50.get(pdix51_0)) {
                                                                vals54.add(new ArrayList<String>());
                                                                int i54_0 = 0, len54_0 = dims54.get(pdix52_0);
                                                                for (; i54_0 < len54_0; ++i54_0) {
                                                                    String val54 = GameHelper.readString(source);
                                                                    vals54.get(pdix52_0).add(val54);
                                                                }
                                                                ++pdix52_0;
                                                            }
                                                            ++pdix51_0;
                                                        }
                                                        int pdix53_0 = 0;
                                                        int pdix53_1 = 0;
                                                        for (HeroData m53_1 : vals30.get(0)) {
                                                            for (HeroBattleData m53_2 : vals50.get(pdix53_0)) {
                                                                // Entry k, counted across all heroes, owns index k
                                                                // of keys54, vals54 and dims54.
                                                                List<HeroBattleTrait> l53_3 = keys54.get(pdix53_1);
                                                                List<String> l53_4 = vals54.get(pdix53_1);
                                                                for (int i54_0 = 0, len54_0 = dims54.get(pdix53_1); i54_0 < len54_0; ++i54_0) {
                                                                    m53_2.extras.put(l53_3.get(i54_0), l53_4.get(i54_0));
                                                                }
                                                                ++pdix53_1;
                                                            }
                                                            ++pdix53_0;
                                                        }
                                                        break;
                                                    }
                                                    case 2: {
                                                        return false;
                                                    }
                                                    default: {
                                                    }
                                                }
                                            }
                                            // Closes the HeroBattleData limit. The per-hero maps
                                            // are filled only after it.
                                            source.popLimit();
                                            int pdix54_0 = 0;
                                            for (HeroData m54_0 : vals30.get(0)) {
                                                List<BattleMode> l54_0 = keys50.get(pdix54_0);
                                                List<HeroBattleData> l54_1 = vals50.get(pdix54_0);
                                                for (int i50_0 = 0, len50_0 = dims50.get(pdix54_0); i50_0 < len50_0; ++i50_0) {
                                                    m54_0.modePersistentData.put(l54_0.get(i50_0), l54_1.get(i50_0));
                                                }
                                                ++pdix54_0;
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                // Closes the HeroData limit. itemsByType is filled only after this
                                // point, so a false returned from any nested column leaves it
                                // empty.
                                source.popLimit();
                                List<CharacterType> keys30_0 = keys30.get(0);
                                List<HeroData> vals30_0 = vals30.get(0);
                                for (int i30_0 = 0, len30_0 = dims30.get(0); i30_0 < len30_0; ++i30_0) {
                                    // A key that collapsed to CharacterType.DEFAULT takes the
                                    // HeroData read last for it, and the earlier one is dropped.
                                    this.config.itemsByType.put(keys30_0.get(i30_0), vals30_0.get(i30_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims57 = new ArrayList<Integer>();
                                // Counts keyed by ItemType use the same layout as the string maps,
                                // with keys sent as ordinals.
                                this.config.countsByKind = new EnumMap<ItemType,Integer>(ItemType.class);
                                dims57.add(GameHelper.readSize(source));
                                List<List<ItemType>> keys57 = new ArrayList<List<ItemType>>();
                                keys57.add(new ArrayList<ItemType>());
                                for (int i57_0 = 0, len57_0 = dims57.get(0); i57_0 < len57_0; ++i57_0) {
                                    int ix58 = GameHelper.readInt(source);
                                    // Out-of-range ItemType ordinals become ItemType.DEFAULT.
                                    // Several of them merge into one entry holding the last count.
                                    ItemType key57 = ix58 < 0 || ix58 >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[ix58];
                                    keys57.get(0).add(key57);
                                }
                                List<List<Integer>> vals57 = new ArrayList<List<Integer>>();
                                vals57.add(new ArrayList<Integer>());
                                for (int i57_0 = 0, len57_0 = dims57.get(0); i57_0 < len57_0; ++i57_0) {
                                    Integer val57 = GameHelper.readInt(source);
                                    vals57.get(0).add(val57);
                                }
                                List<ItemType> keys57_0 = keys57.get(0);
                                List<Integer> vals57_0 = vals57.get(0);
                                for (int i57_0 = 0, len57_0 = dims57.get(0); i57_0 < len57_0; ++i57_0) {
                                    this.config.countsByKind.put(keys57_0.get(i57_0), vals57_0.get(i57_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims59 = new ArrayList<Integer>();
                                // details maps BattleType to LineupMessage. Its keys are read
                                // before the limit and the lineup columns after it.
                                this.config.details = new EnumMap<BattleType,LineupMessage>(BattleType.class);
                                dims59.add(GameHelper.readSize(source));
                                List<List<BattleType>> keys59 = new ArrayList<List<BattleType>>();
                                keys59.add(new ArrayList<BattleType>());
                                for (int i59_0 = 0, len59_0 = dims59.get(0); i59_0 < len59_0; ++i59_0) {
                                    int ix60 = GameHelper.readInt(source);
                                    BattleType key59 = ix60 < 0 || ix60 >= BattleType.getCachedValues().length ? BattleType.DEFAULT : BattleType.getCachedValues()[ix60];
                                    keys59.get(0).add(key59);
                                }
                                List<List<LineupMessage>> vals59 = new ArrayList<List<LineupMessage>>();
                                vals59.add(new ArrayList<LineupMessage>());
                                // Pushed after the BattleType keys and before the two lineup
                                // columns; closed before the map is filled.
                                source.pushLimit();
                                for (int i59_0 = 0, len59_0 = dims59.get(0); i59_0 < len59_0; ++i59_0) {
                                    LineupMessage val59 = new LineupMessage();
                                    vals59.get(0).add(val59);
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                        case 1: {
                                            for (LineupMessage m61_0 : vals59.get(0)) {
                                                // These lists are read row by row: each lineup's
                                                // count is followed at once by its hero ordinals.
                                                // Example: lineups with 2 and 1 heroes read
                                                // 2,x,y,1,z.
                                                int len61_0 = GameHelper.readSize(source);
                                                m61_0.heroes = new ArrayList<CharacterType>(len61_0);
                                                for (int i61_0 = 0; i61_0 < len61_0; ++i61_0) {
                                                    int ord62 = GameHelper.readInt(source);
                                                    CharacterType val61 = ord62 < 0 || ord62 >= CharacterType.getCachedValues().length ? CharacterType.DEFAULT : CharacterType.getCachedValues()[ord62];
                                                    m61_0.heroes.add(val61);
                                                }
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                        case 1: {
                                            for (LineupMessage m61_0 : vals59.get(0)) {
                                                int len61_0 = GameHelper.readSize(source);
                                                // mercenaries uses the same row layout as heroes,
                                                // with its own count per lineup.
                                                m61_0.mercenaries = new ArrayList<CharacterType>(len61_0);
                                                for (int i61_0 = 0; i61_0 < len61_0; ++i61_0) {
                                                    int ord63 = GameHelper.readInt(source);
                                                    CharacterType val61 = ord63 < 0 || ord63 >= CharacterType.getCachedValues().length ? CharacterType.DEFAULT : CharacterType.getCachedValues()[ord63];
                                                    m61_0.mercenaries.add(val61);
                                                }
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                // Closes the lineup limit. details is filled after it, with later
                                // lineups replacing earlier ones under a shared key.
                                source.popLimit();
                                List<BattleType> keys59_0 = keys59.get(0);
                                List<LineupMessage> vals59_0 = vals59.get(0);
                                for (int i59_0 = 0, len59_0 = dims59.get(0); i59_0 < len59_0; ++i59_0) {
                                    this.config.details.put(keys59_0.get(i59_0), vals59_0.get(i59_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims64 = new ArrayList<Integer>();
                                // Resource keys fall back to ResourceType.DEFAULT, so several
                                // unknown indices leave a single entry with the last amount.
                                this.config.quantities = new EnumMap<ResourceType,Integer>(ResourceType.class);
                                dims64.add(GameHelper.readSize(source));
                                List<List<ResourceType>> keys64 = new ArrayList<List<ResourceType>>();
                                keys64.add(new ArrayList<ResourceType>());
                                for (int i64_0 = 0, len64_0 = dims64.get(0); i64_0 < len64_0; ++i64_0) {
                                    int ix65 = GameHelper.readInt(source);
                                    ResourceType key64 = ix65 < 0 || ix65 >= ResourceType.getValues().length ? ResourceType.DEFAULT : ResourceType.getValues()[ix65];
                                    keys64.get(0).add(key64);
                                }
                                List<List<Integer>> vals64 = new ArrayList<List<Integer>>();
                                vals64.add(new ArrayList<Integer>());
                                for (int i64_0 = 0, len64_0 = dims64.get(0); i64_0 < len64_0; ++i64_0) {
                                    Integer val64 = GameHelper.readInt(source);
                                    vals64.get(0).add(val64);
                                }
                                List<ResourceType> keys64_0 = keys64.get(0);
                                List<Integer> vals64_0 = vals64.get(0);
                                for (int i64_0 = 0, len64_0 = dims64.get(0); i64_0 < len64_0; ++i64_0) {
                                    this.config.quantities.put(keys64_0.get(i64_0), vals64_0.get(i64_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims66 = new ArrayList<Integer>();
                                // Same keys as quantities, but each value is read as a long.
                                this.config.counterLongsByKind = new EnumMap<ResourceType,Long>(ResourceType.class);
                                dims66.add(GameHelper.readSize(source));
                                List<List<ResourceType>> keys66 = new ArrayList<List<ResourceType>>();
                                keys66.add(new ArrayList<ResourceType>());
                                for (int i66_0 = 0, len66_0 = dims66.get(0); i66_0 < len66_0; ++i66_0) {
                                    int ix67 = GameHelper.readInt(source);
                                    ResourceType key66 = ix67 < 0 || ix67 >= ResourceType.getValues().length ? ResourceType.DEFAULT : ResourceType.getValues()[ix67];
                                    keys66.get(0).add(key66);
                                }
                                List<List<Long>> vals66 = new ArrayList<List<Long>>();
                                vals66.add(new ArrayList<Long>());
                                for (int i66_0 = 0, len66_0 = dims66.get(0); i66_0 < len66_0; ++i66_0) {
                                    Long val66 = GameHelper.readLong(source);
                                    vals66.get(0).add(val66);
                                }
                                List<ResourceType> keys66_0 = keys66.get(0);
                                List<Long> vals66_0 = vals66.get(0);
                                for (int i66_0 = 0, len66_0 = dims66.get(0); i66_0 < len66_0; ++i66_0) {
                                    this.config.counterLongsByKind.put(keys66_0.get(i66_0), vals66_0.get(i66_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims68 = new ArrayList<Integer>();
                                // Plain name-to-int map. Like the others, it is replaced even when
                                // the count is 0.
                                this.config.counters2 = new HashMap<String,Integer>(0);
                                dims68.add(GameHelper.readSize(source));
                                List<List<String>> keys68 = new ArrayList<List<String>>();
                                keys68.add(new ArrayList<String>());
                                for (int i68_0 = 0, len68_0 = dims68.get(0); i68_0 < len68_0; ++i68_0) {
                                    String key68 = GameHelper.readString(source);
                                    keys68.get(0).add(key68);
                                }
                                List<List<Integer>> vals68 = new ArrayList<List<Integer>>();
                                vals68.add(new ArrayList<Integer>());
                                for (int i68_0 = 0, len68_0 = dims68.get(0); i68_0 < len68_0; ++i68_0) {
                                    Integer val68 = GameHelper.readInt(source);
                                    vals68.get(0).add(val68);
                                }
                                List<String> keys68_0 = keys68.get(0);
                                List<Integer> vals68_0 = vals68.get(0);
                                for (int i68_0 = 0, len68_0 = dims68.get(0); i68_0 < len68_0; ++i68_0) {
                                    this.config.counters2.put(keys68_0.get(i68_0), vals68_0.get(i68_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims69 = new ArrayList<Integer>();
                                this.config.countsByName2 = new HashMap<String,Integer>(0);
                                dims69.add(GameHelper.readSize(source));
                                List<List<String>> keys69 = new ArrayList<List<String>>();
                                keys69.add(new ArrayList<String>());
                                for (int i69_0 = 0, len69_0 = dims69.get(0); i69_0 < len69_0; ++i69_0) {
                                    String key69 = GameHelper.readString(source);
                                    keys69.get(0).add(key69);
                                }
                                List<List<Integer>> vals69 = new ArrayList<List<Integer>>();
                                vals69.add(new ArrayList<Integer>());
                                for (int i69_0 = 0, len69_0 = dims69.get(0); i69_0 < len69_0; ++i69_0) {
                                    Integer val69 = GameHelper.readInt(source);
                                    vals69.get(0).add(val69);
                                }
                                List<String> keys69_0 = keys69.get(0);
                                List<Integer> vals69_0 = vals69.get(0);
                                for (int i69_0 = 0, len69_0 = dims69.get(0); i69_0 < len69_0; ++i69_0) {
                                    this.config.countsByName2.put(keys69_0.get(i69_0), vals69_0.get(i69_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims69b = new ArrayList<Integer>();
                                this.config.intsByName = new HashMap<String,Integer>(0);
                                dims69b.add(GameHelper.readSize(source));
                                List<List<String>> keys69b = new ArrayList<List<String>>();
                                keys69b.add(new ArrayList<String>());
                                for (int i69b_0 = 0, len69b_0 = dims69b.get(0); i69b_0 < len69b_0; ++i69b_0) {
                                    String key69b = GameHelper.readString(source);
                                    keys69b.get(0).add(key69b);
                                }
                                List<List<Integer>> vals69b = new ArrayList<List<Integer>>();
                                vals69b.add(new ArrayList<Integer>());
                                for (int i69b_0 = 0, len69b_0 = dims69b.get(0); i69b_0 < len69b_0; ++i69b_0) {
                                    Integer val69b = GameHelper.readInt(source);
                                    vals69b.get(0).add(val69b);
                                }
                                List<String> keys69b_0 = keys69b.get(0);
                                List<Integer> vals69b_0 = vals69b.get(0);
                                for (int i69b_0 = 0, len69b_0 = dims69b.get(0); i69b_0 < len69b_0; ++i69b_0) {
                                    this.config.intsByName.put(keys69b_0.get(i69b_0), vals69b_0.get(i69b_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims70 = new ArrayList<Integer>();
                                // cooldowns keeps one long per AttackType. Unknown indices
                                // collapse onto AttackType.DEFAULT.
                                this.config.cooldowns = new EnumMap<AttackType,Long>(AttackType.class);
                                dims70.add(GameHelper.readSize(source));
                                List<List<AttackType>> keys70 = new ArrayList<List<AttackType>>();
                                keys70.add(new ArrayList<AttackType>());
                                for (int i70_0 = 0, len70_0 = dims70.get(0); i70_0 < len70_0; ++i70_0) {
                                    int ix71 = GameHelper.readInt(source);
                                    AttackType key70 = ix71 < 0 || ix71 >= AttackType.getCachedValues().length ? AttackType.DEFAULT : AttackType.getCachedValues()[ix71];
                                    keys70.get(0).add(key70);
                                }
                                List<List<Long>> vals70 = new ArrayList<List<Long>>();
                                vals70.add(new ArrayList<Long>());
                                for (int i70_0 = 0, len70_0 = dims70.get(0); i70_0 < len70_0; ++i70_0) {
                                    Long val70 = GameHelper.readLong(source);
                                    vals70.get(0).add(val70);
                                }
                                List<AttackType> keys70_0 = keys70.get(0);
                                List<Long> vals70_0 = vals70.get(0);
                                for (int i70_0 = 0, len70_0 = dims70.get(0); i70_0 < len70_0; ++i70_0) {
                                    this.config.cooldowns.put(keys70_0.get(i70_0), vals70_0.get(i70_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims72 = new ArrayList<Integer>();
                                // slotsByKind maps MerchantType to MerchantData structs. Keys are
                                // read first, then the struct columns inside a limit.
                                this.config.slotsByKind = new EnumMap<MerchantType,MerchantData>(MerchantType.class);
                                dims72.add(GameHelper.readSize(source));
                                List<List<MerchantType>> keys72 = new ArrayList<List<MerchantType>>();
                                keys72.add(new ArrayList<MerchantType>());
                                for (int i72_0 = 0, len72_0 = dims72.get(0); i72_0 < len72_0; ++i72_0) {
                                    int ix73 = GameHelper.readInt(source);
                                    MerchantType key72 = ix73 < 0 || ix73 >= MerchantType.getValues().length ? MerchantType.DEFAULT : MerchantType.getValues()[ix73];
                                    keys72.get(0).add(key72);
                                }
                                List<List<MerchantData>> vals72 = new ArrayList<List<MerchantData>>();
                                vals72.add(new ArrayList<MerchantData>());
                                // Pushed after the MerchantType keys; the matching popLimit comes
                                // just before the map is filled.
                                source.pushLimit();
                                for (int i72_0 = 0, len72_0 = dims72.get(0); i72_0 < len72_0; ++i72_0) {
                                    MerchantData val72 = new MerchantData();
                                    vals72.get(0).add(val72);
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                        case 1: {
                                            // One long per merchant in key order. This is the
                                            // first MerchantData column.
                                            for (MerchantData m74_0 : vals72.get(0)) {
                                                m74_0.nextAutoRefresh = GameHelper.readLong(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                        case 1: {
                                            // A second limit is pushed for the MerchantItemData
                                            // columns. The inventory sizes, one per merchant in
                                            // key order, are read after it.
                                            source.pushLimit();
                                            // Each merchant's size is read and its items created
                                            // before any item column. Each column below then reads
                                            // one value per item across all merchants. Example:
                                            // merchants with 2 and 3 items read 5 values per
                                            // column.
                                            for (MerchantData m74_0 : vals72.get(0)) {
                                                int len75_0 = GameHelper.readSize(source);
                                                m74_0.inventory = new ArrayList<MerchantItemData>(len75_0);
                                                for (int i75_0 = 0; i75_0 < len75_0; ++i75_0) {
                                                    MerchantItemData val75 = new MerchantItemData();
                                                    m74_0.inventory.add(val75);
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                                    case 1: {
                                                        for (MerchantData m74_0 : vals72.get(0)) {
                                                            // inventory is set for every merchant by the loop
                                                            // above, which runs in this same case, so it is
                                                            // never null here.
                                                            for (MerchantItemData m75_0 : m74_0.inventory) {
                                                                int ord76 = GameHelper.readInt(source);
                                                                // oldItem falls back to ItemType.DEFAULT. This
                                                                // column is read item by item across all merchants.
                                                                m75_0.oldItem = ord76 < 0 || ord76 >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[ord76];
                                                            }
                                                        }
                                                        break;
                                                    }
                                                    case 2: {
                                                        return false;
                                                    }
                                                    default: {
                                                    }
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                                    case 1: {
                                                        for (MerchantData m74_0 : vals72.get(0)) {
                                                            for (MerchantItemData m75_0 : m74_0.inventory) {
                                                                m75_0.oldQuantity = GameHelper.readInt(source);
                                                            }
                                                        }
                                                        break;
                                                    }
                                                    case 2: {
                                                        return false;
                                                    }
                                                    default: {
                                                    }
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                                    case 1: {
                                                        for (MerchantData m74_0 : vals72.get(0)) {
                                                            for (MerchantItemData m75_0 : m74_0.inventory) {
                                                                int ord78 = GameHelper.readInt(source);
                                                                // currency falls back to ResourceType.DEFAULT, in
                                                                // the same item order as oldItem.
                                                                m75_0.currency = ord78 < 0 || ord78 >= ResourceType.getValues().length ? ResourceType.DEFAULT : ResourceType.getValues()[ord78];
                                                            }
                                                        }
                                                        break;
                                                    }
                                                    case 2: {
                                                        return false;
                                                    }
                                                    default: {
                                                    }
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                                    case 1: {
                                                        for (MerchantData m74_0 : vals72.get(0)) {
                                                            for (MerchantItemData m75_0 : m74_0.inventory) {
                                                                // cost is a plain int per item with no range check.
                                                                m75_0.cost = GameHelper.readInt(source);
                                                            }
                                                        }
                                                        break;
                                                    }
                                                    case 2: {
                                                        return false;
                                                    }
                                                    default: {
                                                    }
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                                    case 1: {
                                                        for (MerchantData m74_0 : vals72.get(0)) {
                                                            for (MerchantItemData m75_0 : m74_0.inventory) {
                                                                m75_0.purchased = GameHelper.readBool(source);
                                                            }
                                                        }
                                                        break;
                                                    }
                                                    case 2: {
                                                        return false;
                                                    }
                                                    default: {
                                                    }
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                                    case 1: {
                                                        // A third limit wraps the RewardDrop sub-object.
                                                        // Every item of every merchant gets a fresh
                                                        // RewardDrop before its four columns are read, so a
                                                        // missing column leaves that field at RewardDrop's
                                                        // default.
                                                        source.pushLimit();
                                                        for (MerchantData m74_0 : vals72.get(0)) {
                                                            for (MerchantItemData m75_0 : m74_0.inventory) {
                                                                // Every item gets a new RewardDrop before its
                                                                // columns are read, so the column loops below can
                                                                // write item fields directly.
                                                                m75_0.item = new RewardDrop();
                                                            }
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                                                case 1: {
                                                                    for (MerchantData m74_0 : vals72.get(0)) {
                                                                        for (MerchantItemData m75_0 : m74_0.inventory) {
                                                                            int ord82 = GameHelper.readInt(source);
                                                                            // itemType and resourceType each fall back to their
                                                                            // own DEFAULT. quantity and wasHeroDrop follow in
                                                                            // the same item order.
                                                                            m75_0.item.itemType = ord82 < 0 || ord82 >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[ord82];
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                case 2: {
                                                                    return false;
                                                                }
                                                                default: {
                                                                }
                                                            }
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                                                case 1: {
                                                                    for (MerchantData m74_0 : vals72.get(0)) {
                                                                        for (MerchantItemData m75_0 : m74_0.inventory) {
                                                                            int ord83 = GameHelper.readInt(source);
                                                                            m75_0.item.resourceType = ord83 < 0 || ord83 >= ResourceType.getValues().length ? ResourceType.DEFAULT : ResourceType.getValues()[ord83];
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                case 2: {
                                                                    return false;
                                                                }
                                                                default: {
                                                                }
                                                            }
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                                                case 1: {
                                                                    for (MerchantData m74_0 : vals72.get(0)) {
                                                                        for (MerchantItemData m75_0 : m74_0.inventory) {
                                                                            m75_0.item.quantity = GameHelper.readInt(source);
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                case 2: {
                                                                    return false;
                                                                }
                                                                default: {
                                                                }
                                                            }
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                                                case 1: {
                                                                    for (MerchantData m74_0 : vals72.get(0)) {
                                                                        for (MerchantItemData m75_0 : m74_0.inventory) {
                                                                            m75_0.item.wasHeroDrop = GameHelper.readBool(source);
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                case 2: {
                                                                    return false;
                                                                }
                                                                default: {
                                                                }
                                                            }
                                                        }
                                                        // Closes the RewardDrop limit. The inventory limit
                                                        // stays open until the popLimit after this case.
                                                        source.popLimit();
                                                        break;
                                                    }
                                                    case 2: {
                                                        return false;
                                                    }
                                                    default: {
                                                    }
                                                }
                                            }
                                            // Closes the inventory limit. The remaining columns
                                            // are read per merchant, not per item.
                                            source.popLimit();
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                        case 1: {
                                            // One int per merchant again, now that the item-level
                                            // limits are closed.
                                            for (MerchantData m74_0 : vals72.get(0)) {
                                                m74_0.staminaMemory = GameHelper.readInt(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                        case 1: {
                                            for (MerchantData m74_0 : vals72.get(0)) {
                                                // expiration and cooldownEnd are one long per
                                                // merchant, read without a range check.
                                                m74_0.expiration = GameHelper.readLong(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                        case 1: {
                                            for (MerchantData m74_0 : vals72.get(0)) {
                                                m74_0.cooldownEnd = GameHelper.readLong(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                        case 1: {
                                            for (MerchantData m74_0 : vals72.get(0)) {
                                                m74_0.permUnlocked = GameHelper.readBool(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                // Closes the merchant limit. slotsByKind is filled only after this
                                // point.
                                source.popLimit();
                                List<MerchantType> keys72_0 = keys72.get(0);
                                List<MerchantData> vals72_0 = vals72.get(0);
                                for (int i72_0 = 0, len72_0 = dims72.get(0); i72_0 < len72_0; ++i72_0) {
                                    this.config.slotsByKind.put(keys72_0.get(i72_0), vals72_0.get(i72_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                // Pushed before the record count, like the tutorial entries, so
                                // the count is read inside this limit.
                                source.pushLimit();
                                int len85_0 = GameHelper.readSize(source);
                                // One empty CampaignLevelData per count, filled column by column:
                                // chapter, level, stars, totalWins, winsAtCurrentStars,
                                // lastWinTime, campaignType.
                                this.config.records = new ArrayList<CampaignLevelData>(len85_0);
                                for (int i85_0 = 0; i85_0 < len85_0; ++i85_0) {
                                    CampaignLevelData val85 = new CampaignLevelData();
                                    this.config.records.add(val85);
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                        case 1: {
                                            for (CampaignLevelData m87_0 : this.config.records) {
                                                m87_0.chapter = GameHelper.readInt(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                        case 1: {
                                            for (CampaignLevelData m87_0 : this.config.records) {
                                                m87_0.level = GameHelper.readInt(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                        case 1: {
                                            for (CampaignLevelData m87_0 : this.config.records) {
                                                m87_0.stars = GameHelper.readInt(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                        case 1: {
                                            for (CampaignLevelData m87_0 : this.config.records) {
                                                m87_0.totalWins = GameHelper.readInt(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                        case 1: {
                                            for (CampaignLevelData m87_0 : this.config.records) {
                                                m87_0.winsAtCurrentStars = GameHelper.readInt(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                        case 1: {
                                            for (CampaignLevelData m87_0 : this.config.records) {
                                                // lastWinTime is one long per record, with no range
                                                // check.
                                                m87_0.lastWinTime = GameHelper.readLong(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                        case 1: {
                                            for (CampaignLevelData m87_0 : this.config.records) {
                                                int ord87 = GameHelper.readInt(source);
                                                // campaignType falls back to BattleMode.DEFAULT for
                                                // out-of-range ordinals.
                                                m87_0.campaignType = ord87 < 0 || ord87 >= BattleMode.getCachedValues().length ? BattleMode.DEFAULT : BattleMode.getCachedValues()[ord87];
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                // Closes the record limit. Records missing later columns keep
                                // their defaults.
                                source.popLimit();
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                this.config.points = GameHelper.readInt(source);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims89 = new ArrayList<Integer>();
                                // Long ids map to MailState structs. Ids are read first, then the
                                // state columns inside a limit.
                                this.config.entriesById = new HashMap<Long,MailState>(0);
                                dims89.add(GameHelper.readSize(source));
                                List<List<Long>> keys89 = new ArrayList<List<Long>>();
                                keys89.add(new ArrayList<Long>());
                                for (int i89_0 = 0, len89_0 = dims89.get(0); i89_0 < len89_0; ++i89_0) {
                                    Long key89 = GameHelper.readLong(source);
                                    keys89.get(0).add(key89);
                                }
                                List<List<MailState>> vals89 = new ArrayList<List<MailState>>();
                                vals89.add(new ArrayList<MailState>());
                                // Pushed after the ids and before the opened and
                                // attachmentsClaimed columns.
                                source.pushLimit();
                                for (int i89_0 = 0, len89_0 = dims89.get(0); i89_0 < len89_0; ++i89_0) {
                                    MailState val89 = new MailState();
                                    vals89.get(0).add(val89);
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                        case 1: {
                                            for (MailState m90_0 : vals89.get(0)) {
                                                // One boolean per mail state, in id order.
                                                m90_0.opened = GameHelper.readBool(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                        case 1: {
                                            for (MailState m90_0 : vals89.get(0)) {
                                                m90_0.attachmentsClaimed = GameHelper.readBool(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                // Closes the mail state limit. A repeated id keeps the state read
                                // later.
                                source.popLimit();
                                List<Long> keys89_0 = keys89.get(0);
                                List<MailState> vals89_0 = vals89.get(0);
                                for (int i89_0 = 0, len89_0 = dims89.get(0); i89_0 < len89_0; ++i89_0) {
                                    this.config.entriesById.put(keys89_0.get(i89_0), vals89_0.get(i89_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims91 = new ArrayList<Integer>();
                                // Integer keys compare by value in the HashMap, so a repeated int
                                // key keeps the later value.
                                this.config.intsByInt = new HashMap<Integer,Integer>(0);
                                dims91.add(GameHelper.readSize(source));
                                List<List<Integer>> keys91 = new ArrayList<List<Integer>>();
                                keys91.add(new ArrayList<Integer>());
                                for (int i91_0 = 0, len91_0 = dims91.get(0); i91_0 < len91_0; ++i91_0) {
                                    Integer key91 = GameHelper.readInt(source);
                                    keys91.get(0).add(key91);
                                }
                                List<List<Integer>> vals91 = new ArrayList<List<Integer>>();
                                vals91.add(new ArrayList<Integer>());
                                for (int i91_0 = 0, len91_0 = dims91.get(0); i91_0 < len91_0; ++i91_0) {
                                    Integer val91 = GameHelper.readInt(source);
                                    vals91.get(0).add(val91);
                                }
                                List<Integer> keys91_0 = keys91.get(0);
                                List<Integer> vals91_0 = vals91.get(0);
                                for (int i91_0 = 0, len91_0 = dims91.get(0); i91_0 < len91_0; ++i91_0) {
                                    this.config.intsByInt.put(keys91_0.get(i91_0), vals91_0.get(i91_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims92 = new ArrayList<Integer>();
                                // Int keys with long values. The layout is the usual count, keys,
                                // then values.
                                this.config.longsByInt = new HashMap<Integer,Long>(0);
                                dims92.add(GameHelper.readSize(source));
                                List<List<Integer>> keys92 = new ArrayList<List<Integer>>();
                                keys92.add(new ArrayList<Integer>());
                                for (int i92_0 = 0, len92_0 = dims92.get(0); i92_0 < len92_0; ++i92_0) {
                                    Integer key92 = GameHelper.readInt(source);
                                    keys92.get(0).add(key92);
                                }
                                List<List<Long>> vals92 = new ArrayList<List<Long>>();
                                vals92.add(new ArrayList<Long>());
                                for (int i92_0 = 0, len92_0 = dims92.get(0); i92_0 < len92_0; ++i92_0) {
                                    Long val92 = GameHelper.readLong(source);
                                    vals92.get(0).add(val92);
                                }
                                List<Integer> keys92_0 = keys92.get(0);
                                List<Long> vals92_0 = vals92.get(0);
                                for (int i92_0 = 0, len92_0 = dims92.get(0); i92_0 < len92_0; ++i92_0) {
                                    this.config.longsByInt.put(keys92_0.get(i92_0), vals92_0.get(i92_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims93 = new ArrayList<Integer>();
                                // One count per CharacterType. Unknown indices merge into
                                // CharacterType.DEFAULT with the last count.
                                this.config.heroStoneCounts = new EnumMap<CharacterType,Integer>(CharacterType.class);
                                dims93.add(GameHelper.readSize(source));
                                List<List<CharacterType>> keys93 = new ArrayList<List<CharacterType>>();
                                keys93.add(new ArrayList<CharacterType>());
                                for (int i93_0 = 0, len93_0 = dims93.get(0); i93_0 < len93_0; ++i93_0) {
                                    int ix94 = GameHelper.readInt(source);
                                    CharacterType key93 = ix94 < 0 || ix94 >= CharacterType.getCachedValues().length ? CharacterType.DEFAULT : CharacterType.getCachedValues()[ix94];
                                    keys93.get(0).add(key93);
                                }
                                List<List<Integer>> vals93 = new ArrayList<List<Integer>>();
                                vals93.add(new ArrayList<Integer>());
                                for (int i93_0 = 0, len93_0 = dims93.get(0); i93_0 < len93_0; ++i93_0) {
                                    Integer val93 = GameHelper.readInt(source);
                                    vals93.get(0).add(val93);
                                }
                                List<CharacterType> keys93_0 = keys93.get(0);
                                List<Integer> vals93_0 = vals93.get(0);
                                for (int i93_0 = 0, len93_0 = dims93.get(0); i93_0 < len93_0; ++i93_0) {
                                    this.config.heroStoneCounts.put(keys93_0.get(i93_0), vals93_0.get(i93_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims95 = new ArrayList<Integer>();
                                // Long values keyed by DurationKind. Out-of-range keys fall back
                                // to DurationKind.DEFAULT.
                                this.config.durationsByKind = new EnumMap<DurationKind,Long>(DurationKind.class);
                                dims95.add(GameHelper.readSize(source));
                                List<List<DurationKind>> keys95 = new ArrayList<List<DurationKind>>();
                                keys95.add(new ArrayList<DurationKind>());
                                for (int i95_0 = 0, len95_0 = dims95.get(0); i95_0 < len95_0; ++i95_0) {
                                    int ix96 = GameHelper.readInt(source);
                                    DurationKind key95 = ix96 < 0 || ix96 >= DurationKind.getCachedValues().length ? DurationKind.DEFAULT : DurationKind.getCachedValues()[ix96];
                                    keys95.get(0).add(key95);
                                }
                                List<List<Long>> vals95 = new ArrayList<List<Long>>();
                                vals95.add(new ArrayList<Long>());
                                for (int i95_0 = 0, len95_0 = dims95.get(0); i95_0 < len95_0; ++i95_0) {
                                    Long val95 = GameHelper.readLong(source);
                                    vals95.get(0).add(val95);
                                }
                                List<DurationKind> keys95_0 = keys95.get(0);
                                List<Long> vals95_0 = vals95.get(0);
                                for (int i95_0 = 0, len95_0 = dims95.get(0); i95_0 < len95_0; ++i95_0) {
                                    this.config.durationsByKind.put(keys95_0.get(i95_0), vals95_0.get(i95_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                this.config.level = GameHelper.readInt(source);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                int len97_0 = GameHelper.readSize(source);
                                // Count followed by that many longs. Duplicates and order are
                                // kept, unlike the maps.
                                this.config.pendingIds = new ArrayList<Long>(len97_0);
                                for (int i97_0 = 0; i97_0 < len97_0; ++i97_0) {
                                    Long val97 = GameHelper.readLong(source);
                                    this.config.pendingIds.add(val97);
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims98 = new ArrayList<Integer>();
                                // Group name to int. A repeated name keeps the later value.
                                this.config.aBGroups = new HashMap<String,Integer>(0);
                                dims98.add(GameHelper.readSize(source));
                                List<List<String>> keys98 = new ArrayList<List<String>>();
                                keys98.add(new ArrayList<String>());
                                for (int i98_0 = 0, len98_0 = dims98.get(0); i98_0 < len98_0; ++i98_0) {
                                    String key98 = GameHelper.readString(source);
                                    keys98.get(0).add(key98);
                                }
                                List<List<Integer>> vals98 = new ArrayList<List<Integer>>();
                                vals98.add(new ArrayList<Integer>());
                                for (int i98_0 = 0, len98_0 = dims98.get(0); i98_0 < len98_0; ++i98_0) {
                                    Integer val98 = GameHelper.readInt(source);
                                    vals98.get(0).add(val98);
                                }
                                List<String> keys98_0 = keys98.get(0);
                                List<Integer> vals98_0 = vals98.get(0);
                                for (int i98_0 = 0, len98_0 = dims98.get(0); i98_0 < len98_0; ++i98_0) {
                                    this.config.aBGroups.put(keys98_0.get(i98_0), vals98_0.get(i98_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims99 = new ArrayList<Integer>();
                                this.config.claimStatesById = new HashMap<Integer,PlayerRewardClaimState>(0);
                                dims99.add(GameHelper.readSize(source));
                                List<List<Integer>> keys99 = new ArrayList<List<Integer>>();
                                keys99.add(new ArrayList<Integer>());
                                for (int i99_0 = 0, len99_0 = dims99.get(0); i99_0 < len99_0; ++i99_0) {
                                    Integer key99 = GameHelper.readInt(source);
                                    keys99.get(0).add(key99);
                                }
                                List<List<PlayerRewardClaimState>> vals99 = new ArrayList<List<PlayerRewardClaimState>>();
                                vals99.add(new ArrayList<PlayerRewardClaimState>());
                                for (int i99_0 = 0, len99_0 = dims99.get(0); i99_0 < len99_0; ++i99_0) {
                                    int ord100 = GameHelper.readInt(source);
                                    // Values, not keys, are range-checked here. An unknown state
                                    // becomes PlayerRewardClaimState.UNCLAIMABLE_TODAY.
                                    PlayerRewardClaimState val99 = ord100 < 0 || ord100 >= PlayerRewardClaimState.getValues().length ? PlayerRewardClaimState.UNCLAIMABLE_TODAY : PlayerRewardClaimState.getValues()[ord100];
                                    vals99.get(0).add(val99);
                                }
                                List<Integer> keys99_0 = keys99.get(0);
                                List<PlayerRewardClaimState> vals99_0 = vals99.get(0);
                                for (int i99_0 = 0, len99_0 = dims99.get(0); i99_0 < len99_0; ++i99_0) {
                                    this.config.claimStatesById.put(keys99_0.get(i99_0), vals99_0.get(i99_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                int len101_0 = GameHelper.readSize(source);
                                // Count then that many ints. The list keeps duplicates in wire
                                // order.
                                this.config.codes = new ArrayList<Integer>(len101_0);
                                for (int i101_0 = 0; i101_0 < len101_0; ++i101_0) {
                                    Integer val101 = GameHelper.readInt(source);
                                    this.config.codes.add(val101);
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                this.config.sequence = GameHelper.readLong(source);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                int len103_0 = GameHelper.readSize(source);
                                // Count then that many strings, stored in order.
                                this.config.stringList = new ArrayList<String>(len103_0);
                                for (int i103_0 = 0; i103_0 < len103_0; ++i103_0) {
                                    String val103 = GameHelper.readString(source);
                                    this.config.stringList.add(val103);
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims104 = new ArrayList<Integer>();
                                this.config.intCounts = new HashMap<Integer,Integer>(0);
                                dims104.add(GameHelper.readSize(source));
                                List<List<Integer>> keys104 = new ArrayList<List<Integer>>();
                                keys104.add(new ArrayList<Integer>());
                                for (int i104_0 = 0, len104_0 = dims104.get(0); i104_0 < len104_0; ++i104_0) {
                                    Integer key104 = GameHelper.readInt(source);
                                    keys104.get(0).add(key104);
                                }
                                List<List<Integer>> vals104 = new ArrayList<List<Integer>>();
                                vals104.add(new ArrayList<Integer>());
                                for (int i104_0 = 0, len104_0 = dims104.get(0); i104_0 < len104_0; ++i104_0) {
                                    Integer val104 = GameHelper.readInt(source);
                                    vals104.get(0).add(val104);
                                }
                                List<Integer> keys104_0 = keys104.get(0);
                                List<Integer> vals104_0 = vals104.get(0);
                                for (int i104_0 = 0, len104_0 = dims104.get(0); i104_0 < len104_0; ++i104_0) {
                                    this.config.intCounts.put(keys104_0.get(i104_0), vals104_0.get(i104_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                int len106_0 = GameHelper.readSize(source);
                                this.config.extraIds = new ArrayList<Long>(len106_0);
                                for (int i106_0 = 0; i106_0 < len106_0; ++i106_0) {
                                    Long val106 = GameHelper.readLong(source);
                                    this.config.extraIds.add(val106);
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims107 = new ArrayList<Integer>();
                                // Values are floats, keyed by ItemType with the usual DEFAULT
                                // fallback.
                                this.config.floatsByItemType = new EnumMap<ItemType,Float>(ItemType.class);
                                dims107.add(GameHelper.readSize(source));
                                List<List<ItemType>> keys107 = new ArrayList<List<ItemType>>();
                                keys107.add(new ArrayList<ItemType>());
                                for (int i107_0 = 0, len107_0 = dims107.get(0); i107_0 < len107_0; ++i107_0) {
                                    int ix108 = GameHelper.readInt(source);
                                    ItemType key107 = ix108 < 0 || ix108 >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[ix108];
                                    keys107.get(0).add(key107);
                                }
                                List<List<Float>> vals107 = new ArrayList<List<Float>>();
                                vals107.add(new ArrayList<Float>());
                                for (int i107_0 = 0, len107_0 = dims107.get(0); i107_0 < len107_0; ++i107_0) {
                                    Float val107 = GameHelper.readFloat(source);
                                    vals107.get(0).add(val107);
                                }
                                List<ItemType> keys107_0 = keys107.get(0);
                                List<Float> vals107_0 = vals107.get(0);
                                for (int i107_0 = 0, len107_0 = dims107.get(0); i107_0 < len107_0; ++i107_0) {
                                    this.config.floatsByItemType.put(keys107_0.get(i107_0), vals107_0.get(i107_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims109 = new ArrayList<Integer>();
                                // Flags keyed by NavigationTarget. Unknown indices collapse onto
                                // NavigationTarget.DEFAULT.
                                this.config.boolsByKind = new EnumMap<NavigationTarget,Boolean>(NavigationTarget.class);
                                dims109.add(GameHelper.readSize(source));
                                List<List<NavigationTarget>> keys109 = new ArrayList<List<NavigationTarget>>();
                                keys109.add(new ArrayList<NavigationTarget>());
                                for (int i109_0 = 0, len109_0 = dims109.get(0); i109_0 < len109_0; ++i109_0) {
                                    int ix110 = GameHelper.readInt(source);
                                    NavigationTarget key109 = ix110 < 0 || ix110 >= NavigationTarget.getValues().length ? NavigationTarget.DEFAULT : NavigationTarget.getValues()[ix110];
                                    keys109.get(0).add(key109);
                                }
                                List<List<Boolean>> vals109 = new ArrayList<List<Boolean>>();
                                vals109.add(new ArrayList<Boolean>());
                                for (int i109_0 = 0, len109_0 = dims109.get(0); i109_0 < len109_0; ++i109_0) {
                                    Boolean val109 = GameHelper.readBool(source);
                                    vals109.get(0).add(val109);
                                }
                                List<NavigationTarget> keys109_0 = keys109.get(0);
                                List<Boolean> vals109_0 = vals109.get(0);
                                for (int i109_0 = 0, len109_0 = dims109.get(0); i109_0 < len109_0; ++i109_0) {
                                    this.config.boolsByKind.put(keys109_0.get(i109_0), vals109_0.get(i109_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                this.config.enabled = GameHelper.readBool(source);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                int len112_0 = GameHelper.readSize(source);
                                // Count then longs, kept in order with duplicates.
                                this.config.ids = new ArrayList<Long>(len112_0);
                                for (int i112_0 = 0; i112_0 < len112_0; ++i112_0) {
                                    Long val112 = GameHelper.readLong(source);
                                    this.config.ids.add(val112);
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                int len113_0 = GameHelper.readSize(source);
                                this.config.labels = new ArrayList<String>(len113_0);
                                for (int i113_0 = 0; i113_0 < len113_0; ++i113_0) {
                                    String val113 = GameHelper.readString(source);
                                    this.config.labels.add(val113);
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims114 = new ArrayList<Integer>();
                                // Long keys with int values. A repeated key keeps the later value.
                                this.config.completedEvents = new HashMap<Long,Integer>(0);
                                dims114.add(GameHelper.readSize(source));
                                List<List<Long>> keys114 = new ArrayList<List<Long>>();
                                keys114.add(new ArrayList<Long>());
                                for (int i114_0 = 0, len114_0 = dims114.get(0); i114_0 < len114_0; ++i114_0) {
                                    Long key114 = GameHelper.readLong(source);
                                    keys114.get(0).add(key114);
                                }
                                List<List<Integer>> vals114 = new ArrayList<List<Integer>>();
                                vals114.add(new ArrayList<Integer>());
                                for (int i114_0 = 0, len114_0 = dims114.get(0); i114_0 < len114_0; ++i114_0) {
                                    Integer val114 = GameHelper.readInt(source);
                                    vals114.get(0).add(val114);
                                }
                                List<Long> keys114_0 = keys114.get(0);
                                List<Integer> vals114_0 = vals114.get(0);
                                for (int i114_0 = 0, len114_0 = dims114.get(0); i114_0 < len114_0; ++i114_0) {
                                    this.config.completedEvents.put(keys114_0.get(i114_0), vals114_0.get(i114_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims115 = new ArrayList<Integer>();
                                // Long amounts keyed by LootSource. Keys outside LootSource's
                                // cached values become LootSource.DEFAULT.
                                this.config.counterAmounts = new EnumMap<LootSource,Long>(LootSource.class);
                                dims115.add(GameHelper.readSize(source));
                                List<List<LootSource>> keys115 = new ArrayList<List<LootSource>>();
                                keys115.add(new ArrayList<LootSource>());
                                for (int i115_0 = 0, len115_0 = dims115.get(0); i115_0 < len115_0; ++i115_0) {
                                    int ix116 = GameHelper.readInt(source);
                                    LootSource key115 = ix116 < 0 || ix116 >= LootSource.getCachedValues().length ? LootSource.DEFAULT : LootSource.getCachedValues()[ix116];
                                    keys115.get(0).add(key115);
                                }
                                List<List<Long>> vals115 = new ArrayList<List<Long>>();
                                vals115.add(new ArrayList<Long>());
                                for (int i115_0 = 0, len115_0 = dims115.get(0); i115_0 < len115_0; ++i115_0) {
                                    Long val115 = GameHelper.readLong(source);
                                    vals115.get(0).add(val115);
                                }
                                List<LootSource> keys115_0 = keys115.get(0);
                                List<Long> vals115_0 = vals115.get(0);
                                for (int i115_0 = 0, len115_0 = dims115.get(0); i115_0 < len115_0; ++i115_0) {
                                    this.config.counterAmounts.put(keys115_0.get(i115_0), vals115_0.get(i115_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims117 = new ArrayList<Integer>();
                                this.config.intsById2 = new HashMap<Long,Integer>(0);
                                dims117.add(GameHelper.readSize(source));
                                List<List<Long>> keys117 = new ArrayList<List<Long>>();
                                keys117.add(new ArrayList<Long>());
                                for (int i117_0 = 0, len117_0 = dims117.get(0); i117_0 < len117_0; ++i117_0) {
                                    Long key117 = GameHelper.readLong(source);
                                    keys117.get(0).add(key117);
                                }
                                List<List<Integer>> vals117 = new ArrayList<List<Integer>>();
                                vals117.add(new ArrayList<Integer>());
                                for (int i117_0 = 0, len117_0 = dims117.get(0); i117_0 < len117_0; ++i117_0) {
                                    Integer val117 = GameHelper.readInt(source);
                                    vals117.get(0).add(val117);
                                }
                                List<Long> keys117_0 = keys117.get(0);
                                List<Integer> vals117_0 = vals117.get(0);
                                for (int i117_0 = 0, len117_0 = dims117.get(0); i117_0 < len117_0; ++i117_0) {
                                    this.config.intsById2.put(keys117_0.get(i117_0), vals117_0.get(i117_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims118 = new ArrayList<Integer>();
                                // Ints keyed by BattleType, using the same DEFAULT fallback as
                                // details.
                                this.config.combatAutoSettings = new EnumMap<BattleType,Integer>(BattleType.class);
                                dims118.add(GameHelper.readSize(source));
                                List<List<BattleType>> keys118 = new ArrayList<List<BattleType>>();
                                keys118.add(new ArrayList<BattleType>());
                                for (int i118_0 = 0, len118_0 = dims118.get(0); i118_0 < len118_0; ++i118_0) {
                                    int ix119 = GameHelper.readInt(source);
                                    BattleType key118 = ix119 < 0 || ix119 >= BattleType.getCachedValues().length ? BattleType.DEFAULT : BattleType.getCachedValues()[ix119];
                                    keys118.get(0).add(key118);
                                }
                                List<List<Integer>> vals118 = new ArrayList<List<Integer>>();
                                vals118.add(new ArrayList<Integer>());
                                for (int i118_0 = 0, len118_0 = dims118.get(0); i118_0 < len118_0; ++i118_0) {
                                    Integer val118 = GameHelper.readInt(source);
                                    vals118.get(0).add(val118);
                                }
                                List<BattleType> keys118_0 = keys118.get(0);
                                List<Integer> vals118_0 = vals118.get(0);
                                for (int i118_0 = 0, len118_0 = dims118.get(0); i118_0 < len118_0; ++i118_0) {
                                    this.config.combatAutoSettings.put(keys118_0.get(i118_0), vals118_0.get(i118_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims120 = new ArrayList<Integer>();
                                this.config.intsByName2 = new HashMap<String,Integer>(0);
                                dims120.add(GameHelper.readSize(source));
                                List<List<String>> keys120 = new ArrayList<List<String>>();
                                keys120.add(new ArrayList<String>());
                                for (int i120_0 = 0, len120_0 = dims120.get(0); i120_0 < len120_0; ++i120_0) {
                                    String key120 = GameHelper.readString(source);
                                    keys120.get(0).add(key120);
                                }
                                List<List<Integer>> vals120 = new ArrayList<List<Integer>>();
                                vals120.add(new ArrayList<Integer>());
                                for (int i120_0 = 0, len120_0 = dims120.get(0); i120_0 < len120_0; ++i120_0) {
                                    Integer val120 = GameHelper.readInt(source);
                                    vals120.get(0).add(val120);
                                }
                                List<String> keys120_0 = keys120.get(0);
                                List<Integer> vals120_0 = vals120.get(0);
                                for (int i120_0 = 0, len120_0 = dims120.get(0); i120_0 < len120_0; ++i120_0) {
                                    this.config.intsByName2.put(keys120_0.get(i120_0), vals120_0.get(i120_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                // A false from the helper is passed straight up and ends the whole
                                // read, just as ordinal 2 does.
                                if (!readRankInfo(source)) {
                                    return false;
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                this.config.title = GameHelper.readString(source);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                int len123_0 = GameHelper.readSize(source);
                                this.config.categoryList = new ArrayList<ItemType>(len123_0);
                                for (int i123_0 = 0; i123_0 < len123_0; ++i123_0) {
                                    int ord124 = GameHelper.readInt(source);
                                    // Unknown ordinals become ItemType.DEFAULT but stay in the
                                    // list, so its length always equals the count read.
                                    ItemType val123 = ord124 < 0 || ord124 >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[ord124];
                                    this.config.categoryList.add(val123);
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                // A false from the helper ends the read. Fields after this one are
                                // left at their defaults.
                                if (!readUserExtraSettings(source)) {
                                    return false;
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                this.config.updatedAt = GameHelper.readLong(source);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims128 = new ArrayList<Integer>();
                                // battleCounts maps BattleMode to BattleCountsData structs, with
                                // keys first and then three columns.
                                this.config.battleCounts = new EnumMap<BattleMode,BattleCountsData>(BattleMode.class);
                                dims128.add(GameHelper.readSize(source));
                                List<List<BattleMode>> keys128 = new ArrayList<List<BattleMode>>();
                                keys128.add(new ArrayList<BattleMode>());
                                for (int i128_0 = 0, len128_0 = dims128.get(0); i128_0 < len128_0; ++i128_0) {
                                    int ix129 = GameHelper.readInt(source);
                                    BattleMode key128 = ix129 < 0 || ix129 >= BattleMode.getCachedValues().length ? BattleMode.DEFAULT : BattleMode.getCachedValues()[ix129];
                                    keys128.get(0).add(key128);
                                }
                                List<List<BattleCountsData>> vals128 = new ArrayList<List<BattleCountsData>>();
                                vals128.add(new ArrayList<BattleCountsData>());
                                // Pushed after the BattleMode keys, before totalBattles,
                                // battlesWon and kills.
                                source.pushLimit();
                                for (int i128_0 = 0, len128_0 = dims128.get(0); i128_0 < len128_0; ++i128_0) {
                                    BattleCountsData val128 = new BattleCountsData();
                                    vals128.get(0).add(val128);
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                        case 1: {
                                            for (BattleCountsData m130_0 : vals128.get(0)) {
                                                m130_0.totalBattles = GameHelper.readInt(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                        case 1: {
                                            for (BattleCountsData m130_0 : vals128.get(0)) {
                                                m130_0.battlesWon = GameHelper.readInt(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                        case 1: {
                                            for (BattleCountsData m130_0 : vals128.get(0)) {
                                                // kills is read as a long, unlike the two int
                                                // columns before it.
                                                m130_0.kills = GameHelper.readLong(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                source.popLimit();
                                List<BattleMode> keys128_0 = keys128.get(0);
                                List<BattleCountsData> vals128_0 = vals128.get(0);
                                for (int i128_0 = 0, len128_0 = dims128.get(0); i128_0 < len128_0; ++i128_0) {
                                    this.config.battleCounts.put(keys128_0.get(i128_0), vals128_0.get(i128_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims131 = new ArrayList<Integer>();
                                // Adaptive difficulty per BattleMode. Keys are read first, then
                                // the level and previousResults columns.
                                this.config.adaptiveDifficulties = new EnumMap<BattleMode,AdaptiveDifficultyContainer>(BattleMode.class);
                                dims131.add(GameHelper.readSize(source));
                                List<List<BattleMode>> keys131 = new ArrayList<List<BattleMode>>();
                                keys131.add(new ArrayList<BattleMode>());
                                for (int i131_0 = 0, len131_0 = dims131.get(0); i131_0 < len131_0; ++i131_0) {
                                    int ix132 = GameHelper.readInt(source);
                                    BattleMode key131 = ix132 < 0 || ix132 >= BattleMode.getCachedValues().length ? BattleMode.DEFAULT : BattleMode.getCachedValues()[ix132];
                                    keys131.get(0).add(key131);
                                }
                                List<List<AdaptiveDifficultyContainer>> vals131 = new ArrayList<List<AdaptiveDifficultyContainer>>();
                                vals131.add(new ArrayList<AdaptiveDifficultyContainer>());
                                // Pushed after the keys and closed before adaptiveDifficulties is
                                // filled.
                                source.pushLimit();
                                for (int i131_0 = 0, len131_0 = dims131.get(0); i131_0 < len131_0; ++i131_0) {
                                    AdaptiveDifficultyContainer val131 = new AdaptiveDifficultyContainer();
                                    vals131.get(0).add(val131);
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                        case 1: {
                                            for (AdaptiveDifficultyContainer m133_0 : vals131.get(0)) {
                                                // One level int per container, in key order.
                                                m133_0.level = GameHelper.readInt(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                        case 1: {
                                            for (AdaptiveDifficultyContainer m133_0 : vals131.get(0)) {
                                                // These lists are read row by row: each container's
                                                // size is followed at once by its own ints. Example:
                                                // sizes 2 and 1 read as 2,a,b,1,c, not as both sizes
                                                // first.
                                                int len134_0 = GameHelper.readSize(source);
                                                m133_0.previousResults = new ArrayList<Integer>(len134_0);
                                                for (int i134_0 = 0; i134_0 < len134_0; ++i134_0) {
                                                    Integer val134 = GameHelper.readInt(source);
                                                    m133_0.previousResults.add(val134);
                                                }
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                source.popLimit();
                                List<BattleMode> keys131_0 = keys131.get(0);
                                List<AdaptiveDifficultyContainer> vals131_0 = vals131.get(0);
                                for (int i131_0 = 0, len131_0 = dims131.get(0); i131_0 < len131_0; ++i131_0) {
                                    this.config.adaptiveDifficulties.put(keys131_0.get(i131_0), vals131_0.get(i131_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims135 = new ArrayList<Integer>();
                                // BadgeKind keys, with a Badge struct per key read as two columns.
                                this.config.effectsByKind = new EnumMap<BadgeKind,Badge>(BadgeKind.class);
                                dims135.add(GameHelper.readSize(source));
                                List<List<BadgeKind>> keys135 = new ArrayList<List<BadgeKind>>();
                                keys135.add(new ArrayList<BadgeKind>());
                                for (int i135_0 = 0, len135_0 = dims135.get(0); i135_0 < len135_0; ++i135_0) {
                                    int ix136 = GameHelper.readInt(source);
                                    BadgeKind key135 = ix136 < 0 || ix136 >= BadgeKind.getCachedValues().length ? BadgeKind.DEFAULT : BadgeKind.getCachedValues()[ix136];
                                    keys135.get(0).add(key135);
                                }
                                List<List<Badge>> vals135 = new ArrayList<List<Badge>>();
                                vals135.add(new ArrayList<Badge>());
                                // Pushed after the BadgeKind keys; progress and earnedAt are read
                                // inside it.
                                source.pushLimit();
                                for (int i135_0 = 0, len135_0 = dims135.get(0); i135_0 < len135_0; ++i135_0) {
                                    Badge val135 = new Badge();
                                    vals135.get(0).add(val135);
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                        case 1: {
                                            for (Badge m137_0 : vals135.get(0)) {
                                                // progress is a float per badge. earnedAt follows as
                                                // a long per badge.
                                                m137_0.progress = GameHelper.readFloat(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                        case 1: {
                                            for (Badge m137_0 : vals135.get(0)) {
                                                m137_0.earnedAt = GameHelper.readLong(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                source.popLimit();
                                List<BadgeKind> keys135_0 = keys135.get(0);
                                List<Badge> vals135_0 = vals135.get(0);
                                for (int i135_0 = 0, len135_0 = dims135.get(0); i135_0 < len135_0; ++i135_0) {
                                    this.config.effectsByKind.put(keys135_0.get(i135_0), vals135_0.get(i135_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                this.config.description = GameHelper.readString(source);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims139 = new ArrayList<Integer>();
                                // Mercenary containers per BattleMode. This is the deepest
                                // structure in the section, with up to five nested limits.
                                this.config.entriesByKind = new EnumMap<BattleMode,MercenaryContainer>(BattleMode.class);
                                dims139.add(GameHelper.readSize(source));
                                List<List<BattleMode>> keys139 = new ArrayList<List<BattleMode>>();
                                keys139.add(new ArrayList<BattleMode>());
                                for (int i139_0 = 0, len139_0 = dims139.get(0); i139_0 < len139_0; ++i139_0) {
                                    int ix140 = GameHelper.readInt(source);
                                    BattleMode key139 = ix140 < 0 || ix140 >= BattleMode.getCachedValues().length ? BattleMode.DEFAULT : BattleMode.getCachedValues()[ix140];
                                    keys139.get(0).add(key139);
                                }
                                List<List<MercenaryContainer>> vals139 = new ArrayList<List<MercenaryContainer>>();
                                vals139.add(new ArrayList<MercenaryContainer>());
                                // Container-level limit, pushed after the BattleMode keys.
                                source.pushLimit();
                                for (int i139_0 = 0, len139_0 = dims139.get(0); i139_0 < len139_0; ++i139_0) {
                                    MercenaryContainer val139 = new MercenaryContainer();
                                    vals139.get(0).add(val139);
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                        case 1: {
                                            // Limit for the MercenaryHeroData columns. Each
                                            // container's mercenary count is read after it.
                                            source.pushLimit();
                                            for (MercenaryContainer m141_0 : vals139.get(0)) {
                                                int len141_0 = GameHelper.readSize(source);
                                                // Each container's count is read and its mercenaries
                                                // created before any mercenary column.
                                                m141_0.mercenaries = new ArrayList<MercenaryHeroData>(len141_0);
                                                for (int i141_0 = 0; i141_0 < len141_0; ++i141_0) {
                                                    MercenaryHeroData val141 = new MercenaryHeroData();
                                                    m141_0.mercenaries.add(val141);
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                                    case 1: {
                                                        // Limit for the nested HeroData columns, opened only
                                                        // when this column group is present.
                                                        source.pushLimit();
                                                        for (MercenaryContainer m141_0 : vals139.get(0)) {
                                                            for (MercenaryHeroData m142_0 : m141_0.mercenaries) {
                                                                // Each mercenary gets a fresh HeroData only here.
                                                                // Every heroData read below relies on this loop
                                                                // having run first.
                                                                m142_0.heroData = new HeroData();
                                                            }
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                                                case 1: {
                                                                    for (MercenaryContainer m141_0 : vals139.get(0)) {
                                                                        for (MercenaryHeroData m142_0 : m141_0.mercenaries) {
                                                                            int ord146 = GameHelper.readInt(source);
                                                                            // One type int per mercenary, across containers and
                                                                            // then mercenaries. Unknown values become
                                                                            // CharacterType.DEFAULT.
                                                                            m142_0.heroData.type = ord146 < 0 || ord146 >= CharacterType.getCachedValues().length ? CharacterType.DEFAULT : CharacterType.getCachedValues()[ord146];
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                case 2: {
                                                                    return false;
                                                                }
                                                                default: {
                                                                }
                                                            }
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                                                case 1: {
                                                                    for (MercenaryContainer m141_0 : vals139.get(0)) {
                                                                        for (MercenaryHeroData m142_0 : m141_0.mercenaries) {
                                                                            int ord147 = GameHelper.readInt(source);
                                                                            m142_0.heroData.skin = ord147 < 0 || ord147 >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[ord147];
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                case 2: {
                                                                    return false;
                                                                }
                                                                default: {
                                                                }
                                                            }
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                                                case 1: {
                                                                    for (MercenaryContainer m141_0 : vals139.get(0)) {
                                                                        for (MercenaryHeroData m142_0 : m141_0.mercenaries) {
                                                                            int ord148 = GameHelper.readInt(source);
                                                                            m142_0.heroData.rarity = ord148 < 0 || ord148 >= ItemRarity.getCachedValues().length ? ItemRarity.DEFAULT : ItemRarity.getCachedValues()[ord148];
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                case 2: {
                                                                    return false;
                                                                }
                                                                default: {
                                                                }
                                                            }
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                                                case 1: {
                                                                    for (MercenaryContainer m141_0 : vals139.get(0)) {
                                                                        for (MercenaryHeroData m142_0 : m141_0.mercenaries) {
                                                                            // level, eXP, stars and heroNum are stored as read,
                                                                            // with no range check.
                                                                            m142_0.heroData.level = GameHelper.readInt(source);
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                case 2: {
                                                                    return false;
                                                                }
                                                                default: {
                                                                }
                                                            }
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                                                case 1: {
                                                                    for (MercenaryContainer m141_0 : vals139.get(0)) {
                                                                        for (MercenaryHeroData m142_0 : m141_0.mercenaries) {
                                                                            m142_0.heroData.eXP = GameHelper.readInt(source);
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                case 2: {
                                                                    return false;
                                                                }
                                                                default: {
                                                                }
                                                            }
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                                                case 1: {
                                                                    for (MercenaryContainer m141_0 : vals139.get(0)) {
                                                                        for (MercenaryHeroData m142_0 : m141_0.mercenaries) {
                                                                            m142_0.heroData.stars = GameHelper.readInt(source);
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                case 2: {
                                                                    return false;
                                                                }
                                                                default: {
                                                                }
                                                            }
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                                                case 1: {
                                                                    for (MercenaryContainer m141_0 : vals139.get(0)) {
                                                                        for (MercenaryHeroData m142_0 : m141_0.mercenaries) {
                                                                            m142_0.heroData.isLegendary = GameHelper.readBool(source);
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                case 2: {
                                                                    return false;
                                                                }
                                                                default: {
                                                                }
                                                            }
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                                                case 1: {
                                                                    for (MercenaryContainer m141_0 : vals139.get(0)) {
                                                                        for (MercenaryHeroData m142_0 : m141_0.mercenaries) {
                                                                            m142_0.heroData.isMercenary = GameHelper.readBool(source);
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                case 2: {
                                                                    return false;
                                                                }
                                                                default: {
                                                                }
                                                            }
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                                                case 1: {
                                                                    for (MercenaryContainer m141_0 : vals139.get(0)) {
                                                                        for (MercenaryHeroData m142_0 : m141_0.mercenaries) {
                                                                            m142_0.heroData.heroNum = GameHelper.readInt(source);
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                case 2: {
                                                                    return false;
                                                                }
                                                                default: {
                                                                }
                                                            }
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                                                case 1: {
                                                                    // Skills are flattened across containers and then
                                                                    // mercenaries: one size per mercenary first, then
                                                                    // all keys, then all values. Example: containers
                                                                    // holding 2 and 1 mercenaries read three sizes
                                                                    // before any key.
                                                                    List<Integer> dims157 = new ArrayList<Integer>();
                                                                    for (MercenaryContainer l153_1 : vals139.get(0)) {
                                                                        for (MercenaryHeroData m153_1 : l153_1.mercenaries) {
                                                                            // Each mercenary's skills map is created before its
                                                                            // keys, so a size of 0 leaves an empty map.
                                                                            m153_1.heroData.skills = new EnumMap<Rarity,Integer>(Rarity.class);
                                                                            dims157.add(GameHelper.readSize(source));
                                                                        }
                                                                    }
                                                                    List<List<Rarity>> keys157 = new ArrayList<List<Rarity>>();
                                                                    int pdix153_0 = 0;
                                                                    for (MercenaryContainer l153_0 : vals139.get(0)) {
                                                                        for (MercenaryHeroData m153_0 : l153_0.mercenaries) {
                                                                            keys157.add(new ArrayList<Rarity>());
                                                                            int i157_0 = 0, len157_0 = dims157.get(pdix153_0);
                                                                            for (; i157_0 < len157_0; ++i157_0) {
                                                                                int ix158 = GameHelper.readInt(source);
                                                                                // Unknown rarity indices become Rarity.NONE and
                                                                                // collapse onto one key per mercenary.
                                                                                Rarity key157 = ix158 < 0 || ix158 >= Rarity.getCachedValues().length ? Rarity.NONE : Rarity.getCachedValues()[ix158];
                                                                                keys157.get(pdix153_0).add(key157);
                                                                            }
                                                                            ++pdix153_0;
                                                                        }
                                                                    }
                                                                    List<List<Integer>> vals157 = new ArrayList<List<Integer>>();
                                                                    int pdix154_0 = 0;
                                                                    for (MercenaryContainer l154_0 : vals139.get(0)) {
                                                                        for (MercenaryHeroData m154_0 : l154_0.mercenaries) {
                                                                            vals157.add(new ArrayList<Integer>());
                                                                            int i157_0 = 0, len157_0 = dims157.get(pdix154_0);
                                                                            for (; i157_0 < len157_0; ++i157_0) {
                                                                                Integer val157 = GameHelper.readInt(source);
                                                                                vals157.get(pdix154_0).add(val157);
                                                                            }
                                                                            ++pdix154_0;
                                                                        }
                                                                    }
                                                                    int pdix157_0 = 0;
                                                                    for (MercenaryContainer m157_0 : vals139.get(0)) {
                                                                        for (MercenaryHeroData m157_1 : m157_0.mercenaries) {
                                                                            List<Rarity> l157_0 = keys157.get(pdix157_0);
                                                                            List<Integer> l157_1 = vals157.get(pdix157_0);
                                                                            for (int i157_0 = 0, len157_0 = dims157.get(pdix157_0); i157_0 < len157_0; ++i157_0) {
                                                                                m157_1.heroData.skills.put(l157_0.get(i157_0), l157_1.get(i157_0));
                                                                            }
                                                                            ++pdix157_0;
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                case 2: {
                                                                    return false;
                                                                }
                                                                default: {
                                                                }
                                                            }
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                                                case 1: {
                                                                    // Items per mercenary use the same layout as the
                                                                    // hero items earlier: sizes, then StarLevel keys,
                                                                    // then item structs.
                                                                    List<Integer> dims159 = new ArrayList<Integer>();
                                                                    for (MercenaryContainer l155_1 : vals139.get(0)) {
                                                                        for (MercenaryHeroData m155_1 : l155_1.mercenaries) {
                                                                            m155_1.heroData.items = new EnumMap<StarLevel,EquippedItemDataMessage>(StarLevel.class);
                                                                            dims159.add(GameHelper.readSize(source));
                                                                        }
                                                                    }
                                                                    List<List<StarLevel>> keys159 = new ArrayList<List<StarLevel>>();
                                                                    int pdix155_0 = 0;
                                                                    for (MercenaryContainer l155_0 : vals139.get(0)) {
                                                                        for (MercenaryHeroData m155_0 : l155_0.mercenaries) {
                                                                            keys159.add(new ArrayList<StarLevel>());
                                                                            int i159_0 = 0, len159_0 = dims159.get(pdix155_0);
                                                                            for (; i159_0 < len159_0; ++i159_0) {
                                                                                int ix160 = GameHelper.readInt(source);
                                                                                // Out-of-range levels fall back to StarLevel.ONE and
                                                                                // can replace a genuine ONE entry.
                                                                                StarLevel key159 = ix160 < 0 || ix160 >= StarLevel.getValues().length ? StarLevel.ONE : StarLevel.getValues()[ix160];
                                                                                keys159.get(pdix155_0).add(key159);
                                                                            }
                                                                            ++pdix155_0;
                                                                        }
                                                                    }
                                                                    List<List<EquippedItemDataMessage>> vals159 = new ArrayList<List<EquippedItemDataMessage>>();
                                                                    // Item limit, pushed after every mercenary's
                                                                    // StarLevel keys.
                                                                    source.pushLimit();
                                                                    int pdix156_0 = 0;
                                                                    for (MercenaryContainer l156_0 : vals139.get(0)) {
                                                                        for (MercenaryHeroData m156_0 : l156_0.mercenaries) {
                                                                            vals159.add(new ArrayList<EquippedItemDataMessage>());
                                                                            int i159_0 = 0, len159_0 = dims159.get(pdix156_0);
                                                                            for (; i159_0 < len159_0; ++i159_0) {
                                                                                EquippedItemDataMessage val159 = new EquippedItemDataMessage();
                                                                                vals159.get(pdix156_0).add(val159);
                                                                            }
                                                                            ++pdix156_0;
                                                                        }
                                                                    }
                                                                    if (source.available() != 0) {
                                                                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                                                            case 1: {
                                                                                int pdix163_0 = 0;
                                                                                for (MercenaryContainer l163_0 : vals139.get(0)) {
                                                                                    for (MercenaryHeroData m163_0 : l163_0.mercenaries) {
                                                                                        // vals159 holds one list per mercenary, counted
                                                                                        // across all containers. So pdix163_0 steps once per
                                                                                        // mercenary, not once per container.
                                                                                        for (EquippedItemDataMessage m163_1 : vals159.get(pdix163_0)) {
                                                                                            int ord163 = GameHelper.readInt(source);
                                                                                            m163_1.type = ord163 < 0 || ord163 >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[ord163];
                                                                                        }
                                                                                        ++pdix163_0;
                                                                                    }
                                                                                }
                                                                                break;
                                                                            }
                                                                            case 2: {
                                                                                return false;
                                                                            }
                                                                            default: {
                                                                            }
                                                                        }
                                                                    }
                                                                    // Closes the item limit. The per-mercenary item maps
                                                                    // are filled after it.
                                                                    source.popLimit();
                                                                    int pdix165_0 = 0;
                                                                    for (MercenaryContainer m165_0 : vals139.get(0)) {
                                                                        for (MercenaryHeroData m165_1 : m165_0.mercenaries) {
                                                                            List<StarLevel> l165_0 = keys159.get(pdix165_0);
                                                                            List<EquippedItemDataMessage> l165_1 = vals159.get(pdix165_0);
                                                                            for (int i159_0 = 0, len159_0 = dims159.get(pdix165_0); i159_0 < len159_0; ++i159_0) {
                                                                                m165_1.heroData.items.put(l165_0.get(i159_0), l165_1.get(i159_0));
                                                                            }
                                                                            ++pdix165_0;
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                case 2: {
                                                                    return false;
                                                                }
                                                                default: {
                                                                }
                                                            }
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                                                case 1: {
                                                                    // modePersistentData per mercenary follows the hero
                                                                    // layout, with one more level of flattening across
                                                                    // containers.
                                                                    List<Integer> dims167 = new ArrayList<Integer>();
                                                                    for (MercenaryContainer l161_1 : vals139.get(0)) {
                                                                        for (MercenaryHeroData m161_1 : l161_1.mercenaries) {
                                                                            m161_1.heroData.modePersistentData = new EnumMap<BattleMode,HeroBattleData>(BattleMode.class);
                                                                            dims167.add(GameHelper.readSize(source));
                                                                        }
                                                                    }
                                                                    List<List<BattleMode>> keys167 = new ArrayList<List<BattleMode>>();
                                                                    int pdix161_0 = 0;
                                                                    for (MercenaryContainer l161_0 : vals139.get(0)) {
                                                                        for (MercenaryHeroData m161_0 : l161_0.mercenaries) {
                                                                            keys167.add(new ArrayList<BattleMode>());
                                                                            int i167_0 = 0, len167_0 = dims167.get(pdix161_0);
                                                                            for (; i167_0 < len167_0; ++i167_0) {
                                                                                int ix168 = GameHelper.readInt(source);
                                                                                BattleMode key167 = ix168 < 0 || ix168 >= BattleMode.getCachedValues().length ? BattleMode.DEFAULT : BattleMode.getCachedValues()[ix168];
                                                                                keys167.get(pdix161_0).add(key167);
                                                                            }
                                                                            ++pdix161_0;
                                                                        }
                                                                    }
                                                                    List<List<HeroBattleData>> vals167 = new ArrayList<List<HeroBattleData>>();
                                                                    // Limit for the mercenaries' HeroBattleData columns,
                                                                    // pushed after all BattleMode keys.
                                                                    source.pushLimit();
                                                                    int pdix162_0 = 0;
                                                                    for (MercenaryContainer l162_0 : vals139.get(0)) {
                                                                        for (MercenaryHeroData m162_0 : l162_0.mercenaries) {
                                                                            vals167.add(new ArrayList<HeroBattleData>());
                                                                            int i167_0 = 0, len167_0 = dims167.get(pdix162_0);
                                                                            for (; i167_0 < len167_0; ++i167_0) {
                                                                                HeroBattleData val167 = new HeroBattleData();
                                                                                vals167.get(pdix162_0).add(val167);
                                                                            }
                                                                            ++pdix162_0;
                                                                        }
                                                                    }
                                                                    if (source.available() != 0) {
                                                                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                                                            case 1: {
                                                                                int pdix163_0 = 0;
                                                                                for (MercenaryContainer l163_0 : vals139.get(0)) {
                                                                                    for (MercenaryHeroData m163_0 : l163_0.mercenaries) {
                                                                                        // vals167 is indexed per mercenary, so pdix163_0
                                                                                        // steps once per mercenary, not once per battle
                                                                                        // entry.
                                                                                        for (HeroBattleData m163_1 : vals167.get(pdix163_0)) {
                                                                                            m163_1.health = GameHelper.readInt(source);
                                                                                        }
                                                                                        ++pdix163_0;
                                                                                    }
                                                                                }
                                                                                break;
                                                                            }
                                                                            case 2: {
                                                                                return false;
                                                                            }
                                                                            default: {
                                                                            }
                                                                        }
                                                                    }
                                                                    if (source.available() != 0) {
                                                                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                                                            case 1: {
                                                                                int pdix164_0 = 0;
                                                                                for (MercenaryContainer l164_0 : vals139.get(0)) {
                                                                                    for (MercenaryHeroData m164_0 : l164_0.mercenaries) {
                                                                                        for (HeroBattleData m164_1 : vals167.get(pdix164_0)) {
                                                                                            m164_1.energy = GameHelper.readInt(source);
                                                                                        }
                                                                                        ++pdix164_0;
                                                                                    }
                                                                                }
                                                                                break;
                                                                            }
                                                                            case 2: {
                                                                                return false;
                                                                            }
                                                                            default: {
                                                                            }
                                                                        }
                                                                    }
                                                                    if (source.available() != 0) {
                                                                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                                                            case 1: {
                                                                                List<Integer> dims171 = new ArrayList<Integer>();
                                                                                int pdix169_0 = 0;
                                                                                for (MercenaryContainer l169_0 : vals139.get(0)) {
                                                                                    for (MercenaryHeroData m169_0 : l169_0.mercenaries) {
                                                                                        for (HeroBattleData m169_1 : vals167.get(pdix169_0)) {
                                                                                            m169_1.extras = new EnumMap<HeroBattleTrait,String>(HeroBattleTrait.class);
                                                                                            dims171.add(GameHelper.readSize(source));
                                                                                        }
                                                                                        ++pdix169_0;
                                                                                    }
                                                                                }
                                                                                List<List<HeroBattleTrait>> keys171 = new ArrayList<List<HeroBattleTrait>>();
                                                                                int pdix166_0 = 0;
                                                                                int pdix165_1 = 0;
                                                                                for (MercenaryContainer l165_0 : vals139.get(0)) {
                                                                                    for (MercenaryHeroData m165_0 : l165_0.mercenaries) {
                                                                                        // Three levels of nesting. pdix166_0 counts every
                                                                                        // HeroBattleData across all containers and
                                                                                        // mercenaries and indexes dims171 and keys171.
                                                                                        // pdix165_1 counts mercenaries and picks each
                                                                                        // mercenary's list out of vals167.
                                                                                        for (HeroBattleData m165_1 : vals167.get(pdix165_1)) {
                                                                                            keys171.add(new ArrayList<HeroBattleTrait>());
                                                                                            int i171_0 = 0, len171_0 = dims171.get(pdix166_0);
                                                                                            for (; i171_0 < len171_0; ++i171_0) {
                                                                                                int ix172 = GameHelper.readInt(source);
                                                                                                HeroBattleTrait key171 = ix172 < 0 || ix172 >= HeroBattleTrait.getCachedValues().length ? HeroBattleTrait.DEFAULT : HeroBattleTrait.getCachedValues()[ix172];
                                                                                                keys171.get(pdix166_0).add(key171);
                                                                                            }
                                                                                            ++pdix166_0;
                                                                                        }
                                                                                        ++pdix165_1;
                                                                                    }
                                                                                }
                                                                                List<List<String>> vals171 = new ArrayList<List<String>>();
                                                                                int pdix168_0 = 0;
                                                                                int pdix167_1 = 0;
                                                                                for (MercenaryContainer l167_0 : vals139.get(0)) {
                                                                                    for (MercenaryHeroData m167_0 : l167_0.mercenaries) {
                                                                                        for (HeroBattleData m167_1 : vals167.get(pdix167_1)) {
                                                                                            vals171.add(new ArrayList<String>());
                                                                                            int i171_0 = 0, len171_0 = dims171.get(pdix168_0);
                                                                                            for (; i171_0 < len171_0; ++i171_0) {
                                                                                                String val171 = GameHelper.readString(source);
                                                                                                vals171.get(pdix168_0).add(val171);
                                                                                            }
                                                                                            ++pdix168_0;
                                                                                        }
                                                                                        ++pdix167_1;
                                                                                    }
                                                                                }
                                                                                int pdix171_0 = 0;
                                                                                int pdix171_1 = 0;
                                                                                for (MercenaryContainer m171_1 : vals139.get(0)) {
                                                                                    for (MercenaryHeroData m171_2 : m171_1.mercenaries) {
                                                                                        for (HeroBattleData m171_3 : vals167.get(pdix171_1)) {
                                                                                            List<HeroBattleTrait> l171_0 = keys171.get(pdix171_0);
                                                                                            List<String> l171_1 = vals171.get(pdix171_0);
                                                                                            for (int i171_0 = 0, len171_0 = dims171.get(pdix171_0); i171_0 < len171_0; ++i171_0) {
                                                                                                // Entry k, counted across all containers,
                                                                                                // mercenaries and battle entries, owns index k of
                                                                                                // keys171 and vals171.
                                                                                                m171_3.extras.put(l171_0.get(i171_0), l171_1.get(i171_0));
                                                                                            }
                                                                                            ++pdix171_0;
                                                                                        }
                                                                                        ++pdix171_1;
                                                                                    }
                                                                                }
                                                                                break;
                                                                            }
                                                                            case 2: {
                                                                                return false;
                                                                            }
                                                                            default: {
                                                                            }
                                                                        }
                                                                    }
                                                                    // Closes the HeroBattleData limit. The mode maps are
                                                                    // filled only after it.
                                                                    source.popLimit();
                                                                    int pdix173_0 = 0;
                                                                    for (MercenaryContainer m173_0 : vals139.get(0)) {
                                                                        for (MercenaryHeroData m173_1 : m173_0.mercenaries) {
                                                                            List<BattleMode> l173_0 = keys167.get(pdix173_0);
                                                                            List<HeroBattleData> l173_1 = vals167.get(pdix173_0);
                                                                            for (int i167_0 = 0, len167_0 = dims167.get(pdix173_0); i167_0 < len167_0; ++i167_0) {
                                                                                // A BattleMode that collapsed to DEFAULT keeps the
                                                                                // HeroBattleData read last for it.
                                                                                m173_1.heroData.modePersistentData.put(l173_0.get(i167_0), l173_1.get(i167_0));
                                                                            }
                                                                            ++pdix173_0;
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                case 2: {
                                                                    return false;
                                                                }
                                                                default: {
                                                                }
                                                            }
                                                        }
                                                        // Closes the HeroData limit. The remaining columns
                                                        // are MercenaryHeroData fields, read one per
                                                        // mercenary.
                                                        source.popLimit();
                                                        break;
                                                    }
                                                    case 2: {
                                                        return false;
                                                    }
                                                    default: {
                                                    }
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                                    case 1: {
                                                        for (MercenaryContainer m141_0 : vals139.get(0)) {
                                                            for (MercenaryHeroData m142_0 : m141_0.mercenaries) {
                                                                // One long per mercenary, in
                                                                // container-then-mercenary order.
                                                                m142_0.ownerID = GameHelper.readLong(source);
                                                            }
                                                        }
                                                        break;
                                                    }
                                                    case 2: {
                                                        return false;
                                                    }
                                                    default: {
                                                    }
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                                    case 1: {
                                                        for (MercenaryContainer m141_0 : vals139.get(0)) {
                                                            for (MercenaryHeroData m142_0 : m141_0.mercenaries) {
                                                                // ownerName is one string per mercenary, in the same
                                                                // order as ownerID.
                                                                m142_0.ownerName = GameHelper.readString(source);
                                                            }
                                                        }
                                                        break;
                                                    }
                                                    case 2: {
                                                        return false;
                                                    }
                                                    default: {
                                                    }
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                                    case 1: {
                                                        for (MercenaryContainer m141_0 : vals139.get(0)) {
                                                            for (MercenaryHeroData m142_0 : m141_0.mercenaries) {
                                                                m142_0.postTime = GameHelper.readLong(source);
                                                            }
                                                        }
                                                        break;
                                                    }
                                                    case 2: {
                                                        return false;
                                                    }
                                                    default: {
                                                    }
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                                    case 1: {
                                                        // hireTimesByMode uses the same flattening as
                                                        // skills: one size per mercenary across every
                                                        // container, then all BattleMode keys, then all long
                                                        // values.
                                                        List<Integer> dims175a = new ArrayList<Integer>();
                                                        for (MercenaryContainer l175_0 : vals139.get(0)) {
                                                            for (MercenaryHeroData m175_0 : l175_0.mercenaries) {
                                                                m175_0.hireTimesByMode = new EnumMap<BattleMode,Long>(BattleMode.class);
                                                                dims175a.add(GameHelper.readSize(source));
                                                            }
                                                        }
                                                        List<List<BattleMode>> keys175a = new ArrayList<List<BattleMode>>();
                                                        int pdix175_0 = 0;
                                                        for (MercenaryContainer l175_1 : vals139.get(0)) {
                                                            for (MercenaryHeroData m175_1 : l175_1.mercenaries) {
                                                                keys175a.add(new ArrayList<BattleMode>());
                                                                // dims175a is indexed by the mercenary count, not by
                                                                // container.
                                                                for (int i175a_0 = 0, len175a_0 = dims175a.get(pdix175_0); i175a_0 < len175a_0; ++i175a_0) {
                                                                    int ix175 = GameHelper.readInt(source);
                                                                    BattleMode key175a = ix175 < 0 || ix175 >= BattleMode.getCachedValues().length ? BattleMode.DEFAULT : BattleMode.getCachedValues()[ix175];
                                                                    keys175a.get(pdix175_0).add(key175a);
                                                                }
                                                                ++pdix175_0;
                                                            }
                                                        }
                                                        List<List<Long>> vals175a = new ArrayList<List<Long>>();
                                                        int pdix176_0 = 0;
                                                        for (MercenaryContainer l176_0 : vals139.get(0)) {
                                                            for (MercenaryHeroData m176_0 : l176_0.mercenaries) {
                                                                vals175a.add(new ArrayList<Long>());
                                                                for (int i175a_0 = 0, len175a_0 = dims175a.get(pdix176_0); i175a_0 < len175a_0; ++i175a_0) {
                                                                    Long val175a = GameHelper.readLong(source);
                                                                    vals175a.get(pdix176_0).add(val175a);
                                                                }
                                                                ++pdix176_0;
                                                            }
                                                        }
                                                        int pdix177_0 = 0;
                                                        for (MercenaryContainer l177_0 : vals139.get(0)) {
                                                            for (MercenaryHeroData m177_0 : l177_0.mercenaries) {
                                                                List<BattleMode> l177_1 = keys175a.get(pdix177_0);
                                                                List<Long> l177_2 = vals175a.get(pdix177_0);
                                                                for (int i175a_0 = 0, len175a_0 = dims175a.get(pdix177_0); i175a_0 < len175a_0; ++i175a_0) {
                                                                    // Keys collapsed to BattleMode.DEFAULT keep the
                                                                    // later long.
                                                                    m177_0.hireTimesByMode.put(l177_1.get(i175a_0), l177_2.get(i175a_0));
                                                                }
                                                                ++pdix177_0;
                                                            }
                                                        }
                                                        break;
                                                    }
                                                    case 2: {
                                                        return false;
                                                    }
                                                    default: {
                                                    }
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                                    case 1: {
                                                        // hireCountsByMode repeats the hireTimesByMode
                                                        // layout with int values.
                                                        List<Integer> dims178 = new ArrayList<Integer>();
                                                        for (MercenaryContainer l178_0 : vals139.get(0)) {
                                                            for (MercenaryHeroData m178_0 : l178_0.mercenaries) {
                                                                m178_0.hireCountsByMode = new EnumMap<BattleMode,Integer>(BattleMode.class);
                                                                dims178.add(GameHelper.readSize(source));
                                                            }
                                                        }
                                                        List<List<BattleMode>> keys178 = new ArrayList<List<BattleMode>>();
                                                        int pdix178_0 = 0;
                                                        for (MercenaryContainer l178_1 : vals139.get(0)) {
                                                            for (MercenaryHeroData m178_1 : l178_1.mercenaries) {
                                                                keys178.add(new ArrayList<BattleMode>());
                                                                for (int i178_0 = 0, len178_0 = dims178.get(pdix178_0); i178_0 < len178_0; ++i178_0) {
                                                                    int ix178 = GameHelper.readInt(source);
                                                                    BattleMode key178 = ix178 < 0 || ix178 >= BattleMode.getCachedValues().length ? BattleMode.DEFAULT : BattleMode.getCachedValues()[ix178];
                                                                    keys178.get(pdix178_0).add(key178);
                                                                }
                                                                ++pdix178_0;
                                                            }
                                                        }
                                                        List<List<Integer>> vals178 = new ArrayList<List<Integer>>();
                                                        int pdix179_0 = 0;
                                                        for (MercenaryContainer l179_0 : vals139.get(0)) {
                                                            for (MercenaryHeroData m179_0 : l179_0.mercenaries) {
                                                                vals178.add(new ArrayList<Integer>());
                                                                for (int i178_0 = 0, len178_0 = dims178.get(pdix179_0); i178_0 < len178_0; ++i178_0) {
                                                                    Integer val178 = GameHelper.readInt(source);
                                                                    vals178.get(pdix179_0).add(val178);
                                                                }
                                                                ++pdix179_0;
                                                            }
                                                        }
                                                        int pdix180_0 = 0;
                                                        for (MercenaryContainer l180_0 : vals139.get(0)) {
                                                            for (MercenaryHeroData m180_0 : l180_0.mercenaries) {
                                                                List<BattleMode> l180_1 = keys178.get(pdix180_0);
                                                                List<Integer> l180_2 = vals178.get(pdix180_0);
                                                                for (int i178_0 = 0, len178_0 = dims178.get(pdix180_0); i178_0 < len178_0; ++i178_0) {
                                                                    m180_0.hireCountsByMode.put(l180_1.get(i178_0), l180_2.get(i178_0));
                                                                }
                                                                ++pdix180_0;
                                                            }
                                                        }
                                                        break;
                                                    }
                                                    case 2: {
                                                        return false;
                                                    }
                                                    default: {
                                                    }
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                                    case 1: {
                                                        for (MercenaryContainer m141_0 : vals139.get(0)) {
                                                            for (MercenaryHeroData m142_0 : m141_0.mercenaries) {
                                                                // expireTime and timesUsed are one value per
                                                                // mercenary, with no range check.
                                                                m142_0.expireTime = GameHelper.readLong(source);
                                                            }
                                                        }
                                                        break;
                                                    }
                                                    case 2: {
                                                        return false;
                                                    }
                                                    default: {
                                                    }
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                                    case 1: {
                                                        for (MercenaryContainer m141_0 : vals139.get(0)) {
                                                            for (MercenaryHeroData m142_0 : m141_0.mercenaries) {
                                                                m142_0.timesUsed = GameHelper.readInt(source);
                                                            }
                                                        }
                                                        break;
                                                    }
                                                    case 2: {
                                                        return false;
                                                    }
                                                    default: {
                                                    }
                                                }
                                            }
                                            // Closes the mercenary column limit pushed before the
                                            // counts.
                                            source.popLimit();
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                // Closes the container limit. entriesByKind is filled only after
                                // it.
                                source.popLimit();
                                List<BattleMode> keys139_0 = keys139.get(0);
                                List<MercenaryContainer> vals139_0 = vals139.get(0);
                                for (int i139_0 = 0, len139_0 = dims139.get(0); i139_0 < len139_0; ++i139_0) {
                                    // A BattleMode that collapsed to DEFAULT keeps the container
                                    // read last for it.
                                    this.config.entriesByKind.put(keys139_0.get(i139_0), vals139_0.get(i139_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                this.config.lastUpdateTime = GameHelper.readLong(source);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    new HashMap<Integer,TextFixes>(0);
                    // Read and then discarded; the parsed map is not stored anywhere.
                    if (source.available() != 0) {
                        // This is the one tag read in the method that passes 32 instead of 16.
                        // Keep the argument exactly as it is if this block is moved or copied.
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(32,source) - 1]) {
                            case 1: {
                                List<Integer> dims175 = new ArrayList<Integer>();
                                // The whole map, including every nested TextFixes, still has to be
                                // consumed byte for byte. Otherwise ratio and every field after it
                                // would start at the wrong position.
                                Map<Integer,TextFixes> fixes = new HashMap<Integer,TextFixes>(0);
                                dims175.add(GameHelper.readSize(source));
                                List<List<Integer>> keys175 = new ArrayList<List<Integer>>();
                                keys175.add(new ArrayList<Integer>());
                                for (int i175_0 = 0, len175_0 = dims175.get(0); i175_0 < len175_0; ++i175_0) {
                                    Integer key175 = GameHelper.readInt(source);
                                    keys175.get(0).add(key175);
                                }
                                List<List<TextFixes>> vals175 = new ArrayList<List<TextFixes>>();
                                // Pushed after the int keys and before the four TextFixes columns;
                                // closed before the local map is filled.
                                source.pushLimit();
                                vals175.add(new ArrayList<TextFixes>());
                                for (int i175_0 = 0, len175_0 = dims175.get(0); i175_0 < len175_0; ++i175_0) {
                                    TextFixes val175 = new TextFixes();
                                    vals175.get(0).add(val175);
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                        case 1: {
                                            List<Integer> dims176 = new ArrayList<Integer>();
                                            // Each of fixes0 to fixes3 is flattened the same way:
                                            // one size per TextFixes, then all keys, then all
                                            // values.
                                            for (TextFixes l176_1 : vals175.get(0)) {
                                                l176_1.fixes0 = new HashMap<String,String>(0);
                                                dims176.add(GameHelper.readSize(source));
                                            }
                                            List<List<String>> keys176 = new ArrayList<List<String>>();
                                            int pdix176_0 = 0;
                                            for (TextFixes l176_0 : vals175.get(0)) {
                                                keys176.add(new ArrayList<String>());
                                                int i176_0 = 0, len176_0 = dims176.get(pdix176_0);
                                                for (; i176_0 < len176_0; ++i176_0) {
                                                    String key176 = GameHelper.readString(source);
                                                    keys176.get(pdix176_0).add(key176);
                                                }
                                                ++pdix176_0;
                                            }
                                            List<List<String>> vals176 = new ArrayList<List<String>>();
                                            int pdix177_0 = 0;
                                            for (TextFixes l177_0 : vals175.get(0)) {
                                                vals176.add(new ArrayList<String>());
                                                int i176_0 = 0, len176_0 = dims176.get(pdix177_0);
                                                for (; i176_0 < len176_0; ++i176_0) {
                                                    String val176 = GameHelper.readString(source);
                                                    vals176.get(pdix177_0).add(val176);
                                                }
                                                ++pdix177_0;
                                            }
                                            int pdix176_0_0 = 0;
                                            for (TextFixes m176_0 : vals175.get(0)) {
                                                List<String> l176_0_0 = keys176.get(pdix176_0_0);
                                                List<String> l176_0_1 = vals176.get(pdix176_0_0);
                                                for (int i176_0 = 0, len176_0 = dims176.get(pdix176_0_0); i176_0 < len176_0; ++i176_0) {
                                                    m176_0.fixes0.put(l176_0_0.get(i176_0), l176_0_1.get(i176_0));
                                                }
                                                ++pdix176_0_0;
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                        case 1: {
                                            List<Integer> dims180 = new ArrayList<Integer>();
                                            for (TextFixes l179_1 : vals175.get(0)) {
                                                l179_1.fixes1 = new HashMap<String,String>(0);
                                                dims180.add(GameHelper.readSize(source));
                                            }
                                            List<List<String>> keys180 = new ArrayList<List<String>>();
                                            int pdix179_0 = 0;
                                            for (TextFixes l179_0 : vals175.get(0)) {
                                                keys180.add(new ArrayList<String>());
                                                int i180_0 = 0, len180_0 = dims180.get(pdix179_0);
                                                for (; i180_0 < len180_0; ++i180_0) {
                                                    String key180 = GameHelper.readString(source);
                                                    keys180.get(pdix179_0).add(key180);
                                                }
                                                ++pdix179_0;
                                            }
                                            List<List<String>> vals180 = new ArrayList<List<String>>();
                                            int pdix180_0 = 0;
                                            for (TextFixes l180_0 : vals175.get(0)) {
                                                vals180.add(new ArrayList<String>());
                                                int i180_0 = 0, len180_0 = dims180.get(pdix180_0);
                                                for (; i180_0 < len180_0; ++i180_0) {
                                                    String val180 = GameHelper.readString(source);
                                                    vals180.get(pdix180_0).add(val180);
                                                }
                                                ++pdix180_0;
                                            }
                                            int pdix179_0_0 = 0;
                                            for (TextFixes m179_0 : vals175.get(0)) {
                                                List<String> l179_0_0 = keys180.get(pdix179_0_0);
                                                List<String> l179_0_1 = vals180.get(pdix179_0_0);
                                                for (int i180_0 = 0, len180_0 = dims180.get(pdix179_0_0); i180_0 < len180_0; ++i180_0) {
                                                    m179_0.fixes1.put(l179_0_0.get(i180_0), l179_0_1.get(i180_0));
                                                }
                                                ++pdix179_0_0;
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                        case 1: {
                                            List<Integer> dims181 = new ArrayList<Integer>();
                                            for (TextFixes l181_1 : vals175.get(0)) {
                                                l181_1.fixes2 = new HashMap<String,String>(0);
                                                dims181.add(GameHelper.readSize(source));
                                            }
                                            List<List<String>> keys181 = new ArrayList<List<String>>();
                                            int pdix181_0 = 0;
                                            for (TextFixes l181_0 : vals175.get(0)) {
                                                keys181.add(new ArrayList<String>());
                                                int i181_0 = 0, len181_0 = dims181.get(pdix181_0);
                                                for (; i181_0 < len181_0; ++i181_0) {
                                                    String key181 = GameHelper.readString(source);
                                                    keys181.get(pdix181_0).add(key181);
                                                }
                                                ++pdix181_0;
                                            }
                                            List<List<String>> vals181 = new ArrayList<List<String>>();
                                            int pdix182_0 = 0;
                                            for (TextFixes l182_0 : vals175.get(0)) {
                                                vals181.add(new ArrayList<String>());
                                                int i181_0 = 0, len181_0 = dims181.get(pdix182_0);
                                                for (; i181_0 < len181_0; ++i181_0) {
                                                    String val181 = GameHelper.readString(source);
                                                    vals181.get(pdix182_0).add(val181);
                                                }
                                                ++pdix182_0;
                                            }
                                            int pdix181_0_0 = 0;
                                            for (TextFixes m181_0 : vals175.get(0)) {
                                                List<String> l181_0_0 = keys181.get(pdix181_0_0);
                                                List<String> l181_0_1 = vals181.get(pdix181_0_0);
                                                for (int i181_0 = 0, len181_0 = dims181.get(pdix181_0_0); i181_0 < len181_0; ++i181_0) {
                                                    m181_0.fixes2.put(l181_0_0.get(i181_0), l181_0_1.get(i181_0));
                                                }
                                                ++pdix181_0_0;
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                                        case 1: {
                                            List<Integer> dims182 = new ArrayList<Integer>();
                                            for (TextFixes l185_1 : vals175.get(0)) {
                                                l185_1.fixes3 = new HashMap<String,String>(0);
                                                dims182.add(GameHelper.readSize(source));
                                            }
                                            List<List<String>> keys182 = new ArrayList<List<String>>();
                                            int pdix183_0 = 0;
                                            for (TextFixes l183_0 : vals175.get(0)) {
                                                keys182.add(new ArrayList<String>());
                                                int i182_0 = 0, len182_0 = dims182.get(pdix183_0);
                                                for (; i182_0 < len182_0; ++i182_0) {
                                                    String key182 = GameHelper.readString(source);
                                                    keys182.get(pdix183_0).add(key182);
                                                }
                                                ++pdix183_0;
                                            }
                                            List<List<String>> vals182 = new ArrayList<List<String>>();
                                            int pdix186_0 = 0;
                                            for (TextFixes l186_0 : vals175.get(0)) {
                                                vals182.add(new ArrayList<String>());
                                                int i182_0 = 0, len182_0 = dims182.get(pdix186_0);
                                                for (; i182_0 < len182_0; ++i182_0) {
                                                    String val182 = GameHelper.readString(source);
                                                    vals182.get(pdix186_0).add(val182);
                                                }
                                                ++pdix186_0;
                                            }
                                            int pdix183_0_0 = 0;
                                            for (TextFixes m183_0 : vals175.get(0)) {
                                                List<String> l183_0_0 = keys182.get(pdix183_0_0);
                                                List<String> l183_0_1 = vals182.get(pdix183_0_0);
                                                for (int i182_0 = 0, len182_0 = dims182.get(pdix183_0_0); i182_0 < len182_0; ++i182_0) {
                                                    m183_0.fixes3.put(l183_0_0.get(i182_0), l183_0_1.get(i182_0));
                                                }
                                                ++pdix183_0_0;
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                source.popLimit();
                                List<Integer> keys175_0 = keys175.get(0);
                                List<TextFixes> vals175_0 = vals175.get(0);
                                for (int i175_0 = 0, len175_0 = dims175.get(0); i175_0 < len175_0; ++i175_0) {
                                    // Filled only into the local map. A repeated int key keeps the
                                    // later TextFixes.
                                    fixes.put(keys175_0.get(i175_0), vals175_0.get(i175_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                // ratio is read as a float, with no range check.
                                this.config.ratio = GameHelper.readFloat(source);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                this.config.level2 = GameHelper.readInt(source);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                this.config.platform = GameHelper.readString(source);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                this.config.startTime = GameHelper.readLong(source);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                this.config.endTime = GameHelper.readLong(source);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims187 = new ArrayList<Integer>();
                                this.config.flagsById = new HashMap<Integer,Boolean>(0);
                                dims187.add(GameHelper.readSize(source));
                                List<List<Integer>> keys187 = new ArrayList<List<Integer>>();
                                keys187.add(new ArrayList<Integer>());
                                for (int i187_0 = 0, len187_0 = dims187.get(0); i187_0 < len187_0; ++i187_0) {
                                    Integer key187 = GameHelper.readInt(source);
                                    keys187.get(0).add(key187);
                                }
                                List<List<Boolean>> vals187 = new ArrayList<List<Boolean>>();
                                vals187.add(new ArrayList<Boolean>());
                                for (int i187_0 = 0, len187_0 = dims187.get(0); i187_0 < len187_0; ++i187_0) {
                                    Boolean val187 = GameHelper.readBool(source);
                                    vals187.get(0).add(val187);
                                }
                                List<Integer> keys187_0 = keys187.get(0);
                                List<Boolean> vals187_0 = vals187.get(0);
                                for (int i187_0 = 0, len187_0 = dims187.get(0); i187_0 < len187_0; ++i187_0) {
                                    this.config.flagsById.put(keys187_0.get(i187_0), vals187_0.get(i187_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                int ord188 = GameHelper.readInt(source);
                                // mode is an ArenaTier ordinal. Out-of-range values become
                                // ArenaTier.DEFAULT.
                                this.config.mode = ord188 < 0 || ord188 >= ArenaTier.getValues().length ? ArenaTier.DEFAULT : ArenaTier.getValues()[ord188];
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                this.config.rank = GameHelper.readInt(source);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                this.config.scale = GameHelper.readFloat(source);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readTag(16,source) - 1]) {
                            case 1: {
                                this.config.locale = GameHelper.readString(source);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    // Matches the pushLimit at the start of the section. It is reached only when
                    // every field above finished without returning false.
                    source.popLimit();
                    break;
                }
                case 2: {
                    return false;
                }
                default: {
                }
            }
        }
        // Also reached when the source was already empty. In that case config keeps the instance
        // it had before the call.
        return true;
    }
}
