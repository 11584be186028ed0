/*
 * The only column key Unlockables reads; its cell holds the required level.
 */
package com.prirevik.voxelgo.game.data.misc;

enum UnlockableField {
	TEAM_LEVEL_REQ(0);

	UnlockableField(int index) {
	}
}
