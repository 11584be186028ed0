package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Click listener for a ScrollRowPanel that never consumes the events it sees.
 */
final class PanelClickListener extends ClickListener {
   private ScrollRowPanel panel;

   PanelClickListener(ScrollRowPanel panel) {
      this.panel = panel;
   }

   @Override
   public final boolean handle(Event event) {
      // ClickListener still tracks the press, but returning false lets other listeners receive the
      // event too.
      super.handle(event);
      return false;
   }

   @Override
   public final void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
      super.exit(event, x, y, pointer, toActor);
      // Cancelling on exit means a press dragged off the panel never completes as a click.
      this.cancel();
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      // A click starts only when the target lies inside the panel and is itself touchable; any
      // other press returns false and is not tracked.
      return event.getTarget().isDescendantOf(this.panel) && event.getTarget().isTouchable()?super.touchDown(event, x, y, pointer, button):false;
   }
}
