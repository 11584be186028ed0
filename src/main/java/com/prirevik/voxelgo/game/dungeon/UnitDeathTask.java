/*
 * Carries one CombatUnit through its death in the simulation: the unit is placed at the flying
 * height for its kind, its pending actions are finished, entities from its skills are removed, and
 * an UNSTABLE skill, if present, is activated before all skills and buffs are cleared. Energy and
 * threat are then zeroed, the unit is flagged, visibility and death-animation events are posted,
 * and the death animation, an update task and a delay are queued as sync actions.
 */
package com.prirevik.voxelgo.game.dungeon;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.network.messages.UnitTag;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.AnimationEffect;
import com.prirevik.voxelgo.simulation.SimulationFactory;
import com.prirevik.voxelgo.simulation.UnitUpdateTask;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;

final class UnitDeathTask implements Runnable {
    private CombatUnit unit;

    UnitDeathTask(CombatUnit u) {
        this.unit = u;
    }

    @Override
    public final void run() {
        this.unit.setPositionXYZ(this.unit.getPosition().x, DisplayDataUtil.getFlyingHeight(this.unit.unitData.getKind()), this.unit.getPosition().z);
        this.unit.finishSyncActions(true);
        this.unit.finishParallelActions(true);
        CombatUnit u = this.unit;
        // Remove entities whose skill belongs to this unit
        for (SimEntity entity : u.getOwner().getEntityList()) {
            if (entity != null && entity.getPath() != null) {
                GenericSkill skill = entity.getPath().getSkill();
                // Ownership is decided by comparing the skill owner's tick stamp with this unit's,
                // not by object identity.
                if (skill != null && skill.getOwner().getTickStamp() == u.getTickStamp()) {
                    u.getOwner().removeEntity(entity);
                }
            }
        }
        // UNSTABLE is looked up and activated while the unit's skills are still in place, ahead of
        // clearSkills.
        GenericSkill unstable = this.unit.findSkill(UnitTag.UNSTABLE);
        if (unstable != null) {
            unstable.activate();
        }
        this.unit.clearSkills();
        this.unit.clearBuffs(false);
        this.unit.setEnergy(0.0f);
        this.unit.setThreat(0.0f);
        EventBus.post(EventFactory.newVisibilityEvent(u));
        switch (this.unit.unitData.getKind()) {
            default:
                break;
        }
        this.unit.setFlagged(true);
        EventBus.post(EventFactory.newStringEvent(u, AnimState.death.name()));
        AnimationEffect deathEffect = SimulationFactory.createAnimationLooped(u, AnimState.death, 1, false);
        UnitUpdateTask unitTask = SimulationFactory.createSimple(u);
        // When attackers can be revived and the unit is on layer 1, the death animation and update
        // task are cancelled here, yet both are still queued below.
        if (CombatHelper.canReviveAttackers() && this.unit.getLayer() == 1) {
            deathEffect.cancel(true);
            unitTask.cancel(true);
        }
        this.unit.addSyncAction(deathEffect);
        this.unit.addSyncAction(unitTask);
        this.unit.addSyncAction(SimulationFactory.createDelay(u, -9001L));
    }
}
