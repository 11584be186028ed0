package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.IOnKillAwareBuff;
import com.prirevik.voxelgo.game.buff.IStatAdditionBuff;
import com.prirevik.voxelgo.game.buff.IUnclearableBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;

/**
 * Its stat additions are the skill's own map, so every accumulateHits update applies without
 * re-adding the buff. It cannot be cleared.
 */
public class WorgenSkill2$WorgenFerocityBuff implements IOnKillAwareBuff, IStatAdditionBuff, IUnclearableBuff {

	private WorgenSkill2 skill;

	public WorgenSkill2$WorgenFerocityBuff(WorgenSkill2 skill) {
		this.skill = skill;
	}

	@Override
	public final String getName() {
		return "WorgenFerocity";
	}

	@Override
	public final ObjectFloatMap<ItemStat> getStatAdditions() {
		return skill.statBonuses;
	}

	@Override
	public final void onKill(final BaseEntity attacker, final BaseEntity victim) {
		// Each kill counts stat W rounded, so a W of 1.6 counts as 2 hits.
		skill.accumulateHits(MathUtils.roundPositive(SkillStats.getStatWForContext(skill)));
	}
}
