/*
 * Builds one full-page card on the mountain selection screen for a single mode. The card shows the
 * title, subtitle, hero preview, a rewards row, an enter button and a status line. The card reads
 * the player's entry-item count, the cooldown end time and mode availability only once, when it is
 * built. Each frame afterwards, act() watches the cooldown and asks the owning screen to rebuild
 * every card at the moment the cooldown runs out. Because rebuilding creates new cards, the
 * displayed state is refreshed by replacing cards, never by updating this one.
 */
package com.prirevik.voxelgo.go_ui.screens;

import static com.prirevik.voxelgo.go_ui.WidgetFactory.borderFrame;
import static com.prirevik.voxelgo.go_ui.WidgetFactory.colorButton;
import static com.prirevik.voxelgo.go_ui.WidgetFactory.headingLabel;
import static com.prirevik.voxelgo.go_ui.WidgetFactory.headingLabelColored;
import static com.prirevik.voxelgo.go_ui.WidgetFactory.headingLabelSized;
import static com.prirevik.voxelgo.go_ui.WidgetFactory.numberBadge;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.data.StarLevel;
import com.prirevik.voxelgo.game.combat.ArenaUtils;
import com.prirevik.voxelgo.game.combat.DifficultyModeHelper;
import com.prirevik.voxelgo.game.combat.EventManager;
import com.prirevik.voxelgo.game.dungeon.UnitState;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.go_ui.DesaturableImage;
import com.prirevik.voxelgo.go_ui.FontStyle;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.HeroPreview;
import com.prirevik.voxelgo.go_ui.widgets.ItemIconWidget;
import com.prirevik.voxelgo.go_ui.widgets.RewardCell;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.localization.NotificationPref;
import com.prirevik.voxelgo.localization.TimeUtil;

public final class MountainCardStack extends Stack {
   final MountainSelectScreen screen;
   /**
    * Cooldown time left as seen on the previous frame. Starting at -1 means the first act() call
    * can never trigger a rebuild, since a rebuild needs a positive previous value.
    */
   private long lastRemainingTime = -1L;
   private BattleMode mountainType;
   /**
    * Event snapshot taken at construction. The constructor's availability checks all use it.
    */
   EventView progressData;

   // True when the mode is unlocked, no entry items are left, but more can still be purchased.
   static boolean canBuyMoreAttempts(MountainCardStack card, BattleMode mode) {
      boolean canBuy = false;
      // Here availability is checked against the player and the screen's own snapshot, not against
      // this card's progressData.
      if(DifficultyModeHelper.isModeAvailable(mode, com.prirevik.voxelgo.GameHolder.game.getPlayer(), card.screen.progressData)) {
         String itemName = DifficultyModeHelper.getNameKey(mode);
         // A null name key counts as zero items held, so that case goes on to the purchase check.
         if((itemName == null ? 0 : com.prirevik.voxelgo.GameHolder.game.getPlayer().getNamedCount(itemName)) <= 0) {
            String purchaseKey = DifficultyModeHelper.getDescriptionKey(mode);
            int purchaseLimit = ArenaUtils.getResetLimit(com.prirevik.voxelgo.GameHolder.game.getPlayer(), purchaseKey);
            int purchaseCount = com.prirevik.voxelgo.GameHolder.game.getPlayer().getNamedValue(purchaseKey);
            // A limit of zero or less allows no purchases. For example, with a limit of 2, a count
            // of 1 still allows buying but a count of 2 does not.
            if(purchaseLimit > 0 && purchaseCount < purchaseLimit) {
               canBuy = true;
            }
         }
      }

      return canBuy;
   }

   public MountainCardStack(MountainSelectScreen mountainScreen, BattleMode mode) {
      this.screen = mountainScreen;
      this.mountainType = mode;
      this.progressData = EventManager.getScheduledSnapshot();
      Table content = new Table();
      DesaturableImage background = MountainSelectScreen.createBackgroundImage(mode);
      HeroPreview preview = new HeroPreview(mountainScreen.skin, MountainSelectScreen.getRewardType(mode), 30.0F, false);
      preview.updateCameraToFit(0.0F);
      boolean locked = false;
      if(!DifficultyModeHelper.isModeAvailable(mode, mountainScreen.gameSession, this.progressData)) {
         locked = true;
      }

      // The same locked flag greys the background and is passed to the preview's anchor call.
      background.setDesaturated(locked);
      preview.applyAnchor(locked);
      TextLabel titleLabel = headingLabelSized(MountainSelectScreen.getMountainTitle(mode), 24);
      CharSequence subtitle;
      // Only the two mountain modes have subtitles; any other mode gets an empty label.
      switch(mode) {
      case MOUNTAIN_CAVES:
         subtitle = AboutLabels.cavesSubtitle;
         break;
      case MOUNTAIN_SUMMIT:
         subtitle = AboutLabels.summitSubtitle;
         break;
      default:
         subtitle = "";
         break;
      }

      TextLabel subtitleLabel = headingLabel(subtitle);
      // Ready requires all three: the mode is available, at least one entry item is held, and the
      // cooldown end time has been reached on the server clock. Ready only chooses blue or gray;
      // the button's label depends on availability alone.
      boolean ready = DifficultyModeHelper.isModeAvailable(mode, this.screen.gameSession, this.progressData) && com.prirevik.voxelgo.GameHolder.game.getPlayer().getNamedCount(DifficultyModeHelper.getNameKey(mode)) > 0 && com.prirevik.voxelgo.GameHolder.game.getPlayer().getRewardAmount(DifficultyModeHelper.getCooldownType(mode)) <= TimeUtil.serverNow();
      Button button = colorButton(this.screen.skin, DifficultyModeHelper.isModeAvailable(mode, this.screen.gameSession, this.progressData)?AboutLabels.enterButtonText:AboutLabels.lockedButtonText, ready?StandardButtonTheme.BLUE:StandardButtonTheme.GRAY);
      // The click listener is attached in every state, so taps on a gray or locked button still
      // reach ClaimClickListener.
      button.addListener(new ClaimClickListener(this, this.screen, mode));
      Table rewardsTable = new Table();
      // The summit shows a hero-XP resource line. Every other mode lists one greyed reward cell
      // per unit state for the stored star level.
      if(mode == BattleMode.MOUNTAIN_SUMMIT) {
         ItemIconWidget xpIcon = new ItemIconWidget(mountainScreen.skin, ResourceType.HERO_XP);
         xpIcon.setIconActive(locked);
         rewardsTable.add(xpIcon).size(UiHelper.scaleDp(35.0F));
         rewardsTable.add(headingLabel(LocalizedStrings.getResourceName(ResourceType.HERO_XP))).padLeft(UiHelper.scaleDp(5.0F));
      } else {
         StarLevel starLevel = NotificationPref.getStarLevel(mode);
         for(UnitState state : DifficultyModeHelper.getUnitStates(com.prirevik.voxelgo.GameHolder.game.getPlayer(), mode, starLevel, this.progressData)) {
            RewardCell cell = new RewardCell(mountainScreen.skin, state);
            cell.getRewardWidget().setGrayed(true);
            // The negative bottom padding, 2% of the width, pulls the rows below up closer to the
            // cells.
            rewardsTable.add(cell).height(UiHelper.percentOfWidth(13.0F)).width(UiHelper.percentOfWidth(10.0F)).padRight(UiHelper.scaleDp(2.5F)).padLeft(UiHelper.scaleDp(2.5F)).padBottom(UiHelper.percentOfWidth(-2.0F));
         }
      }

      int itemCount = com.prirevik.voxelgo.GameHolder.game.getPlayer().getNamedCount(DifficultyModeHelper.getNameKey(mode));
      int itemLimit = ArenaUtils.getDefaultLimit(DifficultyModeHelper.getNameKey(mode));
      // Shows the held count against the default limit, for example 1 of 3, in white.
      TextLabel countLabel = headingLabelColored(AboutLabels.countFormat.format("white", Integer.valueOf(itemCount), Integer.valueOf(itemLimit)), 16, "white");
      long cooldownEnd = com.prirevik.voxelgo.GameHolder.game.getPlayer().getRewardAmount(DifficultyModeHelper.getCooldownType(mode));
      TextLabel cooldownLabel = numberBadge(cooldownEnd, FontStyle.Content, 14, "green");
      Table buttonTable = new Table();
      buttonTable.add(button).width(UiHelper.percentOfWidth(40.0F));
      buttonTable.row();
      // A locked mode shows no status line under the button. When unlocked, the count label
      // replaces the cooldown badge once the cooldown has passed or no items remain. For example,
      // with 0 items the count shows even while a cooldown is running.
      if(DifficultyModeHelper.isModeAvailable(mode, this.screen.gameSession, this.progressData)) {
         if(cooldownEnd <= TimeUtil.serverNow() || itemCount == 0) {
            cooldownLabel = countLabel;
         }

         buttonTable.add(cooldownLabel).padTop(UiHelper.scaleDp(5.0F));
      }

      content.add(titleLabel).expandX().padTop(UiHelper.scaleDp(10.0F));
      content.row();
      content.add(subtitleLabel).expandX();
      content.row();
      content.add(preview).width(UiHelper.percentOfWidth(60.0F)).height(UiHelper.percentOfHeight(40.0F)).padTop(UiHelper.scaleDp(30.0F));
      content.row();
      content.add(rewardsTable).expandX().padTop(UiHelper.scaleDp(20.0F));
      content.row();
      content.add(buttonTable).expand().top().padTop(UiHelper.scaleDp(20.0F));
      // Stack children draw in the order they are added: background first, content over it, frame
      // on top.
      this.add(background);
      this.add(content);
      this.add(borderFrame(this.screen.skin));
   }

   @Override
   public final void act(float delta) {
      super.act(delta);
      // Becomes zero or negative once the cooldown end time has passed.
      long remaining = com.prirevik.voxelgo.GameHolder.game.getPlayer().getRewardAmount(DifficultyModeHelper.getCooldownType(this.mountainType)) - TimeUtil.serverNow();
      // A rebuild happens only on the frame where remaining goes from positive to zero or below,
      // so an expiring cooldown triggers one rebuild, not one per frame. The rebuilt card starts
      // again at -1 and so does not trigger again.
      if(remaining <= 0L && this.lastRemainingTime > 0L) {
         this.screen.onShowContent();
      }

      this.lastRemainingTime = remaining;
   }
}
