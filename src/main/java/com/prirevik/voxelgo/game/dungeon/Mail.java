package com.prirevik.voxelgo.game.dungeon;

import com.prirevik.voxelgo.network.messages.MailDataKey;
import com.prirevik.voxelgo.network.messages.MailMessageSource;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.Collection;

/**
 * A mail in the player's mailbox. Its getters read other fields than their names say; AccountData lists which.
 */
public interface Mail {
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
