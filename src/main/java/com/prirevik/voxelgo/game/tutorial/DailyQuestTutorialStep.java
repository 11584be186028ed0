/*
 * Runs a five-step tutorial that leads the player from the main menu or campaign screen to the
 * quests screen, through claiming the reward in quest slot 25, and then through two dialogs.
 * onEvent moves forward the step counter kept in the combat state. addHints, addActions and
 * isActionAllowed read that same counter to pick the hint, scripted button press or allowed action
 * for the current step. Steps 1 and 2 are only entered, hinted or acted on while QuestHelper
 * reports that the slot can be claimed.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.game.combat.QuestHelper;
import com.prirevik.voxelgo.game.dungeon.ICombatState;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.CampaignScreen;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.go_ui.screens.QuestsScreen;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.simulation.targeting.TargetComparators;

import java.util.List;
import java.util.Map;

/**
 * Handles the tutorial for claiming a daily quest reward.
 */
public final class DailyQuestTutorialStep extends TutorialStep {

    /**
     * Index of the quest row the tutorial targets. It is appended to the claim button's name to
     * recognise a press on that row, and it is set as the index of the scripted claim action.
     */
    private static final int QUEST_SLOT = 25;

    @Override
    public TutorialType getId() {
        return TutorialType.DAILY_QUEST;
    }

    @Override
    public void reset() {}

    @Override
    public int getFirstStep() {
        return 1;
    }

    @Override
    public int getLastStep() {
        return 5;
    }

    @Override
    public void onEvent(final PlayerContext context, final ICombatState state, final TutorialEvent event,
            final Map<TutorialParamKey, Object> params) {
        // The count is read once, before any change, and each branch compares against it. Steps
        // therefore only move forward, and a repeated event from an earlier step does not rewind
        // progress.
        int count = state.getCount();
        switch (event) {
            case VIEW_SCREEN:
                BaseScreen screen = (BaseScreen) params.get(TutorialParamKey.SCREEN);
                if (count == 0 && (screen instanceof MainMenuScreen || screen instanceof CampaignScreen)) {
                    if (QuestHelper.canClaimQuest(QUEST_SLOT, context)) {
                        setProgressIfChanged(context, state, 1);
                        break;
                    }
                }
                // Because the check is count < 2, a player who opens the quests screen directly
                // jumps from 0 straight to 2. For example, with count 0 on QuestsScreen, the first
                // check fails on screen type and this one sets 2.
                if (count < 2 && screen instanceof QuestsScreen) {
                    if (QuestHelper.canClaimQuest(QUEST_SLOT, context)) {
                        setProgressIfChanged(context, state, 2);
                        break;
                    }
                }
                break;
            case BUTTON_PRESSED:
                String type = (String) params.get(TutorialParamKey.TYPE);
                // The type string is the button name with the slot appended, such as
                // QUEST_ROW_CLAIM_REWARD25, so claiming a reward on any other row does not advance
                // the tutorial.
                if (count == 2 && (ButtonId.QUEST_ROW_CLAIM_REWARD.name() + QUEST_SLOT).equals(type)) {
                    setProgressIfChanged(context, state, 3);
                }
                break;
            case GENERIC_TAP_TO_CONTINUE:
                if (count == 3) {
                    setProgressIfChanged(context, state, 4);
                }
                // This compares the count read at entry, not the value just set. One tap therefore
                // moves 3 to 4, and a separate later tap moves 4 to 5.
                if (count == 4) {
                    setProgressIfChanged(context, state, 5);
                }
                break;
        }
    }

    @Override
    public boolean isActionAllowed(final PlayerContext player, final ICombatState state, final int actionId) {
        // Only step 1 permits an action, and only opening quests. At every other count, including
        // 0 and 5, every action is refused.
        switch (state.getCount()) {
            case 1:
                return actionId == ActionId.OPEN_QUESTS;
        }
        return false;
    }

    @Override
    public void addHints(final PlayerContext player, final ICombatState state, final List<TutorialHint> hints) {
        switch (state.getCount()) {
            case 1:
                // On the campaign screen the hint asks the player to go back first, matching the
                // BACK_BUTTON action that addActions offers for the same case.
                if (isScreenOfType(CampaignScreen.class) && !isScreenClear()) {
                    if (QuestHelper.canClaimQuest(QUEST_SLOT, player)) {
                        addHint(hints, "CAMPAIGN_OPEN_QUESTS");
                    }
                }
                if (isScreenOfType(MainMenuScreen.class) && !isScreenClear()) {
                    if (QuestHelper.canClaimQuest(QUEST_SLOT, player)) {
                        addHint(hints, "OPEN_QUESTS");
                    }
                }
                break;
            case 2:
                if (isScreenOfType(QuestsScreen.class)) {
                    if (QuestHelper.canClaimQuest(QUEST_SLOT, player)) {
                        addHint(hints, "CLAIM_REWARD");
                    }
                }
                break;
            case 3:
                // Steps 3 and 4 skip the claimability check because the reward has already been
                // claimed by this point.
                if (isScreenOfType(QuestsScreen.class) && !isScreenClear()) {
                    addHintWithPriority(hints, "DIALOG_1", DialogStyle.DIALOG);
                }
                break;
            case 4:
                if (isScreenOfType(QuestsScreen.class) && !isScreenClear()) {
                    addHintWithPriority(hints, "DIALOG_2", DialogStyle.DIALOG);
                }
                break;
        }
    }

    @Override
    public void addActions(final PlayerContext player, final ICombatState state, final List<TargetComparators> actions) {
        switch (state.getCount()) {
            case 1:
                // These are the same conditions as in addHints for step 1, so each hint shown is
                // paired with the matching scripted button press.
                if (isScreenOfType(CampaignScreen.class) && !isScreenClear()) {
                    if (QuestHelper.canClaimQuest(QUEST_SLOT, player)) {
                        actions.add(new ButtonAction(ButtonId.BACK_BUTTON));
                    }
                }
                if (isScreenOfType(MainMenuScreen.class) && !isScreenClear()) {
                    if (QuestHelper.canClaimQuest(QUEST_SLOT, player)) {
                        actions.add(new ButtonAction(ButtonId.MAIN_MENU_QUESTS));
                    }
                }
                break;
            case 2:
                if (isScreenOfType(QuestsScreen.class)) {
                    if (QuestHelper.canClaimQuest(QUEST_SLOT, player)) {
                        // The slot index selects which quest row's claim button is pressed.
                        ButtonAction action = new ButtonAction(ButtonId.QUEST_ROW_CLAIM_REWARD);
                        action.setIndex(QUEST_SLOT);
                        actions.add(action);
                    }
                }
                break;
        }
    }
}
