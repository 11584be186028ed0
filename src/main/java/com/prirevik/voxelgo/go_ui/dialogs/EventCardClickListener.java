/*
 * Opens the link stored on a special event card when the card is tapped, passing eventCard to the
 * link handler as the source of the navigation.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.specialevent.SpecialEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.UINavHelper;

final class EventCardClickListener extends ClickTapListener {
   private SpecialEvent card;

   EventCardClickListener(EventPanel panel, SpecialEvent card) {
      super();
      this.card = card;
   }

   @Override
   public final void onTap(InputEvent event) {
      // Cards with an empty destination do nothing on tap.
      if(!this.card.buttonDest.isEmpty()) {
         UINavHelper.handleLink(this.card.buttonDest, "eventCard");
      }

   }
}
