/*
 * Builds one job board slot as a Stack: a panel background, a table with a hero portrait over a
 * caption, and, for locked slots, a VIP icon on top. The mode is chosen in this order: locked when
 * the required VIP level exceeds the player's, posted when the slot has an assignment, otherwise
 * open. Each mode attaches its own tap listener to the portrait. For a posted slot, act watches
 * the expiry time and, once it passes, removes the posting and rebuilds the whole screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.FontStyle;
import com.prirevik.voxelgo.go_ui.TimedCountdownLabel;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.RankDisplayStyle;
import com.prirevik.voxelgo.localization.TimeUtil;

final class JobSlotWidget extends Stack {

    /**
     * Reached by the slot's listeners and callbacks to redraw the board or show messages.
     */
    final JobBoardScreen screen;

    JobSlot slot;

    /**
     * Nonzero only for a posted slot; zero means act has nothing to watch.
     */
    private long expiryTime = 0;

    public JobSlotWidget(JobBoardScreen jobBoardScreen, AtlasSkin atlasSkin, JobSlot jobSlot) {
        this.screen = jobBoardScreen;
        this.slot = jobSlot;
        // The slot's requiredLevel is compared with the player's getPriority() value. Slots built
        // for postings keep requiredLevel 0.
        boolean locked = jobSlot.requiredLevel > com.prirevik.voxelgo.GameHolder.game.getPlayer().getPriority();
        add(WidgetFactory.panelBackground(atlasSkin));
        HeroPortrait heroPortrait = new HeroPortrait(atlasSkin, RankDisplayStyle.NORMAL);
        Table table = new Table();
        table.add(heroPortrait).expand().fill();
        table.row();
        // Built in every mode. It is shown only when the slot is locked, but in the open mode its
        // preferred height sets the caption height, so open and locked slots line up.
        Label contentLabelSized = WidgetFactory.contentLabelSized(AboutLabels.VIP_LEVEL_FORMAT.format(Integer.valueOf(jobSlot.requiredLevel)), 12);
        // The lock check comes first, so a locked slot never shows a posting or the post option.
        if (locked) {
            heroPortrait.setLockIconVisible(true);
            table.add(contentLabelSized).padBottom(UiHelper.scaleDp(5.0f));
            heroPortrait.addListener(new JobSlotHelpListener(this, jobBoardScreen));
        } else if (jobSlot.assignment != null) {
            UnitData profileToUnit = GameHelper.unitToState(jobSlot.assignment.heroData);
            // The converted unit is marked as a mercenary before the portrait displays it.
            profileToUnit.setMercenary(true);
            heroPortrait.setUnitData(profileToUnit, null, false);
            // The badge counts down toward the posting's expiresAt.
            TimedCountdownLabel plainNumberBadge = WidgetFactory.plainNumberBadge(jobSlot.expiresAt, FontStyle.Button, 12, "white");
            plainNumberBadge.setPrefix(AboutLabels.TIME_LEFT_PREFIX + " ");
            plainNumberBadge.setTimeFormat(2);
            table.add(plainNumberBadge).padBottom(UiHelper.scaleDp(5.0f));
            heroPortrait.addListener(new JobSlotTimerListener(this, jobBoardScreen));
            // Arms the expiry check in act for this posting.
            this.expiryTime = jobSlot.expiresAt;
        } else {
            table.add(WidgetFactory.buttonLabelColored(AboutLabels.POST_A_HERO, 12, "bright_blue")).height(contentLabelSized.getPrefHeight()).padBottom(UiHelper.scaleDp(5.0f));
            heroPortrait.setSelectedVisible(true);
            heroPortrait.setPlusIconVisible(true);
            heroPortrait.setSelectable(true);
            // Chain for an open slot: a tap opens the picker, a unit choice reaches
            // JobHeroPostCallback, which sends POST_HERO, and success redraws the screen.
            JobHeroPostCallback jobHeroPostCallback = new JobHeroPostCallback(this, jobBoardScreen);
            heroPortrait.addListener(new JobSlotOpenListener(this, jobBoardScreen, jobHeroPostCallback));
        }
        add(table);
        // The VIP icon table is added after the portrait table, so it is drawn over the slot's
        // top-left corner.
        if (locked) {
            Image image = new Image(atlasSkin.getDrawable(UiHelper.getVipIconPath(jobSlot.requiredLevel)), Scaling.fit);
            Table table2 = new Table();
            table2.add(image).expand().top().left();
            add(table2);
        }
    }

    @Override
    public final void act(float f) {
        super.act(f);
        // Once the posting expires, drop it from the board and rebuild the screen
        if (this.expiryTime > 0 && this.expiryTime < TimeUtil.serverNow()) {
            // The removal is guarded, but the screen is redrawn even when there is nothing to
            // remove.
            if (!(this.screen.jobBoard == null || this.slot.assignment == null)) {
                this.screen.jobBoard.mercenaries.remove(this.slot.assignment);
            }
            this.screen.onShowContent();
            // Reset so the expiry runs only once; the redraw also replaces this widget with a new
            // one.
            this.expiryTime = 0;
        }
    }
}
