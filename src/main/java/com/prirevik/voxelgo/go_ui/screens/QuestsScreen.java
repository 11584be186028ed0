/*
 * Shows the player's quests as a scrolling list of rows under a top bar with the team level and an
 * XP progress bar. buildContent and createTopBar create the widgets. onShowContent rebuilds the
 * rows and updateProgress refreshes the bar and level, so both need those widgets built first.
 * QuestClickListener and QuestEventHandler call back into these two methods after claims and
 * counter events. selectedQuestId carries a claimed quest into the next rebuild so that its row is
 * scrolled into view.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.combat.QuestHelper;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;
import com.prirevik.voxelgo.game.data.quests.QuestStats;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.events.CounterAction;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.ProgressBar;
import com.prirevik.voxelgo.go_ui.widgets.QuestRow;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.TutorialType;

import java.util.LinkedList;
import java.util.List;

public class QuestsScreen extends ResourceBarScreen {

	private ProgressBar progressBar;
	private Label xpLabel;
	private Table questTable;

	private Label teamLevelLabel;
	/**
	 * Id of the last claimed quest. It stays -1 until onClaim sets it, and a rebuild scrolls to
	 * the row whose id matches.
	 */
	int selectedQuestId = -1;

	public QuestsScreen() {
		super("QuestsScreen", AboutLabels.aboutItem350);

		// From here on, CounterAction events reach QuestEventHandler, which refreshes this screen.
		registerListener(CounterAction.class, new QuestEventHandler(this));
	}

	@Override
	public final void buildContent() {
		// Runs before questTable is added, because questTable goes into the inherited
		// contentTable.
		super.buildContent();

		questTable = new Table();
		contentTable.add(questTable).expand().fill();
	}

	@Override
	protected final Table createTopBar() {

		progressBar = WidgetFactory.progressBar(skin, "magenta");
		xpLabel = WidgetFactory.contentLabelSized("", 14);
		Stack progressStack = new Stack();
		progressStack.add(progressBar);
		progressStack.add(new Container<Actor>(xpLabel));

		teamLevelLabel = WidgetFactory.contentLabelSized(UiHelper.formatCompactInt(GameHolder.game.getPlayer().getSize()), 16);
		Image levelIcon = new Image(super.skin.getDrawable("common/common/icon_team_level"), Scaling.fit);
		// Width 1000 is only a roomy bound: with Scaling.fit, the height of 1.5 times the label's
		// height limits the image. layout() then computes the fitted image size, which the cell
		// below uses so the icon keeps its aspect ratio.
		levelIcon.setSize(1000, teamLevelLabel.getPrefHeight() * 1.5f);
		levelIcon.layout();
		
		Table levelTable = new Table();
		levelTable.add(levelIcon).size(levelIcon.getImageWidth(), levelIcon.getImageHeight());
		levelTable.add(WidgetFactory.headingLabelSized(AboutLabels.assetXt + ":", 18)).padLeft(UiHelper.scaleDp(5));
		levelTable.add(teamLevelLabel).padLeft(UiHelper.scaleDp(5));
		
		Table topbarContents = new Table();
		
		topbarContents.add(WidgetFactory.wrappedContentLabelSized(AboutLabels.assetRef29, 14, 1)).expandX().fillX();
		topbarContents.row();
		topbarContents.add(levelTable).expandX().left().padLeft(UiHelper.scaleDp(10));
		topbarContents.row();
		topbarContents.add(progressStack).fillX().expandX().padLeft(UiHelper.scaleDp(10)).padRight(UiHelper.scaleDp(10));

		return topbarContents;
	}

	@Override
	protected final boolean showHeaderButton() {
		return false;
	}

	@Override
	public final void onShowContent() {

		questTable.clearChildren();

		PlayerData playerData = GameHolder.game.getPlayer();

		// Copied into a fresh list before prioritizeClaimable reorders it.
		List<Integer> visibleQuests = new LinkedList<Integer>();
		for (Integer id : QuestHelper.getAvailableQuestIds(playerData)) {
			visibleQuests.add(id);
		}
		visibleQuests = QuestHelper.prioritizeClaimable(visibleQuests, playerData);
		Actor selectedActor = null;
		QuestClickListener clickListener = new QuestClickListener(this);
		int rowNum = 0;
		for (Integer questId : visibleQuests) {
			// The daily arena quest is hidden while the arena tutorial is inactive, and rowNum
			// only advances for rows that are shown.
			if (QuestStats.getKey(questId).equals("DAILY_BATTLE_ARENA")
					&& !TutorialManager.isActive(TutorialType.BATTLE_ARENA)) {
				continue;
			}
			QuestRow questRow = new QuestRow(skin, questId, rowNum++, clickListener);
			questTable.add(questRow).expandX().fillX();
			questTable.row();
			if (questId == selectedQuestId) {
				selectedActor = questRow;
			}
		}

		questTable.row();
		// An empty expanding cell takes the leftover height so the rows stay packed at the top.
		questTable.add().expandY();
		if (selectedActor != null) {
			// Layout runs first so the row has its final position. Its origin is then mapped into
			// the scrolled widget's coordinates and scrolled to with both axes centered, and
			// updateVisualScroll jumps there at once instead of animating.
			scrollPane.layout();
			Vector2 location = selectedActor.localToAscendantCoordinates(scrollPane.getWidget(), new Vector2(0, 0));
			scrollPane.scrollTo(location.x, location.y, 0, selectedActor.getHeight(), true, true);
			scrollPane.updateVisualScroll();
		}

		teamLevelLabel.setText(UiHelper.formatCompactInt(GameHolder.game.getPlayer().getSize()));
	}

	@Override
	public void show() {
		super.show();
		// Opening the screen sets the bar without animation; claims and counter events pass true
		// instead.
		this.updateProgress(false);
	}

	public final void updateProgress(boolean animate) {
		int xpAmount = GameHolder.game.getPlayer().getCurrencyAmount(ResourceType.TEAM_XP);
		int xpCap = TeamLevelStats.getExpToNextLevel(GameHolder.game.getPlayer().getSize());
		boolean maxLevel = false;
		// At max level the amount is forced to the cap, so the bar shows full (ratio 1) and the
		// max-level text replaces the counts. Otherwise, for example, 300 of 1200 XP puts the bar
		// at 0.25.
		if (gameSession.getSize() == TeamLevelStats.getMaxLevel()) {
			// check if we're max level
			xpAmount = xpCap;
			maxLevel = true;
		}
		progressBar.setProgress((float) xpAmount / (float) (xpCap), animate, 0.45f);
		xpLabel.setText(maxLevel ? AboutLabels.maxLevelText : AboutLabels.aboutItem343.format(xpAmount, xpCap, "white"));

		teamLevelLabel.setText(UiHelper.formatCompactInt(GameHolder.game.getPlayer().getSize()));
	}

}
