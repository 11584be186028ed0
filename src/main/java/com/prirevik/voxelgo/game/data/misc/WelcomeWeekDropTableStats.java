/*
 * Drop table loaded from welcome_week_rewards.tab, tied to WelcomeWeekStats, whose table
 * definition resolves "Gear" to the shared gear drop table.
 */
package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.voxelgo.game.behavior.conditions.TeamBehaviorContext;
import com.prirevik.voxelgo.game.behavior.conditions.TeamBehaviorSet;
import com.prirevik.voxelgo.game.data.VGODropTableStats;

public final class WelcomeWeekDropTableStats extends VGODropTableStats<TeamBehaviorContext> {
   public WelcomeWeekDropTableStats() {
      // The definition is built by a static method because it must exist as a super argument
      // before this object does.
      super("welcome_week_rewards.tab", WelcomeWeekStats.class, createTableDefinition());
   }

   // Table definition with the shared gear drop table registered as "Gear".
   private static TeamBehaviorSet<TeamBehaviorContext> createTableDefinition() {
      TeamBehaviorSet<TeamBehaviorContext> table = new TeamBehaviorSet<>();
      table.putMatcher("Gear", GeneralGearDropTableStats.getInstance().getResult());
      return table;
   }
}
