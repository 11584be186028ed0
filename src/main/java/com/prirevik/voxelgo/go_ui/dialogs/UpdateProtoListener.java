/*
 * Handles a tap on a prototype panel's update button: it sends a debug command naming
 * "updateUserProto" to the server, then closes the panel's owning screen.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.network.messages.ServerAction;
import com.prirevik.voxelgo.network.messages.ParamKey;
import com.prirevik.voxelgo.network.messages.ServerActionType;

final class UpdateProtoListener extends ClickTapListener {

    private PrototypePanel panel;

    UpdateProtoListener(PrototypePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onTap(InputEvent e) {
        ServerAction res = new ServerAction();
        res.command = ServerActionType.DEBUG_COMMAND;
        res.extra.put(ParamKey.ID, "updateUserProto");
        // The id comes from the panel at tap time and is sent as a decimal string under the
        // OTHER_USER key. The owner closes after the send.
        res.extra.put(ParamKey.OTHER_USER, Long.toString(panel.prototype.protoId));
        GameHolder.game.getNetwork().send(res);
        panel.owner.close();
    }
}
