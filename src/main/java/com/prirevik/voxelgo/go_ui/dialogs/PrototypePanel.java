/*
 * Builds the block for one prototype on the user prototypes screen: a background panel stacked
 * under a table that holds the prototype's name and its action buttons. Each button's listener
 * keeps a reference to this panel. It reads the panel's owner and prototype only when tapped,
 * sends its command, and then closes the owner.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.network.messages.UserPrototypeInfo;

final class PrototypePanel extends Stack {

    final UserPrototypesScreen owner;
    /**
     * This field is not final, and listeners read it at tap time, so reassigning it changes the id
     * that later taps send.
     */
    UserPrototypeInfo prototype;

    public PrototypePanel(UserPrototypesScreen owner, UserPrototypeInfo prototype) {
        this.owner = owner;
        this.prototype = prototype;

        clearChildren();
        final Stack panelBack = WidgetFactory.panelBackground(owner.skin);
        Table tryContent = new Table();
        tryContent.pad(UiHelper.scaleDp(5f));
        tryContent.defaults().pad(UiHelper.scaleDp(5f));
        TextLabel bannerName = WidgetFactory.buttonLabelColored(this.prototype.name, 16, "white");
        Button cloneProto = WidgetFactory.blueButton(owner.skin, "Clone Prototype");
        cloneProto.addListener(new CloneProtoListener(this));
        tryContent.add(bannerName).left();
        tryContent.add(cloneProto);
        tryContent.row();
        // Protected prototypes get only the clone button. Otherwise a second row adds the update
        // button in the first column and the protect button in the second, even though protect is
        // created first.
        if (!this.prototype.isProtected) {
            Button protectProto = WidgetFactory.blueButton(owner.skin, "Protect Prototype");
            protectProto.addListener(new ProtectProtoListener(this));
            Button updateProto = WidgetFactory.colorButton(owner.skin, "Update Prototype", StandardButtonTheme.ORANGE);
            updateProto.addListener(new UpdateProtoListener(this));
            tryContent.add(updateProto);
            tryContent.add(protectProto);
        }
        add(panelBack);
        add(tryContent);
    }

}
