package com.prirevik.voxelgo.game.specialevent;

import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.List;

/**
 * Class for holding a list of rewards and the event that spawned them.
 *
 * <strong>NOT THREAD-SAFE.</strong>
 *
 */
public final class RewardBundle<E extends RewardedEvent> {

    /** The rewards event's rewards. */
    private List<RewardDrop> rewards;

    /** The mail message shown for the rewards. */
    private RewardMessage message;

    /** The event that this bundle originated from. */
    private E owner;

    /**
     * Create a reward bundle with the given rewards list and reward message.
     *
     * @param rewards the rewards to receive from this bundle
     * @param message the message to accompany receiving these rewards
     */
    public RewardBundle(List<RewardDrop> rewards, RewardMessage message, E owner) {
        // The list is stored as given and not copied, so later changes to it show through
        // getRewards.
        this.rewards = rewards;
        this.message = message;
        this.owner = owner;
    }

    /**
     * Returns the held list itself; changing it changes this bundle.
     */
    public final List<RewardDrop> getRewards() {
        return this.rewards;
    }
}
