/*
 * Bundles a player context with the campaign type, chapter and node of one node. The three column
 * filters read these fields to match rows, and CampaignExtraStats uses this class as its key type.
 */
package com.prirevik.voxelgo.game.data.campaign;

import com.prirevik.voxelgo.game.behavior.conditions.TeamBehaviorContext;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.network.messages.BattleMode;

/**
 * Represents a node in one of the campaigns.
 */
public final class CampaignNodeKey extends TeamBehaviorContext {

    public final BattleMode campaignType;
    public final int chapter;
    public final int node;

    public CampaignNodeKey(PlayerContext player, BattleMode campaignType, int chapter, int node) {
        super(player);
        this.campaignType = campaignType;
        this.chapter = chapter;
        this.node = node;
    }
}
