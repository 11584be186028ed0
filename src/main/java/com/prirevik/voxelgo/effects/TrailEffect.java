/*
 * Line renderer whose points come from a Steppable motion each tick and age out after the display
 * data's maxLife. setPoint fills long jumps with points spaced minVertDist apart. addPoint and
 * recomputeLength cap the trail by point count and by total length, always dropping the oldest
 * points first. Points are taken from and returned to a shared pool. Listeners registered for the
 * owning unit are kept so dispose can unsubscribe them.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.asset.VGoAssetManager;
import com.prirevik.voxelgo.game.data.display.TrailDisplayData;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

/**
 * A line that follows a motion, adding points as it moves and dropping them as they age.
 */
public final class TrailEffect extends LineRenderer {
  /**
   * Stepped from tick every frame; while it is null, points come only from direct setPoint calls.
   */
  private Steppable motion;
  private BaseEntity unit;

  private Vector3 direction = new Vector3();
  private Vector3 scratch = new Vector3();

  private Array<Listener<?>> listeners = new Array<Listener<?>>();
  private TrailDisplayData trailData;

  public TrailEffect(BattleRenderer battleRenderer, TrailDisplayData def, BaseEntity unit) {
    super(battleRenderer, def);
    this.trailData = def;
    this.unit = unit;
    if (unit != null) {
      // Trails are scaled by the unit's vertical scale
      setLineScale(unit.getScale().y);
    }
  }

  @Override
  public final void setPoint(float xPos, float yPos, float zPos) {
    // With two or more points, a newest point lying closer than minVertDist to the one before it
    // is dropped. This stops the head from piling up short segments.
    if (points.size > 1) {
      // Only bother calculating distance and interpolation if we're more than one point in
      TrailPoint last = points.get(points.size - 1);
      if (last.position.x == xPos && last.position.y == yPos && last.position.z == zPos) {
        // No use updating a trail with the exact same point
        return;
      }
      TrailPoint secondLast = points.get(points.size - 2);
      // Squared distances are compared, which avoids a square root.
      if (last.position.dst2(secondLast.position) < (trailData.minVertDist * trailData.minVertDist)) {
        POINT_POOL.free(points.removeIndex(points.size - 1));
      }
      last = points.get(points.size - 1);
      direction.set(xPos, yPos, zPos).sub(last.position);
      float dist = direction.len();
      if (dist > trailData.minVertDist) {
        direction.scl(1f / dist);
        // Example: with minVertDist 1 and a jump of 3.5, numPoints is 3. That adds fillers at
        // distances 1 and 2, then the new point itself.
        int numPoints = MathUtils.floor(dist / trailData.minVertDist);
        for (int i = 0; i < numPoints - 1; i++) {
          scratch.set(direction).scl(trailData.minVertDist * (i + 1));
          scratch.add(last.position);
          // Fillers skip addPoint's caps; the addPoint call right after applies them to the whole
          // trail.
          points.add(POINT_POOL.obtain().setValues(scratch.x, scratch.y, scratch.z, trailData.maxLife));
        }
      }
      addPoint(xPos, yPos, zPos);
    } else if (points.size == 1) {
      TrailPoint last = points.get(0);
      if (last.position.x == xPos && last.position.y == yPos && last.position.z == zPos) {
        // No use updating a trail with the exact same point
        return;
      }
      addPoint(xPos, yPos, zPos);
    } else {
      // No points yet, so just add the current position
      addPoint(xPos, yPos, zPos);
    }
    super.setPoint(xPos, yPos, zPos);
  }

  @Override
  public final void tick(float parentTick, float deltaTime) {
    super.tick(parentTick, deltaTime);
    if (motion != null) {
      motion.step(this, deltaTime);
    }

    // The loop walks backward, so removing an index doesn't skip the next point. A lifeLeft of -1
    // never ages.
    for (int i = points.size - 1; i >= 0; --i) {
      TrailPoint point = points.get(i);
      if (point.lifeLeft != -1f) {
        point.lifeLeft -= deltaTime;
        if (point.lifeLeft <= 0f) {
          points.removeIndex(i);
          POINT_POOL.free(point);
        }
      }
    }
    // Set every tick because motion and aging may both have changed the points.
    meshDirty = true;
  }

  @Override
  public final void addPoint(float posX, float posY, float posZ) {
    points.add(POINT_POOL.obtain().setValues(posX, posY, posZ, trailData.maxLife));
    // At most maxVerts / 2 points are kept, e.g. 64 verts allow 32 points. Overflow is dropped
    // from index 0, the oldest end.
    while (points.size > displayData.maxVerts / 2) {
      POINT_POOL.free(points.removeIndex(0));
    }
    recomputeLength();
  }

  @Override
  protected final void recomputeLength() {
    totalLength = 0f;
    // Segment lengths are summed from the newest point backward. Example: with maxLength 5 and
    // segments of 2, the sum reaches 6 at the third segment, so that segment's older point and
    // everything before it are removed, leaving three points.
    for (int p = points.size - 1; p > 0; p--) {
      totalLength += points.get(p).position.dst(points.get(p - 1).position);
      // Check against max length
      if (totalLength > trailData.maxLength) {
        // Remove every point before this one
        for (int s = p - 1; s >= 0; --s) {
          // Indices are removed in descending order, so the ones still to be removed stay valid.
          POINT_POOL.free(points.removeIndex(s));
        }
        break;
      }
    }
  }

  public final void setMotion(Steppable motion) {
    this.motion = motion;
  }

  /**
   * Listeners subscribe only when the trail has a unit. They are subscribed with the unit as owner
   * and remembered for dispose.
   */
  protected final <E extends PooledEvent> void registerListener(Class<E> clazz, Listener<E> listener) {
    if (unit != null) {
      EventBus.subscribeOwned(clazz, unit, listener);
      listeners.add(listener);
    }
  }

  @Override
  public final void dispose(VGoAssetManager assetManager) {
    super.dispose(assetManager);
    if (unit != null) {
      for (int i = 0, n = listeners.size; i < n; i++) {
        Listener<?> listener = listeners.get(i);
        EventBus.unsubscribeOwner(unit, listener);
      }
      // Clearing the list makes a second dispose unsubscribe nothing.
      listeners.clear();
    }
  }
}
