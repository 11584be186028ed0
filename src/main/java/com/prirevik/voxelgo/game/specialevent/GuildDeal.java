/*
 * A reward deal that also pays a second reward list to the guild, with its own mail message. load
 * adds guildRewards and guildRewardMessage on top of the parent's fields, resolvePlaceholder turns
 * template keys into price, counts or item texts from either reward list, and validate checks that
 * every non-currency reward of both lists is released and, for hero items, that the hero is
 * available.
 */
package com.prirevik.voxelgo.game.specialevent;

import com.badlogic.gdx.utils.JsonValue;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.content.ContentStats;
import com.prirevik.voxelgo.game.data.content.ContentUpdate;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class GuildDeal extends RewardDeal {

    /** The rewards given to the guild when this event proc's. */
    private List<RewardDrop> guildRewards = new ArrayList<RewardDrop>();

    /** The message given to the guild when this event proc's. */
    private RewardMessage guildMessage = new RewardMessage();

    @Override
    final boolean load(EventType ctx, JsonValue json, int version) {
        if (!super.load(ctx, json, version)) return false;

        // guildRewards must be a JSON array; parseRewards appends each parsed drop to the list.
        JsonValue rewards = json.get("guildRewards");
        parseRewards(guildRewards, rewards);
        // The guild message must carry a known type, the same rule as the player's reward message.
        guildMessage.load(json.get("guildRewardMessage"));
        return true;
    }

    @Override
    protected final String resolvePlaceholder(String var) {
        // Ensure player rewards have the correct name and amount.
        boolean playerReward = false;
        // "price" turns minPurchase cents into dollars, e.g. 499 becomes "USD$4.99", with no space
        // after USD; "rewardTimes" gives maxRewardTimes, where 0 stands for no limit.
        switch (var) {
        case "price":
            return "USD" + NumberFormat.getCurrencyInstance(Locale.US).format( this.minPurchase / 100.0 );
        case "rewardTimes":
            return Integer.toString(this.maxRewardTimes);
        }
        // A bare ItemType name resolves to its display name only if that item is among the
        // player's rewards; otherwise the template is rejected with an exception.
        final ItemType it = GameHelper.enumByName(ItemType.class, var, null);
        if (it != null) {
            for (RewardDrop reward : getRewards()) {
                if (reward.itemType == it) {
                    playerReward = true;
                    break;
                }
            }
            if (!playerReward) {
                throw new IllegalArgumentException(it + " is not a reward given in this event!");
            }
            return LocalizedStrings.getItemDisplayName(it);
        }
        // "#:NAME" adds the quantity from the first matching player reward, e.g. a reward of 5 of
        // NAME gives "<display name> x 5"; the prefix is cut as the first two characters, so it
        // has to lead the key.
        if (var.contains("#:")) {
            String cutVar = var.substring(2);
            final ItemType cut = GameHelper.enumByName(ItemType.class, cutVar, null);
            if (cut != null) {
                for (RewardDrop reward : getRewards()) {
                    if (reward.itemType == cut) {
                        return LocalizedStrings.getItemDisplayName(cut) + " x " + reward.quantity;
                    }
                }
                throw new IllegalArgumentException(cutVar + " is not a reward given in this event!");
            } else {
                throw new IllegalArgumentException(cutVar + " is not a known item!");
            }
        } else if (var.contains("#G:")) {
            String cutVar = var.substring(3);
            final ItemType cut = GameHelper.enumByName(ItemType.class, cutVar, null);
            if (cut != null) {
                for (RewardDrop reward : this.guildRewards) {
                    // Show guild rewards
                    if (reward.itemType == cut) {
                        return LocalizedStrings.getItemDisplayName(cut) + " x " + reward.quantity;
                    }
                }
                throw new IllegalArgumentException(cutVar + " is not a reward given to the guild in this event!");
            } else {
                throw new IllegalArgumentException(cutVar + " is not a known item!");
            }
        }
        // Keys matching none of the forms fail the whole resolution rather than returning null.
        throw new IllegalArgumentException(var + " is misformatted");
    }

    @Override
    public final void validate(ContentStats cs) {
        // Ensure all rewards are released and their heroes are available
        ContentUpdate contentRelease = cs.getRelease();
        for (RewardDrop reward : this.getRewards()) {
            if (!GameHelper.isCurrencyReward(reward)) {
                if (!ItemStats.isAvailableFor(reward.itemType, false, contentRelease)) {
                    throw new IllegalArgumentException(reward.itemType.toString() + " is not yet released on a given shard [Individual Player]");
                }
                // Items whose unit type is CharacterType.DEFAULT need no hero check.
                CharacterType characterType = ItemStats.getUnitTypeOfItem(reward.itemType);
                if(characterType != CharacterType.DEFAULT) {
                    if (!ContentHelper.getContentStats().isAvailableHero(characterType)) {
                        throw new IllegalArgumentException(characterType.name() + " is not available on all specified servers");
                    }
                }
            }
        }
        for (RewardDrop reward : this.guildRewards) {
            if (!GameHelper.isCurrencyReward(reward)) {
                if (!ItemStats.isAvailableFor(reward.itemType, false, contentRelease)) {
                    throw new IllegalArgumentException(reward.itemType.toString() + " is not yet released on a given shard [Guild]");
                }
                CharacterType characterType = ItemStats.getUnitTypeOfItem(reward.itemType);
                if(characterType != CharacterType.DEFAULT) {
                    if (!ContentHelper.getContentStats().isAvailableHero(characterType)) {
                        throw new IllegalArgumentException(characterType.name() + " is not available on all specified servers");
                    }
                }
            }
        }
    }
}
