/*
 * Handles skill-cancel events during an attack. It builds a log line and writes it with the
 * screen's remaining time when debug logging is on. For active skills only, it then updates the
 * HUD entry keyed by the entity's tick stamp.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.team.DebugFlag;
import com.prirevik.voxelgo.team.DebugFlags;
import com.prirevik.voxelgo.team.DebugLog;
import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;
import com.prirevik.voxelgo.game.events.SkillLevelAction;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.network.messages.StatusEffect;
import com.prirevik.voxelgo.network.messages.AttackUnitSummary;
import com.prirevik.voxelgo.simulation.skills.generic.SkillType;

final class SkillCancelListener implements Listener {
   private AttackScreen screen;

   SkillCancelListener(AttackScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onEvent(PooledEvent event) {
      SkillLevelAction action = (SkillLevelAction)event;
      // The log message is built even when debug logging is off.
      BaseEntity entity = action.getEntity();
      String message = action.getEntity() + " had " + action.getSkill().getSkillDef() + " canceled.";
      if(DebugFlags.flagValues.get(DebugFlag.DEBUG_LOGGING).booleanValue()) {
         DebugLog.log("Entity Skill Canceled", message, this.screen.timeRemaining);
      }

      if(SkillStats.getSkillType(action.getSkill().getSkillDef()) == SkillType.ACTIVE) {
         // The level minus one indexes the switch map, so level 1 reads its first entry. Branch 1
         // resets the hero, turns auto mode on for channel skills and counts an active skill use;
         // branches 3 and 4 turn channel auto mode off.
         switch(EventPhaseSwitchMap.switchMapEventPhase[action.getLevel() - 1]) {
         case 1:
            this.screen.hud.resetHero(entity.getTickStamp());
            if(SkillStats.getNpcEffects(action.getSkill().getSkillDef()).contains(StatusEffect.CHANNEL)) {
               this.screen.hud.setHeroAutoMode(entity.getTickStamp(), true);
            }

            if(SkillStats.isActiveSkill(action.getSkill().getSkillDef()) && entity instanceof CombatUnit) {
               AttackUnitSummary summary = this.screen.unitMessages.get(((CombatUnit)entity).getUnitData());
               // A unit without a summary entry is not counted.
               if(summary != null) {
                  ++summary.activeSkillUses;
               }
            }
         // Case 1 falls through into default and stops there, so it never reaches the channel-off
         // step.
         default:
            break;
         case 3:
         case 4:
            if(SkillStats.getNpcEffects(action.getSkill().getSkillDef()).contains(StatusEffect.CHANNEL)) {
               this.screen.hud.setHeroAutoMode(entity.getTickStamp(), false);
            }
         }

         // Energy is pushed to the HUD progress only while the entity still has health left.
         if(entity.getHealth() > 0.0F) {
            this.screen.hud.setHeroProgress(entity.getTickStamp(), entity.getEnergy(), true);
         }
      }

   }
}
