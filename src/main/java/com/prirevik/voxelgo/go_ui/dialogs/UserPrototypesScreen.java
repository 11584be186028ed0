/*
 * Debug screen listing user prototypes. The constructor sends a debug server action asking for
 * them, then shows a header with a text field and save button above a loading label.
 * PrototypeListResponseHandler and PrototypeListUpdater fill in the list. When the
 * UserPrototypeInfos reply arrives, they replace the label with one panel per prototype.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.textfield.DialogTextField;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.ServerAction;
import com.prirevik.voxelgo.network.messages.ParamKey;
import com.prirevik.voxelgo.network.messages.ServerActionType;
import com.prirevik.voxelgo.network.messages.UserPrototypeInfos;

public final class UserPrototypesScreen extends ResourceDialog {
    /**
     * Package-visible because PrototypeListUpdater adds it back after clearing the scroll content.
     */
    Table headerTable;

    public UserPrototypesScreen() {
        super("User Prototypes");
        GameMain game = GameHolder.game;
        ServerAction action = new ServerAction();
        action.command = ServerActionType.DEBUG_COMMAND;
        action.extra.put(ParamKey.ID, "getUserProtos");
        // The listener is registered before the send, so the reply has a handler. It removes
        // itself after the first UserPrototypeInfos.
        action.addResponseListener(UserPrototypeInfos.class, new PrototypeListResponseHandler(this, action));
        game.getNetwork().send(action);
        headerTable = new Table();
        headerTable.defaults().expandX().fill().pad(UiHelper.scaleDp(5.0F));
        DialogTextField field = WidgetFactory.textField(this.skin,"");
        Button button = WidgetFactory.blueButton(this.skin,(CharSequence) "Save Prototype");
        button.addListener(new CreatePrototypeListener(this,field));
        this.headerTable.add(field);
        this.headerTable.add(button);
        this.scrollContent.add(this.headerTable).padBottom(UiHelper.scaleDp(10.0F)).row();
        TextLabel label = WidgetFactory.headingLabel(AboutLabels.loadingText);
        this.scrollContent.add(label);
    }
}
