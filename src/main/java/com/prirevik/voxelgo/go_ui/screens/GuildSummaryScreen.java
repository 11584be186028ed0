/*
 * Displays one guild's summary, war and influence figures, action buttons and a sortable member
 * list. show() sends a RequestExtendedGuildInfo for guildId, and onKeyEvent accepts the matching
 * ExtendedGuildInfoMessage. It stores that message, derives the star level and a 24-hour
 * active-member count, then calls updateContent to rebuild everything. createTopBar and
 * createSubtitleRow must run before any rebuild, because updateContent clears topBarTable and
 * toggles settingsButton. Later rebuilds come from GuildEventListener on CounterAction events and
 * from SortOptions after the sort order changes; until a reply is stored, updateContent does
 * nothing.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.common.text.TextKey;
import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.game.combat.FeatureFlags;
import com.prirevik.voxelgo.game.combat.MercenaryUtils;
import com.prirevik.voxelgo.game.data.StarLevel;
import com.prirevik.voxelgo.game.events.CounterAction;
import com.prirevik.voxelgo.go_ui.CircularButtonTheme;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.ConfirmDialog;
import com.prirevik.voxelgo.go_ui.dialogs.ExpeditionTextSource;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon;
import com.prirevik.voxelgo.go_ui.widgets.StaminaMeter;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.ExtendedGuildInfoMessage;
import com.prirevik.voxelgo.network.messages.JoinGuildMessage;
import com.prirevik.voxelgo.network.messages.RequestExtendedGuildInfo;
import com.prirevik.voxelgo.network.messages.GuildRole;
import com.prirevik.voxelgo.network.messages.NavigationTarget;
import com.prirevik.voxelgo.network.messages.PlayerGuildRow;
import com.prirevik.voxelgo.network.messages.RequestExtendedGuildInfo;
import com.prirevik.voxelgo.network.messages.RequestGuildWarRankings;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.WarRankings;

public class GuildSummaryScreen extends ResourceBarScreen {

    /**
     * Starts at TEAM_POWER; updateContent reads it to pick the member comparator and passes it to
     * each member row, and SortOptions.addEntry replaces it.
     */
    MemberSortOrder sortOrder = MemberSortOrder.TEAM_POWER;

    /**
     * Built once and re-added to a fresh war table on every rebuild, so text set on it outlives
     * updateContent; it reads "--" until something sets it.
     */
    Label warStandingValueLabel = WidgetFactory.buttonLabelColored("--", 14, "soft_blue");

    /** The war standing label under the name the rankings reply updates it by. */
    final Label dashLabel = this.warStandingValueLabel;

    /**
     * The seven orders offered by the sort picker; SortOptions walks this set, which as an EnumSet
     * iterates in enum declaration order.
     */
    Set<MemberSortOrder> sortOptions = EnumSet.of(MemberSortOrder.TEAM_POWER, new MemberSortOrder[]{MemberSortOrder.RANK, MemberSortOrder.LAST_ACTIVE, MemberSortOrder.INFLUENCE_THIS_WEEK, MemberSortOrder.INFLUENCE_LAST_WEEK, MemberSortOrder.INFLUENCE_LIFETIME, MemberSortOrder.DAILY_CHECK_IN});

    /**
     * The guild being shown: replies for any other id are ignored in onKeyEvent, and the settings
     * button appears only when this equals the player's own guild id.
     */
    long guildId;

    /**
     * Stays null until onKeyEvent accepts a reply; updateContent is a no-op while null, and
     * sendGuildRequest dereferences it, so it must not be called before then.
     */
    ExtendedGuildInfoMessage guildData = null;

    /** The same message as guildData, under the name the join and member listeners read. */
    ExtendedGuildInfoMessage guildInfo = null;

    /**
     * Created by createTopBar and emptied and refilled by each updateContent, so createTopBar has
     * to run first.
     */
    private Table topBarTable;

    /**
     * Created in createSubtitleRow; updateContent re-checks its visibility because the player's
     * guild may change while the screen is open.
     */
    private Button settingsButton;

    /** The role's display order (getRoleOrder), for the member list's comparator. */
    final int roleRank(GuildRole role) {
        return getRoleOrder(this, role);
    }

    // Maps a guild role to its display order; roles not listed get 0.
    static int getRoleOrder(GuildSummaryScreen screen, GuildRole role) {
        switch (RoleSwitchMaps.guildRole[role.ordinal()]) {
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            case 5:
                return 4;
            case 6:
                return 5;
            case 7:
                return 6;
            default:
                return 0;
        }
    }

    /**
     * Sends a request for the id in guildData without a response listener. When reloadInfo is set,
     * it sends a second request for guildId whose reply goes to ResponseReceiver.
     */
    static void sendGuildRequest(GuildSummaryScreen screen, boolean reloadInfo) {
        RequestExtendedGuildInfo request = new RequestExtendedGuildInfo();
        request.guildID = screen.guildData.guildInfo.basicInfo.guildId;
        GameHolder.game.getNetwork().send(request);
        if (reloadInfo) {
            RequestExtendedGuildInfo infoRequest = new RequestExtendedGuildInfo();
            infoRequest.guildID = screen.guildId;
            infoRequest.addResponseListener(ExtendedGuildInfoMessage.class, new ResponseReceiver(screen, infoRequest));
            GameHolder.game.getNetwork().send(infoRequest);
        }
    }

    static void showConfirmDialog(GuildSummaryScreen screen) {
        // What confirming does is left to DialogConfirmListener, which gets both the screen and
        // the dialog.
        ConfirmDialog dialog = new ConfirmDialog(AboutLabels.guildConfirmTitle.toString(), false);
        dialog.setTitle(AboutLabels.guildConfirmTitle).setMessage(AboutLabels.guildConfirmMessage).setConfirmListener(new DialogConfirmListener(screen, dialog)).show();
    }

    /** Leave guild (from the settings popup): asks first, through the confirm dialog. */
    final void leaveGuild() {
        showConfirmDialog(this);
    }

    /**
     * Asks to join this guild; the server takes the player at once into an open guild (pending)
     * and files an application otherwise.
     */
    final void setJoinPending(boolean pending) {
        JoinGuildMessage join = new JoinGuildMessage();
        join.guildId = this.guildId;
        GameHolder.game.getNetwork().send(join);
    }

    /**
     * Registering for CounterAction here means counter events can rebuild the content for as long
     * as the listener stays registered.
     */
    public GuildSummaryScreen(long guildId) {
        super("GuildSummaryScreen", "");
        this.guildId = guildId;
        registerListener(CounterAction.class, new GuildEventListener(this));
    }

    @Override
    protected final Table createSubtitleRow() {
        Table table = super.createSubtitleRow();
        // The button's height comes from its up drawable scaled to a 35dp width. The negative 40dp
        // left pad lets it overlap the space to its left instead of widening the row.
        this.settingsButton = WidgetFactory.iconButton(this.skin, UiHelper.scaleDp(35.0f), "common/common/icon_settings", CircularButtonTheme.BLUE);
        this.settingsButton.setVisible(this.guildId == GameHolder.game.getGuild().getGuildId());
        this.settingsButton.addListener(new GuildOptionsListener(this));
        table.add(this.settingsButton).size(UiHelper.scaleDp(35.0f), UiHelper.getScaledHeight(this.settingsButton.getStyle().up, UiHelper.scaleDp(35.0f))).right().expandY().padRight(UiHelper.scaleDp(5.0f)).padLeft(-UiHelper.scaleDp(40.0f));
        return table;
    }

    @Override
    protected final boolean showHeaderButton() {
        return false;
    }

    @Override
    public void show() {
        super.show();
        // The request has no response listener; onKeyEvent is where this screen picks up the
        // ExtendedGuildInfoMessage reply.
        requestGuildInfo();
    }

    @Override
    protected final NavigationTarget getInfoDefinition() {
        return NavigationTarget.GUILDS;
    }

    @Override
    public final void buildContent() {
        super.buildContent();
        // This title only shows until the first reply, because updateContent clears contentTable
        // before adding the member list.
        this.contentTable.add(WidgetFactory.titleLabelSized(AboutLabels.guildSummaryTitle, 16));
    }

    final void requestGuildInfo() {
        RequestExtendedGuildInfo request = new RequestExtendedGuildInfo();
        request.guildID = this.guildId;
        GameHolder.game.getNetwork().send(request);
    }

    /**
     * Rebuilds both tables from guildData. Step 1 is the header with emblem and name, then the
     * ruler and creation date, then the stats columns. Next come the join or member buttons, then
     * the member list sorted by sortOrder.
     */
    final void updateContent() {
        int i;
        if (this.guildData != null) {
            durationFor(this.guildData.guildInfo.basicInfo.name);
            this.settingsButton.setVisible(this.guildId == GameHolder.game.getGuild().getGuildId());
            // Both tables are cleared first so repeated rebuilds replace rows rather than stacking
            // them.
            this.contentTable.clearChildren();
            this.topBarTable.clearChildren();
            // War rankings are requested only when the player belongs to some guild (non-zero id);
            // ListReceiverHandler handles the WarRankings reply.
            if (GameHolder.game.getGuild().getGuildId() != 0) {
                RequestGuildWarRankings rankingsRequest = new RequestGuildWarRankings();
                rankingsRequest.addResponseListener(WarRankings.class, new ListReceiverHandler(this, rankingsRequest));
                GameHolder.game.getNetwork().send(rankingsRequest);
            }
            ItemIcon guildIcon = new ItemIcon(this.skin, this.guildData.guildInfo.basicInfo.emblem);
            durationFor(this.guildData.guildInfo.basicInfo.name);
            Table table = new Table();
            Stack stack = new Stack();
            Table table2 = new Table();
            table.add(guildIcon).size(UiHelper.scaleDp(35.0f)).top().pad(UiHelper.scaleDp(3.0f), UiHelper.scaleDp(5.0f), UiHelper.scaleDp(8.0f), UiHelper.scaleDp(5.0f));
            table2.add(WidgetFactory.wrappedHeadingLabelColored(this.guildData.guildInfo.basicInfo.name, 14, "orange", 8)).expandX().fillX().left();
            table2.row();
            table2.add(WidgetFactory.headingLabelColored(AboutLabels.guildHeaderCaption, 14, "orange")).expand().right().bottom().padRight(UiHelper.scaleDp(5.0f));
            table.add(table2).expandX().fillX().left().padLeft(UiHelper.scaleDp(5.0f));
            stack.add(table);
            String str = "";
            // Scans every member and keeps the name of the last one with the RULER role; with no
            // ruler the string stays empty.
            Iterator it = this.guildData.members.iterator();
            while (it.hasNext()) {
                PlayerGuildRow row = (PlayerGuildRow) it.next();
                str = row.playerRow.info.guildRole == GuildRole.RULER ? row.playerRow.info.name : str;
            }
            Table table3 = new Table();
            table3.add(WidgetFactory.buttonLabelColored(AboutLabels.rulerFormat.format(str), 14, "white")).expandX().left();
            TextKey createdOnFormat = AboutLabels.createdOnFormat;
            Object[] args = new Object[1];
            GameHolder.game.getPlayer();
            // createdAt is read as milliseconds since the epoch and formatted with the default
            // locale's date style.
            args[0] = java.text.DateFormat.getDateInstance().format(new java.util.Date(this.guildData.guildInfo.createdAt));
            table3.add(WidgetFactory.buttonLabelColored(createdOnFormat.format(args), 14, "white")).expandX().right();
            Table table4 = new Table();
            table4.add(WidgetFactory.buttonLabelColored(AboutLabels.membersLabel, 14, "white")).expandX().left();
            // Shows the member count against the cap from FeatureFlags.getMaxMembers, e.g. 23
            // members with a cap of 30 yields 23 and 30 through countOfMaxFormat. align(16) is
            // libGDX's Align.right.
            table4.add(WidgetFactory.buttonLabelColored(AboutLabels.countOfMaxFormat.format(UiHelper.formatCompactInt(this.guildData.members.size()), UiHelper.formatCompactInt(FeatureFlags.getMaxMembers(this.guildData.guildInfo)), "soft_blue"), 14, "white")).align(16);
            table4.row();
            table4.add(WidgetFactory.buttonLabelColored(AboutLabels.memberCountLabel + ":", 14, "white")).expandX().left();
            table4.add(WidgetFactory.buttonLabelColored(UiHelper.formatCompactInt(this.guildData.guildInfo.memberCount), 14, "soft_blue")).right();
            table4.row();
            table4.add(WidgetFactory.buttonLabelColored(AboutLabels.activeMembersLabel, 14, "white")).expandX().left();
            table4.add(WidgetFactory.buttonLabelColored(UiHelper.formatCompactInt(this.guildData.guildInfo.activeMembers), 14, "soft_blue")).right();
            table4.row();
            table4.add(WidgetFactory.buttonLabelColored(AboutLabels.languageLabel, 14, "white")).expandX().left();
            table4.add(WidgetFactory.buttonLabelColored(LocalizedStrings.format(this.guildData.guildInfo.country), 14, "soft_blue")).align(16);
            table4.row();
            table4.add(WidgetFactory.buttonLabelColored(AboutLabels.privacyLabel, 14, "white")).expandX().left();
            table4.add(WidgetFactory.buttonLabelColored(LocalizedStrings.getGuildPrivacyText(this.guildData.guildInfo.newMemberPolicy), 14, "soft_blue")).align(16);
            table4.row();
            table4.add(WidgetFactory.buttonLabelColored(AboutLabels.creationTimeLabel, 14, "white")).expandX().left();
            table4.add(WidgetFactory.buttonLabelColored(LocalizedStrings.formatAbbreviated(this.guildData.guildInfo.creationTime), 14, "soft_blue")).align(16);
            table4.row();
            table4.add(WidgetFactory.buttonLabelColored(AboutLabels.lastActiveLabel, 14, "white")).expandX().left();
            table4.add(WidgetFactory.buttonLabelColored(LocalizedStrings.formatAbbreviated(this.guildData.guildInfo.lastActiveMs), 14, "soft_blue")).align(16);
            Table table5 = new Table();
            table5.add(WidgetFactory.buttonLabelColored(AboutLabels.warStandingLabel, 14, "white")).expandX().left();
            table5.add(this.warStandingValueLabel).align(16);
            table5.row();
            table5.add(WidgetFactory.buttonLabelColored(AboutLabels.warRankLabel, 14, "white")).expandX().left();
            // A last-season war rank of 0 is shown as "--" rather than a number.
            table5.add(WidgetFactory.buttonLabelColored(this.guildData.guildInfo.warRankLastSeason == 0 ? "--" : LocalizedStrings.formatAbbreviated(this.guildData.guildInfo.warRankLastSeason), 14, "soft_blue")).align(16);
            table5.row();
            table5.add(WidgetFactory.buttonLabelColored(AboutLabels.warScoreLabel, 14, "white")).expandX().left();
            table5.add(WidgetFactory.buttonLabelColored(LocalizedStrings.formatAbbreviated(this.guildData.guildInfo.warScore), 14, "soft_blue")).align(16);
            Table table6 = new Table();
            table6.add(WidgetFactory.buttonLabelColored(AboutLabels.influenceLabel, 14, "white")).expandX().left();
            table6.add(WidgetFactory.buttonLabelColored(LocalizedStrings.formatAbbreviated(this.guildData.guildInfo.influence), 14, "soft_blue")).align(16);
            table6.row();
            table6.add(WidgetFactory.buttonLabelColored(AboutLabels.starLevelLabel, 14, "white")).expandX().left();
            // starLevel, set in onKeyEvent from cryptDifficulty, is used directly as an index into
            // StarLevel.getValues().
            table6.add(WidgetFactory.buttonLabelColored(LocalizedStrings.getDifficultyName(StarLevel.getValues()[this.guildData.guildInfo.starLevel]), 14, "soft_blue")).align(16);
            // z is true when the player's getBonusTime() differs from this guild's id. It hides
            // the influence meter and shows the join button instead of the member buttons.
            boolean z = GameHolder.game.getPlayer().getBonusTime() != this.guildData.guildInfo.basicInfo.guildId;
            Table table7 = new Table();
            StaminaMeter influenceMeter = new StaminaMeter(this.skin, ResourceType.GUILD_INFLUENCE, false);
            Table table8 = new Table();
            if (!z) {
                table8.add(influenceMeter).padRight(UiHelper.scaleDp(5.0f)).right().width(UiHelper.scaleDp(120.0f));
            }
            table7.add(table8).right().top().padTop(UiHelper.scaleDp(3.0f));
            table7.row();
            table7.add(table5).expandX().fillX().left().padLeft(UiHelper.scaleDp(10.0f)).padRight(UiHelper.scaleDp(5.0f)).padBottom(UiHelper.scaleDp(7.0f));
            table7.row();
            table7.add(table6).expandX().fillX().left().padLeft(UiHelper.scaleDp(10.0f)).padRight(UiHelper.scaleDp(5.0f));
            Table table9 = new Table();
            table9.add(stack).colspan(2).expandX().fillX();
            table9.row();
            table9.add(WidgetFactory.dividerLine(this.skin)).expandX().fillX().colspan(2).padTop(UiHelper.scaleDp(-5.0f));
            table9.row();
            // The ruler and creation-date row spans both columns; the next row splits into the
            // stats table on the left and the influence, war and star column on the right.
            table9.add(table3).colspan(2).expandX().fillX().pad(UiHelper.scaleDp(2.0f), UiHelper.scaleDp(10.0f), 0.0f, UiHelper.scaleDp(10.0f));
            table9.row();
            table9.add(table4).fillX().expandX().left().pad(UiHelper.scaleDp(3.0f), UiHelper.scaleDp(10.0f), UiHelper.scaleDp(0.0f), 0.0f);
            table9.add(table7).expandX().fillX().top().right();
            table9.row();
            this.topBarTable.add(table9).expandX().fillX().padTop(UiHelper.scaleDp(-5.0f));
            this.topBarTable.row();
            Table table10 = new Table();
            table10.defaults().space(UiHelper.scaleDp(10.0f)).width(UiHelper.scaleDp(105.0f));
            if (z) {
                LabeledButton labeledButton = WidgetFactory.sizedColorButton(this.skin, AboutLabels.joinGuildLabel, 12, StandardButtonTheme.BLUE);
                // The join button gets the gray theme's off texture as its disabled look, so
                // disabling it in JoinButtonListener changes its appearance.
                labeledButton.getStyle().disabled = this.skin.getDrawable(StandardButtonTheme.GRAY.offTexture);
                labeledButton.addListener(new JoinButtonListener(this, labeledButton));
                table10.add(labeledButton);
            } else {
                Table table11 = new Table();
                table11.add(new Image(this.skin.getDrawable("common/common/icon_mercinary"))).size(UiHelper.scaleDp(30.0f));
                table11.add(WidgetFactory.buttonLabel(AboutLabels.mercenaryLabel));
                Button mercenaryButton = WidgetFactory.blueButton(this.skin, (CharSequence) "");
                // The blue button's default content is cleared and replaced with an
                // icon-plus-label table; the check-in and influence buttons are rebuilt the same
                // way.
                mercenaryButton.clearChildren();
                mercenaryButton.add(table11).expandX().fillX();
                // The red dot marks that a mercenary can currently be hired.
                WidgetFactory.redDotBadge(this.skin, mercenaryButton).setVisible(MercenaryUtils.canHireMercenary(GameHolder.game.getPlayer()));
                mercenaryButton.addListener(new OpenRequestListener(this));
                LabeledButton labeledButton2 = WidgetFactory.blueButton(this.skin, AboutLabels.influenceButtonLabel);
                labeledButton2.addListener(new BackActionListener(this));
                Table table12 = new Table();
                table12.add(new Image(this.skin.getDrawable("common/common/icon_checkmark"))).size(UiHelper.scaleDp(22.0f)).padRight(UiHelper.scaleDp(3.0f));
                table12.add(WidgetFactory.buttonLabel(AboutLabels.checkInLabel));
                Button checkInButton = WidgetFactory.blueButton(this.skin, (CharSequence) "");
                checkInButton.clearChildren();
                checkInButton.add(table12).expandX().fillX();
                // The red dot shows when check-in is available at the current server time.
                WidgetFactory.redDotBadge(this.skin, checkInButton).setVisible(GameHolder.canCheckIn(this.user, TimeUtil.serverNow()));
                checkInButton.addListener(new OpenSettingsListener(this));
                Table table13 = new Table();
                table13.add(new Image(this.skin.getDrawable("base/War/Resource_Influence"))).size(UiHelper.scaleDp(30.0f));
                table13.add(WidgetFactory.buttonLabel(AboutLabels.influenceButtonLabel));
                labeledButton2.clearChildren();
                labeledButton2.add(table13).expandX().fillX();
                table10.add(labeledButton2);
                table10.add(mercenaryButton);
                // Moves the check-in button to its own two-column row when the row would exceed
                // 95% of screen width. For example, on a 320-wide screen the limit is 304, and 220
                // plus 110 gives 330, so it wraps.
                if (table10.getPrefWidth() + checkInButton.getPrefWidth() > UiHelper.percentOfWidth(95.0f)) {
                    table10.row();
                    table10.add(checkInButton).colspan(2);
                } else {
                    table10.add(checkInButton);
                }
            }
            this.topBarTable.add(table10).expandX().fillX().padTop(UiHelper.scaleDp(5.0f)).colspan(2);
            Table table14 = new Table();
            table14.top();
            // One KickMemberListener instance is shared by every member row.
            KickMemberListener rowListener = new KickMemberListener(this);
            List<PlayerGuildRow> list = this.guildData.members;
            MemberSortOrder currentOrder = this.sortOrder;
            Comparator comparator;
            // Switch-map case 6 has no branch here, so that order falls to RoleOrderComparator
            // along with any other unlisted case.
            switch (RoleSwitchMaps.sortOrder[currentOrder.ordinal()]) {
                case 1:
                    comparator = new MemberRankComparator(this);
                    break;
                case 2:
                    comparator = new DescCountComparator(this);
                    break;
                case 3:
                    comparator = new DescGComparator(this);
                    break;
                case 4:
                    comparator = new DescScoreComparator(this);
                    break;
                case 5:
                    comparator = new TimestampComparator(this);
                    break;
                case 7:
                    comparator = new ReadyThenRankComparator(this);
                    break;
                default:
                    comparator = new RoleOrderComparator(this);
                    break;
            }
            // Sorts guildData.members in place, so the sorted order stays in the stored message.
            // Each row is numbered by its position after sorting, starting at 1.
            Collections.sort(list, comparator);
            for (i = 0; i < this.guildData.members.size(); i++) {
                PlayerGuildRow member = this.guildData.members.get(i);
                GuildMemberRow memberRow = new GuildMemberRow(this, this.skin, i + 1);
                memberRow.refresh(member, this.sortOrder);
                memberRow.setTouchable(Touchable.enabled);
                memberRow.addListener(rowListener);
                table14.add(memberRow).expandX().fillX();
                table14.row();
            }
            this.contentTable.add(table14).expand().fill().padTop(UiHelper.scaleDp(1.0f));
        }
    }

    @Override
    protected final Table createTopBar() {
        // This is the table updateContent empties and refills on each rebuild.
        this.topBarTable = new Table();
        return this.topBarTable;
    }

    @Override
    public final boolean onKeyEvent(Message message) {
        // Returns true only when the message is consumed for this guild. A reply with guild id 0
        // shows the not-found title and error but still returns false, and replies for other
        // guilds are left alone.
        if (message instanceof ExtendedGuildInfoMessage) {
            ExtendedGuildInfoMessage extendedGuildInfoMessage = (ExtendedGuildInfoMessage) message;
            if (extendedGuildInfoMessage.guildInfo.basicInfo.guildId == 0) {
                durationFor(AboutLabels.guildNotFoundTitle);
                GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.guildNotFoundMessage);
            } else if (extendedGuildInfoMessage.guildInfo.basicInfo.guildId == this.guildId) {
                this.guildData = extendedGuildInfoMessage;
                // Both fields point at the same message.
                this.guildInfo = extendedGuildInfoMessage;
                com.prirevik.voxelgo.network.messages.GuildInfo info = extendedGuildInfoMessage.guildInfo;
                // starLevel is overwritten from cryptDifficulty so updateContent can index
                // StarLevel values with it.
                info.starLevel = StarLevel.fromLevel(info.cryptDifficulty).ordinal();
                // activeMembers is recounted locally as members active within 86,400,000 ms (24
                // hours) of server time: one last active 23 hours ago counts, one 25 hours ago
                // does not.
                info.activeMembers = 0;
                for (PlayerGuildRow row : extendedGuildInfoMessage.members) {
                    if (TimeUtil.serverNow() - row.playerRow.info.userLastActive < 86400000L) info.activeMembers++;
                }
                updateContent();
                return true;
            }
        }
        return false;
    }

    @Override
    public void hide() {
        super.hide();
        // Clears the game's guild-screen-shown flag whenever this screen is hidden.
        GameHolder.game.setGuildScreenShown(false);
    }

    @Override
    protected final ExpeditionTextSource getTopWidget() {
        // Each call returns a new SortOptions whose name-to-order map starts empty.
        return new SortOptions(this);
    }

    @Override
    public final void onShowContent() {
        // SortOptions.addEntry calls this after changing sortOrder, so a new choice immediately
        // re-sorts and rebuilds the list.
        updateContent();
    }
}
