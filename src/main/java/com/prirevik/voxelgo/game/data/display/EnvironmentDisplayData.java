/*
 * Holds the display settings for one map environment (a background atlas region, an optional
 * foreground region, an ambient colour and a list of directional lights) and turns them into a
 * libGDX Environment for rendering. Setters return the same object, so calls can be chained while
 * the data is built. The two atlas regions join the inherited sortedDisplays list only through the
 * second constructor or the UI setters. createEnvironment lazily loads one hero shader config
 * shared by all instances. It lets that config set up the environment first, then adds this
 * object's own lights for whichever parts the config does not supply.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.GameHolder;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Json;
import com.prirevik.voxelgo.network.messages.MapBackground;

/**
 * Provides data and requires the necessary Assets with regards to the
 * environment that a map might have attached to it
 */
public class EnvironmentDisplayData extends DisplayData {

    private static final String HERO_SHADER_FILE = "display_data/hero_shader.json";
    /**
     * Set only when reading the hero shader file throws; once true, createEnvironment stops trying
     * to load it for the rest of the process.
     */
    private static boolean shaderLoadFailed = false;
    /**
     * Shared by every instance and filled on the first successful load; while it stays null and no
     * failure is flagged, each createEnvironment call searches for the file again.
     */
    private static HeroShaderConfig heroShaderConfig = null;

    /** Lighting attributes (ambient light and directional lights) */
    public BasicLightParams lightParams;
    /** Used for the background */
    public AtlasRegionDisplayData atlasRegion;
    /** Not part of sortedDisplays until setUIForeground is called */
    public AtlasRegionDisplayData foregroundRegion;

    /**
     * Fields start empty, and neither region is added to sortedDisplays here, so a background is
     * registered only after setUIBackground.
     */
    public EnvironmentDisplayData() {
        lightParams = new BasicLightParams();
        foregroundRegion = new AtlasRegionDisplayData();
        atlasRegion = new AtlasRegionDisplayData();
    }

    public EnvironmentDisplayData(String atlasRegionName, String regionName, Color ambientColor, Color directionalColor, Vector3 directionalVector) {
        // Runs the no-argument constructor first so lightParams and both regions exist before they
        // are written.
        this();
        lightParams.ambient.set(ambientColor);
        lightParams.getDirectional().set(directionalColor, directionalVector);
        atlasRegion.setAtlasPath(atlasRegionName);
        atlasRegion.setRegionName(regionName);
        // Added without a contains check; a later setUIBackground finds this same reference by
        // identity and does not add it twice.
        sortedDisplays.add(atlasRegion);
    }

    /**
     * Builds the environment, applying the shared hero shader config when it can be loaded and
     * falling back to this environment's own ambient and directional lights.
     */
    public Environment createEnvironment(MapBackground background) {
        Environment env = new Environment();
        if( heroShaderConfig==null && !shaderLoadFailed ){
            try{
                Json json = new Json();
                FileHandle file = Gdx.files.internal(HERO_SHADER_FILE);
                // Candidate locations are tried in order: the internal path, then the same path
                // under an assets folder, then a path relative to the working directory. If none
                // exists, nothing is loaded and no failure is recorded, so the search repeats on
                // the next call.
                if( !file.exists() ){
                    file = Gdx.files.internal("assets/" + HERO_SHADER_FILE);
                    if( !file.exists() ){
                        file = new FileHandle("../core/assets/" + HERO_SHADER_FILE);
                    }
                }
                if( file.exists() ){
                    heroShaderConfig = json.fromJson(HeroShaderConfig.class, file);
                }
            } catch(Exception e) {
            	// Any read or parse error is reported silently and flagged, so later calls skip
            	// loading and use only this object's lights.
            	GameHolder.game.getPlatformServices().handleSilentException(e);
                shaderLoadFailed = true;
            }
        }

        if( heroShaderConfig!=null ){
            heroShaderConfig.initEnv(env, background);
        }

        // When the config's useAmbient flag is set, it supplies the ambient light itself;
        // otherwise, or with no config, this environment's ambient colour is applied.
        if( heroShaderConfig==null || !heroShaderConfig.useAmbient){
            env.set(new ColorAttribute(ColorAttribute.AmbientLight, lightParams.ambient));
        }
        // Every light in directionalLights is added unless the config reports useDirectional, so a
        // config with both flags set leaves none of this object's lighting in the result.
        if( heroShaderConfig==null || !heroShaderConfig.useDirectional){
            for (DirectionalLight dirLight : lightParams.directionalLights) {
                env.add(dirLight);
            }
        }
        return env;
    }

    public EnvironmentDisplayData setUIBackground(String atlasPath, String regionName) {
        atlasRegion.setAtlasPath(atlasPath);
        atlasRegion.setRegionName(regionName);
        // contains with identity set to true compares references, so repeated calls only rewrite
        // the path and name without adding the region again.
        if (!sortedDisplays.contains(atlasRegion, true)) {
            sortedDisplays.add(atlasRegion);
        }
        return this;
    }

    public EnvironmentDisplayData setUIForeground(String atlasPath, String regionName) {
        foregroundRegion.setAtlasPath(atlasPath);
        foregroundRegion.setRegionName(regionName);
        if (!sortedDisplays.contains(foregroundRegion, true)) {
            sortedDisplays.add(foregroundRegion);
        }
        return this;
    }

    /** see addDirectionalLight */
    public EnvironmentDisplayData setDirectionalLight(float red, float green, float blue,
                                                      float xDir, float yDir, float zDir) {
        // Changes the light returned by getDirectional in place rather than appending one, whereas
        // addDirectionalLight grows the list.
        lightParams.getDirectional().set(red, green, blue, xDir, yDir, zDir);
        return this;
    }

    /** Adds a directional light which can be used to light up the 3d scene. */
    public EnvironmentDisplayData addDirectionalLight(float red, float green, float blue, float alpha,
                                                      float xDir, float yDir, float zDir) {
        final DirectionalLight light = new DirectionalLight();
        // New Color and Vector3 objects are built for each call; for example, (1, 1, 1, 1, 0, -1,
        // 0) adds a white light pointing straight down.
        light.set(new Color(red, green, blue, alpha), new Vector3(xDir, yDir, zDir));
        lightParams.directionalLights.add(light);
        return this;
    }

    /** Sets the ambient light to apply to scene */
    public EnvironmentDisplayData setAmbientLight(float red, float green, float blue, float alpha) {
        lightParams.ambient.set(red, green, blue, alpha);
        return this;
    }


}
