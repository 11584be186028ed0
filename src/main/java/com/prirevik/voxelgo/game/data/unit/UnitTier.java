package com.prirevik.voxelgo.game.data.unit;

/** Unit tiers; {@code hero} marks the hero tiers. */
public enum UnitTier {
	NPC(false),
	BOSS(false),
	HERO_A(true),
	HERO_B(true);

	/**
	 * This is true for HERO_A and HERO_B only.
	 */
	final boolean hero;

	private UnitTier(boolean hero) {
		this.hero = hero;
	}
}
