/*
 * Picks and runs each combat unit's movement behavior, and provides shared geometry helpers for
 * the AI. selectAi chooses a behavior on every call using a fixed order of precedence, then
 * resetAi and updateAi pass the unit to that behavior's idle or update. The static block fills the
 * per-type table when the class loads. The facing helpers all lead to addFacing, which replaces
 * any running rotation. The distance and bounds helpers work only in the horizontal x/z plane and
 * hand their temporary vectors back to GdxPools before returning.
 */
package com.prirevik.voxelgo.simulation.ai;

import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.game.dungeon.ArenaBounds;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.Progressive;
import com.prirevik.voxelgo.game.dungeon.UnitFlag;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.simulation.RotateTask;
import com.prirevik.voxelgo.simulation.SimTask;
import com.prirevik.voxelgo.simulation.SimulationFactory;

import java.util.EnumMap;
import java.util.Map;

public abstract class UnitAiUtil {
   private static int mode = PowerLevelColumn.PER_TYPE;
   /**
    * Used for every unit whose owner has the ONLY_IDLE_AI flag, whatever its character type.
    */
   private static MoveBehavior idleAi = new IdleGridAI();
   public static final MoveBehavior noOpAi = new NoOpAi();
   /**
    * Filled by the static block so that every type from getCachedValues has an entry.
    */
   private static final Map<CharacterType, MoveBehavior> aiByType = new EnumMap<>(CharacterType.class);

   /**
    * Precedence is the unit's own override first, then the owner's ONLY_IDLE_AI flag, then the
    * per-type table. Any mode other than PER_TYPE falls back to noOpAi.
    */
   private static MoveBehavior selectAi(CombatUnit unit) {
      MoveBehavior behavior;
      if (unit.getAiOverride() != null) {
         behavior = unit.getAiOverride();
      } else if (unit.getOwner().applyCondition(UnitFlag.ONLY_IDLE_AI)) {
         behavior = idleAi;
      } else {
         switch(mode) {
            case PowerLevelColumn.PER_TYPE:
               behavior = aiByType.get(unit.getUnitData().getKind());
               break;
            default:
               behavior = noOpAi;
         }
      }

      return behavior;
   }

   /**
    * Only CombatUnit instances are reset; any other Progressive is ignored.
    */
   public static void resetAi(Progressive progressive) {
      if (progressive instanceof CombatUnit) {
         CombatUnit unit = (CombatUnit)progressive;
         MoveBehavior behavior = selectAi(unit);
         behavior.idle(unit);
      }

   }

   public static void updateAi(CombatUnit unit) {
      MoveBehavior behavior = selectAi(unit);
      behavior.update(unit);
   }

   /**
    * Measures the horizontal gap between collision centers, ignoring y, and subtracts both
    * entities' heights, clamped at zero. For example, centers 5 apart with heights 1 and 1.5 give
    * 2.5.
    */
   public static float distanceBetween(BaseEntity first, BaseEntity second) {
      Vector3 firstCenter = DisplayDataUtil.calculateCollisionCenter(first, GdxPools.obtainVector3());
      Vector3 secondCenter = DisplayDataUtil.calculateCollisionCenter(second, GdxPools.obtainVector3());
      // The deltas are read before the pooled vectors are freed, since a freed vector may be
      // handed out again.
      float dx = firstCenter.x - secondCenter.x;
      float dz = firstCenter.z - secondCenter.z;
      GdxPools.freeVector3(firstCenter);
      GdxPools.freeVector3(secondCenter);
      float distance = (float)Math.sqrt(dx * dx + dz * dz);
      return Math.max(0.0F, distance - (first.getHeight() + second.getHeight()));
   }

   /**
    * Same as distanceBetween, but from a bare point, so only the entity's height is subtracted.
    */
   public static float distanceToUnit(Vector3 point, BaseEntity entity) {
      Vector3 center = DisplayDataUtil.calculateCollisionCenter(entity, GdxPools.obtainVector3());
      float dx = point.x - center.x;
      float dz = point.z - center.z;
      GdxPools.freeVector3(center);
      float distance = (float)Math.sqrt(dx * dx + dz * dz);
      return Math.max(0.0F, distance - entity.getHeight());
   }

   /**
    * Removing any existing RotateTask first leaves the new bounce as the only rotation in the
    * entity's parallel actions.
    */
   private static RotateTask addFacing(BaseEntity entity, float angle) {
      for (SimTask task : entity.getParallelActionIterable()) {
         if (task instanceof RotateTask) {
            entity.removeParallelAction(task, false);
         }
      }

      // The target rotation is 90 minus the direction angle. A direction of (0, 1) has angle 90
      // and therefore gives a rotation of 0.
      RotateTask rotation = SimulationFactory.createBounce(entity, 90.0F - angle, 350L);
      entity.addParallelAction(rotation);
      return rotation;
   }

   public static RotateTask addFacingTowards(BaseEntity entity, float dx, float dz) {
      Vector2 direction = GdxPools.obtainVector2().set(dx, dz);
      RotateTask rotation = addFacing(entity, direction.angle());
      GdxPools.freeVector2(direction);
      return rotation;
   }

   public static RotateTask faceTarget(BaseEntity entity, BaseEntity target) {
      return addFacingTowards(entity, target.getPosition().x - entity.getPosition().x, target.getPosition().z - entity.getPosition().z);
   }

   public static RotateTask faceUnit(BaseEntity entity, BaseEntity target) {
      return faceTarget(entity, target);
   }

   /**
    * Layer 1 faces angle 0, which becomes rotation 90; every other layer faces 180, which becomes
    * rotation -90.
    */
   public static RotateTask faceForward(BaseEntity entity) {
      return addFacing(entity, entity.getLayer() == 1 ? 0.0F : 180.0F);
   }

   public static void faceAverageOf(BaseEntity entity, Array<? extends BaseEntity> targets) {
      if (targets != null && targets.size > 0) {
         Vector2 direction = GdxPools.obtainVector2();
         float averageAngle = 0.0F;

         for(int i = 0; i < targets.size; ++i) {
            BaseEntity target = targets.get(i);
            direction.set(target.getPosition().x - entity.getPosition().x, target.getPosition().z - entity.getPosition().z);
            float angle = direction.angle();
            // running mean of the angles, taking the shorter way around the circle
            averageAngle = (angle + angleDelta(angle, averageAngle) * i / (i + 1)) % 360.0F;
            if (averageAngle < 0.0F) {
               averageAngle += 360.0F;
            }
         }

         addFacing(entity, averageAngle);
         GdxPools.freeVector2(direction);
      }
   }

   /**
    * Returns the signed turn from one angle to another, wrapped into the range -180 to 180. From
    * 350 to 10, the raw delta of -340 becomes 20.
    */
   public static float angleDelta(float from, float to) {
      float delta = to - from;
      if (Math.abs(delta) > 180.0F) {
         if (delta < 0.0F) {
            delta += 360.0F;
         } else {
            delta -= 360.0F;
         }
      }

      return delta;
   }

   /**
    * Falls back to the entity's position when there is no model or no node named HitLocation.
    */
   public static void getHitLocation(BaseEntity entity, Vector3 hitLocation) {
      hitLocation.set(entity.getPosition());
      AnimationPlayer model = entity.getModel();
      if (model != null) {
         Node node = model.getModelInstance().getNode("HitLocation", true);
         if (node != null) {
            Vector3 translation = GdxPools.obtainVector3();
            // Applying the transforms first makes sure the node's globalTransform is current
            // before its translation is read.
            model.applyTransforms();
            node.globalTransform.getTranslation(translation);
            // Multiplying by the instance transform converts the node-space point into world
            // space.
            translation.mul(model.getModelInstance().transform);
            hitLocation.x = translation.x;
            hitLocation.y = translation.y;
            hitLocation.z = translation.z + 0.001F;
            if (entity instanceof CombatUnit) {
               CombatUnit unit = (CombatUnit)entity;
               float y = hitLocation.y;
               // every character type currently gets the same vertical offset
               switch(unit.getUnitData().getKind()) {
                  default:
                     hitLocation.y = y + (float)Math.random() * 0.0F;
                     break;
               }
            }

            GdxPools.freeVector3(translation);
         }
      }
   }

   /**
    * The rectangle's y and height map to world z, and x is clamped separately from z.
    */
   public static void clampToBounds(Vector3 point) {
      point.x = Math.max(point.x, ArenaBounds.bounds.x);
      point.x = Math.min(point.x, ArenaBounds.bounds.x + ArenaBounds.bounds.width);
      point.z = Math.max(point.z, ArenaBounds.bounds.y);
      point.z = Math.min(point.z, ArenaBounds.bounds.y + ArenaBounds.bounds.height);
   }

   /**
    * Both edges count as inside, matching the limits used by clampToBounds.
    */
   public static boolean isInBounds(Vector3 point) {
      return point.x >= ArenaBounds.bounds.x && point.x <= ArenaBounds.bounds.x + ArenaBounds.bounds.width && point.z >= ArenaBounds.bounds.y
         ? point.z <= ArenaBounds.bounds.y + ArenaBounds.bounds.height
         : false;
   }

   static {
      // Every type except DEFAULT gets its own GridPathAI instance.
      for(CharacterType type : CharacterType.getCachedValues()) {
         switch(type) {
            case DEFAULT:
               break;
            default:
               aiByType.put(type, new GridPathAI());
               break;
         }
      }

      // Fills any type still missing, which is DEFAULT, with noOpAi so that selectAi never gets
      // null from the table.
      for(CharacterType type : CharacterType.getCachedValues()) {
         if (aiByType.get(type) == null) {
            aiByType.put(type, noOpAi);
         }
      }

      new Vector2();
   }
}
