/*
 * Heal-over-time buff that cannot be cleared and also adds an attack-damage bonus. When another
 * Avenger arrives, this buff takes in that buff's attack bonus and stack count and rescales its
 * own healing value; the base merge is not called in that case. Any other buff is passed to
 * SimpleHealOverTime.
 */
package com.prirevik.voxelgo.game.buff;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.simulation.skills.generic.SkillValueSource;

public class Avenger extends SimpleHealOverTime implements IBuffDebugInfo, IStatAdditionBuff, IUnclearableBuff {
    /**
     * Starts at 1 and only grows through merges and copies, so the division in onOtherBuffAdd
     * never divides by zero.
     */
    private int stacks = 1;

    private SkillValueSource healing;
    private ObjectFloatMap<ItemStat> statAdditions = new ObjectFloatMap<>();


    @Override
    public final String getDebugInfo() {
        return "Heal: " + stacks + " stack (" + source.getAttackInfo().getDamage() + "hp)";
    }

    @Override
    public final boolean onOtherBuffAdd(BaseEntity owner, BaseEntity caster, BuffNamed otherBuffRaw) {
        boolean updated = false;
        if (otherBuffRaw instanceof Avenger) {

            float oldAttackBonus = statAdditions.get(ItemStat.ATTACK_DAMAGE, 0);
            float newAttackBonus = ((Avenger)otherBuffRaw).statAdditions.get(ItemStat.ATTACK_DAMAGE, 0);

            statAdditions.put(ItemStat.ATTACK_DAMAGE, oldAttackBonus + newAttackBonus);

            int otherStacks = ((Avenger)otherBuffRaw).stacks;
            // Example: a base of 10 with 1 stack, merging 1 more stack, gives 10 * 2 / 1 = 20, and
            // stacks becomes 2.
            float avgHeal = healing.getBaseValue() * (stacks + otherStacks) / stacks;
            healing.setBaseValue(avgHeal);
            stacks += otherStacks;

            // Tells the owner its buff set changed after the bonus and the stack count were
            // updated.
            owner.markBuffsChanged();
            updated = true;
        }
        else {
            updated = super.onOtherBuffAdd(owner, caster, otherBuffRaw);
        }

        return updated;
    }

    public final Avenger setHealing(SkillValueSource healing) {
        this.healing = healing;
        // Keeps its own reference to the value source so onOtherBuffAdd can rescale it, then
        // passes the same source to the base class.
        super.setHealing(healing);
        return this;
    }

    @Override
    public final ObjectFloatMap<ItemStat> getStatAdditions() {
        return statAdditions;
    }

    public final Avenger setMultiplier(float multiplier) {
        statAdditions.put(ItemStat.ATTACK_DAMAGE, multiplier);
        return this;
    }

    @Override
    public final void copyTo(BuffNamed buffRaw) {
        super.copyTo(buffRaw);
        Avenger buff = (Avenger)buffRaw;
        buff.stacks = this.stacks;
        // putAll merges into the copy's map, so the copy keeps any entries it already had that
        // this map lacks.
        buff.statAdditions.putAll(this.statAdditions);
    }
}
