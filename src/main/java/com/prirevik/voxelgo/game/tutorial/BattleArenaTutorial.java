/*
 * Leads a player through the battle arena in six steps: main menu with the arena unlocked (1), the
 * battle arena screen (2), the attack screen with a hero still to place (3) or nothing to place
 * (4), the fight (5), and past the outcome (6). onEvent moves the shared count through
 * setProgressIfChanged in response to screen views, lineup changes, taps and hidden result
 * dialogs. addHints and addActions map the current count and screen to hint text and highlighted
 * buttons. getHeroIndex links steps 3 and 4 to the hero chooser lineup.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.game.dungeon.ICombatState;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.dialogs.PostGameTipsDialog;
import com.prirevik.voxelgo.go_ui.dialogs.VictoryRewardDialog;
import com.prirevik.voxelgo.go_ui.screens.ArenaScreen;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.BattleArenaAttackScreen;
import com.prirevik.voxelgo.go_ui.screens.BattleArenaFightScreen;
import com.prirevik.voxelgo.go_ui.screens.HeroChooserScreen;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.network.messages.ArenaPromotionType;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.simulation.targeting.TargetComparators;

import java.util.List;
import java.util.Map;

/**
 * Battle Arena tutorial
 */
final class BattleArenaTutorial extends TutorialStep {
    
    @Override
    public TutorialType getId() {
        return TutorialType.BATTLE_ARENA;
    }

    @Override
    public int getFirstStep() {
        return 1;
    }

    @Override
    public int getLastStep() {
        return 6;
    }

    @Override
    public void reset() {
        
    }

    @Override
    public void onEvent(PlayerContext playerContext, ICombatState state, TutorialEvent event, Map<TutorialParamKey, Object> params) {
        
        // The step is read once, so a view that moves 4 to 5 does not also satisfy the step 5
        // check further down in the same call.
        final int step = state.getCount();
        switch (event) {
            case HERO_LINEUP_CHANGE: {
                BaseScreen currentScreen = com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen();
                // At step 3, a lineup change on the attack screen moves to 4 once getHeroIndex is
                // negative. That happens with five or more heroes in the lineup (-1), or when the
                // current screen is not a HeroChooserScreen (-2).
                if (step == 3 && currentScreen instanceof BattleArenaAttackScreen && getHeroIndex() < 0) {
                    setProgressIfChanged(playerContext, state, 4);
                }
                break;
            }
            case VIEW_SCREEN: {
                final BaseScreen screen = (BaseScreen) params.get(TutorialParamKey.SCREEN);
                
                // The tutorial starts only from the main menu, and only after BATTLE_ARENA is
                // unlocked for this player.
                if (step == 0 && screen instanceof MainMenuScreen && Unlockables.isUnlocked(Unlockable.BATTLE_ARENA, playerContext)) {
                    setProgressIfChanged(playerContext, state, 1);
                }
                
                // Only a view of an ArenaScreen whose type is BATTLE_ARENA counts, so other arena
                // types leave step 1 unchanged.
                if (step == 1 && isBattleArenaScreen(screen)) {
                    setProgressIfChanged(playerContext, state, 2);
                }
                
                // Step 2 branches on the lineup. For example, with three heroes placed,
                // findEmptySlot returns an index of 0 or more, so the count goes to 3 and a hero
                // is placed first. With five placed, the result is -1 and the count goes straight
                // to 4.
                if (step == 2 && screen instanceof BattleArenaAttackScreen) {
                    if (getHeroIndex() >= 0) {
                        setProgressIfChanged(playerContext, state, 3);
                    } else {
                        setProgressIfChanged(playerContext, state, 4);
                    }
                }
                
                // Steps 3 and 4 both end once the BattleArenaFightScreen view appears, so a fight
                // started from either step moves to 5.
                if ((step == 4 || step == 3) && screen instanceof BattleArenaFightScreen) {
                    setProgressIfChanged(playerContext, state, 5);
                }
                
                // At step 5, any later screen view finishes the tutorial, whatever screen it is.
                if (step == 5) {
                    setProgressIfChanged(playerContext, state, 6);
                }
                
                break;
            }
            case MODAL_WINDOW_SHOWN: {
                params.get(TutorialParamKey.WINDOW);
                break;
            }
            case GENERIC_TAP_TO_CONTINUE: {
                // Step 6 is reached by whichever comes first: a later screen view, a tap to
                // continue, or hiding either result dialog.
                if (step == 5) {
                    setProgressIfChanged(playerContext, state, 6);
                }
                break;
            }
            case MODAL_WINDOW_HIDDEN: {
                final ModalWindow dialog = (ModalWindow) params.get(TutorialParamKey.WINDOW);
                
                // Victory and failure are handled alike: closing either result dialog at step 5
                // moves the count to 6.
                if (step == 5 && dialog instanceof VictoryRewardDialog) {
                    setProgressIfChanged(playerContext, state, 6);
                }
                
                if (step == 5 && dialog instanceof PostGameTipsDialog) {
                    setProgressIfChanged(playerContext, state, 6);
                }
                break;
            }
        }
    }
    
    private static boolean isBattleArenaScreen(BaseScreen screen) {
        // True only for an ArenaScreen whose arena type is BATTLE_ARENA.
        return screen != null && screen instanceof ArenaScreen && ((ArenaScreen) screen).getArenaType() == ArenaPromotionType.BATTLE_ARENA;
    }

    @Override
    public boolean isActionAllowed(PlayerContext playerContext, ICombatState state, int actionEvent) {
        return false;
    }

    @Override
    public void addHints(PlayerContext playerContext, ICombatState state, List<TutorialHint> out) {
        switch (state.getCount()) {
            case 1: {
                if (isScreenOfType(MainMenuScreen.class) && !isScreenClear()) {
                    addHint(out, "TAP_FIGHT_PIT");
                }
                break;
            }
            case 2: {
                // The step 2 hint also waits until an actor named after ARENA_TARGETED_OPPONENT
                // exists. The step 2 action has no such check.
                if (isBattleArenaScreen(com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen()) && !isScreenClear() && hasTutorialActor(ButtonId.ARENA_TARGETED_OPPONENT.name())) {
                    addHint(out, "TAP_OPPONENT");
                }
                break;
            }
            case 4: {
                if (isScreenOfType(BattleArenaAttackScreen.class) && !isScreenClear()) {
                    addHint(out, "TAP_FIGHT");
                }
                break;
            }
            case 5: {
            	// The step 5 hint depends on which result dialog is showing, with victory checked
            	// first. With neither showing, no hint is added.
            	if (isWidgetShowing(VictoryRewardDialog.class)) {
            		addHintWithPriority(out, "OUTCOME_VICTORY", DialogStyle.TAP_TO_CONTINUE);
            	} else if (isWidgetShowing(PostGameTipsDialog.class)) {
            		addHintWithPriority(out, "OUTCOME_FAILURE", DialogStyle.TAP_TO_CONTINUE);
            	}
                break;
            }
        }
    }
    
    @Override
    public void addActions(PlayerContext playerContext, ICombatState state, List<TargetComparators> out) {
    	switch(state.getCount()) {
        case 1: {
            if (isScreenOfType(MainMenuScreen.class) && !isScreenClear()) {
                out.add(new ButtonAction(ButtonId.MAIN_SCREEN_ARENA_BUTTON)); 
            }
            break;
        } 
        case 2: {
            if (isBattleArenaScreen(com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen()) && !isScreenClear()) {
                out.add(new ButtonAction(ButtonId.ARENA_TARGETED_OPPONENT));
            }
            break;
        }
        case 3: {
            // Step 3 highlights the hero list entry at the empty slot index from getHeroIndex, but
            // only when the screen is not clear.
            if (isScreenOfType(BattleArenaAttackScreen.class)) {
                getCurrentScreen();
                if (!isScreenClear()) {
                	 ButtonAction act = new ButtonAction(ButtonId.HERO_LIST_VIEW_HERO);
                	 act.setIndex(getHeroIndex());
                    out.add(act);
                }
            }
            break;
        }
        case 4: {
            if (isScreenOfType(BattleArenaAttackScreen.class) && !isScreenClear()) {
                out.add(new ButtonAction(ButtonId.HERO_CHOOSER_FIGHT_BUTTON));
            }
            break;
        }
    	}
    }

    /**
     * Gives -2 when the current screen is not a HeroChooserScreen and -1 when its lineup already
     * holds five or more heroes. Otherwise it gives the index from findEmptySlot.
     */
    private static int getHeroIndex() {
        final BaseScreen currentScreen = com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen();

        if (currentScreen == null || !(currentScreen instanceof HeroChooserScreen)) {
            return -2;
        }
        
        final HeroChooserScreen screen = (HeroChooserScreen) currentScreen;
        if (screen.getLineup().size() >= 5) {
            return -1;
        }
        
        return screen.findEmptySlot();
    }
}
