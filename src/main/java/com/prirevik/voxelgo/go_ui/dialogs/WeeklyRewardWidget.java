package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.ChestHelper;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.tutorial.TutorialStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.FontStyle;
import com.prirevik.voxelgo.go_ui.ScreenState;
import com.prirevik.voxelgo.go_ui.ScreenType;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.TimeLabel;
import com.prirevik.voxelgo.go_ui.UINavHelper;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.RewardIcon;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.GameHolder;

import java.util.ArrayList;
import java.util.List;
import aurelienribon.tweenengine.Tween;

/**
 * Dialog showing the welcome week rewards, built according to the player's login day.
 * <ul>
 * <li>Day 1 - the units from the chest.
 * <li>Other days of the welcome week - the list of rewards to claim.
 * <li>After the welcome week - just a message.
 * </ul>
 */
public final class WeeklyRewardWidget extends ResourceDialog {
    
    /**
     * The day and claim state the current layout was built for; act compares them with live values
     * to decide when to rebuild.
     */
    private int currentDay = 0;
    private boolean claimable = false;
    
    /**
     * True from a claim tap until the animation timer clears it. While set, act does not rebuild
     * and further taps are ignored, so the cells being animated are not torn down.
     */
    boolean claiming = false;
    List<RewardIcon> dayCells = new ArrayList<>();
    private List<HeroPortrait> unitCards = new ArrayList<>();

    public WeeklyRewardWidget() {
        super(AboutLabels.welcomeWeekTitle);
        rebuild();
    }
    
    static int getLoginDay() {
        return GameHolder.getWelcomeWeekClaimed(GameHolder.game.getPlayer());
    }
    
    static List<RewardDrop> getRewards() {
        return GameHolder.getWelcomeWeekRewards(GameHolder.game.getPlayer());
    }
    
    private static boolean canClaim() {
        return GameHolder.canClaimWelcomeWeek(GameHolder.game.getPlayer());
    }
    
    @Override
    public void act(float delta) {
        super.act(delta);
        // Runs every frame, but rebuilds only when the login day or claimability changes and no
        // claim is in progress.
        if (!claiming && (this.currentDay != getLoginDay() || this.claimable != canClaim())) {
            rebuild();
        }
    }

    /**
     * Rebuilds the content in one of three layouts: the day-one chest units, the past-the-week
     * message, or the reward grid with the claim footer.
     */
    private void rebuild() {
        topContent.clearChildren();
        // The claim animation walks dayCells, so it must only hold cells from the current build.
        this.dayCells.clear();
        this.unitCards.clear();
        
        // Customize if we're on day #1
        int day = getLoginDay();
        this.claimable = canClaim();
        // These are recorded before the skin checks below. A build skipped for a missing skin is
        // not retried by act until the day or claim state changes.
        this.currentDay = day;
        if (day == 1) {
            // First day of play: show the units from the chest.
            if (this.skin == null) {
                return;
            }
            topContent.clearChildren();
            TextLabel label = new TextLabel(AboutLabels.welcomeWeekFirstDay, WidgetFactory.styledLabel(AboutLabels.welcomeWeekClaim, FontStyle.Button, 16, "white"), GameHolder.game.getFontProvider());
            label.setWrap(true);
            label.setAlignment(Align.center);
            topContent.add(label).expandX().fillX().pad(UiHelper.scaleDp(5));
            topContent.row();
            // build unit table
            Table unitTable = new Table();
            int count = 0;
            // Units are laid out in rows of three. For 7 items, two full rows are added inside the
            // loop and the seventh is added by the check after it. For 6 items, the fresh empty
            // table is added there as well.
            for (ItemType it : ChestHelper.getAllChestItems()) {
                CharacterType type = ItemStats.getUnitTypeOfItem(it);
                HeroPortrait hp = new HeroPortrait(this.skin);
                hp.setBonusPending(true);
                UnitData state = new UnitData();
                state.setUnitType(type);
                state.setStars(UnitStats.getStartingStars(type));
                state.setLevel(1);
                hp.setUnitData(state, BattleMode.CAMPAIGN_BASIC, false);
                unitCards.add(hp);
                unitTable.add(hp).size(UiHelper.percentOfWidth(20.0f)).expandX();
                count++;
                if (count % 3 == 0) {
                    topContent.row();
                    topContent.add(unitTable);
                    unitTable = new Table();
                }
            }
            if (!unitTable.hasParent()) {
                topContent.row();
                topContent.add(unitTable);
            }
            
            topContent.row();
            buildFooter();
            return;
        }
        
        // Customize if we're past the welcome week.
        if (day >= TutorialStats.getConstants().WELCOME_WEEK_DAYS) {
            // Nothing is built while the skin is missing or the state is ACTIVE, which leaves
            // topContent as cleared above.
            if (this.skin == null || this.state == ScreenState.ACTIVE) {
                return;
            }
            topContent.clearChildren();
            TextLabel label = new TextLabel(AboutLabels.welcomeWeekOver, WidgetFactory.styledLabel(AboutLabels.welcomeWeekClaim, FontStyle.Button, 16, "white"), GameHolder.game.getFontProvider());
            label.setWrap(true);
            label.setAlignment(Align.center);
            topContent.add(label).expandX().fillX().pad(UiHelper.scaleDp(10));
            return;
        }
        // Set the text in the title based on if we can claim today or not
        topContent.clearChildren();
        CharSequence titleTxt;
        if (canClaim()) {
            titleTxt = AboutLabels.welcomeWeekClaim.format(TutorialStats.getConstants().WELCOME_WEEK_DAYS);
        } else {
            titleTxt = AboutLabels.welcomeWeekAlreadyClaimed;
        }
        TextLabel label = new TextLabel(titleTxt, WidgetFactory.styledLabel(AboutLabels.welcomeWeekClaim, FontStyle.Button, 16, "white"), GameHolder.game.getFontProvider());
        label.setWrap(true);
        label.setAlignment(Align.center);
        topContent.add(label).expandX().fillX().pad(UiHelper.scaleDp(5));
        topContent.row();
        
        // Make a table with rows and columns
        Table chain1 = new Table();
        List<RewardDrop> rewards = getRewards();
        final int numCol = 3;
        Table currentRow = new Table();
        for (int i = 0; i < rewards.size(); i++) {
            if (i % numCol == 0) {
                chain1.add(currentRow).expandX();
                chain1.row();
                currentRow = new Table();
            }
            RewardIcon rew = new RewardIcon(this.skin, rewards.get(i));
            currentRow.add(rew).size(UiHelper.percentOfWidth(15.0f)).pad(UiHelper.percentOfWidth(2)).padBottom(0);
            // The order of dayCells sets the order of the staggered check marks.
            dayCells.add(rew);
        }
        chain1.add(currentRow).expandX().fillX();
        topContent.add(chain1).expandX().fillX();
        topContent.row();
        buildFooter();
    }
    
    /**
     * Adds the progress label, then a claim button or a gray button with a countdown.
     */
    private void buildFooter() {
        // Label showing the progress through the welcome week
        TextLabel bottomLabel = WidgetFactory.contentLabel(AboutLabels.welcomeWeekProgress.format(getLoginDay() + 1, TutorialStats.getConstants().WELCOME_WEEK_DAYS));
        topContent.add(bottomLabel).expandX().pad(UiHelper.scaleDp(5));
        topContent.row();
        if (canClaim()) {
            Button claim = WidgetFactory.colorButton(skin, AboutLabels.claimButton, StandardButtonTheme.GREEN);
            WidgetFactory.redDotBadge(skin, claim);
            claim.addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    if (claiming) {
                        return;
                    }
                    int day = getLoginDay();
                    // The rewards are read before the claim request is sent, and that list is what
                    // the popup shows.
                    final List<RewardDrop> rewards = getRewards();
                    // Day one sends no claim request and instead opens the gold chest screen.
                    // claiming is never reset on this path because the dialog closes.
                    if (day == 1) {
                        claiming = true;
                        close();
                        UINavHelper.navigateTo(ScreenType.CHESTS_GOLD);
                    } else {
                        // Announce to server we'll be claiming this reward
                        ServerRequests.claimWelcomeWeekReward();
                        claiming = true;
                        
                        // Check-mark animation on each reward cell
                        for (int i = 0; i < dayCells.size(); i++) {
                            RewardIcon cell = dayCells.get(i);
                            // Each cell starts 0.15 s after the previous one; with 4 cells, the
                            // last starts at 0.45 s.
                            float delay = i * 0.15f;
                            // Check mark that fades in and scales down over the cell
                            Image checkMark = new Image(skin.getDrawable("common/common/icon_checkmark"), Scaling.fit);
                            Table checkMarkTable = new Table();
                            checkMarkTable.setFillParent(true);
                            // Group scale is only drawn when transform is on. The centered origin
                            // makes the 3x scale shrink toward the middle of the cell.
                            checkMarkTable.setTransform(true);
                            checkMarkTable.add(checkMark).expand().fill();
                            checkMarkTable.setOrigin(cell.getWidth() / 2, cell.getHeight() / 2);
                            checkMarkTable.setScale(3);
                            checkMarkTable.getColor().a = 0;
                            Tween fadeIn = Tween.to(checkMarkTable, 2, 0.2f)
                                    .delay(delay)
                                    .target(1);
                            tweenHost.add(fadeIn);
                            Tween scaleDown = Tween.to(checkMarkTable, 3, 0.1f)
                                    .delay(delay)
                                    .target(1);
                            tweenHost.add(scaleDown);
                            cell.addActor(checkMarkTable);
                        }
                    
                        // Hide the cells and show the reward popup once the animation is done
                        UiHelper.runAfterDelay(new Runnable() {
                            @Override
                            public void run() {
                                if (skin == null || state != ScreenState.ACTIVE) {
                                    return;
                                }
                                for (int i = 0; i < dayCells.size(); i++) {
                                    dayCells.get(i).setVisible(false);
                                }
                                UiHelper.showRewardPopup(skin, rewards);
                            }
                        }, dayCells.size() * 0.15f + .1f);
                        
                        // Allow claiming again after the animations finish
                        UiHelper.runAfterDelay(new Runnable() {
                            @Override
                            public void run() {
                                // Once cleared, act may rebuild for the new claim state. With 4
                                // cells this runs at 2.6 s.
                                claiming = false;
                            }
                        }, dayCells.size() * 0.15f + 2.0f);
                    }
                } 
            });
            topContent.add(claim).minWidth(UiHelper.percentOfWidth(35));
            topContent.row();
        } else {
            Button noClaim = WidgetFactory.colorButton(skin, AboutLabels.welcomeWeekClaimedButton, StandardButtonTheme.GRAY);
            noClaim.addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    logMessage(AboutLabels.welcomeWeekAlreadyClaimed);
                }
            });
            topContent.add(noClaim).minWidth(UiHelper.percentOfWidth(35));
            topContent.row();
            // Time until the next reward
            TimeLabel nextLabel = WidgetFactory.numberBadge(TimeUtil.serverNow() + GameHolder.getWelcomeWeekWait(GameHolder.game.getPlayer()), FontStyle.Button, 16, "green");
            nextLabel.setPrefix(AboutLabels.nextRewardIn + " ");
            topContent.add(nextLabel).expandX().pad(UiHelper.scaleDp(5));
            topContent.row();
        }
    }
}
