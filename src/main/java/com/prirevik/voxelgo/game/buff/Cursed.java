/*
 * Debuff that blocks incoming healing through IModifyHealingReceived by turning every positive
 * heal amount into 0. A heal that is not reflected also posts a HEALING_BLOCKED event of kind
 * NEGATED, attributed to the healer. A second curse replaces the first.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.effects.ChangeKind;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.simulation.AttackInfo;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;

public class Cursed extends SimpleDurationBuff implements IDebuff, IModifyHealingReceived {

    @Override
    public final float modifyDamage(BaseEntity owner, BaseEntity healer, float amount, AttackInfo attackInfo, GenericSkill skill) {
        // Zero or negative amounts pass through unchanged and post no event.
        if (amount > 0) {
            if (!attackInfo.isReflected()) {
                EventBus.post(EventFactory.newNamedIndexedEvent(healer, AboutLabels.HEALING_BLOCKED.toString(), ChangeKind.NEGATED));
            }
            amount = 0;
        }
        
        return amount;
    }

    @Override
    protected final int getCombineMode(BuffNamed buff) {
        if (buff instanceof Cursed) {
            return BuffMergeType.REPLACE;
        }
        return super.getCombineMode(buff);
    }

    @Override
    protected final int getStackMode(BuffNamed buff) {
        if (buff instanceof Cursed) {
            return BuffStackType.STACK;
        }
        return BuffStackType.NONE;
    }
  
}
