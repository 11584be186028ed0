package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.math.Vector3;

public class EnvironmentDisplayDataJSON$DirectionalLightJSON {
	public float r;
	public float g;
	public float b;
	public float a;
	public Vector3 direction;
	
	public EnvironmentDisplayDataJSON$DirectionalLightJSON() {
		// The direction is preset so it is never null. A light with no direction in the JSON keeps
		// the zero vector.
		direction = new Vector3();
	}
}
