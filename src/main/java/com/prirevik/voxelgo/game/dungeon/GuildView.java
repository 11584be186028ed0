/*
 * Exposes guild fields of a network GuildInfo message through getters and setters that change the
 * message itself, so any other holder of the same GuildInfo sees the writes. Two setters have side
 * effects: setInfluence may post a count event on the EventBus, and setStat for GUILD_LEVEL also
 * writes the level into basicInfo. Perk values are read as stored levels, defaulting to 0, and
 * GuildPerkStats turns them into values.
 */
package com.prirevik.voxelgo.game.dungeon;

import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.network.messages.ArtifactType;
import com.prirevik.voxelgo.network.messages.GuildInfo;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.QueueStatus;
import com.prirevik.voxelgo.network.messages.ResourceType;

/**
 * View over a GuildInfo that reads and writes the wrapped message in place. Id, level, name and
 * banner all need data.basicInfo to be non-null.
 */
public class GuildView {
    private GuildInfo data;
    public long getGuildId() {
        return this.data.basicInfo.guildId;
    }
    public int getGuildLevel() {
        return this.data.basicInfo.level;
    }
    public int getInfluence() {
        return this.data.influence;
    }
    public void setInfluence(int influence) {
        this.data.influence = influence;
        // CurrencyIds maps GUILD_INFLUENCE to an id. When that id is 0 no event is posted;
        // otherwise a count event is built from the id and the player of GameHolder.game and
        // posted.
        int amount = CurrencyIds.getCurrencyId(ResourceType.GUILD_INFLUENCE);
        if (amount != 0) {
            EventBus.post(EventFactory.newCountEvent(com.prirevik.voxelgo.GameHolder.game.getPlayer(), amount));
        }
    }
    public int getStat(GuildPerk perk) {
        // A perk with no entry in perkLevels reads as level 0 instead of unboxing null.
        Integer amount = this.data.perkLevels.get(perk);
        return amount == null ? 0 : amount;
    }
    public void setStat(GuildPerk perk, int value) {
        this.data.perkLevels.put(perk, value);
        // Keeps basicInfo.level in step with the GUILD_LEVEL perk entry; setGuildLevel on its own
        // does not touch perkLevels.
        if (perk == GuildPerk.GUILD_LEVEL) {
            setGuildLevel(value);
        }
    }
    public GuildView(GuildInfo data) {
        this.data = data;
    }
    public GuildInfo getData() {
        return this.data;
    }
    public void setGuildLevel(int level) {
        this.data.basicInfo.level = level;
    }
    public String getGuildName() {
        return this.data.basicInfo.name;
    }
    public void setGuildName(String name) {
        this.data.basicInfo.name = name;
    }
    public int getMemberCount() {
        return this.data.memberCount;
    }
    public ArtifactType getBanner() {
        return this.data.basicInfo.emblem;
    }
    public QueueStatus getCurrency() {
        return this.data.warStatus;
    }

    /** The value of the guild's perk at the level it has. */
    public int getPerkValue(GuildPerk perk) {
        // Through getStat, a perk with no stored level reaches GuildPerkStats as level 0.
        return com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats.getRoundedValue(perk, getStat(perk));
    }
}
