package com.prirevik.voxelgo.simulation.formation;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.network.messages.LineupFormation;

/**
 * One side of a battle: its formation and its units keyed by slot, front slots first.
 */
public class Lineup {

    public LineupFormation formation = LineupFormation.DEFAULT;
    public IntMap<UnitData> units = new IntMap<UnitData>();
    /** How each slot was filled (the screens set and read it per slot; DEFAULT when absent). */
    public IntMap<com.prirevik.voxelgo.network.messages.PlacementMode> slotInfos = new IntMap<com.prirevik.voxelgo.network.messages.PlacementMode>();

    /**
     * The units in slot order, without empty slots.
     */
    public static Array<UnitData> nonNullUnits(Lineup lineup) {
        Array<UnitData> result = new Array<UnitData>();
        int total = Formations.getTotalSlots(lineup.formation);
        for (int slot = 0; slot < total; slot++) {
            UnitData unit = lineup.units.get(slot);
            if (unit != null) {
                result.add(unit);
            }
        }
        return result;
    }

    /** The units in slot order; with keepEmpty an empty slot stays as a null entry. */
    public static java.util.List<UnitData> nonNullUnits(Lineup lineup, boolean keepEmpty) {
        java.util.List<UnitData> result = new java.util.ArrayList<UnitData>();
        int total = Formations.getTotalSlots(lineup.formation);
        for (int slot = 0; slot < total; slot++) {
            UnitData unit = lineup.units.get(slot);
            if (unit != null || keepEmpty) {
                result.add(unit);
            }
        }
        return result;
    }
}
