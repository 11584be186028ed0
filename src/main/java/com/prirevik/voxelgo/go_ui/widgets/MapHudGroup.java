/*
 * Builds the map screen's heads-up overlay. It holds an optional debug button, a top bar from
 * createTopBar, and two chat preview panels. It also holds chat, guild chat, events and buffs tab
 * buttons, two red-dot badges, and the avatar bar with the player's nameplate. A resource header
 * shows one meter per entry of the subclass's getResourceTypes. The constructor creates the actors
 * and adds them in their drawing order. layout places each actor at absolute bounds derived from
 * UiHelper scale values, and act refreshes the top bar, the name and the badges at most once per
 * second of wall-clock time. refreshVisibility applies the tutorial flags and the open-window
 * rules to the buttons and panels.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.LevelConstants;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.ScreenState;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.ChatWindow;
import com.prirevik.voxelgo.go_ui.dialogs.GuildChatPanel;
import com.prirevik.voxelgo.go_ui.dialogs.MapMenuWidget;
import com.prirevik.voxelgo.go_ui.dialogs.RewardHistoryMenu;
import com.prirevik.voxelgo.go_ui.dialogs.RewardListDialog;
import com.prirevik.voxelgo.game.combat.EventManager;
import com.prirevik.voxelgo.game.combat.UnlockRules;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.events.CounterAction;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.tutorial.ActionId;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public abstract class MapHudGroup extends WidgetGroup {
    /**
     * Stays null unless the game runs in MODE_A with the debug UI shown at construction time.
     */
    private Button debugButton;
    private Table debugTable;
    /**
     * Wall-clock time in milliseconds of the last once-per-second refresh in act.
     */
    private long lastRefreshMillis;
    private WidgetGroup leftPanel;
    private Label nameLabel;
    private Table nameplate;
    /**
     * Holds the red-dot badge placed at the chat button's upper-right corner.
     */
    private Table debugPanel;
    private MapHudBar topBar;
    private WidgetGroup chatButton;
    private WidgetGroup guildChatButton;
    private WidgetGroup eventsButton;
    private WidgetGroup playerBuffsButton;
    /**
     * Holds the red-dot badge placed at the events button's upper-left corner.
     */
    private Table badgeTable;
    /**
     * Package-private so that HudEventListener can refresh it.
     */
    ResourceBar avatarButton;
    private WidgetGroup rightPanel;
    private Stack resourceHeader;

    public MapHudGroup(AtlasSkin skin) {
        // With childrenOnly the group itself is never hit, so touches on empty HUD areas reach the
        // actors behind it.
        setTouchable(Touchable.childrenOnly);
        if (GameConfig.defaultKind == LevelConstants.MODE_A && !com.prirevik.voxelgo.GameHolder.game.isDebugUiHidden()) {
            this.debugButton = WidgetFactory.sizedColorButton(skin, "Debug", 12, StandardButtonTheme.BLUE);
            this.debugButton.addListener(new DebugButtonListener(this));
            // Transform is enabled because a scene2d group only draws with its scale when
            // transform is on.
            this.debugButton.setTransform(true);
            this.debugButton.setScale(0.9f);
            this.debugTable = new Table();
            this.debugTable.add(this.debugButton).expandX().left();
            this.debugTable.row();
            addActor(this.debugTable);
        }
        this.topBar = createTopBar(skin);
        addActor(this.topBar);
        this.leftPanel = new ChatPreviewStack(skin, true);
        addActor(this.leftPanel);
        this.rightPanel = new ChatPreviewStack(skin, false);
        addActor(this.rightPanel);
        // Starts visible inside a hidden table, so the table's visibility, set in act, alone
        // decides whether this badge shows.
        Table badge = WidgetFactory.redDotIcon(skin);
        badge.setVisible(true);
        this.debugPanel = new Table();
        this.debugPanel.setVisible(false);
        this.debugPanel.add(badge);
        this.chatButton = WidgetFactory.chatTabButton(skin, false);
        this.chatButton.addListener(new ChatButtonListener(this));
        this.guildChatButton = WidgetFactory.chatTabButton(skin, true);
        this.guildChatButton.setVisible(false);
        this.guildChatButton.addListener(new GuildChatButtonListener(this));
        // Adding order is drawing order, so the badge table added after the chat button draws over
        // it.
        addActor(this.guildChatButton);
        addActor(this.chatButton);
        addActor(this.debugPanel);
        this.eventsButton = WidgetFactory.eventTabButton(skin);
        this.eventsButton.addListener(new EventsButtonListener(this));
        addActor(this.eventsButton);
        this.playerBuffsButton = WidgetFactory.buffTabButton(skin);
        this.playerBuffsButton.addListener(new PlayerBuffsButtonListener(this));
        addActor(this.playerBuffsButton);
        // The events badge table starts hidden; updateBadgeVisibility decides when it shows.
        Table badge2 = WidgetFactory.redDotIcon(skin);
        this.badgeTable = new Table();
        this.badgeTable.setVisible(false);
        this.badgeTable.add(badge2);
        addActor(this.badgeTable);
        this.avatarButton = new ResourceBar(skin);
        // The tutorial name lets the tutorial system find and target the avatar bar.
        ActorExtensions.setTutorialName(this.avatarButton, ButtonId.MAIN_SCREEN_AVATAR_BUTTON.name());
        // Set explicitly so that AvatarButtonListener receives taps on the bar.
        this.avatarButton.setTouchable(Touchable.enabled);
        this.avatarButton.addListener(new AvatarButtonListener(this));
        addActor(this.avatarButton);
        Table resourceTable = new Table();
        UiHelper.percentOfWidth(30.0f);
        // An empty first cell, 0.85 of the avatar width, keeps the first meter from starting at
        // the left edge.
        resourceTable.add().width(UiHelper.scaled60 * 0.85f);
        // Each meter cell gets a third of the width left after the avatar width; for example, a
        // width of 1080 with scaled60 at 120 gives 320.
        float width = (UiHelper.percentOfWidth(100.0f) - UiHelper.scaled60) / 3.0f;
        resourceTable.defaults().width(width);
        Array<ResourceType> resources = getResourceTypes();
        Iterator<ResourceType> it = resources.iterator();
        while (it.hasNext()) {
            ResourceType rt = it.next();
            // Stamina resources use the four-argument StaminaMeter constructor.
            StaminaMeter myBar = UiHelper.isStaminaResource(rt) ? new StaminaMeter(skin, rt, true, true) : new StaminaMeter(skin, rt, true);
            if (rt == ResourceType.GOLD) {
                // Only the gold meter gets the alchemy tutorial name.
                ActorExtensions.setTutorialName(myBar, ButtonId.MAIN_SCREEN_ALCHEMY_BUTTON.name());
            }
            myBar.setPanelAlpha(0.3f);
            resourceTable.add(myBar);
        }
        // The header stacks the meter table over its background image.
        this.resourceHeader = new Stack();
        this.resourceHeader.add(new Image(skin.getDrawable("base/retheme/map_resource_header")));
        this.resourceHeader.add(resourceTable);
        addActor(this.resourceHeader);
        // Starts the refresh clock now, so act first refreshes about a second after construction.
        this.lastRefreshMillis = System.currentTimeMillis();
        // Every CounterAction posted on the EventBus from now on reaches this HUD through
        // HudEventListener.
        EventBus.subscribe(CounterAction.class, new HudEventListener(this));
        this.nameLabel = WidgetFactory.headingLabelSized(com.prirevik.voxelgo.GameHolder.game.getPlayer().getPlayerName(), 12);
        Stack nameStack = new Stack();
        Table nameValueTable = new Table();
        nameValueTable.add(this.nameLabel).padLeft(UiHelper.scaleDp(10.0f)).padRight(UiHelper.scaleDp(10.0f)).padBottom(UiHelper.scaleDp(5.0f));
        nameStack.add(new Image(skin.getDrawable("common/common/nameplate_banner")));
        nameStack.add(nameValueTable);
        this.nameplate = new Table();
        // With rounding off, the nameplate keeps fractional positions and sizes instead of
        // snapping them to whole pixels.
        this.nameplate.setRound(false);
        this.nameplate.add(nameStack);
        // The tail is stretched to 20 dp, padded 2 dp from the top, and pulled 2 dp left so that
        // it overlaps the banner.
        this.nameplate.add(new Image(skin.getDrawable("common/common/nameplate_banner_tail"), Scaling.stretch)).width(UiHelper.scaleDp(20.0f)).padTop(UiHelper.scaleDp(2.0f)).padLeft(UiHelper.scaleDp(-2.0f));
        // Moves the name stack after the tail among the nameplate's children, so the banner draws
        // over the 2 dp overlap.
        nameStack.toFront();
        addActor(this.nameplate);
    }

    protected MapHudBar createTopBar(AtlasSkin atlasSkin) {
        return new MainMenuButtons(atlasSkin);
    }

    protected abstract Array<ResourceType> getResourceTypes();

    @Override
    public void act(float delta) {
        super.act(delta);
        // Refreshes at most once per second; with the last refresh at 10,000 ms, a frame at 10,999
        // ms skips and one at 11,000 ms refreshes.
        if (System.currentTimeMillis() - this.lastRefreshMillis >= TimeUnit.SECONDS.toMillis(1)) {
            this.lastRefreshMillis = System.currentTimeMillis();
            this.topBar.build();
            this.nameLabel.setText(com.prirevik.voxelgo.GameHolder.game.getPlayer().getPlayerName());
            PlayerData playerData = com.prirevik.voxelgo.GameHolder.game.getPlayer();
            // The chat badge shows only when the chat button is visible,
            // UnlockRules.isFeatureDisabled is true and the player has unread chat.
            this.debugPanel.setVisible(this.chatButton.isVisible() && UnlockRules.isFeatureDisabled() && UnlockRules.hasUnreadChat(playerData));
            updateBadgeVisibility();
            // Checks the menu icons until the first available one
            Iterator<TabData> it = MapMenuWidget.ICONS.iterator();
            while (it.hasNext()) {
                TabData data = it.next();
                if (data.screenType != null && UiHelper.hasTabNotification(data)) {
                    break;
                }
            }
        }
        if (this.debugButton != null) {
            // Checked every frame, not only once per second, so toggling the debug UI takes effect
            // immediately.
            this.debugButton.setVisible(!com.prirevik.voxelgo.GameHolder.game.isDebugUiHidden());
        }
    }

    @Override
    public void layout() {
        super.layout();
        // Pins the resource header to the top edge at full width and its preferred height.
        this.resourceHeader.setBounds(0.0f, getHeight() - this.resourceHeader.getPrefHeight(), getWidth(), this.resourceHeader.getPrefHeight());
        // The top bar sits along the bottom edge, at full width and 45 dp high.
        this.topBar.setBounds(0.0f, 0.0f, UiHelper.percentOfWidth(100.0f), UiHelper.scaleDp(45.0f));
        this.topBar.layout();
        if (this.debugTable != null) {
            // The debug table starts at 80 percent of the height, inset scaled7 from the left.
            this.debugTable.setBounds(UiHelper.scaled7, UiHelper.percentOfHeight(80.0f), UiHelper.percentOfWidth(100.0f), this.debugTable.getPrefHeight());
            this.debugTable.layout();
        }
        // Places the guild chat button one row above the chat button, at twice scaled50 minus 10
        // dp, while the chat button sits at scaled50.
        this.guildChatButton.setBounds(0.0f, (UiHelper.scaled50 * 2.0f) - UiHelper.scaleDp(10.0f), UiHelper.scaled40, UiHelper.scaled37);
        this.guildChatButton.layout();
        // Layout applies the same guild id, tutorial and blocking rules as refreshVisibility.
        this.guildChatButton.setVisible(!hasBlockingScreen() && !TutorialManager.hasActAvailable(ActionId.HIDE_MAP_HUD) && !TutorialManager.hasActAvailable(ActionId.HIDE_CHAT) && com.prirevik.voxelgo.GameHolder.game.getGuild().getGuildId() > 0);
        // The left panel starts 2 dp above the guild chat button and is 4 dp shorter, so it stays
        // within the button's height. It is at least 70 percent of the width.
        this.leftPanel.setBounds(0.0f, this.guildChatButton.getY() + UiHelper.scaleDp(2.0f), Math.max(this.leftPanel.getPrefWidth(), UiHelper.percentOfWidth(70.0f)), this.guildChatButton.getHeight() - UiHelper.scaleDp(4.0f));
        this.leftPanel.layout();
        this.chatButton.setBounds(0.0f, UiHelper.scaled50, UiHelper.scaled40, UiHelper.scaled37);
        this.chatButton.layout();
        // Puts the chat badge at 85 percent across and 85 percent up the chat button, near its
        // upper-right corner.
        this.debugPanel.setPosition(this.chatButton.getX() + (this.chatButton.getWidth() * 0.85f), this.chatButton.getY() + (this.chatButton.getHeight() * 0.85f));
        this.debugPanel.layout();
        // The right panel follows the same 2 dp inset and 70 percent width rule, along the chat
        // button's row.
        this.rightPanel.setBounds(0.0f, this.chatButton.getY() + UiHelper.scaleDp(2.0f), Math.max(this.rightPanel.getPrefWidth(), UiHelper.percentOfWidth(70.0f)), this.chatButton.getHeight() - UiHelper.scaleDp(4.0f));
        this.rightPanel.layout();
        // The events button hugs the right edge, on the chat button's row.
        this.eventsButton.setBounds(UiHelper.percentOfWidth(100.0f) - UiHelper.scaled40, UiHelper.scaled50, UiHelper.scaled40, UiHelper.scaled37);
        this.eventsButton.layout();
        // Puts the events badge at 10 percent across and 85 percent up the events button, near its
        // upper-left corner.
        this.badgeTable.setPosition(this.eventsButton.getX() + (this.eventsButton.getWidth() * 0.1f), this.eventsButton.getY() + (this.eventsButton.getHeight() * 0.85f));
        this.badgeTable.layout();
        // The buffs button sits on the right edge, above the events button, at scaled95.
        this.playerBuffsButton.setBounds(UiHelper.percentOfWidth(100.0f) - UiHelper.scaled40, UiHelper.scaled95, UiHelper.scaled40, UiHelper.scaled37);
        this.playerBuffsButton.layout();
        if (this.avatarButton != null) {
            // The avatar is a square of side scaled60 in the top-left corner.
            this.avatarButton.setBounds(0.0f, UiHelper.percentOfHeight(100.0f) - UiHelper.scaled60, UiHelper.scaled60, UiHelper.scaled60);
            this.avatarButton.layout();
            // Moving the avatar to the front makes it draw over the nameplate, which starts at 80
            // percent of the avatar width and so overlaps it.
            this.avatarButton.toFront();
            // The nameplate width is the larger of 30 dp and the label width, plus 40 dp; with a
            // dp scale of 1, a 100 px name gives 140. Its height is 35 percent of the avatar.
            this.nameplate.setBounds(this.avatarButton.getX() + (this.avatarButton.getWidth() * 0.8f), this.avatarButton.getY() + (this.avatarButton.getHeight() * 0.15f), Math.max(UiHelper.scaleDp(30.0f), this.nameLabel.getPrefWidth()) + UiHelper.scaleDp(40.0f), this.avatarButton.getHeight() * 0.35f);
            this.nameplate.validate();
        }
    }

    public final void refreshVisibility() {
        boolean z = true;
        // While the tutorial's HIDE_MAP_HUD action is available, the panels, avatar, header and
        // nameplate are hidden.
        boolean showExtraButtons = !TutorialManager.hasActAvailable(ActionId.HIDE_MAP_HUD);
        this.rightPanel.setVisible(showExtraButtons);
        this.leftPanel.setVisible(showExtraButtons);
        if (this.avatarButton != null) {
            this.avatarButton.setVisible(showExtraButtons);
        }
        // The chat button also hides while a blocking window is active or HIDE_CHAT is available.
        this.chatButton.setVisible(!hasBlockingScreen() && !TutorialManager.hasActAvailable(ActionId.HIDE_MAP_HUD) && !TutorialManager.hasActAvailable(ActionId.HIDE_CHAT));
        // The guild chat button additionally needs a guild id above zero.
        this.guildChatButton.setVisible(!hasBlockingScreen() && !TutorialManager.hasActAvailable(ActionId.HIDE_MAP_HUD) && !TutorialManager.hasActAvailable(ActionId.HIDE_CHAT) && com.prirevik.voxelgo.GameHolder.game.getGuild().getGuildId() > 0);
        this.eventsButton.setVisible(!hasBlockingScreen() && !TutorialManager.hasActAvailable(ActionId.HIDE_MAP_HUD) && !TutorialManager.hasActAvailable(ActionId.HIDE_EVENTS));
        WidgetGroup widgetGroup = this.playerBuffsButton;
        // Buffs show only when the events button is visible and reward history has entries. This
        // relies on the events visibility set on the line above.
        if (!this.eventsButton.isVisible() || RewardHistoryMenu.collectRewardEntries().isEmpty()) {
            z = false;
        }
        widgetGroup.setVisible(z);
        // Runs after the events button's visibility is set, because the badge depends on it.
        updateBadgeVisibility();
        this.resourceHeader.setVisible(showExtraButtons);
        this.nameplate.setVisible(showExtraButtons);
    }

    private void updateBadgeVisibility() {
        // The events badge needs a visible events button, UnlockRules.isFeatureDisabled and an
        // unseen event for the player.
        this.badgeTable.setVisible(this.eventsButton.isVisible() && UnlockRules.isFeatureDisabled() && EventManager.hasUnseenEvent(com.prirevik.voxelgo.GameHolder.game.getPlayer()));
    }

    private static boolean hasBlockingScreen() {
        // Scans the current screen's windows. It returns true at the first active chat or guild
        // chat window. An active reward list or reward history sets the flag but the scan
        // continues, so the result is true if any of these four is active.
        boolean foundReward = false;
        for (ModalWindow modal : com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().getWindows()) {
            if ((modal instanceof ChatWindow) && modal.getState() == ScreenState.ACTIVE) {
                return true;
            }
            if ((modal instanceof GuildChatPanel) && modal.getState() == ScreenState.ACTIVE) {
                return true;
            }
            if ((modal instanceof RewardListDialog) && modal.getState() == ScreenState.ACTIVE) {
                foundReward = true;
            }
            if ((modal instanceof RewardHistoryMenu) && modal.getState() == ScreenState.ACTIVE) {
                foundReward = true;
            }
        }
        return foundReward;
    }
}
