package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SimpleDOT;

public class AntiHeroSkill2$AntiHeroDoT extends SimpleDOT {
   /**
    * The byte parameter only selects this constructor; its value is ignored.
    */
   AntiHeroSkill2$AntiHeroDoT(AntiHeroSkill2 owner, byte accessMarker) {
      this(owner);
   }

   public AntiHeroSkill2$AntiHeroDoT() {
   }

   private AntiHeroSkill2$AntiHeroDoT(AntiHeroSkill2 owner) {
      // Strength equals the skill level, e.g. level 5 gives strength 5.
      this.setStrength((float)owner.getLevel());
      this.setSource(owner.auraStatus);
      this.setInterval(this.getInterval());
      this.setDuration(owner.getCastDelay());
   }
}
