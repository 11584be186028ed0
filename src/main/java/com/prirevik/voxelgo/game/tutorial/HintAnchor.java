package com.prirevik.voxelgo.game.tutorial;

/**
 * Where around the target to anchor the hint
 */
public enum HintAnchor
{
	/**
	 * Four corners and two side midpoints. There is no top-centre or bottom-centre anchor.
	 */
	LOWER_LEFT,

	LOWER_RIGHT,

	UPPER_LEFT,

	UPPER_RIGHT,

	MIDDLE_LEFT,

	MIDDLE_RIGHT;
}
