/*
 * Builds the dialog shown after a guild war: own guild on the left, enemy on the right, and
 * between them the crown change and war-token reward, with a claim button below. The outcome comes
 * from which side is marked victor, and it picks both the title and the button label. The dialog
 * ignores back presses and has neither a close button nor outside-click closing.
 * ClaimRewardListener, which sends the claim and then closes the dialog, is the way out.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.ResourceDialog;

public abstract class WarResultPanel extends ResourceDialog {

    public WarResultPanel(com.prirevik.voxelgo.network.messages.WarResult result) {
        super(getTitle(result));
        // The crown delta and the token reward both use signed, color-coded labels.
        Label createScoreLabel = createDeltaLabel(result.war.yourGuild.crownsDelta);
        Label createScoreLabel2 = createDeltaLabel(result.warTokenReward);
        com.badlogic.gdx.scenes.scene2d.ui.Table resultLabels = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        resultLabels.add(UiHelper.createIconLabel(this.skin, "external_war/external_war/icon_war_crown", createScoreLabel, true));
        resultLabels.row();
        resultLabels.add(UiHelper.createIconLabel(this.skin, UiHelper.getResourceIconPath(com.prirevik.voxelgo.network.messages.ResourceType.WAR_TOKENS), createScoreLabel2, true));
        // A loss uses its own button label; wins and ties share the default label.
        com.badlogic.gdx.scenes.scene2d.ui.Button claimButton = WidgetFactory.blueButton(this.skin, getResultType(result) == WarOutcome.SECOND ? AboutLabels.SECOND_VICTOR_BUTTON : AboutLabels.DEFAULT_RESULT_BUTTON);
        claimButton.addListener(new ClaimRewardListener(this, result));
        this.bottomContent.padTop(UiHelper.scaleDp(10.0f));
        // The own guild column is left-aligned and the enemy column right-aligned; the button row
        // spans all three columns below them.
        this.bottomContent.add(createPlayerColumn(result.war.yourGuild, false)).expandX().fillY().left();
        this.bottomContent.add(resultLabels);
        this.bottomContent.add(createPlayerColumn(result.war.enemyGuild, true)).expandX().fillY().right();
        this.bottomContent.row();
        this.bottomContent.add(claimButton).padTop(UiHelper.scaleDp(15.0f)).padBottom(UiHelper.scaleDp(10.0f)).colspan(3);
    }

    @Override
    public final void onBackPressed() {
    }

    @Override
    protected final boolean hasCloseButton() {
        return false;
    }

    @Override
    protected final boolean allowsOutsideClose() {
        return false;
    }

    private static CharSequence getTitle(com.prirevik.voxelgo.network.messages.WarResult war_result2) {
        CharSequence str;
        // The outcome value minus one indexes the switch map, so outcome values must start at 1 or
        // the array access throws. Mapped cases 1 to 3 choose the title, and any other case falls
        // to the default.
        switch (WarOutcomeSwitchMap.caseIndices[getResultType(war_result2) - 1]) {
            case 1:
                str = AboutLabels.RESULT_TITLE_CASE_ONE;
                break;
            case 2:
                str = AboutLabels.RESULT_TITLE_CASE_TWO;
                break;
            case 3:
                str = AboutLabels.RESULT_TITLE_CASE_THREE;
                break;
            default:
                str = "";
                break;
        }
        return str;
    }

    private static Label createDeltaLabel(int i) {
        // Positive numbers are green, zero is white and negative numbers are red; a delta of -12
        // gives a red label.
        return WidgetFactory.headingLabelColored(UiHelper.formatSignedInt(i), 20, i > 0 ? "green" : i == 0 ? "white" : "red");
    }

    /**
     * With z true it builds the right-hand enemy column with right-aligned, right-padded cells;
     * with z false it builds the left-hand own column.
     */
    private com.badlogic.gdx.scenes.scene2d.ui.Table createPlayerColumn(com.prirevik.voxelgo.network.messages.TeamState team, boolean z) {
        com.badlogic.gdx.scenes.scene2d.ui.Table table = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        if (z) {
            table.defaults().right().padRight(UiHelper.scaleDp(10.0f));
        } else {
            table.defaults().left().padLeft(UiHelper.scaleDp(10.0f));
        }
        // The tower path's third argument is true for the own guild, and the last argument says
        // whether this side won.
        com.badlogic.gdx.scenes.scene2d.ui.Image image = new com.badlogic.gdx.scenes.scene2d.ui.Image(this.skin.getDrawable(UiHelper.getTowerTexturePath(com.prirevik.voxelgo.network.messages.Tier.KEEP, team.rankTierSnapshot, !z, team.isVictor)), Scaling.fit);
        // Align values 16 and 8 are libGDX right and left, so each tower hugs the outer edge of
        // its column.
        image.setAlign(z ? 16 : 8);
        table.add(WidgetFactory.headingLabelSized(team.info.name, 20)).expandX();
        table.row();
        table.add(UiHelper.createIconLabel(this.skin, "external_war/external_war/icon_war_crown", team.crownsSnapshot, 18, z)).expandX().padTop(UiHelper.scaleDp(5.0f));
        // The image row drops the side padding set by the defaults.
        table.row().padLeft(0.0f).padRight(0.0f);
        // expandY with bottom pins the tower to the bottom of the column.
        table.add(image).size(UiHelper.scaleDp(100.0f)).expandY().bottom().padTop(UiHelper.scaleDp(5.0f));
        return table;
    }

    private static int getResultType(com.prirevik.voxelgo.network.messages.WarResult war_result2) {
        // An own victory is checked before an enemy victory; if neither side is marked victor, the
        // result is a tie.
        return war_result2.war.yourGuild.isVictor ? WarOutcome.FIRST : war_result2.war.enemyGuild.isVictor ? WarOutcome.SECOND : WarOutcome.TIE;
    }
}
