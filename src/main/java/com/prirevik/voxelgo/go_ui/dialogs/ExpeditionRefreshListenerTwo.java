/*
 * Forwards a change event to EventPanel.handleEventAction with the stored panel and card, behaving
 * exactly like ExpeditionRefreshListener for a second button.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.specialevent.SpecialEvent;

final class ExpeditionRefreshListenerTwo extends ChangeListener {
   private EventPanel owner;
   private SpecialEvent card;

   ExpeditionRefreshListenerTwo(EventPanel owner, SpecialEvent card) {
      this.owner = owner;
      this.card = card;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      EventPanel.handleEventAction(this.owner, this.card);
   }
}
