/*
 * Builds one drop table from generalGearDropTable.tab over team behavior contexts and offers it as
 * a behavior tree to other drop tables that reuse it. The instance is created once, when the class
 * is initialized. The private constructor means it is the only one.
 */
package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.voxelgo.game.behavior.conditions.TeamBehaviorContext;
import com.prirevik.voxelgo.game.behavior.conditions.TeamBehaviorSet;
import com.prirevik.voxelgo.game.data.VGODropTableStats;

public class GeneralGearDropTableStats extends VGODropTableStats<TeamBehaviorContext>
{
    private static final GeneralGearDropTableStats instance = new GeneralGearDropTableStats();



    public static GeneralGearDropTableStats getInstance()
    {
        return instance;
    }

    /**
     * The gear table as a sub-table (getResult), as the dungeon chest tables put it under "Gear";
     * the other tables add the same tree with addSubTable/putFilter.
     */
    public final com.prirevik.common.behavior.BehaviorTree<TeamBehaviorContext> getGearBehavior()
    {
        return getResult();
    }

    private GeneralGearDropTableStats()
    {
        // The behavior set names gear, full, reel and shard entries for each rarity, each in a
        // _LIST form and a plain form, plus MERCHANT_GEAR. Shards appear only in blue and purple.
        super("generalGearDropTable.tab", new TeamBehaviorSet("WHITE_GEAR_LIST" , "GREEN_GEAR_LIST", "BLUE_GEAR_LIST", "PURPLE_GEAR_LIST",
                "WHITE_FULL_LIST","GREEN_FULL_LIST", "BLUE_FULL_LIST", "PURPLE_FULL_LIST", "WHITE_REEL_LIST", "GREEN_REEL_LIST", "BLUE_REEL_LIST",
                "PURPLE_REEL_LIST", "BLUE_SHARD_LIST", "PURPLE_SHARD_LIST",
                "WHITE_GEAR", "GREEN_GEAR", "BLUE_GEAR", "PURPLE_GEAR","WHITE_FULL", "GREEN_FULL", "BLUE_FULL", "PURPLE_FULL",
                "WHITE_REEL", "GREEN_REEL", "BLUE_REEL", "PURPLE_REEL","BLUE_SHARD", "PURPLE_SHARD", "MERCHANT_GEAR"));
    }
}
