package com.prirevik.voxelgo.go_ui.widgets;

final class SpeedResetCallback implements a.a.m {
    private HeroSummaryWindow owner;

    SpeedResetCallback(HeroSummaryWindow window) {
        this.owner = window;
    }

    @Override
    public final void a(int i) {
        // Restores the resting speed, which matches the field's initial value.
        this.owner.orbitSpeed = 2.0f;
    }
}
