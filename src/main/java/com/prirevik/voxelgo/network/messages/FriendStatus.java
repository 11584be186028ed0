/*
 * Lists the four friendship states, which are sent on the wire by ordinal.
 */
package com.prirevik.voxelgo.network.messages;

public enum FriendStatus {
	NOT_FRIENDS,
	PENDING_1,
	PENDING_2,
	APPROVED;

	private static FriendStatus[] cachedValues = values();

	public static FriendStatus[] getValues() {
		return cachedValues;
	}
}
