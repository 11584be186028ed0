/*
 * Guides a player through reviving fallen heroes in the endless dungeon as a five-step sequence
 * stored in the combat state's count. onEvent moves the count forward one step at a time when a
 * screen, button or modal event arrives in the matching UI situation. addHints and addActions read
 * the same count to show text and highlight the control for the current step. Step 1 needs three
 * things: dead endless-mode units, an active endless-dungeon tutorial, and a portal or shrine on
 * the board, which hasPortalOfTypes checks against the shared dungeon board.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.game.dungeon.DungeonFeature;
import com.prirevik.voxelgo.game.dungeon.ICombatState;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.combat.DungeonHelper;
import com.prirevik.voxelgo.go_ui.dialogs.EndlessDungeonDialog;
import com.prirevik.voxelgo.go_ui.dialogs.SweepDialog;
import com.prirevik.voxelgo.go_ui.dungeonlog.TeamConfirmDialog;
import com.prirevik.voxelgo.go_ui.screens.DungeonMapScreen;
import com.prirevik.voxelgo.go_ui.screens.TeamReviveScreen;
import com.prirevik.voxelgo.go_ui.widgets.VictoryPanel;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.DungeonObjectType;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.simulation.targeting.TargetComparators;

import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DungeonReviveTutorial extends TutorialStep {

    /**
     * Board features that let the player enter step 1 are an exit portal, an entrance portal or a
     * shrine, and any one of them is enough.
     */
    private static final Set<DungeonObjectType> portalTypes;

    static {
        portalTypes = EnumSet.of(DungeonObjectType.EXIT_PORTAL, DungeonObjectType.ENTRANCE_PORTAL, DungeonObjectType.SHRINE);
    }

    @Override
    public TutorialType getId() {
        return TutorialType.DUNGEON_REVIVE_HEROES;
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
    public void onEvent(PlayerContext pctx, ICombatState combatState, TutorialEvent event, Map<TutorialParamKey, Object> params) {
        // This is read once, so a step set earlier in this call does not satisfy a later check.
        // For example, progress 2 on the revive screen with VIEW_SCREEN becomes 3, and the
        // fall-through below still sees 2, so it does not jump on to 5.
        final int progress = combatState.getCount();
        switch (event) {
            case VIEW_SCREEN:
            case BUTTON_PRESSED:
            case LEAVE_SCREEN:
                // Viewing, leaving or pressing a button all count, so step 2 advances as soon as
                // any of these events happens while the revive screen is current.
                if (progress == 2 && isScreenOfType(TeamReviveScreen.class)) {
                    setProgress(pctx, combatState, 3);
                } else if (progress == 0 && hasEndlessDungeon(pctx) && TutorialManager.isActive(TutorialType.DUNGEON_ENDLESS) && hasPortalOfTypes(portalTypes)) {
                    setProgress(pctx, combatState, 1);
                }
                // fall through
            case MODAL_WINDOW_HIDDEN:
                // This check is reached both when a modal closes and from the screen and button
                // events above, so any of them finishes step 4.
                if (progress == 4) {
                    setProgress(pctx, combatState, 5);
                }
                break;
            case MODAL_WINDOW_SHOWN:
                if (progress == 0 && hasEndlessDungeon(pctx) && TutorialManager.isActive(TutorialType.DUNGEON_ENDLESS) && hasPortalOfTypes(portalTypes)) {
                    setProgress(pctx, combatState, 1);
                } else if (progress == 1 && (isWidgetShowing(EndlessDungeonDialog.class) || isWidgetShowing(SweepDialog.class) || isWidgetShowing(VictoryPanel.class))) {
                    setProgress(pctx, combatState, 2);
                } else if (progress == 3 && isScreenOfType(TeamReviveScreen.class)) {
                    setProgress(pctx, combatState, 4);
                }
                break;
            case DUNGEON_WALKING_FINISHED:
                if (progress == 0 && hasEndlessDungeon(pctx) && TutorialManager.isActive(TutorialType.DUNGEON_ENDLESS) && hasPortalOfTypes(portalTypes)) {
                    setProgress(pctx, combatState, 1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true when at least one unit is reported dead for endless-dungeon battles, and false
     * when that list is empty.
     */
    private static boolean hasEndlessDungeon(PlayerContext pctx) {
        return DungeonHelper.getDeadUnits(pctx, BattleMode.DUNGEON_ENDLESS).size() > 0;
    }

    @Override
    public boolean isActionAllowed(PlayerContext pctx, ICombatState combatState, int actionId) {
        return false;
    }

    @Override
    public void reset() {
        // Do nothing
    }

    @Override
    public void addHints(PlayerContext pctx, ICombatState combatState, List<TutorialHint> hints) {
        switch (combatState.getCount()) {
            case 1:
                // Besides a qualifying feature on the board, the hint also needs the dungeon map
                // to be current and not clear.
                if (TutorialManager.isActive(TutorialType.DUNGEON_ENDLESS) && hasPortalOfTypes(portalTypes) && isScreenOfType(DungeonMapScreen.class) && !isScreenClear()) {
                    addHint(hints, "CLICK_SET_PIECE");
                }
                break;
            case 3:
                if (isScreenOfType(TeamReviveScreen.class)) {
                    addHint(hints, "REVIVE_INFO");
                }
                break;
            case 4:
                if (isScreenOfType(TeamReviveScreen.class)) {
                    addHint(hints, "CLICK_REVIVE");
                }
                break;
        }
    }

    @Override
    public void addActions(PlayerContext pctx, ICombatState combatState, List<TargetComparators> actions) {
        switch (combatState.getCount()) {
            case 1:
                if (isScreenOfType(DungeonMapScreen.class)) {
                    // Only one target is highlighted, checked in the order entrance portal, exit
                    // portal, shrine. A board with both an entrance and a shrine points at the
                    // entrance.
                    if (hasPortalOfTypes(EnumSet.of(DungeonObjectType.ENTRANCE_PORTAL))) {
                        final DungeonMapScreen screen = (DungeonMapScreen) com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen();
                        actions.add(new TutorialEventAction(screen.findFeature(DungeonFeature.DUNGEON_PORTAL_ENTRANCE)));
                    } else if (hasPortalOfTypes(EnumSet.of(DungeonObjectType.EXIT_PORTAL))) {
                        final DungeonMapScreen screen = (DungeonMapScreen) com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen();
                        actions.add(new TutorialEventAction(screen.findFeature(DungeonFeature.DUNGEON_PORTAL_EXIT)));
                    } else if (hasPortalOfTypes(EnumSet.of(DungeonObjectType.SHRINE))) {
                        final DungeonMapScreen screen = (DungeonMapScreen) com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen();
                        actions.add(new TutorialEventAction(screen.findFeature(DungeonFeature.DUNGEON_SHRINE)));
                    }
                }
                break;
            case 2:
                if (isScreenOfType(DungeonMapScreen.class) && (isWidgetShowing(EndlessDungeonDialog.class) || isWidgetShowing(SweepDialog.class) || isWidgetShowing(VictoryPanel.class))) {
                    actions.add(new ButtonAction(TutorialConstants.FIRST, ButtonId.SWITCH_LINEUP_BUTTON, ""));
                }
                break;
            case 3:
                if (isScreenOfType(TeamReviveScreen.class)) {
                    if (!isScreenClear()) {
                        // Clearing removes any actions already in the list, so the revive button
                        // is the only highlighted control.
                        actions.clear();
                        actions.add(new ButtonAction(ButtonId.REVIVE_BUTTON));
                    }
                }
                break;
            case 4:
                // At step 4 the confirm dialog's first decision button is the control highlighted.
                if (isWidgetShowing(TeamConfirmDialog.class)) {
                    actions.add(new ButtonAction(ButtonId.DECISION_PROMPT_BUTTON_1));
                }
                break;
        }
    }

    /**
     * Returns false when there is no dungeon board. Otherwise it searches the board, passing its
     * score and max-rounds values as the row and column arguments, and reports whether at least
     * one cell matched the given types.
     */
    private boolean hasPortalOfTypes(Collection<DungeonObjectType> types) {
        boolean hasPortal = false;

        if (com.prirevik.voxelgo.GameHolder.game.getDungeonBoard() != null) {
            int row = com.prirevik.voxelgo.GameHolder.game.getDungeonBoard().getScore();
            int col = com.prirevik.voxelgo.GameHolder.game.getDungeonBoard().getMaxRounds();
            hasPortal = com.prirevik.voxelgo.GameHolder.game.getDungeonBoard().findFeatures(row, col, new PortalTypePredicate(this, types)).size() > 0;
        }
        return hasPortal;
    }
}
