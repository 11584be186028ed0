package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.RoyalTournamentEntry;

import java.util.Comparator;

final class ScoreComparator implements Comparator {
	@Override
	public final int compare(Object first, Object second) {
		RoyalTournamentEntry left = (RoyalTournamentEntry) first;
		RoyalTournamentEntry right = (RoyalTournamentEntry) second;
		// Ascending by yourHighScore, so 50 sorts before 80.
		return left.yourHighScore - right.yourHighScore;
	}

	ScoreComparator(BattleArenaScreen owner) {
		super();
	}
}
