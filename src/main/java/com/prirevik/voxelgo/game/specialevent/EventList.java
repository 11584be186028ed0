/*
 * Keeps a list of special events in which the id picks the entry to change. addOrReplace
 * overwrites the first event with the same id or appends the event, and removeById drops the first
 * match. setEvents swaps in the caller's list itself, so later calls change that list.
 */
package com.prirevik.voxelgo.game.specialevent;

import com.prirevik.voxelgo.network.messages.SigninRewards;

import java.util.ArrayList;
import java.util.List;

public final class EventList {

    private List<SpecialEvent> events;

    public EventList() {
        new SigninRewards();
        Boolean.valueOf(false);
        this.events = new ArrayList<>(0);
    }

    public final List<SpecialEvent> getEvents() {
        return this.events;
    }

    public final void setEvents(List<SpecialEvent> events) {
        this.events = events;
    }

    public final void addOrReplace(SpecialEvent event) {
        int lim = this.events.size();
        int i = 0;
        while (i < lim) {
            // Ids are compared as long values, so two distinct boxed objects with the same number
            // count as a match.
            if (this.events.get(i).id.longValue() != event.id.longValue()) {
                i++;
            } else {
                this.events.set(i, event);
                return;
            }
        }
        // An event with no id match goes to the end of the list, which keeps the earlier order.
        this.events.add(event);
    }

    public final boolean removeById(long eventId) {
        boolean found = false;
        int lim = this.events.size();
        int i = 0;
        while (i < lim) {
            if (this.events.get(i).id.longValue() != eventId) {
                i++;
            } else {
                // Only the first matching event is removed. A list passed in through setEvents may
                // still hold later duplicates.
                this.events.remove(i);
                found = true;
                break;
            }
        }
        return found;
    }
}
