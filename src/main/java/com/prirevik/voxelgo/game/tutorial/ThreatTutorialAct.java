/*
 * Runs a five-step THREAT tutorial that leads the player from the main menu's avatar button to the
 * account settings button and then to the threat checkbox. The step read from c.getCount() decides
 * which button addActions highlights and which hint addHints shows, and each of these is guarded
 * by isScreenOfType. Only onEvent changes the step, moving it forward or back on button presses,
 * screen views, modal windows and tap-to-continue events.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.game.data.misc.SocialSetting;
import com.prirevik.voxelgo.game.data.misc.UserValueStats;
import com.prirevik.voxelgo.game.dungeon.ICombatState;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.go_ui.screens.AccountScreen;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.go_ui.screens.SettingsScreen;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.simulation.targeting.TargetComparators;

import java.util.List;
import java.util.Map;

final class ThreatTutorialAct extends TutorialStep {
    @Override
    public void addActions(PlayerContext p, ICombatState c, List<TargetComparators> actions) {
        // Step 1 is handled outside the switch, and only while the main menu is showing.
        if (isScreenOfType(MainMenuScreen.class) && c.getCount() == 1) {
            actions.add(new ButtonAction(TutorialConstants.FIRST, ButtonId.MAIN_SCREEN_AVATAR_BUTTON, ""));
        }
        switch (c.getCount()) {
        case 0:
            break;
        case 1:
            break;
        case 2:
            if (isScreenOfType(AccountScreen.class)) {
                actions.add(new ButtonAction(TutorialConstants.FIRST, ButtonId.ACCOUNT_SETTINGS_BUTTON, ""));
            }
            break;
        case 3:
            if (isScreenOfType(SettingsScreen.class)) {
                actions.add(new ButtonAction(TutorialConstants.FIRST, ButtonId.THREAT_UI_CHECKBOX, ""));
            }
            break;
        }

    }

    @Override
    public void reset() {
    }

    @Override
    public boolean isActionAllowed(PlayerContext p, ICombatState c, int action) {
        final int step = c.getCount();
        // Threat-setting changes are allowed only at steps 1 to 4; step 0, the final step 5 and
        // every other action ID are refused.
        return action == ActionId.CHANGE_THREAT_SETTING && step > 0 && step < 5;
    }

    @Override
    public TutorialType getId() {
        return TutorialType.THREAT;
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
    public void addHints(PlayerContext p, ICombatState c, List<TutorialHint> l) {
        if (isScreenOfType(MainMenuScreen.class) && c.getCount() == 1) {
            addHint(l, "MAINMENU_INTRO");
        }
        switch (c.getCount()) {
        case 0:
            break;
        case 1:
            break;
        case 2:
            if (isScreenOfType(AccountScreen.class)) {
                addHint(l, "TAP_SETTINGS");
            }
            break;
        case 3:
            if (isScreenOfType(SettingsScreen.class)) {
                addHint(l, "TAP_CHECKBOX");
            }
            break;
        // Step 4 adds no button action and is left only through GENERIC_TAP_TO_CONTINUE in
        // onEvent.
        case 4:
            if (isScreenOfType(SettingsScreen.class)) {
                addHintWithPriority(l, "MORE_INFO", DialogStyle.SECONDARY);
            }
            break;
        default:
        }

    }

    @Override
    public void onEvent(PlayerContext p, ICombatState c, TutorialEvent e, Map<TutorialParamKey, Object> params) {
        final int step = c.getCount();
        switch (e) {
        case MODAL_WINDOW_SHOWN:
            // A modal window over the main menu at step 1 drops progress to 0. After that, the
            // step-0 branch of VIEW_SCREEN has to start the tutorial again.
            if (step == 1 && isScreenOfType(MainMenuScreen.class)) {
                setProgressIfChanged(p, c, 0);
            }
            break;
        case BUTTON_PRESSED:
            // If the reported button is what the tutorial was looking for, progress
            String type = (String)params.get(TutorialParamKey.TYPE);
            if (type == null) {
                break;

            }

            // Only the button expected at the current step advances it, so a checkbox press at
            // step 2 is ignored.
            if (step == 2 && type.equals(ButtonId.ACCOUNT_SETTINGS_BUTTON.toString())) {
                setProgressIfChanged(p, c, 3);
            }
            else if (step == 3 && type.equals(ButtonId.THREAT_UI_CHECKBOX.toString())) {
                setProgressIfChanged(p, c, 4);
            }
            break;
        case VIEW_SCREEN:
            // The order of these checks matters. Viewing the main menu at any step from 1 to 4
            // goes back to 1, and viewing the account screen at step 3 or 4 goes back to 2; the
            // forward moves are tried only after these. For example, step 3 on the settings screen
            // followed by a view of the account screen sets step 2.
            if (isScreenOfType(MainMenuScreen.class) && step < 5 && step > 0) {
                setProgressIfChanged(p, c, 1);
            }
            else if (isScreenOfType(AccountScreen.class) && step < 5 && step > 2) {
                setProgressIfChanged(p, c, 2);
            }
            else if (step == 0 && !isScreenClear() && isScreenOfType(MainMenuScreen.class)) {
                if (GameHolder.game.getPlayer().getSize() >= UserValueStats.getInt(SocialSetting.THREAT_SETTING_UNLOCK)) {
                    setProgressIfChanged(p, c, 1);
                }
            }
            else if (step == 1 && isScreenOfType(AccountScreen.class)) {
                setProgressIfChanged(p, c, 2);
            }
            break;
        case GENERIC_TAP_TO_CONTINUE:
            // Step 5 equals getLastStep, so this completes the act.
            if (step == 4) {
                setProgressIfChanged(p, c, 5);
            }

            break;
        default:
        }

    }
}
