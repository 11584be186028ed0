/*
 * Shows the daily sign-in grid. The constructor requests a special-event refresh once the reset
 * time has passed and registers the WaitAction and CounterAction listeners. buildContent lays out
 * one cell per reward drop in rows of five, adds a heroes hint when no stone or hero reward is
 * listed, and selects the current day. selectReward refreshes one cell's claim state and rebuilds
 * the VIP bar above the grid: either a bonus line with a button to the VIP screen or a plain
 * no-bonus message.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.DailySignin;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.events.CounterAction;
import com.prirevik.voxelgo.game.events.WaitAction;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.SignInPanel;
import com.prirevik.voxelgo.go_ui.widgets.DailySigninCell;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.NavigationTarget;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.GameHolder;

public final class SignInScreen extends ResourceBarScreen {


	/**
	 * Null until buildContent runs, so selectReward, which clears and refills it, must not be
	 * called before that.
	 */
	private Table vipTable;
	/**
	 * Holds only DailySigninCell children in reward order, so child i is the cell for reward drop
	 * i, which selectReward relies on.
	 */
	private Table content;
	private SignInPanel rewardPanel;

	public SignInScreen() {
		super("SignInScreen", AboutLabels.assetWp);

		// When the next reset time is at or before server time, a refresh of special events is
		// requested.
		if (DailySignin.getNextResetTime() <= TimeUtil.serverNow()) {
			ServerRequests.refreshSpecialEvents();
		}
		registerListener(WaitAction.class, new SignInRewardListener(this));
		registerListener(CounterAction.class, new SignInCounterListener(this));
		requireSounds(SoundId.sign_in_reward);
	}

	@Override
	public final void buildContent() {
		super.buildContent();

		content = new Table();
		content.padTop(UiHelper.scaleDp(3)).padLeft(UiHelper.scaleDp(5)).padRight(UiHelper.scaleDp(5));
		// Each cell is a fifth of the screen width less scaleDp(36) for padding and spacing: a
		// width W gives (W - scaleDp(36)) / 5 per cell.
		content.defaults().uniform().space(UiHelper.scaleDp(3)).size((UiHelper.percentOfWidth(100f) - UiHelper.scaleDp(36)) / 5f);
		// Resetting an expired sign-in state first means the reward list read below belongs to the
		// current cycle.
		DailySignin.resetIfExpired(GameHolder.game.getPlayer());

		int index = 0;
		boolean hasHeroes = false;
		for (RewardDrop drop : DailySignin.getRewardList(GameHolder.game.getPlayer())) {

			DailySigninCell rewardItem = new DailySigninCell(skin);

			rewardItem.setSelected(true);
			rewardItem.setDay(index++);

			content.add(rewardItem);


			// Stone or hero rewards get a thin frame and also suppress the heroes hint built
			// below.
			if (ItemStats.getCategory(drop.itemType) == ItemCategory.STONE || ItemStats.getCategory(drop.itemType) == ItemCategory.HERO) {
				rewardItem.showThinFrame();
				hasHeroes = true;
			}
			// The child count is checked after adding, so a new row starts after the 5th, 10th and
			// every further fifth cell.
			if (content.getChildren().size % 5 == 0) {
				content.row();
			}
		}

		vipTable = new Table();
		Table table = new Table();
		table.add(vipTable).expandX().fillX().padLeft(UiHelper.scaleDp(5)).padRight(UiHelper.scaleDp(5));
		table.row();
		if (!hasHeroes) {
			Image heroIcon = new Image(skin.getDrawable("common/common/icon_heroes"), Scaling.fit);
			TextLabel heroesLabel = WidgetFactory.wrappedContentLabel(AboutLabels.signInHeroesHint, 8);
			Table heroWrapper = new Table();
			heroWrapper.add(heroIcon).size(UiHelper.percentOfWidth(12)).expandY().top().padLeft(UiHelper.scaleDp(10));
			heroWrapper.add(heroesLabel).expandX().fillX().padLeft(UiHelper.scaleDp(5));

			// The negative bottom padding pulls the grid up toward the hint.
			table.add(heroWrapper).expandX().fillX().padTop(UiHelper.scaleDp(10)).padBottom(UiHelper.scaleDp(-20));
			table.row();
		}
		table.add(content).expand().fill().top();
		contentTable.add(table).expand().fill();

		// Runs last, because selectReward needs both the filled grid and vipTable.
		selectReward(DailySignin.getCurrentDayIndex(GameHolder.game.getPlayer()));
	}

	@Override
	protected final Table unregisterListeners() {
		// Creates the sign-in panel set to the current day and returns it as this override's
		// table.
		rewardPanel = new SignInPanel(skin, this);
		rewardPanel.setItem(DailySignin.getCurrentDayIndex(GameHolder.game.getPlayer()));
		return rewardPanel;
	}

	@Override
	public final void onShowContent() {
	}

	public final void selectReward(int index) {
		// index must lie within the number of reward cells, or the lookup fails.
		DailySigninCell rewardItem = (DailySigninCell) content.getChildren().get(index);
		rewardItem.setSelected(true);
		rewardItem.updateClaimState(DailySignin.getClaimStatus(GameHolder.game.getPlayer(), index), false);
		// Clearing first keeps repeated selections from stacking widgets in the VIP bar.
		vipTable.clearChildren();

		Label label = WidgetFactory.contentLabelColored(AboutLabels.signInNoVipBonus, 14, "gold");
		label.setWrap(true);

		Label label2 = WidgetFactory.contentLabelColored(AboutLabels.signInVipBonus.format(DailySignin.getDaysCredit(rewardItem.getDayIndex())), 14, "gold");
		label2.setWrap(true);

		Button button = WidgetFactory.progressBar(skin, AboutLabels.goToVip);
		button.addListener(new SignInVipListener(this));

		// A negative day credit shows only the no-bonus label; zero or more shows the VIP icon,
		// the bonus text for this index and the button.
		if (DailySignin.getDaysCredit(index) >= 0) {
			label2.setText(AboutLabels.signInVipBonus.format(DailySignin.getDaysCredit(index)));

			Image iconImage = new Image(skin.getDrawable("common/common/icon_vip_level"), Scaling.fit);
			vipTable.add(iconImage).size(UiHelper.percentOfWidth(20));
			vipTable.add(label2).expandX().fill().padLeft(UiHelper.scaleDp(5)).padRight(UiHelper.scaleDp(5));
			vipTable.add(button).padRight(UiHelper.scaleDp(5));
		} else {
			vipTable.add(label).expandX().fillX().pad(UiHelper.scaleDp(10), UiHelper.scaleDp(10), 0, UiHelper.scaleDp(10));
		}
	}

	@Override
	protected final NavigationTarget getInfoDefinition() {
		return NavigationTarget.SIGN_IN;
	}


}
