package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

// Maps a field type to 1 (read the value) or 2 (stop reading); other types are skipped
final class ContestDataFieldSwitch {
   /**
    * Readers index this table with readFieldType(...) minus one. An entry left at 0, as happens
    * when a constant is missing at runtime, falls to the skip branch.
    */
   static final int[] actions = new int[GruntFieldType.values().length];

   static {
      try {
         int value = GruntFieldType.VALUE.ordinal();
         actions[0] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         int end = GruntFieldType.END.ordinal();
         actions[2] = 2;
      } catch (NoSuchFieldError e) {
      }
   }
}
