/*
 * War bonus kinds with NONE first; values() is called once at class load, and the same array comes
 * back from every getCachedValues call.
 */
package com.prirevik.voxelgo.network.messages;

public enum WarBonusType {
   NONE,
   MITIGATION_FINESSE,
   MITIGATION_FURY,
   MITIGATION_FOCUS,
   SUPPRESSION_STAMINA,
   SUPPRESSION_HP,
   SUPPRESSION_ENERGY,
   FORTIFICATION_ENERGY,
   FORTIFICATION_DAMAGE,
   FORTIFICATION_REGEN;

   private static WarBonusType[] cachedValues = values();

   public static WarBonusType[] getCachedValues() {
      return cachedValues;
   }
}
