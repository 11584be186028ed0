/*
 * Holds one float per SkillStatKind, a snapshot of a skill's computed stats.
 */
package com.prirevik.voxelgo.localization;

import java.util.EnumMap;

public final class SkillValues {
    EnumMap<SkillStatKind, Float> values = new EnumMap<SkillStatKind, Float>(SkillStatKind.class);
}
