/*
 * Builds the expedition difficulty dialog as one row per difficulty, from 1 to
 * ExpeditionStats.getMaxDifficulty(), each row a button beside an info text. Each row's state
 * comes from comparing its level with the current run difficulty and the player's maximum. The
 * same flags go to an ExpeditionButtonListener, which decides what a press does. The screen field
 * is read by that listener, so the window must be built with the IndexListener that should receive
 * a free choice.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.combat.ExpeditionText;
import com.prirevik.voxelgo.game.data.expedition.ExpeditionStats;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.screens.IndexListener;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.ExpeditionRunData;

public final class ExpeditionWindow extends ResourceDialog {
   /**
    * Fixed button width of 24 percent of the screen, applied to every row.
    */
   private final float buttonWidth = UiHelper.percentOfWidth(24.0F);
   /**
    * Receives the chosen difficulty in free-choice mode, and is read by ExpeditionButtonListener
    * rather than by this class.
    */
   IndexListener screen;

   public ExpeditionWindow(boolean freeChoice, IndexListener screen) {
      super(AboutLabels.expeditionDifficultyTitle);
      this.screen = screen;
      ExpeditionRunData runData = com.prirevik.voxelgo.GameHolder.game.getExpeditionData();
      int currentDifficulty;
      // Without run data, the current difficulty is taken as 1.
      if(runData == null) {
         currentDifficulty = 1;
      } else {
         currentDifficulty = runData.difficulty;
      }

      // Rows above this player-derived maximum are drawn and treated as locked.
      int maxDifficulty = GameHelper.maxExpeditionDifficulty(com.prirevik.voxelgo.GameHolder.game.getPlayer());
      this.topContent.setWidth(UiHelper.percentOfWidth(70.0F));
      TextLabel header;
      // Only free-choice mode gets the explanatory header, which spans three columns above the
      // rows.
      if(freeChoice) {
         header = WidgetFactory.wrappedContentLabelColored(AboutLabels.expeditionDifficultyHeader, 14, "white", 1);
         this.topContent.add(header).expandX().fillX().colspan(3).padBottom(UiHelper.scaleDp(16.0F));
         this.topContent.row();
      }

      com.prirevik.voxelgo.GameHolder.game.getPlayer();
      int difficulty = 1;

      while(difficulty <= ExpeditionStats.getMaxDifficulty()) {
         boolean isCurrent;
         if(difficulty == currentDifficulty) {
            isCurrent = true;
         } else {
            isCurrent = false;
         }

         boolean isUnlocked;
         if(difficulty <= maxDifficulty) {
            isUnlocked = true;
         } else {
            isUnlocked = false;
         }

         boolean isSelectable;
         // Outside free choice, only difficulties below the current one can be picked. With
         // current 4, levels 1 to 3 are selectable and 4 upward are not, while in free choice
         // every level is selectable.
         if(!freeChoice && difficulty >= currentDifficulty) {
            isSelectable = false;
         } else {
            isSelectable = true;
         }

         String name = LocalizedStrings.getNamedValue(difficulty, ExpeditionText.NAME);
         Button button;
         // The current level and unlocked, selectable levels get a blue button, and every other
         // level falls through to the gray locked style.
         if(isCurrent) {
            button = WidgetFactory.filterButton(this.skin, name, 14, StandardButtonTheme.BLUE);
         } else if(isUnlocked && isSelectable) {
            button = WidgetFactory.filterButton(this.skin, name, 14, StandardButtonTheme.BLUE);
         } else {
            // Gray button with a lock icon in its lower left corner
            button = WidgetFactory.sizedColorButton(this.skin, name, 14, StandardButtonTheme.GRAY);
            Image lockIcon = new Image(this.skin.getDrawable("common/common/icon_lock"), Scaling.fit);
            Table lockTable = new Table();
            lockTable.setFillParent(true);
            // Negative padding pushes the lock icon slightly past the button's lower left edge.
            lockTable.add(lockIcon).size(UiHelper.percentOfWidth(6.0F)).left().bottom().expand().padBottom(UiHelper.scaleDp(-5.0F)).padLeft(UiHelper.scaleDp(-5.0F));
            button.addActor(lockTable);
         }

         // freeChoice goes in as the listener's diamond-purchase flag and isSelectable as its
         // reset flag, so the listener's error checks match the states drawn here.
         button.addListener(new ExpeditionButtonListener(this, freeChoice, isCurrent, isUnlocked, difficulty, isSelectable));
         TextLabel infoLabel;
         // Locked levels show the locked text with their extra-level count. Selectable or current
         // levels show the normal info, and unlocked but unselectable levels show a red
         // only-on-reset warning.
         if(!isUnlocked) {
            int extraLevels = ExpeditionStats.getExtraLevels(difficulty);
            infoLabel = WidgetFactory.wrappedContentLabelSized(LocalizedStrings.getNamedValueFormatted(difficulty, ExpeditionText.LOCKED_INFO, new Object[]{Integer.valueOf(extraLevels)}), 13, 8);
         } else if(isSelectable || isCurrent) {
            int extraLevels = ExpeditionStats.getExtraLevels(difficulty);
            infoLabel = WidgetFactory.wrappedContentLabelSized(LocalizedStrings.getNamedValueFormatted(difficulty, ExpeditionText.INFO, new Object[]{Integer.valueOf(extraLevels)}), 13, 8);
         } else {
            infoLabel = WidgetFactory.wrappedContentLabelColored(LocalizedStrings.getNamedValue(difficulty, ExpeditionText.ONLY_ON_RESET_ERROR), 13, "red", 8);
         }

         Table infoTable = new Table();
         // The current row adds a tag line under its info, and the bottom padding moves onto that
         // tag.
         if(isCurrent) {
            infoTable.add(infoLabel).expandX().fillX().minWidth(UiHelper.scaleDp(150.0F));
            infoTable.row();
            infoTable.add(WidgetFactory.wrappedContentLabelColored("(" + AboutLabels.currentTag + ")", 13, "soft_blue", 8)).padBottom(UiHelper.scaleDp(10.0F)).expandX().fillX();
         } else {
            infoTable.add(infoLabel).expandX().fillX().padBottom(UiHelper.scaleDp(10.0F)).minWidth(UiHelper.scaleDp(150.0F));
         }

         // uniformX with a fixed width keeps every button the same size whatever its label length.
         this.topContent.add(button).uniformX().width(this.buttonWidth).padBottom(UiHelper.scaleDp(10.0F));
         this.topContent.add(infoTable).expandX().fillX().left().padLeft(UiHelper.scaleDp(10.0F));
         this.topContent.row();
         ++difficulty;
      }

   }
}
