/*
 * Shows a guild chat feed as a vertical list of row widgets, with two overlay tables for the
 * welcome and empty states. The rows are the only record of what is shown: each update reads the
 * entries back from them, merges the change, sorts with MessageComparator and inserts, replaces or
 * rebuilds rows at their sorted position. createRow picks the row class from the message type and
 * sets a grouping flag from the entry after it.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.utils.SnapshotArray;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.data.social.ChatEntry;
import com.prirevik.voxelgo.game.combat.FeatureFlags;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.GuildMessageType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class GuildChatPanel extends Table {
    /**
     * Flipped after each chat or join-request row is created so consecutive rows alternate
     * backgrounds; check-in rows read it without flipping it, and nothing resets it between
     * rebuilds.
     */
    private boolean alternateRow;
    private AtlasSkin skin;
    private VerticalGroup messageList;
    private Table welcomeTable;
    private Table emptyTable;

    public GuildChatPanel(AtlasSkin ui) {
        this.skin = ui;
        this.messageList = new VerticalGroup();
        this.messageList.space(UiHelper.scaleDp(4.0f));
        this.messageList.fill().expand();
        this.welcomeTable = new Table();
        this.welcomeTable.setFillParent(true);
        Stack welcomeStack = new Stack();
        welcomeStack.add(WidgetFactory.colorSquareRgba(ui, 1.0f, 1.0f, 1.0f, 0.1f));
        TextLabel welcomeLabel = WidgetFactory.wrappedContentLabel(AboutLabels.chatWelcomeText, 8);
        Table welcomePadTable = new Table();
        welcomePadTable.add(welcomeLabel).pad(UiHelper.scaleDp(10.0f)).expand().fillX();
        welcomeStack.add(welcomePadTable);
        this.welcomeTable.add(welcomeStack).expand().fillX().top();
        // Added with addActor rather than as a layout cell, so with setFillParent the overlay
        // spans the whole panel on top of the list instead of taking a row.
        addActor(this.welcomeTable);
        this.welcomeTable.setVisible(false);
        this.emptyTable = new Table();
        this.emptyTable.setFillParent(true);
        TextLabel emptyLabel = WidgetFactory.contentLabel(AboutLabels.chatEmptyText);
        Stack emptyStack = new Stack();
        emptyStack.add(WidgetFactory.colorSquareRgba(ui, 1.0f, 1.0f, 1.0f, 0.15f));
        Table emptyPadTable = new Table();
        emptyPadTable.add(emptyLabel).pad(UiHelper.scaleDp(5.0f)).expandX().left();
        emptyStack.add(emptyPadTable);
        this.emptyTable.add(emptyStack).expand().fillX().top();
        addActor(this.emptyTable);
        this.emptyTable.setVisible(false);
        add(this.messageList).expandX().fill().padRight(UiHelper.scaleDp(4.0f)).padLeft(UiHelper.scaleDp(4.0f));
        row();
        // The trailing empty cell takes all spare height, keeping the message list pinned to the
        // top with an 8dp minimum below it.
        add().expandY().height(UiHelper.scaleDp(8.0f));
    }

    public final void replaceMessages(List<ChatEntry> messages) {
        List<ChatEntry> filtered = new ArrayList(messages.size());
        for (ChatEntry message : messages) {
            // Join requests are dropped unless the current player's display mode allows seeing
            // them; addMessage and updateMessage repeat this filter and the truncation below.
            if (message.message.type != GuildMessageType.JOIN_GUILD_REQUEST || FeatureFlags.canSeeJoinRequests(com.prirevik.voxelgo.GameHolder.game.getPlayer().getDisplayMode())) {
                // The text is cut in place on the entry itself: a 620-character message becomes
                // its first 500 characters plus "...", 503 in all.
                if (message.message.message.length() > 500) {
                    message.message.message = message.message.message.substring(0, 500) + "...";
                }
                filtered.add(message);
            }
        }
        // New entries are merged with the rows already shown and the whole list is rebuilt. An
        // entry present in both lists is replaced by the new one.
        List<ChatEntry> current = getMessages();
        for (ChatEntry message : filtered) {
            // Walks backwards so removing by index does not skip the element that shifts into the
            // freed slot; every shown entry with that chatId goes.
            for (int i = current.size() - 1; i >= 0; i--) {
                if (current.get(i).message.chatId == message.message.chatId) {
                    current.remove(i);
                }
            }
        }
        current.addAll(filtered);
        sortMessages(current);
        this.messageList.clearChildren();
        for (ChatEntry message2 : current) {
            // Counts actual children rather than entries, because createRow returns null for
            // friend-removal messages; entries sorted past the first 100 rows get no row.
            if (this.messageList.getChildren().size < 100) {
                ChatPreviewSource view = createRow(message2, current);
                if (view != null) {
                    this.messageList.addActor(view.getView());
                }
            }
        }
        this.emptyTable.setVisible(false);
        this.welcomeTable.setVisible(false);
    }

    public final void addMessage(ChatEntry message) {
        if (message.message.type != GuildMessageType.JOIN_GUILD_REQUEST || FeatureFlags.canSeeJoinRequests(com.prirevik.voxelgo.GameHolder.game.getPlayer().getDisplayMode())) {
            if (message.message.message.length() > 500) {
                message.message.message = message.message.message.substring(0, 500) + "...";
            }
            List<ChatEntry> current = getMessages();
            current.add(message);
            sortMessages(current);
            ChatPreviewSource view = createRow(message, current);
            if (view != null) {
                // current was read from the rows and then sorted, so the new entry's index in it
                // is also its row position; a newest non-sticky message lands just after the
                // sticky rows.
                this.messageList.addActorAt(current.indexOf(message), view.getView());
                if (this.messageList.getChildren().size > 100) {
                    // peek returns the last child, the bottom row in sort order, trimming the list
                    // back to 100 rows.
                    Actor remove = (Actor) this.messageList.getChildren().peek();
                    this.messageList.removeActor(remove);
                }
                this.emptyTable.setVisible(false);
                this.welcomeTable.setVisible(false);
            }
        }
    }

    private void updateSeparators() {
        SnapshotArray<Actor> children = this.messageList.getChildren();
        // begin() returns the backing array, which can be longer than the child count with null
        // slots at the end, hence the null checks; end() releases the snapshot.
        Actor[] actors = children.begin();
        for (int i = 0; i < actors.length; i++) {
            if (actors[i] != null) {
                ChatPreviewSource src = (ChatPreviewSource) actors[i];
                if (i + 1 < actors.length) {
                    ChatPreviewSource next = (ChatPreviewSource) actors[i + 1];
                    if (next != null) {
                        // Each row is re-flagged against the row below it; the bottom row has no
                        // next and keeps its earlier flag.
                        src.onPreviewChanged(src.getMessage(), checkGroupable(src.getMessage(), next.getMessage()));
                    }
                }
            }
        }
        children.end();
    }

    private List<ChatEntry> getMessages() {
        List<ChatEntry> messages = new ArrayList(this.messageList.getChildren().size);
        SnapshotArray<Actor> children = this.messageList.getChildren();
        for (Actor act : children.begin()) {
            if (act != null) {
                messages.add(((ChatPreviewSource) act).getMessage());
            }
        }
        children.end();
        return messages;
    }

    private void sortMessages(List<ChatEntry> messages) {
        Collections.sort(messages, new MessageComparator(this));
    }

    public final void updateMessage(ChatEntry message) {
        if (message.message.type != GuildMessageType.JOIN_GUILD_REQUEST || FeatureFlags.canSeeJoinRequests(com.prirevik.voxelgo.GameHolder.game.getPlayer().getDisplayMode())) {
            if (message.message.message.length() > 500) {
                message.message.message = message.message.message.substring(0, 500) + "...";
            }
            List<ChatEntry> current = getMessages();
            ChatEntry toDelete = null;
            // Only the first entry with a matching chatId is taken out of the working list before
            // the new version is added.
            for (ChatEntry msg : current) {
                if (msg.message.chatId == message.message.chatId) {
                    toDelete = msg;
                    break;
                }
            }
            current.remove(toDelete);
            current.add(message);
            sortMessages(current);
            ChatPreviewSource view = createRow(message, current);
            if (view != null) {
                int index = -1;
                Actor by = null;
                for (int i = 0; i < this.messageList.getChildren().size; i++) {
                    Actor act = (Actor) this.messageList.getChildren().get(i);
                    if (act instanceof ChatPreviewSource) {
                        ChatPreviewSource src = (ChatPreviewSource) act;
                        if (src.getMessage().message.chatId == message.message.chatId) {
                            index = i;
                            by = src.getView();
                        }
                    }
                }
                // If no shown row has this chatId the new row is not inserted; otherwise the old
                // row goes first, so with n rows the sorted index, 0 to n-1, is a valid insert
                // position.
                if (!(index == -1 || by == null)) {
                    this.messageList.removeActor(by);
                    this.messageList.addActorAt(current.indexOf(message), view.getView());
                }
                // Neighbors may gain or lose grouping with the changed row, so every flag is
                // recomputed.
                updateSeparators();
            }
        }
    }

    public final void removeBySender(long senderId) {
        SnapshotArray<Actor> children = this.messageList.getChildren();
        // Rows can be removed inside this loop because begin() hands out a snapshot, so removals
        // do not shift the array being walked.
        for (Actor act : children.begin()) {
            if (act != null) {
                ChatPreviewSource msgSource = (ChatPreviewSource) act;
                if (msgSource.getMessage().message.sender.basicInfo.userID == senderId) {
                    msgSource.getView().remove();
                }
            }
        }
        children.end();
    }

    public final void removeMessage(long recordId) {
        List<ChatEntry> current = getMessages();
        ChatEntry toDelete = null;
        for (ChatEntry msg : current) {
            if (msg.message.chatId == recordId) {
                toDelete = msg;
                break;
            }
        }
        current.remove(toDelete);
        sortMessages(current);
        int index = -1;
        Actor by = null;
        // Removes the row whose chatId equals recordId, the last match if several; if none
        // matches, nothing changes.
        for (int i = 0; i < this.messageList.getChildren().size; i++) {
            Actor act = (Actor) this.messageList.getChildren().get(i);
            if (act instanceof ChatPreviewSource) {
                ChatPreviewSource src = (ChatPreviewSource) act;
                if (src.getMessage().message.chatId == recordId) {
                    index = i;
                    by = src.getView();
                }
            }
        }
        if (!(index == -1 || by == null)) {
            this.messageList.removeActor(by);
        }
    }

    /**
     * Clears all rows and shows exactly one overlay: true shows the empty-chat text, false the
     * welcome text.
     */
    public final void setEmptyState(boolean wasEmpty) {
        this.messageList.clearChildren();
        this.welcomeTable.setVisible(!wasEmpty);
        this.emptyTable.setVisible(wasEmpty);
    }

    private ChatPreviewSource createRow(ChatEntry message, List<ChatEntry> current) {
        ChatPreviewSource row;
        boolean groupable = false;
        // Grouping compares with the entry after this one in sorted order; for index 2 of 5 it
        // checks entry 3, and the last entry stays ungrouped.
        int index = current.indexOf(message) + 1;
        if (index < current.size()) {
            groupable = checkGroupable(message, current.get(index));
        }
        switch (message.message.type) {
            case REMOVE_FRIEND:
                return null;
            case RULES:
                row = new InfoRow(this.skin);
                break;
            case GUILD_CHECKIN:
                row = new CheckinMessageRow(this.skin, this.alternateRow);
                break;
            case JOIN_GUILD_REQUEST:
                row = new ChatMessageRow(this.skin, this.alternateRow);
                // The entry's text is overwritten with the localized join-request text, so the
                // entry later read back from this row carries that text.
                message.message.message = AboutLabels.joinRequestText.toString();
                this.alternateRow = !this.alternateRow;
                break;
            default:
                // Chat rows alternate their background.
                row = new ChatMessageRow(this.skin, this.alternateRow);
                this.alternateRow = !this.alternateRow;
                break;
        }
        row.onPreviewChanged(message, groupable);
        return row;
    }

    // Messages from the same sender within five minutes of each other are grouped.
    private static boolean checkGroupable(ChatEntry one, ChatEntry two) {
        // The gap must be strictly under 300,000 ms: times 1,000,000 and 1,299,999 group, while
        // 1,000,000 and 1,300,000 do not; argument order does not matter.
        return two.message.sender.basicInfo.userID == one.message.sender.basicInfo.userID && Math.abs(one.message.time.getTime() - two.message.time.getTime()) < TimeUnit.MINUTES.toMillis(5);
    }
}
