/*
 * Builds one blocked-user list row: a panel background under a padded line with the user's
 * portrait, their name over their guild name, and an unblock button.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.GuildMemberProfile;

final class BlockedUserRow extends Stack {
    final BlockedUsersScreen owner;
    
    public BlockedUserRow(BlockedUsersScreen screen, AtlasSkin skin, GuildMemberProfile user) {
        this.owner = screen;
        HeroPortrait p = new HeroPortrait(skin);
        p.setFromInfo(user.info.avatar);
        Button unblock = WidgetFactory.colorButton(skin, AboutLabels.unblockText, StandardButtonTheme.BLUE);
        // The unblock listener receives this row so it can reach the owning screen's list and
        // redraw it.
        unblock.addListener(new BlockedUserUnblockListener(this, screen, user));
        Table labels = new Table();
        labels.add(WidgetFactory.headingLabelSized(user.info.name, 16)).left();
        labels.row();
        labels.add(WidgetFactory.contentLabelSized(user.guildInfo.name, 14)).left();
        labels.row();
        // The empty expanding cell pushes the two labels to the top of the row.
        labels.add().expandY();
        Table content = new Table();
        content.pad(UiHelper.scaleDp(5.0F), UiHelper.scaleDp(10.0F), UiHelper.scaleDp(5.0F), UiHelper.scaleDp(10.0F));
        content.add(p).size(UiHelper.scaleDp(60.0F));
        content.add(labels).expandX().left().padLeft(UiHelper.scaleDp(5.0F));
        content.add(unblock);
        this.add(WidgetFactory.panelBackground(skin));
        this.add(content);
    }
}
