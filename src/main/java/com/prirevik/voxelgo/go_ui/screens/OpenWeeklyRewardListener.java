/*
 * Each change shows a newly created WeeklyRewardWidget; the widget is not kept and the
 * DebugMenuScreen argument is ignored.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.dialogs.WeeklyRewardWidget;

final class OpenWeeklyRewardListener extends ChangeListener {
   OpenWeeklyRewardListener(DebugMenuScreen screen) {
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      (new WeeklyRewardWidget()).show();
   }
}
