/*
 * Mutable mail record that fills the Mail interface through plain setters, plus a per-key label
 * map and a reward list. equals and hashCode both rest on id alone, so set the id before the
 * object goes into a hash collection and leave it unchanged while it is there. removeFromMailbox
 * reaches the global game's player to remove this mail.
 */
package com.prirevik.voxelgo.game.dungeon;

import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.MailDataKey;
import com.prirevik.voxelgo.network.messages.MailMessageSource;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * getStatus reads type (the mail's source) and getName title; other getters read same-named fields.
 */
public final class MailData implements Mail {
    private long id;
    private MailMessageSource type;
    private String title;
    private String sender;
    private long createdAt;
    private String body;
    private boolean opened;
    private long expiresAt;
    private boolean locked;
    /**
     * Defaults to an immutable empty list, so getRewards is non-null until setRewards is given
     * null; setRewards keeps the given list reference.
     */
    private List<RewardDrop> rewards = Collections.emptyList();
    /**
     * EnumMap keyed by MailDataKey; getLabel returns null for any key never added.
     */
    private Map<MailDataKey, String> values = new EnumMap<MailDataKey, String>(MailDataKey.class);

    public final void setId(long id) {
        this.id = id;
    }

    @Override
    public final long getId() {
        return this.id;
    }

    public final void setType(MailMessageSource type) {
        this.type = type;
    }

    @Override
    public final MailMessageSource getStatus() {
        return this.type;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    @Override
    public final String getName() {
        return this.title;
    }

    public final void setSender(String sender) {
        this.sender = sender;
    }

    @Override
    public final String getSender() {
        return this.sender;
    }

    public final void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public final long getCreatedAt() {
        return this.createdAt;
    }

    @Override
    public final void setBody(String body) {
        this.body = body;
    }

    @Override
    public final String getBody() {
        return this.body;
    }

    @Override
    public final void setOpened(boolean opened) {
        this.opened = opened;
    }

    @Override
    public final boolean isOpened() {
        return this.opened;
    }

    public final void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    @Override
    public final long getExpiresAt() {
        return this.expiresAt;
    }

    public final void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public final boolean isLocked() {
        return this.locked;
    }

    @Override
    public final Collection<RewardDrop> getRewards() {
        return this.rewards;
    }

    public final void setRewards(List<RewardDrop> rewards) {
        this.rewards = rewards;
    }

    @Override
    public final void removeFromMailbox() {
        // Goes through the static GameHolder.game, so the game and its player must exist before
        // this is called.
        com.prirevik.voxelgo.GameHolder.game.getPlayer().removeMail((Mail) this);
    }

    @Override
    public final int hashCode() {
        // XORs the long id's high half into its low half and adds 31; id 5 gives 31 + 5 = 36.
        return 31 + (int)(this.id ^ this.id >>> 32);
    }

    @Override
    public final boolean equals(Object other) {
        // Equal only to an object of exactly this class with the same id; title, rewards and every
        // other field are ignored.
        return this == other ? true : (other == null ? false : (this.getClass() != other.getClass() ? false : this.id == ((MailData)other).id));
    }

    @Override
    public final String getLabel(MailDataKey key) {
        return this.values.get(key);
    }

    public final void addValues(Map<MailDataKey, String> values) {
        // Copies the given entries in, overwriting labels for keys already present and keeping the
        // rest; the given map itself is not kept.
        this.values.putAll(values);
    }
}
