/*
 * Handles a tap on a blessing row's button: it records the chosen perk on the shrine dialog, marks
 * the dialog finished, fires the tutorial button event and then closes the dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.game.tutorial.TutorialEventBuilder;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.network.messages.DungeonPerk;

final class BlessingButtonListener extends ClickTapListener {
   private BlessingEntry panel;
   private Button button;
   private DungeonPerk blessing;

   BlessingButtonListener(BlessingEntry panel, EndlessDungeonDialog dialog, DungeonPerk blessing, Button button) {
      this.panel = panel;
      this.blessing = blessing;
      this.button = button;
   }

   @Override
   public final void onTap(InputEvent event) {
      // Finished is set before the dialog closes, so any rows built afterwards leave out the
      // button and show the overlay or the border instead.
      this.panel.shrine.selectPerk(this.blessing);
      this.panel.shrine.finished = true;
      TutorialEventBuilder.firePressButton(this.button);
      this.panel.shrine.close();
   }
}
