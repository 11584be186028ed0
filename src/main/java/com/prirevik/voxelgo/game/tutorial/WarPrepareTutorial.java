/*
 * Walks a guild member through preparing war defences, with the step kept as the count in the
 * ICombatState. onEvent advances the count on button presses, screen leaves and views, war data,
 * taps and shown windows. addHints and addActions map the current count and screen to hint texts
 * and highlighted buttons. isActionAllowed decides when WAR_ATTACK may run. Step values need not
 * follow one another: a button press at step 6 jumps to 8.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.game.dungeon.ICombatState;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.ScreenManager;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.CastleWarTargetScreen;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.go_ui.war.WarCoordinateDefenseScreen;
import com.prirevik.voxelgo.go_ui.war.WarScreen;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.simulation.targeting.TargetComparators;

import java.util.List;
import java.util.Map;

/**
 * Logic for the {@link TutorialType#WAR_PREPARE} tutorial.
 */
final class WarPrepareTutorial extends TutorialStep {

    @Override
    public TutorialType getId() {
        return TutorialType.WAR_PREPARE;
    }

    @Override
    public int getFirstStep() {
        return 1;
    }

    @Override
    public int getLastStep() {
        return 11;
    }

    @Override
    public void reset() {
        
    }

    @Override
    public void onEvent(PlayerContext playerContext, ICombatState state, TutorialEvent event, Map<TutorialParamKey, Object> params) {
        // The step is read once, so every branch compares against the value from before this
        // call's update.
        final int step = state.getCount();
        switch (event) {
            case BUTTON_PRESSED: {
                // This case has no `break`, so it falls through into LEAVE_SCREEN. A press at step
                // 6 moves to 8, and nothing else matches because `step` still reads 6. At steps 3
                // and 5 a press advances the count just as leaving a screen does.
                if (step == 6) {
                    setProgressIfChanged(playerContext, state, 8);
                }
            }
            case LEAVE_SCREEN: {
                if (step == 3) {
                    setProgressIfChanged(playerContext, state, 4);
                } else if (step == 5) {
                    setProgressIfChanged(playerContext, state, 6);
                }
                break;
            }
            case VIEW_SCREEN: {
                // Starting requires step 0, the main menu as the current screen, and a screen that
                // is not clear.
                if (step == 0 && isScreenOfType(MainMenuScreen.class) && !isScreenClear()) {
                    // only start once no window covers the main screen
                    final ScreenManager screenManager = com.prirevik.voxelgo.GameHolder.game.getScreenManager();
                    ModalWindow topWindow;
                    // The top window is the first of the manager's modals when any exist.
                    // Otherwise it is the first window of the current screen, or null when there
                    // is no screen or it has no windows.
                    if (!screenManager.getModals().isEmpty()) {
                        topWindow = (ModalWindow) screenManager.getModals().get(0);
                    } else {
                        final BaseScreen screen = screenManager.getCurrentScreen();
                        if (screen == null) {
                            topWindow = null;
                        } else {
                            final List<ModalWindow> windows = screen.getWindows();
                            topWindow = windows.isEmpty() ? null : windows.get(0);
                        }
                    }
                    if (topWindow == null) {
                        // Even with no window in the way, the tutorial starts only when WAR_ATTACK
                        // has no act available, GUILD_WAR is unlocked and the guild id is
                        // positive.
                        if (!TutorialManager.hasActAvailable(ActionId.WAR_ATTACK) && Unlockables.isUnlocked(Unlockable.GUILD_WAR, playerContext) && com.prirevik.voxelgo.GameHolder.game.getGuild().getData().basicInfo.guildId > 0L) {
                            setProgressIfChanged(playerContext, state, 1);
                        }
                    }
                } else if (step == 2 && isScreenOfType(WarCoordinateDefenseScreen.class)) {
                    setProgressIfChanged(playerContext, state, 3);
                } else if (step == 3) {
                    setProgressIfChanged(playerContext, state, 4);
                } else if (step == 5 || step == 4 && isScreenOfType(CastleWarTargetScreen.class)) {
                    setProgressIfChanged(playerContext, state, 6);
                } else if (step == 8 && isScreenOfType(WarScreen.class) && !isScreenOfType(MainMenuScreen.class)) {
                    setProgressIfChanged(playerContext, state, 9);
                }
                break;
            }
            case WAR_PREPARE_DATA: {
                // War data at step 0 or 1 on the war screen moves to 2 when there is no active war
                // and a war queue exists. From step 0 this skips step 1.
                if ((step == 1 || step == 0) && isScreenOfType(WarScreen.class)) {
                    if (com.prirevik.voxelgo.GameHolder.game.getActiveWar() == null && com.prirevik.voxelgo.GameHolder.game.getWarQueue() != null) {
                        setProgressIfChanged(playerContext, state, 2);
                    }
                } else if (step == 2 && isScreenOfType(WarCoordinateDefenseScreen.class)) {
                    setProgressIfChanged(playerContext, state, 3);
                }
                break;
            }
            case GENERIC_TAP_TO_CONTINUE: {
                // A tap while the war screen or the main menu is showing sets step 10, but only
                // at step 9.
                if ((isScreenOfType(WarScreen.class) || isScreenOfType(MainMenuScreen.class)) && step == 9) {
                    setProgressIfChanged(playerContext, state, 10);
                }
                break;
            }
            case MODAL_WINDOW_SHOWN: {
                // At step 10, any window shown while the war screen is current ends the tutorial
                // at 11.
                if (step == 10 && isScreenOfType(WarScreen.class)) {
                    setProgressIfChanged(playerContext, state, 11);
                }
                break;
            }
        }
    }

    @Override
    public void addHints(PlayerContext playerContext, ICombatState state, List<TutorialHint> out) {
        switch (state.getCount()) {
            case 1: {
                // The step 1 hint uses the same conditions as the step 1 button action, so the
                // text and the highlighted war button appear together.
                if (isScreenOfType(MainMenuScreen.class) && !isScreenClear() && !TutorialManager.hasActAvailable(ActionId.WAR_ATTACK)) {
                    addHint(out, "OPEN_WAR_SCREEN");
                }
                break;
            }  
            case 2: {
                if (isScreenOfType(WarScreen.class)) {
                    addHint(out, "TAP_COORDINATE");
                }
                break;
            }
            case 3: {
                // The hints for steps 3, 5 and 9 have no screen condition. Steps 5 and 9 use the
                // tap-to-continue style.
                addHint(out, "EDIT_DEFENSE_A");
                break;
            }
            case 5: {
                addHintWithPriority(out, "EDIT_DEFENSE_C", DialogStyle.TAP_TO_CONTINUE);
                break;
            }
            case 9: {
                addHintWithPriority(out, "MAIN_SCREEN_CONTINUE", DialogStyle.TAP_TO_CONTINUE);
                break;
            }
            case 10: {
                if (isScreenOfType(WarScreen.class)) {
                    addHint(out, "OPEN_HELP");
                }
                break;
            }
        }
    }

    @Override
    public void addActions(PlayerContext playerContext, ICombatState state, List<TargetComparators> out) {
        switch (state.getCount()) {
            case 1: {
                if (isScreenOfType(MainMenuScreen.class) && !isScreenClear() && !TutorialManager.hasActAvailable(ActionId.WAR_ATTACK)) {
                    out.add(new ButtonAction(TutorialConstants.FIRST, ButtonId.MAIN_SCREEN_WAR_BUTTON, "")); 
                }
                break;
            } 
            case 2: {
                if (isScreenOfType(WarScreen.class)) {
                    out.add(new ButtonAction(TutorialConstants.FIRST, ButtonId.WAR_COORDINATE_BUTTON, "")); 
                }
                break;
            }
            case 3: {
                if (isScreenOfType(WarCoordinateDefenseScreen.class)) {
                    out.add(new ButtonAction(TutorialConstants.FIRST, ButtonId.WAR_EDIT_DEFENSE, ""));
                }
                break;
            }
            case 4: {
                if (isScreenOfType(CastleWarTargetScreen.class)) {
                    out.add(new ButtonAction(TutorialConstants.FIRST, ButtonId.WAR_GEAR_BUTTON, ""));
                }
                break;
            }
            case 6: {
                // Inventory entries are counted by iterating over them, and the slot count is
                // capped at five. For example, three entries give numHeroSlots 3, and with three
                // heroes already in the lineup getHeroSlotIndex returns -1.
                int heroCount = 0;
                for (Object hero : playerContext.getInventories()) {
                    heroCount++;
                }
                final int numHeroSlots = Math.min(5, heroCount);
                final int heroSlotIndex = getHeroSlotIndex(numHeroSlots);
                // Only slot indices from 0 to 4 can be highlighted. The results -1 (full lineup)
                // and -2 (wrong screen) fail this check.
                final boolean validHeroToChoose = heroSlotIndex >= 0 && heroSlotIndex < 5;
                // There are three outcomes. With no unit selected, the empty hero slot is
                // highlighted. With a unit selected, the checked hero entry is highlighted. In
                // every other case, including a full lineup or another screen, the fight button is
                // highlighted.
                if (validHeroToChoose && isScreenOfType(CastleWarTargetScreen.class) && !hasSelectedUnit()) {
                    out.add(new ButtonAction(ButtonId.HERO_LIST_VIEW_HERO).setIndex(heroSlotIndex));
                } else if (validHeroToChoose && isScreenOfType(CastleWarTargetScreen.class) && hasSelectedUnit()) {
                    final int checkedIndex = getHeroSlotIndex(numHeroSlots);
                    // The slot index is looked up again. Values of 2 or more are shifted down by
                    // two, so slot 3 becomes checked index 1, while slots 0 and 1 are used as they
                    // are.
                    if (checkedIndex >= 2) {
                        out.add(new ButtonAction(ButtonId.HERO_LIST_VIEW_HERO_CHECKED).setIndex(checkedIndex - 2));
                    } else if (checkedIndex >= 0) {
                        out.add(new ButtonAction(ButtonId.HERO_LIST_VIEW_HERO_CHECKED).setIndex(checkedIndex));
                    }
                } else {
                    out.add(new ButtonAction(ButtonId.HERO_CHOOSER_FIGHT_BUTTON));
                }
                break;
            }
            case 8: {
                // Step 8 always highlights the back button, whatever screen is current.
                out.add(new ButtonAction(TutorialConstants.FIRST, ButtonId.BACK_BUTTON, ""));
                break;
            }           
            case 10: {
                if (isScreenOfType(WarScreen.class)) {
                    out.add(new ButtonAction(TutorialConstants.FIRST, ButtonId.WAR_HELP_BUTTON, ""));
                }
                break;
            }
        }
    }
    
    /**
     * Gets which slot index to use to select a hero on the war target screen.
     * Returns -1 when the lineup is already full and -2 when that screen isn't shown.
     */
    private static int getHeroSlotIndex(int numHeroSlots) {
        final BaseScreen currentScreen = com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen();
        
        if (currentScreen == null || !(currentScreen instanceof CastleWarTargetScreen)) {
            return -2;
        }
        
        final CastleWarTargetScreen screen = (CastleWarTargetScreen) currentScreen;
        // The lineup is compared with the caller's cap, not a fixed five. With numHeroSlots 2 and
        // two heroes placed, this returns -1.
        if (screen.getLineup().size() >= numHeroSlots) {
            return -1;
        }
        
        return screen.findEmptySlot();
    }
    
    @Override
    public boolean isActionAllowed(PlayerContext playerContext, ICombatState state, int actionEvent) {
        final int step = state.getCount();
        // WAR_ATTACK is allowed once the step is past 1, or when either WAR_CANT_ATTACK tutorial
        // is completed. Every other action event, and WAR_ATTACK before then, is refused.
        if (actionEvent == ActionId.WAR_ATTACK) {
            if (step > 1 || TutorialManager.isCompleted(playerContext, TutorialType.WAR_CANT_ATTACK) || TutorialManager.isCompleted(playerContext, TutorialType.WAR_CANT_ATTACK_TOO_LATE)) {
                return true;
            }
        }
        return false;
    }
}
