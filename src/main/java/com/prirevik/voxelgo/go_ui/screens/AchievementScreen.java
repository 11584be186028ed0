/*
 * Builds a screen with an achievement counter above a list of quest rows. buildContent adds
 * listTable to the content area, and unregisterListeners creates achievementsTable; onShowContent
 * uses both fields, so both must run before it. Each onShowContent call rebuilds everything from
 * the game session: it counts achievement quests and completed ones for the counter, then collects
 * visible quest ids, sorts them and adds one row button per id.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.data.quests.QuestKind;
import com.prirevik.voxelgo.game.data.quests.QuestStats;
import com.prirevik.voxelgo.game.combat.QuestHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class AchievementScreen extends ResourceBarScreen {
   private Table achievementsTable;
   private Table listTable;

   public AchievementScreen() {
      super("AchievementScreen", AboutLabels.ACHIEVEMENTS_TITLE);
   }

   @Override
   public final void buildContent() {
      super.buildContent();
      this.listTable = new Table();
      this.contentTable.add(this.listTable).expand().fill();
   }

   @Override
   protected final boolean showHeaderButton() {
      return false;
   }

   @Override
   protected final Table unregisterListeners() {
      // Each call replaces achievementsTable with a new empty table, so rows added to an older
      // instance are no longer reached by onShowContent.
      this.achievementsTable = new Table();
      return this.achievementsTable;
   }

   @Override
   public final void onShowContent() {
      // This clear runs before the skin check, so with a null skin the counter is emptied while
      // listTable keeps its old rows.
      this.achievementsTable.clearChildren();
      if(super.skin != null) {
         List questIds = QuestStats.getQuestIds();
         int completed = 0;
         int total = 0;
         Iterator questIterator = questIds.iterator();

         // count all achievements and those already completed
         while(questIterator.hasNext()) {
            Integer questId = (Integer)questIterator.next();
            if(QuestStats.getQuestType(questId.intValue()) == QuestKind.ACHIEVEMENT) {
               ++total;
               // A quest counts as completed when its count is above zero; three achievements with
               // counts 0, 2 and 1 give completed 2 and total 3.
               if(super.gameSession.getCountAt(questId.intValue()) > 0) {
                  ++completed;
               }
            }
         }

         Cell countCell = this.achievementsTable.add(WidgetFactory.contentLabelSized(AboutLabels.ACHIEVEMENT_COUNT.format(UiHelper.formatCompactInt(completed), UiHelper.formatCompactInt(total)), 16));
         countCell.expandX();
         this.listTable.clearChildren();
         // An empty spacer row of scaleDp(2) height sits above the first button.
         this.listTable.add().height(UiHelper.scaleDp(2.0F));
         this.listTable.row();
         LinkedList visibleIds = new LinkedList();
         Iterator candidateIterator = QuestHelper.getQuestIds(super.gameSession).iterator();

         while(candidateIterator.hasNext()) {
            int questId = ((Integer)candidateIterator.next()).intValue();
            // The list is filtered only by isVisible, not by QuestKind, so its length need not
            // match total.
            if(QuestHelper.isVisible(questId, super.gameSession)) {
               visibleIds.add(Integer.valueOf(questId));
            }
         }

         List sortedIds = QuestHelper.sort(visibleIds, super.gameSession);
         // One listener instance is shared by every row, and rowIndex numbers the buttons 0, 1, 2
         // in sorted order.
         DailyQuestListener rowListener = new DailyQuestListener(this);
         int rowIndex = 0;
         Iterator sortedIterator = sortedIds.iterator();

         while(sortedIterator.hasNext()) {
            int questId = ((Integer)sortedIterator.next()).intValue();
            this.listTable.add(new DungeonAvailabilityButton(this, super.skin, questId, rowIndex, rowListener)).expandX().fillX();
            this.listTable.row();
            ++rowIndex;
         }

         if(sortedIds.isEmpty()) {
            this.listTable.add(WidgetFactory.contentLabel(AboutLabels.NO_ACHIEVEMENTS));
         } else {
            // Closes the last button row and adds an empty cell that takes the spare height,
            // keeping the buttons packed at the top.
            this.listTable.row();
            this.listTable.add().expandY();
         }
      }

   }
}
