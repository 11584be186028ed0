/*
 * Debug-menu listener that opens a CryptVictoryScreen filled with sample data: five
 * DARK_MAGICAL_GIRL units at levels 1 to 5 with 2 stars each, an empty list, and the fixed numbers
 * 100 and 3.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.network.messages.CharacterType;

import java.util.ArrayList;

final class GrantArrayRewardListener extends ChangeListener {
    GrantArrayRewardListener(DebugMenuScreen debugScreen) {
    }

    @Override // com.badlogic.gdx.scenes.scene2d.utils.ChangeListener
    public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        Array<CombatUnit> array = new Array<>();
        for (int i = 0; i < 5; i++) {
            CombatUnit combatUnitMake = new CombatUnit();
            UnitData unitState2MakeUnitState = new UnitData();
            unitState2MakeUnitState.setUnitType(CharacterType.DARK_MAGICAL_GIRL);
            // Index 0..4 plus one gives levels 1..5.
            unitState2MakeUnitState.setLevel(i + 1);
            unitState2MakeUnitState.setStars(2);
            // Each unit's data is attached with BASELINE scaling.
            combatUnitMake.setUnitData(unitState2MakeUnitState, DisplayDataUtil.ScalingType.BASELINE);
            array.add(combatUnitMake);
        }
        // A new ArrayList is passed as the first argument, so the screen gets an empty list rather
        // than null.
        new CryptVictoryScreen(new ArrayList<>(), 100, array, 3, null).show();
    }
}
