/*
 * Final step of the promotion sequence, fired by a tween 0.5 s after the vortex is tapped. It
 * resets the selection, tears down the overlay and cards, fades the music back to the volume saved
 * at the start, and opens the promoted-hero window.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.go_ui.dialogs.HeroPromotedWindow;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.HeroDetailScreen;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class CloseWindowCallback implements TweenCallback {
    private HeroSummaryWindow owner;
    private int slotIndex;

    CloseWindowCallback(HeroSummaryWindow window, int i) {
        this.owner = window;
        this.slotIndex = i;
    }

    @Override
    public final void onEvent(int i, BaseTween<?> source) {
        // A null star level tells the listener that no gear slot is selected.
        this.owner.selectionListener.handle(this.owner.hero, null);
        this.owner.clearCards();
        GameHolder.game.getSoundManager().fadeCurrentMusic(this.owner.savedVolume, 0.5f);
        // slotIndex is the hero level that the starting runnable passed to SlotClickListener.
        new HeroPromotedWindow(this.owner.hero.getKind(), this.slotIndex).open(true);
        // Reselects the slot that the player record keeps for this hero kind.
        this.owner.setSelected(GameHolder.game.getPlayer().getSelectedGearSlot(this.owner.hero.getKind()));
        BaseScreen f = GameHolder.game.getScreenManager().getCurrentScreen();
        if (f instanceof HeroDetailScreen) {
            ((HeroDetailScreen) f).refreshGearPanel();
        }
    }
}
