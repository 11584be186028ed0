/*
 * Builds one scroll row of the shrine dialog for a single perk, with an icon, a localized heading
 * and description, and a choose button. The row's look depends on the dialog's state. While the
 * dialog is unfinished, the button is shown. Once it is finished, the row for the selected perk
 * gets a highlight border and every other row gets a black overlay. A tap on the button goes to a
 * BlessingButtonListener, which reaches the dialog through this row's shrine field.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.serial.Pair;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.ScrollRowPanel;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.DungeonPerk;

public final class BlessingEntry extends ScrollRowPanel {
   final EndlessDungeonDialog shrine;

   public BlessingEntry(EndlessDungeonDialog dialog, AtlasSkin skin, int index, DungeonPerk type) {
      super(skin, index, false, false, true);
      this.shrine = dialog;
      // Selected is an identity check against the dialog's next type, so a null next type leaves
      // every row unselected.
      boolean selected = dialog.nextType != null && dialog.nextType == type;
      Image icon = new Image(skin.getDrawable(UiHelper.getShrineEffectIcon(type)));
      Table title = new Table();
      Pair<String, String> text = LocalizedStrings.getShrineEffect(type);
      TextLabel label = WidgetFactory.wrappedHeadingLabelSized(text.getFirst(), 16, 8);
      TextLabel text2 = WidgetFactory.wrappedContentLabelSized(text.getSecond(), 11, 8);
      title.add(label).left();
      title.row();
      title.add(text2).width(UiHelper.percentOfWidth(45.0F)).padTop(UiHelper.scaleDp(2.0F));
      Table buttonTable = new Table();
      Button button = WidgetFactory.iconPillButton(skin, AboutLabels.assetRef36, StandardButtonTheme.BLUE);
      ActorExtensions.setTutorialName(button, ButtonId.SHRINE_BLESSING_BUTTON.name());
      // The listener is attached whatever the state. When the dialog is finished, the button is
      // never added to the table, so it cannot be tapped.
      button.addListener(new BlessingButtonListener(this, dialog, type, button));
      if(!dialog.finished) {
         buttonTable.add(button).width(UiHelper.percentOfWidth(20.0F));
      }

      Table innerTable = new Table();
      innerTable.add(icon).size(UiHelper.scaleDp(55.0F)).pad(UiHelper.scaleDp(5.0F)).top();
      innerTable.add(title).width(UiHelper.percentOfWidth(45.0F)).padBottom(UiHelper.scaleDp(10.0F)).padTop(UiHelper.scaleDp(10.0F));
      innerTable.add(buttonTable).expandX();
      Stack stack = new Stack();
      stack.add(innerTable);
      // The overlay or border is stacked after the row content, so it draws over the whole row.
      if(dialog.finished && !selected) {
         stack.add(EndlessDungeonDialog.createBlackOverlay(skin));
      } else if(dialog.finished && selected) {
         stack.add(EndlessDungeonDialog.createHighlightBorder(skin));
      }

      this.add(stack);
   }
}
