package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.TargetAction;
import com.prirevik.voxelgo.game.dungeon.AttackEffect;
import com.prirevik.voxelgo.simulation.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation.ProjectileSpawner;
import com.prirevik.voxelgo.simulation.TargetPredicate;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;

/**
 * Marks a unit from another layer when a target action event names it, and can only be activated while a unit is marked; it then attacks
 * the marked unit. The mark is cleared when a cast starts or finishes.
 */
public class MarkedTargetSkill extends CastingSkill implements TargetPredicate {
    /**
     * The field is package-visible so MarkTargetListener can set it. Null means no unit is marked.
     */
    BaseEntity target;

    @Override
    protected void getState() {
        super.getState();
        // Each call subscribes one more listener tied to this skill.
        EventBus.subscribe(TargetAction.class, new MarkTargetListener(this));
    }

    @Override
    protected void registerListeners() {
        super.registerListeners();
        // The predicate below limits targeting to the marked unit.
        this.targetingProfile.addFilter(this);
    }

    @Override
    public boolean tryActivate(boolean manual) {
        // The skill never activates without a mark, whether manual or not.
        return this.target == null ? false : super.tryActivate(manual);
    }

    @Override
    protected void onCast(String cast) {
        ProjectileSpawner.spawnAndRegister(this.owner, null, BaseProjectileEffect.DEFAULT, AttackEffect.HARDENED_MERC_TRIPLE, this.primaryTarget, null, this.timer);
    }
    
    @Override
    protected void onCastStarted() {
        super.onCastStarted();
        // The mark is cleared at both cast start and cast finish. The listener refuses new marks
        // while casting or on cooldown, so a fresh mark can only come after both.
        target = null;
    }
    
    @Override
    protected void onCastFinished() {
        super.onCastFinished();
        target = null;
    }

    @Override
    protected String getAnimation() {
        return "skill2";
    }

    @Override
    public boolean matches(BaseEntity source, CombatUnit target) {
        // This is a reference comparison, so only the exact marked entity matches.
        return target == this.target;
    }
}
