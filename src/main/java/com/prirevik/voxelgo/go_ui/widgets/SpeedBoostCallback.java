package com.prirevik.voxelgo.go_ui.widgets;

final class SpeedBoostCallback implements a.a.m {
    private HeroSummaryWindow owner;

    SpeedBoostCallback(HeroSummaryWindow window) {
        this.owner = window;
    }

    @Override
    public final void a(int i) {
        // Speeds up convergence of the cards onto their orbit points.
        this.owner.orbitSpeed = 3.0f;
    }
}
