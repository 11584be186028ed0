/*
 * A click listener for press-and-hold widgets that reports to its subclass through three hooks for
 * one target. Each press calls onHoldStart and schedules a HoldAction to run after 0.3 s. On
 * release it reports the current holdCount through onHoldTick and fires onHoldEnd with amount 1
 * for a plain click. It then cancels the scheduled action and resets the shared state for the next
 * press.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public abstract class HoldClickListener<T> extends ClickListener {
    private HoldAction holdAction;
    private boolean cancelled = false;
    /**
     * -1 marks that no hold has started. It is package-private, like holdCount, so other classes
     * in this package can read and update both.
     */
    long holdStartTime = -1L;
    int holdCount = 0;
    T target;

    public HoldClickListener(T target) {
        this.target = target;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        boolean touchDownVal = super.touchDown(event, x, y, pointer, button);
        Actor actor = event.getListenerActor();
        onHoldStart(target);
        holdAction = new HoldAction(this, actor);
        UiHelper.runAfterDelay(holdAction, 0.3F);
        return touchDownVal;
    }

    /**
     * Left empty so that moving the finger does not update ClickListener's pressed state during a
     * press.
     */
    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
    }

    @Override
    public void cancel() {
        super.cancel();
        this.cancelled = true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        onHoldTick(target, holdCount);
        // A plain click needs four things: release over the actor, no hold started (holdStartTime
        // still -1), the press still active, and no cancel.
        if (isOver(event.getListenerActor(), x, y) && this.holdStartTime == -1L && isPressed() && !this.cancelled) {
            onHoldEnd(target, holdCount, 1);
        }

        // Cancelling and resetting here means the next press starts from count 0, with no hold
        // recorded and the cancel flag cleared.
        this.holdAction.cancel();
        this.holdCount = 0;
        this.holdStartTime = -1L;
        this.cancelled = false;
        super.touchUp(event, x, y, pointer, button);
    }

    protected int getMaxHoldCount() {
        return 3;
    }

    protected int getHoldTicks() {
        return 8;
    }

    protected int getStepCap() {
        return 15;
    }

    /**
     * Static, so subclasses can hide it but not override it.
     */
    protected static float getStartDelay() {
        return 0.15F;
    }

    protected float getRepeatInterval() {
        return 0.05F;
    }

    protected float getAcceleratedInterval() {
        return 0.025F;
    }

    protected float getMinInterval() {
        return 1.0E-3F;
    }

    protected abstract void onHoldStart(T target);

    protected abstract void onHoldTick(T target, int count);

    protected abstract boolean onHoldEnd(T target, int count, int amount);

}
