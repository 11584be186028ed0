/*
 * Lists the navigation destinations and caches values() once, so each getValues call returns that
 * same array without copying.
 */
package com.prirevik.voxelgo.network.messages;

public enum NavigationTarget {
	DEFAULT, CRYPT, EXPEDITION, WAR_LOG, SIGN_IN, WAR, GUILD_PERKS, COORDINATE_ATTACK, COORDINATE_DEFENSE, VIP, DAILY_DEAL, CHESTS,
	PURCHASING, GUILDS, CONTESTS, DUNGEON;
	
	private static NavigationTarget[] valuesCache = values();

	/** Cached version of {@link #values()} */
	public static NavigationTarget[] getValues() {
		return valuesCache;
	}
}
