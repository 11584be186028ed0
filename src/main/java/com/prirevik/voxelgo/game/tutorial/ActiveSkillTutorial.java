/*
 * Runs a four-step tutorial whose progress is the count kept in the ICombatState. Campaign level
 * views and skill events move that count from 0 to 1, 2, 3 and 4. onEvent advances it through
 * setProgressIfChanged. addHints and addActions read the same count together with the current
 * screen to pick a reminder text and a hero button to highlight. Steps 1 and 3 are the waiting
 * steps where a hint and a button action can appear, and steps 2 and 4 follow a skill use.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.game.dungeon.ICombatState;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.go_ui.screens.AttackScreen;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.CampaignLevelScreen;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.simulation.targeting.TargetComparators;

import java.util.List;
import java.util.Map;

/**
 * The active skill use tutorial.
 */
public final class ActiveSkillTutorial extends TutorialStep {

    @Override
    public TutorialType getId() {
        return TutorialType.ACTIVE_SKILL_USE;
    }

    @Override
    public int getFirstStep() {
        return 1;
    }

    @Override
    public int getLastStep() {
        return 4;
    }

    @Override
    public void reset() {
        
    }

    @Override
    public void onEvent(PlayerContext playerContext, ICombatState state, TutorialEvent event, Map<TutorialParamKey, Object> params) {
        // The count is read once, so every check in this call compares against the value from
        // before any change made here.
        final int step = state.getCount();
        switch (event) {
            case VIEW_SCREEN: {
                final BaseScreen screen = (BaseScreen) params.get(TutorialParamKey.SCREEN);
                
                // A campaign level view moves step 0 to 1 and step 2 to 3. Both checks test the
                // same earlier `step`, so one view advances at most one step.
                if (step == 0 && screen instanceof CampaignLevelScreen) {
                    setProgressIfChanged(playerContext, state, 1);
                }
                
                if (step == 2 && screen instanceof CampaignLevelScreen) {
                    setProgressIfChanged(playerContext, state, 3);
                }
                
                break;
            }
            case ACTIVE_SKILL_READY: {
                // At steps 1 and 3 a ready skill schedules a one-second timer, but only while a
                // campaign level is in round 2. Other rounds and other screens do nothing.
                if (step == 1 || step == 3) {
                    BaseScreen currentScreen = com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen();
                    if (currentScreen instanceof CampaignLevelScreen && ((CampaignLevelScreen) currentScreen).getCurrentRound() == 2) {
                        TutorialManager.scheduleTimer(1.0F);
                    }
                }
                break;
            }
            case ACTIVE_SKILL_USED: {
                if (com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen() instanceof CampaignLevelScreen) {
                    if (step == 1) {
                        setProgressIfChanged(playerContext, state, 2);
                    } if (step == 3) {
                        setProgressIfChanged(playerContext, state, 4);
                    }
                }
                break;
            }
        }
    }

    @Override
    public boolean isActionAllowed(PlayerContext playerContext, ICombatState state, int actionEvent) {
        // No action event is allowed at any step of this tutorial.
        return false;
    }

    @Override
    public void addHints(PlayerContext playerContext, ICombatState state, List<TutorialHint> out) {
        // Hints appear only at steps 1 and 3, under the same screen conditions that addActions
        // uses, so each reminder is shown together with its hero button.
        switch (state.getCount()) {
            case 1: {
                if (isHeroSelectable() && !isScreenClear()) {
                    addHint(out, "REMINDER_1");
                }
                break;
            }
            case 3: {
                if (isHeroSelectable() && !isScreenClear()) {
                    addHint(out, "REMINDER_2");
                }
                break;
            }
        }
    }
    
    private boolean isHeroSelectable() {
        return getSelectedHeroIndex() >= 0;
    }
    
    /**
     * Gives -1 when there is no screen or the current one is not an AttackScreen. Otherwise it
     * gives that screen's HUD value, and isHeroSelectable treats any value of 0 or more as a
     * usable index.
     */
    private static int getSelectedHeroIndex() {
        final BaseScreen attackScreen = com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen();
        if (attackScreen == null) {
            return -1;
        }
        
        if (!(attackScreen instanceof AttackScreen)) {
            return -1;
        }
        
        return ((AttackScreen) attackScreen).getHudValue();
    }
    
    @Override
    public void addActions(PlayerContext playerContext, ICombatState state, List<TargetComparators> out) {
        switch (state.getCount()) {
            case 1: 
            case 3: {
                if (isHeroSelectable() && !isScreenClear()) {
                    // The index is read again from the current AttackScreen, so the highlighted
                    // hero matches the value that passed the isHeroSelectable check.
                    out.add(new ButtonAction(ButtonId.ATTACK_SCREEN_HERO_BUTTON).setIndex(getSelectedHeroIndex()));
                }
                break;
            }
        }
    }
}
