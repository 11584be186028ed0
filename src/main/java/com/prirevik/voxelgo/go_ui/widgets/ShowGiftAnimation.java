/*
 * Runnable that show schedules after its delay. For an entering widget it drops the widget to 10%
 * of screen height, then adds two chained type-5 tweens plus a quick type-3 tween to 1. Otherwise
 * it adds only a slower type-3 tween to 1; all tweens go on the game's shared TweenManager.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.UiHelper;

import com.prirevik.voxelgo.GameHolder;
import aurelienribon.tweenengine.Tween;

final class ShowGiftAnimation implements Runnable {
    private DailyGiftWidget owner;
    private boolean entering;

    ShowGiftAnimation(DailyGiftWidget owner, boolean entering) {
        this.owner = owner;
        this.entering = entering;
    }

    @Override
    public final void run() {
        if (entering) {
            owner.setY(UiHelper.percentOfHeight(10));
        }
        owner.getColor().a = 0.0f;
        if (entering) {
            Tween climb = Tween.to(owner, 5, 0.3f).target(UiHelper.scaleDp(-5));
            GameHolder.game.getTweenManager().add(climb);
            // The 0.3 s delay equals the first tween's duration, so this one starts as that ends:
            // first toward -5 scaled dp, then back to 0.
            Tween drop = (Tween) Tween.to(owner, 5, 0.2f).target(0).delay(0.3f);
            GameHolder.game.getTweenManager().add(drop);
            Tween fadeIn = Tween.to(owner, 3, 0.1f).target(1.0f);
            GameHolder.game.getTweenManager().add(fadeIn);
        }
        else {
            Tween fadeIn = Tween.to(owner, 3, 0.3f).target(1.0f);
            GameHolder.game.getTweenManager().add(fadeIn);
        }
    }
}
