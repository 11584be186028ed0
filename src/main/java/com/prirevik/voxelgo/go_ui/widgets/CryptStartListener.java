/*
 * Starts an attack from the crypt rank panel: on a change event it shows the hero selection screen
 * for the stored opponent.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class CryptStartListener extends ChangeListener {
   private CryptRankPanel owner;
   private com.prirevik.voxelgo.network.messages.CryptOpponentSummary rankInfo;

   CryptStartListener(CryptRankPanel owner, com.prirevik.voxelgo.network.messages.CryptOpponentSummary rankInfo) {
      this.owner = owner;
      this.rankInfo = rankInfo;
   }

   @Override
   public final void changed(ChangeEvent event, Actor widget) {
      // With no opponent nothing happens; otherwise the rank and skull count come from the
      // opponent, and the difficulty comes from the panel's crypt data, read at click time.
      if (this.rankInfo != null) {
         com.prirevik.voxelgo.GameHolder.game.getScreenManager().showScreen(new com.prirevik.voxelgo.go_ui.screens.CryptHeroSelectScreen(this.rankInfo.rank, this.rankInfo.skullCount, this.owner.cryptInfo.difficulty));
      }

   }
}
