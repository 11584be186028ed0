/*
 * Walks the player through evolving a hero, driven by the step count in the tutorial state. Step 2
 * points at the hero button on the main menu, 3 at an evolvable hero in hero management, 4 at the
 * stats tab of its detail screen and 5 at the evolve button; 6 shows a final message until 7
 * completes the set. onEvent requests later steps as screens open, tabs change and buttons are
 * pressed, and requests earlier ones when the player leaves the expected screen. addHints and
 * addActions read the same count and the top screen, so each step shows one hint and highlights
 * one button. Whether a hero can evolve is recomputed from the current player data on every call.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.game.combat.HeroActions;
import com.prirevik.voxelgo.game.dungeon.ICombatState;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.HeroDetailScreen;
import com.prirevik.voxelgo.go_ui.screens.HeroDetailTab;
import com.prirevik.voxelgo.go_ui.screens.HeroManagementScreen;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.simulation.targeting.TargetComparators;

import com.prirevik.voxelgo.GameHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Tutorial steps for evolving a hero.
 *
 */
final class EvolveHeroStep extends TutorialStep {

    EvolveHeroStep() {
    }

    @Override
    public TutorialType getId() {
        return TutorialType.EVOLVING_HERO;
    }

    @Override
    public int getFirstStep() {
        return 1;
    }

    @Override
    public int getLastStep() {
        // getStatus reports the set complete once the count reaches 7, which the final tap or any
        // screen view at step 6 requests.
        return 7;
    }

    @Override
    public void reset() {
    }

    @Override
    public void onEvent(PlayerContext playerContext, ICombatState gameState, TutorialEvent eventId, Map<TutorialParamKey, Object> params) {

        // Read once, so every if below tests the step as it was when the event arrived, and
        // several can fire for the same event; each setProgressIfChanged call compares against the
        // live count instead.
        int currentStep = gameState.getCount();
        switch (eventId) {
            case VIEW_SCREEN:
                BaseScreen screen = (BaseScreen) params.get(TutorialParamKey.SCREEN);
                // Step 1 is never requested here: a main menu view at step 0 jumps straight to 2,
                // and only when at least one owned hero can evolve, so players with nothing to
                // evolve never start.
                if (currentStep == 0 && screen instanceof MainMenuScreen && anyHeroCanEvolve()) {
                    setProgressIfChanged(playerContext, gameState, 2);
                }

                // At steps 4 and 5 the player should be on the hero detail screen; returning to
                // hero management requests 3, and any other screen requests 2 so the chain
                // restarts from the main menu.
                if (currentStep == 4 || currentStep == 5) {
                    // If you exit hero detail, back to hero management
                    if (isScreenOfType(HeroManagementScreen.class)) {
                        setProgressIfChanged(playerContext, gameState, 3);
                    } else if (!isScreenOfType(HeroDetailScreen.class)) {
                        setProgressIfChanged(playerContext, gameState, 2);
                    }
                }
                // This check can fire together with the step-3 check at the end of this case:
                // opening hero detail from step 3 first requests 2 here and then 4 below, and the
                // later request runs last.
                if (currentStep == 3) {
                    // If you exit hero management, back to main menu.
                    if (!isScreenOfType(HeroManagementScreen.class)) {
                        setProgressIfChanged(playerContext, gameState, 2);
                    }
                }

                if (currentStep == 2 && screen instanceof HeroManagementScreen && anyHeroCanEvolve()) {
                    setProgressIfChanged(playerContext, gameState, 3);
                }
                // Any screen view while the final message is up finishes the set, the same as a
                // tap.
                if (currentStep == 6) {
                    setProgressIfChanged(playerContext, gameState, 7);
                }
                // Leaving the stats tab while the evolve button is highlighted drops back to the
                // tab-selection step.
                if (currentStep == 5 && isScreenOfType(HeroDetailScreen.class) && ((HeroDetailScreen)screen).getSelectedTabIndex() != HeroDetailTab.STATS) {
                    setProgressIfChanged(playerContext, gameState, 4);
                }
                if (currentStep == 3 && isScreenOfType(HeroDetailScreen.class) && canEvolveHero()) {
                    setProgressIfChanged(playerContext, gameState, 4);
                }
                
                break;
            case BUTTON_PRESSED:
                String type = (String) params.get(TutorialParamKey.TYPE);
                // Compared by enum name, so a missing TYPE parameter simply fails to match.
                if (currentStep == 5 && ButtonId.EVOLVE_HERO_BUTTON.name().equals(type)) {
                    setProgressIfChanged(playerContext, gameState, 6);
                }

                break;
            case GENERIC_TAP_TO_CONTINUE:
                if (currentStep == 6) {
                    setProgressIfChanged(playerContext, gameState, 7);
                }
                break;
            // Not gated by the current step: any tab change on the detail screen of an evolvable
            // hero requests 5 for the stats tab and 4 for any other, so switching tabs toggles
            // between those two steps.
            case TAB_CHANGE:
                if (isScreenOfType(HeroDetailScreen.class)) {
                    HeroDetailScreen detailScreen = (HeroDetailScreen) getTopScreen();
                    if (canEvolveHero()) {
                        if (detailScreen.getSelectedTabIndex() == HeroDetailTab.STATS) {
                            setProgressIfChanged(playerContext, gameState, 5);
                        } else {
                            setProgressIfChanged(playerContext, gameState, 4);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only the hero detail screen names a single hero; on any other top screen this is false, so
     * the step 4 and 5 conditions also fail elsewhere.
     */
    private boolean canEvolveHero() {
        if (isScreenOfType(HeroDetailScreen.class)) {
            HeroDetailScreen detailScreen = (HeroDetailScreen) getTopScreen();
            return HeroActions.canEvolveHero(detailScreen.getHero().getKind(), GameHolder.game.getPlayer());
        }
        return false;
    }

    /**
     * Calls HeroActions for every owned hero with no early exit and ORs the results; an empty
     * inventory gives false.
     */
    private static boolean anyHeroCanEvolve() {
        PlayerData playerData = GameHolder.game.getPlayer();
        boolean canEvolve = false;
        for (UnitData hero : playerData.getInventories()) {
            canEvolve = HeroActions.canEvolveHero(hero.getKind(), playerData) || canEvolve;
        }
        return canEvolve;
    }

    @Override
    public boolean isActionAllowed(PlayerContext playerContext, ICombatState gameState, int actionId) {
        switch (actionId) {
            // The stats tab of an evolvable hero is allowed directly; any other page view falls
            // through to the general rule below.
            case ActionId.VIEW_PAGE:
                // Stats tab of a hero you can evolve
                if (anyHeroCanEvolve() && isScreenOfType(HeroDetailScreen.class)) {
                    HeroDetailScreen detailScreen = (HeroDetailScreen) getTopScreen();
                    if (detailScreen.getSelectedTabIndex() == HeroDetailTab.STATS) {
                        if (canEvolveHero()) {
                            return true;
                        }
                    }
                }
                // Otherwise falls through to the button check
            case ActionId.BUTTON_PRESSED:
                int currentStep = gameState.getCount();
                // Allows actions only at steps 1 through 6 while some hero can evolve; at step 0,
                // or at 7 after completion, nothing is allowed.
                if (anyHeroCanEvolve() && currentStep < 7 && currentStep > 0) {
                    return true;
                }
                break;
            default:
                return false;
        }
        return false;
    }

    @Override
    public void addHints(PlayerContext playerContext, ICombatState gameState, List<TutorialHint> outputList) {
        switch (gameState.getCount()) {
            case 2:
                if (anyHeroCanEvolve() && isScreenOfType(MainMenuScreen.class)) {
                    addHint(outputList, "OPEN_MAIN_MENU");
                }
                
                break;
            case 3:
                if (anyHeroCanEvolve() && isScreenOfType(HeroManagementScreen.class) && !isScreenClear()) {
                    addHint(outputList, "OPEN_HERO_YOU_CAN_EVOLVE");
                }
                break;
            case 4:
                if (anyHeroCanEvolve() && isScreenOfType(HeroDetailScreen.class) && canEvolveHero()) {
                    addHint(outputList, "CHOSE_POWER_TAB");
                }
                break;
            case 5:
                if (canEvolveHero()) {
                    addHint(outputList, "TAP_EVOLVE");
                }
                break;
            case 6:
                // Added with no screen or hero condition; createHint returns null, and nothing is
                // added, when the localized text is blank.
                addHintWithPriority(outputList, "FINAL_MSG", DialogStyle.FINAL_MESSAGE);
                break;
            default:
                break;
        }
    }

    @Override
    public void addActions(PlayerContext playerContext, ICombatState gameState, List<TargetComparators> outputList) {

        switch (gameState.getCount()) {
            case 2:
                if (anyHeroCanEvolve() && isScreenOfType(MainMenuScreen.class)) {
                    outputList.add(new ButtonAction(TutorialConstants.FIRST, ButtonId.HUD_HERO_BUTTON, ""));
                }
                break;
            case 3:
                if (anyHeroCanEvolve() && isScreenOfType(HeroManagementScreen.class)) {
                    // The highlight targets the management list entry whose suffix is the kind
                    // name of the hero to open.
                    ButtonAction newAction = new ButtonAction(TutorialConstants.FIRST, ButtonId.HERO_MGMT_AVAILABLE_HERO, "");
                    PlayerData playerData = GameHolder.game.getPlayer();
                    // A copy of the inventory is sorted with the comparator the management screen
                    // supplies, so the pick below follows that screen's ordering while the
                    // player's own list keeps its order.
                    List<UnitData> sortedHeroes = new ArrayList<UnitData>();
                    if (isScreenOfType(HeroManagementScreen.class)) {
                        HeroManagementScreen herMgmScreen = (HeroManagementScreen) getTopScreen();
                        for (UnitData inventory : playerData.getInventories()) {
                            sortedHeroes.add(inventory);
                        }
                        Collections.sort(sortedHeroes, herMgmScreen.getSortComparator());
                    }

                    String suffix = "";
                    for (UnitData unitState : sortedHeroes) {
                        if (HeroActions.canEvolveHero(unitState.getKind(), playerData)) {
                            suffix = unitState.getKind().name();
                            break;
                        }
                    }
                    newAction.setSuffix(suffix);
                    outputList.add(newAction);
                }

                break;
            case 4:
                if (anyHeroCanEvolve() && isScreenOfType(HeroDetailScreen.class) && canEvolveHero()) {
                    // Step 4 highlights the stats tab; the TAB_CHANGE handling requests 5 once
                    // that tab is selected.
                    outputList.add(new ButtonAction(TutorialConstants.FIRST, ButtonId.HERO_DETAIL_STATS_TAB, ""));
                }
                break;
            case 5:
                if (anyHeroCanEvolve() && isScreenOfType(HeroDetailScreen.class) && canEvolveHero()) {
                    outputList.add(new ButtonAction(TutorialConstants.FIRST, ButtonId.EVOLVE_HERO_BUTTON, ""));
                }
                break;
            default:
                break;
        }
    }

}
