/*
 * Listens for TargetAction events and stores the entity they name as the mark on a
 * MarkedTargetSkill.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;
import com.prirevik.voxelgo.game.events.TargetAction;

final class MarkTargetListener implements Listener {
        private MarkedTargetSkill skill;

        MarkTargetListener(MarkedTargetSkill skill) {
            this.skill = skill;
        }

        @Override
        public void onEvent(PooledEvent e) {
            TargetAction action = (TargetAction)e;
            // A mark is taken only from an entity on another layer, and only while no mark is
            // held, the skill is not casting and its cooldown has run out. Any other event is
            // ignored, so the first event that qualifies wins.
            if (action.getEntity().getLayer() != this.skill.getOwner().getLayer() && this.skill.target == null && !this.skill.isCasting() && this.skill.cooldownRemaining <= 0L) {
                this.skill.target = action.getEntity();
            }
        }
    }
