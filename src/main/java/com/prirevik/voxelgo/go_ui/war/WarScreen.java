/*
 * Drives the guild war map screen: network messages update the game's war data, and each one
 * triggers onShowContent, which rebuilds the map, HUD, timer and bottom bar from scratch.
 * updateState derives warState and currentWar from the game's war queue and active war, and every
 * rebuild branches on that pair. buildContent must run first, since it creates the tables and
 * scroll pane that onShowContent clears and refills. Result dialogs open one at a time through
 * showPendingEvents, whose dismiss callbacks call it again, and render scrolls the map once after
 * its first layout.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.go_ui.widgets.MapHudBar;

import com.prirevik.voxelgo.go_ui.AtlasSkin;

import com.prirevik.voxelgo.game.tutorial.ButtonId;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.battle.BattleSnapshot;
import com.prirevik.voxelgo.game.combat.WarFeatureFlags;
import com.prirevik.voxelgo.game.combat.WarHelper;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.go_ui.CircularButtonTheme;
import com.prirevik.voxelgo.go_ui.DesaturableImage;
import com.prirevik.voxelgo.go_ui.FontStyle;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.TimedCountdownLabel;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.screens.ResourceBarScreen;
import com.prirevik.voxelgo.go_ui.widgets.CampaignOverlay;
import com.prirevik.voxelgo.go_ui.widgets.ChatChannelButton;
import com.prirevik.voxelgo.go_ui.widgets.GuildChatButton;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon;
import com.prirevik.voxelgo.go_ui.widgets.LoadingSpinner;
import com.prirevik.voxelgo.go_ui.widgets.PressableStack;
import com.prirevik.voxelgo.go_ui.widgets.StaminaMeter;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.ArtifactType;
import com.prirevik.voxelgo.network.messages.ChampionRosterMessage;
import com.prirevik.voxelgo.network.messages.ExtendedGuildInfoMessage;
import com.prirevik.voxelgo.network.messages.RequestExtendedGuildInfo;
import com.prirevik.voxelgo.network.messages.RequestGuildWarInfo;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.UpdateMarkedWarNodeMessage;
import com.prirevik.voxelgo.network.messages.WarEnded;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.network.messages.WarQueue;
import com.prirevik.voxelgo.network.messages.QueueStatus;
import com.prirevik.voxelgo.network.messages.WarResult;
import com.prirevik.voxelgo.network.messages.WarSeasonResult;
import com.prirevik.voxelgo.network.messages.WarStarted;

public class WarScreen extends ResourceBarScreen {

	/**
	 * Set only by updateState; LOADING marks a war data request already sent, so no second one
	 * goes out while no roster exists.
	 */
	WarStatus warState = WarStatus.UNKNOWN;
	/**
	 * Package-visible so the opponent tap listener can read it; refreshed by updateState only when
	 * a roster exists, and non-null whenever such a refresh leaves warState at ACTIVE or
	 * SCHEDULED.
	 */
	BattleSnapshot currentWar;
	
	private Table hudTable;
	private Table bottomTable;
	private Table overlayTable2;
	private CampaignOverlay guildChatButton;
	private CampaignOverlay chatChannelButton;
	/**
	 * Created once in buildContent and kept across rebuilds; onShowContent only swaps its widget
	 * and scroll settings.
	 */
	private WarScrollPane scrollPane2;
	private PressableStack warBoxActor;
	private GuildWarMapView mapWidget;
	private TimedCountdownLabel timeLabel;
	
	/**
	 * Holds the latest extended info whose guild id matches the player's guild; supplies the own
	 * emblem, and stays null until such a reply arrives.
	 */
	private ExtendedGuildInfoMessage guildInfo = null;
	/**
	 * Cleared after render scrolls the map once, and nothing sets it back, so later rebuilds are
	 * not auto-scrolled.
	 */
	private boolean scrollPending = true;

    public WarScreen() {
        super("WarScreen", "");
        this.requireSounds(SoundId.war_node_button);
    }
	
	private static void sendWarRequest() {
		RequestGuildWarInfo r = new RequestGuildWarInfo();
		com.prirevik.voxelgo.GameHolder.game.getNetwork().send(r);
	}


    /**
     * @return Whether the given message was handled here
     */
    @Override
    public final boolean onMessage(Message message) {
        boolean isGood = true;

        // Roster updates post the prepare-data tutorial event and offer pending dialogs before
        // rebuilding, while WarEnded below rebuilds first.
        if (message instanceof ChampionRosterMessage) {
            EventBus.post(EventFactory.newContextEvent(com.prirevik.voxelgo.GameHolder.game.getPlayer(), TutorialEvent.WAR_PREPARE_DATA));
        	showPendingEvents();
        	this.onShowContent();
        // When the war starts, send a request to get the data.
        } else if (message instanceof WarStarted) {
        	// The rebuild here runs at once on the war data already held.
        	sendWarRequest();
			EventBus.post(EventFactory.newContextEvent(com.prirevik.voxelgo.GameHolder.game.getPlayer(), TutorialEvent.WAR_ATTACK_DATA));
            this.onShowContent();
        // When the war ends, refresh the screen and show any pending results.
        } else if (message instanceof WarEnded) {
        	this.onShowContent();
        	showPendingEvents();
        } else if (message instanceof ExtendedGuildInfoMessage) {
        	ExtendedGuildInfoMessage ex = (ExtendedGuildInfoMessage) message;
        	// Replies about other guilds are not stored, but still cause the rebuild below.
        	if (ex.guildInfo.basicInfo.guildId == com.prirevik.voxelgo.GameHolder.game.getGuild().getGuildId()) {
        		guildInfo = ex;
        	}
        	this.onShowContent();
        	
        } else if (message instanceof WarQueue) {
        	this.onShowContent();
        	
        } else if (message instanceof UpdateMarkedWarNodeMessage) {
        	this.onShowContent();
        	
        } else {
            isGood = false;
        }
        return isGood;
    	
    }
	
	/**
	 * Opens at most one dialog per call, by priority: the first unclaimed war result, else the
	 * first season result, else all unclaimed war boxes together. Result and season dialogs get
	 * dismiss callbacks that remove the shown entry and call this again, so those lists drain one
	 * dialog at a time; a null war queue or three empty lists opens nothing.
	 */
	final void showPendingEvents() {
		ChampionRosterMessage roster = com.prirevik.voxelgo.GameHolder.game.getWarQueue();
		if (roster != null) {
			if (roster.unclaimedRewards.size() > 0) {
				// Index 0 is shown and its dismiss callback removes that entry, so the next call
				// moves on to the following one.
				WarResult result = roster.unclaimedRewards.get(0);
				DismissAttackCallback callback = new DismissAttackCallback(this, roster, result);
				// The victory panel is used only when the first side won and the second side lost.
				// Every other combination, including a draw, gets the standard panel.
				if (result.war.yourGuild.isVictor == true && result.war.enemyGuild.isVictor == false) {
					new WarVictoryPanel(result).open(true).withCallback(callback);
				} else {
					new WarStandardResultPanel(result).open(true).withCallback(callback);
				}
			} else if (roster.unclaimedSeasonRewards.size() > 0) {
				WarSeasonResult winner = roster.unclaimedSeasonRewards.get(0);
				new WarRankDialog(winner, new DismissDefenseCallback(this, roster, winner)).open(true);
				
			} else if (roster.unclaimedWarBoxes.size() > 0) {
				// The whole box list goes to one dialog, and its callback does nothing, so it
				// starts no further pass.
				WarRewardPickDialog d = new WarRewardPickDialog(roster.unclaimedWarBoxes);
				d.withCallback(new NoOpCallback(this));
				d.show();
			}
		}
	}

	/**
	 * Recomputes warState and currentWar. With no roster it sends one request and stays LOADING
	 * until a roster appears; with a roster, a war whose timestamp is still ahead is SCHEDULED, a
	 * started unfinished war is ACTIVE, and no war or a finished one gives QUEUED or PREPPING from
	 * the queue status. requestWarData adds a refresh request when both the season end and the
	 * next match time are in the past.
	 */
	private void updateState(boolean requestWarData) {
		ChampionRosterMessage roster = com.prirevik.voxelgo.GameHolder.game.getWarQueue();
		
		if (roster == null && warState != WarStatus.LOADING) {
			// If we're not in the process of loading yet, and we have no prep data, send a request.
			warState = WarStatus.LOADING;
			sendWarRequest();
		} else if (roster != null) {
			currentWar = com.prirevik.voxelgo.GameHolder.game.getActiveWar();
			if (currentWar != null) {
				// Example: timestamp 1000 at server time 900 gives SCHEDULED; at server time 1000
				// or later an unfinished war is ACTIVE.
				if (currentWar.getTimestamp() > TimeUtil.serverNow()) {
					warState = WarStatus.SCHEDULED;
					
				} else if (!currentWar.isFinished()) {
					warState = WarStatus.ACTIVE;
				}
				 
			}
			// Also runs for a finished war, replacing a SCHEDULED set above, so each call with a
			// roster ends in SCHEDULED, ACTIVE, QUEUED or PREPPING.
			if (currentWar == null || currentWar.isFinished()) {
				// Active war has ended, or will be ending.
				if (roster.queue.status.equals(QueueStatus.QUEUED)) {
					warState = WarStatus.QUEUED;
				} else {
					warState = WarStatus.PREPPING;
				}
			}
			if (requestWarData) {
				// Example: seasonEndTime 0 and nextMatchTime 0 both sit below the current server
				// time, so a request is sent; a future value in either field suppresses it.
				if (roster.seasonEndTime < TimeUtil.serverNow() && roster.queue.nextMatchTime < TimeUtil.serverNow()) {
					sendWarRequest();
				}
			}
			
		}
		
	}

	@Override
	public final void buildContent() {
		// Creates the containers once; onShowContent clears hudTable and bottomTable, so this must
		// have run before it.
		super.buildContent();
		
		hudTable = new Table();
		bottomTable = new Table();
		overlayTable2 = new Table();
		guildChatButton = new GuildChatButton(skin, "WarScreen");
		chatChannelButton = new ChatChannelButton(skin, "WarScreen");
		
		// Built with a null widget; onShowContent supplies the map or the loading board.
		scrollPane2 = new WarScrollPane(this, null);
		scrollPane2.setOverscroll(false, false);
		// The scroll pane goes into the inherited overlayTable, while overlayTable2, holding the
		// war box, sits in foregroundStack with the HUD.
		overlayTable.add(scrollPane2).expand().fill();
		

        this.foregroundStack.add(this.hudTable);
        this.foregroundStack.add(this.bottomTable);
        this.foregroundStack.add(this.overlayTable2);
        this.foregroundStack.addActor(this.guildChatButton);
        this.foregroundStack.addActor(this.chatChannelButton);		
		
		// Passing true lets the first build also send the refresh request when the season and next
		// match are both past.
		updateState(true);
	}


	@Override
	public final void onShowContent() {
		
        // The HUD and bottom bar are rebuilt from scratch on each call, so widgets from earlier
        // calls are dropped.
        bottomTable.clearChildren();
        hudTable.clearChildren();
 
        // With false no past-time refresh is sent, though a request still goes out when no roster
        // exists and no load is pending.
        updateState(false);
        
        if (com.prirevik.voxelgo.GameHolder.game.getWarQueue() != null) {
	        // figure out the board image!
	        Table table = new Table();
	        // Height is the screen height minus the resource bar, and width is that times 1.49962;
	        // e.g. 720 minus 60 gives 660 tall and about 989.7 wide.
	        float toolbarHeight = UiHelper.percentOfHeight(100.0f) - getResourceBar().getPrefHeight();
	        float mapWidth = toolbarHeight * 1.49962f;
	
			// updateState has just run with a roster present, so currentWar is non-null in these
			// two states.
			if (warState == WarStatus.ACTIVE || warState == WarStatus.SCHEDULED) {
				mapWidget = new GuildWarMapView(skin, false, currentWar.getAllyRoster(), currentWar.getEnemyRoster(), true);		
			} else {
				// Outside a live or scheduled war only the player's own roster is drawn, with no
				// enemy.
				mapWidget = new GuildWarMapView(skin, false, com.prirevik.voxelgo.GameHolder.game.getRoster(), null, false);
			}
			table.add(mapWidget).height(toolbarHeight).width(mapWidth);
			scrollPane2.setWidget(table);
			scrollPane2.setOverscroll(false, false);
        } else {
        	// Must be loading - show a loading state.
	    	Table loadingTable = new Table();
	    	
	    	// figure out the board image!
	        float toolbarHeight = UiHelper.percentOfHeight(100.0f) - getResourceBar().getPrefHeight();
	        // The loading board uses the same height and width rule as the map, with a spinner and
	        // label over it.
	        DesaturableImage loadingBoard = new DesaturableImage(skin.getDrawable("external_war/external_war/GuildWarMap"));

	    	LoadingSpinner loadingSpinner = new LoadingSpinner(skin);
	    	
	    	Table textWrapper = new Table();
	    	textWrapper.add(loadingSpinner).size(UiHelper.scaleDp(35f));
	    	textWrapper.row();
	    	textWrapper.add(WidgetFactory.headingLabelSized(AboutLabels.LOADING_WAR, 16));
	    	
	    	// Left padding of half the screen width minus half the text block's preferred width
	    	// centers it; e.g. width 1280 and block 200 give 540.
	    	Container<Table> wrapper = new Container<Table>(textWrapper).left().padLeft(Gdx.graphics.getWidth() / 2 - textWrapper.getPrefWidth() / 2);
	    	wrapper.setFillParent(true);
	    	loadingTable.add(loadingBoard).height(toolbarHeight).width(1.49962f * toolbarHeight);
	    	loadingTable.addActor(wrapper);
	    	scrollPane2.setWidget(loadingTable);
        }

		
		// These settings carry over between rebuilds because the same scroll pane is reused.
		if (scrollPane2 != null) {
			if (warState == WarStatus.PREPPING || warState == WarStatus.QUEUED) {
				// Disable overscroll and mouse wheel scrolling while preparing or queued.
				scrollPane2.setOverscroll(false, false);
				scrollPane2.setMouseScrollWheel(false);
			} else {
				scrollPane2.setFlickScroll(true);
				scrollPane2.setMouseScrollWheel(true);
			}
		}
					
		Table timeLabelWrapper = new Table();
		
		timeLabelWrapper.padLeft(UiHelper.scaleDp(10)).padRight(UiHelper.scaleDp(10));
		
		String text;
		// ACTIVE counts with the current war's getSeed value, SCHEDULED with its timestamp, and
		// every other state with the queue's next match time; a missing roster or a value of 0 or
		// less shows the no-match text and no badge.
		if (warState == WarStatus.ACTIVE) {
			text = AboutLabels.WAR_ENDS_IN.toString();
			timeLabel = WidgetFactory.numberBadge(currentWar.getSeed(), FontStyle.Heading, 14, "green");
		} else if (warState == WarStatus.SCHEDULED) {
			text = AboutLabels.WAR_STARTS_IN.toString();
			timeLabel = WidgetFactory.numberBadge(currentWar.getTimestamp(), FontStyle.Heading, 14, "green");
		} else {
			ChampionRosterMessage roster = com.prirevik.voxelgo.GameHolder.game.getWarQueue();
			long timeRemaining = roster == null ? 0 : roster.queue.nextMatchTime;
			if (timeRemaining > 0) {
				text = AboutLabels.NEXT_MATCH_IN.toString();
				timeLabel = WidgetFactory.numberBadge(timeRemaining, FontStyle.Heading, 14, "green");
			} else {
				text = AboutLabels.NO_MATCH_SCHEDULED.toString();
				timeLabel = null;
			}
			
		}
		
		timeLabelWrapper.add(WidgetFactory.headingLabelColored(text, 14, "green"));
		// Only a badge gets the time format; without one the wrapper holds the heading text alone.
		if (timeLabel != null) {
			timeLabel.setTimeFormat(2);
			timeLabelWrapper.add(timeLabel).expandX().left().padLeft(UiHelper.scaleDp(4));
		}
		
		// The black-tinted bar image sits under the text, as a Stack draws its children in the
		// order added.
		Stack timeLabelActor = new Stack();
		Image timeLabelBg = new Image(skin.getDrawable("common/common/timeline_bar_bg"));
		timeLabelBg.setColor(Color.BLACK);
		timeLabelActor.add(timeLabelBg);
		timeLabelActor.add(timeLabelWrapper);
		
		StaminaMeter staminaMeter = new StaminaMeter(skin, ResourceType.WAR_STAMINA, true, true, false);

		Image separatorTop = new Image(skin.getDrawable("common/common/shadow_top"));
		separatorTop.getColor().a = 0.6f;
		Table separatorTable2 = new Table();
		separatorTable2.add(separatorTop).expand().top().fillX().height(UiHelper.scaleDp(5));

		Table hud = this.hudTable;
		Stack rectButtonStack = new Stack();
		rectButtonStack.add(new Image(skin.getDrawable("external_war/external_war/new_war_hud_down"), Scaling.stretch));
		
		Table rectTable = new Table();
		
		Stack rectGuildNameStack = new Stack();

		Table guildNameTable = new Table();
		// Uses the stored extended guild emblem once it has arrived, else the game's guild banner;
		// show requests that info, so early rebuilds can show the banner.
		ItemIcon guildIcon = new ItemIcon(skin, guildInfo != null ? guildInfo.guildInfo.basicInfo.emblem : com.prirevik.voxelgo.GameHolder.game.getGuild().getBanner());
		guildIcon.setTouchable(Touchable.enabled);
		guildIcon.addListener(new GuildInfoClickListener(this));
		guildNameTable.add(guildIcon).size(UiHelper.scaleDp(35f));
		String guildName = com.prirevik.voxelgo.GameHolder.game.getGuild() != null ? com.prirevik.voxelgo.GameHolder.game.getGuild().getGuildName() : "-------";
		guildNameTable.add(WidgetFactory.headingLabelSized(guildName, 16)).expandX().fillX().padLeft(UiHelper.scaleDp(5)).padRight(UiHelper.scaleDp(10));
		
		rectGuildNameStack.add(guildNameTable);
		
		rectTable.add(rectGuildNameStack).expandX().left();
		
		rectTable.row();
		
		Button leftTabButton = WidgetFactory.iconButton(skin, UiHelper.scaleDp(20), "common/common/icon_info", CircularButtonTheme.BLUE);
		leftTabButton.addListener(new WarScheduleClickListener(this));
		// The level beside the crown comes from the player's roster, compactly formatted, or three
		// dashes without a roster.
		String crownName = com.prirevik.voxelgo.GameHolder.game.getRoster() != null ? UiHelper.formatCompactInt(com.prirevik.voxelgo.GameHolder.game.getRoster().getSourceLevel()) : "---";
		TextLabel crownLabel = WidgetFactory.headingLabelSized(crownName, 14);
		
		Table innerRectTable = new Table();
		innerRectTable.add(leftTabButton).size(UiHelper.scaleDp(20)).padRight(UiHelper.scaleDp(5));
		innerRectTable.add(crownLabel);
		Image crownIcon = new Image(skin.getDrawable("external_war/external_war/icon_war_crown"), Scaling.fit);
		innerRectTable.add(crownIcon).size(UiHelper.scaleDp(25)).padLeft(UiHelper.scaleDp(3));
		
		rectTable.add(innerRectTable);
		
		Table ownerGuildTable = new Table();
		// The right column depends on state: opponent emblem, name and level in ACTIVE or
		// SCHEDULED, a prepare button or auto-prep note in PREPPING, a queued label in QUEUED, and
		// nothing in UNKNOWN or LOADING.
		if (warState.equals(WarStatus.ACTIVE) || warState.equals(WarStatus.SCHEDULED)) {
			// The currentWar checks pick a fixed artifact icon and dash placeholders when no war
			// is held.
			ItemIcon opponentGuild = new ItemIcon(skin, currentWar != null ? currentWar.getEnemyRoster().getSource().guild.emblem : ArtifactType.ARCANE_CODEX);
			opponentGuild.setTouchable(Touchable.enabled);
			opponentGuild.addListener(new WarOpponentClickListener(this));
			
			// Background behind the opponent's name and icon.
			Image whiteBg = new Image(skin.getDrawable("base/retheme/resource_panel"));
			whiteBg.getColor().a = 0.65f;
			Stack warTimerStack = new Stack();
			Table warTimerTable = new Table();
			warTimerStack.add(whiteBg);
			
			warTimerTable.add(WidgetFactory.headingLabelSized(currentWar != null ? currentWar.getEnemyRoster().getSource().guild.name : "----", 16)).expandX().right().padLeft(UiHelper.scaleDp(10));
			warTimerTable.add(opponentGuild).size(UiHelper.scaleDp(35));
			
			warTimerStack.add(warTimerTable);
			ownerGuildTable.add(warTimerStack).expandX().right();
			ownerGuildTable.row();

			TextLabel crownLabelOpp = WidgetFactory.headingLabelSized(
					currentWar != null ? LocalizedStrings.formatAbbreviated(currentWar.getEnemyRoster().getSourceLevel()) : "---", 14);
			
			Table innerRectTableOpp = new Table();
			innerRectTableOpp.add(crownLabelOpp);
			Image crownIconOpp = new Image(skin.getDrawable("external_war/external_war/icon_war_crown"), Scaling.fit);
			innerRectTableOpp.add(crownIconOpp).size(UiHelper.scaleDp(25)).padLeft(UiHelper.scaleDp(3));

			ownerGuildTable.add(innerRectTableOpp);
		} else if (warState.equals(WarStatus.PREPPING)) {
			// The prepare button appears only when the feature flags allow it for the player's
			// display mode; otherwise a wrapped note takes 32 percent of the screen width.
			if (WarFeatureFlags.canPrepareWar(com.prirevik.voxelgo.GameHolder.game.getPlayer().getDisplayMode())) {
				Button bossNodeButton = WidgetFactory.colorButton(skin, AboutLabels.PREPARE_WAR, StandardButtonTheme.GREEN);
				bossNodeButton.addListener(new WarPrepListener(this));
				Table bossTable = new Table();
				bossTable.add(bossNodeButton).width(bossNodeButton.getPrefWidth());
				Stack bossStack = new Stack();
				bossStack.add(bossTable);
				ownerGuildTable.add(bossStack).expandX().fillX().right();
			} else {
				Label autoPrepNote = WidgetFactory.wrappedButtonLabel(AboutLabels.AUTO_PREP_NOTE, 1);
				Table autoTable = new Table();
				autoTable.add(autoPrepNote).width(UiHelper.percentOfWidth(32f)).padLeft(UiHelper.scaleDp(10));
				Stack autoStack = new Stack();
				autoStack.add(autoTable);
				ownerGuildTable.add(autoStack).expandX().fillX().right();
			}
		} else if (warState.equals(WarStatus.QUEUED)) {
			// Both branches show the queued label; only an allowed display mode also gets the
			// action button under it.
			if (WarFeatureFlags.canManageQueue(com.prirevik.voxelgo.GameHolder.game.getPlayer().getDisplayMode())) {
				TextLabel queuedLabel = WidgetFactory.headingLabelColored(AboutLabels.QUEUED_FOR_WAR, 14, "green");
				Button refreshButton = WidgetFactory.blueButton(skin, AboutLabels.QUEUE_ACTION);
				refreshButton.addListener(new WarRefreshListener(this));
				Table queuedTable = new Table();
				Stack queuedStack = new Stack();
				queuedTable.add(queuedLabel);
				queuedTable.row();
				queuedTable.add(refreshButton);
				queuedStack.add(queuedTable);
				ownerGuildTable.add(queuedStack).expandX().fillX().right();
			} else {
				TextLabel queuedLabel = WidgetFactory.headingLabelColored(AboutLabels.QUEUED_FOR_WAR, 14, "green");
				Table queuedTable = new Table();
				Stack queuedStack = new Stack();
				queuedTable.add(queuedLabel);
				queuedStack.add(queuedTable);
				ownerGuildTable.add(queuedStack).expandX().fillX().right();
			}
		}
		
		Table hudColumns = new Table();
		// uniform makes the own-guild and opponent columns equal in width.
		hudColumns.defaults().uniform().expandX().fillX();
		hudColumns.add(rectTable).left().padTop(UiHelper.scaleDp(5)).padLeft(UiHelper.scaleDp(3)).padBottom(UiHelper.scaleDp(5));
		hudColumns.add(ownerGuildTable).right().padTop(UiHelper.scaleDp(5)).padRight(UiHelper.scaleDp(3)).padBottom(UiHelper.scaleDp(5));
		
		rectButtonStack.add(hudColumns);
		
		Stack vsStack = new Stack();
		
		Table circleTable = new Table();
		
		Image circleImage = new Image(skin.getDrawable("base/War/war_vs_container"), Scaling.fit);
		
		circleTable.add(circleImage).size(UiHelper.scaleDp(70));
		
		Table vsLabelTable = new Table();
		
		vsLabelTable.add(WidgetFactory.headingLabelSized(AboutLabels.VERSUS, 14)).center().padBottom(UiHelper.scaleDp(4));
		
		vsStack.add(circleTable);
		vsStack.add(vsLabelTable);
		
		// Drawn in order: background, both columns, an empty table, then the vs badge on top.
		rectButtonStack.add(new Table());
		rectButtonStack.add(vsStack);
		
		hud.add(rectButtonStack).expandX().fillX().top();
		
		this.hudTable.row();
		this.hudTable.add(separatorTable2).expandX().fillX().top();
		this.hudTable.row();
		this.hudTable.add(timeLabelActor).expandY().top();
		
		WarButtonPanel panel = new WarButtonPanel(skin);
				
		this.bottomTable.add(staminaMeter).expand().bottom().width(UiHelper.percentOfWidth(30));
		this.bottomTable.row();
		this.bottomTable.add(panel).fillX().bottom().height(UiHelper.scaleDp(45));

		// Shown only in ACTIVE and when the player's user id is in the ally roster; the && keeps
		// currentWar from being read in other states.
		staminaMeter.setVisible(warState == WarStatus.ACTIVE && currentWar.getAllyRoster().lookupUnit(com.prirevik.voxelgo.GameHolder.game.getPlayer().getUserId()) != null);
		
		
		// A fresh hidden war box is made on each rebuild; overlayTable2 is cleared first so only
		// the new one stays.
		this.warBoxActor = new PressableStack();
		this.warBoxActor.add(new Image(skin.getDrawable("base/War/war_box")));
		this.warBoxActor.addListener(new WarInfoClickListener(this));
		this.warBoxActor.setVisible(false);
		
		this.overlayTable2.clearChildren();
		// Bottom padding lifts it above the button panel by the panel's preferred height plus 10
		// dp.
		this.overlayTable2.add(this.warBoxActor).size(UiHelper.scaleDp(40)).padBottom(panel.getPrefHeight() + UiHelper.scaleDp(10)).padLeft(UiHelper.scaleDp(5)).expand().bottom().left();

	}
	
	/**
	 * After the map's first layout, scrolls once: to the left edge while preparing, queued or
	 * scheduled, and centered on the capturable enemy section while ACTIVE. UNKNOWN and LOADING
	 * leave scrollPending set, so the check repeats each frame until a state fits.
	 */
	@Override
	public void render(float delta) {
		super.render(delta);
		
		// needsLayout must be false so entry positions come from the current size.
		if (scrollPending && mapWidget != null && !mapWidget.needsLayout()) {		
			if (warState == WarStatus.PREPPING || warState == WarStatus.QUEUED || warState == WarStatus.SCHEDULED) {
				mapWidget.getEntryPosition(Tier.TIER_1_BOTTOM, true);
				
				scrollPane2.scrollTo(0f, 0f, (float) Gdx.graphics.getWidth(), 0f);
				scrollPane2.updateVisualScroll();
				scrollPending = false;
				
			} else if (warState == WarStatus.ACTIVE) {
				// Example: center.x 1500 on a 1280-wide screen scrolls to 860, putting that
				// section mid-screen; updateVisualScroll then jumps there without the scroll
				// animation.
				Vector2 center = mapWidget.getEntryPosition(WarHelper.findCapturableSection(currentWar.getEnemyRoster()), false);

				scrollPane2.scrollTo((center.x) - (float) (Gdx.graphics.getWidth()  / 2), 0f, (float) Gdx.graphics.getWidth(), 0f);	
				scrollPane2.updateVisualScroll();
				scrollPending = false;
			}
		} 
		
		com.prirevik.voxelgo.GameHolder.game.getAssetManager().update(5);

	}
	
    @Override
    public final boolean isLocked() {
        return true;
    }
    
    /**
     * Each show asks for the player's guild extended info, which onMessage stores when its guild
     * id matches and then rebuilds; the war map music also starts.
     */
    @Override
    public void show() {
        super.show();
        RequestExtendedGuildInfo req = new RequestExtendedGuildInfo();
		req.guildID = com.prirevik.voxelgo.GameHolder.game.getGuild().getGuildId();
		com.prirevik.voxelgo.GameHolder.game.getNetwork().send(req);
		com.prirevik.voxelgo.GameHolder.game.getSoundManager().playMusic(SoundId.war_map_music.getPath());
    }
    
    @Override
    protected final boolean hasHeaderSection() {
        return false;
    }
    
    @Override
    public final void refreshWidgets() {
        super.refreshWidgets();
        // Chat buttons hide while a blocking window is open and reappear on the next refresh after
        // it closes.
        this.guildChatButton.setVisible(!this.hasBlockingWindow());
        this.chatChannelButton.setVisible(!this.hasBlockingWindow());
    }
    
    @Override
    public final boolean wantsInputFocus() {
        return true;
    }

    /**
     * Bottom bar of five slot buttons, each with an icon, a label, a sound and its own listener;
     * each listener gets this panel, whose warScreen field points at the outer screen, and a new
     * panel is built on each rebuild.
     */
    final class WarButtonPanel extends MapHudBar {
        final WarScreen warScreen;

        /** An inner class, so the screen is there while the bar builds its slots. */
        WarButtonPanel(AtlasSkin skin) {
            super(skin, true);
            this.warScreen = WarScreen.this;
        }

        @Override
        protected final Stack createFirstSlot() {
            return this.createButton("external_war/external_war/icon_back_button", AboutLabels.aboutItem98, UiHelper.scaleDp(5.0F), UiHelper.scaleDp(-5.0F), SoundId.ui_heroes_button, new WarBackClickListener(this));
        }

        @Override
        protected final Stack createSecondSlot() {
            // The label differs between ACTIVE and other states; because the bar is recreated on
            // each rebuild, it follows the state at that time.
            Stack stack = this.createButton("base/War/icon_members", WarScreen.this.warState.equals(WarStatus.ACTIVE) ? AboutLabels.aboutItem104 : AboutLabels.aboutItem108, UiHelper.scaleDp(0.0F), UiHelper.scaleDp(-5.0F), SoundId.ui_heroes_button, new WarMembersClickListener(this));
            ActorExtensions.setTutorialName(stack, ButtonId.WAR_COORDINATE_BUTTON.name());
            return stack;
        }

        @Override
        protected final Stack createThirdSlot() {
            return this.createButton("external_war/external_war/icon_logs", AboutLabels.aboutItem107, UiHelper.scaleDp(0.0F), UiHelper.scaleDp(-5.0F), SoundId.ui_heroes_button, new WarLogsClickListener(this));
        }

        @Override
        protected final Stack createFourthSlot() {
            return this.createButton("external_war/external_war/icon_shop", AboutLabels.aboutItem112, UiHelper.scaleDp(0.0F), UiHelper.scaleDp(-5.0F), SoundId.ui_heroes_button, new WarShopClickListener(this));
        }

        @Override
        protected final Stack createFifthSlot() {
            Stack stack = this.createButton("external_war/external_war/icon_help", AboutLabels.aboutItem106, UiHelper.scaleDp(0.0F), UiHelper.scaleDp(-5.0F), SoundId.ui_heroes_button, new WarHelpClickListener(this));
            ActorExtensions.setTutorialName(stack, ButtonId.WAR_HELP_BUTTON.name());
            return stack;
        }

        @Override
        public final void build() {
        }
    }
}
