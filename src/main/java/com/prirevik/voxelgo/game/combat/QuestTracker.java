package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.ClientErrorCodeException;
import com.prirevik.voxelgo.game.data.quests.QuestStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.Inventory;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.errors.ErrorCode;
import com.prirevik.voxelgo.network.messages.AttackBase;
import com.prirevik.voxelgo.network.messages.AttackLineupSummary;
import com.prirevik.voxelgo.network.messages.AttackUnitSummary;
import com.prirevik.voxelgo.network.messages.BattleOutcome;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ChestType;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.LineupMessage;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;

/**
 * Handles the recording of data for the tracking of quest steps.
 */
public final class QuestTracker {

    private static final Log                                     log                      = com.prirevik.common.logging.CallerLogFactory.getLog();
    /**
     * A per-class cache, filled lazily by getLegendaryQuestIds. Nothing here removes entries, so
     * each class is computed once.
     */
    private static final Map<CharacterType, Integer[]>           legendaryQuestsByType    = new EnumMap<>(CharacterType.class);

    /**
     * Return an array containing the id's for the first 3 quests for the given
     * class, indexed by the number of prerequisites of each quest.
     */
    public static Integer[] getLegendaryQuestIds(CharacterType unitClass) {
        Integer[] quests = legendaryQuestsByType.get(unitClass);

        // Check for pre-computed results. Otherwise, check every quest
        // entry to see if it belongs to our class in particular.

        if (quests == null) {
            // Slots stay null for stages that have no quest. A class with no quests still caches
            // an all-null array, and callers must skip the nulls.
            quests = new Integer[3];
            for (int id : QuestStats.getQuestIds()) {
                CharacterType questClass = QuestStats.getExtraEnum(id, "unitType", CharacterType.class);
                if (questClass == unitClass) {

                    // We found a quest for the correct class. Its stage is
                    // the number of prerequisites in its chain.

                    int stage = 0;
                    int currentId = id;
                    // Follows the prerequisite chain until the id is negative. A quest with two
                    // prerequisites in its chain lands in slot 2.
                    while (QuestStats.getPreviousQuestId(currentId) >= 0) {
                        stage++;
                        currentId = QuestStats.getPreviousQuestId(currentId);
                    }

                    // Lastly, convert the quest stage to an array index.

                    if (stage < 0 || stage >= 3) {
                        // Quests at stage 3 or beyond are logged and left out, so they never index
                        // past the array.
                        log.warn("Too many legendary quests for " + unitClass);
                    } else {
                        quests[stage] = id;
                    }
                }
            }
            // Cache the results so we don't do this work again for this class.
            legendaryQuestsByType.put(unitClass, quests);
        }
        return quests;
    }

    /**
     * The key holds the sacrifice type name and the quest id, e.g. "SACRIFICE_GOLD_12". When
     * neither enum matches, the name is empty: "SACRIFICE__12".
     */
    private static String getSacrificeKey(int questId) {
        ItemType itemType = QuestStats.getExtraEnum(questId, "sacrificeType", ItemType.class);
        String sacType = "";
        if (itemType != null) {
            sacType = "SACRIFICE_" + itemType.name() + "_" + questId;
        } else {
            ResourceType resourceType = QuestStats.getExtraEnum(questId, "sacrificeType", ResourceType.class);
            sacType = resourceType != null ? "SACRIFICE_" + resourceType.name() + "_" + questId : "SACRIFICE__" + questId;
        }
        return sacType;
    }

    public static void sacrificeForQuest(PlayerContext player, int questId, int sacrificeAmount) throws ClientErrorCodeException {
        // Non-positive amounts are rejected first.
        if (sacrificeAmount <= 0) {
            throw new ClientErrorCodeException(ErrorCode.ERROR);
        }
        ItemType itemType = QuestStats.getExtraEnum(questId, "sacrificeType", ItemType.class);
        ResourceType resourceType = QuestStats.getExtraEnum(questId, "sacrificeType", ResourceType.class);
        // ItemType is tried before ResourceType, the same order getSacrificeKey uses, so both
        // resolve the same type. For items, the count is checked before burning.
        if (itemType != null) {
            if (player.getCountOfTier(itemType) < sacrificeAmount) {
                throw new ClientErrorCodeException(ErrorCode.DONT_HAVE_ITEM);
            }
            ResourceHelper.burnItem(player, itemType, sacrificeAmount, "legendary sacrifice", Integer.toString(questId));
            // Stores the sacrificed amount under this quest's key.
            player.setNamedFlag(getSacrificeKey(questId), sacrificeAmount);
        } else if (resourceType != null) {
            ResourceHelper.spendResource(player, resourceType, sacrificeAmount, "legendary sacrifice", Integer.toString(questId));
            player.setNamedFlag(getSacrificeKey(questId), sacrificeAmount);
        } else {
            throw new ClientErrorCodeException(ErrorCode.ERROR);
        }
        // The quest is completed, if unlocked, only once the sacrifice is validated and taken.
        QuestHelper.completeQuestIfUnlocked(player, questId);
    }

    /**
     * Does nothing. The legendary quest cache fills itself on first lookup.
     */
    public static void initialize() {
    }

    private static String getUnitUseKey(CharacterType unit) {
        return "USE_" + unit;
    }

    public static void recordGoldEarned(PlayerContext player, int goldAmount) {
        player.setNamedFlag("GOLD_EARNED", goldAmount);
    }

    public static void recordStaminaSpent(PlayerContext player, int staminaAmount) {
        player.setNamedFlag("STAMINA_SPEND", staminaAmount);
    }

    /**
     * Simply record how much healing and damage each hero has done.
     */
    public static void recordBattleDamage(PlayerContext player, AttackBase reportBase) {
        if (reportBase.outcome == BattleOutcome.WIN) {
            // Only bother recording damage stats if we won.

            for (AttackLineupSummary aSummary : reportBase.attackers) {
                for (AttackUnitSummary uSummary : aSummary.units.values()) {
                    if (uSummary.healingDone > 0) {
                        // Healing and damage are cast to int before they are recorded. Zero
                        // amounts are not recorded.
                        player.setNamedFlag("HEAL_DAMAGE_" + uSummary.type, (int) uSummary.healingDone);
                    }
                    if (uSummary.damageDone > 0) {
                        player.setNamedFlag("DEAL_DAMAGE_" + uSummary.type, (int) uSummary.damageDone);
                    }
                }
            }
        }
    }

    public static void recordBattleEnd(PlayerContext player, LineupMessage lineup, List<? extends Inventory> team,
            BattleOutcome outcome) {

        // A retreat records nothing. Mercenaries in the lineup are skipped, so only the player's
        // own heroes clear their use key.
        if (outcome != BattleOutcome.RETREAT) {
            for (CharacterType heroKind : lineup.heroes) {
                if (!lineup.mercenaries.contains(heroKind)) {
                    player.removeNamedKey(getUnitUseKey(heroKind));
                }
            }
        }

        if (outcome == BattleOutcome.WIN) {
            // Power is summed over the whole team. A total of 20000 or more clears the key.
            int heroPower = 0;
            for (Inventory inventory : team) {
                heroPower += UnitStats.getPower(inventory);
            }
            if (heroPower >= 20000) {
                //Quest for defeating crypt with a team of >= 20k power
                player.removeNamedKey("CRYPT_20K_WIN");
            }
        }

    }

    /**
     * All four entry points do the same thing: they clear each hero's use key unless the outcome
     * is RETREAT.
     */
    public static void recordUnitUsageAll(PlayerContext player, Collection<CharacterType> team, BattleOutcome outcome) {
        recordUnitUsage(player, team, outcome);
    }

    public static void recordUnitUsageOnEnd(PlayerContext player, Collection<CharacterType> team, BattleOutcome outcome) {
        recordUnitUsage(player, team, outcome);
    }

    public static void recordUnitUsageOnStart(PlayerContext player, Collection<CharacterType> team, BattleOutcome outcome) {
        recordUnitUsage(player, team, outcome);
    }

    public static void recordUnitUsageOnQuit(PlayerContext player, Collection<CharacterType> team, BattleOutcome outcome) {
        recordUnitUsage(player, team, outcome);
    }

    private static void recordUnitUsage(PlayerContext player, Collection<CharacterType> team, BattleOutcome outcome) {
        if (outcome != BattleOutcome.RETREAT) {
            for (CharacterType heroKind : team) {
                player.removeNamedKey(getUnitUseKey(heroKind));
            }
        }
    }

    /**
     * @param context
     * @param inv
     * @return true if one of the unit's legendary quests is a hero abstinence
     *         quest whose requirements are met and which is completed
     */
    public static boolean isHeroAbstinenceActive(PlayerContext context, Inventory inv) {

        // A mercenary returns false without looking at any quest.
        if (!inv.isMercenary()) {
            Integer[] questIds = getLegendaryQuestIds(inv.getKind());
            for (Integer legendaryQuestId : questIds) {
                // Stages without a quest are null.

                if (legendaryQuestId == null) {
                    continue;
                }

                QuestSubtype subtype = QuestStats.getExtraEnum(legendaryQuestId, "subtype", QuestSubtype.class);
                if (subtype == QuestSubtype.HERO_ABSTINENCE && QuestHelper.meetsRequirements(legendaryQuestId, context) && QuestHelper.isQuestCompleted(legendaryQuestId, context)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void recordChatType(PlayerContext context, String chatType) {
        // The key is built from the raw chat type string, e.g. "CHAT_TYPE_" followed by that type.
        String chatKey = "CHAT_TYPE_" + chatType;
        context.removeNamedKey(chatKey);
    }

    public static void recordChestOpen(PlayerContext context, ChestType chestType, int chestsOpened) {
        context.setNamedFlag(chestType.name() + "_CHEST_OPEN", chestsOpened);
    }

    public static void recordMerchantPurchase(PlayerContext context) {
        context.removeNamedKey("BUY_MERCHANT_ITEM");
    }
}
