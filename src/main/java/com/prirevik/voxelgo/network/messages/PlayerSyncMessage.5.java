package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message2;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayerSyncMessage extends Message2 {
    public PlayerProfileData header;
    public PrivateLoginInfo inventory;
    public InventoryData extraState;
    private boolean flag;
    public AllContestData settings;
    public List<MailMessage> entries;
    public List<RoyalTournamentResult> entries2;
    public WalletData data;
    private BasicGuildInfo basicGuildInfo;
    private int counter;

    public PlayerSyncMessage() {
        this.header = new PlayerProfileData();
        this.inventory = new PrivateLoginInfo();
        this.extraState = new InventoryData();
        this.flag = false;
        this.entries = new ArrayList<MailMessage>(0);
        this.data = new WalletData();
        this.basicGuildInfo = new BasicGuildInfo();
        this.counter = 0;
        this.settings = new AllContestData();
        this.entries2 = new ArrayList<RoyalTournamentResult>(0);
    }

    private boolean readRanks(final ByteSource in) throws IOException {
        in.beginBlock();
        this.extraState.avatar = new Avatar();
        if (in.available() != 0) {
            switch (GruntFieldType.values()[readFieldType(16, in) - 1]) {
                case VALUE:
                    final int count = GameHelper.readInt(in);
                    this.extraState.avatar.unit = ((count >= 0 && count < CharacterType.getCachedValues().length) ? CharacterType.getCachedValues()[count] : CharacterType.DEFAULT);
                    break;
                case END:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (GruntFieldType.values()[readFieldType(16, in) - 1]) {
                case VALUE:
                    final int count = GameHelper.readInt(in);
                    this.extraState.avatar.skin = ((count >= 0 && count < ItemType.getValues().length) ? ItemType.getValues()[count] : ItemType.DEFAULT);
                    break;
                case END:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (GruntFieldType.values()[readFieldType(16, in) - 1]) {
                case VALUE:
                    final int count = GameHelper.readInt(in);
                    this.extraState.avatar.warRankTierLastSeason = ((count >= 0 && count < RankTier.getCachedValues().length) ? RankTier.getCachedValues()[count] : RankTier.UNRANKED);
                    break;
                case END:
                    return false;
                default:
                    break;
            }
        }
        in.endBlock();
        return true;
    }

    private boolean readSeasonInfo(final ByteSource in) throws IOException {
        in.beginBlock();
        this.extraState.arenaPromotionInfo = new ArenaPromotionInfo();
        if (in.available() != 0) {
            switch (GruntFieldType.values()[readFieldType(16, in) - 1]) {
                case VALUE:
                    final int count = GameHelper.readInt(in);
                    this.extraState.arenaPromotionInfo.unclaimedDemotionTier = ((count >= 0 && count < ArenaTier.getValues().length) ? ArenaTier.getValues()[count] : ArenaTier.DEFAULT);
                    break;
                case END:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (GruntFieldType.values()[readFieldType(16, in) - 1]) {
                case VALUE:
                    this.extraState.arenaPromotionInfo.unclaimedDemotionDivision = GameHelper.readInt(in);
                    break;
                case END:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (GruntFieldType.values()[readFieldType(16, in) - 1]) {
                case VALUE:
                    final int count = GameHelper.readInt(in);
                    this.extraState.arenaPromotionInfo.unclaimedPromotionTier = ((count >= 0 && count < ArenaTier.getValues().length) ? ArenaTier.getValues()[count] : ArenaTier.DEFAULT);
                    break;
                case END:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (GruntFieldType.values()[readFieldType(16, in) - 1]) {
                case VALUE:
                    this.extraState.arenaPromotionInfo.unclaimedPromotionDivision = GameHelper.readInt(in);
                    break;
                case END:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (GruntFieldType.values()[readFieldType(16, in) - 1]) {
                case VALUE:
                    // keys and values are written as two separate columns of the same size
                    final List<Integer> _listOf_list_rewardKeys = new ArrayList<Integer>();
                    this.extraState.arenaPromotionInfo.claimedRewards = new HashMap<String, Integer>(0);
                    _listOf_list_rewardKeys.add(GameHelper.readSize(in));
                    final List<List<String>> _listOf_list_rewardKeyElements = new ArrayList<List<String>>();
                    _listOf_list_rewardKeyElements.add(new ArrayList<String>());
                    for (int rewardKeySize = _listOf_list_rewardKeys.get(0), i = 0; i < rewardKeySize; ++i) {
                        final String k = GameHelper.readString(in);
                        _listOf_list_rewardKeyElements.get(0).add(k);
                    }
                    final List<List<Integer>> _listOf_list_rewardQuantities = new ArrayList<List<Integer>>();
                    _listOf_list_rewardQuantities.add(new ArrayList<Integer>());
                    for (int rewardQuantitySize = _listOf_list_rewardKeys.get(0), j = 0; j < rewardQuantitySize; ++j) {
                        final Integer v = GameHelper.readInt(in);
                        _listOf_list_rewardQuantities.get(0).add(v);
                    }
                    final List<String> rewardKeyElements = _listOf_list_rewardKeyElements.get(0);
                    final List<Integer> rewardQuantities = _listOf_list_rewardQuantities.get(0);
                    for (int rewardsSize = _listOf_list_rewardKeys.get(0), l = 0; l < rewardsSize; ++l) {
                        this.extraState.arenaPromotionInfo.claimedRewards.put(rewardKeyElements.get(l), rewardQuantities.get(l));
                    }
                    break;
                case END:
                    return false;
                default:
                    break;
            }
        }
        in.endBlock();
        return true;
    }

    private void readFields(final ByteSource in, boolean shortForm) throws IOException {
        header = new PlayerProfileData();
        header.readFields(in, false);
        if (in.available() != 0 && GameHelper.readInt(in) == 42) {
            inventory = new PrivateLoginInfo();
            inventory.readFull(in, false);
            if (in.available() != 0 && GameHelper.readInt(in) == 42) {
                extraState = new InventoryData();
                extraState.readFields(in, false);
                if (in.available() != 0 && GameHelper.readInt(in) == 42) {
                    flag = GameHelper.readBool(in);
                    if (in.available() != 0 && GameHelper.readInt(in) == 42) {
                        final int _listSize_entries = GameHelper.readInt(in);
                        if (_listSize_entries < 0) {
                            throw new IOException("Invalid list size: " + _listSize_entries);
                        }
                        entries = new ArrayList<MailMessage>();
                        for (int i_entries = 0; i_entries < _listSize_entries; ++i_entries) {
                            final MailMessage v = new MailMessage();
                            v.readFull(in, false);
                            entries.add(v);
                        }
                        if (in.available() != 0 && GameHelper.readInt(in) == 42) {
                            data = new WalletData();
                            data.readFrom(in, false);
                            if (in.available() != 0 && GameHelper.readInt(in) == 42) {
                                basicGuildInfo = new BasicGuildInfo();
                                basicGuildInfo.readFull(in, false);
                                if (in.available() != 0 && GameHelper.readInt(in) == 42) {
                                    counter = GameHelper.readInt(in);
                                    if (in.available() != 0 && GameHelper.readInt(in) == 42) {
                                        settings = new AllContestData();
                                        settings.readFull(in, false);
                                        if (in.available() != 0 && GameHelper.readInt(in) == 42) {
                                            final int _listSize_entries2 = GameHelper.readInt(in);
                                            if (_listSize_entries2 < 0) {
                                                throw new IOException("Invalid list size: " + _listSize_entries2);
                                            }
                                            entries2 = new ArrayList<RoyalTournamentResult>();
                                            for (int i_entries2 = 0; i_entries2 < _listSize_entries2; ++i_entries2) {
                                                final RoyalTournamentResult v2 = new RoyalTournamentResult();
                                                v2.readFull(in, false);
                                                entries2.add(v2);
                                            }
                                        }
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
    public final void writeContent(final GruntOutputStream out) throws IOException {
        GameHelper.writeInt(out, 42);
        header.writeContent(out);
        GameHelper.writeInt(out, 42);
        inventory.writeContent(out);
        GameHelper.writeInt(out, 42);
        extraState.writeContent(out);
        GameHelper.writeInt(out, 42);
        GameHelper.writeBool(out, flag);
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, entries.size());
        for (final MailMessage mail : entries) {
            mail.writeContent(out);
        }
        GameHelper.writeInt(out, 42);
        data.writeContent(out);
        GameHelper.writeInt(out, 42);
        basicGuildInfo.writeContent(out);
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, counter);
        GameHelper.writeInt(out, 42);
        settings.writeContent(out);
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, entries2.size());
        for (final RoyalTournamentResult result : entries2) {
            result.writeContent(out);
        }
    }}
