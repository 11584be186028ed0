/*
 * Shows one war tower's defense lineups. A header holds the tower image, its name, a members/cap
 * count, an optional history button and a sample-defense pill. Below it is one WarTeamPanel per
 * lineup, plus one empty or locked panel when there is room or an upgrade is left. Roster and
 * squad are read at construction and read again on each WarPreparationInfo message, after which
 * onShowContent rebuilds the list. The header is built by unregisterListeners, which also creates
 * countLabel, and the three panel tap listeners in this package just call onShowContent again.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.battle.Roster;
import com.prirevik.voxelgo.game.battle.Soldier;
import com.prirevik.voxelgo.game.battle.Squad;
import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.screens.ResourceBarScreen;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.WarConstants;
import com.prirevik.voxelgo.network.messages.WarLineupInfo;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.network.messages.WarPreparationInfo;

/**
 * Screen for managing the defense lineups of a war tower.
 */
public final class WarFortifyScreen extends ResourceBarScreen {

    /**
     * Read once when the screen is created; onKeyEvent replaces it with a fresh roster on each
     * WarPreparationInfo.
     */
    Roster gameData = com.prirevik.voxelgo.GameHolder.game.getRoster();

    /**
     * Package-visible so the pill button and the history listener can read which tower this screen
     * shows.
     */
    Tier teamType;

    /**
     * The squad for teamType; it is looked up again whenever gameData is replaced, so the list and
     * count follow the new roster.
     */
    private Squad defense;

    /**
     * Null until unregisterListeners builds the header; onShowContent checks for null before
     * updating it.
     */
    private Label countLabel;

    public WarFortifyScreen(Tier type) {
        super("WarFortifyScreen", AboutLabels.FORTIFY_TITLE);
        teamType = type;

        defense = gameData.lookupSquad(teamType);
    }

    @Override
    public final boolean onKeyEvent(Message message) {
        // Preparation updates refresh both roster and squad before the rebuild. This method
        // returns true for that message type and false for every other message.
        if (message instanceof WarPreparationInfo) {
            gameData = com.prirevik.voxelgo.GameHolder.game.getRoster();
            defense = gameData.lookupSquad(teamType);
            onShowContent();
            return true;
        }
        return false;
    }

    @Override
    protected Table unregisterListeners() {
        Table holder = new Table();

        Stack mainStack = new Stack();

        Table mainContainer = new Table();

        int teamCount = defense.getMembers().size();
        // The squad's getPower value is the slot cap, so 2 members with a value of 3 display as
        // 2/3.
        int teamMax = defense.getPower();

        countLabel = WidgetFactory.contentLabel(LocalizedStrings.formatAbbreviated(teamCount) + "/" + LocalizedStrings.formatAbbreviated(teamMax));

        Table countTable = new Table();

        Drawable rightArrow = skin.getDrawable("external_war/external_war/defensive_teams");
        countTable.add(new Image(rightArrow)).size(UiHelper.scaleDp(25));
        countTable.add(countLabel).expandX().fillX().left().padLeft(UiHelper.scaleDp(3));

        TextLabel towerName = WidgetFactory.headingLabelSized(UiHelper.getTowerLabel(teamType), 18);

        Table topTable = new Table();
        topTable.add(towerName).padRight(UiHelper.scaleDp(2)).left().padBottom(UiHelper.scaleDp(8));
        topTable.row();
        topTable.add(countTable).expandX().fillX().left();

        Table teamAdd = new Table();

        Drawable portrait = skin.getDrawable(UiHelper.getTowerTexturePath(teamType, gameData.getSourceClock(), true, false));
        Image tower = new Image(portrait);
        teamAdd.add(tower).size(UiHelper.scaleDp(65));
        teamAdd.row();

        Table rightTable = new Table();
        // The history button appears only for category-THREE towers. Its gray theme below guild
        // level 3 matches FortifyBuyListener, which shows an error instead of opening the panel.
        if (WarStats.getNodeCategory(teamType) == com.prirevik.voxelgo.network.messages.WarNodeCategory.THREE) {
            Button button = WidgetFactory.sizedColorButton(skin, AboutLabels.HISTORY_BUTTON, 12, com.prirevik.voxelgo.GameHolder.game.getGuild().getGuildLevel() >= 3 ? StandardButtonTheme.BLUE
                    : StandardButtonTheme.GRAY);

            button.addListener(new FortifyBuyListener(this, button));

            // Negative top padding of one third of the button's height pulls the button up over
            // the bottom of the 65 dp tower image.
            teamAdd.add(button).padTop(-button.getHeight() / 3);
        }

        float pillWidth = UiHelper.scaleDp(70);

        rightTable.add(new FortifyPillButton(this, skin, AboutLabels.SAMPLE_DEFENSE_BUTTON, SoundId.ui_pill_button)).width(pillWidth).expandX().fillX()
                .padTop(UiHelper.scaleDp(5));

        mainContainer.add(teamAdd).padLeft(UiHelper.scaleDp(5)).padRight(UiHelper.scaleDp(10));
        mainContainer.add(topTable).expandX().fillX().left().align(Align.left);
        mainContainer.add(rightTable).right().padRight(UiHelper.scaleDp(5)).align(Align.right);

        mainContainer.padTop(UiHelper.scaleDp(5)).padBottom(UiHelper.scaleDp(5));

        mainStack.add(mainContainer);

        holder.add(mainStack).expandX().fillX();
        return holder;

    }

    @Override
    public void onShowContent() {
        // Both tables are emptied first, so each call rebuilds the whole list instead of adding to
        // it.
        contentTable.clearChildren();
        overlayTable.clearChildren();

        if (gameData != null) {
            int teamCount = defense.getMembers().size();
            int teamMax = defense.getPower();

            if (countLabel != null) {
                countLabel.setText(LocalizedStrings.formatAbbreviated(teamCount) + "/" + LocalizedStrings.formatAbbreviated(teamMax));
            }
            Table fullTable = new Table();
            fullTable.top();
            int count = 0;

            // Each existing lineup gets a panel numbered from 0 in member order. Afterwards count
            // equals the member count and becomes the index of any extra slot.
            for (Soldier soldier : defense.getMembers()) {
                WarTeamPanel teamPanel = new WarTeamPanel(this, skin, soldier.getRecord(), count, false, new FortifyRefreshListener(this));
                fullTable.add(teamPanel).expandX().fillX().uniformY().fillY();
                fullTable.row();
                count++;
            }

            // If there is free room, one empty panel offers a new lineup. If the squad is full, a
            // locked panel appears only when a lineup-cap perk exists and the guild is below its
            // top level. For example, a cap of 3 with 3 members and perk level 2 of 5 shows a
            // locked slot, while level 5 of 5 shows nothing extra.
            if (teamCount < teamMax) {
                WarTeamPanel sampleTeam = new WarTeamPanel(this, skin, new WarLineupInfo(), count, false, new FortifyAddTeamListener(this));
                fullTable.add(sampleTeam).expandX().fillX().uniformY().fillY();
                fullTable.row();

            } else {
                GuildPerk max = WarStats.getMaxLineups(teamType);
                if (max != GuildPerk.UNKNOWN) {
                    int maxLevel = com.prirevik.voxelgo.GameHolder.game.getGuild().getPerkValue(max);
                    int maxMax = GuildPerkStats.getMaxPerkLevel(max);
                    if (maxLevel < maxMax) {
                        WarTeamPanel lockedSlot = new WarTeamPanel(this, skin, new WarLineupInfo(), count, true, new FortifyUpgradeListener(this));
                        // Unlike the other panels, this one is added without uniformY and fillY,
                        // so its height is not matched to theirs.
                        fullTable.add(lockedSlot).expandX().fillX();
                        fullTable.row();
                    }
                }
            }

            contentTable.add(fullTable).expand().fill();
        }
    }
}
