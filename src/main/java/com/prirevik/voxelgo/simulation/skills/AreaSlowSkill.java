package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.Slow;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.KnockbackEffect;
import com.prirevik.voxelgo.simulation.CopyBuffEffect;
import com.prirevik.voxelgo.simulation.ProjectileSpawner;
import com.prirevik.voxelgo.simulation.RangeFilter;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.DistanceSelectors;

/**
 * Deals damage to the targets around the weapon tip and applies a slow to them. When the trigger count is 2, the targets are also
 * knocked back away from the owner.
 */
public class AreaSlowSkill extends CastingSkill {
    private KnockbackEffect knockback;

    @Override
    protected void getState() {
        super.getState();
        // The knockback is created once per state and kept, so each cast can change its power
        // and offset instead of adding a new effect.
        this.knockback = new KnockbackEffect(SkillStats.getStatYForContext(this));
        this.timer.setTargetFilter(this.knockback);
        // The slow lasts one cast delay, and the skill level is carried over as its level.
        this.timer.setTargetFilter(new CopyBuffEffect(new Slow().setDuration(this.getCastDelay()).setStrength((float)this.getLevel())));
        this.timer.setMultiplier(0.33333334F);
    }

    @Override
    protected void registerListeners() {
        this.targetingProfile.addFilter(Targeting.neutralFilter);
        this.targetingProfile.setSelector(DistanceSelectors.nearest);
    }

    @Override
    protected void onCast(String cast) {
        // Only a trigger count of exactly 2 knocks the targets back. Any other count turns the
        // knockback off.
        boolean aoeProj = this.triggerCount == 2;
        Vector3 at = GdxPools.obtainVector3();
        // A unit without a model has no weapon tip node, so the owner's position is used instead.
        if (this.owner.getModel() != null) {
            ProjectileSpawner.placeAtNode(this.owner.getModel(), at, "WeaponTip_Impact");
        } else {
            at.set(this.owner.getPosition());
        }

        RangeFilter range = RangeFilter.ofPoint(at, this.getDamageScale());
        // The knockback power is reset on every cast, so a knockback cast does not leave it on for the
        // next cast.
        this.knockback.setPower(aoeProj ? SkillStats.getStatYForContext(this) : 0.0F);
        // The knockback pushes away from the owner, not from the weapon tip used for the damage range.
        this.knockback.setOffset(this.owner.getPosition());
        GdxPools.freeVector3(at);
        Array<CombatUnit> targets = Targeting.findNeutralTargetsWith(this.owner, range);
        CombatHelper.dealDamageToAll(this.owner, this.timer, targets);
        // The targets array goes back to the pool after the damage is dealt.
        GdxPools.freeArray(targets);
    }

    @Override
    protected String getAnimation() {
        return AnimState.skill2.name();
    }
}
