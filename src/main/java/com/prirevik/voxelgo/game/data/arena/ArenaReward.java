package com.prirevik.voxelgo.game.data.arena;

/**
 * What one arena reward row gives: diamonds, gold, hero xp and the arena's fight tokens.
 */
public class ArenaReward {
	int diamonds;
	int fightTokens;
	int xpResource;
	int gold;

	public int getDiamonds() {
		return diamonds;
	}

	public int getGold() {
		return gold;
	}

	public int getHeroXp() {
		return xpResource;
	}

	/** The fight tokens, the currency of the arena the reward belongs to. */
	public int getTokens() {
		return fightTokens;
	}
}
