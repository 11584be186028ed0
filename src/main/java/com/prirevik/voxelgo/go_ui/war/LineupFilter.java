/*
 * Choices for which lineups WarChooseTeamsScreen lists; LineupFilterOptions maps each to a label.
 */
package com.prirevik.voxelgo.go_ui.war;

enum LineupFilter {
   AVAILABLE,
   MY_LINEUPS,
   KEEP,
   TIER_1_TOP,
   TIER_1_MIDDLE,
   TIER_1_BOTTOM,
   TIER_2_TOP,
   TIER_2_BOTTOM,
   TIER_3_TOP,
   TIER_3_BOTTOM,
   MAGE_TOP,
   MAGE_MIDDLE,
   MAGE_BOTTOM;
}
