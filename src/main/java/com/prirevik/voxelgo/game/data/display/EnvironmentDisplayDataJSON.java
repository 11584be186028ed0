package com.prirevik.voxelgo.game.data.display;

import java.util.ArrayList;

public class EnvironmentDisplayDataJSON {
	public String type;
	public String backgroundPath;
	public String backgroundRegion;
	public String foregroundPath;
	public String foregroundRegion;
	public ArrayList<EnvironmentDisplayDataJSON$DirectionalLightJSON> directionalLights;
	public EnvironmentDisplayDataJSON$AmbientLightJSON ambientLight;
	
	public EnvironmentDisplayDataJSON() {
		// These defaults stand for fields the JSON leaves out. An empty foregroundPath makes
		// parseEnvData skip the foreground.
		type = "DEFAULT";
		backgroundPath = "";
		backgroundRegion = "";
		foregroundPath = "";
		foregroundRegion = "";
		directionalLights = new ArrayList<EnvironmentDisplayDataJSON$DirectionalLightJSON>();
		ambientLight = new EnvironmentDisplayDataJSON$AmbientLightJSON();
	}
	
}
