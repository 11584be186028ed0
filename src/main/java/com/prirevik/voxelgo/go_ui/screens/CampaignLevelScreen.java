/*
 * Runs a three-stage campaign battle and reports its result. The constructor rebuilds each stage's
 * enemies from CampaignStats, rolls the level's rewards with CampaignRewardRoller and hangs them
 * on random enemies. It then calls setupBattle with one attacker lineup and the three defender
 * lineups. endBattle turns the won flag and lastStage into a BattleOutcome, gets loot from
 * GameHolder.finishCampaignBattle, updates the player's random streams and sends a CampaignAttack
 * before calling the base endBattle. createVictoryDialog reads the loot that endBattle stored and
 * adds gold, XP and influence entries for the VictoryScreen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameContext;

import com.prirevik.voxelgo.GameHolder;

import com.badlogic.gdx.utils.Array;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.ClientErrorCodeException;
import com.prirevik.voxelgo.game.combat.HeroActions;
import com.prirevik.voxelgo.game.data.campaign.CampaignRewardEntry;
import com.prirevik.voxelgo.game.data.campaign.CampaignRewardRoller;
import com.prirevik.voxelgo.game.data.campaign.CampaignStats;
import com.prirevik.voxelgo.game.data.campaign.CampaignStats.CampaignLevelStats;
import com.prirevik.voxelgo.game.data.misc.SocialSetting;
import com.prirevik.voxelgo.game.data.misc.UserValueStats;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.GuildView;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.dungeon.UnitFlag;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.dungeon.tier.UpgradeLevel;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.dialogs.ReviewPromptDialog;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleOutcome;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.CampaignAttack;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.WarResponseStatus;
import com.prirevik.voxelgo.simulation.formation.Formations;
import com.prirevik.voxelgo.simulation.formation.Lineup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class CampaignLevelScreen extends AttackScreen {

    /** The combat units of each wave (stageUnits), under the name this screen reads them by. */
    final Array<Array<CombatUnit>> teams = this.stageUnits;

    public CampaignLevelScreen(Lineup selectedTeam, BattleMode battleMode, int xx, int level, EventView bonuses) {
    	// The third argument is true only when GameContext.getStarCount already gives 3 for this
    	// level.
    	super(battleMode, BattleType.CAMPAIGN, GameContext.getStarCount(GameHolder.game.getPlayer(), battleMode, xx, level) == 3);
    	        
        this.difficulty = battleMode;
        this.xx = xx;
        this.level = level;
        this.bonuses = bonuses;
        
        // Get the number of stars we've earned on this level so far
        UpgradeLevel upgradeLevel = GameHolder.game.getPlayer().getUpgradeLevel(battleMode, xx, level);
        // The rank is read before the fight, so createVictoryDialog can use stars == 0 to tell
        // that the level had no stars yet.
        this.stars = upgradeLevel == null ? 0 : upgradeLevel.getRank();

        // Figure out what the rewards are for this level
        this.campaignRewards = new CampaignRewardRoller(gameSession, battleMode, xx, level, bonuses);

        // One generator feeds both the reward placement below and setupBattle, so adding or
        // removing draws in the reward loop changes what the battle receives.
        Random random = GameHolder.game.getPlayer().createRandom(LootSource.COMBAT);
        
        // Build data structures for the stages
        Array<Lineup> attackerLineups = wrapAsArray(selectedTeam);
        Array<Lineup> defenderLineups = new Array<Lineup>();

        Array<UnitData> defenderUnits = new Array<UnitData>();
        // Holds the enemies built from entries with isGuaranteed set, a subset of defenderUnits;
        // reward placement favours them.
        Array<UnitData> promotedDefenderUnits = new Array<UnitData>();
        CampaignLevelStats stats = CampaignStats.getLevelStats(this.difficulty);
        // There are always three stages, indexed 0 to 2; defenderUnits collects the enemies of all
        // of them, so a reward may land on an enemy of any stage.
        for (int stageID = 0; stageID < 3; stageID++) {
            Lineup stageLineup = new Lineup();
            stageLineup.formation = stats.getEnemyFormation(this.xx, this.level, stageID);

            for (CampaignRewardEntry enemy : stats.getStageEnemies(this.xx, this.level, stageID)) {
                UnitData unitState = new UnitData();
                unitState.setUnitType(enemy.lootType);
                unitState.setPromoted(enemy.isGuaranteed);
                unitState.setRarity(stats.getEnemyRarity(this.xx, this.level));
                unitState.setLevel(stats.getEnemyLevel(this.xx, this.level, stageID));
                unitState.setStars(stats.getEnemyStars(this.xx, this.level));
                // Unlike CampaignLevelPreviewScreen.loadHeroes, each enemy here also goes through
                // HeroActions.syncSkillsToLevel.
                HeroActions.syncSkillsToLevel(unitState, false);
                defenderUnits.add(unitState);
                if (unitState.isPromoted()) {
                    promotedDefenderUnits.add(unitState);
                }
                stageLineup.units.put(stageLineup.units.size, unitState);
            }

            Formations.compactLineup(stageLineup);
            defenderLineups.add(stageLineup);
        }

        // Add rewards to the defending team
        for (RewardDrop reward : campaignRewards.getRewards()) {
            // For the DEFAULT item type, the whole quantity goes to one unit through
            // addItemWithCount. When a promoted enemy exists, half the time that unit is a
            // promoted one; otherwise any defender is picked. With no defenders at all, the reward
            // is not placed.
            if (reward.itemType == ItemType.DEFAULT) {
                // Give all items in the quantity to the same person
                int numItems = reward.quantity;
                if (promotedDefenderUnits.size > 0 && (random.nextFloat() < 0.5f)) {
                    promotedDefenderUnits.get(random.nextInt(promotedDefenderUnits.size)).addItemWithCount(reward, numItems);
                } else {
                    if (defenderUnits.size > 0) {
                        defenderUnits.get(random.nextInt(defenderUnits.size)).addItemWithCount(reward, numItems);
                    }
                }
            } else {
                // Other items are placed one copy at a time, each with its own draws, so a
                // quantity of 3 can end up on three different enemies.
                for (int ii = 0; ii < reward.quantity; ++ii) {
                    // Try to give it to a promoted unit
                    if (promotedDefenderUnits.size > 0 && (random.nextFloat() < 0.5)) {
                        promotedDefenderUnits.get(random.nextInt(promotedDefenderUnits.size))
                                .addItem(reward);
                    } else {
                        // Give the item to a random defender
                        if (defenderUnits.size > 0) {
                            defenderUnits.get(random.nextInt(defenderUnits.size)).addItem(reward);
                        }
                    }
                }
            }
        }
        
        // Create the battle, using the lineups we just built
        setupBattle(attackerLineups, defenderLineups, random);
        
        // Set the level's environment
        gameState.setStage(CampaignStats.getLevelStats(difficulty).getEnvironment(xx, level));

        // Apply any flags
        getGameState().setFlag(UnitFlag.ATTACKERS_ACTIVES_FREEZE, true);
        getGameState().setFlag(UnitFlag.DEFENDERS_GREEN_EYES, true);
    }

    private int                   xx;
    private int                   level;
    private int              stars;
    private BattleMode            difficulty;
    /**
     * Rolled once in the constructor; getRewards is read by the reward placement, endBattle and
     * createVictoryDialog, and applyRewards runs only on a win.
     */
    private CampaignRewardRoller  campaignRewards;
    /**
     * Set by endBattle from finishCampaignBattle; it stays null if that call throws before any
     * value is stored, which createVictoryDialog allows for.
     */
    private Collection<RewardDrop> loot;
    private EventView bonuses;

    public final int getChapter() {
        return xx;
    }

    public final int getLevel() {
        return level;
    }
    
    @Override
    public final void startStage(int stageIndex) {
    	super.startStage(stageIndex);
    	// Each stage gets the level's environment after the base setup for that stage has run.
    	gameState.setStage(CampaignStats.getLevelStats(difficulty).getEnvironment(xx, level));
    }
    
    @Override
    protected final void endBattle(boolean won, boolean lastStage) {
        PlayerData playerData = GameHolder.game.getPlayer();
        GuildView guildView = GameHolder.game.getGuild();
        // On lastStage this is forced to 0, so a retreat reports no remaining skips to
        // finishCampaignBattle and syncTeam.
        int skipsRemaining = this.getRemainingSkips();
        if (lastStage) {
        	// If player retreats, they forfeit all skips
            skipsRemaining = 0;
            
            // Also turn off the auto retry stuff
            if (appContext.autoRetry) {
            	appContext.autoRetry = false;
            }
            if (appContext.autoReplay) {                    	
            	appContext.autoReplay = false;
            }
        }

        // Update other campaign data
        BattleOutcome outcome = lastStage ? BattleOutcome.RETREAT : (won ? BattleOutcome.WIN : BattleOutcome.LOSS);
        
        // Figure out loot
        List<RewardDrop> otherLoot = Collections.emptyList();
        // Only a win puts the rolled rewards into the request and applies them; other outcomes
        // send an empty list.
        if (outcome == BattleOutcome.WIN) {
            otherLoot = campaignRewards.getRewards();
            campaignRewards.applyRewards();
        }

        // Get the first team's characters
        Array<CharacterType> heroes = new Array<CharacterType>();
        for (CombatUnit unit : teams.first()) {
            heroes.add(unit.getUnitData().getKind());
        }

        // Generate the loot we earned this level
        try {
            // The LOOT stream is drawn here before its seed is set or reset below, so this call
            // must stay ahead of the seed updates.
            loot = GameHolder.finishCampaignBattle(playerData,
                    playerData.createRandom(LootSource.LOOT),
                    guildView,
                    difficulty,
                    xx,
                    level,
                    outcome,
                    skipsRemaining,
                    getStageUnits(),
                    otherLoot,
                    heroes,
                    getAttackerCount(),
                    getTotalStats(),
                    bonuses);
        } catch (ClientErrorCodeException e) {
            // On an error code, the dialog is shown and loot keeps its previous value, but the
            // method still goes on to send the CampaignAttack and finish the battle.
            showErrorFromResult(e.getErrorCode());
        }

        // Store off the number of stages we've cleared
        int stagesCleared = gameState.frame;
        // From 0-based index to 1-based count
        if (outcome == BattleOutcome.WIN) {
            stagesCleared += 1;
        }
        
        // Now set the random generators accordingly
        if (outcome == BattleOutcome.WIN) {
            // The COMBAT stream was also drawn from in the constructor, so both streams are
            // updated together, the same way for each outcome.
            playerData.setRandomSeed(LootSource.LOOT);
            playerData.setRandomSeed(LootSource.COMBAT);
        } else {
            playerData.resetRandom(LootSource.LOOT);
            playerData.resetRandom(LootSource.COMBAT);
        }

        // So let's finally construct the request and send it
        BattleMode campaignType = difficulty;
        int chapter = xx;
        int level = this.level;
        EventView bonusResourceMultiplier = bonuses;
        CampaignAttack attackRequest = new CampaignAttack();
        GameHelper.syncTeam(attackRequest.base, this, outcome, skipsRemaining, bonusResourceMultiplier);
        attackRequest.campaignType = campaignType;
        attackRequest.chapter = chapter;
        attackRequest.level = level;
        attackRequest.lootEarned.addAll(otherLoot);
        // The player's pending loot memory changes are copied into the request as an array of
        // UserLootMemoryChange.
        attackRequest.memoryChanges.addAll(java.util.Arrays.asList(playerData.drainPendingChanges().toArray(com.prirevik.voxelgo.network.messages.UserLootMemoryChange.class)));
        attackRequest.stagesCleared = stagesCleared;
        for (CharacterType type : heroes) {
            attackRequest.heroes.add(type);
        }

        GameHolder.game.getNetwork().send(attackRequest);

        super.endBattle(outcome == BattleOutcome.WIN, lastStage);
    }

    @Override
    protected final void cleanupUnit(CombatUnit unit) {
    	// Gold for each unit passed in comes from GameHolder.getUnitGold, using this difficulty,
    	// the unit's data and the event bonuses.
    	performAttackDelayed(unit, GameHolder.getUnitGold(difficulty, unit.getUnitData(), bonuses));
    }
      
	@Override
    protected final ModalWindow createDefeatDialog() {
		// Turn off the auto retry stuff
        if (appContext.autoRetry) {
        	appContext.autoRetry = false;
        }
        if (appContext.autoReplay) {                    	
        	appContext.autoReplay = false;
        }
        
        // Call the base implementation
    	return super.createDefeatDialog();
    }
	
    @Override
    protected final ModalWindow createVictoryDialog() {
    	
        final int RATE_APP_CAMP_CHAPTER = UserValueStats.getInt(SocialSetting.RATE_APP_CAMPAIGN_CHAPTER);
        final int RATE_APP_CAMP_LEVEL = UserValueStats.getInt(SocialSetting.RATE_APP_CAMPAIGN_LEVEL);
    	
        // Chance to have the user rate us in the app store
        if (difficulty == BattleMode.CAMPAIGN_BASIC && !appContext.autoRetry && !appContext.autoReplay && stars == 0 && GameHolder.game.getPlayer().getSettings() == WarResponseStatus.NO_RESPONSE) {
            if (xx > RATE_APP_CAMP_CHAPTER) {
                new ReviewPromptDialog().scheduleShow();
            } else if (xx == RATE_APP_CAMP_CHAPTER && level >= RATE_APP_CAMP_LEVEL) {
                new ReviewPromptDialog().scheduleShow();
            }
        }
        
        EventView secondaryLimit = campaignRewards.getSecondaryLimit();
        
        // Handle base rewards
        int staminaCost = CampaignStats.getLevelStats(difficulty).getStaminaCost(xx, level);
        // Example: a stamina cost of 6 and a TEAM_XP drop bonus of 2 give 12 team XP.
        int teamXP = staminaCost * secondaryLimit.getDropBonusForResource(getBattleType(), ResourceType.TEAM_XP);
        int heroXP = GameHolder.getCampaignLevelHeroXp(GameHolder.game.getPlayer(), difficulty, xx, level, secondaryLimit);
        int gold = GameHolder.getCampaignLevelGold(GameHolder.game.getPlayer(), difficulty, xx, level, secondaryLimit);
        // Influence is 0 with no guild (a guild id of 0 or less); otherwise capInfluence limits
        // it, given the stamina cost.
        int influence = GameHolder.game.getGuild().getGuildId() > 0 ? GameHolder.capInfluence(GameHolder.game.getGuild(), staminaCost) : 0;

        // Apply drop boosts to any items that may drop
        for (RewardDrop reward : loot != null ? loot : Collections.<RewardDrop>emptyList()) {
            if (reward.resourceType != ResourceType.DEFAULT) {
                reward.quantity *= secondaryLimit.getDropBonusForResource(difficulty, reward.resourceType);
            } else {
                reward.quantity *= secondaryLimit.getDropBonusForItem(difficulty, reward.itemType);
            }
        }

        // Assemble loot list for the dialog
        List<RewardDrop> dialogLoot = new ArrayList<RewardDrop>();
        
        if (loot != null && !loot.isEmpty()) {
            dialogLoot.addAll(loot);
        }

        // The four base entries are appended after the loot, even when their quantity is 0.
        RewardDrop goldDrop = new RewardDrop();
        goldDrop.resourceType = ResourceType.GOLD;
        goldDrop.quantity = gold;
        dialogLoot.add(goldDrop);

        RewardDrop teamXPDrop = new RewardDrop();
        teamXPDrop.resourceType = ResourceType.TEAM_XP;
        teamXPDrop.quantity = teamXP;
        dialogLoot.add(teamXPDrop);
        
        RewardDrop heroXPDrop = new RewardDrop();
        heroXPDrop.resourceType = ResourceType.HERO_XP;
        heroXPDrop.quantity = heroXP;
        dialogLoot.add(heroXPDrop);

        RewardDrop influenceDrop = new RewardDrop();
        influenceDrop.resourceType = ResourceType.GUILD_INFLUENCE;
        influenceDrop.quantity = influence;
        dialogLoot.add(influenceDrop);

        // Show the dialog
        int skipsRemaining = this.getRemainingSkips();
        // The rolled campaign rewards go to VictoryScreen as a list separate from dialogLoot.
        List<RewardDrop> bonusLoot = campaignRewards.getRewards();
        VictoryScreen screen = new VictoryScreen(skipsRemaining, dialogLoot, bonusLoot, teams.first(), level, getBattleType(), overlayHandler);
        return screen;
    };
}
