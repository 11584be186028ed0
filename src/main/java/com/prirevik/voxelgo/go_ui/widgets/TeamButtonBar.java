/*
 * Team screen HUD bar that fills MapHudBar's slot hooks with four buttons: back, hero log, dungeon
 * log and full map, with no fifth slot. Every button sound is ui_heroes_button. Each listener
 * holds this bar and reads its package-private closeAction, teamHeroes and teamData when tapped,
 * to close back to the dungeon or open a log screen.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.dungeon.map.DungeonBoard;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.BattleMode;

public final class TeamButtonBar extends MapHudBar {
	/**
	 * MapButtonListener runs this when the map button is tapped and the map is not locked.
	 */
	ActionCallback closeAction;
	DungeonBoard teamData;
	BattleMode teamHeroes;

	public TeamButtonBar(AtlasSkin uiContext,
			ActionCallback closeAction,
			BattleMode teamHeroes,
			DungeonBoard teamData) {
		super(uiContext, false);
		// The listeners read these fields only when tapped, not when built, so they see the values
		// assigned here.
		this.closeAction = closeAction;
		this.teamHeroes = teamHeroes;
		this.teamData = teamData;
	}

	@Override
	protected final Stack createFirstSlot() {
		return createButton("external_war/external_war/icon_back_button",
				AboutLabels.backLabel, 
				UiHelper.scaleDp(5.0f),
				UiHelper.scaleDp(-5.0f),
				SoundId.ui_heroes_button,
				new HeroesButtonListener(this));
	}

	@Override
	protected final Stack createSecondSlot() {
		Stack secondSlotStack = createButton("external_dungeon/external_dungeon/team",
				AboutLabels.heroLogLabel, 
				UiHelper.scaleDp(5.0f),
				UiHelper.scaleDp(-5.0f),
				SoundId.ui_heroes_button,
				new TeamLogListener(this));
		// The tutorial name lets tutorial code find this button. Only the second and fourth slots
		// get one.
		ActorExtensions.setTutorialName(secondSlotStack, ButtonId.DUNGEON_HERO_LOG_BUTTON.name());
		return secondSlotStack;
	}

	@Override
	protected final Stack createThirdSlot() {
		Stack thirdSlotStack = createButton("external_dungeon/external_dungeon/scroll",
				AboutLabels.logLabel,
				UiHelper.scaleDp(5.0f),
				UiHelper.scaleDp(-5.0f),
				SoundId.ui_heroes_button,
				new ScrollButtonListener(this));
		return thirdSlotStack;
	}

	@Override
	protected final Stack createFourthSlot() {
		Stack fourthSlotStack = createButton("external_dungeon/external_dungeon/full_screen",
				AboutLabels.mapLabel, 
				UiHelper.scaleDp(5.0f),
				UiHelper.scaleDp(-5.0f),
				SoundId.ui_heroes_button,
				new MapButtonListener(this));
		ActorExtensions.setTutorialName(fourthSlotStack, ButtonId.DUNGEON_MAP_BUTTON.name());
		return fourthSlotStack;
	}

	@Override
	protected Stack createFifthSlot() {
		return null;
	}

	@Override
	public void build() {
	}
}
