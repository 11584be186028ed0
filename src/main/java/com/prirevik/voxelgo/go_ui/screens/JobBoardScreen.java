/*
 * Builds the job board screen, where the player's heroes are posted for hire, in up to four slots.
 * buildContent decides whether the cached HeroesForHire can be reused; if not, it requests a new
 * list and marks the screen as loading. onServerMessage stores the reply, clears the flag and
 * redraws. onShowContent draws the header, the daily gold amount and a two-column grid of slot
 * widgets. The jobBoard field is shared with those widgets: an expiring slot removes its posting
 * from it and calls onShowContent again.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.combat.MercenaryUtils;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.HeaderBar;
import com.prirevik.voxelgo.network.messages.HeroesForHire;
import com.prirevik.voxelgo.network.messages.MercenaryHeroData;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.localization.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class JobBoardScreen extends ResourceBarScreen {

    /**
     * True from the moment a request is sent until the HeroesForHire reply arrives; while true,
     * onShowContent draws only the header and a loading panel.
     */
    private boolean loading = false;

    /**
     * Starts as an empty list so onShowContent can iterate before any reply. It is later replaced
     * by the cached list or the server's reply, and JobSlotWidget removes expired postings from
     * its mercenaries.
     */
    HeroesForHire jobBoard = new HeroesForHire();

    public JobBoardScreen() {
        super("JobBoardScreen", AboutLabels.JOB_BOARD_TITLE);
    }

    @Override
    public final void buildContent() {
        super.buildContent();
        // Request a fresh list when none is cached, it belongs to another guild, or a posting has expired
        boolean refresh = true;
        if (this.appContext.getPendingHeroState() != null) {
            HeroesForHire heroesForHire = this.appContext.getPendingHeroState();
            if (heroesForHire.guildID == this.appContext.getPlayer().getGuild().getGuildId()) {
                refresh = false;
                for (MercenaryHeroData next : heroesForHire.mercenaries) {
                    // The ternary only ever raises refresh to true, so one expired posting is
                    // enough to force a new request. For example, a posting whose postTime plus
                    // LONG_DURATION_MS is earlier than serverNow() counts as expired.
                    refresh = next.postTime + MercenaryUtils.LONG_DURATION_MS < TimeUtil.serverNow() ? true : refresh;
                }
            }
        }
        if (refresh) {
            this.loading = true;
            // Returns without touching jobBoard; the list arrives later through onServerMessage,
            // which also redraws.
            ServerRequests.getHeroesForHire(true);
            return;
        }
        this.loading = false;
        this.jobBoard = this.appContext.getPendingHeroState();
    }

    @Override
    public final void onShowContent() {
        // Clearing first lets this method run again after a server reply, a successful post or an
        // expiry, rebuilding the layout instead of appending a second copy.
        this.overlayTable.clearChildren();
        this.overlayTable.top();
        HeaderBar header = new HeaderBar(this.skin, AboutLabels.JOB_BOARD_HEADER);
        header.add(WidgetFactory.wrappedContentLabelColored(AboutLabels.JOB_BOARD_INFO, 8)).expandX().fillX().pad(UiHelper.scaleDp(10.0f)).padBottom(UiHelper.scaleDp(5.0f));
        this.overlayTable.add(header).expandX().fillX().padLeft(UiHelper.scaleDp(10.0f)).padRight(UiHelper.scaleDp(10.0f));
        this.overlayTable.row();
        if (this.loading) {
            Stack panelBackground = WidgetFactory.panelBackground(this.skin);
            panelBackground.add(WidgetFactory.centeredCell(WidgetFactory.contentLabel(AboutLabels.LOADING)));
            this.overlayTable.add(panelBackground).expand().fill().pad(UiHelper.scaleDp(10.0f));
            return;
        }
        int dailyMercenaryGold = MercenaryUtils.getDailyMercenaryGold((PlayerContext) com.prirevik.voxelgo.GameHolder.game.getPlayer());
        Table table = new Table();
        TextLabel buttonLabel = WidgetFactory.buttonLabel(AboutLabels.DAILY_GOLD);
        Image image = new Image(this.skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.GOLD)), Scaling.fit);
        Label buttonLabel2 = WidgetFactory.buttonLabel(UiHelper.formatCompactInt(dailyMercenaryGold));
        table.add(buttonLabel);
        // The gold icon is 1.2 times the height of the amount label, so it scales with the font
        // rather than with a fixed size.
        table.add(image).size(buttonLabel2.getPrefHeight() * 1.2f).padLeft(UiHelper.scaleDp(5.0f));
        table.add(buttonLabel2).expandX().left().padLeft(UiHelper.scaleDp(3.0f));
        header.row();
        header.add(table).expandX().left().padLeft(UiHelper.scaleDp(10.0f)).padBottom(UiHelper.scaleDp(5.0f));
        List newArrayList = new ArrayList<>();
        int i = 0;
        for (MercenaryHeroData next : this.jobBoard.mercenaries) {
            // Only postings whose ownerID equals the player's getLastUpdate() value become
            // occupied slots, and each one counts toward the four. If more than four match, all of
            // them are added and no unlock slots follow.
            if (next.ownerID == this.appContext.getPlayer().getLastUpdate()) {
                JobSlot jobSlot = new JobSlot(this, (byte) 0);
                jobSlot.assignment = next;
                // Uses the same postTime plus LONG_DURATION_MS sum as the staleness check in
                // buildContent, so the countdown and the refresh rule agree.
                jobSlot.expiresAt = next.postTime + MercenaryUtils.LONG_DURATION_MS;
                newArrayList.add(jobSlot);
                i++;
            }
        }
        // Fill the remaining slots with the VIP level that unlocks each one
        while (i < 4) {
            // Slot number i + 1 asks for the first VIP level that grants that many hall heroes.
            // With one posting, for example, the remaining slots ask for amounts 2, 3 and 4.
            // JobSlotWidget later compares this level with the player's to decide between a locked
            // slot and an open one.
            int firstLevelWithAmount = VIPStats.getFirstLevelWithAmount(BonusType.MERCENARY_HALL_HEROES, i + 1);
            JobSlot jobSlot2 = new JobSlot(this, (byte) 0);
            jobSlot2.requiredLevel = firstLevelWithAmount;
            newArrayList.add(jobSlot2);
            i++;
        }
        Table table2 = new Table();
        // Each cell is a square half the usable width. If the full width is 1000 and the scaled 30
        // dp margin is 30, each slot is (1000 - 30) / 2 = 485.
        float percentOfWidth = (UiHelper.percentOfWidth(100.0f) - UiHelper.scaleDp(30.0f)) / 2.0f;
        for (int i2 = 0; i2 < newArrayList.size(); i2++) {
            // A new row starts at every even index, so four slots form a 2 by 2 grid.
            if (i2 % 2 == 0) {
                table2.row();
            }
            table2.add(new JobSlotWidget(this, this.skin, (JobSlot) newArrayList.get(i2))).expand().size(percentOfWidth).padBottom(UiHelper.scaleDp(10.0f));
        }
        this.overlayTable.add(table2).expandX().fillX().padTop(UiHelper.scaleDp(10.0f));
        this.overlayTable.row();
    }

    @Override
    public final boolean onServerMessage(Message message) {
        // Any other message goes to ResourceBarScreen's handling.
        if (!(message instanceof HeroesForHire)) {
            return super.onServerMessage(message);
        }
        this.jobBoard = (HeroesForHire) message;
        this.loading = false;
        // Redraws at once so the loading panel is replaced by the slots.
        onShowContent();
        return true;
    }
}
