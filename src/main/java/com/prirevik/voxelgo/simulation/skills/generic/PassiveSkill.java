/*
 * Names an InertSkill variant that adds no behaviour of its own.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

public class PassiveSkill extends InertSkill {
}
