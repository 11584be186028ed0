/*
 * Toggles the static DungeonMapScreen.skipDungeonFights on every change and labels the button Skip
 * Dng Fights: true or false to match the new state.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.LabeledButton;

final class ToggleSkipDungeonFightsListener extends ChangeListener {
   private LabeledButton label;

   ToggleSkipDungeonFightsListener(DebugMenuScreen screen, LabeledButton label) {
      this.label = label;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      DungeonMapScreen.skipDungeonFights = !DungeonMapScreen.skipDungeonFights;
      this.label.setText("Skip Dng Fights: " + DungeonMapScreen.skipDungeonFights);
   }
}
