package com.prirevik.voxelgo.simulation;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.dungeon.UnitData;

/**
 * Helper class that collects certain stats about the battle
 */
public class BattleStats {

    /**
     * Running per-unit totals keyed by UnitData. ObjectFloatMap stores unboxed floats, so adding
     * to a total does not box.
     */
    public ObjectFloatMap<UnitData> damageDealt   = new ObjectFloatMap<>();
    public ObjectFloatMap<UnitData> damageTaken    = new ObjectFloatMap<>();
    public ObjectFloatMap<UnitData> healingDone   = new ObjectFloatMap<>();
    public ObjectFloatMap<UnitData> healingReceived = new ObjectFloatMap<>();
    public ObjectFloatMap<UnitData> shieldAbsorbed = new ObjectFloatMap<>();

    /**
     * Counts such as kills and deaths are also kept as floats, so every stat uses the same map
     * type.
     */
    public ObjectFloatMap<UnitData> kills = new ObjectFloatMap<>();
    public ObjectFloatMap<UnitData> deaths    = new ObjectFloatMap<>();
    public ObjectFloatMap<UnitData> assists   = new ObjectFloatMap<>();
    public ObjectFloatMap<UnitData> criticalHits  = new ObjectFloatMap<>();
    public ObjectFloatMap<UnitData> dodges    = new ObjectFloatMap<>();
    public ObjectFloatMap<UnitData> abilityUses   = new ObjectFloatMap<>();
    public ObjectFloatMap<UnitData> manaSpent = new ObjectFloatMap<>();
    public ObjectFloatMap<UnitData> manaGained    = new ObjectFloatMap<>();

    public ObjectFloatMap<UnitData> damageMitigated = new ObjectFloatMap<>();

    /**
     * The per-side names AttackScreen adds to, each the map that the post-battle details read for
     * that side (full hits are damage, scaled target events healing, a scale action's change of a
     * hit its bonus or loss); the enemy side's "damage dealt" view shows what the enemies took.
     */
    public ObjectFloatMap<UnitData> attackerComplexDealt = damageDealt, defenderComplexDealt = damageTaken;
    public ObjectFloatMap<UnitData> attackerComplexTaken = healingDone, defenderComplexTaken = healingReceived;
    public ObjectFloatMap<UnitData> attackerScaledDealt = shieldAbsorbed, defenderScaledDealt = kills;
    public ObjectFloatMap<UnitData> attackerGainDealt = deaths, defenderGainDealt = assists;
    public ObjectFloatMap<UnitData> attackerLossDealt = criticalHits, defenderLossDealt = dodges;
    public ObjectFloatMap<UnitData> attackerGainTaken = abilityUses, defenderGainTaken = manaSpent;
    public ObjectFloatMap<UnitData> attackerLossTaken = manaGained, defenderLossTaken = damageMitigated;


}
