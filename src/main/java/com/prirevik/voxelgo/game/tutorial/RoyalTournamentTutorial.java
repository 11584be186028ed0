/*
 * Runs the royal tournament tutorial as a numbered step, stored in the combat state's count and
 * reaching up to 22. onEvent reads that count, checks which screen or widget is showing and moves
 * the step on with setProgressIfChanged. addHints and addActions read the same count to choose the
 * text and the button to highlight. The main path goes from opening the tournament on the main
 * menu, through choosing an opponent and lineups, to fighting round one, seeing the result and
 * returning to the lobby. Steps 20 and 21 wait in the lobby until the tournament status becomes
 * IN_PROGRESS, then return to step 2.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.game.dungeon.ICombatState;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.go_ui.dialogs.TournamentResult;
import com.prirevik.voxelgo.go_ui.screens.BattleArenaScreen;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.go_ui.screens.RoyalTournamentScreen;
import com.prirevik.voxelgo.go_ui.screens.RoyalTournamentTeamsScreen;
import com.prirevik.voxelgo.go_ui.screens.RoyalTournamentLobbyScreen;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.RoyalTournamentStatus;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.simulation.targeting.TargetComparators;

import java.util.List;
import java.util.Map;

final class RoyalTournamentTutorial extends TutorialStep
{
    @Override
    public TutorialType getId()
    {
        return TutorialType.ROYAL_TOURNAMENT;
    }

    @Override
    public int getFirstStep()
    {
        return 1;
    }

    @Override
    public int getLastStep()
    {
        // Step 22 is reached only from step 19. Steps 20 and 21 come before it in number but form
        // a side loop entered from step 3.
        return 22;
    }

    @Override
    public void onEvent(PlayerContext ctx, ICombatState battle, TutorialEvent eventType, Map<TutorialParamKey, Object> params)
    {
        // The count is read once per call, so every test below sees the step as it was when the
        // event arrived. For example, step 15 on BattleArenaScreen moves to 16, and the count ==
        // 16 branch is not taken in that same call.
        final int count = battle.getCount();
        switch (eventType)
        {
            case VIEW_SCREEN:

                // This is computed on every VIEW_SCREEN event, but only the move from step 0 to 1
                // uses it. Until the tournament is unlocked for this player, the tutorial stays at
                // 0 on the main menu.
                boolean unlocked = Unlockables.isUnlockedForActivity(ctx, BattleMode.ROYAL_TOURNAMENT, null);
                if (count == 0 && isScreenOfType(MainMenuScreen.class) && !isScreenClear() && unlocked)
                {
                    setProgressIfChanged(ctx, battle, 1);
                }
                else if (count == 20 && isScreenOfType(RoyalTournamentLobbyScreen.class) && com.prirevik.voxelgo.GameHolder.game.getRoyalTournamentInfo() != null && com.prirevik.voxelgo.GameHolder.game.getRoyalTournamentInfo().status.equals(RoyalTournamentStatus.IN_PROGRESS))
                {
                    // Step 20 loops back to 2 while av() reports IN_PROGRESS on
                    // RoyalTournamentLobbyScreen.
                    setProgressIfChanged(ctx, battle, 2);
                }
                // Steps 15 to 18 advance on screen views rather than taps: 15 and 16 on
                // BattleArenaScreen, 17 on RoyalTournamentTeamsScreen and 18 on
                // RoyalTournamentLobbyScreen.
                if (count == 15 && isScreenOfType(BattleArenaScreen.class))
                {
                    setProgressIfChanged(ctx, battle, 16);
                }
                else if (count == 16 && isScreenOfType(BattleArenaScreen.class))
                {
                    setProgressIfChanged(ctx, battle, 17);
                }
                if (count == 17 && isScreenOfType(RoyalTournamentTeamsScreen.class))
                {
                    setProgressIfChanged(ctx, battle, 18);
                }
                if (count == 18 && isScreenOfType(RoyalTournamentLobbyScreen.class))
                {
                    setProgressIfChanged(ctx, battle, 19);
                }
                // Step 21 returns to step 2 once the lobby shows a tournament whose status is
                // IN_PROGRESS. From there, step 3 sends it into the fight path at step 4.
                if (count == 21 && isScreenOfType(RoyalTournamentLobbyScreen.class) && com.prirevik.voxelgo.GameHolder.game.getRoyalTournamentInfo() != null && com.prirevik.voxelgo.GameHolder.game.getRoyalTournamentInfo().status.equals(RoyalTournamentStatus.IN_PROGRESS))
                {
                    setProgressIfChanged(ctx, battle, 2);
                }
            // falls through
            case GENERIC_TAP_TO_CONTINUE:
                // Both taps and VIEW_SCREEN events reach these tests, so a screen view can also
                // make these moves. For example, at step 20 on the lobby with a status other than
                // IN_PROGRESS, one view moves the step to 21. Step 1 also needs tournament info to
                // be loaded, because step 3 reads its status.
                if (count == 1 && isScreenOfType(RoyalTournamentLobbyScreen.class) && !isScreenClear() && com.prirevik.voxelgo.GameHolder.game.getRoyalTournamentInfo() != null)
                {
                    setProgressIfChanged(ctx, battle, 2);
                }
                else if (count == 2 && isScreenOfType(RoyalTournamentLobbyScreen.class) && !isScreenClear())
                {
                    setProgressIfChanged(ctx, battle, 3);
                }
                else if (count == 3 && isScreenOfType(RoyalTournamentLobbyScreen.class))
                {
                    // With no tournament info loaded, the step stays at 3 until a later event
                    // finds it. Otherwise IN_PROGRESS leads to the fight at step 4, and any other
                    // status jumps to the waiting step 20.
                    if (com.prirevik.voxelgo.GameHolder.game.getRoyalTournamentInfo() != null)
                    {
                        if (com.prirevik.voxelgo.GameHolder.game.getRoyalTournamentInfo().status.equals(RoyalTournamentStatus.IN_PROGRESS))
                        {
                            setProgressIfChanged(ctx, battle, 4);
                        }
                        else
                        {
                            setProgressIfChanged(ctx, battle, 20);
                        }
                    }
                }
                else if (count == 20 && isScreenOfType(RoyalTournamentLobbyScreen.class))
                {
                    // Unlike step 3, missing tournament info here still moves the step on, to 21.
                    if (com.prirevik.voxelgo.GameHolder.game.getRoyalTournamentInfo() != null)
                    {
                        if (com.prirevik.voxelgo.GameHolder.game.getRoyalTournamentInfo().status.equals(RoyalTournamentStatus.IN_PROGRESS))
                        {
                            setProgressIfChanged(ctx, battle, 2);
                        }
                        else
                        {
                            setProgressIfChanged(ctx, battle, 21);
                        }
                    }
                    else
                    {
                        setProgressIfChanged(ctx, battle, 21);
                    }
                }
                else if (count == 4 && isScreenOfType(BattleArenaScreen.class) && !isScreenClear())
                {
                    setProgressIfChanged(ctx, battle, 5);
                }
                else if (count == 5 && isScreenOfType(RoyalTournamentTeamsScreen.class))
                {
                    setProgressIfChanged(ctx, battle, 6);
                }
                // A round-one win leads to step 10 and a loss to step 11, and both continue to 12,
                // so the two paths join here.
                if ((count == 11 || count == 10) && isScreenOfType(RoyalTournamentScreen.class))
                {
                    setProgressIfChanged(ctx, battle, 12);
                }
                else if (count == 12 && isScreenOfType(RoyalTournamentScreen.class))
                {
                    setProgressIfChanged(ctx, battle, 13);
                }
                else if (count == 13)
                {
                    setProgressIfChanged(ctx, battle, 14);
                }
                else if (count == 19 && isScreenOfType(RoyalTournamentLobbyScreen.class))
                {
                    setProgressIfChanged(ctx, battle, 22);
                }
                else if (count == 16 && isScreenOfType(BattleArenaScreen.class))
                {
                    setProgressIfChanged(ctx, battle, 17);
                }
                break;
            case BUTTON_PRESSED:
                // Steps 6 to 9 advance one step per button press, always on
                // RoyalTournamentTeamsScreen.
                if (count == 6 && isScreenOfType(RoyalTournamentTeamsScreen.class))
                {
                    setProgressIfChanged(ctx, battle, 7);
                }
                else if (count == 7 && isScreenOfType(RoyalTournamentTeamsScreen.class))
                {
                    setProgressIfChanged(ctx, battle, 8);
                }
                else if (count == 8 && isScreenOfType(RoyalTournamentTeamsScreen.class))
                {
                    setProgressIfChanged(ctx, battle, 9);
                }
                break;
            case TOURNAMENT_ROUND_1_WIN:
                // Step 9 branches on the round-one result. Only while RoyalTournamentScreen is
                // showing does a win go to 10 and a loss go to 11.
                if (count == 9 && isScreenOfType(RoyalTournamentScreen.class))
                {
                    setProgressIfChanged(ctx, battle, 10);
                }
                break;
            case TOURNAMENT_ROUND_1_LOSS:
                if (count == 9 && isScreenOfType(RoyalTournamentScreen.class))
                {
                    setProgressIfChanged(ctx, battle, 11);
                }
                break;
            case MODAL_WINDOW_SHOWN:
                // Step 14 has no hint or action of its own. It waits until a MODAL_WINDOW_SHOWN
                // event finds the TournamentResult widget showing.
                if (count == 14 && isWidgetShowing(TournamentResult.class))
                {
                    setProgressIfChanged(ctx, battle, 15);
                }
                break;
            default:
                break;
        }
    }

    /**
     * This class keeps no fields, so there is nothing to reset; its progress lives only in the
     * combat state's count.
     */
    @Override
    public void reset()
    {
    }

    @Override
    public void addHints(PlayerContext ctx, ICombatState battle, List<TutorialHint> hintList)
    {
        // Steps 0, 14, 18, 21 and 22 have no case, so no hint is added for them. Every other case
        // adds its hint only while the screen or widget tied to that step is showing.
        int count = battle.getCount();
        switch(count)
        {
            // The hint points at the tournament entry on the main menu. The step moves to 2 only
            // once the lobby shows with tournament info loaded.
            case 1:
                if (isScreenOfType(MainMenuScreen.class) && !isScreenClear())
                {
                    addHint(hintList, "OPEN_TOURNAMENT");
                }
                break;
            case 2:
                if (isScreenOfType(RoyalTournamentLobbyScreen.class) && !isScreenClear())
                {
                    addHintWithPriority(hintList, "TOURNAMENT_SCREEN", DialogStyle.ACTIVE);
                }
                break;
            case 3:
                if (isScreenOfType(RoyalTournamentLobbyScreen.class) && !isScreenClear())
                {
                    addHintWithPriority(hintList, "TOURNAMENT_SCREEN_CONTINUE", DialogStyle.ACTIVE);
                }
                break;
            case 4:
                if (isScreenOfType(RoyalTournamentLobbyScreen.class) && !isScreenClear())
                {
                    addHint(hintList, "TOURNAMENT_SCREEN_FIGHT");
                }
                break;
            case 5:
                if (isScreenOfType(BattleArenaScreen.class) && !isScreenClear())
                {
                    addHint(hintList, "CHOOSE_OPPONENT");
                }
                break;
            case 6:
                if (isScreenOfType(RoyalTournamentTeamsScreen.class) && !isScreenClear())
                {
                    addHint(hintList, "HERO_AUTO_CHOOSE");
                }
                break;
            case 7:
                // From step 7 on, hints no longer require !isScreenClear(), unlike steps 1 to 6.
                if (isScreenOfType(RoyalTournamentTeamsScreen.class))
                {
                    addHint(hintList, "TOURNAMENT_LINEUPS_BUTTON");
                }
                break;
            case 8:
                if (isScreenOfType(RoyalTournamentTeamsScreen.class))
                {
                    addHint(hintList, "TOURNAMENT_LINEUPS_BUTTON_2");
                }
                break;
            case 9:
                if (isScreenOfType(RoyalTournamentTeamsScreen.class))
                {
                    addHint(hintList, "CLICK_FIGHT_BUTTON");
                }
                break;
            case 10:
                if (isScreenOfType(RoyalTournamentScreen.class))
                {
                    addHintWithPriority(hintList, "TOURNAMENT_BATTLE_WIN", DialogStyle.ACTIVE);
                }
                break;
            // Steps 10 and 11 share the same hint text, because a round-one win and a loss both
            // lead on to step 12.
            case 11:
                if (isScreenOfType(RoyalTournamentScreen.class))
                {
                    addHintWithPriority(hintList, "TOURNAMENT_BATTLE_WIN", DialogStyle.ACTIVE);
                }
                break;
            case 12:
                if (isScreenOfType(RoyalTournamentScreen.class))
                {
                    addHintWithPriority(hintList, "TOURNAMENT_BATTLE_CONTINUE", DialogStyle.ACTIVE);
                }
                break;
            case 13:
                if (isScreenOfType(RoyalTournamentScreen.class))
                {
                    addHintWithPriority(hintList, "TOURNAMENT_BATTLE_CONTINUE_2", DialogStyle.ACTIVE);
                }
                break;
            case 15:
                if (isWidgetShowing(TournamentResult.class))
                {
                    addHint(hintList, "TOURNAMENT_RESULTS_WINDOW");
                }
                break;
            case 16:
                if (isScreenOfType(BattleArenaScreen.class))
                {
                    addHintWithPriority(hintList, "TOURNAMENT_CLOSING_REMARK", DialogStyle.ACTIVE);
                }
                break;
            case 17:
                if (isScreenOfType(BattleArenaScreen.class))
                {
                    addHint(hintList, "TOURNAMENT_REFIGHT");
                }
                break;
            case 19:
                if (isScreenOfType(RoyalTournamentLobbyScreen.class))
                {
                    addHintWithPriority(hintList, "TOURNAMENT_RANKINGS_REMARK", DialogStyle.ACTIVE);
                }
                break;
            case 20:
                if (isScreenOfType(RoyalTournamentLobbyScreen.class))
                {
                    addHintWithPriority(hintList, "TOURNAMENT_LAST_COMMENT", DialogStyle.ACTIVE);
                }
            default:
                break;
        }
    }

    @Override
    public void addActions(PlayerContext ctx, ICombatState battle, List<TargetComparators> actionList)
    {
        // Each case adds a single ButtonAction aimed at the button for that step, and steps
        // without a case add nothing. The screen checks match those in addHints, except that step
        // 4 does not check isScreenClear here.
        switch(battle.getCount())
        {
            case 1:
                if (isScreenOfType(MainMenuScreen.class) && !isScreenClear())
                {
                    actionList.add(new ButtonAction(TutorialConstants.FIRST, ButtonId.MAIN_SCREEN_ROYAL_TOURNAMENT, ""));
                }
                break;
            case 4:
                if (isScreenOfType(RoyalTournamentLobbyScreen.class))
                {
                    actionList.add(new ButtonAction(TutorialConstants.FIRST, ButtonId.TOURNAMENT_SCREEN_FIGHT, ""));
                }
                break;
            case 5:
                if (isScreenOfType(BattleArenaScreen.class) && !isScreenClear())
                {
                    actionList.add(new ButtonAction(TutorialConstants.FIRST, ButtonId.ARENA_TARGETED_OPPONENT, ""));
                }
                break;
            case 6:
                if (isScreenOfType(RoyalTournamentTeamsScreen.class) && !isScreenClear())
                {
                    actionList.add(new ButtonAction(TutorialConstants.FIRST, ButtonId.HERO_CHOOSER_AUTO_BUTTON, ""));
                }
                break;
            case 7:
                if (isScreenOfType(RoyalTournamentTeamsScreen.class))
                {
                    actionList.add(new ButtonAction(TutorialConstants.FIRST, ButtonId.TOURNAMENT_WAVE_2_BUTTON, ""));
                }
                break;
            case 8:
                if (isScreenOfType(RoyalTournamentTeamsScreen.class))
                {
                    actionList.add(new ButtonAction(TutorialConstants.FIRST, ButtonId.TOURNAMENT_WAVE_3_BUTTON, ""));
                }
                break;
            case 9:
                if (isScreenOfType(RoyalTournamentTeamsScreen.class))
                {
                    actionList.add(new ButtonAction(TutorialConstants.FIRST, ButtonId.HERO_CHOOSER_FIGHT_BUTTON, ""));
                }
                break;
            case 15:
                if (isWidgetShowing(TournamentResult.class))
                {
                    // The action targets the results OK button while TournamentResult shows. The
                    // step itself moves to 16 only when BattleArenaScreen is next viewed.
                    actionList.add(new ButtonAction(TutorialConstants.FIRST, ButtonId.TOURNAMENT_RESULTS_OK_BUTTON, ""));
                }
                break;
            case 17:
                if (isScreenOfType(BattleArenaScreen.class))
                {
                    // After this button, the step moves to 18 when RoyalTournamentTeamsScreen is
                    // viewed.
                    actionList.add(new ButtonAction(TutorialConstants.FIRST, ButtonId.TOURNAMENT_ROW_SECOND_FOCUS, ""));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isActionAllowed(PlayerContext ctx, ICombatState battle, int index)
    {
        // Only ids 61 and 56 can be allowed; every other id is refused at every step.
        boolean rv = true;
        final int count = battle.getCount();
        // index is a 1-based action id
        switch (index)
        {
            // Id 61 stays allowed up to step 8, and id 56 up to step 6. For example, at step 7 id
            // 61 is allowed and id 56 is refused.
            case 61:
                if (count > 8)
                {
                    rv = false;
                }
                break;
            case 56:
                if (count > 6)
                {
                    rv = false;
                }
                break;
            default:
                rv = false;
                break;
        }
        return rv;
    }
}
