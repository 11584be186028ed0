package com.prirevik.voxelgo.game.specialevent;

import com.badlogic.gdx.utils.JsonValue;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for events that grant a reward list together with a mail message, both read at load time.
 */
public class RewardedEvent extends SpecialEvent {
    private List<RewardDrop> rewards = new ArrayList<RewardDrop>();
    private RewardMessage rewardMessage = new RewardMessage();

    /**
     * Gets the rewards for this rewarded event.
     *
     * @return the rewards list
     */
    @Override
    public final List<RewardDrop> getRewards() {
        return this.rewards;
    }

    /**
     * Scales the rewards of this event; copies the drops such that the rewards are still original
     * 
     * @param src the event to record as the bundle's owner
     * @param scale the scale to apply to all rewards
     * @return the scaled rewards
     */
    protected final <E extends RewardedEvent> RewardBundle<E> scale(E src, int scale) {
        List<RewardDrop> rewards = this.rewards;
        List<RewardDrop> scaled = new ArrayList<RewardDrop>(rewards.size());
        for (int i = 0; i < rewards.size(); i++) {
            // Quantities are multiplied on what copyReward returns, not on the stored drops, e.g.
            // scale 3 turns 10 into 30.
            RewardDrop reward = GameHelper.copyReward(rewards.get(i));
            reward.quantity *= scale;
            scaled.add(reward);
        }
        // The message is the event's own instance, and src rather than this becomes the owner.
        return new RewardBundle<E>(scaled, this.rewardMessage, src);
    }

    @Override
    boolean load(EventType ctx, JsonValue json, int version) {
        if (!super.load(ctx, json, version)) return false;

        JsonValue rewards = json.get("rewards");
        parseRewards(this.rewards, rewards);
        this.rewardMessage.load(json.get("rewardMessage"));
        return true;
    }

    /**
     * No placeholders are resolved by default.
     */
    @Override
    protected String resolvePlaceholder(String var) {
    	return null;
    }

    /**
     * Parses a list of rewards
     * 
     * @param list the list to parse into
     * @param json the json array to parse a list of rewards in
     */
    protected static void parseRewards(List<RewardDrop> list, JsonValue json) {
        // Rewards are appended in array order; entries already in the list are kept.
        require(json.isArray(), "specialevent.rewards must be an array");
        for (final JsonValue reward : json) {
            list.add(parseReward(reward));
        }
    }
}
