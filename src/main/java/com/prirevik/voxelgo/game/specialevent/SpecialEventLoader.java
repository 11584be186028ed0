/*
 * Turns raw JSON event definitions into SpecialEvent objects for one server. parseEvent reads the
 * kind, creates the subclass mapped to it, lets load fill it, resolves placeholders in title,
 * summary and details, then validates rewards against the current content stats. Disabled,
 * out-of-range and malformed definitions all come back as null, the malformed ones with a warning
 * logged. parseEventList applies this to each wallet message and keeps the non-null events, in
 * message order, in a new EventList.
 */
package com.prirevik.voxelgo.game.specialevent;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.network.messages.SpecialEventRawMessage;
import com.prirevik.voxelgo.network.messages.WalletData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SpecialEventLoader {
    private static Log log = LogFactory.getLog(SpecialEventLoader.class);

    /**
     * Any IllegalArgumentException or NullPointerException from parsing, loading or validation is
     * caught below, so one bad definition does not stop the others; other exception types still
     * propagate.
     */
    public static SpecialEvent parseEvent(String json, int serverId) {
        try {
            JsonValue root = (new JsonReader()).parse(json);
            String kindName = root.getString("kind");
            EventType kind = (EventType) GameHelper.enumByName(EventType.class, kindName, null);
            // An unknown kind name yields the null fallback and is logged before any subclass is
            // built.
            if (kind == null) {
                log.warn("Bad JSON type: " + kindName);
                return null;
            }

            SpecialEvent event;
            // The mapping is fixed by this table rather than by matching names; for example,
            // EXTRA_CHEST builds a TeamLevelEvent. An EventType value with no case reaches
            // default, whose exception is caught and logged as bad JSON.
            switch (kind) {
                case CONTEST :
                    event = new ContestEvent();
                    break;
                case DROP_BONUS :
                    event = new GameModeBonusEvent();
                    break;
                case FREE_STUFF_AFTER_FIRST_DAILY_PURCHASE :
                    event = new RewardDeal();
                    break;
                case FREE_STUFF_AFTER_FIRST_PURCHASE :
                    event = new IapPurchaseGateDeal();
                    break;
                case FREE_STUFF_AT_TEAM_LEVEL :
                    event = new SpendThresholdDeal();
                    break;
                case EXTRA_CHEST :
                    event = new TeamLevelEvent();
                    break;
                case FREE_STUFF_AFTER_PURCHASE :
                    event = new ProgressEffect();
                    break;
                case GUILD_GIFT_AFTER_PURCHASE :
                    event = new EventChestEvent();
                    break;
                case GENERIC :
                    event = new SpecialEvent();
                    break;
                case MISC_BONUS :
                    event = new MiscBonusEvent();
                    break;
                case MISC_DISCOUNT :
                    event = new MiscDiscountEvent();
                    break;
                case MODES_OPEN :
                    event = new GameModeEvent();
                    break;
                case FREE_STUFF_EVERY_X_TEAM_LEVEL :
                    event = new GuildDeal();
                    break;
                case TRADER_DISCOUNT :
                    event = new MerchantDiscountEvent();
                    break;
                case TRADER_REFRESH_DISCOUNT :
                    event = new MerchantStockEvent();
                    break;
                default : {
                    throw new IllegalArgumentException("Unknown SpecialEvent kind: " + kind);
                }
            }

            // false means the event is disabled or not scheduled on this server, which is not an
            // error, so nothing is logged.
            if (!event.load(kind, root, serverId)) {
                return null;
            }

            // Runs after load, since title, summary and details are only read there; buttonText is
            // left as loaded.
            event.title = event.fillPlaceholders(event.title);
            event.summary = event.fillPlaceholders(event.summary);
            event.details = event.fillPlaceholders(event.details);
            event.validate(ContentHelper.getContentStats());
            return event;
        } catch (IllegalArgumentException | NullPointerException e) {
            log.warn("Bad JSON", e);
            return null;
        }
    }

    public static EventList parseEventList(WalletData walletData, int serverId) {
        EventList eventList = new EventList();
        Boolean changed = walletData.changed;
        // Sized for every message; skipped definitions simply leave the list shorter.
        ArrayList<SpecialEvent> events = new ArrayList<>(walletData.events.size());
        addEvents(walletData.events, events, serverId);
        eventList.setEvents(events);
        return eventList;
    }

    /**
     * Appends in message order, skipping the null results of parseEvent.
     */
    private static void addEvents(Collection<SpecialEventRawMessage> messages, List<SpecialEvent> events, int serverId) {
        Iterator<SpecialEventRawMessage> messageIterator = messages.iterator();

        while(messageIterator.hasNext()) {
            SpecialEventRawMessage message = messageIterator.next();
            SpecialEvent event = parseEvent(message.jsonString, serverId);
            if (event != null) {
                events.add(event);
            }
        }

    }
}
