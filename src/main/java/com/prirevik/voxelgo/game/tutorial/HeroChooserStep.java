/*
 * Introduces frontline or backline heroes on the hero chooser, choosing the path from the player's
 * owned heroes. The first chooser view at step 0 counts inventory heroes by panel side and starts
 * either the frontline intro (step 1) or the backline intro (step 2). Showing the info widget of a
 * matching list entry then moves to 3, where the player is told to choose a hero, and hiding the
 * widget at 3 moves to 5, the last step. addHints and addActions read the same count, and at step
 * 3 the chooser panel's tutorial name supplies the highlight.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.ICombatState;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.HeroChooserScreen;
import com.prirevik.voxelgo.go_ui.widgets.HeroChooserPanel;
import com.prirevik.voxelgo.go_ui.widgets.InfoWidget;
import com.prirevik.voxelgo.network.messages.PanelSide;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.simulation.targeting.TargetComparators;

import com.prirevik.voxelgo.GameHolder;

import java.util.List;
import java.util.Map;

/**
 * Tutorial steps introducing frontline and backline heroes in the hero chooser.
 *
 */
final class HeroChooserStep extends TutorialStep {

    HeroChooserStep() {
        // Do nothing
    }

    @Override
    public TutorialType getId() {
        return TutorialType.HERO_CHOOSER;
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
            case INFO_WIDGET_SHOWN:
                if (isScreenOfType(HeroChooserScreen.class)) {
                    if (params.get(TutorialParamKey.TYPE) != null) {
                        String paramString = (String)params.get(TutorialParamKey.TYPE);
                        // Names are the enum's string form plus a list index: step 2 accepts
                        // entries 2 to 4 and step 1 entries 0 or 1, which include the indexes 4
                        // and 1 highlighted in addActions.
                        if (currentStep == 2 && (paramString.equals(ButtonId.HERO_LIST_VIEW_HERO + "2") || paramString.equals(ButtonId.HERO_LIST_VIEW_HERO + "3") || paramString.equals(ButtonId.HERO_LIST_VIEW_HERO + "4"))) {
                            setProgressIfChanged(playerContext, gameState, 3);
                        } else if (currentStep == 1 && (paramString.equals(ButtonId.HERO_LIST_VIEW_HERO + "0") || paramString.equals(ButtonId.HERO_LIST_VIEW_HERO + "1"))) {
                            setProgressIfChanged(playerContext, gameState, 3);
                        }
                    }
                }
                
                break;
            case VIEW_SCREEN:
                BaseScreen screen = (BaseScreen) params.get(TutorialParamKey.SCREEN);
                if (currentStep == 0) {
                    if (screen instanceof HeroChooserScreen) {
                        PlayerData data = GameHolder.game.getPlayer();
                        // Units whose panel side is neither FRONT nor BACK are counted in neither
                        // total.
                        int frontliners = 0;
                        int backliners = 0;
                        for (UnitData unit : data.getInventories()) {
                            PanelSide side = UnitStats.getPanelSide(unit.getKind());
                            if (side == PanelSide.FRONT) {
                                frontliners++;
                            } else if (side == PanelSide.BACK) {
                                backliners++;
                            }
                        }
                        // Frontline is checked first, so it wins when both hold: 3 front and 5
                        // back gives step 1, 2 front and 4 back gives step 2, and 2 front with 3
                        // back leaves the count at 0 so the next chooser view tries again.
                        if (frontliners > 2) {
                            setProgressIfChanged(playerContext, gameState, 1);
                        } else if (backliners > 3) {
                            setProgressIfChanged(playerContext, gameState, 2);
                        }
                    }
                }

                break;
            case INFO_WIDGET_HIDDEN:
                if (isScreenOfType(HeroChooserScreen.class)) {
                    // Closing the widget completes the set only at step 3; at steps 1 and 2 it has
                    // no effect.
                    if (currentStep == 3) {
                        setProgressIfChanged(playerContext, gameState, 5);
                    }
                }

                break;
            default:
                break;
        }
    }

    @Override
    public boolean isActionAllowed(PlayerContext playerContext, ICombatState gameState, int actionId) {

        switch (actionId) {
            case ActionId.HERO_CHOOSER_FRONTLINE:
                // Each line action is allowed only on the chooser and only during its own intro
                // step.
                return isScreenOfType(HeroChooserScreen.class) && gameState.getCount() == 1;
            case ActionId.HERO_CHOOSER_BACKLINE:
                return isScreenOfType(HeroChooserScreen.class) && gameState.getCount() == 2;
            default:
                return false;
        }
    }

    @Override
    public void addHints(PlayerContext playerContext, ICombatState gameState, List<TutorialHint> outputList) {
        switch (gameState.getCount()) {
            case 1:
                if (isScreenOfType(HeroChooserScreen.class)) {
                    addHint(outputList, "INTRO_FRONTLINE");
                }
                
                break;
            case 2:
                if (isScreenOfType(HeroChooserScreen.class)) {
                    addHint(outputList, "INTRO_BACKLINE");
                }
                
                break;
            case 3:
                if (isScreenOfType(HeroChooserScreen.class)) {
                    addHint(outputList, "CHOOSE_HERO");
                }
                
                break;
            default:
                break;
        }
    }

    @Override
    public void addActions(PlayerContext playerContext, ICombatState gameState, List<TargetComparators> outputList) {

        if (isScreenOfType(HeroChooserScreen.class)) {
            if (gameState.getCount() == 1) {
                ButtonAction newAction = new ButtonAction(ButtonId.HERO_LIST_VIEW_HERO);
                newAction.setIndex(1);
                outputList.add(newAction);
            } else if (gameState.getCount() == 2) {
                ButtonAction newAction = new ButtonAction(ButtonId.HERO_LIST_VIEW_HERO);
                newAction.setIndex(4);
                outputList.add(newAction);
            } else if (gameState.getCount() == 3) {
                // The step-3 highlight follows the panel's own tutorial name, so nothing is
                // highlighted when the top screen's tutorial group is not a HeroChooserPanel or
                // the name is not a checked hero entry.
                InfoWidget widget = getTopScreen().getTutorialGroup();
                if (widget != null && widget instanceof HeroChooserPanel) {
                    String name = ((HeroChooserPanel) widget).findTutorialName();
                    if (name != null) {
                        if (name.startsWith(ButtonId.HERO_LIST_VIEW_HERO_CHECKED.name())) {
                            ButtonAction newAction = new ButtonAction(ButtonId.HERO_LIST_VIEW_HERO_CHECKED);
                            // Only the final character is parsed, so the name must end in a single
                            // digit: a name ending in 3 gives index 3, and a non-digit makes
                            // Integer.parseInt throw NumberFormatException.
                            newAction.setIndex(Integer.parseInt("" + name.charAt(name.length() - 1)));
                            outputList.add(newAction);
                        }
                    }
                }
            }
        }
    }
}
