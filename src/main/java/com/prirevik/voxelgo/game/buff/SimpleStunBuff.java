/*
 * A disabling buff whose add and remove hooks put their work on the target owner's task queue. On
 * add, the task finishes the target's current sync and parallel actions and folds any
 * CastingFreeze time into the stun. It then queues a hit animation, plus an idle action for any
 * stun time the animation doesn't cover. Stuns other than sleep are combined with each other in
 * REPLACE mode and ADD stacking. On removal, movement actions are cleared.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.simulation.AnimationEffect;
import com.prirevik.voxelgo.simulation.DefaultMovement;
import com.prirevik.voxelgo.simulation.SimulationFactory;

/**
 * Stun buff.
 * This provides a disabling effect on a target
 */
public class SimpleStunBuff extends SimpleDurationBuff implements IStunBuff, ICopyableBuff, IAddAwareBuff, IRemoveAwareBuff, IDisableBuff {
    
    public SimpleStunBuff() {
    }
    
    @Override
    protected int getCombineMode(BuffNamed buff) {
        // Sleep debuffs are excluded here so that SleepDebuff can supply its own modes.
        if (buff instanceof SimpleStunBuff && !(buff instanceof SleepDebuff)) {
            return BuffMergeType.REPLACE;
        }
        else {
            return super.getCombineMode(buff);
        }
    }

    @Override
    protected int getStackMode(BuffNamed buff) {
        // Any buff that is not a non-sleep stun gets NONE stacking.
        return buff instanceof SimpleStunBuff && !(buff instanceof SleepDebuff) ? BuffStackType.ADD : BuffStackType.NONE;
    }
    
    @Override
    public final void onAdd(final BaseEntity target) {
        
        // The stun animation is set up through the owner's queue rather than immediately
        target.getOwner().scheduleTask(new Runnable() {
            @Override
            public void run() {
                
                // The target's current actions are finished before the stun's own actions are
                // queued.
                target.finishSyncActions(false);
                target.finishParallelActions(false);
                
                long actionDuration = getTotalDuration();
                
                // Increase duration if target is trying to cast
                CastingFreeze castFreeze = target.getFirstBuffOfType(CastingFreeze.class);
                // The remaining time of an interrupted cast is added to the stun. The freeze buff
                // is then removed so it doesn't also run on its own.
                if (castFreeze != null) {
                    actionDuration += castFreeze.getRemainingDuration();
                    target.removeBuff(castFreeze);
                }
                
                // Example: a 3000 ms stun with an 800 ms hit animation gives timeLeft 800 and
                // timeRemaining 2200. A 500 ms stun gives timeLeft 500 and a negative
                // timeRemaining.
                long animDuration = AnimationPlayer.getAnimationDurationMillis(target, "hit");
                long timeLeft = Math.min(actionDuration, animDuration);
                long timeRemaining = actionDuration - animDuration;
                
                // If the stun is no longer than the animation, the hit animation plays for exactly
                // the stun time. Otherwise a looped hit animation is queued.
                if (timeLeft == actionDuration) {
                    AnimationEffect stunHitAnim = SimulationFactory.createNamedAnimation(target, "hit", timeLeft);
                    stunHitAnim.setSpeed(1);
                    target.addSyncAction(stunHitAnim);
                } 
                else {
                    AnimationEffect stunLoopAnim = SimulationFactory.createNamedAnimationLooped(target, "hit", 1, false);
                    stunLoopAnim.setSpeed(1);
                    target.addSyncAction(stunLoopAnim);
                }
                                
                // Any stun time beyond the animation length is filled with idling.
                if (timeRemaining > 0) {
                    target.addSyncAction(SimulationFactory.createIdleFor(target, timeRemaining));
                }
                
                // The visibility event is posted only after all the stun actions are queued.
                EventBus.post(EventFactory.newVisibilityEvent(target));
            }
        });    
    }
   
    @Override
    public final void onRemove(final BaseEntity target) {
        target.getOwner().scheduleTask(new Runnable() {
            @Override
            public void run() {
                // Like the add, this work is deferred through the owner's queue.
                target.removeActionsOfType(DefaultMovement.class);
            }
        });
    }
}
