package com.prirevik.voxelgo.game.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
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
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;

/**
 * The intro's battle (version 1) as a new player meets it: the game's start (START_APP) builds it from
 * tutorial_units.tab, and the three heroes the script names (Necromancer, House, Mother Nature) stand
 * in it with their skill cards; each card's skill comes ready in its turn, is tapped where the arrow
 * points (indexOfUnitType), and is cast.
 */
public class IntroBattleTest {

    @After
    public void stop() {
        EventBus.clearAll();
    }

    @Test
    public void theIntroBattleCastsTheThreeHeroesSkillsInTurn() throws Exception {
        GameMain game = UiTestHost.startForBattles();
        EventBus.clearAll();
        TutorialManager.registerListeners();
        ScreenManager manager = game.getScreenManager();
        PlayerData player = game.getPlayer();
        UserTutorialAct intro = new UserTutorialAct();
        intro.setType(TutorialType.INTRO);
        intro.setVersion(1);
        player.putEquipmentSlot(intro);
        manager.showScreen(new MailboxScreen());
        EventBus.post(EventFactory.newContextEvent(player, TutorialEvent.START_APP));
        for (int frame = 0; frame < 100 && !(manager.getCurrentScreen() instanceof TutorialAttackScreen); frame++) {
            manager.update();
        }
        TutorialAttackScreen battle = (TutorialAttackScreen) manager.getCurrentScreen();
        Set<CharacterType> cast = EnumSet.noneOf(CharacterType.class);
        CharacterType[] turns = {CharacterType.NECROMANCER, CharacterType.HOUSE, CharacterType.MOTHER_NATURE};
        for (int frame = 0; frame < 3000 && intro.getCount() < 12; frame++) {
            manager.update();
            game.getMainStage().act(0.033f);
            int step = intro.getCount();
            if (step >= 2 && step <= 5 && frame % 30 == 0) {
                // The narrator's lines, tapped away.
                EventBus.post(EventFactory.newContextEvent(player, TutorialEvent.GENERIC_TAP_TO_CONTINUE));
            }
            if (step == 7 || step == 9 || step == 11) {
                CharacterType hero = turns[(step - 7) / 2];
                tap(game.getMainStage().getRoot(), ButtonId.ATTACK_SCREEN_HERO_BUTTON.name() + battle.indexOfUnitType(hero));
                for (CombatUnit unit : battle.getGameState().heroes) {
                    if (unit.getUnitData().getKind() == hero && unit.findPassiveSkill().isCasting()) {
                        cast.add(hero);
                    }
                }
            }
        }

        Set<CharacterType> kinds = EnumSet.noneOf(CharacterType.class);
        for (CombatUnit unit : battle.getGameState().heroes) {
            kinds.add(unit.getUnitData().getKind());
            // Each hero's skill card holds its active skill (its row's X_1).
            assertEquals(unit.getUnitData().getKind().name() + "_1", unit.findPassiveSkill().getSkillDef().name());
        }
        assertTrue(kinds.containsAll(EnumSet.of(CharacterType.NECROMANCER, CharacterType.HOUSE, CharacterType.MOTHER_NATURE)));
        assertEquals(12, intro.getCount());
        assertEquals(EnumSet.of(CharacterType.NECROMANCER, CharacterType.HOUSE, CharacterType.MOTHER_NATURE), cast);

        // Step 27 waits until a hero of the player's side falls below a quarter of its health; the
        // battle tells the tutorial of each health change.
        intro.setTurn(27);
        intro.setCount(27);
        CombatUnit hero = battle.getGameState().heroes.first();
        hero.applyHealthChange(0.2f * hero.getFraction());
        EventBus.post(EventFactory.newLabeledEvent(hero, 1f, "hit"));
        assertEquals(28, intro.getCount());
    }

    /** Taps the hero card of that tutorial name, through its click listener. */
    private static void tap(Actor root, String name) {
        for (Actor actor : all(root, new ArrayList<Actor>())) {
            if (name.equals(ActorExtensions.getTutorialName(actor))) {
                for (EventListener listener : actor.getListeners()) {
                    if (listener instanceof ClickTapListener) {
                        ((ClickTapListener) listener).onTap(null);
                    }
                }
            }
        }
    }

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
