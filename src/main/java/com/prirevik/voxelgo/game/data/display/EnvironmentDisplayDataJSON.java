/*
 * Field-only form of one environment entry as read from or written to the environment JSON list;
 * EnvironmentDisplayDataUtil converts between it and EnvironmentDisplayData.
 */
package com.prirevik.voxelgo.game.data.display;

import java.util.ArrayList;
import com.badlogic.gdx.math.Vector3;

public class EnvironmentDisplayDataJSON {
	public String type;
	public String backgroundPath;
	public String backgroundRegion;
	public String foregroundPath;
	public String foregroundRegion;
	public ArrayList<DirectionalLightJSON> directionalLights;
	public AmbientLightJSON ambientLight;
	
	public EnvironmentDisplayDataJSON() {
		type = "DEFAULT";
		backgroundPath = "";
		backgroundRegion = "";
		// Empty strings are the defaults, and an empty foregroundPath makes the loader skip
		// setting a foreground.
		foregroundPath = "";
		foregroundRegion = "";
		directionalLights = new ArrayList<DirectionalLightJSON>();
		ambientLight = new AmbientLightJSON();
	}

	public static class AmbientLightJSON {
		public float r;
		public float g;
		public float b;
		public float a;
	}

	public static class DirectionalLightJSON {
		public float r;
		public float g;
		public float b;
		public float a;
		public Vector3 direction;

		public DirectionalLightJSON() {
			direction = new Vector3();
		}
	}
}
