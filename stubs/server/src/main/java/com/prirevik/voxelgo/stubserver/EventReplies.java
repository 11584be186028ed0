package com.prirevik.voxelgo.stubserver;

import com.prirevik.voxelgo.network.messages.AllContestData;
import com.prirevik.voxelgo.network.messages.ContestData;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.SigninRewardMessage;
import com.prirevik.voxelgo.network.messages.SpecialEventRawMessage;
import com.prirevik.voxelgo.network.messages.SpecialEventsUpdate;
import com.prirevik.voxelgo.network.messages.WalletData;

import java.time.YearMonth;
import java.time.ZoneOffset;

/**
 * Part of the stand-in game server: the special events that run this week, as the JSON that the
 * client's SpecialEventLoader reads: a contest (points for stamina spent, rewards for points and
 * rank; its button opens the contest's screen) and a stamina bonus. The player's contest standing
 * is its own, the only player ranked. Beside them goes the daily sign-in's schedule.
 */
final class EventReplies {
    static final long CONTEST_ID = 101L;
    static final long BONUS_ID = 102L;
    private static final long DAY = 24L * 3600 * 1000;
    /** Every shard that the client may report. */
    private static final String SERVERS = "0-100000";

    private EventReplies() {
    }

    /** The running events, as the boot data and a refresh carry them. */
    static WalletData events() {
        long start = System.currentTimeMillis() - DAY;
        long end = start + 7 * DAY;
        String range = "\"timeRange\":[{\"serverFilter\":\"" + SERVERS + "\",\"start\":" + start + ",\"end\":" + end
                + ",\"visibleAfter\":" + start + "}]";
        WalletData wallet = new WalletData();
        wallet.events.add(raw(CONTEST_ID, "{\"kind\":\"CONTEST\",\"id\":" + CONTEST_ID + "," + range
                + ",\"displayInfo\":" + display(1, "Stamina contest", "Spend stamina to earn contest points.",
                        ",\"buttonText\":\"Contest\",\"buttonDest\":\"gamedev-vgo:contests\"")
                + ",\"contestInformation\":{\"title\":\"Stamina contest\",\"summary\":\"Spend stamina to earn contest points.\"}"
                + ",\"contestTask\":[{\"maxTimes\":100,\"pointsEarned\":5,\"taskIndex\":0,"
                + "\"taskItem\":{\"type\":\"RESOURCE_BURN\",\"taskData\":\"STAMINA\",\"countNeeded\":10}}]"
                + ",\"contestRankRewards\":[{\"kind\":\"RANK\",\"rank\":1,\"rewardItem\":[" + reward("DIAMONDS", 200) + "]},"
                + "{\"kind\":\"PERCENT\",\"rank\":50,\"rewardItem\":[" + reward("DIAMONDS", 50) + "]}]"
                + ",\"contestProgressRewards\":[{\"pointsRequired\":50,\"rewardItem\":[" + reward("GOLD", 1000) + "]},"
                + "{\"pointsRequired\":200,\"rewardItem\":[" + reward("DIAMONDS", 50) + "]}]}"));
        wallet.events.add(raw(BONUS_ID, "{\"kind\":\"MISC_BONUS\",\"id\":" + BONUS_ID + "," + range
                + ",\"displayInfo\":" + display(2, "Stamina bonus", "Stamina bought gives half as much again.", "")
                + ",\"miscBonusFilter\":[{\"miscBonus\":\"BONUS_STAMINA\"}],\"bonus\":50}"));
        wallet.signinRewards.lastMonth = signinMonth(-1);
        wallet.signinRewards.thisMonth = signinMonth(0);
        wallet.signinRewards.nextMonth = signinMonth(1);
        return wallet;
    }

    /**
     * The daily sign-in's schedule for the month this many months from now (UTC): a slot a day,
     * the n-th paying n thousand gold.
     */
    static SigninRewardMessage signinMonth(int months) {
        YearMonth month = YearMonth.now(ZoneOffset.UTC).plusMonths(months);
        SigninRewardMessage schedule = new SigninRewardMessage();
        schedule.startTime = month.atDay(1).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli();
        schedule.endTime = month.plusMonths(1).atDay(1).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli();
        for (int day = 1; day <= month.lengthOfMonth(); day++) {
            RewardDrop gold = new RewardDrop();
            gold.resourceType = ResourceType.GOLD;
            gold.quantity = day * 1000;
            schedule.rewards.add(gold);
        }
        return schedule;
    }

    /** The player's standing in each running contest. */
    static AllContestData contests() {
        AllContestData contests = new AllContestData();
        ContestData standing = new ContestData();
        standing.rank = 1;
        standing.totalPlayers = 1;
        contests.contests.put(CONTEST_ID, standing);
        return contests;
    }

    /** The answer to a refresh: the events again, and the player's times, which it replaces. */
    static SpecialEventsUpdate update(StubPlayer player) {
        SpecialEventsUpdate update = new SpecialEventsUpdate();
        update.events = events();
        update.times.putAll(player.durations());
        return update;
    }

    /** The event's display; button, when not empty, adds its button's text and link. */
    private static String display(int sortIndex, String title, String summary, String button) {
        return "{\"sortIndex\":" + sortIndex + ",\"hidden\":false,\"title\":\"" + title + "\",\"image\":\"\",\"summary\":\""
                + summary + "\"" + button + "}";
    }

    private static String reward(String resource, int quantity) {
        return "{\"kind\":\"RESOURCE\",\"resourceType\":\"" + resource + "\",\"quantity\":" + quantity + "}";
    }

    private static SpecialEventRawMessage raw(long id, String json) {
        SpecialEventRawMessage message = new SpecialEventRawMessage();
        message.eventID = id;
        message.jsonString = json;
        return message;
    }
}
