package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

/**
 * One event listener a screen keeps for its lifetime: subscribed under its name on each show,
 * unsubscribed on each hide.
 */
final class HandlerRegistration {
    String name;
    Class type;
    Listener handler;
}
