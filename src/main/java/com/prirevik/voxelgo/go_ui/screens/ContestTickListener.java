package com.prirevik.voxelgo.go_ui.screens;

import events.core.EventListener2;

final class ContestTickListener implements EventListener2 {
    private CombatScreen screen;

    ContestTickListener(CombatScreen screen) {
        this.screen = screen;
    }

    /**
     * Any change value starts the victory sequence.
     */
    @Override
    public final void onChange(int value) {
        this.screen.startVictory();
    }
}
