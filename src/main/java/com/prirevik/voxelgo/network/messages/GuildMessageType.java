/*
 * Kinds of guild message, NORMAL through WAR_STAMINA_REQUEST; getCachedValues returns one array
 * filled once by values(), so ordinal lookups avoid a fresh copy each call.
 */
package com.prirevik.voxelgo.network.messages;

public enum GuildMessageType
{
  NORMAL,
  JOIN_GUILD,
  LEAVE_GUILD,
  JOIN_GUILD_REQUEST,
  RANK_CHANGE,
  RULES,
  GUILD_WALL,
  ADD_FRIEND,
  REMOVE_FRIEND,
  GUILD_SETTINGS,
  GUILD_CHECKIN,
  GUILD_WAR,
  GUILD_LEADER,
  WAR_STAMINA_DONATED,
  WAR_ATTACK_RESULT,
  WAR_DEFENSE_RESULT,
  GUILD_PERKS,
  WAR_STAMINA_REQUEST;

  private static final GuildMessageType[] cachedValues = values();
  
  public static GuildMessageType[] getCachedValues() {
    return cachedValues;
  }
}
