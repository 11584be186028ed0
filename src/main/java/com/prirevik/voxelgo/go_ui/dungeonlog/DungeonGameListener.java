/*
 * Callbacks for the events of a dungeon run: an action with its perk and result, a combat outcome,
 * a special-effect notice, a lineup update, an index change and the end. The first three also
 * carry the cell involved.
 */
package com.prirevik.voxelgo.go_ui.dungeonlog;

import com.prirevik.voxelgo.game.dungeon.map.CellView;
import com.prirevik.voxelgo.network.messages.CombatEffectType;
import com.prirevik.voxelgo.network.messages.DungeonPerk;
import com.prirevik.voxelgo.network.messages.SpecialEffectType;
import com.prirevik.voxelgo.simulation.formation.Lineup;

/**
 * Callbacks for dungeon events
 *
 *
 */
public interface DungeonGameListener {
    void onEventAction(CellView entry, DungeonPerk perk, Object result);
    void onResult(CellView entry, CombatEffectType outcome);

    void onNotice(CellView entry, SpecialEffectType type);
    void onSimulationUpdate(Lineup simulation);
    void onIndexChanged(int index);
    void onDone();
}
