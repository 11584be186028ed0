/*
 * Shows the guild's four chat channels in a panel that slides in from the left. Each channel is
 * backed by its own message widget, kept in channelPanels for the panel's life. The constructor
 * builds the tabs, input row, message list and side buttons, then enters sparring mode. show()
 * goes through openChannel, which swaps the visible widget, resets the input and marks the channel
 * seen. SocialListener callbacks route each entry to its room's widget whether or not that channel
 * is shown. The static DEFAULT_CHANNEL is shared by every instance.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.textfield.DialogTextField;
import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.game.data.social.ChatEntry;
import com.prirevik.voxelgo.game.data.social.SocialListener;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.screens.AttackScreen;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.network.messages.LineupMessage;
import com.prirevik.voxelgo.go_ui.widgets.ChallengeListener;
import com.prirevik.voxelgo.go_ui.widgets.LineupPanel;
import com.prirevik.voxelgo.go_ui.widgets.PressableStack;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.PmThread;
import com.prirevik.voxelgo.simulation.ai.Side;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The guild's chat, sliding in from the left: tabs for the guild wall, guild, war and leader
 * channels, the open channel's messages, and a text field with a button that attaches a lineup
 * (sparring mode) or sends the lineup picked. Opened by the GUILD_CHAT navigation.
 */
public final class GuildChatPanel extends SlidingPanel implements SocialListener {
   /**
    * The channel opened last; the panel opens there and returns there after a message is sent.
    */
   static ChatChannel DEFAULT_CHANNEL = ChatChannel.GUILD_WALL;
   /**
    * The channel whose widget sits in messageList; openChannel compares against it to decide
    * whether to skip a rebuild.
    */
   ChatChannel channel;
   /**
    * Starts as the player's guild and is replaced by whatever guild id openChannel receives;
    * show() passes it back in.
    */
   private long guildId;
   /**
    * True while the send button shows the sparring icon; updateButtonColor picks its rule from
    * this.
    */
   boolean sparringMode = true;
   boolean chatPreviews = true;
   Preferences prefs;
   DialogTextField chatField;
   LineupPanel lineupSelector;
   Table messageList;
   Container<Actor> chatHolder;
   Button wallTab;
   Button guildTab;
   Button warTab;
   Button leaderTab;
   private PressableStack sendButton;
   private Image sendIndicator;
   private Table sendInside;
   /** The chat's own part of the panel, left of the side buttons. */
   private Table body;
   /**
    * One message widget per guild channel, created once and kept across tab switches, so a hidden
    * channel still takes in messages; any room without an entry here is ignored by the
    * SocialListener methods.
    */
   private Map<ChatChannel, com.prirevik.voxelgo.go_ui.widgets.GuildChatPanel> channelPanels =
      new EnumMap<ChatChannel, com.prirevik.voxelgo.go_ui.widgets.GuildChatPanel>(ChatChannel.class);

   public GuildChatPanel() {
      super(Side.LEFT);
      this.prefs = Gdx.app.getPreferences("voxelgoPrefs");
      // contains is checked first so a preference that was never written reads as true rather than
      // as getBoolean's default of false.
      this.chatPreviews = !this.prefs.contains("ChatPreviews") || this.prefs.getBoolean("ChatPreviews");
      this.guildId = GameHolder.game.getGuild().getGuildId();
      // Because DEFAULT_CHANNEL is static, a new panel starts on whichever channel any earlier
      // panel opened last.
      this.channel = DEFAULT_CHANNEL;
      // Only these four channels get widgets, the same four that have tabs and that openChannel's
      // setChecked calls cover.
      for (ChatChannel guildChannel : new ChatChannel[] {ChatChannel.GUILD_WALL, ChatChannel.GUILD, ChatChannel.GUILD_WAR, ChatChannel.GUILD_LEADER}) {
         this.channelPanels.put(guildChannel, new com.prirevik.voxelgo.go_ui.widgets.GuildChatPanel(this.skin));
      }
      this.chatField = WidgetFactory.textFieldSized(this.skin, "", 12);
      this.chatField.setHintText(AboutLabels.chatInputHint);
      this.chatField.setCharacterLimit(500);
      this.chatField.setListener(new ChatInputHandler(this));
      this.lineupSelector = new LineupPanel(this.skin, new LineupChangeListener(this));
      this.sendButton = new PressableStack();
      this.sendIndicator = WidgetFactory.colorSquareRgba(this.skin, 1.0F, 1.0F, 1.0F, 1.0F);
      this.sendInside = new Table();
      this.sendButton.add(this.sendIndicator);
      this.sendButton.add(this.sendInside);
      this.sendButton.addListener(new SendLineupsListener(this));
      this.chatHolder = new Container<Actor>();

      ButtonGroup<Button> tabs = new ButtonGroup<Button>();
      // Minimum and maximum check counts of one keep exactly one tab checked: the current tab
      // cannot be unchecked, and checking another unchecks it.
      tabs.setMinCheckCount(1);
      tabs.setMaxCheckCount(1);
      this.wallTab = this.createTab(tabs, ChatChannel.GUILD_WALL);
      this.wallTab.addListener(new GuildWallTabListener(this));
      this.guildTab = this.createTab(tabs, ChatChannel.GUILD);
      this.guildTab.addListener(new GuildTabListener(this));
      this.warTab = this.createTab(tabs, ChatChannel.GUILD_WAR);
      this.warTab.addListener(new GuildWarTabListener(this));
      this.leaderTab = this.createTab(tabs, ChatChannel.GUILD_LEADER);
      this.leaderTab.addListener(new GuildLeaderChatListener(this));
      // The same percentOfWidth(80) value sets the body's width below, so four quarter-width tabs
      // span it: 800 gives 200 per tab.
      float tabWidth = UiHelper.percentOfWidth(80.0F) / 4.0F;
      Table tabRow = new Table();
      tabRow.add(this.wallTab).width(tabWidth);
      tabRow.add(this.guildTab).width(tabWidth);
      tabRow.add(this.warTab).width(tabWidth);
      tabRow.add(this.leaderTab).width(tabWidth);

      Table inputRow = new Table();
      inputRow.add(this.chatHolder).padRight(UiHelper.scaleDp(3.0F));
      inputRow.add(this.chatField).expandX().fillX();
      inputRow.add(this.sendButton).padLeft(UiHelper.scaleDp(3.0F)).padRight(UiHelper.scaleDp(5.0F));
      this.messageList = new Table();
      ScrollPane scroll = new ScrollPane(this.messageList);
      scroll.setScrollingDisabled(true, false);

      Button closeButton = WidgetFactory.chatTabButton(this.skin, true);
      closeButton.addListener(new ChatRefreshListener(this));
      Button globalButton = WidgetFactory.chatTabButton(this.skin, false);
      globalButton.addListener(new MapHudChatListener(this));
      Table sideButtons = new Table();
      sideButtons.add(globalButton).expand().bottom().left().width(UiHelper.sideButtonWidth).height(UiHelper.sideButtonHeight);
      sideButtons.row();
      sideButtons.add(closeButton).bottom().left().padBottom(UiHelper.bottomMargin).width(UiHelper.sideButtonWidth).height(UiHelper.sideButtonHeight);

      Table body = new Table();
      this.body = body;
      body.setBackground(WidgetFactory.colorSquareRgba(this.skin, 0.0F, 0.0F, 0.0F, 0.9F).getDrawable());
      body.add(inputRow).expandX().fillX().padTop(UiHelper.scaleDp(5.0F));
      body.row();
      body.add(scroll).expand().fill();
      Table table = new Table();
      table.add(tabRow).left().colspan(2);
      table.row();
      // The tab row's preferred height is subtracted so tabs plus body fill the height: if
      // percentOfHeight(100) is 720 and the tabs prefer 40, the body gets 680.
      table.add(body).width(UiHelper.percentOfWidth(80.0F)).height(UiHelper.percentOfHeight(100.0F) - tabRow.getPrefHeight()).top();
      table.add(sideButtons).width(UiHelper.percentOfWidth(20.0F)).expandY().fillY();
      this.content.getContent().add(table).expand().fill();
      // Must run last, because it fills sendInside and tints sendIndicator, both created above.
      this.setSparringMode(true);
   }

   /**
    * @param timestamp the time of the message a link named; the panel opens on that message's
    *                  channel, which shows its latest messages
    */
   public GuildChatPanel(long timestamp) {
      this();
   }

   private Button createTab(ButtonGroup<Button> tabs, ChatChannel tabChannel) {
      Button tab = WidgetFactory.tabButton(this.skin, LocalizedStrings.getChatChannelName(tabChannel), 14, tabs);
      // With programmatic change events off, openChannel's setChecked calls fire no ChangeEvent,
      // so the tab listeners react only to real taps.
      tab.setProgrammaticChangeEvents(false);
      return tab;
   }

   static long getGuildId(GuildChatPanel panel) {
      return panel.guildId;
   }

   /**
    * Forwards to ChatWindow.sendChatMessage with the channel, guild id and attached units as
    * given.
    */
   static void sendMessage(GuildChatPanel panel, String text, ChatChannel channel, long guildId, List<UnitData> attachments) {
      ChatWindow.sendChatMessage(text, channel, guildId, attachments);
   }

   /**
    * Despite its name this switches the sparring mode, not visibility; the instance
    * setContentVisible(boolean) below is a separate method.
    */
   static void setContentVisible(GuildChatPanel panel, boolean sparring) {
      panel.setSparringMode(sparring);
   }

   /**
    * Sparring mode shows the lineup icon on the button, which then opens the lineup picker; out of
    * it the button reads send.
    */
   final void setSparringMode(boolean mode) {
      this.sparringMode = mode;
      // Cleared first so that switching modes replaces the icon or label instead of adding a
      // second one.
      this.sendInside.clearChildren();
      if (mode) {
         this.sendInside.add(new Image(this.skin.getDrawable("common/common/icon_sparring"))).size(UiHelper.scaleDp(27.0F));
      } else {
         this.sendInside.add(WidgetFactory.buttonLabel(AboutLabels.sendButtonLabel)).padLeft(UiHelper.scaleDp(5.0F)).padRight(UiHelper.scaleDp(5.0F));
      }
      this.updateButtonColor();
   }

   /**
    * Blue when the button would do something (open the unlocked picker, or send text or a lineup),
    * gray otherwise.
    */
   final void updateButtonColor() {
      boolean active;
      if (this.sparringMode) {
         active = Unlockables.isUnlocked(Unlockable.SEND_CHAT_LINEUPS, GameHolder.game.getPlayer());
      } else {
         // Out of sparring mode the button is active if there is typed text or at least one picked
         // unit; empty text with no units leaves it gray.
         active = !this.chatField.getText().isEmpty() || !this.lineupSelector.getUnits().isEmpty();
      }
      if (active) {
         this.sendIndicator.setColor(0.13F, 0.41F, 0.7F, 1.0F);
      } else {
         this.sendIndicator.setColor(0.4F, 0.4F, 0.4F, 1.0F);
      }
   }

   public final void open(ChatChannel guildChannel, long timestamp) {
      this.openChannel(guildChannel, this.guildId, false);
   }

   /**
    * Shows the channel's messages; force rebuilds the view even when that channel is already open,
    * as after a message is sent from the lineup picker.
    */
   final void openChannel(ChatChannel guildChannel, long channelGuildId, boolean force) {
      // Skips the rebuild only when nothing would change: same channel, already in sparring mode,
      // list filled. The first open always builds because messageList starts empty, and tapping
      // the shown tab out of sparring mode resets the input.
      if (!force && this.sparringMode && guildChannel == this.channel && this.messageList.hasChildren()) {
         return;
      }
      this.setSparringMode(true);
      this.chatHolder.setActor(null);
      this.chatField.setHintText(AboutLabels.chatInputHint);
      DEFAULT_CHANNEL = guildChannel;
      this.channel = guildChannel;
      this.guildId = channelGuildId;
      // Only the current channel's widget sits in the list; the others stay in channelPanels,
      // detached but still updated.
      this.messageList.clearChildren();
      com.prirevik.voxelgo.go_ui.widgets.GuildChatPanel panel = this.channelPanels.get(guildChannel);
      // A channel outside the four guild channels has no widget and leaves the list empty.
      if (panel != null) {
         this.messageList.add(panel).expand().fill();
      }
      // Setting every tab leaves only the target checked. With the wall tab checked and GUILD
      // opened, the group's minimum refuses unchecking the wall tab, then checking the guild tab
      // unchecks it through the maximum.
      this.wallTab.setChecked(guildChannel == ChatChannel.GUILD_WALL);
      this.guildTab.setChecked(guildChannel == ChatChannel.GUILD);
      this.warTab.setChecked(guildChannel == ChatChannel.GUILD_WAR);
      this.leaderTab.setChecked(guildChannel == ChatChannel.GUILD_LEADER);
      GameHolder.game.getSocialData().markChannelSeen(guildChannel, channelGuildId);
   }

   @Override
   public final com.prirevik.voxelgo.go_ui.ModalWindow show() {
      // Forced, so each show rebuilds DEFAULT_CHANNEL and resets the input to sparring mode even
      // if that channel was open before the panel closed.
      this.openChannel(DEFAULT_CHANNEL, this.guildId, true);
      return super.show();
   }

   /** Closes on a tap right of the chat, not on one on its send button. */
   @Override
   protected final boolean isPastThreshold(float x) {
      return x > this.body.getRight();
   }

   @Override
   protected final void setContentVisible(boolean visible) {
      // Only the main menu and attack screens react; on any other screen this does nothing, and
      // visible reaches only the attack screen's HUD.
      BaseScreen currentScreen = GameHolder.game.getScreenManager().getCurrentScreen();
      if (currentScreen instanceof MainMenuScreen) {
         ((MainMenuScreen) currentScreen).getBottomBar().refreshVisibility();
      } else if (currentScreen instanceof AttackScreen) {
         ((AttackScreen) currentScreen).getHud().onChatToggled(visible);
      }
   }

   @Override
   public final void onMessageAdded(ChatEntry entry, long myUserId) {
      // Entries are routed by room whether or not that channel is open, so switching tabs shows
      // messages that arrived while it was hidden.
      com.prirevik.voxelgo.go_ui.widgets.GuildChatPanel panel = this.channelPanels.get(entry.message.room);
      if (panel != null) {
         panel.addMessage(entry);
      }
   }

   @Override
   public final void onMessagesLoaded(List<ChatEntry> entries, boolean first) {
      // An empty batch is ignored, because the room is read from the first entry; the whole batch
      // goes to that entry's channel.
      if (!entries.isEmpty()) {
         com.prirevik.voxelgo.go_ui.widgets.GuildChatPanel panel = this.channelPanels.get(entries.get(0).message.room);
         if (panel != null) {
            panel.replaceMessages(entries);
         }
      }
   }

   @Override
   public final void onChannelCleared(ChatChannel clearedChannel) {
      com.prirevik.voxelgo.go_ui.widgets.GuildChatPanel panel = this.channelPanels.get(clearedChannel);
      if (panel != null) {
         panel.setEmptyState(false);
      }
   }

   @Override
   public final void onMessageRemoved(ChatEntry entry) {
      com.prirevik.voxelgo.go_ui.widgets.GuildChatPanel panel = this.channelPanels.get(entry.message.room);
      if (panel != null) {
         panel.updateMessage(entry);
      }
   }

   /**
    * Guild channels hold no personal messages.
    */
   @Override
   public final void onPersonalMessageRead(PmThread thread) {
   }

   /**
    * The lineup picker's own accept and cancel only recolor the send button; the button sends.
    */
   private static final class LineupChangeListener implements ChallengeListener {
      private final GuildChatPanel panel;

      LineupChangeListener(GuildChatPanel panel) {
         this.panel = panel;
      }

      @Override
      public void onAccept(LineupMessage lineup) {
         this.panel.updateButtonColor();
      }

      @Override
      public void onCancel() {
         this.panel.updateButtonColor();
      }
   }
}
