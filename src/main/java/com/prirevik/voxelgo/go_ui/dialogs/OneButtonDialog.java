/*
 * Modal message dialog with a single confirm button and an optional scrolling body, which reports
 * a decision to an optional DecisionCallback. Pressing the button sets decided and sends CONFIRMED
 * before closing, while any other close sends DISMISSED, so a confirmed dialog never also reports
 * a dismissal. The setters return the dialog for chaining and leave the label and button alone
 * when no skin was available at construction.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;

public final class OneButtonDialog extends ResourceDialog {

    private int alignment = 1;
    private Label label;
    private TextButton confirmButton;
    /**
     * Never reset, so after a confirmation, later closes of this instance send no DISMISSED.
     */
    boolean decided;
    DecisionCallback listener;


    private OneButtonDialog(CharSequence text, boolean scrolling, byte dummy) {
        super(text);
        if (this.skin != null) {
            this.label = WidgetFactory.contentLabel("");
            if (scrolling) {
                // In scrolling mode the label wraps and is centered (1) on both axes. It sits in a
                // vertical-only scroll pane 80% of the screen wide and at most 50% high.
                this.label.setAlignment(this.alignment, this.alignment);
                this.label.setWrap(true);
            }
            this.confirmButton = WidgetFactory.blueButton(this.skin, (CharSequence) "");
            this.confirmButton.addListener(new DecisionYesListener(this));
            if (scrolling) {
                ScrollPane scrollPane = new ScrollPane(this.label);
                scrollPane.setScrollingDisabled(true, false);
                this.topContent.add(scrollPane).fillX().width(UiHelper.percentOfWidth(80.0f)).expandY().maxHeight(UiHelper.percentOfHeight(50.0f));
                this.topContent.row();
                this.topContent.add(this.confirmButton).pad(UiHelper.scaleDp(10.0f)).minWidth(UiHelper.scaleDp(100.0f));
            } else {
                this.topContent.add(this.label).expandY();
                this.topContent.row();
                // The non-scrolling layout drops the button's bottom padding, while the scrolling
                // one keeps 10 dp on every side.
                this.topContent.add(this.confirmButton).pad(UiHelper.scaleDp(10.0f)).padBottom(0.0f).minWidth(UiHelper.scaleDp(100.0f));
            }
        }
    }

    public OneButtonDialog() {
        this("", false);
    }

    public OneButtonDialog(CharSequence text) {
        this(text, false);
    }

    public OneButtonDialog(CharSequence text, boolean scrolling) {
        this(text, scrolling, (byte) 0);
    }

    public final OneButtonDialog setText(CharSequence text) {
        if (this.label != null) {
            this.label.setText(text);
        }
        return this;
    }

    public final OneButtonDialog setButtonText(CharSequence text) {
        if (this.confirmButton != null) {
            this.confirmButton.setText(text.toString());
        }
        return this;
    }

    public final OneButtonDialog setListener(DecisionCallback listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Opens the dialog through ResourceDialog.show and returns it typed as OneButtonDialog for
     * chaining.
     */
    public final OneButtonDialog resetAll() {
        super.show();
        return this;
    }

    public final OneButtonDialog setDismissable(boolean dismissable) {
        this.allowDismiss(dismissable);
        return this;
    }

    @Override
    public final void close() {
        if (!(this.listener == null || this.decided)) {
            this.listener.onDecision(Decision.DISMISSED);
        }
        super.close();
    }

    @Override
    public final ModalWindow show() {
        super.show();
        return this;
    }

    /**
     * Opens as an overlay through the screen manager, or on the current screen.
     */
    public final ModalWindow show(boolean overlay) {
        return this.open(overlay);
    }
}
