/*
 * Keeps a unit idling instead of choosing skills. idle queues an idle animation lasting
 * Integer.MAX_VALUE and, when the model has an idle clip, sets its blend time to a random stagger
 * shorter than that clip, while update comes unchanged from GridPathAI.
 */
package com.prirevik.voxelgo.simulation.ai;

import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.AnimationEffect;
import com.prirevik.voxelgo.simulation.SimulationFactory;

public final class IdleGridAI extends GridPathAI {
    @Override
    public final void idle(CombatUnit entity) {
        AnimationEffect idleEffect = SimulationFactory.createIdle(entity, Integer.MAX_VALUE);
        entity.addSyncAction(idleEffect);

        int randomStagger = 0;
        int idleTimeMillis = entity.getModel() != null ? (int) (1000 * entity.getModel().getDuration(AnimState.idle))
                : 0;
        if (idleTimeMillis > 0) {
            // For example, a 1.5 s clip gives a stagger of 0 to 1499 ms, used as a blend time of
            // up to 1.499 s.
            randomStagger = entity.getOwner().getRandom().nextInt(idleTimeMillis);
        }
        if (randomStagger > 0) {
            idleEffect.setBlendTime(randomStagger / 1000f);
        }
    }
}
