/*
 * Quest row that shows a subtitle only when QuestHelper reports nonzero target progress for this
 * row's quest and the current player.
 */
package com.prirevik.voxelgo.go_ui.screens;

final class DungeonAvailabilityButton extends com.prirevik.voxelgo.go_ui.widgets.QuestRow {

   public DungeonAvailabilityButton(AchievementScreen screen, com.prirevik.voxelgo.go_ui.AtlasSkin skin, int id, int count, com.prirevik.voxelgo.go_ui.widgets.QuestRowListener listener) {
      super(skin, id, count, listener);
   }

   @Override
   protected final boolean hasSubtitle() {
      return com.prirevik.voxelgo.game.combat.QuestHelper.getTargetProgress(this.questId, com.prirevik.voxelgo.GameHolder.game.getPlayer()) != 0;
   }
}
