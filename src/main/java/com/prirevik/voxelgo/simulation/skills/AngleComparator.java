/*
 * Orders combat units by the angle, in degrees from libGDX Vector2.angle, of the ground-plane (x,
 * z) vector that points from each unit to a shared origin. Sorting a list with it puts the units
 * in ascending angular order around that point.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.localization.GdxPools;

import java.util.Comparator;

final class AngleComparator implements Comparator {
  
  /**
   * The origin is stored by reference, not copied, so moving this vector later changes the order
   * the comparator produces.
   */
  private final Vector3 origin;
  
  @Override
  public final int compare(Object unit1, Object unit2) {
    CombatUnit a = (CombatUnit) unit1;
    CombatUnit b = (CombatUnit) unit2;
    
    // One pooled vector serves both angles because each angle is read into a float before the
    // vector is reset. The vector is freed before returning.
    Vector2 tmp = GdxPools.obtainVector2();
    float a1 = tmp.set(origin.x, origin.z).sub(a.getPosition().x, a.getPosition().z).angle();
    float a2 = tmp.set(origin.x, origin.z).sub(b.getPosition().x, b.getPosition().z).angle();
    
    GdxPools.freeVector2(tmp);
    // The order is ascending, so a unit at 30 degrees sorts before one at 200.
    return Float.compare(a1, a2);
  }
  
  AngleComparator(Vector3 position) {
    this.origin = position;
  }
}
