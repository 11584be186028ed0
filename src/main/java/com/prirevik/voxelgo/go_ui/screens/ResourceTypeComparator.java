/*
 * Sort order that ResourceBarScreen applies to a list copy of its resource set before laying out
 * meters; the screen passed to the constructor is not kept.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.Comparator;

final class ResourceTypeComparator implements Comparator {

    ResourceTypeComparator(ResourceBarScreen screen) {
    }

   // Gold sorts first, stamina last, the rest by ordinal.
   @Override
   public final int compare(Object first, Object second) {
      // As a raw Comparator it casts both arguments, so anything but a ResourceType throws
      // ClassCastException. e.g. compare(DIAMONDS, STAMINA) returns -1 from the fourth test.
      ResourceType left = (ResourceType)first;
      ResourceType right = (ResourceType)second;
      int result;
      if(left == ResourceType.GOLD) {
         result = -1;
      } else if(right == ResourceType.GOLD) {
         result = 1;
      } else if(left == ResourceType.STAMINA) {
         result = 1;
      } else if(right == ResourceType.STAMINA) {
         result = -1;
      } else {
         result = left.ordinal() - right.ordinal();
      }

      return result;
   }
}
