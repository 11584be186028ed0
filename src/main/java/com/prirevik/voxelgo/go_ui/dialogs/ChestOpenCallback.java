package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.widgets.EffectContainer;
import com.prirevik.voxelgo.shake.EffectAtlas;

final class ChestOpenCallback implements a.a.m {
   private ChestRewardPanel chest;

   ChestOpenCallback(ChestRewardPanel chest) {
      this.chest = chest;
   }

   @Override
   public final void a(int i) {
      this.chest.chestImage.setDrawable(this.chest.skin.getDrawable("external_dungeon/external_dungeon/Chest_Open"));
      this.chest.tappedItem = new EffectContainer(EffectAtlas.Chest_tapped, false);
      this.chest.rewardStack.add(this.chest.tappedItem);
   }
}
