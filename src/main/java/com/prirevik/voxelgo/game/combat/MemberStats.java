package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.network.messages.CombatEffectType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.List;

/**
 * The outcome of opening a trapped chest: the trap effect that fired (NONE when it did not) and
 * the rewards it gave.
 */
public class MemberStats {
    public CombatEffectType effect;
    public List<RewardDrop> rewards;
    /** Whether the rewards came from the jackpot table. */
    public boolean jackpot;
}
