package com.prirevik.voxelgo.go_ui.screens;

/**
 * The tabs of the hero detail screen, as getSelectedTabIndex reports them (0: none checked).
 */
public final class HeroDetailTab {
    public static final int NONE = 0;
    public static final int GEAR = 1;
    public static final int STATS = 2;
    public static final int SKILLS = 3;
    public static final int PROMOTE = 4;

    private HeroDetailTab() {
    }
}
