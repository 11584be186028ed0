/*
 * Introduces the elite campaign in two steps stored in the combat state's count. Step 1 starts
 * when three things hold: the campaign screen is viewed, the elite campaign is unlocked and the
 * basic campaign step is past its zero position. Pressing the elite campaign button completes the
 * tutorial. Meanwhile addHints and addActions show an intro hint and highlight that button.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.GameContext;

import com.prirevik.voxelgo.game.combat.DungeonStep;
import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.game.dungeon.ICombatState;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.CampaignScreen;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.simulation.targeting.TargetComparators;

import java.util.List;
import java.util.Map;

final class EliteCampaignTutorial extends TutorialStep {

    @Override
    public TutorialType getId() {
        return TutorialType.NEW_FEATURE_ELITE_CAMPAIGN;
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
    public void onEvent(PlayerContext pctx, ICombatState combatState, TutorialEvent event, Map<TutorialParamKey, Object> params) {
        final int progress = combatState.getCount();
        switch (event) {
            case VIEW_SCREEN:
                // Uses the screen passed with the event rather than the current-screen check. A
                // missing entry gives null, which fails the instanceof test below.
                BaseScreen nextScreen = (BaseScreen) params.get(TutorialParamKey.SCREEN);
                // This is fetched on every screen view, but its fields are read only after the
                // progress, screen and unlock checks pass.
                DungeonStep step = GameContext.getDungeonStep(pctx, BattleMode.CAMPAIGN_BASIC);
                if (progress == 0 && nextScreen instanceof CampaignScreen && Unlockables.isUnlocked(Unlockable.CAMPAIGN_ELITE, pctx)) {
                    // A basic campaign step at index 0 with count 0 keeps the tutorial waiting.
                    // Any other pair, such as index 0 with count 2, starts it.
                    if (step.index != 0 || step.count != 0) {
                        setProgress(pctx, combatState, 1);
                    }
                }
                break;

            case BUTTON_PRESSED:
                String type = (String) params.get(TutorialParamKey.TYPE);
                // The TYPE parameter is compared with the elite button's enum name. A null type is
                // rejected first, so equals is never called on null.
                if (type != null && progress == 1 && type.equals(ButtonId.CAMPAIGN_ELITE_BUTTON.name())) {
                    setProgress(pctx, combatState, 2);
                }
                break;

            default:
                break;
        }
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
                if (isScreenOfType(CampaignScreen.class)) {
                    addHint(hints, "INTRO");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void addActions(PlayerContext pctx, ICombatState combatState, List<TargetComparators> actions) {
        switch (combatState.getCount()) {
            case 1:
                if (isScreenOfType(CampaignScreen.class)) {
                    actions.add(new ButtonAction(ButtonId.CAMPAIGN_ELITE_BUTTON));
                }
                break;
            default:
                break;
        }
    }
}
