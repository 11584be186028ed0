/*
 * Shows one entry of a royal tournament list as a scroll row. The row has an avatar with the rank
 * ordinal, a name, a guild line, score and power, and an action button, plus an optional
 * rank-change banner above, a reward banner below, and attack or defense badges. The constructor
 * builds the widget tree once, and setData rebinds content and layout for each entry, so one
 * instance can show different entries. setData stores the opponent, the standing and the highlight
 * flag in package-private fields that RoyalTournamentRowListener reads at tap time, so setData
 * must run before the button is tapped.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.combat.RoyalTournamentRules;
import com.prirevik.voxelgo.game.data.royalt.RoyalTournamentStats;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RoyalTournamentInfo;
import com.prirevik.voxelgo.network.messages.RoyalTournamentStatus;

public final class RoyalTournamentRow extends ScrollRowPanel {

    private AtlasSkin skin;

    /**
     * tournamentType and season are copied from info.tier and info.division in setData and are
     * used only for the weekly reward lookups.
     */
    private ArenaTier tournamentType;
    private int season;

    private Table rootTable;
    private HeroPortrait avatar;
    /**
     * There are three name labels in 20, 18 and 15 sizes; setData shows exactly one of them,
     * chosen by name length.
     */
    private Label indexLabel, nameLabelLarge, nameLabelMedium, nameLabelSmall, pointsLabel, scoreLabel;
    private LabeledButton fightButton;
    private Label statusLabel;
    private Table bonusTable;
    private Table checkTable;

    private Table valueTable;
    private Label statLabel;
    private Table timeTable;
    private Label timeLabel;

    private Table actionsTable;
    
    /**
     * The badges are added straight onto this panel rather than into the wrapper table, so they
     * draw over the row.
     */
    private Table greenBadge;
    private Table orangeBadge;

    // this is the border
    private Table overlay;

    private RewardStack rewardsRow;
    private RankChangeStack rankChangeRow;
    /**
     * These cells are kept so ActorExtensions.ignore can collapse or restore the banners' space in
     * the layout.
     */
    private Cell<?> rankChangeCell;
    private Cell<?> rewardsCell;

    /**
     * These fields are package-private so the tap listener can read the current entry.
     */
    boolean highlighted = false;
    com.prirevik.voxelgo.network.messages.RoyalTournamentRow opponent;
    RoyalTournamentInfo standing;

    /**
     * attackable is only passed on to the tap listener. horizontalSwipe picks content-style labels
     * instead of button-style labels and is also passed to the superclass.
     */
    public RoyalTournamentRow(AtlasSkin skin, boolean attackable, boolean horizontalSwipe) {
        super(skin, 0, false, horizontalSwipe);
        this.skin = skin;

        com.prirevik.voxelgo.GameHolder.game.getRoyalTournamentResults().get(com.prirevik.voxelgo.GameHolder.game.getPlayer().getInfo().key);

        rootTable = new Table();
        avatar = new HeroPortrait(skin);

        Table indexWrapper = new Table();
        indexLabel = WidgetFactory.headingLabel(" ");
        // The rank ordinal is added as an extra layer of the avatar, pinned to its bottom-left
        // corner.
        indexWrapper.add(indexLabel).expand().bottom().left().padLeft(UiHelper.percentOfWidth(3.0f)).padBottom(UiHelper.percentOfWidth(1.0f));
        avatar.getLayers().add(indexWrapper);


        nameLabelLarge = WidgetFactory.headingLabelSized(" ", 20 );
        nameLabelMedium = WidgetFactory.headingLabelSized(" ", 18);
        nameLabelSmall = WidgetFactory.headingLabelSized(" ", 15);
        if(!horizontalSwipe) {
            pointsLabel = WidgetFactory.buttonLabel("--");
            scoreLabel = WidgetFactory.buttonLabel("----");
        } else
        {
            pointsLabel = WidgetFactory.contentLabel("--");
            scoreLabel = WidgetFactory.contentLabel("----");
        }
        
        fightButton = WidgetFactory.sizedColorButton(this.skin, AboutLabels.lineup, 12, StandardButtonTheme.BLUE);
        fightButton.addListener(new RoyalTournamentRowListener(this, attackable));

        // statusLabel shows the opponent's guild name, or stays empty when there is no guild.
        statusLabel = !horizontalSwipe ? WidgetFactory.wrappedButtonLabel("", 8) : WidgetFactory.wrappedContentLabel("", 8);

        Stack nameWrapper = new Stack();
        nameWrapper.add(nameLabelLarge);
        nameWrapper.add(nameLabelMedium);
        nameWrapper.add(nameLabelSmall);

        bonusTable = new Table();
        Table topTable = new Table();

        topTable.add(nameWrapper).expandX().left();
        topTable.row();
        topTable.add(statusLabel).expandX().fillX();
        topTable.row();
        topTable.add(bonusTable).expandX().left().padTop(UiHelper.scaleDp(5.0f));
        topTable.row();

        checkTable = new Table();
        valueTable = new Table();
        statLabel = !horizontalSwipe ? WidgetFactory.buttonLabel(AboutLabels.score + ":") : WidgetFactory.contentLabel(AboutLabels.score + ":");
        valueTable.add(statLabel);
        valueTable.add(pointsLabel).padLeft(UiHelper.scaleDp(3.0f));

        timeTable = new Table();
        timeLabel = !horizontalSwipe ? WidgetFactory.buttonLabel(AboutLabels.power + ":") : WidgetFactory.contentLabel(AboutLabels.power + ":");
        timeTable.add(timeLabel).padTop(UiHelper.scaleDp(5.0f));
        timeTable.add(scoreLabel).padLeft(UiHelper.scaleDp(3.0f)).padTop(UiHelper.scaleDp(5.0f));

        actionsTable = new Table();
        actionsTable.add(fightButton).width(UiHelper.percentOfWidth(25)).left();
        // checkTable holds the attacked or not-attacked checkmark for player rows.
        actionsTable.add(checkTable).size(UiHelper.scaleDp(15.0f)).padRight(UiHelper.scaleDp(2.0f)).padLeft(UiHelper.scaleDp(5.0f));
        actionsTable.row();
        actionsTable.add(valueTable);
        
        greenBadge = new Table();
        greenBadge.add(WidgetFactory.buttonLabelColored(AboutLabels.attackBadge, 18, "rarity_green")).top().expand();
        
        orangeBadge = new Table();
        orangeBadge.add(WidgetFactory.headingLabelColored(AboutLabels.defenseBadge, 14, "rarity_orange")).top().expand();
        
        greenBadge.setVisible(false);
        orangeBadge.setVisible(false);

        // The avatar takes 24% of the screen width, and the name column gets what is left of 98%
        // after the avatar and the actions table's preferred width at this point.
        float avatarWidth = UiHelper.percentOfWidth(24);

        rootTable.add(avatar).left().padLeft(UiHelper.scaleDp(-5.0f)).size(avatarWidth).padRight(UiHelper.scaleDp(-3.0f));
        rootTable.add(topTable).width(UiHelper.percentOfWidth(98) - avatarWidth - actionsTable.getPrefWidth()).padBottom(highlighted ? UiHelper.scaleDp(13) : 0);
        rootTable.add(actionsTable).padRight(UiHelper.scaleDp(3.0f)).expandX();

        rewardsRow = new RewardStack(skin);
        rankChangeRow = new RankChangeStack(skin);


        // The highlight border lies over rootTable in a Stack, and setData shows it only for
        // highlighted rows.
        overlay = WidgetFactory.highlightBorder(skin);
        Stack overlayWrapper = new Stack();
        overlayWrapper.add(rootTable);
        overlayWrapper.add(overlay);


        // The wrapper stacks the rank-change banner, the row itself and the reward banner from top
        // to bottom.
        Table wrapper = new Table();
        rankChangeCell = wrapper.add(rankChangeRow).expandX().fillX();
        wrapper.row();
        wrapper.add(overlayWrapper).expand().fill().padBottom(highlighted ? UiHelper.scaleDp(13) : 0);
        wrapper.row();
        rewardsCell = wrapper.add(rewardsRow).expandX().fillX();


        add(wrapper);

        this.addActor(greenBadge);
        this.addActor(orangeBadge);
    }

    /**
     * rank is zero-based. isPlayerRow selects the player's own attack-list layout, and highlighted
     * selects the lineup layout.
     */
    public void setData(int rank, com.prirevik.voxelgo.network.messages.RoyalTournamentRow opponent, boolean highlighted, boolean isPlayerRow, RoyalTournamentInfo info) {
        this.standing = info;
        this.opponent = opponent;
        this.highlighted = highlighted;
        
        tournamentType = info.tier;
        season = info.division;
        int totalCount = info.members.size();
        int demoteCount = info.demotionSlots;
        int promoteCount = info.promotionSlots;
        int rewardPosition = info.yourRank;

        
        // In player rows, even ranks get a yellow guild line; every other case gets blue.
        if(rank % 2 == 0 && isPlayerRow) {
            statusLabel.setColor(Colors.get("chat_admin_yellow"));
        } else {
            statusLabel.setColor(Colors.get("bright_blue"));
        }
        
        updateBackground(rank);
        
        overlay.setVisible(highlighted);
        
        int displayedScore, displayedPower;
        // Player rows that are not highlighted show opponent.yourHighScore in place of theirScore.
        // Power is totalPower in both cases.
        if(!highlighted & isPlayerRow) {
            displayedScore = opponent.yourHighScore;
            displayedPower = opponent.totalPower;
        } else {
            displayedScore = opponent.theirScore;
            displayedPower = opponent.totalPower;
        }
        
        if(!isPlayerRow) {
            // The ordinal uses rank + 1, so zero-based rank 0 is shown as the first place.
            indexLabel.setText(LocalizedStrings.formatOrdinal(rank + 1));
            indexLabel.setVisible(true);
        } else {
            indexLabel.setVisible(false);
        }

        if (!isPlayerRow) {
            timeLabel.setColor(Colors.get("green"));
            statLabel.setColor(Colors.get("green"));
        }else {
            timeLabel.setColor(Colors.get("green"));
            statLabel.setColor(Colors.get("white"));
            pointsLabel.setColor(Colors.get("white"));
        }

        avatar.getColor().a = 1;

        valueTable.getColor().a = 1;

        nameLabelLarge.setVisible(false);
        nameLabelMedium.setVisible(false);
        nameLabelSmall.setVisible(false);
        // Names longer than 14 characters use the small label, 13 or 14 characters use the medium
        // label, and 12 or fewer use the large label. For example, a 13-character name is shown at
        // size 18.
        if (opponent.playerRow.info.name.length() > 14) {
            nameLabelSmall.setText(opponent.playerRow.info.name);
            nameLabelSmall.setVisible(true);
        } else if (opponent.playerRow.info.name.length() > 12) {
            nameLabelMedium.setText(opponent.playerRow.info.name);
            nameLabelMedium.setVisible(true);
        } else {
            nameLabelLarge.setText(opponent.playerRow.info.name);
            nameLabelLarge.setVisible(true);
        }


        avatar.setFromInfo(opponent.playerRow.info.avatar);
        // A score of -1 means there is no score yet, and it is shown as "--".
        if(displayedScore != -1) {
            pointsLabel.setText(UiHelper.formatCompactInt(displayedScore));
        } else {
            pointsLabel.setText("--");
        }
        
        scoreLabel.setText(UiHelper.formatCompactInt(displayedPower));


        // A guildId above zero is treated as membership in a guild.
        if (opponent.playerRow.guildInfo.guildId > 0l) {
            statusLabel.setText(opponent.playerRow.guildInfo.name);
        } else {
            statusLabel.setText("");
        }

        // The action and bonus areas are rebuilt on every bind because their layout depends on the
        // row kind, and clearing them stops widgets from an earlier bind from staying behind.
        actionsTable.clearChildren();
        bonusTable.clearChildren();
        checkTable.clearChildren();
        // Player rows get the button, the checkmark and the power line. Highlighted rows get only
        // the button. Any other row gets a blank 21% spacer.
        if (isPlayerRow) {
            actionsTable.add(fightButton).width(UiHelper.percentOfWidth(25));
            actionsTable.add(checkTable).size(UiHelper.scaleDp(15.0f)).padRight(UiHelper.scaleDp(2.0f)).padLeft(UiHelper.scaleDp(5.0f));

            fightButton.setVisible(true);

            actionsTable.row();
            actionsTable.add(timeTable).colspan(2).left();
            actionsTable.row();
        } else if (highlighted) {
            actionsTable.add(fightButton).width(UiHelper.percentOfWidth(25));
            fightButton.setVisible(true);
            actionsTable.row();

        } else {
            actionsTable.add().width(UiHelper.percentOfWidth(21));
            actionsTable.row();
        }


        // Non-player rows put the score under the actions when they are not highlighted or when
        // the status is NEW. Non-highlighted player rows put it under the name. Highlighted rows
        // show it only in the non-player NEW case.
        if ((!highlighted && !isPlayerRow) || (!isPlayerRow && info.status == RoyalTournamentStatus.NEW)) {
            actionsTable.add(valueTable).colspan(2).left();
        } else if(!highlighted) {
            bonusTable.add(valueTable).left();
        }

        // The label is reset on every bind because the player-row branch below renames it.
        statLabel.setText(AboutLabels.score + ":");
        if (highlighted) {
            fightButton.setDisabled(false);
            fightButton.setLabelText(AboutLabels.lineup);

            fightButton.getStyle().up = this.skin.getDrawable(StandardButtonTheme.GREEN.offTexture);
            fightButton.getStyle().down = this.skin.getDrawable(StandardButtonTheme.GREEN.pressedTexture);

        } else if (isPlayerRow) {
            statLabel.setText(AboutLabels.attackScore + ":");
            // A yourHighScore of -1 means this opponent has not been attacked yet, which shows the
            // desaturated checkmark.
            if (opponent.yourHighScore != -1) {
                fightButton.setLabelText(AboutLabels.attacked);
                checkTable.add(new Image(this.skin.getDrawable("common/common/icon_checkmark"), Scaling.fit));
            } else {
                fightButton.setLabelText(AboutLabels.attack);
                checkTable.add(new Image(this.skin.getDrawable("common/common/icon_checkmark_desaturate"), Scaling.fit));
            }
            // With zero attack points the button turns gray, and the listener then opens the lobby
            // instead of the teams screen.
            if (com.prirevik.voxelgo.GameHolder.game.getPlayer().getCurrencyAmount(ResourceType.ROYAL_T_ATTACK_POINTS) == 0) {
                fightButton.getStyle().up = this.skin.getDrawable(StandardButtonTheme.GRAY.offTexture);
                fightButton.getStyle().down = this.skin.getDrawable(StandardButtonTheme.GRAY.pressedTexture);
            } else {
                fightButton.setDisabled(false);
                fightButton.getStyle().up = this.skin.getDrawable(StandardButtonTheme.BLUE.offTexture);
                fightButton.getStyle().down = this.skin.getDrawable(StandardButtonTheme.BLUE.pressedTexture);
            }
        }


        //This is a unique case where we will always be invisible unless we need to display info.
        rewardsRow.setVisible(false);
        // Both banners are hidden and their cells collapsed by default, and are only brought back
        // below when the entry needs them.
        ActorExtensions.ignore(rewardsCell, true);

        rankChangeRow.setVisible(false);
        ActorExtensions.ignore(rankChangeCell, true);
        
        // Both badges are reset, and then at most one is shown. Attack eligibility is checked
        // first and wins over defense.
        greenBadge.setVisible(false);
        orangeBadge.setVisible(false);
        // display eligible attack badges
        if(info.status == RoyalTournamentStatus.NEW && RoyalTournamentRules.isEligibleAttack(rank, info, opponent.theirScore)) {
            greenBadge.setVisible(true);
            orangeBadge.setVisible(false);
        } else if(info.status == RoyalTournamentStatus.NEW && RoyalTournamentRules.isEligibleDefense(rank, info, opponent.theirScore)) {
            orangeBadge.setVisible(true);
            greenBadge.setVisible(false);
        }

        // Promotion/demotion boundary rows
        if (!isPlayerRow && totalCount >= RoyalTournamentStats.getCohortPromoteDemoteMinSize()) {
            // The promotion banner sits above the first row past the promotion zone. For example,
            // with 20 members, 3 promotion slots and 4 demotion slots, it goes above rank 3 and
            // the demotion banner above rank 16.
            if (rank == promoteCount) {
                rankChangeRow.setRankChange(true, promoteCount, info);
                rankChangeRow.setVisible(true);
                ActorExtensions.ignore(rankChangeCell, false);
            } else if (rank == totalCount - demoteCount) {
                rankChangeRow.setRankChange(false, demoteCount, info);
                rankChangeRow.setVisible(true);
                ActorExtensions.ignore(rankChangeCell, false);
            }
        }

        //If in a rewarded position, display the reward information
        if (!isPlayerRow && RoyalTournamentStats.getWeeklyMaxPositions(tournamentType, season).contains((rank + 1)) && info.status == RoyalTournamentStatus.IN_PROGRESS) {
            // The reward banner appears under rows whose 1-based position is in the weekly reward
            // positions, and only while the tournament is in progress. The gold amount is scaled
            // by the player's own rank, not by this row's rank.
            rewardsRow.setRewards(RoyalTournamentStats.getWeeklyReward(tournamentType, season, (rank + 1)), rewardPosition);
            rewardsRow.setVisible(true);
            ActorExtensions.ignore(rewardsCell, false);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    // The names the arena list adapters use.

    public void setTargetedTutorial(boolean b) {
        // Passing false clears the tutorial name with an empty string.
        ActorExtensions.setTutorialName(fightButton, b ? ButtonId.ARENA_TARGETED_OPPONENT.name() : "");
    }

    public void setSecondFocusTutorial() {
        ActorExtensions.setTutorialName(fightButton, ButtonId.TOURNAMENT_ROW_SECOND_FOCUS.name());
    }
}
