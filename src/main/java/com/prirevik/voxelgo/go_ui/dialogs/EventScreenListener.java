/*
 * Follows a special event's button destination when the button fires a change event, passing
 * EventScreen as the source name to the link handler. It reacts to change events, where
 * EventCardClickListener reacts to taps.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.specialevent.SpecialEvent;
import com.prirevik.voxelgo.go_ui.UINavHelper;

final class EventScreenListener extends ChangeListener {
   private SpecialEvent card;

   EventScreenListener(EventPanel panel, SpecialEvent card) {
      super();
      this.card = card;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      // An empty destination leaves the change event without effect.
      if(!this.card.buttonDest.isEmpty()) {
         UINavHelper.handleLink(this.card.buttonDest, "EventScreen");
      }

   }
}
