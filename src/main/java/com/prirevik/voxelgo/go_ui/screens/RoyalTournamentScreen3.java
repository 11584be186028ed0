package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.UINavHelper;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RoyalTournamentInfo1;

import android.support.a.a_2;

/**
 * The royal tournament: the arena of the tournament the game holds now (BattleArenaScreen, which
 * battles return to).
 */
public class RoyalTournamentScreen3 extends BattleArenaScreen {
    public RoyalTournamentScreen3() {
        this(a_2.a.getRoyalTournamentInfo());
    }

    public RoyalTournamentScreen3(RoyalTournamentInfo1 tournament) {
        super(tournament);
    }

    /** Out of attack points: the prompt to get more, instead of the fight. */
    public static void openWithoutArena() {
        UINavHelper.showGetResourcePrompt(ResourceType.ROYAL_T_ATTACK_POINTS);
    }

    /** The tournament of a card, when there is one. */
    public static void tryOpen(RoyalTournamentInfo1 tournament) {
        if (tournament != null) {
            a_2.a.getScreenManager().showScreen(new RoyalTournamentScreen3(tournament));
        }
    }
}
