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
    public Map<BattleType, LineupMessage> details = new EnumMap<>(BattleType.class);
    public Map<ResourceType, Integer> quantities = new EnumMap<>(ResourceType.class);
    public Map<ResourceType, Long> values = new EnumMap<>(ResourceType.class);
    public Map<String, Integer> namedAmounts = new HashMap<>(0);
    public Map<String, Integer> namedTallies = new HashMap<>(0);
    public Map<String, Integer> namedNumbers = new HashMap<>(0);
    public Map<MerchantType, MerchantData> merchants = new EnumMap<>(MerchantType.class);
    public List<CampaignLevelStatus> campaignLevels = new ArrayList<>(0);
    public int count = 0;
    public Map<Long, GlobalMailMessagePerUserData1Message> mailUserData = new HashMap<>(0);
    public Map<Integer, Integer> intCounts = new HashMap<>(0);
    public Map<Integer, Long> longsById = new HashMap<>(0);
    public Map<CharacterType, Integer> unitClassCounts = new EnumMap<>(CharacterType.class);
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
     * Fills rewardClaimStates with int keys and ordinal-coded PlayerRewardClaimState values.
     */
    private boolean readClaimStateMap(ByteSource buf) throws IOException {
        if(buf.available() != 0) {
            final int wireType = readFieldType(16, buf);
            label52: {
                switch(FieldStatusSwitch.cases[wireType - 1]) {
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
            final int wireType = readFieldType(16, buf);
            label61: {
                switch(FieldStatusSwitch.cases[wireType - 1]) {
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
     * Fills intAmounts with the same int-to-int column layout as readIntIntMap, but targets a
     * different field.
     */
    private boolean readIntAmountMap(ByteSource buf) throws IOException {
        if(buf.available() != 0) {
            final int wireType = readFieldType(16, buf);
            label52: {
                switch(FieldStatusSwitch.cases[wireType - 1]) {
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
            final int wireType = readFieldType(16, buf);
            label61: {
                switch(FieldStatusSwitch.cases[wireType - 1]) {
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
     * Reads extraIds as a size followed by that many longs, replacing the list only once the size
     * is known.
     */
    private boolean readExtraIdList(ByteSource buf) throws IOException {
        if(buf.available() != 0) {
            final int wireType = readFieldType(16, buf);
            label61: {
                switch(FieldStatusSwitch.cases[wireType - 1]) {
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
            final int wireType = readFieldType(16, buf);
            label61: {
                switch(FieldStatusSwitch.cases[wireType - 1]) {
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
    }}
