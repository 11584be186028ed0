/*
 * Keys of mail data entries. MailExtra sends each key by its ordinal and maps unknown ordinals to
 * DEFAULT, so inserting or reordering constants changes what already-encoded ordinals mean.
 */
package com.prirevik.voxelgo.network.messages;

public enum MailDataKey {
	DEFAULT,

	RANK,
	RANK_DELTA,
	
	PLAYER_NAME,

	INDEX,
	
	TEAM_LEVEL,
	VIP_LEVEL,
	
	REASON,
	REASON_SUB_1,
	REASON_SUB_2,

	CUSTOM_MESSAGE,

	UNIT_TYPE,
	
	PLATFORM,
	
	CUSTOM_BUTTON_TEXT,

	CUSTOM_BUTTON_DEST,
	
	CUSTOM_SUBJECT,

	LEAGUE,
	
	DURATION,
	
	CUSTOM_ICON,
	CUSTOM_SENDER,
	
	IS_EVENT,
	IS_OFFENSE,
	IS_WIN,
	
	SKIP_NEW_USERS,
	
	BUILD_SOURCE,
	
	ID;

	private static MailDataKey[] cachedValues = values();

	public static MailDataKey[] getCachedValues() {
		return cachedValues;
	}
}
