/*
 * The two orders the arena member list can be sorted by.
 */
package com.prirevik.voxelgo.go_ui.screens;

enum SortMode {

	TEAM_POWER,
	SCORE
}
