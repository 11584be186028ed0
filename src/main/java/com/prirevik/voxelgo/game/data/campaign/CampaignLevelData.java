package com.prirevik.voxelgo.game.data.campaign;

import com.badlogic.gdx.utils.IntIntMap;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.IntSet;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.LineupFormation;
import com.prirevik.voxelgo.network.messages.MapBackground;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the data for one chapter; CampaignRewardRoller looks these entries up by node number.
 */
final class CampaignLevelData {
    int stageCount = 0;

    final IntIntMap staminaCosts = new IntIntMap();

    final IntMap<ItemRarity> enemyFormations = new IntMap<>();
    final IntIntMap enemyStars = new IntIntMap();
    final IntIntMap enemyRarities = new IntIntMap();
    final IntIntMap primaryLootIds = new IntIntMap();
    final IntMap<LineupFormation> stageOneUnits = new IntMap<>();
    final IntMap<LineupFormation> stageTwoUnits = new IntMap<>();
    final IntMap<LineupFormation> stageThreeUnits = new IntMap<>();

    /**
     * Each stage keeps a list of entries, and every entry marks whether its drop is guaranteed.
     */
    final IntMap<ArrayList<CampaignRewardEntry>> stageOneRewards = new IntMap<>();
    final IntMap<ArrayList<CampaignRewardEntry>> stageTwoRewards = new IntMap<>();
    final IntMap<ArrayList<CampaignRewardEntry>> stageThreeRewards = new IntMap<>();

    final IntMap<List<ItemType>> primaryLoot = new IntMap<>();
    /**
     * A node with no entry here gets no secondary loot, not an error.
     */
    final IntMap<List<ItemType>> secondaryLoot = new IntMap<>();

    final IntIntMap expRewards = new IntIntMap();

    final IntIntMap majorFlags = new IntIntMap();
    final IntSet majorStages = new IntSet();

    final IntIntMap levelEnvironments = new IntIntMap();
    final IntMap<MapBackground> formationsById = new IntMap<>();

}
