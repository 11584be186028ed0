/*
 * Keeps the parsed special-event list and a schedule derived from it (EventState) in atomic
 * references, and decides which events and contests apply to a player. setEventSet, addEvent and
 * expireEvent change the list, force the schedule to be rebuilt and cancel any pending refresh.
 * buildSnapshot and getEventCache rebuild it lazily once server time passes its end time.
 * getScheduledSnapshot arranges for EventRefreshTask to run when the schedule ends.
 * checkEventRules is the shared filter behind the eligibility, unseen-event, progress and contest
 * lookups, each of which passes its own set of flags.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.serial.Pair;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.specialevent.ContestEvent;
import com.prirevik.voxelgo.game.specialevent.EventEffect;
import com.prirevik.voxelgo.game.specialevent.EventList;
import com.prirevik.voxelgo.game.specialevent.EventState;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.game.specialevent.RewardBundle;
import com.prirevik.voxelgo.game.specialevent.SpecialEvent;
import com.prirevik.voxelgo.game.specialevent.SpecialEventLoader;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.AchievementType;
import com.prirevik.voxelgo.network.messages.DurationKind;
import com.prirevik.voxelgo.network.messages.SpecialEventRawMessage;
import com.prirevik.voxelgo.network.messages.WalletData;
import com.prirevik.voxelgo.purchase.ProductId;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Shared state and eligibility rules for special events and contests.
 */
public abstract class EventManager {

    /**
     * Null until setEventSet runs. Readers fall back to an empty list, but addEvent and
     * expireEvent dereference it directly, so setEventSet must have been called first.
     */
    private static final AtomicReference<EventList> eventState = new AtomicReference<EventList>();
    /**
     * Server time of the last full setEventSet. When GameHelper.isLive() is true, isWithinCooldown
     * compares the player's elapsed value against it.
     */
    private static long lastSyncTime = 0L;
    /**
     * Shared monitor for lazy timer creation and for cache rebuilds in refreshCache.
     */
    private static Object lock = new Object();
    /**
     * Created at load outside mode D, and on first use through getTimer otherwise. checkEventRules
     * calls it when team-level filters are set.
     */
    private static DailyTimer timer;

    static {
        // When isNotLive() is true, the timer and its daily task are created at class load;
        // otherwise getTimer creates them the first time a team-level filter needs a score.
        if (GameHelper.isNotLive()) {
            timer = new DailyTimer();
        }
    }

    /**
     * Creation happens under the lock, so concurrent callers cannot both construct a DailyTimer,
     * which would schedule a second daily task.
     */
    private static DailyTimer getTimer() {
        synchronized (lock) {
            if (timer == null) { timer = new DailyTimer(); }
            return timer;
        }
    }

    /**
     * Never returns null. Before any setEventSet it returns a fresh empty EventList that is not
     * stored, so changes made to it are lost.
     */
    public static EventList getEventSet() {
        EventList eventList = eventState.get();
        return eventList == null ? new EventList() : eventList;
    }

    /**
     * A contest stays active for a grace period after its end time.
     *
     * @return The Contest that has started and whose grace period has not passed, or null.
     */
    public static ContestEvent getActiveContest() {
        // Scans contests in list order and returns the last one whose grace window, end time plus
        // ONE_DAY_MILLIS, still covers now. Scanning stops at the first contest that has not yet
        // ended.
        EventList eventList = getEventSet();
        ContestEvent ongoingContest = null;

        for (SpecialEvent e : eventList.getEvents()) {
            if (e.kind != EventType.CONTEST) { continue; }
            // Stops at the first contest that is not yet visible, so contests after it in the list
            // are never considered, even if they are visible.
            if (TimeUtil.serverNow() < e.visibleAfter) { break; }
            // We're still within the contest's grace period.
            if (TimeUtil.serverNow() < e.endTime + ProgressTriggers.ONE_DAY_MILLIS) {
                // A later contest whose grace window also covers now overwrites an earlier one, so
                // the last match in list order wins.
                ongoingContest = (ContestEvent) e;
            }
            if (TimeUtil.serverNow() < e.endTime) {
                // We found the active contest; later ones lie in the future.
                break;
            }
        }

        return ongoingContest;
    }

    /**
     * @return The time until which the cached event state is valid, or 0 if there is none.
     */
    private static long getCacheTime() {
        // Returns 0 when there is no cache, so any positive server time counts as expired and
        // triggers a rebuild.
        EventState cache = eventCache.get();
        return cache == null ? 0 : cache.getEndTime();
    }

    /**
     * Replaces the whole event list, records the sync time, passes the sign-in rewards to
     * DailySignin, then forces a cache rebuild.
     */
    public static void setEventSet(WalletData states, int minAppVersion) {
        // This is a raw list; eligibility checks happen when the events are used.
        EventList eventList = SpecialEventLoader.parseEventList(states, minAppVersion);

        eventState.set(eventList);
        lastSyncTime = TimeUtil.serverNow();
        DailySignin.setSigninState(states.signinRewards);

        // Forced because the list changed, even though the old cache's end time may not have
        // passed yet.
        refreshCache(true);
        // If a refresh was pending, this cancels it and refreshes all screens right away, so they
        // pick up the rebuilt cache.
        cancelRefresh();
    }

    /**
     * Adds or replaces a single event.
     *
     * @param states
     * @param minAppVersion If we're running a specific app version, it can be included when merging in new info.
     */
    public static void addEvent(SpecialEventRawMessage states, int minAppVersion) {
        SpecialEvent se = SpecialEventLoader.parseEvent(states.jsonString, minAppVersion);
        // The assert only runs when assertions are enabled; otherwise a contest passed here is
        // added like any other event.
        assert (se.kind != EventType.CONTEST);
        // An event with the same identity replaces the existing one; otherwise it is added. This
        // needs a list already stored by setEventSet.
        eventState.get().addOrReplace(se);
        refreshCache(true);
        cancelRefresh();
    }

    public static void expireEvent(Long eventId) {
        EventList eventList = eventState.get();
        // The rebuild and refresh cancel happen only when removeById reports that something was
        // removed; an unknown id changes nothing.
        if (eventList.removeById(eventId)) {
            refreshCache(true);
            cancelRefresh();
        }
    }

    /**
     * Determines if the user is within the cooldown period for this user since the last timestamp.
     */
    public static boolean isWithinCooldown(PlayerContext ctx) {
        // Two rules apply. When isLive() is true, the result is false only if the elapsed value is
        // later than lastSyncTime. Otherwise the result is false when serverNow minus that value
        // is under one day: a value 2 hours old gives an offset of 2h, which is less than a day,
        // so the result is false.
        long userTime = ctx.getElapsed();

        boolean isWithinCooldown = true;
        if (GameHelper.isLive()) {
            if (userTime > EventManager.lastSyncTime) { isWithinCooldown = false; }
        } else {
            long offset = (TimeUtil.serverNow() - userTime);
            long day = TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS);
            if (offset < day) { isWithinCooldown = false; }
        }
        return isWithinCooldown;
    }

    public static void applyProgress(PlayerContext ctx, int before, int after) {
        // Nothing happens unless progress increased, for example from 3 to 5. Equal or decreasing
        // values return at once.
        if (before >= after) { return; }

        if (GameHelper.isNotLive()) {
            // When isNotLive() is true, the schedule is rebuilt on every call, so effects reflect
            // the latest canApply results for the player.
            refreshCache(true);
        }

        EventState cache = getEventCache();

        // Collects the rewards produced by eligible effects.
        List<RewardBundle<EventEffect>> rewards = new ArrayList<RewardBundle<EventEffect>>();

        List<EventEffect> effects = cache.getEffects();

        if (effects != null) {
            for (EventEffect w : effects) {
                long t = TimeUtil.serverNow();
                // The flags turn on hideCooldownFilters and the hidden-event override and leave
                // the start-time and unviewed filters active. As a result, hidden effects can
                // still grant progress rewards.
                boolean e = checkEventRules(ctx, w, t, 0, true, false, false, true, false, false);
                if (e) {
                    // Each eligible effect appends whatever it grants for the before-to-after step
                    // into the shared rewards list.
                    w.collectEffects(ctx, before, after, rewards);
                }
            }

            if (!rewards.isEmpty()) {
                for (RewardBundle<EventEffect> bonusEffect : rewards) {
                    if (bonusEffect.getRewards().isEmpty()) { continue; }
                }
            }
        }
    }

    /**
     * A value of 0 means no refresh is pending; otherwise it holds the delay last passed to
     * runAfterDelay. It is package-private so EventRefreshTask can reset it to 0 when it fires.
     */
    static long scheduledRefreshTime = 0L;
    /**
     * One shared instance, which is what killTarget is given to cancel a pending run.
     */
    private static final Runnable refreshTask = new EventRefreshTask();
    /**
     * Lower bound on the refresh delay, so a schedule that ends sooner, or has already ended,
     * still waits 90 seconds.
     */
    private static final long refreshIntervalMillis = TimeUnit.SECONDS.toMillis(90L);

    private static void cancelRefresh() {
        // Does nothing when no refresh is pending, so repeated calls do not trigger repeated
        // screen refreshes.
        if (scheduledRefreshTime != 0) {
            scheduledRefreshTime = 0;
            GameHolder.game.getTweenManager().killTarget(refreshTask);
            GameHolder.game.getScreenManager().refreshAll();
        }
    }

    public static EventView getScheduledSnapshot() {
        EventView eventView = buildSnapshot();

        // For example, a schedule ending in 10 minutes gives a delay of 600000 ms; one ending in
        // 30 seconds, or already past, gives 90000 ms.
        long time = Math.max(eventView.getEndTime() - TimeUtil.serverNow(), refreshIntervalMillis);

        // A task is scheduled only when the delay differs from the stored one, and any earlier
        // pending run is cancelled first. When both delays are clamped to 90 seconds they match,
        // and the pending task is left as it is.
        if (time != scheduledRefreshTime) {
            if (scheduledRefreshTime != 0) { GameHolder.game.getTweenManager().killTarget(refreshTask); }
            scheduledRefreshTime = time;
            UiHelper.runAfterDelay(refreshTask, time);
        }

        return eventView;
    }

    public static EventView buildSnapshot() {
        long time = TimeUtil.serverNow();
        long cacheTime = getCacheTime();
        // An expired cache is rebuilt, and the server time sampled during the rebuild becomes the
        // snapshot time.
        if (time > cacheTime) {
            time = refreshCache(false);
        }
        EventState eventState = eventCache.get();
        // The snapshot time is raised to at least the schedule start, so the view never shows a
        // time before its schedule begins.
        time = Math.max(time, eventState.getStartTime());
        return new EventView(eventState, time);
    }

    /**
     * Schedule built from the event list by refreshCache. Its end time is the expiry that
     * getCacheTime reports.
     */
    private static final AtomicReference<EventState> eventCache = new AtomicReference<EventState>();

    private static EventState getEventCache() {
        // This uses a strict comparison while refreshCache uses >=, so at exactly the end time
        // this path does not rebuild.
        if (TimeUtil.serverNow() > getCacheTime()) {
            refreshCache(false);
        }
        return eventCache.get();
    }

    /**
     * Rebuilds the event cache when forced or when it has expired.
     *
     * @return The server time used for the refresh.
     */
    private static long refreshCache(boolean force) {
        synchronized (lock) {
            long serverTime = TimeUtil.serverNow();
            long cacheTime = getCacheTime();
            // The expiry is re-checked under the lock, so a caller that waited while another
            // thread rebuilt skips a second rebuild unless it is forced.
            if (force || serverTime >= cacheTime) {
                AtomicReference<EventState> wr = eventCache;

                EventState newCache = new EventState();
                for (SpecialEvent e : getEventList()) {
                    // When isNotLive() is true, each event must pass canApply for the current
                    // player at serverTime; otherwise every event in the list is scheduled.
                    if (!GameHelper.isNotLive()
                            || e.canApply(GameHolder.game.getPlayer(), serverTime, false, false, false)) {
                        e.addToSchedule(serverTime, newCache);
                    }
                }
                // The new state is built in full before it is swapped in, so readers see either
                // the old schedule or the new one.
                wr.set(newCache);
            }
            // Returns the server time sampled inside the lock, even when no rebuild happened.
            return serverTime;
        }
    }

    private static List<SpecialEvent> getEventList() {
        EventList eventList = eventState.get();
        // Returns an empty list when setEventSet has not run yet.
        return eventList == null ? Collections.<SpecialEvent>emptyList() : eventList.getEvents();
    }

    /**
     * Determines if there is an event that hasn't had a chance to notify the user.
     */
    public static boolean hasUnseenEvent(PlayerContext ctx) {
        boolean result = false;
        long t = TimeUtil.serverNow();
        long lastViewTime = ctx.getCooldownEnd(DurationKind.LAST_EVENT_VIEW_TIME);

        for (SpecialEvent e : getEventList()) {
            // Hidden events are excluded. Events that are visible but not yet started still count,
            // and the team and spending filters are skipped. The loop stops at the first eligible
            // event that became visible after the last recorded view.
            if (checkEventRules(ctx, e, t, 0, false, false, true, false, true, false)) {
                // An event that became visible after the last view has not been seen yet.
                if (e.visibleAfter > lastViewTime) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    public static boolean isEventEligible(PlayerContext ctx, SpecialEvent e, long t, boolean ignoreDateFilters) {
        // The ignoreDateFilters argument lands in the hidden-event override, so true lets hidden
        // events through; end, visibility and start checks still apply.
        return checkEventRules(ctx, e, t, 0, false, false, false, ignoreDateFilters, false, false);
    }

    public static boolean isEventRunnable(PlayerContext ctx, SpecialEvent e, long t) {
        // Only the start-time check is relaxed, so a visible event that has not yet started
        // passes; hidden events and the team and spending filters are still checked.
        return checkEventRules(ctx, e, t, 0, false, false, true, false, false, false);
    }

    /**
     * Checks whether the event applies to the player at the given time.
     *
     * @param ctx The context to check upon.
     * @param e The event to check the validity of.
     * @param t The time to use as a basis for the test.
     * @return True if the event applies.
     */
    private static boolean checkEventRules(PlayerContext ctx, SpecialEvent e, long t, long earliestTime, boolean
            hideCooldownFilters, boolean ignorePositionalFilters, boolean ignoreArbitraryFilters, boolean ignore, boolean useUnviewedFilters, boolean
                                                   ignoreModeAxioms) {
        // The first checks, in order, are: hidden unless overridden, past end, server filter
        // missing ctx.getLastUpdate(), not yet visible, not yet started unless relaxed. After
        // that, canApply and the purchase filters set isValid, and every later filter returns
        // false on its own.
        boolean isValid = true;

        // The end check is strict, so t equal to endTime still passes.
        if (e.hidden && !ignore) {
            isValid = false;
        } else if (t > e.endTime) {
            // The calendar date says this is over.
            isValid = false;
        } else if (!e.serverFilter.contains(ctx.getLastUpdate())) {
            isValid = false;
        } else if (e.visibleAfter > t) {
            isValid = false;
        } else if (e.startTime > t && !ignoreArbitraryFilters) {
            isValid = false;
        } else {

            if (!e.canApply(ctx, t, hideCooldownFilters, false, useUnviewedFilters)) {
                isValid = false;
            } else {
                // If any purchase predicate fails, the event is rejected.
                for (Pair<PurchaseStatus, ProductId> pair : e.purchaseFilters) {
                    // Every purchase filter must match the player; the first one that fails
                    // rejects the event.
                    if (!pair.getFirst().matches(pair.getSecond(), ctx)) {
                        isValid = false;
                        break;
                    }
                }

                if (isValid) {
                    if (e.useSnapshotCriteria) {
                        // With useSnapshotCriteria, a player for whom isPastTime(e.id) holds is
                        // accepted at once, and every check below is skipped.
                        if (ctx.isPastTime(e.id)) { return true; }
                    }

                    // Elapsed time since the player's start time. A minLevel or maxLevel of 0
                    // disables that bound. For example, minLevel 5000 with iteration 3000 rejects
                    // the event.
                    long iteration = t - ctx.getStartTime();

                    long minLevel = e.minLevel;
                    if (minLevel > 0L) {
                        if (minLevel > iteration) {
                            return false;
                        }
                    }

                    long maxLevel = e.maxLevel;
                    if (maxLevel > 0L) {
                        if (maxLevel < iteration) {
                            return false;
                        }
                    }

                    int dailyLimit = e.dailyLimit;
                    if (dailyLimit > 0) {
                        // Size must be at least dailyLimit and at most weeklyLimit. With
                        // dailyLimit 2 and weeklyLimit 5, a size of 1 is rejected, 3 passes and 6
                        // is rejected.
                        if (dailyLimit > ctx.getSize()) {
                            return false;
                        }
                    }

                    int weeklyLimit = e.weeklyLimit;
                    if (weeklyLimit > 0) {
                        if (weeklyLimit < ctx.getSize()) {
                            return false;
                        }
                    }

                    // A non-empty targetString requires the player to hold that named entry; the
                    // field must not be null.
                    if (!e.targetString.isEmpty()) {
                        if (!ctx.hasNamed(e.targetString)) { return false; }
                    }

                    // When stateKey is set, the player's named value for that key must equal
                    // stateValue.
                    if (e.stateKey != null && ctx.getNamedValue(e.stateKey) != e.stateValue) {
                        return false;
                    }

                    // When useUnviewedFilters is true, as hasUnseenEvent passes it, the team and
                    // spending filters below are skipped.
                    if (!useUnviewedFilters) {
                        // Computed lazily; -1 means not computed yet.
                        int score = -1;

                        int minTeamLevel = e.minTeamLevel;
                        if (minTeamLevel > 0) {
                            // The score is the sum of all named values, computed at most once per
                            // call. With values {2,3}, the score is 5, so minTeamLevel 6 rejects
                            // and maxTeamLevel 4 rejects.
                            score = getTimer().countPoints(ctx);
                            if (minTeamLevel > score) { return false; }
                        }

                        int maxTeamLevel = e.maxTeamLevel;
                        // The maximum is active from 0 upward, unlike the minimum, so a
                        // maxTeamLevel of 0 rejects any positive score.
                        if (maxTeamLevel >= 0) {
                            if (score < 0) { score = getTimer().countPoints(ctx); }
                            if (maxTeamLevel < score) { return false; }
                        }

                        // Computed lazily; -1 means not computed yet.
                        int spent = -1;

                        int quantityLimit = e.quantityLimit;
                        if (quantityLimit > 0) {
                            // Spending is the count times the default cost in cents for each named
                            // key that parses as a product id; other keys add nothing. Two of a
                            // 499-cent product give 998, so a quantityLimit of 1000 rejects.
                            spent = 0;
                            Map<String, Integer> stateMap = ctx.getNamedMap();

                            for (Map.Entry<String, Integer> nextState : stateMap.entrySet()) {
                                ProductId product = ProductId.fromProductId(nextState.getKey());
                                if (product != null) {
                                    int price = product.getDefaultCostInCents();
                                    spent += nextState.getValue() * price;
                                }
                            }
                            if (quantityLimit > spent) {
                                // Must have spent at least $X (in price of items).
                                return false;
                            }
                        }

                        int purchaseLimit = e.purchaseLimit;
                        // Active from 0 upward, so 0 rejects any spending. The sum is reused if
                        // the quantity check already computed it.
                        if (purchaseLimit >= 0) {
                            if (spent < 0) {
                                spent = 0;
                                Map<String, Integer> stateMap = ctx.getNamedMap();

                                for (Map.Entry<String, Integer> nextState : stateMap.entrySet()) {
                                    ProductId product = ProductId.fromProductId(nextState.getKey());
                                    if (product != null) {
                                        int price = product.getDefaultCostInCents();
                                        spent += nextState.getValue() * price;
                                    }
                                }
                            }
                            if (purchaseLimit < spent) {
                                // Must have spent no more than $X (in price of items).
                                return false;
                            }
                        }
                    }

                    // Time since the last purchase.
                    long sinceCooldownTime = t - ctx.getCooldownEnd(DurationKind.LAST_PURCHASE);

                    // Uses the time since the last purchase. A firstTimestamp above 0 sets a
                    // minimum gap and a lastTimestamp above 0 sets a maximum. With the last
                    // purchase at t-4000, firstTimestamp 5000 rejects and lastTimestamp 3000
                    // rejects.
                    long firstTimestamp = e.firstTimestamp;
                    if (firstTimestamp > 0L) {
                        if (firstTimestamp > sinceCooldownTime) {
                            return false;
                        }
                    }

                    long lastTimestamp = e.lastTimestamp;
                    if (lastTimestamp > 0L) {
                        if (lastTimestamp < sinceCooldownTime) {
                            return false;
                        }
                    }
                }
            }
        }

        return isValid;
    }

    /**
     * @return All contests currently eligible for the player.
     */
    public static List<ContestEvent> getActiveContests(PlayerContext ctx) {
        // Reads the raw list rather than the cached schedule and applies isEventEligible with the
        // hidden override on. Before setEventSet it returns an immutable empty list.
        long t = TimeUtil.serverNow();
        List<ContestEvent> result;
        EventList eventList = eventState.get();
        if (eventList != null) {
            result = new ArrayList<ContestEvent>();
            for (SpecialEvent e : eventList.getEvents()) {
                if (e.kind != EventType.CONTEST) { continue; }

                if (isEventEligible(ctx, e, t, true)) {
                    ContestEvent ce = (ContestEvent) e;
                    result.add(ce);
                }
            }
        } else {
            result = Collections.emptyList();
        }

        return result;
    }

    public static List<ContestEvent> getContestsForType(PlayerContext ctx, AchievementType type) {
        // Looks contests up in the cached schedule by achievement type, rebuilding the schedule
        // first if it expired, then keeps those eligible for the player with the hidden override
        // on.
        EventState cache = getEventCache();
        long t = TimeUtil.serverNow();
        Map<AchievementType, List<ContestEvent>> pointersMap = cache.getContestsByType();

        List<ContestEvent> result;
        if (pointersMap != null) {
            List<ContestEvent> switchGroup = pointersMap.get(type);
            if (switchGroup != null) {
                result = new ArrayList<ContestEvent>();
                for (ContestEvent c : switchGroup) {
                    if (isEventEligible(ctx, c, t, true)) {
                        result.add(c);
                    }
                }
            } else {
                // An immutable empty list is returned when the type has no group; the same happens
                // at 834 when the schedule has no map.
                result = Collections.emptyList();
            }
        } else {
            result = Collections.emptyList();
        }

        return result;
    }
}
