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
     * The per-side names AttackScreen adds to, each the map that the post-battle details read for
     * that side (full hits are damage, scaled target events healing, a scale action's change of a
     * hit its bonus or loss); the enemy side's "damage dealt" view shows what the enemies took.
     */
    public ObjectFloatMap<UnitState2> attackerComplexDealt = damageDealt, defenderComplexDealt = damageTaken;
    public ObjectFloatMap<UnitState2> attackerComplexTaken = healingDone, defenderComplexTaken = healingReceived;
    public ObjectFloatMap<UnitState2> attackerScaledDealt = shieldAbsorbed, defenderScaledDealt = kills;
    public ObjectFloatMap<UnitState2> attackerGainDealt = deaths, defenderGainDealt = assists;
    public ObjectFloatMap<UnitState2> attackerLossDealt = criticalHits, defenderLossDealt = dodges;
    public ObjectFloatMap<UnitState2> attackerGainTaken = abilityUses, defenderGainTaken = manaSpent;
    public ObjectFloatMap<UnitState2> attackerLossTaken = manaGained, defenderLossTaken = damageMitigated;


}
