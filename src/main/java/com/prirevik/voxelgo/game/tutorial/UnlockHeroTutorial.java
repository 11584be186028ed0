/*
 * Seven-step tutorial that guides the player to unlock one fixed hero, heroType, and then spend
 * hero XP on it. onEvent turns each event into a case number through
 * TutorialSwitchMaps.UNLOCK_HERO_EVENTS and moves the step kept in the combat state's count with
 * setProgressIfChanged. addHints and addActions read the same count to pick dialogs and
 * highlighted buttons for the current screen. Step 1 is the unlock, steps 2 to 4 are dialogs, step
 * 5 uses XP on the hero detail screen, step 6 is a closing dialog and 7 is last.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.ICombatState;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.go_ui.dialogs.NewHeroDialog;
import com.prirevik.voxelgo.go_ui.dialogs.UnlockHeroDialog;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.HeroDetailScreen;
import com.prirevik.voxelgo.go_ui.screens.HeroDetailTab;
import com.prirevik.voxelgo.go_ui.screens.HeroManagementScreen;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.simulation.targeting.TargetComparators;

import java.util.List;
import java.util.Map;

final class UnlockHeroTutorial extends TutorialStep {
    /**
     * This field is static, so all instances share it, and every check and button suffix here uses
     * its name.
     */
    private static CharacterType heroType = CharacterType.PALADIN;

    @Override
    public final TutorialType getId() {
        return TutorialType.UNLOCK_HERO;
    }

    @Override
    public final int getFirstStep() {
        return 1;
    }

    @Override
    public final int getLastStep() {
        return 7;
    }

    @Override
    public final void onEvent(PlayerContext gameState, ICombatState moduleState, TutorialEvent event, Map<TutorialParamKey, Object> params) {
        // The step is read once, so each case compares against the value from before this event.
        int step = moduleState.getCount();
        // Case numbers come from the map indexed by the event's ordinal, not from the event
        // constants themselves.
        switch (TutorialSwitchMaps.UNLOCK_HERO_EVENTS[event.ordinal()]) {
            case 1: {
                BaseScreen screen = (BaseScreen) params.get(TutorialParamKey.SCREEN);
                // The tutorial starts only from step 0, on the main menu, while the hero is still
                // affordable.
                if (step == 0 && screen instanceof MainMenuScreen && canAffordHero(gameState)) {
                    setProgressIfChanged(gameState, moduleState, 1);
                }
                break;
            }
            case 2: {
                String buttonName = (String) params.get(TutorialParamKey.TYPE);
                // The hero must now be owned, and the pressed name must equal
                // UNLOCK_HERO_CONFIRM_BUTTON_PALADIN. That is the name addActions builds with the
                // suffix, since getTutorialName joins it with an underscore.
                if (step == 1 && gameState.getInventory(heroType) != null
                        && (ButtonId.UNLOCK_HERO_CONFIRM_BUTTON.name() + "_" + heroType.name()).equals(buttonName)) {
                    setProgressIfChanged(gameState, moduleState, 2);
                }
                break;
            }
            case 3:
                // Step 5 moves to 6 only while the top screen is the detail screen for this hero.
                if (step == 5 && this.isHeroDetailOpen()) {
                    setProgressIfChanged(gameState, moduleState, 6);
                }
                break;
            case 4:
                // Each case 4 event moves one step: 2 to 3, 3 to 4, 4 to 5 and 6 to 7. Step 5 is
                // only left through case 3, and steps 1 and 7 stay put.
                switch (step) {
                    case 2:
                        setProgressIfChanged(gameState, moduleState, 3);
                        break;
                    case 3:
                        setProgressIfChanged(gameState, moduleState, 4);
                        break;
                    case 4:
                        setProgressIfChanged(gameState, moduleState, 5);
                        break;
                    case 6:
                        setProgressIfChanged(gameState, moduleState, 7);
                        break;
                    default:
                        break;
                }
                break;
            case 5:
                // Case 5 only schedules a timer and leaves the step unchanged.
                TutorialManager.scheduleShortTimer();
                break;
            default:
                break;
        }
    }

    private boolean isHeroDetailOpen() {
        // The && short-circuit means the top screen is cast only after it is known to be a
        // HeroDetailScreen.
        return this.isScreenOfType(HeroDetailScreen.class) && ((HeroDetailScreen) this.getTopScreen()).getHero().getKind() == heroType;
    }

    private static boolean hasXpItem(PlayerContext gameState) {
        return gameState.getCurrencyAmount(ResourceType.HERO_XP) > 0;
    }

    private static boolean canAffordHero(PlayerContext gameState) {
        // An owned hero is never affordable, so the start check and the step 1 hints and actions
        // stop once the unlock happens.
        if (gameState.getInventory(heroType) != null) {
            return false;
        }
        ItemType shardType = UnitStats.getStoneItemType(heroType);
        // Gold must cover the unlock cost for the hero's starting stars, and the count of the
        // hero's stone item must reach its total stones. That count comes from GameHolder's player
        // rather than the gameState argument.
        return gameState.getCurrencyAmount(ResourceType.GOLD) >= UnitStats.getUnlockCost(UnitStats.getStartingStars(heroType)) &&
                com.prirevik.voxelgo.GameHolder.game.getPlayer().getCountOfTier(shardType) >= UnitStats.getTotalStones(heroType);
    }

    @Override
    public final boolean isActionAllowed(PlayerContext gameState, ICombatState moduleState, int actionId) {
        int[] stepMap = IntroStepMap.stepIndexMap;
        // No step permits any action here.
        return false;
    }

    @Override
    public final void addHints(PlayerContext gameState, ICombatState moduleState, List<TutorialHint> hints) {
        // Step 1 hints need the hero to be affordable; on hero management the hint shows while the
        // unlock dialog is up or the screen isn't clear.
        switch (moduleState.getCount()) {
            case 1:
                if (canAffordHero(gameState)) {
                    if (this.isScreenOfType(MainMenuScreen.class)) {
                        this.addHintUnlessBlocked(hints, "UNLOCK_HERO_MAP", DialogStyle.HINT);
                        return;
                    } else {
                        if (this.isScreenOfType(HeroManagementScreen.class) && (this.isWidgetShowing(UnlockHeroDialog.class) || !this
                                .isScreenClear())) {
                            this.addHintWithPriority(hints, "UNLOCK_HERO_HERO_MGMT", DialogStyle.HINT);
                            return;
                        }
                        return;
                    }
                }
                return;
            case 2:
                if (this.isScreenOfType(HeroManagementScreen.class)) {
                    this.addHintUnlessBlocked(hints, "UNLOCKED_DIALOG_A", DialogStyle.DIALOG);
                    return;
                }
                return;
            case 3:
                if (this.isScreenOfType(HeroManagementScreen.class)) {
                    this.addHintUnlessBlocked(hints, "UNLOCKED_DIALOG_B", DialogStyle.DIALOG);
                    return;
                }
                return;
            case 4:
                // Steps 4 and 5 give hints only while HERO_XP is above zero.
                if (hasXpItem(gameState)) {
                    this.addHintUnlessBlocked(hints, "XP_ITEM_INTRO", DialogStyle.DIALOG);
                    return;
                }
                return;
            case 5:
                if (hasXpItem(gameState)) {
                    if (this.isScreenOfType(MainMenuScreen.class)) {
                        this.addHintUnlessBlocked(hints, "XP_ITEM_MAP", DialogStyle.HINT);
                        return;
                    } else if (this.isScreenOfType(HeroManagementScreen.class)) {
                        this.addHintUnlessBlocked(hints, "XP_ITEM_HERO_MGMT", DialogStyle.HINT);
                        return;
                    } else {
                        if (this.isHeroDetailOpen()) {
                            this.addHintUnlessBlocked(hints, "XP_ITEM_HERO_DETAILS", DialogStyle.HINT);
                        }
                        return;
                    }
                }
                return;
            case 6:
                // The closing dialog at step 6 shows on any screen.
                this.addHintUnlessBlocked(hints, "XP_ITEM_DONE_DIALOG_A", DialogStyle.DIALOG);
                return;
            default:
        }
    }

    @Override
    public final void addActions(PlayerContext gameState, ICombatState moduleState, List<TargetComparators> actions) {
        // One call may add several actions; step 1 can add up to three, so the highlight can
        // follow the player from the HUD to the confirm button.
        switch (moduleState.getCount()) {
            case 1:
                if (canAffordHero(gameState)) {
                    if (!this.isScreenClear()) {
                        actions.add(new ButtonAction(ButtonId.HUD_HERO_BUTTON));
                    }

                    if (!this.isScreenClear()) {
                        actions.add(new ButtonAction(ButtonId.HERO_MGMT_LOCKED_HERO).setSuffix(heroType.name()));
                    }

                    // The confirm button is always added at step 1 while the hero is affordable,
                    // at ALTERNATE priority, named to match the case 2 check in onEvent.
                    actions.add(new ButtonAction(ButtonId.UNLOCK_HERO_CONFIRM_BUTTON).setSuffix(heroType.name()).setPriority
                            (ArrowSide.ALTERNATE));
                }
                break;
            case 2:
            case 3:
                // Steps 2 and 3 share the back button whenever the new-hero dialog is the top
                // screen.
                if (this.isScreenOfType(NewHeroDialog.class)) {
                    actions.add(new ButtonAction(ButtonId.BACK_BUTTON));
                }
                break;
            case 5:
                if (hasXpItem(gameState)) {
                    if (!this.isScreenClear()) {
                        actions.add(new ButtonAction(ButtonId.HUD_HERO_BUTTON));
                    }

                    if (!this.isScreenClear()) {
                        actions.add(new ButtonAction(ButtonId.HERO_MGMT_AVAILABLE_HERO).setSuffix(heroType.name()));
                    }

                    if (this.isHeroDetailOpen()) {
                        // The stats tab is highlighted only when another tab is selected.
                        if (((HeroDetailScreen) this.getTopScreen()).getSelectedTabIndex() != HeroDetailTab.STATS) {
                            if (!this.isScreenClear()) {
                                actions.add(new ButtonAction(ButtonId.HERO_DETAIL_STATS_TAB));
                            }
                        }

                        if (!this.isScreenClear()) {
                            // The level-up button is added with isEnabled returning false.
                            actions.add(new ButtonAction(ButtonId.HERO_DETAIL_LEVEL_UP_BUTTON).disable(false));
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * This class has only a static field, so there is nothing to clear.
     */
    @Override
    public final void reset() {
    }
}
