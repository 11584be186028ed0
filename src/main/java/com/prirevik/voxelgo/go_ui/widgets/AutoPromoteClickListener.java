/*
 * Starts the automatic promotion request when the player taps, and hands the result to
 * PromoteResultCallback together with the hero's level.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class AutoPromoteClickListener extends ClickTapListener {
    final HeroSummaryWindow owner;
    private UnitData hero;

    AutoPromoteClickListener(HeroSummaryWindow window, UnitData unit) {
        this.owner = window;
        this.hero = unit;
    }

    @Override
    public final void onTap(InputEvent event) {
        // The level is captured here, before the server answers. It reaches HeroPromotedWindow
        // later as the slot index.
        ServerRequests.autoPromoteHero(this.hero, new PromoteResultCallback(this, this.hero.getLevel()));
    }
}
