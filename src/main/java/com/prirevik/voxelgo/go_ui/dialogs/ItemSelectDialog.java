/*
 * A generic dialog that lists items as vertically stacked blue buttons, one per item, in the given
 * order. Pressing a button hands that item to the callback through ValueCallbackListener.
 * Subclasses change the button text by overriding itemLabel.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;

class ItemSelectDialog<T> extends ResourceDialog {
    /**
     * Package-visible so ValueCallbackListener can invoke it with the pressed item.
     */
    Callback<T> callback;
    private Array<T> items = new Array<>();

    public ItemSelectDialog(String title, Array<T> items, Callback<T> callback) {
        super(title);
        this.callback = callback;
        // Copies the element references into the dialog's own Array, so later changes to the
        // caller's array do not change this list.
        this.items.addAll(items);
        Table buttons = new Table();
        for (T item : items) {
            LabeledButton button = WidgetFactory.sizedColorButton(this.skin, itemLabel(item), 14, StandardButtonTheme.BLUE);
            button.addListener(new ValueCallbackListener(this, item));
            buttons.add(button).pad(UiHelper.scaleDp(0.5f)).expand();
            buttons.row();
        }
        this.scrollContent.add(buttons).expand();
    }

    /**
     * Called from the constructor, so an override runs before subclass fields are initialised and
     * must not depend on them.
     */
    protected String itemLabel(T item) {
        return item.toString();
    }
}
