/*
 * Builds the account tab: a header strip sized from a status row, an avatar area over a gradient,
 * a team-level panel and a VIP panel each with a progress bar, and two button panels plus a
 * version line. buildContent creates headerTable, and onShowContent reads its preferred height to
 * offset the avatar and name, so buildContent must run first. onShowContent rebuilds the whole
 * tree from the current PlayerData each time the screen is shown. When a tutorial action is
 * pending, it records the settings button as scrollTarget; render scrolls to that button once
 * layout has settled, then forgets it.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.LevelConstants;
import com.prirevik.voxelgo.shake.EffectAtlas;
import com.prirevik.voxelgo.game.data.misc.SupportLinkKey;
import com.prirevik.voxelgo.game.data.misc.SupportLinks;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.events.CounterAction;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.tutorial.ActionId;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UINavHelper;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.EffectContainer;
import com.prirevik.voxelgo.go_ui.widgets.HeroPreview;
import com.prirevik.voxelgo.go_ui.widgets.ProgressBar;
import com.prirevik.voxelgo.go_ui.widgets.StatusRow;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.localization.LocalizedStrings;

/**
 * Shows the player's team and VIP level progress together with the account,
 * support and community buttons.
 */


public class AccountScreen extends ResourceBarScreen {

    /**
     * One-shot scroll request, set during onShowContent. The first render after the target has a
     * valid layout uses it and clears it; null means there is nothing to scroll to.
     */
    private WidgetGroup scrollTarget;
    private StatusRow header;
    /**
     * Only its preferred height is read in this file, as the vertical offset that keeps the avatar
     * and name below the header.
     */
    private Table headerTable;

    /**
     * Both are replaced on every onShowContent; avatar stays null until the first show, which hide
     * relies on.
     */
    Label nameLabel;
    HeroPreview avatar;

    public AccountScreen() {
        super("AccountScreen", AboutLabels.aboutAccountScreen);
        // Subscribes to CounterAction events through ScreenUpdateHandler for the lifetime of this
        // screen.
        this.registerListener(CounterAction.class, new ScreenUpdateHandler(this));
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        // Waiting until needsLayout is false ensures the target's position and height are final;
        // reading them earlier would scroll to a stale spot.
        if (this.scrollTarget != null && !this.scrollTarget.needsLayout()) {
            // Converts the target's origin into the coordinates of the scroll pane's first child,
            // which is the scrolled content, because scrollTo takes positions in that space.
            Vector2 targetPos = this.scrollTarget.localToAscendantCoordinates(this.scrollPane.getChildren().first(), new Vector2());
            this.scrollPane.scrollTo(0.0F, targetPos.y, 0.0F, this.scrollTarget.getHeight(), true, true);
            // Clearing makes the scroll happen only once, so the player can scroll freely
            // afterwards.
            this.scrollTarget = null;
        }
    }

    @Override
    public final void buildContent() {
        super.buildContent();

        // Must run before onShowContent, which dereferences headerTable.
        this.header = new StatusRow(this.skin);
        this.headerTable = new Table();
        this.headerTable.add(this.header).expand().fillX().top();
    }

    @Override
    public final void onShowContent() {
        // Clearing first lets each show rebuild the layout instead of stacking a second copy under
        // the first.
        this.contentTable.clearChildren();

        PlayerData playerData = com.prirevik.voxelgo.GameHolder.game.getPlayer();

        Table vzTable = new Table();
        // The first row uses two cells of colspan 3, which gives the table six columns; the row
        // below fills four of them, and its last cell absorbs the extra width.
        vzTable.add(WidgetFactory.contentLabelSized(AboutLabels.bonusCount + ": " + playerData
                .getBonusCount(), 12)).expandX().left().colspan(3);
        vzTable.add(WidgetFactory.contentLabelSized(AboutLabels.lastUpdated + ": "
                + ResourceHelper.formatTimestamp(playerData
                .getLastUpdate()), 12)).colspan(3)
                .right();
        vzTable.row();
        // The max level text is split into three labels so the number can be formatted on its own;
        // the small negative bottom pad nudges this row up toward the row above.
        vzTable.add(WidgetFactory.contentLabelSized("(" + AboutLabels.aboutMaxLevelLabel + ":", 11)).left().padBottom(UiHelper.scaleDp(-1)).padRight(UiHelper.scaleDp(3));
        vzTable.add(WidgetFactory.contentLabelSized(UiHelper.formatCompactInt(TeamLevelStats.getMaxLevel()), 11)).left().padBottom(UiHelper.scaleDp(-1));
        vzTable.add(WidgetFactory.contentLabelSized(")", 11)).left().padBottom(UiHelper.scaleDp(-1)).fillX().expandX();
        vzTable.add().expandX();

        Stack levelInfoBG = WidgetFactory.panelBackground(this.skin);
        // Added with addActor rather than add, so with fillParent it covers the whole table behind
        // the cells instead of taking a layout cell. Every panel below uses the same pattern.
        levelInfoBG.setFillParent(true);

        Table xpTable = new Table();
        TextLabel maxLevelNumLabel = WidgetFactory.contentLabelSized(UiHelper.formatCompactInt(TeamLevelStats.getMaxHeroLevel
                (playerData.getSize())), 12);
        xpTable.add(WidgetFactory.contentLabelSized("(" + AboutLabels.maxHeroLevel + ":", 12)).padRight(UiHelper
                .scaleDp(3)).right();
        xpTable.add(maxLevelNumLabel);
        xpTable.add(WidgetFactory.contentLabelSized(")", 12));

        Table topLevelInfoTable = new Table();
        topLevelInfoTable.addActor(levelInfoBG);
        topLevelInfoTable.add(createLevelRow("common/common/icon_team_level", AboutLabels
                .teamLevel + ":", playerData.getSize())).expandX().left().padLeft(
                UiHelper.scaleDp(5));
        // The negative left pad pulls the max hero level text toward the level row.
        topLevelInfoTable.add(xpTable).expandX().left().padLeft(UiHelper.scaleDp(-15));
        topLevelInfoTable.row();

        Stack teamLevelBar = new Stack();
        // getSize serves as the team level here: it is compared against TeamLevelStats.getMaxLevel
        // and passed to the level row and the XP lookup.
        int teamLv = playerData.getSize();
        int xp = playerData.getCurrencyAmount(ResourceType.TEAM_XP);
        int nextLevelXP = TeamLevelStats.getExpToNextLevel(playerData.getSize());

        ProgressBar progressBar = WidgetFactory.progressBar(this.skin, "bright_purple");
        TextLabel xpLabel = WidgetFactory.contentLabelSized("", 16);
        // At max level the bar is shown full with the maxed text, and no division is done.
        // Otherwise the fill is the XP fraction, e.g. 450 XP with 1000 needed gives 0.45.
        if (teamLv == TeamLevelStats.getMaxLevel()) {
            xpLabel.setText(AboutLabels.aboutMaxed);
            progressBar.setProgressInstant(1);
        } else {
            xpLabel.setText(AboutLabels.progressFormat.format(UiHelper.formatCompactInt(xp),
                    UiHelper.formatCompactInt(nextLevelXP),
                    "white"));
            progressBar.setProgressInstant((float) xp / nextLevelXP);
        }
        Table xpLabelTable = new Table();
        xpLabelTable.add(xpLabel);
        // Stack draws its children in order, so the label table added second sits on top of the
        // bar and centers the text over it.
        teamLevelBar.add(progressBar);
        teamLevelBar.add(xpLabelTable);

        // Width is the smaller of 250 scaled dp and 80% of screen width, so on a narrow screen the
        // bar shrinks to fit. The same cap is reused for vzTable and the VIP bar.
        topLevelInfoTable.add(teamLevelBar).width(Math.min(UiHelper.scaleDp(250), UiHelper
                .percentOfWidth(80))).colspan(
                2);
        topLevelInfoTable.row();
        topLevelInfoTable.add(vzTable).width(Math.min(UiHelper.scaleDp(250), UiHelper
                .percentOfWidth(80))).pad(UiHelper.scaleDp(5)).colspan(3);

        Label perkLabel = WidgetFactory.contentLabelColored(AboutLabels.vipPerksInfo, 16,
                "orange");
        perkLabel.setWrap(true);

        LabeledButton perksButton = WidgetFactory.blueButton(this.skin, AboutLabels.viewPerks);
        perksButton.addListener(new OpenAccountListener(this));

        Table perkTable = new Table();
        // The ticket icon is sized to the button's preferred height so the row's three parts line
        // up.
        perkTable.add(new Image(this.skin.getDrawable(UiHelper.getResourceIconPath
                (ResourceType.VIP_TICKETS)))).size(perksButton.getPrefHeight());
        perkTable.add(perkLabel).expandX().fillX().padLeft(UiHelper.scaleDp(4));
        perkTable.add(perksButton);

        Stack vipLevelInfoBG = WidgetFactory.panelBackground(this.skin);
        vipLevelInfoBG.setFillParent(true);

        Table bottomLevelInfoTable = new Table();
        bottomLevelInfoTable.addActor(vipLevelInfoBG);
        bottomLevelInfoTable.add(createLevelRow("common/common/icon_vip_level", AboutLabels
                .vipLevel + ":", playerData.getPriority())).expandX().left()
                .padLeft
                        (UiHelper.scaleDp(5));
        bottomLevelInfoTable.row();

        Stack vipBar = new Stack();
        // getPriority serves as the VIP level and is compared against VIPStats.getMaxLevel.
        int vipLv = playerData.getPriority();
        ProgressBar vipProgressBar = WidgetFactory.progressBar(this.skin, "dark_orange");
        TextLabel vipLabel = WidgetFactory.contentLabelSized("", 16);
        // Same rule as the team bar: VIP tickets held over getTicketCount for the current level,
        // e.g. 30 of 120 gives a quarter-full bar. At max level the bar is full and the division
        // is skipped.
        if (vipLv == VIPStats.getMaxLevel()) {
            vipLabel.setText(AboutLabels.aboutMaxed);
            vipProgressBar.setProgressInstant(1);
        } else {
            int vip = playerData.getCurrencyAmount(ResourceType.VIP_TICKETS);
            int nextVipLevelXp = VIPStats.getTicketCount(vipLv);
            vipLabel.setText(AboutLabels.progressFormat.format(UiHelper.formatCompactInt(vip),
                    UiHelper.formatCompactInt(nextVipLevelXp),
                    "white"));
            vipProgressBar.setProgressInstant((float) vip / nextVipLevelXp);
        }
        Table vipLabelTable = new Table();
        vipLabelTable.add(vipLabel);
        vipBar.add(vipProgressBar);
        vipBar.add(vipLabelTable);

        bottomLevelInfoTable.add(vipBar).width(Math.min(UiHelper.scaleDp(250), UiHelper
                .percentOfWidth(80)));
        bottomLevelInfoTable.row();
        bottomLevelInfoTable.add(perkTable).pad(UiHelper.scaleDp(5)).padLeft(UiHelper.scaleDp(6))
                .padTop(UiHelper.scaleDp(10)).expandX().fillX();

        // Buttons
        Button languageButton = WidgetFactory.blueButton(this.skin,
                (CharSequence) LocalizedStrings.getLanguageName(LocalizedStrings.getCurrentLanguage()));
        languageButton.addListener(new OpenLanguagePickerListener(this));

        Button settingsButton = WidgetFactory.blueButton(this.skin, AboutLabels.settings);

        // When tutorial action C is available, the settings button becomes the scroll target that
        // render brings into view.
        if (TutorialManager.hasActAvailable(ActionId.C)) {
            this.scrollTarget = settingsButton;
        }

        // The tutorial name lets tutorial code find this button by its ButtonId.
        ActorExtensions.setTutorialName(settingsButton, ButtonId.ACCOUNT_SETTINGS_BUTTON.name());
        settingsButton.addListener(new ContestButtonClickListener(this, settingsButton));

        Button supportButton = WidgetFactory.blueButton(this.skin, AboutLabels.support);
        supportButton.addListener(new CryptClickListener(this));

        Table buttonTable = new Table();
        buttonTable.defaults().space(UiHelper.scaleDp(20.0F)).fillX().expandX();
        buttonTable.add(languageButton);
        buttonTable.add(settingsButton);
        buttonTable.add(supportButton);

        Button linkVothButton = WidgetFactory.blueButton(this.skin, AboutLabels.linkAccount);
        linkVothButton.addListener(new DebugMenuClickListener(this));

        LabeledButton aboutButton = WidgetFactory.blueButton(this.skin, AboutLabels.about);
        aboutButton.addListener(new OpenScreenListener(this));

        LabeledButton communityButton = WidgetFactory.blueButton(this.skin, AboutLabels
                .community);
        // Assigns a gray drawable to the disabled state on the button's style object.
        communityButton.getStyle().disabled = this.skin.getDrawable(StandardButtonTheme.GRAY
                .offTexture);
        // The link flags are strings parsed as booleans, so only "true" in any letter case enables
        // them. USE_DISCOURSE is checked before USE_VANILLA, and when neither is set the button
        // falls back to CommunityLinkListener. Both forum branches navigate to the FORUM_COMMUNITY
        // link.
        if (Boolean.parseBoolean(SupportLinks.getLink(SupportLinkKey.USE_DISCOURSE))) {
            UINavHelper.addNavigationListener(communityButton, SupportLinks.getLink(SupportLinkKey.FORUM_COMMUNITY));
        } else if (Boolean.parseBoolean(SupportLinks.getLink(SupportLinkKey.USE_VANILLA))) {
            UINavHelper.addAltNavigationListener(communityButton, SupportLinks.getLink(SupportLinkKey.FORUM_COMMUNITY));
        } else {
            communityButton.addListener(new CommunityLinkListener(this));
        }

        LabeledButton changeLogButton = WidgetFactory.blueButton(this.skin, AboutLabels.changeLog);
        changeLogButton.addListener(new WhatsNewListener(this));

        Button arenaHelpButton = WidgetFactory.blueButton(this.skin, AboutLabels.arenaHelp);
        arenaHelpButton.addListener(new ArenaHelpButtonListener(this));

        Table buttonTable1 = new Table();
        // Fixed 120 dp cells in two rows of two: link and community on top, about and change log
        // below.
        buttonTable1.defaults().space(UiHelper.scaleDp(20.0F)).width(UiHelper.scaleDp(120.0F))
                .expandX();
        buttonTable1.add(linkVothButton);
        buttonTable1.add(communityButton);
        buttonTable1.row();
        buttonTable1.add(aboutButton);
        buttonTable1.add(changeLogButton);

        Table versionTable = new Table();
        versionTable.add(WidgetFactory.headingLabelSized(AboutLabels.versionHeading, 16)).left();

        String version = "(" + AboutLabels.versionFormat.format(com.prirevik.voxelgo.GameHolder.game.getVersion()) + ")";
        // Only the DEV kind appends a tab and the build time; other kinds show just the bracketed
        // version.
        versionTable.add(WidgetFactory.wrappedContentLabelSized(GameConfig.defaultKind == LevelConstants.DEV
                ? version + "\t " + com.prirevik.voxelgo.GameHolder.game.getPlatformInfo().getBuildTime() : version, 10, 8))
                .expandX().fillX().left().padLeft(UiHelper.scaleDp(5));

        // Avatar
        this.avatar = new HeroPreview(this.skin, com.prirevik.voxelgo.GameHolder.game.getPlayer()
                .getAccountState().unit);
        Stack avatarStack = new Stack();
        // The fog effect sits behind the hero in the stack; a bottom pad of 15% of screen height
        // lifts it above the stack's lower edge.
        EffectContainer avatarFog = new EffectContainer(EffectAtlas.HeroBG_Cube);
        Table fogTable = new Table();
        fogTable.add(avatarFog).expand().padBottom(UiHelper.percentOfHeight(15));
        avatarStack.add(fogTable);
        avatarStack.add(this.avatar);

        this.nameLabel = WidgetFactory.headingLabel(playerData.getPlayerName());

        Table avatarTable = new Table();
        // An empty first row as tall as the header, so the avatar starts below it.
        avatarTable.add().expandX().fillX().height(this.headerTable.getPrefHeight());
        avatarTable.row();
        avatarTable.add(avatarStack).expand().fill().pad(UiHelper.scaleDp(5)).padBottom(UiHelper
                .scaleDp(30));
        // A Table by default passes touches only to its children, so enabling touch lets taps
        // anywhere on the avatar area reach DragAwareTapListener.
        avatarTable.setTouchable(Touchable.enabled);
        avatarTable.addListener(new DragAwareTapListener(this));

        Stack backgroundpanel1 = WidgetFactory.panelBackground(this.skin);
        backgroundpanel1.setFillParent(true);

        Table buttonTableTable = new Table();
        buttonTableTable.addActor(backgroundpanel1);
        buttonTableTable.padLeft(UiHelper.scaleDp(5)).padRight(UiHelper.scaleDp(5));
        buttonTableTable.add(WidgetFactory.headingLabelSized(AboutLabels.accountHeading, 16)).left();
        buttonTableTable.row();
        buttonTableTable.add(buttonTable).padBottom(UiHelper.scaleDp(5.0F)).padLeft(20).padRight
                (20).expandX()
                .fillX
                        ().padTop(UiHelper.scaleDp(5.0F));

        Stack backgroundpanel2 = WidgetFactory.panelBackground(this.skin);
        backgroundpanel2.setFillParent(true);

        Table infoTableTable = new Table();
        infoTableTable.addActor(backgroundpanel2);
        infoTableTable.padLeft(UiHelper.scaleDp(5)).padRight(UiHelper.scaleDp(5));
        infoTableTable.add(versionTable).expandX().fillX().left().pad(UiHelper.scaleDp(5));
        infoTableTable.row();
        infoTableTable.add(buttonTable1).padBottom(UiHelper.scaleDp(5.0F)).expandX().fillX();

        // Main table, add everything to
        Table mainTable = new Table();
        mainTable.padLeft(UiHelper.scaleDp(10)).padRight(UiHelper.scaleDp(10));
        mainTable.defaults().expandX().fillX();
        // An empty spacer half the arena help button's height, which leaves room for that button
        // where it hangs below the background panel.
        mainTable.add().height(arenaHelpButton.getPrefHeight() / 2.0f);
        mainTable.row();
        mainTable.add(topLevelInfoTable).padTop(UiHelper.scaleDp(15));
        mainTable.row();
        mainTable.add(bottomLevelInfoTable).padTop(UiHelper.scaleDp(20));
        // row() returns the row's default cell here, so the extra top pad applies to the button
        // panel row.
        mainTable.row().padTop(UiHelper.scaleDp(10));
        mainTable.add(buttonTableTable).padTop(UiHelper.scaleDp(20));
        mainTable.row();
        mainTable.add(infoTableTable).expandX().fillX().padTop(UiHelper.scaleDp(20));

        Image shadow = new Image(this.skin.getDrawable("base/panels/panel_shadow"));
        Table shadowTable = new Table();
        shadowTable.add(shadow)
                .expand()
                .bottom()
                .fillX().padBottom(-shadow.getPrefHeight());

        Stack background = new Stack();
        background.add(new Image(this.skin.getDrawable("base/panels/background_gradient_texture"), Scaling.stretch));
        background.add(new Container<>(this.nameLabel).top().padTop(this.headerTable.getPrefHeight()));
        background.add(avatarTable);
        background.add(shadowTable);
        // The negative bottom pad lets a third of the button hang past the background's lower
        // edge.
        background.add(new Container<>(arenaHelpButton).bottom().padBottom(-arenaHelpButton.getPrefHeight() /
                3.0f));

        Table layoutTable = new Table();
        // The upper area is fixed at 45% of screen height, and the main table takes the rest.
        layoutTable.add(background).height(UiHelper.percentOfHeight(45.0f)).expandX().fillX();
        layoutTable.row();
        layoutTable.add(mainTable).expand().fill().padTop(0.0f);

        // Moving background to the end of layoutTable's children draws it after mainTable. The
        // overhanging shadow and arena help button therefore appear above the main content rather
        // than under it.
        background.toFront();

        this.contentTable.add(layoutTable).expand().fill();
        // Because touch focus is not cancelled when the pane scrolls, child widgets such as the
        // avatar listener keep the touch that started a drag.
        this.scrollPane.setCancelTouchFocus(false);
    }

    /**
     * Builds a row of icon, heading and level number. The icon is square at 1.75 times the number
     * label's preferred height, e.g. a 20 px label gives a 35 px icon.
     */
    private Table createLevelRow(String id, CharSequence label, int level) {
        Table iconTable = new Table();
        TextLabel levelLabel = WidgetFactory.contentLabelSized(UiHelper.formatCompactInt(level),
                20);
        iconTable.add(new Image(this.skin.getDrawable(id), Scaling.fit)).size(levelLabel
                .getPrefHeight() * 1.75F).padRight(UiHelper.scaleDp(5));
        iconTable.add(WidgetFactory.headingLabelSized(label, 18)).padRight(UiHelper.scaleDp(10));
        iconTable.add(levelLabel);
        return iconTable;
    }

    @Override
    public void hide() {
        super.hide();
        // avatar is null if the screen is hidden before its first show, hence the check.
        if (this.avatar != null) {
            this.avatar.setVisible(false);
        }
    }

    @Override
    public final boolean isIdle() {
        // Always returns false, whatever the screen's state.
        return false;
    }

}
