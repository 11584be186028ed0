package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

// Maps the field types read from the stream to switch cases of the tagged format.
final class MerchantDataSwitchMap {

   static final int[] indexMap = new int[GruntFieldType.getValues().length];


   static {
      // Reading each constant fails with NoSuchFieldError when it is missing.
      try {
         int value = GruntFieldType.VALUE.ordinal();
         indexMap[0] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         int end = GruntFieldType.END.ordinal();
         indexMap[2] = 2;
      } catch (NoSuchFieldError e) {
      }

   }
}
