/*
 * Holds the int-keyed level tables of one campaign chapter. CampaignRewardRoller fetches a
 * chapter's instance from the level stats with levels.get(chapter), then reads secondaryLoot by
 * node number. Stamina costs, enemy setup, stage rewards, loot lists, EXP, environment and a set
 * of major nodes are all kept here as plain package-visible fields.
 */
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

final class CampaignLevelData {
    /**
     * Starts at 0; nothing in this class updates it.
     */
    int maxNode = 0;

    final IntIntMap staminaCost = new IntIntMap();

    final IntMap<ItemRarity> enemyRarity = new IntMap<>();
    final IntIntMap enemyStars = new IntIntMap();
    final IntIntMap enemyLevelOne = new IntIntMap();
    final IntIntMap enemyLevelTwo = new IntIntMap();
    final IntMap<LineupFormation> enemyFormationOne = new IntMap<>();
    final IntMap<LineupFormation> enemyFormationTwo = new IntMap<>();
    final IntMap<LineupFormation> enemyFormationThree = new IntMap<>();

    final IntMap<ArrayList<CampaignRewardEntry>> stageOne = new IntMap<>();
    final IntMap<ArrayList<CampaignRewardEntry>> stageTwo = new IntMap<>();
    final IntMap<ArrayList<CampaignRewardEntry>> stageThree = new IntMap<>();

    final IntMap<List<ItemType>> primaryLoot = new IntMap<>();
    /**
     * A chapter or node missing from this map is read by getSecondaryItems as an empty list.
     */
    final IntMap<List<ItemType>> secondaryLoot = new IntMap<>();

    final IntIntMap expReward = new IntIntMap();

    final IntIntMap enemyLevelThree = new IntIntMap();
    /**
     * Holds node numbers as set members rather than mapping them to values.
     */
    final IntSet majorNodes = new IntSet();

    final IntIntMap lossStaminaCost = new IntIntMap();
    final IntMap<MapBackground> environment = new IntMap<>();

}
