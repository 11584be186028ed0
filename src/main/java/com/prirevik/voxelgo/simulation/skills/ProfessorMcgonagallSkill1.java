package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.assets.ParticleType;
import com.prirevik.voxelgo.assets.animation.AnimationTimes;
import com.prirevik.voxelgo.game.buff.IBlessed;
import com.prirevik.voxelgo.game.buff.SimpleDOT;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.BuffFilter;
import com.prirevik.voxelgo.simulation.TargetHelper;
import com.prirevik.voxelgo.simulation.movement.MoveUtil;
import com.prirevik.voxelgo.simulation.skills.generic.ChannelSkill;
import com.prirevik.voxelgo.simulation.targeting.PowerTargeting;
import com.prirevik.voxelgo.util.VectorPool;

/**
 * Channel that charms and damages the strongest enemy that is not blessed; both buffs end with the
 * channel, and losing the charm ends the channel.
 */
public class ProfessorMcgonagallSkill1 extends ChannelSkill {
    private CombatUnit target;
    private ProfessorMcgonagallSkill1$Charmed charmBuff;
    private SimpleDOT dotBuff;

    @Override
    protected final void registerListeners() {
        this.targetingProfile.setRequireTarget(true);
        this.targetingProfile.addFilter(TargetHelper.ENEMIES);
        this.targetingProfile.addFilter(BuffFilter.forType(IBlessed.class).setExpected(false));
        this.targetingProfile.addFilter(PowerTargeting.STRONGEST);
    }

    @Override
    protected final void onBegin() {
        // Drops buffs left from an earlier channel before choosing a new target, so an old target
        // is never left charmed.
        clearEffects();
        retarget(false);
        CombatUnit lowestVal = this.primaryTarget;
        // No valid target: finish at once and add no buffs.
        if (lowestVal == null) {
            finish();
            return;
        }
        this.target = lowestVal;
        // Impact effect goes at the head joint, falling back to HitLocation; with neither node no
        // effect is posted, but the buffs still apply.
        Node node = lowestVal.getView().getModelInstance().getNode("Head_Skn_J");
        Vector3 vec = VectorPool.obtainVector3();
        if (node != null)
        {
            node.globalTransform.getTranslation(vec);
            vec.add(lowestVal.getPosition());
            EventBus.post(EventFactory.newVectorLocationEvent(vec, ParticleType.ProfessorMcgonagall_BasicAttack_Impact, 0.3f, 0.9f));
        }
        else
        {
            node = lowestVal.getView().getModelInstance().getNode("HitLocation");
            if (node != null)
            {
                node.globalTransform.getTranslation(vec);
                vec.add(lowestVal.getPosition());
                EventBus.post(EventFactory.newVectorLocationEvent(vec, ParticleType.ProfessorMcgonagall_BasicAttack_Impact, 0.3f, 0.9f));
            }
        }
        this.dotBuff = new SimpleDOT().setSource(this.damageSource);
        // Covers the channel plus the start animation plus 100 ms, e.g. a 3000 ms channel and a
        // 500 ms start give 3600 ms.
        this.dotBuff.setDuration(getTotalDuration() + AnimationTimes.getDuration(this.owner, "skill1start") + 100L);
        lowestVal.addBuff(this.dotBuff, this.owner);
        // The charm goes on last; its onAdd notifies the skill and strips CastingFreeze from the
        // target.
        this.charmBuff = new ProfessorMcgonagallSkill1$Charmed(this);
        this.charmBuff.setDuration(getTotalDuration() + AnimationTimes.getDuration(this.owner, "skill1start") + 100L);
        lowestVal.addBuff(this.charmBuff, this.owner);
    }

    @Override
    protected final void onFinished() {
        clearEffects();
    }

    /**
     * Acts only while a target is held and clears it first, so a call that re-enters while the
     * buffs are being removed returns at once.
     */
    private void clearEffects() {
        if (this.target != null) {
            BaseEntity host = this.target;
            this.target = null;
            if (this.dotBuff != null) {
                this.dotBuff.expire();
            }
            if (this.charmBuff != null) {
                this.charmBuff.expire();
            }
            host.removeBuff(this.dotBuff);
            host.removeBuff(this.charmBuff);
            this.dotBuff = null;
            this.charmBuff = null;
        }
    }

    @Override
    protected final void onTimerTick() {
        // A lost or dead target ends the channel; the second check skips the refresh once the
        // target has been cleared.
        if (this.target == null || this.target.getHp() <= 0.0f) {
            finish();
        }
        if (this.target != null) {
            MoveUtil.createFaceAction(this.owner, this.target);
            // Keep both buffs alive while the channel lasts.
            if (this.charmBuff != null) {
                // Each tick resets both durations to the total duration plus 100 ms, so they lapse
                // shortly after refreshing stops.
                this.charmBuff.setDuration(getTotalDuration() + 100);
            }
            if (this.dotBuff != null) {
                this.dotBuff.setDuration((long) (getTotalDuration() + 100));
            }
        }
    }

    @Override
    protected final String getStartAnim() {
        return "skill1start";
    }

    @Override
    protected final String applyTargetingHighlight() {
        return "skill1loop";
    }

    @Override
    protected final String getEndAnim() {
        return "skill1end";
    }
}
