/*
 * Builds an evolve dialog from the player's current hero of the given kind: its portrait when that
 * hero exists, and an empty body otherwise.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CharacterType;

/**
 * Shown when a hero has evolved: the hero with its new stars.
 */
public class HeroTypeDialog extends ResourceDialog {
   public HeroTypeDialog(CharacterType kind) {
      super(AboutLabels.EVOLVE_TITLE);
      UnitData hero = GameHolder.game.getPlayer().getHero(kind);
      if (hero != null) {
         HeroPortrait portrait = new HeroPortrait(this.skin);
         portrait.setUnitData(hero, BattleMode.CAMPAIGN_BASIC, true);
         // With no rarity row below it, the portrait cell carries 10 scaled dp of padding on every
         // side.
         this.topContent.add(portrait).size(UiHelper.percentOfWidth(25.0F)).pad(UiHelper.scaleDp(10.0F));
      }
   }
}
