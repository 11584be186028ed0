/*
 * Builds a two-choice modal with a wrapped message and two colored buttons, whose texts and
 * callback are set through chained setters after construction. Each button listener sets decided
 * before closing, so close() sends DISMISS to the callback only when the dialog is shut some other
 * way. The buttons are stacked vertically by default, or placed side by side when stacked is
 * false. Animated opening is on, and outside-tap closing is on unless setOutsideClosable turns it
 * off.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;

public class DecisionDialog extends ResourceDialog {
   private Label messageLabel;
   private LabeledButton choiceOneButton;
   private LabeledButton choiceTwoButton;
   /**
    * Becomes true once a choice button has been handled, and close() checks it to avoid also
    * sending DISMISS. Nothing here sets it back to false.
    */
   boolean decided;
   DecisionCallback callback;
   /**
    * Both flags start true and are read by the base class through the overrides below; only
    * outsideClosable has a setter.
    */
   private boolean animateOpen = true;
   private boolean outsideClosable = true;

   @Override
   public final ModalWindow show() {
      super.show();
      return this;
   }

   public DecisionDialog() {
      this("", false);
   }

   public DecisionDialog(CharSequence message) {
      this(message, false);
   }

   public DecisionDialog(CharSequence message, boolean twoGreenOrBlue) {
      this(message, twoGreenOrBlue, true);
   }

   /**
    * The message argument goes only to the ResourceDialog constructor, and the body label starts
    * empty, so body text comes from setMessage.
    */
   public DecisionDialog(CharSequence message, boolean twoGreenOrBlue, boolean stacked) {
      super(message);
      // twoGreenOrBlue swaps the colors: false gives green then blue, and true gives blue then
      // green.
      StandardButtonTheme firstTheme = twoGreenOrBlue ? StandardButtonTheme.BLUE : StandardButtonTheme.GREEN;
      StandardButtonTheme secondTheme = twoGreenOrBlue ? StandardButtonTheme.GREEN : StandardButtonTheme.BLUE;

      this.messageLabel = WidgetFactory.contentLabel("");
      this.messageLabel.setWrap(true);
      // 1 is the libGDX Align.center value, used here for both the label and its wrapped lines.
      this.messageLabel.setAlignment(1,1);

      this.choiceOneButton = WidgetFactory.colorButton(skin, "", firstTheme);
      this.choiceOneButton.addListener(new ChoiceOneListener(this));

      this.choiceTwoButton = WidgetFactory.colorButton(skin, "", secondTheme);
      this.choiceTwoButton.addListener(new ChoiceTwoListener(this));

      Table buttonTable = new Table();
      // Each button is at least 18% of screen width, and uniformX gives both buttons the same
      // width when they share a row.
      buttonTable.defaults().minWidth(UiHelper.percentOfWidth(18));
      buttonTable.add(choiceOneButton).uniformX().fillX().expandX().pad(UiHelper.scaleDp(10));
      if (stacked) {
         buttonTable.row();
      }
      buttonTable.add(choiceTwoButton).uniformX().fillX().expandX().pad(UiHelper.scaleDp(10));

      // The message spans two columns, and the button table goes in the first column of the next
      // row, expanded horizontally.
      this.topContent.add(messageLabel).expandX().fillX().width(UiHelper.percentOfWidth(80)).padLeft(UiHelper.scaleDp(5)).padRight(UiHelper.scaleDp(5)).padBottom(UiHelper.scaleDp(10)).padTop(UiHelper.scaleDp(5)).colspan(2);
      this.topContent.row();
      this.topContent.add(buttonTable).expandX();
   }

   public final DecisionDialog setMessage(CharSequence text) {
      if (this.messageLabel != null) {
         this.messageLabel.setText(text);
      }

      return this;
   }

   public final DecisionDialog setChoiceOneText(CharSequence text) {
      if (this.choiceOneButton != null) {
         this.choiceOneButton.setLabelText(text);
      }

      return this;
   }

   public final DecisionDialog setChoiceTwoText(CharSequence text) {
      if (this.choiceTwoButton != null) {
         this.choiceTwoButton.setLabelText(text);
      }

      return this;
   }

   public final DecisionDialog setCallback(DecisionCallback newCallback) {
      this.callback = newCallback;
      return this;
   }

   /**
    * Does the same as show() but keeps the DecisionDialog return type for chaining.
    */
   public final DecisionDialog display() {
      super.show();
      return this;
   }

   @Override
   public final void close() {
      // super.close() runs first, so a DISMISS handler runs after the dialog has begun closing.
      super.close();
      if (this.callback != null && !this.decided) {
         this.callback.onDecision(Decision.DISMISS);
      }
   }

   @Override
   protected final boolean shouldAnimateOpen() {
      return this.animateOpen;
   }

   @Override
   protected final boolean allowsOutsideClose() {
      return this.outsideClosable;
   }

   public final DecisionDialog setOutsideClosable(boolean dismissableOutside) {
      this.outsideClosable = dismissableOutside;
      return this;
   }
}
