/*
 * Holds tunable lighting and hero-shader settings and applies them to a libGDX Environment.
 * initEnv is the setup step: it adds a directional light and an ambient attribute when their flags
 * allow, attaches a new HeroShaderAttribute, then calls updateEnv. updateEnv is the refresh step:
 * it finds those attributes again by type and rewrites them from the current fields, so edits to
 * this object take effect without rebuilding the environment. The colours that updateEnv pushes
 * are scaled by their own alpha and stored with alpha 1.
 */
package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.DirectionalLightsAttribute;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.AppFlavor;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.network.messages.MapBackground;
import com.prirevik.voxelgo.effects.DarkenGrayAttribute;
import com.prirevik.voxelgo.effects.HeroShaderAttribute;

/**
 * Data class containing the configuration for the HeroShader.
 */
public class HeroShaderConfig {

    /**
     * Scale applied to the rim alpha when the background is MapBackground.UI, so a rim alpha of 1
     * is drawn at half strength there.
     */
    public static final float RIM_ALPHA_UI_MULTIPLIER = 0.5f;

    /** Use the ambient light setting? If false, ambient lighting will be ignored */
    public boolean useAmbient = true;

    /** Use the directional light setting? If false, directional lighting will be ignored */
    public boolean useDirectional = true;

    public Color ambientColor = new Color(1f, 1f, 1f, 1f);

    public Color directionalColor = new Color(1f, 1f, 1f, 1f);

    /**
     * Light direction, copied into the light by initEnv; updateEnv copies and normalizes it again
     * only when the log level is DEV.
     */
    public Vector3 directionalLight = new Vector3(0.14f, 0.06f, -0.12f);

    public Color shadowColor = new Color(0, 0, 0, 1f);

    public Color highlightColor = new Color(1f, 1f, 1f, 1f);

    /** Color and Alpha define the Rim Light. */
    public Color rimLightColor = new Color(0, 0, 0, 0);

    public float rimMin = 0;

    public float rimMax = 1;

    public float rampIntensity = 0.5f;

    public float rampLow = 0;

    public float rampMid = 0.5f;

    public float rampHigh = 1;

    public float rampLowValue = 0;

    public float rampMidValue = 0.5f;

    public float rampHighValue = 1;

    public void initEnv(Environment environment, MapBackground background) {
        if (useDirectional) {
            // The raw directional colour is set here, and updateEnv, called at the end, replaces
            // it with the alpha-weighted value.
            environment.add(new DirectionalLight().set(directionalColor.r, directionalColor.g, directionalColor.b, directionalLight));
        }

        if (useAmbient) {
            // set replaces any ambient attribute of the same type already present; the
            // alpha-weighted colour is written later by updateEnv.
            environment.set(new DarkenGrayAttribute(ColorAttribute.AmbientLight, ambientColor));
        }

        HeroShaderAttribute heroAttribute = new HeroShaderAttribute();
        heroAttribute.rimColor.set(rimLightColor);
        heroAttribute.rimMin = rimMin;
        heroAttribute.rimMax = rimMax;
        heroAttribute.rampIntensity = rampIntensity;
        heroAttribute.rampLow = rampLow;
        heroAttribute.rampMid = rampMid;
        heroAttribute.rampHigh = rampHigh;
        heroAttribute.rampLowValue = rampLowValue;
        heroAttribute.rampMidValue = rampMidValue;
        heroAttribute.rampHighValue = rampHighValue;
        heroAttribute.shadowColor.set(shadowColor);
        heroAttribute.highlightColor.set(highlightColor);
        environment.set(heroAttribute);

        // Runs the refresh so the first frame already sees alpha-weighted colours and the UI rim
        // scaling.
        updateEnv(environment, background);
    }

    public void updateEnv(Environment environment, MapBackground background) {

        // Attributes that are missing are skipped, so on an environment without initEnv only the
        // existing ones change.
        ColorAttribute ambient = (ColorAttribute)environment.get(ColorAttribute.AmbientLight);
        if (useAmbient && ambient != null) {
            // Example: ambientColor (1, 0.8, 0.6, 0.5) becomes (0.5, 0.4, 0.3, 1).
            ambient.color.set(ambientColor.r * ambientColor.a, ambientColor.g * ambientColor.a, ambientColor.b * ambientColor.a, 1f);
        }

        DirectionalLightsAttribute directional = (DirectionalLightsAttribute)environment.get(DirectionalLightsAttribute.Type);
        // Only the first directional light is updated; the size check keeps first() off an empty
        // array.
        if (useDirectional && directional != null && directional.lights.size > 0) {
            DirectionalLight light = directional.lights.first();

            // Outside DEV the direction set by initEnv is kept and only the colour is refreshed.
            if (GameConfig.logLevel == AppFlavor.DEV) {
                light.direction.x = directionalLight.x;
                light.direction.y = directionalLight.y;
                light.direction.z = directionalLight.z;
                light.direction.nor();

            }
            light.color.r = directionalColor.r * directionalColor.a;
            light.color.g = directionalColor.g * directionalColor.a;
            light.color.b = directionalColor.b * directionalColor.a;
        }

        HeroShaderAttribute heroes = (HeroShaderAttribute)environment.get(HeroShaderAttribute.HERO_SHADER);
        if (heroes != null) {
            float a = rimLightColor.a;
            // Example: rimLightColor (1, 0.5, 0, 0.8) on a UI background gives a = 0.4 and a rim
            // colour of (0.4, 0.2, 0, 1).
            if (background == MapBackground.UI) {
                a *= RIM_ALPHA_UI_MULTIPLIER;
            }
            heroes.rimColor.set(rimLightColor.r * a, rimLightColor.g * a, rimLightColor.b * a, 1f);
            heroes.rimMin = rimMin;
            heroes.rimMax = rimMax;
            heroes.rampIntensity = rampIntensity;
            heroes.rampLow = rampLow;
            heroes.rampMid = rampMid;
            heroes.rampHigh = rampHigh;
            heroes.rampLowValue = rampLowValue;
            heroes.rampMidValue = rampMidValue;
            heroes.rampHighValue = rampHighValue;
            heroes.shadowColor.set(shadowColor);
            heroes.highlightColor.set(highlightColor);
        }
    }
}
