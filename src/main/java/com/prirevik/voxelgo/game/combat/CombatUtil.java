/*
 * Static combat helpers that turn drop entries into a Lineup of units with an optional formation,
 * pick a victory animation name, find the world-space hit point of an entity's model, find a
 * unit's auto-attack skill, and check whether a unit's kind lists a tag that the unit has a
 * positive skill level in. The methods share no state besides the logger, so they can be called in
 * any order.
 */
package com.prirevik.voxelgo.game.combat;

import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.behavior.BehaviorAction;
import com.prirevik.common.logging.CallerLogFactory;
import com.prirevik.common.util.ValueParser;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.network.messages.LineupFormation;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.UnitTag;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.formation.Formations;
import com.prirevik.voxelgo.simulation.formation.Lineup;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillCategory;

import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;

public final class CombatUtil {
   private static final Log LOG = CallerLogFactory.getLog();

   /**
    * A drop with positive scale whose name matches a LineupFormation sets the formation, and a
    * later match overwrites an earlier one. Any other positive-scale drop becomes a unit, while
    * drops with zero or negative scale are logged and skipped. Compaction runs once, after every
    * drop has been read.
    */
   public static Lineup buildDropList(Collection<BehaviorAction> drops, int baseLevel, ItemRarity defaultRarity, int defaultStars) {
      Lineup lineup = new Lineup();
      Iterator iterator = drops.iterator();

      while(iterator.hasNext()) {
         BehaviorAction drop = (BehaviorAction)iterator.next();
         LineupFormation formation;
         // drops with no positive scale describe neither a formation nor a unit
         if((double)drop.getScale() <= 0.0D) {
            formation = null;
         } else {
            formation = GameHelper.enumByName(LineupFormation.class, drop.getName(), (LineupFormation)null);
         }

         if(formation != null) {
            lineup.formation = formation;
            continue;
         }

         Object unit;
         if((double)drop.getScale() <= 0.0D) {
            unit = null;
         } else {
            // An unknown name falls back to CharacterType.DEFAULT, so every positive-scale drop
            // that isn't a formation still yields a unit.
            unit = new UnitData();
            ((UnitData)unit).setUnitType(GameHelper.enumByName(CharacterType.class, drop.getName(), CharacterType.DEFAULT));
            ((UnitData)unit).setRarity(GameHelper.enumByName(ItemRarity.class, drop.getAttribute("Rarity"), defaultRarity));
            ((UnitData)unit).setStars(ValueParser.parseIntOrDefault(drop.getAttribute("Stars"), defaultStars));
            ((UnitData)unit).setPromoted(Boolean.parseBoolean(drop.getAttribute("Boss")));
            String levelText = drop.getAttribute("Level");
            int level;
            // An explicit Level attribute takes priority over RelativeLevel. For example, with
            // baseLevel 10 and RelativeLevel "-2" the level is 8. With neither attribute the level
            // is baseLevel, and an unparseable Level gives 1.
            if(levelText == null) {
               level = ValueParser.parseIntOrDefault(drop.getAttribute("RelativeLevel"), 0) + baseLevel;
            } else {
               level = ValueParser.parseIntOrDefault(levelText, 1);
            }

            ((UnitData)unit).setLevel(level);
            HeroActions.setLegendary((UnitData)unit, Boolean.parseBoolean(drop.getAttribute("Legendary")));
         }

         if(unit != null) {
            // Using the current count as the key gives units consecutive indices 0, 1, 2 in drop
            // order.
            lineup.units.put(lineup.units.size, (UnitData)unit);
         } else {
            LOG.warn("DropItem does not describe a valid unit or formation type: " + drop);
         }
      }

      Formations.compactLineup(lineup);
      return lineup;
   }

   public static String getVictoryName(CombatUnit unit) {
      // every unit type uses the same victory animation
      switch(unit.getUnitData().getKind()) {
      default:
         return AnimState.victory.name();
      }
   }

   public static void getHitLocation(BaseEntity entity, Vector3 out) {
      // The node's global translation is added to the entity position as an offset. Without the
      // node, the position itself is used, so out is overwritten in both branches.
      Node node = entity.getModel().getModelInstance().getNode("HitLocation");
      if(node != null) {
         node.globalTransform.getTranslation(out);
         out.add(entity.getPosition());
      } else {
         out.set(entity.getPosition());
      }
   }

   public static GenericSkill getAutoAttackSkill(CombatUnit unit) {
      Array skills = unit.getSkills();
      GenericSkill skill = null;

      // The first skill in list order whose definition is categorised as auto attack wins. Null is
      // returned when none matches, including when the list is empty.
      for(int index = 0; index < skills.size; ++index) {
         skill = (GenericSkill)skills.get(index);
         if(SkillStats.getSkillType(skill.getSkillDef()) == SkillCategory.AUTO_ATTACK) {
            return skill;
         }
      }

      return null;
   }

   public static boolean hasStatBonus(CombatUnit unit, UnitTag tag) {
      boolean found = false;
      Iterator iterator = UnitStats.getAllSkills(unit.getUnitData().getKind()).iterator();

      while(iterator.hasNext()) {
         UnitTag candidate = (UnitTag)iterator.next();
         // The tag must appear among the skills listed for the unit's kind, and the unit's level
         // in it must be above zero. Otherwise the loop ends and false is returned.
         if(candidate == tag && unit.getUnitData().getSkillLevel(tag) > 0) {
            return true;
         }
      }

      return found;
   }
}
