/*
 * Maps GruntFieldType ordinals to switch case numbers: VALUE to 1, END to 2, every other type to
 * 0. If either constant is missing at run time, its slot stays 0.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

final class StartBattleArenaResponseSwitchMap {

   static final int[] ordinalMap;


   static {
      ordinalMap = new int[GruntFieldType.getValues().length];
      try {
         ordinalMap[GruntFieldType.VALUE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         ordinalMap[GruntFieldType.END.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }
   }
}
