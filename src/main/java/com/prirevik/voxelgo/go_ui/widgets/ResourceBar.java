/*
 * Shows the player's portrait with a count from getPlayer().getSize() in its lower-right corner,
 * both layered in a PressableStack. While the bar is on a stage it listens for CounterAction
 * events through ResourceEventListener, which updates the label or the portrait. On joining a
 * stage it also rereads both values, and refresh does the same on demand. A DEFAULT unit type is
 * shown as STOICK.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Stage;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.events.CounterAction;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemRarity;

public final class ResourceBar extends PressableStack {
	HeroPortrait avatar;
	Label countLabel;

	public ResourceBar(AtlasSkin context) {
		int count = com.prirevik.voxelgo.GameHolder.game.getPlayer().getSize();

		CharacterType type = com.prirevik.voxelgo.GameHolder.game.getPlayer().getAvatarInfo().unitType;
		this.avatar = new HeroPortrait(context, RankDisplayStyle.DISABLED_ALT);
		this.avatar.setUnitType(
				type == CharacterType.DEFAULT ? CharacterType.STOICK : type);
		this.avatar.setRarity(ItemRarity.BLUE);
		add(this.avatar);

		this.countLabel = WidgetFactory.headingLabelSized(UiHelper.formatCompactInt(count), 16);

		Table tableForCountString = new Table();
		tableForCountString.add(this.countLabel).expand().bottom().right().padRight(UiHelper.scaled60 * 0.05f);

		add(tableForCountString);
	}

	@Override
	protected void setStage(Stage stage) {
		// The modified libGDX told a widget when it joined or left a stage; the listeners are
		// subscribed only while it is on one.
		boolean wasOnStage = getStage() != null;
		super.setStage(stage);
		// Acts only when on-stage status changes: null to stage A subscribes, A to B does nothing,
		// B to null unsubscribes, so subscriptions are never doubled.
		if (wasOnStage != (stage != null)) {
			updateManagedListeners(stage != null);
		}
	}

	/** The name this widget's event subscription is filed under. */
	final String getEventID() {
		// Class name plus identity hash; subscribe and unsubscribe both call this, so removal uses
		// the same name the subscription was filed under.
		return getClass().getName() + "@" + System.identityHashCode(this);
	}

	protected void updateManagedListeners(boolean connected) {
		if (connected) {
			EventBus.subscribeNamed(this.getEventID(), CounterAction.class, new ResourceEventListener(this));
			// Rereads count and unit type because changes made while the bar was off stage sent it
			// no update.
			this.countLabel.setText(UiHelper.formatCompactInt(com.prirevik.voxelgo.GameHolder.game.getPlayer().getSize()));
			this.avatar.setUnitType(com.prirevik.voxelgo.GameHolder.game.getPlayer().getAvatarInfo().unitType.equals(CharacterType.DEFAULT) ? CharacterType.STOICK : com.prirevik.voxelgo.GameHolder.game.getPlayer().getAvatarInfo().unitType);
		} else {
			EventBus.unsubscribeNamed(this.getEventID(), CounterAction.class);
		}
	}

	/**
	 * Rereads the count and unit type from the player on demand, with the same DEFAULT-to-STOICK
	 * rule.
	 */
	public final void refresh() {
		CharacterType type = com.prirevik.voxelgo.GameHolder.game.getPlayer().getAvatarInfo().unitType;
		this.avatar.setUnitType(type == CharacterType.DEFAULT ? CharacterType.STOICK : type);
		this.countLabel.setText(UiHelper.formatCompactInt(com.prirevik.voxelgo.GameHolder.game.getPlayer().getSize()));
	}
}
