/*
 * Teaches the aspect filter on the challenge hero lists, driven by the step count in the tutorial
 * state. Opening a challenge list dialog (the finesse, focus or fury session) at step 0 requests
 * step 1. After that, showing a hero's info widget moves to 2, ticking the aspect checkbox moves
 * to 3, and pressing the info button jumps to 5, the last step, skipping 4. Viewing the main menu
 * requests step 0. addHints and addActions use the same count plus whether a hero is selected, and
 * when none is, the first list entry is highlighted again.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.game.dungeon.ICombatState;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.go_ui.screens.ListDialogScreen;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.simulation.targeting.TargetComparators;

import java.util.List;
import java.util.Map;

final class HeroChooserAspectsStep extends TutorialStep {

    HeroChooserAspectsStep() {
        // Do nothing
    }

    @Override
    public TutorialType getId() {
        return TutorialType.HERO_CHOOSER_ASPECTS;
    }

    @Override
    public int getFirstStep() {
        return 1;
    }

    @Override
    public int getLastStep() {
        return 5;
    }

    @Override
    public void reset() {
    }

    @Override
    public void onEvent(PlayerContext playerContext, ICombatState gameState, TutorialEvent eventId, Map<TutorialParamKey, Object> params) {

        int currentStep = gameState.getCount();
        switch (eventId) {
            case VIEW_SCREEN:
                if (isScreenOfType(MainMenuScreen.class)) {
                    setProgressIfChanged(playerContext, gameState, 0);

                } else {
                    params.get(TutorialParamKey.SCREEN);
                    if (currentStep == 0) {
                        if (isChallengeScreen()) {
                            setProgressIfChanged(playerContext, gameState, 1);
                        }
                    }

                }

                break;
            case INFO_WIDGET_SHOWN:
                if (isChallengeScreen()) {
                    // Any info widget with a TYPE parameter counts; which hero it belongs to is
                    // not checked.
                    if (params.get(TutorialParamKey.TYPE) != null) {
                        if (currentStep == 1) {
                            setProgressIfChanged(playerContext, gameState, 2);
                        }
                    }
                }

                break;
            case BUTTON_PRESSED:
                String buttonName = (String) params.get(TutorialParamKey.TYPE);
                if (buttonName != null) {
                    // A press is matched by the enum's string form and only at its expected step,
                    // so pressing the info button at step 2 does nothing.
                    if (currentStep == 2 && buttonName.equals(ButtonId.HERO_CHOOSER_ASPECT_CHECKBOX.toString())) {
                        setProgressIfChanged(playerContext, gameState, 3);
                    } else if (currentStep == 3 && buttonName.equals(ButtonId.HERO_CHOOSER_INFO_BUTTON.name())) {
                        setProgressIfChanged(playerContext, gameState, 5);
                    }
                }
                break;
            default:
                break;
            }
    }

    /**
     * True only when the top screen is a list dialog whose session is one of the three challenge
     * sessions; every other session returns false.
     */
    private boolean isChallengeScreen() {
        if (!isScreenOfType(ListDialogScreen.class)) {
            return false;
        }
        switch (((ListDialogScreen) getTopScreen()).getSession()) {
            case CHALLENGES_FINESSE:
            case CHALLENGES_FOCUS:
            case CHALLENGES_FURY:
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean isActionAllowed(PlayerContext playerContext, ICombatState gameState, int actionId) {
        switch (actionId) {
            case ActionId.HERO_CHOOSER_ASPECTS:
                // The aspect action is allowed only before the walkthrough begins, at step 0.
                return gameState.getCount() == 0;
            default:
                return false;
        }
    }

    @Override
    public void addHints(PlayerContext playerContext, ICombatState gameState, List<TutorialHint> outputList) {

        switch (gameState.getCount()) {
            case 1:
                if (isChallengeScreen()) {
                    addHint(outputList, "INTRO");
                }
                
                break;
            case 2:
                if (isChallengeScreen()) {
                    // With a hero selected at step 2 no hint is added; only the highlight on the
                    // aspect checkbox guides the player.
                    if (!hasSelectedUnit()) {
                        addHint(outputList, "TAP_INFO_NO_TOOLTIP");
                    }

                }
                
                break;
            case 3:
                if (isChallengeScreen()) {
                    // hasSelectedUnit tests whether the top screen has a tutorial group, so the
                    // hint falls back to the no-tooltip text when no info widget is attached.
                    if (hasSelectedUnit()) {
                        addHint(outputList, "TAP_INFO");

                    } else {
                        addHint(outputList, "TAP_INFO_NO_TOOLTIP");
                    }

                }
                
                break;
            default:
                break;
        }
    }

    @Override
    public void addActions(PlayerContext playerContext, ICombatState gameState, List<TargetComparators> outputList) {

        if (isChallengeScreen()) {
            if (gameState.getCount() == 1) {
                // Index 0 highlights the first list entry; opening any hero's info widget advances
                // from step 1.
                ButtonAction newAction = new ButtonAction(ButtonId.HERO_LIST_VIEW_HERO);
                newAction.setIndex(0);
                outputList.add(newAction);
                
            } else if (gameState.getCount() == 2) {
                // When no hero is selected at steps 2 and 3, the highlight goes back to the first
                // hero instead of the checkbox or the info button.
                if (!hasSelectedUnit()) {
                    ButtonAction newAction = new ButtonAction(ButtonId.HERO_LIST_VIEW_HERO);
                    newAction.setIndex(0);
                    outputList.add(newAction);
                } else {
                    outputList.add(new ButtonAction(ButtonId.HERO_CHOOSER_ASPECT_CHECKBOX));

                }
            } else if (gameState.getCount() == 3) {
                if (!hasSelectedUnit()) {
                    ButtonAction newAction = new ButtonAction(ButtonId.HERO_LIST_VIEW_HERO);
                    newAction.setIndex(0);
                    outputList.add(newAction);
                } else {
                    outputList.add(new ButtonAction(ButtonId.HERO_CHOOSER_INFO_BUTTON));

                }
            }
        }
    }
}
