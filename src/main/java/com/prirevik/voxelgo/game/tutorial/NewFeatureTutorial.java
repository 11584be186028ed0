package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.game.dungeon.ICombatState;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.simulation.targeting.TargetComparators;

import java.util.List;
import java.util.Map;

/**
 * Two steps for each new-feature type. Step 1 points at the feature's main menu button once the
 * player meets its required level. Pressing that button reaches step 2, the last step.
 */
final class NewFeatureTutorial extends TutorialStep {
	/**
	 * The feature we're unlocking with this tutorial
	 */
	private Unlockable unlockFeature;
	private TutorialType type;
	
	public NewFeatureTutorial(TutorialType type) {
		super();
		this.type = type;

		// Any type outside these eight leaves unlockFeature null.
		switch(type) {
		case NEW_FEATURE_PEDDLER:
			unlockFeature = Unlockable.PEDDLER;
			break;
		case NEW_FEATURE_ALCHEMY:
			unlockFeature = Unlockable.ALCHEMY;
			break;
		case NEW_FEATURE_BLACK_MARKET:
			unlockFeature = Unlockable.BLACK_MARKET;
			break;
		case NEW_FEATURE_EXPEDITION:
			unlockFeature = Unlockable.EXPEDITION;
			break;
		case NEW_FEATURE_GUILDS:
			unlockFeature = Unlockable.GUILDS;
			break;
		case NEW_FEATURE_RANKINGS:
			unlockFeature = Unlockable.RANKINGS;
			break;
		case NEW_FEATURE_CHALLENGES:
			unlockFeature = Unlockable.CHALLENGES_1;
			break;
		case NEW_FEATURE_MOUNTAIN:
			unlockFeature = Unlockable.MOUNTAIN_1;
			break;
		default:
			unlockFeature = null;
			break;
		}
	}

	/** The ID of this tutorial. */
	@Override
	public final TutorialType getId() {
		return type;
	}

	/** The first tutorial step */
	@Override
	public final int getFirstStep() {
		return 1;
	}

	/** The last tutorial step */
	@Override
	public final int getLastStep() {
		return 2;
	}

	/**
	 * Maps the same eight types as the constructor. For any other type it returns null, and
	 * addActions then adds no button.
	 */
	private static ButtonId getScreenButton(TutorialType type) {
		switch(type) {
		case NEW_FEATURE_PEDDLER:
			return ButtonId.MAIN_SCREEN_PEDDLER_BUTTON;
		case NEW_FEATURE_ALCHEMY:
			return ButtonId.MAIN_SCREEN_ALCHEMY_BUTTON;
		case NEW_FEATURE_BLACK_MARKET:
			return ButtonId.MAIN_SCREEN_BLACKMARKET_BUTTON;
		case NEW_FEATURE_EXPEDITION:
			return ButtonId.MAIN_SCREEN_EXPEDITION_BUTTON;
		case NEW_FEATURE_GUILDS:
			return ButtonId.MAIN_SCREEN_GUILDS_BUTTON;
		case NEW_FEATURE_RANKINGS:
			return ButtonId.MAIN_SCREEN_RANKINGS_BUTTON;
		case NEW_FEATURE_CHALLENGES:
			return ButtonId.MAIN_SCREEN_CHALLENGES_BUTTON;
		case NEW_FEATURE_MOUNTAIN:
			return ButtonId.MAIN_SCREEN_MOUNTAIN_BUTTON;
		default:
			return null;
		}
	}
	
	/**
	 * Analyze an event in the owning player's context that occurred.
	 * @param context The player context to analyze
	 * @param playerState The player's progress in this specific tutorial
	 * @param event The event that occurred
	 * @param params Data attached to the event
	 */
	@SuppressWarnings("incomplete-switch")
	@Override
	public final void onEvent(PlayerContext context, ICombatState playerState, TutorialEvent event,
			Map<TutorialParamKey, Object> params) {
		int step = playerState.getCount();
		switch(event) {
		case VIEW_SCREEN: {
			params.get(TutorialParamKey.SCREEN);
			if(isScreenOfType(MainMenuScreen.class)) {
				// Only steps 0 and 1 are set here, so viewing the main menu after step 2 does not
				// restart the tutorial. With a required level of 10, a value of 10 or more passes.
				if((step == 0 || step ==1)  && context.getSize() >= Unlockables.getRequiredLevel(unlockFeature)) { 
					setProgressIfChanged(context, playerState, 1);
				}
			}
		} break;
		case BUTTON_PRESSED: {
			String sTag = (String) params.get(TutorialParamKey.TYPE);
			// The press is matched by comparing the TYPE param with the button's enum name. The
			// null check comes first, so a press without a TYPE tag leaves the step unchanged.
			if(sTag != null && step == 1 && sTag.equals(getScreenButton(type).name())) {
				setProgressIfChanged(context, playerState, 2);
			}
		} break;
		}
	}

	/**
	 * Check if a given action is currently allowed
	 * @param context The player context to reference
	 * @param playerState The player's progress in this specific tutorial
	 * @param step The current tutorial step
	 * @return Always false
	 */
	@Override
	public final boolean isActionAllowed(PlayerContext context, ICombatState playerState, int step) {
		return false;
	}

	/**
	 * Add any hints for the player
	 * @param context The player context to reference
	 * @param state The player's progress in this specific tutorial
	 * @param list A mutable list of hints to append to
	 */
	@Override
	public final void addHints(PlayerContext context, ICombatState state, List<TutorialHint> list) {
		int step = state.getCount();
		// The hint appears only at step 1, and only on a main menu that is not covered by another
		// view.
		if(step == 1 && isScreenOfType(MainMenuScreen.class) && !isScreenClear()) {
			String tag = "";
			switch(type) {
			case NEW_FEATURE_PEDDLER:
				tag = "NEW_FEATURE_PEDDLER_TUTORIAL";
				break;
			case NEW_FEATURE_ALCHEMY:
				tag = "NEW_FEATURE_ALCHEMY_TUTORIAL";
				break;
			case NEW_FEATURE_BLACK_MARKET:
				tag = "NEW_FEATURE_BLACK_MARKET_TUTORIAL";
				break;
			case NEW_FEATURE_EXPEDITION:
				tag = "NEW_FEATURE_EXPEDITION_TUTORIAL";
				break;
			case NEW_FEATURE_GUILDS:
				tag = "NEW_FEATURE_GUILDS_TUTORIAL";
				break;
			case NEW_FEATURE_RANKINGS:
				tag = "NEW_FEATURE_RANKINGS_TUTORIAL";
				break;
			case NEW_FEATURE_CHALLENGES:
				tag = "NEW_FEATURE_CHALLENGES_TUTORIAL";
				break;
			case NEW_FEATURE_MOUNTAIN:
				tag = "NEW_FEATURE_MOUNTAIN_TUTORIAL";
				break;
			}
			addHint(list , tag);
		}
	}

	/**
	 * Add actions for the current step
	 * @param context The player context to reference
	 * @param state The player's progress in this specific tutorial
	 * @param list A mutable list of actions to append to
	 */
	@Override
	public final void addActions(PlayerContext context, ICombatState state, List<TargetComparators> list) {
		int step = state.getCount();
		// Only step 1 has an action. Step 2 is the end and adds nothing.
		switch(step) {
		case 1:
			if(isScreenOfType(MainMenuScreen.class) && !isScreenClear()) {
				ButtonId screenId = getScreenButton(type);
				if(screenId != null) {
					list.add(new ButtonAction(screenId));
				}
			}
			break;
		}
	}

	/**
	 * Reset any internal data the tutorial is using.
	 */
	@Override
	public final void reset() {
		
	}
}
