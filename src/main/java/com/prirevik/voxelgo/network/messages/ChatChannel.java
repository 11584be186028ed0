/*
 * Names the chat channels; getCachedValues returns one array built once by values(), rather than a
 * fresh copy each call.
 */
package com.prirevik.voxelgo.network.messages;

public enum ChatChannel
{
  GLOBAL,
  GUILD,
  HERO_WALL,
  VIP,
  GUILD_WALL,
  PERSONAL_MESSAGE,
  GUILD_WAR,
  GUILD_LEADER,
  RECRUITING;

  private static final ChatChannel[] cachedValues = values();
  
  public static ChatChannel[] getCachedValues() {
    return cachedValues;
  }
}
