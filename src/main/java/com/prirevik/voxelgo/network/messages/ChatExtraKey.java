/*
 * Keys for a chat message's extra string fields, sent by ordinal; ChatData decodes unknown
 * ordinals to DEFAULT, the first of twenty constants.
 */
package com.prirevik.voxelgo.network.messages;

public enum ChatExtraKey
{
  DEFAULT,
  PRIREVIK_STAFF,
  FLAG_AS_NEW,
  LIKE_COUNT,
  HERO_TYPE,
  SHARD_ID,
  STICKY,
  MOTD,
  RECEIVER_NAME,
  RECEIVER_ID,
  MODERATOR,
  GUILD_CHECKIN_NUM,
  KEY,
  OTHER_USER,
  ROLE,
  COUNT,
  TOWER,
  TIME_ZONE,
  LEVEL,
  DIFFICULTY;

  private static final ChatExtraKey[] cachedValues = values();
  
  public static ChatExtraKey[] getCachedValues() {
    return cachedValues;
  }
}
