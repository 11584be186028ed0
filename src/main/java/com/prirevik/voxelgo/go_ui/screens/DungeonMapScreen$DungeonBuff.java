package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.utils.ObjectMap;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IStatAmplificationBuff;
import com.prirevik.voxelgo.game.buff.IUnclearableBuff;
import com.prirevik.voxelgo.game.combat.DungeonHelper;
import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.map.DungeonBoard;
import com.prirevik.voxelgo.network.messages.DungeonPerk;
import com.prirevik.voxelgo.network.messages.SpecialEffectType;

/** Adjusts a unit's max HP from the dungeon's HP upgrade perk and crippling curse effect */
class DungeonMapScreen$DungeonBuff extends BaseStatus implements IStatAmplificationBuff, IUnclearableBuff {

    public DungeonBoard source;
    public CombatUnit target;

    private final ObjectMap<ItemStat, Float> statValues = new ObjectMap<>();

    @Override
    public final ObjectMap<ItemStat, Float> getStatAmplifications() {
        // The same map is cleared and refilled on every call, so callers must not keep the
        // returned map across calls.
        statValues.clear();

        float shrine = DungeonHelper.getShrineValue(source, DungeonPerk.HP_UPGRADE);

        int index = source.indexOfUnit(target.getUnitData().getKind());

        float well = DungeonStats.getWellEffectValue(SpecialEffectType.CRIPPLING_CURSE, source);

        // Percent to fraction, with the curse growing with the unit's index: shrine 20, index 2,
        // well 5 gives (20 - 10) / 100 = 0.1.
        float hp_bonus = (shrine - index * well) / 100f;
        statValues.put(ItemStat.MAX_HP, hp_bonus);
        return statValues;
    }
}
