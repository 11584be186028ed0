/*
 * Shows a one-message preview of the latest accepted chat message over a half-transparent black
 * backdrop, and fades it out a few seconds after the last preview. As a SocialListener it
 * registers with the game's social data the first time it is placed on a stage. Each callback
 * passes entries through acceptMessage, which keeps the latest message per channel. showLatest
 * then picks one of these and renders it with showMessage. act derives visibility and alpha from
 * the shared last-preview time, which onMessageAdded resets when it makes the stack fully opaque.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.combat.FeatureFlags;
import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.game.data.social.ChatEntry;
import com.prirevik.voxelgo.game.data.social.SocialListener;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.RichTextTable;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.screens.AttackScreen;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.localization.NotificationPref;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.ChatMessage;
import com.prirevik.voxelgo.network.messages.GuildMessageType;
import com.prirevik.voxelgo.network.messages.PmThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import aurelienribon.tweenengine.Tween;

public final class ChatPreviewStack extends Stack implements SocialListener {
	private AtlasSkin			  	  	context;
	private Table			          	content;
	/**
	 * Latest accepted message per channel; showLatest chooses among these and the removal
	 * callbacks prune them.
	 */
	private Map<ChatChannel, ChatMessage> messages = new HashMap<ChatChannel, ChatMessage>();
	/**
	 * Channel most recently written by acceptMessage; while its entry exists it wins over newer
	 * messages in other channels.
	 */
	private ChatChannel					  recentChannel = null;
	/**
	 * Message now on screen; it is compared by reference to skip rebuilding the same message and
	 * by chatId when an entry is replaced.
	 */
	private ChatMessage                   currentMessage;
	/**
	 * True admits only the guild, guild leader, guild wall and guild war channels; false admits
	 * every other channel.
	 */
	private boolean 					  guildView;


	public ChatPreviewStack(AtlasSkin context, boolean showGuild) {
		this.context = context;
		this.guildView = showGuild;
		
		// The backdrop is added before the content so the text is drawn on top of the 50% black
		// square.
		add(WidgetFactory.colorSquareRgba(context, 0.0f, 0.0f, 0.0f, 0.5f));

		content = new Table();
		add(content);

		// Starts fully transparent; onMessageAdded is the only place that sets alpha to 1.
		getColor().a = 0.0f;
	}
	
	/**
	 * Rebuilds the content table for one message: optional channel icons and the sender name on
	 * the first row, then the body with emoji and emoticon markers backed by drawables, plus a
	 * sparring icon when the message carries heroes.
	 */
	private void showMessage(ChatMessage message) {
		content.clearChildren();
		
		String messageText = UiHelper.stripBrackets(message.message);
		// Caps name plus text at 45 characters; a 10-character name with 50 characters of text
		// keeps the first 35 characters of text and appends an ellipsis.
		if (message.sender.basicInfo.name.length() + messageText.length() > 45) {
			messageText = messageText.substring(0, 45 - message.sender.basicInfo.name.length()) + "...";
		}
		TextLabel player = WidgetFactory.buttonLabelColored(message.sender.basicInfo.name,12, "white");
		boolean hasEmoji = false;
		String messageWithEmojiLabels = "";
		List<String> emojiNames = new ArrayList<String>();
		// Replace emoji code points with [i] markers and collect their drawables
		for(int i = 0; i < messageText.length(); i++){
			int codepoint = messageText.codePointAt(i);
			// Code points above 9700 are looked up as emoji by "_" plus their decimal digits minus
			// the first one, so 12345 looks up "_2345". Matches become " [i] " markers, while
			// unmatched ones are dropped from the text.
			if(codepoint > 9700) {
				String emojiPath = UiHelper.getEmojiPath("_"+Integer.toString(messageText.codePointAt(i)).substring(1));
				if(emojiPath != null) {
					emojiNames.add(UiHelper.getEmojiPath("_"+Integer.toString(messageText.codePointAt(i)).substring(1)));
					messageWithEmojiLabels +=" [i] ";
					hasEmoji = true;
				} else {
					hasEmoji = true;
				}
			}
			else {
				messageWithEmojiLabels += messageText.charAt(i);
			}
		}
		// If no high code point appeared, the text is used unchanged.
		if(!hasEmoji) messageWithEmojiLabels = messageText.toString();
		// Replace emoticon words with [e] markers and collect their drawables
		List<String> emoteTextNames = new ArrayList<String>();
		// Splitting on whitespace and rejoining with spaces leaves a leading space. Each word with
		// an emoticon path becomes an [e] marker, and its drawable goes to the end icons.
		String[] messageArray = messageWithEmojiLabels.split("\\s+");
		String messageWithEmoteLabels = "";
		for (String msgWord : messageArray) {
			String emoticon = UiHelper.getEmoticonPath(msgWord);
			if(emoticon!=null) {
				emoteTextNames.add(emoticon);
				messageWithEmoteLabels += "  [e]";
			} else {
				messageWithEmoteLabels += " "+msgWord;
			}
		}
		messageText = UiHelper.stripBrackets(messageText.toString());
		RichTextTable chatMessage = WidgetFactory.contentBlock("",12, "white", UiHelper.percentOfWidth(50));
		chatMessage.setIconSize(0, (int) UiHelper.scaleDp(15));
		// Drawables are collected in the same order in which the markers were emitted.
		Drawable[] images = new Drawable[emojiNames.size()];
		for (int i = 0; i < emojiNames.size(); i++) {
		   images[i] = context.getDrawable(emojiNames.get(i));
		}
		Drawable[] emotes = new Drawable[emoteTextNames.size()];
		for (int i = 0; i < emoteTextNames.size(); i++) {
			emotes[i] = context.getDrawable(emoteTextNames.get(i));
		}
		chatMessage.setEndIcons(emotes);
		chatMessage.setContent(messageWithEmoteLabels, images);
		// Personal messages get a friend icon, and channels flagged for guild rank get the
		// sender's role icon when one exists. Both icons are sized to 110% of the body's preferred
		// height.
		if (message.room == ChatChannel.PERSONAL_MESSAGE) {
			Image friendImage = new Image(context.getDrawable("common/common/icon_friend_action"), Scaling.fit);
			content.add(friendImage).size(chatMessage.getPrefHeight()*(float)1.1);
		}
		if (FeatureFlags.showsGuildRank(message.room)) {
		    String path = UiHelper.getGuildRoleIconPath(message.sender.basicInfo.guildRole);
		    if(path != null){
			Image guildImage = new Image(context.getDrawable(path), Scaling.fit);
			content.add(guildImage).size(chatMessage.getPrefHeight()*(float)1.1);
		    }
		}
		
		content.padLeft(UiHelper.scaled40+UiHelper.scaleDp(5));
		content.add(player).expandX().left();
		content.row();
		// Messages carrying heroes get a 25dp sparring icon after the body. In both cases the body
		// spans two columns below the icon and name row.
		if (!message.heroes.units.isEmpty()) {
		    Table contentTable = new Table();
		    contentTable.add(chatMessage);
		    contentTable.add(new Image(context.getDrawable("common/common/icon_sparring"))).size(UiHelper.scaleDp(25)).expandX().left();
		    content.add(contentTable).expandX().left().colspan(2);
		} else {
		    content.add(chatMessage).expandX().left().colspan(2);
		}
		// Recorded last so that showLatest and onMessageRemoved compare against what is actually
		// on screen.
		currentMessage = message;
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// Only the battle screen changes visibility. There the preview hides while the HUD menu is
		// closed, and it shows only with a current message whose channel notifications are on and
		// whose ChatPreviews preference, default true, is set.
		boolean hidden = false;

		BaseScreen currentScreen = com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen();
		if (currentScreen instanceof AttackScreen) {
			AttackScreen battle = (AttackScreen)currentScreen;
			hidden = !battle.getHud().isHudMenuVisible();
			if ((currentMessage != null)  && NotificationPref.forChannel(currentMessage.room).isEnabled() && Gdx.app.getPreferences("voxelgoPrefs").getBoolean("ChatPreviews", true)) {
			    setVisible(true);
			} else {
			    setVisible(false);
			}
		}

		// Alpha follows the shared last-preview time: it drops to zero when hidden or when the
		// preview is more than 6 seconds old.
		if (hidden) {
			getColor().a = 0.0f;
		} else if (System.currentTimeMillis() - com.prirevik.voxelgo.GameHolder.game.getSocialData().getLastPreviewTime() > TimeUnit.SECONDS.toMillis(6)) {
			com.prirevik.voxelgo.GameHolder.game.getTweenManager().killTarget(this);
			getColor().a = 0.0f;
		} else if (getColor().a == 1.0f && System.currentTimeMillis() - com.prirevik.voxelgo.GameHolder.game.getSocialData().getLastPreviewTime() > TimeUnit.SECONDS.toMillis(5)) {
			// Fade
			com.prirevik.voxelgo.GameHolder.game.getTweenManager().killTarget(this);
			// The value 0.99 marks the fade as started, so this branch, which needs alpha exactly
			// 1, runs once per preview and starts a one-second tween toward 0.
			getColor().a = 0.99f;
			Tween tween = Tween.to(this, 3, 1.0f).target(0.0f);
			com.prirevik.voxelgo.GameHolder.game.getTweenManager().add(tween);
		}
	}

	/**
	 * Entries pass unless they are of the rules, join-guild-request or remove-friend type; are the
	 * player's own, except rank changes; sit in a channel without an enabled notification
	 * preference; arrive while WORLD_CHANNEL is locked; or fall outside this stack's guild or
	 * non-guild channel set.
	 */
	private boolean acceptMessage(ChatEntry chatMessage) {
		boolean accepted = false;

		if (chatMessage.message.type != GuildMessageType.RULES
			&& (chatMessage.message.type == GuildMessageType.RANK_CHANGE
				|| chatMessage.message.sender.basicInfo.userID != com.prirevik.voxelgo.GameHolder.game.getPlayer().getUserId())
			&& chatMessage.message.type != GuildMessageType.JOIN_GUILD_REQUEST
			&& chatMessage.message.type != GuildMessageType.REMOVE_FRIEND
		    &&  NotificationPref.forChannel(chatMessage.message.room) != null
		    && NotificationPref.forChannel(chatMessage.message.room).isEnabled() 
		    && Unlockables.isUnlocked(Unlockable.WORLD_CHANNEL, com.prirevik.voxelgo.GameHolder.game.getPlayer()) 
			&& ( (!guildView) ? chatMessage.message.room != ChatChannel.GUILD  && chatMessage.message.room != ChatChannel.GUILD_LEADER
							   && chatMessage.message.room != ChatChannel.GUILD_WALL && chatMessage.message.room != ChatChannel.GUILD_WAR :
				 chatMessage.message.room == ChatChannel.GUILD  || chatMessage.message.room == ChatChannel.GUILD_LEADER 
				 				|| chatMessage.message.room == ChatChannel.GUILD_WALL || chatMessage.message.room == ChatChannel.GUILD_WAR)) {
			// A higher chatId replaces the channel's stored message, and a sender with userID 0
			// also replaces it when its time is later. A stored chatId of 50 with time 1000 is
			// therefore replaced by a userID-0 entry with chatId 40 and time 2000.
			if (chatMessage.message.chatId > (this.messages.get(chatMessage.message.room) != null ? this.messages.get(chatMessage.message.room).chatId : 0)) {
				recentChannel = chatMessage.message.room;
				messages.put(chatMessage.message.room, chatMessage.message);
			}	
			if (chatMessage.message.sender.basicInfo.userID == 0 && chatMessage.message.time.getTime() > (this.messages.get(chatMessage.message.room) != null ? this.messages.get(chatMessage.message.room).time.getTime() : 0)) {
				recentChannel = chatMessage.message.room;
				messages.put(chatMessage.message.room, chatMessage.message);	
			}

			// Entries that pass count as accepted even when they are not newer, so onMessageAdded
			// still restarts the preview timer.
			accepted = true;
		}

		return accepted;
	}
	
	/**
	 * Takes the newest stored message by time, but the recentChannel's message overrides it while
	 * present. The choice is rendered only if it differs from the current message; with nothing
	 * stored, the old content stays.
	 */
	private void showLatest() {
		ChatMessage latestForOverall = null;
		for (ChatChannel room : ChatChannel.getCachedValues()) {
			if (messages.get(room) != null && (latestForOverall == null || messages.get(room).time.getTime() > latestForOverall.time.getTime()))
				latestForOverall = messages.get(room);
		}
		if (recentChannel != null) {
			if (messages.get(recentChannel) != null) {
				latestForOverall = messages.get(recentChannel);
			}
		}
		if (latestForOverall != null) {
			if (currentMessage != latestForOverall) {
				showMessage(latestForOverall);	
			}
		}
	}

	@Override
	public void onMessageAdded(ChatEntry chatMessage, long userId) {
		if (acceptMessage(chatMessage)) {
			showLatest();
			com.prirevik.voxelgo.GameHolder.game.getSocialData().setLastPreviewTime(System.currentTimeMillis());
			com.prirevik.voxelgo.GameHolder.game.getTweenManager().killTarget(this);
			getColor().a = 1.0f;
		}
	}

	@Override
	public void onMessagesLoaded(List<ChatEntry> chatMessages, boolean isFirstQuery) {
		for (ChatEntry chatMessage : chatMessages) {
			acceptMessage(chatMessage);
		}

		showLatest();
	}

	@Override
	public void onChannelCleared(ChatChannel room) {
		messages.remove(room);

		showLatest();
	}

	@Override
	public void onMessageRemoved(ChatEntry chatMessage) {
		for (ChatChannel room : ChatChannel.getCachedValues()) {
			if (messages.get(room) != null && messages.get(room).chatId == chatMessage.message.chatId) {
				messages.put(room, chatMessage.message);
			}
		}	
		
		if (currentMessage != null && currentMessage.chatId == chatMessage.message.chatId) {
			showMessage(chatMessage.message);
		}
	}

	@Override
	public void onMessageIdRemoved(long messageId) {
		// Drops the channel entries with this id. If none remain, showLatest keeps the old
		// content.
		for (ChatChannel room : ChatChannel.getCachedValues()) {
			if (messages.get(room) != null && messages.get(room).chatId == messageId) {
				messages.remove(room);
			}
		}	

		showLatest();
	}

	@Override
	public void onSenderRemoved(long senderId) {
		// Drops every channel whose stored message came from this sender before choosing a new
		// preview.
		for (ChatChannel room : ChatChannel.getCachedValues()) {
			if (messages.get(room) != null && messages.get(room).sender.basicInfo.userID == senderId) {
				messages.remove(room);
			}
		}	

		showLatest();
	}

	@Override
	public void onPersonalMessageRead(PmThread pmThread) {
	}

	@Override
	protected void setStage(Stage stage) {
		Stage oldStage = getStage();
		super.setStage(stage);
		if (stage != null && oldStage == null) {
			com.prirevik.voxelgo.GameHolder.game.getSocialData().addListener(this);
		}
		if (stage == null && oldStage != null && UiHelper.findOwningScreen(this) == null) {
			com.prirevik.voxelgo.GameHolder.game.getSocialData().removeListener(this);
		}
	}
}
