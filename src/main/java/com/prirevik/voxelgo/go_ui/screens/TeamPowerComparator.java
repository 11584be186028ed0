/*
 * Orders tournament rows by totalPower, weakest first: powers 500 and 800 give -300, so the 500
 * row comes before the 800 row.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.RoyalTournamentRow;

import java.util.Comparator;

final class TeamPowerComparator implements Comparator {
	@Override
	public final int compare(Object first, Object second) {
		RoyalTournamentRow left = (RoyalTournamentRow) first;
		RoyalTournamentRow right = (RoyalTournamentRow) second;
		return left.totalPower - right.totalPower;
	}

	TeamPowerComparator(BattleArenaScreen owner) {
		super();
	}
}
