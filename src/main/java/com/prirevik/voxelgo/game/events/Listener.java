package com.prirevik.voxelgo.game.events;

/**
 * The event goes back to its pool after dispatch, so an implementation must not keep it.
 */
public interface Listener<E extends PooledEvent> {
  /** Action to perform on an incoming event. */
  public void onEvent(E event);
}
