package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.widgets.CampaignLevelNode;

import java.util.Iterator;

/**
 * Table that, after each layout, scales itself to 1.25 around the level node whose level equals
 * the screen's stage, so the selected stage stands out. If no node matches, no transform or scale
 * is set.
 */
final class StageHighlightTable extends Table {
   private CampaignLevelInfoScreen screen;

   StageHighlightTable(CampaignLevelInfoScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void layout() {
      // The base layout runs first so node positions are current before the origin is taken from
      // them.
      super.layout();
      CampaignLevelNode selected = null;
      Iterator nodes = this.screen.levelList.getNodes().iterator();

      // The last node matching the current stage is the one that gets enlarged.
      while(nodes.hasNext()) {
         CampaignLevelNode node = (CampaignLevelNode)nodes.next();
         if(node.getLevel() == this.screen.stage) {
            selected = node;
         }
      }

      if(selected != null) {
         // The origin is the node's x and y, its bottom-left corner in scene2d coordinates.
         this.setOrigin(selected.getX(), selected.getY());
         this.setTransform(true);
         this.setScale(1.25F);
      }
   }
}
