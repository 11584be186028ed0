/*
 * Accessors for one mail in the mailbox (its id, texts, times, opened and locked flags, rewards
 * and keyed labels), which MailData implements.
 */
package com.prirevik.voxelgo.game.dungeon;

import com.prirevik.voxelgo.network.messages.MailDataKey;
import com.prirevik.voxelgo.network.messages.MailMessageSource;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.Collection;

/**
 * A mail in the player's mailbox.
 */
public interface Mail {
    long getId();
    String getLabel(MailDataKey key);
    void setOpened(boolean opened);
    /**
     * Returns the mail's source, not whether it was opened; isOpened gives that.
     */
    MailMessageSource getStatus();
    String getName();
    void setBody(String body);
    String getSender();
    long getCreatedAt();
    String getBody();
    boolean isOpened();
    long getExpiresAt();
    boolean isLocked();
    Collection<RewardDrop> getRewards();
    /**
     * MailData passes the mail to the current player's removeMail.
     */
    void removeFromMailbox();
}
