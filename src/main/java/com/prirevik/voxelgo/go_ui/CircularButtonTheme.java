/*
 * Pairs each circular button colour with two texture region names, one for the off state and one
 * for the on state. The fields are public and non-final, so a reassignment affects every user of
 * that constant.
 */
package com.prirevik.voxelgo.go_ui;

/**
 * Contains the known themes for circular buttons
 */
public enum CircularButtonTheme {
	BLUE("base/retheme/button_circular_off", "base/retheme/button_circular_on"),
	GREEN("base/retheme/button_circular_green_off", "base/retheme/button_circular_green_on"),
	RED("base/retheme/button_circular_red_off", "base/retheme/button_circular_red_on"),
	GRAY("base/retheme/button_circular_gray_off", "base/retheme/button_circular_gray_on");
	
	public String offTexture;
	public String onTexture;
	
	private CircularButtonTheme(String offTexture, String onTexture) {
		this.offTexture = offTexture;
		this.onTexture = onTexture;
	}
}
