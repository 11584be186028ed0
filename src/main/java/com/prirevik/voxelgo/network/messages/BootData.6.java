package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message2;
import com.prirevik.grunt.core.io.ByteSource;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Snapshot sent at boot. Every field starts non-null, so a reader that skips a field leaves an
 * empty object or list there rather than null.
 */
public class BootData extends Message2 {
    public long serverTime = 0L;
    public PrivateLoginInfo privateLoginInfo = new PrivateLoginInfo();
    public PlayerSyncMessage2 playerSync = new PlayerSyncMessage2();
    public IAPProductsMessage iapProducts = new IAPProductsMessage();
    public PossibleChestDrops possibleChestDrops = new PossibleChestDrops();
    public List<ContestSlotData> contestSlots = new ArrayList<>(0);
    public SpecialEventsRaw specialEvents = new SpecialEventsRaw();
    public AllContestData allContests = new AllContestData();
    public List<RoyalTournamentResult> rewards = new ArrayList<>(0);

    /**
     * Reads one optional nested block into allContests. It returns false as soon as any tag maps
     * to 2, and true otherwise, including when the buffer is already empty. In that case
     * allContests keeps whatever it held before.
     */
    private boolean readPlayerMap(ByteSource readBuffer) throws IOException {
        if (readBuffer.available() != 0) {
            // Each optional field is guarded the same way. The tag is read only while bytes
            // remain, and readWireType's result minus one indexes BootDataSwitchMap.ordinals. A
            // mapped 1 means read the field, 2 aborts the whole read with false, and anything else
            // consumes nothing more and leaves the field as it is.
            switch (BootDataSwitchMap.ordinals[readWireType(16, readBuffer) - 1]) {
                case 1:
                    readBuffer.beginNested();
                    // allContests is replaced before its fields are read, so an empty nested block
                    // still yields a fresh AllContestData. The previous one is not kept.
                    this.allContests = new AllContestData();
                    if (readBuffer.available() != 0) {
                        switch (BootDataSwitchMap.ordinals[readWireType(16, readBuffer) - 1]) {
                            case 1:
                                {
                                    List sizes = new ArrayList<>();
                                    this.allContests.contests = new HashMap<>(0);
                                    // One count is read and governs both the key list and the
                                    // value list, so keys and values always pair up one to one.
                                    sizes.add(Integer.valueOf(GameHelper.readSize(readBuffer)));
                                    // contest keys are read first, then the contest values
                                    List list2 = new ArrayList<>();
                                    list2.add(new ArrayList());
                                    int size = (Integer) sizes.get(0);
                                    for (int i = 0; i < size; i++) {
                                        Long l = GameHelper.readLong((InputStream) readBuffer);
                                        ((List) list2.get(0)).add(l);
                                    }
                                    List list3 = new ArrayList<>();
                                    // The values sit in a nested block opened only after all keys
                                    // are consumed. Reading any value before the keys would
                                    // misalign every key.
                                    readBuffer.beginNested();
                                    list3.add(new ArrayList());
                                    int val = (Integer) sizes.get(0);
                                    // All ContestData placeholders are created before any column
                                    // is read. Each column loop below then walks the same objects
                                    // in the same order and writes one value per contest.
                                    for (int i = 0; i < val; i++) {
                                        ContestData contestData = new ContestData();
                                        ((List) list3.get(0)).add(contestData);
                                    }
                                    // Columns follow a fixed order: points for every contest, then
                                    // rank, then totalPlayers, then extraData. Reordering these
                                    // blocks shifts every later read.
                                    if (readBuffer.available() != 0) {
                                        switch (BootDataSwitchMap.ordinals[readWireType(16, readBuffer) - 1]) {
                                            case 1:
                                                {
                                                    Iterator it1 = ((List) list3.get(0)).iterator();
                                                    while (it1.hasNext()) {
                                                        ((ContestData) it1.next()).points = GameHelper.readLong((InputStream) readBuffer);
                                                    }
                                                    break;
                                                }
                                            // Returning false stops the whole read here. Columns
                                            // already filled stay filled, and allContests.contests
                                            // stays empty because the key/value pairing happens at
                                            // the end.
                                            case 2:
                                                return false;
                                            // Any other mapping consumes nothing, so every contest
                                            // keeps the value it was constructed with for this
                                            // column.
                                            default:
                                                break;
                                        }
                                    }
                                    if (readBuffer.available() != 0) {
                                        switch (BootDataSwitchMap.ordinals[readWireType(16, readBuffer) - 1]) {
                                            case 1:
                                                {
                                                    Iterator it2 = ((List) list3.get(0)).iterator();
                                                    while (it2.hasNext()) {
                                                        ((ContestData) it2.next()).rank = GameHelper.readInt(readBuffer);
                                                    }
                                                    break;
                                                }
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    if (readBuffer.available() != 0) {
                                        switch (BootDataSwitchMap.ordinals[readWireType(16, readBuffer) - 1]) {
                                            case 1:
                                                {
                                                    Iterator it3 = ((List) list3.get(0)).iterator();
                                                    while (it3.hasNext()) {
                                                        ((ContestData) it3.next()).totalPlayers = GameHelper.readInt(readBuffer);
                                                    }
                                                    break;
                                                }
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    if (readBuffer.available() != 0) {
                                        switch (BootDataSwitchMap.ordinals[readWireType(16, readBuffer) - 1]) {
                                            case 1:
                                                {
                                                    // extraData is a nested block inside the values
                                                    // block. A fresh ContestExtraData is attached to
                                                    // every contest before its sub-columns, so a contest
                                                    // never ends up with null extraData once this column
                                                    // is present.
                                                    readBuffer.beginNested();
                                                    Iterator it4 = ((List) list3.get(0)).iterator();
                                                    while (it4.hasNext()) {
                                                        ((ContestData) it4.next()).extraData = new ContestExtraData();
                                                    }
                                                    if (readBuffer.available() != 0) {
                                                        switch (BootDataSwitchMap.ordinals[readWireType(16, readBuffer) - 1]) {
                                                            case 1:
                                                                {
                                                                    // Per-contest map sizes come first, all in a row,
                                                                    // followed by all keys and then all values. Example:
                                                                    // two contests with sizes 2 and 1 read the sizes [2,
                                                                    // 1], then 3 key ints, then 3 value ints.
                                                                    List sizes2 = new ArrayList<>();
                                                                    Iterator it5 = ((List) list3.get(0)).iterator();
                                                                    while (it5.hasNext()) {
                                                                        ((ContestData) it5.next()).extraData.taskCompletionCount = new HashMap<>(0);
                                                                        sizes2.add(Integer.valueOf(GameHelper.readSize(readBuffer)));
                                                                    }
                                                                    List list4 = new ArrayList<>();
                                                                    int index2 = 0;
                                                                    // Keys are grouped per contest in contest order. In
                                                                    // the example above, the first two ints belong to
                                                                    // contest 0 and the third to contest 1.
                                                                    for (Object contest : (List) list3.get(0)) {
                                                                        list4.add(new ArrayList());
                                                                        int count = (Integer) sizes2.get(index2);
                                                                        for (int i2 = 0; i2 < count; i2++) {
                                                                            Integer key = GameHelper.readInt(readBuffer);
                                                                            ((List) list4.get(index2)).add(key);
                                                                        }
                                                                        index2++;
                                                                    }
                                                                    List list5 = new ArrayList<>();
                                                                    int index3 = 0;
                                                                    // Values use the same grouping as the keys, so value
                                                                    // i of a group pairs with key i of the same group.
                                                                    for (Object contest : (List) list3.get(0)) {
                                                                        list5.add(new ArrayList());
                                                                        int count = (Integer) sizes2.get(index3);
                                                                        for (int i2 = 0; i2 < count; i2++) {
                                                                            Integer value = GameHelper.readInt(readBuffer);
                                                                            ((List) list5.get(index3)).add(value);
                                                                        }
                                                                        index3++;
                                                                    }
                                                                    int index4 = 0;
                                                                    // Each contest's keys and values are zipped into its
                                                                    // map. A duplicate key keeps the later value,
                                                                    // leaving the map smaller than its read size.
                                                                    for (ContestData next2 : (List<ContestData>) list3.get(0)) {
                                                                        List list6 = (List) list4.get(index4);
                                                                        List list7 = (List) list5.get(index4);
                                                                        int size2 = (Integer) sizes2.get(index4);
                                                                        for (int i = 0; i < size2; i++) {
                                                                            ((Map) next2.extraData.taskCompletionCount)
                                                                                    .put(list6.get(i), list7.get(i));
                                                                        }
                                                                        index4++;
                                                                    }
                                                                    break;
                                                                }
                                                            case 2:
                                                                return false;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    if (readBuffer.available() != 0) {
                                                        switch (BootDataSwitchMap.ordinals[readWireType(16, readBuffer) - 1]) {
                                                            case 1:
                                                                {
                                                                    // Same layout as taskCompletionCount: all sizes,
                                                                    // then all keys, then all values, zipped per
                                                                    // contest.
                                                                    List sizes3 = new ArrayList<>();
                                                                    Iterator it9 = ((List) list3.get(0)).iterator();
                                                                    while (it9.hasNext()) {
                                                                        ((ContestData) it9.next()).extraData.taskPartialCount = new HashMap<>(0);
                                                                        sizes3.add(Integer.valueOf(GameHelper.readSize(readBuffer)));
                                                                    }
                                                                    List list8 = new ArrayList<>();
                                                                    int index5 = 0;
                                                                    for (Object contest : (List) list3.get(0)) {
                                                                        list8.add(new ArrayList());
                                                                        int count = (Integer) sizes3.get(index5);
                                                                        for (int i2 = 0; i2 < count; i2++) {
                                                                            Integer key = GameHelper.readInt(readBuffer);
                                                                            ((List) list8.get(index5)).add(key);
                                                                        }
                                                                        index5++;
                                                                    }
                                                                    List list9 = new ArrayList<>();
                                                                    int index6 = 0;
                                                                    for (Object contest : (List) list3.get(0)) {
                                                                        list9.add(new ArrayList());
                                                                        int count = (Integer) sizes3.get(index6);
                                                                        for (int i2 = 0; i2 < count; i2++) {
                                                                            Integer value = GameHelper.readInt(readBuffer);
                                                                            ((List) list9.get(index6)).add(value);
                                                                        }
                                                                        index6++;
                                                                    }
                                                                    int index7 = 0;
                                                                    for (ContestData next3 : (List<ContestData>) list3.get(0)) {
                                                                        List list10 = (List) list8.get(index7);
                                                                        List list11 = (List) list9.get(index7);
                                                                        int size2 = (Integer) sizes3.get(index7);
                                                                        for (int i = 0; i < size2; i++) {
                                                                            ((Map) next3.extraData.taskPartialCount)
                                                                                    .put(list10.get(i), list11.get(i));
                                                                        }
                                                                        index7++;
                                                                    }
                                                                    break;
                                                                }
                                                            case 2:
                                                                return false;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    if (readBuffer.available() != 0) {
                                                        switch (BootDataSwitchMap.ordinals[readWireType(16, readBuffer) - 1]) {
                                                            case 1:
                                                                {
                                                                    // Same layout again for taskDailyCompletionCount.
                                                                    // The three maps are always read in this order.
                                                                    List sizes4 = new ArrayList<>();
                                                                    Iterator it13 = ((List) list3.get(0)).iterator();
                                                                    while (it13.hasNext()) {
                                                                        ((ContestData) it13.next()).extraData.taskDailyCompletionCount = new HashMap<>(0);
                                                                        sizes4.add(Integer.valueOf(GameHelper.readSize(readBuffer)));
                                                                    }
                                                                    List list12 = new ArrayList<>();
                                                                    int index8 = 0;
                                                                    for (Object contest : (List) list3.get(0)) {
                                                                        list12.add(new ArrayList());
                                                                        int count = (Integer) sizes4.get(index8);
                                                                        for (int i2 = 0; i2 < count; i2++) {
                                                                            Integer key = GameHelper.readInt(readBuffer);
                                                                            ((List) list12.get(index8)).add(key);
                                                                        }
                                                                        index8++;
                                                                    }
                                                                    List list13 = new ArrayList<>();
                                                                    int index9 = 0;
                                                                    for (Object contest : (List) list3.get(0)) {
                                                                        list13.add(new ArrayList());
                                                                        int count = (Integer) sizes4.get(index9);
                                                                        for (int i2 = 0; i2 < count; i2++) {
                                                                            Integer value = GameHelper.readInt(readBuffer);
                                                                            ((List) list13.get(index9)).add(value);
                                                                        }
                                                                        index9++;
                                                                    }
                                                                    int index10 = 0;
                                                                    for (ContestData next4 : (List<ContestData>) list3.get(0)) {
                                                                        List list14 = (List) list12.get(index10);
                                                                        List list15 = (List) list13.get(index10);
                                                                        int size2 = (Integer) sizes4.get(index10);
                                                                        for (int i = 0; i < size2; i++) {
                                                                            ((Map) next4.extraData.taskDailyCompletionCount)
                                                                                    .put(list14.get(i), list15.get(i));
                                                                        }
                                                                        index10++;
                                                                    }
                                                                    break;
                                                                }
                                                            case 2:
                                                                return false;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    if (readBuffer.available() != 0) {
                                                        switch (BootDataSwitchMap.ordinals[readWireType(16, readBuffer) - 1]) {
                                                            case 1:
                                                                {
                                                                    // One long per contest, written in contest order.
                                                                    Iterator it17 = ((List) list3.get(0)).iterator();
                                                                    while (it17.hasNext()) {
                                                                        ((ContestData) it17.next()).extraData.lastDailyResetTime = GameHelper.readLong((InputStream) readBuffer);
                                                                    }
                                                                    break;
                                                                }
                                                            case 2:
                                                                return false;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    // Closes the extraData block. It is only reached
                                                    // when every sub-column was read or skipped without
                                                    // a 2.
                                                    readBuffer.endNested();
                                                    break;
                                                }
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    // Closes the values block. The zip below runs only after every
                                    // column has been consumed, so an early false leaves the map
                                    // empty.
                                    readBuffer.endNested();
                                    List keys = (List) list2.get(0);
                                    List values = (List) list3.get(0);
                                    int total = (Integer) sizes.get(0);
                                    // Key i pairs with value i. A repeated contest key overwrites
                                    // the earlier contest, and HashMap does not keep the wire
                                    // order.
                                    for (int i = 0; i < total; i++) {
                                        ((Map) this.allContests.contests).put(keys.get(i), values.get(i));
                                    }
                                    break;
                                }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    // Closes the allContests block opened after the first tag.
                    readBuffer.endNested();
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
     * Reads one optional nested block into rewards using the same tag rule and column layout. The
     * count comes first, then each field as a column across all results.
     */
    private boolean readSlotList(ByteSource readBuffer) throws IOException {
        if (readBuffer.available() != 0) {
            switch (BootDataSwitchMap.ordinals[readWireType(16, readBuffer) - 1]) {
                case 1:
                    {
                        readBuffer.beginNested();
                        int size = GameHelper.readSize(readBuffer);
                        // The old list is discarded and capacity matches the count. A count of
                        // zero leaves an empty list, but any column tags that follow are still
                        // consumed.
                        rewards = new ArrayList<>(size);
                        for (int i = 0; i < size; i++) {
                            RoyalTournamentResult res = new RoyalTournamentResult();
                            rewards.add(res);
                        }
                        if (readBuffer.available() != 0) {
                            switch (BootDataSwitchMap.ordinals[readWireType(16, readBuffer) - 1]) {
                                case 1:
                                    for (RoyalTournamentResult res : rewards) {
                                        int value = GameHelper.readInt(readBuffer);
                                        // An index outside 0 to length minus 1, negative included,
                                        // becomes UNKNOWN instead of throwing.
                                        res.status = value >= 0 && value < TournamentStatus.getValues().length ? TournamentStatus.getValues()[value] : TournamentStatus.UNKNOWN;
                                    }
                                    break;
                                case 2:
                                    return false;
                                default:
                                    break;
                            }
                        }
                        if (readBuffer.available() != 0) {
                            switch (BootDataSwitchMap.ordinals[readWireType(16, readBuffer) - 1]) {
                                case 1:
                                    for (RoyalTournamentResult res : rewards) {
                                        int value = GameHelper.readInt(readBuffer);
                                        // Out-of-range tier indexes fall back to
                                        // ArenaTier.DEFAULT.
                                        res.tier = value >= 0 && value < ArenaTier.getValues().length ? ArenaTier.getValues()[value] : ArenaTier.DEFAULT;
                                    }
                                    break;
                                case 2:
                                    return false;
                                default:
                                    break;
                            }
                        }
                        // division, finalScore, the reward drops and cohortID follow in this fixed
                        // order after status and tier.
                        if (readBuffer.available() != 0) {
                            switch (BootDataSwitchMap.ordinals[readWireType(16, readBuffer) - 1]) {
                                case 1:
                                    {
                                        Iterator<RoyalTournamentResult> it = rewards.iterator();
                                        while (it.hasNext()) {
                                            it.next().division = GameHelper.readInt(readBuffer);
                                        }
                                        break;
                                    }
                                case 2:
                                    return false;
                                default:
                                    break;
                            }
                        }
                        if (readBuffer.available() != 0) {
                            switch (BootDataSwitchMap.ordinals[readWireType(16, readBuffer) - 1]) {
                                case 1:
                                    {
                                        Iterator<RoyalTournamentResult> it = rewards.iterator();
                                        while (it.hasNext()) {
                                            it.next().finalScore = GameHelper.readInt(readBuffer);
                                        }
                                        break;
                                    }
                                case 2:
                                    return false;
                                default:
                                    break;
                            }
                        }
                        if (readBuffer.available() != 0) {
                            switch (BootDataSwitchMap.ordinals[readWireType(16, readBuffer) - 1]) {
                                case 1:
                                    // Drops form a nested block. All per-result drop counts are
                                    // read up front and the drops are created before any drop
                                    // column. Example: results holding 2 and 0 drops read two
                                    // sizes, then each drop column carries exactly 2 values.
                                    readBuffer.beginNested();
                                    for (RoyalTournamentResult res : rewards) {
                                        int size2 = GameHelper.readSize(readBuffer);
                                        // res.rewards is only replaced when this column is
                                        // present. Otherwise each result keeps the list it was
                                        // constructed with.
                                        res.rewards = new ArrayList<>(size2);
                                        for (int i = 0; i < size2; i++) {
                                            RewardDrop drop = new RewardDrop();
                                            res.rewards.add(drop);
                                        }
                                    }
                                    if (readBuffer.available() != 0) {
                                        switch (BootDataSwitchMap.ordinals[readWireType(16, readBuffer) - 1]) {
                                            case 1:
                                                {
                                                    Iterator<RoyalTournamentResult> it = rewards.iterator();
                                                    while (it.hasNext()) {
                                                        // Drop columns are flattened across results in
                                                        // result order, so a result with no drops consumes
                                                        // nothing from the column.
                                                        for (RewardDrop drop : it.next().rewards) {
                                                            int value = GameHelper.readInt(readBuffer);
                                                            // Out-of-range item indexes fall back to
                                                            // ItemType.DEFAULT.
                                                            drop.itemType = value >= 0 && value < ItemType.getValues().length ? ItemType.getValues()[value] : ItemType.DEFAULT;
                                                        }
                                                    }
                                                    break;
                                                }
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    if (readBuffer.available() != 0) {
                                        switch (BootDataSwitchMap.ordinals[readWireType(16, readBuffer) - 1]) {
                                            case 1:
                                                {
                                                    Iterator<RoyalTournamentResult> it = rewards.iterator();
                                                    while (it.hasNext()) {
                                                        for (RewardDrop drop : it.next().rewards) {
                                                            int value = GameHelper.readInt(readBuffer);
                                                            // Out-of-range resource indexes fall back to
                                                            // ResourceType.DEFAULT.
                                                            drop.resourceType = value >= 0 && value < ResourceType.getValues().length ? ResourceType.getValues()[value] : ResourceType.DEFAULT;
                                                        }
                                                    }
                                                    break;
                                                }
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    if (readBuffer.available() != 0) {
                                        switch (BootDataSwitchMap.ordinals[readWireType(16, readBuffer) - 1]) {
                                            case 1:
                                                for (RoyalTournamentResult res : rewards) {
                                                    Iterator<RewardDrop> it2 = res.rewards.iterator();
                                                    while (it2.hasNext()) {
                                                        // quantity and wasHeroDrop are also flattened, in
                                                        // the same result-then-drop order as the type
                                                        // columns.
                                                        it2.next().quantity = GameHelper.readInt(readBuffer);
                                                    }
                                                }
                                                break;
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    if (readBuffer.available() != 0) {
                                        switch (BootDataSwitchMap.ordinals[readWireType(16, readBuffer) - 1]) {
                                            case 1:
                                                for (RoyalTournamentResult res : rewards) {
                                                    Iterator<RewardDrop> it2 = res.rewards.iterator();
                                                    while (it2.hasNext()) {
                                                        it2.next().wasHeroDrop = GameHelper.readBool(readBuffer);
                                                    }
                                                }
                                                break;
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    // Closes the drop block before cohortID, which belongs to the
                                    // outer results block.
                                    readBuffer.endNested();
                                    break;
                                case 2:
                                    return false;
                                default:
                                    break;
                            }
                        }
                        if (readBuffer.available() != 0) {
                            switch (BootDataSwitchMap.ordinals[readWireType(16, readBuffer) - 1]) {
                                case 1:
                                    {
                                        Iterator<RoyalTournamentResult> it = rewards.iterator();
                                        while (it.hasNext()) {
                                            // One long per result, in list order.
                                            it.next().cohortID = GameHelper.readLong((InputStream) readBuffer);
                                        }
                                        break;
                                    }
                                case 2:
                                    return false;
                                default:
                                    break;
                            }
                        }
                        // Closes the results block opened after the first tag.
                        readBuffer.endNested();
                        break;
                    }
                case 2:
                    return false;
                default:
                    break;
            }
        }
        // True also when the buffer is empty at the start. rewards then keeps its previous list.
        return true;
    }

    /**
     * Unlike the other readers, this one opens a nested block without first checking for a tag. It
     * always replaces playerSync.avatar, even when the block carries no fields.
     */
    private boolean readRankInfo(ByteSource readBuffer) throws IOException {
        readBuffer.beginNested();
        playerSync.avatar = new Avatar();
        if (readBuffer.available() != 0) {
            switch (BootDataSwitchMap.ordinals[readWireType(16, readBuffer) - 1]) {
                case 1:
                    {
                        // unit, skin and warRankTierLastSeason are read in this fixed order. A
                        // skipped field keeps the fresh Avatar's own value.
                        int val = GameHelper.readInt(readBuffer);
                        // Out-of-range unit indexes fall back to CharacterType.DEFAULT, checked
                        // against getCachedValues.
                        playerSync.avatar.unit = val >= 0 && val < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[val] : CharacterType.DEFAULT;
                        break;
                    }
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (readBuffer.available() != 0) {
            switch (BootDataSwitchMap.ordinals[readWireType(16, readBuffer) - 1]) {
                case 1:
                    {
                        int val2 = GameHelper.readInt(readBuffer);
                        // Out-of-range skin indexes fall back to ItemType.DEFAULT.
                        playerSync.avatar.skin = val2 >= 0 && val2 < ItemType.getValues().length ? ItemType.getValues()[val2] : ItemType.DEFAULT;
                        break;
                    }
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (readBuffer.available() != 0) {
            switch (BootDataSwitchMap.ordinals[readWireType(16, readBuffer) - 1]) {
                case 1:
                    {
                        int val3 = GameHelper.readInt(readBuffer);
                        // Out-of-range tier indexes fall back to RankTier.UNRANKED rather than a
                        // DEFAULT constant.
                        playerSync.avatar.warRankTierLastSeason = val3 >= 0 && val3 < RankTier.getCachedValues().length ? RankTier.getCachedValues()[val3] : RankTier.UNRANKED;
                        break;
                    }
                case 2:
                    return false;
                default:
                    break;
            }
        }
        // Reached only when none of the three tags mapped to 2.
        readBuffer.endNested();
        return true;
    }
}
