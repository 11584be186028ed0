package com.prirevik.voxelgo.simulation;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.dungeon.UnitState2;

/**
 * Helper class that collects certain stats about the battle
 */
public class BattleStats {

    /**
     * Running per-unit totals keyed by UnitState2. ObjectFloatMap stores unboxed floats, so adding
     * to a total does not box.
     */
    public ObjectFloatMap<UnitState2> damageDealt   = new ObjectFloatMap<>();
    public ObjectFloatMap<UnitState2> damageTaken    = new ObjectFloatMap<>();
    public ObjectFloatMap<UnitState2> healingDone   = new ObjectFloatMap<>();
    public ObjectFloatMap<UnitState2> healingReceived = new ObjectFloatMap<>();
    public ObjectFloatMap<UnitState2> shieldAbsorbed = new ObjectFloatMap<>();

    /**
     * Counts such as kills and deaths are also kept as floats, so every stat uses the same map
     * type.
     */
    public ObjectFloatMap<UnitState2> kills = new ObjectFloatMap<>();
    public ObjectFloatMap<UnitState2> deaths    = new ObjectFloatMap<>();
    public ObjectFloatMap<UnitState2> assists   = new ObjectFloatMap<>();
    public ObjectFloatMap<UnitState2> criticalHits  = new ObjectFloatMap<>();
    public ObjectFloatMap<UnitState2> dodges    = new ObjectFloatMap<>();
    public ObjectFloatMap<UnitState2> abilityUses   = new ObjectFloatMap<>();
    public ObjectFloatMap<UnitState2> manaSpent = new ObjectFloatMap<>();
    public ObjectFloatMap<UnitState2> manaGained    = new ObjectFloatMap<>();

    public ObjectFloatMap<UnitState2> damageMitigated = new ObjectFloatMap<>();


}
