/*
 * Maps GruntFieldType ordinals to the case numbers used by RemoveInProgressWarAttack's tag
 * switches: VALUE to 1, END to 2, and every other type to 0.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

final class RemoveInProgressWarAttackSwitchMap {
   /**
    * Sized to all GruntFieldType values; entries that are not set stay 0 and match no case.
    */
   static final int[] indexMap = new int[GruntFieldType.getValues().length];

   static {
      try {
         indexMap[GruntFieldType.VALUE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         indexMap[GruntFieldType.END.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

   }
}
