/*
 * Horizontal widget that shows a resource icon beside a green progress bar with a compact number
 * label. The bar's fill is the player's amount of the battle mode's XP currency divided by
 * DungeonStats.getXpToNextLevel of the remaining torches, capped at 1. The label shows the
 * remaining torch count. While the widget is on a stage, a LevelChangeListener subscribed under a
 * per-instance name re-reads both values and animates the bar. refresh re-reads them without
 * animation.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Stage;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.combat.DungeonHelper;
import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.game.events.CounterAction;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ResourceType;

public final class HeroLevelBar extends Table {
	private BattleMode heroId;
	private ResourceType heroInfo;
	private ProgressBar xpBar;
	private Image portrait;
	private Label levelLabel;

	public HeroLevelBar(final AtlasSkin uiContext, final BattleMode heroId) {
		this.heroId = heroId;
		// heroInfo is the XP currency that getXpFraction reads and that picks the portrait icon.
		this.heroInfo = DungeonHelper.getXpCurrency(heroId);
		this.portrait = new Image(uiContext.getDrawable(UiHelper.getResourceIconPath(this.heroInfo)));
		this.levelLabel = WidgetFactory.headingLabelSized(" ", 12);
		this.xpBar = WidgetFactory.progressBar(uiContext, "green");

		Stack portraitStack = new Stack();
		portraitStack.add(this.portrait);

		Stack barStack = new Stack();
		barStack.add(this.xpBar);
		// The negative bottom pad, a quarter of the label's height, lets the label hang below the
		// bar's lower edge.
		barStack.add(new Container<Label>(this.levelLabel).bottom().left().padLeft(UiHelper.scaleDp(2.0f)).padBottom(
				UiHelper.scaleDp(-this.levelLabel.getPrefHeight() * 0.25f)));
		
		add(portraitStack).size(UiHelper.scaleDp(28.0f)).padTop(UiHelper.scaleDp(-10.0f));
		add(barStack).size(UiHelper.percentOfWidth(25.0f), UiHelper.scaleDp(15.0f));
		// The portrait stack moves to the end of the child list so it is drawn over the bar where
		// the negative top pad makes them overlap.
		portraitStack.toFront();

		this.heroId = heroId;
		this.heroInfo = DungeonHelper.getXpCurrency(heroId);
		setXpProgress(getXpFraction(), false);
		refreshLevelLabel();
	}

	final float getXpFraction() {
		int torches = GameHolder.game.getPlayer().getCurrencyAmount(heroInfo);
		
		int maxTorches = DungeonHelper.getRemainingTorches(GameHolder.game.getPlayer(),  heroId);
		// Example: 30 held against 120 needed gives 0.25, and 150 against 120 is capped to 1. If
		// the divisor is 0, the float division gives Infinity and the cap returns 1, but with 0
		// held it gives NaN, which Math.min passes through.
		return Math.min(1.0f, (float) torches / (float) DungeonStats.getXpToNextLevel(maxTorches));
	}

	final void setXpProgress(final float progress, boolean animated) {
		this.xpBar.setProgress(progress, animated, 0.25f);
	}

	final void refreshLevelLabel() {
		int torches = DungeonHelper.getRemainingTorches(GameHolder.game.getPlayer(),  this.heroId);
		this.levelLabel.setText(UiHelper.formatCompactInt(torches));
	}
	
	/** Refreshes the level label and the bar. */
	public void refresh() {
		refreshLevelLabel();
		setXpProgress(getXpFraction(), false);
	}

	@Override
	protected void setStage(Stage stage) {
		// The modified libGDX told a widget when it joined or left a stage; the listeners are
		// subscribed only while it is on one.
		boolean wasOnStage = getStage() != null;
		super.setStage(stage);
		// Only a switch between on a stage and off one changes the subscription, so moving
		// straight from one stage to another does not subscribe twice.
		if (wasOnStage != (stage != null)) {
			updateManagedListeners(stage != null);
		}
	}

	/** The name this widget's event subscription is filed under. */
	final String getEventID() {
		// Class name plus identity hash, so each bar subscribes under its own name and removing
		// one bar does not unsubscribe another.
		return getClass().getName() + "@" + System.identityHashCode(this);
	}

	protected void updateManagedListeners(boolean listen) {
		if (listen) {
			// A new listener is made on each subscribe. It holds this bar and calls back into it.
			EventBus.subscribeNamed(getEventID(), CounterAction.class, new LevelChangeListener(this));
		} else {
			EventBus.unsubscribeNamed(getEventID(), CounterAction.class);
		}

	}
}
