/*
 * Builds a modal yes/no dialog with a centred message above two buttons. The orange confirm button
 * reports an id through a LongCallback and closes the dialog, and the green cancel button only
 * closes it. The title-based constructor reuses the same layout by passing a ListenerRelay as the
 * callback with id 0. A Callback given later through setConfirmListener therefore runs when
 * confirm is tapped. setMessage and setConfirmListener change the built dialog in place and return
 * it for chaining.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.prirevik.voxelgo.go_ui.Callback;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

public final class ConfirmDialog extends ResourceDialog
{
    public ConfirmDialog(long itemId, LongCallback callback)
    {
        super(AboutLabels.confirmTitle);
        
        Label message = WidgetFactory.wrappedContentLabelSized("", 16, Align.center);
        message.setText(AboutLabels.confirmMessage);
        // Message, fit horizontally, at least 70% of the screen width.
        topContent.add(message).expandX().fillX().minWidth(UiHelper.percentOfWidth(70.0f)).padBottom(UiHelper.scaleDp(20.0f)).colspan(2);

        // The buttons go on a new row below the message, whose colspan of 2 spans both button
        // cells.
        topContent.row();

        Button sellButton = WidgetFactory.colorButton(skin, AboutLabels.confirmButton, StandardButtonTheme.ORANGE);
        sellButton.addListener(new ConfirmClickListener(this, callback, itemId));
        topContent.add(sellButton).minWidth(UiHelper.percentOfWidth(25.0f)).expandX();
        
        Button keepButton = WidgetFactory.colorButton(skin, AboutLabels.cancelButton, StandardButtonTheme.GREEN);
        keepButton.addListener(new CancelClickListener(this));
        topContent.add(keepButton).minWidth(UiHelper.percentOfWidth(25.0f)).expandX();
    }

    @Override
    public void onBackPressed()
    {
        // Back acts like cancel: the dialog closes and the callback is not called.
        close();
    }
    private ListenerRelay relay;

    /** Title, then setMessage and setConfirmListener (GuildSummaryScreen); the flag is unused. */
    public ConfirmDialog(String title, boolean unused)
    {
        this(new ListenerRelay(), title);
    }

    private ConfirmDialog(ListenerRelay relay, String title)
    {
        this(0L, relay);
        // Assigned only after delegation, because Java does not allow touching this before
        // this(...) returns; setConfirmListener needs the field to be non-null.
        this.relay = relay;
        setTitle(title);
    }

    /** The message label is the first cell of topContent. */
    @Override
    public ModalWindow setMessage(CharSequence text)
    {
        // Only a Label in the first cell is updated; if the first child is anything else, the call
        // does nothing.
        if (topContent.getChildren().size > 0 && topContent.getChildren().first() instanceof Label) {
            ((Label) topContent.getChildren().first()).setText(text);
        }
        return this;
    }

    @Override
    public ModalWindow setConfirmListener(Callback listener)
    {
        // With the id-and-callback constructor relay stays null, so the listener given here is not
        // stored.
        if (relay != null) {
            relay.target = listener;
        }
        return this;
    }

    /** Hands the confirm button's tap on to the listener set with setConfirmListener. */
    private static final class ListenerRelay implements LongCallback
    {
        Callback target;

        @Override
        public void onSelect(long newLong)
        {
            if (target != null) {
                target.execute();
            }
        }
    }
}
