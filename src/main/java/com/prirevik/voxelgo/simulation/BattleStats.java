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

    /**
     * The per-side names AttackScreen adds to (both sides count into one map, keyed by unit): full
     * hits are damage, scaled target events healing, and a scale action's change of a hit (amplified
     * or mitigated) is kept apart, its loss on the target being damage mitigated.
     */
    public ObjectFloatMap<UnitState2> attackerComplexDealt = damageDealt, defenderComplexDealt = damageDealt;
    public ObjectFloatMap<UnitState2> attackerComplexTaken = damageTaken, defenderComplexTaken = damageTaken;
    public ObjectFloatMap<UnitState2> attackerScaledDealt = healingDone, defenderScaledDealt = healingDone;
    public ObjectFloatMap<UnitState2> attackerLossTaken = damageMitigated, defenderLossTaken = damageMitigated;
    public ObjectFloatMap<UnitState2> attackerGainDealt = new ObjectFloatMap<>(), defenderGainDealt = attackerGainDealt;
    public ObjectFloatMap<UnitState2> attackerLossDealt = new ObjectFloatMap<>(), defenderLossDealt = attackerLossDealt;
    public ObjectFloatMap<UnitState2> attackerGainTaken = new ObjectFloatMap<>(), defenderGainTaken = attackerGainTaken;


}
