/*
 * Picks a target by scoring threat plus linear and quadratic distance terms. Units in the favoured
 * panel section beat any unit outside it, whatever their score. A ForceTargetSection buff on the
 * source overrides the favoured section for one pick and is removed when that pick uses it.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.ForceTargetSection;
import com.prirevik.voxelgo.game.data.constants.CombatConstants;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.network.messages.PanelSide;
import com.prirevik.voxelgo.simulation.TargetSelector;
import com.prirevik.voxelgo.simulation.ai.UnitAiUtil;

final class FrontBackSelector implements TargetSelector {
   private boolean frontFirst = true;

   FrontBackSelector(boolean frontFirst, byte unused) {
      this(frontFirst);
   }

   private FrontBackSelector(boolean frontFirst) {
      this.frontFirst = frontFirst;
   }

   @Override
   public final CombatUnit select(BaseEntity source, Array<CombatUnit> targets) {
      // The forced section, if any, decides the favoured side instead of the constructor flag.
      ForceTargetSection forced = source.getFirstBuffOfType(ForceTargetSection.class);
      boolean favourFront = this.frontFirst;
      if(forced != null) {
         favourFront = forced.getSection() == PanelSide.FRONT;
      }

      float bestScore = -3.4028235E38F;
      boolean bestPreferred = false;
      CombatUnit best = null;
      CombatUnit sourceUnit;
      if(source instanceof CombatUnit) {
         sourceUnit = (CombatUnit)source;
      } else {
         sourceUnit = null;
      }

      for(int index = 0; index < targets.size; ++index) {
         CombatUnit candidate = targets.get(index);
         boolean frontFirst = favourFront;
         // A candidate is preferred when it stands in the favoured section
         boolean preferred = UnitStats.getPanelSide(candidate.getUnitData().getKind()) == PanelSide.BACK ^ frontFirst;
         // Once a preferred unit is held, non-preferred candidates are skipped without scoring.
         if(!bestPreferred || preferred) {
            float distance = UnitAiUtil.distanceBetween(source, candidate);
            float distanceSquared = distance * distance;
            float threat = candidate.getThreat();
            // Threat below the source's threshold stat counts as zero, which leaves only the
            // distance terms; a source that is not a combat unit never zeroes it.
            if(sourceUnit != null && threat < sourceUnit.getStat(ItemStat.THREAT_THRESHOLD)) {
               threat = 0.0F;
            }

            float score = threat + distance * CombatConstants.getThreatCoeffLinearDistance() + CombatConstants.getThreatCoeffQuadraticDistance() * distanceSquared;
            // A first preferred candidate replaces a non-preferred best even with a lower score;
            // otherwise only a strictly higher score wins, so ties keep the earlier unit.
            if(score > bestScore || (!bestPreferred && preferred)) {
               best = candidate;
               bestPreferred = preferred;
               bestScore = score;
            }
         }
      }

      // With a forced section, a mismatching pick yields no target, and a matching pick consumes
      // the buff.
      if(forced != null && best != null) {
         if(forced.getSection() != best.getBaseStats()) {
            best = null;
         } else {
            source.removeBuff(forced);
         }
      }

      return best;
   }
}
