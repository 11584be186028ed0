/*
 * Implements a sliding chat panel with three tabs (global, VIP and personal messages), an input
 * row and a side column of buttons, and keeps one message panel per public channel and one per
 * personal-message partner. The constructor only builds widgets; show() opens the starting channel
 * and restores any unsent draft, and close() saves that draft. openChannel rebuilds the visible
 * content and records the current channel and partner, which the badge refresh and the social
 * callbacks then read. The social callbacks route each incoming, loaded or removed message to the
 * panel for its room or partner. Sending goes through the static sendChatMessage, which posts to
 * the network and echoes the message into local history.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.chat.ChatFactory;
import com.prirevik.common.textfield.DialogTextField;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.data.social.ChatEntry;
import com.prirevik.voxelgo.game.data.social.SocialDataManager;
import com.prirevik.voxelgo.game.data.social.SocialListener;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.logic.GlobalChatTracker;
import com.prirevik.voxelgo.game.logic.GuildHelper;
import com.prirevik.voxelgo.game.combat.UnlockRules;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.screens.AttackScreen;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.go_ui.widgets.FriendsTable;
import com.prirevik.voxelgo.go_ui.widgets.GuildChatPanel;
import com.prirevik.voxelgo.go_ui.widgets.LineupPanel;
import com.prirevik.voxelgo.go_ui.widgets.PressableStack;
import com.prirevik.voxelgo.go_ui.widgets.StatusRow;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.ChatExtraKey;
import com.prirevik.voxelgo.network.messages.ChatMessage;
import com.prirevik.voxelgo.network.messages.SendChatMessage;
import com.prirevik.voxelgo.network.messages.FriendStatus;
import com.prirevik.voxelgo.network.messages.Friend;
import com.prirevik.voxelgo.network.messages.PmThread;
import com.prirevik.voxelgo.simulation.settings.PanelStyle;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.errors.ErrorCode;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ChatWindow extends SlidingPanel implements SocialListener {

    /**
     * Channel reopened by the no-argument constructor; static, so it carries across window
     * instances and is overwritten on each channel switch in openChannel.
     */
    static ChatChannel RETURN_CHANNEL = ChatChannel.GLOBAL;
    /**
     * Unsent input text, static so it survives closing one window and opening another; close()
     * stores it and show() restores it.
     */
    private static String draftText = "";
    LineupPanel attachmentBar;
    boolean chatPreviews;
    Container<Actor> channelContainer;
    /**
     * Null until the first openChannel call, which lets that first call always pass its change
     * check and skip marking a previous channel as seen.
     */
    ChatChannel currentChannel = null;
    /**
     * Zero means no personal partner is selected; only the personal-message path of openChannel
     * updates it.
     */
    long currentPartnerId = 0;
    private FriendsTable emptyPanel;
    private Table globalBadge;
    private Button globalTab;
    private Stack contentStack;
    private long initialPartnerId;
    private Table inputBar;
    private Table inputRow;
    DialogTextField inputField;
    /**
     * Wall-clock millis of the last badge refresh; starts at zero, so the first act() refreshes at
     * once.
     */
    private long lastTabUpdate;
    private Image lineupIndicator;
    Table messageList;
    private ScrollPane messageScroll;
    private Table messageTable;
    Preferences prefs;
    private Table personalBadge;
    private Button personalTab;
    private PressableStack sparringButton;
    boolean sparringMode;
    private Table topBar;
    /**
     * Filled in the constructor with GLOBAL and VIP only, so a lookup for any other public room
     * returns null and callers must check for it.
     */
    private Map<ChatChannel, GuildChatPanel> channelPanels;
    /**
     * Created on demand in getPanel, one per partner id, and never removed.
     */
    private Map<Long, GuildChatPanel> personalPanels;
    private ChatChannel initialChannel;
    private Table vipBadge;
    private Table vipLockPanel;
    private Button vipTab;

    // Sends a chat message with its lineup attachments and echoes it into the local chat history.
    static void sendChatMessage(String text, ChatChannel channel, long recipientId, List<UnitData> attachments) {
        // Guild channels need guild membership; without it the call sends nothing and shows no
        // error.
        if (channel != ChatChannel.GUILD && channel != ChatChannel.GUILD_WALL
                || GuildHelper.isInGuild(GameHolder.game.getPlayer())) {
            // An attachment counts only when the slot is non-null and its kind is not DEFAULT, so
            // a bar of empty slots is treated as no attachments.
            boolean noAttachments = true;
            for (UnitData unit : attachments) {
                if (unit != null && unit.getKind() != CharacterType.DEFAULT) {
                    noAttachments = false;
                }
            }
            // The text is trimmed only for this check: whitespace-only text with no attachments
            // sends nothing, but non-empty text goes out untrimmed.
            if (text.trim().length() > 0 || !noAttachments) {
                SendChatMessage request = new SendChatMessage();
                request.message = text;
                request.channel = channel;
                request.time = new Date(TimeUtil.serverNow());
                request.toUserId = recipientId;
                request.sender.name = GameHolder.game.getPlayer().getPlayerName();
                for (UnitData unit : attachments) {
                    if (unit != null && unit.getKind() != CharacterType.DEFAULT) {
                        request.heroes.heroes.add(unit.getKind());
                    }
                }
                // A personal message is sent only to a friend whose status is APPROVED; otherwise
                // the error is shown and the return skips the network send, the tracker call and
                // the local echo.
                if (channel.equals(ChatChannel.PERSONAL_MESSAGE)) {
                    Friend friendship = GameHolder.game.getSocialData().findFriend(recipientId);
                    if (friendship == null || friendship.status != FriendStatus.APPROVED) {
                        GameHolder.game.getScreenManager().getCurrentScreen().showErrorFromResult(ErrorCode.CANT_PM_NOT_FRIENDS);
                        return;
                    }
                    GameHolder.game.getNetwork().send(request);
                } else {
                    GameHolder.game.getNetwork().send(request);
                }
                if (channel == ChatChannel.GLOBAL) {
                    GlobalChatTracker.onMessageSent(GameHolder.game.getPlayer(), text);
                }
                // Guild wall posts are not echoed locally; every other channel gets a locally
                // built copy added to social data, using the social data server time rather than
                // the TimeUtil time stamped on the request.
                if (channel != ChatChannel.GUILD_WALL) {
                    ChatMessage message = new ChatMessage();
                    message.message = text;
                    message.room = channel;
                    message.sender = ChatFactory.createLocalSender();
                    message.time = new Date(GameHolder.game.getSocialData().getServerTime());
                    for (UnitData unit : attachments) {
                        if (unit != null && unit.getKind() != CharacterType.DEFAULT) {
                            message.heroes.units.add(ChatFactory.createAttachment(unit));
                        }
                    }
                    // Staff and moderator flags are copied into the echo's extras as the string
                    // "true".
                    if (GameHolder.game.getPlayer().isStaff()) {
                        message.extra.put(ChatExtraKey.PRIREVIK_STAFF, "true");
                    }
                    if (GameHolder.game.getPlayer().isModerator()) {
                        message.extra.put(ChatExtraKey.MODERATOR, "true");
                    }
                    GameHolder.game.getSocialData().addMessage(message, false, true, recipientId);
                }
            }
        }
    }

    /**
     * Forwards to sendChatMessage; the window argument is not used.
     */
    static void sendMessage(ChatWindow window, String text, ChatChannel channel, long recipientId, List<UnitData> attachments) {
        sendChatMessage(text, channel, recipientId, attachments);
    }

    public ChatWindow(ChatChannel channel, long partnerId) {
        super(PanelStyle.DEFAULT);
        this.channelPanels = new HashMap<>();
        this.personalPanels = new HashMap<>();
        // The same preferences store is read later for the ChatPreviews flag.
        this.prefs = Gdx.app.getPreferences("voxelgoPrefs");
        this.sparringMode = true;
        this.initialChannel = channel;
        this.initialPartnerId = partnerId;
        this.contentStack = new Stack();
        Image backgroundImage = WidgetFactory.colorSquareRgba(this.skin, 0.0f, 0.0f, 0.0f, 0.9f);
        this.messageTable = new Table();
        // Several listeners get this window at construction, so this must be set up before they
        // can fire.
        this.attachmentBar = new LineupPanel(this.skin, new ChatSendCallback(this));
        this.inputField = WidgetFactory.textFieldSized(this.skin, "", 12);
        this.inputField.setHintText(AboutLabels.chatInputHint);
        this.inputField.setCharacterLimit(500);
        this.inputField.setListener(new ChatInputListener(this));
        this.sparringButton = new PressableStack();
        // Called after sparringButton exists and before its click listener is attached, since
        // setSparringMode adds children to that button.
        setSparringMode(true);
        this.sparringButton.addListener(new ChatSendClickListener(this));
        PressableStack btnReturn = new PressableStack();
        btnReturn.add(new Image(this.skin.getDrawable("common/common/arrow_back")));
        btnReturn.addListener(new ChatReturnListener(this));
        Table returnRow = new Table();
        returnRow.add(btnReturn).size((float) UiHelper.scaleDp(30.0f));
        this.channelContainer = new Container();
        this.inputRow = new Table();
        this.inputRow.add(this.channelContainer).padRight((float) UiHelper.scaleDp(3.0f)).padTop((float) UiHelper.scaleDp(5.0f));
        this.inputRow.add(this.inputField).expand().fill().padTop((float) UiHelper.scaleDp(5.0f));
        this.inputRow.add(this.sparringButton).expandY().bottom().padRight((float) UiHelper.scaleDp(5.0f)).padBottom((float) UiHelper.scaleDp(4.0f)).padLeft((float) UiHelper.scaleDp(3.0f));
        this.messageList = new Table();
        this.messageList.padTop((float) UiHelper.scaleDp(10.0f));
        this.messageScroll = new ScrollPane(this.messageList);
        // Horizontal scrolling is off, so messages wrap to the panel width and only scroll
        // vertically.
        this.messageScroll.setScrollingDisabled(true, false);
        this.topBar = new Table();
        this.topBar.add(this.inputRow).expandX().fillX().padRight((float) UiHelper.scaleDp(3.0f));
        this.inputBar = new Table();
        this.inputBar.add(this.topBar).expandX().fillX();
        this.contentStack.add(backgroundImage);
        this.contentStack.add(this.messageTable);
        this.vipLockPanel = new Table();
        Stack lockPaneLayers = new Stack();
        lockPaneLayers.add(WidgetFactory.colorSquareRgba(this.skin, 1.0f, 1.0f, 1.0f, 0.1f));
        Table lockPaneContent = new Table();
        // The lowest VIP level that grants VIP chat, used for the lock panel text; openChannel
        // compares the player against the same value.
        int requiredVipLevel = VIPStats.getFirstLevelWithPerk(BonusType.VIP_CHAT);
        Image vipIconImage = new Image(this.skin.getDrawable("common/common/icon_vip_level"), Scaling.fit);
        TextLabel lockedLabel = WidgetFactory.wrappedContentLabelSized(AboutLabels.vipLevelFormat.format(Integer.valueOf(requiredVipLevel)), 14, 1);
        Button vsButton = WidgetFactory.progressBar(this.skin, AboutLabels.vipButtonLabel);
        vsButton.addListener(new VipOpenListener(this));
        lockPaneContent.add(vipIconImage).size((float) UiHelper.percentOfWidth(20.0f)).expandX().padBottom((float) UiHelper.percentOfWidth(-5.0f));
        lockPaneContent.row();
        lockPaneContent.add(lockedLabel).expandX().fillX().pad((float) UiHelper.scaleDp(10.0f));
        lockPaneContent.row();
        lockPaneContent.add(vsButton).expandX().padBottom((float) UiHelper.scaleDp(10.0f));
        lockPaneLayers.add(lockPaneContent);
        this.vipLockPanel.add(lockPaneLayers).expand().fillX().top();
        this.channelPanels.put(ChatChannel.GLOBAL, new GuildChatPanel(this.skin));
        this.channelPanels.put(ChatChannel.VIP, new GuildChatPanel(this.skin));
        Button closeButton = WidgetFactory.chatTabButton(this.skin, false);
        closeButton.addListener(new ChatCloseListener(this));
        Button guildButton = WidgetFactory.chatTabButton(this.skin, true);
        guildButton.addListener(new GuildChatOpenListener(this));
        ButtonGroup<Button> chatTabs = new ButtonGroup();
        // Min and max of one make the three tabs act as radio buttons: exactly one stays checked.
        chatTabs.setMinCheckCount(1);
        chatTabs.setMaxCheckCount(1);
        this.globalBadge = WidgetFactory.redDotIcon(this.skin);
        Table globalBadgeTable = new Table();
        globalBadgeTable.setFillParent(true);
        globalBadgeTable.add(this.globalBadge).expand().top().right().padRight((float) UiHelper.scaleDp(0.0f)).padTop((float) UiHelper.scaleDp(-3.0f));
        this.globalTab = WidgetFactory.tabButton(this.skin, AboutLabels.globalTabLabel, 14, (ButtonGroup) chatTabs);
        this.globalTab.addActor(globalBadgeTable);
        // With programmatic change events off, the setChecked calls in openChannel do not fire
        // ChangeEvents to the tab listeners.
        this.globalTab.setProgrammaticChangeEvents(false);
        this.globalTab.addListener(new GlobalChatTabListener(this));
        this.vipBadge = WidgetFactory.redDotIcon(this.skin);
        Table vipBadgeTable = new Table();
        vipBadgeTable.setFillParent(true);
        vipBadgeTable.add(this.vipBadge).expand().top().right().padRight((float) UiHelper.scaleDp(0.0f)).padTop((float) UiHelper.scaleDp(-3.0f));
        this.vipTab = WidgetFactory.tabButton(this.skin, AboutLabels.vipTabLabel, 14, (ButtonGroup) chatTabs);
        this.vipTab.addActor(vipBadgeTable);
        this.vipTab.setProgrammaticChangeEvents(false);
        this.vipTab.addListener(new VipChatTabListener(this));
        this.personalBadge = WidgetFactory.redDotIcon(this.skin);
        Table personalBadgeTable = new Table();
        personalBadgeTable.setFillParent(true);
        personalBadgeTable.add(this.personalBadge).expand().top().right().padRight((float) UiHelper.scaleDp(0.0f)).padTop((float) UiHelper.scaleDp(-3.0f));
        this.personalTab = WidgetFactory.tabButton(this.skin, AboutLabels.personalTabLabel, 14, (ButtonGroup) chatTabs);
        this.personalTab.addActor(personalBadgeTable);
        this.personalTab.setProgrammaticChangeEvents(false);
        this.personalTab.addListener(new PersonalChatTabListener(this));
        this.emptyPanel = new FriendsTable(this.skin);
        float tabWidth = UiHelper.percentOfWidth(80.0f);
        float buttonExtraPadding = (float) UiHelper.scaleDp(0.0f);
        // Splits the 80% content width plus 2dp across three tabs; for example with tabWidth 800,
        // scaleDp(2.0f) of 2 and buttonExtraPadding of zero, each tab is 802 / 3 ≈ 267.3 wide.
        float tabWidth2 = ((((float) UiHelper.scaleDp(2.0f)) + tabWidth) / 3.0f) + (2.0f * buttonExtraPadding);
        Table tabs = new Table();
        // Negative side padding of the same amount cancels the extra width added to each tab
        // above.
        tabs.defaults().padLeft(-buttonExtraPadding).padRight(-buttonExtraPadding);
        tabs.add(this.globalTab).width(tabWidth2);
        tabs.add(this.vipTab).width(tabWidth2);
        tabs.add(this.personalTab).width(tabWidth2);
        Table tabButtonsPanel = new Table();
        Table topButtonsPanel = new Table();
        float bottomOffset = (float) UiHelper.bottomMargin;
        // The guild button sits above the close button: twice the bottom margin less 10dp; for
        // example a margin of 40 and scaleDp(10.0f) of 10 gives 70.
        float bottomCloseOffset = ((2.0f * bottomOffset) - ((float) UiHelper.scaleDp(10.0f)));
        BaseScreen currentScreen = GameHolder.game.getScreenManager().getCurrentScreen();
        // On the attack screen both buttons are raised by the HUD progress value, and the guild
        // button sits one side-button height plus 5dp above the close button.
        if (currentScreen instanceof AttackScreen) {
            float attackOffset = ((AttackScreen) currentScreen).getHudProgress();
            bottomOffset = attackOffset;
            bottomCloseOffset = ((float) UiHelper.sideButtonHeight) + attackOffset + ((float) UiHelper.scaleDp(5.0f));
        }
        Stack closeButtons = new Stack();
        tabButtonsPanel.add(closeButton).expand().bottom().left().padBottom(bottomOffset).width((float) UiHelper.sideButtonWidth).height((float) UiHelper.sideButtonHeight);
        topButtonsPanel.add(guildButton).expand().bottom().left().padBottom(bottomCloseOffset).width((float) UiHelper.sideButtonWidth).height((float) UiHelper.sideButtonHeight);
        // The guild button layer is added only when the player has a positive guild id.
        if (GameHolder.game.getGuild().getGuildId() > 0L) {
            closeButtons.add(topButtonsPanel);
        }
        closeButtons.add(tabButtonsPanel);
        Table table = new Table();
        table.add(tabs).expandX().left().padRight(UiHelper.percentOfWidth(20.0f) - UiHelper.scaleDp(3.0f)).colspan(2).padBottom(UiHelper.scaleDp(-2.0f)).padLeft(UiHelper.scaleDp(-2.0f));
        table.row();
        // The content column takes the full screen height minus the tab row's preferred height and
        // 30dp, at 80% of the width; the button column takes the remaining 20%.
        table.add(this.contentStack).height((UiHelper.percentOfHeight(100.0f) - tabs.getPrefHeight()) - UiHelper.scaleDp(30.0f)).top().width(tabWidth);
        table.add(closeButtons).width(UiHelper.percentOfWidth(100.0f) - tabWidth).expandY().fillY();
        this.content.getContent().add(table).expand().fill();
    }

    public ChatWindow() {
        this(RETURN_CHANNEL, 0L);
    }

    /**
     * Each call creates a fresh indicator square and inner table and adds both to sparringButton;
     * the icon shows when the mode is on, the send label when it is off.
     */
    final void setSparringMode(boolean mode) {
        this.sparringMode = mode;
        TextLabel sparringLabel = WidgetFactory.buttonLabel(AboutLabels.sendButtonLabel);
        this.lineupIndicator = WidgetFactory.colorSquareRgba(this.skin, 1.0f, 1.0f, 1.0f, 1.0f);
        // Must run after lineupIndicator is assigned, since updateIndicatorColor colors that
        // image.
        updateIndicatorColor();
        this.sparringButton.add(this.lineupIndicator);
        Table sparringInside = new Table();
        if (mode) {
            sparringInside.add(new Image(this.skin.getDrawable("common/common/icon_sparring"))).size((float) UiHelper.scaleDp(27.0f));
        } else {
            sparringInside.add(sparringLabel).padLeft((float) UiHelper.scaleDp(5.0f)).padRight((float) UiHelper.scaleDp(5.0f));
        }
        this.sparringButton.add(sparringInside);
    }

    final void updateIndicatorColor() {
        boolean noAttachments = true;
        // In sparring mode the color depends only on the SEND_CHAT_LINEUPS unlock: blue when
        // unlocked, grey otherwise.
        if (this.sparringMode) {
            if (Unlockables.isUnlocked(Unlockable.SEND_CHAT_LINEUPS, GameHolder.game.getPlayer())) {
                this.lineupIndicator.setColor(0.13f, 0.41f, 0.7f, 1.0f);
            } else {
                this.lineupIndicator.setColor(0.4f, 0.4f, 0.4f, 1.0f);
            }
        } else if (this.inputField.getInputText().isEmpty()) {
            for (UnitData entry : this.attachmentBar.getUnits()) {
                if (!(entry == null || entry.getKind() == CharacterType.DEFAULT)) {
                    noAttachments = false;
                    break;
                }
            }
            if (noAttachments) {
                this.lineupIndicator.setColor(0.4f, 0.4f, 0.4f, 1.0f);
                return;
            }
            this.lineupIndicator.setColor(0.13f, 0.41f, 0.7f, 1.0f);
        } else {
            this.lineupIndicator.setColor(0.13f, 0.41f, 0.7f, 1.0f);
        }
    }

    @Override
    protected final boolean isPastThreshold(float minimum) {
        // True when the given position lies past the right edge of the content stack.
        return minimum > this.contentStack.getRight();
    }

    @Override
    protected final void setContentVisible(boolean visible) {
        // Only the main menu and attack screens react; on any other screen this does nothing, and
        // the main menu ignores the flag and just refreshes its bottom bar.
        BaseScreen currentScreen = GameHolder.game.getScreenManager().getCurrentScreen();
        if (currentScreen instanceof MainMenuScreen) {
            ((MainMenuScreen) currentScreen).getBottomBar().refreshVisibility();
        } else if (currentScreen instanceof AttackScreen) {
            ((AttackScreen) currentScreen).getHud().onChatToggled(visible);
        }
    }

    @Override
    public final ModalWindow show() {
        // The channel is opened before the draft is restored, so the restored text lands in the
        // input that openChannel has just enabled or disabled.
        openChannel(this.initialChannel, this.initialPartnerId);
        this.inputField.updateText(draftText);
        return super.show();
    }

    @Override
    public final void close() {
        draftText = this.inputField.getInputText();
        super.close();
    }

    @Override
    public final boolean isOverlay() {
        return false;
    }

    public final void openChannel(ChatChannel channel, long partnerId) {
        boolean vipLocked;
        // Nothing is rebuilt when already in sparring mode on the same channel and partner; for
        // example a second openChannel(GLOBAL, 0) right after the first is a no-op.
        if (!this.sparringMode || this.currentChannel != channel || this.currentPartnerId != partnerId) {
            setSparringMode(true);
            this.channelContainer.setActor(null);
            RETURN_CHANNEL = channel;
            // Clears the server unread state for the previous partner only when moving to the
            // personal tab with no partner (partnerId 0) while one was selected.
            if (!(channel != ChatChannel.PERSONAL_MESSAGE || this.currentPartnerId <= 0 || partnerId != 0)) {
                ServerRequests.clearThreadUnread(this.currentPartnerId);
            }
            // The channel being left is marked seen before its view is torn down; on the first
            // open currentChannel is null and this is skipped.
            if (this.currentChannel != null) {
                GameHolder.game.getSocialData().markChannelSeen(this.currentChannel, this.currentPartnerId);
            }
            // Both tables are emptied because each path below adds rows to them again.
            this.messageList.clearChildren();
            this.messageTable.clearChildren();
            if (GameHolder.game.getScreenManager().getCurrentScreen() instanceof AttackScreen) {
                Table previewRow = new Table();
                previewRow.add(WidgetFactory.contentLabelSized(AboutLabels.chatPreviewsLabel, 14)).expandX().right().padRight((float) UiHelper.scaleDp(3.0f)).padTop((float) UiHelper.scaleDp(2.0f));
                // The preview toggle appears only on the attack screen; it defaults to on when the
                // ChatPreviews preference has never been stored.
                if (this.prefs.contains("ChatPreviews")) {
                    this.chatPreviews = this.prefs.getBoolean("ChatPreviews");
                } else {
                    this.chatPreviews = true;
                }
                boolean chatPreviews = this.chatPreviews;
                Button checkedBox = new Button(null, this.skin.getDrawable("common/common/icon_checkmark"), this.skin.getDrawable("common/common/icon_checkmark"));
                // The checkmark ignores touches, so clicks reach the surrounding table's listener,
                // which receives the checkmark to update it.
                checkedBox.setTouchable(Touchable.disabled);
                checkedBox.setChecked(chatPreviews);
                Table checkedBoxCheckbox = new Table();
                float padding = (float) UiHelper.scaleDp(2.0f);
                checkedBoxCheckbox.add(new Image(this.skin.getDrawable("base/panels/panel_checkbox"))).pad(padding, -padding, -padding, padding);
                Stack checkboxStack = new Stack();
                checkboxStack.add(checkedBoxCheckbox);
                checkboxStack.add(checkedBox);
                TextLabel checkboxLabel = WidgetFactory.buttonLabelColored("", 20, "white");
                Table checkboxWithLabel = new Table();
                checkboxWithLabel.add(checkboxLabel).expandY().padTop(padding);
                checkboxWithLabel.add(checkboxStack).size((float) UiHelper.scaleDp(20.0f)).padLeft((float) UiHelper.scaleDp(10.0f));
                checkboxWithLabel.setTouchable(Touchable.enabled);
                checkboxWithLabel.addListener(new ChatPreviewToggleListener(this, checkedBox));
                previewRow.add(checkboxWithLabel);
                this.messageTable.add(previewRow).expandX().fill().padRight((float) UiHelper.scaleDp(4.0f)).padLeft((float) UiHelper.scaleDp(4.0f));
                this.messageTable.row();
            }
            Actor panel = null;
            if (channel == ChatChannel.PERSONAL_MESSAGE) {
                // With no partner, or a partner not in the friend list, the friends table is shown
                // in the scroll area and the input row is left out, so nothing can be typed.
                if (partnerId <= 0 || GameHolder.game.getSocialData().findFriend(partnerId) == null) {
                    panel = this.emptyPanel;
                    this.emptyPanel.refresh();
                    this.messageTable.add(this.messageScroll).expand().fill();
                } else {
                    // The local player's own id is passed as the third argument, so getPanel keys
                    // the panel by partnerId; getPanel creates a panel when none exists, so the
                    // null checks below never take the null branch here.
                    GuildChatPanel realPanel = getPanel(channel, partnerId, GameHolder.game.getPlayer().getUserId());
                    if (realPanel != null) {
                        panel = realPanel;
                    }
                    this.messageTable.add(new StatusRow(this.skin, partnerId)).expandX().fillX();
                    this.messageTable.row();
                    this.messageTable.add(this.inputRow).expandX().fillX();
                    this.messageTable.row();
                    this.messageTable.add(this.messageScroll).expand().fill();
                    if (realPanel != null) {
                        realPanel.setEmptyState(true);
                    }
                    // The thread is requested after the panel is shown; its messages arrive later
                    // through the social callbacks.
                    ServerRequests.getPmThread(partnerId);
                }
                this.currentPartnerId = partnerId;
            } else {
                // Public channels look up the fixed map; a room other than GLOBAL or VIP yields
                // null and the scroll area stays empty.
                panel = getPanel(channel, 0, 0);
                this.messageTable.add(this.inputRow).expandX().fillX();
                this.messageTable.row();
                this.messageTable.add(this.messageScroll).expand().fill();
            }
            String lockReason = "";
            vipLocked = false;
            if (channel == ChatChannel.VIP) {
                int playerVipLevel = GameHolder.game.getPlayer().getPriority();
                int chatRequiredLevel = VIPStats.getFirstLevelWithPerk(BonusType.VIP_CHAT);
                // For example a required level of 3 and a player level of 1 replace the message
                // panel with the lock panel; level 3 or higher shows the normal panel.
                if (playerVipLevel < chatRequiredLevel) {
                    panel = this.vipLockPanel;
                    vipLocked = true;
                    lockReason = AboutLabels.vipLockedFormat.format(VIPStats.getFirstLevelWithPerk(BonusType.VIP_CHAT));
                }
            }
            if (panel != null) {
                this.messageList.add(panel).expand().fill();
            }
            if (vipLocked) {
                // While locked the input row is still shown but dimmed and disabled, with the lock
                // reason as its hint; the unlocked branch restores full opacity and the normal
                // hint, which matters when switching away from a locked VIP tab.
                this.inputField.getColor().a = 0.3f;
                this.sparringButton.getColor().a = 0.5f;
                this.inputField.setDisabled(true);
                this.inputField.setHintText((CharSequence) lockReason);
            } else {
                this.inputField.getColor().a = 1.0f;
                this.sparringButton.getColor().a = 1.0f;
                this.inputField.setDisabled(false);
                this.inputField.setHintText(AboutLabels.chatInputHint);
            }
            this.globalTab.setChecked(channel == ChatChannel.GLOBAL);
            this.vipTab.setChecked(channel == ChatChannel.VIP);
            this.personalTab.setChecked(channel == ChatChannel.PERSONAL_MESSAGE);
            GameHolder.game.getSocialData();
            SocialDataManager.saveLastChatRoom(channel, partnerId);
            // The current channel is recorded before the badge refresh, so the open tab never
            // shows its own badge.
            this.currentChannel = channel;
            GameHolder.game.getSocialData().markChannelSeen(channel, partnerId);
            updateTabVisibility();
        }
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        // Badge checks run at most about once per second rather than every frame.
        if (System.currentTimeMillis() - this.lastTabUpdate > 1000) {
            updateTabVisibility();
        }
    }

    private void updateTabVisibility() {
        GameHolder.game.getPlayer();
        // Badges show only when this call returns true, the tab isn't the open one, and the
        // channel reports unread messages.
        boolean anyUnread = UnlockRules.isFeatureDisabled();
        this.vipBadge.setVisible(anyUnread && this.currentChannel != ChatChannel.VIP && UnlockRules.hasUnreadInChannel(ChatChannel.VIP));
        this.globalBadge.setVisible(anyUnread && this.currentChannel != ChatChannel.GLOBAL && UnlockRules.hasUnreadInChannel(ChatChannel.GLOBAL));
        this.personalBadge.setVisible(anyUnread && this.currentChannel != ChatChannel.PERSONAL_MESSAGE && UnlockRules.hasUnreadInChannel(ChatChannel.PERSONAL_MESSAGE));
        this.lastTabUpdate = System.currentTimeMillis();
    }

    // Personal message panels are keyed by the other participant of the conversation.
    private GuildChatPanel getPanel(ChatChannel channel, long partnerId, long myUserId) {
        if (channel == ChatChannel.PERSONAL_MESSAGE) {
            // A non-zero id other than the local player's replaces partnerId, so the panel is
            // keyed by that id; for example partner 200 and id 100 (the local player) keep key
            // 200, while partner 100 with id 200 becomes key 200.
            if (myUserId != 0 && myUserId != GameHolder.game.getPlayer().getUserId()) {
                partnerId = myUserId;
            }
            if (this.personalPanels.containsKey(Long.valueOf(partnerId))) {
                return (GuildChatPanel) this.personalPanels.get(Long.valueOf(partnerId));
            }
            GuildChatPanel panel = new GuildChatPanel(this.skin);
            this.personalPanels.put(Long.valueOf(partnerId), panel);
            return panel;
        }
        // Public rooms come only from the fixed map; null for any room without a panel.
        return (GuildChatPanel) this.channelPanels.get(channel);
    }

    @Override
    public final void onMessageAdded(ChatEntry entry, long myUserId) {
        // The sender's id is the candidate key and myUserId, when it isn't the local player,
        // overrides it, as traced in getPanel.
        GuildChatPanel panel = getPanel(entry.message.room, entry.message.sender.basicInfo.userID, myUserId);
        if (panel != null) {
            panel.addMessage(entry);
        }
    }

    @Override
    public final void onMessagesLoaded(List<ChatEntry> list, boolean revoke) {
        // An empty list is ignored; otherwise the first entry's room and sender pick the panel,
        // with no override, and the whole list replaces its contents.
        if (list.size() > 0) {
            ChatEntry entry = (ChatEntry) list.get(0);
            GuildChatPanel panel = getPanel(entry.message.room, entry.message.sender.basicInfo.userID, 0);
            if (panel != null) {
                panel.replaceMessages(list);
            }
        }
    }

    @Override
    public final void onChannelCleared(ChatChannel channel) {
        // With no partner id, a personal-message room resolves to the panel keyed 0, created if
        // needed.
        GuildChatPanel panel = getPanel(channel, 0, 0);
        if (panel != null) {
            panel.setEmptyState(false);
        }
    }

    @Override
    public final void onMessageRemoved(ChatEntry entry) {
        // Looked up with no partner id, so a personal-message entry resolves to the panel keyed 0.
        GuildChatPanel panel = getPanel(entry.message.room, 0, 0);
        if (panel != null) {
            panel.updateMessage(entry);
        }
    }

    @Override
    public final void onMessageIdRemoved(long playerId) {
        // The id is passed to every public and personal panel, since the matching entry may be in
        // any of them.
        for (GuildChatPanel panel : this.channelPanels.values()) {
            panel.removeMessage(playerId);
        }
        for (GuildChatPanel panel2 : this.personalPanels.values()) {
            panel2.removeMessage(playerId);
        }
    }

    @Override
    public final void onSenderRemoved(long player) {
        // Only the GLOBAL and VIP panels are searched by sender; personal panels are left as they
        // are.
        GuildChatPanel globalPanel = (GuildChatPanel) this.channelPanels.get(ChatChannel.GLOBAL);
        if (globalPanel != null) {
            globalPanel.removeBySender(player);
        }
        GuildChatPanel vipPanel = (GuildChatPanel) this.channelPanels.get(ChatChannel.VIP);
        if (vipPanel != null) {
            vipPanel.removeBySender(player);
        }
    }

    @Override
    public final void onPersonalMessageRead(PmThread thread) {
        // Uses a direct map lookup rather than getPanel, so a read notice for a partner with no
        // panel creates nothing.
        GuildChatPanel panel = (GuildChatPanel) this.personalPanels.get(Long.valueOf(thread.otherUserInfo.userID));
        if (panel != null) {
            panel.setEmptyState(false);
        }
    }

    public final void refreshEmptyPanel() {
        // Null-checked so the call is harmless whatever the state of the window.
        if (this.emptyPanel != null) {
            this.emptyPanel.refresh();
        }
    }

    @Override
    public final void onOpened() {
        super.onOpened();
        // Runs after the base open handling; the unread state is cleared only when a personal
        // partner is already selected.
        if (this.currentPartnerId > 0) {
            ServerRequests.clearThreadUnread(this.currentPartnerId);
        }
    }
}
