/*
 * Change listener on a ChestOptionCard that shows the event chest's details text in a one-button
 * dialog. It reaches the chest through the card's screen and that screen's chestData. When
 * getExtraChest returns null, the tap does nothing.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.specialevent.EventChestData;
import com.prirevik.voxelgo.go_ui.dialogs.OneButtonDialog;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

final class ArenaInfoClickListener extends ChangeListener {
   private ChestOptionCard screen;

   ArenaInfoClickListener(ChestOptionCard card, BasicChestsScreen chestsScreen) {
      this.screen = card;
   }

   public final void changed(ChangeEvent event, Actor actor) {
      EventChestData eventChest = this.screen.screen.chestData.getExtraChest();
      // Guard against a screen with no extra chest, which would otherwise fail reading
      // detailsInfo.
      if(eventChest != null) {
         (new OneButtonDialog(AboutLabels.chestDetailsTitle, true)).setText(eventChest.detailsInfo).setButtonText(AboutLabels.doneLabel).resetAll();
      }

   }
}
