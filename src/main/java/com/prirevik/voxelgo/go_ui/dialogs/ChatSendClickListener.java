/*
 * Drives the chat send button in two steps. In sparring mode a tap checks the lineup unlock, swaps
 * the message list for the attachment bar, sets the lineup hint, leaves sparring mode and puts a
 * back arrow in the channel slot. Out of sparring mode a tap builds a lineup from the attached
 * units, stores it as the spar defense lineup when any unit is real, and sends the text and units
 * if either is present.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.PressableStack;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.LineupMessage;

import java.util.List;

final class ChatSendClickListener extends ClickTapListener {

    /**
     * Package-visible so ChatBackListener can reach the same chat window.
     */
    final ChatWindow chatWindow;

    ChatSendClickListener(ChatWindow chatWindow) {
        this.chatWindow = chatWindow;
    }

    @Override
    public void onTap(InputEvent event) {
        if (this.chatWindow.sparringMode) {
            // A locked player sees an error naming the required level, and the view does not
            // change.
            if (!Unlockables.isUnlocked(Unlockable.SEND_CHAT_LINEUPS, GameHolder.game.getPlayer())) {
                final int reqLevel = Unlockables.getRequiredLevel(Unlockable.SEND_CHAT_LINEUPS);
                GameHolder.game.getScreenManager().getCurrentScreen()
                        .showErrorMessage(AboutLabels.CHAT_LINEUPS_LOCKED.format(Integer.valueOf(reqLevel)));
                return;
            }

            Table container = new Table();
            container.add(this.chatWindow.attachmentBar).expand().fill();

            // Clearing removes every message row before the bar goes in, so only the bar shows.
            this.chatWindow.messageList.clearChildren();
            this.chatWindow.messageList.add(container).expand().fill();

            this.chatWindow.inputField.setMessageText(AboutLabels.LINEUP_MESSAGE_HINT);
            // Leaving sparring mode here makes the next tap take the send branch below.
            this.chatWindow.setSparringMode(false);

            Table backTable = new Table();
            PressableStack back = new PressableStack();
            back.add(new Image(this.chatWindow.skin.getDrawable("common/common/arrow_back")));
            back.addListener(new ChatBackListener(this));

            backTable.add(back).size(UiHelper.scaleDp(30));

            this.chatWindow.channelContainer.setActor(backTable);

        } else {
            final List<UnitData> selectedUnits = this.chatWindow.attachmentBar.getUnits();
            final LineupMessage sparringLineup = new LineupMessage();
            boolean validAttachments = false;
            for (final UnitData unit : selectedUnits) {
                sparringLineup.heroes.add(unit.getKind());
                // The lineup counts as valid if at least one kind differs from DEFAULT; for
                // example, kinds DEFAULT, DEFAULT, X make it valid.
                validAttachments |= (unit.getKind() != CharacterType.DEFAULT);
            }
            if (validAttachments) {
                ServerRequests.setDefenseLineup(BattleType.SPAR_DEFENSE, sparringLineup);
            }
            if (validAttachments || !this.chatWindow.inputField.getText().trim().isEmpty()) {
                // The text is sent before the field is cleared, and then the return channel is
                // reopened.
                ChatWindow.sendMessage(this.chatWindow, this.chatWindow.inputField.getText(), this.chatWindow.currentChannel,
                        this.chatWindow.currentPartnerId, this.chatWindow.attachmentBar.getUnits());
                this.chatWindow.inputField.clear();
                this.chatWindow.openChannel(ChatWindow.RETURN_CHANNEL, this.chatWindow.currentPartnerId);
            }
        }
    }
}
