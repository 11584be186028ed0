package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.network.messages.UnitTag;
import com.prirevik.voxelgo.simulation.skills.generic.InertSkill;

public class AspectArmorSkill extends InertSkill {
   @Override
   protected final void getState() {
      super.getState();
      // An aspect other than the three below leaves both tags at DEFAULT.
      UnitTag primaryAspect = UnitTag.DEFAULT;
      UnitTag secondaryAspect = UnitTag.DEFAULT;
      // The secondary tag is always the owner's own aspect; the primary is the next one in the
      // cycle FINESSE, FURY, FOCUS.
      switch(UnitStats.getHeroTag(this.owner.getUnitData().getKind())) {
      case FINESSE:
         primaryAspect = UnitTag.FURY;
         secondaryAspect = UnitTag.FINESSE;
         break;
      case FOCUS:
         primaryAspect = UnitTag.FINESSE;
         secondaryAspect = UnitTag.FOCUS;
         break;
      case FURY:
         primaryAspect = UnitTag.FOCUS;
         secondaryAspect = UnitTag.FURY;
      }

      // Added once during state setup, with the owner as both target and source.
      this.owner.addBuff(new AspectArmorSkill$ResistAspectBuff(this, primaryAspect, secondaryAspect), this.owner);
   }
}
