package com.prirevik.voxelgo.game.dungeon;

import com.prirevik.voxelgo.network.messages.MailDataKey;
import com.prirevik.voxelgo.network.messages.MailMessageSource;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.Collection;

/**
 * Account identity, status and login times, with rename, online toggle and logout.
 */
public interface Account2 {
    long getAccountId();
    String getLabel(MailDataKey key);
    void setOnline(boolean shouldDim);
    MailMessageSource getStatus();
    String getName();
    void setName(String name);
    String getRegion();
    long getCreatedAt();
    String getToken();
    boolean isVerified();
    long getLastLogin();
    boolean isBanned();
    Collection<RewardDrop> getSessions();
    void logout();
}
