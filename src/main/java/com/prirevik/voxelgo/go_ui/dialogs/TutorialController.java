/*
 * Shows a popup announcing that a merchant has arrived, with the merchant's picture and a visit
 * button. The button's VisitMerchantListener clears animateOnOpen, closes this popup and opens a
 * MerchantScreen for the same merchant type. allowsOutsideClose and shouldAnimateOpen hand these
 * settings to the ResourceDialog base. postReadyCheck queues a ReadyCheckTask for this popup on
 * the libGDX application thread.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.MerchantType;

public final class TutorialController extends ResourceDialog {
   /**
    * Starts true and is returned by shouldAnimateOpen; VisitMerchantListener sets it to false just
    * before closing.
    */
   boolean animateOnOpen;

   public TutorialController(MerchantType merchantType) {
      super(AboutLabels.MERCHANT_ARRIVED_TITLE.format(LocalizedStrings.getTraderName(merchantType)));
      this.animateOnOpen = true;
      String imagePath;
      // BLACK_MARKET has its own picture; every other merchant type uses the peddler image.
      switch(merchantType) {
      case BLACK_MARKET:
         imagePath = "base/mainscreen/black_market";
         break;
      default:
         imagePath = "base/mainscreen/peddler";
      }

      Drawable drawable = this.skin.getDrawable(imagePath);
      Scaling scaling = Scaling.fit;
      Image image = new Image(drawable, scaling);
      Button visitButton = WidgetFactory.blueButton(this.skin, AboutLabels.VISIT_MERCHANT);
      visitButton.addListener(new VisitMerchantListener(this, merchantType));
      // The picture is a square 40 percent of the screen width.
      this.topContent.add(image).size(UiHelper.percentOfWidth(40.0F));
      this.topContent.row();
      this.topContent.add(visitButton).minWidth(UiHelper.percentOfWidth(35.0F)).expandX();
      // When GameHolder.game.autoCloseTutorial or GameHolder.game.autoRetry is set, the popup closes itself 0.5 s after construction.
      if(GameHolder.game.autoCloseTutorial || GameHolder.game.autoRetry) {
         UiHelper.runAfterDelay(new TutorialCloseTask(this), 0.5F);
      }

   }

   /**
    * Answers false to the base dialog's outside-close check, leaving the visit button and the
    * auto-close task as the ways this class closes the popup.
    */
   @Override
   protected final boolean allowsOutsideClose() {
      return false;
   }

   @Override
   protected final boolean shouldAnimateOpen() {
      return this.animateOnOpen;
   }

   public final void postReadyCheck() {
      // Gdx.app.postRunnable runs the task on the application thread at the start of the next
      // frame, so this method can be called from other threads.
      Gdx.app.postRunnable(new ReadyCheckTask(this, (byte)0));
   }
}
