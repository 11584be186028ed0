/*
 * Gives the owner a Dodge status that can cancel incoming damage in the second damage-taken stage.
 * A dodged hit has its damage set to 0 and is marked silent. Unless the attack was reflected, a
 * label event is posted on the defender and a cooldown equal to the skill's cast delay starts. The
 * same status counts that cooldown down on each update, so another dodge is blocked until it
 * reaches 0 or below.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.simulation.skills.generic.InertSkill;
import com.prirevik.voxelgo.effects.ChangeKind;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IImmobilized;
import com.prirevik.voxelgo.game.buff.IModifyTakenDamageStage2;
import com.prirevik.voxelgo.game.buff.IUpdateAwareBuff;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.simulation.AttackInfo;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;

public class DodgeSkill extends InertSkill {
    @Override
    protected void getState() {
        Dodge dodge = new Dodge();
        dodge.setSkill(this);
        // The skill must be set before any damage arrives, because modifyDamage reads it.
        owner.addBuff(dodge, owner);
    }

    public static class Dodge extends BaseStatus implements IBuff, IModifyTakenDamageStage2, IUpdateAwareBuff {
            private DodgeSkill skill;
            /**
             * Time left before the next dodge. It starts at 0, so the first eligible hit can be
             * dodged.
             */
            private long cooldown;

            public final void setSkill(DodgeSkill skill) {
                this.skill = skill;
            }

            @Override
            public final float modifyDamage(BaseEntity attacker, BaseEntity defender, float damage, AttackInfo attack, GenericSkill context) {
                // Only stunnable attacks whose delay does not persist and that are not already
                // silent can be dodged, and only while the cooldown has run out.
                if (attack.isStunnable() && !attack.isDelayPersists() && !attack.isSilent() && this.cooldown <= 0L) {
                    // An immobilized defender never dodges, even after a successful roll.
                    if (this.skill.rollChanceFor(attacker) && !defender.hasBuffOfType(IImmobilized.class)) {

                        damage = 0.0F;
                        attack.setSilent(true);
                        // A reflected attack is still dodged but starts no cooldown and shows no
                        // label, so the next hit can be dodged at once.
                        if (!attack.isReflected()) {
                            EventBus.post(EventFactory.newNamedIndexedEvent(defender, AboutLabels.aboutItem237.toString(), ChangeKind.NEUTRAL));
                            this.cooldown = skill.getCastDelay();
                        }
                    }
                }

                return damage;
            }

            @Override
            public final void onUpdate(BaseEntity holder, long delta) {
                // The value keeps falling below 0 while idle. The check is <= 0, so any negative
                // value still allows a dodge.
                this.cooldown -= delta;
            }
        }
}
