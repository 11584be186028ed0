/*
 * Lists royal tournament members under a top card, on top of the resource bar screen. Data comes
 * from the constructor or from a RoyalTournamentInfo reply to the request sent in show(). Both
 * reach onShowContent, which refreshes the card, drops the current player's entry, sorts by
 * sortMode and then checks the remaining reset count. ClearAction events and the sort selector
 * re-enter the same path. The list adapters read arenaData directly, so the list shows the members
 * as last trimmed and sorted.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.virtuallist.VirtualListPane;
import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.ArenaRules;
import com.prirevik.voxelgo.game.combat.ArenaUtils;
import com.prirevik.voxelgo.game.combat.MerchantTrader;
import com.prirevik.voxelgo.game.events.ClearAction;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.ExpeditionTextSource;
import com.prirevik.voxelgo.go_ui.dialogs.TournamentResult;
import com.prirevik.voxelgo.go_ui.widgets.RoyalTournamentCard;
import com.prirevik.voxelgo.network.messages.ArenaPromotionType;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.RoyalTournamentInfo;
import com.prirevik.voxelgo.network.messages.RoyalTournamentResult;

import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class BattleArenaScreen extends ResourceBarScreen {
	/**
	 * Wall-clock time of the last one-second tick in render; starting at 0 lets the first frame
	 * pass the check.
	 */
	private long lastRenderTime;
	SortMode sortMode;
	private VirtualListPane scrollList;
	RoyalTournamentInfo arenaData;
	/**
	 * Remaining reset count last seen by refreshIfChanged; -1 makes the first non-negative count
	 * register as a change.
	 */
	private long lastVersion;
	private RoyalTournamentCard arenaTable;
	private TournamentResult promotePanel;
	private TournamentResult demotePanel;
	/**
	 * Modes the sort selector offers; EnumSet iterates them in declaration order.
	 */
	Set<SortMode> sortModes;
	private MerchantTrader arenaState;

	public BattleArenaScreen(RoyalTournamentInfo data) {
		super("BattleArena-", AboutLabels.BATTLE_ARENA_TITLE);
		lastRenderTime = 0L;
		lastVersion = -1;
		sortMode = SortMode.TEAM_POWER;
		promotePanel = null;
		demotePanel = null;
		sortModes = EnumSet.of(SortMode.TEAM_POWER, SortMode.SCORE);
		arenaData = data;
		requireSounds(SoundId.arena_promote);
		requireSounds(SoundId.arena_demote);
		// Every ClearAction re-runs refreshIfChanged, which rebuilds the content only when the
		// reset count has moved.
		registerListener(ClearAction.class, new ArenaRefreshListener(this));
		arenaState = ArenaRules.getConfig(null);
	}

	@Override
	protected final boolean wantsInputFocus() {
		return true;
	}

	@Override
	public final void onShowContent() {
		if (arenaData != null) {
			arenaTable.refresh(arenaData, Boolean.valueOf(true));

			// Leave the current user's own entry out of the list.
			for (int i = 0; i < arenaData.members.size(); i++) {
				if (arenaData.members.get(i).playerRow.info.userID == GameHolder.game.getPlayer().getUserId()) {
					arenaData.members.remove(i);
				}
			}

			if (scrollList != null) {
				scrollList.relayout();
			}

			foregroundStack.validate();
			// Both comparators sort ascending; SCORE orders by high score and every other mode by
			// team power.
			Comparator comparator;
			switch (sortMode) {
			case SCORE:
				comparator = new ScoreComparator(this);
				break;
			default:
				comparator = new TeamPowerComparator(this);
				break;
			}
			Collections.sort(arenaData.members, comparator);
			// If the count changed, refreshIfChanged calls onShowContent again, and that nested
			// pass finds lastVersion current and stops there.
			refreshIfChanged();
		}
	}

	final void refreshIfChanged() {
		ArenaUtils.checkDailyReset(GameHolder.game.getPlayer());
		arenaTable.refreshPoints();
		int version = ArenaUtils.getRemainingResets(GameHolder.game.getPlayer(), arenaState.title);
		// Card points refresh on every call, while the full rebuild waits for a change in the
		// count.
		if (version != lastVersion) {
			lastVersion = version;
			onShowContent();
		}
	}

	@Override
	protected final ClickTapListener getInfoAction() {
		return new ArenaClickListener(this);
	}

	@Override
	public final void buildContent() {
		super.buildContent();

		// arenaData must be non-null here. Trimming before the adapter exists keeps the current
		// player out of the first layout.
		for (int i = 0; i < arenaData.members.size(); i++) {
			if (arenaData.members.get(i).playerRow.info.userID == GameHolder.game.getPlayer().getUserId()) {
				arenaData.members.remove(i);
			}
		}

		scrollList = new VirtualListPane(new ArenaEntryAdapter(this));
		scrollList.setFooter(new Container<>(
				WidgetFactory.contentLabelSized(AboutLabels.LIST_FOOTER, 16)));
		overlayTable.add(scrollList).expand().fill();
	}

	@Override
	public void hide() {
		super.hide();
		// Nulling scrollList after clearing the overlay lets the next show() add a fresh pane.
		overlayTable.clearChildren();
		scrollList = null;
	}

	@Override
	protected final Table createTopBar() {
		// onShowContent and refreshIfChanged use arenaTable, so the top bar must be built before
		// either runs.
		arenaTable = new RoyalTournamentCard(skin);

		return arenaTable;
	}

	@Override
	protected final ExpeditionTextSource getTopWidget() {
		return new SortSelector(this);
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		if (System.currentTimeMillis() - lastRenderTime >= TimeUnit.SECONDS.toMillis(1)) {
			lastRenderTime = System.currentTimeMillis();
		}

	}

	@Override
	public void show() {
		super.show();
		GameHolder.game.getSoundManager().playMusic(SoundId.main_screen_music.getPath());
		// The reply comes back as a RoyalTournamentInfo through onKeyEvent.
		ServerRequests.getRoyalTournament();
		// Skipped when buildContent or an earlier show() already added a pane, so the overlay
		// holds a single list.
		if (scrollList == null) {
			scrollList = new VirtualListPane(new ArenaShowAdapter(this));
			scrollList.setFooter(new Container<>(
					WidgetFactory.contentLabelSized(AboutLabels.LIST_FOOTER, 16)));
			overlayTable.add(scrollList).expand().fill();
			scrollList.relayout();
		}

	}

	@Override
	public final boolean onKeyEvent(Message message) {
		if ((message instanceof RoyalTournamentInfo)) {
			arenaData = ((RoyalTournamentInfo) message);
			onShowContent();
			if (GameHolder.game.getPlayer()
					.getArenaState(arenaState.context).getCurrentKind() != ArenaTier.DEFAULT
					&& GameHolder.game.getRoyalTournamentResults()
							.get(GameHolder.game.getPlayer().getUserId()) != null) {
			}

			if (GameHolder.game.getPlayer()
					.getArenaState(arenaState.context).getRootKind() != ArenaTier.DEFAULT
					&& GameHolder.game.getRoyalTournamentResults()
							.get(GameHolder.game.getPlayer().getUserId()) != null) {
			}

			return true;
		}

		// A result message moves to the results screen; returning false leaves any other message
		// to other handlers.
		if ((message instanceof RoyalTournamentResult)) {
			screenManager.showScreen(RoyalTournamentScreen.class);

			return true;
		}

		return false;
	}

	@Override
	protected final boolean showHeaderButton() {
		return false;
	}

	@Override
	public final boolean isLocked() {
		return true;
	}
}
