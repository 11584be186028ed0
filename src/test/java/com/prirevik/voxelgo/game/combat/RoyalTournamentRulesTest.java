package com.prirevik.voxelgo.game.combat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prirevik.voxelgo.network.messages.RoyalTournamentInfo1;
import org.junit.Test;

public class RoyalTournamentRulesTest {

    private static RoyalTournamentInfo1 info(int rank, int score) {
        RoyalTournamentInfo1 info = new RoyalTournamentInfo1();
        info.yourRank = rank;
        info.yourScore = score;
        return info;
    }

    @Test
    public void attackBadgeOnlyOnThePlayerJustAhead() {
        RoyalTournamentInfo1 info = info(5, 100);
        assertTrue(RoyalTournamentRules.isEligibleAttack(4, info, 120));
        assertFalse(RoyalTournamentRules.isEligibleAttack(3, info, 150));
        assertFalse(RoyalTournamentRules.isEligibleAttack(6, info, 90));
    }

    @Test
    public void defenseBadgeOnlyOnThePlayerJustBehind() {
        RoyalTournamentInfo1 info = info(5, 100);
        assertTrue(RoyalTournamentRules.isEligibleDefense(6, info, 90));
        assertFalse(RoyalTournamentRules.isEligibleDefense(4, info, 120));
        assertFalse(RoyalTournamentRules.isEligibleDefense(7, info, 80));
    }
}
