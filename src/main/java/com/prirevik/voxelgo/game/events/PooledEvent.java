package com.prirevik.voxelgo.game.events;

import com.badlogic.gdx.utils.Pool;

/** Base class for events that can be pooled. */
public abstract class PooledEvent implements Pool.Poolable {
  private Pool pool;

  public final void setPool(Pool pool) {
    this.pool = pool;
  }

  /** Return to the appropriate pool. */
  public final void release() {
    if (pool != null) {
      pool.free(this);
      // Clearing the pool makes a second release a no-op, so an event is freed at most once.
      pool = null;
    }
  }

  /** Returns the key for identifying the entity related to this event, or null. */
  public abstract Object getKey();
}
