/*
 * Builds a popup card about the sender of a chat entry and the actions the local player can take
 * on them. The constructor fills the inherited content table row by row: a header with portrait,
 * name and level, then text rows, optional id and guild rows, and finally two groups of buttons.
 * Each button's listener holds the chat entry, and the join-request buttons call back into
 * respondToJoinRequest to answer over the network.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.game.combat.FeatureFlags;
import com.prirevik.voxelgo.game.data.social.ChatEntry;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.AcceptGuildMember;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.GuildMessageType;
import com.prirevik.voxelgo.network.messages.GuildRole;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RequestInfoPanel extends Callout {
   public RequestInfoPanel(AtlasSkin skin, ChatEntry request) {
      super(skin);
      HeroPortrait portrait = new HeroPortrait(skin);
      portrait.setFromInfo(request.message.sender.basicInfo.avatar);
      TextLabel nameLabel = WidgetFactory.headingLabelColored(request.message.sender.basicInfo.name, 16, "white");
      Label levelLabel = WidgetFactory.contentLabel(UiHelper.formatCompactInt(request.message.sender.basicInfo.vipLevel));
      TextLabel teamLevelLabel = WidgetFactory.contentLabel(AboutLabels.teamLevelFormat.format(UiHelper.formatCompactInt(request.message.sender.basicInfo.teamLevel)));
      Image teamBadge = new Image(skin.getDrawable("common/common/icon_team_level"), Scaling.fit);
      Table heroInfoTable = new Table();
      heroInfoTable.add(nameLabel).expandX().left().colspan(2);
      heroInfoTable.row();
      // The badge is sized at 1.5 times the level label's preferred height, so the icon scales
      // with the font.
      heroInfoTable.add(teamBadge).size(levelLabel.getPrefHeight() * 1.5F);
      heroInfoTable.add(levelLabel).expandX().left();
      Table messageTable = new Table();
      messageTable.add(portrait).size(ChatMessageRow.iconSize);
      messageTable.add(heroInfoTable).expand().fill();
      // Elapsed time is server time minus the sender's creation time, formatted with precision 1
      // and no fallback string.
      long timeSinceSent = TimeUtil.serverNow() - request.message.sender.basicInfo.creationTime;
      TextLabel timeLabel = WidgetFactory.contentLabel(AboutLabels.timeRemainingFormat.format(LocalizedStrings.formatDurationWithFallback(timeSinceSent, 1, null)));
      // A last-active value of zero or below shows the no-cooldown text in a content label. A
      // positive value shows the time since last activity at precision 2 in a heading label; the
      // label is built in both cases even when it is not added below.
      TextLabel cooldownLabel = request.message.sender.basicInfo.userLastActive <= 0L
              ? WidgetFactory.contentLabel(AboutLabels.cooldownFormat.format(AboutLabels.noCooldownText))
              : WidgetFactory.headingLabel(AboutLabels.cooldownFormat.format(LocalizedStrings.formatDurationWithFallback(TimeUtil.serverNow() - request.message.sender.basicInfo.userLastActive, 2, "")));
      // The defaults give every later cell 5 dp of scaled side padding; the header row overrides
      // the left side to 0.
      this.content.defaults().padLeft(UiHelper.scaleDp(5.0F)).padRight(UiHelper.scaleDp(5.0F));
      this.content.add(messageTable).expandX().fillX().padLeft(0.0F);
      this.content.row();
      this.content.add(teamLevelLabel).expandX().left();
      this.content.row();
      this.content.add(timeLabel).expandX().left();
      this.content.row();
      // The last-activity row appears only for entries from the guild channel or when the sender
      // is on the friend list.
      if (request.message.room.equals(ChatChannel.GUILD) || com.prirevik.voxelgo.GameHolder.game.getSocialData().isFriend(request.message.sender.basicInfo.userID)) {
         this.content.add(cooldownLabel).expandX().left();
         this.content.row();
      }

      if (com.prirevik.voxelgo.GameHolder.game.getPlayer().isModerator() || com.prirevik.voxelgo.GameHolder.game.getPlayer().isStaff()) {
         TextLabel idLabel = WidgetFactory.headingLabel("ID: " + request.message.sender.basicInfo.userID);
         this.content.add(idLabel).expandX().left();
         this.content.row();
      }

      // A guild id above zero marks membership; the emblem and name come from the message's
      // guildInfo, not from the sender info.
      if (request.message.sender.basicInfo.guildID > 0L) {
         ItemIcon itemIcon = new ItemIcon(skin, request.message.guildInfo.emblem);
         TextLabel itemNameLabel = WidgetFactory.contentLabelSized(request.message.guildInfo.name, 8);
         Table itemTable = new Table();
         itemTable.add(itemIcon).size(UiHelper.scaleDp(40.0F));
         itemTable.add(itemNameLabel).expandX().fillX().padLeft(UiHelper.scaleDp(5.0F));
         this.content.add(itemTable).expandX().fillX().padTop(UiHelper.scaleDp(5.0F)).padBottom(UiHelper.scaleDp(5.0F));
         this.content.row();
      }

      // Personal action buttons are built only when the sender is someone other than the local
      // player, so the player's own messages get none of them.
      if (request.message.sender.basicInfo.userID != com.prirevik.voxelgo.GameHolder.game.getPlayer().getUserId()) {
         // LinkedHashMap keeps insertion order, which is the order the buttons are stacked: block,
         // view guild, friend actions, reject and accept, moderation, then report. Putting a label
         // that is already present would replace its listener but keep its first position.
         LinkedHashMap result = new LinkedHashMap();
         result.put(AboutLabels.blockPlayerText, new ApproveListener(this, request));
         if (request.message.sender.basicInfo.guildID > 0L) {
            result.put(AboutLabels.viewGuildText, new OpenGuildListener(this, request));
         }

         if (com.prirevik.voxelgo.GameHolder.game.getSocialData().isFriend(request.message.sender.basicInfo.userID)) {
            result.put(AboutLabels.removeFriendText, new KickListener(this, request));
            if (request.message.room != ChatChannel.PERSONAL_MESSAGE) {
               result.put(AboutLabels.sendMessageText, new MessageListener(this, request));
            }
         } else {
            result.put(AboutLabels.addFriendText, new DenyListener(this, request));
         }

         // Reject and accept appear only for join-request messages; both end in
         // respondToJoinRequest, with false or true.
         if (request.message.type == GuildMessageType.JOIN_GUILD_REQUEST) {
            result.put(AboutLabels.rejectText, new RejectListener(this, request));
            result.put(AboutLabels.acceptText, new AcceptListener(this, request));
         }

         if (com.prirevik.voxelgo.GameHolder.game.getPlayer().isModerator()) {
            result.put(AboutLabels.moderationItem, new ReportListener(this, request));
         }

         result.put(AboutLabels.reportPlayerText, new ReportPlayerListener(this, request));
         Iterator shouldAdd = result.entrySet().iterator();

         while (shouldAdd.hasNext()) {
            Map.Entry entry = (Map.Entry) shouldAdd.next();
            // Each entry becomes a blue button with text size 12 whose listener is the map value;
            // the casts rely on every value being an EventListener.
            Button newButton = WidgetFactory.sizedColorButton(skin, (CharSequence) entry.getKey(), 12, StandardButtonTheme.BLUE);
            newButton.addListener((EventListener) entry.getValue());
            this.content.add(newButton).expandX().fillX().padTop(UiHelper.scaleDp(5.0F)).padBottom(UiHelper.scaleDp(5.0F));
            this.content.row();
         }
      }

      // This second button group does not depend on the sender check, so a player with the right
      // guild role can also remove their own messages.
      LinkedHashMap result = new LinkedHashMap();
      GuildRole role = com.prirevik.voxelgo.GameHolder.game.getPlayer().getDisplayMode();
      boolean canRemove;
      // Removal rights are checked per room: wall, war and guild chat each have their own test
      // against the player's guild role. For example, a GUILD_WAR message whose role fails the war
      // check falls to the last branch, which gives false because the room is not GUILD.
      if(request.message.room == ChatChannel.GUILD_WALL && FeatureFlags.canModerateGuildWall(role)) {
         canRemove = true;
      } else if(request.message.room == ChatChannel.GUILD_WAR && FeatureFlags.canModerateGuildWar(role)) {
         canRemove = true;
      } else {
         canRemove = request.message.room == ChatChannel.GUILD && FeatureFlags.canModerateGuildChat(role);
      }

      if(canRemove) {
         result.put(AboutLabels.guildWallItem, new ConfirmListener(this, request));
      }

      Iterator iterator = result.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         Button button = WidgetFactory.sizedColorButton(skin, (CharSequence)entry.getKey(), 12, StandardButtonTheme.BLUE);
         button.addListener((EventListener)entry.getValue());
         this.content.add(button).expandX().fillX().padTop(UiHelper.scaleDp(5.0F)).padBottom(UiHelper.scaleDp(5.0F));
         this.content.row();
      }

   }

   // Sends the answer to a guild join request
   void respondToJoinRequest(boolean accept, ChatEntry request) {
      // Builds the answer from the entry's chat id and sender id plus the accept flag, and sends
      // it over the game's network connection.
      AcceptGuildMember response = new AcceptGuildMember();
      response.chatID = request.message.chatId;
      response.isAccept = accept;
      response.userID = request.message.sender.basicInfo.userID;
      com.prirevik.voxelgo.GameHolder.game.getNetwork().send(response);
   }
}
