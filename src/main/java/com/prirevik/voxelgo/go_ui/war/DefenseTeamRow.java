/*
 * Builds one scroll-list row for a guild member's war defense, showing portrait, name, owner line,
 * lineup count against the guild's per-member maximum, and the summed deployment cost. The
 * constructor lays out the widgets with initial text, and setDefense must then be called to fill
 * them from a GuildMember and the game's roster. Rows for the local player get an edit button and
 * a highlight border. Other rows get a WarEyeIcon that receives the row itself.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.battle.Soldier;
import com.prirevik.voxelgo.game.combat.WarHelper;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.ScrollRowPanel;
import com.prirevik.voxelgo.errors.Language;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.GuildMember;

import java.util.Collection;
import java.util.Map;

import com.prirevik.voxelgo.GameHolder;

public final class DefenseTeamRow extends ScrollRowPanel {
    /**
     * Member last passed to setDefense; stays null until that call.
     */
    GuildMember defense;
    final WarCoordinateDefenseScreen screen;
    private HeroPortrait portrait;
    private Label nameLabel;
    private Label ownerLabel;
    private Label countLabel;
    private Label costLabel;

    /**
     * isOwn picks the action widget and decides whether the highlight border is added; index is
     * handed to ScrollRowPanel unchanged.
     */
    public DefenseTeamRow(WarCoordinateDefenseScreen screen, AtlasSkin skin, boolean isOwn, int index) {
        super(skin, index, false);
        this.screen = screen;
        this.portrait = new HeroPortrait(skin);
        this.nameLabel = WidgetFactory.headingLabelSized("", 15);
        this.ownerLabel = WidgetFactory.contentLabelSized("", 14);
        this.countLabel = WidgetFactory.contentLabelSized("--/--", 15);
        // Starts as the cost template filled with "10,000"; setDefense overwrites it with the
        // summed deployment count.
        this.costLabel = WidgetFactory.contentLabelSized(AboutLabels.costTemplate.format("10,000"), 14);
        Stack portraitStack = new Stack();
        portraitStack.add(this.portrait);
        Table countTable = new Table();
        countTable.add(new Image(skin.getDrawable("external_war/external_war/defensive_teams"))).size(UiHelper.scaleDp(32.0F)).padRight(UiHelper.scaleDp(5.0F));
        countTable.add(this.countLabel);
        Table infoTable = new Table();
        infoTable.add(this.nameLabel).expand().top().padBottom(UiHelper.scaleDp(5.0F)).colspan(2).left();
        infoTable.row();
        infoTable.add(this.ownerLabel);
        infoTable.add(countTable).expandX().right();
        Table actionTable = new Table();
        if (!isOwn) {
            actionTable.add(new WarEyeIcon(this, skin)).size(UiHelper.scaleDp(35.0F));
        } else {
            // Non-English languages get a 10-point edit button label instead of 14.
            boolean notEnglish = LocalizedStrings.getCurrentLanguage() != Language.ENGLISH;
            int fontSize = 14;
            if (notEnglish) {
                fontSize = 10;
            }

            Button editButton = WidgetFactory.sizedColorButton(skin, AboutLabels.editDefenseLabel, fontSize, StandardButtonTheme.BLUE);
            editButton.addListener(new EditDefenseListener(this, screen));
            ActorExtensions.setTutorialName(editButton, ButtonId.WAR_EDIT_DEFENSE.name());
            actionTable.add(editButton);
        }

        actionTable.row();
        // The minimum width is measured from the initial cost text, so this column keeps at least
        // that width after setDefense shortens the text.
        actionTable.add(this.costLabel).minWidth(this.costLabel.getPrefWidth());
        Table rowTable = new Table();
        rowTable.pad(UiHelper.scaleDp(5.0F));
        rowTable.add(portraitStack).size(UiHelper.scaleDp(55.0F));
        rowTable.add(infoTable).expandX().left().width(UiHelper.percentOfWidth(50.0F));
        rowTable.add(actionTable).padLeft(UiHelper.scaleDp(10.0F)).padRight(UiHelper.scaleDp(5.0F));
        this.add(rowTable);
        // The highlight is added after the row table and set to fill its parent, so it spans the
        // whole row.
        if (isOwn) {
            Table highlight = WidgetFactory.highlightBorder(skin);
            this.add(highlight);
            highlight.setFillParent(true);
        }

    }

    /**
     * Looks up this member's slots with units by user ID in the game's roster. It sums each slot's
     * deployment count for the cost label and uses the number of slots for the count label.
     */
    public final void setDefense(GuildMember info) {
        this.defense = info;
        Map slots = WarHelper.getDefenderSlotsWithUnits(GameHolder.game.getRoster(), info.user.userID, false);
        int totalCount = 0;

        // For example, two slots with counts 4000 and 6500 give totalCount 10500, which
        // UiHelper.formatCompactInt then formats for the cost template.
        for (Soldier lineup : (Collection<Soldier>) slots.values()) {
            totalCount += lineup.getRecord().deployment.count;
        }

        this.portrait.setFromInfo(info.user.avatar);
        this.portrait.setGuildIcon(true, info.user.guildRole);
        this.nameLabel.setText(info.user.name);
        Label label = this.countLabel;
        StringBuilder countText = new StringBuilder();
        // Shown as the slot count, a slash, then the value GameHolder.getPerkValue gives for
        // WAR_MAX_LINEUPS_PER_MEMBER, for example "2/3".
        countText.append(slots.size());
        countText.append("/");
        countText.append(GameHolder.getPerkValue(GameHolder.game.getGuild(), GuildPerk.WAR_MAX_LINEUPS_PER_MEMBER));
        label.setText(countText.toString());
        // Owner line is the title prefix, a space, then the member's name.
        this.ownerLabel.setText(AboutLabels.titlePrefix + " " + info.user.name);
        this.costLabel.setText(AboutLabels.costTemplate.format(UiHelper.formatCompactInt(totalCount)));
    }
}
