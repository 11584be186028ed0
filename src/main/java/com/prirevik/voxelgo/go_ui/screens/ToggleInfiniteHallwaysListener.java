/*
 * Flips the static DungeonMapScreen.infiniteHallways flag on each change and shows its new value
 * on the label; being static, the flag is shared by every DungeonMapScreen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.LabeledButton;

final class ToggleInfiniteHallwaysListener extends ChangeListener {
   private LabeledButton label;

   ToggleInfiniteHallwaysListener(DebugMenuScreen screen, LabeledButton label) {
      this.label = label;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      DungeonMapScreen.infiniteHallways = !DungeonMapScreen.infiniteHallways;
      this.label.setText("Infinite Hallways: " + DungeonMapScreen.infiniteHallways);
   }
}
