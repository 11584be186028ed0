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
 * Getter names differ from the fields they read: getStatus returns type, getName title, getRegion
 * description, getCreatedAt expiresAt, getToken tag, isVerified enabled, getLastLogin score,
 * isBanned locked, getSessions rewards.
 */
public final class AccountData implements Mail {
    private long id;
    private MailMessageSource type;
    private String title;
    private String description;
    private long expiresAt;
    private String tag;
    private boolean enabled;
    private long score;
    private boolean locked;
    /**
     * Defaults to an immutable empty list, so getSessions is non-null until setRewards is given
     * null; setRewards keeps the given list reference.
     */
    private List<RewardDrop> rewards = Collections.emptyList();
    /**
     * addValues merges entries, with later values winning per key; getLabel returns null for keys
     * never added.
     */
    private Map<MailDataKey, String> values = new EnumMap<MailDataKey, String>(MailDataKey.class);

    public final void setId(long id) {
        this.id = id;
    }

    @Override
    public final long getAccountId() {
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

    public final void setDescription(String description) {
        this.description = description;
    }

    @Override
    public final String getRegion() {
        return this.description;
    }

    public final void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    @Override
    public final long getCreatedAt() {
        return this.expiresAt;
    }

    /**
     * This writes tag, which getToken returns; getName still returns title.
     */
    @Override
    public final void setName(String tag) {
        this.tag = tag;
    }

    @Override
    public final String getToken() {
        return this.tag;
    }

    @Override
    public final void setOnline(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean isVerified() {
        return this.enabled;
    }

    public final void setScore(long score) {
        this.score = score;
    }

    @Override
    public final long getLastLogin() {
        return this.score;
    }

    public final void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public final boolean isBanned() {
        return this.locked;
    }

    @Override
    public final Collection<RewardDrop> getSessions() {
        return this.rewards;
    }

    public final void setRewards(List<RewardDrop> rewards) {
        this.rewards = rewards;
    }

    @Override
    public final void logout() {
        com.prirevik.voxelgo.GameHolder.game.getPlayer().removeTeam((Mail) this);
    }

    /**
     * Hashing and equality use only id, so records with the same id are equal; changing id while
     * stored in a hash set loses the entry.
     */
    @Override
    public final int hashCode() {
        // Folds the 64-bit id into 32 bits the same way Long.hashCode does, then adds 31.
        return 31 + (int)(this.id ^ this.id >>> 32);
    }

    @Override
    public final boolean equals(Object other) {
        return this == other ? true : (other == null ? false : (this.getClass() != other.getClass() ? false : this.id == ((AccountData)other).id));
    }

    @Override
    public final String getLabel(MailDataKey key) {
        return this.values.get(key);
    }

    public final void addValues(Map<MailDataKey, String> values) {
        this.values.putAll(values);
    }
}
