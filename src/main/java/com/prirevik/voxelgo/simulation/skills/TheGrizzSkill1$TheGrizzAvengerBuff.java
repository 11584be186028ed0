package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.BuffMergeType;
import com.prirevik.voxelgo.game.buff.BuffNamed;
import com.prirevik.voxelgo.game.buff.BuffStackType;
import com.prirevik.voxelgo.game.buff.IStatAdditionBuff;
import com.prirevik.voxelgo.game.buff.SimpleHealOverTime;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.simulation.skills.generic.SkillValueSource;

/**
 * Heal over time that also adds attack damage, kept in statBonuses by stat.
 */
public class TheGrizzSkill1$TheGrizzAvengerBuff extends SimpleHealOverTime implements IStatAdditionBuff {
    private ObjectFloatMap<ItemStat> statBonuses = new ObjectFloatMap<>();

    public TheGrizzSkill1$TheGrizzAvengerBuff(TheGrizzSkill1 skill) {
    }

    @Override
    protected final int getCombineMode(BuffNamed existingBuff) {
        // Repeated applications merge into one buff and refresh its duration.
        return existingBuff instanceof TheGrizzSkill1$TheGrizzAvengerBuff ? BuffMergeType.MERGE : super.getCombineMode(existingBuff);
    }

    @Override
    protected final int getStackMode(BuffNamed existingBuff) {
        return existingBuff instanceof TheGrizzSkill1$TheGrizzAvengerBuff ? BuffStackType.REFRESH : super.getStackMode(existingBuff);
    }

    public final TheGrizzSkill1$TheGrizzAvengerBuff setSource(SkillValueSource h) {
        super.setSource(h);
        return this;
    }

    @Override
    public final ObjectFloatMap<ItemStat> getStatAdditions() {
        return this.statBonuses;
    }

    public final TheGrizzSkill1$TheGrizzAvengerBuff setMultiplier(float mult) {
        // Put replaces: a second call overwrites the attack bonus rather than adding to it.
        this.statBonuses.put(ItemStat.ATTACK_DAMAGE, mult);
        return this;
    }

    @Override
    public final void copyTo(BuffNamed target) {
        // Bonuses are copied too, or a copied or merged buff would lose its attack bonus; putAll
        // overwrites matching keys.
        super.copyTo(target);
        ((TheGrizzSkill1$TheGrizzAvengerBuff) target).statBonuses.putAll(this.statBonuses);
    }
}
