/*
 * Scrolling list row for one unit, with a portrait on the left and details on the right. The
 * details show shard progress for a unit that is not unlocked, or rarity, power and slots for an
 * owned one. Building can be deferred: with loadNow false the row stays empty until act or draw
 * finds it on screen, then it rebuilds once and clears the pending flag. The row height is fixed
 * at 15 percent of the screen height, so unbuilt rows still take their full space in the scroll
 * layout. rebuild reads the player's shard count and unlock state through the global game holder.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.PerfStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.localization.LocalizedStrings;

public final class HeroListRow extends ScrollRowPanel {
   /**
    * Computed once when the class loads. It serves as both the row's preferred height and the
    * portrait's size, so the portrait is square and spans the row.
    */
   private static final float rowHeight = UiHelper.percentOfHeight(15.0F);
   private UnitData unitInfo;
   /**
    * True until the content has been built. refreshIfVisible checks it so that a deferred rebuild
    * happens at most once.
    */
   private boolean pendingLoad = true;
   private Table content;
   private AtlasSkin context;

   public HeroListRow(AtlasSkin skin, UnitData unit, int rowIndex, boolean loadNow) {
      super(skin, rowIndex, true);
      this.context = skin;
      this.unitInfo = unit;
      this.pendingLoad = !loadNow;
      this.content = new Table();
      // The content table is added even when empty, so a later rebuild fills it in place without
      // touching the row's own layout.
      if (loadNow) {
         this.rebuild();
      }

      this.add(this.content);
   }

   /**
    * Clears and refills the content table from unitInfo, so calling it again replaces the children
    * instead of adding more. The PerfStats calls bracket the whole build.
    */
   private void rebuild() {
      boolean redIconAllowed = true;
      PerfStats.beginSection();
      this.content.clearChildren();
      this.content.padBottom(UiHelper.scaleDp(5.0F));
      HeroPortrait portrait = new HeroPortrait(this.context, RankDisplayStyle.NORMAL);
      portrait.setUnitData(this.unitInfo, null, false);
      // A level of zero or less marks a unit that is not unlocked. Its portrait is locked and
      // grayed, and the details below show shard progress instead of rarity and slots.
      if (this.unitInfo.getLevel() <= 0) {
         portrait.setLocked(true);
         portrait.setGrayed(true);
      }

      Table details = new Table();
      TextLabel nameLabel = WidgetFactory.wrappedHeadingLabel(LocalizedStrings.getUnitName(this.unitInfo.getKind()), 8);
      Table nameTable = new Table();
      nameTable.add(nameLabel).expandX().fillX();
      details.add(nameTable).expandX().fillX();
      details.row();
      if (this.unitInfo.getLevel() <= 0) {
         // Not yet unlocked: show shard progress towards the unit
         Table countTable = new Table();
         ItemType shardType = UnitStats.getStoneItemType(this.unitInfo.getKind());
         int owned = com.prirevik.voxelgo.GameHolder.game.getPlayer().getCountOfTier(shardType);
         int required = UnitStats.getTotalStones(this.unitInfo.getKind());
         TextLabel ownedLabel = WidgetFactory.contentLabelSized(UiHelper.formatCompactInt(owned), 16);
         TextLabel requiredLabel = WidgetFactory.contentLabelSized("/" + UiHelper.formatCompactInt(required), 16);
         countTable.add(ownedLabel).expandX().right();
         countTable.add(requiredLabel).expandX().left();
         ProgressBar progress = WidgetFactory.progressBar(this.context, "soft_blue");
         // The fill is the fraction of shards owned; e.g. 30 owned of 80 required gives 0.375.
         progress.setProgressInstant((float)owned / (float)required);
         Image shardIcon = new Image(this.context.getDrawable("common/common/icon_hero_shard"), Scaling.fit);
         Table progressTable = new Table();
         // The icon is 1.4 bar heights square and the negative right pad of 0.7 bar heights pulls
         // the bar under it. With a 20-high bar, the icon is 28 square and overlaps the bar by 14.
         progressTable.add(shardIcon).size(progress.getPrefHeight() * 1.4F).padRight(progress.getPrefHeight() * -0.7F);
         progressTable.add(progress).expandX().fillX();
         // The icon was added before the bar, so it would be drawn underneath. Moving it to the
         // front draws it over the overlap.
         shardIcon.toFront();
         // The negative bottom pad of a fifth of the count row's height tucks the numbers closer
         // to the progress bar.
         details.add(countTable).expandX().fillX().padBottom(countTable.getPrefHeight() * -0.2F);
         details.row();
         details.add(progressTable).expandX().fillX();
      } else {
         Table rarityTable = new Table();
         TextLabel rarityLabel = WidgetFactory.headingLabelColored(LocalizedStrings.getRarityName(this.unitInfo.getRarity()), 16, UiHelper.getRarityIconPath(this.unitInfo.getRarity()));
         TextLabel sizeLabel = WidgetFactory.headingLabelSized(AboutLabels.valueFormat.format(UiHelper.formatCompactInt(this.unitInfo.getPower())), 16);
         rarityTable.add(rarityLabel);
         // The power label is pushed to the right but held 15 percent of the screen width away
         // from the edge.
         rarityTable.add(sizeLabel).expandX().right().padRight(UiHelper.percentOfWidth(15.0F));
         details.add(rarityTable).expandX().fillX();
         details.row();
         UnitSlotGroup slots = new UnitSlotGroup(this.context);
         slots.rebuildSlots(this.unitInfo);
         details.add(slots).width(UiHelper.percentOfWidth(60.0F)).height(UiHelper.scaleDp(30.0F)).expandX().left();
         details.row();
      }

      boolean redIconVisible;
      // The red marker appears only when both UnlockRules checks pass for the current player and
      // this unit's kind.
      if (com.prirevik.voxelgo.game.combat.UnlockRules.isFeatureDisabled() && com.prirevik.voxelgo.game.combat.UnlockRules.canUnlockUnit(com.prirevik.voxelgo.GameHolder.game.getPlayer(), this.unitInfo.getKind())) {
         redIconVisible = redIconAllowed;
      } else {
         redIconVisible = false;
      }

      portrait.setRedIconVisible(redIconVisible);
      // The portrait takes a square of the row height, and the details fill the remaining width.
      this.content.add(portrait).size(rowHeight).padLeft(UiHelper.scaleDp(5.0F));
      this.content.add(details).expand().fill().padRight(UiHelper.scaleDp(10.0F));
      PerfStats.getTime();
   }

   @Override
   public final void draw(Batch batch, float parentAlpha) {
      // Checking before drawing lets a row that has just come into view draw its built content in
      // the same frame.
      this.refreshIfVisible();
      super.draw(batch, parentAlpha);
   }

   @Override
   public final void act(float delta) {
      super.act(delta);
      // The check also runs after the children act, so the update pass can build a row that
      // scrolling has moved on screen.
      this.refreshIfVisible();
   }

   @Override
   public final float getPrefHeight() {
      return rowHeight;
   }

   // Builds the content lazily once the row scrolls onto the screen
   private void refreshIfVisible() {
      if (this.pendingLoad) {
         boolean visible;
         // A row under a hidden ancestor never counts as visible, whatever its position.
         if (this.ancestorsVisible()) {
            Vector2 position = GdxPools.obtainVector2();
            position.x = 0.0F;
            position.y = 0.0F;
            position = this.localToStageCoordinates(position);
            // The row is visible when any part of it overlaps the screen's height. E.g. a 150-high
            // row at y -100 counts, because its top is at 50.
            if (position.y + this.getHeight() > 0.0F && position.y < UiHelper.percentOfHeight(100.0F)) {
               visible = true;
            } else {
               visible = false;
            }
         } else {
            visible = false;
         }

         if (visible) {
            this.rebuild();
            this.pendingLoad = false;
         }
      }
   }
}
