/*
 * Runs as a tween callback when the opening sequence built in playIntro reaches it. It swaps the
 * chest picture to the open chest and stacks a tapped effect over it, keeping that effect in the
 * panel's tappedItem field.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.widgets.EffectContainer;
import com.prirevik.voxelgo.shake.EffectAtlas;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class ChestOpenCallback implements TweenCallback {
   private ChestRewardPanel chest;

   ChestOpenCallback(ChestRewardPanel chest) {
      this.chest = chest;
   }

   @Override
   public final void onEvent(int i, BaseTween<?> source) {
      this.chest.chestImage.setDrawable(this.chest.skin.getDrawable("external_dungeon/external_dungeon/Chest_Open"));
      this.chest.tappedItem = new EffectContainer(EffectAtlas.Chest_tapped, false);
      this.chest.rewardStack.add(this.chest.tappedItem);
   }
}
