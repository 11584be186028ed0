/*
 * Possible tournament outcomes, whose ordinals RoyalTournamentResult writes and reads.
 */
package com.prirevik.voxelgo.network.messages;

public enum TournamentStatus {
   UNKNOWN,
   PROMOTED,
   DEMOTED,
   NO_CHANGE;

   private static TournamentStatus[] cachedValues = values();

   public static TournamentStatus[] getValues() {
      return cachedValues;
   }
}
