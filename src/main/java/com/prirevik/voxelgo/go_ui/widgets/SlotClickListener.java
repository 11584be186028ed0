/*
 * Ends the promotion sequence when the vortex is tapped. The vortex and lifted cards are removed
 * at once and the waiting chest flash is started; after 0.5 s, CloseWindowCallback finishes the
 * cleanup.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import aurelienribon.tweenengine.Tween;

final class SlotClickListener extends ChangeListener {
    private HeroSummaryWindow owner;
    private int slotIndex;

    SlotClickListener(HeroSummaryWindow window, int i) {
        this.owner = window;
        this.slotIndex = i;
    }

    @Override
    public final void changed(ChangeEvent changeEvent, Actor actor) {
        if (this.owner.fanLayout != null) {
            this.owner.fanLayout.remove();
        }
        for (Actor remove : this.owner.cards) {
            remove.remove();
        }
        // Starts the flash that the starting runnable left paused, with no extra delay.
        this.owner.chestFlash.resumeAfter(0.0f);
        // Emptying cards stops act from moving the removed actors.
        this.owner.cards.clear();
        Tween closeTween = (Tween) Tween.call(new CloseWindowCallback(this.owner, this.slotIndex)).delay(0.5f);
        GameHolder.game.getTweenManager().add(closeTween);
    }
}
