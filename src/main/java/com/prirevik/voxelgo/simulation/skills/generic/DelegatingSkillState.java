/*
 * Wraps another SkillContext, forwarding getSkill, isActive and completion queries to it while
 * rewriting its attack info. Each getAttackInfo call copies the inner info into one reused
 * AttackInfo and scales the damage by bonus. When a reset is pending, the call also strips the hit
 * and post listeners. isComplete needs the inner context to be complete and the rewritten info to
 * be non-silent with positive damage.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.simulation.AttackInfo;
import com.prirevik.voxelgo.simulation.SkillContext;

/**
 * A {@link SkillContext} that delegates to another one, scaling the damage of its attack info.
 */
public final class DelegatingSkillState implements SkillContext {
    private SkillContext inner = null;
    private float bonus;
    private boolean resetPending;

    /**
     * The same object is returned by every getAttackInfo call and overwritten by the next one, so
     * callers must not keep it across calls.
     */
    private AttackInfo result = AttackInfo.obtain();

    public DelegatingSkillState(SkillContext inner) {
        this.inner = inner;
    }

    @Override
    public final AttackInfo getAttackInfo() {
        result.copyFrom(inner.getAttackInfo());
        result.scaleDamage(bonus);
        result.setDamage(result.getDamage() + 0);

        if (resetPending) {
            result.clearHitListeners();
            result.clearPostListeners();
        }

        return result;
    }

    @Override
    public final GenericSkill getSkill() {
        return this.inner.getSkill();
    }

    public final DelegatingSkillState setBonus(float bonus) {
        this.bonus = bonus;
        return this;
    }

    @Override
    public final boolean isActive() {
        return this.inner.isActive();
    }

    @Override
    public final boolean isComplete() {
        if (!this.inner.isComplete()) {
            return false;
        }
        AttackInfo info = getAttackInfo();
        // A silent info, or a damage of zero or less after scaling, makes this state incomplete
        // even when the inner one is complete.
        return !info.isSilent() && !(info.getDamage() <= 0);
    }

    public final void setInner(SkillContext inner) {
        this.inner = inner;
    }

    public final void setResetPending(boolean resetPending) {
        this.resetPending = resetPending;
    }
}
