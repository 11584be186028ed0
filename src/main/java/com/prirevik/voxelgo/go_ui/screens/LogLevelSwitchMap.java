package com.prirevik.voxelgo.go_ui.screens;

/**
 * The case of each build flavor (GameConfig.logLevel, indexed by value minus one) in
 * AttackScreen.refreshWidgets: case 1 skips the hud refresh (the headless flavor, which draws
 * nothing), 0 refreshes it.
 */
final class LogLevelSwitchMap {
    static final int[] cases = {0, 0, 0, 0, 0, 1};

    private LogLevelSwitchMap() {
    }
}
