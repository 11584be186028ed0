/*
 * Builds the end-of-season rank dialog for a WarSeasonResult. The title joins a label with the
 * abbreviated season number. Below it sit a wrapped message, a row with the crown count on the
 * left and the ordinal rank plus tier name on the right, and an OK button. Neither an outside tap
 * nor a close button closes it; the OK button's listener opens the reward dialog and closes this
 * one.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.go_ui.Callback;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.ResourceDialog;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.WarSeasonResult;

public final class WarRankDialog extends ResourceDialog {
    public WarRankDialog(WarSeasonResult result, Callback callback) {
        super(AboutLabels.assetAJ + " " + LocalizedStrings.formatAbbreviated(result.season));
        TextLabel titleLabel = WidgetFactory.wrappedContentLabelSized(AboutLabels.assetAL, 16, 1);
        Table pointsTable = new Table();
        Table rankTable = new Table();
        Image crownImage = new Image(this.skin.getDrawable("external_war/external_war/icon_war_crown"), Scaling.fit);
        pointsTable.add(crownImage).size(UiHelper.scaleDp(35.0F));
        pointsTable.add(WidgetFactory.contentLabelSized(LocalizedStrings.formatAbbreviated(result.crowns), 16));
        rankTable.add(WidgetFactory.headingLabelSized(LocalizedStrings.formatOrdinal(result.rank), 20));
        rankTable.row();
        // The enum constant's name is appended to WAR_RANK_ to form the lookup key, so renaming a
        // tier constant changes which string is found.
        rankTable.add(WidgetFactory.contentLabelSized(LocalizedStrings.getGenericString("WAR_RANK_" + result.rankTier.name(), LocalizedStrings.getLocale()), 16));
        Table summaryTable = new Table();
        // uniform() gives the points and rank cells the same size, keeping the two halves
        // balanced.
        summaryTable.defaults().uniform();
        summaryTable.add(pointsTable).expandX().top().left().pad(UiHelper.scaleDp(5.0F)).padRight(UiHelper.scaleDp(10.0F));
        summaryTable.add(rankTable).expandX().top().right().pad(UiHelper.scaleDp(5.0F)).padLeft(UiHelper.scaleDp(10.0F));
        Table buttonTable = new Table();
        Button okButton = WidgetFactory.blueButton(this.skin, AboutLabels.aboutItem76);
        okButton.addListener(new WarRankClickListener(this, result, callback));
        buttonTable.add(okButton).width(UiHelper.percentOfWidth(30.0F));
        // The negative top pad pulls the title slightly upward toward the dialog header.
        this.topContent.add(titleLabel).width(UiHelper.percentOfWidth(55.0F)).top().padTop(UiHelper.scaleDp(-3.0F)).padBottom(UiHelper.scaleDp(10.0F));
        this.topContent.row();
        this.topContent.add(summaryTable).expandX().padBottom(UiHelper.scaleDp(10.0F));
        this.topContent.row();
        this.topContent.add(buttonTable).bottom().pad(UiHelper.scaleDp(5.0F));
    }

    @Override
    protected final boolean allowsOutsideClose() {
        return false;
    }

    @Override
    protected final boolean hasCloseButton() {
        return false;
    }
}
