package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.utils.ObjectMap;
import com.prirevik.voxelgo.game.buff.StatSettingBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;

/** Stat setting buff whose per-stat values are filled in for the tutorial units */
public class TutorialAttackScreen$TutorialStatSettingBuff extends StatSettingBuff {
    public TutorialAttackScreen$TutorialStatSettingBuff() {
        super();
        // Each buff gets its own empty map, so settings never leak between units.
        setStatSettings(new ObjectMap<ItemStat, Float>());
    }

    /**
     * Adds a setting for the given {@link ItemStat}.
     */
    final TutorialAttackScreen$TutorialStatSettingBuff setStat(ItemStat stat, float baseValue) {
        // A repeated stat replaces the earlier value, and returning this allows chained calls.
        this.statSettings.put(stat, baseValue);
        return this;
    }
}
