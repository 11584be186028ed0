package com.prirevik.voxelgo.game;

import com.prirevik.voxelgo.ClientErrorCodeException;
import com.prirevik.voxelgo.GameException;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ServerAction;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.ParamKey;
import com.prirevik.voxelgo.network.messages.ServerActionType;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Starts and ends a command request, deferring events on the {@link EventBus} while the request is pending.
 * <p/>
 * After {@link #start(ServerActionType, CharacterType, ItemType, Map)}, either {@link #end(EventView)} or
 * {@link #abort(GameException)} should be called.
 */
public abstract class RequestDispatcher {
    /**
     * Holds the single pending request; start replaces it, and end and abort clear it.
     */
    private static ServerAction pending;

    /**
     * Ids start at 1 and rise by one per start; getAndIncrement keeps them distinct even across
     * threads.
     */
    public static final AtomicInteger nextId = new AtomicInteger(1);

    /**
     * Begins a new pending request for the given command.
     * @param command {@link ServerActionType} enum, type of action.
     * @param h {@link CharacterType} enum, hero type.
     * @param i {@link ItemType} enum, item type.
     * @param params a map containing the parameters.
     */
    public static void start(ServerActionType command, CharacterType h, ItemType i, Map<ParamKey, String> params) {
        // Deferring comes first so that events raised while the command runs are held until end
        // flushes them or abort cancels them.
        EventBus.defer();

        // Create a new ServerAction object.
        pending = new ServerAction();
        
        // Set it's proprieties.
        pending.actionId = nextId.getAndIncrement();
        pending.command = command;
        
        // A null hero, item or params leaves the action's own default in place.
        if (h != null) {
            pending.heroType = h;
        }
        
        if (i != null) {
            pending.itemType = i;
        }
        
        if (params != null) {
            pending.extra = params;
        }
    }

    /**
     * Flushes the deferred events and sends the pending action, after writing the result into it if one is given.
     * @param result the effect's result.
     */
    public static void end(EventView result) {
        // Deferred events are flushed even when no request is pending.
        EventBus.flushDeferred();

        if (pending != null) {
            if (result != null) {
                result.writeTo(pending.specialEvents);
            }
            com.prirevik.voxelgo.GameHolder.game.getNetwork().send(pending);
        }

        // Cleared so that a later end without a new start sends nothing.
        pending = null;
    }

    /**
     * Cancels the deferred events and reports the error for the pending action.
     */
    public static void abort(GameException e) {
        EventBus.cancelDeferred();
        // The action is read and cleared before the error is shown; it is null when no start came
        // first.
        ServerAction action = pending;
        pending = null;
        CommandHandler.showCommandError(e, action);
    }
}
