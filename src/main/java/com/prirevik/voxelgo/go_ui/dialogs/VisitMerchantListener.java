/*
 * On a change event from the visit button, closes the tutorial popup and shows a new
 * MerchantScreen for its merchant type.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.screens.MerchantScreen;
import com.prirevik.voxelgo.network.messages.MerchantType;

final class VisitMerchantListener extends ChangeListener {
   private TutorialController dialog;
   private MerchantType merchantType;

   VisitMerchantListener(TutorialController dialog, MerchantType merchantType) {
      this.dialog = dialog;
      this.merchantType = merchantType;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      // Cleared before close so shouldAnimateOpen answers false from here on.
      this.dialog.animateOnOpen = false;
      this.dialog.close();
      // A new screen object is built on every visit.
      GameHolder.game.getScreenManager().showScreen(new MerchantScreen(this.merchantType));
   }
}
