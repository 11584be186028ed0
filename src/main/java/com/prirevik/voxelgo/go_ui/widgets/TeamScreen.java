package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.dungeon.map.DungeonBoard;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleType;

/** 
 * Shows the UI specific to the team screen. */
public final class TeamScreen extends CombatHud {
	// Header widgets

	private HeroLevelBar heroHeader;
	private TorchWidget heroList;

	// Header table contains heroHeader and heroList.
	private Table headerTable;
	private boolean visibleFlag = true;

	public TeamScreen(AtlasSkin uiContext,
			DungeonBoard teamData,
			BaseScreen owner,
			BattleMode teamHeroes,
			BattleType battleType,
			MeterView meterView) {
		super(uiContext, owner, true, teamHeroes, battleType, meterView);
		// Headers
		heroHeader = new HeroLevelBar(uiContext, teamHeroes);
		heroList = new TorchWidget(uiContext, teamHeroes, true);
		headerTable = new Table();
		headerTable.padLeft(UiHelper.scaleDp(5.0f)).padRight(UiHelper.scaleDp(5.0f));
		// uniformX gives both side cells equal width, and the expanding empty cell between them
		// pushes them to the edges.
		headerTable.add(heroHeader).uniformX().expandX().left();
		headerTable.add().expandX();
		headerTable.add(heroList).uniformX().expandX().right();
		// Added as a plain actor; layout() sets its bounds by hand.
		addActor(headerTable);

		// Remove HUD and menu from screen.
		hudSecondary.remove();
		hudMenu.remove();

		// Only the children receive touches, not the screen itself.
		setTouchable(Touchable.childrenOnly);
	}

	@Override
	protected final boolean isHudAvailable(PlayerData playerData) {
		// Always false for this screen.
		return false;
	}

	/** Returns the torch widget of the header. */
	public final TorchWidget isBlockedByDialog() {
		return heroList;
	}

	@Override
	public final void refreshVisibility() {
		super.refreshVisibility();

		GameHolder.game.getPlayer();

		// Hide the gold, loot and reward parts of the HUD.
		goldIcon.setVisible(false);
		lootIcon.setVisible(false);
		rewardLabel.setVisible(false);

		// visibleFlag is private and starts true, and nothing here changes it.
		heroTable.setVisible(this.visibleFlag);
	}

	/** Tweaks the bounds for the team header. */
	@Override
	public final void layout() {
		// The base layout runs first, so the timer and header bounds set below replace any it
		// assigned.
		super.layout();

		// Reposition the timer.
		timerTable.setBounds((getWidth() - timerTable.getPrefWidth()) / 2.0f,
				getHeight() - timeLabel.getPrefHeight() - UiHelper.scaleDp(35.0f),
				timeLabel.getPrefWidth(),
				timeLabel.getPrefHeight());
		// The timer is centered by the table's preferred width, sized to the label, and sits 35dp
		// below the top.
		timerTable.layout();

		// Place the header table at the top.
		headerTable.setBounds(0.0f, getHeight() - headerTable.getPrefHeight() - UiHelper.scaleDp(5.0f), getWidth(), headerTable.getPrefHeight());
		// The header spans the full width, 5dp below the top edge.
		headerTable.layout();
	}
}
