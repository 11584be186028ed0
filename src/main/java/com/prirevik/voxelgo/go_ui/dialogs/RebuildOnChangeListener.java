/*
 * Closes the reward history menu whenever the tab button it is attached to fires a change event.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class RebuildOnChangeListener extends ChangeListener {

  private RewardHistoryMenu menu;

  RebuildOnChangeListener(RewardHistoryMenu menu) {
     this.menu = menu;
  }

  @Override
  public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
     this.menu.close();
  }
}
