package com.prirevik.voxelgo.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.ChestHelper;
import com.prirevik.voxelgo.game.combat.ChestResult;
import com.prirevik.voxelgo.game.combat.EventManager;
import com.prirevik.voxelgo.game.data.StatsRegistry;
import com.prirevik.voxelgo.game.data.chest.ChestStats;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.go_ui.ScreenManager;
import com.prirevik.voxelgo.go_ui.UiTestHost;
import com.prirevik.voxelgo.go_ui.screens.BasicChestsScreen;
import com.prirevik.voxelgo.go_ui.screens.ChestOpenScreen;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.BootData;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ChestType;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.Rarity;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.StarLevel;

/**
 * The hero, item, chest and alchemy jobs on the player the stand-in boots, through the requests
 * the screens' buttons make (ServerRequests, ChestHelper), with the shard's content table that the
 * stand-in sends after the boot.
 */
public class HeroItemChestJobsTest {
    private PlayerData player;

    @Before
    public void boot() throws Exception {
        UiTestHost.start();
        BootData boot = new StubPlayer().boot();
        player = GameHelper.buildAccountState(boot.bootSettings, boot.config, "boot");
        UiTestHost.set("playerState", player);
        StatsRegistry.loadAll(0, HeroReplies.contentStats(0).statData, new HashMap<String, Long>());
    }

    /** The content table goes back to none, as other tests start from. */
    @After
    public void noContent() {
        HashMap<String, String> none = new HashMap<>();
        none.put("content.0.tab", "KEY\n");
        StatsRegistry.loadAll(0, none, new HashMap<String, Long>());
    }

    private int gold() {
        return player.getCurrencyAmount(ResourceType.GOLD);
    }

    @Test
    public void heroesLevelLearnUnlockEvolveEquipAndPromote() throws Exception {
        UnitData chosen = player.getHero(CharacterType.CHOSEN_ONE);
        int xp = player.getCurrencyAmount(ResourceType.HERO_XP);
        ServerRequests.addHeroExp(chosen, null);
        assertTrue(chosen.getXp() > 0);
        assertTrue(player.getCurrencyAmount(ResourceType.HERO_XP) < xp);

        UnitData antihero = player.getHero(CharacterType.ANTIHERO);
        int skill = antihero.getItemCount(Rarity.RARITY_WHITE);
        int before = gold();
        ServerRequests.upgradeSkill(CharacterType.ANTIHERO, Rarity.RARITY_WHITE, null);
        assertEquals(skill + 1, antihero.getItemCount(Rarity.RARITY_WHITE));
        assertTrue(gold() < before);

        List<CharacterType> round2 = new ArrayList<>(player.getSlotState(BattleType.ROYAL_T_ATTACK_2).heroes);
        List<CharacterType> round3 = new ArrayList<>(player.getSlotState(BattleType.ROYAL_T_ATTACK_3).heroes);
        ServerRequests.unlockHero(CharacterType.GRUG, null);
        assertNotNull(player.getHero(CharacterType.GRUG));
        // The arena's unsaved team stays unsaved (its screen's default team); a saved team takes
        // the new hero in its first free (DEFAULT) slot.
        assertTrue(player.getSlotState(BattleType.BATTLE_ARENA_ATTACK).heroes.isEmpty());
        assertEquals(CharacterType.GRUG, player.getSlotState(BattleType.ROYAL_T_ATTACK_1).heroes.get(1));
        // A hero stands in one tournament attack round only: the other rounds keep theirs.
        assertEquals(round2, player.getSlotState(BattleType.ROYAL_T_ATTACK_2).heroes);
        assertEquals(round3, player.getSlotState(BattleType.ROYAL_T_ATTACK_3).heroes);

        ServerRequests.evolveHero(antihero, null);
        assertEquals(3, antihero.getStars());
        assertEquals(0, player.getCountOfTier(ItemType.STONE_ANTIHERO));

        ItemType[] gear = {ItemType.BOOT_KNIFE, ItemType.CLOTH_WRAPS, ItemType.LEATHER_HEADBAND, ItemType.PADDED_VEST,
            ItemType.SIMPLE_TRINKET, ItemType.WHETSTONE};
        for (StarLevel slot : StarLevel.values()) {
            ServerRequests.equipItem(chosen, gear[slot.ordinal()], slot, null);
        }
        assertEquals(ItemType.LEATHER_HEADBAND, chosen.getItemSlot(StarLevel.THREE).getSelected());
        assertEquals(0, player.getCountOfTier(ItemType.LEATHER_HEADBAND));
        // Its part spent, the circlet cannot be crafted any more.
        assertFalse(GameHelper.findMissingPart(player, ItemType.BRONZE_CIRCLET) == null);
        // All six slots filled, the white hero is promoted to green and its gear is used up.
        ServerRequests.promoteHero(chosen, null);
        assertEquals(ItemRarity.GREEN, chosen.getRarity());
        assertEquals(null, chosen.getItemSlot(StarLevel.ONE));
    }

    @Test
    public void aCraftTakesItsPartsAndGold() throws Exception {
        int before = gold();
        assertTrue(GameHelper.craftItem(player, ItemType.BRONZE_CIRCLET));
        assertEquals(1, player.getCountOfTier(ItemType.BRONZE_CIRCLET));
        assertEquals(0, player.getCountOfTier(ItemType.REEL_BRONZE_CIRCLET));
        assertEquals(before - 1000, gold());
    }

    @Test
    public void sellingAnItemPaysItsValue() {
        int before = gold();
        ServerRequests.sellItem(ItemType.BOOT_KNIFE, 1);
        assertEquals(1, player.getCountOfTier(ItemType.BOOT_KNIFE));
        assertEquals(before + 50, gold());
    }

    @Test
    public void aGoldChestOpensOnTheHeroesItLists() throws Exception {
        // Every hero of the gold chest's list is a possible drop, not the list's text as one name.
        assertEquals(6, ChestStats.getPossibleHeroes(player, ChestType.GOLD).size());
        ChestResult result = ChestHelper.openChest(player, ChestType.GOLD, 1, 0, null, EventManager.getScheduledSnapshot());
        assertEquals(1, result.rewards.size());
        RewardDrop drop = result.rewards.get(0);
        // The first gold chest (the intro's free one) gives a hero the player lacks: its new-hero dialog.
        assertTrue(drop.wasHeroDrop);
        assertNotNull(player.getHero(ItemStats.getUnitTypeOfItem(drop.itemType)));
    }

    @Test
    public void aTenGoldRollGivesTenRewards() throws Exception {
        player.setCurrencyAmount(ResourceType.DIAMONDS, 3000);
        ChestResult result = ChestHelper.openChest(player, ChestType.GOLD, 10, 2590, null, EventManager.getScheduledSnapshot());
        // Ten rolls of the single's stones or gear, for the ten-roll price paid once.
        assertEquals(10, result.rewards.size());
        assertEquals(3000 - 2590, player.getCurrencyAmount(ResourceType.DIAMONDS));
    }

    @Test
    public void twoGoldRollsInARowOnOneChestsScreen() throws Exception {
        ScreenManager manager = UiTestHost.game.getScreenManager();
        BasicChestsScreen chests = new BasicChestsScreen();
        // What the boot leaves the game (GameMain.handleBootData): the chests' drops, and chests that
        // may be opened before the server acknowledges them.
        UiTestHost.set("chestDrops", new StubPlayer().boot().equipment);
        UiTestHost.game.allowedUnacknowledgedChests = 3;
        manager.showScreen(chests);
        player.setCurrencyAmount(ResourceType.DIAMONDS, 1000);
        // The first roll is the free one, the second is paid; each opens its chest, and the open
        // screen's close goes back to the same chests screen.
        for (int roll = 0; roll < 2; roll++) {
            DungeonTutorialTest.named(chests.getRootGroup(), ButtonId.CHESTS_BUY_ONE_GOLD.name()).fire(new ChangeEvent());
            for (int frame = 0; frame < 100 && !(manager.getCurrentScreen() instanceof ChestOpenScreen); frame++) {
                manager.update();
            }
            assertTrue("roll " + roll, manager.getCurrentScreen() instanceof ChestOpenScreen);
            for (int back = 0; back < 3 && manager.getCurrentScreen() instanceof ChestOpenScreen; back++) {
                manager.keyUp(Keys.BACK);
            }
            assertSame(chests, manager.getCurrentScreen());
        }
        assertEquals(1000 - 288, player.getCurrencyAmount(ResourceType.DIAMONDS));
    }

    @Test
    public void alchemyTurnsDiamondsIntoGold() {
        int before = gold();
        final List<Object> gained = new ArrayList<>();
        ServerRequests.buyGold(1, EventManager.getScheduledSnapshot(), (ok, result) -> gained.add(result));
        assertTrue(gold() > before);
        assertEquals(1, player.getNamedValue("buy_gold"));
        assertEquals(1, gained.size());
    }
}
