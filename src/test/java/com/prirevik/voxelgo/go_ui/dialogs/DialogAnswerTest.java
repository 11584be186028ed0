package com.prirevik.voxelgo.go_ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.game.dungeon.GuildView;
import com.prirevik.voxelgo.go_ui.ScreenManager;
import com.prirevik.voxelgo.go_ui.ScreenState;
import com.prirevik.voxelgo.go_ui.UiTestHost;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.GuildInfo;
import com.prirevik.voxelgo.network.messages.RaidOutcome;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.tween.ActorAccessor;

import aurelienribon.tweenengine.Tween;

/**
 * A decision dialog and a raid reward dialog opened on the screen manager's modal stack (libGDX's
 * headless backend, UiTestHost) and answered: the button pressed, or a close without one, reaches
 * the caller's callback, and the answered dialog leaves the stack. Back on a dialog goes back as the
 * screen's own back: a screen is left only when one lies beneath it.
 */
public class DialogAnswerTest {
    private GameMain game;
    private ScreenManager manager;

    @Before
    public void setUp() throws Exception {
        game = UiTestHost.start();
        manager = game.getScreenManager();
        // UiTestHost loads the game font, an asset manager and a font provider.
        // A player in no guild: raids give no guild influence.
        UiTestHost.set("gameSession", new GuildView(new GuildInfo()));
        // The dialogs open and close with tweens on actors.
        Tween.registerAccessor(Actor.class, new ActorAccessor());
        manager.showScreen(new HostScreen());
    }

    @Test
    public void decisionReachesTheCallerAndTheDialogLeavesTheStack() throws Exception {
        List<Integer> answers = new ArrayList<Integer>();
        DecisionDialog dialog = quietDialog().setCallback(answers::add);
        dialog.open(true);
        assertTrue(manager.getModals().contains(dialog));

        press(dialog, "choiceTwoButton");
        assertEquals(Collections.singletonList(Decision.CHOICE_TWO), answers);
        assertEquals(ScreenState.CLOSED, dialog.getState());
        game.getTweenManager().update(1.0F);
        assertFalse(manager.getModals().contains(dialog));

        // Closed without a button (back, a tap outside): the caller hears DISMISS.
        answers.clear();
        DecisionDialog dismissed = quietDialog().setCallback(answers::add);
        dismissed.open(true);
        dismissed.close();
        assertEquals(Collections.singletonList(Decision.DISMISS), answers);
    }

    @Test
    public void backOnADialogClosesItAndLeavesOnlyAScreenWithOneBeneath() {
        // The only screen (the main menu's quit prompt): the dialog closes and the screen stays.
        DecisionDialog prompt = quietDialog();
        prompt.open(true);
        assertTrue(manager.keyUp(Input.Keys.BACK));
        assertEquals(ScreenState.CLOSED, prompt.getState());
        game.getTweenManager().update(1.0F);
        assertFalse(manager.getModals().contains(prompt));
        assertEquals(1, manager.getScreenStack().size);

        // A screen (of another class) over it: back on its dialog closes the dialog and leaves the screen.
        BaseScreen top = new HostScreen() { };
        manager.showScreen(top);
        quietDialog().open(true);
        assertTrue(manager.keyUp(Input.Keys.BACK));
        game.getTweenManager().update(1.0F);
        assertEquals(1, manager.getScreenStack().size);
        assertNotSame(top, manager.getCurrentScreen());
    }

    @Test
    public void aNoticeThatMayNotBeDismissedStaysOnBackAndLetsOtherDialogsOpen() {
        OneButtonDialog notice = new OneButtonDialog("Server restarts soon").setDismissable(false);
        notice.open(true);
        manager.keyUp(Input.Keys.BACK);
        assertEquals(ScreenState.OPEN, notice.getState());

        DecisionDialog next = quietDialog();
        next.open(true);
        assertTrue(manager.getModals().contains(next));
    }

    @Test
    public void rewardDialogShowsEachRaidAndTellsTheCallerWhenClosed() {
        final List<Integer> closed = new ArrayList<Integer>();
        RewardDialog dialog = new RewardDialog(2, new TwoRaids()) {
            @Override
            protected boolean shouldPlaySoundOnOpen() {
                return false;
            }
        };
        dialog.withCallback(() -> closed.add(1));
        dialog.open(true);
        assertTrue(manager.getModals().contains(dialog));
        // One section a raid, then the special rewards the raids shared out.
        assertEquals(3, dialog.scrollContent.getChildren().size);

        dialog.close();
        assertEquals(1, closed.size());
        game.getTweenManager().update(1.0F);
        assertFalse(manager.getModals().contains(dialog));
    }

    private static DecisionDialog quietDialog() {
        return new DecisionDialog("Leave the guild?") {
            @Override
            protected boolean shouldPlaySoundOnOpen() {
                return false;
            }
        }.setMessage("Sure?").setChoiceOneText("Stay").setChoiceTwoText("Leave");
    }

    private static void press(DecisionDialog dialog, String buttonField) throws Exception {
        Field f = DecisionDialog.class.getDeclaredField(buttonField);
        f.setAccessible(true);
        ((Actor) f.get(dialog)).fire(new ChangeEvent());
    }

    /** A raid source whose two raids each give 10 XP and 50 gold, and which shares out 3 torches. */
    static final class TwoRaids implements RaidState {
        @Override
        public Collection<RewardDrop> simulateRaids(int n, List<RaidOutcome> outcomes) {
            for (int i = 0; i < n; i++) {
                RaidOutcome outcome = new RaidOutcome();
                outcome.expEarned = 10;
                outcome.goldEarned = 50;
                outcomes.add(outcome);
            }
            RewardDrop torches = new RewardDrop();
            torches.resourceType = com.prirevik.voxelgo.network.messages.ResourceType.TORCHES;
            torches.quantity = 3;
            return Collections.singletonList(torches);
        }

        @Override
        public void performRaid(int n) {
        }

        @Override
        public void reset() {
        }

        @Override
        public boolean isRaidLocked() {
            return false;
        }

        @Override
        public boolean isComplete() {
            return false;
        }

        @Override
        public int getStaminaCost() {
            return 6;
        }

        @Override
        public int getMaxRaidTickets() {
            return 10;
        }

        @Override
        public int getMaxRaids() {
            return 10;
        }

        @Override
        public int getRaidCount() {
            return 0;
        }

        @Override
        public boolean canRaid() {
            return true;
        }

        @Override
        public BattleMode getMode() {
            return BattleMode.CAMPAIGN_BASIC;
        }
    }

    /** The screen the dialogs open over: built at once, with placeholder art. */
    public static class HostScreen extends BaseScreen {
        public HostScreen() {
            super("host", UiTestHost.game, false);
        }

        @Override
        public void initialize() {
            try {
                this.skin = UiTestHost.placeholderSkin();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            this.screenState = ScreenState.CREATED;
        }

        @Override
        public void buildContent() {
        }

        @Override
        public void onShowContent() {
        }

        @Override
        public boolean isDismissable() {
            return false;
        }
    }
}
