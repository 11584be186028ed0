package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemRarity;

/**
 * Creates hero states; the same as CombatHelper.createCombatant under the name PlayerData uses.
 */
public final class UnitFactory {
    private UnitFactory() {
    }

    public static UnitData createHero(CharacterType type, ItemRarity rarity, int stars, int level, boolean isBoss) {
        return CombatHelper.createCombatant(type, rarity, stars, level, isBoss);
    }
}
