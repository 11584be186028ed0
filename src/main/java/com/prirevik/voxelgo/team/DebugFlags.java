package com.prirevik.voxelgo.team;

import java.util.HashMap;

/**Flags that are toggled by the debug menu. */
public final class DebugFlags {
    public static boolean enabled = false;
    public static final HashMap<DebugFlag, Boolean> flagValues;

    static
    {
        flagValues = new HashMap<DebugFlag, Boolean>();

        for (DebugFlag flag : DebugFlag.values())
            flagValues.put(flag, defaultValue(flag));
    }

    /** The same map under the name the pathing AI reads. */
    public static final HashMap<DebugFlag, Boolean> flags = flagValues;

    /**
     * Whether the given flag is enabled.
     */
    public static boolean isEnabled(DebugFlag flag)
    {
        // While enabled is false the menu values are ignored and every flag reads its default.
        // Every flag has a map entry, so unboxing never meets null.
        if (enabled) return flagValues.get(flag);
        return defaultValue(flag);
    }

    private static Boolean defaultValue(DebugFlag flag)
    {
        switch (flag)
        {
            case ATTACKERS_FREEZE:
            case RANDOM_LOOT_DROPS:
            case NORMALIZE_FORMATIONS:
                return Boolean.TRUE;

            default:
                return Boolean.FALSE;
        }
    }
}
