/*
 * Lists the users the player has blocked. The constructor sends a GetBlockedList request, and the
 * BlockedListMessage reply replaces the stored list and triggers a redraw. Each redraw clears the
 * table and either shows a message that the list is empty or sorts the users and adds one
 * BlockedUserRow per user. Unblocking edits the same list and redraws it.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.BlockedListMessage;
import com.prirevik.voxelgo.network.messages.GetBlockedList;
import com.prirevik.voxelgo.network.messages.GuildMemberProfile;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public final class BlockedUsersScreen extends ResourceBarScreen {
    BlockedListMessage blockedList;
    private static final Comparator<GuildMemberProfile> orderComparator = new BlockedUserComparator();
    private Table list;
    
    public BlockedUsersScreen() {
        super("BlockedUsersScreen", AboutLabels.blockedUsersTitle);
        // An empty message stands in until the server reply, so blockedList is not null before
        // then.
        this.blockedList = new BlockedListMessage();
        com.prirevik.voxelgo.GameHolder.game.getNetwork().send(new GetBlockedList());
    }
    
    @Override
    public final void buildContent() {
        super.buildContent();
        
        this.list = new Table();
        this.contentTable.add(this.list).expand().fill().padLeft(UiHelper.scaleDp(10.0F)).padRight(UiHelper.scaleDp(10.0F));
    }
    
    @Override
    public final boolean onKeyEvent(Message event) {
        boolean retVal = false;
        if (event instanceof BlockedListMessage) {
            this.blockedList = (BlockedListMessage)event;
            this.onShowContent();
            retVal = true;
        }
        return retVal;
    }
    
    /**
     * The table is rebuilt from scratch on every call, so rows for users removed from the list
     * disappear.
     */
    @Override
    public final void onShowContent() {
        this.list.clearChildren();
        if (this.blockedList.users.isEmpty()) {
            Label label = WidgetFactory.headingLabelSized(AboutLabels.noBlockedUsersText, 16);
            label.setWrap(true);
            // Alignment 1 centres the empty-list message.
            label.setAlignment(1);
            this.list.add(label).expandX().fillX();
        } else {
            // Sorting is done in place on the stored list, so later redraws keep the same order.
            Collections.sort(this.blockedList.users, orderComparator);
            this.list.padTop(UiHelper.scaleDp(5.0F));
            Iterator<GuildMemberProfile> iterator = this.blockedList.users.iterator();
            while (iterator.hasNext()) {
                GuildMemberProfile user = iterator.next();
                BlockedUserRow row = new BlockedUserRow(this, this.skin, user);
                this.list.add(row).expandX().fillX().space(UiHelper.scaleDp(10.0F));
                this.list.row();
            }
            // A trailing expanding cell keeps the rows packed at the top.
            this.list.add().expandY();
        }
    }

}
