package com.prirevik.voxelgo.game.tutorial;

import android.support.a.a_2;

/**
 * Scheduled by scheduleFinalStep to refresh buttons after one second.
 */
final class ScreenRefreshCallback implements a.a.m {
    @Override
    public void a(int type) {
        a_2.a.getScreenManager().getCurrentScreen().refreshButtons();
    }
}
