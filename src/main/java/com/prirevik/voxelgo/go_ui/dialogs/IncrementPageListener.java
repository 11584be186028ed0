/*
 * On tap, moves the owning RewardListDialog forward one page by incrementing its shared index
 * field and then calling refresh to redraw from it.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class IncrementPageListener extends ClickTapListener {
   private RewardListDialog owner;

   IncrementPageListener(RewardListDialog owner) {
      super();
      this.owner = owner;
   }

   @Override
   public final void onTap(InputEvent event) {
      this.owner.index++;
      this.owner.refresh();
   }
}
