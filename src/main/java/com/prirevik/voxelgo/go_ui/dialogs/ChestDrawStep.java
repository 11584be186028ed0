/*
 * Tween callback that switches the chest dialog's chest image to an opened look and starts the tap
 * effect over the chest.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.prirevik.voxelgo.go_ui.widgets.EffectContainer;
import com.prirevik.voxelgo.network.messages.CombatEffectType;
import com.prirevik.voxelgo.shake.EffectAtlas;

final class ChestDrawStep implements TweenCallback {

    private ChestRewardDialog owner;

    ChestDrawStep(ChestRewardDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {
        // The chest shows the semi-opened drawable when the reward is NONE, and the fully open
        // drawable for any other reward.
        owner.chestImage.setDrawable(owner.reward == CombatEffectType.NONE ? owner.skin.getDrawable(ChestRewardDialog.getSemiOpenedChestPath(owner)) : owner.skin.getDrawable(
                ChestRewardDialog.getOpenChestPath(owner)));
        // The new effect is stored in rewardEffect and also added on top of the chest stack.
        owner.rewardEffect = new EffectContainer(EffectAtlas.Chest_tapped, false);
        owner.chestStack.add(owner.rewardEffect);
    }
}
