/*
 * Walks the player from the main menu into the crypt: open the crypt tab, dismiss two dialogs,
 * pick the recommended opponent, fill a lineup slot and reach the result screen. Progress is the
 * tracking state's count, which only onEvent changes, through setProgressIfChanged, from 0 up to
 * 7. Screen views, taps to continue and lineup changes drive those transitions. addHints,
 * addActions and isActionAllowed read the same count, gated by isCryptUnlocked, to offer the hint,
 * button target or permitted action for that stage.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.game.dungeon.ICombatState;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.CampaignLevelPreviewScreen;
import com.prirevik.voxelgo.go_ui.screens.CryptHeroSelectScreen;
import com.prirevik.voxelgo.go_ui.screens.CryptResultScreen;
import com.prirevik.voxelgo.go_ui.screens.CryptTabScreen;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.simulation.targeting.TargetComparators;

import java.util.List;
import java.util.Map;

final class CryptStep extends TutorialStep {

    // 0: Nothing
    // 1: Open the Crypt tab
    // 2: Tap to close the first dialog
    // 3: Tap to close the second dialog
    // 4: Tap the recommended opponent
    // 5: Tap a hero slot
    // 6: Wait for the crypt result screen
    // 7: Done


    @Override
    public TutorialType getId() {
        return TutorialType.CRYPT;
    }

    @Override
    public int getFirstStep() {
        return 1;
    }

    @Override
    public int getLastStep() {
        return 7;
    }

    @Override
    public void reset() {
    }

    @Override
    public void onEvent(PlayerContext player, ICombatState trackingState, TutorialEvent event, Map<TutorialParamKey, Object> params) {
        int step = trackingState.getCount();

        switch (event) {

            case HERO_LINEUP_CHANGE: {
                BaseScreen screen = com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen();
                if (step == 5) {
                    if (screen instanceof CryptHeroSelectScreen) {
                        setProgressIfChanged(player, trackingState, 6);
                    }
                }
                break;
            }

            case VIEW_SCREEN: {
                BaseScreen screen = (BaseScreen)params.get(TutorialParamKey.SCREEN);
                if (step == 0) {
                    if (screen instanceof MainMenuScreen) {
                        // A bonus time of zero or less leaves the switch here, before the unlock
                        // check, so the step stays at 0.
                        if (player.getBonusTime() <= 0) {
                            break;
                        }

                        if (Unlockables.isUnlocked(Unlockable.CRYPT, player)) {
                            setProgressIfChanged(player, trackingState, 1);
                        }
                    }
                } else if (step == 1) {
                    if (screen instanceof CryptTabScreen) {
                        setProgressIfChanged(player, trackingState, 2);
                    }
                } else if (step == 4) {
                    if (screen instanceof CryptHeroSelectScreen) {
                        // The lineup is read from the screen manager's current screen.
                        // openLineupSlot stays -2 unless that screen is a
                        // CampaignLevelPreviewScreen, and becomes -1 when its lineup already holds
                        // five or more heroes.
                        BaseScreen lastScreen = ((GameMain) Gdx.app.getApplicationListener()).getScreenManager().getCurrentScreen();
                        int openLineupSlot = -2;

                        if (lastScreen != null && lastScreen instanceof CampaignLevelPreviewScreen) {
                            CampaignLevelPreviewScreen previewScreen = (CampaignLevelPreviewScreen) lastScreen;
                            if (previewScreen.getLineup().size() >= 5) {
                                openLineupSlot = -1;
                            } else {
                                openLineupSlot = previewScreen.findEmptySlot();
                            }
                        }


                        // Only a free slot index leads to step 5. A full lineup of 5 gives -1 and
                        // a screen that is not a preview gives -2, and both go straight to step 6.
                        if (openLineupSlot >= 0) {
                            setProgressIfChanged(player, trackingState, 5);
                        } else {
                            setProgressIfChanged(player, trackingState, 6);
                        }
                    }
                } else if (step == 6) {
                    if (screen instanceof CryptResultScreen) {
                        setProgressIfChanged(player, trackingState, 7);
                    }
                }
                break;
            }

            case GENERIC_TAP_TO_CONTINUE: {
                // Each tap advances by one dialog only: 2 to 3, then 3 to 4; taps at any other
                // step do nothing.
                if (step == 2) {
                    setProgressIfChanged(player, trackingState, 3);
                }
                else if (step == 3) {
                    setProgressIfChanged(player, trackingState, 4);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean isActionAllowed(PlayerContext player, ICombatState trackingState, int actionId) {
        int step = trackingState.getCount();

        boolean shouldPermit = false;

        // OPEN_CRYPT is the only action that can be permitted, and only at step 1 while
        // isCryptUnlocked holds; everything else returns false.
        switch (actionId) {

            case ActionId.OPEN_CRYPT: {
                if (step == 1 && isCryptUnlocked(player)) {
                    shouldPermit = true;
                }
                break;
            }
            default:
                break;
        }

        return shouldPermit;
    }

    @Override
    public void addHints(PlayerContext p, ICombatState trackingState, List<TutorialHint> hintsOut) {
        int step = trackingState.getCount();

        switch (step) {

            case 1: {
                if (isCryptUnlocked(p) && isScreenOfType(MainMenuScreen.class) && !isScreenClear()) {
                    addHint(hintsOut, "TAP_CRYPT");
                }
                break;
            }
            case 2: {
                if (isCryptUnlocked(p) && !isScreenClear()) {
                    addHintWithPriority(hintsOut, "DIALOG_1", DialogStyle.PRIMARY);
                }
                break;
            }
            case 3: {
                if (isCryptUnlocked(p) && !isScreenClear()) {
                    addHintWithPriority(hintsOut, "DIALOG_2", DialogStyle.PRIMARY);
                    addHintWithPriority(hintsOut, "DIALOG_1", DialogStyle.SECONDARY);
                }
                break;
            }
            case 4: {
                if (isCryptUnlocked(p) && isScreenOfType(CryptTabScreen.class) && !isScreenClear()) {
                    // The hint waits until the recommended-opponent button exists as a tutorial
                    // actor, whereas addActions targets that button without this check.
                    if (hasTutorialActor(ButtonId.CRYPT_SCREEN_RECOMENDED_BUTTON.name())) {
                        addHint(hintsOut, "TAP_OPPONENT");
                    }
                }

                break;
            }
            case 5: {
                if (isCryptUnlocked(p) && isScreenOfType(CryptHeroSelectScreen.class) && !isScreenClear()) {
                    addHint(hintsOut, "PICK_LINEUP");
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Reads the bonus time of GameHolder's player, not the passed context, and treats any nonzero
     * value, negative included, as unlocked. The VIEW_SCREEN start check is different: it needs a
     * positive bonus time and the CRYPT unlockable.
     */
    private static boolean isCryptUnlocked(PlayerContext p) {
        return com.prirevik.voxelgo.GameHolder.game.getPlayer().getBonusTime() != 0L;
    }

    @Override
    public void addActions(PlayerContext player, ICombatState trackingState, List<TargetComparators> actionsOut) {

        int step = trackingState.getCount();

        // Only steps 1 and 4 add button targets; the dialog, lineup and waiting steps add nothing
        // here.
        switch (step) {

            case 1: {
                if (isCryptUnlocked(player) && isScreenOfType(MainMenuScreen.class) && !isScreenClear()) {
                    actionsOut.add(new ButtonAction(TutorialConstants.FIRST, ButtonId.MAIN_SCREEN_CRYPT_BUTTON, ""));
                }
                break;
            }
            case 4: {
                if (isCryptUnlocked(player) && isScreenOfType(CryptTabScreen.class) && !isScreenClear()) {
                    actionsOut.add(new ButtonAction(TutorialConstants.FIRST, ButtonId.CRYPT_SCREEN_RECOMENDED_BUTTON, ""));
                }
                break;
            }
            default:
                break;
        }
    }
}
