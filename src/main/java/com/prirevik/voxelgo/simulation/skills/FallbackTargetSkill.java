package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.AttackEffect;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.network.messages.UnitTag;
import com.prirevik.voxelgo.simulation.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation.ProjectileSpawner;
import com.prirevik.voxelgo.simulation.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargetPriorities;

/**
 * Attacks the unit with the highest threat, dealing more damage the higher that threat is, and resets the threat of the unit it hits.
 */
public class FallbackTargetSkill extends CastingSkill implements TargetSelector {
    @Override
    protected void registerListeners() {
        super.registerListeners();
        // This skill is its own selector, through select() below.
        this.targetingProfile.setSelector(this);
        // Every unit hit by this skill has its threat reset to zero.
        this.timer.setTargetFilter(new ZeroDamageCallback());
    }
    
    @Override
    protected void onCast(String cast) {
        // The multiplier is 1 plus a share of the target's threat. For example, stat Y 0.5 and
        // threat 40 give 1 + 0.5 * 40 / 100 = 1.2. A negative product is clamped, so the
        // multiplier never drops below 1.
        this.timer.setMultiplier(1.0F + Math.max(0.0F, SkillStats.getStatYForContext(this) * primaryTarget.getThreat() / 100.0F));
        ProjectileSpawner.spawnAndRegister(owner, null, BaseProjectileEffect.DEFAULT, AttackEffect.HARDENED_MERC_ACTIVE, primaryTarget, null, this.timer);
    }

    @Override
    protected String getAnimation() {
        return "skill1";
    }
    
    @Override
    public CombatUnit select(BaseEntity source, Array<CombatUnit> targets) {
        // With no targets the result is null, and it is returned unchanged.
        CombatUnit result = TargetPriorities.highestValue.select(source, targets);
        
        // If no entity has threat higher than 0, then use the default selection behavior to start with.
        if (result != null && result.getThreat() <= 0.0F) {
            // The default selector comes from the HARDENED_MERC_0 skill. If that skill has none,
            // the highest-value pick is kept.
            TargetSelector defaultSelector = owner.findSkill(UnitTag.HARDENED_MERC_0).getTargeting().getSelector();
            if (defaultSelector != null) {
                result = defaultSelector.select(source, targets);
            }
        }

        return result;
    }
}
