package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

// Switch map for field tags: 1 reads the field, 2 stops reading
final class WireTypeMap
{
  static final int[] ordinalMap = new int[GruntFieldType.getValues().length];
  
  static
  {
    try
    {
      int i = GruntFieldType.VALUE.ordinal();ordinalMap[i] = 1;
    }
    catch (NoSuchFieldError ignored) {}
    try
    {
      int i = GruntFieldType.END.ordinal();ordinalMap[i] = 2;
    }
    catch (NoSuchFieldError ignored) {}
  }
}
