package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.formation.Lineup;

import java.util.Random;

/**
 * The battle screen returned by PositioningDebugScreen. It passes its arguments to
 * BattleRecordingScreen.
 * The strategy picked there places the units after their lineups' formation has.
 */
public final class PositioningTestState extends BattleRecordingScreen {

    /** Set by PositioningDebugScreen before the battle starts. */
    PositioningStrategy strategy;

    public PositioningTestState(Lineup lineup, Array<Lineup> states, Random random, boolean showHealthPct) {
        super(lineup, states, random, showHealthPct);
    }

    @Override
    protected final void updateUnitStates(boolean attackers, boolean defenders, boolean updateMovement, float gameTime) {
        super.updateUnitStates(attackers, defenders, updateMovement, gameTime);
        // The heroes are the attackers.
        place(this.gameState.heroes, true, gameTime);
        if (defenders) {
            place(this.gameState.enemies, false, gameTime);
        }
    }

    /** The strategy's places, shifted along x as the formation's are; the default strategy moves none. */
    private void place(Array<CombatUnit> units, boolean isAttacker, float offsetX) {
        if (this.strategy.arrange(units, isAttacker)) {
            for (CombatUnit unit : units) {
                unit.getPosition().x += offsetX;
            }
        }
    }
}
