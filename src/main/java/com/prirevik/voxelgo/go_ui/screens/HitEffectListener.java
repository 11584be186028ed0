/*
 * Turns each ComplexAction on the attack screen into visual feedback. A positive amount is
 * recorded as damage, and charged or enabled actions show floating text, with enabled ones also
 * labelled CRIT. If the action carries a skill, the listener walks that skill's chain of
 * hit-effect entries and spawns each one on the target's root, a hit bone or a world position.
 * Skinned attackers get a suffixed effect variant. Last, it posts the skill's impact sound, if one
 * is mapped.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.effects.ChangeKind;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.data.display.ParticleHitData;
import com.prirevik.voxelgo.game.data.display.VFXUtil;
import com.prirevik.voxelgo.game.data.display.HitLocations.HitLocation;
import com.prirevik.voxelgo.game.data.audio.SoundEffects;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.ComplexAction;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.UnitTag;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;

final class HitEffectListener implements com.prirevik.voxelgo.game.events.Listener {
    private AttackScreen owner;

    HitEffectListener(AttackScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(com.prirevik.voxelgo.game.events.PooledEvent e) {
        ComplexAction action = (ComplexAction) e;
        // Only a positive amount is passed to recordDamage.
        if (action.getAmount() > 0.0f) {
            AttackScreen.recordDamage(this.owner, action);
        }

        // The amount is negated and then truncated toward zero, so 12.7 becomes -12 and -5.0
        // becomes 5.
        int amount = (int) -action.getAmount();
        if (action.isCharged() || action.isEnabled()) {
            int changeKind = ChangeKind.DAMAGE;
            String text;
            // Zero is shown as the literal "0" rather than passing through formatSignedInt.
            if (amount == 0) {
                text = "0";
            } else {
                text = UiHelper.formatSignedInt(amount);
            }
            this.owner.presenter.showFloatingText(action.getTarget(), text, 1, action.isEnabled());
            if (action.isEnabled()) {
                EventBus.post(EventFactory.newEntityLabelEvent(action.getAttacker(), "CRIT"));
            }
        }

        GenericSkill skill = action.getSkill();
        if (skill != null) {
            // Pooled vector taken once before the chain and freed after the loop; every entry
            // reads the same hit location.
            Vector3 hitLocation = GdxPools.obtainVector3();
            com.prirevik.voxelgo.simulation.ai.UnitAiUtil.getHitLocation(action.getTarget(), hitLocation);
            UnitTag skillId = skill.getSkillDef();
            ParticleHitData hitData = VFXUtil.getHitVfxData(skillId, action.getAttacker());

            // Entries are a linked chain through additional, and the loop ends when one is null.
            while (hitData != null) {
                // Entries that need damage play only when the action amount is positive.
                if (!hitData.requiresDamage || action.getAmount() > 0.0f) {
                    Node hitBone = null;
                    // Bone lookups by name. A HIT_POS_BONE entry whose node is not found falls
                    // through to the world-position branch below and uses the target's position.
                    if (hitData.position == HitLocation.HIT_POS_BONE) {
                        hitBone = action.getTarget().getModel().getModelInstance().getNode("HitLocation", true);
                    } else if (hitData.position == HitLocation.ROOT_BONE && action.getTarget() instanceof CombatUnit) {
                        CombatUnit u = (CombatUnit) action.getTarget();
                        hitBone = action.getTarget().getModel().getModelInstance().getNode(DisplayDataUtil.getRootBone(u.getUnitData().getKind()), true);
                    }

                    ParticleEffect2 vfx = hitData.getParticleType();
                    if (action.getAttacker() instanceof CombatUnit) {
                        CombatUnit u = (CombatUnit) action.getAttacker();
                        ItemType itemType = u.getUnitData().getItemType();
                        // Builds "<effect name>_skin<label>" and looks it up with
                        // GameHelper.enumByName, passing the base effect along as the third
                        // argument.
                        if (itemType != ItemType.DEFAULT) {
                            String itemSuffix = "_skin" + ParticleEffect2.getMessageLabel(itemType);
                            vfx = GameHelper.enumByName(ParticleEffect2.class, vfx.name() + itemSuffix, vfx);
                        }
                    }

                    float duration;
                    // A duration of -1 is passed through unchanged; any other value is
                    // milliseconds turned into seconds, so 1500 becomes 1.5.
                    if (hitData.duration == -1) {
                        duration = -1.0f;
                    } else {
                        duration = hitData.duration / 1000f;
                    }

                    // ROOT_BONE entries always attach to the target entity at a zero offset,
                    // whether or not a root bone node was found.
                    if (hitData.position == HitLocation.ROOT_BONE) {
                        this.owner.presenter.spawnEffectOnEntity(vfx, action.getTarget(), Vector3.Zero, true, hitData.scale, 1.0f, duration, false);
                    } else if (hitBone != null) {
                        this.owner.presenter.spawnEffectOnBone(vfx, action.getTarget(), hitBone, null, duration, true, true, hitData.scale, 1.0f)
                                .setAutoRemove(true);
                    } else {
                        // Only HIT_POS_LOC uses the computed hit location; every other position
                        // with no bone uses the target's position.
                        boolean hitInWorld = hitData.position == HitLocation.HIT_POS_LOC;

                        Vector3 vec = hitInWorld ? hitLocation : action.getTarget().getPosition();
                        this.owner.presenter.spawnEffect(vfx, vec, duration, hitData.scale, 1.0f);
                    }
                }

                hitData = hitData.additional;
            }
            GdxPools.freeVector3(hitLocation);

            // The impact sound is looked up by the skill's definition. A visibility event for the
            // skill's owner is posted first, then a text event on the target carrying the sound's
            // path.
            if (SoundEffects.impactsByType.get(skill.getSkillDef()) != null) {
                SoundId impactSound = SoundEffects.impactsByType.get(skill.getSkillDef());
                EventBus.post(EventFactory.newVisibilityEvent(skill.getOwner()));
                EventBus.post(EventFactory.newTextEvent(action.getTarget(), impactSound.getPath()));
            }
        }
    }
}
