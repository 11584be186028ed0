/*
 * Game-specific base for drop tables over BehaviorActor states. Two constructors open the root
 * table through VGOGeneralStats.openReader before passing it up, while the third passes a fallback
 * table string instead. Loading this class switches off LegacyBehavior's old-style warning
 * globally.
 */
package com.prirevik.voxelgo.game.data;

import com.prirevik.common.behavior.BehaviorActor;
import com.prirevik.common.behavior.BehaviorScope;
import com.prirevik.common.behavior.BehaviorTree;
import com.prirevik.common.behavior.LegacyBehavior;
import com.prirevik.common.stats.DropTableStats;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.LevelConstants;

public abstract class VGODropTableStats<C extends BehaviorActor> extends DropTableStats<C> {
   static {
      LegacyBehavior.warnOldStyle = false;
   }

   public VGODropTableStats(String rootTable, BehaviorScope<C> actionRegistry) {
      super(rootTable, VGOGeneralStats.openReader(rootTable), actionRegistry);
   }

   public VGODropTableStats(String rootTable, Class<?> fallbackOwner, BehaviorScope<C> actionRegistry) {
      super(rootTable, VGOGeneralStats.openReader(rootTable), fallbackOwner, actionRegistry);
   }

   public VGODropTableStats(String rootTable, String fallbackTables, BehaviorScope<C> actionRegistry) {
      super(rootTable, fallbackTables, actionRegistry);
   }

   @Override
   protected final boolean shouldCheckTables() {
      // Checking stays on whenever the parent asks for it. It is also forced on for every default
      // game kind other than MODE_B.
      return super.shouldCheckTables() || GameConfig.defaultKind != LevelConstants.MODE_B;
   }

   /** getResult under the name the mode rewards use. */
   public final BehaviorTree<C> getTree() {
      return getResult();
   }
}
