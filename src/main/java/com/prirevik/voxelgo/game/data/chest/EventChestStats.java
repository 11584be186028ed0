/*
 * Event chest drop table loaded from a given file, with a ROOT entry for real rolls and a DISPLAY
 * entry for previews. rollDisplay generates from DISPLAY with a default context and a new Random;
 * rollEvent fills the context as a paid roll and generates with a random seeded from the event
 * loot source for the count. Both lock on this instance while generating and pass the actions to
 * rollRewards.
 */
package com.prirevik.voxelgo.game.data.chest;

import com.prirevik.common.behavior.BehaviorAction;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.combat.ChestHelper;
import com.prirevik.voxelgo.game.data.VGODropTableStats;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;
import com.prirevik.voxelgo.network.messages.ChestType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.Collections;
import java.util.List;
import java.util.Random;

public class EventChestStats extends VGODropTableStats<ChestRollContext> {
    public EventChestStats(String fileName) {
        super("EventChestStats_from_JSON", fileName, new ChestDropTable("ROOT", "DISPLAY"));
    }

    public final List<RewardDrop> rollDisplay(PlayerContext context) {
        ChestRollContext chestContext = new ChestRollContext(context);
        List<BehaviorAction> rolls;
        synchronized (this) {
            // A new Random on each call, so previews can differ between calls.
            rolls = getResult().generateFrom("DISPLAY", chestContext, new Random());
        }
        return GameHelper.rollRewards(context, rolls, false);
    }

    public final List<RewardDrop> rollEvent(PlayerContext context, PlayerFlag totalRollsFlag, int count, boolean itemRoll) {
        ChestRollContext chestContext = new ChestRollContext(context);
        chestContext.totalRolls = totalRollsFlag;
        chestContext.count = count;
        // Event rolls always count as paid, and freeRolls stays null, so PreviousFreeRolls keys 0
        // and PreviousPaidRolls equals the total.
        chestContext.paidRoll = true;
        chestContext.itemRoll = itemRoll;
        List<BehaviorAction> rolls = Collections.emptyList();
        synchronized (this) {
            rolls = getResult().generate(chestContext, context.createRandom(ChestHelper.getChestProductType(ChestType.EVENT, count)));
        }
        context.setRandomSeed(ChestHelper.getChestProductType(ChestType.EVENT, count));
        return GameHelper.rollRewards(context, rolls, true);
    }
}
