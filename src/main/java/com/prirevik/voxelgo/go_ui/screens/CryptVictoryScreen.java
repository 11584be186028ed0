/*
 * Victory dialog for a crypt battle. The constructor lays out a star-burst behind everything, a
 * row of three skulls lit by starCount (the newest animated), reward badges and a per-hero XP
 * panel. show() adds the gold bonus panel and plays the victory sound before the dialog appears.
 * close() passes a gold-skull or skull result to each CryptTabScreen in the screen stack, and
 * animateClose() switches to that screen. The info button leads to post-battle details.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.prirevik.voxelgo.GameHolder;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.shake.EffectAtlas;
import com.prirevik.voxelgo.network.messages.BattleOutcome;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.ResourceDialog;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.war.PlayerBadge;
import com.prirevik.voxelgo.go_ui.widgets.EffectContainer;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.ProgressBar;
import com.prirevik.voxelgo.go_ui.widgets.RankDisplayStyle;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.List;

import aurelienribon.tweenengine.Tween;

public final class CryptVictoryScreen extends ResourceDialog {
    /**
     * Computed once when the class loads, as 18 percent of screen width. It sizes each hero
     * portrait and the width of its XP bar.
     */
    private static final float ICON_SIZE = UiHelper.percentOfWidth(18.0f);
    /**
     * Multiplies the VIP crypt gold perk in show(); a perk value of 1.5 with a multiplier of 2,
     * for example, is shown as a bonus of 3.
     */
    private int rewardMultiplier;
    /**
     * Number of skulls earned. Only 1, 2 and 3 light any skull, and 3 also selects the gold-skull
     * result in close().
     */
    private int starCount;
    /**
     * Placed in the layout by the constructor but filled only in show(), with a panel background
     * and the gold bonus table.
     */
    private Stack rewardStack;
    /**
     * Package-visible so VictoryExitListener can hand it to the post-battle details screen.
     */
    BattleStatsSource victoryInfo;

    public CryptVictoryScreen(List<RewardDrop> rewardDrops, int unlockedRewardMultiplier, Array<CombatUnit> party,
        int starCount, BattleStatsSource victoryInfo) {
        super(AboutLabels.VICTORY_TITLE);
        this.rewardMultiplier = 0;
        this.rewardMultiplier = unlockedRewardMultiplier;
        this.starCount = starCount;
        this.victoryInfo = victoryInfo;
        // The star-burst effect sits at child index 0 of the dialog, so it is drawn behind the rest
        // of the dialog.
        final EffectContainer gfx = new EffectContainer(EffectAtlas.Victory_StarBurst);
        final Table vfxTable = new Table();
        vfxTable.setFillParent(true);
        vfxTable.add(gfx).expand().top();
        this.addActorAt(0, vfxTable);
        this.rewardStack = new Stack();
        // Each of the three slots is a Stack holding a dim skull under a lit one wrapped in a
        // table. The lit table's alpha decides whether the slot reads as earned.
        final Table skulls = new Table();
        final Image skull1 = new Image(this.skin.getDrawable("base/crypt/icon_crypt_skull_disabled"), Scaling.fit);
        final Image skull2 = new Image(this.skin.getDrawable("base/crypt/icon_crypt_skull_disabled"), Scaling.fit);
        final Image skull3 = new Image(this.skin.getDrawable("base/crypt/icon_crypt_skull_disabled"), Scaling.fit);
        final Image skullfull1 = new Image(this.skin.getDrawable("base/crypt/icon_crypt_skull"), Scaling.fit);
        final Table skullfull1table = new Table();
        skullfull1table.add(skullfull1).expand().fill();
        final Image skullfull2 = new Image(this.skin.getDrawable("base/crypt/icon_crypt_skull"), Scaling.fit);
        final Table skullfull2table = new Table();
        skullfull2table.add(skullfull2).expand().fill();
        // The third slot uses the gold skull art, unlike the first two.
        final Image skullfull3 = new Image(this.skin.getDrawable("base/crypt/icon_crypt_skull_gold"), Scaling.fit);
        final Table skullfull3table = new Table();
        skullfull3table.add(skullfull3).expand().fill();
        final Stack skull1Stack = new Stack();
        skull1Stack.add(skull1);
        skull1Stack.add(skullfull1table);
        final Stack skull2Stack = new Stack();
        skull2Stack.add(skull2);
        skull2Stack.add(skullfull2table);
        final Stack skull3Stack = new Stack();
        skull3Stack.add(skull3);
        skull3Stack.add(skullfull3table);
        // The middle skull is larger (18 against 15 percent of width) and lifted by its bottom
        // padding. The negative side paddings pull the outer skulls inward to overlap it.
        final float skullSize = UiHelper.percentOfWidth(15.0f);
        final float bigSkullSize = UiHelper.percentOfWidth(18.0f);
        skulls.add(skull1Stack).size(skullSize).padRight(UiHelper.percentOfWidth(-5.0f));
        skulls.add(skull2Stack).size(bigSkullSize).padBottom(UiHelper.percentOfWidth(5.0f));
        skulls.add(skull3Stack).size(skullSize).padLeft(UiHelper.percentOfWidth(-5.0f));
        // All lit skulls start transparent. The star-count branches below turn the earlier skulls
        // fully opaque and animate only the newest one.
        skullfull1table.getColor().a = 0.0f;
        skullfull2table.getColor().a = 0.0f;
        skullfull3table.getColor().a = 0.0f;
        // The newest earned skull starts large and invisible, then tweens into place
        if (starCount == 1) {
            skullfull1table.setTransform(true);
            // The origin is the slot centre, so the scale of 5 shrinks toward the middle of the
            // skull rather than its corner.
            skullfull1table.setOrigin(skullSize / 2.0f, skullSize / 2.0f);
            skullfull1table.setScale(5.0f);
            // Two tweens with type codes 2 and 3 both run toward 1.0 over 0.3 seconds after the
            // same delay. The delay grows with the slot (0.5, 0.7 and 0.8 seconds).
            final Tween grow = ((Tween) Tween.to(skullfull1table, 2, 0.3f).delay(0.5f)).target(1.0f);
            this.tweenHost.add(grow);
            final Tween settle = ((Tween) Tween.to(skullfull1table, 3, 0.3f).delay(0.5f)).target(1.0f);
            this.tweenHost.add(settle);
        }
        if (starCount == 2) {
            // With two stars the first skull is lit at once and only the second animates.
            skullfull1table.getColor().a = 1.0f;
            skullfull2table.setTransform(true);
            // The middle slot is larger, so its origin uses bigSkullSize.
            skullfull2table.setOrigin(bigSkullSize / 2.0f, bigSkullSize / 2.0f);
            skullfull2table.setScale(5.0f);
            final Tween grow = ((Tween) Tween.to(skullfull2table, 2, 0.3f).delay(0.7f)).target(1.0f);
            this.tweenHost.add(grow);
            final Tween settle = ((Tween) Tween.to(skullfull2table, 3, 0.3f).delay(0.7f)).target(1.0f);
            this.tweenHost.add(settle);
        }
        if (starCount == 3) {
            skullfull1table.getColor().a = 1.0f;
            skullfull2table.getColor().a = 1.0f;
            skullfull3table.setTransform(true);
            // The gold skull sits in a 15 percent slot, so its origin uses skullSize rather than
            // bigSkullSize.
            skullfull3table.setOrigin(skullSize / 2.0f, skullSize / 2.0f);
            skullfull3table.setScale(5.0f);
            final Tween grow = ((Tween) Tween.to(skullfull3table, 2, 0.3f).delay(0.8f)).target(1.0f);
            this.tweenHost.add(grow);
            final Tween settle = ((Tween) Tween.to(skullfull3table, 3, 0.3f).delay(0.8f)).target(1.0f);
            this.tweenHost.add(settle);
        }
        final Table skullsAccount = new Table();
        // A negative top pad of 60 percent of the skulls' height shifts the row upward inside the
        // content stack.
        skullsAccount.add(skulls).expand().top().padTop(skulls.getPrefHeight() * -0.6f);
        this.contentStack.add(skullsAccount);
        Table topTable = new Table();
        Table wrapper = new Table();
        // Holds the HERO_XP quantity. If several HERO_XP drops arrive, the last one wins because
        // each assignment overwrites it.
        int heroXp = 0;
        // Non-XP badges fill a row until its preferred width passes 70 percent of screen width.
        // The badge that crosses the limit stays in that row, which is then committed before a
        // fresh row begins.
        for (final RewardDrop drop : rewardDrops) {
            final PlayerBadge icon2 = new PlayerBadge(this.skin, drop);
            if (drop.resourceType.equals(ResourceType.HERO_XP)) {
                heroXp = drop.quantity;
            } else {
                wrapper.add(icon2).padRight(UiHelper.scaleDp(5.0f));
                if (wrapper.getPrefWidth() <= UiHelper.percentOfWidth(70.0f)) {
                    // While the row still fits, move on to the next drop without committing it.
                    continue;
                }
                topTable.add(wrapper).expandX().padBottom(UiHelper.scaleDp(2.0f));
                topTable.row();
                wrapper = new Table();
            }
        }
        // Adds the last row, which may be partial or empty.
        topTable.add(wrapper).expandX();
        final Stack xpBackdrop = WidgetFactory.panelBackground(this.skin);
        final Table xpTable = new Table();
        xpTable.add(WidgetFactory.headingLabelSized(AboutLabels.XP_HEADER, 14)).pad(UiHelper.scaleDp(5.0f))
            .padLeft(UiHelper.scaleDp(10.0f)).expandX().left();
        xpTable.row();
        final Table xpWrapper = new Table();
        final BattleMode battleMode = BattleMode.CRYPT;
        final RankDisplayStyle rankStyle = RankDisplayStyle.NORMAL;
        // Integer division splits the XP evenly and drops the remainder; 100 XP across 3 heroes
        // gives 33 each.
        final int xpPerHero = heroXp / party.size;
        // Set when any hero's stored XP is below the share just granted. Every portrait then
        // reserves a line for the level-up label, so the columns stay the same height.
        boolean showPlaceHolders = false;
        for (final CombatUnit hero : party) {
            if (hero.getUnitData().getXp() < xpPerHero) {
                showPlaceHolders = true;
            }
        }
        for (final CombatUnit hero : party) {
            final HeroPortrait portraitShell = new HeroPortrait(this.skin, rankStyle);
            portraitShell.setUnitData(hero.getUnitData(), battleMode, false);
            final int heroXpTotal = hero.getUnitData().getXp();
            // Progress is stored XP over the requirement for the hero's current level; 50 of 200,
            // for example, fills a quarter of the bar.
            final int heroXpRequired = UnitStats.getExpRequired(hero.getUnitData().getLevel());
            final Table heroWrapper = new Table();
            heroWrapper.add(portraitShell).size(CryptVictoryScreen.ICON_SIZE);
            heroWrapper.row();
            final ProgressBar xpBar = WidgetFactory.progressBar(this.skin, "bright_purple");
            xpBar.setProgressInstant(heroXpTotal / (float) heroXpRequired);
            // Transform is needed for setScale to apply. The bar is halved about its centre and
            // pulled up under the portrait by the negative top pad.
            xpBar.setTransform(true);
            xpBar.setOrigin(CryptVictoryScreen.ICON_SIZE / 2.0f, xpBar.getPrefHeight() / 2.0f);
            xpBar.setScale(0.5f);
            heroWrapper.add(xpBar).width(CryptVictoryScreen.ICON_SIZE).padTop(UiHelper.scaleDp(-10.0f));
            heroWrapper.row();
            // Every hero shows the same share, xpPerHero, not a per-hero amount.
            heroWrapper.add(WidgetFactory.contentLabelSized("XP +" + xpPerHero, 11))
                .padTop(UiHelper.scaleDp(-7.0f));
            heroWrapper.row();
            final Label votePrompt = WidgetFactory.contentLabelColored(AboutLabels.LEVEL_UP, 12, "bright_blue");
            // A stored XP total below the XP just granted is the case shown as a level-up.
            if (heroXpTotal < xpPerHero) {
                heroWrapper.add(votePrompt).expandX();
            } else if (showPlaceHolders) {
                // An empty cell of the label's height keeps this portrait aligned with those that
                // show the label.
                heroWrapper.add().height(votePrompt.getPrefHeight());
            }
            // Moves the bar first in the wrapper's draw order so the portrait overlaps it.
            xpBar.toBack();
            xpWrapper.add(heroWrapper).padBottom(UiHelper.scaleDp(10.0f)).padLeft(UiHelper.scaleDp(-2.0f))
                .padRight(UiHelper.scaleDp(-2.0f));
        }
        xpTable.add(xpWrapper).expandX();
        xpBackdrop.add(xpTable);
        this.topContent.add(topTable).expandX().fillX().padBottom(UiHelper.scaleDp(5.0f));
        this.topContent.row();
        // The rewards panel and the XP panel share one width: 90 percent of the screen less 10 dp.
        this.topContent.add(this.rewardStack).width(UiHelper.percentOfWidth(90.0f) - UiHelper.scaleDp(10.0f))
            .padBottom(UiHelper.scaleDp(10.0f));
        this.topContent.row();
        this.topContent.add(xpBackdrop).height(xpBackdrop.getPrefHeight())
            .width(UiHelper.percentOfWidth(90.0f) - UiHelper.scaleDp(10.0f)).padBottom(UiHelper.scaleDp(10.0f));
        final Button continueButton = WidgetFactory.colorButton(this.skin, AboutLabels.CONTINUE,
            StandardButtonTheme.GREEN);
        // Tags the continue button so the tutorial system can find it by id.
        ActorExtensions.setTutorialName(continueButton, ButtonId.VICTORY_CONTINUE_BUTTON.name());
        continueButton.addListener(new VictoryContinueListener(this));
        final Table buttonTable = new Table();
        buttonTable.add(continueButton).expandX().right();
        this.topContent.row();
        this.topContent.add(buttonTable).expandX().fillX();
    }

    /**
     * Finishes the rewards panel just before the dialog appears. It adds a heading and a gold line
     * whose value is the player's VIP crypt gold perk times rewardMultiplier, then plays the
     * victory sound and defers to ResourceDialog.show().
     */
    @Override
    public final ModalWindow show() {
        final TextLabel headingLabel = WidgetFactory.headingLabel(AboutLabels.REWARDS_HEADER);
        final Table leftHandTable = new Table();
        leftHandTable.add(headingLabel).expandX().left().padLeft(UiHelper.scaleDp(10.0f))
            .padTop(UiHelper.scaleDp(5.0f));
        leftHandTable.row();
        final Table freeGoldTable = new Table();
        final Image currencyIcon = new Image(
            this.skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.GOLD)));
        freeGoldTable.add(currencyIcon).size(UiHelper.scaleDp(25.0f));
        // The player's priority serves as the VIP level for the perk lookup.
        final int vipLevel = GameHolder.game.getPlayer().getPriority();
        final float fGoldMultiplier = VIPStats.getPerkValue(vipLevel, BonusType.CRYPT_GOLD_MULT)
            * this.rewardMultiplier;
        final Label freeGoldAmount = WidgetFactory
            .contentLabel("+" + UiHelper.formatCompactFloat(fGoldMultiplier));
        freeGoldTable.add(freeGoldAmount);
        leftHandTable.add(freeGoldTable).expandX().left().padLeft(UiHelper.scaleDp(10.0f))
            .padBottom(UiHelper.scaleDp(10.0f));
        // The background goes in first so the stack draws it under the heading table.
        this.rewardStack.add(WidgetFactory.panelBackground(this.skin));
        this.rewardStack.add(leftHandTable);
        GameHolder.game.getSoundManager().play(SoundId.ui_you_won_seq);
        return super.show();
    }

    @Override
    public final void close() {
        // Report the outcome to any open crypt screen
        for (final BaseScreen screen : GameHolder.game.getScreenManager().getScreenStack()) {
            if (screen instanceof CryptTabScreen) {
                final CryptTabScreen cryptTab = (CryptTabScreen) screen;
                // Only 3 stars earn the gold skull; every other star count is reported as a skull reward.
                cryptTab.setState((this.starCount == 3) ? com.prirevik.voxelgo.game.crypt.CryptResultType.GOLD_SKULL_REWARD : com.prirevik.voxelgo.game.crypt.CryptResultType.SKULL_REWARD);
            }
        }
        // The crypt screens are given their result before the dialog's own close runs.
        super.close();
    }

    @Override
    protected final Image createHeader(final AtlasSkin skin) {
        return new Image(skin.getDrawable("base/retheme/main_header_victory"));
    }

    /**
     * With isCloseable false and hasCloseButton false, the dialog has no close control of its own;
     * leaving it goes through its buttons.
     */
    @Override
    public final boolean isCloseable() {
        return false;
    }

    @Override
    protected final void animateClose() {
        // Once the base close animation has started, this switches to the CryptTabScreen by class.
        super.animateClose();
        GameHolder.game.getScreenManager().showScreen(CryptTabScreen.class);
    }

    @Override
    protected final boolean hasCloseButton() {
        return false;
    }

    /**
     * The info button opens post-battle details for this battle through VictoryExitListener.
     */
    @Override
    protected final ClickTapListener getInfoListener() {
        return new VictoryExitListener(this);
    }
}
