/*
 * Guards the fight button: while the tutorial still has a fight action available, a click shows
 * the fight-blocked error on the current screen; otherwise the click is passed on to the raid
 * source's onFight.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.tutorial.ActionId;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

final class FightListener extends ChangeListener {
   private RaidSource source;

   FightListener(RaidSource source) {
      this.source = source;
   }

   @Override
   public final void changed(ChangeEvent event, Actor changed) {
      if(TutorialManager.hasActAvailable(ActionId.FIGHT)) {
         com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.FIGHT_BLOCKED);
      } else {
         this.source.onFight();
      }

   }
}
