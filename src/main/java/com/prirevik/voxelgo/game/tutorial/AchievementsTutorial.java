/*
 * Drives a six-step tutorial that leads the player to the achievements screen and through claiming
 * three quest rewards, with ids 1200, 1201 and 1202. onEvent reacts to app start, combat end,
 * screen views, button presses and tap-to-continue. It moves the step kept in the combat state's
 * count through setProgressIfChanged. addHints and addActions read the same count to choose the
 * hint text and highlighted button for the current screen. Step 1 opens achievements, steps 2 to 4
 * each claim the next reward, step 5 shows a closing dialog, and 6 is the last step.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.game.data.tutorial.TutorialStats;
import com.prirevik.voxelgo.game.dungeon.ICombatState;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.go_ui.screens.AchievementScreen;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.CampaignLevelInfoScreen;
import com.prirevik.voxelgo.go_ui.screens.CampaignLevelScreen;
import com.prirevik.voxelgo.go_ui.screens.CampaignScreen;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleOutcome;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.simulation.targeting.TargetComparators;

import java.util.List;
import java.util.Map;

public final class AchievementsTutorial extends TutorialStep {
    @Override
    public final TutorialType getId() {
        return TutorialType.ACHIEVEMENTS;
    }

    @Override
    public final int getFirstStep() {
        return 1;
    }

    @Override
    public final int getLastStep() {
        return 6;
    }

    @Override
    public final void onEvent(PlayerContext gameState, ICombatState moduleState, TutorialEvent event, Map<TutorialParamKey,
            Object> params) {
        // The count is read once, so every check below compares against the step as it was before
        // this event, even after a setProgressIfChanged call in the same branch.
        int count = moduleState.getCount();
        switch (event) {
            case START_APP:
                // A player who already has quest 1202 recorded is moved straight to step 6 at
                // start, so count 3 with 1202 done jumps to 6.
                if (count < 6 && hasCompletedQuest(gameState, 1202)) {
                    setProgressIfChanged(gameState, moduleState, 6);
                }
                break;
            case COMBAT_OVER: {
                BaseScreen screenToCheck = (BaseScreen) params.get(TutorialParamKey.SCREEN);
                BattleOutcome outcome = (BattleOutcome) params.get(TutorialParamKey.TYPE);
                // Only count 0 can start the tutorial, and only after a fight ends on a campaign
                // level screen. The campaign level chosen by the outcome must also already have a
                // rank.
                if (count == 0 && screenToCheck instanceof CampaignLevelScreen && hasCampaignProgress(gameState, outcome)) {
                    setProgressIfChanged(gameState, moduleState, 1);
                }
                break;
            }
            case VIEW_SCREEN: {
                BaseScreen screen = (BaseScreen) params.get(TutorialParamKey.SCREEN);
                if (count < 6 && screen instanceof AchievementScreen) {
                    // Viewing achievements at any step below 6 sets the step to the first
                    // unrecorded quest. For example, with 1200 recorded and 1201 not, the step
                    // becomes 3 even if it was 1 or 4.
                    if (hasCampaignProgress(gameState, BattleOutcome.LOSS)) {
                        // Skip past rewards that were already claimed
                        if (!hasCompletedQuest(gameState, 1200)) {
                            setProgressIfChanged(gameState, moduleState, 2);
                            break;
                        }
                        if (!hasCompletedQuest(gameState, 1201)) {
                            setProgressIfChanged(gameState, moduleState, 3);
                            break;
                        }
                        if (!hasCompletedQuest(gameState, 1202)) {
                            setProgressIfChanged(gameState, moduleState, 4);
                            break;
                        }
                        // All three quests recorded means the dialog step 5 is skipped and the
                        // tutorial ends at 6.
                        setProgressIfChanged(gameState, moduleState, 6);
                    }
                    // Leaving the switch here keeps an achievements view from reaching the
                    // main-menu check below.
                    break;
                }
                // Going back to the main menu during steps 2, 3 or 4 rewinds to step 1 so the
                // player is pointed at achievements again; step 5 and later are not rewound.
                if (count > 1 && count < 5 && screen instanceof MainMenuScreen) {
                    setProgressIfChanged(gameState, moduleState, 1);
                }
                break;
            }
            case BUTTON_PRESSED: {
                String button = (String) params.get(TutorialParamKey.TYPE);
                // Claim buttons are matched by prefix because their tutorial names carry the quest
                // index, such as QUEST_ROW_CLAIM_REWARD1200. Any claim row moves steps 2 to 4
                // forward by one, whichever row was pressed.
                if (button != null && button.startsWith(ButtonId.QUEST_ROW_CLAIM_REWARD.name())) {
                    if (count == 2) {
                        setProgressIfChanged(gameState, moduleState, 3);
                        break;
                    }
                    if (count == 3) {
                        setProgressIfChanged(gameState, moduleState, 4);
                        break;
                    }
                    if (count == 4) {
                        setProgressIfChanged(gameState, moduleState, 5);
                        break;
                    }
                    // Outside steps 2 to 4, a claim press ends the tutorial once quest 1202 is
                    // recorded.
                    if (hasCompletedQuest(gameState, 1202)) {
                        setProgressIfChanged(gameState, moduleState, 6);
                    }
                }
                break;
            }
            case GENERIC_TAP_TO_CONTINUE:
                // Tapping through the closing dialog at step 5 finishes the tutorial.
                if (count == 5) {
                    setProgressIfChanged(gameState, moduleState, 6);
                }
                break;
            default:
                break;
        }
    }

    /**
     * A quest counts as complete when its getCountAt value is positive; zero or a negative value
     * means not complete.
     */
    private static boolean hasCompletedQuest(PlayerContext gameState, int questId) {
        return gameState.getCountAt(questId) > 0;
    }

    /**
     * LOSS selects the ACHIEVEMENTS chapter and level constants, while any other outcome, null
     * included, selects the FORCE pair. The result is true when that basic campaign level's rank
     * is above zero.
     */
    private static boolean hasCampaignProgress(PlayerContext gameState, BattleOutcome victory) {
        TutorialStats.TutorialConstants tutConstants = TutorialStats.getConstants();
        int chapter = BattleOutcome.LOSS == victory ? tutConstants.ACHIEVEMENTS_CHAPTER : tutConstants.ACHIEVEMENTS_FORCE_CHAPTER;
        int level = BattleOutcome.LOSS == victory ? tutConstants.ACHIEVEMENTS_LEVEL : tutConstants.ACHIEVEMENTS_FORCE_LEVEL;
        return gameState.getUpgradeLevel(BattleMode.CAMPAIGN_BASIC, chapter, level).getRank() > 0;
    }

    @Override
    public final boolean isActionAllowed(PlayerContext gameState, ICombatState moduleState, int actionId) {
        // Only step 1 permits an action, and only OPEN_ACHIEVEMENTS; every other step returns
        // false for all action ids.
        switch (moduleState.getCount()) {
            case 1:
                return actionId == ActionId.OPEN_ACHIEVEMENTS;
            default:
                return false;
        }
    }

    @Override
    public final void addHints(PlayerContext gameState, ICombatState moduleState, List<TutorialHint> hints) {
        // Hints appear only at steps 1, 2 and 5, at most one per call, and each needs
        // isScreenClear to be false.
        switch (moduleState.getCount()) {
            case 1:
                if (isScreenOfType(CampaignScreen.class) && !isScreenClear()) {
                    addHint(hints, "CAMPAIGN_OPEN_ACHIEVEMENTS");
                    return;
                } else if (isScreenOfType(MainMenuScreen.class) && !isScreenClear()) {
                    addHint(hints, "OPEN_ACHIEVEMENTS");
                    return;
                } else {
                    return;
                }
            case 2:
                if (isScreenOfType(AchievementScreen.class) && !isScreenClear()) {
                    addHint(hints, "CLAIM_REWARD_1");
                    return;
                }
                return;
            case 5:
                if (isScreenOfType(AchievementScreen.class) && !isScreenClear()) {
                    addHintWithPriority(hints, "DIALOG_1", DialogStyle.DIALOG);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void addActions(PlayerContext gameState, ICombatState moduleState, List<TargetComparators> actions) {
        ButtonAction buttonAction;
        // At step 1 the back button is highlighted on the campaign screen, or on the level info
        // screen when it isn't clear, and the achievements button on the main menu. Steps 2 to 4
        // each point at one claim row by quest id.
        switch (moduleState.getCount()) {
            case 1:
                if (isScreenOfType(CampaignScreen.class) || (isScreenOfType(CampaignLevelInfoScreen.class) && !isScreenClear())) {
                    actions.add(new ButtonAction(ButtonId.BACK_BUTTON));
                    return;
                } else if (isScreenOfType(MainMenuScreen.class) && !isScreenClear()) {
                    actions.add(new ButtonAction(ButtonId.MAIN_SCREEN_ACHIEVEMENTS_BUTTON));
                    return;
                } else {
                    return;
                }
            case 2:
                if (isScreenOfType(AchievementScreen.class)) {
                    buttonAction = new ButtonAction(ButtonId.QUEST_ROW_CLAIM_REWARD);
                    // With no suffix, the index is appended directly, giving the tutorial name
                    // QUEST_ROW_CLAIM_REWARD1200, which the prefix check in onEvent still matches.
                    buttonAction.setIndex(1200);
                    System.out.println(buttonAction.getTutorialName());
                    actions.add(buttonAction);
                    return;
                }
                return;
            case 3:
                if (isScreenOfType(AchievementScreen.class)) {
                    buttonAction = new ButtonAction(ButtonId.QUEST_ROW_CLAIM_REWARD);
                    buttonAction.setIndex(1201);
                    actions.add(buttonAction);
                    return;
                }
                return;
            case 4:
                if (isScreenOfType(AchievementScreen.class)) {
                    buttonAction = new ButtonAction(ButtonId.QUEST_ROW_CLAIM_REWARD);
                    buttonAction.setIndex(1202);
                    actions.add(buttonAction);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * The class keeps no fields of its own, so there is nothing to clear.
     */
    @Override
    public final void reset() {
    }

}
