/*
 * Turns the eventChestData block of an event's JSON into one EventChestData record and hands that
 * record to the session when the event is scheduled. load first runs the parent load, then reads
 * price, currency, selection-card and details texts, the info lines and the chest config name into
 * the record. onScheduled only appends it to the session's extra chests, so load must have run
 * first for the record to be filled.
 */
package com.prirevik.voxelgo.game.specialevent;

import com.badlogic.gdx.utils.JsonValue;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.data.chest.EventChestStats;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class EventChestEvent extends SpecialEvent {
    /**
     * One record per event instance; load fills it in place and onScheduled hands out this same
     * object.
     */
    private EventChestData data = new EventChestData();

    @Override
    public final void onScheduled(long timeMs, EventState session) {
        session.getExtraChests().add(data);
    }

    @Override
    final boolean load(EventType ctx, JsonValue json, int version) {
        if (!super.load(ctx, json, version)) return false;

        JsonValue eventChestData = json.get("eventChestData");
        this.require(eventChestData.isObject(), "specialevent.eventChestData must be an object");

        // getInt and getString without a default throw when the key is absent, so cost,
        // buyXNumber, the titles, the info texts and config are all required.
        data.cost = eventChestData.getInt("cost");
        data.buyXNumber = eventChestData.getInt("buyXNumber");
        // DIAMONDS is the fallback value given to enumByName for the currency name.
        data.currency = GameHelper.enumByName(ResourceType.class, eventChestData.getString("currency", ""), ResourceType.DIAMONDS);

        JsonValue selectionCard = eventChestData.get("selectionCard");
        this.require(selectionCard.isObject(), "specialevent::eventChestData.selectionCard must be an object");
        data.title = selectionCard.getString("title");
        data.selectionInfo = selectionCard.getString("info");

        JsonValue detailsScreen = eventChestData.get("detailsScreen");
        this.require(detailsScreen.isObject(), "specialevent::eventChestData.detailsScreen must be an object");

        // Read and discarded; the call only makes a missing details title fail the load.
        detailsScreen.getString("title");
        data.detailsInfo = detailsScreen.getString("info");

        JsonValue info = eventChestData.get("info");
        this.require(info.isObject(), "specialevent::eventChestData.info must be an object");

        // The info texts are only checked; only the content2 lines are kept
        info.getString("title");
        if (info.has("heading1")) {
            info.getString("heading1");
        }
        if (info.has("content1")) {
            info.getString("content1");
        }
        if (info.has("heading2")) {
            info.getString("heading2");
        }
        if (info.has("content2")) {
            // Lines are appended in array order; an absent content2 leaves infoLines empty.
            JsonValue content2 = info.get("content2");
            this.require(content2.isArray(), "specialevent::eventChestData.info.content2 must be an array");
            for (JsonValue line : content2) {
                this.require(line.isString(), "specialevent::eventChestData.info.content2.[] must be a string");
                data.infoLines.add(line.asString());
            }
        }
        String configName = eventChestData.getString("config");
        // The chest's drops come from the named config and are built last, after every check above
        // has passed.
        data.chestStats = new EventChestStats(configName);

        return true;
    }

    @Override
    protected final String resolvePlaceholder(String var) {
        // Only placeholders that are exact ItemType names resolve, to the item's localized display
        // name; anything else gives null, as the parent's default does.
        final ItemType it = GameHelper.enumByName(ItemType.class, var, null);
        if (it != null) {
            return LocalizedStrings.getItemDisplayName(it);
        }
        return null;
    }
}
