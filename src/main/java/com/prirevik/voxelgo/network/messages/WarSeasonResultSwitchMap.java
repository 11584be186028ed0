package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

/**
 * Maps field types read by {@link WarSeasonResult} to actions: 1 reads the field, 2 ends the message.
 */
final class WarSeasonResultSwitchMap {

   /**
    * Entries not set below stay 0, which the reader treats as neither "read" nor "end".
    */
   static final int[] ACTIONS = new int[GruntFieldType.getValues().length];

   static {
      // each lookup only checks that the constant still exists
      try {
         int field = GruntFieldType.VALUE.ordinal();
         // Index 0 is field type 1, which reads the field.
         ACTIONS[0] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         int end = GruntFieldType.END.ordinal();
         // Index 2 is field type 3, which ends the message.
         ACTIONS[2] = 2;
      } catch (NoSuchFieldError e) {}
   }
}
