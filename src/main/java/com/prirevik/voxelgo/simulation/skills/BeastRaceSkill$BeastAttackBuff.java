package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.ObjectMap;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.BuffNamed;
import com.prirevik.voxelgo.game.buff.IStatAmplificationBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;

public class BeastRaceSkill$BeastAttackBuff extends BaseStatus implements IStatAmplificationBuff {
   private BeastRaceSkill owner;

   @Override
   public final ObjectMap<ItemStat, Float> getStatAmplifications() {
      // Returns the skill's own map, not a copy; setOwner must be called before this, or owner is
      // null.
      return this.owner.statBonuses;
   }

   /**
    * Returns this so the call can be passed straight to addBuff.
    */
   public final BuffNamed setOwner(BeastRaceSkill owner) {
      this.owner = owner;
      return this;
   }
}
