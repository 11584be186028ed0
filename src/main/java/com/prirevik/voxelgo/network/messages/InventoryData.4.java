package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message2;
import com.prirevik.grunt.core.io.ByteSource;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class InventoryData extends Message2 {

    public Map<String, Integer> countsByName = new HashMap<>(0);
    public Date timestamp = new Date(0L);
    public ResponseStatus response = ResponseStatus.NO_RESPONSE;
    public String code = "";
    public String label = "";
    public String description = "";
    public List<Long> ids = new ArrayList<>(0);
    public String note = "";
    public Map<CharacterType, HeroData> itemsByType = new EnumMap<>(CharacterType.class);
    public Map<ItemType, Integer> minStoneHeroTiers = new EnumMap<>(ItemType.class);
    public Map<ItemType, Long> amountsByItemType = new EnumMap<>(ItemType.class);
    public Map<String, Integer> countsByName2 = new HashMap<>(0);
    public Map<String, Integer> countsByName3 = new HashMap<>(0);
    public Map<String, Integer> countsByName4 = new HashMap<>(0);
    public Map<AttackType, Long> cooldowns = new EnumMap<>(AttackType.class);
    public Map<GroupType, EntryGroup> groupsByType = new EnumMap<>(GroupType.class);
    public List<CampaignLevelStatus> campaignLevels = new ArrayList<>(0);

    private boolean readAmountsByItemType(ByteSource in) throws IOException {
        int index = 0;
        if (in.available() != 0) {
            switch (FieldSwitch.indices[beginField(16, in) - 1]) {
                case 1: {
                    List<Integer> sizes = new ArrayList<>();
                    amountsByItemType = new EnumMap<>(ItemType.class);

                    // Read the entry count, then the keys, then the values
                    sizes.add(Integer.valueOf(GameHelper.readSize(in)));

                    List<List<ItemType>> keys = new ArrayList<>();
                    keys.add(new ArrayList());
                    int size = ((Integer) sizes.get(0)).intValue();
                    for (int i = 0; i < size; i++) {
                        int ordinal = GameHelper.readInt(in);
                        ItemType itemType = (ordinal >= 0 && ordinal < (ItemType.getValues()).length)
                                ? (ItemType.getValues())[ordinal] : ItemType.DEFAULT;
                        ((List<ItemType>) keys.get(0)).add(itemType);
                    }

                    List<List<Long>> values = new ArrayList<>();
                    values.add(new ArrayList());
                    int size1 = ((Integer) sizes.get(0)).intValue();
                    for (int i = 0; i < size1; i++) {
                        Long value = GameHelper.readLong((InputStream) in);
                        ((List<Long>) values.get(0)).add(value);
                    }

                    List<ItemType> keyList = keys.get(0);
                    List<Long> valueList = values.get(0);
                    int size2 = ((Integer) sizes.get(0)).intValue();
                    for (; index < size2; index++) {
                        ((Map<ItemType, Long>) amountsByItemType).put(keyList.get(index), valueList.get(index));
                    }
                    break;
                }
                case 2: return false;
                default: break;
            }
        }
        return true;
    }

    private boolean readCountsByName2(ByteSource in) throws IOException {
        int index = 0;
        if (in.available() != 0) {
            switch (FieldSwitch.indices[beginField(16, in) - 1]) {
                case 1: {
                    List<Integer> sizes = new ArrayList<>();
                    countsByName2 = new HashMap<>(0);

                    // Read the entry count, then the keys, then the values
                    sizes.add(Integer.valueOf(GameHelper.readSize(in)));

                    List<List<String>> keys = new ArrayList<>();
                    keys.add(new ArrayList());
                    int size = ((Integer) sizes.get(0)).intValue();
                    for (int i = 0; i < size; i++) {
                        String key = GameHelper.readString(in);
                        ((List<String>) keys.get(0)).add(key);
                    }

                    List<List<Integer>> values = new ArrayList<>();
                    values.add(new ArrayList());
                    int size1 = ((Integer) sizes.get(0)).intValue();
                    for (int i = 0; i < size1; i++) {
                        Integer value = GameHelper.readInt(in);
                        ((List<Integer>) values.get(0)).add(value);
                    }

                    List<String> keyList = keys.get(0);
                    List<Integer> valueList = values.get(0);
                    int size2 = ((Integer) sizes.get(0)).intValue();
                    for (; index < size2; index++) {
                        ((Map<String, Integer>) countsByName2).put(keyList.get(index), valueList.get(index));
                    }
                    break;
                }
                case 2: return false;
                default: break;
            }
        }
        return true;
    }

    private boolean readCountsByName3(ByteSource in) throws IOException {
        int index = 0;
        if (in.available() != 0) {
            switch (FieldSwitch.indices[beginField(16, in) - 1]) {
                case 1: {
                    List<Integer> sizes = new ArrayList<>();
                    countsByName3 = new HashMap<>(0);

                    // Read the entry count, then the keys, then the values
                    sizes.add(Integer.valueOf(GameHelper.readSize(in)));

                    List<List<String>> keys = new ArrayList<>();
                    keys.add(new ArrayList());
                    int size = ((Integer) sizes.get(0)).intValue();
                    for (int i = 0; i < size; i++) {
                        String key = GameHelper.readString(in);
                        ((List<String>) keys.get(0)).add(key);
                    }

                    List<List<Integer>> values = new ArrayList<>();
                    values.add(new ArrayList());
                    int size1 = ((Integer) sizes.get(0)).intValue();
                    for (int i = 0; i < size1; i++) {
                        Integer value = GameHelper.readInt(in);
                        ((List<Integer>) values.get(0)).add(value);
                    }

                    List<String> keyList = keys.get(0);
                    List<Integer> valueList = values.get(0);
                    int size2 = ((Integer) sizes.get(0)).intValue();
                    for (; index < size2; index++) {
                        ((Map<String, Integer>) countsByName3).put(keyList.get(index), valueList.get(index));
                    }
                    break;
                }
                case 2: return false;
                default: break;
            }
        }
        return true;
    }

    private boolean readCountsByName4(ByteSource in) throws IOException {
        int index = 0;
        if (in.available() != 0) {
            switch (FieldSwitch.indices[beginField(16, in) - 1]) {
                case 1: {
                    List<Integer> sizes = new ArrayList<>();
                    countsByName4 = new HashMap<>(0);

                    // Read the entry count, then the keys, then the values
                    sizes.add(Integer.valueOf(GameHelper.readSize(in)));

                    List<List<String>> keys = new ArrayList<>();
                    keys.add(new ArrayList());
                    int size = ((Integer) sizes.get(0)).intValue();
                    for (int i = 0; i < size; i++) {
                        String key = GameHelper.readString(in);
                        ((List<String>) keys.get(0)).add(key);
                    }

                    List<List<Integer>> values = new ArrayList<>();
                    values.add(new ArrayList());
                    int size1 = ((Integer) sizes.get(0)).intValue();
                    for (int i = 0; i < size1; i++) {
                        Integer value = GameHelper.readInt(in);
                        ((List<Integer>) values.get(0)).add(value);
                    }

                    List<String> keyList = keys.get(0);
                    List<Integer> valueList = values.get(0);
                    int size2 = ((Integer) sizes.get(0)).intValue();
                    for (; index < size2; index++) {
                        ((Map<String, Integer>) countsByName4).put(keyList.get(index), valueList.get(index));
                    }
                    break;
                }
                case 2: return false;
                default: break;
            }
        }
        return true;
    }

    private boolean readCooldowns(ByteSource in) throws IOException {
        int index = 0;
        if (in.available() != 0) {
            switch (FieldSwitch.indices[beginField(16, in) - 1]) {
                case 1: {
                    List<Integer> sizes = new ArrayList<>();
                    cooldowns = new EnumMap<>(AttackType.class);

                    // Read the entry count, then the keys, then the values
                    sizes.add(Integer.valueOf(GameHelper.readSize(in)));

                    List<List<AttackType>> keys = new ArrayList<>();
                    keys.add(new ArrayList());
                    int size = ((Integer) sizes.get(0)).intValue();
                    for (int i = 0; i < size; i++) {
                        int ordinal = GameHelper.readInt(in);
                        AttackType attackType = (ordinal >= 0 && ordinal < (AttackType.getValues()).length)
                                ? (AttackType.getValues())[ordinal] : AttackType.DEFAULT;
                        ((List<AttackType>) keys.get(0)).add(attackType);
                    }

                    List<List<Long>> values = new ArrayList<>();
                    values.add(new ArrayList());
                    int size1 = ((Integer) sizes.get(0)).intValue();
                    for (int i = 0; i < size1; i++) {
                        Long value = GameHelper.readLong((InputStream) in);
                        ((List<Long>) values.get(0)).add(value);
                    }

                    List<AttackType> keyList = keys.get(0);
                    List<Long> valueList = values.get(0);
                    int size2 = ((Integer) sizes.get(0)).intValue();
                    for (; index < size2; index++) {
                        ((Map<AttackType, Long>) cooldowns).put(keyList.get(index), valueList.get(index));
                    }
                    break;
                }
                case 2: return false;
                default: break;
            }
        }
        return true;
    }

    private boolean readGroupsByType(ByteSource in) throws IOException {
        int index = 0;
        if (in.available() != 0) {
            switch (FieldSwitch.indices[beginField(16, in) - 1]) {
                case 1: {
                    List<Integer> sizes = new ArrayList<>();
                    groupsByType = new EnumMap<>(GroupType.class);

                    // Read the entry count, then the keys, then the values field by field
                    sizes.add(Integer.valueOf(GameHelper.readSize(in)));

                    List<List<GroupType>> keys = new ArrayList<>();
                    keys.add(new ArrayList());
                    int size = ((Integer) sizes.get(0)).intValue();
                    for (int i = 0; i < size; i++) {
                        int ordinal = GameHelper.readInt(in);
                        GroupType groupType = (ordinal >= 0 && ordinal < (GroupType.getValues()).length)
                                ? (GroupType.getValues())[ordinal] : GroupType.DEFAULT;
                        ((List<GroupType>) keys.get(0)).add(groupType);
                    }

                    List<List<EntryGroup>> values = new ArrayList<>();
                    in.beginNested();
                    values.add(new ArrayList());
                    int size1 = ((Integer) sizes.get(0)).intValue();
                    for (int i = 0; i < size1; i++) {
                        EntryGroup group = new EntryGroup();
                        ((List<EntryGroup>) values.get(0)).add(group);
                    }

                    if (in.available() != 0) {
                        switch (FieldSwitch.indices[beginField(16, in) - 1]) {
                            case 1: {
                                Iterator<EntryGroup> iterator = values.get(0).iterator();
                                while (iterator.hasNext()) {
                                    iterator.next().id = GameHelper.readLong((InputStream) in);
                                }
                                break;
                            }
                            case 2: return false;
                            default: break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (FieldSwitch.indices[beginField(16, in) - 1]) {
                            case 1:
                                in.beginNested();
                                for (EntryGroup group : values.get(0)) {
                                    int count = GameHelper.readSize(in);
                                    group.entries = new ArrayList<>(count);
                                    for (int i = 0; i < count; i++) {
                                        Entry entry = new Entry();
                                        group.entries.add(entry);
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (FieldSwitch.indices[beginField(16, in) - 1]) {
                                        case 1: {
                                            Iterator<EntryGroup> iterator = values.get(0).iterator();
                                            while (iterator.hasNext()) {
                                                for (Entry entry : iterator.next().entries) {
                                                    int ordinal = GameHelper.readInt(in);
                                                    entry.kind = ordinal >= 0 && ordinal < EntryKind.getValues().length
                                                            ? EntryKind.getValues()[ordinal] : EntryKind.DEFAULT;
                                                }
                                            }
                                            break;
                                        }
                                        case 2: return false;
                                        default: break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (FieldSwitch.indices[beginField(16, in) - 1]) {
                                        case 1:
                                            for (EntryGroup group : values.get(0)) {
                                                Iterator<Entry> iterator = group.entries.iterator();
                                                while (iterator.hasNext()) {
                                                    iterator.next().amount = GameHelper.readInt(in);
                                                }
                                            }
                                            break;
                                        case 2: return false;
                                        default: break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (FieldSwitch.indices[beginField(16, in) - 1]) {
                                        case 1: {
                                            Iterator<EntryGroup> iterator = values.get(0).iterator();
                                            while (iterator.hasNext()) {
                                                for (Entry entry : iterator.next().entries) {
                                                    int ordinal = GameHelper.readInt(in);
                                                    entry.itemType = ordinal >= 0 && ordinal < ItemType.getValues().length
                                                            ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                                }
                                            }
                                            break;
                                        }
                                        case 2: return false;
                                        default: break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (FieldSwitch.indices[beginField(16, in) - 1]) {
                                        case 1:
                                            for (EntryGroup group : values.get(0)) {
                                                Iterator<Entry> iterator = group.entries.iterator();
                                                while (iterator.hasNext()) {
                                                    iterator.next().quantity = GameHelper.readInt(in);
                                                }
                                            }
                                            break;
                                        case 2: return false;
                                        default: break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (FieldSwitch.indices[beginField(16, in) - 1]) {
                                        case 1:
                                            for (EntryGroup group : values.get(0)) {
                                                Iterator<Entry> iterator = group.entries.iterator();
                                                while (iterator.hasNext()) {
                                                    iterator.next().value = GameHelper.readDouble(in);
                                                }
                                            }
                                            break;
                                        case 2: return false;
                                        default: break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (FieldSwitch.indices[beginField(16, in) - 1]) {
                                        case 1:
                                            in.beginNested();
                                            for (EntryGroup group : values.get(0)) {
                                                Iterator<Entry> iterator = group.entries.iterator();
                                                while (iterator.hasNext()) {
                                                    iterator.next().detail = new EntryDetail();
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (FieldSwitch.indices[beginField(16, in) - 1]) {
                                                    case 1: {
                                                        Iterator<EntryGroup> iterator = values.get(0).iterator();
                                                        while (iterator.hasNext()) {
                                                            for (Entry entry : iterator.next().entries) {
                                                                int ordinal = GameHelper.readInt(in);
                                                                entry.detail.kind = ordinal >= 0 && ordinal < EntryKind.getValues().length
                                                                        ? EntryKind.getValues()[ordinal] : EntryKind.DEFAULT;
                                                            }
                                                        }
                                                        break;
                                                    }
                                                    case 2: return false;
                                                    default: break;
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (FieldSwitch.indices[beginField(16, in) - 1]) {
                                                    case 1: {
                                                        Iterator<EntryGroup> iterator = values.get(0).iterator();
                                                        while (iterator.hasNext()) {
                                                            for (Entry entry : iterator.next().entries) {
                                                                int ordinal = GameHelper.readInt(in);
                                                                entry.detail.itemType = ordinal >= 0 && ordinal < ItemType.getValues().length
                                                                        ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                                            }
                                                        }
                                                        break;
                                                    }
                                                    case 2: return false;
                                                    default: break;
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (FieldSwitch.indices[beginField(16, in) - 1]) {
                                                    case 1:
                                                        for (EntryGroup group : values.get(0)) {
                                                            Iterator<Entry> iterator = group.entries.iterator();
                                                            while (iterator.hasNext()) {
                                                                iterator.next().detail.amount = GameHelper.readInt(in);
                                                            }
                                                        }
                                                        break;
                                                    case 2: return false;
                                                    default: break;
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (FieldSwitch.indices[beginField(16, in) - 1]) {
                                                    case 1:
                                                        for (EntryGroup group : values.get(0)) {
                                                            Iterator<Entry> iterator = group.entries.iterator();
                                                            while (iterator.hasNext()) {
                                                                iterator.next().detail.value = GameHelper.readDouble(in);
                                                            }
                                                        }
                                                        break;
                                                    case 2: return false;
                                                    default: break;
                                                }
                                            }
                                            in.endNested();
                                            break;
                                        case 2: return false;
                                        default: break;
                                    }
                                }
                                in.endNested();
                                break;
                            case 2: return false;
                            default: break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (FieldSwitch.indices[beginField(16, in) - 1]) {
                            case 1: {
                                Iterator<EntryGroup> iterator = values.get(0).iterator();
                                while (iterator.hasNext()) {
                                    iterator.next().count = GameHelper.readInt(in);
                                }
                                break;
                            }
                            case 2: return false;
                            default: break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (FieldSwitch.indices[beginField(16, in) - 1]) {
                            case 1: {
                                Iterator<EntryGroup> iterator = values.get(0).iterator();
                                while (iterator.hasNext()) {
                                    iterator.next().startTime = GameHelper.readLong((InputStream) in);
                                }
                                break;
                            }
                            case 2: return false;
                            default: break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (FieldSwitch.indices[beginField(16, in) - 1]) {
                            case 1: {
                                Iterator<EntryGroup> iterator = values.get(0).iterator();
                                while (iterator.hasNext()) {
                                    iterator.next().endTime = GameHelper.readLong((InputStream) in);
                                }
                                break;
                            }
                            case 2: return false;
                            default: break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (FieldSwitch.indices[beginField(16, in) - 1]) {
                            case 1: {
                                Iterator<EntryGroup> iterator = values.get(0).iterator();
                                while (iterator.hasNext()) {
                                    iterator.next().value = GameHelper.readDouble(in);
                                }
                                break;
                            }
                            case 2: return false;
                            default: break;
                        }
                    }
                    in.endNested();

                    List<GroupType> keyList = keys.get(0);
                    List<EntryGroup> valueList = values.get(0);
                    int size2 = ((Integer) sizes.get(0)).intValue();
                    for (; index < size2; index++) {
                        ((Map<GroupType, EntryGroup>) groupsByType).put(keyList.get(index), valueList.get(index));
                    }
                    break;
                }
                case 2: return false;
                default: break;
            }
        }
        return true;
    }

    private boolean readCampaignLevels(ByteSource in) throws IOException {
        if (in.available() != 0) {
            switch (FieldSwitch.indices[beginField(16, in) - 1]) {
                case 1: {
                    in.beginNested();
                    int count = GameHelper.readSize(in);
                    campaignLevels = new ArrayList<>(count);

                    for (int i = 0; i < count; i++) {
                        CampaignLevelStatus status = new CampaignLevelStatus();
                        campaignLevels.add(status);
                    }

                    if (in.available() != 0) {
                        switch (FieldSwitch.indices[beginField(16, in) - 1]) {
                            case 1: {
                                Iterator<CampaignLevelStatus> iterator = campaignLevels.iterator();
                                while (iterator.hasNext()) {
                                    iterator.next().chapter = GameHelper.readInt(in);
                                }
                                break;
                            }
                            case 2: return false;
                            default: break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (FieldSwitch.indices[beginField(16, in) - 1]) {
                            case 1: {
                                Iterator<CampaignLevelStatus> iterator = campaignLevels.iterator();
                                while (iterator.hasNext()) {
                                    iterator.next().level = GameHelper.readInt(in);
                                }
                                break;
                            }
                            case 2: return false;
                            default: break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (FieldSwitch.indices[beginField(16, in) - 1]) {
                            case 1: {
                                Iterator<CampaignLevelStatus> iterator = campaignLevels.iterator();
                                while (iterator.hasNext()) {
                                    iterator.next().stars = GameHelper.readInt(in);
                                }
                                break;
                            }
                            case 2: return false;
                            default: break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (FieldSwitch.indices[beginField(16, in) - 1]) {
                            case 1: {
                                Iterator<CampaignLevelStatus> iterator = campaignLevels.iterator();
                                while (iterator.hasNext()) {
                                    iterator.next().totalWins = GameHelper.readInt(in);
                                }
                                break;
                            }
                            case 2: return false;
                            default: break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (FieldSwitch.indices[beginField(16, in) - 1]) {
                            case 1: {
                                Iterator<CampaignLevelStatus> iterator = campaignLevels.iterator();
                                while (iterator.hasNext()) {
                                    iterator.next().winsAtCurrentStars = GameHelper.readInt(in);
                                }
                                break;
                            }
                            case 2: return false;
                            default: break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (FieldSwitch.indices[beginField(16, in) - 1]) {
                            case 1: {
                                Iterator<CampaignLevelStatus> iterator = campaignLevels.iterator();
                                while (iterator.hasNext()) {
                                    iterator.next().lastWinTime = GameHelper.readLong((InputStream) in);
                                }
                                break;
                            }
                            case 2: return false;
                            default: break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (FieldSwitch.indices[beginField(16, in) - 1]) {
                            case 1:
                                for (CampaignLevelStatus status : campaignLevels) {
                                    int ordinal = GameHelper.readInt(in);
                                    status.campaignType =
                                            (ordinal >= 0 && ordinal < BattleMode.getValues().length)
                                                    ? BattleMode.getValues()[ordinal]
                                                    : BattleMode.DEFAULT;
                                }
                                break;
                            case 2: return false;
                            default: break;
                        }
                    }
                    in.endNested();
                    break;
                }
                case 2: return false;
                default: break;
            }
        }
        return true;
    }}
