/*
 * Adds an InnerSoul buff that checks the unit's health on every update. Once health is at or below
 * getFraction times statX, the buff removes itself and attaches a heal over time whose ticks
 * together heal statY. It also posts a skill-trigger event. Because the buff removes itself first,
 * it fires once per getState.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.effects.ChangeKind;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IUpdateAwareBuff;
import com.prirevik.voxelgo.game.buff.SimpleHealOverTime;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.simulation.skills.generic.InertSkill;
import com.prirevik.voxelgo.simulation.skills.generic.PayoutType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillValueSource;

/**
 * Once health drops to (statX) of max health, heals a total of (statY) over time. Triggers only once.
 *
 */
public class InnerSoulSkill extends InertSkill {

    /**
     * Value source for the heal over time; its multiplier is set to the per-tick heal when the
     * buff fires.
     */
    SkillValueSource soulStat;
    
    @Override
    protected final void getState() {
        this.soulStat = SkillValueSource.createInstant(this, PayoutType.HEAL_OVER_TIME);
        this.owner.addBuff(new InnerSoul(), this.owner);
    }
    
    public class InnerSoul extends BaseStatus implements IBuff, IUpdateAwareBuff {

        @Override
        public final void onUpdate(BaseEntity unit, long delta) {
            // Example: fraction 1000 and statX 0.3 fire the buff at 300 health or lower.
            if (unit.getHealth() <= unit.getFraction() * SkillStats.getStatXForContext(InnerSoulSkill.this)) {
                // Removed first so later updates cannot fire it again.
                unit.removeBuff(this);

                SimpleHealOverTime soTFromHell = new SimpleHealOverTime().setSource(soulStat);
                // The interval is set before getTickCount is read below.
                soTFromHell.setInterval(getCastDelay());

                // Example: statY 200 over 4 ticks heals 50 per tick.
                float totalHealthHealed = SkillStats.getStatYForContext(InnerSoulSkill.this);
                
                // split the total heal across the ticks of the heal over time
                soulStat.setMultiplier(totalHealthHealed / soTFromHell.getTickCount());
                
                // Added with the skill owner as the source.
                unit.addBuff(soTFromHell, InnerSoulSkill.this.getOwner());

                EventBus.post(EventFactory.newNamedIndexedEvent(unit, AboutLabels.aboutItem241.toString(), ChangeKind.SKILL_TRIGGER));
            }
        }

    }

}
