/*
 * Shows a resource icon beside a compact count, with an optional limit line beneath; only
 * GUILD_INFLUENCE has a real value and limit. While the meter is on a stage, it is subscribed by
 * name to CounterAction events. A pooled CurrencyCountAction animates the count, and
 * ClearActionRunnable follows it to drop the finished action.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Stage;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;
import com.prirevik.voxelgo.game.events.CounterAction;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.ResourceType;

public final class CurrencyMeter extends Table implements InfoWidgetHost {
	private static float heightPx = UiHelper.scaleDp(23);
	ResourceType type;
	private int displayedValue = 0;
	/**
	 * Set once in the constructor; later updates recompute it only when it is not -1, so a meter
	 * built without a limit never gains one.
	 */
	private int limit = 0;
	private ItemIconWidget icon;
	private Label valueLabel;
	private Table labelTable;
	private Label limitLabel;
	private InfoWidget target = null;
	private Runnable clearAction = new ClearActionRunnable(this);
	/**
	 * Non-null while a count is running; ClearActionRunnable clears it, and animateTo replaces it.
	 */
	CurrencyCountAction countAction;
	private Action countSequence;
	boolean animated = true;

	public CurrencyMeter(AtlasSkin uiContext, ResourceType type2) {
		this.type = type2;
		icon = new ItemIconWidget(uiContext, type);
		valueLabel = WidgetFactory.headingLabelSized(" ", 11);
		valueLabel.setAlignment(1);
		labelTable = new Table();
		labelTable.setBackground(uiContext.getDrawable("base/panels/long_tap"));
		labelTable.add(valueLabel).expandX().width(this.getPrefWidth()).center().padLeft(UiHelper.scaleDp(15));
		limitLabel = WidgetFactory.headingLabelSized(" ", 8);
		// The negative right padding slides the label table under the icon, and the toFront call
		// below keeps the icon drawn on top.
		this.add(icon).size(UiHelper.scaleDp(35)).padRight(UiHelper.scaleDp(-30));
		this.add(labelTable).expandX().fillX();
		// Pulling this row up by three quarters of the limit label's height tucks the limit text
		// under the value panel.
		this.row().padTop(-limitLabel.getPrefHeight() * .75f);
		this.add();
		this.add(limitLabel).padBottom(UiHelper.scaleDp(2));
		this.icon.toFront();
		this.addListener(new CurrencyMeterClickListener(this));
		displayedValue = computeValue();
		this.limit = computeLimit();
		valueLabel.setText(UiHelper.formatCompactInt(displayedValue));
		if (limit > 0)
			limitLabel.setText(AboutLabels.limitFormat.format(UiHelper.formatCompactInt(limit)));
		else
			limitLabel.remove();
	}

	private int computeValue() {
        switch (type) {
            case GUILD_INFLUENCE:
                return com.prirevik.voxelgo.GameHolder.game.getGuild().getInfluence();
            default:
                return 0;
        }
	}

	// -1 means this resource has no limit
	private int computeLimit() {
        switch (type) {
            case GUILD_INFLUENCE:
                return GuildPerkStats.getMaxInfluence(com.prirevik.voxelgo.GameHolder.game.getGuild().getGuildLevel());
            default:
                return -1;
        }
	}

	@Override
	public final float getPrefWidth() {
		return Math.max(UiHelper.scaleDp(80), 0);
	}

	/**
	 * Called each frame by CurrencyCountAction while a count runs; it also rewrites the limit
	 * text.
	 */
	public final void setValue(int newValue) {
		displayedValue = newValue;
		valueLabel.setText(UiHelper.formatCompactInt(displayedValue));
		limitLabel.setText(AboutLabels.limitFormat.format(UiHelper.formatCompactInt(limit)));
	}

	public final int getValue() {
		return displayedValue;
	}

	public final void animateTo() {
		int currencyAmount = computeValue();
		// Takes a tenth of a second per unit of change, capped at 2.5 s: 100 to 112 takes 1.2 s,
		// any change of 25 or more takes 2.5 s, and no change takes 0.
		float duration = Math.min(Math.abs(currencyAmount - displayedValue) * .1f, 2.5f);

		if (limit != -1)
			limit = computeLimit();

		// Cancelling a running count first keeps two sequences from writing the value; the new
		// count begins from whatever value is displayed at that moment.
		if (countAction != null) {
			this.removeAction(countSequence);
			countAction = null;
		}

		countAction = Actions.action(CurrencyCountAction.class);
		countAction.setTargetValue(currencyAmount);
		countAction.setDuration(duration);
		countAction.setInterpolation(Interpolation.sineOut);
		countSequence = Actions.sequence(countAction, Actions.run(clearAction));
		this.addAction(countSequence);
	}

	public final void refresh() {
		if (limit != -1)
			limit = computeLimit();
		this.setValue(computeValue());
	}

	@Override
	public final InfoWidget getInfoWidget() {
		return null;
	}

	@Override
	public final boolean isClosable() {
		return true;
	}

	@Override
	public final Vector2 getInfoPosition() {
		Vector2 v = localToStageCoordinates(new Vector2());
		v.x += icon.getWidth() / 2;
		return v;
	}

	@Override
	protected void setStage(Stage stage) {
		// The modified libGDX told a widget when it joined or left a stage; the listeners are
		// subscribed only while it is on one.
		boolean wasOnStage = getStage() != null;
		super.setStage(stage);
		// Only a change between off-stage and on-stage subscribes or unsubscribes; moving straight
		// from one stage to another keeps the existing subscription.
		if (wasOnStage != (stage != null)) {
			updateManagedListeners(stage != null);
		}
	}

	/** The name this widget's event subscription is filed under. */
	final String getEventID() {
		return getClass().getName() + "@" + System.identityHashCode(this);
	}

	protected final void updateManagedListeners(boolean add) {
		if (add) {
			EventBus.subscribeNamed(getEventID(), CounterAction.class, new CurrencyChangeListener(this));
			// Refreshing on subscribe picks up any change made while the meter was off stage.
			refresh();
		} else
			EventBus.unsubscribeNamed(getEventID(), CounterAction.class);
	}

	@Override
	public final boolean isAnchored() {
		return false;
	}

}
