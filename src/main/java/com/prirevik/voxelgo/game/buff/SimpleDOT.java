package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.simulation.SkillContext;

/**
 * Damage over time: every interval its owner takes the damage of its source, dealt by the owner
 * of the source's skill.
 */
public class SimpleDOT extends SimpleIntervalBuff implements IDOTBuff, IDebuff {

    protected SkillContext source;

    public final SimpleDOT setSource(SkillContext source) {
        this.source = source;
        return this;
    }

    @Override
    protected void onTick(BaseEntity owner) {
        if (this.source == null) {
            return;
        }
        BaseEntity attacker = this.source.getSkill() != null ? this.source.getSkill().getOwner() : owner;
        CombatHelper.dealDamage(attacker, this.source, owner);
    }

    @Override
    public void copyTo(BuffNamed other) {
        super.copyTo(other);
        ((SimpleDOT) other).source = this.source;
    }
}
