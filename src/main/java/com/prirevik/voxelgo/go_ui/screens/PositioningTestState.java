package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.simulation.formation.Lineup;

import java.util.Random;

/**
 * The battle screen returned by PositioningDebugScreen. It only passes its arguments to
 * BattleRecordingScreen.
 */
public final class PositioningTestState extends BattleRecordingScreen {

    public PositioningTestState(Lineup lineup, Array<Lineup> states, Random random, boolean showHealthPct) {
        super(lineup, states, random, showHealthPct);
    }

}
