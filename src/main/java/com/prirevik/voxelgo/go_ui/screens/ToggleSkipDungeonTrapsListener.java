/*
 * On each change flips the static DungeonMapScreen.skipDungeonTraps and refreshes the label text
 * with the result; the DebugMenuScreen argument is ignored.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.LabeledButton;

final class ToggleSkipDungeonTrapsListener extends ChangeListener {
   private LabeledButton label;

   ToggleSkipDungeonTrapsListener(DebugMenuScreen screen, LabeledButton label) {
      this.label = label;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      DungeonMapScreen.skipDungeonTraps = !DungeonMapScreen.skipDungeonTraps;
      this.label.setText("Skip Dng Traps: " + DungeonMapScreen.skipDungeonTraps);
   }
}
