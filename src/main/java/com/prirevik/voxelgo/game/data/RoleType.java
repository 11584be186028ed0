/*
 * Unit role categories, with NONE declared first at ordinal 0.
 */
package com.prirevik.voxelgo.game.data;

public enum RoleType {
   NONE,
   TANK,
   DAMAGE,
   SUPPORT,
   CONTROL;
}
