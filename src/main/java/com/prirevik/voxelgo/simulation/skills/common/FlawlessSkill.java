/*
 * Scales damage the owner takes from aura or marked attacks. getState attaches one Flawless buff.
 * Its modifyDamage multiplies qualifying damage by statX when rollChanceFor passes for the damaged
 * unit. The buff remembers the skill definition of the last scaled hit, so the not-dodgeable reset
 * and the trigger event run when the source changes, not on every repeat hit from the same source.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.effects.ChangeKind;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IModifyTakenDamageStage2;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.UnitTag;
import com.prirevik.voxelgo.simulation.AttackInfo;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;
import com.prirevik.voxelgo.simulation.skills.generic.InertSkill;

public class FlawlessSkill extends InertSkill {
    
    @Override
    protected final void getState() { 
        this.owner.addBuff(new Flawless(), this.owner);
    }
    
    public class Flawless extends BaseStatus implements IBuff, IModifyTakenDamageStage2 {
        
        /**
         * Skill definition of the most recently scaled hit; null until the first one.
         */
        private UnitTag lastSource;     
        
        @Override
        public final float modifyDamage(BaseEntity unit, BaseEntity attacker, float damage, AttackInfo attackInfo, GenericSkill skill) {
            
            // Only attacks flagged as aura or marked qualify; any other attack passes through
            // unchanged before a roll is made.
            if (!attackInfo.isFromAura() && !attackInfo.isMarked()) {
                return damage;
            }
            
            if (!rollChanceFor(unit)) {
                return damage;
            }
            
            float value = SkillStats.getStatXForContext(FlawlessSkill.this);            
            // Example: statX 0.5 turns 100 damage into 50.
            damage *= value;

            // Compared by reference, so a different definition object counts as a new source even
            // if it is equal.
            if (lastSource == null || lastSource != skill.getSkillDef()) {
                attackInfo.setNotDodgeable(false);

                if (!attackInfo.isFromSkill()) {
                    EventBus.post(EventFactory.newNamedIndexedEvent(attacker, AboutLabels.aboutItem238.toString(), ChangeKind.SKILL_TRIGGER));
                }
            }
            // Updated on every scaled hit, so back-to-back hits from the same definition skip the
            // block above.
            lastSource = skill.getSkillDef();
            
            return damage;
        }

    }
}
