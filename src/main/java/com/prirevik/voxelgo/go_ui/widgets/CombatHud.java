/*
 * Builds and places the combat overlay around the battlefield: gold and loot counters, a reward
 * line, a control bar with pause, auto-play and fast-forward cells, a timer, an autoplay notice, a
 * row of hero skill buttons, a pause prompt and chat buttons. The constructor creates each widget
 * once and wires package listeners that read back into fields such as confirmTable, pauseIcon and
 * controls. layout() sets absolute bounds, several taken from widgets placed before.
 * rebuildHeroButtons fills heroButtons by unit tick stamp for the per-hero methods, while
 * refreshVisibility derives visibility from tutorial state, the auto-play flags and open chat
 * windows.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.AppFlavor;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.LevelConstants;
import com.prirevik.voxelgo.game.buff.BuffNamed;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.tutorial.ActionId;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.ScreenState;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.ChatWindow;
import com.prirevik.voxelgo.go_ui.dialogs.GuildChatPanel;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.BattleRecordingScreen;
import com.prirevik.voxelgo.go_ui.screens.CombatScreen;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleType;

import com.prirevik.voxelgo.GameHolder;

import java.util.HashMap;
import java.util.Map;
import aurelienribon.tweenengine.Tween;

//The state of the combat screen that isnt the battlefield (heroes, play buttons, chat)
public class CombatHud extends WidgetGroup {
	private static final float ICON_SIZE = UiHelper.scaleDp( 30f );

	private static final float PADDING_Y = UiHelper.percentOfWidth( 15f );
	private static final float PADDING_X = UiHelper.scaleDp( 15f );
	/**
	 * Hero row width: the screen width less twice PADDING_X, twice PADDING_Y and 5 dp; PADDING_Y
	 * is measured against the width, not the height.
	 */
	private static final float PANEL_WIDTH = UiHelper.percentOfWidth( 100f ) - PADDING_X * 2 - PADDING_Y * 2 - UiHelper.scaleDp( 5f );
	/**
	 * Three square slots of this size span PANEL_WIDTH exactly; rebuildHeroButtons gives each hero
	 * cell this size, and layout uses it for the row's height.
	 */
	private static final float HERO_SLOT_SIZE = PANEL_WIDTH / 3;
	private static final Color SHADOW_COLOR = new Color( 0, 0, 0, 0.1f );
	/**
	 * Package-visible so PauseClickListener can restore the pause icon's dim state; DIM marks a
	 * control as off and BRIGHT as on, for the pause icon and the fast-forward and auto-play
	 * backgrounds.
	 */
	static final Color DIM_COLOR = new Color( 0, 0, 0, 0.6f );
	static final Color BRIGHT_COLOR = new Color( 0x071E52FF );
	private static final Color DIVIDER_COLOR = new Color( 1, 1, 1, 0.3f );

	/**
	 * Buttons of the current hero row keyed by unit tick stamp; rebuildHeroButtons replaces them
	 * all, and each per-hero method looks them up here.
	 */
	private Map<Long, SkillButton> heroButtons = new HashMap<>();

	/**
	 * Gates both chat buttons in refreshVisibility; setAutoPlay changes it and refreshes at once.
	 */
	private boolean autoPlayEnabled = true;
	/**
	 * Set only by lockAutoPlay and never cleared in this class; once set, isHudAvailable keeps the
	 * reward widgets hidden.
	 */
	private boolean autoPlayLocked = false;

	private AtlasSkin context;
	/**
	 * One MeterView shared with the pause, toggle, option, debug and speed listeners;
	 * collapseControls and expandControls switch its animated flag.
	 */
	MeterView controls;

	protected ValueIconLabel goldIcon;
	protected ValueIconLabel lootIcon;
	protected Label rewardLabel;
	private Table debugTable;
	Table controlBar;
	Image pauseIcon;
	/**
	 * Starts from whether the player claimed the chest for this battle type, the same value that
	 * locks controls below.
	 */
	boolean fastForwardOn;
	private PressableStack pauseCell;
	private PressableStack centerPanel;
	private PressableStack fastForwardPanel;
	protected LabeledButton speedButton;
	protected Label timeLabel;
	protected Table timerTable;
	private Table errorTable;
	protected Table heroTable;
	/**
	 * Pause prompt, hidden until expandControls; package-visible because CancelListener and
	 * PauseClickListener test its visibility.
	 */
	Table confirmTable;
	protected ChatChannelButton hudMenu;
	protected GuildChatButton hudSecondary;

	/**
	 * Children are added in draw order, so confirmTable and the two chat buttons, added last, draw
	 * above everything else.
	 */
	public CombatHud( AtlasSkin context, BaseScreen owner, boolean isArena, BattleMode level, BattleType battleType, MeterView controls ) {
		this.context = context;
		this.controls = controls;
		this.goldIcon = new ValueIconLabel( context, "common/common/icon_gold", ICON_SIZE );
		addActor( goldIcon );
		this.lootIcon = new ValueIconLabel( context, "common/common/icon_loot_dropped", ICON_SIZE );
		addActor( lootIcon );
		this.rewardLabel = WidgetFactory.headingLabelSized( " ", 16 );
		addActor( rewardLabel );
		debugTable = new Table();
		addActor( debugTable );



		this.controlBar = new Table();
		addActor( controlBar );
		pauseIcon = WidgetFactory.colorSquare( context, DIM_COLOR );
		Image pauseGlyph = new Image( context.getDrawable( "common/common/icon_pause" ), Scaling.fit );
		pauseGlyph.setTouchable( Touchable.enabled );
		pauseGlyph.addListener( new PauseClickListener(this, level, controls) );
		fastForwardOn = GameHolder.game.getPlayer().isChestClaimed( battleType );
		// A claimed chest starts fast-forward on, which picks the bright background and locks
		// controls.
		Image ffBackground = WidgetFactory.colorSquare( context, (fastForwardOn) ? BRIGHT_COLOR : DIM_COLOR );
		Image fastForwardIcon = new Image( context.getDrawable( "common/common/icon_fast_forward" ), Scaling.fit );
		fastForwardIcon.setTouchable( Touchable.enabled );
		controls.setLocked( fastForwardOn );
		fastForwardIcon.addListener( new ToggleClickListener(this, ffBackground, controls) );
		// Auto-play options unlock with the opened chest, or always on the recording screen and in
		// the debug, development, testing and staging flavours.
		boolean unlockedOptions = GameHolder.game.getPlayer().isChestOpened( battleType );
		if (owner instanceof BattleRecordingScreen || GameConfig.logLevel == AppFlavor.DEBUG || GameConfig.logLevel == AppFlavor.DEVELOPMENT || GameConfig.logLevel == AppFlavor.TESTING
				|| GameConfig.logLevel == AppFlavor.STAGING) {
			unlockedOptions = true;
		}
			// Arena mode always gets the bright background; otherwise it follows unlockedOptions.
			Image autoPlayBG = WidgetFactory.colorSquare( context, (isArenaMode(level)) ? BRIGHT_COLOR : (unlockedOptions) ? BRIGHT_COLOR : DIM_COLOR);
			Label autoPlayLabel = WidgetFactory.contentLabelSized( AboutLabels.aboutItem202, 16 );
			autoPlayLabel.setTouchable( Touchable.enabled );
			Image lockIcon = new Image( context.getDrawable( "common/common/icon_auto_lock" ), Scaling.fit );
			Table autoContent = new Table();
			// Outside arena the label fills the cell; in arena the label is pushed right and a
			// lock icon, sized to the label's height, sits left-aligned beside it so both meet
			// near the centre.
			if (!isArenaMode(level)) {
				autoContent.add( autoPlayLabel ).expand();
			} else {
				autoContent.add( autoPlayLabel ).expandX().right();
				autoContent.add( lockIcon ).size( autoPlayLabel.getPrefHeight() ).expandX().left().padLeft( UiHelper.scaleDp( 3f ) );
			}
			autoContent.setTouchable( Touchable.enabled );
			// Arena mode flags the options visible even when they are not unlocked.
			controls.setVisibleFlag((isArenaMode(level)) ? true : unlockedOptions );
		autoContent.addListener( new ToggleOptionListener(this, controls, level, autoPlayBG) );

		// The two kill buttons exist only with the debug overlay; without it debugTable stays
		// empty.
		if ( CombatScreen.showDebugOverlay ) {
			LabeledButton killAttackersButton = WidgetFactory.blueButton( context, "Kill All Attackers" );
			LabeledButton killDefendersButton = WidgetFactory.blueButton( context, "Kill All Defenders" );
			killAttackersButton.addListener( new SelectFirstListener(this, controls) );
			killDefendersButton.addListener( new SelectSecondListener(this, controls) );
			debugTable.add( killAttackersButton ).top();
			debugTable.add( killDefendersButton ).top();
		}


		pauseCell = new RightPivotScaler(this);
		pauseCell.add( pauseIcon );
		pauseCell.add( pauseGlyph );
		centerPanel = new PressableStack();
		centerPanel.add( autoPlayBG );
		centerPanel.add( autoContent );
		// Two 1 dp divider lines pinned to the panel's left and right edges; the -1 dp padding
		// shifts each one dp outward over the border with the side cells.
		centerPanel.add(
			new Container<Image>( WidgetFactory.colorSquare( context, DIVIDER_COLOR ) ).width( UiHelper.scaleDp( 1f ) ).left().fillY().padLeft( UiHelper
				.scaleDp( -1f ) ) );
		centerPanel.add(
			new Container<Image>( WidgetFactory.colorSquare( context, DIVIDER_COLOR ) ).width( UiHelper.scaleDp( 1f ) ).right().fillY().padRight( UiHelper
				.scaleDp( -1f ) ) );
		centerPanel.setAnimated( true );
		fastForwardPanel = new LeftPivotScaler(this);
		fastForwardPanel.add( ffBackground );
		fastForwardPanel.add( fastForwardIcon );
		fastForwardPanel.setAnimated( true );
		ActorExtensions.setTutorialName(controlBar,  ButtonId.AUTO_FF_CONTROLS.name() );
		// uniformX gives the three cells equal widths; only the centre cell also expands
		// vertically.
		controlBar.add( pauseCell ).expandX().fill().uniformX();
		controlBar.add( centerPanel ).expand().fill().uniformX();
		controlBar.add( fastForwardPanel ).expandX().fill().uniformX();

		// The speed button exists only in MODE_A with the debug UI shown, labelled with
		// controls.getAlpha() followed by "x"; layout skips it while it is null.
		if (GameConfig.defaultKind == LevelConstants.MODE_A && !GameHolder.game.isDebugUiHidden()) {
			this.speedButton = WidgetFactory.colorButton( context, controls.getAlpha() + "x", StandardButtonTheme.BLUE );
			this.speedButton.addListener( new CountLabelListener(this, controls) );
			addActor( speedButton );
		}
		// Moves centerPanel to the end of its parent's children so it draws over the side cells.
		centerPanel.toFront();
		timeLabel = WidgetFactory.headingLabelSized( " ", 14 );

		this.timerTable = new Table();
		timerTable.add( timeLabel ).expandX();
		addActor( timerTable );

		Button continueButton = WidgetFactory.blueButton( context, AboutLabels.aboutItem132 );
		continueButton.addListener( new AutoplayStopListener(this) );
		Image bgImg = new Image( context.getDrawable( "base/panels/panel_error" ) );
		Label errorText = WidgetFactory.contentLabelSized( LocalizedStrings.getKoreanFeature( "AUTOPLAY_IN_PROGRESS" ), 16 );
		errorText.setWrap( true );
		errorText.setAlignment( Align.center );
		Table errorTableContent = new Table();
		// Bottom padding of 40% of the panel image's height plus 5 dp keeps the text and button
		// above the image's lower part.
		errorTableContent.pad( UiHelper.scaleDp( 10f ) ).padLeft( UiHelper.scaleDp( 15f ) ).padRight( UiHelper.scaleDp( 15f ) )
			.padBottom( bgImg.getPrefHeight() * 0.4f + UiHelper.scaleDp( 5f ) );
		errorTableContent.add( errorText ).minWidth( UiHelper.scaleDp( 200f ) ).expandX().fillX();
		errorTableContent.row();
		errorTableContent.add( continueButton ).padTop( UiHelper.scaleDp( 10f ) );
		Stack errorContent = new Stack();
		errorContent.add( bgImg );
		errorContent.add( errorTableContent );
		errorTable = new Table();
		// The autoplay notice starts visible only when the game's autoRetry flag is set.
		errorTable.setVisible( GameHolder.game.autoRetry );
		errorTable.add( errorContent ).expandX().fillX();
		addActor( errorTable );
		heroTable = new Table();
		addActor( heroTable );

		confirmTable = new Table();
		confirmTable.setVisible( false );
		// The title spans both button columns; the buttons, expanded and aligned right and left,
		// meet at the centre with 5 dp on each side.
		confirmTable.add( WidgetFactory.titleLabel( AboutLabels.pauseConfirmTitle ) ).colspan( 2 ).expandX().padBottom( UiHelper.scaleDp( 5f ) );
		confirmTable.row();
		Button confirmButton = WidgetFactory.blueButton( context, AboutLabels.pauseConfirmButton );
		confirmButton.addListener( new PauseConfirmListener(this) );
		Button cancelButton = WidgetFactory.blueButton( context, AboutLabels.pauseCancelButton );
		cancelButton.addListener( new CancelListener(this) );
		confirmTable.add( confirmButton ).padRight( UiHelper.scaleDp( 5f ) ).expandX().right();
		confirmTable.add( cancelButton ).padLeft( UiHelper.scaleDp( 5f ) ).expandX().left();
		addActor( confirmTable );
		// hudMenu takes its top offset from heroTable, and every change event on it opens the chat
		// screen.
		hudMenu = new CombatHudMenu(this, context, "combatHUD");
		hudMenu.addListener( new ChatOpenListener(this) );
		addActor( hudMenu );
		hudSecondary = new FormationHeader(this, context, "combatHUD");
		// Hidden until refreshVisibility finds at least one guild member.
		hudSecondary.setVisible( false );
		addActor( hudSecondary );
	}




	/**
	 * CancelListener calls this, and PauseClickListener repeats the same three steps inline.
	 */
	public final void collapseControls() {
		this.confirmTable.setVisible( false );
		controls.setAnimated( false );
		pauseIcon.setColor( DIM_COLOR );
	}

	/**
	 * Reverse of collapseControls, used when the pause glyph is tapped while the prompt is hidden.
	 */
	public final void expandControls() {
		this.confirmTable.setVisible( true );
		controls.setAnimated( true );
		pauseIcon.setColor( BRIGHT_COLOR );
	}

	public final boolean isFastForwardOn() {
		return this.fastForwardOn;
	}

	public static boolean isAutoPlayAllowed() {
		return true;
	}

	/**
	 * Order matters: controlBar must be placed before heroTable, timerTable before rewardLabel,
	 * and heroTable before errorTable, since each reads the earlier widget's bounds.
	 */
	@Override
	public void layout() {
		super.layout();

		// Pinned 10 dp from the left with its top 5 dp below the screen's top; the loot icon
		// mirrors this at the right edge.
		goldIcon.setBounds( UiHelper.scaleDp( 10f ), UiHelper.percentOfHeight( 100f ) - UiHelper.scaleDp( 5f ) - ICON_SIZE, goldIcon.getPrefWidth(),
			ICON_SIZE );
		goldIcon.layout();

		lootIcon.setBounds( UiHelper.percentOfWidth( 100f ) - UiHelper.scaleDp( 10f ) - lootIcon.getPrefWidth(), UiHelper.percentOfHeight( 100f )
			- ICON_SIZE - UiHelper.scaleDp( 5f ), lootIcon.getPrefWidth(), lootIcon.getPrefHeight() );
		lootIcon.layout();

		// A 250 dp wide strip centred horizontally, its bottom 2.5 icon heights below the screen's
		// top.
		debugTable.setBounds( (UiHelper.percentOfWidth( 100f ) - UiHelper.scaleDp( 250f )) / 2, UiHelper.percentOfHeight( 100f ) - ICON_SIZE
			* 2.5f, UiHelper.scaleDp( 250f ),
			UiHelper.scaleDp( 25f ) );
		debugTable.layout();

		// A 250 by 25 dp bar centred on the bottom edge, so it spans 125 dp either side of the
		// centre.
		controlBar.setBounds( (UiHelper.percentOfWidth( 100f ) - UiHelper.scaleDp( 250f )) / 2, 0f, UiHelper.scaleDp( 250f ), UiHelper.scaleDp( 25f ) );
		controlBar.layout();

		if (speedButton != null) {
			// (width + 235 dp) / 2 puts the button's left edge 117.5 dp right of centre, 7.5 dp
			// inside the bar's right end.
			speedButton.setBounds( (UiHelper.percentOfWidth( 100f ) + UiHelper.scaleDp( 235 )) / 2, 0, UiHelper.scaleDp( 40 ), UiHelper.scaleDp( 30 ) );
			speedButton.layout();
		}

		// Centred with its top 5 dp below the HUD's top; the reward label then sits 2 dp below
		// this table.
		timerTable.setBounds( (getWidth() - timerTable.getPrefWidth()) / 2, getHeight() - timeLabel.getPrefHeight() - UiHelper.scaleDp( 5f ), timeLabel
			.getPrefWidth(), timeLabel.getPrefHeight() );
		timerTable.layout();

		rewardLabel.setBounds( (getWidth() - rewardLabel.getPrefWidth()) / 2, timerTable.getY() - rewardLabel.getPrefHeight() - UiHelper.scaleDp( 2f ),
			rewardLabel.getPrefWidth(), rewardLabel.getPrefHeight() );
		rewardLabel.layout();

		// The hero row starts above the control bar by 5 dp plus 20% of a slot; with a 200 px slot
		// that is 5 dp plus 40 px.
		heroTable.setBounds( (getWidth() - PANEL_WIDTH) / 2, controlBar.getTop() + UiHelper.scaleDp( 5f ) + HERO_SLOT_SIZE * 0.2f, PANEL_WIDTH,
			HERO_SLOT_SIZE );
		heroTable.layout();

		// pack() runs first so the width used for centring is current; the notice then sits at 80%
		// of the hero row's top.
		errorTable.pack();
		errorTable.layout();
		errorTable.setPosition( (getWidth() - errorTable.getWidth()) / 2, heroTable.getTop() * 0.8f );

		// Spans the whole HUD, so the prompt's contents centre on screen.
		confirmTable.setBounds( 0, 0, getWidth(), getHeight() );
		confirmTable.layout();

		hudMenu.layout();
		hudSecondary.layout();

		// Hides hudSecondary again once the guild has no members, even if refreshVisibility showed
		// it earlier.
		if ( GameHolder.game.getGuild().getMemberCount() <= 0 ) {
			hudSecondary.setVisible( false );
		}

	}

	public final void setRewardText(int currentReward, int maxReward) {
		this.rewardLabel.setText( AboutLabels.aboutItem343.format( currentReward, maxReward, "soft_blue" ) );
	}

	public final void setTimeText(long ms) {
		timeLabel.setText( LocalizedStrings.formatDurationWithFallback( ms, 2, null ) );
	}

	public final void showTimer() {
		// Killing running tweens first stops an unfinished hideTimer tween from competing; alpha
		// restarts at 0 and the 0.5 s tween targets 1.
		GameHolder.game.getTweenManager().killTarget( timerTable );
		timerTable.getColor().a = 0f;
		Tween fade = Tween.to( timerTable, 3, 0.5f ).target( 1 );
		GameHolder.game.getTweenManager().add( fade );
	}

	public final void hideTimer() {
		// Mirror of showTimer: alpha restarts at 1 and the 0.5 s tween targets 0.
		GameHolder.game.getTweenManager().killTarget( timerTable );
		timerTable.getColor().a = 1f;
		Tween fade = Tween.to( timerTable, 3, 0.5f ).target( 0 );
		GameHolder.game.getTweenManager().add( fade );
	}

	/**
	 * Fresh SkillButtons are created for every hero in order; old ones are read only to carry
	 * values over, and tick stamps missing from heroes drop out of heroButtons.
	 */
	public final void rebuildHeroButtons(Array<CombatUnit> heroes, SkillSelectListener skillTarget, boolean isAttacker, boolean suddenDeath) {
		heroTable.clearChildren();

		// The old map is copied before clearing so each new button can still find its predecessor
		// by tick stamp.
		Map<Long, SkillButton> tempButtons = new HashMap<>();
		tempButtons.putAll( heroButtons );
		heroButtons.clear();

		for ( int i = 0; i < heroes.size; i++ ) {
			CombatUnit u = heroes.get( i );
			long id = u.getTickStamp();
			SkillButton existing = tempButtons.get( id );
			SkillButton heroButton = new SkillButton( context, u, skillTarget );
			// Tutorial names carry the row index, e.g. the first hero becomes
			// ATTACK_SCREEN_HERO_BUTTON0.
			ActorExtensions.setTutorialName(heroButton,  ButtonId.ATTACK_SCREEN_HERO_BUTTON.name() + i );
			heroButton.bindUnit( u );
			heroButton.setSelectedVisible( false );
			heroButton.startCooldown( 1.5f );
			heroButton.refresh();

			// Carry health and energy over from the previous button of the same unit
			if (!suddenDeath && existing != null)
			{
				// The first pair of calls restores the old button's state without animation, then
				// the second pair animates to current health and energy, so bars continue instead
				// of restarting; the overlay fraction is scaled by 100, e.g. 0.4 becomes 40.
				// Sudden death skips this.
				heroButton.setHealth( u.getFraction() * existing.getBarFraction(), u.getFraction(), false );
				heroButton.setOverlayValue(existing.getOverlayFraction() * 100, false );
				heroButton.setHealth( u.getHealth(), u.getFraction(), true );
				heroButton.setOverlayValue( u.getEnergy(), true );

			}

			heroTable.add( heroButton ).size( HERO_SLOT_SIZE );
			// A repeated tick stamp overwrites the earlier map entry, though both buttons stay in
			// the table.
			heroButtons.put( id, heroButton );
		}

		// On the attacker side, running tweens are killed, then the hero row, control bar and
		// timer restart at alpha 0 with 0.5 s tweens to 1.
		if (isAttacker)
		{
			GameHolder.game.getTweenManager().killTarget( heroTable );
			GameHolder.game.getTweenManager().killTarget( controlBar );
			GameHolder.game.getTweenManager().killTarget( timerTable );
			heroTable.getColor().a = 0f;
			controlBar.getColor().a = 0f;
			timerTable.getColor().a = 0f;
			Tween fade = Tween.to( heroTable, 3, 0.5f ).target( 1 );
			GameHolder.game.getTweenManager().add( fade );
			Tween barsFade = Tween.to( controlBar, 3, 0.5f ).target( 1 );
			GameHolder.game.getTweenManager().add( barsFade );
			Tween timerFade = Tween.to( timerTable, 3, 0.5f ).target( 1 );
			GameHolder.game.getTweenManager().add( timerFade );
		}
	}

	static boolean isArenaMode(BattleMode level) {
		// forceArenaMode makes every battle count as arena; otherwise only BATTLE_ARENA does, and
		// a null level throws NullPointerException at the switch.
		if (GameHolder.game.forceArenaMode) return true;
		switch ( level ) {
			case BATTLE_ARENA:
				return true;
			default:
				return false;
		}
	}

	/**
	 * The per-hero methods below look the button up by tick stamp and do nothing for ids outside
	 * the current row.
	 */
	public final void applyBuff(long id, BuffNamed b) {
		SkillButton button = heroButtons.get( id );
		if ( button != null ) {
			button.addBuff( b );
		}
	}

	public final void removeBuff(long id, BuffNamed b) {
		SkillButton button = heroButtons.get( id );
		if ( button != null ) {
			button.removeBuff( b );
		}
	}

	public final void resetHero(long id) {
		SkillButton btn = heroButtons.get( id );
		if ( btn != null ) {
			btn.pulse();
		}
	}

	public final void setHeroProgress(long id, float progress, boolean isSkill) {
		SkillButton btn = heroButtons.get( id );
		if ( btn != null ) {
			btn.setOverlayValue( progress, true );
		}
	}

	public final void setHeroAutoMode(long id, boolean isAuto) {
		SkillButton btn = heroButtons.get( id );
		if ( btn != null ) {
			btn.setAnimating( isAuto );
		}
	}

	public final void refreshHero(long id) {
		SkillButton btn = heroButtons.get( id );
		if ( btn != null ) {
			btn.refresh();
		}
	}

	public final void animateHeroHealth(long id, float start, float end, boolean isEnergy) {
		SkillButton btn = heroButtons.get( id );
		if ( btn != null ) {
			btn.setHealth( start, end, true );
		}
	}

	public final void animateHeroEnergy(long id, float start, float end, boolean guaranteedCrit) {
		SkillButton btn = heroButtons.get( id );
		if ( btn != null ) {
			btn.setOverlayValue( start, true );
		}
	}

	/**
	 * Stage coordinates of the icon's lower-left corner, in a new vector on each call.
	 */
	public final Vector2 getLootIconPosition() {
		return lootIcon.localToStageCoordinates( new Vector2() );
	}

	public final Vector2 getGoldIconPosition() {
		return goldIcon.localToStageCoordinates( new Vector2() );
	}

	public final void playLootAnimation(int startValue, float endValue) {
		lootIcon.adjustValue( startValue, 0.25f );
	}

	public final void playGoldAnimation(int newValue) {
		goldIcon.adjustValue( newValue, 1 );
	}

	/**
	 * Passes the same timestamp to every button's cooldown, in no fixed order.
	 */
	public final void tickHeroes(long timestamp) {
		for ( SkillButton button : this.heroButtons.values() ) {
			button.updateCooldown( timestamp );
		}
	}

	public final void setAutoPlay(boolean isAutoPlay) {
		this.autoPlayEnabled = isAutoPlay;
		refreshVisibility();
	}

	public final boolean isHudMenuVisible() {
		return this.hudMenu.isVisible();
	}

	/**
	 * Reward widgets show only once the HUD_REWARDS tutorial action is no longer available to the
	 * player and auto-play is not locked.
	 */
	protected boolean isHudAvailable(PlayerData u) {
		return !TutorialManager.hasActAvailableFor(u, ActionId.HUD_REWARDS ) && !autoPlayLocked;
	}

	public void refreshVisibility() {
		PlayerData u = GameHolder.game.getPlayer();
		boolean show = isHudAvailable( u );
		goldIcon.setVisible( show );
		lootIcon.setVisible( show );
		rewardLabel.setVisible( show );
		// Both chat buttons need no visible chat window or guild chat panel, auto-play enabled and
		// the HUD_CHAT action unavailable; hudSecondary also needs at least one guild member.
		hudMenu.setVisible( !isBlockedByDialog() && autoPlayEnabled && !TutorialManager.hasActAvailable( ActionId.HUD_CHAT ) );
		hudSecondary.setVisible( !isBlockedByDialog() && autoPlayEnabled && !TutorialManager.hasActAvailable( ActionId.HUD_CHAT ) && GameHolder.game.getGuild().getMemberCount() > 0 );
		TutorialManager.hasActAvailable( ActionId.HUD_CONTROLS );
		TutorialManager.hasActAvailable( ActionId.HUD_TIMER );
		boolean heroVisible = !TutorialManager.hasActAvailableFor(u, ActionId.HUD_HEROES );
		// The hero row stays hidden while the HUD_HEROES action is available to the player.
		heroTable.setVisible( heroVisible );
	}

	public final void lockAutoPlay(boolean isPvpPlayback) {
		this.autoPlayLocked = true;
	}

	/**
	 * The same value CombatHudMenu returns as its top offset.
	 */
	public final float getHeroTableTop() {
		return heroTable.getTop() + UiHelper.scaleDp( 5f );
	}

	public final void refreshAllHeroes() {
		for ( Map.Entry<Long, SkillButton> entry : this.heroButtons.entrySet() ) {
			entry.getValue().refresh();
		}
	}

	/**
	 * Counts only SkillButton children and returns the index of the last active one, or -1 if none
	 * is active; for buttons [idle, active, idle] the result is 1.
	 */
	public final int getActiveHeroIndex() {
		int index = 0;
		int target = -1;
		for (Actor a : this.heroTable.getChildren() ) {
			if ( a instanceof SkillButton ) {
				SkillButton skillBtn = (SkillButton)a;
				if ( skillBtn.isActive() ) {
					target = index;
				}
				++index;
			}
		}
		return target;
	}

	/**
	 * Hides the three control cells and the time label but leaves controlBar itself and the speed
	 * button in place.
	 */
	public final void hideControls(boolean notStarted) {
		centerPanel.setVisible( false );
		pauseCell.setVisible( false );
		fastForwardPanel.setVisible( false );
		timeLabel.setVisible( false );
	}

	/** A replayed arena battle: the reward widgets stay hidden. */
	public final void setArenaMode(boolean isPvpPlayback) {
		// Locking first means refreshVisibility already sees autoPlayLocked and hides the reward
		// widgets.
		lockAutoPlay( isPvpPlayback );
		refreshVisibility();
	}

	/** A battle without speed and pause controls. */
	public final void setSimplified(boolean simplified) {
		// Passing false leaves the controls as they are; nothing here shows them again.
		if ( simplified ) {
			hideControls( true );
		}
	}

	/** The chat entries hide while a chat window is open. */
	public final void onChatToggled(boolean chatVisible) {
		refreshVisibility();
	}

	public final boolean isConfirmVisible() {
		return this.confirmTable.isVisible();
	}

	/**
	 * True when the current screen holds a ChatWindow or GuildChatPanel in the VISIBLE state;
	 * windows in other states do not block.
	 */
	private static boolean isBlockedByDialog() {
		for ( ModalWindow w : GameHolder.game.getScreenManager().getCurrentScreen().getWindows() ) {
			if (w instanceof ChatWindow && w.getState() == ScreenState.VISIBLE) {
				return true;
			} else if (w instanceof GuildChatPanel && w.getState() == ScreenState.VISIBLE) {
				return true;
			}
		}
		return false;
	}
}
