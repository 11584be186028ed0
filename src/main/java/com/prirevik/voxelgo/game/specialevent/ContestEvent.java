/*
 * Reads a contest event from JSON and, when it is scheduled, registers the contest in the
 * EventState list for each achievement type its tasks use. load first runs the parent load and
 * returns false if that fails. It then requires a contestInformation object and three arrays, and
 * builds tasks, rank rewards and progress rewards in input order. Each reward's index is set to
 * its position in its list. The three public lists start empty and are filled only by load.
 */
package com.prirevik.voxelgo.game.specialevent;

import com.badlogic.gdx.utils.JsonValue;
import com.prirevik.voxelgo.network.messages.AchievementType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ContestEvent extends SpecialEvent {

    public List<ContestProgressReward> progressRewards;
    public List<ContestRankReward> rankRewards;
    public List<ContestEntry> tasks;

    public ContestEvent() {
        new ContestInformation();
        this.progressRewards = new ArrayList<>(0);
        this.rankRewards = new ArrayList<>(0);
        this.tasks = new ArrayList<>(0);
    }

    @Override
    protected final void onScheduled(long currentTime, EventState state) {
        super.onScheduled(currentTime, state);
        for (ContestEntry task : this.tasks) {
            // The first contest for an achievement type creates that type's list in the shared
            // state map. Later contests are appended to the existing list.
            List<ContestEvent> events = state.getContestsByType().get(task.type);
            if (events == null) {
                List<ContestEvent> entry = new ArrayList<>();
                state.getContestsByType().put(task.type, entry);
                entry.add(this);
            } else {
                // Only the last entry is compared, which is enough because one call appends this
                // contest in consecutive steps. With tasks of types [A, A], the first task adds
                // this contest and the second sees it already last, so it is not added again.
                if (events.get(events.size() - 1) != this) {
                    events.add(this);
                }
            }
        }
    }

    @Override
    final boolean load(EventType eventType, JsonValue data, int eventIndex) {
        JsonValue child;
        if (!(super.load(eventType, data, eventIndex))) {
            return false;
        }
        JsonValue contestInformation = data.get("contestInformation");
        require(contestInformation.isObject(), "specialevent.contest must be an object.");
        // The two values are not stored. libGDX getString(name) throws when the key is missing, so
        // these calls only make load fail for an incomplete contestInformation.
        contestInformation.getString("title");
        contestInformation.getString("summary");
        JsonValue contestTask = data.get("contestTask");
        require(contestTask.isArray(), "contestTask must be an array");
        Iterator<JsonValue> it = contestTask.iterator();
        while (it.hasNext()) {
            child = it.next();
            ContestEntry task = new ContestEntry();
            task.maxTimes = child.getInt("maxTimes");
            // maxDailyTimes is optional. When it is absent, the task keeps the value that a new
            // ContestEntry already has.
            if (child.has("maxDailyTimes")) {
                task.maxDailyTimes = child.getInt("maxDailyTimes");
            }
            task.pointsEarned = child.getInt("pointsEarned");
            task.taskIndex = child.getInt("taskIndex");
            JsonValue taskItem = child.get("taskItem");
            require(taskItem.isObject(), "task.taskItem must be an object");
            // Both taskData fields are optional and fall back to an empty string.
            task.taskData = taskItem.has("taskData") ? taskItem.getString("taskData") : "";
            task.taskData2 = taskItem.has("taskData2") ? taskItem.getString("taskData2") : "";
            task.countNeeded = taskItem.getInt("countNeeded");
            // Enum valueOf throws IllegalArgumentException for a name that AchievementType does
            // not define.
            task.type = AchievementType.valueOf(taskItem.getString("type"));
            task.link();
            this.tasks.add(task);
        }
        JsonValue contestRankRewards = data.get("contestRankRewards");
        require(contestRankRewards.isArray(), "contestRankRewards must be an array");
        Iterator<JsonValue> it2 = contestRankRewards.iterator();
        while (it2.hasNext()) {
            JsonValue rankReward = it2.next();
            ContestRankReward contestRankReward = new ContestRankReward();
            // percent is true only for the exact kind string PERCENT. Any other kind leaves it
            // false.
            contestRankReward.percent = rankReward.getString("kind").equals("PERCENT");
            contestRankReward.rank = rankReward.getInt("rank");
            JsonValue rewardItem = rankReward.get("rewardItem");
            RewardedEvent.parseRewards(contestRankReward.rewards, rewardItem);
            this.rankRewards.add(contestRankReward);
        }
        // The indexes are the positions in rankRewards, so the first reward has index 0, the
        // second 1, and so on.
        Iterator<ContestRankReward> it3 = this.rankRewards.iterator();
        int i2 = 0;
        while (it3.hasNext()) {
            it3.next().index = i2;
            i2++;
        }
        JsonValue contestProgressRewards = data.get("contestProgressRewards");
        require(contestProgressRewards.isArray(), "contestProgressRewards must be an array");
        Iterator<JsonValue> it4 = contestProgressRewards.iterator();
        while (it4.hasNext()) {
            JsonValue progressReward = it4.next();
            ContestProgressReward progress = new ContestProgressReward();
            progress.pointsRequired = progressReward.getInt("pointsRequired");
            JsonValue rewardItem2 = progressReward.get("rewardItem");
            RewardedEvent.parseRewards(progress.rewards, rewardItem2);
            this.progressRewards.add(progress);
        }
        // Progress rewards are numbered the same way, by their position in progressRewards.
        Iterator<ContestProgressReward> it5 = this.progressRewards.iterator();
        int i = 0;
        while (it5.hasNext()) {
            it5.next().index = i;
            i++;
        }
        return true;
    }
}
