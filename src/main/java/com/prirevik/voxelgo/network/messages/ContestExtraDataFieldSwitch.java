package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

// Maps a field type to 1 (read the value) or 2 (stop reading); other types are skipped
final class ContestExtraDataFieldSwitch {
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
