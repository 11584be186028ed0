/*
 * A status that gives its source an Avenger buff when notified of a death other than the source's
 * own. withSkill and setSource must both be called first, because onDeath reads the skill and the
 * source.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;
import com.prirevik.voxelgo.simulation.skills.generic.PayoutType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillValueSource;

public class TheAvenged extends BaseStatus implements IDeathAwareBuff, ISkillAwareBuff, ISourceAwareBuff, BuffNamed {
	
	private BaseEntity owner;
	private GenericSkill skill;
	
	public TheAvenged() {

	} 
	
	@Override
    public final ISkillAwareBuff withSkill(GenericSkill genericSkill) {
	    this.skill = genericSkill;
	    return this;
    }

	@Override
    public final void onDeath(BaseEntity victim, boolean showEffects) {
		// Nothing happens when no source is set, or when the source itself is the victim.
		if (owner != null && victim != owner) {
			Avenger avengerBuff = new Avenger();
			// The healing values are built from the stored skill's X and Y stats. The buff is set
			// to interval 1000 and duration -1, then added to the source with the victim passed
			// along.
			avengerBuff.setHealing(SkillStats.getStatYForContext(this.skill))
			.setHealing(SkillValueSource.createTyped(this.skill, PayoutType.HEAL)
					.setMultiplier(SkillStats.getStatXForContext(this.skill)))
			.setInterval(1000)
			.setDuration(-1L);
			this.owner.addBuff(avengerBuff, victim);
		}
    }
	
	@Override
    public final void setSource(BaseEntity uSource) {		
		this.owner = uSource;
    }	
}
