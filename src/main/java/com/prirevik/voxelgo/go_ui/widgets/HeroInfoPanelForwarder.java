/*
 * Relays craft-list callbacks from the info panel's CraftListPanel to whichever forwarder the
 * panel holds when the event fires, and drops them while none is set.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.StarLevel;

final class HeroInfoPanelForwarder implements CraftListListener {
   private HeroInfoPanel panel;

   HeroInfoPanelForwarder(HeroInfoPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void onChanged() {
      // Checked on every call, since setForwarder may run after construction or not at all.
      if(this.panel.forwarder != null) {
         this.panel.forwarder.onChanged();
      }

   }

   @Override
   public final void onRefresh(UnitData unitState, ItemType itemType, StarLevel slot) {
      if(this.panel.forwarder != null) {
         this.panel.forwarder.onRefresh(unitState, itemType, slot);
      }

   }
}
