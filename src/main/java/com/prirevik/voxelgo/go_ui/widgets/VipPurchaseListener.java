/*
 * Listener for the gray raid button shown when the player's VIP priority is too low for the
 * source's perk. A click looks up the first VIP level granting the perk and the perk's value at
 * that level, then opens an upsell window naming that level and the localized feature.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.go_ui.dialogs.VipUpsellWindow;
import com.prirevik.voxelgo.localization.LocalizedStrings;

final class VipPurchaseListener extends ChangeListener {
   private BonusType vipData;

   VipPurchaseListener(RaidButtonsTable panel, BonusType vipData) {
      this.vipData = vipData;
   }

   @Override
   public final void changed(ChangeEvent event, Actor changed) {
      int vipLevel = VIPStats.getFirstLevelWithPerk(this.vipData);
      int count = VIPStats.getPerkValue(vipLevel, this.vipData);
      (new VipUpsellWindow(vipLevel, LocalizedStrings.getVipFeatureName(this.vipData, count))).show();
   }
}
