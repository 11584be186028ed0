/*
 * Loads the stat tables shipped as resources through the game's own loaders and checks values read
 * from them: VIP perks, item categories, campaign enemies, quest requirements and sacrifices,
 * arena and Midas prices, mountain and challenge lineups, unlock levels and hero sort orders. The
 * loaders open their files through Gdx.files, so a headless file implementation is set once before
 * any test. Players are dynamic proxies of PlayerContext that answer calls with fixed numbers, so
 * a requirement sees the same level for whatever it asks. Apart from Gdx.files, the tests share no
 * state.
 */
package com.prirevik.voxelgo.game.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.prirevik.voxelgo.ClientErrorCodeException;
import com.prirevik.voxelgo.game.combat.DifficultyModeHelper;
import com.prirevik.voxelgo.game.combat.QuestTracker;
import com.prirevik.voxelgo.game.data.arena.ArenaStat;
import com.prirevik.voxelgo.game.data.arena.ArenaStats;
import com.prirevik.voxelgo.game.data.campaign.CampaignStats;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.MidasStats;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.data.quests.QuestStats;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.network.messages.ArenaPromotionType;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.LineupFormation;
import com.prirevik.voxelgo.simulation.formation.Lineup;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** The tables shipped in src/main/resources/stats, read through the game's own loaders. */
public class ShippedStatsTest {

    /**
     * Runs once, before the first test, because every loader call below depends on Gdx.files being
     * present.
     */
    @BeforeClass
    public static void files() {
        // Outside a running libGDX application Gdx.files is null, so without this the table reads
        // could not open their files.
        Gdx.files = new HeadlessFiles();
    }

    @Test
    public void levelTableKeepsEachVipLevel() {
        // The shipped VIP table ends at level 2, gives ALCHEMY a value of 5 at level 1, and grants
        // RAID_TICKETS from level 1.
        assertEquals(2, VIPStats.getMaxLevel());
        assertEquals(5, VIPStats.getPerkValue(1, BonusType.ALCHEMY));
        assertEquals(1, VIPStats.getFirstLevelWithPerk(BonusType.RAID_TICKETS));
    }

    @Test
    public void itemsAndCampaignLevelsAreRead() {
        // BOOT_KNIFE is filed under GEAR in the item table.
        assertEquals(ItemCategory.GEAR, ItemStats.getCategory(ItemType.BOOT_KNIFE));
        // The expected enemy level and formation are the entries of the shipped basic campaign
        // table at these indices.
        assertEquals(4, CampaignStats.getLevelStats(BattleMode.CAMPAIGN_BASIC).getEnemyLevel(0, 2, 2));
        assertEquals(LineupFormation.FRONT_3_BACK_2, CampaignStats.getLevelStats(BattleMode.CAMPAIGN_BASIC).getEnemyFormation(0, 1, 1));
    }

    @Test
    public void questRequirementsComeFromTheTables() {
        // A level 6 player who has claimed quest 2 and not quest 3.
        PlayerContext level6 = (PlayerContext) Proxy.newProxyInstance(PlayerContext.class.getClassLoader(),
                new Class<?>[] { PlayerContext.class },
                (proxy, method, args) -> method.getName().equals("getCountAt") ? ((Integer) args[0] == 2 ? 1 : 0) : 6);
        // quest 3 unlocks with the named requirement Level5 once quest 2 is claimed, and completes
        // with Level10
        assertTrue(QuestStats.getUnlockRequirement(3).isMet(level6));
        // Level10 fails because every non-count call on the proxy, the level among them, answers
        // 6.
        assertFalse(QuestStats.getCompleteRequirement(3).isMet(level6));
        // Quest 2 is the one before quest 3, which is why the proxy answers 1 to getCountAt(2).
        assertEquals(2, QuestStats.getPreviousQuestId(3));
    }

    @Test
    public void aSacrificeThatFailsCountsNoQuestCompletion() {
        // The same player, for whom quest 3 is unlocked; quest 3 asks for no sacrifice.
        List<String> writes = new ArrayList<>();
        // Records the name of every setter called on the player, so the test can prove that
        // nothing was written.
        PlayerContext level6 = (PlayerContext) Proxy.newProxyInstance(PlayerContext.class.getClassLoader(),
                new Class<?>[] { PlayerContext.class }, (proxy, method, args) -> {
                    // Only "set" methods count as writes; reads are answered without being
                    // recorded.
                    if (method.getName().startsWith("set")) {
                        writes.add(method.getName());
                    }
                    // Same answers as in the previous test: quest 2 claimed, quest 3 not, and 6
                    // for everything else.
                    return method.getName().equals("getCountAt") ? ((Integer) args[0] == 2 ? 1 : 0) : 6;
                });
        try {
            // Quest 3 asks for no sacrifice, so sacrificing 5 must be refused with a
            // ClientErrorCodeException.
            QuestTracker.sacrificeForQuest(level6, 3, 5);
            // Reached only if the sacrifice returned normally.
            fail("a sacrifice of nothing was taken");
        } catch (ClientErrorCodeException expected) {
        }
        // The refusal must come before any state change: the list of setter names stays empty.
        assertEquals(new ArrayList<String>(), writes);
    }

    @Test
    public void rewardAndPriceTablesAreRead() {
        // rank 5 falls in the row that starts at rank 4
        assertEquals(20, ArenaStats.getReward(ArenaTier.COPPER, 1, 5, ArenaPromotionType.BATTLE_ARENA).getDiamonds());
        // The BRONZE promotion at tier 1 of the battle arena pays 10000 gold.
        assertEquals(10000, ArenaStats.getPromotionReward(ArenaTier.BRONZE, 1, ArenaPromotionType.BATTLE_ARENA).getGold());
        // purchase 0 reads row 1: cost 10, and the formula B+L*100 at level 10
        assertEquals(10, MidasStats.getPurchaseCost(0));
        // B + L*100 with L = 10 gives 11000, so B is 10000 in row 1.
        assertEquals(11000, MidasStats.getGoldYield(10, 0));
        // past the last row the last price holds
        assertEquals(40, MidasStats.getPurchaseCost(9));
    }

    @Test
    public void arenaStatsReadPerArenaTypeAndClampLists() {
        // The coliseum cooldown comes from its own arena-type column, not the battle arena's.
        assertEquals(600000, ArenaStats.getValue(ArenaStat.COOLDOWN_DURATION, ArenaPromotionType.COLISEUM));
        // resets bought past the end of the list pay the last price
        assertEquals(100, ArenaStats.getResetCost(1));
        // Index 1 and index 9 show the clamp: 9 is past the end of the list, so it pays the last
        // price, 400.
        assertEquals(400, ArenaStats.getResetCost(9));
        // Rank durations are longs; CHALLENGER tier 1 in the battle arena is 7200000.
        assertEquals(7200000L, ArenaStats.getRankDuration(ArenaTier.CHALLENGER, 1, ArenaPromotionType.BATTLE_ARENA));
    }

    @Test
    public void mountainAndChallengeStagesHaveEnemies() {
        // This player answers 6 to every call, whatever is asked.
        PlayerContext player = (PlayerContext) Proxy.newProxyInstance(PlayerContext.class.getClassLoader(),
                new Class<?>[] { PlayerContext.class }, (proxy, method, args) -> 6);
        for (BattleMode mode : new BattleMode[] { BattleMode.MOUNTAIN_CAVES, BattleMode.MOUNTAIN_SUMMIT,
                BattleMode.CHALLENGES_FINESSE, BattleMode.CHALLENGES_FOCUS, BattleMode.CHALLENGES_FURY }) {
            // Walks every stage that the mode's table declares, so an empty stage anywhere fails
            // the test.
            for (int stage = 0; stage < DifficultyModeHelper.getLevelCount(mode); stage++) {
                // Star level ONE is used throughout; the test checks only that enemies exist.
                Lineup lineup = DifficultyModeHelper.createLineup(player, mode, StarLevel.ONE, stage);
                // Each stage must field at least three enemies; the message names the mode and
                // stage that fell short.
                assertTrue(mode + " stage " + stage, lineup.units.size >= 3);
            }
        }
        // the last caves stage holds five level 8 minions, the last a boss
        Lineup last = DifficultyModeHelper.createLineup(player, BattleMode.MOUNTAIN_CAVES, StarLevel.ONE, 3);
        // Index 4 is the fifth and last slot of stage 3, the caves' last stage: level 8 and
        // promoted.
        assertEquals(8, last.units.get(4).getLevel());
        assertTrue(last.units.get(4).isPromoted());
    }

    @Test
    public void theTwelfthChallengeTierOpensAtItsLevel() {
        // unlockables.tab: CHALLENGES_12 at level 54
        PlayerContext veteran = (PlayerContext) Proxy.newProxyInstance(PlayerContext.class.getClassLoader(),
                new Class<?>[] { PlayerContext.class }, (proxy, method, args) -> 60);
        // Level 60 is past the required 54, so the twelfth FURY challenge tier is open.
        assertTrue(Unlockables.isUnlockedForActivity(veteran, BattleMode.CHALLENGES_FURY, StarLevel.TWELVE));
    }

    @Test
    public void theAspectAndPositionSortsGoByTheirOwnKeys() {
        // unitstats.tab: aspect and side of each hero
        UnitData dragonLady = hero(CharacterType.DRAGON_LADY, 40); // FINESSE, BACK
        // Levels are 40, 30, 20 and 10 so that level alone never ties within an aspect or a side.
        UnitData motherNature = hero(CharacterType.MOTHER_NATURE, 30); // FOCUS, BACK
        UnitData antihero = hero(CharacterType.ANTIHERO, 20); // FURY, FRONT
        UnitData chosenOne = hero(CharacterType.CHOSEN_ONE, 10); // FINESSE, FRONT
        // Starts from an order that neither sort leaves unchanged.
        List<UnitData> heroes = new ArrayList<>(Arrays.asList(motherNature, antihero, chosenOne, dragonLady));
        // aspects in their order, then the higher level first
        heroes.sort(SortOption.ASPECT.getComparator());
        // FINESSE first with dragonLady (40) before chosenOne (10), then FOCUS motherNature, then
        // FURY antihero.
        assertEquals(Arrays.asList(dragonLady, chosenOne, motherNature, antihero), heroes);
        // the front row first, then the higher level first
        heroes.sort(SortOption.POSITION.getComparator());
        // FRONT first with antihero (20) before chosenOne (10), then BACK with dragonLady (40)
        // before motherNature (30).
        assertEquals(Arrays.asList(antihero, chosenOne, dragonLady, motherNature), heroes);
    }

    /**
     * Builds a hero with only type, rarity and level set; all four share WHITE rarity, so rarity
     * cannot break a tie in either sort.
     */
    private static UnitData hero(CharacterType type, int level) {
        UnitData hero = new UnitData();
        hero.setUnitType(type);
        hero.setRarity(ItemRarity.WHITE);
        hero.setLevel(level);
        return hero;
    }
}
