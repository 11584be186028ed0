/*
 * Plays story dialogue around campaign levels. PRE lines come at the start of a level's second
 * combat stage, and POST lines come when the victory window is held back; each line is a hint
 * keyed LEVEL_<level>_<phase>_<stage>. Dialogue runs only while the combat state's count is below
 * the level index from getLevelIndex, and showing the victory window raises the count to that
 * index. onEvent drives the sequence, runLevelPhase looks up each line and keeps at most two in
 * pending, and addHints hands pending to the screen. The fields stage, phase and the held window
 * carry state from one event to the next.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.NullAction;
import com.prirevik.voxelgo.game.events.NullTargetAction;
import com.prirevik.voxelgo.game.dungeon.ICombatState;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.CampaignLevelScreen;
import com.prirevik.voxelgo.go_ui.screens.CombatScreen;
import com.prirevik.voxelgo.go_ui.screens.VictoryScreen;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.simulation.targeting.TargetComparators;
import com.prirevik.voxelgo.localization.LocalizedStrings;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Story dialogue shown before and after campaign levels.
 */
final class StoryTutorial extends TutorialStep
{
    /**
     * Holds the hints now on screen: at most two, at most one per side (upper or lower), with the
     * newest last.
     */
    private List<TutorialHint> pending = new LinkedList<TutorialHint>();
    /**
     * The number of the current line within the phase, which runLevelPhase appends to the key. A
     * value of 0 marks a PRE dialogue that was found but has not yet started.
     */
    private int stage;
    /**
     * The victory window held back during the POST dialogue, shown once its lines run out.
     */
    private VictoryScreen window;
    /**
     * The last phase passed to runLevelPhase, reused when a tap asks for the next line.
     */
    private String phase;

    @Override
    public TutorialType getId()
    {
        return TutorialType.STORY;
    }

    @Override
    public int getFirstStep()
    {
        return 1;
    }

    @Override
    public int getLastStep()
    {
        return Integer.MAX_VALUE;
    }

    @Override
    public void onEvent(PlayerContext ctx, ICombatState battle, TutorialEvent eventType, Map<TutorialParamKey, Object> params)
    {
        final int count = battle.getCount();
        switch (eventType)
        {
            case MODAL_WINDOW_SHOWN:
            {
                // This local window shadows the field, so the held victory window is left as it
                // is.
                ModalWindow window = (ModalWindow)params.get(TutorialParamKey.WINDOW);
                BaseScreen screen = com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen();

                if (window instanceof VictoryScreen)
                {
                    // Raising the count to the level index makes count < item false for this level
                    // from now on. For example, chapter 1 with getLevel() 2 gives 22, so a count
                    // of 21 becomes 22.
                    int item = getLevelIndex(screen);
                    if (item >= 0 && count < item)
                    {
                        setProgressIfChanged(ctx, battle, item);
                    }
                }
                break;
            }

            case LEAVE_SCREEN:
            {
                BaseScreen screen = (BaseScreen)params.get(TutorialParamKey.SCREEN);
                if (screen instanceof CampaignLevelScreen)
                {
                    // Leaving a campaign level drops any dialogue still showing.
                    pending.clear();
                }
                break;
            }

            case GENERIC_TAP_TO_CONTINUE:
            {
                BaseScreen screen = com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen();
                if (screen instanceof CampaignLevelScreen)
                {
                    int item = getLevelIndex(screen);
                    if (item >= 0 && count < item)
                    {
                        // Each tap shows the next line of the current phase. runLevelPhase ends
                        // the phase when no line exists for the new stage.
                        stage++;
                        runLevelPhase(item, phase);
                        TutorialManager.scheduleShortTimer();
                    }
                }
                break;
            }

            case NEW_COMBAT_STAGE_STARTED:
            {
                BaseScreen screen = (BaseScreen)params.get(TutorialParamKey.SCREEN);
                int round = (Integer)params.get(TutorialParamKey.NEW_VALUE);

                // Only the start of the second combat stage prepares the PRE dialogue.
                if (round == 2)
                {
                    int item = getLevelIndex(screen);
                    if (item >= 0 && count < item)
                    {
                        stage = 1;
                        pending.clear();

                        // With stage just set to 1, this looks up the first PRE line, for example
                        // LEVEL_22_PRE_1. If it exists, stage drops to 0 and the screen is
                        // updated. The line itself is shown by runLevelPhase from the
                        // GENERIC_TIMER_EVENT branch, not here.
                        final boolean hasPreHint = lookupEvent("LEVEL_" + item + "_PRE_" + stage) != null;
                        if (hasPreHint)
                        {
                            stage = 0;
                            TutorialManager.updateScreen(1.5f);
                        }
                    }
                }
                break;
            }

            case GENERIC_TIMER_EVENT:
            {
                BaseScreen screen = com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen();
                if (screen instanceof CampaignLevelScreen)
                {
                    int item = getLevelIndex(screen);
                    if (item >= 0 && count < item)
                    {
                        // This restarts the PRE dialogue from its first line and clears whatever
                        // was showing.
                        stage = 1;
                        pending.clear();
                        runLevelPhase(item, "PRE");
                    }
                }
                break;
            }

            case CAMPAIGN_VICTORY_WINDOW_SUPPRESSED:
            {
                BaseScreen screen = com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen();

                int item = getLevelIndex(screen);
                if (item >= 0)
                {
                    // Keep the victory window so it can be shown once the
                    // post-level dialogue is over.
                    if (screen instanceof CombatScreen)
                    {
                        final CombatScreen s = (CombatScreen)screen;
                        s.freezeAllUnits();
                    }
                    // The window is kept until runLevelPhase reaches a POST key with no line, then
                    // shown and cleared. If even the first POST line is missing, it is shown right
                    // away.
                    window = (VictoryScreen)params.get(TutorialParamKey.WINDOW);
                    stage = 1;
                    pending.clear();
                    runLevelPhase(item, "POST");
                    TutorialManager.scheduleShortTimer();
                }
                break;
            }

            default:
                break;
        }
    }

    private void runLevelPhase(int level, String phase)
    {
        this.phase = phase;
        // For example, level 22, phase POST and stage 2 give LEVEL_22_POST_2.
        final TutorialHint hint = lookupEvent("LEVEL_" + level + "_" + phase + "_" + stage);
        if (hint != null)
        {
            // The first line of a phase also posts a NullAction on the event bus.
            if (stage == 1)
            {
                EventBus.post(new NullAction());
            }
            hint.setPriority(DialogStyle.ACTIVE);

            // Remove any previous hint on the same side (upper or lower) and
            // demote the rest
            for (Iterator<TutorialHint> it = pending.iterator(); it.hasNext(); )
            {
                final TutorialHint existing = it.next();
                // Every existing hint is set INACTIVE, including one removed for sharing the new
                // hint's side. For example, if pending holds an upper and a lower hint and a new
                // upper hint arrives, the old upper one is removed and the lower one turns
                // inactive. The list then ends as lower, then new upper.
                if (isUpperCorner(existing.getAnchor()) == isUpperCorner(hint.getAnchor()))
                {
                    it.remove();
                }
                existing.setPriority(DialogStyle.INACTIVE);
            }

            // Keep at most two pending hints
            while (pending.size() >= 2)
            {
                pending.remove(pending.size() - 1);
            }
            pending.add(hint);
        }
        else
        {
            // No line for this stage ends the phase. A PRE phase with lines still pending posts
            // NullTargetAction and schedules a short timer. A POST phase shows the held victory
            // window, if any, and clears the field so the window is shown only once. Either way,
            // pending is emptied.
            if (phase == "PRE")
            {
                if (pending.size() > 0)
                {
                    EventBus.post(new NullTargetAction());
                    TutorialManager.scheduleShortTimer();
                }
            }
            else if (phase == "POST")
            {
                if (window != null)
                {
                    window.show();
                    window = null;
                }
            }
            pending.clear();
        }
    }

    private static boolean isUpperCorner(HintAnchor a)
    {
        switch (a)
        {
            case UPPER_LEFT:
            case UPPER_RIGHT:
                return true;
            default:
                return false;
        }
    }

    private TutorialHint lookupEvent(String id)
    {
        // Callers treat a null result as having no line for that key.
        final TutorialHint rv = super.createHint(id, DialogStyle.DEFAULT, null);
        // This runs on every lookup, whether or not a line is found, while either game flag is
        // set.
        if (com.prirevik.voxelgo.GameHolder.game.autoCloseTutorial || com.prirevik.voxelgo.GameHolder.game.autoRetry)
        {
            TutorialManager.scheduleFinalStep();
        }
        return rv;
    }

    @Override
    protected final String getHintText(String key)
    {
        // Every key is read from the same STORY text group, so the lines of each level differ only
        // by key.
        return LocalizedStrings.getTutorialText(TutorialType.STORY, 1, key);
    }

    @Override
    public void addHints(PlayerContext ctx, ICombatState battle, List<TutorialHint> hintList)
    {
        // Pending lines show only on a campaign level screen that is not clear; while hidden they
        // are kept, not dropped.
        if (!isScreenClear() && isScreenOfType(CampaignLevelScreen.class))
        {
            hintList.addAll(pending);
        }
    }

    @Override
    public void addActions(PlayerContext ctx, ICombatState battle, List<TargetComparators> actionList)
    {
    }

    @Override
    public boolean isActionAllowed(PlayerContext ctx, ICombatState battle, int index)
    {
        final int count = battle.getCount();
        // index is a 1-based action id
        switch (index)
        {
            // Id 3 is allowed only on a campaign level whose story has not yet been marked done.
            case 3:
            {
                BaseScreen screen = com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen();
                int item = getLevelIndex(screen);
                return (item >= 0) && count < item;
            }
            case 10:
            {
                // While a phase is under way (stage above 0) and no line is showing, id 10 is
                // refused. A stage of 0 skips this check.
                if (stage > 0 && pending.isEmpty())
                {
                    return false;
                }

                BaseScreen screen = com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen();
                int level = getLevelIndex(screen);
                if (level >= 0)
                {
                    // A level index of 0 or more comes only from a CampaignLevelScreen, so this
                    // cast matches the screen's type.
                    CampaignLevelScreen v = (CampaignLevelScreen)screen;
                    if (v.getCurrentRound() == 2 && count < level)
                    {
                        return true;
                    }
                }
            }
            // When id 10 is not allowed, it reaches this point and ends with false, like any other
            // id.
            default:
                break;
        }
        return false;
    }

    /**
     * Chapter 1 with getLevel() returning 2 gives 1 * 19 + 3 = 22. Any other screen, or
     * null, gives -1.
     */
    private static int getLevelIndex(BaseScreen screen)
    {
        int item = -1;
        if (screen instanceof CampaignLevelScreen)
        {
            CampaignLevelScreen c = ((CampaignLevelScreen)screen);
            item = c.getChapter() * 19 + (c.getLevel() + 1);
        }
        return item;
    }

    @Override
    public void reset()
    {
        // phase is not reset and keeps its last value until runLevelPhase runs again. Once window
        // is cleared, a held victory window is no longer shown by this class.
        stage = 1;
        pending.clear();
        window = null;
    }
}
