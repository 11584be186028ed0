/*
 * Forwards a change event on an event card's button to the static EventPanel.handleEventAction
 * with the stored panel and card, so the action logic lives in that one method.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.specialevent.SpecialEvent;

final class ExpeditionRefreshListener extends ChangeListener {
   private EventPanel owner;
   private SpecialEvent card;

   ExpeditionRefreshListener(EventPanel owner, SpecialEvent card) {
      this.owner = owner;
      this.card = card;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      EventPanel.handleEventAction(this.owner, this.card);
   }
}
