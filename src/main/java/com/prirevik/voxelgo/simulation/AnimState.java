/*
 * Names the animation clips a unit model can play; AnimationEffect passes a constant's name() to
 * the player.
 */
package com.prirevik.voxelgo.simulation;

/**
 * Animation names played on unit models.
 */
public enum AnimState {
	idle,
	walk,
	attack,
	hit,
	victory,
	death,
	commonskill,
	jump,
	kick,
	skill1,
	skill2,
	skill3,
	skill4,
	new_death,
	idle_special,
	walk_special,
	hit_special,
	victory_special,
	death_special,
    on_tap,
    disabled,
    active
}
