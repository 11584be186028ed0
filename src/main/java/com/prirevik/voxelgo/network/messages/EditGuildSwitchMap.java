package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

// Maps the field types read from the stream to the cases of the message constructor.
final class EditGuildSwitchMap {
   static final int[] ordinals = new int[GruntFieldType.getValues().length];

   static {
      // Each lookup sits in its own try, so a missing GruntFieldType constant leaves its slot 0
      // instead of failing.
      try {
         int valueField = GruntFieldType.VALUE.ordinal();
         ordinals[0] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         int endField = GruntFieldType.END.ordinal();
         ordinals[2] = 2;
      } catch (NoSuchFieldError e) {
      }

   }
}
