/*
 * Drives a short tutorial that points the player at the Auto FF controls button during an attack.
 * Progress is the tracking state's count. A qualifying VIEW_SCREEN event moves it from 0 to 1 and
 * gives the attack screen a one-second timer. A GENERIC_TIMER_EVENT at step 1 posts a NullAction,
 * and pressing the AUTO_FF_CONTROLS button moves the count to 2 and posts a NullTargetAction.
 * While the count is 1 on an AttackScreen, addHints and addActions expose the INTRO hint and a
 * button target for that button.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.game.dungeon.ICombatState;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.NullAction;
import com.prirevik.voxelgo.game.events.NullTargetAction;
import com.prirevik.voxelgo.go_ui.screens.AttackScreen;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.BattleArenaFightScreen;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.simulation.targeting.TargetComparators;

import java.util.List;
import java.util.Map;

final class CombatControlsStep extends TutorialStep {

    // 0: Nothing
    // 1: Tap the Auto FF button

    @Override
    public TutorialType getId() {
        return TutorialType.NEW_FEATURE_COMBAT_CONTROLS;
    }

    @Override
    public int getFirstStep() {
        return 1;
    }

    @Override
    public int getLastStep() {
        return 2;
    }

    @Override
    public void reset() {

    }

    @Override
    public void onEvent(PlayerContext player, ICombatState trackingState, TutorialEvent event, Map<TutorialParamKey, Object> params) {
        // The count is read once, so a change made by setProgressIfChanged later in this call does
        // not affect the checks that follow it.
        int step = trackingState.getCount();

        switch (event) {
            case GENERIC_TIMER_EVENT: {
                if (step == 1) {
                    // Posts on every timer event for as long as the step stays at 1; the Auto FF
                    // press moves it to 2, and then these posts stop.
                    EventBus.post(new NullAction());
                }

                break;
            }
            case VIEW_SCREEN: {
                BaseScreen screen = (BaseScreen) params.get(TutorialParamKey.SCREEN);
                // Starts only on an attack screen that is not a BattleArenaFightScreen, once fast
                // forward is unlocked and the HUD is showing.
                if (step == 0 && isScreenOfType(AttackScreen.class) && !isScreenOfType(BattleArenaFightScreen.class)) {
                    if(Unlockables.isUnlocked(Unlockable.FAST_FORWARD, player)) {
                        if(((AttackScreen)screen).isHudActive()) {
                            setProgressIfChanged(player, trackingState, 1);
                            ((AttackScreen)screen).setTimerSeconds(1f);
                        }
                    }
                }
                break;
            }
            case BUTTON_PRESSED: {
                String buttonId = (String)params.get(TutorialParamKey.TYPE);

                // A press with no TYPE parameter is ignored. The id must equal the enum constant's
                // name exactly, "AUTO_FF_CONTROLS", and only while the step is 1.
                if (buttonId != null) {
                    if (step == 1) {
                        if (buttonId.equals(ButtonId.AUTO_FF_CONTROLS.name())) {
                            setProgressIfChanged(player, trackingState, 2);
                            EventBus.post(new NullTargetAction());
                        }
                    }
                }

                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean isActionAllowed(PlayerContext player, ICombatState trackingState, int actionId) {
        // Returns false for every action id, whatever the step.
        return false;
    }

    @Override
    public void addHints(PlayerContext p, ICombatState trackingState, List<TutorialHint> hintsOut) {
        int step = trackingState.getCount();

        switch (step) {
            case 1: {
                if (isScreenOfType(AttackScreen.class)) {
                    addHint(hintsOut, "INTRO");
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void addActions(PlayerContext player, ICombatState trackingState, List<TargetComparators> actionsOut) {
        int step = trackingState.getCount();

        // Adds the button target only at step 1 on an AttackScreen; every other step adds nothing.
        if (isScreenOfType(AttackScreen.class)) {
            if (step == 1) {
                actionsOut.add(new ButtonAction(ButtonId.AUTO_FF_CONTROLS));
            }
        }
    }
}
