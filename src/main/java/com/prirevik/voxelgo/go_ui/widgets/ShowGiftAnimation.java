package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.UiHelper;

import android.support.a.a_2;

final class ShowGiftAnimation implements Runnable {
    private DailyGiftWidget owner;
    private boolean entering;

    ShowGiftAnimation(DailyGiftWidget owner, boolean entering) {
        this.owner = owner;
        this.entering = entering;
    }

    @Override
    public final void run() {
        // An entering widget moves to 10% of screen height before its animations start.
        if (entering) {
            owner.setY(UiHelper.percentOfHeight(10));
        }
        // Alpha is reset to 0 even if something raised it during the delay.
        owner.getColor().a = 0.0f;
        if (entering) {
            a.a.i climb = a.a.i.a(owner, 5, 0.3f).d(UiHelper.scaleDp(-5));
            a_2.a.getTweenManager().a(climb);
            a.a.i drop = (a.a.i) a.a.i.a(owner, 5, 0.2f).d(0).a(0.3f);
            a_2.a.getTweenManager().a(drop);
            a.a.i fadeIn = a.a.i.a(owner, 3, 0.1f).d(1.0f);
            a_2.a.getTweenManager().a(fadeIn);
        }
        else {
            // Without entering there is no movement, only the longer alpha change at the Y set by
            // show().
            a.a.i fadeIn = a.a.i.a(owner, 3, 0.3f).d(1.0f);
            a_2.a.getTweenManager().a(fadeIn);
        }
    }
}
