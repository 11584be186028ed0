/*
 * Carries a list of mercenary hero records as a network message and converts it to and from bytes
 * in two layouts. The parsing constructor looks at the first body byte. An empty source gives an
 * empty V1 message, 42 followed by three zero bytes leads to readFull, and 43 leads to
 * decodeFields. writeFull emits a marker, a count and each record's own full form, which readFull
 * reads back record by record. writeCompact and decodeFields instead use a column layout: each
 * field is written for all mercenaries in a row after a tag byte, and maps are split into a size
 * column, a key column and a value column, so both sides must walk the list in the same order.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Message subclass whose only state is the mercenaries list; every read path here replaces that
 * list, and every write path walks it in list order.
 */
public final class MercenaryContainer extends Message {

    /**
     * Starts empty with capacity 0. readFull and decodeFields assign a freshly sized list instead
     * of appending, so parsing into an instance drops any earlier entries. The writers need the
     * list, its elements and, for writeCompact, each element's heroData and maps to be non-null.
     */
    public List<MercenaryHeroData> mercenaries = new ArrayList<MercenaryHeroData>(0);

    /**
     * Creates a new empty message
     */
    public MercenaryContainer() {
        // Registers the message under the same name that the parsing constructor passes, so both
        // forms identify as the same message type.
        super("MercenaryContainer1");
    }
    
    /**
     * Creates a message by parsing from a byte stream
     */
    public MercenaryContainer(ByteSource bs) throws IOException {
        // When no body bytes follow the superclass call, the message keeps its empty list and is
        // only tagged V1.
        super("MercenaryContainer1", bs);
        // curVer holds the first body byte; it is assigned inside the else-if so the 43 branch can
        // compare the same byte without reading again.
        int curVer;
        if (bs.available() == 0) {
            setVersion(ProtocolVersion.V1);
        } else if ((curVer = bs.read()) == 42) {
            // 42 marks the compact form written by writeCompact, 43 the field-tagged form
            if ((bs.read() == 0) && (bs.read() == 0) && (bs.read() == 0)) {
                // The version is set and the body read only after 42 and three zero bytes. Because
                // && short-circuits, reading stops at the first nonzero byte, and in that case the
                // list stays empty and no version is set.
                setVersion(ProtocolVersion.V1);
                // forced=true makes readFull skip its own marker check, since the marker byte has
                // already been consumed here.
                readFull(bs, true);
            }
        } else if (curVer == 43) {
            // The field-tagged path does not call setVersion, and the boolean that decodeFields
            // returns is not looked at here.
            decodeFields(bs);
        } else {
            // Any other first byte, for example 41, aborts construction with an unchecked
            // exception rather than an IOException.
            throw new RuntimeException("Incompatable grunt version '" + curVer + "'");
        }
    }
    
    /**
     * Decodes the tagged column layout. Each field is guarded by available() and readFieldType(16,
     * bs). A result of 1 reads the column, 2 stops decoding and returns false, and any other value
     * leaves that field untouched and goes on to the next. Running out of bytes skips the
     * remaining fields, so a short stream yields partly filled records. Returns true when decoding
     * reaches the end without a stop.
     */
    private boolean decodeFields(ByteSource bs) throws IOException
    {
        // v1 never changes, so the method returns true on a normal finish and !v1, that is false,
        // at every stop tag.
        boolean v1 = true;
        // An empty stream leaves the list as it was and counts as a normal finish.
        if (bs.available() == 0) { return v1; }
        switch (readFieldType(16, bs))
        {
            case 1:
            {
                // Opens the nested region that holds the count and every column of the list body.
                bs.beginNested();
                // The count read here fixes how many entries each later column holds: every loop
                // below reads one value per list element, in list order.
                int arraySize = GameHelper.readSize(bs);
                // All records are created up front with constructor defaults so the column loops
                // can fill them in place; with a count of 0 each column loop reads nothing.
                this.mercenaries = new ArrayList<MercenaryHeroData>(arraySize);
                for (int i = 0; i < arraySize; i++)
                { 
                    MercenaryHeroData mercenary = new MercenaryHeroData();
                    this.mercenaries.add(mercenary);
                }
                // The heroData block is a sub-field of its own. If its tag is absent or not 1 or
                // 2, no heroData objects are created here and the hero columns are not read.
                if (bs.available() != 0) switch (readFieldType(16, bs))
                {
                    case 1:
                        bs.beginNested();
                        // heroData objects are created only when this sub-field is present; every
                        // hero column below writes into them.
                        for(MercenaryHeroData obj : this.mercenaries) { obj.heroData = new HeroData(); }
                        if (bs.available() != 0) switch (readFieldType(16, bs))
                        {
                            case 1:
                                for(MercenaryHeroData o : this.mercenaries)
                                {
                                    int ordinal = GameHelper.readInt(bs);
                                    // Ordinals are range-checked against the cached constant
                                    // array. With five constants, 4 maps to the last one, while 5
                                    // or -1 fall back to DEFAULT instead of throwing.
                                    o.heroData.type = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                                }
                                break;
                            case 2: return !v1;
                        }
                        if (bs.available() != 0) switch (readFieldType(16, bs))
                        {
                            case 1:
                                for(MercenaryHeroData o : this.mercenaries)
                                {
                                    int ordinal = GameHelper.readInt(bs);
                                    // Same ordinal check, here against ItemType.getValues() with
                                    // ItemType.DEFAULT as the fallback.
                                    o.heroData.skin = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                }
                                break;
                            case 2: return !v1;
                        }
                        if (bs.available() != 0) switch (readFieldType(16, bs))
                        {
                            case 1:
                                for(MercenaryHeroData o : this.mercenaries)
                                {
                                    int ordinal = GameHelper.readInt(bs);
                                    // Rarity ordinals outside ItemRarity's cached constants become
                                    // ItemRarity.DEFAULT.
                                    o.heroData.rarity = ordinal >= 0 && ordinal < ItemRarity.getCachedValues().length ? ItemRarity.getCachedValues()[ordinal] : ItemRarity.DEFAULT;
                                }
                                break;
                            case 2: return !v1;
                        }
                        if (bs.available() != 0) switch (readFieldType(16, bs))
                        {
                            case 1:
                                // Plain ints are stored as read, with no range check.
                                for(MercenaryHeroData o : this.mercenaries) { o.heroData.level = GameHelper.readInt(bs); }
                                break;
                            case 2: return !v1;
                        }
                        if (bs.available() != 0) switch (readFieldType(16, bs))
                        {
                            case 1:
                                for(MercenaryHeroData o : this.mercenaries) { o.heroData.eXP = GameHelper.readInt(bs); }
                                break;
                            case 2: return !v1;
                        }
                        if (bs.available() != 0) switch (readFieldType(16, bs))
                        {
                            case 1:
                                for(MercenaryHeroData o : this.mercenaries) { o.heroData.stars = GameHelper.readInt(bs); }
                                break;
                            case 2: return !v1;
                        }
                        if (bs.available() != 0) switch (readFieldType(16, bs))
                        {
                            case 1:
                                // Booleans come through GameHelper.readBool, one per mercenary in
                                // list order.
                                for(MercenaryHeroData o : this.mercenaries) { o.heroData.isLegendary = GameHelper.readBool(bs); }
                                break;
                            case 2: return !v1;
                        }
                        if (bs.available() != 0) switch (readFieldType(16, bs))
                        {
                            case 1:
                                for(MercenaryHeroData o : this.mercenaries) { o.heroData.isMercenary = GameHelper.readBool(bs); }
                                break;
                            case 2: return !v1;
                        }
                        if (bs.available() != 0) switch (readFieldType(16, bs))
                        {
                            case 1:
                                for(MercenaryHeroData o : this.mercenaries) { o.heroData.heroNum = GameHelper.readInt(bs); }
                                break;
                            case 2: return !v1;
                        }
                        if (bs.available() != 0) switch (readFieldType(16, bs))
                        {
                            case 1:
                                // Map columns are read in three passes: one size per mercenary,
                                // then the keys for every mercenary in list order, then the values
                                // in the same order. For sizes [2, 1] the stream holds 2, 1, then
                                // keys k0 k1 k2, then values v0 v1 v2. Mercenary 0 gets {k0:v0,
                                // k1:v1} and mercenary 1 gets {k2:v2}.
                                List<Integer> jList = new ArrayList<Integer>();
                                for(MercenaryHeroData o : this.mercenaries)
                                {
                                    // A fresh EnumMap replaces any earlier skills map, even when
                                    // the size read for that mercenary is 0.
                                    o.heroData.skills = new EnumMap<Rarity, Integer>(Rarity.class);
                                    jList.add(GameHelper.readSize(bs));
                                }
                                List<List<Rarity>> jListList = new ArrayList<List<Rarity>>();
                                for(int i = 0; i < jList.size(); ++i)
                                {
                                    jListList.add(new ArrayList<Rarity>());
                                    int curCount = jList.get(i);
                                    for(int j = 0; j < curCount; ++j)
                                    {
                                        int ordinal = GameHelper.readInt(bs);
                                        // Out-of-range skill ordinals become Rarity.NONE, so two
                                        // such ordinals for one mercenary land on the same key,
                                        // and the later value wins in the put below.
                                        Rarity tt = ordinal >= 0 && ordinal < Rarity.getCachedValues().length ? Rarity.getCachedValues()[ordinal] : Rarity.NONE;
                                        jListList.get(i).add(tt);
                                    }
                                }
                                List<List<Integer>> jListListb = new ArrayList<List<Integer>>();
                                for(int i = 0; i < jList.size(); ++i)
                                {
                                    jListListb.add(new ArrayList<Integer>());
                                    int curCount = jList.get(i);
                                    for(int j = 0; j < curCount; ++j)
                                    {
                                        int vv = GameHelper.readInt(bs);
                                        jListListb.get(i).add(vv);
                                    }
                                }
                                
                                // Pairs keys and values by index. Because EnumMap.put replaces an
                                // existing entry, a repeated key keeps its last value and the map
                                // can end up smaller than the size that was read.
                                for(int i = 0; i < this.mercenaries.size(); ++i)
                                {
                                    MercenaryHeroData o = this.mercenaries.get(i);
                                    List<Rarity> currj = jListList.get(i);
                                    List<Integer> currjb = jListListb.get(i);
                                    // The stored size equals the lengths of both lists for this
                                    // index, since each list was filled with exactly that many
                                    // entries.
                                    int curCount = jList.get(i);
                                    for(int j = 0; j < curCount; j += 1)
                                    {
                                        o.heroData.skills.put(currj.get(j), currjb.get(j));
                                    }
                                }
                                break;
                            case 2: return !v1;
                        }
                        if (bs.available() != 0) switch (readFieldType(16, bs))
                        {
                            case 1:
                                List<Integer> kList = new ArrayList<Integer>();
                                for(MercenaryHeroData o : this.mercenaries)
                                {
                                    // Item maps follow the same size-keys-values scheme, but their
                                    // values are structured messages whose fields are read inside
                                    // a nested region of their own.
                                    o.heroData.items = new EnumMap<StarLevel, EquippedItemDataMessage>(StarLevel.class);
                                    kList.add(GameHelper.readSize(bs));
                                }
                                List<List<StarLevel>> kListList = new ArrayList<List<StarLevel>>();
                                for(int i = 0; i < kList.size(); ++i)
                                {
                                    kListList.add(new ArrayList<StarLevel>());
                                    int curCount = kList.get(i);
                                    for(int j = 0; j < curCount; ++j)
                                    {
                                        int ordinal = GameHelper.readInt(bs);
                                        // Unknown star levels fall back to StarLevel.ONE, since
                                        // this enum is read through getValues with ONE as the
                                        // default.
                                        StarLevel tt = ordinal >= 0 && ordinal < StarLevel.getValues().length ? StarLevel.getValues()[ordinal] : StarLevel.ONE;
                                        kListList.get(i).add(tt);
                                    }
                                }
                                List<List<EquippedItemDataMessage>> kListListb = new ArrayList<List<EquippedItemDataMessage>>();
                                // The value objects are created before any of their fields are
                                // read, because item fields arrive as tagged columns inside this
                                // nested region.
                                bs.beginNested();
                                for(int i = 0; i < kList.size(); ++i)
                                {
                                    kListListb.add(new ArrayList<EquippedItemDataMessage>());
                                    int curCount = kList.get(i);
                                    for(int j = 0; j < curCount; ++j)
                                    {
                                        EquippedItemDataMessage vv = new EquippedItemDataMessage();
                                        kListListb.get(i).add(vv);
                                    }
                                }
                                // Only the item type column is decoded here; every other field of
                                // each EquippedItemDataMessage keeps its constructor default.
                                // Items are visited mercenary by mercenary, and in key order
                                // within each, as the writer emits them.
                                if (bs.available() != 0) switch (readFieldType(16, bs))
                                {
                                    case 1:
                                        for(int i = 0; i < kListListb.size(); ++i)
                                        {
                                            List<EquippedItemDataMessage> currk = kListListb.get(i);
                                            for(EquippedItemDataMessage currj : currk)
                                            {
                                                int ordinal = GameHelper.readInt(bs);
                                                currj.type = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                            }
                                        }
                                        break;
                                    case 2: return !v1;
                                }
                                // Closes the item region before the value objects are put into
                                // each mercenary's items map.
                                bs.endNested();
                                for(int i = 0; i < this.mercenaries.size(); ++i)
                                {
                                    MercenaryHeroData o = this.mercenaries.get(i);
                                    List<StarLevel> currk = kListList.get(i);
                                    List<EquippedItemDataMessage> currkb = kListListb.get(i);
                                    int curCount = kList.get(i);
                                    for(int j = 0; j < curCount; j += 1)
                                    {
                                        o.heroData.items.put(currk.get(j), currkb.get(j));
                                    }
                                }
                                break;
                            case 2: return !v1;
                        }
                        
                        if (bs.available() != 0) switch (readFieldType(16, bs))
                        {
                            case 1:
                                List<Integer> lList = new ArrayList<Integer>();
                                for(MercenaryHeroData o : this.mercenaries)
                                {
                                    // modePersistentData uses the same layout with Badge values,
                                    // whose health, energy and extras are separate tagged columns
                                    // inside a nested region.
                                    o.heroData.modePersistentData = new EnumMap<BattleMode, Badge>(BattleMode.class);
                                    lList.add(GameHelper.readSize(bs));
                                }
                                List<List<BattleMode>> lListList = new ArrayList<List<BattleMode>>();
                                for(int i = 0; i < lList.size(); ++i)
                                {
                                    lListList.add(new ArrayList<BattleMode>());
                                    int curCount = lList.get(i);
                                    for(int j = 0; j < curCount; ++j)
                                    {
                                        int ordinal = GameHelper.readInt(bs);
                                        BattleMode tt = ordinal >= 0 && ordinal < BattleMode.getCachedValues().length ? BattleMode.getCachedValues()[ordinal] : BattleMode.DEFAULT;
                                        lListList.get(i).add(tt);
                                    }
                                }
                                List<List<Badge>> lListListb = new ArrayList<List<Badge>>();
                                bs.beginNested();
                                for(int i = 0; i < lList.size(); ++i)
                                {
                                    lListListb.add(new ArrayList<Badge>());
                                    int curCount = lList.get(i);
                                    for(int j = 0; j < curCount; ++j)
                                    {
                                        Badge vv = new Badge();
                                        lListListb.get(i).add(vv);
                                    }
                                }
                                // Health is one int per badge, with badges taken mercenary by
                                // mercenary in key order.
                                if (bs.available() != 0) switch (readFieldType(16, bs))
                                {
                                    case 1:
                                        for(int i = 0; i < lListListb.size(); ++i)
                                        {
                                            List<Badge> currk = lListListb.get(i);
                                            for(Badge currj : currk)
                                                currj.health = GameHelper.readInt(bs);
                                        }
                                        break;
                                    case 2: return !v1;
                                }
                                // Energy follows the same badge order as health.
                                if (bs.available() != 0) switch (readFieldType(16, bs))
                                {
                                    case 1:
                                        for(int i = 0; i < lListListb.size(); ++i)
                                        {
                                            List<Badge> currk = lListListb.get(i);
                                            for(Badge currj : currk)
                                                currj.energy = GameHelper.readInt(bs);
                                        }
                                        break;
                                    case 2: return !v1;
                                }
                                if (bs.available() != 0) switch (readFieldType(16, bs))
                                {
                                    case 1:
                                        // Badge extras are a map inside a map, so their sizes,
                                        // keys and values are flattened across all badges of all
                                        // mercenaries, badge by badge in the order above. If
                                        // mercenary A has two badges and B has one, kList2 holds
                                        // three sizes in the order A0, A1, B0.
                                        List<Integer> kList2 = new ArrayList<Integer>();
                                        for(int i = 0; i < lListListb.size(); ++i)
                                        {
                                            List<Badge> currk = lListListb.get(i);
                                            for(Badge currj : currk)
                                            {
                                                currj.extras = new EnumMap<EffectType, String>(EffectType.class);
                                                kList2.add(GameHelper.readSize(bs));
                                            }
                                        }
                                        List<List<EffectType>> kListList2 = new ArrayList<List<EffectType>>();
                                        // currki walks the flat size list in step with the badge
                                        // loops; get(currki - 1) addresses the list that was just
                                        // added for the current badge.
                                        for(int i = 0, currki = 0; i < lListListb.size(); ++i)
                                        {
                                            List<Badge> currk = lListListb.get(i);
                                            for(Badge currj : currk)
                                            {
                                                kListList2.add(new ArrayList<EffectType>());
                                                int curCount = kList2.get(currki++);
                                                for(int j = 0; j < curCount; ++j)
                                                {
                                                    int ordinal = GameHelper.readInt(bs);
                                                    // Out-of-range effect ordinals become
                                                    // EffectType.DEFAULT before they are used as keys.
                                                    EffectType tt = ordinal >= 0 && ordinal < EffectType.getCachedValues().length ? EffectType.getCachedValues()[ordinal] : EffectType.DEFAULT;
                                                    kListList2.get(currki - 1).add(tt);
                                                }
                                            }
                                        }
                                        List<List<String>> kListListb2 = new ArrayList<List<String>>();
                                        // Same walk as above for the string values; currkb must
                                        // advance exactly once per badge to stay aligned with
                                        // kList2.
                                        for(int i = 0, currkb = 0; i < lListListb.size(); ++i)
                                        {
                                            List<Badge> currk = lListListb.get(i);
                                            for(Badge currj : currk)
                                            {
                                                kListListb2.add(new ArrayList<String>());
                                                int curCount = kList2.get(currkb++);
                                                for(int j = 0; j < curCount; ++j)
                                                {
                                                    String vv = GameHelper.readString(bs);
                                                    kListListb2.get(currkb - 1).add(vv);
                                                }
                                            }
                                        }
                                        // currj and currkb both advance once per badge, so the key
                                        // list, the value list and the size all refer to the same
                                        // badge.
                                        for(int i = 0, currj = 0, currkb = 0; i < lListListb.size(); ++i)
                                        {
                                            List<Badge> currk = lListListb.get(i);
                                            for(Badge currl : currk)
                                            {
                                                List<EffectType> currk2 = kListList2.get(currj++);
                                                List<String> currkb2 = kListListb2.get(currkb++);
                                                // The size comes from the flat index that currkb has
                                                // just moved past.
                                                int curCount = kList2.get(currkb - 1);
                                                for(int j = 0; j < curCount; j += 1)
                                                {
                                                    currl.extras.put(currk2.get(j), currkb2.get(j));
                                                }
                                            }
                                        }
                                        break;
                                    case 2: return !v1;
                                }
                                // Closes the badge region before the badges are attached to each
                                // mercenary's modePersistentData.
                                bs.endNested();
                                for(int i = 0; i < this.mercenaries.size(); ++i)
                                {
                                    MercenaryHeroData o = this.mercenaries.get(i);
                                    List<BattleMode> currk = lListList.get(i);
                                    List<Badge> currkb = lListListb.get(i);
                                    int curCount = lList.get(i);
                                    for(int j = 0; j < curCount; j += 1)
                                    {
                                        o.heroData.modePersistentData.put(currk.get(j), currkb.get(j));
                                    }
                                }
                                break;
                            case 2: return !v1;
                        }
                        // Closes the heroData region opened when this sub-field began.
                        bs.endNested();
                        break;
                    case 2: return !v1;
                }
                // The columns from here on belong to MercenaryHeroData itself and are read in the
                // outer list region.
                if (bs.available() != 0) switch (readFieldType(16, bs))
                {
                    case 1:
                        for(MercenaryHeroData obj : this.mercenaries) { obj.ownerID = GameHelper.readLong(bs); }
                        break;
                    case 2: return !v1;
                }
                if (bs.available() != 0) switch (readFieldType(16, bs))
                {
                    case 1:
                        // Strings come through GameHelper.readString, one per mercenary.
                        for(MercenaryHeroData obj : this.mercenaries) { obj.ownerName = GameHelper.readString(bs); }
                        break;
                    case 2: return !v1;
                }
                if (bs.available() != 0) switch (readFieldType(16, bs))
                {
                    case 1:
                        for(MercenaryHeroData obj : this.mercenaries) { obj.postTime = GameHelper.readLong(bs); }
                        break;
                    case 2: return !v1;
                }
                if (bs.available() != 0) switch (readFieldType(16, bs))
                {
                    case 1:
                        // hireTimes uses the size-keys-values scheme with long values; unknown
                        // mode ordinals fall back to BattleMode.DEFAULT.
                        List<Integer> mList = new ArrayList<Integer>();
                        for(MercenaryHeroData obj : this.mercenaries)
                        {
                            obj.hireTimes = new EnumMap<BattleMode, Long>(BattleMode.class);
                            mList.add(GameHelper.readSize(bs));
                        }
                        List<List<BattleMode>> mListList = new ArrayList<List<BattleMode>>();
                        for(int i = 0; i < mList.size(); ++i)
                        {
                            mListList.add(new ArrayList<BattleMode>());
                            int curCount = mList.get(i);
                            for(int j = 0; j < curCount; ++j)
                            {
                                int ordinal = GameHelper.readInt(bs);
                                BattleMode tt = ordinal >= 0 && ordinal < BattleMode.getCachedValues().length ? BattleMode.getCachedValues()[ordinal] : BattleMode.DEFAULT;
                                mListList.get(i).add(tt);
                            }
                        }
                        List<List<Long>> mListListb = new ArrayList<List<Long>>();
                        for(int i = 0; i < mList.size(); ++i)
                        {
                            mListListb.add(new ArrayList<Long>());
                            int curCount = mList.get(i);
                            for(int j = 0; j < curCount; ++j)
                            {
                                // Each readLong result is boxed into a Long for the value list.
                                Long vv = GameHelper.readLong(bs);
                                mListListb.get(i).add(vv);
                            }
                        }
                        for(int i = 0; i < this.mercenaries.size(); ++i)
                        {
                            MercenaryHeroData o = this.mercenaries.get(i);
                            List<BattleMode> currm = mListList.get(i);
                            List<Long> currmb = mListListb.get(i);
                            int curCount = mList.get(i);
                            for(int j = 0; j < curCount; j += 1)
                            {
                                o.hireTimes.put(currm.get(j), currmb.get(j));
                            }
                        }
                        break;
                    case 2: return !v1;
                }
                if (bs.available() != 0) switch (readFieldType(16, bs))
                {
                    case 1:
                        // costs repeats the hireTimes scheme with int values instead of longs.
                        List<Integer> mList2 = new ArrayList<Integer>();
                        for(MercenaryHeroData obj : this.mercenaries)
                        {
                            obj.costs = new EnumMap<BattleMode, Integer>(BattleMode.class);
                            mList2.add(GameHelper.readSize(bs));
                        }
                        List<List<BattleMode>> mListList2 = new ArrayList<List<BattleMode>>();
                        for(int i = 0; i < mList2.size(); ++i)
                        {
                            mListList2.add(new ArrayList<BattleMode>());
                            int curCount = mList2.get(i);
                            for(int j = 0; j < curCount; ++j)
                            {
                                int ordinal = GameHelper.readInt(bs);
                                BattleMode tt = ordinal >= 0 && ordinal < BattleMode.getCachedValues().length ? BattleMode.getCachedValues()[ordinal] : BattleMode.DEFAULT;
                                mListList2.get(i).add(tt);
                            }
                        }
                        List<List<Integer>> mListListb2 = new ArrayList<List<Integer>>();
                        for(int i = 0; i < mList2.size(); ++i)
                        {
                            mListListb2.add(new ArrayList<Integer>());
                            int curCount = mList2.get(i);
                            for(int j = 0; j < curCount; ++j)
                            {
                                Integer vv = GameHelper.readInt(bs);
                                mListListb2.get(i).add(vv);
                            }
                        }
                        for(int i = 0; i < this.mercenaries.size(); ++i)
                        {
                            MercenaryHeroData o = this.mercenaries.get(i);
                            List<BattleMode> currm = mListList2.get(i);
                            List<Integer> currmb = mListListb2.get(i);
                            int curCount = mList2.get(i);
                            for(int j = 0; j < curCount; j += 1)
                            {
                                o.costs.put(currm.get(j), currmb.get(j));
                            }
                        }
                        break;
                    case 2: return !v1;
                }
                if (bs.available() != 0) switch (readFieldType(16, bs))
                {
                    case 1:
                        for(MercenaryHeroData obj : this.mercenaries) { obj.garrisonID = GameHelper.readLong(bs); }
                        break;
                    case 2: return !v1;
                }
                if (bs.available() != 0) switch (readFieldType(16, bs))
                {
                    case 1:
                        for(MercenaryHeroData obj : this.mercenaries) { obj.garrisonIndex = GameHelper.readInt(bs); }
                        break;
                    case 2: return !v1;
                }
                // Closes the list region opened at the start of case 1.
                bs.endNested();
                break;
            }
            // A stop tag as the very first field returns false and leaves the list as it was.
            case 2: return !v1;
        }
        return v1;
    }

    /**
     * Reads the full layout: an optional marker check, a count, then each record's own readFull.
     * When forced is false the marker is read only if bytes remain, and a missing or different
     * marker leaves the list untouched. When forced is true the caller has already consumed the
     * marker.
     */
    public final void readFull(ByteSource bs, boolean forced) throws IOException
    {
        if (forced || ((bs.available() != 0) && (GameHelper.readInt(bs) == 42))) 
        {
            int size = GameHelper.readInt(bs);
            // Rejects a negative count, or one larger than the bytes left, before it is used as a
            // list capacity. A count of 1000 with 200 bytes remaining throws IOException, while a
            // count of 0 yields an empty list.
            if (size < 0 || size > bs.available())
            {
                throw new IOException("Invalid mercenary count " + size);
            }
            this.mercenaries = new ArrayList<MercenaryHeroData>(size);
            for (int i = 0; i < size; i++)
            {
                MercenaryHeroData mercenaries = new MercenaryHeroData();
                // Each record parses its own body from the shared stream, so records must be read
                // in the order they were written.
                mercenaries.readFull(bs, false);
                this.mercenaries.add(mercenaries);
            }
        }
    }

    /**
     * Writes the column layout that decodeFields reads: tag byte 16 before each field, the
     * mercenary count, then one column per field with a value for every mercenary in list order.
     * Hero fields, item values and badge values each sit inside a nested region of their own,
     * closed in reverse order of opening.
     */
    @Override
    public final void writeCompact(GruntOutputStream gruntos) throws IOException
    {
        // Tag for the whole list; the nested region opened next holds the count and every column.
        gruntos.write(16);
        gruntos.beginNested();
        // The count is written once, and every later column holds exactly this many entries, or
        // one per map entry for the map columns.
        GameHelper.writeInt(gruntos, this.mercenaries.size());
        {
            // Tag and nested region for the heroData block; every mercenary's heroData must be
            // non-null from here on.
            gruntos.write(16);
            gruntos.beginNested();
            gruntos.write(16);
            // Enum fields are written as ordinals, which the reader maps back through the same
            // constant arrays.
            for (MercenaryHeroData i : this.mercenaries) { GameHelper.writeInt(gruntos, i.heroData.type.ordinal()); }
            gruntos.write(16);
            for (MercenaryHeroData i : this.mercenaries) { GameHelper.writeInt(gruntos, i.heroData.skin.ordinal()); }
            gruntos.write(16);
            for (MercenaryHeroData i : this.mercenaries) { GameHelper.writeInt(gruntos, i.heroData.rarity.ordinal()); }
            gruntos.write(16);
            for (MercenaryHeroData i : this.mercenaries) { GameHelper.writeInt(gruntos, i.heroData.level); }
            gruntos.write(16);
            for (MercenaryHeroData i : this.mercenaries) { GameHelper.writeInt(gruntos, i.heroData.eXP); }
            gruntos.write(16);
            for (MercenaryHeroData i : this.mercenaries) { GameHelper.writeInt(gruntos, i.heroData.stars); }
            gruntos.write(16);
            for (MercenaryHeroData i : this.mercenaries) { GameHelper.writeBool(gruntos, i.heroData.isLegendary); }
            gruntos.write(16);
            for (MercenaryHeroData i : this.mercenaries) { GameHelper.writeBool(gruntos, i.heroData.isMercenary); }
            gruntos.write(16);
            for (MercenaryHeroData i : this.mercenaries) { GameHelper.writeInt(gruntos, i.heroData.heroNum); }
            gruntos.write(16);
            // Map fields are written as one size per mercenary, then the keys for all of them,
            // then the values for all of them.
            for (MercenaryHeroData i : this.mercenaries) { GameHelper.writeInt(gruntos, i.heroData.skills.size()); }
            // The key order seen while writing keys is saved for each map, with the map object as
            // lookup key, so that the value pass writes values in exactly that order.
            Map<Object, Object> currentj = new HashMap<Object, Object>();
            for (MercenaryHeroData o : this.mercenaries)
            {
                currentj.put(o.heroData.skills, new ArrayList<Object>());
                for (Object entry : o.heroData.skills.keySet())
                {
                    GameHelper.writeInt(gruntos, ((Rarity) entry).ordinal());
                    ((List<Object>) currentj.get(o.heroData.skills)).add(entry);
                }
            }
            for (MercenaryHeroData o : this.mercenaries)
                for (Object entry : (List<Object>) currentj.get(o.heroData.skills))
                {
                    GameHelper.writeInt(gruntos, ((Integer) o.heroData.skills.get(entry)));
                }
            gruntos.write(16);
            for (MercenaryHeroData i : this.mercenaries) { GameHelper.writeInt(gruntos, i.heroData.items.size()); }
            Map<Object, Object> currentk = new HashMap<Object, Object>();
            for (MercenaryHeroData o : this.mercenaries)
            {
                currentk.put(o.heroData.items, new ArrayList<Object>());
                for (Object entry : o.heroData.items.keySet())
                {
                    GameHelper.writeInt(gruntos, ((StarLevel) entry).ordinal());
                    ((List<Object>) currentk.get(o.heroData.items)).add(entry);
                }
            }
            // Item values go in a nested region of their own; only each item's type ordinal is
            // written, matching the single column the reader decodes.
            gruntos.beginNested();
            gruntos.write(16);
            for (MercenaryHeroData o : this.mercenaries)
                for (Object entry : (List<Object>) currentk.get(o.heroData.items))
                {
                    GameHelper.writeInt(gruntos, ((EquippedItemDataMessage) o.heroData.items.get(entry)).type.ordinal());
                }
            gruntos.endNested();
            gruntos.write(16);
            for (MercenaryHeroData i : this.mercenaries) { GameHelper.writeInt(gruntos, i.heroData.modePersistentData.size()); }
            Map<Object, Object> currentl = new HashMap<Object, Object>();
            for (MercenaryHeroData o : this.mercenaries)
            {
                currentl.put(o.heroData.modePersistentData, new ArrayList<Object>());
                for (Object entry : o.heroData.modePersistentData.keySet())
                {
                    GameHelper.writeInt(gruntos, ((BattleMode) entry).ordinal());
                    ((List<Object>) currentl.get(o.heroData.modePersistentData)).add(entry);
                }
            }
            // Badge region: three tagged columns (health, energy, extras) for all badges, visited
            // mercenary by mercenary in the saved key order.
            gruntos.beginNested();
            gruntos.write(16);
            for (MercenaryHeroData o : this.mercenaries)
                for (Object entry : (List<Object>) currentl.get(o.heroData.modePersistentData))
                {
                    GameHelper.writeInt(gruntos, ((Badge) o.heroData.modePersistentData.get(entry)).health);
                }
            gruntos.write(16);
            for (MercenaryHeroData o : this.mercenaries)
                for (Object entry : (List<Object>) currentl.get(o.heroData.modePersistentData))
                {
                    GameHelper.writeInt(gruntos, ((Badge) o.heroData.modePersistentData.get(entry)).energy);
                }
            // Extras are flattened as the reader expects: a size for every badge, then all keys,
            // then all string values.
            gruntos.write(16);
            for (MercenaryHeroData o : this.mercenaries)
                for (Object entry2 : (List<Object>) currentl.get(o.heroData.modePersistentData))
                {
                    Badge e = (Badge) o.heroData.modePersistentData.get(entry2);
                    GameHelper.writeInt(gruntos, e.extras.size());
                }
            // currentc2 records the key order of each extras map, as currentj does for skills.
            Map<Object, Object> currentc2 = new HashMap<Object, Object>();
            for (MercenaryHeroData o : this.mercenaries)
                for (Object entry2 : (List<Object>) currentl.get(o.heroData.modePersistentData))
                {
                    Badge e = (Badge) o.heroData.modePersistentData.get(entry2);
                    currentc2.put(e.extras, new ArrayList<Object>());
                    for (Object entry : e.extras.keySet())
                    {
                        GameHelper.writeInt(gruntos, ((EffectType) entry).ordinal());
                        ((List<Object>) currentc2.get(e.extras)).add(entry);
                    }
                }
            for (MercenaryHeroData o : this.mercenaries)
                for (Object entry2 : (List<Object>) currentl.get(o.heroData.modePersistentData))
                {
                    Badge e = (Badge) o.heroData.modePersistentData.get(entry2);
                    for (Object entry : (List<Object>) currentc2.get(e.extras))
                    {
                        GameHelper.writeString(gruntos, ((String) e.extras.get(entry)));
                    }
                }
            // The first endNested closes the badge region, the second the heroData region.
            gruntos.endNested();
            gruntos.endNested();
            // The remaining columns are MercenaryHeroData's own fields, written in the outer
            // region in the order decodeFields reads them.
            gruntos.write(16);
            for (MercenaryHeroData i : this.mercenaries) { GameHelper.writeLong(gruntos, i.ownerID); }
            gruntos.write(16);
            for (MercenaryHeroData i : this.mercenaries) { GameHelper.writeString(gruntos, i.ownerName); }
            gruntos.write(16);
            for (MercenaryHeroData i : this.mercenaries) { GameHelper.writeLong(gruntos, i.postTime); }
            gruntos.write(16);
            // hireTimes uses the same size-keys-values scheme, with values written as longs.
            for (MercenaryHeroData i : this.mercenaries) { GameHelper.writeInt(gruntos, i.hireTimes.size()); }
            Map<Object, Object> currenthireTimes = new HashMap<Object, Object>();
            for (MercenaryHeroData o : this.mercenaries)
            {
                currenthireTimes.put(o.hireTimes, new ArrayList<Object>());
                for (Object entry : o.hireTimes.keySet())
                {
                    GameHelper.writeInt(gruntos, ((BattleMode) entry).ordinal());
                    ((List<Object>) currenthireTimes.get(o.hireTimes)).add(entry);
                }
            }
            for (MercenaryHeroData o : this.mercenaries)
                for (Object entry : (List<Object>) currenthireTimes.get(o.hireTimes))
                {
                    GameHelper.writeLong(gruntos, ((Long) o.hireTimes.get(entry)));
                }
            gruntos.write(16);
            // costs follows the hireTimes scheme with int values.
            for (MercenaryHeroData i : this.mercenaries) { GameHelper.writeInt(gruntos, i.costs.size()); }
            Map<Object, Object> currentcosts = new HashMap<Object, Object>();
            for (MercenaryHeroData o : this.mercenaries)
            {
                currentcosts.put(o.costs, new ArrayList<Object>());
                for (Object entry : o.costs.keySet())
                {
                    GameHelper.writeInt(gruntos, ((BattleMode) entry).ordinal());
                    ((List<Object>) currentcosts.get(o.costs)).add(entry);
                }
            }
            for (MercenaryHeroData o : this.mercenaries)
                for (Object entry : (List<Object>) currentcosts.get(o.costs))
                {
                    GameHelper.writeInt(gruntos, ((Integer) o.costs.get(entry)));
                }
            gruntos.write(16);
            for (MercenaryHeroData i : this.mercenaries) { GameHelper.writeLong(gruntos, i.garrisonID); }
            gruntos.write(16);
            for (MercenaryHeroData i : this.mercenaries) { GameHelper.writeInt(gruntos, i.garrisonIndex); }
            // Closes the list region opened at the start.
            gruntos.endNested();
        }
    }

    /**
     * Writes marker 42 through GameHelper.writeInt, then the mercenary count, then each record's
     * full form in list order, which readFull reads back record by record.
     */
    @Override
    public final void writeFull(GruntOutputStream gruntos) throws IOException
    {
        GameHelper.writeInt(gruntos, 42);
        GameHelper.writeInt(gruntos, this.mercenaries.size());
        for (MercenaryHeroData singleHeroModule : this.mercenaries) {
            singleHeroModule.writeFull(gruntos);
        }
    }
    
    @Override
    public final String toString()
    {
        // Element formatting is left to the list's toString, which calls each record's toString;
        // an empty list prints MercenaryContainer [mercenaries=[]].
        StringBuilder s = new StringBuilder();
        s.append("mercenaries=").append(this.mercenaries);
        return "MercenaryContainer [" + s + "]";
    }
}
