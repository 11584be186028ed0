/*
 * Lists war types; getValues hands out one array cached at load.
 */
package com.prirevik.voxelgo.network.messages;

public enum WarType {

  UNKNOWN, NORMAL;

  private static WarType[] cachedValues;

  static {

    cachedValues = values();

  }

  public static WarType[] getValues() {

    return cachedValues;

  }
}
