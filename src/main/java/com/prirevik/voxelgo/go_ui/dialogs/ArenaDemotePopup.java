/*
 * Popup shown on an arena demotion: the trophy for the given tier over a glow, the league name,
 * the final score in red, a row of reward icons and a confirm button. All of it is built into
 * topContent in the constructor. demoteInfo may be null; then the score reads 0, no rewards appear
 * and show sends no claim. Showing the popup claims the tournament reward by cohort ID and plays
 * the demote sound before the base show runs.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.widgets.RewardIcon;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.RoyalTournamentResult;

public final class ArenaDemotePopup extends ResourceDialog
{

    /**
     * Nullable result, checked before each use here and in show.
     */
    private RoyalTournamentResult demoteInfo;

    public ArenaDemotePopup(final ArenaTier tier, final int level, final RoyalTournamentResult demoteInfo)
    {
        super(AboutLabels.arenaDemoteTitle);

        this.demoteInfo = demoteInfo;

        Image trophyIcon = new Image(skin.getDrawable(UiHelper.getTrophyIconPath(tier)), Scaling.fit);

        Image glowImage = new Image(skin.getDrawable("common/common/hero_bg_glow"), Scaling.fit);

        // The glow sits in its own table, bottom-aligned with a negative bottom pad of 10% of
        // screen width, so it reaches below the trophy's cell.
        Table glowImageHack = new Table();
        glowImageHack.add(glowImage).expand().fillX().bottom().padBottom(UiHelper.percentOfWidth(-10));

        Table innerStack = new Table();

        innerStack.add(trophyIcon).size(UiHelper.percentOfWidth(40));

        // A Stack draws its children in add order, so the glow added first is drawn under the
        // trophy.
        Stack complexTrophy = new Stack();

        complexTrophy.add(glowImageHack);
        complexTrophy.add(innerStack);

        Table heroStack = new Table();
        heroStack.add(complexTrophy);
        heroStack.row();
        // The negative top pad pulls the league name up toward the trophy.
        heroStack.add(WidgetFactory.headingLabelSized(LocalizedStrings.getLeagueName(tier, level), 24)).padTop(UiHelper.scaleDp(-8));

        heroStack.row();
        heroStack.add(WidgetFactory.headingLabelColored(AboutLabels.arenaDemoteScore.format(LocalizedStrings.formatAbbreviated(
                this.demoteInfo != null ? this.demoteInfo.finalScore : 0)), 18,
                "red")).padTop(UiHelper.scaleDp(10)).padBottom(UiHelper.scaleDp(-10));

        Table rewardsTable = new Table();

        Stack rewardsStack = WidgetFactory.panelBackground(skin);

        if (this.demoteInfo != null)
        {
            // expandX with center gives each reward icon an equal share of the row, spreading them
            // evenly.
            for (int i = 0; i < this.demoteInfo.rewards.size(); i++)
            {
                rewardsTable.add(new RewardIcon(this.skin, this.demoteInfo.rewards.get(i)))
                        .expandX().center();
            }
        }

        rewardsTable.pad(UiHelper.scaleDp(5), UiHelper.scaleDp(10), UiHelper.scaleDp(5), UiHelper.scaleDp(10));

        rewardsStack.add(rewardsTable);

        TextButton confirmButton = WidgetFactory.blueButton(skin, AboutLabels.confirmButton);
        confirmButton.addListener(new DemoteConfirmListener(this));

        Table buttonHack = new Table();
        buttonHack.add(confirmButton).width(UiHelper.scaleDp(100)).expandX().center();

        this.topContent.add(heroStack).expandX().padTop(UiHelper.scaleDp(10));
        this.topContent.row();
        this.topContent.add(rewardsStack).width(UiHelper.percentOfWidth(60)).pad(UiHelper.scaleDp(10))
                .expandX().center();
        this.topContent.row();
        this.topContent.add(buttonHack).expandX().center().bottom();
    }

    @Override
    public ModalWindow show()
    {
        // The reward claim is sent when the popup is shown, not when confirm is tapped.
        if (this.demoteInfo != null)
        {
            ServerRequests.claimRoyalTReward(this.demoteInfo.cohortID);
        }
        GameHolder.game.getSoundManager().play(SoundId.arena_demote);

        return super.show();
    }

    /**
     * Returns false to the base dialog's open-sound check, because show already plays arena_demote
     * itself.
     */
    @Override
    protected boolean shouldPlaySoundOnOpen()
    {
        return false;
    }

}
