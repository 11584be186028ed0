package com.prirevik.voxelgo.simulation;

/**
 * Groups of targets for effect selection.
 */
public enum TargetGroup {
	/**
	 * The constant order sets ordinal(); add new groups at the end.
	 */
	NONE,
	SELF,
	ALLIES,
	ENEMIES,
	TARGETS
}
