/*
 * Debug-menu listener that shows a VictoryRewardDialog with randomised sample rewards. Each event
 * picks a first argument from 1 to 3 and builds zero to four ADVENTURERS_MORSEL drops of quantity
 * 1. It also builds five DARK_MAGICAL_GIRL units at levels 1 to 5 with 2 stars, plus a fixed
 * resource list of 5000 gold, 200 team XP and 100 hero XP, and passes all of these to the dialog.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.dialogs.VictoryRewardDialog;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.math.RandomUtils;

final class GrantRandomRewardsListener extends ChangeListener {
    GrantRandomRewardsListener(DebugMenuScreen debugScreen) {
    }

    @Override // com.badlogic.gdx.scenes.scene2d.utils.ChangeListener
    public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        // nextInt(3) yields 0, 1 or 2, so adding 1 gives a value from 1 to 3.
        int iNextInt = RandomUtils.nextInt(3) + 1;
        List<RewardDrop> arrayListNewArrayList = new ArrayList<>();
        // nextInt(5) yields 0 to 4, so the item list can be empty; a roll of 0 adds no drops.
        int iNextInt2 = RandomUtils.nextInt(5);
        for (int i = 0; i < iNextInt2; i++) {
            RewardDrop rewardDrop = new RewardDrop();
            rewardDrop.itemType = ItemType.ADVENTURERS_MORSEL;
            rewardDrop.quantity = 1;
            arrayListNewArrayList.add(rewardDrop);
        }
        Array<CombatUnit> array = new Array<>();
        for (int i2 = 0; i2 < 5; i2++) {
            CombatUnit combatUnitMake = new CombatUnit();
            UnitData unitState2MakeUnitState = new UnitData();
            unitState2MakeUnitState.setUnitType(CharacterType.DARK_MAGICAL_GIRL);
            // Levels are the index plus one, 1 through 5.
            unitState2MakeUnitState.setLevel(i2 + 1);
            unitState2MakeUnitState.setStars(2);
            combatUnitMake.setUnitData(unitState2MakeUnitState, DisplayDataUtil.ScalingType.BASELINE);
            array.add(combatUnitMake);
        }
        // These drops set resourceType rather than itemType, unlike the item drops above.
        List<RewardDrop> arrayListNewArrayList2 = new ArrayList<>();
        RewardDrop rewardDrop2 = new RewardDrop();
        rewardDrop2.resourceType = ResourceType.GOLD;
        rewardDrop2.quantity = 5000;
        arrayListNewArrayList2.add(rewardDrop2);
        RewardDrop rewardDrop3 = new RewardDrop();
        rewardDrop3.resourceType = ResourceType.TEAM_XP;
        rewardDrop3.quantity = 200;
        arrayListNewArrayList2.add(rewardDrop3);
        RewardDrop rewardDrop4 = new RewardDrop();
        rewardDrop4.resourceType = ResourceType.HERO_XP;
        rewardDrop4.quantity = 100;
        arrayListNewArrayList2.add(rewardDrop4);
        // Arguments go in this order: the random 1-to-3 value, resources, items, units, then null.
        new VictoryRewardDialog(iNextInt, arrayListNewArrayList2, arrayListNewArrayList, array, null).show();
    }
}
