package com.prirevik.voxelgo.go_ui.screens;

import a.a.m;

final class ExpeditionAdvanceCallback implements m {

    private ExpeditionRewardCallback parent;

    ExpeditionAdvanceCallback(ExpeditionRewardCallback parent) {
        this.parent = parent;
    }

    /**
     * The event type is not checked; any call moves the pager on one chapter.
     */
    @Override
    public final void a(int eventType) {
        parent.screen.context.pager.nextChapter();
    }
}
