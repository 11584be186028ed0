package com.prirevik.voxelgo.simulation;

/**
 * Damage kinds; AttackInfo defaults to PHYSICAL, and isPiercing tests for PIERCING.
 */
public enum DamageType {
   NONE,
   PHYSICAL,
   PIERCING,
   MAGICAL
}
