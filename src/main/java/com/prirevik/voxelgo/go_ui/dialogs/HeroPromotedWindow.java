/*
 * Builds a promotion dialog under the promote title from the player's current hero of the given
 * kind. When that hero exists, its portrait goes in one row of topContent and a heading with its
 * rarity name goes in the row below. Otherwise the dialog keeps only its title.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CharacterType;

/**
 * Shown when a promotion has finished: the hero at its new rarity.
 */
public class HeroPromotedWindow extends ResourceDialog {
   /**
    * @param slotIndex the hero's level when the promotion was asked for
    */
   public HeroPromotedWindow(CharacterType kind, int slotIndex) {
      super(AboutLabels.PROMOTE);
      // The hero is read when the window is built, so the rarity shown is whatever the player data
      // holds at that moment.
      UnitData hero = GameHolder.game.getPlayer().getHero(kind);
      if (hero != null) {
         HeroPortrait portrait = new HeroPortrait(this.skin);
         portrait.setUnitData(hero, BattleMode.CAMPAIGN_BASIC, true);
         this.topContent.add(portrait).size(UiHelper.percentOfWidth(25.0F));
         this.topContent.row();
         Label rarity = WidgetFactory.headingLabelSized(LocalizedStrings.getRarityName(hero.getRarity()), 18);
         this.topContent.add(rarity).padTop(UiHelper.scaleDp(10.0F));
      }
   }
}
