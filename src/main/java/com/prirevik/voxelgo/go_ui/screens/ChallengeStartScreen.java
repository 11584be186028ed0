package com.prirevik.voxelgo.go_ui.screens;

import android.support.a.a_2;

import com.prirevik.voxelgo.game.combat.DifficultyModeHelper;
import com.prirevik.voxelgo.game.data.StarLevel;
import com.prirevik.voxelgo.game.dungeon.UnitState2;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.simulation.formation.Formations;
import com.prirevik.voxelgo.simulation.formation.Lineup;

import java.util.ArrayList;
import java.util.List;

/**
 * Hero chooser shown before a challenge or mountain fight at one difficulty. It previews each
 * stage's enemies and pushes the difficulty-mode battle screen.
 */
public class ChallengeStartScreen extends HeroChooserScreen {
    private BattleMode mode;
    private StarLevel starLevel;
    private EventView events;

    public ChallengeStartScreen(BattleMode mode, StarLevel starLevel, EventView events) {
        super(LocalizedStrings.getGameModeName(mode), mode, DifficultyModeHelper.getBattleType(mode), null);
        this.mode = mode;
        this.starLevel = starLevel;
        this.events = events;
    }

    @Override
    protected final void onSetup() {
        screenManager.showScreen(new CombatScreen2(buildSetup(), this.mode, this.starLevel, this.events));
    }

    @Override
    protected final CharSequence getTitle() {
        return AboutLabels.lineupHeading;
    }

    @Override
    protected final List<UnitState2> loadHeroes(int stageIndex) {
        Lineup lineup = DifficultyModeHelper.createLineup(a_2.a.getPlayer(), this.mode, this.starLevel, stageIndex);
        Formations.compactLineup(lineup);
        // One entry per formation slot; empty slots get a blank UnitState2.
        List<UnitState2> heroList = new ArrayList<UnitState2>();
        for (int slotNum = 0; slotNum < Formations.getTotalSlots(lineup.formation); slotNum++) {
            UnitState2 hero = lineup.units.get(slotNum);
            heroList.add(hero != null ? hero : new UnitState2());
        }
        return heroList;
    }
}
