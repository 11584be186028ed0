/*
 * Builds a dialog showing one tappable icon per ArtifactType value, in the order getValues returns
 * them, with a border drawn over the currently selected one. Each cell stores its type as its user
 * object, and an EmoteCellListener turns a tap on it into a call to selectCallback and closes the
 * dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.PressableStack;
import com.prirevik.voxelgo.network.messages.ArtifactType;

/** Dialog with a grid of icons, one per type, five to a row; the selected type is highlighted */
public final class EmoteSelectorPanel extends ResourceDialog {
    /**
     * Package-visible so EmoteCellListener can call it; it may be null.
     */
    EmoteSelectCallback selectCallback;

    public EmoteSelectorPanel(ArtifactType selectedType, EmoteSelectCallback callback) {
        super(AboutLabels.emoteSelectorTitle);
        this.selectCallback = callback;
        Table itemGrid = new Table();
        itemGrid.defaults().space(UiHelper.scaleDp(10.0F)).size(UiHelper.scaleDp(40.0F));
        for (ArtifactType type : ArtifactType.getValues()) {
            PressableStack stack = new PressableStack();
            stack.add(new Image(this.skin.getDrawable(UiHelper.getGuildIconPath(type))));
            // Compared by identity; a null selectedType leaves every cell without the border.
            if (selectedType == type) {
                Image background = new Image(this.skin.getDrawable("base/gear_state/border_highlight"));
                Table backgroundHolder = new Table();
                // The negative padding lets the border extend 2 dp, scaled, past the cell on each
                // side.
                backgroundHolder.add(background).expand().fill().padLeft(UiHelper.scaleDp(-2.0F)).padRight(UiHelper.scaleDp(-2.0F))
                        .padBottom(UiHelper.scaleDp(-2.0F)).padTop(UiHelper.scaleDp(-2.0F));
                stack.add(backgroundHolder);
            }
            stack.setUserObject(type);
            stack.setTouchable(Touchable.enabled);
            stack.addListener(new EmoteCellListener(this, stack));
            itemGrid.add(stack);
            // Counts cells after adding, so a row breaks after every fifth; twelve types give rows
            // of 5, 5 and 2.
            if (itemGrid.getChildren().size % 5 == 0) {
                itemGrid.row();
            }
        }
        this.topContent.add(itemGrid).padTop(UiHelper.scaleDp(5.0F)).padBottom(UiHelper.scaleDp(5.0F));
    }
}
