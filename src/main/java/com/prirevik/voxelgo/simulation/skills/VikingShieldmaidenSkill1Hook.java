package com.prirevik.voxelgo.simulation.skills;

/**
 * The access marker that VikingShieldmaidenSkill1 builds while it sets up; it holds nothing.
 */
final class VikingShieldmaidenSkill1Hook {

    VikingShieldmaidenSkill1Hook(VikingShieldmaidenSkill1 skill, byte marker) {
    }
}
