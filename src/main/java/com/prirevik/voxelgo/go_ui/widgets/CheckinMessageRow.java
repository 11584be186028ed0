/*
 * Builds one chat row: the sender's avatar with an optional guild rank badge, the name and age of
 * the message, and a panel holding the text. A GUILD_CHECKIN message with a positive reward also
 * gets a reward icon and either a checked-in label or a check-in button. onPreviewChanged does all
 * of the building and caches the result behind the rendered and checked fields, which
 * CheckinClickListener clears to force a new build after a claim.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.combat.FeatureFlags;
import com.prirevik.voxelgo.game.data.guild.GuildCheckinStats;
import com.prirevik.voxelgo.game.data.social.ChatEntry;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.ChatExtraKey;
import com.prirevik.voxelgo.network.messages.GuildMessageType;
import com.prirevik.voxelgo.network.messages.GuildRole;
import com.prirevik.voxelgo.network.messages.RewardDrop;

public final class CheckinMessageRow extends Table implements ChatPreviewSource, InfoWidgetHost {
    private static final Color DEFAULT_NAME_COLOR = new Color(0.8f, 0.8f, 0.8f, 1.0f);
    private static final Color DARK_GRAY = new Color(0.5f, 0.5f, 0.5f, 1);

    private ChatEntry message;
    private HeroPortrait avatar;
    /**
     * Holds the appearChecked value of the last build; a later call with a different value
     * rebuilds the row.
     */
    private boolean checked = false;

    /**
     * Package-private so CheckinClickListener can clear it; while it is true, onPreviewChanged
     * rebuilds only when the checked flag changes.
     */
    boolean rendered = false;
    AtlasSkin uiContext;
    /**
     * Twelve percent of the screen width, computed once at class load; the avatar, the badge and
     * the message indent are all scaled from it.
     */
    private static float iconSize = UiHelper.percentOfWidth(12);

    public CheckinMessageRow(AtlasSkin uiContext, boolean center) {
        this.uiContext = uiContext;
        this.setTouchable(Touchable.enabled);
    }

    @Override
    public final void onPreviewChanged(ChatEntry newMessage, boolean appearChecked) {
        // Example: the first call always builds; a second call with the same appearChecked does
        // nothing, even with a different newMessage, because the message field is replaced only
        // inside this block.
        if (rendered == false || checked != appearChecked) {
            this.clearChildren();
            message = newMessage;
            // True when the sender's userID equals what the player's getLastUpdate returns; it
            // picks the badge source, the badge side and the shown name.
            final boolean appearSent = message.message.sender.basicInfo.userID == com.prirevik.voxelgo.GameHolder.game.getPlayer().getLastUpdate();
            avatar = new HeroPortrait(uiContext, RankDisplayStyle.PLAIN);
            avatar.setFromInfo(newMessage.message.sender.basicInfo.avatar);
            if (FeatureFlags.showsGuildRank(newMessage.message.room)) {
                GuildRole role = message.message.sender.basicInfo.guildRole;
                // For the player's own messages the badge path comes from the player's
                // getDisplayMode, otherwise from the sender's guild role.
                String path = UiHelper.getGuildRoleIconPath(!appearSent ? role : com.prirevik.voxelgo.GameHolder.game.getPlayer().getDisplayMode());
                if (path != null) {
                    Image rankIcon = new Image(uiContext.getDrawable(path), Scaling.fit);
                    Table rankTable = new Table();
                    // Own messages pin the badge top-right and others top-left; the negative
                    // padding of a tenth of iconSize pushes it slightly past that edge.
                    if (appearSent)
                        rankTable.add(rankIcon).size(iconSize * .5f).expand().top().right().padRight(iconSize * -.1f);
                    else
                        rankTable.add(rankIcon).size(iconSize * .5f).expand().top().left().padLeft(iconSize * -.1f);
                    avatar.getLayers().add(rankTable);
                }
            }
            final String rawName = message.message.sender.basicInfo.name;
            final String name = appearSent ? AboutLabels.selfName.toString() : rawName;
            final String text = message.message.message;
            // messages younger than 50 seconds are shown as "Now"
            final long diff = TimeUtil.serverNow() - newMessage.message.time.getTime();
            // At exactly 50,000 ms the row still reads Now. The formatted duration re-reads
            // serverNow, so it can be slightly larger than diff.
            final String timeAgo = diff > 50000 ? LocalizedStrings.formatDuration(TimeUtil.serverNow() - newMessage.message.time.getTime(), 1) : "Now";
            final TextLabel timeLabel = WidgetFactory.wrappedContentLabelColored(timeAgo, 12, "gray");

            // Staff wins over moderator: a message whose extras hold both keys gets bright_blue,
            // and one with neither stays gray.
            String nameColor = "gray";
            if (this.message.message.extra.containsKey(ChatExtraKey.PRIREVIK_STAFF))
                nameColor = "bright_blue";
            else if (this.message.message.extra.containsKey(ChatExtraKey.MODERATOR))
                nameColor = "yellow";

            final TextLabel nameLabel = WidgetFactory.wrappedContentLabelColored(name, 12, nameColor);
            Stack stack = new Stack();
            stack.add(new Image(uiContext.getDrawable("base/panels/panel_chat_check_in")));
            final TextLabel messageLabel = WidgetFactory.wrappedContentLabelSized(text, 12, 8);
            // This table is layered over the panel image, and the reward icon and button added
            // below also go into it, so they sit on the panel.
            Table messageTable = new Table();
            messageTable.add(messageLabel).fillX().expandX().pad(UiHelper.scaleDp(3)).padLeft(UiHelper.scaleDp(15));
            stack.add(messageTable);
            Table table = new Table();
            table.add(nameLabel).expandX().left().padLeft(UiHelper.percentOfWidth(5));
            table.add(timeLabel);
            table.row();
            table.add(stack).colspan(2).expandX().fillX();
            // The avatar table is added last, so it draws over the message block; with the 0.55 ×
            // iconSize indent, the avatar's last 0.45 × iconSize overlaps the block.
            Stack stack2 = new Stack();
            Table tableAvatar = new Table();
            tableAvatar.add(avatar).expand().size(iconSize).top().padBottom(UiHelper.scaleDp(-2)).left();
            Table tableMessage = new Table();
            tableMessage.add(table).expand().fillX().top().padRight(UiHelper.scaleDp(5)).padLeft(iconSize * .55f).bottom().padBottom(UiHelper.scaleDp(2));
            stack2.add(tableMessage);
            stack2.add(tableAvatar);
            this.add(stack2).expandX().fillX();

            if (message.message.type == GuildMessageType.GUILD_CHECKIN) {
                // Integer.parseInt throws NumberFormatException when the GUILD_CHECKIN_NUM extra
                // is absent or not a whole number.
                int checkinNum = Integer.parseInt(message.message.extra.get(ChatExtraKey.GUILD_CHECKIN_NUM));

                RewardDrop reward = GuildCheckinStats.getReward(checkinNum);
                // A reward with zero or negative quantity gets neither an icon nor a button.
                if (reward.quantity > 0) {
                    PlayerContext player = com.prirevik.voxelgo.GameHolder.game.getPlayer();
                    long now = TimeUtil.serverNow();
                    // Checked in only when the player's codes contain this number and GameHolder.b also
                    // returns true for the current server time.
                    boolean alreadyCheckedIn = player.getCodes().contains(checkinNum) && com.prirevik.voxelgo.GameHolder.hasCheckedInToday(player, now);
                    AtlasSkin sk = uiContext;
                    StandardButtonTheme theme = alreadyCheckedIn ? StandardButtonTheme.GRAY : StandardButtonTheme.BLUE;
                    Button button = WidgetFactory.colorButton(sk, alreadyCheckedIn ? AboutLabels.checkedIn : AboutLabels.checkIn, theme);
                    // The listener keeps the checked-in state computed here rather than
                    // recomputing it when tapped.
                    button.addListener(new CheckinClickListener(this, alreadyCheckedIn, reward, checkinNum, message));
                    messageTable.add(new RewardIcon(uiContext, reward)).size(UiHelper.scaleDp(30)).padLeft(UiHelper.scaleDp(8)).padRight(UiHelper.scaleDp(4));
                    if (alreadyCheckedIn) {
                        messageTable.add(WidgetFactory.contentLabel(AboutLabels.checkedIn)).padTop(UiHelper.scaleDp(5)).padBottom(UiHelper.scaleDp(5)).padRight(UiHelper.scaleDp(5));
                    } else
                        messageTable.add(button).space(UiHelper.scaleDp(8)).padTop(UiHelper.scaleDp(5)).padBottom(UiHelper.scaleDp(5)).padRight(UiHelper.scaleDp(5));
                }
            }
            // Recording the flag and marking the row rendered makes the next call a no-op unless
            // the flag changes or rendered is cleared.
            checked = appearChecked;
            rendered = true;
        }

    }

    @Override
    public final Actor getView() {
        return this;
    }

    @Override
    public final ChatEntry getMessage() {
        return message;
    }

    @Override
    public final InfoWidget getInfoWidget() {
        // Only a sender with a nonzero userID in the GLOBAL, VIP, GUILD, GUILD_WALL or
        // PERSONAL_MESSAGE rooms gets a RequestInfoPanel, guild join requests included; anything
        // else yields null.
        InfoWidget widget = null;
        if (message.message.sender.basicInfo.userID != 0L)
            if (message.message.room == ChatChannel.GUILD && message.message.type == GuildMessageType.JOIN_GUILD_REQUEST)
                widget = new RequestInfoPanel(uiContext, message);
            else if (message.message.room == ChatChannel.GLOBAL || message.message.room == ChatChannel.VIP || message.message.room == ChatChannel.GUILD ||
                    message.message.room == ChatChannel.GUILD_WALL || message.message.room == ChatChannel.PERSONAL_MESSAGE)
                widget = new RequestInfoPanel(uiContext, message);
        return widget;
    }

    @Override
    public final boolean isClosable() {
        return true;
    }

    @Override
    public final Vector2 getInfoPosition() {
        // Example: a 60 by 60 avatar whose corner sits at stage point (100, 200) yields (154,
        // 230), halfway up and nine tenths of the way across.
        Vector2 v = avatar.localToStageCoordinates(new Vector2());
        v.y += avatar.getHeight() / 2;
        v.x += avatar.getWidth() * .9f;
        return v;
    }

    @Override
    public final boolean isAnchored() {
        return false;
    }

}
