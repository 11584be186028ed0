package com.prirevik.voxelgo.game.data.quests;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.dungeon.GuildView;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import org.fennetec.Expression;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * A reward specification parsed from a quest's reward string.
 */
public final class Reward {
    /**
     * Shared zero-length result for null or empty reward strings; being empty, it can't be changed
     * by callers.
     */
    static final Reward[] EMPTY_REWARDS = new Reward[0];

    /**
     * Puts resource drops before item drops; see RewardComparator for the exact order.
     */
    private static final Comparator<RewardDrop> SORT_ORDER = new RewardComparator();
    /** Quantity of the reward, which may be an integer number (i.e. a Number
     * instance) or a parsed expression using the variables L, V and R. */
    private Object amount;
    /**
     * DEFAULT means unset. A parsed reward sets exactly one of resourceType or itemType.
     */
    private ResourceType resourceType = ResourceType.DEFAULT;
    private ItemType itemType = ItemType.DEFAULT;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append('[');
        // Expression amounts are printed through g.b(); numeric amounts print as they are.
        if (amount instanceof Expression) sb.append(((Expression) amount).formatExpression());
        else sb.append(amount);
        if (resourceType != ResourceType.DEFAULT) {
            sb.append(' ').append(resourceType);
        }
        if (itemType != ItemType.DEFAULT) {
            sb.append(' ').append(itemType);
        }
        sb.append(']');
        return sb.toString();
    }

    /**
     * Parses a reward string into an array of fully initialized Reward objects.  If there
     * is any error reading the data, a QuestParseException is thrown.
     */
    public static Reward[] parse(String rewardCsv) {
        // Null or empty input gives no rewards rather than an error.
        if (rewardCsv == null || rewardCsv.isEmpty()) {
            return EMPTY_REWARDS;
        }
        List<Reward> rewards = new LinkedList<>();
        Reward reward = new Reward();
        int offset = 0;
        int len = rewardCsv.length();
        // The loop runs one step past the end with ch = 0 as an end marker, so a final token is
        // still closed. A literal NUL in the input also ends parsing.
        int state = ParseState.START;
        REWARD_CHAR_LOOP:
        for (int i = 0; i <= len; i++) {
            char ch = i < len ? rewardCsv.charAt(i) : 0;
            switch (state) {
            case ParseState.START: {
                // Plain quantities are unsigned digits only. For example, "5 GOLD" parses, while
                // "-5 GOLD" fails.
                if (ch >= '0' && ch <= '9') {
                    state = ParseState.QUANTITY;
                    offset = i;
                } else if (ch == '[') {
                    state = ParseState.EXPRESSION;
                    offset = i + 1;
                } else if (ch == 0) {
                    break REWARD_CHAR_LOOP;
                } else if (!Character.isWhitespace(ch)) {
                    fail("Reward quantity must begin with digit or '['", rewardCsv);
                }
                break;
            }
            case ParseState.QUANTITY: {
                if (ch >= '0' && ch <= '9') {
                    // Still reading the number.
                } else if (ch == 0) {
                    // A numeric quantity must be followed by whitespace, so "5GOLD" and "5," both
                    // fail.
                    fail("Reward quantity is missing a corresponding resource or item type!", rewardCsv);
                } else if (Character.isWhitespace(ch)) {
                    // A quantity beyond int range makes Integer.parseInt throw
                    // NumberFormatException, not QuestParseException.
                    reward.amount = Integer.parseInt(rewardCsv.substring(offset, i));
                    state = ParseState.AFTER_QUANTITY;
                } else {
                    fail("Invalid character in reward quantity: '" + ch + "'", rewardCsv);
                }
                break;
            }
            case ParseState.EXPRESSION: {
                if (ch == ']') {
                    // The first ']' closes the expression, so brackets can't nest. The text inside
                    // is not trimmed.
                    reward.amount = new Expression(rewardCsv.substring(offset, i));
                    state = ParseState.AFTER_QUANTITY;
                } else if (ch == 0) {
                    fail("Unclosed parser expression quantity!", rewardCsv);
                }
                break;
            }
            // Unlike a number, an expression needs no space before its type: "[L*2]GOLD" is
            // accepted.
            case ParseState.AFTER_QUANTITY: {
                if (ch == 0) {
                    fail("Reward quantity is missing a corresponding resource or item type!", rewardCsv);
                } else if (!Character.isWhitespace(ch)) {
                    state = ParseState.TYPE;
                    offset = i;
                }
                break;
            }
            case ParseState.TYPE: {
                if (ch == ',' || ch == 0 || Character.isWhitespace(ch)) {
                    String type = rewardCsv.substring(offset, i);
                    // A name that is both a ResourceType and an ItemType always becomes a
                    // resource.
                    ResourceType resource = GameHelper.enumByName(ResourceType.class, type, null);
                    if (resource != null) {
                        reward.resourceType = resource;
                    } else {
                        ItemType item = GameHelper.enumByName(ItemType.class, type, null);
                        if (item != null) {
                            reward.itemType = item;
                        } else {
                            fail(type + " is not a valid resource or item type!", rewardCsv);
                        }
                    }
                    rewards.add(reward);
                    reward = new Reward();
                    // After whitespace, only ',' or the end of input may follow. A trailing comma
                    // is accepted and adds nothing.
                    state = ch == ',' ? ParseState.START : ParseState.AFTER_TYPE;
                }
                break;
            }
            case ParseState.AFTER_TYPE: {
                if (ch == ',') {
                    state = ParseState.START;
                } else if (ch == 0 || Character.isWhitespace(ch)) {
                    // Expected
                } else {
                    fail("Expected ',' or end of reward string after reward type!", rewardCsv);
                }
                break;
            }
            }
        }
        // Rewards keep the order they have in the string.
        return rewards.toArray(new Reward[rewards.size()]);
    }

    /**
     * Formats and throws an exception for a reward parsing failure.
     * @param message Description of the error.
     * @param rewardCsv The complete reward string.
     * @throws QuestParseException Always.
     */
    private static void fail(String message, String rewardCsv) {
        throw new QuestParseException(message + "  Reward string: " + rewardCsv);
    }

    /**
     * Converts an array of Rewards to RewardDrops, evaluating any expression
     * quantities for the given player. Guild rewards are skipped when the player
     * has no guild, and influence amounts are adjusted for the guild. The drops
     * are added to the list, which is then sorted.
     * Returns whether all rewards had fixed quantities that depend on neither
     * the player nor the guild.
     */
    public static boolean addRewards(Reward[] rewards, List<RewardDrop> reward, PlayerContext playerContext, GuildView guild) {
        // This is cleared by any guild reward and by any expression quantity.
        boolean noRewards = true;
        for (int i = 0; i < rewards.length; i++) {
            Reward quest = rewards[i];
            // The item category is looked up even for resource rewards, whose itemType is DEFAULT.
            if (quest.resourceType == ResourceType.GUILD_INFLUENCE || ItemStats.getCategory(quest.itemType) == ItemCategory.GUILD_TROPHY) {
                // Drop rewards containing a guild trophy or influence if the player isn't in a guild.
                if (guild == null || guild.getGuildId() == 0) {
                    noRewards = false;
                    continue;
                }
                noRewards = false;
            }
            RewardDrop drop = new RewardDrop();
            boolean questNoRewards = applyAmount(quest, drop, playerContext);
            if (!questNoRewards) {
                noRewards = false;
            }
            if (drop.resourceType == ResourceType.GUILD_INFLUENCE) {
                // Guild-influence rewards were skipped above when there is no guild, so guild is
                // non-null with a nonzero id here.
                drop.quantity = com.prirevik.voxelgo.GameHolder.capInfluence(guild, drop.quantity);
            }
            // Drops with a quantity of zero or less, or with neither type set, are left out.
            if (drop.quantity > 0 && (drop.itemType != ItemType.DEFAULT || drop.resourceType != ResourceType.DEFAULT)) {
                reward.add(drop);
            }
        }
        // This sorts the whole list, including drops that were in it before this call.
        Collections.sort(reward, SORT_ORDER);
        return noRewards;
    }

    /**
     * Fills in the drop from the reward. Returns false if the quantity was
     * computed from an expression.
     */
    private static boolean applyAmount(Reward quest, RewardDrop reward, PlayerContext playerContext) {
        // Set resource and item types. These are constant; the amount is not.
        reward.itemType = quest.itemType;
        reward.resourceType = quest.resourceType;

        if (quest.amount instanceof Number) {
            reward.quantity = ((Number) quest.amount).intValue();
        } else if (quest.amount instanceof Expression) {
            Expression exp = (Expression) quest.amount;
            // The parsed expression is shared by every caller of this Reward. Binding L, V and R
            // and then evaluating must happen under one lock, or threads could evaluate with each
            // other's values.
            synchronized (exp) {
                Set<String> params = exp.getVariableNames();
                if (params.contains("L")) {
                    // With no player context, every variable evaluates as 0.
                    exp.setVariable("L", playerContext == null ? 0 : playerContext.getSize());
                }
                if (params.contains("V")) {
                    exp.setVariable("V", playerContext == null ? 0 : playerContext.getPriority());
                }
                if (params.contains("R")) {
                    exp.setVariable("R", playerContext == null ? 0 : VIPStats.getPerkValue(playerContext.getPriority(), BonusType.RAID_TICKETS));
                }
                reward.quantity = (int)exp.evaluate();
                return false;
            }
        }
        // Fixed numeric amounts report true.
        return true;
    }
}
