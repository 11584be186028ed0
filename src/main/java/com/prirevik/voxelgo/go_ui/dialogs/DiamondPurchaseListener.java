/*
 * Handles a tap on an event's diamond reward. It sends the quest completion to the server, shows a
 * reward popup listing the diamonds, and plays a shrink tween on the enlarged icon. A
 * PurchaseAnimationEnd callback is queued with the same 0.15 second delay, so the owning panel's
 * parent is refreshed only after the icon has returned to normal size.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.ArrayList;
import java.util.List;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

final class DiamondPurchaseListener extends ClickTapListener {
   final EventPanel owner;
   private boolean isPurchasable;
   private Button button;
   private int expeditionId;
   private Image icon;
   private int diamondAmount;

   DiamondPurchaseListener(EventPanel owner, boolean isPurchasable, Button button, int expeditionId, Image icon, int diamondAmount) {
      super();
      this.owner = owner;
      this.isPurchasable = isPurchasable;
      this.button = button;
      this.expeditionId = expeditionId;
      this.icon = icon;
      this.diamondAmount = diamondAmount;
   }

   @Override
   public final void onTap(InputEvent event) {
      // Taps on a button built for a non-purchasable reward are ignored entirely.
      if(this.isPurchasable) {
         // Disabled first so the button shows as spent until the delayed refresh rebuilds the
         // panel.
         this.button.setDisabled(true);
         ServerRequests.completeQuest(this.expeditionId);
         // Centring the origin makes the 2x scale and the following tween grow and shrink the icon
         // around its middle instead of its lower left corner.
         this.icon.setOrigin(this.icon.getWidth() / 2.0F, this.icon.getHeight() / 2.0F);
         this.icon.setScale(2.0F);
         RewardDrop drop = new RewardDrop();
         drop.resourceType = ResourceType.DIAMONDS;
         drop.quantity = this.diamondAmount;
         // The popup takes a list, so the single diamond drop is wrapped in a one-element list.
         List<RewardDrop> rewards = new ArrayList<>();
         rewards.add(drop);
         UiHelper.showRewardPopup(this.owner.skin, rewards);
         // Pop the icon back from double size, then refresh the dialog after a short delay
         Tween scaleTween = Tween.to(this.icon, 2, 0.15F).ease(Linear.INOUT).target(1.0F);
         com.prirevik.voxelgo.GameHolder.game.getTweenManager().add(scaleTween);
         this.icon.setVisible(true);
         // Its delay matches the 0.15 second scale tween, so the refresh fires as the icon reaches
         // scale 1 rather than cutting the animation off.
         Tween refreshTween = (Tween)Tween.call(new PurchaseAnimationEnd(this)).delay(0.15F);
         com.prirevik.voxelgo.GameHolder.game.getTweenManager().add(refreshTween);
      }

   }
}
