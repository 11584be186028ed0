/*
 * Lookup table for HeroBattleDatas.parseFields: slot 0 holds action 1 (read), slot 2 holds action
 * 2 (end), and others hold 0 (skip). If VALUE or END is absent at run time, the NoSuchFieldError
 * is caught and that slot stays 0.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

final class HeroBattleDatasFieldSwitch {
   static final int[] ACTIONS = new int[GruntFieldType.getValues().length];

   static {
      try {
         int value = GruntFieldType.VALUE.ordinal();
         ACTIONS[0] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         int end = GruntFieldType.END.ordinal();
         ACTIONS[2] = 2;
      } catch (NoSuchFieldError e) {}
   }
}
