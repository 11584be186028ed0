/*
 * When the loot icon starts its flight, plays the fly sound and spawns two particle effects at the
 * given world point. The first is a burst that is lifted 20 units. The second is a starburst
 * tweened over 0.85 s to the world point behind the HUD loot target.
 */
package com.prirevik.voxelgo.effects;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.localization.GdxPools;
import aurelienribon.tweenengine.BaseTween;

final class LootFlyCallback implements TweenCallback {
    
    private LootChest owner;
    private float x;
    private float y;
    private float z;
    /**
     * Screen coordinates of the HUD loot slot, which are turned into a world position when the
     * callback fires.
     */
    private Vector2 anchorPos;
    
    LootFlyCallback(LootChest _this, float x, float y, float z, Vector2 anchorPos) {
        this.owner = _this;
        this.x = x;
        this.y = y;
        this.z = z;
        this.anchorPos = anchorPos;
    }
    
    @Override
    public final void onEvent(int eventType, BaseTween<?> source) {
        com.prirevik.voxelgo.GameHolder.game.getSoundManager().play(SoundId.loot_item_fly);
        
        // Start the particle effects for the "burst up"
        ScaledTranslation effectAnchor = new ScaledTranslation(new Vector3(this.x, this.y, this.z));
        effectAnchor.setScale(0.75f);
        this.owner.world.addParticleEffect(null, ParticleEffect2.Chest_2_Open, effectAnchor, 0.4F, 1.0F, false);
        // Over 0.04 s the burst anchor rises 20 units from its start.
        Tween burstUp = Tween.to(effectAnchor.translation, 7, 0.04F).target(this.x, this.y + 20.0F, this.z);
        this.owner.tweens.add(burstUp);
        Vector3 particleStart = GdxPools.obtainVector3();
        // The world point behind the HUD slot becomes the starburst's destination.
        this.owner.renderer.screenToWorld(this.anchorPos, particleStart);
        
        // And now start the starburst that travels to the loot target's world position
        ScaledTranslation effectAnchor2 = new ScaledTranslation(new Vector3(this.x, this.y, this.z));
        effectAnchor2.setScale(0.75f);
        this.owner.world.addParticleEffect(null, ParticleEffect2.Chest_3_StarburstLoop, effectAnchor2, 0.85F, 1.0F, false);
        // The flight lasts 0.85 s, the same value passed to the starburst's addParticleEffect
        // call.
        Tween lootFlight = Tween.to(effectAnchor2.translation, 7, 0.85F).target(particleStart.x, particleStart.y, particleStart.z);
        this.owner.tweens.add(lootFlight);
        // Its coordinates were already copied into the tween target, so the pooled vector can go
        // back.
        GdxPools.freeVector3(particleStart);
    }
}
