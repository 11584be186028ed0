/*
 * Ends the loot sequence once the icon reaches the HUD: it removes the icon, hides the chest and
 * asks the HUD to play its loot animation with the reward count.
 */
package com.prirevik.voxelgo.effects;

import aurelienribon.tweenengine.TweenCallback;
import com.prirevik.voxelgo.go_ui.widgets.LootDropIcon;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import aurelienribon.tweenengine.BaseTween;

final class LootLandedCallback implements TweenCallback {
    
    private LootChest owner;
    private LootDropIcon actor;
    private RewardDrop loot;
    
    LootLandedCallback(LootChest _this, LootDropIcon actor, RewardDrop loot) {
        this.owner = _this;
        this.actor = actor;
        this.loot = loot;
    }
    
    @Override
    public final void onEvent(int eventType, BaseTween<?> source) {
        this.actor.remove();
        this.owner.visible = false;
        // DEFAULT items always count as one, whatever their quantity; other types pass their
        // quantity through.
        if (this.loot.itemType == ItemType.DEFAULT) {
            this.owner.hud.playLootAnimation(1, 0.25F);
        } else {
            this.owner.hud.playLootAnimation(this.loot.quantity, 0.25F);
        }
    }
}
