package com.prirevik.voxelgo.game.events;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.network.messages.ItemType;

/**
 * Effect event bound to a target entity and a tag, with enabled, active and skinned flags and a
 * weight.
 */
public class SkinAction extends BaseAction {
    private BaseEntity target;
    private String tag;
    private boolean enabled;
    private boolean active;
    private float weight;
    private boolean skinned;
    
    public SkinAction() {
        this.enabled = false;
        this.active = false;
        this.weight = 1.0f;
        this.skinned = false;
    }
    
    /**
     * Base fields are cleared first, then the weight returns to 1 and target and tag are cleared.
     */
    @Override
    public void reset() {
        super.reset();
        this.enabled = false;
        this.active = false;
        this.skinned = false;
        this.weight = 1.0f;
        this.target = null;
        this.tag = null;
    }
    
    /**
     * The attachment must be set before this call, since its name is read when a skinned variant
     * is looked up.
     */
    public final BaseAction setTargetAndTag(BaseEntity target, String tag) {
        this.target = target;
        this.tag = tag;
        
        // If we're targeting a compatible combat unit...
        if (target instanceof CombatUnit) {
            // Get the unit's item type and...
            final ItemType itemType = ((CombatUnit)target).getUnitData().getItemType();
            
            // If we have a skin to apply...
            if (itemType != ItemType.DEFAULT) {
                // Look up the skinned variant of the effect by name
                this.attachment = GameHelper.<ParticleEffect2>enumByName(ParticleEffect2.class, this.attachment.name() + "_skin" + ParticleEffect2.getMessageLabel(itemType), this.attachment);
            }
        }
        
        return this;
    }
    
    public final String getTag() {
        return this.tag;
    }
    
    public final BaseEntity getTarget() {
        return this.target;
    }
    
    /**
     * Returns this so calls can be chained after setTargetAndTag.
     */
    public final BaseAction setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
    
    public final BaseAction setActive(boolean active) {
        this.active = active;
        return this;
    }
    
    public final boolean isEnabled() {
        return this.enabled;
    }
    
    public final boolean isActive() {
        return this.active;
    }
    
    public final float getWeight() {
        return this.weight;
    }

    public final void setWeight(float weight) {
        this.weight = weight;
    }
    
    public final boolean isSkinned() {
        return this.skinned;
    }
    
    public final void setSkinned(boolean skinned) {
        this.skinned = skinned;
    }

    // The renderer's names (BattleRenderer.spawnBoneAttachedEffect) for what EventFactory sets.

    public final ParticleEffect2 getEffect() {
        return getAttachment();
    }

    /** No offset is stored: the particle sits on the bone. */
    public final com.badlogic.gdx.math.Vector3 getOffset() {
        return null;
    }

    /** The event holds no time scale: the particle plays at normal speed. */
    public final float getTimeScale() {
        return 1.0f;
    }
}
