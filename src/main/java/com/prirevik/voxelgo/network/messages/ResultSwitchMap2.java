package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

final class ResultSwitchMap2 {

   static final int[] ordinalMap;


   static {
      ordinalMap = new int[GruntFieldType.getCachedValues().length];
      try {
         ordinalMap[GruntFieldType.PRESENT.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         ordinalMap[GruntFieldType.INVALID.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }
   }
}
