package com.prirevik.voxelgo.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.prirevik.grunt.core.Message;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.DungeonHelper;
import com.prirevik.voxelgo.game.data.StatsRegistry;
import com.prirevik.voxelgo.game.dungeon.ICombatState;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.dungeon.UserTutorialAct;
import com.prirevik.voxelgo.game.dungeon.map.DungeonObject;
import com.prirevik.voxelgo.game.dungeon.map.DungeonBoard;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.ScreenManager;
import com.prirevik.voxelgo.go_ui.UiTestHost;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.DungeonBattleScreen;
import com.prirevik.voxelgo.go_ui.screens.DungeonMapScreen;
import com.prirevik.voxelgo.go_ui.screens.HeroChooserScreen;
import com.prirevik.voxelgo.go_ui.screens.MailboxScreen;
import com.prirevik.voxelgo.go_ui.screens.TeamReviveScreen;
import com.prirevik.voxelgo.network.messages.ServerAction;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleOutcome;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.BootData;
import com.prirevik.voxelgo.network.messages.DungeonAttackMessage;
import com.prirevik.voxelgo.network.messages.DungeonFloorInfo;
import com.prirevik.voxelgo.network.messages.DungeonObjectType;
import com.prirevik.voxelgo.network.messages.LineupMessage;
import com.prirevik.voxelgo.network.messages.ParamKey;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.ServerActionType;
import com.prirevik.voxelgo.network.messages.SpecialEffectType;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.simulation.formation.Lineup;

/**
 * A dungeon floor as the stand-in hands it out, walked on the game's map screen: the party moves
 * room by room, a chest it steps on opens and pays, the fight on the far room's door runs in the
 * game's simulation to its result, which goes onto the floor, and the exit portal leads on; the
 * stand-in follows the same requests and hands out the next floor, and a reset starts again.
 */
public class DungeonJobsTest {
    private static final BattleMode ENDLESS = BattleMode.DUNGEON_ENDLESS;
    private GameMain game;
    private PlayerData player;
    private DungeonReplies replies;

    @Before
    public void boot() throws Exception {
        game = UiTestHost.startForBattles();
        // The map's atlases, content that the stand-in serves for download.
        java.lang.reflect.Method add = AssetManager.class.getDeclaredMethod("addAsset", String.class, Class.class, Object.class);
        add.setAccessible(true);
        for (String atlas : new String[] {"external_dungeon", "external_war"}) {
            if (!game.getAssetManager().isLoaded("Assets/ETC/MDPI/ui/" + atlas + ".atlas")) {
                add.invoke(game.getAssetManager(), "Assets/ETC/MDPI/ui/" + atlas + ".atlas", TextureAtlas.class,
                        new TextureAtlas(Gdx.files.classpath("stubserver/content/UI_DYNAMIC/ui/" + atlas + ".atlas")));
            }
        }
        StatsRegistry.loadAll(0, HeroReplies.contentStats(0).statData, new HashMap<String, Long>());
        StubPlayer stub = new StubPlayer();
        BootData boot = stub.boot();
        player = GameHelper.buildAccountState(boot.bootSettings, boot.config, "boot");
        UiTestHost.set("playerState", player);
        replies = new DungeonReplies(stub);
    }

    /** The content table goes back to none, as other tests start from. */
    @After
    public void noContent() {
        HashMap<String, String> none = new HashMap<>();
        none.put("content.0.tab", "KEY\n");
        none.put("dungeon_well_effects.tab", "KEY\n");
        StatsRegistry.loadAll(0, none, new HashMap<String, Long>());
    }

    private Message ask(ServerActionType command, ParamKey key, String value) {
        ServerAction action = new ServerAction();
        action.command = command;
        action.extra = new HashMap<>();
        action.extra.put(ParamKey.MODE, ENDLESS.name());
        if (key != null) {
            action.extra.put(key, value);
        }
        List<Message> answer = replies.answer(action);
        return answer.isEmpty() ? null : answer.get(0);
    }

    @Test
    public void theMapMovesMeetsTheChestAndTheFightAndLeadsOn() throws Exception {
        // The first entry: the lineup is set, the run starts (light and torches) and the first floor comes.
        Lineup team = new Lineup();
        LineupMessage lineup = new LineupMessage();
        for (UnitData hero : player.getInventories()) {
            team.units.put(lineup.heroes.size(), hero);
            lineup.heroes.add(hero.getKind());
        }
        player.setSlotState(BattleType.DUNGEON_ENDLESS, lineup);
        DungeonHelper.resetDungeon(player, null, ENDLESS);
        DungeonBoard board = new DungeonBoard((DungeonFloorInfo) ask(ServerActionType.GET_DUNGEON, null, null));
        ScreenManager manager = game.getScreenManager();
        manager.showScreen(new MailboxScreen());
        DungeonMapScreen map = new DungeonMapScreen(board, BattleType.DUNGEON_ENDLESS, team);
        manager.showScreen(map);

        // Into the room's door, then onto the chest: its panel opens and pays from its seed.
        map.onTileSelected(null, 2, 2, -1);
        ask(ServerActionType.DUNGEON_MOVE, ParamKey.INDEX, "20");
        assertEquals(2, board.getScore());
        int gold = player.getCurrencyAmount(ResourceType.GOLD);
        map.onTileSelected(null, 2, 1, -1);
        ask(ServerActionType.DUNGEON_MOVE, ParamKey.INDEX, "11");
        for (int frame = 0; frame < 10; frame++) {
            manager.update();
        }
        ModalWindow chest = map.getWindows().get(map.getWindows().size() - 1);
        assertEquals("ChestRewardPanel", chest.getClass().getSimpleName());
        DungeonObject chestCell = board.findFeature(DungeonObjectType.CHEST);
        java.lang.reflect.Method open = chest.getClass().getDeclaredMethod("applyRewards", DungeonBoard.class,
                com.prirevik.voxelgo.game.dungeon.map.CellView.class);
        open.setAccessible(true);
        open.invoke(chest, board, chestCell);
        ask(ServerActionType.DUNGEON_USE_OBJECT, ParamKey.TYPE, "CHEST");
        assertTrue(chestCell.isFlagged());
        assertEquals(gold + 150, player.getCurrencyAmount(ResourceType.GOLD));
        // Asked again, the stand-in's floor is the one the requests left.
        DungeonFloorInfo kept = (DungeonFloorInfo) ask(ServerActionType.GET_DUNGEON, null, null);
        assertEquals(11, kept.currentLocation);
        assertTrue(kept.objects.get(1).disabled);
        // Closed, the panel leaves the stage and the map takes taps again.
        chest.remove();

        // Along the hallway onto the far room's door: its team is chosen, and the fight runs to its end.
        map.onTileSelected(null, 2, 2, -1);
        map.onTileSelected(null, 6, 2, -1);
        for (int frame = 0; frame < 100 && manager.getCurrentScreen() == map; frame++) {
            manager.update();
        }
        BaseScreen choice = manager.getCurrentScreen();
        assertTrue("current screen: " + choice, choice instanceof TeamReviveScreen);
        // Its fight button.
        java.lang.reflect.Method start = HeroChooserScreen.class.getDeclaredMethod("tryStartFight");
        start.setAccessible(true);
        start.invoke(choice);
        // The choice goes on after half a second of the game's tweens.
        game.getTweenManager().update(1f);
        for (int frame = 0; frame < 100 && !(manager.getCurrentScreen() instanceof DungeonBattleScreen); frame++) {
            manager.update();
        }
        BaseScreen fight = manager.getCurrentScreen();
        assertTrue("current screen: " + fight, fight instanceof DungeonBattleScreen);
        ModalWindow result = null;
        for (int frame = 0; frame < 20000 && result == null; frame++) {
            manager.update();
            result = fight.getWindows().isEmpty() ? null : fight.getWindows().get(0);
        }
        // The party's heroes are stronger: the simulation ends in a win, the window says so, the fight is used.
        assertNotNull(result);
        assertEquals("VictoryRewardDialog", result.getClass().getSimpleName());
        assertTrue(((DungeonBattleScreen) fight).getGameState().anyHeroAlive());
        assertFalse(((DungeonBattleScreen) fight).getGameState().anyEnemyAlive());
        assertTrue(board.findFeature(DungeonObjectType.BATTLE).isFlagged());
        DungeonAttackMessage attack = new DungeonAttackMessage();
        attack.dungeonType = ENDLESS;
        attack.base.outcome = BattleOutcome.WIN;
        replies.answer(attack);
        result.close();
        assertSame(map, manager.getCurrentScreen());

        // On to the exit portal: the next floor's depth is the deepest reached, and it comes.
        map.onTileSelected(null, 7, 2, -1);
        // Its floor change is offered (VictoryPanel), and confirmed.
        assertEquals("VictoryPanel", map.getWindows().get(0).getClass().getSimpleName());
        map.onDone();
        assertEquals(2, player.getSettingValue(PlayerFlag.DUNGEON_ENDLESS_MAX_DEPTH));
        ask(ServerActionType.DUNGEON_MOVE, ParamKey.INDEX, "24");
        DungeonFloorInfo next = (DungeonFloorInfo) ask(ServerActionType.DUNGEON_USE_OBJECT, ParamKey.TYPE, "EXIT_PORTAL");
        assertEquals(2, next.floorDepth);
        assertFalse(next.objects.get(1).disabled);
        // A reset starts again from the first floor.
        assertEquals(1, ((DungeonFloorInfo) ask(ServerActionType.RESET_DUNGEON, null, null)).floorDepth);
    }

    @Test
    public void aTapBeyondTheExitPortalStopsThereAndTheNextFloorStartsStill() throws Exception {
        LineupMessage lineup = new LineupMessage();
        for (UnitData hero : player.getInventories()) {
            lineup.heroes.add(hero.getKind());
        }
        player.setSlotState(BattleType.DUNGEON_ENDLESS, lineup);
        DungeonHelper.resetDungeon(player, null, ENDLESS);
        DungeonBoard board = new DungeonBoard((DungeonFloorInfo) ask(ServerActionType.GET_DUNGEON, null, null));
        // The party on the far room's door, its fight won.
        board.setDimensions(6, 2);
        board.findFeature(DungeonObjectType.BATTLE).setFlagged(true);
        DungeonMapScreen map = new DungeonMapScreen(board, BattleType.DUNGEON_ENDLESS, new Lineup());
        game.getScreenManager().showScreen(new MailboxScreen());
        game.getScreenManager().showScreen(map);

        // The room's tile behind the portal: the walk stops on the portal, whose floor change is confirmed.
        map.onTileSelected(null, 8, 2, -1);
        assertEquals(7, board.getScore());
        assertEquals("VictoryPanel", map.getWindows().get(0).getClass().getSimpleName());
        map.onDone();
        ask(ServerActionType.DUNGEON_MOVE, ParamKey.INDEX, Integer.toString(DungeonReplies.EXIT));
        DungeonFloorInfo next = (DungeonFloorInfo) ask(ServerActionType.DUNGEON_USE_OBJECT, ParamKey.TYPE, "EXIT_PORTAL");
        // The next floor, its party in the near room, whose hallway leads on to that floor's fight.
        DungeonBoard nextBoard = new DungeonBoard(next);
        nextBoard.setDimensions(2, 2);
        DungeonBoard before = game.getDungeonBoard();
        UiTestHost.set("specialState", nextBoard);
        try {
            map.onServerMessage(next);
            // The party stays where the floor begins; no walk goes on toward the old floor's tile.
            assertEquals(2, map.getBoard().getScore());
        } finally {
            UiTestHost.set("specialState", before);
        }
    }

    @Test
    public void aFallenHeroIsRevivedBeforeTheFightFirstFreeThenForTheTablesDiamonds() {
        // The party stands on the fight, as when the map opens its team screen, with a hero fallen.
        DungeonHelper.resetDungeon(player, null, ENDLESS);
        // Past the revive tutorial: while it runs, a revive is free and not counted.
        ICombatState reviveAct = player.getObjective(TutorialType.DUNGEON_REVIVE_HEROES);
        ((UserTutorialAct) reviveAct).setTurn(TutorialManager.getStepCount(reviveAct));
        ask(ServerActionType.DUNGEON_MOVE, ParamKey.INDEX, Integer.toString(DungeonReplies.BATTLE));
        DungeonBoard board = new DungeonBoard((DungeonFloorInfo) ask(ServerActionType.GET_DUNGEON, null, null));
        UnitData hero = player.getInventories().iterator().next();
        int diamonds = player.getCurrencyAmount(ResourceType.DIAMONDS);
        for (int revive = 1; revive <= 2; revive++) {
            hero.setItemTotal(ENDLESS, 0);
            // The confirm dialog's request.
            ServerRequests.dungeonReviveAll(board);
            assertTrue(hero.getItemTotal(ENDLESS) != 0);
            assertEquals(revive, board.getPenalty());
        }
        // The first is free; the second costs dungeon_revive_costs.tab's second row.
        assertEquals(diamonds - 40, player.getCurrencyAmount(ResourceType.DIAMONDS));
    }

    @Test
    public void aHealingWellHealsTheMostHurtHeroOfTheParty() {
        // The well heals half of the hero's max hp.
        HashMap<String, String> well = new HashMap<>();
        well.put("dungeon_well_effects.tab", "KEY\tX\nMAJOR_HEAL\t50\n");
        StatsRegistry.loadAll(0, well, new HashMap<String, Long>());
        LineupMessage lineup = new LineupMessage();
        for (UnitData hero : player.getInventories()) {
            lineup.heroes.add(hero.getKind());
        }
        player.setSlotState(BattleType.DUNGEON_ENDLESS, lineup);
        DungeonHelper.resetDungeon(player, null, ENDLESS);
        DungeonBoard board = new DungeonBoard((DungeonFloorInfo) ask(ServerActionType.GET_DUNGEON, null, null));
        UnitData hurt = player.getInventories().iterator().next();
        int maxHp = (int) hurt.getItemValue(ItemStat.MAX_HP);
        hurt.setItemTotal(ENDLESS, maxHp / 10);
        assertSame(hurt.getKind(), DungeonHelper.applyWell(player, board, new Random(1), SpecialEffectType.MAJOR_HEAL));
        assertEquals(maxHp / 10 + maxHp / 2, hurt.getItemTotal(ENDLESS));
    }
}
