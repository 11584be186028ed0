/*
 * Builds one scrolling row of a guild's member list and fills it from a PlayerGuildRow. The
 * constructor lays the widgets out once: a portrait, then a name line above an info line (level,
 * one stat column, role icon, role text), then a right arrow. refresh later rewrites only text,
 * drawables, visibility and whether the stat icon's cell is ignored, so a row can be reused for
 * another member or sort order without rebuilding its tables. The MemberSortOrder passed in picks
 * what the stat column shows, and refresh can call back into the owning GuildSummaryScreen to
 * request guild info.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.ScrollRowPanel;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.GuildRole;
import com.prirevik.voxelgo.network.messages.PlayerGuildRow;
import com.prirevik.voxelgo.network.messages.ResourceType;

public final class GuildMemberRow extends ScrollRowPanel {
    
    /**
     * Member last passed to refresh, stored after any role patching; null until the first refresh.
     */
    PlayerGuildRow member;

    /**
     * Kept so refresh can look up drawables by atlas path.
     */
    private AtlasSkin skin;
    /**
     * Owning screen; refresh calls its requestGuildInfo when the player's own row shows a role
     * different from the player's current one.
     */
    private GuildSummaryScreen owner;
    private Label nameLabel;
    private Label statusLabel;
    private Label valueLabel;
    private HeroPortrait portrait;
    private Image rankIcon;
    private Label levelLabel;
    /**
     * Cell that holds statIcon, kept so refresh can make the layout ignore it or use it again
     * through ActorExtensions.ignore.
     */
    private Cell<?> statCell;
    private Image statIcon;
    private Label statLabel;
    
    /**
     * Icon sizes below come from label preferred heights measured here: statIcon matches
     * valueLabel, rankIcon matches statusLabel, and the level icon is 1.5 times levelLabel.
     * Changing a label's font size therefore also resizes its icon.
     */
    public GuildMemberRow(GuildSummaryScreen owner, AtlasSkin skin, int idx) {
        super(skin, idx, true);
        this.owner = owner;
        this.skin = skin;

        nameLabel = WidgetFactory.headingLabelSized(" ", 20);
        valueLabel = WidgetFactory.contentLabelColored(" ", 16, "green");
        statusLabel = WidgetFactory.contentLabelSized(" ", 16);
        Image arrow = new Image(skin.getDrawable("base/retheme/button_arrow_right_off"));
        Stack arrowStack = new Stack();
        arrowStack.add(arrow);
        
        portrait = new HeroPortrait(skin);
        // Starts with no drawable; refresh sets a role icon or clears it again for plain members.
        rankIcon = new Image((Drawable)null, Scaling.fit);
        
        Image levelImg = new Image(skin.getDrawable("common/common/icon_team_level"), Scaling.fit);
        levelLabel = WidgetFactory.contentLabel("0");
        statIcon = new Image(skin.getDrawable("common/common/stat_damage"));
        statLabel = WidgetFactory.headingLabelSized("", 12);
                
        // Stat column: icon, optional stat text, value, and a last empty cell that expands so the
        // other three stay packed to the left.
        Table centeredLabel = new Table();
        statCell = centeredLabel.add(statIcon).size(valueLabel.getPrefHeight()).padLeft(UiHelper.scaleDp(10.0F));
        centeredLabel.add(statLabel).padLeft(UiHelper.scaleDp(10.0F));
        centeredLabel.add(valueLabel);
        centeredLabel.add().expandX();
        
        Table infoTable = new Table();
        
        // Worked example: if levelLabel's preferred height is 20, the level icon is 30 by 30.
        infoTable.add(levelImg).size(levelLabel.getPrefHeight() * 1.5f);
        infoTable.add(levelLabel).padLeft(UiHelper.scaleDp(3.0f));
        infoTable.add(centeredLabel).expandX().fillX().left();
        infoTable.add(rankIcon).size(statusLabel.getPrefHeight());
        infoTable.add(statusLabel);
        
        Table nameTable = new Table();
        nameTable.add(nameLabel).left();
        nameTable.row();
        nameTable.add(infoTable).left().expandX().fillX();
        
        // Whole row: a 55 dp portrait, the name block taking the spare width, and a 35 by 35 dp
        // arrow at the right edge.
        Table memberDetails = new Table();
        memberDetails.padTop(UiHelper.scaleDp(1.0f)).padBottom(UiHelper.scaleDp(1.0f)).padLeft(UiHelper.scaleDp(10.0f));
        memberDetails.add(portrait).size(UiHelper.scaleDp(55)).padRight(UiHelper.scaleDp(5.0f));
        memberDetails.add(nameTable).expandX().left().fillX();
        memberDetails.add(arrowStack).size(UiHelper.scaleDp(35), UiHelper.scaleDp(35)).padRight(UiHelper.scaleDp(0));
        
        // memberDetails is the only child this constructor adds to the panel.
        this.add(memberDetails);
    }
    
    
    /**
     * 
     * @param member Member to display

     */
    public final void refresh(PlayerGuildRow member, MemberSortOrder sort) {
        // When this row's userId equals the player's, the row's guildRole is overwritten in place
        // with the player's role. A mismatch first asks the server for the member list again.
        if (member.playerRow.info.userID == com.prirevik.voxelgo.GameHolder.game.getPlayer().getUserId()) {
            if (member.playerRow.info.guildRole != com.prirevik.voxelgo.GameHolder.game.getPlayer().getDisplayMode()) {
                owner.requestGuildInfo();
            }
            member.playerRow.info.guildRole = com.prirevik.voxelgo.GameHolder.game.getPlayer().getDisplayMode();
        }
        // Stored only after the role check above, so the row keeps the patched guildRole.
        this.member = member;
        nameLabel.setText(member.playerRow.info.name);
        // Each named case sets statLabel, valueLabel, the icon's visibility and whether statCell
        // is ignored, so a reused row keeps nothing from its previous sort order.
        switch (sort) {
            case DAILY_CHECK_IN:
                boolean checkedIn = member.checkedInToday;
                // Check-in count goes in statLabel and valueLabel is cleared; the icon shows only
                // whether checkedInToday is set, as a check mark or a red X.
                statLabel.setText(AboutLabels.checkInsFormat.format(member.checkinsThisWeek));
                ActorExtensions.ignore(statCell, false);
                statIcon.setVisible(true);
                statIcon.setDrawable(skin.getDrawable(checkedIn ? "common/common/icon_checkmark" : "common/common/icon_red_x"));
                valueLabel.setText("");
                break;
            case INFLUENCE_LAST_WEEK:
                statLabel.setText("");
                ActorExtensions.ignore(statCell, false);
                statIcon.setVisible(true);
                statIcon.setDrawable(skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.GUILD_INFLUENCE)));
                valueLabel.setText(UiHelper.formatCompactInt(member.influenceLastWeek));
                break;
            case INFLUENCE_LIFETIME:
                statLabel.setText("");
                ActorExtensions.ignore(statCell, false);
                statIcon.setVisible(true);
                statIcon.setDrawable(skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.GUILD_INFLUENCE)));
                // Lifetime influence goes through formatCompactFloat, while the two weekly totals
                // use formatCompactInt.
                valueLabel.setText(UiHelper.formatCompactFloat(member.lifetimeInfluence));
                break;
            case INFLUENCE_THIS_WEEK:
                statLabel.setText("");
                ActorExtensions.ignore(statCell, false);
                statIcon.setVisible(true);
                statIcon.setDrawable(skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.GUILD_INFLUENCE)));
                valueLabel.setText(UiHelper.formatCompactInt(member.influenceThisWeek));
                break;
            case LAST_ACTIVE:
                statLabel.setText(AboutLabels.lastActiveLabel);
                // The only case that hides the icon and drops its cell from layout, so the column
                // shows just the label text and the elapsed time.
                ActorExtensions.ignore(statCell, true);
                statIcon.setVisible(false);
                long lastActive = member.playerRow.info.userLastActive;
                // A negative userLastActive is treated as unknown and shows lastActiveUnknown.
                if (lastActive < 0) {
                    valueLabel.setText(AboutLabels.lastActiveUnknown);
                } else {
                    // Elapsed time is serverNow minus userLastActive in the same units as both
                    // values; for example 10000 and 4000 pass a duration of 6000 to the formatter,
                    // with lastActiveUnknown as its fallback.
                    valueLabel.setText(AboutLabels.lastActiveAgoFormat.format(LocalizedStrings.formatDurationWithFallback(TimeUtil.serverNow() - lastActive, 1, AboutLabels.lastActiveUnknown)));
                }
                break;
            // RANK and TEAM_POWER show the same thing: teamPower next to the damage stat icon.
            case RANK:
            case TEAM_POWER:
                statLabel.setText("");
                statIcon.setVisible(true);
                statIcon.setDrawable(skin.getDrawable("common/common/stat_damage"));
                ActorExtensions.ignore(statCell, false);
                valueLabel.setText(UiHelper.formatCompactInt(member.playerRow.teamPower));
                break;
            default:
                break;
        }

        // MEMBER and NONE get no role icon; any other role gets its icon path from UiHelper.
        // statusLabel below gets role text for every role.
        if (member.playerRow.info.guildRole == GuildRole.MEMBER || member.playerRow.info.guildRole == GuildRole.NONE) {
            rankIcon.setDrawable((Drawable)null);
        } else {
            rankIcon.setDrawable(skin.getDrawable(UiHelper.getGuildRoleIconPath(member.playerRow.info.guildRole)));
        }
        
        statusLabel.setText(UiHelper.getGuildRoleLabel(member.playerRow.info.guildRole));
        portrait.setFromInfo(member.playerRow.info.avatar);
        levelLabel.setText(UiHelper.formatCompactInt(member.playerRow.info.teamLevel));

    }
}
