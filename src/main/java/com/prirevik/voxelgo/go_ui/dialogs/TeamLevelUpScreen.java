/*
 * Builds a screen announcing a team level-up: up to three of the player's heroes, chosen after
 * sorting by power, each over a spinning glow and cube effect. Below them come a panel comparing
 * team level, stamina and stamina cap before and after, and a panel of what was unlocked between
 * the two levels. The old level comes in through the constructor, but the new one is read from the
 * player when buildContent runs, so the player's data must already hold the new level by then.
 * scheduleShowWhenReady hands the screen to ShowWhenReadyTask, which shows it when nothing blocks
 * it.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;
import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.UnitComparators;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.screens.ResourceBarScreen;
import com.prirevik.voxelgo.go_ui.widgets.EffectContainer;
import com.prirevik.voxelgo.go_ui.widgets.HeroPreview;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.shake.EffectAtlas;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

public final class TeamLevelUpScreen extends ResourceBarScreen
{
    /**
     * Filled in buildContent; show and hide loop over it, so buildContent must run before either
     * of them.
     */
    private List<HeroPreview> heroActors;
    /**
     * Team level before the level-up; it stays fixed while the new level is read from the player.
     */
    private int currentLevel;

    /**
     * titleFontSize sizes the unlock labels and bodyFontSize sizes the reward rows.
     */
    private int titleFontSize = 14, bodyFontSize = 14;

    public TeamLevelUpScreen(final int originalLevel)
    {
        super("TeamLevelUpScreen", AboutLabels.teamLevelUpTitle);
        this.currentLevel = originalLevel;
    }

    @Override
    public void onShowContent()
    {
        // No-op
    }

    @Override
    protected boolean hasCornerButton()
    {
        return true;
    }

    /**
     * Close button pinned to the top-right corner and raised by a negative top pad.
     */
    @Override
    protected Table createCornerButton()
    {
        Actor closeButton = WidgetFactory.closeButton(skin);
        Table tempTable = new Table();
        tempTable.add(closeButton).expand().top().right().padTop(UiHelper.scaleDp(-12));

        return tempTable;
    }

    @Override
    public void buildContent()
    {
        super.buildContent();

        this.heroActors = new ArrayList<HeroPreview>();

        // The player's size is taken as the new level; comparing it with currentLevel drives both
        // panels below.
        int newLevel = GameHolder.game.getPlayer().getSize();

        // Team level icon, sized and laid out but not added to the screen
        Image teamLevelIcon = new Image(skin.getDrawable("common/common/icon_team_level"), Scaling.fit);
        teamLevelIcon.setSize(UiHelper.scaleDp(100), 1000.0F);
        teamLevelIcon.layout();

        Table middleTable = new Table();

        // Sort the team's heroes and show the first three
        List<UnitData> sortedHeroes = new ArrayList<UnitData>();
        // Copied into a list because Collections.sort needs a List.
        for (UnitData hero : GameHolder.game.getPlayer().getInventories())
        {
            sortedHeroes.add(hero);
        }

        // The loop below takes the first three heroes in comparator order, or fewer if the team is
        // smaller; with no heroes the middle row stays empty.
        Collections.sort(sortedHeroes, UnitComparators.byPower);

        for (int i = 0; i < 3; i++)
        {
            if (i < sortedHeroes.size())
            {
                // Each hero gets a rotating glow behind its cube effect and preview
                Stack glowStack = new Stack();
                RotatingGlowImage glowImage = new RotatingGlowImage(this, skin.getDrawable("common/common/glow_reward"), Scaling.fit);
                // The tween repeats forever with no delay (repeat -1, 0) and shifts its target by
                // -360 each cycle, over a duration of 40; updater owns and drives it.
                updater.add(Tween.to(glowImage, 1, 40.0F).ease(Linear.INOUT).repeat(-1, 0.0F).targetRelative(-360.0F));
                Table glowImageHack = new Table();

                // The glow is 50% of width wide and has -25% padding on each side, so its cell
                // takes zero width; the glow overlaps its neighbours instead of pushing them
                // apart.
                glowImageHack.add(glowImage).size(UiHelper.percentOfWidth(50)).padLeft(UiHelper.percentOfWidth(-25))
                        .padRight(UiHelper.percentOfWidth(-25)).padTop(UiHelper.percentOfWidth(-20)).padBottom(UiHelper.percentOfWidth(-20));

                EffectContainer heroCubeEffect = new EffectContainer(EffectAtlas.HeroBG_Cube);
                heroCubeEffect.showScaled(0.5f);

                // Frozen hero preview; its animation is started once it is in the stack
                HeroPreview heroPreview = new HeroPreview(skin, sortedHeroes.get(i).getKind());
                heroPreview.freeze(true);
                heroActors.add(heroPreview);

                glowStack.add(glowImageHack);
                glowStack.add(heroCubeEffect);
                glowStack.add(heroPreview);

                middleTable.add(glowStack).expand().fill();

                heroPreview.playVictory();
            }
        }

        contentTable.setBackground(skin.getDrawable("base/panels/background"));
        contentTable.add(WidgetFactory.headingLabelSized(AboutLabels.teamLevelUpHeading, 22));
        contentTable.row();
        contentTable.add(middleTable).expand().fill()
                .minHeight(UiHelper.percentOfHeight(20)).padTop(UiHelper.scaleDp(10));
        contentTable.row();
        // Both panels get the smaller of 90% of screen width and 300 dp; if 90% comes to 270 px
        // and 300 dp to 450 px, the width is 270 px.
        contentTable.add(buildLevelRewardsTable(currentLevel, newLevel)).width(Math.min(UiHelper.percentOfWidth(90), UiHelper.scaleDp(300)));
        contentTable.row();
        contentTable.add(buildUnlocksTable(currentLevel, newLevel)).width(Math.min(UiHelper.percentOfWidth(90), UiHelper.scaleDp(300)))
                .padTop(UiHelper.scaleDp(20));
        contentTable.row();
        // An empty cell that expands vertically to take the height left below the panels.
        contentTable.add().expandY().height(UiHelper.scaledNeg2Point5);
    }

    /**
     * Each row has five columns: icon, label, old value, arrow and new value; the title spans all
     * five.
     */
    private Stack buildLevelRewardsTable(int previousLevel, int newLevel)
    {
        Table stackTable = new Table();

        stackTable.pad(UiHelper.scaleDp(10));

        // Adds the gain for each level reached: going from 4 to 6 adds the gains for levels 5 and
        // 6. When newLevel is not above previousLevel, the loop does not run and the gain is 0.
        int staminaGained = 0;
        for (int i = previousLevel + 1; i <= newLevel; i++)
        {
            staminaGained += TeamLevelStats.getStaminaGainOnLevel(i);
        }
        int newStamina = GameHolder.game.getPlayer().getCurrencyAmount(ResourceType.STAMINA);

        stackTable.add(WidgetFactory.headingLabelSized(AboutLabels.levelRewardsTitle, 20)).colspan(5).left();
        stackTable.row();
        stackTable.add(new Image(skin.getDrawable("common/common/icon_team_level"), Scaling.fit)).size(UiHelper.scaleDp(30))
                .padRight(UiHelper.scaleDp(5));
        stackTable.add(WidgetFactory.contentLabelSized(AboutLabels.teamLevelLabel + ":", bodyFontSize)).left().expandX();
        stackTable.add(WidgetFactory.buttonLabelColored(UiHelper.formatCompactInt(previousLevel), bodyFontSize, "white"));
        stackTable.add(new Image(skin.getDrawable("common/common/icon_arrow_right"))).size(UiHelper.scaleDp(30)).expandX();
        stackTable.add(WidgetFactory.buttonLabelColored(UiHelper.formatCompactInt(newLevel), bodyFontSize, "white"));
        stackTable.row();
        stackTable.add(new Image(skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.STAMINA)), Scaling.fit)).size(UiHelper.scaleDp(20));
        stackTable.add(
                WidgetFactory.contentLabelSized(LocalizedStrings.getResourceName(ResourceType.STAMINA) + ":", bodyFontSize)).left().expandX();
        // The old stamina is derived, not stored: with 50 stamina now and gains of 10 and 12, the
        // row reads 28 to 50.
        stackTable.add(WidgetFactory.buttonLabelColored(UiHelper.formatCompactInt(newStamina - staminaGained), bodyFontSize, "white"));
        stackTable.add(new Image(skin.getDrawable("common/common/icon_arrow_right"))).size(UiHelper.scaleDp(30)).expandX();
        stackTable.add(WidgetFactory.buttonLabelColored(UiHelper.formatCompactInt(newStamina), bodyFontSize, "white"));
        stackTable.row();
        stackTable.add(new Image(skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.STAMINA)), Scaling.fit)).size(UiHelper.scaleDp(20));
        stackTable.add(WidgetFactory.contentLabelSized(AboutLabels.levelCapLabel + ":", bodyFontSize)).left().expandX();
        // Both caps come straight from TeamLevelStats, one per level.
        stackTable.add(WidgetFactory.buttonLabelColored(UiHelper.formatCompactInt(TeamLevelStats.getMaxStamina(previousLevel)), bodyFontSize, "white"));
        stackTable.add(new Image(skin.getDrawable("common/common/icon_arrow_right"))).size(UiHelper.scaleDp(30)).expandX();
        stackTable.add(WidgetFactory.buttonLabelColored(UiHelper.formatCompactInt(TeamLevelStats.getMaxStamina(newLevel)), bodyFontSize, "white"));

        Stack stack = WidgetFactory.panelBackground(skin);
        stack.add(stackTable);

        return stack;
    }

    /**
     * Lists what Unlockable.getUnlockedBetween reports for the level range. An empty set yields a
     * bare Stack with no panel background, so nothing is drawn.
     */
    private Stack buildUnlocksTable(int previousLevel, int newLevel)
    {
        Table stackTable = new Table();

        stackTable.pad(UiHelper.scaleDp(10));

        // Grab the new unlocks from a static function
        Set<Unlockable> newUnlocks = Unlockable.getUnlockedBetween(previousLevel, newLevel);

        stackTable.add(WidgetFactory.headingLabelSized(AboutLabels.unlocksTitle, 20)).colspan(3).left();
        stackTable.row();

        for (Unlockable unlockable : newUnlocks)
        {
            // defaultUnlocked entries get a label cell and a name cell. Other entries get a group
            // name and an orange chapter name, both looked up from the entry's level, inside a
            // nested table that spans all three columns.
            if (unlockable.defaultUnlocked)
            {
                stackTable.add(WidgetFactory.wrappedContentLabelSized(AboutLabels.unlockLabel + ":", titleFontSize,
                        8)).expandX().fillX();
                stackTable.add(WidgetFactory.wrappedContentLabelSized(LocalizedStrings.getUnlockableName(unlockable), titleFontSize,
                        16)).expandX().fillX();
            }
            else
            {
                String groupName = LocalizedStrings.getGroupName(unlockable.level);
                String chapterName = LocalizedStrings.getChapterName(unlockable.level);

                Table tempJoinUnlockTable = new Table();

                tempJoinUnlockTable.add(WidgetFactory.wrappedContentLabelSized(groupName, titleFontSize, 8)).expandX().fillX();
                tempJoinUnlockTable.add(WidgetFactory.wrappedContentLabelColored(chapterName, titleFontSize, "orange", 16)).expandX()
                        .fillX();

                stackTable.add(tempJoinUnlockTable).expandX().fillX().colspan(3);
            }
            stackTable.row();
        }

        Stack stack;
        if (newUnlocks.size() > 0)
        {
            stack = WidgetFactory.panelBackground(skin);
            stack.add(stackTable);
        }
        else
        {
            stack = new Stack();
        }

        return stack;
    }

    /**
     * Posts a ShowWhenReadyTask to the render thread with Gdx.app.postRunnable; the task decides
     * when the screen appears.
     */
    public void scheduleShowWhenReady()
    {
        Gdx.app.postRunnable(new ShowWhenReadyTask(this));
    }

    /**
     * Makes the hero previews visible and plays team_level_up before the base show.
     */
    @Override
    public void show()
    {
        for (HeroPreview j : this.heroActors)
        {
            j.setVisible(true);
        }

        GameHolder.game.getSoundManager().play(SoundId.team_level_up);

        super.show();
    }

    /**
     * Hides the hero previews before the base hide.
     */
    @Override
    public void hide()
    {
        for (HeroPreview j : this.heroActors)
        {
            j.setVisible(false);
        }

        super.hide();
    }

    /**
     * Returns false in every case.
     */
    @Override
    public boolean isIdle()
    {
        return false;
    }

}
