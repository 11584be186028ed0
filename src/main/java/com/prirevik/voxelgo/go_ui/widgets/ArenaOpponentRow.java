/*
 * Builds one row of the arena list, showing an opponent or the player's own defense team: a
 * portrait with rank, a name, a guild line, a promotion timer, a unit strip, an action button with
 * power, plus overlays for new entries, rank changes and rewards. The constructor builds every
 * widget once, and bindOpponent refills all of them from an ArenaOpponentInfo, so one row can be
 * rebound to different entries. bindOpponent stores its arguments in fields, and act reuses them
 * to rebind when the promotion badge's display condition flips. buildPromotionRow is a static
 * variant that builds the same promotion badge into any table and reports whether the active badge
 * was added.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.errors.Language;
import com.prirevik.voxelgo.game.combat.MerchantTrader;
import com.prirevik.voxelgo.game.combat.ArenaRules;
import com.prirevik.voxelgo.game.combat.ArenaUtils;
import com.prirevik.voxelgo.game.data.arena.ArenaStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.TimedCountdownLabel;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.FontStyle;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.ScaledTimeLabel;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.ArenaOpponentInfo;
import com.prirevik.voxelgo.network.messages.ArenaPromotionType;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.HeroSummaryMessage;

import java.util.ArrayList;
import java.util.List;

/** Row showing an arena opponent, or the player's own defense team, with rank, power and promotion info. */
public final class ArenaOpponentRow extends ScrollRowPanel {
	
	private AtlasSkin uiContext2;
	private Table root;
	/**
	 * Promotion type used for arena config lookups, cooldown end times and reward ranks; fixed at
	 * construction.
	 */
	private ArenaPromotionType playerArena;
	/**
	 * Reused buffer of unit states rebuilt on every bind and passed to the unit strip.
	 */
	private List<UnitData> unitList;
	
	private HeroPortrait avatar;
	private Label nameLabelLarge;
	private Label nameLabelMedium;
	private Label nameLabelSmall;
	private Label powerTitleLabel;
	private Label powerLabel;
	private Label rankLabel;
	private Label rankChangeLabel;
	private Image rankUpIcon;
	private Image rankDownIcon;
	private UnitGrid unitStrip;
	private LabeledButton actionButton;
	private Label subtitleLabel;
	private Table timerTable;
	private Table powerRow;
	private Table overlay;
	
	private Table defenseBadge;
	
	/**
	 * This field and the following ones keep the last bindOpponent arguments so act can call it
	 * again with the same values.
	 */
	private int position;
	private int divisionId;
	private boolean canChallenge;
	/**
	 * True only when the last bind drew the active promotion badge; act compares the live
	 * condition against it to detect the flip.
	 */
	private boolean promotionShowing;
	
	/**
	 * Cell holding the reward bar, kept so the whole cell can be dropped from layout when no
	 * rewards show.
	 */
	private Cell<?> rewardCell;
	private RewardBar rewardPanel;
	
	DisplayCallback callback = null;
	/**
	 * Set from showAsAttacker in bindOpponent; true means the row shows the player's own defense
	 * team.
	 */
	boolean defenseMode = false;
	ArenaOpponentInfo opponentInfo;
	boolean canAttack;
	
	private ArenaTier arenaSettings;
	private int arenaRank;
	
	/**
	 * Builds the layout once with placeholder text; nothing shows real data until bindOpponent
	 * runs.
	 */
	public ArenaOpponentRow(final AtlasSkin uiContext, ArenaPromotionType type) {
		super(uiContext, 0, false);
		uiContext2 = uiContext;
		this.playerArena = type;
		this.unitList = new ArrayList<>();
		
		root = new Table();
		Table table = null;
	    
		avatar = new HeroPortrait(uiContext);
		rankLabel = WidgetFactory.headingLabel(" ");
		table = new Table();
		table.add(rankLabel).expand().bottom().left().padLeft(UiHelper.percentOfWidth(3)).padBottom(UiHelper.percentOfWidth(1));
		// The rank label sits in a table layered over the portrait, at the bottom left of the
		// avatar.
		avatar.getLayers().add(table);
		
		// Three name labels at sizes 20, 18 and 15 are stacked in one place; bindOpponent makes
		// exactly one visible depending on name length.
		nameLabelLarge = WidgetFactory.headingLabelSized(" ", 20);
		nameLabelMedium = WidgetFactory.headingLabelSized(" ", 18);
		nameLabelSmall = WidgetFactory.headingLabelSized(" ", 15);
		
		powerLabel = WidgetFactory.contentLabel("----");
		
		unitStrip = new UnitGrid(uiContext, new ChatBadgeProvider(this, uiContext));

		actionButton = WidgetFactory.sizedColorButton(uiContext, AboutLabels.defenseButtonLabel, 12, StandardButtonTheme.BLUE);
		actionButton.addListener(new ArenaRowTapListener(this));
		
		subtitleLabel = WidgetFactory.wrappedContentLabelColored("", 12, "bright_blue", 8);
		
		Stack s = new Stack();
		s.add(nameLabelLarge);
		s.add(nameLabelMedium);
		s.add(nameLabelSmall);
		
		timerTable = new Table();
		
		Table informationTable = new Table();
		informationTable.add(s).expandX().left();
		informationTable.row();
	    informationTable.add(subtitleLabel).expandX().fillX();
	    informationTable.row();
	    informationTable.add(timerTable).expandX().left();
	    informationTable.row();
	    informationTable.add(unitStrip).expandX().fillX();
	    
	    
	    powerTitleLabel = WidgetFactory.contentLabel(AboutLabels.aboutCategoryTitle + ":");
	    
	    powerRow = new Table();
	    powerRow.add(powerTitleLabel).padLeft(UiHelper.scaleDp(-8));
	    powerRow.add(powerLabel).padLeft(UiHelper.scaleDp(3));
	    
	    Table buttonTable = new Table();
	    buttonTable.add(actionButton).width(actionButton.getPrefWidth());
	    buttonTable.row();
	    buttonTable.add(powerRow);
	    
	    // Filled to the parent and hidden by default; bindOpponent shows it only for entries
	    // flagged as new.
	    overlay = new Table();
	    overlay.setFillParent(true);
	    overlay.setVisible(false);
	    // English uses a dedicated badge image offset slightly up and left by its own size; other
	    // languages put the same label on a generic panel background with even padding.
	    if (LocalizedStrings.getCurrentLanguage() == Language.ENGLISH) {
		    Image bAd = new Image(uiContext.getDrawable("base/fightpit/new_reserved"), Scaling.fit);
		    TextLabel reserveLabel = WidgetFactory.buttonLabelColored(AboutLabels.reservedLabel, 12, "white");
		    	
		    Table reserveTable = new Table();
		    reserveTable.add(reserveLabel).expand().padLeft(UiHelper.scaleDp(3)).padRight(UiHelper.scaleDp(3));
		    	
		    Stack resStack = new Stack();
		    resStack.add(bAd);
		    resStack.add(reserveTable);
		    	
		    overlay.add(resStack).expand().top().left().padLeft(bAd.getPrefWidth() * -.05f).padTop(bAd.getPrefHeight() * -.1f);
	    } else {
	    	Stack resStack = WidgetFactory.panelBackground(uiContext);
	    	TextLabel reserveLabel = WidgetFactory.buttonLabelColored(AboutLabels.reservedLabel, 12, "white");
	    	
		    Table reserveTable = new Table();
		    reserveTable.add(reserveLabel).expand().padLeft(UiHelper.scaleDp(3)).padRight(UiHelper.scaleDp(3));
		    	
		    resStack.add(reserveTable);
		    	
		    overlay.add(resStack).expand().top().left().pad(UiHelper.scaleDp(5));
	    }
	    
	    rankUpIcon = new Image(uiContext.getDrawable("external_fightpit/external_fightpit/rank_up"), Scaling.fit);
	    rankUpIcon.setOrigin(rankUpIcon.getWidth() / 2, rankUpIcon.getHeight() / 2);
	    
	    rankDownIcon = new Image(uiContext.getDrawable("external_fightpit/external_fightpit/rank_down"), Scaling.fit);
	    rankDownIcon.setOrigin(rankDownIcon.getWidth() / 2, rankDownIcon.getHeight() / 2);
	    
	    // The placeholder text only serves to measure the label height, which sizes the arrow
	    // icons below; bindOpponent replaces the text before showing it.
	    rankChangeLabel = WidgetFactory.headingLabelSized("+50", 14);
	    
	    Table upTable = new Table();
	    // Arrow icons are 1.5 times the label's preferred height; up and down are stacked so the
	    // same slot shows whichever is made visible.
	    upTable.add(rankUpIcon).size(rankChangeLabel.getPrefHeight() * 1.5f);
	    
	    Table downTable = new Table();
	    downTable.add(rankDownIcon).size(rankChangeLabel.getPrefHeight() * 1.5f);
	    
	    Stack rankStack = new Stack();
	    rankStack.add(upTable);
	    rankStack.add(downTable);
	    
	    // Fills the parent so the rank change marker floats at the row's top left over the other
	    // content.
	    Table rankTable = new Table();
	    rankTable.add(rankChangeLabel).expandY().top().padTop(rankChangeLabel.getPrefHeight() * 0.25f).padRight(rankChangeLabel.getPrefHeight() * -0.3f).padLeft(UiHelper.scaleDp(3));
	    rankTable.add(rankStack).expand().left().top();
	    rankTable.setFillParent(true);
	    
	    rankChangeLabel.toFront();
	    
	    // The portrait takes 26% of the screen width; the information column gets the remainder
	    // after the portrait and the button column.
	    float portraitWidth = UiHelper.percentOfWidth(26);
	    
	    root.add(avatar).left().padLeft(UiHelper.scaleDp(-5)).size(portraitWidth).padRight(UiHelper.scaleDp(-3));
	    // This padding is evaluated once here, while defenseMode still holds its initial false
	    // value, so it resolves to 0 and later binds do not change it.
	    root.add(informationTable).width(UiHelper.percentOfWidth(100) - portraitWidth - buttonTable.getPrefWidth()).padBottom(defenseMode ? UiHelper.scaleDp(13) : 0);
	    root.add(buttonTable).padRight(UiHelper.scaleDp(3));
	    
	    rewardPanel = new RewardBar(uiContext);
	    
	    // Highlight border stacked over the row; bindOpponent shows it only for the player's own
	    // defense row.
	    defenseBadge = WidgetFactory.highlightBorder(uiContext);
	    
	    Stack topStack = new Stack();
	    topStack.add(root);
	    topStack.add(defenseBadge);
	    
	    Table topHolder = new Table();
	    topHolder.add(topStack).expand().fill().padBottom(defenseMode ? UiHelper.scaleDp(13) : 0);
	    topHolder.row();
	    // Reward bar sits under the main row; its cell is kept so it can be collapsed later.
	    rewardCell = topHolder.add(rewardPanel).expandX().fillX();
	    
	    // The main content goes into the row's layout, while the overlay and rank marker are added
	    // as plain actors so they draw on top without taking layout space.
	    add(topHolder);
	    addActor(overlay);
	    addActor(rankTable);
	}
	
	public void setCallback(final DisplayCallback cb) {
		this.callback = cb;
	}
	
	/**
	 * Resets and refills every part of the row, because the row may be reused for a different
	 * entry; showAsAttacker selects the player's own defense team instead of the opponent's
	 * lineup.
	 */
	public void bindOpponent(final int position, final ArenaOpponentInfo info, final ArenaTier tier, int rank, final boolean showAsAttacker, final boolean canAttack, int divisionId, boolean daysQualified) {
		this.opponentInfo = info;
		this.defenseMode = showAsAttacker;
		this.canAttack = canAttack;
		this.arenaSettings = tier;
		this.arenaRank = rank;
		this.promotionShowing = false;
		this.position = position;
		this.divisionId = divisionId;
		this.canChallenge = daysQualified;
		
		updateBackground(position);
	    
	    defenseBadge.setVisible(showAsAttacker);
	    
	    // The own row reads the player's defense chest heroes; otherwise the opponent's lineup
	    // from the message is used.
	    List<HeroSummaryMessage> unitTypes = showAsAttacker ? GameHolder.game.getPlayer().getChestHeroes(BattleType.BATTLE_ARENA_DEFENSE) : info.lineup;
	    
	    int power = 0;
	    
	    // Own power is summed over the defense slot's hero types, skipping any type the player has
	    // no data for; opponent power is taken as sent.
	    if (showAsAttacker) {
	    	for (CharacterType type : GameHolder.game.getPlayer().getSlotState(BattleType.BATTLE_ARENA_DEFENSE).heroes) {
	    		UnitData state = GameHolder.game.getPlayer().getHero(type);
	    		if (state != null) {
	    			power += UnitStats.getPower(state);
	    		}
	    	}
	    } else {
	    	power = info.heroPower;
	    }
	    
		if (info.provisional) {
			rankLabel.setText("--");
		} else {
			// Position is zero-based, so position 0 shows the ordinal for 1.
			rankLabel.setText(LocalizedStrings.formatOrdinal(position + 1));
		}
	    
	    // Colors and alpha are restored each bind so effects from an earlier binding do not carry
	    // over.
	    powerTitleLabel.setColor(Colors.get("green"));
	    unitStrip.getColor().a = 1;
	    
	    if (showAsAttacker) {
	    	unitStrip.padBottom(UiHelper.scaleDp(3));
	    } else {
	    	unitStrip.padBottom(0);
	    }
	    
	    avatar.getColor().a = 1;
	    
	    // All markers are hidden first, then at most one of the new overlay or a rank arrow is
	    // turned back on.
	    rankUpIcon.setVisible(false);
	    rankDownIcon.setVisible(false);
	    overlay.setVisible(false);
	    rankChangeLabel.setVisible(false);
	    
	    powerRow.getColor().a = 1;
	    
	    // A new entry takes precedence over any rank change, and provisional entries never show an
	    // arrow.
	    if (info.isNew) {
	    	overlay.setVisible(true);
	    } else if (info.rankDelta != 0 && !info.provisional) {
	    	// A positive delta shows the up arrow with the value; a negative one shows the down
	    	// arrow with its magnitude, so −7 shows a down arrow and 7.
	    	if (info.rankDelta > 0) {
		    	rankUpIcon.setVisible(true);
		    	rankChangeLabel.setText(UiHelper.formatCompactInt(info.rankDelta));
	    	} else {
	    		rankDownIcon.setVisible(true);
	    		rankChangeLabel.setText(UiHelper.formatCompactInt(-info.rankDelta));
	    	}
	    	rankChangeLabel.setVisible(true);
	    }
	    
	    // All three are hidden so that only the one chosen below ends up visible.
	    nameLabelLarge.setVisible(false);
	    nameLabelMedium.setVisible(false);
	    nameLabelSmall.setVisible(false);
	    
	    // longer names use a smaller font
	    if (info.playerRow.info.name.length() > 14) {
	    	// A 15-character name uses the small label, a 13- or 14-character name the medium one,
	    	// and a name of 12 or fewer characters the large one.
	    	nameLabelSmall.setText(info.playerRow.info.name);
		    nameLabelSmall.setVisible(true);
	    } else if (info.playerRow.info.name.length() > 12) {
	    	nameLabelMedium.setText(info.playerRow.info.name);
		    nameLabelMedium.setVisible(true);
	    } else {
	    	nameLabelLarge.setText(info.playerRow.info.name);
		    nameLabelLarge.setVisible(true);
	    }
	    
	    avatar.setFromInfo(info.playerRow.info.avatar);
	    
	    powerLabel.setText(UiHelper.formatCompactInt(power));
	    // Only a positive guild id counts as membership; otherwise the subtitle is emptied.
	    if (info.playerRow.guildInfo.guildId > 0) {
	    	subtitleLabel.setText(info.playerRow.guildInfo.name);	
	    } else {
	    	subtitleLabel.setText("");
	    }
	    
	    // Cleared before refilling so units from the previous binding are not kept.
	    this.unitList.clear();
	    
	    for (HeroSummaryMessage type : unitTypes) {
	    	this.unitList.add(GameHelper.coreToState(type));
	    }
	    
	    unitStrip.left();
	    unitStrip.setUnits(this.unitList, BattleMode.BATTLE_ARENA, false, UiHelper.percentOfWidth(9.5f), UiHelper.scaleDp(-4));
	    
	    // When no resets remain for this arena's title, an opponent row shows a gray attack
	    // button; the disabled flag is not changed in that branch.
	    MerchantTrader meta = ArenaRules.getConfig(playerArena);
	    if (ArenaUtils.getRemainingResets(GameHolder.game.getPlayer(), meta.title) == 0 && !showAsAttacker) {
	    	actionButton.setLabelText(AboutLabels.attackButtonLabel);
	    	actionButton.getStyle().up = uiContext2.getDrawable(StandardButtonTheme.GRAY.offTexture);
	    	actionButton.getStyle().down = uiContext2.getDrawable(StandardButtonTheme.GRAY.pressedTexture);
	    } else if (showAsAttacker) {
	    	actionButton.setDisabled(false);
	    	actionButton.setLabelText(AboutLabels.defenseButtonLabel);
	    	actionButton.getStyle().up = uiContext2.getDrawable(StandardButtonTheme.GREEN.offTexture);
	    	actionButton.getStyle().down = uiContext2.getDrawable(StandardButtonTheme.GREEN.pressedTexture);
	    } else {	    	
	    	// For an opponent that cannot be attacked the style is left as it was, but the button
	    	// is hidden just below.
	    	if (canAttack) {
	    		actionButton.setDisabled(false);
	    		actionButton.setLabelText(AboutLabels.attackButtonLabel);
		    	actionButton.getStyle().up = uiContext2.getDrawable(StandardButtonTheme.BLUE.offTexture);
		    	actionButton.getStyle().down = uiContext2.getDrawable(StandardButtonTheme.BLUE.pressedTexture);
	    	}
	    }
	    
	    // The button shows only on the own row or when attacking is allowed.
	    actionButton.setVisible(showAsAttacker || canAttack);
	    
	    // Cleared on every bind; setTutorialTargeted sets it again for the one row the tutorial
	    // points at.
	    ActorExtensions.setTutorialName(actionButton, null);
	    
	    final AtlasSkin uiContext = uiContext2;
	    final ArenaPromotionType arena = this.playerArena;
	    final Table table = timerTable;
	    
	    // A zero end time means no promotion, so the timer area is emptied and nothing is drawn.
	    if (info.promotionEndTime == 0L) {
	    	this.promotionShowing = false;
	    	table.clearChildren();
	    } else {
	    	// A zero freeze time means a pending promotion: a green countdown to the end time is
	    	// shown next to the pending label.
	    	if (info.promotionFreezeTime == 0L) {
	    		table.clearChildren();
	    		
	    		TimedCountdownLabel timer = WidgetFactory.numberBadge(
			        		info.promotionEndTime,
			        		FontStyle.Content, 12, "green");
	    		timer.setTimeFormat(2);
	    		timer.updateText();
	    		timer.setAlignment(Align.left);
	    		
	    		table.add(WidgetFactory.contentLabelSized(AboutLabels.promotionPendingLabel, 12));
	    		table.add(timer).expandX().left().padLeft(UiHelper.scaleDp(4));
	    		
	    		this.promotionShowing = false;
	    	} else {
	    		// Example: end 1000, freeze 400, now 600, scalar 0.5 gives 1000 + 200 × 1.5 =
	    		// 1300; with a cooldown end of 1500 the badge shows, and once the sum reaches 1500
	    		// it does not.
	    		table.clearChildren();
	    		// show the running promotion only while its scaled progress is below the cooldown end
		    	if (info.promotionEndTime + (TimeUtil.serverNow() - info.promotionFreezeTime) * (1.0 + info.countUpScalar) < ArenaRules.getCooldownEndTime(tier, rank, arena)) {
		    		TextLabel timer = WidgetFactory.headingLabelSized(AboutLabels.promotionActiveLabel, 12);
		    		
		    		ScaledTimeLabel label = WidgetFactory.pairBadge(
			        		info.promotionEndTime - info.promotionFreezeTime, info.promotionFreezeTime,
			        		FontStyle.Button, 12, "red");
					// The label starts from end minus freeze and advances at the scaled rate,
					// matching the scaling used in the display condition.
					label.setRate(info.countUpScalar);
					label.setTimeFormat(2);
					label.updateText();
					label.setAlignment(Align.center);
					
					Table promotionStack = new Table();
		    		
		    		Image promTex = new Image(uiContext.getDrawable("external_fightpit/external_fightpit/arena_promotion"));
		    		Image promPanel = new Image(uiContext.getDrawable("base/panels/panel_sub"));
		    		
		    		promotionStack.add(promTex).size(UiHelper.scaleDp(18)).padRight(UiHelper.scaleDp(-10));
		    		promotionStack.add(promPanel).width(label.getPrefWidth() * 1.35f).height(label.getPrefHeight());
		    		
		    		Table tablePanel = new Table();
		    		tablePanel.add(label).width(label.getPrefWidth() * 1.50f).expandX().center().padLeft(UiHelper.scaleDp(15));
		    		
		    		Stack badgeStack = new Stack();
		    		badgeStack.add(promotionStack);
		    		badgeStack.add(tablePanel);
		    		
		    		promTex.toFront();
					
					table.add(timer);
					table.add(badgeStack).height(label.getPrefHeight()).width(label.getPrefWidth() * 1.15f).expandX().left().padLeft(UiHelper.scaleDp(4));
					// Recorded so act can tell when the condition stops holding and rebuild the
					// row.
					this.promotionShowing = true;
		    	} else {
		    		this.promotionShowing = false;
		    	}
	    	}
	    }
	    
	    // Ranks that earn rewards for this tier, rank and arena; compared against the one-based
	    // position.
	    List<Integer> rewards = ArenaStats.getValidRanks(tier, rank, playerArena);
	    if (rewards.contains(position + 1) && !info.provisional) {
	    	this.rewardPanel.showRewards(ArenaStats.getReward(tier, rank, position + 1, playerArena), playerArena);
	    	this.rewardPanel.setVisible(true);
	    	ActorExtensions.ignore(this.rewardCell, false);
	    } else if (!info.provisional && daysQualified) {
	    	for (int i : ArenaStats.getValidRanks(tier, rank, playerArena)) {
	    	}
	    	this.rewardPanel.showRewards(ArenaStats.getReward(tier, rank, position + 1, playerArena), playerArena);
	    	this.rewardPanel.setVisible(true);
	    	ActorExtensions.ignore(this.rewardCell, false);
	    } else {
	    	// The cell is ignored as well as hidden, so the row does not keep empty space for the
	    	// bar.
	    	this.rewardPanel.setVisible(false);
	    	ActorExtensions.ignore(this.rewardCell, true);
	    }
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		
		// Nothing is checked until bindOpponent has supplied an entry.
		if (opponentInfo != null) {
			
			// Only a frozen, running promotion can change over time; the pending and absent cases
			// never trigger a rebind here.
			if (opponentInfo.promotionEndTime != 0L && opponentInfo.promotionFreezeTime != 0L) {
				// rebind once the promotion display state flips
				if (opponentInfo.promotionEndTime + (TimeUtil.serverNow() - opponentInfo.promotionFreezeTime) * (1.0 + opponentInfo.countUpScalar) < ArenaRules.getCooldownEndTime(arenaSettings, arenaRank, playerArena) != promotionShowing) {
					// The full rebind recomputes promotionShowing from the same condition, so this
					// happens once per flip instead of every frame.
					bindOpponent(position, opponentInfo, arenaSettings, arenaRank, defenseMode, canAttack, divisionId, canChallenge);
				}
			}
		}
	}
	
	/**
	 * Rebuilds the promotion display into the given table and returns true only when the active
	 * promotion badge was added; every other case returns false.
	 */
	public static boolean buildPromotionRow(final AtlasSkin uiContext, final ArenaOpponentInfo info, final ArenaTier tier, final int rank, final ArenaPromotionType arena, Table table) {
		// No promotion: the table is emptied and the method returns false at the end.
		if (info.promotionEndTime == 0L) {
	    	table.clear();
	    } else {
	    	// Pending case: unlike bindOpponent, the green countdown sits inside the same badge
	    	// graphic used for the active promotion.
	    	if (info.promotionFreezeTime == 0L) {
	    		table.clear();
	    		
	    		TimedCountdownLabel timer = WidgetFactory.numberBadge(
			        		info.promotionEndTime,
			        		FontStyle.Button, 12, "green");
	    		timer.setTimeFormat(2);
	    		timer.updateText();
	    		timer.setAlignment(Align.center);
	    		
	    		Table promotionStack = new Table();
	    		
	    		Image promTex = new Image(uiContext.getDrawable("external_fightpit/external_fightpit/arena_promotion"));
	    		Image promPanel = new Image(uiContext.getDrawable("base/panels/panel_sub"));
	    		
	    		promotionStack.add(promTex).size(UiHelper.scaleDp(18)).padRight(UiHelper.scaleDp(-10));
	    		promotionStack.add(promPanel).width(timer.getPrefWidth() * 1.35f).height(timer.getPrefHeight());
	    		
	    		Table tablePanel = new Table();
	    		tablePanel.add(timer).width(timer.getPrefWidth() * 1.50f).expandX().center().padLeft(UiHelper.scaleDp(15));
	    		
	    		Stack badgeStack = new Stack();
	    		badgeStack.add(promotionStack);
	    		badgeStack.add(tablePanel);
	    		
	    		promTex.toFront();
	    		
	    		table.add(WidgetFactory.headingLabelSized(AboutLabels.promotionPendingLabel, 12)).padRight(UiHelper.scaleDp(10));
	    		table.add(badgeStack).height(UiHelper.scaleDp(timer.getHeight() * 0.5f)).width(timer.getPrefWidth() * 1.15f).expandX().left().padLeft(UiHelper.scaleDp(4));	    		
	    		
	    		// A pending promotion counts as not showing the active badge.
	    		return false;
	    	} else {
	    		// Same display condition as bindOpponent and act, so callers can use the result
	    		// the way promotionShowing is used.
	    		table.clear();
		    	if (info.promotionEndTime + (TimeUtil.serverNow() - info.promotionFreezeTime) * (1.0 + info.countUpScalar) < ArenaRules.getCooldownEndTime(tier, rank, arena)) {
		    		TextLabel timer = WidgetFactory.headingLabelSized(AboutLabels.promotionActiveLabel, 12);
		    		
		    		ScaledTimeLabel label = WidgetFactory.pairBadge(
			        		info.promotionEndTime - info.promotionFreezeTime, info.promotionFreezeTime,
			        		FontStyle.Button, 12, "red");
					label.setRate(info.countUpScalar);
					label.setTimeFormat(2);
					label.updateText();
					label.setAlignment(Align.center);
					
					Table promotionStack = new Table();
		    		
		    		Image promTex = new Image(uiContext.getDrawable("external_fightpit/external_fightpit/arena_promotion"));
		    		Image promPanel = new Image(uiContext.getDrawable("base/panels/panel_sub"));
		    		
		    		promotionStack.add(promTex).size(UiHelper.scaleDp(18)).padRight(UiHelper.scaleDp(-10));
		    		promotionStack.add(promPanel).width(label.getPrefWidth() * 1.35f).height(label.getPrefHeight());
		    		
		    		Table tablePanel = new Table();
		    		tablePanel.add(label).width(label.getPrefWidth() * 1.50f).expandX().center().padLeft(UiHelper.scaleDp(15));
		    		
		    		Stack badgeStack = new Stack();
		    		badgeStack.add(promotionStack);
		    		badgeStack.add(tablePanel);
		    		
		    		promTex.toFront();
					
					table.add(timer);
					table.add(badgeStack).height(UiHelper.scaleDp(label.getHeight() * 0.5f)).width(label.getPrefWidth() * 1.15f).expandX().left().padLeft(UiHelper.scaleDp(4));
		    		return true;
		    	} else {
		    		// The scaled progress has reached the cooldown end, so the table stays empty.
		    		return false;
		    	}
	    	}
	    }
		// Reached only when the end time is zero.
		return false;
	}
	
	/**
	 * Marks this row's button as the tutorial's targeted opponent, or clears the mark with an
	 * empty name.
	 */
	public void setTutorialTargeted(final boolean targeted) {
		ActorExtensions.setTutorialName(actionButton, targeted ? ButtonId.ARENA_TARGETED_OPPONENT.name() : "");
	}
}
