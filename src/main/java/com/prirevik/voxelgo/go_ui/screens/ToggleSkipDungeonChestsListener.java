/*
 * Each change inverts the static DungeonMapScreen.skipDungeonChests and writes Skip Dng Chests:
 * with the new value into the label; the screen argument is not stored.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.LabeledButton;

final class ToggleSkipDungeonChestsListener extends ChangeListener {
   private LabeledButton label;

   ToggleSkipDungeonChestsListener(DebugMenuScreen screen, LabeledButton label) {
      this.label = label;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      DungeonMapScreen.skipDungeonChests = !DungeonMapScreen.skipDungeonChests;
      this.label.setText("Skip Dng Chests: " + DungeonMapScreen.skipDungeonChests);
   }
}
