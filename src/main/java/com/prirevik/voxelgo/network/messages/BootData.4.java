package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message2;
import com.prirevik.grunt.core.io.ByteSource;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BootData extends Message2 {
    
    public long serverTime = 0;
    
    public PrivateLoginInfo header = new PrivateLoginInfo();
    
    public Map<String, String> attributes = new HashMap<>(0);
    
    public IAPProductsMessage inventory = new IAPProductsMessage();
    
    public WalletData currency = new WalletData();
    
    // Reads the wallet data: the nested signin rewards, the special events and the changed flag,
    // parsed field by field from the stream.
    private boolean readPayload(ByteSource source) throws IOException {
        if (source.available() == 0)
            return true;
        switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, source) - 1]) {
            case 1:
                source.enterGroup();
                this.currency = new WalletData();
                if (source.available() != 0)
                    switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, source) - 1]) {
                        case 1:
                            {
                                source.enterGroup();
                                this.currency.signinRewards = new SigninRewards();
                                if (source.available() != 0)
                                    switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, source) - 1]) {
                                        case 1:
                                            source.enterGroup();
                                            this.currency.signinRewards.lastMonth = new SigninRewardMessage();
                                            if (source.available() != 0)
                                                switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, source) - 1]) {
                                                    case 1:
                                                        this.currency.signinRewards.lastMonth.startTime = GameHelper.readLong((InputStream) source);
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            if (source.available() != 0)
                                                switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, source) - 1]) {
                                                    case 1:
                                                        this.currency.signinRewards.lastMonth.endTime = GameHelper.readLong((InputStream) source);
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            if (source.available() != 0)
                                                switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, source) - 1]) {
                                                    case 1:
                                                        {
                                                            source.enterGroup();
                                                            int count = GameHelper.readSize(source);
                                                            this.currency.signinRewards.lastMonth.rewards = new ArrayList<>(count);
                                                            for (int i = 0; i < count; i++) {
                                                                RewardDrop item = new RewardDrop();
                                                                this.currency.signinRewards.lastMonth.rewards.add(item);
                                                            }
                                                            if (source.available() != 0)
                                                                switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, source) - 1]) {
                                                                    case 1:
                                                                        for (RewardDrop list : this.currency.signinRewards.lastMonth.rewards) {
                                                                            int ordinal = GameHelper.readInt(source);
                                                                            list.itemType = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                                                        }
                                                                        break;
                                                                    case 2:
                                                                        return false;
                                                                    default:
                                                                        break;
                                                                }
                                                            if (source.available() != 0)
                                                                switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, source) - 1]) {
                                                                    case 1:
                                                                        for (RewardDrop list : this.currency.signinRewards.lastMonth.rewards) {
                                                                            int ordinal = GameHelper.readInt(source);
                                                                            list.resourceType = ordinal >= 0 && ordinal < ResourceType.getValues().length ? ResourceType.getValues()[ordinal] : ResourceType.DEFAULT;
                                                                        }
                                                                        break;
                                                                    case 2:
                                                                        return false;
                                                                    default:
                                                                        break;
                                                                }
                                                            if (source.available() != 0)
                                                                switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, source) - 1]) {
                                                                    case 1:
                                                                        {
                                                                            for (RewardDrop list : this.currency.signinRewards.lastMonth.rewards) {
                                                                                list.quantity = GameHelper.readInt(source);
                                                                            }
                                                                            break;
                                                                        }
                                                                    case 2:
                                                                        return false;
                                                                    default:
                                                                        break;
                                                                }
                                                            if (source.available() != 0)
                                                                switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, source) - 1]) {
                                                                    case 1:
                                                                        {
                                                                            for (RewardDrop list3 : this.currency.signinRewards.lastMonth.rewards) {
                                                                                list3.wasHeroDrop = GameHelper.readBool(source);
                                                                            }
                                                                            break;
                                                                        }
                                                                    case 2:
                                                                        return false;
                                                                    default:
                                                                        break;
                                                                }
                                                            source.exitGroup();
                                                            break;
                                                        }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            if (source.available() != 0)
                                                switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, source) - 1]) {
                                                    case 1:
                                                        {
                                                            int ordinal = GameHelper.readInt(source);
                                                            this.currency.signinRewards.lastMonth.signinHero = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                                                            break;
                                                        }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            source.exitGroup();
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                if (source.available() != 0)
                                    switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, source) - 1]) {
                                        case 1:
                                            source.enterGroup();
                                            this.currency.signinRewards.thisMonth = new SigninRewardMessage();
                                            if (source.available() != 0)
                                                switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, source) - 1]) {
                                                    case 1:
                                                        this.currency.signinRewards.thisMonth.startTime = GameHelper.readLong((InputStream) source);
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            if (source.available() != 0)
                                                switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, source) - 1]) {
                                                    case 1:
                                                        this.currency.signinRewards.thisMonth.endTime = GameHelper.readLong((InputStream) source);
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            if (source.available() != 0)
                                                switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, source) - 1]) {
                                                    case 1:
                                                        {
                                                            source.enterGroup();
                                                            int count = GameHelper.readSize(source);
                                                            this.currency.signinRewards.thisMonth.rewards = new ArrayList<>(count);
                                                            for (int i = 0; i < count; i++) {
                                                                RewardDrop item = new RewardDrop();
                                                                this.currency.signinRewards.thisMonth.rewards.add(item);
                                                            }
                                                            if (source.available() != 0)
                                                                switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, source) - 1]) {
                                                                    case 1:
                                                                        for (RewardDrop list : this.currency.signinRewards.thisMonth.rewards) {
                                                                            int ordinal = GameHelper.readInt(source);
                                                                            list.itemType = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                                                        }
                                                                        break;
                                                                    case 2:
                                                                        return false;
                                                                    default:
                                                                        break;
                                                                }
                                                            if (source.available() != 0)
                                                                switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, source) - 1]) {
                                                                    case 1:
                                                                        for (RewardDrop list : this.currency.signinRewards.thisMonth.rewards) {
                                                                            int ordinal = GameHelper.readInt(source);
                                                                            list.resourceType = ordinal >= 0 && ordinal < ResourceType.getValues().length ? ResourceType.getValues()[ordinal] : ResourceType.DEFAULT;
                                                                        }
                                                                        break;
                                                                    case 2:
                                                                        return false;
                                                                    default:
                                                                        break;
                                                                }
                                                            if (source.available() != 0)
                                                                switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, source) - 1]) {
                                                                    case 1:
                                                                        {
                                                                            for (RewardDrop list : this.currency.signinRewards.thisMonth.rewards) {
                                                                                list.quantity = GameHelper.readInt(source);
                                                                            }
                                                                            break;
                                                                        }
                                                                    case 2:
                                                                        return false;
                                                                    default:
                                                                        break;
                                                                }
                                                            if (source.available() != 0)
                                                                switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, source) - 1]) {
                                                                    case 1:
                                                                        {
                                                                            for (RewardDrop list3 : this.currency.signinRewards.thisMonth.rewards) {
                                                                                list3.wasHeroDrop = GameHelper.readBool(source);
                                                                            }
                                                                            break;
                                                                        }
                                                                    case 2:
                                                                        return false;
                                                                    default:
                                                                        break;
                                                                }
                                                            source.exitGroup();
                                                            break;
                                                        }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            if (source.available() != 0)
                                                switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, source) - 1]) {
                                                    case 1:
                                                        {
                                                            int ordinal = GameHelper.readInt(source);
                                                            this.currency.signinRewards.thisMonth.signinHero = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                                                            break;
                                                        }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            source.exitGroup();
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                if (source.available() != 0)
                                    switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, source) - 1]) {
                                        case 1:
                                            source.enterGroup();
                                            this.currency.signinRewards.nextMonth = new SigninRewardMessage();
                                            if (source.available() != 0)
                                                switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, source) - 1]) {
                                                    case 1:
                                                        this.currency.signinRewards.nextMonth.startTime = GameHelper.readLong((InputStream) source);
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            if (source.available() != 0)
                                                switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, source) - 1]) {
                                                    case 1:
                                                        this.currency.signinRewards.nextMonth.endTime = GameHelper.readLong((InputStream) source);
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            if (source.available() != 0)
                                                switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, source) - 1]) {
                                                    case 1:
                                                        {
                                                            source.enterGroup();
                                                            int count = GameHelper.readSize(source);
                                                            this.currency.signinRewards.nextMonth.rewards = new ArrayList<>(count);
                                                            for (int i = 0; i < count; i++) {
                                                                RewardDrop item = new RewardDrop();
                                                                this.currency.signinRewards.nextMonth.rewards.add(item);
                                                            }
                                                            if (source.available() != 0)
                                                                switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, source) - 1]) {
                                                                    case 1:
                                                                        for (RewardDrop list : this.currency.signinRewards.nextMonth.rewards) {
                                                                            int ordinal = GameHelper.readInt(source);
                                                                            list.itemType = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                                                        }
                                                                        break;
                                                                    case 2:
                                                                        return false;
                                                                    default:
                                                                        break;
                                                                }
                                                            if (source.available() != 0)
                                                                switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, source) - 1]) {
                                                                    case 1:
                                                                        for (RewardDrop list : this.currency.signinRewards.nextMonth.rewards) {
                                                                            int ordinal = GameHelper.readInt(source);
                                                                            list.resourceType = ordinal >= 0 && ordinal < ResourceType.getValues().length ? ResourceType.getValues()[ordinal] : ResourceType.DEFAULT;
                                                                        }
                                                                        break;
                                                                    case 2:
                                                                        return false;
                                                                    default:
                                                                        break;
                                                                }
                                                            if (source.available() != 0)
                                                                switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, source) - 1]) {
                                                                    case 1:
                                                                        {
                                                                            for (RewardDrop list : this.currency.signinRewards.nextMonth.rewards) {
                                                                                list.quantity = GameHelper.readInt(source);
                                                                            }
                                                                            break;
                                                                        }
                                                                    case 2:
                                                                        return false;
                                                                    default:
                                                                        break;
                                                                }
                                                            if (source.available() != 0)
                                                                switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, source) - 1]) {
                                                                    case 1:
                                                                        {
                                                                            for (RewardDrop list3 : this.currency.signinRewards.nextMonth.rewards) {
                                                                                list3.wasHeroDrop = GameHelper.readBool(source);
                                                                            }
                                                                            break;
                                                                        }
                                                                    case 2:
                                                                        return false;
                                                                    default:
                                                                        break;
                                                                }
                                                            source.exitGroup();
                                                            break;
                                                        }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            if (source.available() != 0)
                                                switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, source) - 1]) {
                                                    case 1:
                                                        {
                                                            int ordinal = GameHelper.readInt(source);
                                                            this.currency.signinRewards.nextMonth.signinHero = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                                                            break;
                                                        }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            source.exitGroup();
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                if (source.available() != 0)
                                    switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, source) - 1]) {
                                        case 1:
                                            {
                                                // The map comes as a count, then all keys, then all values.
                                                List<Integer> listSize = new ArrayList<>();
                                                this.currency.signinRewards.signinHeroes = new HashMap<>(0);
                                                int colCount = GameHelper.readSize(source);
                                                listSize.add(colCount);
                                                List<List<Long>> cols = new ArrayList<>();
                                                cols.add(new ArrayList<>());
                                                int size = listSize.get(0);
                                                for (int i = 0; i < size; i++) {
                                                    Long item = GameHelper.readLong((InputStream) source);
                                                    cols.get(0).add(item);
                                                }
                                                List<List<CharacterType>> cols2 = new ArrayList<>();
                                                cols2.add(new ArrayList<>());
                                                int size2 = listSize.get(0);
                                                for (int i = 0; i < size2; i++) {
                                                    int ordinal = GameHelper.readInt(source);
                                                    CharacterType item = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                                                    cols2.get(0).add(item);
                                                }
                                                List<Long> mkeys = cols.get(0);
                                                List<CharacterType> mvalues = cols2.get(0);
                                                int size3 = listSize.get(0);
                                                for (int index = 0; index < size3; index++) {
                                                    ((Map<Long, CharacterType>) this.currency.signinRewards.signinHeroes).put(mkeys.get(index), mvalues.get(index));
                                                }
                                                break;
                                            }
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                source.exitGroup();
                                break;
                            }
                        case 2:
                            return false;
                        default:
                            break;
                    }
                if (source.available() != 0)
                    switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, source) - 1]) {
                        case 1:
                            {
                                source.enterGroup();
                                int count = GameHelper.readSize(source);
                                this.currency.events = new ArrayList<>(count);
                                for (int i = 0; i < count; i++) {
                                    SpecialEventRawMessage item = new SpecialEventRawMessage();
                                    this.currency.events.add(item);
                                }
                                if (source.available() != 0)
                                    switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, source) - 1]) {
                                        case 1:
                                            {
                                                for (SpecialEventRawMessage list : this.currency.events) {
                                                    list.jsonString = GameHelper.readString(source);
                                                }
                                                break;
                                            }
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                if (source.available() != 0)
                                    switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, source) - 1]) {
                                        case 1:
                                            {
                                                for (SpecialEventRawMessage list : this.currency.events) {
                                                    list.eventID = GameHelper.readLong((InputStream) source);
                                                }
                                                break;
                                            }
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                source.exitGroup();
                                break;
                            }
                        case 2:
                            return false;
                        default:
                            break;
                    }
                if (source.available() != 0)
                    switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, source) - 1]) {
                        case 1:
                            this.currency.changed = GameHelper.readBool(source);
                            break;
                        case 2:
                            return false;
                        default:
                            break;
                    }
                source.exitGroup();
                break;
            case 2:
                return false;
            default:
                break;
        }
        return true;
    }
    
}
