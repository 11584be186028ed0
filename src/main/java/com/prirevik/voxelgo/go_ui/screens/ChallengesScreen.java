/*
 * Shows the challenge modes as a horizontal carousel with one full-screen page per entry of
 * ChallengesStats.modeList. currentIndex is shared with the scroll pane and the previous/next
 * listeners, which move it by one. They then update the page indicator, scroll offset and arrow
 * visibility together. onShowContent rebuilds every page and control from scratch, so it can run
 * again after a return to the screen. Pages are aligned by multiplying currentIndex by the screen
 * width.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.combat.DifficultyModeHelper;
import com.prirevik.voxelgo.game.combat.EventManager;
import com.prirevik.voxelgo.game.data.StarLevel;
import com.prirevik.voxelgo.game.data.challenges.ChallengesStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.BulletIndicator;
import com.prirevik.voxelgo.go_ui.widgets.CampaignNodeWidget;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.HeroTag;

import java.util.ArrayList;
import java.util.Calendar;

public class ChallengesScreen extends ResourceBarScreen {

    public ChallengesScreen() {
        // The default page is the mode chosen by pickNextMode from the player and the current
        // scheduled event snapshot.
        this(DifficultyModeHelper.pickNextMode(com.prirevik.voxelgo.GameHolder.game.getPlayer(), ChallengesStats.modeList, EventManager.getScheduledSnapshot()));
    }

    public ChallengesScreen(BattleMode mode) {
        super("ChallengesScreen", AboutLabels.challengesTitle);
        // indexOf gives -1 when the mode is not in the list, leaving the field's initial value in
        // place.
        currentIndex = ChallengesStats.modeList.indexOf(mode);
    }

    @Override
    protected final ClickTapListener getInfoAction() {
        return new ChallengeHelpClickListener(this);
    }

    @Override
    public final void buildContent() {
        super.buildContent();
        playerProfile = EventManager.getScheduledSnapshot();
    }

    @Override
    public void show() {
        super.show();
        com.prirevik.voxelgo.GameHolder.game.getSoundManager().playMusic(SoundId.main_screen_music.getPath());
    }

    @Override
    public final boolean isIdle() {
        return false;
    }

    @Override
    public final void onShowContent() {
        this.playerProfile = EventManager.getScheduledSnapshot();
        // Clearing first keeps repeated calls from stacking a second carousel on top of the old
        // one.
        this.overlayTable.clearChildren();
        this.challengeTable = new Table();
        for (BattleMode mode : ChallengesStats.modeList) {
            CampaignNodeWidget nodeWidget = new CampaignNodeWidget(this.skin);
            StarLevel difficulty = StarLevel.ONE;
            // Any mode other than the two cases below keeps the FURY tag.
            HeroTag tag = HeroTag.FURY;
            switch (mode) {
                case CHALLENGES_FINESSE:
                    tag = HeroTag.FINESSE;
                    break;
                case CHALLENGES_FOCUS:
                    tag = HeroTag.FOCUS;
                    break;
            }
            ArrayList<CharacterType> units = UnitStats.getHeroesWithTag(tag);
            // The featured hero rotates daily: DAY_OF_WEEK runs 1 to 7, so on day 4 with three
            // tagged heroes index 4 % 3 = 1 is shown; the last argument marks the node locked when
            // the challenge is not ready.
            nodeWidget.setup(mode, difficulty, units.get(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) % units.size()), !UiHelper.isChallengeReady(mode, this.playerProfile));
            // Each node is exactly one screen in size, which is what makes width times index the
            // scroll offset of a page.
            this.challengeTable.add(nodeWidget).size((float) Gdx.graphics.getWidth(), (float) Gdx.graphics.getHeight());

        }

        this.scrollPane  = new ChallengeScrollPane(this, this.challengeTable);
        // Removing the pane's own input listeners disables drag and fling, so only the arrow
        // buttons change pages.
        this.scrollPane.clearListeners();
        this.scrollPane.setOverscroll(false, false);
        if (this.pageIndicator != null && this.pageIndicator.getParent() != null) {
            // The indicator's parent is the pager table added on an earlier call; removing it
            // avoids a duplicate pager.
            this.pageIndicator.getParent().remove();
        }
        this.pageIndicator = new BulletIndicator(this.skin, ChallengesStats.modeList.size());
        this.pageIndicator.onPageChanged(this.currentIndex);
        this.overlayTable.add(this.scrollPane).expand().fill();
        Table pager = new Table();
        pager.add(this.pageIndicator).expand().bottom().padBottom(UiHelper.scaled30 / 2.0F);
        this.foregroundStack.add(pager);
        this.nextButton = WidgetFactory.arrowButton(this.skin, false);
        this.nextButton.addListener(new NextChallengeClickListener(this));
        this.prevButton = WidgetFactory.arrowButton(this.skin, true);
        this.prevButton.addListener(new PreviousChallengeClickListener(this));
        // Arrows hide at the ends: with three modes, index 0 shows only next and index 2 shows
        // only previous.
        this.nextButton.setVisible(this.currentIndex < ChallengesStats.modeList.size() - 1);
        this.prevButton.setVisible(this.currentIndex > 0);
        Table next = new Table();
        next.setFillParent(true);
        // prevButton is placed left, an expanding empty cell pushes nextButton to the right edge.
        next.add(this.prevButton).size(UiHelper.scaleDp(45.0F), UiHelper.scaleDp(50.0F));
        next.add().expandX();
        next.add(this.nextButton).size(UiHelper.scaleDp(45.0F), UiHelper.scaleDp(50.0F));
        this.overlayTable.addActor(next);
    }

    private EventView playerProfile;
    ScrollPane scrollPane;
    WidgetGroup prevButton;
    WidgetGroup nextButton;
    private Table challengeTable;
    BulletIndicator pageIndicator;
    int currentIndex = -1;
}
