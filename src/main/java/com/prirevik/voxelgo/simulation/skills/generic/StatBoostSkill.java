package com.prirevik.voxelgo.simulation.skills.generic;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.BuffNamed;
import com.prirevik.voxelgo.game.buff.StatAdditionBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;

/**
 * Generic class for status effects that add something to unit's statuses based on the unit's skill stats. StatBoostData
 * determines what the skill does.
 */
public abstract class StatBoostSkill extends InertSkill {

    /** Data that specifies what stats to boost */
    private StatBoostData data;

    /** Stat modifier that gets added. Populated from the data */
    private ObjectFloatMap<ItemStat> statValues = new ObjectFloatMap<>();

    /** Fills the stat values from the skill stats */
    @Override
    protected void getState() {
        // Requires onEvent to have set data. Slots map stat1 to X, stat2 and stat3 to Z, and stat4
        // to W. Null slots are skipped.
        if (data.stat1 != null) {
            statValues.put(data.stat1, SkillStats.getStatXForContext(this));
        }
        if (data.stat2 != null) {
            statValues.put(data.stat2, SkillStats.getStatZForContext(this));
        }
        if (data.stat3 != null) {
            statValues.put(data.stat3, SkillStats.getStatZForContext(this));
        }
        if (data.stat4 != null) {
            statValues.put(data.stat4, SkillStats.getStatWForContext(this));
        }
    }

    protected final BuffNamed freezeCasters() {
        StatAdditionBuff buff = new StatAdditionBuff();
        buff.setDuration(-1L);
        // Every buff this skill creates is handed this one map instance.
        buff.setStatAdditions(statValues);
        return buff;
    }

    @Override
    protected final void onEvent(Object o) {
        // The superclass sees the data before the type check. Anything other than StatBoostData
        // throws.
        super.onEvent(o);

        if (o instanceof StatBoostData) {
            this.data = (StatBoostData)o;
        } else {
            throw new IllegalArgumentException("StatBoostSkills require StatBoostData");
        }
    }
}
