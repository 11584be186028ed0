/*
 * Loads uservalues.tab once, when the static singleton is created, into two static maps keyed by
 * SocialSetting: every value as raw text, and a numeric form for values that parse as a number or
 * a duration. The static getters read those maps directly, so they depend on onParsed having
 * created them and on storeCell having filled them. Because the maps are static, they are shared
 * by every caller.
 */
package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.ValueParser;
import com.prirevik.common.parse.ClassRef;

import java.util.EnumMap;
import java.util.Map;

public final class UserValueStats extends VGOGeneralStats {
    /**
     * These maps have no initializers and are declared before instance, so class initialization
     * does not overwrite the maps the constructor has just filled.
     */
    private static Map<SocialSetting, String> stringValues;
    private static Map<SocialSetting, Long> longValues;
    private static UserValueStats instance = new UserValueStats();

    public static UserValueStats getInstance() {
        return instance;
    }

    protected UserValueStats() {
        super(new ClassRef<>(SocialSetting.class), new ClassRef<>(UserValueType.class));
        this.loadFile("uservalues.tab");
    }

    public static String getString(SocialSetting key) {
        return stringValues.get(key);
    }

    /**
     * Throws NullPointerException when the setting has no numeric entry, because the missing Long
     * is unboxed; getInt below behaves the same way.
     */
    public static long getLong(SocialSetting key) {
        return longValues.get(key);
    }

    public static int getInt(SocialSetting key) {
        return longValues.get(key).intValue();
    }

    @Override
    protected final void onParsed(int lineNumber, int itemIndex) {
        stringValues = new EnumMap<SocialSetting, String>(SocialSetting.class);
        longValues = new EnumMap<SocialSetting, Long>(SocialSetting.class);
    }

    @Override
    protected final void storeCell(Object propertyHandle, Object valueHandle, String value) {
        SocialSetting setting = (SocialSetting) propertyHandle;
        UserValueType type = (UserValueType) valueHandle;
        switch (type) {
            case VALUE:
                // The raw text is always kept; a numeric form is stored too when the value is a number or a duration.
                try {
                    // Both parses are tried in turn, so when a value passes both, the duration
                    // result overwrites the plain number.
                    long longValue = Long.parseLong(value);
                    longValues.put(setting, longValue);
                } catch (NumberFormatException e) {
                    // not a plain number
                }
                try {
                    long longValue = ValueParser.parseDuration(value);
                    longValues.put(setting, longValue);
                } catch (Exception e) {
                    // not a duration
                }
                stringValues.put(setting, value);
                break;
        }
    }
}
