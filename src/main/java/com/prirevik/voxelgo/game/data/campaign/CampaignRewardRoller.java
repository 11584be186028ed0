/*
 * Supplies the campaign hooks of LootGenerator for one chapter and node of a campaign type. Item
 * lists come from the level stats, amounts and roll counts depend on whether the node is
 * exhausted, and item levels are read from and written to the player's tier multipliers.
 * getFixedLoot rolls the table rewards through CampaignStats, draws EXP from the player's campaign
 * EXP pool with four chance checks, and adds a HERO_XP drop. applyRewards then subtracts the drawn
 * EXP from the pool, so getFixedLoot must run before applyRewards within a cycle, and reset clears
 * the drawn amount.
 */
package com.prirevik.voxelgo.game.data.campaign;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.combat.ItemUsage;
import com.prirevik.voxelgo.game.combat.LootGenerator;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;

/**
 * Rewards player with loot based on campaign stats.
 */
public final class CampaignRewardRoller extends LootGenerator {
    private final PlayerContext context;
    private final BattleMode campaignType;
    private final int chapter;
    private final int node;
    private final CampaignStats.CampaignLevelStats levelStats;
    /**
     * True when the player's upgrade rank for this node is zero or below; it is computed once in
     * the constructor.
     */
    private final boolean isExhausted;
    private final EventView rewardRules;
    /**
     * EXP drawn from the pool by the last getFixedLoot call; applyRewards subtracts it and reset
     * sets it back to zero.
     */
    private int expAwarded = 0;

    public CampaignRewardRoller(PlayerContext context, BattleMode campaignType, int chapter, int node, EventView limit) {
        this.context = context;
        this.campaignType = campaignType;
        this.chapter = chapter;
        this.node = node;
        this.rewardRules = limit;
        this.levelStats = CampaignStats.getLevelStats(campaignType);
        this.isExhausted = context.getUpgradeLevel(campaignType, chapter, node).getRank() <= 0;
    }

    @Override
    public final void reset() {
        super.reset();
        expAwarded = 0;
    }

    @Override
    protected final Random getRandom() {
        return context.createRandom(LootSource.LOOT);
    }

    @Override
    protected final int getMaxDistinctItems() {
        return CampaignStats.constants.LOOT_LIMIT;
    }

    @Override
    protected final Collection<ItemType> getPrimaryItems() {
        Array<ItemType> loot = new Array<>();
        levelStats.fillLoot(this.chapter, this.node, loot);
        // Copies the filled gdx Array into a fixed-size List backed by a plain array.
        return java.util.Arrays.asList(loot.toArray(ItemType.class));
    }

    @Override
    protected final Collection<ItemType> getSecondaryItems() {
        // A missing chapter or a missing node both give an empty list instead of null.
        CampaignLevelData levelData = levelStats.levels.get(this.chapter);
        List<ItemType> loot;
        if (levelData == null) {
            loot = Collections.emptyList();
        } else {
            loot = levelData.secondaryLoot.get(this.node);
            if (loot == null) {
                loot = Collections.emptyList();
            }
        }
        return loot;
    }

    @Override
    protected final ItemType resolvePrimaryType(ItemType itemType) {
        // Uses the shard form when ItemStats maps one, treating DEFAULT as no shard, and otherwise
        // keeps the item itself.
        ItemType shardItem;
        if ((shardItem = ItemStats.getShardOfItem(itemType)) != ItemType.DEFAULT)
            return shardItem;
        return itemType;
    }

    @Override
    protected final ItemType resolveSecondaryType(ItemType itemType) {
        ItemType shardItem;
        if ((shardItem = ItemStats.getShardOfItem(itemType)) != ItemType.DEFAULT)
            return shardItem;
        return itemType;
    }

    @Override
    protected final float getMultiplier(ItemType type) {
        // Multiplies the event's drop bonus by the double-drops tier; for example, a bonus of 1.5
        // and a tier of 2 give 3.0.
        return rewardRules.getDropBonusForItem(campaignType, type) * ItemUsage.getDoubleDropsTier(context, campaignType, rewardRules);
    }

    @Override
    protected final float getItemLevel(ItemType type) {
        // Item level and item score both read the same tier multiplier.
        return context.getTierMultiplier(type);
    }


    @Override
    protected final float getItemScore(ItemType type) {
        return context.getTierMultiplier(type);
    }

    @Override
    protected final void grantItem(ItemType type, float deltaLevel) {
        // Passes deltaLevel straight to setTierMultiplier, as grantWeightedItem does.
        context.setTierMultiplier(type, deltaLevel);
    }

    @Override
    protected final void grantWeightedItem(ItemType type, float deltaLevel) {
        context.setTierMultiplier(type, deltaLevel);
    }


    @Override
    protected final boolean shouldApplyRewards() {
        // Exhausted nodes, with rank 0 or below, report false here.
        return !isExhausted;
    }

    @Override
    public final void applyRewards() {
        super.applyRewards();

        // Update EXP pool.
        if (expAwarded > 0) {
            // expAwarded is positive only after getFixedLoot drew EXP, so the pool drops by
            // exactly the amount behind the HERO_XP drop.
            int expPool = context.getSettingValue(PlayerFlag.CAMPAIGN_EXP_POOL);
            context.setSettingValue(PlayerFlag.CAMPAIGN_EXP_POOL, expPool - expAwarded);
        }

    }

    @Override
    protected final Collection<RewardDrop> getFixedLoot() {
        // Each call replaces weights with a fresh insertion-ordered map before handing it to
        // rollLootRewards.
        this.weights = new LinkedHashMap<>();
        List<RewardDrop> drops = CampaignStats.rollLootRewards(context, campaignType, chapter, node, weights, rewardRules);

        // Apply EXP rewards.
        int expPool = context.getSettingValue(PlayerFlag.CAMPAIGN_EXP_POOL);
        // usedExpPool keeps the starting pool, so its difference from the pool left after the four
        // checks is the EXP drawn.
        int usedExpPool = expPool;
        // Checks run in order A to D, each against the pool left so far; a pool of 100 with
        // amounts 50, 30, 30 and 10, all passing, goes 100→50→20→20 (30 exceeds 20)→10, so 90 is
        // drawn.
        expPool = applyExpChance(expPool, CampaignStats.constants.EXP_AMOUNT_A, CampaignStats.constants.EXP_CHANCE_A);
        expPool = applyExpChance(expPool, CampaignStats.constants.EXP_AMOUNT_B, CampaignStats.constants.EXP_CHANCE_B);
        expPool = applyExpChance(expPool, CampaignStats.constants.EXP_AMOUNT_C, CampaignStats.constants.EXP_CHANCE_C);
        expPool = applyExpChance(expPool, CampaignStats.constants.EXP_AMOUNT_D, CampaignStats.constants.EXP_CHANCE_D);
        this.expAwarded = usedExpPool - expPool;

        // Apply hero XP.
        int xpAmount = Math.round(expAwarded * rewardRules.getDropBonusForResource(campaignType, ResourceType.HERO_XP)
                * ItemUsage.getBonusHeroXpMultiplier(context, campaignType, rewardRules));
        // xpAmount is the drawn EXP times the event's HERO_XP bonus and the hero XP multiplier,
        // rounded; 90 × 1.5 × 1.0 gives 135, and a result of zero adds no drop.
        if (xpAmount > 0) {
            RewardDrop xpReward = new RewardDrop();
            xpReward.resourceType = ResourceType.HERO_XP;
            xpReward.quantity = xpAmount;
            drops.add(xpReward);
        }

        return drops;
    }

    private int applyExpChance(int pool, int value, float chance) {
        // Because of the short-circuit, no random number is drawn when the pool cannot cover the
        // amount, and the pool never goes below zero.
        if (value <= pool && getRandom().nextFloat() < chance) {
            return pool - value;
        }
        return pool;
    }

    @Override
    protected final int getPrimaryAmount(ItemType type) {
        // An exhausted node in chapter 0 gives exactly one of each primary item and no secondary
        // items; other cases use the base amounts.
        if (isExhausted && chapter == 0)
            return 1;
        return super.getPrimaryAmount(type);
    }

    @Override
    protected final int getSecondaryAmount(ItemType type) {
        if (isExhausted && chapter == 0)
            return 0;
        return super.getSecondaryAmount(type);
    }

    @Override
    protected final int getPrimaryRolls() {
        // Exhausted nodes beyond chapter 0 get three primary and two secondary rolls; every other
        // node gets one of each.
        if (isExhausted && chapter > 0)
            return 3;
        return 1;
    }

    @Override
    protected final int getSecondaryRolls() {
        if (isExhausted && chapter > 0)
            return 2;
        return 1;
    }

    public final EventView getSecondaryLimit() {
        // Returns the EventView passed to the constructor as limit.
        return rewardRules;
    }

    // The names the campaign screens use for the loot steps of LootGenerator.
    public final List<RewardDrop> getRewards() { return getLootResults(); }
    /**
     * Identical to getRewards, since both return getLootResults().
     */
    public final List<RewardDrop> rollLoot() { return getLootResults(); }
}
