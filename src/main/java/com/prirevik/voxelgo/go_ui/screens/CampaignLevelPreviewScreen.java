/*
 * Shows a campaign level before the fight by filling the hero chooser with one stage's enemies,
 * then hands off to the battle screen. loadHeroes rebuilds a stage's enemy lineup from
 * CampaignStats for the stored difficulty, xx and level. onSetup passes the lineup from buildSetup
 * and those same values to a new CampaignLevelScreen. When auto retry or auto replay is on,
 * buildContent schedules a DelayedScreenRunnable that starts the fight with no input.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;

import com.prirevik.voxelgo.game.data.campaign.CampaignRewardEntry;
import com.prirevik.voxelgo.game.data.campaign.CampaignStats;
import com.prirevik.voxelgo.game.data.campaign.CampaignStats.CampaignLevelStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.simulation.formation.Formations;
import com.prirevik.voxelgo.simulation.formation.Lineup;

import java.util.ArrayList;
import java.util.List;

public class CampaignLevelPreviewScreen extends HeroChooserScreen {

    private BattleMode difficulty;
    private int                   xx;
    private int                   level;
    private EventView bonuses;

    /**
     * battleMode goes to the super constructor and is also kept as difficulty, which loadHeroes
     * and onSetup read.
     */
    public CampaignLevelPreviewScreen(BattleMode battleMode, int xx, int level, EventView bonuses) {
        super(AboutLabels.campaignPreviewLabel, battleMode, BattleType.CAMPAIGN, null);
        this.difficulty = battleMode;
        this.xx = xx;
        this.level = level;
        this.bonuses = bonuses;
    }

    public final int getChapter() {
        return xx;
    }

    public final int getLevel() {
        return level;
    }
    
    @Override
    public final void buildContent() {
    	super.buildContent();
    	
    	// Start the fight on its own when auto retry is on
    	if (GameHolder.game.autoRetry || GameHolder.game.autoReplay) {
    		CampaignLevelPreviewScreen source = this;
    		// super.buildContent has already run, so the runnable calls tryStartFight on a built
    		// screen after the 0.5 delay.
    		UiHelper.runAfterDelay(new DelayedScreenRunnable(source), 0.5f);
    	}
    }

	@Override
	protected final void onSetup() {
		// Only the player's lineup is passed on, because the battle screen rebuilds all three
		// enemy stages itself.
		screenManager.showScreen(new CampaignLevelScreen(buildSetup(), difficulty, xx, level, bonuses));
	}

	@Override
	protected final CharSequence getTitle() {
		return AboutLabels.campaignPreviewTitle;
	}

    @Override
    protected final List<UnitData> loadHeroes(int stageIndex) {
        List<UnitData> heroList = new ArrayList<UnitData>();
        
        CampaignLevelStats stats = CampaignStats.getLevelStats(difficulty);
        Lineup lineup = new Lineup();
        lineup.formation = stats.getEnemyFormation(xx, level, stageIndex);
        // Enemies get keys 0, 1, 2 and so on, in the order getStageEnemies lists them; rarity and
        // stars are set per level, and level is set per stage.
        for (CampaignRewardEntry enemy : stats.getStageEnemies(xx, level, stageIndex)) {
            UnitData unitState = new UnitData();
            unitState.setUnitType(enemy.lootType);
            unitState.setPromoted(enemy.isGuaranteed);
            unitState.setRarity(stats.getEnemyRarity(xx, level));
            unitState.setLevel(stats.getEnemyLevel(xx, level, stageIndex));
            unitState.setStars(stats.getEnemyStars(xx, level));
            lineup.units.put(lineup.units.size, unitState);
        }
        Formations.compactLineup(lineup);
        
        // One entry per formation slot. Empty slots get a blank UnitData, so list index matches
        // slot index.
        int slotNum = 0;
        // Example: a formation with 5 slots and units only under keys 0 and 2 yields [unit, blank,
        // unit, blank, blank]; a unit whose key is at or past the slot count is left out.
        for (slotNum = 0; slotNum < Formations.getTotalSlots(lineup.formation); slotNum++) {
        	UnitData hero = lineup.units.get(slotNum);
        	if (hero != null) {
        		heroList.add(hero);
        	} else {
        		heroList.add(new UnitData());
        	}
        }
        
        return heroList;
    }
}
