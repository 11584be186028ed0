/*
 * Forwards each page change from the pager to the bullet indicator so it highlights the current
 * page.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.widgets.BulletIndicator;
import com.prirevik.voxelgo.go_ui.widgets.PageListener;

final class ExpeditionPagerListener implements PageListener {

    private BulletIndicator pageView;

    ExpeditionPagerListener(ExpeditionOverviewScreen screen, BulletIndicator pageView) {
        this.pageView = pageView;
    }

    @Override
    public final void onPageChanged(int i) {
        this.pageView.onPageChanged(i);
    }

}
