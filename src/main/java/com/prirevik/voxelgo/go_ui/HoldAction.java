package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * The repeat of a held press: HoldClickListener schedules it after the press, and touchUp cancels
 * it. Each tick calls onHoldEnd with a step that grows by one every getHoldTicks ticks, up to
 * getMaxHoldCount; after getStepCap ticks the repeat interval shrinks to the accelerated one,
 * never below getMinInterval. The repeat stops when onHoldEnd returns false or the press ends.
 */
final class HoldAction implements Runnable {
    private final HoldClickListener listener;
    private final Actor actor;
    private boolean cancelled;

    HoldAction(HoldClickListener listener, Actor actor) {
        this.listener = listener;
        this.actor = actor;
    }

    @Override
    public final void run() {
        if (cancelled || !listener.isPressed() || actor.getStage() == null) {
            return;
        }
        if (listener.holdStartTime == -1L) {
            listener.holdStartTime = System.currentTimeMillis();
        }
        listener.holdCount++;
        int amount = Math.min(1 + listener.holdCount / listener.getHoldTicks(), listener.getMaxHoldCount());
        if (!listener.onHoldEnd(listener.target, listener.holdCount, amount)) {
            return;
        }
        float interval = listener.holdCount > listener.getStepCap() ? listener.getAcceleratedInterval() : listener.getRepeatInterval();
        UiHelper.runAfterDelay(this, Math.max(interval, listener.getMinInterval()));
    }

    final void cancel() {
        cancelled = true;
    }
}
