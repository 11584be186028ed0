/*
 * Feeds the unit grid its slots: each request builds a fresh hero portrait from the stored skin in
 * wide rank style.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.AtlasSkin;

final class CryptRankSupplier implements UnitSlotSupplier {
   private AtlasSkin skin;

   CryptRankSupplier(CryptRankPanel panel, AtlasSkin skin) {
      this.skin = skin;
   }

   @Override
   public final HeroPortrait getSlot() {
      return new HeroPortrait(this.skin, RankDisplayStyle.WIDE);
   }
}
