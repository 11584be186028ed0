/*
 * Hero chooser for a spar match built from a given list of heroes. loadHeroes offers those heroes
 * for positions 0 and 1, and SparRowBuilder draws the slots. onSetup starts a BattleScreen with
 * the player's built lineup against a lineup placed from the same hero list, passing on the screen
 * class to return to afterwards.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.network.messages.LineupFormation;
import com.prirevik.voxelgo.network.messages.PanelSide;
import com.prirevik.voxelgo.simulation.formation.Formations;
import com.prirevik.voxelgo.simulation.formation.Lineup;

import java.util.ArrayList;
import java.util.List;

public final class SparScreen extends HeroChooserScreen {

	private List<HeroData> heroes;
	private Class<? extends BaseScreen> opponentClass;
	private String name;

	public SparScreen(List<HeroData> heroes, Class<? extends BaseScreen> opponentClass, String name) {
		super("Spar", BattleMode.SPAR, BattleType.SPAR_ATTACK, null);
        this.heroes = heroes;
        this.opponentClass = opponentClass;
        this.name = name;
	}
	

    @Override
    protected final LineupTable createSlotsView() {
        return new SparRowBuilder(this, formation);
    }

    @Override
	protected final void onSetup() {
		screenManager.showScreen(new BattleScreen(buildSetup(), validateHeroes(), opponentClass));
	}

    private Lineup validateHeroes() {
        final Lineup lineup = new Lineup();
        lineup.formation = LineupFormation.FRONT_2_BACK_3;
        // Back units start right after the front slots; if getFrontSlots gives 2, front heroes
        // take 0 and 1 and the rest go from 2 onward.
        int nextEmptyBack = Formations.getFrontSlots(lineup.formation);
        int nextFront = 0;

        // Front-line heroes fill the slots from the start, the others follow the front slots
        for (HeroData hero : SparScreen.this.heroes) {
            final UnitData unit = GameHelper.unitToState(hero);

            // DEFAULT-kind heroes are skipped and take no slot.
            if (unit.getKind() != CharacterType.DEFAULT) {
                // Once the front slots are full, a further front-side hero goes to the next back
                // slot.
                if (UnitStats.getPanelSide(unit.getKind()) == PanelSide.FRONT
                        && nextFront < Formations.getFrontSlots(lineup.formation)) {
                    lineup.units.put(nextFront++, unit);
                } else {
                    lineup.units.put(nextEmptyBack++, unit);
                }
            }
        }
        return lineup;
    }

	@Override
	protected final List<UnitData> loadHeroes(int position) {
        List<UnitData> retVal;

        // Positions above 1 get null rather than an empty list; positions 0 and 1 each get a new
        // list converted from heroes.
        if (position > 1) {
            retVal = null;
        } else {
            retVal = new ArrayList<>();
            for (HeroData hero : SparScreen.this.heroes) {
                retVal.add(GameHelper.unitToState(hero));
            }
        }
        return retVal;
	}

	@Override
	protected final CharSequence getTitle() {
		return AboutLabels.assetRef117;
	}

	@Override
	public final String getScreenTitle() {
		// The title is the name passed to the constructor.
		return name;
	}
}
