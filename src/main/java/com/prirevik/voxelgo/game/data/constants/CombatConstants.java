/*
 * Holds combat tuning values and serves them through static getters that all read one shared
 * instance. The instance is loaded from "combat_constants.tab" through STATS, whose onStatsLoaded
 * callback stores it in INSTANCE. Every getter and shouldDisableTrails dereferences INSTANCE, so
 * they must not be called before the first load finishes, or they throw NullPointerException. The
 * field initializers are the values a new instance starts with. shouldDisableTrails checks an iOS
 * model identifier against two boolean flags to decide whether trails are turned off for that
 * device.
 */
package com.prirevik.voxelgo.game.data.constants;

import com.prirevik.common.stats.StatValueField;
import com.prirevik.common.stats.VGOConstantStats;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CombatConstants {

    /**
     * Stays null until the first load completes, and is replaced on each later load, so the
     * getters always read the most recently loaded table.
     */
    static CombatConstants INSTANCE;

    /**
     * Must match the whole identifier: group 1 is the device family, group 2 the major number and
     * group 3 the minor number, as in "iPhone10.3" giving "iPhone", 10 and 3.
     */
    @StatValueField private static final Pattern IOS_DEVICE_REGEX = Pattern.compile("(iPhone|iPad)(\\d+)\\.(\\d+)");

    /**
     * The anonymous subclass exists only to capture each loaded instance; onStatsLoaded is final
     * so further subclasses cannot skip that step.
     */
    public static final VGOConstantStats<CombatConstants> STATS = new VGOConstantStats<CombatConstants>("combat_constants.tab", CombatConstants.class) {
        @Override
        protected final void onStatsLoaded(CombatConstants stats) {
            INSTANCE = stats;
        }
    };

    public static CombatConstants getInstance() {
        return INSTANCE;
    }

    /**
     * These one-line getters hold no logic of their own; each reads a field of whatever instance
     * was loaded last.
     */
    public static float getBaseAnimateSpeed() { return INSTANCE.BASE_ANIMATE_SPEED; }
    public static float getBaseMoveSpeed() { return INSTANCE.BASE_MOVE_SPEED; }
    public static long getFixedTimeStep() { return INSTANCE.FIXED_TIME_STEP; }
    public static float getBossAttackMultiplier() { return INSTANCE.BOSS_ATTACK_MULTIPLIER; }
    public static float getBossHpMultiplier() { return INSTANCE.BOSS_HP_MULTIPLIER; }
    public static float getBossScaling() { return INSTANCE.BOSS_SCALING; }
    public static float getMinThreatDecayRate() { return INSTANCE.MIN_THREAT_DECAY_RATE;}
    public static float getMaxThreatDecayRate() { return INSTANCE.MAX_THREAT_DECAY_RATE;}
    public static float getThreatCoeffLinearDamage() { return INSTANCE.THREAT_COEFF_LINEAR_DAMAGE;}
    public static float getThreatCoeffRootDamage() { return INSTANCE.THREAT_COEFF_ROOT_DAMAGE; }
    public static float getThreatCoeffLinearHealing() { return INSTANCE.THREAT_COEFF_LINEAR_HEALING;}
    public static float getThreatCoeffRootHealing() { return INSTANCE.THREAT_COEFF_ROOT_HEALING; }
    public static float getThreatCoeffLinearDistance() { return INSTANCE.THREAT_COEFF_LINEAR_DISTANCE;}
    public static float getThreatCoeffQuadraticDistance() { return INSTANCE.THREAT_COEFF_QUADRATIC_DISTANCE; }
    public static float getChannelActivationEnergyPercent() { return INSTANCE.CHANNEL_ACTIVATION_ENERGY_PERCENT; }
    public static float getChannelAutoActivationEnergyPercent() { return INSTANCE.CHANNEL_AUTO_ACTIVATION_ENERGY_PERCENT; }
    public static float getChannelInitialEnergyCostPercent() { return INSTANCE.CHANNEL_INITIAL_ENERGY_COST_PERCENT; }
    public static float getHasteMovement() { return INSTANCE.HASTE_MOVEMENT; }
    public static float getRageMovement() { return INSTANCE.RAGE_MOVEMENT; }
    public static float getRageAttack() { return INSTANCE.RAGE_ATTACK; }
    public static float getSlowAttack() { return INSTANCE.SLOW_ATTACK; }
    public static float getSlowMovement() { return INSTANCE.SLOW_MOVEMENT; }

    private float BASE_ANIMATE_SPEED = 1.7f;
    private float BASE_MOVE_SPEED = 105f;
    private float THREAT_MAX = 100f;

    @StatValueField private long FIXED_TIME_STEP = 30;

    private float BOSS_ATTACK_MULTIPLIER = 0.5f;
    private float BOSS_HP_MULTIPLIER = 0.5f;
    private float BOSS_SCALING = 0.3f;
    private float MIN_THREAT_DECAY_RATE = 1f;
    private float MAX_THREAT_DECAY_RATE = 8f;
    private float THREAT_COEFF_LINEAR_DAMAGE = 0.5f;
    private float THREAT_COEFF_ROOT_DAMAGE = 0.33f;
    private float THREAT_COEFF_LINEAR_HEALING = 0.5f;
    private float THREAT_COEFF_ROOT_HEALING = 0.33f;
    private float THREAT_COEFF_LINEAR_DISTANCE = -0.25f;
    private float THREAT_COEFF_QUADRATIC_DISTANCE = -0.1f;
    private float CHANNEL_ACTIVATION_ENERGY_PERCENT = 0.2f;
    private float CHANNEL_AUTO_ACTIVATION_ENERGY_PERCENT = 0.9f;
    private float CHANNEL_INITIAL_ENERGY_COST_PERCENT = 0f;
    private float SLOW_ATTACK = 0.3f;
    private float SLOW_MOVEMENT = 0.3f;
    private float HASTE_MOVEMENT = 0.5f;
    private float RAGE_ATTACK = 0.3f;
    private float RAGE_MOVEMENT = 0.3f;

    private boolean DISABLE_TRAILS_OLD_IOS = false;
    private boolean DISABLE_TRAILS_ALL_IOS = false;

    /**
     * Returns false for null, for any non-matching string (for example "iPhone 6" with a space, or
     * an Android model), and when both flags are off. With only DISABLE_TRAILS_OLD_IOS set,
     * "iPhone6.1" gives true and "iPhone7.2" gives false.
     */
    public static boolean shouldDisableTrails(String deviceModel) {
        if (deviceModel != null) {
            final Matcher matcher = IOS_DEVICE_REGEX.matcher(deviceModel);
            // matches() needs the whole string to fit the pattern, so a prefix or suffix around
            // the identifier makes the device count as non-iOS.
            if (matcher.matches()) {
                // Trails can be turned off for every iOS device
                if (INSTANCE.DISABLE_TRAILS_ALL_IOS) {
                    return true;
                }
                // Otherwise only older devices may have trails turned off
                if (INSTANCE.DISABLE_TRAILS_OLD_IOS) {
                    try {
                        // The regex already limits these groups to digits, so parseInt can fail
                        // only when the number is too large for an int. The catch below then
                        // returns false.
                        final int majorType = Integer.parseInt(matcher.group(2));
                        final int minorType = Integer.parseInt(matcher.group(3));
                        if ("iPhone".equals(matcher.group(1))) {
                            // Disabled on iPhone model identifiers 6.x and lower
                            if (majorType <= 6) {
                                return true;
                            }
                        } else if ("iPad".equals(matcher.group(1))) {
                            // Disabled on iPad model identifiers 4.6 and lower
                            if (majorType < 4 || (majorType == 4 && minorType <= 6)) {
                                return true;
                            }
                        }
                    } catch (NumberFormatException e) {
                        // This shouldn't happen. If it does we will leave trails enabled.
                    }
                }
            }
        }
        return false;
    }
}
