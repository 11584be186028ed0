/*
 * Builds the season reward dialog for a WarSeasonResult: a title naming the reached rank tier, a
 * centred column of reward rows for diamonds, war tokens and war boxes, and an OK button. All
 * three rows are built up front, but only those with a positive amount are added, so zero or
 * negative rewards are left out. The OK button's listener claims the reward and closes the dialog;
 * outside taps and a close button are disabled.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.ResourceDialog;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.WarSeasonResult;

public final class WarRewardDialog extends ResourceDialog {
    public WarRewardDialog(WarSeasonResult result) {
        super(AboutLabels.rewardTitle);
        // The tier name, looked up under WAR_RANK_ plus the enum constant's name, is filled into
        // the assetAI template by format.
        TextLabel titleLabel = WidgetFactory.wrappedContentLabelSized(AboutLabels.assetAI.format(LocalizedStrings.getGenericString("WAR_RANK_" + result.rankTier.name(), LocalizedStrings.getLocale())), 16, 1);
        Table rewardsTable = new Table();
        Table diamondsTable = new Table();
        Image diamondsImage = new Image(this.skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.DIAMONDS)), Scaling.fit);
        diamondsTable.add(diamondsImage).size(UiHelper.scaleDp(28.0F)).padRight(UiHelper.scaleDp(3.0F));
        diamondsTable.add(WidgetFactory.contentLabelSized(LocalizedStrings.formatAbbreviated(result.diamondReward), 16));
        Table tokensTable = new Table();
        Image tokensImage = new Image(this.skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.WAR_TOKENS)), Scaling.fit);
        tokensTable.add(tokensImage).size(UiHelper.scaleDp(30.0F)).padRight(UiHelper.scaleDp(3.0F));
        tokensTable.add(WidgetFactory.contentLabelSized(LocalizedStrings.formatAbbreviated(result.warTokenReward), 16));
        Table boxesTable = new Table();
        // The box icon comes from a fixed atlas path, while the diamond and token icons are looked
        // up by ResourceType.
        Image boxImage = new Image(this.skin.getDrawable("base/War/war_box"), Scaling.fit);
        boxesTable.add(boxImage).size(UiHelper.scaleDp(28.0F)).padRight(UiHelper.scaleDp(3.0F));
        boxesTable.add(WidgetFactory.contentLabelSized(LocalizedStrings.formatAbbreviated(result.warBoxReward), 16));
        // Example: diamonds 0, tokens 50 and boxes 2 give two rows, tokens then boxes; if all
        // three are zero the table stays empty and only the title and button show.
        if (result.diamondReward > 0) {
            rewardsTable.add(diamondsTable).expandX().center();
            rewardsTable.row();
        }

        if (result.warTokenReward > 0) {
            rewardsTable.add(tokensTable).expandX().center();
            rewardsTable.row();
        }

        // The box row is always last, so no row() call follows it.
        if (result.warBoxReward > 0) {
            rewardsTable.add(boxesTable).expandX().center();
        }

        Table buttonTable = new Table();
        Button okButton = WidgetFactory.blueButton(this.skin, AboutLabels.aboutItem76);
        okButton.addListener(new WarRewardClickListener(this, result));
        buttonTable.add(okButton).width(UiHelper.percentOfWidth(30.0F));
        this.topContent.add(titleLabel).width(UiHelper.percentOfWidth(55.0F)).top().padTop(UiHelper.scaleDp(-3.0F)).padBottom(UiHelper.scaleDp(10.0F));
        this.topContent.row();
        this.topContent.add(rewardsTable).expandX().padBottom(UiHelper.scaleDp(10.0F));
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
