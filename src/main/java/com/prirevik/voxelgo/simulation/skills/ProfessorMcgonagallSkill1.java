/*
 * Channels a disabling charm plus a damage-over-time on one hostile unit that has no IBlessed
 * buff, chosen by the highest-value priority. onBegin picks the target, posts an impact effect at
 * its head joint or at its HitLocation node, and applies both buffs. Each timer tick then turns
 * the caster toward the target and renews both buffs, and a missing or dead target ends the
 * channel. The fields target, charmBuff and dotBuff are shared by onBegin, onTimerTick and
 * clearEffects, which expires and removes both buffs. Removing the Charmed buff calls finish on
 * the skill, so a charm taken off by other code stops the channel too.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.buff.IBlessed;
import com.prirevik.voxelgo.game.buff.SimpleDOT;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.HasBuffFilter;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.ai.UnitAiUtil;
import com.prirevik.voxelgo.simulation.skills.generic.ChannelingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargetPriorities;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.game.buff.BuffMergeType;
import com.prirevik.voxelgo.game.buff.BuffNamed;
import com.prirevik.voxelgo.game.buff.BuffStackType;
import com.prirevik.voxelgo.game.buff.CastingFreeze;
import com.prirevik.voxelgo.game.buff.IAddAwareBuff;
import com.prirevik.voxelgo.game.buff.ICharmed;
import com.prirevik.voxelgo.game.buff.IDescribedBuff;
import com.prirevik.voxelgo.game.buff.IDisableBuff;
import com.prirevik.voxelgo.game.buff.IRemoveAwareBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

public class ProfessorMcgonagallSkill1 extends ChannelingSkill {
    /**
     * Non-null only from a successful onBegin until clearEffects; clearEffects uses it as the sign
     * that buffs are still out.
     */
    private CombatUnit target;
    private Charmed charmBuff;
    private SimpleDOT dotBuff;

    @Override
    protected final void registerListeners() {
        this.targetingProfile.setRequireTarget(true);
        this.targetingProfile.addFilter(Targeting.hostileFilter);
        // Units carrying any IBlessed buff are never picked.
        this.targetingProfile.addFilter(HasBuffFilter.missingBuff(IBlessed.class));
        this.targetingProfile.setSelector(TargetPriorities.highestValue);
    }

    @Override
    protected final void onBegin() {
        // Clears buffs left by an earlier channel before a new target is taken.
        clearEffects();
        retarget(false);
        CombatUnit lowestVal = this.primaryTarget;
        // When no target is found the channel finishes at once and no buff is applied.
        if (lowestVal == null) {
            finish();
            return;
        }
        this.target = lowestVal;
        // Prefers the head joint and falls back to HitLocation; when neither node exists no effect
        // is posted, but both buffs are still applied.
        Node node = lowestVal.getModel().getModelInstance().getNode("Head_Skn_J");
        Vector3 vec = GdxPools.obtainVector3();
        if (node != null)
        {
            // The node's translation is added to the unit position to give the world point for the
            // effect.
            node.globalTransform.getTranslation(vec);
            vec.add(lowestVal.getPosition());
            EventBus.post(EventFactory.newVectorLocationEvent(vec, ParticleEffect2.ProfessorMcgonagall_BasicAttack_Impact, 0.3f, 0.9f));
        }
        else
        {
            node = lowestVal.getModel().getModelInstance().getNode("HitLocation");
            if (node != null)
            {
                node.globalTransform.getTranslation(vec);
                vec.add(lowestVal.getPosition());
                EventBus.post(EventFactory.newVectorLocationEvent(vec, ParticleEffect2.ProfessorMcgonagall_BasicAttack_Impact, 0.3f, 0.9f));
            }
        }
        // The DOT draws its value from this skill's timer source.
        this.dotBuff = new SimpleDOT().setSource(this.timer);
        // Lasts cast delay + start animation + 100 ms, for example 2000 + 500 + 100 = 2600 ms,
        // which covers the wind-up before the first tick renews it.
        this.dotBuff.setDuration(getCastDelay() + AnimationPlayer.getAnimationDurationMillis(this.owner, "skill1start") + 100L);
        lowestVal.addBuff(this.dotBuff, this.owner);
        this.charmBuff = new Charmed(this);
        // Uses the same length as the DOT, so both buffs run out together unless a tick renews
        // them.
        this.charmBuff.setDuration(getCastDelay() + AnimationPlayer.getAnimationDurationMillis(this.owner, "skill1start") + 100L);
        lowestVal.addBuff(this.charmBuff, this.owner);
    }

    @Override
    protected final void onFinished() {
        clearEffects();
    }

    private void clearEffects() {
        if (this.target != null) {
            // The host is kept locally and target is nulled before removal; if removing the charm
            // leads back here through Charmed.onRemove and finish, the nested call sees no target
            // and does nothing.
            BaseEntity host = this.target;
            this.target = null;
            if (this.dotBuff != null) {
                // Each buff is expired before it is taken off the host.
                this.dotBuff.expire();
            }
            if (this.charmBuff != null) {
                this.charmBuff.expire();
            }
            host.removeBuff(this.dotBuff);
            host.removeBuff(this.charmBuff);
            // Both references are dropped so the next onBegin starts clean.
            this.dotBuff = null;
            this.charmBuff = null;
        }
    }

    @Override
    protected final void onTimerTick() {
        // A dead or missing target ends the channel; the non-null check below still guards the
        // facing and renewal.
        if (this.target == null || this.target.getHealth() <= 0.0f) {
            finish();
        }
        if (this.target != null) {
            UnitAiUtil.faceUnit(this.owner, this.target);
            // Keep both buffs alive while the channel lasts.
            if (this.charmBuff != null) {
                // Each tick resets the remaining time, for example a 1000 ms cast delay gives 1100
                // ms. The buffs therefore outlive the gap between ticks and end about 100 ms after
                // the last one.
                this.charmBuff.setDuration(getCastDelay() + 100);
            }
            if (this.dotBuff != null) {
                this.dotBuff.setDuration(getCastDelay() + 100);
            }
        }
    }

    @Override
    protected final String getStartAnim() {
        // The same animation name sets the buff lengths in onBegin, so renaming it here changes
        // those lengths too.
        return "skill1start";
    }

    @Override
    protected final String getLoopAnim() {
        return "skill1loop";
    }

    @Override
    protected final String getEndAnim() {
        return "skill1end";
    }

    /**
     * Disable buff that the channel puts on its target, shown with the CHARMED label. Its add and
     * remove hooks tie the host back to the skill that applied it.
     */
    public static class Charmed extends SimpleDurationBuff implements IAddAwareBuff, ICharmed, IDisableBuff, IRemoveAwareBuff, IDescribedBuff {
        private ProfessorMcgonagallSkill1 owner;

        public Charmed(ProfessorMcgonagallSkill1 skill) {
            this.owner = skill;
        }

        @Override
        public final CharSequence describe() {
            return AboutLabels.CHARMED;
        }

        @Override
        protected final int getCombineMode(BuffNamed existingBuff) {
            // A second Charmed is blocked while one is present; any other buff is allowed
            // alongside.
            return existingBuff instanceof Charmed ? BuffMergeType.BLOCK : BuffMergeType.ALLOW;
        }

        @Override
        protected final int getStackMode(BuffNamed existingBuff) {
            // A Charmed that does arrive on an existing one refreshes it instead of stacking.
            return existingBuff instanceof Charmed ? BuffStackType.REFRESH : BuffStackType.INDEPENDENT;
        }

        @Override
        public final void onAdd(BaseEntity host) {
            this.owner.createSimple(host);
            // Strips any CastingFreeze from the host when the charm lands.
            host.removeBuffsOfType(CastingFreeze.class);
        }

        @Override
        public final void onRemove(BaseEntity host) {
            this.owner.createSimple(host);
            // Ends the owning channel whenever the charm leaves the host, whether it ran out or
            // was removed.
            this.owner.finish();
        }
    }
}
