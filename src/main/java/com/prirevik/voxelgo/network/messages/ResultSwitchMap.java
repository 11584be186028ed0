package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

// Maps field tags read from the stream to switch cases: 1 reads a value, 2 ends the message.
final class ResultSwitchMap {
   static final int[] ordinalMap;

   static {
      ordinalMap = new int[GruntFieldType.getValues().length];

      try {
         int valueTag = GruntFieldType.VALUE.ordinal();
         ordinalMap[0] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         int endTag = GruntFieldType.END.ordinal();
         ordinalMap[2] = 2;
      } catch (NoSuchFieldError ignored) {
      }

   }
}
