/*
 * Drives the lineup button in the guild chat panel in two modes chosen by the panel's sparringMode
 * flag. In sparring mode it swaps the message list for the lineup selector and puts a back arrow,
 * wired to BackToChatListener, in the chat holder. Otherwise it saves the selected lineup as the
 * sparring defense and posts it with the typed text, then returns to the default channel.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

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

/** In sparring mode opens the lineup selector; otherwise sends the selected lineup along with the chat text */
final class SendLineupsListener extends ClickTapListener {
    /**
     * Package-visible so BackToChatListener can reopen the default channel on the same panel.
     */
    final GuildChatPanel chatWindow;

    SendLineupsListener(GuildChatPanel panel) {
        this.chatWindow = panel;
    }

    @Override
    public final void onTap(InputEvent event) {
        if (chatWindow.sparringMode) {
            // While the feature is locked, shows the required level and returns before any part of
            // the view changes.
            if (!Unlockables.isUnlocked(Unlockable.SEND_CHAT_LINEUPS, com.prirevik.voxelgo.GameHolder.game.getPlayer())) {
                com.prirevik.voxelgo.GameHolder.game
                        .getScreenManager()
                        .getCurrentScreen()
                        .showErrorMessage(AboutLabels.sendChatLineupsLocked.format(Unlockables.getRequiredLevel(Unlockable.SEND_CHAT_LINEUPS)));
                return;
            }
            Table centered = new Table();
            centered.add(chatWindow.lineupSelector).expand().fill();
            // The existing messages are removed so the selector alone fills the message list;
            // BackToChatListener rebuilds the chat view by reopening the channel.
            chatWindow.messageList.clearChildren();
            chatWindow.messageList.add(centered).expand().fill();
            chatWindow.chatField.setHintText(AboutLabels.lineupSelectHint);
            GuildChatPanel.setContentVisible(chatWindow, false);
            Table buttonTable = new Table();
            PressableStack button = new PressableStack();
            button.add(new Image(chatWindow.skin.getDrawable("common/common/arrow_back")));
            button.addListener(new BackToChatListener(this));
            buttonTable.add(button).size(UiHelper.scaleDp(30.0F));
            chatWindow.chatHolder.setActor(buttonTable);
        } else {
            List<UnitData> lineup = chatWindow.lineupSelector.getUnits();
            LineupMessage message = new LineupMessage();
            boolean didSendLineup = false;
            for (UnitData obj : lineup) {
                message.heroes.add(obj.getKind());
                // Every kind, DEFAULT included, goes into heroes, but the flag turns true only
                // once some kind differs from DEFAULT; for example DEFAULT, DEFAULT, X gives true,
                // while an all-default or empty lineup gives false.
                didSendLineup = obj.getKind() != CharacterType.DEFAULT || didSendLineup;
            }
            // The sparring defense is saved only when the lineup has at least one non-default
            // unit.
            if (didSendLineup) {
                ServerRequests.setDefenseLineup(BattleType.SPAR_DEFENSE, message);
            }
            // Blank text with an all-default lineup sends nothing and leaves the field and view
            // untouched; otherwise the text and the selector's units, fetched again here, are
            // posted, the field is cleared and the default channel is reopened.
            if (didSendLineup || !chatWindow.chatField.getText().trim().isEmpty()) {
                GuildChatPanel.sendMessage(chatWindow, chatWindow.chatField.getText(), chatWindow.channel, GuildChatPanel.getGuildId(chatWindow),
                        chatWindow.lineupSelector.getUnits());
                chatWindow.chatField.clear();
                chatWindow.openChannel(GuildChatPanel.DEFAULT_CHANNEL, GuildChatPanel.getGuildId(chatWindow), true);
            }
        }
    }
}
