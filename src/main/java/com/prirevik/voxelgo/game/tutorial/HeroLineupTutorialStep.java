/*
 * Runs a four-step tutorial on the hero chooser screen, keeping progress as the count in the
 * ICombatState passed to each call. Screen views move the count forward based on how many lineup
 * slots are filled, and tap-to-continue events move it past each dialog. addHints shows the INTRO
 * dialog at steps 1 and 3 while the chooser is on screen. isActionAllowed permits only the action
 * mapped in LineupStepMap, and only during those dialog steps.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.game.dungeon.ICombatState;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.HeroChooserScreen;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.simulation.targeting.TargetComparators;

import java.util.List;
import java.util.Map;

/**
 * Tutorial for the updated hero lineup.
 */
final class HeroLineupTutorialStep extends TutorialStep {
    @Override
    public final TutorialType getId() { return TutorialType.UPDATED_HERO_LINEUP; }
    @Override
    public final int getFirstStep() { return 1; }
    @Override
    public final int getLastStep() { return 4; }

    @Override
    public final void addHints(PlayerContext player, ICombatState state, List<TutorialHint> hints) {
        int step = state.getCount();
        switch (step) {
        case 1:
        case 3:
            if (isScreenOfType(HeroChooserScreen.class)) {
                addHintWithPriority(hints, "INTRO", DialogStyle.TAP_TO_CONTINUE);
            }
            break;
        }
    }

    @Override
    public final void addActions(PlayerContext player, ICombatState state, List<TargetComparators> result) {
    }

    @Override
    public final void onEvent(PlayerContext player, ICombatState state, TutorialEvent event, Map<TutorialParamKey, Object> params) {
        int step = state.getCount();
        switch (event) {
        case VIEW_SCREEN:
            // A missing screen or one that is not a chooser fails the instanceof test below, so
            // the cast value is only used when it is a HeroChooserScreen.
            final BaseScreen screen = (BaseScreen)params.get(TutorialParamKey.SCREEN);
            if ((step == 0 || step == 2) &&
                screen instanceof HeroChooserScreen) {
                // Count the filled slots in this lineup
                int heroCount = 0;
                // Slots holding CharacterType.DEFAULT count as empty, and the slot state is looked
                // up by the chooser's own type.
                for (CharacterType u : player.getSlotState(((HeroChooserScreen)screen).getType()).heroes) {
                    if (u != CharacterType.DEFAULT) {
                        heroCount++;
                    }
                }
                // A full lineup of five jumps to step 3 from step 0 or 2, while four heroes only
                // start the tutorial at 1. For example, four filled at step 0 gives 1, a tap gives
                // 2, and viewing with five filled gives 3.
                if (heroCount == 5) {
                    setProgressIfChanged(player, state, 3);
                }
                if (heroCount == 4 && step == 0) {
                    setProgressIfChanged(player, state, 1);
                }
            }
            break;
        case GENERIC_TAP_TO_CONTINUE:
            if (step == 1) {
                setProgressIfChanged(player, state, 2);
            } else if (step == 3) {
                setProgressIfChanged(player, state, 4);
            }
            break;
        }
    }

    @Override
    public final boolean isActionAllowed(PlayerContext player, ICombatState state, int actionId) {
        // Action ids start at 1, so actionId 1 reads slot 0; a slot value of 1 allows the action
        // only at the dialog steps 1 and 3.
        switch (LineupStepMap.stepIndexMap[actionId - 1]) {
        case 1:
            int step = state.getCount();
            return step == 1 || step == 3;
        default:
            return false;
        }
    }

    @Override
    public final void reset() { }
}
