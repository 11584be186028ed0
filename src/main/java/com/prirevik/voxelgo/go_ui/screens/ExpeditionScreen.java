/*
 * Hero chooser for one expedition node. It keeps the node index and event view and passes both to
 * the ExpeditionBattleScreen that onSetup opens with the chosen lineup. loadHeroes supplies the
 * node's defender squad, and ExpeditionHeroFilter decides which player heroes can be picked. Under
 * autoplay, buildContent schedules a rebuild of the hero area and then a fight start.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.data.expedition.ExpeditionStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.errors.ErrorCode;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleType;

import com.prirevik.voxelgo.GameHolder;

import java.util.ArrayList;
import java.util.List;

public final class ExpeditionScreen extends HeroChooserScreen {

    private int expeditionIndex;
    private EventView goldSource;

    /**
     * Creates the hero chooser for an expedition node
     */
    public ExpeditionScreen(int node, EventView eventView) {
        super(AboutLabels.expeditionChooserHeader, BattleMode.EXPEDITION, BattleType.EXPEDITION, new ExpeditionHeroFilter());
        this.expeditionIndex = node;
        this.goldSource = eventView;
    }

    @Override
    protected CharSequence getTitle() {
        return AboutLabels.expeditionChooserTitle;
    }

    /**
     * Converts every lineup entry, including DEFAULT and dead ones that the battle constructor
     * skips. Each gets the same difficulty bonus levels the battle adds, so the shown levels match
     * the fight.
     */
    @Override
    protected List<UnitData> loadHeroes(int event) {
        List<UnitData> result = new ArrayList<>();

        for (int i = 0; i < GameHolder.game.getExpeditionData().defenders.get(expeditionIndex).lineup.size(); i++) {
            UnitData unitState = GameHelper.unitToState(GameHolder.game.getExpeditionData().defenders.get(expeditionIndex).lineup.get(i));
            unitState.setLevel(unitState.getLevel() + ExpeditionStats.getExtraLevels(GameHolder.game.getExpeditionData().difficulty));
            result.add(unitState);
        }
        return result;
    }

    @Override
    public void buildContent() {
        super.buildContent();

        // The rebuild at 0.5 seconds runs before the fight attempt at 1.0 seconds; both tasks do
        // nothing if this screen is no longer current.
        if (GameHolder.game.autoPlay) {
            UiHelper.runAfterDelay(new ExpeditionRefreshTask(this), 0.5f);
            UiHelper.runAfterDelay(new ExpeditionOpenTask(this), 1.0f);
        }
    }

    @Override
    protected void onSetup() {
        try {
            this.screenManager.showScreen(new ExpeditionBattleScreen(this.buildSetup(), expeditionIndex, goldSource));
        } catch (IllegalStateException ex) {
            showErrorMessage(GameHelper.getErrorMessage(LocalizedStrings.getCurrentLanguage(), ErrorCode.ERROR));
        }
    }

}
