package com.prirevik.common.heroes;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.network.messages.HeroData;

/**
 * GameHelper's hero conversion under the name some screens call.
 */
public final class HeroConverter {
    private HeroConverter() {
    }

    public static UnitData profileToUnit(HeroData heroData) {
        return GameHelper.unitToState(heroData);
    }
}
