package com.prirevik.voxelgo.game.combat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.prirevik.voxelgo.ErrorCodeException;
import com.prirevik.voxelgo.GameException;
import com.prirevik.voxelgo.errors.ErrorCode;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.game.data.StatsRegistry;
import com.prirevik.voxelgo.game.data.misc.MerchantStats;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Skill points bought with diamonds (skillpurchasecoststats.tab), the away merchants' preview and the auto promote's costs. */
public class SkillPointsAndMerchantPreviewTest {

    @BeforeClass
    public static void application() {
        if (Gdx.app == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            config.updatesPerSecond = -1;
            new HeadlessApplication(new ApplicationAdapter() { }, config);
        }
    }

    @Before
    public void startGame() {
        GameHolder.game = new GameMain(null, null, null, null);
    }

    @After
    public void clear() {
        EventBus.clearAll();
        GameHolder.game = null;
    }

    @Test
    public void skillPointsCostEachPurchaseRowAndNeedTheDiamonds() throws Exception {
        PlayerData player = new PlayerData();
        player.markReady(true);
        player.setRank(1);
        player.setCurrencyAmount(ResourceType.DIAMONDS, 200);
        // no skill points, none generated yet
        player.setCurrencyStamp(ResourceType.SKILL_POINTS, TimeUtil.serverNow());

        // the first purchase of the day reads row 1 (50), the second row 2 (100)
        ResourceHelper.buySkillPoints(player);
        assertEquals(150, player.getCurrencyAmount(ResourceType.DIAMONDS));
        assertEquals(10, player.getCurrencyAmount(ResourceType.SKILL_POINTS));
        player.setCurrencyAmount(ResourceType.SKILL_POINTS, 0);
        ResourceHelper.buySkillPoints(player);
        assertEquals(50, player.getCurrencyAmount(ResourceType.DIAMONDS));

        // the third costs 150: refused, nothing moves
        player.setCurrencyAmount(ResourceType.SKILL_POINTS, 0);
        try {
            ResourceHelper.buySkillPoints(player);
            fail("bought skill points without the diamonds");
        } catch (ErrorCodeException refused) {
            assertEquals(50, player.getCurrencyAmount(ResourceType.DIAMONDS));
            assertEquals(0, player.getCurrencyAmount(ResourceType.SKILL_POINTS));
        }
    }

    @Test
    public void awayMerchantsPreviewTheirWares() {
        PlayerData player = new PlayerData();
        assertEquals(5, MerchantStats.rollDisplayRewards(MerchantType.PEDDLER, player).size());
        assertFalse(MerchantStats.rollDisplayRewards(MerchantType.BLACK_MARKET, player).isEmpty());
    }

    @Test
    public void autoPromoteCountsACraftedItemsGoldOnce() throws Exception {
        // the shard's content table that the stand-in sends releases the gear
        Map<String, String> content = new HashMap<>();
        content.put("content.0.tab", Gdx.files.classpath("stats/content.0.tab").readString());
        StatsRegistry.loadAll(0, content, new HashMap<String, Long>());
        PlayerData player = new PlayerData();
        player.setGold(10);
        player.setCurrencyAmount(ResourceType.GOLD, 20000);
        player.setCurrencyAmount(ResourceType.HERO_XP, 100000);
        player.addUnit(UnitFactory.createHero(CharacterType.ANTIHERO, ItemRarity.GREEN, 1, 5, false));
        // a green hero's gear: five in stock, the bronze circlet (1000 gold) from its two parts
        for (ItemType item : new ItemType[] {ItemType.BATTLE_CHARM, ItemType.BRASS_BRACERS, ItemType.LEATHER_CUIRASS,
                ItemType.SILVER_ARMBAND, ItemType.SERRATED_DAGGER, ItemType.REEL_BRONZE_CIRCLET, ItemType.LEATHER_HEADBAND}) {
            player.setTierCount(item, 1);
        }
        PromotionCheck check = HeroActions.checkAutoPromote(CharacterType.ANTIHERO, player);
        assertTrue(check.failureCause, check.success);
        assertEquals(1000, check.resourceCosts.get(ResourceType.GOLD).intValue());
    }

    @Test
    public void promotingAHeroWithAnEmptyGearSlotCostsNoGold() throws Exception {
        PlayerData player = new PlayerData();
        player.setCurrencyAmount(ResourceType.GOLD, 20000);
        player.addUnit(UnitFactory.createHero(CharacterType.ANTIHERO, ItemRarity.GREEN, 1, 5, false));
        try {
            HeroActions.promoteHero(player.getHero(CharacterType.ANTIHERO), player);
            fail("promoted a hero without its gear");
        } catch (GameException refused) {
            assertEquals(ErrorCode.MISSING_GEAR, refused.getErrorCode());
            assertEquals(20000, player.getCurrencyAmount(ResourceType.GOLD));
        }
    }

    @Test
    public void xpThatFillsTheLastAllowedLevelReportsWhatWasApplied() throws Exception {
        PlayerData player = new PlayerData();
        // team level 3 allows heroes up to level 3; level 2 needs 240 xp, level 3 needs 390
        player.setGold(3);
        player.addUnit(UnitFactory.createHero(CharacterType.ANTIHERO, ItemRarity.GREEN, 1, 2, false));
        // 240 finishes level 2 and 390 fills level 3; the 70 over that is not applied
        assertEquals(630, HeroActions.trainHeroWithXp(CharacterType.ANTIHERO, 700, player, "test"));
        assertEquals(3, player.getHero(CharacterType.ANTIHERO).getLevel());
        assertEquals(390, player.getHero(CharacterType.ANTIHERO).getXp());
    }
}
