/*
 * Exposes one static flag, true by default, through a read-only getter.
 */
package com.prirevik.voxelgo.game.combat;

public final class GameFlags {

    private static boolean enabled = true;
    
    public static boolean isEnabled()
    {
        return enabled;
    }
}
