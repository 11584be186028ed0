/*
 * Builds the popup shown after a won battle: a star-burst effect, up to three animated stars,
 * resource badges, a four-column grid of dropped items with at most one shard progress row, and a
 * panel of hero portraits with XP and level info. The whole layout is built in the constructor,
 * which reads player and event state through GameHolder. The finished tables go into the skin,
 * stacks and topContent table that ResourceDialog provides. Protected hooks (continue button, rank
 * style, battle mode, extra actor) let subclasses change the content. The continue button closes
 * the dialog, and the info listener opens the post-battle details screen.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.prirevik.voxelgo.go_ui.Callback;

import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.errors.Language;
import com.prirevik.voxelgo.game.combat.EventManager;
import com.prirevik.voxelgo.game.combat.ItemUsage;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.screens.BattleStatsSource;
import com.prirevik.voxelgo.go_ui.war.PlayerBadge;
import com.prirevik.voxelgo.go_ui.widgets.EffectContainer;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.ProgressBar;
import com.prirevik.voxelgo.go_ui.widgets.RankDisplayStyle;
import com.prirevik.voxelgo.go_ui.widgets.RewardIcon;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.shake.EffectAtlas;
import aurelienribon.tweenengine.Tween;
import com.prirevik.voxelgo.GameHolder;

import java.util.List;

public class VictoryRewardDialog extends ResourceDialog {

    /**
     * Width of one item cell, sized so that four cells fit across 80% of the screen after two
     * fixed paddings are taken off; e.g. if percentOfWidth(80) gave 800 and the paddings 20 and
     * 15, each cell would be (800 - 35) / 4 = 191.25. It is computed once, when the class loads.
     */
    private static final float itemWidth = (UiHelper.percentOfWidth(80) - UiHelper.scaleDp(20) - UiHelper.scaleDp(15)) / 4;
    /**
     * Side length of each hero portrait, which is also the width of the XP bar and level-up text
     * under it.
     */
    private static final float iconSize = UiHelper.percentOfWidth(17.5f);

    /**
     * Wraps whatever createExtraActor returns and gets its own row between the resource badges and
     * the hero panel.
     */
    private Container<Actor> extraContainer;

    /**
     * Package-private so that OpenNextScreenListener can hand it to PostBattleDetailsScreen.
     */
    BattleStatsSource parentScreen;

    /**
     * stats is the number of stars earned: values above 0, 1 and 2 animate in the first, second
     * and third star. unitsToView must not be empty, because the hero XP is divided by its size.
     */
    public VictoryRewardDialog(int stats, List<RewardDrop> reward, List<RewardDrop> itemDrops, Array<CombatUnit> unitsToView, BattleStatsSource parentScreen) {
        // The title goes to ResourceDialog, whose skin, sectionStack, contentStack and topContent
        // are filled in below.
        super(AboutLabels.VICTORY_TITLE);
        this.parentScreen = parentScreen;

        // grab our reward mode
        BattleMode rewardMode = getRewardMode();

        // add our main fire effect
        EffectContainer tempTest22 = new EffectContainer(EffectAtlas.Victory_StarBurst);
        // The star-burst effect sits at the top of a fill-parent table. The table is inserted at
        // index 0 of sectionStack so that it draws beneath the children that stack already holds.
        Table table22 = new Table();
        table22.setFillParent(true);
        table22.add(tempTest22).expand().top();
        sectionStack.addActorAt(0, table22);

        // grab our double drop event (if any)
        EventView view = EventManager.getScheduledSnapshot();

        // Each star is a Stack of an empty outline under a table that holds the filled star; only
        // the filled layers of earned stars are animated in.
        Table starTable = new Table();

        // let's build out our stars (overlap 'em)
        Image starImage = new Image(this.skin.getDrawable("common/common/icon_star_empty"), Scaling.fit);
        Image starImage2 = new Image(this.skin.getDrawable("common/common/icon_star_empty"), Scaling.fit);
        Image starImage3 = new Image(this.skin.getDrawable("common/common/icon_star_empty"), Scaling.fit);
        Image starImage4 = new Image(this.skin.getDrawable("common/common/icon_star"), Scaling.fit);
        Table starInner = new Table();
        starInner.add(starImage4).expand().fill();
        Image starImage5 = new Image(this.skin.getDrawable("common/common/icon_star"), Scaling.fit);
        Table starInner2 = new Table();
        starInner2.add(starImage5).expand().fill();
        Image starImage6 = new Image(this.skin.getDrawable("common/common/icon_star"), Scaling.fit);
        Table starInner3 = new Table();
        starInner3.add(starImage6).expand().fill();

        // Order matters: the outline is added first, so the filled star draws over it.
        Stack currStar = new Stack();
        currStar.add(starImage);
        currStar.add(starInner);
        Stack currStar2 = new Stack();
        currStar2.add(starImage2);
        currStar2.add(starInner2);
        Stack currStar3 = new Stack();
        currStar3.add(starImage3);
        currStar3.add(starInner3);

        // grab our star sizes
        float regSize = UiHelper.percentOfWidth(15);
        float bigSize = UiHelper.percentOfWidth(18);

        // The middle star is larger and is raised by its bottom padding, while the negative side
        // paddings pull the outer stars in so they overlap it.
        starTable.add(currStar).size(regSize).padRight(UiHelper.percentOfWidth(-5.0f));
        starTable.add(currStar2).size(bigSize).padBottom(UiHelper.percentOfWidth(5.0f));
        starTable.add(currStar3).size(regSize).padLeft(UiHelper.percentOfWidth(-5.0f));

        // The filled layers start fully transparent, so a star that was not earned shows only its
        // outline.
        starInner.getColor().a = 0.0f;
        starInner2.getColor().a = 0.0f;
        starInner3.getColor().a = 0.0f;

        // animate our star table
        if (stats > 0) {
            // The first star is brought in when at least one star was earned. setTransform(true)
            // lets the scale affect drawing, the layer starts five times larger around its centre,
            // and two 0.2-second tweens, both targeting 1.0, are queued on the game's tween
            // manager.
            starInner.setTransform(true);
            starInner.setOrigin(regSize / 2.0f, regSize / 2.0f);
            starInner.setScale(5.0f);
            Tween first1 = Tween.to(starInner, 2, 0.2f).target(1.0f);
            GameHolder.game.getTweenManager().add(first1);
            Tween first2 = Tween.to(starInner, 3, 0.2f).target(1.0f);
            GameHolder.game.getTweenManager().add(first2);
        }

        if (stats > 1) {
            starInner2.setTransform(true);
            // The origin uses bigSize because this star sits in the larger cell, and the
            // 0.1-second delay staggers it after the first star.
            starInner2.setOrigin(bigSize / 2.0f, bigSize / 2.0f);
            starInner2.setScale(5.0f);
            Tween second1 = ((Tween)Tween.to(starInner2, 2, 0.2f).delay(0.1f)).target(1.0f);
            GameHolder.game.getTweenManager().add(second1);
            Tween tn2 = ((Tween)Tween.to(starInner2, 3, 0.2f).delay(0.1f)).target(1.0f);
            GameHolder.game.getTweenManager().add(tn2);
        }

        if (stats > 2) {
            // The third star gets a 0.2-second delay, so with stats = 3 the stars start at 0, 0.1
            // and 0.2 seconds.
            starInner3.setTransform(true);
            starInner3.setOrigin(regSize / 2.0f, regSize / 2.0f);
            starInner3.setScale(5.0f);
            Tween second2 = ((Tween)Tween.to(starInner3, 2, 0.2f).delay(0.2f)).target(1.0f);
            GameHolder.game.getTweenManager().add(second2);
            Tween tn42 = ((Tween)Tween.to(starInner3, 3, 0.2f).delay(0.2f)).target(1.0f);
            GameHolder.game.getTweenManager().add(tn42);
        }


        Table tempTable = new Table();
        // A negative top pad of 70% of the star row's preferred height lifts the stars up past the
        // top of the content stack.
        tempTable.add(starTable).expand().top().padTop(starTable.getPrefHeight() * -0.7f);

        // build out our content to be the header
        // star goes here
        this.contentStack.add(tempTable);

        // resourceTable stacks finished rows of badges; rTable is the row currently being filled.
        Table resourceTable = new Table();
        Table rTable = new Table();
        // Hero XP is not shown as a badge. Its quantity is kept for the per-hero split below, and
        // a later HERO_XP entry replaces an earlier one.
        int heroXp = 0;
        for (RewardDrop resData : reward) {
            // Drops with zero quantity get no badge at all.
            if (resData.quantity == 0) {
                continue;
            }
            // A badge is built for every non-zero drop, hero XP included, but only non-XP badges
            // are added to a row.
            PlayerBadge badge = new PlayerBadge(skin, resData);
            if (resData.resourceType.equals(ResourceType.HERO_XP)) {
                heroXp = resData.quantity;
            } else {
                // grab our double drop
                int gain = view.getDropBonusForResource(rewardMode, resData.resourceType);
                // When the scheduled event's bonus for this battle mode and resource is above 1, a
                // double-drop icon goes in front of the badge, and its negative right pad pulls
                // the two together.
                if (gain > 1) {
                    Image icon = new Image(skin.getDrawable("common/common/icon_double_drop"));
                    rTable.add(icon).size(UiHelper.scaleDp(25)).padRight(UiHelper.scaleDp(-6));
                }

                // add our badge
                rTable.add(badge).padRight(UiHelper.scaleDp(5));

                // check our size
                if (rTable.getPrefWidth() > UiHelper.percentOfWidth(70)) {
                    // The width check runs after the badge is added, so a row closes once it
                    // passes 70% of the screen width and can end a little wider than that; the
                    // next badge starts a new row.
                    resourceTable.add(rTable).expandX().padBottom(UiHelper.scaleDp(2));
                    resourceTable.row();
                    rTable = new Table();
                }
            }
        }
        // get our residual resources
        resourceTable.add(rTable).expandX();

        // itemTable holds rows of up to four RewardIcons; currTable is the row in progress and
        // currItem counts the icons placed so far.
        Table itemTable = new Table();
        Table currTable = new Table();
        int currItem = 0;

        // Only one shard drop gets a progress row: if several qualify, the last one overwrites
        // progressRow and dropData.
        VictoryShardProgressRow progressRow = null;
        RewardDrop dropData = null;
        for (int i = 0; i < itemDrops.size(); i++) {
            RewardDrop reward2 = itemDrops.get(i);
            // Drops whose quantity is not positive are skipped and do not count toward the
            // four-per-row grid.
            if (reward2.quantity > 0) {

                // see if we have a shard, since those are special
                // (shards of an owned hero at 5 stars are shown as a normal item)
                if (ItemStats.getCategory(reward2.itemType).equals(ItemCategory.STONE) && GameHolder.game.getPlayer().getHero(ItemUsage.getStoneHeroType(reward2.itemType)) != null) {
                    // The hero is looked up again to read its star count; the outer condition has
                    // already shown that it is not null.
                    if (GameHolder.game.getPlayer().getHero(ItemUsage.getStoneHeroType(reward2.itemType)).getStars() < 5) {
                        progressRow = new VictoryShardProgressRow(this, skin, "evolve_bar", reward2.itemType, reward2.quantity);
                        dropData = reward2;
                        continue;
                    }
                } else if (ItemStats.getCategory(reward2.itemType).equals(ItemCategory.STONE)) {
                    // Shards for a hero the player does not own always get a progress row.
                    progressRow = new VictoryShardProgressRow(this, skin, "evolve_bar", reward2.itemType, reward2.quantity);
                    dropData = reward2;
                    continue;
                }

                // check our item number
                if (currItem % 4 == 0) {
                    // The row is flushed before adding whenever currItem is 0, 4, 8 and so on.
                    // Because this also fires for the first item, the grid begins with an empty
                    // row; six items give an empty row, a row of four and a row of two.
                    itemTable.add(currTable).expandX().fillX();
                    itemTable.row();
                    currTable = new Table();
                }
                RewardIcon badge = new RewardIcon(skin, reward2);
                badge.enableInfo(true);
                // Every icon uses the fixed itemWidth with a padding of 2 on each side, so four
                // icons fill one row.
                currTable.add(badge).size(itemWidth).pad(UiHelper.scaleDp(2));
                currItem += 1;
            }
        }
        // add our residual items
        itemTable.add(currTable).expandX().fillX();
        // The shard drop, if there is one, gets its own last row: its icon followed by the
        // progress bar, with the row spanning all four item columns.
        if (progressRow != null) {
            itemTable.row();
            Table newTable = new Table();

            // add our icon
            RewardIcon badge2 = new RewardIcon(skin, dropData);
            badge2.enableInfo(true);
            newTable.add(badge2).size(itemWidth).pad(UiHelper.scaleDp(2));

            // add our shard
            newTable.add(progressRow).width(UiHelper.percentOfWidth(45)).height(UiHelper.scaleDp(20)).padTop(UiHelper.scaleDp(5)).left();

            // add it to the main table
            itemTable.add(newTable).colspan(4);
        }

        // The hero panel holds a header, one portrait per unit, and a matching row of XP and level
        // info, all on the standard panel background.
        Stack mainStack = WidgetFactory.panelBackground(skin);
        Table statsTable = new Table();
        TextLabel statsLabel = WidgetFactory.contentLabelSized(AboutLabels.HERO_STATS_HEADER, 16);
        statsTable.add(statsLabel).pad(UiHelper.scaleDp(5)).expandX();
        statsTable.row();
        // These defaults are set after the header row, so they apply only to cells added later and
        // the header keeps its own padding.
        statsTable.defaults().padLeft(UiHelper.scaleDp(5)).padRight(UiHelper.scaleDp(5));
        RankDisplayStyle rewardStyle = getRewardStyle();
        // Hero XP is split evenly with integer division: 100 XP over 3 heroes shows 33 each, and
        // the remainder is dropped. An empty unitsToView throws here.
        int finalXp = heroXp / unitsToView.size;

        // setup our unit portrait
        Table unitLabelTable = new Table();
        // Portraits are added in unitsToView order, and the level loop below walks the same order,
        // so each info cell lines up under its hero.
        for (CombatUnit unit : unitsToView) {
            // add our unit display
            HeroPortrait up2 = new HeroPortrait(skin, rewardStyle);
            up2.setUnitData(unit.getUnitData(), rewardMode, false);
            // Health, overlay value and health bar are copied onto the portrait only in EXPEDITION
            // mode; with the base class's null mode this step is skipped.
            if (rewardMode == BattleMode.EXPEDITION) {
                up2.setHealth(unit.getHealth(), unit.getFraction(), false);
                up2.setOverlayValue(unit.getOverlayValue(), false);
                up2.setHealthBar(unit.getHealthBarValue(), 100.0f, false);
            }
            up2.setHealthBarHidden(false);
            unitLabelTable.add(up2).size(iconSize);
        }
        statsTable.add(unitLabelTable).expandX().fillX();
        statsTable.row();

        // build our level display
        Table levelTable = new Table();
        for (CombatUnit unit : unitsToView) {

            // grab our level data
            int currLevel = unit.getUnitData().getLevel();
            // reqXP holds the maximum hero level, so the bar shows how far the hero is toward the
            // level cap; e.g. level 20 of 60 fills a third of the bar.
            int reqXP = UnitStats.getMaxHeroLevel();

            // build out our level table
            Table levelInner = new Table();

            // The bar, gain text and level-up hint are built only when the battle awarded hero XP.
            // Otherwise each level cell stays empty but keeps its bottom padding.
            if (heroXp > 0) {
                ProgressBar expBar = WidgetFactory.progressBar(skin, "bright_purple");
                expBar.setProgressInstant(currLevel / (float)reqXP);
                // The bar is drawn at half scale around its centre; setTransform(true) makes that
                // scale take effect, and the negative top pad tucks the bar up under the portrait.
                expBar.setTransform(true);
                expBar.setOrigin(iconSize / 2.0f, expBar.getPrefHeight() / 2.0f);
                expBar.setScale(0.5f);
                levelInner.add(expBar).width(iconSize).padTop(UiHelper.scaleDp(-10));
                levelInner.row();

                // grab our exp gain
                TextLabel expGain = WidgetFactory.contentLabelSized(AboutLabels.XP_GAIN.format(finalXp), 11);
                // This shows the per-hero share finalXp, not the battle's total hero XP.
                levelInner.add(expGain).padTop(UiHelper.scaleDp(-7));
                levelInner.row();

                // let's add in the required xp text
                int fontSize = 12;
                // German text uses font size 10 instead of 12.
                if (LocalizedStrings.getCurrentLanguage() == Language.GERMAN) {
                    fontSize = 10;
                }
                // grab our required text
                TextLabel expNeeded = WidgetFactory.wrappedContentLabelColored(AboutLabels.LEVEL_UP_TEXT, fontSize, "bright_blue", Align.center);

                // if we can level up, add the level up text
                if (currLevel < reqXP) {
                    // The level-up hint is built for every hero but added only for heroes below
                    // the maximum level.
                    levelInner.add(expNeeded).width(iconSize);
                }
                // Moving the bar behind the labels in levelInner means the labels pulled up by
                // negative padding draw on top of it.
                expBar.toBack();
            }

            // add the inner to the outer table
            levelTable.add(levelInner).top().padBottom(UiHelper.scaleDp(10));
        }
        statsTable.add(levelTable).expandX().fillX();

        mainStack.add(statsTable);

        // add our item table as a scroll pane (if necessary)
        if (itemTable.getPrefHeight() > UiHelper.percentOfHeight(30)) {
            // An item grid taller than 30% of the screen height goes into a scroll pane that
            // scrolls only vertically and is capped at that height; a shorter grid is added
            // directly. Either way the cell is at least 80% of the screen wide.
            ScrollPane testPane = new ScrollPane(itemTable);
            testPane.setScrollingDisabled(true, false);
            topContent.add(testPane).height(UiHelper.percentOfHeight(30)).minWidth(UiHelper.percentOfWidth(80)).padBottom(UiHelper.scaleDp(10));
        } else {
            topContent.add(itemTable).minWidth(UiHelper.percentOfWidth(80)).padBottom(UiHelper.scaleDp(10));
        }
        // grab our residual resource table
        topContent.row();
        // The resource badges sit below the item grid and above the extra actor and the hero
        // panel.
        topContent.add(resourceTable).expandX().fillX().padBottom(UiHelper.scaleDp(5));

        topContent.row();
        // createExtraActor is a subclass hook; the base version returns null, which leaves the
        // container empty.
        Actor extraA = createExtraActor();
        extraContainer = new Container<Actor>(extraA);
        topContent.add(extraContainer).expandX().fillX();

        topContent.row();
        // The hero panel cell is fixed at the panel's own preferred height and at 90% of the width
        // minus a fixed margin.
        topContent.add(mainStack).height(mainStack.getPrefHeight()).width(UiHelper.percentOfWidth(90) - UiHelper.scaleDp(10)).padBottom(UiHelper.scaleDp(10));

        if (hasContinueButton()) {
            // add our continue button
            Button continueButton = WidgetFactory.colorButton(skin, AboutLabels.CONTINUE, StandardButtonTheme.GREEN);
            ActorExtensions.setTutorialName(continueButton, ButtonId.VICTORY_CONTINUE_BUTTON.name());
            // On tap this listener closes the dialog.
            continueButton.addListener(new VictoryContinueListener(this));

            // create our bottom table for continue button
            Table bottomTable = new Table();
            // The button is right-aligned in a full-width row at the very bottom.
            bottomTable.add(continueButton).expandX().right();
            topContent.row();
            topContent.add(bottomTable).expandX().fillX();
        }
    }

    /**
     * Subclass hook: returning false leaves out the continue button and its close listener.
     */
    protected boolean hasContinueButton() {
        return true;
    }

    /**
     * Subclass hook for the rank style given to every HeroPortrait.
     */
    protected RankDisplayStyle getRewardStyle() {
        return RankDisplayStyle.NORMAL;
    }


    /**
     * Subclass hook. The mode picks the event drop bonus and decides whether expedition health is
     * shown; the base null mode never matches EXPEDITION.
     */
    protected BattleMode getRewardMode() {
        return null;
    }

    @Override
    protected final Image createHeader(AtlasSkin skin) {
        // Final, so every subclass keeps the victory header image.
        return new Image(skin.getDrawable("base/retheme/main_header_victory"));
    }

    @Override
    public ModalWindow show() {
        // The victory sound starts before the base show() runs, each time the dialog is shown.
        GameHolder.game.getSoundManager().play(SoundId.ui_you_won_seq);
        return super.show();
    }

    protected Actor createExtraActor() {
        return null;
    }

    /**
     * This and the next two overrides mark the dialog as not closeable, not closed by an outside
     * click and without a close button; only hasCloseButton can still be overridden.
     */
    @Override
    public final boolean isCloseable() {
        return false;
    }

    @Override
    protected final boolean allowsOutsideClose() {
        return false;
    }

    @Override
    protected boolean hasCloseButton() {
        return false;
    }

    @Override
    protected final ClickTapListener getInfoListener() {
        // Each call makes a new OpenNextScreenListener, which opens the post-battle details for
        // parentScreen.
        return new OpenNextScreenListener(this);
    }

    /**
     * Runs the callback when the dialog closes (withCallback).
     */
    public final ModalWindow setCloseCallback(Callback onClose) {
        // Returns what withCallback returns, so the result can be used as the ModalWindow.
        return this.withCallback(onClose);
    }
}
