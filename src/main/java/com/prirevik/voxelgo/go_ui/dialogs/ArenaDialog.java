/*
 * Builds a modal cooldown dialog for one arena promotion type. It has two buttons: one shows the
 * time left until the cooldown resets, and the other is priced in diamonds to skip it. The
 * constructor looks up the arena config and the skip cost for the request, wires the refresh
 * button to CloseListener and the skip button to SkipCooldownListener, and lays both out side by
 * side under a heading. It then fills in the timer text once through updateTimer, which reads the
 * reset time from the player profile and so can be called again to refresh the label. A back press
 * reports false to the optional listener before closing.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.combat.ArenaRules;
import com.prirevik.voxelgo.game.combat.MerchantTrader;
import com.prirevik.voxelgo.game.data.arena.ArenaStatKey;
import com.prirevik.voxelgo.game.data.arena.ArenaStats;
import com.prirevik.voxelgo.game.events.ClearAction;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.ArenaPromotionType;
import com.prirevik.voxelgo.network.messages.ResourceType;

public final class ArenaDialog extends ResourceDialog {
   /**
    * Optional; when set, onBackPressed reports false to it. It is package-visible, so other
    * classes in this package can reach it.
    */
   BooleanCallback listener;
   private ArenaPromotionType request;
   private MerchantTrader arenaState;
   private LabeledButton refreshButton;
   private Button skipButton;

   public ArenaDialog(ArenaPromotionType request) {
      super(AboutLabels.arenaCooldownTitle);
      this.request = request;
      this.arenaState = ArenaRules.getConfig(request);
      this.registerListener(ClearAction.class, new ExitListener(this));
      TextLabel headingLabel = WidgetFactory.headingLabelSized(AboutLabels.arenaCooldownHeading, 22);
      // The skip cost is looked up once for this promotion type, and the same number is shown on
      // the skip button and handed to its listener, so the shown price and the listener's amount
      // cannot drift apart.
      int skipDiamonds = ArenaStats.getValue(ArenaStatKey.SKIP_COOLDOWN_COST, this.request);
      // Created with empty text; the updateTimer call at the end of the constructor supplies the
      // countdown.
      this.refreshButton = WidgetFactory.blueButton(this.skin, "");
      this.skipButton = WidgetFactory.rewardButton(this.skin, ResourceType.DIAMONDS, skipDiamonds, StandardButtonTheme.BLUE);
      this.refreshButton.addListener(new CloseListener(this));
      this.skipButton.addListener(new SkipCooldownListener(this, skipDiamonds));
      Table refreshContainer = new Table();
      // Negative paddings pull the label and the button toward each other and toward the dialog
      // edges.
      refreshContainer.add(WidgetFactory.headingLabel(AboutLabels.refreshTimerLabel)).padLeft(UiHelper.scaleDp(-8));
      refreshContainer.row();
      refreshContainer.add(this.refreshButton).expandY().fillY().minWidth(UiHelper.percentOfWidth(30)).padTop(UiHelper.scaleDp(-8)).padLeft(UiHelper.scaleDp(-8));
      Table skipContainer = new Table();
      skipContainer.add(WidgetFactory.headingLabel(AboutLabels.skipCooldownLabel)).padRight(UiHelper.scaleDp(-8));
      skipContainer.row();
      skipContainer.add(this.skipButton).expandY().fillY().minWidth(UiHelper.percentOfWidth(30)).padTop(UiHelper.scaleDp(-8)).padRight(UiHelper.scaleDp(-8));
      // toBack moves each button to the start of its container's child order, so it is drawn
      // beneath the heading label it overlaps through the negative top padding.
      this.refreshButton.toBack();
      this.skipButton.toBack();
      // The heading spans both columns of the two-column row added below it.
      this.topContent.add(headingLabel).expandX().colspan(2).padBottom(UiHelper.scaleDp(10));
      this.topContent.row();
      this.topContent.add(refreshContainer).padLeft(UiHelper.scaleDp(10)).padRight(UiHelper.scaleDp(5));
      this.topContent.add(skipContainer).padLeft(UiHelper.scaleDp(5)).padRight(UiHelper.scaleDp(10));
      this.updateTimer();
   }

   @Override
   protected final boolean requiresStateHold() {
      return true;
   }

   public final ArenaDialog setListener(BooleanCallback callback) {
      this.listener = callback;
      return this;
   }

   @Override
   public final void onBackPressed() {
      if (this.listener != null) {
         this.listener.onResult(false);
      }

      this.close();
   }

   // Shows the remaining cooldown on the refresh button, never below zero
   final void updateTimer() {
      // The reset moment is the profile value keyed by the arena config's payload. For example, a
      // reset at 1000 with server now at 1200 gives -200, which is shown as a zero duration.
      long timeUntilReset = this.playerProfile.getRewardAmount(this.arenaState.payload) - TimeUtil.serverNow();
      this.refreshButton.setText(LocalizedStrings.formatDuration(Math.max(0L, timeUntilReset), 2));
   }
}
