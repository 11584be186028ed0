/*
 * Drives the active-skill tutorial act through a campaign fight on a test game host. It loads the
 * shipped content table, registers the tutorial listeners on a cleared bus, and gives the player
 * the active-skill act and the royal tournament's act. Then it shows a campaign fight over another
 * screen and posts the skill-used event. The act's count is the progress checked: 1 once the fight
 * screen starts it, 2 after the event. After the test the bus is cleared and the content reloaded
 * as a header-only table, so later tests don't see the shipped content.
 */
package com.prirevik.voxelgo.game.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.HashMap;

import org.junit.After;
import org.junit.Test;

import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.game.combat.EventManager;
import com.prirevik.voxelgo.game.data.StatsRegistry;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.dungeon.UserTutorialAct;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.go_ui.UiTestHost;
import com.prirevik.voxelgo.go_ui.screens.CampaignLevelScreen;
import com.prirevik.voxelgo.go_ui.screens.MailboxScreen;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.simulation.formation.Lineup;

/**
 * The active skill act in a campaign fight: the fight's screen starts it, and a skill cast by a tap
 * moves it on; the royal tournament's act, not begun, locks no fight.
 */
public class ActiveSkillTutorialTest {

    @Test
    public void aCampaignFightStartsItAndACastSkillMovesItOnWithNoFightLocked() throws Exception {
        // A game set up for fights, whose player holds the acts below.
        GameMain game = UiTestHost.startForBattles();
        HashMap<String, String> content = new HashMap<>();
        // Reads the shipped content table from the classpath as UTF-8 text and keys it by its file
        // name.
        try (java.io.InputStream in = getClass().getResourceAsStream("/stats/content.0.tab")) {
            content.put("content.0.tab", new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
        }
        // Loads it as set 0 with an empty map of longs.
        StatsRegistry.loadAll(0, content, new HashMap<String, Long>());
        // Clearing first leaves the tutorial's listeners as the only ones registered.
        EventBus.clearAll();
        TutorialManager.registerListeners();
        PlayerData player = game.getPlayer();
        UserTutorialAct act = act(player, TutorialType.ACTIVE_SKILL_USE);
        // Given but not begun, this act must lock nothing.
        act(player, TutorialType.ROYAL_TOURNAMENT);
        // No act is available to lock expeditions.
        assertFalse(TutorialManager.hasActAvailable(ActionId.lockExpeditions));

        Lineup team = new Lineup();
        UnitData hero = new UnitData();
        hero.setUnitType(CharacterType.ANTIHERO);
        hero.setRarity(ItemRarity.WHITE);
        hero.setLevel(20);
        hero.setXp(1);
        // A one-hero team, level 20, in slot 0.
        team.units.put(0, hero);
        CampaignLevelScreen battle = new CampaignLevelScreen(team, BattleMode.CAMPAIGN_BASIC, 0, 2, EventManager.getScheduledSnapshot());
        // The fight is shown over the screen it is reached from.
        game.getScreenManager().showScreen(new MailboxScreen());
        game.getScreenManager().showScreen(battle);
        // Runs at most 100 frames, stopping as soon as the act moves, so a screen that never
        // starts it fails the test instead of looping.
        for (int frame = 0; frame < 100 && act.getCount() == 0; frame++) {
            game.getScreenManager().update();
        }
        // The fight screen's start moves the act to 1.
        assertEquals(1, act.getCount());

        // A skill card's tap posts this once the cast begins (SkillActivationListener).
        EventBus.post(EventFactory.newContextEvent(player, TutorialEvent.ACTIVE_SKILL_USED));
        // The skill-used event moves it to 2.
        assertEquals(2, act.getCount());
    }

    /**
     * Each act is version 1 and is stored on the player through putEquipmentSlot.
     */
    private static UserTutorialAct act(PlayerData player, TutorialType type) {
        UserTutorialAct act = new UserTutorialAct();
        act.setType(type);
        act.setVersion(1);
        player.putEquipmentSlot(act);
        return act;
    }

    @After
    public void noContent() {
        EventBus.clearAll();
        HashMap<String, String> none = new HashMap<>();
        // A table holding only the KEY header, so later tests run with no content rows.
        none.put("content.0.tab", "KEY\n");
        StatsRegistry.loadAll(0, none, new HashMap<String, Long>());
    }
}
