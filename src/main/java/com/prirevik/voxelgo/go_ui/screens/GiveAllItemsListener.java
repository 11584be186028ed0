/*
 * Debug button handler that grants 10 of every item type through GameContext.grantItem, one call
 * per type, in the order ItemType.getValues() returns them.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameContext;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.network.messages.ItemType;

final class GiveAllItemsListener extends ChangeListener {
   GiveAllItemsListener(DebugMenuScreen screen) {
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      ItemType[] itemTypes = ItemType.getValues();
      int count = itemTypes.length;

      for(int i = 0; i < count; ++i) {
         ItemType itemType = itemTypes[i];
         // The amount is fixed at 10 for every type, whatever the player already holds.
         GameContext.grantItem(itemType, 10);
      }

   }
}
