/*
 * Runs as the delayed callback in each podium slot's entrance timeline. It plays a win or loss
 * sound and then reveals the dust effect that buildSlot stored for that slot. Because it looks the
 * effect up by index in confettiEffects, slotIndex must match the position buildSlot used.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import aurelienribon.tweenengine.TweenCallback;
import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.asset.SoundId;
import aurelienribon.tweenengine.BaseTween;

final class SlotAnimationListener implements TweenCallback
{
    private TournamentResult screen;
    private boolean win;

    private int slotIndex;

    SlotAnimationListener(final TournamentResult screen, final boolean win,
            final int slotIndex) {
        super();
        this.screen = screen;
        this.win = win;
        this.slotIndex = slotIndex;
    }

    @Override
    public final void onEvent(final int localCode, BaseTween<?> source) {
        // The sound follows this slot's own result, not the overall tournament outcome.
        if (this.win) {
            GameHolder.game.getSoundManager().play(SoundId.tournament_result_win_a);
        } else {
            GameHolder.game.getSoundManager().play(SoundId.tournament_result_loss_1);
        }
        // The effect is made visible before showNow, since buildSlot created it hidden.
        this.screen.confettiEffects.get(this.slotIndex).setVisible(true);
        this.screen.confettiEffects.get(this.slotIndex).showNow();
    }
}
