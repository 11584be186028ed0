/*
 * Contract the raid dialogs use to query and perform raids: StartRaidWindow reads getStaminaCost
 * and getMaxRaids to size its buttons, and startRaids calls performRaid with the chosen count,
 * which may throw ClientErrorCodeException for the caller to display.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.network.messages.BattleMode;

import com.prirevik.voxelgo.ClientErrorCodeException;
import com.prirevik.voxelgo.network.messages.RaidOutcome;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.Collection;
import java.util.List;

public interface RaidState {
    void performRaid(int n) throws ClientErrorCodeException;

    Collection<RewardDrop> simulateRaids(int n, List<RaidOutcome> outcomes);

    void reset();

    boolean isRaidLocked();

    boolean isComplete();

    int getStaminaCost();

    int getMaxRaidTickets();

    int getMaxRaids();

    int getRaidCount();

    boolean canRaid();

    /**
     * The battle mode raided, for the guild influence each raid gives.
     */
    BattleMode getMode();
}
