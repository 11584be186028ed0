/*
 * Orders tournament rows by yourHighScore, smallest first: with scores 120 and 90, compare returns
 * 30, so the 90 row sorts ahead.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.RoyalTournamentRow;

import java.util.Comparator;

final class ScoreComparator implements Comparator {
	@Override
	public final int compare(Object first, Object second) {
		RoyalTournamentRow left = (RoyalTournamentRow) first;
		RoyalTournamentRow right = (RoyalTournamentRow) second;
		return left.yourHighScore - right.yourHighScore;
	}

	ScoreComparator(BattleArenaScreen owner) {
		super();
	}
}
