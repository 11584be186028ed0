package com.prirevik.voxelgo.go_ui.screens;

import events.core.EventListener2;

final class ContestSlotListener implements EventListener2 {
    private CombatScreen screen;

    ContestSlotListener(CombatScreen screen) {
        this.screen = screen;
    }

    /**
     * The value is ignored; every change passes the current unit list.
     */
    @Override
    public final void onChange(int value) {
        android.support.a.a_2.g(this.screen.gameState.units);
    }
}
