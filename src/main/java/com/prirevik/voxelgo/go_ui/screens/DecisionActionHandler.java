package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.Callback;
import com.prirevik.voxelgo.go_ui.dialogs.CombatDebugWindow;

/**
 * The unit debug window was closed: the battle resumes at the chosen speed.
 */
final class DecisionActionHandler implements Callback {
    private AttackScreen screen;

    DecisionActionHandler(AttackScreen screen, CombatDebugWindow window) {
        this.screen = screen;
    }

    @Override
    public final void execute() {
        this.screen.setSpeed(CombatScreen.getSpeedMultiplier());
        this.screen.resumeBattle();
    }
}
