/*
 * Orders time zones by ascending raw offset; for example, a -5 hour zone compared with a +1 hour
 * zone gives a negative result. GMT_ZONES is sorted with it.
 */
package com.prirevik.voxelgo.go_ui.screens;

import java.util.Comparator;
import java.util.TimeZone;

final class TimeZoneOffsetComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      TimeZone firstZone = (TimeZone)first;
      TimeZone secondZone = (TimeZone)second;
      return firstZone.getRawOffset() - secondZone.getRawOffset();
   }
}
