/*
 * Builds one row of the server list as a layered stack: a panel background under a table that
 * holds the server's icon, shard name and maximum team level, plus a bottom control chosen from
 * the entry's state. rebuild() removes every child and creates them again, so the row always
 * matches the current mode, fullness and open time. The owning DebugAccountDialog supplies the
 * skin and the newAccountMode flag, and the buttons pass this widget to listeners that read
 * entry.shardId. act() checks each frame and calls rebuild() once after a pending server's open
 * time passes.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.go_ui.FontStyle;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.TimedCountdownLabel;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.ItemTypeCell;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.ServerInfo;

final class AccountEntryWidget extends Stack {
    /**
     * Package-visible so the button listeners can read the shard id of the row they belong to.
     */
    ServerInfo entry;
    /**
     * False while the countdown is showing and true once the open-state controls are built; act()
     * uses it so the rebuild happens only once.
     */
    private boolean openStateShown;
    private DebugAccountDialog owner;

    public AccountEntryWidget(DebugAccountDialog d, ServerInfo entry) {
        this.owner = d;
        this.entry = entry;
        rebuild();
    }

    private void rebuild() {
        // Clearing first lets act() call rebuild() again without stacking a second set of
        // children.
        clearChildren();
        Stack contentsPanel = WidgetFactory.panelBackground(this.owner.skin);
        Table contents = new Table();
        contents.pad(UiHelper.scaleDp(5.0f));
        ItemTypeCell itemIcon = new ItemTypeCell(this.owner.skin, this.entry.icon);
        TextLabel nameLabel = WidgetFactory.buttonLabelColored(LocalizedStrings.getShardName(this.entry.shardId), 16, "white");
        Image levelIcon = new Image(this.owner.skin.getDrawable("common/common/icon_team_level"), Scaling.fit);
        TextLabel levelLabel = WidgetFactory.contentLabel(AboutLabels.maxTeamLevel.format(Integer.valueOf(this.entry.maxTeamLevel)));
        Table labelTable = new Table();
        // Spanning two columns puts the name above both the level icon and the level label.
        labelTable.add(nameLabel).expandX().left().colspan(2);
        labelTable.row();
        labelTable.add(levelIcon).size(UiHelper.scaleDp(20.0f));
        labelTable.add(levelLabel).expandX().left().padLeft(UiHelper.scaleDp(3.0f));
        contents.add(itemIcon).size(UiHelper.scaleDp(50.0f)).padRight(UiHelper.scaleDp(5.0f)).padBottom(UiHelper.scaleDp(5.0f));
        contents.add(labelTable).expandX().fillX();
        contents.row();
        if (this.owner.newAccountMode) {
            Table buttonTable = new Table();
            Button autoPlayButton = WidgetFactory.colorButton(this.owner.skin, (CharSequence) "New Temp", StandardButtonTheme.GREEN);
            autoPlayButton.addListener(new NewTempListener(this));
            // uniformX gives both creation buttons the same width.
            buttonTable.add(autoPlayButton).uniformX().padRight(UiHelper.scaleDp(5.0f));
            autoPlayButton = WidgetFactory.blueButton(this.owner.skin, (CharSequence) "New Perm");
            autoPlayButton.addListener(new NewPermListener(this));
            buttonTable.add(autoPlayButton).uniformX().padRight(UiHelper.scaleDp(5.0f));
            // colspan(2) places the controls under both the icon column and the label column.
            contents.add(buttonTable).expandX().colspan(2);
        } else if (this.entry.full) {
            Button fullButton = WidgetFactory.colorButton(this.owner.skin, AboutLabels.serverFull, StandardButtonTheme.GRAY);
            fullButton.addListener(new ConfirmDialogListener(this));
            contents.add(fullButton).minWidth(UiHelper.percentOfWidth(20.0f)).expandX().colspan(2);
        } else if (this.entry.openTime > TimeUtil.serverNow()) {
            TextLabel openHeading = WidgetFactory.contentLabel(AboutLabels.opensIn);
            TimedCountdownLabel openTimeLabel = WidgetFactory.numberBadge(this.entry.openTime, FontStyle.Content, 16, "green");
            Table openTable = new Table();
            openTable.add(openHeading).expandX();
            openTable.row();
            openTable.add(openTimeLabel).expandX();
            contents.add(openTable).minWidth(UiHelper.percentOfWidth(20.0f)).expandX().colspan(2);
            // Left false so act() notices when the open time has passed and rebuilds into the open
            // state.
            this.openStateShown = false;
        } else {
            if (this.entry.haveAccount) {
                contents.add(WidgetFactory.wrappedContentLabelSized(AboutLabels.accountOnServer, 14, 1)).expandX().fillX().colspan(2);
            } else {
                Button openAccountButton = WidgetFactory.blueButton(this.owner.skin, AboutLabels.createAccount);
                openAccountButton.addListener(new PanelOpenListener(this));
                contents.add(openAccountButton).minWidth(UiHelper.percentOfWidth(20.0f)).expandX().colspan(2);
            }
            this.openStateShown = true;
        }
        // Stack draws its children in the order they are added, so the background must go in
        // before the contents to sit beneath them.
        add(contentsPanel);
        add(contents);
    }

    /**
     * Runs every frame. Its test matches the conditions that send rebuild() to its last branch,
     * and that branch sets openStateShown, so after one rebuild the test stays false.
     */
    public final void act(float delta) {
        super.act(delta);
        // Rebuild once the countdown to the server's opening has run out
        if (!this.owner.newAccountMode && !this.entry.full && this.entry.openTime <= TimeUtil.serverNow() && !this.openStateShown) {
            rebuild();
        }
    }
}
