package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

// Maps field type values to the cases used by GoogleSignInUserInfo: 1 reads a field, 2 ends the message
final class GoogleSignInUserInfoWireMap {

   static final int[] fieldSwitchMap;


   static {
      fieldSwitchMap = new int[GruntFieldType.values().length];

      try {
         int present = GruntFieldType.VALUE.ordinal();
         fieldSwitchMap[0] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         int end = GruntFieldType.END.ordinal();
         fieldSwitchMap[2] = 2;
      } catch (NoSuchFieldError e) {
      }
   }
}
