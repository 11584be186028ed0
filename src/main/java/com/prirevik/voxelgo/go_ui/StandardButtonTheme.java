/*
 * Names the off texture region and the pressed texture region for each standard button style. The
 * constants hold only path strings. The public, non-final fields can be reassigned at runtime.
 */
package com.prirevik.voxelgo.go_ui;

/**
 * Contains the known themes for standard buttons
 */
public enum StandardButtonTheme {
	BLUE("base/retheme/button_standard_off", "base/retheme/button_standard_pressed"),
	/**
	 * Same off texture as BLUE, but its pressed look is the on texture rather than BLUE's pressed
	 * texture.
	 */
	BLUE_FILTER("base/retheme/button_standard_off", "base/retheme/button_standard_on"),
	GREEN("base/retheme/button_standard_green_off", "base/retheme/button_standard_green_pressed"),
	GRAY("base/retheme/button_standard_gray_off", "base/retheme/button_standard_gray_on"),
	ORANGE("base/retheme/button_standard_orange_off", "base/retheme/button_standard_orange_pressed"),
	RED("base/retheme/button_standard_red_off", "base/retheme/button_standard_red_pressed"),
	/**
	 * The circle styles reuse the circular button textures, with the circular on state standing in
	 * as the pressed look.
	 */
	BLUE_CIRCLE("base/retheme/button_circular_off","base/retheme/button_circular_on"),
	RED_CIRCLE("base/retheme/button_circular_red_off","base/retheme/button_circular_red_on");
	
	public String offTexture;
	public String pressedTexture;
	
	private StandardButtonTheme(String offTexture, String pressedTexture) {
		this.offTexture = offTexture;
		this.pressedTexture = pressedTexture;
	}
}
