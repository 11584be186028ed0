package com.prirevik.voxelgo.game.combat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prirevik.voxelgo.network.messages.RoyalTournamentInfo;
import org.junit.Test;

public class RoyalTournamentRulesTest {

    private static RoyalTournamentInfo info(int rank, int score) {
        RoyalTournamentInfo info = new RoyalTournamentInfo();
        info.yourRank = rank;
        info.yourScore = score;
        return info;
    }

    @Test
    public void attackBadgeOnlyOnThePlayerJustAhead() {
        RoyalTournamentInfo info = info(5, 100);
        assertTrue(RoyalTournamentRules.isEligibleAttack(4, info, 120));
        assertFalse(RoyalTournamentRules.isEligibleAttack(3, info, 150));
        assertFalse(RoyalTournamentRules.isEligibleAttack(6, info, 90));
    }

    @Test
    public void defenseBadgeOnlyOnThePlayerJustBehind() {
        RoyalTournamentInfo info = info(5, 100);
        assertTrue(RoyalTournamentRules.isEligibleDefense(6, info, 90));
        assertFalse(RoyalTournamentRules.isEligibleDefense(4, info, 120));
        assertFalse(RoyalTournamentRules.isEligibleDefense(7, info, 80));
    }
}
