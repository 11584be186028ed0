package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.network.messages.CharacterType;

/**
 * HeroPromotedWindow under the name the debug screen's "Hero Promote" test opens it by.
 */
public class ChosenOneDialog extends HeroPromotedWindow {
   public ChosenOneDialog(CharacterType kind, int level) {
      super(kind, level);
   }
}
