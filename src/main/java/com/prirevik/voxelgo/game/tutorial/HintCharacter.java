/*
 * Lists the characters a tutorial hint can show beside its text; each TutorialHint carries one of
 * them.
 */
package com.prirevik.voxelgo.game.tutorial;

public enum HintCharacter
{
	STOICK,
	GIRL_BACK_HOME,
	GIRL_BACK_HOME_EVIL,
	DUMBLEDORE,
	PRINCESS_BUTTERCUP,
	HOUSE,
	MOTHER_NATURE,
	DRAGON_LADY,
	PROF_MCGONAGALL,
	EVIL_SILHOUETTE,
	EVIL_MCGONAGALL,
	SWASHBUCKLER,
	PALADIN,
	HULK,
	PUMBAA,
	CHOSEN_ONE,
	ANTIHERO,
	GRUG_EVIL,
	NECROMANCER,
	PURPLE_ACOLYTE,;
}
