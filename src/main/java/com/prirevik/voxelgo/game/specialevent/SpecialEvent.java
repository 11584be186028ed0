/*
 * Represents a timed special event read from a JSON definition and serves as the base that event
 * subclasses extend. load keeps the first timeRange whose serverFilter covers the given server id,
 * then reads optional user targets and the required display text; every failed check goes through
 * require and becomes an IllegalArgumentException. Subclasses hook in by overriding onScheduled,
 * canApply, getRewards, isTimed and resolvePlaceholder. addToSchedule narrows an EventState's
 * window around a moment and adds the event only while it is running, and validate checks its
 * rewards against a content release.
 */
package com.prirevik.voxelgo.game.specialevent;

import com.badlogic.gdx.utils.JsonValue;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.serial.Pair;
import com.prirevik.voxelgo.game.combat.PurchaseStatus;
import com.prirevik.voxelgo.game.data.content.ContentStats;
import com.prirevik.voxelgo.game.data.content.ContentUpdate;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.purchase.ProductId;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpecialEvent {
    public String abTestCategory;
    public int abTestGroup;
    /**
     * Set together with startTime and endTime from the time range that matched the server in load;
     * a range that does not match leaves all three untouched.
     */
    public long visibleAfter = 0L;
    public long startTime = 0L;
    public long endTime = 0L;
    public EventType kind;
    public String title;
    public String image;
    public CharacterType unitType;
    public String summary;
    public String details;
    public String buttonText;
    public String buttonDest;
    public boolean hidden;
    public int sortIndex;
    public Long id;
    public Long minLevel;
    public Long maxLevel;
    public Integer minTeamLevel;
    public Integer maxTeamLevel;
    public Integer quantityLimit;
    public Integer purchaseLimit;
    public Long firstTimestamp;
    public Long lastTimestamp;
    public Integer dailyLimit;
    public Integer weeklyLimit;
    /**
     * load fills this from a USER_ID target's string, not from the timeRange server filters, which
     * each use their own TimeRangeSet.
     */
    public TimeRangeSet serverFilter;
    public String targetString;
    /**
     * Each PURCHASE_FILTER target appends one status and product pair, so several such targets
     * accumulate.
     */
    public List<Pair<PurchaseStatus, ProductId>> purchaseFilters;
    public boolean useSnapshotCriteria;
    /** A player state the event is limited to (EventManager: the player's named value must equal stateValue); no target sets one. */
    public String stateKey;
    public int stateValue;
    /**
     * Lazily matches the shortest text between a < and the next >, so "<a> and <b>" yields the two
     * names a and b rather than one span.
     */
    private Pattern placeholderPattern;

    public SpecialEvent() {
        this.kind = EventType.GENERIC;
        this.title = "";
        this.image = "";
        this.unitType = CharacterType.DEFAULT;
        this.summary = "";
        this.details = "";
        this.buttonText = "";
        this.buttonDest = "";
        this.hidden = false;
        this.sortIndex = 0;
        this.id = 0L;
        // Every level, team level, limit and timestamp bound starts at -1; numeric range targets
        // change them through RangeTargetType.
        this.minLevel = -1L;
        this.maxLevel = -1L;
        this.minTeamLevel = -1;
        this.maxTeamLevel = -1;
        this.quantityLimit = -1;
        this.purchaseLimit = -1;
        this.firstTimestamp = -1L;
        this.lastTimestamp = -1L;
        this.dailyLimit = -1;
        this.weeklyLimit = -1;
        this.serverFilter = new TimeRangeSet();
        this.targetString = "";
        this.purchaseFilters = new ArrayList<>();
        this.placeholderPattern = Pattern.compile("<(.*?)>");
    }

    /**
     * endTime is exclusive: with startTime 100 and endTime 200, now 200 takes the first branch and
     * now 100 the third. An ended event passes its endTime to setStartTime and a future one its
     * startTime to setEndTime; only a running event (startTime <= now < endTime) is added to the
     * state's events and gets onScheduled.
     */
    public final void addToSchedule(long now, EventState state) {
        if (this.endTime <= now) {
            state.setStartTime(this.endTime);
        } else if (this.startTime > now) {
            state.setEndTime(this.startTime);
        } else {
            state.setStartTime(this.startTime);
            state.setEndTime(this.endTime);
            state.getEvents().add(this);
            this.onScheduled(now, state);
        }
    }

    /**
     * Called by addToSchedule only for a running event, after it is in the state's event list; the
     * base does nothing.
     */
    protected void onScheduled(long now, EventState state) {
    }

    public boolean canApply(PlayerContext player, long now, boolean useSnapshot, boolean forDisplay, boolean strict) {
        return true;
    }

    public List<RewardDrop> getRewards() {
        return Collections.emptyList();
    }

    public boolean isTimed() {
        return false;
    }

    /**
     * Returns false, without throwing, when the event is disabled or no time range covers
     * serverId, and parseEvent then drops it silently. Missing required keys throw from the
     * JsonValue getters, and a missing object such as timeRange yields null and a
     * NullPointerException; parseEvent catches both.
     */
    boolean load(EventType kind, JsonValue json, int serverId) {
        this.kind = kind;
        if (json.has("disabled") && json.getBoolean("disabled")) {
            return false;
        } else {
            JsonValue timeRanges = json.get("timeRange");
            require(timeRanges.isArray(), "specialevent.timeRange must be an array");
            boolean inRange = false;
            Iterator<JsonValue> rangeIterator = timeRanges.iterator();

            while(rangeIterator.hasNext()) {
                JsonValue timeRange = rangeIterator.next();
                // The first matching range wins and later ones are never read: if two ranges both
                // cover server 7, only the earlier one in the array sets its times.
                if (this.applyTimeRange(timeRange, serverId)) {
                    inRange = true;
                    break;
                }
            }

            if (!inRange) {
                return false;
            } else {
                // Targeting is optional; without it the target fields keep their constructor
                // defaults. Targets apply in array order, so a later AB_TEST_GROUP target
                // overwrites an earlier one.
                if (json.has("userTargeting")) {
                    JsonValue userTargeting = json.get("userTargeting");
                    require(userTargeting.isObject(), "specialevent.userTargeting must be an object");
                    JsonValue targets = userTargeting.get("targets");
                    require(targets.isArray(), "specialevent.userTargeting.targets must be an array");
                    Iterator<JsonValue> targetIterator = targets.iterator();

                    while(targetIterator.hasNext()) {
                        JsonValue target = targetIterator.next();
                        this.loadTarget(target);
                    }

                    if (userTargeting.has("snapshotCriteria")) {
                        this.useSnapshotCriteria = userTargeting.getBoolean("snapshotCriteria");
                    }
                }

                // sortIndex, hidden, title, image and summary are required, while details,
                // buttonDest and buttonText default to an empty string.
                JsonValue displayInfo = json.get("displayInfo");
                require(displayInfo.isObject(), "specialevent.displayInfo must be an object");
                this.sortIndex = displayInfo.getInt("sortIndex");
                this.hidden = displayInfo.getBoolean("hidden");
                this.title = displayInfo.getString("title");
                this.image = displayInfo.getString("image");
                // unitType is optional; a missing key leaves DEFAULT, which is also the fallback
                // passed to enumByName for a name it does not match.
                JsonValue unitTypeValue = displayInfo.get("unitType");
                if (unitTypeValue != null) {
                    String unitTypeName = unitTypeValue.asString();
                    this.unitType = (CharacterType)GameHelper.enumByName(CharacterType.class, unitTypeName, CharacterType.DEFAULT);
                } else {
                    this.unitType = CharacterType.DEFAULT;
                }

                this.summary = displayInfo.getString("summary");
                this.details = displayInfo.getString("details", "");
                this.buttonDest = displayInfo.getString("buttonDest", "");
                this.buttonText = displayInfo.getString("buttonText", "");
                this.id = json.getLong("id");
                return true;
            }
        }
    }

    /**
     * Parses this range's serverFilter into a fresh TimeRangeSet, so ranges never share server
     * lists, and turns a NumberFormatException from bad text into an IllegalArgumentException
     * quoting that text.
     */
    private boolean applyTimeRange(JsonValue timeRange, int serverId) {
        require(timeRange.isObject(), "specialevent.timeRange.[] must be an object");
        String filter = timeRange.getString("serverFilter");
        TimeRangeSet servers = new TimeRangeSet();

        try {
            servers.parse(filter);
        } catch (NumberFormatException e) {
            require(false, "Improperly formatted specialevent::timeRange.serverFilter: " + filter);
        }

        if (servers.contains(serverId)) {
            this.startTime = timeRange.getLong("start");
            this.endTime = timeRange.getLong("end");
            this.visibleAfter = timeRange.getLong("visibleAfter");
            return true;
        } else {
            return false;
        }
    }

    /**
     * appendReplacement with an empty string copies the text before each match and drops the
     * <name> itself; the resolved text is then appended directly, so any $ or \ in it stays
     * literal instead of being read as a group reference. Example: "Win <n> gems" with
     * resolvePlaceholder("n") returning "5" gives "Win 5 gems".
     */
    public final String fillPlaceholders(String text) {
        Matcher matcher = this.placeholderPattern.matcher(text);
        StringBuffer result = new StringBuffer();

        while(matcher.find()) {
            String placeholder = matcher.group(1);
            String replacement = this.resolvePlaceholder(placeholder);
            matcher.appendReplacement(result, "");
            result.append(replacement);
        }

        matcher.appendTail(result);
        return result.toString();
    }

    /**
     * Receives the name between the angle brackets, without the brackets.
     */
    protected String resolvePlaceholder(String placeholder) {
        return null;
    }

    /**
     * Currency rewards are skipped. Each other reward's item must be available in the stats'
     * release, and an item tied to a hero type other than DEFAULT also needs that hero available
     * at startTime; either failure throws, and parseEvent then drops the event.
     */
    public void validate(ContentStats stats) {
        ContentUpdate release = stats.getRelease();
        Iterator<RewardDrop> rewardIterator = this.getRewards().iterator();

        while(rewardIterator.hasNext()) {
            RewardDrop reward = rewardIterator.next();
            if (!GameHelper.isCurrencyReward(reward)) {
                if (!ItemStats.isAvailableFor(reward.itemType, false, release)) {
                    throw new IllegalArgumentException(reward.itemType.toString() + " is not yet released on a given shard");
                }

                CharacterType heroType = ItemStats.getUnitTypeOfItem(reward.itemType);
                if (heroType != CharacterType.DEFAULT && !stats.isAvailableHero(heroType, this.startTime)) {
                    SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy HH:mm");
                    throw new IllegalArgumentException(heroType.name() + " is not available on all specified servers  " + format.format(new Date(this.startTime)));
                }
            }
        }

    }

    /**
     * The branch is chosen by which key is present, tested in the order string, abTestGroup,
     * purchase, with range as the fallback, and the target's kind must name the matching type. A
     * target with none of these keys falls to the range branch and fails there.
     */
    private void loadTarget(JsonValue target) {
        require(target.isObject(), "specialevent::target must be object");
        String kind = target.getString("kind");
        if (target.has("string")) {
            require(kind.equals("USER_ID"), "specialevent::target.string is unsupported for specialevent::target.kind " + kind);
            String userIds = target.getString("string");

            try {
                this.serverFilter.parse(userIds);
            } catch (NumberFormatException e) {
                require(false, "Improperly formatted specialevent::target.string: " + userIds);
            }
        } else if (target.has("abTestGroup")) {
            require(kind.equals("AB_TEST_GROUP"), "specialevent::target.abTestGroup is unsupported for specialevent::target.kind " + kind);
            JsonValue abTest = target.get("abTestGroup");
            require(abTest.isObject(), "specialevent::target.abTestGroup must be a JSON object");
            this.abTestCategory = abTest.getString("category");
            this.abTestGroup = abTest.getInt("group");
        } else if (target.has("purchase")) {
            require(kind.equals("PURCHASE_FILTER"), "specialevent::target.purchase is unsupported for specialevent::target.kind " + kind);
            JsonValue purchase = target.get("purchase");
            require(purchase.isObject(), "specialevent::target.purchase must be a JSON object");
            String statusName = purchase.getString("status");
            PurchaseStatus status = (PurchaseStatus)GameHelper.enumByName(PurchaseStatus.class, statusName, null);
            require(status != null, "invalid specialevent::target.purchase.status: " + statusName);
            String productName = purchase.getString("product");
            ProductId product = (ProductId)GameHelper.enumByName(ProductId.class, productName, null);
            require(product != null, "invalid specialevent::target.purchase.product: " + productName);
            this.purchaseFilters.add(new Pair<>(status, product));
        } else {
            JsonValue range = target.get("range");
            require(range.isObject(), "specialevent::target.range must be a JSON object");
            String rangeKind = range.getString("kind");
            long value = range.getLong("value");
            // Here kind names the RangeTargetType, which decides the fields a bound changes, while
            // range.kind picks the comparison.
            RangeTargetType rangeType = (RangeTargetType)GameHelper.enumByName(RangeTargetType.class, kind, null);
            require(rangeType != null, "specialevent::target.range is not supported by specialevent::target.kind " + kind);
            assert rangeType != null;

            // 0 = lower bound, 1 = upper bound, 2 = both, 3/4 = exclusive bounds
            int comparison;
            switch (rangeKind) {
                case "eq":
                    comparison = 2;
                    break;
                case "ge":
                    comparison = 0;
                    break;
                case "gt":
                    comparison = 3;
                    break;
                case "le":
                    comparison = 1;
                    break;
                case "lt":
                    comparison = 4;
                    break;
                default:
                    comparison = -1;
                    break;
            }

            // Exclusive comparisons become inclusive bounds by shifting one step: gt 10 sets a
            // lower bound of 11 and lt 10 an upper bound of 9, while eq 10 sets both bounds to 10.
            switch (comparison) {
                case 0:
                    rangeType.applyLowerBound(this, value);
                    break;
                case 1:
                    rangeType.applyUpperBound(this, value);
                    break;
                case 2:
                    rangeType.applyLowerBound(this, value);
                    rangeType.applyUpperBound(this, value);
                    break;
                case 3:
                    rangeType.applyLowerBound(this, value + 1L);
                    break;
                case 4:
                    rangeType.applyUpperBound(this, value - 1L);
                    break;
                default:
                    require(false, "Unknown specialevent::target.range.kind: " + rangeKind);
                    break;
            }
        }
    }

    /**
     * quantity is required for every reward; ITEM fills itemType and RESOURCE fills resourceType,
     * and any other kind, or a name not found in its enum, throws.
     */
    protected static RewardDrop parseReward(JsonValue json) {
        require(json.isObject(), "specialevent::reward must be an object");
        RewardDrop reward = new RewardDrop();
        reward.quantity = json.getInt("quantity");
        String kind = json.getString("kind");

        switch (kind) {
            case "ITEM":
                reward.itemType = (ItemType)GameHelper.enumByName(ItemType.class, json.getString("itemType"), null);
                require(reward.itemType != null, "specialevent::reward.itemType must be valid");
                break;
            case "RESOURCE":
                reward.resourceType = (ResourceType)GameHelper.enumByName(ResourceType.class, json.getString("resourceType"), null);
                require(reward.resourceType != null, "specialevent::reward.resourceType must be valid");
                break;
            default:
                require(false, "Unsupported specialevent::reward.kind: " + kind);
                break;
        }

        return reward;
    }

    protected static MultiplierModifier parseDiscount(JsonValue json) {
        // Turns a percentage into a price factor, with the subtraction done in int before the
        // cast: percentOff 25 gives (100 - 25) / 100 = 0.75, and 100 gives 0.0. Values are not
        // clamped, so 120 gives -0.2.
        double multiplier = (double)(100 - json.getInt("percentOff")) / 100.0D;
        return new MultiplierModifier(multiplier);
    }

    /**
     * Each array element must be an object whose key field names a constant of enumClass;
     * constants are appended to the caller's list in order. An empty array adds nothing, and if an
     * element is bad, the ones before it are already in the list when the exception is thrown.
     */
    protected static <E extends Enum<E>> void parseEnumFilter(Class<E> enumClass, List<E> values, JsonValue json, String key) {
        require(json.isArray(), "an enum filter must be an array.");
        Iterator<JsonValue> elementIterator = json.iterator();

        while(elementIterator.hasNext()) {
            JsonValue element = elementIterator.next();
            require(element.isObject(), "enum filter elements must be objects.");
            E value = (E)GameHelper.enumByName(enumClass, element.getString(key), null);
            require(value != null, "Invalid enum filter type");
            values.add(value);
        }

    }

    /**
     * Turns a failed check into an IllegalArgumentException carrying the message; parseEvent
     * catches it, logs it and returns null.
     */
    protected static void require(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
