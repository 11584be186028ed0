/*
 * Loads launch parameters per AttackEffect from projectilestats.tab and turns them into one
 * ProjectileData per effect. storeCell fills five float maps from the cells, logMissingRow gives
 * effects without a row fixed defaults, and onParseComplete combines each effect's normalized-type
 * values, converting angles from degrees to radians. getData reads the prepared data through the
 * same normalization, and getScaledOffset scales an offset's x for an effect.
 */
package com.prirevik.voxelgo.game.data.unit;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.ValueParser;
import com.prirevik.voxelgo.game.dungeon.AttackEffect;
import com.prirevik.voxelgo.game.dungeon.ProjectileData;

import java.util.EnumMap;

public class ProjectileStats extends VGOGeneralStats {

    /**
     * Raw table values, angles in degrees; onParseComplete reads the five float maps and stores
     * its results in projectileData.
     */
    private final EnumMap<AttackEffect, Float> maxLaunchSpeed;
    private final EnumMap<AttackEffect, Float> minLaunchSpeed;
    private final EnumMap<AttackEffect, Float> maxLaunchAngle;
    private final EnumMap<AttackEffect, Float> minLaunchAngle;
    private final EnumMap<AttackEffect, Float> gravity;
    private final EnumMap<AttackEffect, ProjectileData> projectileData;

    @Override
    protected final void storeCell(Object rowKey, Object columnKey, String data) {

        AttackEffect attack = (AttackEffect) rowKey;
        LaunchParam type = (LaunchParam) columnKey;
        switch (type) {

        // Speed and angle cells pass defaults of 800 and 1200 speed and -45 and 45 degrees, the
        // same values logMissingRow assigns.
        case MIN_LAUNCH_SPEED:
            minLaunchSpeed.put(attack, ValueParser.parseFloatOrDefault(data, 800.0f));
            break;
        case MAX_LAUNCH_SPEED:
            maxLaunchSpeed.put(attack, ValueParser.parseFloatOrDefault(data, 1200.0f));
            break;
        case MIN_LAUNCH_ANGLE:
            minLaunchAngle.put(attack, ValueParser.parseFloatOrDefault(data, -45.0f));
            break;
        case MAX_LAUNCH_ANGLE:
            maxLaunchAngle.put(attack, ValueParser.parseFloatOrDefault(data, 45.0f));
            break;
        case GRAVITY:
            // Gravity has no default: text that is not a float makes Float.parseFloat throw
            // NumberFormatException.
            gravity.put(attack, Float.parseFloat(data));
            break;
        }
    }

    /**
     * Fills every float map for an effect with no row, so onParseComplete finds a value for it;
     * gravity becomes 0.
     */
    @Override
    protected final void logMissingRow(String rowLabel, Object rowKey) {
        AttackEffect attack = (AttackEffect) rowKey;
        minLaunchAngle.put(attack, -45.0f);
        maxLaunchAngle.put(attack, 45.0f);
        minLaunchSpeed.put(attack, 800.0f);
        maxLaunchSpeed.put(attack, 1200.0f);
        gravity.put(attack, 0.0f);
    }

    /**
     * The maps are created before loadFile so that the values parsed from the file have maps to go
     * into.
     */
    private ProjectileStats() {
        super(new ClassRef<AttackEffect>(AttackEffect.class), new ClassRef<LaunchParam>(LaunchParam.class));

        maxLaunchSpeed = new EnumMap<AttackEffect, Float>(AttackEffect.class);
        minLaunchSpeed = new EnumMap<AttackEffect, Float>(AttackEffect.class);
        maxLaunchAngle = new EnumMap<AttackEffect, Float>(AttackEffect.class);
        minLaunchAngle = new EnumMap<AttackEffect, Float>(AttackEffect.class);
        gravity = new EnumMap<AttackEffect, Float>(AttackEffect.class);
        projectileData = new EnumMap<AttackEffect, ProjectileData>(AttackEffect.class);

        loadFile("projectilestats.tab");
    }

    private static final ProjectileStats INSTANCE = new ProjectileStats();

    public static ProjectileStats getInstance() {
        return INSTANCE;
    }

    /**
     * Builds data for every AttackEffect from its normalized type's values; if that type has no
     * entry in one of the maps, unboxing the null Float throws.
     */
    @Override
    protected final void onParseComplete() {
        super.onParseComplete();
        for (AttackEffect attack : AttackEffect.values()) {
            // Converts to radians, so the -45 degree default becomes about -0.785.
            final float minLaunchAngle = this.minLaunchAngle.get(normalizeType(attack)) * MathUtils.degreesToRadians;
            final float maxLaunchAngle = this.maxLaunchAngle.get(normalizeType(attack)) * MathUtils.degreesToRadians;
            final float minLaunchSpeed = this.minLaunchSpeed.get(normalizeType(attack));
            final float maxLaunchSpeed = this.maxLaunchSpeed.get(normalizeType(attack));
            final float gravity = this.gravity.get(normalizeType(attack));
            final ProjectileData d = new ProjectileData(attack.name(), minLaunchAngle, maxLaunchAngle, minLaunchSpeed, maxLaunchSpeed, gravity);
            this.projectileData.put(attack, d);
        }
    }

    /**
     * HIGHWAYMAN_2 shares HIGHWAYMAN_0's values and NOOB_HERO_POTION_LIQUID shares
     * NOOB_HERO_POTION's; every other effect maps to itself.
     */
    private static AttackEffect normalizeType(AttackEffect type) {
        switch (type) {
        case HIGHWAYMAN_0:
        case HIGHWAYMAN_2:
            type = AttackEffect.HIGHWAYMAN_0;
            break;
        case NOOB_HERO_POTION_LIQUID:
            type = AttackEffect.NOOB_HERO_POTION;
            break;
        default:
            break;
        }
        return type;
    }

    /**
     * Looks up by the normalized type, so HIGHWAYMAN_2 returns the object built for HIGHWAYMAN_0
     * and named after it.
     */
    public static ProjectileData getData(AttackEffect attack) {
        return INSTANCE.projectileData.get(normalizeType(attack));
    }

    public static float getGravity(AttackEffect attack) {
        float mod = 0.0f;
        switch (attack) {
        default:
            break;
        }

        return mod;
    }

    /**
     * Scales offset.x by effect: with x = 2, NOOB_HERO_POTION_LIQUID gives 0, WILE_E_COYOTE_0
     * gives 8 and any other effect 26.4; y and z are not used.
     */
    public static float getScaledOffset(AttackEffect type, Vector3 offset) {
        float originalOffset = offset.x;
        float scaledOffset = originalOffset;
        switch (type) {
        case NOOB_HERO_POTION_LIQUID:
            scaledOffset = 0;
            break;
        case WILE_E_COYOTE_0:
            scaledOffset = originalOffset * 4f;
            break;
        default:
            scaledOffset = originalOffset * 13.2f;
            break;

        }

        return scaledOffset;
    }

    public static boolean isArced(AttackEffect attack) {
        switch (attack) {
        default:
            return false;
        }
    }
}
