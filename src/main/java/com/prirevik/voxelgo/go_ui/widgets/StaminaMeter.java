/*
 * Shows one resource amount as an icon, a value label on a panel and a plus or gift button,
 * optionally with a generation cap beside the value. While the meter is on a stage, it is
 * subscribed by a per-instance name to CounterAction events. Each event either animates toward the
 * live amount through a pooled MeterAnimation or sets the amount at once through refresh. An
 * animation sequence ends with a step that clears the animation reference and calls refresh.
 * Values come from the player's currency or, for war stamina, from the ally roster of the active
 * war.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.badlogic.gdx.scenes.scene2d.Stage;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.battle.CombatantImpl;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.combat.WarHelper;
import com.prirevik.voxelgo.game.events.CounterAction;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.CircularButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.GuildMember;

/**
 * Resource meter with an icon, a value label and an optional plus/gift button. Value changes can be animated.
 */
public final class StaminaMeter extends Table implements InfoWidgetHost {
	
	/**
	 * Edge of the button cell, 23 scaled dp. The constructor's local iconSize, computed from 28
	 * dp, shadows this name, so the button cell refers to it through the class.
	 */
	public static final float iconSize = UiHelper.scaleDp(23);
	
	/**
	 * PlusButtonListener reads this to pick the tap action, and refresh and startAnimation read it
	 * to choose where the value comes from.
	 */
	ResourceType resourceType;
	private ItemIconWidget iconWidget;
	private Stack buttonStack;
	private Image panelImage;
	private Table labelTable;
	private Label valueLabel;
	/**
	 * The value currently shown; MeterAnimation takes it through getValue as its starting point.
	 */
	private int currentValue = 0;
	//generation cap shown next to the value, -1 when no cap is shown
	private int targetValue = 0;
	/**
	 * Returned by getInfoWidget; it stays null until setStateProvider is called.
	 */
	private InfoWidget stateProvider = null;
	/**
	 * A single runnable per meter, reused as the last step of every animation sequence.
	 */
	private Runnable finishAction = new AnimationFinishedRunnable(this);
	/**
	 * The guild member whose war stamina is shown; when null, refresh and startAnimation look up
	 * the local player instead, and the constructor skips the cap check.
	 */
	GuildMember warInfo;
	/**
	 * Cleared by disableAnimation; StaminaEventListener then calls refresh instead of
	 * startAnimation.
	 */
	boolean animateEnabled = true;
	/**
	 * Set while an animation runs; the finish runnable and the next startAnimation clear it.
	 */
	MeterAnimation activeAnimation;
	/**
	 * The sequence actually attached to this actor, so a restart removes the whole sequence and
	 * not only the inner animation.
	 */
	private Action animationSequence;
	private boolean giftMode;
	private boolean readOnly;
	private AtlasSkin skin;
	
	
	public StaminaMeter(AtlasSkin skin, ResourceType resourceType, boolean readOnly) {
		this(skin, resourceType, readOnly, false);
	}
	
	public StaminaMeter(AtlasSkin skin, ResourceType resourceType, boolean readOnly, boolean collapsed) {
		this(skin, resourceType, readOnly, collapsed, false);
	}
	
	/**
	 * The main constructor; the other constructors pass collapsed false, giftMode false and
	 * warInfo null as defaults.
	 */
	public StaminaMeter(AtlasSkin skin, ResourceType resourceType, boolean readOnly, boolean collapsed, boolean giftMode, GuildMember warInfo) {
		
		this.resourceType = resourceType;
		this.warInfo = warInfo;
		this.giftMode = giftMode;
		this.readOnly = readOnly;
		this.skin = skin;
		this.iconWidget = new ItemIconWidget(skin, resourceType);
		iconWidget.setAnimated(!readOnly);
		this.valueLabel = WidgetFactory.headingLabelSized(" ", 11);
		this.valueLabel.setAlignment(Align.center);
		// True when the member's stamina cap already reaches the guild's donatable maximum; it
		// makes the first button gray.
		boolean atStaminaCap = false;
		
		//war info can be null
		if (warInfo != null ) {
			atStaminaCap = warInfo.data.staminaCap >= WarHelper.getMaxDonatableStamina(com.prirevik.voxelgo.GameHolder.game.getGuild(), new CombatantImpl(warInfo));
		} 
		
		buttonStack = new Stack();
		// buttonStack must exist before this call, because rebuildButton fills it.
		rebuildButton(atStaminaCap);
		
		panelImage = new Image(skin.getDrawable("base/retheme/resource_panel"));
		Table panelTable = new Table();
		// Fills labelTable so the panel sizes with the label cell, and the negative vertical pads
		// let the panel overhang by 3 dp at the top and bottom.
		panelTable.setFillParent(true);
		panelTable.add(panelImage).expandX().fillX().padTop(UiHelper.scaleDp(-3)).padBottom(UiHelper.scaleDp(-3));
		labelTable = new Table();
		// The label cell is pinned to the 80 dp preferred width, so short and long values sit
		// centred in a cell of fixed width.
		labelTable.add(valueLabel).expandX().width(getPrefWidth()).center();
		// Inserting the panel table at index 0 draws the panel image behind the value label.
		labelTable.addActorAt(0, panelTable);
		
		float iconModifier = 1.0f;
		float iconFullSize = UiHelper.scaleDp(28);
		// Only raid tickets get a larger icon: 28 dp times 1.2 gives 33.6 dp, while every other
		// type keeps 28 dp.
		switch(resourceType) {
		case RAID_TICKETS:
			iconModifier = 1.2f;
			break;
		default:
			iconModifier = 1.0f;
			break;
		
		}
		
		float iconSize = iconFullSize * iconModifier;
		
		//icons will be slightly squished inwards if they dont have a button
		
		add(iconWidget).size(iconSize).expandX().left().padLeft((!readOnly && !giftMode) ? iconSize * 0.5f : iconSize * 0.1f);
		// The negative left pad pulls the label 3 dp toward the icon.
		add(labelTable).expandX().center().padLeft(UiHelper.scaleDp(-3));
		add(buttonStack).size(StaminaMeter.iconSize, StaminaMeter.iconSize * 0.95f).expandX().right().padRight(UiHelper.scaleDp(-3));
		
		// Moving the icon and button to the end of the child list draws them over the label panel
		// where the negative pads make them overlap.
		iconWidget.toFront();
		buttonStack.toFront();
		// The listener sits on the whole table; PlusButtonListener receives giftMode as its donate
		// flag and readOnly as its open-menu flag.
		addListener(new PlusButtonListener(this, giftMode, readOnly));
		
		// War stamina starts from the member's stored stamina, or 0 when there is no member; other
		// types start at 0 until refresh runs.
		if (resourceType == ResourceType.WAR_STAMINA) {
			
			currentValue = warInfo != null ? warInfo.data.stamina : 0;
			
			if (com.prirevik.voxelgo.GameHolder.game.getActiveWar() != null && warInfo != null) {
				currentValue = warInfo.data.stamina;
			}
		} 
		
		// Collapsed meters show the value and the cap, for example 120 of 100 in bright blue
		// because the value exceeds the cap, and white otherwise; other meters store -1 so
		// setValue prints only the value.
		if (collapsed) {
			this.targetValue = ResourceHelper.getGenerationCap(resourceType, com.prirevik.voxelgo.GameHolder.game.getPlayer());
			valueLabel.setText(AboutLabels.resourceValueOfCap.format(UiHelper.formatCompactInt(currentValue), 
					UiHelper.formatCompactInt(targetValue), currentValue > targetValue ? "bright_blue" : "white"));
		} else {
			valueLabel.setText(UiHelper.formatCompactInt(currentValue));
			targetValue = -1;
		}
		
		// Without readOnly or giftMode, the button is hidden, its cell is passed to
		// ActorExtensions.ignore, the label gets 15 dp of right padding, and only children can be
		// hit.
		if (!readOnly && !giftMode) {
			//no "+" button
			getCell(labelTable).padRight(UiHelper.scaleDp(15));
			buttonStack.setVisible(false);
			ActorExtensions.ignore(getCell(buttonStack));
			setTouchable(Touchable.childrenOnly);
		} else {
			//"+" button shown
			getCell(labelTable).padRight(UiHelper.scaleDp(0));
			// Otherwise the button shows and the table's own bounds can be hit as well.
			buttonStack.setVisible(true);
			ActorExtensions.ignore(getCell(buttonStack), false);
			setTouchable(Touchable.enabled);
		}
	}
	
	public StaminaMeter(AtlasSkin skin, ResourceType resourceType, boolean readOnly, boolean collapsed, boolean giftMode) {
		this(skin, resourceType, readOnly, collapsed, giftMode, null);
	}
	
	/**
	 * Replaces the button contents with a gift icon in gift mode and a plus icon otherwise, on a
	 * circular button that is gray when maxed and green when not. refresh calls it again, so
	 * earlier children are cleared first.
	 */
	private void rebuildButton(boolean maxed) {
		buttonStack.clearChildren();
		AtlasSkin skin = this.skin;
		boolean giftMode = this.giftMode;
		Image buttonIcon;
		Table buttonTable = new Table();
		
		if (giftMode) {
			buttonIcon = new Image(skin.getDrawable("external_war/external_war/icon_gift"), Scaling.fit);
			buttonTable.setFillParent(true);
			buttonTable.add(buttonIcon).expand().size(UiHelper.scaleDp(15)).padLeft(UiHelper.scaleDp(1));
		} else {
			buttonIcon = new Image(skin.getDrawable("common/common/icon_buy_plus"), Scaling.fit);
			buttonTable.setFillParent(true);
			buttonTable.add(buttonIcon).expand().size(UiHelper.scaleDp(15)).padLeft(UiHelper.scaleDp(1));
		}
		
		Button plusButton = WidgetFactory.plainButton(skin, maxed ? CircularButtonTheme.GRAY : CircularButtonTheme.GREEN);
		plusButton.addActor(buttonTable);
		
		buttonStack.add(plusButton);
	}
	
	/**
	 * Replaces the member and takes its stamina as the stored value without touching the label,
	 * which updates on the next setValue or refresh.
	 */
	public void updateWarInfo(GuildMember info) {
		this.warInfo = info;
		this.currentValue = this.warInfo.data.stamina;
	}
	
	/**
	 * Changes only the panel image's alpha; the icon, label and button are not affected.
	 */
	public void setPanelAlpha(float a) {
		panelImage.getColor().a = a;
	}
	
	public ResourceType getResourceType() {
		return resourceType;
	}
	
	/**
	 * A fixed 80 scaled dp, also used as the width of the label cell; the max with 0 keeps it from
	 * going negative.
	 */
	@Override
	public float getPrefWidth() {
		return Math.max(UiHelper.scaleDp(80), 0);
	}
	
	/**
	 * Stores the value and rewrites the label; when targetValue holds a cap, the text reads value
	 * of cap and turns bright blue when the value is over the cap.
	 */
	public void setValue(int newValue) {
		this.currentValue = newValue;
		if (targetValue != -1) {
			valueLabel.setText(AboutLabels.resourceValueOfCap.format(UiHelper.formatCompactInt(currentValue), 
					UiHelper.formatCompactInt(targetValue), currentValue > targetValue ? "bright_blue" : "white"));
		} else {
			valueLabel.setText(UiHelper.formatCompactInt(newValue));
		}
	}
	
	public int getValue() {
		return currentValue;
	}
	
	/**
	 * Animates the label from its current value to the live amount. For war stamina during a war,
	 * the live amount is the roster entry's getMaxHealth, using warInfo's user or the player when
	 * warInfo is null. It is 0 for war stamina with no war, and the player's currency amount
	 * otherwise.
	 */
	public void startAnimation() {
		
		int newValue = 0;
		float duration;
		
		if (resourceType.equals(ResourceType.WAR_STAMINA)) {
			if (com.prirevik.voxelgo.GameHolder.game.getActiveWar() != null) {
				final CombatantImpl ourWarMember = warInfo == null ? com.prirevik.voxelgo.GameHolder.game.getActiveWar().getAllyRoster().lookupUnit(com.prirevik.voxelgo.GameHolder.game.getPlayer().getUserId()) : 
											com.prirevik.voxelgo.GameHolder.game.getActiveWar().getAllyRoster().lookupUnit(warInfo.user.userID);
				// A missing roster entry leaves the target at 0.
				if (ourWarMember != null) {
					newValue = ourWarMember.getMaxHealth();
				}
			} else {
				newValue = 0;
			}
		} else {
			newValue = com.prirevik.voxelgo.GameHolder.game.getPlayer().getCurrencyAmount(resourceType);
		}
		
		
		// The duration is 0.1 s per unit of change, capped at 2.5 s: going from 10 to 30 takes 2
		// s, going from 0 to 40 would take 4 s and is cut to 2.5 s, and no change takes 0 s.
		duration = Math.min(Math.abs(newValue - currentValue) * 0.1f, 2.5f);
		
		// The cap is refreshed only when a cap is shown, so -1 stays -1.
		if (targetValue != -1) {
			targetValue = ResourceHelper.getGenerationCap(resourceType, com.prirevik.voxelgo.GameHolder.game.getPlayer());
			
		}
		
		// Cancels a running animation by removing its whole sequence, so the finish step of that
		// sequence never runs.
		if (activeAnimation != null) {
			this.removeAction(animationSequence);
			activeAnimation = null;
		}
		
		// Obtained from the action pool; the pool resets the action's fields when it is freed.
		activeAnimation = Actions.action(MeterAnimation.class);
		activeAnimation.setTarget(newValue);
		activeAnimation.setDuration(duration);
		activeAnimation.setInterpolation(Interpolation.sineOut);
		// The run step fires finishAction only after the animation completes, and finishAction
		// clears activeAnimation and calls refresh.
		animationSequence = Actions.sequence(activeAnimation, Actions.run(finishAction));
		this.addAction(animationSequence);
		
	}
	
	/**
	 * Sets the live value at once, without animation, and then ends any running actions.
	 */
	public void refresh() {
		if (targetValue != -1) {
			targetValue = ResourceHelper.getGenerationCap(resourceType, com.prirevik.voxelgo.GameHolder.game.getPlayer());
		}
		
		if (resourceType.equals(ResourceType.WAR_STAMINA)) {
			if (com.prirevik.voxelgo.GameHolder.game.getActiveWar() != null) {
				boolean canGive = false;
				// When a member is given, its getMaxHealth is shown and the button is rebuilt,
				// gray when the member's getRange reaches the guild's donatable maximum; a member
				// missing from the roster leaves the value and button unchanged.
				if (warInfo != null) {
					final CombatantImpl ourWarMember = com.prirevik.voxelgo.GameHolder.game.getActiveWar().getAllyRosterView().lookupUnit(warInfo.user.userID);
					if (ourWarMember != null) {
						setValue(ourWarMember.getMaxHealth());
						canGive = ourWarMember.getRange() >= WarHelper.getMaxDonatableStamina(com.prirevik.voxelgo.GameHolder.game.getGuild(), ourWarMember);
						rebuildButton(canGive);
					}
				} else if (com.prirevik.voxelgo.GameHolder.game.getActiveWar().getAllyRosterView().lookupUnit(com.prirevik.voxelgo.GameHolder.game.getPlayer().getUserId()) != null) {
					// Without warInfo, the local player's roster entry supplies the value, and
					// nothing changes if the player is not on the roster.
					setValue(com.prirevik.voxelgo.GameHolder.game.getActiveWar().getAllyRosterView().lookupUnit(com.prirevik.voxelgo.GameHolder.game.getPlayer().getUserId()).getMaxHealth());
				}
			} else {
				// When there is no active war, the meter shows 0.
				setValue(0);
			}
		} else {
			setValue(com.prirevik.voxelgo.GameHolder.game.getPlayer().getCurrencyAmount(resourceType));
		}
		// Removes every action on the meter, including a running animation sequence and its finish
		// step, so a refresh in the middle of an animation stops it.
		clearActions();
	}
	
	public void setStateProvider(InfoWidget w) {
		stateProvider = w;
	}
	
	@Override
	public boolean isAnchored() {
		return false;
	}

	@Override
	public boolean isClosable() {
		return true;
	}

	@Override
	public InfoWidget getInfoWidget() {
		return stateProvider;
	}

	/**
	 * Gives the stage position of the meter's bottom-left corner moved right by half the icon
	 * width; for example, a meter at stage x 100 with an icon 28 wide gives x 114.
	 */
	@Override
	public Vector2 getInfoPosition() {
		Vector2 pos = this.localToStageCoordinates(new Vector2());
		pos.x += iconWidget.getWidth() / 2f;
		return pos;
	}
	
	/**
	 * Passing true turns animation off, and passing false turns it back on.
	 */
	public void disableAnimation(boolean disabled) {
		animateEnabled = !disabled;
	}

	@Override
	protected void setStage(Stage stage) {
		// The modified libGDX told a widget when it joined or left a stage; the listeners are
		// subscribed only while it is on one.
		boolean wasOnStage = getStage() != null;
		// The stage is set first, and then old and new presence are compared, so moving directly
		// between two stages neither unsubscribes nor resubscribes.
		super.setStage(stage);
		if (wasOnStage != (stage != null)) {
			updateManagedListeners(stage != null);
		}
	}

	/** The name this widget's event subscription is filed under. */
	final String getEventID() {
		// Class name, then an at sign, then the identity hash, so each meter files its
		// subscription under a name of its own.
		return getClass().getName() + "@" + System.identityHashCode(this);
	}

	/**
	 * true subscribes a new StaminaEventListener to CounterAction and refreshes at once, so a
	 * value that changed while the meter was off stage is shown; false removes the subscription
	 * filed under the same name.
	 */
	protected void updateManagedListeners(boolean bExpanded) {
		if (bExpanded) {
			EventBus.subscribeNamed(getEventID(), CounterAction.class, new StaminaEventListener(this));
			refresh();
		} else {
			EventBus.unsubscribeNamed(getEventID(), CounterAction.class);
		}
	}

}
