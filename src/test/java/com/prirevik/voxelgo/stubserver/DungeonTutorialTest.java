package com.prirevik.voxelgo.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.game.combat.DungeonHelper;
import com.prirevik.voxelgo.game.data.StatsRegistry;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.dungeon.UserTutorialAct;
import com.prirevik.voxelgo.game.dungeon.map.DungeonBoard;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.tutorial.ActionId;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.game.tutorial.DungeonTutorial;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.ActorExtensions;
import com.prirevik.voxelgo.go_ui.ScreenManager;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.UiTestHost;
import com.prirevik.voxelgo.go_ui.dialogs.SweepDialog;
import com.prirevik.voxelgo.go_ui.dungeonlog.DungeonTile;
import com.prirevik.voxelgo.go_ui.screens.CampaignBattleTest;
import com.prirevik.voxelgo.go_ui.screens.DungeonMapScreen;
import com.prirevik.voxelgo.go_ui.screens.MailboxScreen;
import com.prirevik.voxelgo.go_ui.widgets.TutorialArrow;
import com.prirevik.voxelgo.network.messages.ServerAction;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleOutcome;
import com.prirevik.voxelgo.network.messages.DungeonAttackMessage;
import com.prirevik.voxelgo.network.messages.DungeonObjectType;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.BootData;
import com.prirevik.voxelgo.network.messages.DungeonFloorInfo;
import com.prirevik.voxelgo.network.messages.LineupMessage;
import com.prirevik.voxelgo.network.messages.ParamKey;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.ServerActionType;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.simulation.formation.Lineup;

/**
 * The endless dungeon's tutorial on the game's map screen: while it runs, the stand-in's first
 * floor lies on the act's tiles, the walk into the next room finds the well, and the act goes past
 * the trap and the exit portal to its end; past the act, a won fight's tile stays cleared when the
 * floor is fetched again; the entrance portal skips down to the deepest floor reached, paid in torches.
 */
public class DungeonTutorialTest {
    private GameMain game;
    private PlayerData player;
    private StubPlayer stub;
    private Graphics headless;

    @Before
    public void boot() throws Exception {
        game = UiTestHost.startForBattles();
        java.lang.reflect.Method add = AssetManager.class.getDeclaredMethod("addAsset", String.class, Class.class, Object.class);
        add.setAccessible(true);
        for (String atlas : new String[] {"external_dungeon", "external_war"}) {
            if (!game.getAssetManager().isLoaded("Assets/ETC/MDPI/ui/" + atlas + ".atlas")) {
                add.invoke(game.getAssetManager(), "Assets/ETC/MDPI/ui/" + atlas + ".atlas", TextureAtlas.class,
                        new TextureAtlas(Gdx.files.classpath("stubserver/content/UI_DYNAMIC/ui/" + atlas + ".atlas")));
            }
        }
        StatsRegistry.loadAll(0, HeroReplies.contentStats(0).statData, new HashMap<String, Long>());
        stub = new StubPlayer();
        BootData boot = stub.boot();
        player = GameHelper.buildAccountState(boot.bootSettings, boot.config, "boot");
        UiTestHost.set("playerState", player);
        EventBus.clearAll();
        TutorialManager.registerListeners();
    }

    @After
    public void stop() {
        if (headless != null) {
            Gdx.graphics = headless;
        }
        EventBus.clearAll();
        HashMap<String, String> none = new HashMap<>();
        none.put("content.0.tab", "KEY\n");
        StatsRegistry.loadAll(0, none, new HashMap<String, Long>());
    }

    @Test
    public void theWalkIntoTheNextRoomFindsTheWell() {
        // Not begun, the tournament's act locks its own fight, not the dungeon's or an expedition's.
        assertTrue(TutorialManager.hasActAvailableFor(player, ActionId.lockRoyalTournament));
        assertFalse(TutorialManager.hasActAvailableFor(player, ActionId.lockExpeditions));
        assertFalse(TutorialManager.hasActAvailableFor(player, ActionId.lockAll));

        // The act points at the next room (step 9); the stand-in keeps its step.
        UserTutorialAct act = (UserTutorialAct) player.getObjective(TutorialType.DUNGEON_ENDLESS);
        DungeonMapScreen map = mapAt(act, 9);

        // The walk starts and ends on the map (the act finds the well), and the well's window opens.
        map.onTileSelected(null, DungeonTutorial.recenterTile.x, DungeonTutorial.recenterTile.y, -1);
        assertEquals(11, act.getCount());
        assertEquals("WellPanel", map.getWindows().get(map.getWindows().size() - 1).getClass().getSimpleName());
    }

    @Test
    public void theActGoesPastTheTrapAndTheExitToItsEnd() {
        UserTutorialAct act = (UserTutorialAct) player.getObjective(TutorialType.DUNGEON_ENDLESS);
        // 24: from the chest, the walk to the act's trap tile stops at the trap in the hallway; its
        // disarm button, under the act's line, takes the tap.
        DungeonMapScreen map = mapAt(act, 23);
        map.getBoard().setDimensions(DungeonTutorial.chestTile.x, DungeonTutorial.chestTile.y);
        map.onTileSelected(null, DungeonTutorial.trapTile.x, DungeonTutorial.trapTile.y, -1);
        settle(map);
        assertEquals(3, map.getBoard().getScore());
        assertEquals(24, act.getCount());
        // The trap's body stands under its title: the disarm button in the middle, not in the title's column.
        Actor disarm = named(game.getMainStage().getRoot(), ButtonId.DUNGEON_DISARM_BUTTON.name());
        Group body = disarm.getParent().getParent();
        assertEquals(body.getWidth() / 2, disarm.localToAscendantCoordinates(body, new Vector2(disarm.getWidth() / 2, 0)).x, body.getWidth() / 10);
        tap(ButtonId.DUNGEON_DISARM_BUTTON);
        settle(map);
        assertEquals(25, act.getCount());

        // 35: from the shrine, the exit portal is a move the game allows; the floor change it offers
        // (36, 37) is confirmed, and the act is at its end (38).
        map = mapAt(act, 35);
        map.getBoard().setDimensions(DungeonTutorial.trapTile.x, DungeonTutorial.trapTile.y);
        map.onTileSelected(null, DungeonTutorial.exitTile.x, DungeonTutorial.exitTile.y, -1);
        settle(map);
        assertEquals(37, act.getCount());
        tap(ButtonId.DECISION_PROMPT_BUTTON_2);
        assertEquals(38, act.getCount());
        assertTrue(TutorialManager.isActive(TutorialType.DUNGEON_ENDLESS));
    }

    @Test
    public void aWonFightsTileStaysClearedWhenTheFloorIsFetchedAgain() {
        // Past the act, a floor of two rooms: the party walks from the entrance to the fight's tile
        // (the moves the map sends), wins (the fight's message), and the floor is fetched again.
        DungeonReplies dungeon = new DungeonReplies(stub);
        for (int index : new int[] {DungeonReplies.ENTRANCE + 2, DungeonReplies.BATTLE}) {
            ServerAction move = action(ServerActionType.DUNGEON_MOVE);
            move.extra.put(ParamKey.INDEX, Integer.toString(index));
            dungeon.answer(move);
        }
        DungeonAttackMessage won = new DungeonAttackMessage();
        won.dungeonType = BattleMode.DUNGEON_ENDLESS;
        won.base.outcome = BattleOutcome.WIN;
        dungeon.answer(won);
        DungeonFloorInfo floor = (DungeonFloorInfo) dungeon.answer(action(ServerActionType.GET_DUNGEON)).get(0);
        game.getScreenManager().showScreen(new MailboxScreen());
        game.getScreenManager().showScreen(new DungeonMapScreen(new DungeonBoard(floor), BattleType.DUNGEON_ENDLESS, new Lineup()));
        // The map draws no fight on its tile.
        String fight = UiHelper.getDungeonObjectLabel(DungeonObjectType.BATTLE).toString();
        for (Actor tile : CampaignBattleTest.all(game.getMainStage().getRoot(), new ArrayList<Actor>())) {
            assertFalse(tile instanceof DungeonTile && ((DungeonTile) tile).getGridY() * DungeonReplies.FLOOR_WIDTH + ((DungeonTile) tile).getGridX() == DungeonReplies.BATTLE
                    && labelled(tile, fight));
        }
    }

    @Test
    public void theEntrancePortalSkipsDownToTheDeepestFloorReached() {
        DungeonFloorInfo floor = (DungeonFloorInfo) new DungeonReplies(stub).answer(action(ServerActionType.GET_DUNGEON)).get(0);
        // Past the dungeon's act, where floors can be skipped: the skip act begins on the map.
        ((UserTutorialAct) player.getObjective(TutorialType.DUNGEON_ENDLESS)).setTurn(38);
        player.setSettingFlag(PlayerFlag.DUNGEON_CAN_SKIP, true);
        // In a window of the walks' size (the headless graphics has none), where the stage takes touches.
        headless = UiTestHost.window(game.getMainStage());
        game.getScreenManager().showScreen(new MailboxScreen());
        DungeonMapScreen map = new DungeonMapScreen(new DungeonBoard(floor), BattleType.DUNGEON_ENDLESS, new Lineup());
        game.getScreenManager().showScreen(map);
        int x = DungeonReplies.ENTRANCE % DungeonReplies.FLOOR_WIDTH, y = DungeonReplies.ENTRANCE / DungeonReplies.FLOOR_WIDTH;
        // Never deeper than this floor: the tap on the entrance portal opens nothing.
        player.setSettingValue(PlayerFlag.DUNGEON_ENDLESS_MAX_DEPTH, map.getBoard().getLevel());
        map.onTileSelected(null, x, y, -1);
        assertTrue(map.getWindows().isEmpty());
        // Two floors deeper reached before: the tap on the skip act's arrow, handed on to the portal's
        // tile, opens the skip popup, and its skip pays the torches.
        player.setSettingValue(PlayerFlag.DUNGEON_ENDLESS_MAX_DEPTH, map.getBoard().getLevel() + 2);
        player.setCurrencyAmount(ResourceType.TORCHES, 5);
        settle(map);
        for (Actor arrow : CampaignBattleTest.all(game.getMainStage().getRoot(), new ArrayList<Actor>())) {
            if (arrow instanceof TutorialArrow && ((TutorialArrow) arrow).getTarget() instanceof DungeonTile) {
                tap(arrow);
            }
        }
        settle(map);
        assertEquals(2, player.getObjective(TutorialType.DUNGEON_SKIP_FLOORS).getCount());
        Actor popup = map.getWindows().get(map.getWindows().size() - 1);
        assertTrue(popup instanceof SweepDialog);
        CampaignBattleTest.tap(popup, "BuyItemListener");
        assertEquals(5 - DungeonHelper.getTorchesForLevels(map.getBoard().getLevel(), 2), player.getCurrencyAmount(ResourceType.TORCHES));
    }

    private static ServerAction action(ServerActionType command) {
        ServerAction action = new ServerAction();
        action.command = command;
        action.extra = new HashMap<>();
        action.extra.put(ParamKey.MODE, BattleMode.DUNGEON_ENDLESS.name());
        return action;
    }

    private static boolean labelled(Actor tile, String text) {
        for (Actor actor : CampaignBattleTest.all(tile, new ArrayList<Actor>())) {
            if (actor instanceof Label && text.equals(((Label) actor).getText().toString())) {
                return true;
            }
        }
        return false;
    }

    /** Some frames: the map's calls and the windows' show actions run, and the act's arrows and lines are laid out and drawn. */
    private void settle(DungeonMapScreen map) {
        for (int frame = 0; frame < 30; frame++) {
            map.getUpdater().update(0.1f);
            game.getTweenManager().update(0.1f);
            game.getMainStage().act(0.1f);
            game.getMainStage().draw();
        }
    }

    /** A touch in the middle of the button of that tutorial name: it takes it, nothing over it. */
    private void tap(ButtonId button) {
        tap(named(game.getMainStage().getRoot(), button.name()));
    }

    private void tap(Actor actor) {
        Vector2 middle = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        Actor hit = game.getMainStage().hit(middle.x, middle.y, true);
        assertTrue(actor + " under " + hit, hit != null && hit.isDescendantOf(actor));
        for (InputEvent.Type type : new InputEvent.Type[] {InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
            InputEvent touch = new InputEvent();
            touch.setType(type);
            touch.setStage(game.getMainStage());
            touch.setStageX(middle.x);
            touch.setStageY(middle.y);
            hit.fire(touch);
        }
    }

    static Actor named(Group group, String name) {
        for (Actor actor : group.getChildren()) {
            Actor found = name.equals(ActorExtensions.getTutorialName(actor)) ? actor
                    : actor instanceof Group ? named((Group) actor, name) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private DungeonMapScreen mapAt(UserTutorialAct act, int step) {
        act.setTurn(step);
        stub.changeTutorialStep(TutorialType.DUNGEON_ENDLESS, step);
        Lineup team = new Lineup();
        LineupMessage lineup = new LineupMessage();
        for (UnitData hero : player.getInventories()) {
            team.units.put(lineup.heroes.size(), hero);
            lineup.heroes.add(hero.getKind());
        }
        player.setSlotState(BattleType.DUNGEON_ENDLESS, lineup);
        DungeonHelper.resetDungeon(player, null, BattleMode.DUNGEON_ENDLESS);
        ServerAction get = new ServerAction();
        get.command = ServerActionType.GET_DUNGEON;
        get.extra = new HashMap<>();
        get.extra.put(ParamKey.MODE, BattleMode.DUNGEON_ENDLESS.name());
        DungeonFloorInfo floor = (DungeonFloorInfo) new DungeonReplies(stub).answer(get).get(0);
        assertTrue(floor.tutorialFloor);
        DungeonBoard board = new DungeonBoard(floor);
        ScreenManager manager = game.getScreenManager();
        manager.showScreen(new MailboxScreen());
        DungeonMapScreen map = new DungeonMapScreen(board, BattleType.DUNGEON_ENDLESS, team);
        manager.showScreen(map);
        return map;
    }
}
