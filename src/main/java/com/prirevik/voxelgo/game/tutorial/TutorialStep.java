package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.dungeon.ICombatState;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.go_ui.ErrorWindow;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.ScreenManager;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.ChangeTutorialStep;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.simulation.targeting.TargetComparators;

import com.prirevik.voxelgo.GameHolder;

import java.util.List;
import java.util.Map;

/**
 * Base class that represents one set of steps in the tutorial system.
 *
 */
public abstract class TutorialStep {

    /** Returns the ID that corresponds to this set of tutorial steps. */
    public abstract TutorialType getId();

    /** Returns the number passed along with the ID when looking up this set's tutorial strings. */
    public abstract int getFirstStep();

    /** Returns the ID of the last step in this set. */
    public abstract int getLastStep();

    /**
     * Given the current game state, returns {@link TutorialDefaults#COMPLETE} once the last step is reached and
     * {@link TutorialDefaults#INCOMPLETE} otherwise.
     */
    public int getStatus(final ICombatState gameState) {
        // Complete once the stored count reaches the last step, and a count past it also counts;
        // with a last step of 7, counts 7, 8 and up are complete.
        return gameState.getCount() >= getLastStep() ? TutorialDefaults.COMPLETE : TutorialDefaults.INCOMPLETE;
    }

    /** Returns a value indicating whether the status of the sequence is no longer {@link TutorialDefaults#INCOMPLETE}. */
    public final boolean isActive(final PlayerContext playerContext, final ICombatState gameState) {
        int status = getStatus(gameState);
        return (status != TutorialDefaults.INCOMPLETE);
    }

    /** Return to initial state. */
    public abstract void reset();

    /**
     * When specific tutorial-relevant events happen in the game, we report them. The tutorial steps can use these events
     * to update their progress towards the next step of the sequence, or to perform other action in response to the
     * event.
     * 
     * @param playerContext The player context reporting the event.
     * @param gameState Wrapper around the tutorial data structure.
     * @param event The tutorial-relevant event.
     * @param params Additional data about the event.
     */
    public abstract void onEvent(PlayerContext playerContext, ICombatState gameState, TutorialEvent event, Map<TutorialParamKey, Object> params);

    /**
     * Inspects the tutorial state and game state, and determines which hints to show at this time. If the step is not on
     * one that involves hints, this can be a no-op.
     * 
     * Note that the game does not need to know *how* the various states work, just when to show them.
     */
    public abstract void addHints(PlayerContext playerContext, ICombatState gameState, List<TutorialHint> outputList);

    /** Returns a value indicating whether or not the given action ID represents a valid, necessary action. */
    public abstract boolean isActionAllowed(PlayerContext playerContext, ICombatState gameState, int actionId);

    /**
     * Adds in ActionSpecs to highlight widgets. See header for {@link #addHints(PlayerContext, ICombatState, List)} for notes.
     */
    public abstract void addActions(PlayerContext playerContext, ICombatState gameState, List<TargetComparators> outputList);

    /**
     * Sets the current step, raises the stored highest step if needed, sends the change to the server and posts a
     * tutorial state event.
     */
    protected final void setProgress(PlayerContext playerContext, ICombatState state, int step) {
        // The current step is always written, even when moving back to an earlier step.
        state.setTurn(step);

        // Only a step beyond getLevel() reaches setCount, so moving back leaves the stored value
        // alone.
        if (step > state.getLevel()) {
            state.setCount(step);
        }
        // A message goes out on every call, even when the step did not change; use
        // setProgressIfChanged to skip repeat sends.
        ChangeTutorialStep spamMessage = new ChangeTutorialStep();
        spamMessage.step = step;
        spamMessage.type = getId();
        GameHolder.game.getNetwork().send(spamMessage);
        // Posted after the message is sent; the event carries only the player context.
        EventBus.post(new TutorialStateHolder(playerContext));
    }
    
    /**
     * A wrapper for {@link #setProgress(PlayerContext, ICombatState, int)} that checks if the current state is the same as the proposed
     * state. If it is, it does nothing; otherwise, it updates the state.
     */
    protected final void setProgressIfChanged(PlayerContext playerContext, ICombatState state, int step) {
        // Compares against getCount(), the same value subclasses read as the current step, so a
        // repeated event for the same step sends nothing.
        if (state.getCount() != step) {
            setProgress(playerContext, state, step);
        }
    }

    /**
     * Returns true if something blocks the visible screen, false otherwise.
     * 
     * The screen is blocked by any modal or popup other than a single ErrorWindow, when there is no current screen, or
     * when {@link BaseScreen#isInputBlocked()} says so.
     */
    protected boolean isScreenClear() {
        ScreenManager sm = GameHolder.game.getScreenManager();
        List<ModalWindow> modals = sm.getModals();
        // A lone ErrorWindow counts as no modal, both here and among the screen's popups; two
        // windows block even if both are ErrorWindows.
        if (modals.isEmpty() || isSingleModal(modals)) {
            BaseScreen screen = sm.getCurrentScreen();
            if (screen == null) {
                return true;
            }
            List<ModalWindow> screenPopups = screen.getWindows();
            if (screenPopups.isEmpty() || isSingleModal(screenPopups)) {
                // With no window in the way, the result rests only on the static input-blocked
                // flag.
                return BaseScreen.isTutorialBlocking();
            }
        }
        return true;
    }

    /**
     * An empty list gives false; only a list of exactly one ErrorWindow, or a subclass of it,
     * qualifies.
     */
    private static boolean isSingleModal(List<ModalWindow> modals) {
        return modals.size() == 1 && modals.get(0) instanceof ErrorWindow;
    }

    /** Returns a value indicating whether or not the given widget type is showing. */
    protected static boolean isWidgetShowing(Class<? extends ModalWindow> widgetType) {
        // This lookup casts the libGDX application listener to GameMain; any other listener type
        // throws ClassCastException.
        GameMain app = (GameMain) Gdx.app.getApplicationListener();
        BaseScreen current = app.getScreenManager().getCurrentScreen();
        if (current == null) {
            return false;
        }

        List<ModalWindow> screenPopups = current.getWindows();
        if (!screenPopups.isEmpty()) {
            // Only the first popup is inspected; a matching popup further down the list is not
            // seen.
            if (widgetType.isInstance(screenPopups.get(0))) {
                return true;
            }
        }

        // Check for popups
        List<ModalWindow> modals = GameHolder.game.getScreenManager().getModals();
        if (modals.isEmpty()) {
            return false;
        }
        // Likewise only the first modal is inspected, and screen popups are checked before these
        // modals.
        return widgetType.isInstance(modals.get(0));
    }

    /** Returns a value indicating whether an actor with the given tutorial name is on the stage. */
    public static boolean hasTutorialActor(String name) {
        return ActorExtensions.findTutorialActor(GameHolder.game.getMainStage().getRoot(), name) != null;
    }

    /** Returns the current top-level screen, if any. */
    protected static BaseScreen getTopScreen() {
        return GameHolder.game.getScreenManager().getCurrentScreen();
    }

    /** The screen on top of the screen manager. */
    protected static BaseScreen getCurrentScreen() {
        return com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen();
    }

    /** Returns a value indicating whether or not the visible screen is of the given type. */
    protected final boolean isScreenOfType(Class<? extends BaseScreen> screenType) {
        BaseScreen currentScreen = getTopScreen();
        if (currentScreen == null) {
            return false;
        }
        // isInstance also matches subclasses of the given screen type.
        return screenType.isInstance(currentScreen);
    }

    /** Utility method for adding a hint to the hint list at the default priority. */
    protected final void addHint(List<TutorialHint> outputList, String hintKey) {
        addHintWithPriority(outputList, hintKey, DialogStyle.DEFAULT);
    }

    /**
     * Utility method for adding a hint at a given priority (see {@link DialogStyle}) unless an error or something is
     * blocking it.
     */
    protected final void addHintUnlessBlocked(List<TutorialHint> outputList, String hintKey, int priority) {
        // Don't allow fixed hints to show up when any popups are on screen
        if (!isScreenClear()) {
            addHintAt(outputList, hintKey, priority, null);
        }
    }

    /**
     * No blocking check here; a key whose text is blank still adds nothing, since createHint
     * returns null.
     */
    protected final void addHintWithPriority(List<TutorialHint> outputList, String hintKey, int priority) {
        addHintAt(outputList, hintKey, priority, null);
    }

    /** Utility method for creating a hint at a given priority (see {@link DialogStyle}) and adding it if one was made. */
    private void addHintAt(List<TutorialHint> outputList, String hintKey, int priority, HintAnchor overrideAnchor) {
        TutorialHint newHint = createHint(hintKey, priority, null);
        if (newHint != null) {
            outputList.add(newHint);
        }
    }

    /** Create a hint without adding it to the output list. */
    protected final TutorialHint createHint(String hintKey, int priority, HintAnchor overrideAnchor) {

        // Get the logic/config data first
        String data = LocalizedStrings.getTutorialData(getId(), getFirstStep(), hintKey);
        // Defaults apply when the config string is empty or a field is missing or unparseable:
        // MIDDLE_LEFT, HOUSE, no sound, nudgeX 0, nudgeY 1.
        HintAnchor anchor = HintAnchor.MIDDLE_LEFT;
        HintCharacter character = HintCharacter.HOUSE;
        SoundId soundId = null;
        float nudgeX = 0;
        float nudgeY = 1;
        // Fields are comma-separated as anchor, character, sound, nudgeY, nudgeX; Y comes before
        // X, so a fourth field of 2 and a fifth of 0.5 give nudgeY 2 and nudgeX 0.5.
        if (data.length() != 0) {
            String[] tokens = data.split(",");
            try {
                // Anchor and character each have their own try, so a bad token only keeps that one
                // default.
                if (tokens.length > 0) anchor = HintAnchor.valueOf(tokens[0].trim());
            } catch (Exception e) {}
            try {
                if (tokens.length > 1) character = HintCharacter.valueOf(tokens[1].trim());
            } catch (Exception e) {}
            try {
                // Sound and both nudges share one try: an empty or unknown sound name throws, and
                // both nudges then keep their defaults.
                if (tokens.length > 2) soundId = SoundId.valueOf(tokens[2].trim());
                // A bad nudgeY likewise stops parsing, leaving nudgeX at 0.
                if (tokens.length > 3) nudgeY = Float.parseFloat(tokens[3].trim());
                if (tokens.length > 4) nudgeX = Float.parseFloat(tokens[4].trim());
            } catch (Exception e) {}
        }

        TutorialHint newHint;
        // Overwrite anchor
        if (overrideAnchor != null) {
            // The override anchor wins over the configured one.
            anchor = overrideAnchor;
        }

        // Get the text second
        String text = getHintText(hintKey);
        // Whitespace-only text yields null instead of a hint; the config above is parsed either
        // way.
        if (text.trim().isEmpty()) {
            newHint = null;

        } else {
            // Create the hint with the parameters obtained earlier
            newHint = new TutorialHint(anchor, text, character, soundId, nudgeX, nudgeY);
            
            // Special case
            if (priority == DialogStyle.FINAL_MESSAGE) {
                TapToContinueHelper tracker = TutorialManager.tracker;
            }
            newHint.setPriority(priority);
        }
        return newHint;
    }
    
    /** Returns the text from tutorial strings. May be overridden. */
    protected String getHintText(String hintKey) {
        // Looked up by the same id, first step and key as the config data.
        return LocalizedStrings.getTutorialStep(getId(), getFirstStep(), hintKey);
    }

    protected static boolean hasSelectedUnit() {
        // Needs a current screen; with none, getTopScreen() returns null and this throws
        // NullPointerException.
        return getTopScreen().getTutorialGroup() != null;
    }
}
