package com.prirevik.voxelgo.game.data.display;

/**
 * Ambient colour channels read from JSON. Any channel left out stays 0.
 */
public class EnvironmentDisplayDataJSON$AmbientLightJSON {
	public float r;
	public float g;
	public float b;
	public float a;
}
