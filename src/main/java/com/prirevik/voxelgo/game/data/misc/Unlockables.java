/*
 * Holds one singleton that loads the unlockables table when the class initialises, and answers
 * whether a player context has reached the level an unlockable needs. storeCell and onParsed
 * override superclass parse hooks and fill the requiredLevels map. The static checks first resolve
 * an unlockable from a constant, a numeric id or an activity, then compare context.getSize() with
 * getRequiredLevel. Unlockable.getUnlockedBetween also reads levels through getRequiredLevel.
 */
package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.util.ValueParser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.data.StarLevel;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.MerchantType;

import java.util.EnumMap;
import java.util.Map;

public final class Unlockables extends VGOGeneralStats {

     /**
      * Created eagerly, so the table loads the first time this class is touched, including through
      * Unlockable.getUnlockedBetween.
      */
     private static Unlockables instance = new Unlockables();

     /**
      * Entries missing here read as level 0 through getRequiredLevel.
      */
     private Map<Unlockable, Integer> requiredLevels;

     @Override
     protected final void storeCell(Object key, Object column, String value) {
          Unlockable unlockable = (Unlockable)key;
          UnlockableField field = (UnlockableField)column;

          switch (field) {
               case TEAM_LEVEL_REQ: {
                    // A later row for the same unlockable replaces the earlier level; 1 is the
                    // default argument passed to the parser.
                    requiredLevels.put(unlockable, ValueParser.parseIntOrDefault(value, 1));
                    break;
               }
               default:
                    break;
          }
     }

     private Unlockables() {
          super(new ClassRef<Unlockable>(Unlockable.class), new ClassRef<UnlockableField>(UnlockableField.class));

          loadFile("unlockables.tab");
     }

     @Override
     protected final void onParsed(int numAdded, int numDiscarded) {
          requiredLevels = new EnumMap<Unlockable, Integer>(Unlockable.class);
     }

     @Override
     protected final void logUnknownRow(String tableName, String row) {
          // Rows starting with BANNER_ and the MAP row are skipped silently
          if (row.startsWith("BANNER_")) {
               return;
          }

          switch (row) {
               case "MAP": {
                    return;
               }
          }

          // Every other unknown row goes to the superclass's logging.
          super.logUnknownRow(tableName, row);
     }

     public static int getRequiredLevel(Unlockable unlockable) {
          // containsKey guards the get because unboxing a missing entry's null into int would
          // throw NullPointerException; missing unlockables need level 0.
          return instance.requiredLevels.containsKey(unlockable) ? instance.requiredLevels.get(unlockable) : 0;
     }

     public static Unlockable fromShopType(MerchantType shopType) {
          // A null shopType throws NullPointerException, and merchant types not listed fall back
          // to TRADER.
          switch (shopType) {
               case CRYPT:
                   return Unlockable.GUILDS;
               case BATTLE_ARENA:
                    return Unlockable.BATTLE_ARENA;
               case EXPEDITION:
                    return Unlockable.EXPEDITION;
               case PEDDLER:
                    return Unlockable.PEDDLER;
               case BLACK_MARKET:
                    return Unlockable.BLACK_MARKET;
               case ROYAL_TOURNAMENT:
                    return Unlockable.ROYAL_TOURNAMENT;
               case WAR_SHOP:
                    return Unlockable.GUILD_WAR;
               default:
                    return Unlockable.TRADER;
          }
     }

     public static boolean isUnlocked(Unlockable result, PlayerContext context) {
          if (result != null) {
               // Size 5 against required level 5 unlocks, and against 6 stays locked; a null
               // unlockable is always locked.
               return context.getSize() >= getRequiredLevel(result);
          }
          return false;
     }

     public static boolean isUnlockedById(PlayerContext context, int unlockableId) {
          switch(unlockableId) {
               case 0: // unlocked
                    return true;
               default:
                    // Other ids resolve through Unlockable.fromLevel, so id 2 checks CHAPTER_3 and
                    // an id with no match reports locked.
                    Unlockable unlockable = Unlockable.fromLevel(unlockableId);
                    return unlockable == null ? false : isUnlocked(unlockable, context);
          }
     }

     public static boolean isUnlockedForActivity(PlayerContext context, BattleMode activity, StarLevel difficulty) {
          // Modes with no mapping report locked, and a null difficulty is checked as tier ONE.
          Unlockable unlockable = Unlockable.fromActivity(activity, difficulty);
          return unlockable == null ? false : isUnlocked(unlockable, context);
     }
}
