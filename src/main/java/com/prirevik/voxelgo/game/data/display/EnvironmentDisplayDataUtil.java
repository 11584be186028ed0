/*
 * Keeps a static map from MapBackground to EnvironmentDisplayData, filled from an environment JSON
 * list when the class initialises and refilled whenever swapEnvJSON points at another file.
 * Lookups fall back to NULL_ENV, a forest background with default lights, for any background
 * absent from the map. getJSONList runs the conversion the other way, turning each map entry back
 * into the JSON form.
 */
package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.ObjectMap.Entry;
import com.prirevik.voxelgo.network.messages.MapBackground;

import java.io.File;
import java.util.ArrayList;
import java.util.logging.Logger;

/**
 * Static utility class that governs the data loading and map pulling for display
 * data for the environment of the game.
 */
public class EnvironmentDisplayDataUtil {
	private static Logger LOGGER = Logger.getLogger(EnvironmentDisplayDataUtil.class.toString());
	/**
	 * Only read once swapEnvJSON has run; before that, parsing uses the internal asset path
	 * instead.
	 */
	public static File ENV_DISPLAY_DATA_JSON = new File("../core/assets/display_data/env/environment_data.json");

	private static ObjectMap<MapBackground, EnvironmentDisplayData> environmentMap;
	private static boolean envFileSwapped;
	static {
		// Runs before NULL_ENV is assigned and while envFileSwapped is still false, so the first
		// parse always reads the internal asset file.
		environmentMap = parseEnvData();
	}

	public static final EnvironmentDisplayData NULL_ENV = new EnvironmentDisplayData().setUIBackground(
			"world/env/combat/forest1/forest1.atlas", "Forest");

	/**
	 * Stores the given file as ENV_DISPLAY_DATA_JSON and parses the environment
	 * data again.
	 */
	public static void swapEnvJSON(File file) {
		ENV_DISPLAY_DATA_JSON = file;
		envFileSwapped = true;
		environmentMap = parseEnvData();
	}

	/*
	 * Uses Libgdx Json functions to parse data from JSON files into actual data
	 * store in the environment map.
	 */
	public static ObjectMap<MapBackground, EnvironmentDisplayData> parseEnvData() {
		// Assigns the static field as well as returning it, so the static block and swapEnvJSON
		// both end up holding the same new map.
		environmentMap = new ObjectMap<MapBackground, EnvironmentDisplayData>();
		Json json = new Json();
		@SuppressWarnings("unchecked")
		ArrayList<EnvironmentDisplayDataJSON> readData = json.fromJson(ArrayList.class, envFileSwapped
				? Gdx.files.absolute(ENV_DISPLAY_DATA_JSON.getAbsolutePath())
				: Gdx.files.internal("display_data/env/environment_data.json"));
		for (EnvironmentDisplayDataJSON envd : readData) {
			EnvironmentDisplayData data = new EnvironmentDisplayData();
			data.setUIBackground(envd.backgroundPath, envd.backgroundRegion);
			// An empty foregroundPath means no foreground, and the foreground region then stays
			// out of sortedDisplays.
			if (!"".equals(envd.foregroundPath)) {
				data.setUIForeground(envd.foregroundPath, envd.foregroundRegion);
			}
			data.setAmbientLight(envd.ambientLight.r, envd.ambientLight.g, envd.ambientLight.b,
					envd.ambientLight.a);
			for (EnvironmentDisplayDataJSON.DirectionalLightJSON dl : envd.directionalLights) {
				data.addDirectionalLight(dl.r, dl.g, dl.b, dl.a, dl.direction.x, dl.direction.y,
						dl.direction.z);
			}
			MapBackground type;
			try {
				// valueOf throws for an unknown name and for a null type, and both cases leave
				// type null so the entry is logged and dropped. A type repeated in the file keeps
				// only its last entry, since put replaces the earlier one.
				type = MapBackground.valueOf(envd.type);
			} catch (IllegalArgumentException | NullPointerException e) {
				type = null;
			}
			if (type == null) {
				LOGGER.warning("Bad EnvironmentType read while parsing EnvironmentDisplayData");
			} else {
				environmentMap.put(type, data);
			}
		}
		return environmentMap;
	}

	/* Returns a list of the JSONified data represented by the environment map */
	public static ArrayList<EnvironmentDisplayDataJSON> getJSONList() {
		ArrayList<EnvironmentDisplayDataJSON> data = new ArrayList<EnvironmentDisplayDataJSON>();
		// Output order follows the ObjectMap iteration, not the source file, and entries dropped
		// during parsing do not reappear.
		for (Entry<MapBackground, EnvironmentDisplayData> entry : environmentMap) {
			EnvironmentDisplayData mapEntry = entry.value;
			EnvironmentDisplayDataJSON envd = new EnvironmentDisplayDataJSON();
			envd.type = entry.key + "";
			envd.backgroundPath = mapEntry.atlasRegion.getAtlasPath();
			envd.backgroundRegion = mapEntry.atlasRegion.getRegionName();
			// Foreground fields are copied even when no foreground was set, so the output carries
			// whatever the unset region holds.
			envd.foregroundPath = mapEntry.foregroundRegion.getAtlasPath();
			envd.foregroundRegion = mapEntry.foregroundRegion.getRegionName();
			envd.ambientLight.r = mapEntry.lightParams.ambient.r;
			envd.ambientLight.g = mapEntry.lightParams.ambient.g;
			envd.ambientLight.b = mapEntry.lightParams.ambient.b;
			envd.ambientLight.a = mapEntry.lightParams.ambient.a;
			for (DirectionalLight dl : mapEntry.lightParams.directionalLights) {
				EnvironmentDisplayDataJSON.DirectionalLightJSON dlj = new EnvironmentDisplayDataJSON.DirectionalLightJSON();
				dlj.r = dl.color.r;
				dlj.g = dl.color.g;
				dlj.b = dl.color.b;
				dlj.a = dl.color.a;
				dlj.direction.x = dl.direction.x;
				dlj.direction.y = dl.direction.y;
				dlj.direction.z = dl.direction.z;
				envd.directionalLights.add(dlj);
			}
			data.add(envd);
		}
		return data;
	}
	
	public static EnvironmentDisplayData getEnvironmentData(MapBackground type) {
		// Unknown types get the shared NULL_ENV object itself, so changes made to the returned
		// data affect every later fallback.
		return environmentMap.containsKey(type) ? environmentMap.get(type) : NULL_ENV;
	}

	public static Environment getEnvironment(MapBackground type) {
		// Builds a fresh Environment on each call and passes the requested type to
		// createEnvironment, even when falling back to NULL_ENV.
		return environmentMap.containsKey(type) ? environmentMap.get(type).createEnvironment(type) : NULL_ENV.createEnvironment(type);
	}

	public static ObjectMap<MapBackground, EnvironmentDisplayData> getEnvironmentMap() {
		return environmentMap;
	}
}
