/*
 * Maps each GruntFieldType ordinal to a case number for LineupMessage's readers: VALUE to 1, END
 * to 2, and every other type to 0.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

final class LineupMessageSwitchMap {

   static final int[] switchMap;


   static {
      switchMap = new int[GruntFieldType.getValues().length];

      try {
         // The catch keeps the map usable if this constant is absent from the enum at runtime.
         switchMap[GruntFieldType.VALUE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         switchMap[GruntFieldType.END.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

   }
}
