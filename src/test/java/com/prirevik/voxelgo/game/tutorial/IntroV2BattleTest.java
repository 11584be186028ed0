/*
 * Drives version 2 of the intro from the game's start into its scripted battle, then plays that
 * battle frame by frame until the act's count reaches 24. Each frame advances the screen manager,
 * the stage and the tween manager by 0.033 seconds and records each new step. During dialogue
 * steps it posts a tap-to-continue every 30 frames. On steps 7, 9 and 11 it taps the hero card the
 * arrow points to. The tap helper walks the whole actor tree to find the card by its tutorial
 * name.
 */
package com.prirevik.voxelgo.game.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.dungeon.UserTutorialAct;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.go_ui.ActorExtensions;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.ScreenManager;
import com.prirevik.voxelgo.go_ui.UiTestHost;
import com.prirevik.voxelgo.go_ui.screens.MailboxScreen;
import com.prirevik.voxelgo.go_ui.screens.TutorialAttackScreen;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.TutorialType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * The intro's battle in version 2 (TutorialController): Dragon Lady's, House's and Mother Nature's
 * skills are cast in turn where the arrow points, the lines are tapped away, the three are captured,
 * and the battle fades into its boss wave (step 24).
 */
public class IntroV2BattleTest {

    @After
    public void stop() {
        EventBus.clearAll();
    }

    @Test
    public void versionTwosBattleCastsItsThreeHeroesAndReachesTheBossWave() throws Exception {
        GameMain game = UiTestHost.startForBattles();
        // Clearing before registering keeps listeners from an earlier test off the bus, so
        // START_APP reaches only the tutorial's listeners.
        EventBus.clearAll();
        TutorialManager.registerListeners();
        ScreenManager manager = game.getScreenManager();
        PlayerData player = game.getPlayer();
        UserTutorialAct intro = new UserTutorialAct();
        intro.setType(TutorialType.INTRO);
        intro.setVersion(2);
        // The act starts with no turn set; START_APP, posted while the mailbox screen is shown, is
        // what leads into the battle.
        player.putEquipmentSlot(intro);
        manager.showScreen(new MailboxScreen());
        EventBus.post(EventFactory.newContextEvent(player, TutorialEvent.START_APP));
        // Up to 100 manager updates are given for the battle screen to become current; the cast
        // below relies on that having happened.
        for (int frame = 0; frame < 100 && !(manager.getCurrentScreen() instanceof TutorialAttackScreen); frame++) {
            manager.update();
        }
        TutorialAttackScreen battle = (TutorialAttackScreen) manager.getCurrentScreen();
        CharacterType[] turns = {CharacterType.DRAGON_LADY, CharacterType.HOUSE, CharacterType.MOTHER_NATURE};
        List<Integer> steps = new ArrayList<Integer>();
        // 6000 frames at 0.033 s is about 198 seconds of game time as an upper bound; the loop
        // ends as soon as the count reaches 24.
        for (int frame = 0; frame < 6000 && intro.getCount() < 24; frame++) {
            manager.update();
            game.getMainStage().act(0.033f);
            game.getTweenManager().update(0.033f);
            int step = intro.getCount();
            // Only a change of step is logged, so the list holds the steps in the order they were
            // reached and serves as the assertion's message.
            if (steps.isEmpty() || steps.get(steps.size() - 1) != step) {
                steps.add(step);
            }
            // Taps to continue go only to steps up to 5 and from 13 on, and only every 30th frame
            // (about once per 0.99 s of game time), leaving steps 6 to 12 to the hero taps.
            if ((step <= 5 || step >= 13) && frame % 30 == 0) {
                EventBus.post(EventFactory.newContextEvent(player, TutorialEvent.GENERIC_TAP_TO_CONTINUE));
            }
            if (step == 7 || step == 9 || step == 11) {
                // (step - 7) / 2 maps steps 7, 9 and 11 to turn indexes 0, 1 and 2; for example,
                // step 9 gives 1, House. The tap repeats on every frame while the step holds.
                tap(game.getMainStage().getRoot(), ButtonId.ATTACK_SCREEN_HERO_BUTTON.name() + battle.indexOfUnitType(turns[(step - 7) / 2]));
            }
        }
        // Dragon Lady's, House's and Mother Nature's turns (7-12: House's kill leaves wave 1's other
        // minion for Mother Nature), the captures (22, 23), then the boss wave (24).
        assertTrue(steps.toString(), steps.containsAll(Arrays.asList(7, 8, 9, 10, 11, 12, 22, 23)));
        assertEquals(24, intro.getCount());
    }

    /** Taps the hero card of that tutorial name, through its click listener. */
    private static void tap(Actor root, String name) {
        // Every actor under root is checked, so each actor bearing the name has all its
        // ClickTapListeners tapped; with no match nothing happens.
        for (Actor actor : all(root, new ArrayList<Actor>())) {
            if (name.equals(ActorExtensions.getTutorialName(actor))) {
                for (EventListener listener : actor.getListeners()) {
                    // onTap is given null here, not an InputEvent.
                    if (listener instanceof ClickTapListener) {
                        ((ClickTapListener) listener).onTap(null);
                    }
                }
            }
        }
    }

    /**
     * Depth-first, parent before children, adding to the list passed in and returning that same
     * list.
     */
    private static List<Actor> all(Actor actor, List<Actor> out) {
        out.add(actor);
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                all(child, out);
            }
        }
        return out;
    }
}
