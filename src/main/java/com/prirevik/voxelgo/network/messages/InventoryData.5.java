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

/**
 * Wire message with many independent map and list fields. Each private reader fills one field and
 * returns false only when the wire type maps to 2; an empty buffer or any other mapped value
 * returns true.
 */
public final class InventoryData extends Message2 {
    
    /**
     * Every field starts non-null and empty, so a field with no bytes on the wire reads back as an
     * empty collection, 0, "" or epoch time rather than null.
     */
    public Map<String, Integer> namedCounts = new HashMap<>(0);
    public Map<Long, Integer> amountsById = new HashMap<>(0);
    public Date timestamp = new Date(0L);
    public Map<String, Boolean> namedFlags = new HashMap<>(0);
    public WarResponseStatus code = WarResponseStatus.NO_RESPONSE;
    public String label = "";
    public Map<LineupType, AttackerHeroes> details = new EnumMap<>(LineupType.class);
    public Map<BattleElement, Integer> quantities = new EnumMap<>(BattleElement.class);
    public Map<BattleElement, Long> values = new EnumMap<>(BattleElement.class);
    public Map<String, Integer> namedAmounts = new HashMap<>(0);
    public Map<String, Integer> namedTallies = new HashMap<>(0);
    public Map<String, Integer> namedNumbers = new HashMap<>(0);
    public Map<MerchantType, MerchantData> merchants = new EnumMap<>(MerchantType.class);
    public List<CampaignLevelStatus> campaignLevels = new ArrayList<>(0);
    public int count = 0;
    public Map<Long, GlobalMailMessagePerUserData1Message> mailUserData = new HashMap<>(0);
    public Map<Integer, Integer> intCounts = new HashMap<>(0);
    public Map<Integer, Long> longsById = new HashMap<>(0);
    public Map<UnitClass, Integer> unitClassCounts = new EnumMap<>(UnitClass.class);
    public Map<DurationKind, Long> durations = new EnumMap<>(DurationKind.class);
    public int total = 0;
    public List<Long> ids = new ArrayList<>(0);
    public Map<String, Integer> namedQuantities = new HashMap<>(0);
    public Map<Integer, PlayerRewardClaimState> rewardClaimStates = new HashMap<>(0);
    public List<Integer> numbers = new ArrayList<>(0);
    public List<String> names = new ArrayList<>(0);
    public Map<Integer, Integer> intAmounts = new HashMap<>(0);
    public List<Long> otherIds = new ArrayList<>(0);
    public Map<ItemType, Float> itemRates = new EnumMap<>(ItemType.class);
    public Map<NavigationTarget, Boolean> navigationFlags = new EnumMap<>(NavigationTarget.class);
    public List<Long> extraIds = new ArrayList<>(0);
    public List<String> otherNames = new ArrayList<>(0);
    public Map<Long, Integer> countsById = new HashMap<>(0);
    
    /**
     * Reads mailUserData as a key column, then a nested block of value columns. For 2 entries the
     * layout is size 2, keys [100, 200], then all `opened` flags [true, false], then all
     * `attachmentsClaimed` flags [false, false]. The result is {100={true,false},
     * 200={false,false}}.
     */
    private boolean readItemDetailMap(ByteSource buf) throws IOException {
        if(buf.available() != 0) {
            final int wireType = readWireType(16, buf);
            switch(WireTypeMapCopy2.switchMap[wireType - 1]) {
                case 1: {
                    // A single size read here governs the key loop, the value placeholders and the
                    // final zip, so all three stay the same length.
                    final List<Integer> sizes = new ArrayList<>();
                    // The old map is dropped before the size is read, so a failure after this
                    // point leaves the field empty rather than stale.
                    this.mailUserData = new HashMap<>(0);
                    sizes.add(Integer.valueOf(GameHelper.readSize(buf)));
                    // All keys come before any value data, so this loop must finish before the
                    // nested block is entered.
                    final List<List<Long>> wrapperList1 = new ArrayList<>();
                    wrapperList1.add(new ArrayList());
                    final int n = sizes.get(0);
                    for (int i = 0; i < n; i++) {
                        final Long k = GameHelper.readLong(buf);
                        wrapperList1.get(0).add(k);
                    }
                    final List<List<GlobalMailMessagePerUserData1Message>> wrapperList2 = new ArrayList<>();
                    
                    // values are nested messages, read field by field
                    buf.enterNested();
                    // One empty value object is made per key up front, because the nested fields
                    // arrive as whole columns rather than per entry.
                    wrapperList2.add(new ArrayList<>());
                    final int n2 = sizes.get(0);
                    for(int i = 0; i < n2; i++)
                    {
                        final GlobalMailMessagePerUserData1Message value = new GlobalMailMessagePerUserData1Message();
                        wrapperList2.get(0).add(value);
                    }
                    
                    // Each nested column is optional. If the nested block has no bytes left,
                    // `opened` keeps its default on every value.
                    if (buf.available() != 0) {
                        final int nestedWireType = readWireType(16, buf);
                        switch(WireTypeMapCopy2.switchMap[nestedWireType - 1]) {
                            case 1: {
                                for(GlobalMailMessagePerUserData1Message value : wrapperList2.get(0)) {
                                    value.opened = GameHelper.readBool(buf);
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                        }
                    }
                    // `attachmentsClaimed` is read only after `opened`. Swapping these two blocks
                    // would assign each flag column to the wrong field.
                    if (buf.available() != 0) {
                        final int nestedWireType = readWireType(16, buf);
                        switch(WireTypeMapCopy2.switchMap[nestedWireType - 1]) {
                            case 1: {
                                for(GlobalMailMessagePerUserData1Message value : wrapperList2.get(0)) {
                                    value.attachmentsClaimed = GameHelper.readBool(buf);
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                        }
                    }
                    // Leaves the nested block only after both value columns are handled, so the
                    // zip below runs on the outer buffer position.
                    buf.exitNested();
                    final List<Long> keyList = wrapperList1.get(0);
                    final List<GlobalMailMessagePerUserData1Message> valueList = wrapperList2.get(0);
                    final int n3 = sizes.get(0);
                    // Keys and values pair by index. A repeated key keeps the value at its last
                    // position.
                    for(int i = 0; i < n3; ++i) {                       
                        this.mailUserData.put(keyList.get(i), valueList.get(i));
                    }
                    // Leaves the switch and falls through to the final return true.
                    break;
                }
                case 2: {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Fills intCounts from a size, then that many int keys, then that many int values. A size of 0
     * yields an empty map. A negative size skips all three loops and also leaves it empty.
     */
    private boolean readIntIntMap(ByteSource buf) throws IOException {
        if(buf.available() != 0) {
            final int wireType = readWireType(16, buf);
            switch(WireTypeMapCopy2.switchMap[wireType - 1]) {
                case 1: {
                    final List<Integer> sizes = new ArrayList<>();
                    // Replaced before anything is read, so earlier contents never mix with new
                    // entries.
                    this.intCounts = new HashMap<>(0);
                    sizes.add(Integer.valueOf(GameHelper.readSize(buf)));
                    final List<List<Integer>> keyWrapper = new ArrayList<>();
                    keyWrapper.add(new ArrayList());
                    final int n = sizes.get(0);
                    // Keys must be read in full before values, because the wire stores them as two
                    // separate columns.
                    for (int i = 0; i < n; ++i) {
                        final Integer k = GameHelper.readInt(buf);
                        keyWrapper.get(0).add(k);
                    }
                    final List<List<Integer>> valueWrapper = new ArrayList<>();
                    valueWrapper.add(new ArrayList());
                    final int n2 = sizes.get(0);
                    // The value count reuses the key count. There is no second size on the wire.
                    for (int j = 0; j < n2; ++j) {
                        final Integer v = GameHelper.readInt(buf);
                        valueWrapper.get(0).add(v);
                    }
                    final List<Integer> keys = keyWrapper.get(0);
                    final List<Integer> values = valueWrapper.get(0);
                    final int size = sizes.get(0);
                    // For keys [5, 7] and values [10, 20] this builds {5=10, 7=20}. For keys [3,
                    // 3] and values [1, 2] it builds {3=2}.
                    for (int k2 = 0; k2 < size; ++k2) {
                        this.intCounts.put(keys.get(k2), values.get(k2));
                    }
                    return true;
                }
                case 2: {
                    return false;
                }
                // Any mapped wire type other than 1 or 2 is accepted without consuming bytes, and
                // the field keeps its current value.
                default: {
                    return true;
                }
            }
        }
        return true;
    }

    /**
     * Same layout as readIntIntMap, but values are longs and the target is longsById.
     */
    private boolean readIntLongMap(ByteSource buf) throws IOException {
        if(buf.available() != 0) {
            final int wireType = readWireType(16, buf);
            // Breaking out of this labeled block is the only path to return false. Every other
            // exit returns true.
            label137: {
                switch(WireTypeMapCopy2.switchMap[wireType - 1]) {
                    case 1: {
                        final List<Integer> sizes = new ArrayList<>();
                        this.longsById = new HashMap<>(0);
                        sizes.add(Integer.valueOf(GameHelper.readSize(buf)));
                        final List<List<Integer>> keyWrapper = new ArrayList<>();
                        keyWrapper.add(new ArrayList());
                        final int n = sizes.get(0);
                        for (int i = 0; i < n; ++i) {
                            final Integer k = GameHelper.readInt(buf);
                            keyWrapper.get(0).add(k);
                        }
                        final List<List<Long>> valueWrapper = new ArrayList<>();
                        valueWrapper.add(new ArrayList());
                        final int n2 = sizes.get(0);
                        for (int j = 0; j < n2; ++j) {
                            final Long v = GameHelper.readLong(buf);
                            valueWrapper.get(0).add(v);
                        }
                        final List<Integer> keys = keyWrapper.get(0);
                        final List<Long> values = valueWrapper.get(0);
                        final int size = sizes.get(0);
                        for (int k2 = 0; k2 < size; ++k2) {
                            this.longsById.put(keys.get(k2), values.get(k2));
                        }
                        return true;
                    }
                    case 2: {
                        break label137;
                    }
                }
                // Reached when the mapped wire type is neither 1 nor 2. Nothing is read.
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Fills unitClassCounts with int-ordinal keys, then int values.
     */
    private boolean readRewardCountMap(ByteSource buf) throws IOException {
        if(buf.available() != 0) {
            final int wireType = readWireType(16, buf);
            label52: {
                switch(WireTypeMapCopy2.switchMap[wireType - 1]) {
                    case 1: {
                        final List<Integer> sizes = new ArrayList<>();
                        this.unitClassCounts = new EnumMap<>(UnitClass.class);
                        sizes.add(Integer.valueOf(GameHelper.readSize(buf)));
                        final List<List<UnitClass>> keyWrapper = new ArrayList<>();
                        keyWrapper.add(new ArrayList<>());
                        final int n = sizes.get(0);
                        for (int i = 0; i < n; ++i) {
                            final int val = GameHelper.readInt(buf);
                            UnitClass k;
                            // An ordinal outside the enum's range becomes UnitClass.DEFAULT
                            // instead of failing. With keys [1, 99, 98] and values [4, 5, 6] on a
                            // short enum, both unknown ordinals land on DEFAULT, which ends up
                            // with 6.
                            if (val < 0 || val >= UnitClass.getCachedValues().length) {
                                k = UnitClass.DEFAULT;
                            }
                            else {
                                // The ordinal indexes the enum's cached values array, so it
                                // depends on UnitClass keeping the same constant order on both
                                // ends.
                                k = UnitClass.getCachedValues()[val];
                            }
                            keyWrapper.get(0).add(k);
                        }
                        final List<List<Integer>> valueWrapper = new ArrayList<>();
                        valueWrapper.add(new ArrayList());
                        final int n2 = sizes.get(0);
                        for (int j = 0; j < n2; ++j) {
                            final Integer v = GameHelper.readInt(buf);
                            valueWrapper.get(0).add(v);
                        }
                        final List<UnitClass> keys = keyWrapper.get(0);
                        final List<Integer> values = valueWrapper.get(0);
                        final int size = sizes.get(0);
                        for (int k2 = 0; k2 < size; ++k2) {
                            // EnumMap rejects null keys, so the DEFAULT fallback above is what
                            // keeps this put from throwing on bad ordinals.
                            this.unitClassCounts.put(keys.get(k2), values.get(k2));
                        }
                        return true;
                    }
                    case 2: {
                        break label52;
                    }
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Fills durations with DurationKind ordinal keys and long values, using the same column layout
     * as the other enum maps.
     */
    private boolean readTimerMap(ByteSource buf) throws IOException {
        if(buf.available() != 0) {
            final int wireType = readWireType(16, buf);
            label52: {
                switch(WireTypeMapCopy2.switchMap[wireType - 1]) {
                    case 1: {
                        final List<Integer> sizes = new ArrayList<>();
                        this.durations = new EnumMap<>(DurationKind.class);
                        sizes.add(Integer.valueOf(GameHelper.readSize(buf)));
                        final List<List<DurationKind>> keyWrapper = new ArrayList<>();
                        keyWrapper.add(new ArrayList<>());
                        final int n = sizes.get(0);
                        for (int i = 0; i < n; ++i) {
                            final int val = GameHelper.readInt(buf);
                            DurationKind k;
                            // Unknown ordinals map to DurationKind.DEFAULT. Several unknown keys
                            // therefore collapse into one entry holding the last of their values.
                            if (val < 0 || val >= DurationKind.getValues().length) {
                                k = DurationKind.DEFAULT;
                            }
                            else {
                                k = DurationKind.getValues()[val];
                            }
                            keyWrapper.get(0).add(k);
                        }
                        final List<List<Long>> valueWrapper = new ArrayList<>();
                        valueWrapper.add(new ArrayList());
                        final int n2 = sizes.get(0);
                        for (int j = 0; j < n2; ++j) {
                            final Long v = GameHelper.readLong(buf);
                            valueWrapper.get(0).add(v);
                        }
                        final List<DurationKind> keys = keyWrapper.get(0);
                        final List<Long> values = valueWrapper.get(0);
                        final int size = sizes.get(0);
                        for (int k2 = 0; k2 < size; ++k2) {
                            this.durations.put(keys.get(k2), values.get(k2));
                        }
                        return true;
                    }
                    case 2: {
                        break label52;
                    }
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Reads ids as a size followed by that many longs.
     */
    private boolean readLongList(ByteSource buf) throws IOException {
        if(buf.available() != 0) {
            final int wireType = readWireType(16, buf);
            label61: {
                switch(WireTypeMapCopy2.switchMap[wireType - 1]) {
                    case 1: {
                        final int size = GameHelper.readSize(buf);
                        // The field is replaced only after the size is read. A negative size makes
                        // the ArrayList constructor throw IllegalArgumentException, and ids keeps
                        // its old list.
                        this.ids = new ArrayList<>(size);
                        for (int i = 0; i < size; ++i) {
                            final Long field = GameHelper.readLong(buf);
                            this.ids.add(field);
                        }
                        break;
                    }
                    case 2: {
                        break label61;
                    }
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Fills namedQuantities with a string key column followed by an int value column of the same
     * length.
     */
    private boolean readStringCountMap(ByteSource buf) throws IOException {
        if(buf.available() != 0) {
            final int wireType = readWireType(16, buf);
            label52: {
                switch(WireTypeMapCopy2.switchMap[wireType - 1]) {
                    case 1: {
                        final List<Integer> sizes = new ArrayList<>();
                        // Reset first, so a duplicate string key within one read is the only way
                        // an entry gets overwritten.
                        this.namedQuantities = new HashMap<>(0);
                        sizes.add(Integer.valueOf(GameHelper.readSize(buf)));
                        final List<List<String>> keyWrapper = new ArrayList<>();
                        keyWrapper.add(new ArrayList());
                        final int n = sizes.get(0);
                        for (int i = 0; i < n; ++i) {
                            final String k = GameHelper.readString(buf);
                            keyWrapper.get(0).add(k);
                        }
                        final List<List<Integer>> valueWrapper = new ArrayList<>();
                        valueWrapper.add(new ArrayList());
                        final int n2 = sizes.get(0);
                        for (int j = 0; j < n2; ++j) {
                            final Integer v = GameHelper.readInt(buf);
                            valueWrapper.get(0).add(v);
                        }
                        final List<String> keys = keyWrapper.get(0);
                        final List<Integer> values = valueWrapper.get(0);
                        final int size = sizes.get(0);
                        for (int k2 = 0; k2 < size; ++k2) {
                            this.namedQuantities.put(keys.get(k2), values.get(k2));
                        }
                        return true;
                    }
                    case 2: {
                        break label52;
                    }
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Fills rewardClaimStates with int keys and ordinal-coded PlayerRewardClaimState values.
     */
    private boolean readClaimStateMap(ByteSource buf) throws IOException {
        if(buf.available() != 0) {
            final int wireType = readWireType(16, buf);
            label52: {
                switch(WireTypeMapCopy2.switchMap[wireType - 1]) {
                    case 1: {
                        final List<Integer> sizes = new ArrayList<>();
                        this.rewardClaimStates = new HashMap<>(0);
                        sizes.add(Integer.valueOf(GameHelper.readSize(buf)));
                        final List<List<Integer>> keyWrapper = new ArrayList<>();
                        keyWrapper.add(new ArrayList());
                        final int n = sizes.get(0);
                        for (int i = 0; i < n; ++i) {
                            final Integer k = GameHelper.readInt(buf);
                            keyWrapper.get(0).add(k);
                        }
                        final List<List<PlayerRewardClaimState>> valueWrapper = new ArrayList<>();
                        valueWrapper.add(new ArrayList());
                        final int n2 = sizes.get(0);
                        for (int j = 0; j < n2; ++j) {
                            final int val = GameHelper.readInt(buf);
                            PlayerRewardClaimState v;
                            // Unlike the key-side enums, an out-of-range value falls back to
                            // UNCLAIMABLE_TODAY rather than a DEFAULT constant. For example, value
                            // ordinal -1 gives UNCLAIMABLE_TODAY.
                            if (val < 0 || val >= PlayerRewardClaimState.getValues().length) {
                                v = PlayerRewardClaimState.UNCLAIMABLE_TODAY;
                            }
                            else {
                                // The ordinal indexes getValues() directly, so both ends must
                                // agree on the constant order.
                                v = PlayerRewardClaimState.getValues()[val];
                            }
                            valueWrapper.get(0).add(v);
                        }
                        final List<Integer> keys = keyWrapper.get(0);
                        final List<PlayerRewardClaimState> values = valueWrapper.get(0);
                        final int size = sizes.get(0);
                        for (int k2 = 0; k2 < size; ++k2) {
                            this.rewardClaimStates.put(keys.get(k2), values.get(k2));
                        }
                        return true;
                    }
                    case 2: {
                        break label52;
                    }
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Reads numbers as a size followed by that many ints. Element order is kept as on the wire.
     */
    private boolean readIntList(ByteSource buf) throws IOException {
        if(buf.available() != 0) {
            final int wireType = readWireType(16, buf);
            label61: {
                switch(WireTypeMapCopy2.switchMap[wireType - 1]) {
                    case 1: {
                        final int size = GameHelper.readSize(buf);
                        // A negative size throws here before any element is read, and the existing
                        // list stays in place.
                        this.numbers = new ArrayList<>(size);
                        for (int i = 0; i < size; ++i) {
                            final Integer field = GameHelper.readInt(buf);
                            this.numbers.add(field);
                        }
                        break;
                    }
                    case 2: {
                        break label61;
                    }
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Reads names as a size followed by that many strings, in wire order.
     */
    private boolean readStringList(ByteSource buf) throws IOException {
        if(buf.available() != 0) {
            final int wireType = readWireType(16, buf);
            label61: {
                switch(WireTypeMapCopy2.switchMap[wireType - 1]) {
                    case 1: {
                        final int size = GameHelper.readSize(buf);
                        this.names = new ArrayList<>(size);
                        for (int i = 0; i < size; ++i) {
                            final String field = GameHelper.readString(buf);
                            this.names.add(field);
                        }
                        break;
                    }
                    case 2: {
                        break label61;
                    }
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Fills intAmounts with the same int-to-int column layout as readIntIntMap, but targets a
     * different field.
     */
    private boolean readIntAmountMap(ByteSource buf) throws IOException {
        if(buf.available() != 0) {
            final int wireType = readWireType(16, buf);
            label52: {
                switch(WireTypeMapCopy2.switchMap[wireType - 1]) {
                    case 1: {
                        final List<Integer> sizes = new ArrayList<>();
                        this.intAmounts = new HashMap<>(0);
                        sizes.add(Integer.valueOf(GameHelper.readSize(buf)));
                        final List<List<Integer>> keyWrapper = new ArrayList<>();
                        keyWrapper.add(new ArrayList());
                        final int n = sizes.get(0);
                        for (int i = 0; i < n; ++i) {
                            final Integer k = GameHelper.readInt(buf);
                            keyWrapper.get(0).add(k);
                        }
                        final List<List<Integer>> valueWrapper = new ArrayList<>();
                        valueWrapper.add(new ArrayList());
                        final int n2 = sizes.get(0);
                        for (int j = 0; j < n2; ++j) {
                            final Integer v = GameHelper.readInt(buf);
                            valueWrapper.get(0).add(v);
                        }
                        final List<Integer> keys = keyWrapper.get(0);
                        final List<Integer> values = valueWrapper.get(0);
                        final int size = sizes.get(0);
                        for (int k2 = 0; k2 < size; ++k2) {
                            // A repeated key keeps the value from its last position.
                            this.intAmounts.put(keys.get(k2), values.get(k2));
                        }
                        return true;
                    }
                    case 2: {
                        break label52;
                    }
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Reads otherIds as a size followed by that many longs. It shares the layout of readLongList
     * but writes a separate field.
     */
    private boolean readOtherIdList(ByteSource buf) throws IOException {
        if(buf.available() != 0) {
            final int wireType = readWireType(16, buf);
            label61: {
                switch(WireTypeMapCopy2.switchMap[wireType - 1]) {
                    case 1: {
                        final int size = GameHelper.readSize(buf);
                        this.otherIds = new ArrayList<>(size);
                        for (int i = 0; i < size; ++i) {
                            final Long field = GameHelper.readLong(buf);
                            this.otherIds.add(field);
                        }
                        break;
                    }
                    case 2: {
                        break label61;
                    }
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Fills itemRates with ItemType ordinal keys and float values.
     */
    private boolean readRateMap(ByteSource buf) throws IOException {
        if(buf.available() != 0) {
            final int wireType = readWireType(16, buf);
            label52: {
                switch(WireTypeMapCopy2.switchMap[wireType - 1]) {
                    case 1: {
                        final List<Integer> sizes = new ArrayList<>();
                        this.itemRates = new EnumMap<>(ItemType.class);
                        sizes.add(Integer.valueOf(GameHelper.readSize(buf)));
                        final List<List<ItemType>> keyWrapper = new ArrayList<>();
                        keyWrapper.add(new ArrayList<>());
                        final int n = sizes.get(0);
                        for (int i = 0; i < n; ++i) {
                            final int val = GameHelper.readInt(buf);
                            ItemType k;
                            // Unknown ordinals become ItemType.DEFAULT, so they share one rate
                            // slot.
                            if (val < 0 || val >= ItemType.getValues().length) {
                                k = ItemType.DEFAULT;
                            }
                            else {
                                k = ItemType.getValues()[val];
                            }
                            keyWrapper.get(0).add(k);
                        }
                        final List<List<Float>> valueWrapper = new ArrayList<>();
                        valueWrapper.add(new ArrayList());
                        final int n2 = sizes.get(0);
                        for (int j = 0; j < n2; ++j) {
                            // Values are read as floats. The value column therefore has a
                            // different width from the int key column before it.
                            final Float v = GameHelper.readFloat(buf);
                            valueWrapper.get(0).add(v);
                        }
                        final List<ItemType> keys = keyWrapper.get(0);
                        final List<Float> values = valueWrapper.get(0);
                        final int size = sizes.get(0);
                        for (int k2 = 0; k2 < size; ++k2) {
                            this.itemRates.put(keys.get(k2), values.get(k2));
                        }
                        return true;
                    }
                    case 2: {
                        break label52;
                    }
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Fills navigationFlags with NavigationTarget ordinal keys and boolean values.
     */
    private boolean readFlagMap(ByteSource buf) throws IOException {
        if(buf.available() != 0) {
            final int wireType = readWireType(16, buf);
            label52: {
                switch(WireTypeMapCopy2.switchMap[wireType - 1]) {
                    case 1: {
                        final List<Integer> sizes = new ArrayList<>();
                        this.navigationFlags = new EnumMap<>(NavigationTarget.class);
                        sizes.add(Integer.valueOf(GameHelper.readSize(buf)));
                        final List<List<NavigationTarget>> keyWrapper = new ArrayList<>();
                        keyWrapper.add(new ArrayList<>());
                        final int n = sizes.get(0);
                        for (int i = 0; i < n; ++i) {
                            final int val = GameHelper.readInt(buf);
                            NavigationTarget k;
                            // Unknown ordinals become NavigationTarget.DEFAULT, and the last such
                            // flag wins.
                            if (val < 0 || val >= NavigationTarget.getValues().length) {
                                k = NavigationTarget.DEFAULT;
                            }
                            else {
                                k = NavigationTarget.getValues()[val];
                            }
                            keyWrapper.get(0).add(k);
                        }
                        final List<List<Boolean>> valueWrapper = new ArrayList<>();
                        valueWrapper.add(new ArrayList());
                        final int n2 = sizes.get(0);
                        for (int j = 0; j < n2; ++j) {
                            final Boolean v = GameHelper.readBool(buf);
                            valueWrapper.get(0).add(v);
                        }
                        final List<NavigationTarget> keys = keyWrapper.get(0);
                        final List<Boolean> values = valueWrapper.get(0);
                        final int size = sizes.get(0);
                        for (int k2 = 0; k2 < size; ++k2) {
                            this.navigationFlags.put(keys.get(k2), values.get(k2));
                        }
                        return true;
                    }
                    case 2: {
                        break label52;
                    }
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Reads extraIds as a size followed by that many longs, replacing the list only once the size
     * is known.
     */
    private boolean readExtraIdList(ByteSource buf) throws IOException {
        if(buf.available() != 0) {
            final int wireType = readWireType(16, buf);
            label61: {
                switch(WireTypeMapCopy2.switchMap[wireType - 1]) {
                    case 1: {
                        final int size = GameHelper.readSize(buf);
                        this.extraIds = new ArrayList<>(size);
                        for (int i = 0; i < size; ++i) {
                            final Long field = GameHelper.readLong(buf);
                            this.extraIds.add(field);
                        }
                        break;
                    }
                    case 2: {
                        break label61;
                    }
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Reads otherNames as a size followed by that many strings.
     */
    private boolean readOtherNameList(ByteSource buf) throws IOException {
        if(buf.available() != 0) {
            final int wireType = readWireType(16, buf);
            label61: {
                switch(WireTypeMapCopy2.switchMap[wireType - 1]) {
                    case 1: {
                        final int size = GameHelper.readSize(buf);
                        this.otherNames = new ArrayList<>(size);
                        for (int i = 0; i < size; ++i) {
                            final String field = GameHelper.readString(buf);
                            this.otherNames.add(field);
                        }
                        break;
                    }
                    case 2: {
                        break label61;
                    }
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Fills countsById with long keys and int values. For size 2, keys [9, 4] and values [1, 0]
     * give {9=1, 4=0}.
     */
    private boolean readLongCountMap(ByteSource buf) throws IOException {
        if(buf.available() != 0) {
            final int wireType = readWireType(16, buf);
            label52: {
                switch(WireTypeMapCopy2.switchMap[wireType - 1]) {
                    case 1: {
                        final List<Integer> sizes = new ArrayList<>();
                        // Reset before reading, so an early failure leaves an empty map rather
                        // than the previous counts.
                        this.countsById = new HashMap<>(0);
                        sizes.add(Integer.valueOf(GameHelper.readSize(buf)));
                        final List<List<Long>> keyWrapper = new ArrayList<>();
                        keyWrapper.add(new ArrayList());
                        final int n = sizes.get(0);
                        for (int i = 0; i < n; ++i) {
                            final Long k = GameHelper.readLong(buf);
                            keyWrapper.get(0).add(k);
                        }
                        final List<List<Integer>> valueWrapper = new ArrayList<>();
                        valueWrapper.add(new ArrayList());
                        final int n2 = sizes.get(0);
                        for (int j = 0; j < n2; ++j) {
                            final Integer v = GameHelper.readInt(buf);
                            valueWrapper.get(0).add(v);
                        }
                        final List<Long> keys = keyWrapper.get(0);
                        final List<Integer> values = valueWrapper.get(0);
                        final int size = sizes.get(0);
                        for (int k2 = 0; k2 < size; ++k2) {
                            this.countsById.put(keys.get(k2), values.get(k2));
                        }
                        return true;
                    }
                    case 2: {
                        break label52;
                    }
                }
                return true;
            }
            return false;
        }
        return true;
    }
    
}
