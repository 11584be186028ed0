package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.GameHolder;

/** Hands the panel's current unit to the chooser screen on tap */
final class ConfirmClickListener extends ClickTapListener {

    /** The HeroChooserPanel that spawned this callback */
    private HeroChooserPanel owner;

    /** The hero to select */
    private HeroPortrait hero;

    /** Simple ctor */
    ConfirmClickListener(HeroChooserPanel owner, HeroPortrait hero) {
        this.owner = owner;
        this.hero = hero;
    }

    @Override
    public final void onTap(InputEvent event) {
        // Selects with the panel's excluded unit, not the portrait's data, and passes its mercenary flag
        // where the recruited flag goes.
        if (owner.screen.accepts(hero, owner.excludedUnit, owner.currentTier, owner.excludedUnit.isMercenary())) {
            // The current screen is told only when the selection succeeds.
            GameHolder.game.getScreenManager().getCurrentScreen().refreshWidgets();
        }
    }
}
