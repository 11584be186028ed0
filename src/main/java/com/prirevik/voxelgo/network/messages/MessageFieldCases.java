package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

// Maps tagged field types to switch cases: 1 reads the field, 2 ends the message.
final class MessageFieldCases {
   /**
    * Indexed by field type minus one; unset slots stay zero and reach the default branch.
    */
   static final int[] CASES = new int[GruntFieldType.values().length];

   static {
      try {
         int field = GruntFieldType.VALUE.ordinal();
         CASES[0] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         int end = GruntFieldType.END.ordinal();
         CASES[2] = 2;
      } catch (NoSuchFieldError e) {}
   }
}
