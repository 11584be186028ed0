package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.UnitComparators;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.network.messages.Friend;

import java.util.ArrayList;
import java.util.List;

/**
 * The personal chat channel before a partner is chosen: one row for each friend, requests first,
 * then unread chats, then by last activity. A tap on a row opens the chat with that friend.
 */
public final class FriendsTable extends Table {
    private AtlasSkin skin;

    public FriendsTable(AtlasSkin skin) {
        this.skin = skin;
        top();
    }

    /** Builds the rows again from the current friends. */
    public final void refresh() {
        clearChildren();
        List<Friend> friends = new ArrayList<Friend>(GameHolder.game.getSocialData().getFriends());
        friends.sort(UnitComparators.byEvent);
        for (Friend friend : friends) {
            Table row = new Table();
            HeroPortrait portrait = new HeroPortrait(this.skin);
            portrait.setFromInfo(friend.otherUserInfo.avatar);
            row.add(portrait).size(UiHelper.scaleDp(45.0F)).pad(UiHelper.scaleDp(5.0F));
            TextLabel nameLabel = WidgetFactory.buttonLabel(friend.otherUserInfo.name);
            row.add(nameLabel).expandX().left().padLeft(UiHelper.scaleDp(5.0F));
            row.add(WidgetFactory.headingLabelSized(UiHelper.formatCompactInt(friend.otherUserInfo.teamLevel), 14)).padRight(UiHelper.scaleDp(10.0F));
            row.setTouchable(Touchable.enabled);
            row.addListener(new FriendRowListener(row, friend.otherUserInfo.userID));
            add(row).expandX().fillX();
            row();
        }
    }
}
