/*
 * Merchant table definition built on a team behavior set with the shared gear drop table
 * registered as the "Gear" matcher. Construction always ends in the private two-argument
 * constructor, which registers that matcher. validatePair checks the parameter pairs of entries
 * and validateValue checks entry ids. Problems go to the ValidationContext instead of being
 * thrown, so one check failing does not stop the others.
 */
package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.behavior.ValidationContext;
import com.prirevik.voxelgo.game.behavior.conditions.TeamBehaviorContext;
import com.prirevik.voxelgo.game.behavior.conditions.TeamBehaviorSet;
import com.prirevik.voxelgo.network.messages.ResourceType;

public final class MerchantTableStats extends TeamBehaviorSet<TeamBehaviorContext> {
   public MerchantTableStats() {
      // The enumType argument is not passed on; this path always ends up with the single name
      // "ROOT".
      this((Class<? extends Enum<?>>)null);
   }

   private MerchantTableStats(Class<? extends Enum<?>> enumType) {
      this(null, new String[]{"ROOT"});
   }

   public MerchantTableStats(String... names) {
      this(null, names);
   }

   private MerchantTableStats(Class<? extends Enum<?>> enumType, String... names) {
      super(enumType, names);
      this.putMatcher("Gear", GeneralGearDropTableStats.getInstance().getResult());
   }

   @Override
   public final void validatePair(String key, String value, ValidationContext ctx) {
      // DiamondGear, GoldTag and any key starting with "_" are accepted without checks, and
      // unknown keys are also accepted silently. Only Cost, CostScalar and PriceType have their
      // values checked; for example Cost "12.5" fails the integer parse and is reported, while
      // CostScalar "12.5" passes.
      switch(key) {
         case "DiamondGear":
            return;
         case "Cost":
            try {
               Integer.parseInt(value);
            } catch (Exception e) {
               ctx.reportError("Invalid Cost paramter of '" + value + "'. Expected it to be an integer.");
            }
            break;
         case "CostScalar":
            try {
               Double.parseDouble(value);
            } catch (Exception e) {
               ctx.reportError("Invalid CostScalar paramter of '" + value + "'. Expected it to be a double.");
            }
            break;
         case "GoldTag":
            return;
         default:
            if (key.startsWith("_")) {
               return;
            }

            if (key.equals("PriceType")) {
               // A null fallback means a name that matches no ResourceType gives null, which is
               // reported as an error.
               ResourceType type = (ResourceType)GameHelper.enumByName(ResourceType.class, value, null);
               if (type == null) {
                  ctx.reportError("Invalid PriceType paramter of '" + value + "'. Expected it to be a ResourceType.");
               }
            }
      }
   }

   @Override
   public final void validateValue(String id, ValidationContext ctx) {
      // Ids must name an item or a currency; anything else is reported but not rejected outright.
      if (!GameHelper.isItemOrCurrencyName(id)) {
         ctx.reportError(id + " is not valid for merchant table");
      }
   }
}
