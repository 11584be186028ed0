package com.prirevik.voxelgo.game.tutorial;

import static com.prirevik.voxelgo.game.tutorial.BattleArenaTutorialTest.onGame;
import static com.prirevik.voxelgo.game.tutorial.BattleArenaTutorialTest.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.dungeon.UserTutorialAct;
import com.prirevik.voxelgo.game.dungeon.tier.UpgradeLevel;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.go_ui.ActorExtensions;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.NarratorView;
import com.prirevik.voxelgo.go_ui.ScreenManager;
import com.prirevik.voxelgo.go_ui.UiTestHost;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.go_ui.screens.QuestsScreen;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.TutorialType;

import org.junit.After;
import org.junit.Test;

/**
 * The daily quest's act (quest 25 of quest_stats.tab, a won campaign level 0-2): it begins on the
 * main menu once the quest can be claimed, goes to the quests screen, the claim, and its two lines,
 * each taken by a tap on its bubble.
 */
public class DailyQuestTutorialTest {
    // BattleArenaTutorialTest's show and onGame: the same way of playing screens on the game's thread.
    @After
    public void stopGame() {
        EventBus.clearAll();
    }

    @Test
    public void theDailyQuestActPlaysFromTheMainMenuToItsLastLine() throws Exception {
        GameMain game = UiTestHost.startForBattles();
        PlayerData player = new PlayerData();
        UiTestHost.set("playerState", player);
        UserTutorialAct act = new UserTutorialAct();
        act.setType(TutorialType.DAILY_QUEST);
        act.setVersion(1);
        player.putEquipmentSlot(act);
        EventBus.clearAll();
        TutorialManager.registerListeners();
        ScreenManager manager = game.getScreenManager();

        // Before the level is won the quest cannot be claimed: the main menu begins nothing.
        show(manager, new MainMenuScreen());
        assertEquals(0, act.getCount());
        // A win of level 0-2, as the campaign's end records it.
        UpgradeLevel won = player.getUpgradeLevel(BattleMode.CAMPAIGN_BASIC, 0, 2);
        won.setRank(3);
        won.setLimit(1);
        show(manager, new MainMenuScreen());
        assertEquals(1, act.getCount());

        QuestsScreen quests = new QuestsScreen();
        show(manager, quests);
        assertEquals(2, act.getCount());
        int gold = player.getCurrencyAmount(ResourceType.GOLD);
        Actor claim = ActorExtensions.findTutorialActor(quests.getRootGroup(), ButtonId.QUEST_ROW_CLAIM_REWARD.name() + 25);
        onGame(() -> {
            for (EventListener listener : claim.getListeners()) {
                if (listener instanceof ClickTapListener) {
                    InputEvent tap = new InputEvent();
                    tap.setListenerActor(claim);
                    ((ClickTapListener) listener).onTap(tap);
                }
            }
        });
        assertEquals(3, act.getCount());
        assertEquals(gold + 1000, player.getCurrencyAmount(ResourceType.GOLD));
        assertEquals(1, player.getCountAt(25));

        AtlasSkin skin = UiTestHost.placeholderSkin();
        for (String line : new String[] {"DIALOG_1", "DIALOG_2"}) {
            TutorialManager.markDirty();
            TutorialHint hint = TutorialManager.getPendingSteps(player).get(0);
            assertEquals("DAILY_QUEST_1_STEP_" + line, hint.getText());
            onGame(() -> new NarratorView(skin, hint).dismiss());
        }
        assertEquals(5, act.getCount());
        assertTrue(TutorialManager.isCompleted(player, TutorialType.DAILY_QUEST));
    }
}
